/*
 * Booking table that registers itself as the static current instance on construction and offers
 * hard deletes split by the historic flag.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.mdf.criteria.Criteria;

public class UserBookingTable extends BaseUserBookingTable {

    private static UserBookingTable CURRENT;

    public static UserBookingTable getCurrent() {
        return CURRENT;
    }

    public UserBookingTable() {
        CURRENT = this;
    }

    /**
     * Deletes every booking whose isHistoric column is false. The criteria is built on
     * getCurrent(), so it targets the registered instance rather than necessarily this one.
     */
    public void clearCurrentBookings() {
        Criteria criteria = new Criteria(getCurrent());
        criteria.addWhereEquals(columnIsHistoric, false);
        hardDeleteWithCriteria(criteria);
    }

    /**
     * Counterpart of clearCurrentBookings that deletes only rows with isHistoric true.
     */
    public void clearHistoricBookings() {
        Criteria criteria = new Criteria(getCurrent());
        criteria.addWhereEquals(columnIsHistoric, true);
        hardDeleteWithCriteria(criteria);
    }

}
