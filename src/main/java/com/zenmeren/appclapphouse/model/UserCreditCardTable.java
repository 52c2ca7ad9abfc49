/*
 * Card table registered as the static current instance, with lookups limited to the golf club
 * currently logged in.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.mdf.criteria.Criteria;

public class UserCreditCardTable extends BaseUserCreditCardTable {

    private static UserCreditCardTable CURRENT;

    public static UserCreditCardTable getCurrent() {
        return CURRENT;
    }

    public UserCreditCardTable() {
        CURRENT = this;
    }

    /**
     * Returns a single card matching the current club id; countCardForClub tells how many rows
     * match.
     */
    public UserCreditCard getCardForClub() {
        return findOneWithColumn(columnGolfClubId, LoginUtils.getCurrentGolfClubId());
    }

    /**
     * Counts cards whose club id equals the current club id; the result is 0 when none match.
     */
    public int countCardForClub() {
        Criteria criteria = new Criteria(getCurrent());
        criteria.addWhereEquals(columnGolfClubId, LoginUtils.getCurrentGolfClubId());
        return countWithCriteria(criteria);
    }

}
