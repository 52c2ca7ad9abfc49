package com.zenmeren.appclapphouse.model;

import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public class ActiveAccountModelTable extends BaseActiveAccountModelTable {
    /**
     * Set by the latest constructor call; getCurrent returns null until a table has been created.
     */
    private static ActiveAccountModelTable CURRENT;

    public static ActiveAccountModelTable getCurrent() {
        return CURRENT;
    }

    public ActiveAccountModelTable() {
        super();
        CURRENT = this;
    }

    /**
     * Retrieves all accounts whose club id is referenced by a GolfClubPlayer,
     * ordered by name.
     *
     * @return the list of valid accounts
     */
    public ArrayList<ActiveAccountModel> findAllValidAccounts() {

        // Only accounts whose club id appears in at least one GolfClubPlayer row are kept.
        ArrayList<Long> validClubIds = GolfClubPlayerTable.getCurrent().findAllValuesOfColumnAsLongList(GolfClubPlayerTable.getCurrent().columnGolfClubId);
        Criteria cr = new Criteria(CURRENT);
        cr.addWhereInListLong(columnClubId, validClubIds);
        cr.setOrderBy(columnName, true);

        return findWithCriteria(cr);
    }
}
