/*
 * Friend table that stores the instance most recently constructed in a static field; getCurrent
 * returns null until one has been built.
 */
package com.zenmeren.appclapphouse.model;

public class UserBookingFriendTable extends BaseUserBookingFriendTable {

    private static UserBookingFriendTable CURRENT;

    public static UserBookingFriendTable getCurrent() {
        return CURRENT;
    }

    public UserBookingFriendTable() {
        CURRENT = this;
    }
}
