/*
 * Table of viewed markers, registered as the static current instance. It can seed itself through
 * the app database and can add a marker by notification id.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.AppClappHouseApplication;

@SuppressWarnings("unused")
public class UserNotificationViewTable extends BaseUserNotificationViewTable {

    private static UserNotificationViewTable CURRENT;

    public static UserNotificationViewTable getCurrent() {
        return CURRENT;
    }

    public UserNotificationViewTable() {
        CURRENT = this;
    }

    /**
     * Passes the notification table, this table and the linking column to the app database.
     * UserNotificationTable must be constructed first or getCurrent hands over null.
     */
    public void initializeNotificationViewedTable() {
        AppClappHouseApplication.getInstance()
                .getAppDatabase()
                .initializeViewedTable(UserNotificationTable.getCurrent(),
                        this,
                        columnUserNotificationId);
    }

    /**
     * Only the notification id is set on the new view. linkIfExists runs before save, so each call
     * stores a marker built from that id alone.
     */
    public void addNotificationAsRead(Long userNotificationId) {
        UserNotificationView userNotificationViewed = new UserNotificationView();
        userNotificationViewed.setUserNotificationId(userNotificationId);
        userNotificationViewed.linkIfExists();
        userNotificationViewed.save();
    }

}
