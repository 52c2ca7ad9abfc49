/*
 * User table that stores itself as the static current instance on construction; getCurrent returns
 * null until one is built.
 */
package com.zenmeren.appclapphouse.model;

@SuppressWarnings("unused")
public class UserTable extends BaseUserTable {

    private static UserTable CURRENT;

    public static UserTable getCurrent() {
        return CURRENT;
    }

    public UserTable() {
        CURRENT = this;
    }

}
