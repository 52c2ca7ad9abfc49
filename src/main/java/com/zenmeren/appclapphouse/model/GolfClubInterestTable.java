/*
 * Keeps the most recently constructed golf club interest table reachable through static
 * getCurrent().
 */
package com.zenmeren.appclapphouse.model;

public class GolfClubInterestTable extends BaseGolfClubInterestTable {

	private static GolfClubInterestTable CURRENT;
	
	public static GolfClubInterestTable getCurrent() {
		return CURRENT;
	}
	
	public GolfClubInterestTable() {
		CURRENT = this;
	}
}
