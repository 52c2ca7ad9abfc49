/*
 * Keeps the most recently constructed hour preference table reachable through static getCurrent().
 */
package com.zenmeren.appclapphouse.model;

public class HourPreferenceTable extends BaseHourPreferenceTable {

	private static HourPreferenceTable CURRENT;
	
	public static HourPreferenceTable getCurrent() {
		return CURRENT;
	}
	
	public HourPreferenceTable() {
		CURRENT = this;
	}
}
