/*
 * Queries menu items for the golf club id returned by LoginUtils. It can return the whole menu in
 * order, only the bottom-bar slots, or the single item at one position. The constructor stores the
 * newest instance in a static field, which getCurrent returns. Every query builds its criteria on
 * that stored instance, not necessarily this one. Each query filters on the current club id, so
 * results from different clubs never mix.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public class MenuItemTable extends BaseMenuItemTable
{
    /**
     * Null until a table is constructed; each later construction replaces it.
     */
    private static MenuItemTable CURRENT = null;

    public static MenuItemTable getCurrent(){
        return CURRENT;
    }

    public MenuItemTable()
    {
        CURRENT = this;
    }

    public ArrayList<MenuItem> getMenuForCurrentClub()
    {
        Criteria criteria = new Criteria(CURRENT);
        criteria.addWhereEquals(columnGolfClubId, LoginUtils.getCurrentGolfClubId());
        // Sorts by position and then by sort order, so items that share a position still come back
        // in a fixed order.
        criteria.setOrderBy(String.format("%s ASC, %s ASC",
                columnPosition.getSqlColumnNameWithTableName(), columnSortOrder.getSqlColumnNameWithTableName()));
        return findWithCriteria(criteria);
    }

    public ArrayList<MenuItem> getBottomMenuForCurrentClub(){
        ArrayList<Integer> positions = new ArrayList<>();
        positions.add(StaticResources.MENU_POSITION_BOTTOM_1);
        positions.add(StaticResources.MENU_POSITION_BOTTOM_2);
        positions.add(StaticResources.MENU_POSITION_BOTTOM_3);
        positions.add(StaticResources.MENU_POSITION_BOTTOM_4);
        positions.add(StaticResources.MENU_POSITION_BOTTOM_5);

        Criteria criteria = new Criteria(CURRENT);
        criteria.addWhereEquals(columnGolfClubId, LoginUtils.getCurrentGolfClubId());
        // Keeps only the five bottom positions; ordering by position alone returns them in
        // ascending slot value.
        criteria.addWhereInListInteger(columnPosition, positions);
        criteria.setOrderBy(columnPosition.getSqlColumnNameWithTableName());
        return findWithCriteria(criteria);
    }

    public MenuItem getMenuItemByPosition(Integer position) {
        Criteria criteria = new Criteria(CURRENT);
        criteria.addWhereEquals(columnGolfClubId, LoginUtils.getCurrentGolfClubId());
        criteria.addWhereEquals(columnPosition, position);
        // Returns a single match from the criteria, so at most one item per position is expected.
        return findOneWithCriteria(criteria);
    }
}
