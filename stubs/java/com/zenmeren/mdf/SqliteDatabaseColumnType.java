// Stand-in for the maker's com.zenmeren.mdf.SqliteDatabaseColumnType: the SQLite storage type of a column.
package com.zenmeren.mdf;

public enum SqliteDatabaseColumnType {
    Integer("INTEGER"), Varchar("VARCHAR"), Char("CHAR"), Text("TEXT"), Bool("BOOLEAN"), Float("FLOAT"), Double("DOUBLE");

    private final String sqlType;

    SqliteDatabaseColumnType(String sqlType) {
        this.sqlType = sqlType;
    }

    public String getSqlType() {
        return sqlType;
    }
}
