/*
 * Keeps its most recently constructed instance in a static field; getCurrent returns it, or null
 * before any is constructed.
 */
package com.zenmeren.appclapphouse.model;

public class CHLocaleTable extends BaseCHLocaleTable {
    private static CHLocaleTable CURRENT;

    public static CHLocaleTable getCurrent() {
        return CURRENT;
    }

    public CHLocaleTable() {
        CURRENT = this;
    }
}
