/*
 * Keeps the most recently constructed instance in a static field, which lets SplashImageTable
 * reach its golf club column.
 */
package com.zenmeren.appclapphouse.model;

public class SplashImageGolfClubTable extends BaseSplashImageGolfClubTable {

    private static SplashImageGolfClubTable CURRENT = null;

    public static SplashImageGolfClubTable getCurrent() {
        return CURRENT;
    }

    public SplashImageGolfClubTable() {
        CURRENT = this;
    }

}
