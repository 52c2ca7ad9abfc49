/*
 * Each constructor stores its instance in a static that getCurrent returns, so the latest one
 * built wins.
 */
package com.zenmeren.appclapphouse.model;

public class WizardImageTable extends BaseWizardImageTable {

	private static WizardImageTable CURRENT = null;
	public static WizardImageTable getCurrent() {
		return CURRENT;
	}

	public WizardImageTable() {
		CURRENT = this;
	}

}
