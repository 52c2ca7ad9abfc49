// Stand-in for the maker's com.zenmeren.mdf.SortColumn: a table's default order.
package com.zenmeren.mdf;

public class SortColumn {
    private final DatabaseColumn column;
    private final boolean ascending;

    public SortColumn(DatabaseColumn column, boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }

    public String getOrderByTerm() {
        return column.getSqlColumnNameWithTableName() + (ascending ? " ASC" : " DESC");
    }
}
