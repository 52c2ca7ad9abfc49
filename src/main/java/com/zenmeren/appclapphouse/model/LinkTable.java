/*
 * Keeps the most recently constructed link table reachable through static getCurrent().
 */
package com.zenmeren.appclapphouse.model;

public class LinkTable extends BaseLinkTable {

	private static LinkTable CURRENT;
	
	public static LinkTable getCurrent() {
		return CURRENT;
	}
	
	public LinkTable() {
		CURRENT = this;
	}
}
