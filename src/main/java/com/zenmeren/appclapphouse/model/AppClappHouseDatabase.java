/*
 * Extends the generated database with helpers that seed the viewed tables from their source
 * tables, with the work run on a background AsyncTask.
 */
package com.zenmeren.appclapphouse.model;

import android.os.AsyncTask;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.DatabaseColumn;

/**
 * Base de datos de la aplicación; inicializa las tablas de vistos en segundo plano.
 */
public class AppClappHouseDatabase extends BaseAppClappHouseDatabase {

    /**
     * Returns at once; the work runs in InitializeViewTablesAsync.
     */
    public void initializeAllViewedTables() {
        new InitializeViewTablesAsync().execute();
    }

    /**
     * Seeds only when the viewed table is empty, so repeat calls add nothing. For example, source
     * ids 1, 2 and 3, with row 3 marked 'D', insert (1,'A') and (2,'A').
     */
    public void initializeViewedTable(BaseTable source, BaseTable sourceViewed, DatabaseColumn sourceIdColumn) {

        if (sourceViewed.countAll() == 0) {
            this.executeSQLStatement("INSERT INTO " + sourceViewed.getSqlTableName() + " (" + sourceIdColumn.getSqlName() + ",status) " +
                    "SELECT id,'A' FROM " + source.getSqlTableName() + " WHERE " + source.getStatusColumn() + " != 'D'");
        }
    }

    public class InitializeViewTablesAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            UserNotificationViewTable.getCurrent().initializeNotificationViewedTable();

            return null;
        }
    }

}
