/*
 * Adds only a no-argument constructor to its base sub-tournament type.
 */
package com.zenmeren.appclapphouse.model;

public class SubTournament extends BaseSubTournament {

    public SubTournament() {
    }

}
