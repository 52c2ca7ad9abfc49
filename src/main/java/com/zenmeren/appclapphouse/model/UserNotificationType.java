/*
 * Notification type entity with no behaviour beyond its base class.
 */
package com.zenmeren.appclapphouse.model;

@SuppressWarnings("unused")
public class UserNotificationType extends BaseUserNotificationType {

}
