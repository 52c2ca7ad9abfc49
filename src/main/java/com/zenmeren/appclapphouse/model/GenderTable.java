/*
 * Keeps the most recently constructed gender table reachable through getCurrent().
 */
package com.zenmeren.appclapphouse.model;

public class GenderTable extends BaseGenderTable {

	private static GenderTable CURRENT;
	
	public static GenderTable getCurrent() {
		return CURRENT;
	}
	
	public GenderTable() {
		CURRENT = this;
	}
}
