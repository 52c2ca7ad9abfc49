/*
 * Keeps the most recently constructed notification type table in a static field, returned by
 * getCurrent.
 */
package com.zenmeren.appclapphouse.model;

public class NotificationTypeTable extends BaseNotificationTypeTable {

    private static NotificationTypeTable CURRENT = null;

    public static NotificationTypeTable getCurrent() {
        return CURRENT;
    }

    public NotificationTypeTable() {
        CURRENT = this;
    }

}
