/*
 * Exposes the most recently constructed pair table through a static accessor.
 */
package com.zenmeren.appclapphouse.model;

public class PairTable extends BasePairTable {

    private static PairTable CURRENT = null;

    public static PairTable getCurrent() {
        return CURRENT;
    }

    public PairTable() {
        CURRENT = this;
    }

}
