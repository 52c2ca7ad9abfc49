// Stand-in for the maker's com.zenmeren.mdf.DatabaseColumn: one column of a table, with its SQL name,
// logical and SQLite types, key flags and sync name.
package com.zenmeren.mdf;

public class DatabaseColumn {
    private String sqlName;
    private String propertyName;
    private String label;
    private DatabaseColumnType dbType;
    private String dbTypeString;
    private SqliteDatabaseColumnType sqliteType;
    private boolean pk;
    private boolean nullable = true;
    private boolean autoincrement;
    private long databaseSchemaVersion;
    private boolean androidIdColumn;
    private String syncName;
    private boolean sync = true;
    private boolean autoSyncDownloadFile;
    private boolean autoSyncUploadFile;
    private DatabaseColumn localFileColumn;
    BaseTable table;

    public void setSqlName(String sqlName) {
        this.sqlName = sqlName;
    }

    public String getSqlName() {
        return sqlName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDbType(DatabaseColumnType dbType) {
        this.dbType = dbType;
    }

    public DatabaseColumnType getDbType() {
        return dbType;
    }

    public void setDbTypeString(String dbTypeString) {
        this.dbTypeString = dbTypeString;
    }

    public void setSqliteType(SqliteDatabaseColumnType sqliteType) {
        this.sqliteType = sqliteType;
    }

    public SqliteDatabaseColumnType getSqliteType() {
        return sqliteType;
    }

    public void setPk(boolean pk) {
        this.pk = pk;
    }

    public boolean isPk() {
        return pk;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    public void setAutoincrement(boolean autoincrement) {
        this.autoincrement = autoincrement;
    }

    public boolean isAutoincrement() {
        return autoincrement;
    }

    public void setDatabaseSchemaVersion(long databaseSchemaVersion) {
        this.databaseSchemaVersion = databaseSchemaVersion;
    }

    public void setAndroidIdColumn(boolean androidIdColumn) {
        this.androidIdColumn = androidIdColumn;
    }

    public void setSyncName(String syncName) {
        this.syncName = syncName;
    }

    /**
     * The JSON key of the column: the SQL name unless setSyncName gave another.
     */
    public String getSyncName() {
        return syncName != null ? syncName : sqlName;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public void setAutoSyncDownloadFile(boolean autoSyncDownloadFile) {
        this.autoSyncDownloadFile = autoSyncDownloadFile;
    }

    public void setAutoSyncUploadFile(boolean autoSyncUploadFile) {
        this.autoSyncUploadFile = autoSyncUploadFile;
    }

    public void setLocalFileColumn(DatabaseColumn localFileColumn) {
        this.localFileColumn = localFileColumn;
    }

    /**
     * A primary or foreign key, held as an MDFTableKey. The audit user columns share the PKInteger
     * type but hold plain Longs.
     */
    public boolean isKey() {
        return dbType == DatabaseColumnType.PKInteger && (dbTypeString == null || !dbTypeString.startsWith("USER_"));
    }

    public String getSqlColumnNameWithTableName() {
        return table == null ? sqlName : table.getSqlTableName() + "." + sqlName;
    }

    @Override
    public String toString() {
        return sqlName;
    }
}
