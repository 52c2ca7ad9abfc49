/*
 * Each constructor stores its instance in a static that getCurrent returns, so the latest one
 * built wins. The clear methods hard delete rows whose historic column is false or true, using
 * criteria built on getCurrent().
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.mdf.criteria.Criteria;

public class VoucherTable extends BaseVoucherTable {

	private static VoucherTable CURRENT = null;
	public static VoucherTable getCurrent() {
		return CURRENT;
	}

	public VoucherTable() {
		CURRENT = this;
	}

	public void clearCurrentVouchers() {
		Criteria criteria = new Criteria(getCurrent());
		criteria.addWhereEquals(columnIsHistoric, false);
		hardDeleteWithCriteria(criteria);
	}

	public void clearHistoricVouchers() {
		Criteria criteria = new Criteria(getCurrent());
		criteria.addWhereEquals(columnIsHistoric, true);
		hardDeleteWithCriteria(criteria);
	}
}
