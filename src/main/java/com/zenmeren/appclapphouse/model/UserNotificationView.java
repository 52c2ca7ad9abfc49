/*
 * A marker row recording that a notification was viewed; UserNotificationTable treats a
 * notification as pending while no such row refers to it.
 */
package com.zenmeren.appclapphouse.model;

@SuppressWarnings("unused")
public class UserNotificationView extends BaseUserNotificationView {


    public UserNotificationView() {
    }
}
