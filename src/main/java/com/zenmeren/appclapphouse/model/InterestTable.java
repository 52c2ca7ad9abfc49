/*
 * Keeps the most recently constructed interest table reachable through static getCurrent().
 */
package com.zenmeren.appclapphouse.model;

public class InterestTable extends BaseInterestTable {

	private static InterestTable CURRENT;
	
	public static InterestTable getCurrent() {
		return CURRENT;
	}
	
	public InterestTable() {
		CURRENT = this;
	}
}
