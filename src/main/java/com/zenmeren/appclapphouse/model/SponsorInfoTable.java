/*
 * Exposes the most recently constructed sponsor info table through a static accessor.
 */
package com.zenmeren.appclapphouse.model;

public class SponsorInfoTable extends BaseSponsorInfoTable {

    private static SponsorInfoTable CURRENT = null;

    public static SponsorInfoTable getCurrent() {
        return CURRENT;
    }

    public SponsorInfoTable() {
        CURRENT = this;
    }

}
