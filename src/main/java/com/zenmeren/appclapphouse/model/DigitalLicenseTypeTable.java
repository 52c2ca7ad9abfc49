/*
 * Adds queries limited to the logged-in club. Each builds a Criteria on the static CURRENT table,
 * filters the golf club id column by LoginUtils.getCurrentGolfClubId, and then finds, counts, or
 * finds ordered by sort order.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public class DigitalLicenseTypeTable extends BaseDigitalLicenseTypeTable {
    /**
     * Reassigned by every constructor, so it holds the last table created; all three queries build
     * their Criteria on it.
     */
    private static DigitalLicenseTypeTable CURRENT;

    public static DigitalLicenseTypeTable getCurrent() {
        return CURRENT;
    }

    public DigitalLicenseTypeTable() {
        CURRENT = this;
    }

    public ArrayList<DigitalLicenseType> findAllSortedForCurrentClub() {
        // The Criteria targets CURRENT while the filter and order columns come from this instance;
        // the two are the same object when only one table has been constructed.
        Criteria criteria = new Criteria(CURRENT);
        criteria.addWhereEquals(this.columnGolfClubId, LoginUtils.getCurrentGolfClubId());
        criteria.setOrderBy(this.columnSortOrder, true);
        return findWithCriteria(criteria);
    }

    public int countAllForCurrentClub() {
        Criteria criteria = new Criteria(CURRENT);
        criteria.addWhereEquals(this.columnGolfClubId, LoginUtils.getCurrentGolfClubId());
        return countWithCriteria(criteria);
    }

    public ArrayList<DigitalLicenseType> findAllForCurrentClub() {
        Criteria criteria = new Criteria(CURRENT);
        criteria.addWhereEquals(this.columnGolfClubId, LoginUtils.getCurrentGolfClubId());
        return findWithCriteria(criteria);
    }
}
