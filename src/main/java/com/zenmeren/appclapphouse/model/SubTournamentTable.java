/*
 * Keeps the most recently constructed sub-tournament table in a static field, returned by
 * getCurrent.
 */
package com.zenmeren.appclapphouse.model;

public class SubTournamentTable extends BaseSubTournamentTable {

    private static SubTournamentTable CURRENT = null;

    public static SubTournamentTable getCurrent() {
        return CURRENT;
    }

    public SubTournamentTable() {
        CURRENT = this;
    }

}
