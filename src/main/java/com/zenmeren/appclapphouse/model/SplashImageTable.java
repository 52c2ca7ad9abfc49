/*
 * Picks a splash image: either the default image, or the first non-default image linked to the
 * current golf club. Both queries order by sort order and return one image.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.mdf.criteria.Criteria;

public class SplashImageTable extends BaseSplashImageTable {

    private static SplashImageTable CURRENT = null;

    public static SplashImageTable getCurrent() {
        return CURRENT;
    }

    public SplashImageTable() {
        CURRENT = this;
    }

    public SplashImage getDefaultSplashImage() {
        Criteria criteria = new Criteria(CURRENT);
        criteria.addWhereEquals(this.columnIsDefault, true);
        criteria.setOrderBy(this.columnSortOrder, true);
        return findOneWithCriteria(criteria);
    }

    /**
     * Returns null without querying when no current club id is set.
     */
    public SplashImage getSplashForCurrentClub() {
        Long golfClubId = LoginUtils.getCurrentGolfClubId();
        if (golfClubId != null) {
            Criteria criteria = new Criteria(CURRENT);
            // The join brings in the club link rows so the filter can use their club id.
            // SplashImageGolfClubTable must already have been constructed, or getCurrent returns
            // null here.
            criteria.addInnerJoin(getSplashImageGolfClubsRelationship());
            criteria.addWhereEquals(SplashImageGolfClubTable.getCurrent().columnGolfClubId, golfClubId);
            // Leaves out default images so that only a club-specific splash can match.
            criteria.addWhereNotEquals(this.columnIsDefault, true);
            criteria.setOrderBy(this.columnSortOrder, true);
            return findOneWithCriteria(criteria);
        }
        return null;
    }

}
