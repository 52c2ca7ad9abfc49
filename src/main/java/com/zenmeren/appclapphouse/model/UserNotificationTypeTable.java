/*
 * Notification type table that registers itself as the static current instance; getCurrent returns
 * null until one is built.
 */
package com.zenmeren.appclapphouse.model;

public class UserNotificationTypeTable extends BaseUserNotificationTypeTable {

    private static UserNotificationTypeTable CURRENT;

    public static UserNotificationTypeTable getCurrent() {
        return CURRENT;
    }

    public UserNotificationTypeTable() {
        CURRENT = this;
    }

}
