// Stand-in for the maker's com.zenmeren.mdf.BaseDatabase: the model's SQLite database, its tables, raw
// statements and flat transactions.
package com.zenmeren.mdf;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseDatabase {
    private static BaseDatabase CURRENT;

    protected String databaseName;

    private final ArrayList<BaseTable> tables = new ArrayList<>();
    private Long mdfDatabaseSchemaVersion;
    private SQLiteDatabase sqliteDatabase;
    private String culture;
    private Long userId;
    private String userName;
    private String userPasswordProtected;

    protected BaseDatabase() {
        CURRENT = this;
    }

    /**
     * The database constructed or opened last.
     */
    public static BaseDatabase getCurrent() {
        return CURRENT;
    }

    public void setMdfDatabaseSchemaVersion(long version) {
        this.mdfDatabaseSchemaVersion = version;
    }

    public Long getMdfDatabaseSchemaVersion() {
        return mdfDatabaseSchemaVersion;
    }

    /**
     * Registers the table and builds its columns. Relationships come later, in initRelationships(),
     * once every table is there.
     */
    public void addTable(BaseTable table) {
        table.database = this;
        table.initColumns();
        tables.add(table);
    }

    public void initRelationships() {
        for (BaseTable table : tables) {
            table.initRelationships();
        }
    }

    public ArrayList<BaseTable> getTables() {
        return tables;
    }

    /**
     * Opens the SQLite file (creating it and its directory when missing), creates the missing tables
     * and adds the columns a newer schema declared.
     */
    public void openOrCreateWithPath(File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        sqliteDatabase = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (BaseTable table : tables) {
            table.createOrUpgrade(sqliteDatabase);
        }
        CURRENT = this;
    }

    void close() {
        sqliteDatabase.close();
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPasswordProtected(String userPasswordProtected) {
        this.userPasswordProtected = userPasswordProtected;
    }

    public Cursor executeSelect(String sql, String[] args) {
        return sqliteDatabase.rawQuery(sql, args);
    }

    public Cursor executeSelect(String sql) {
        return sqliteDatabase.rawQuery(sql, null);
    }

    public void executeSQLStatement(String sql) {
        sqliteDatabase.execSQL(sql);
    }

    void executeSQLStatement(String sql, Object[] args) {
        sqliteDatabase.execSQL(sql, args);
    }

    long executeInsert(String sql, Object[] args) {
        SQLiteStatement statement = sqliteDatabase.compileStatement(sql);
        try {
            for (int i = 0; i < args.length; i++) {
                DatabaseUtils.bindObjectToProgram(statement, i + 1, args[i]);
            }
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    // Transactions are flat: a begin inside an open transaction joins it, and the first commit or
    // rollback ends it. A transaction belongs to the thread that began it.

    public void beginTransaction() {
        if (!sqliteDatabase.inTransaction()) {
            sqliteDatabase.beginTransaction();
        }
    }

    public void commit() {
        if (sqliteDatabase.inTransaction()) {
            sqliteDatabase.setTransactionSuccessful();
            sqliteDatabase.endTransaction();
        }
    }

    public void rollback() {
        if (sqliteDatabase.inTransaction()) {
            sqliteDatabase.endTransaction();
        }
    }

    public boolean isTransactionOpened() {
        return sqliteDatabase != null && sqliteDatabase.inTransaction();
    }
}
