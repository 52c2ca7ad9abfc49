/*
 * Keeps the most recently constructed table reachable through the static getCurrent().
 */
package com.zenmeren.appclapphouse.model;

public class DocumentTable extends BaseDocumentTable {

	private static DocumentTable CURRENT;
	
	public static DocumentTable getCurrent() {
		return CURRENT;
	}
	
	public DocumentTable() {
		CURRENT = this;
	}
}
