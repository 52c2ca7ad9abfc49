/*
 * Describes the AppInfo table to the mdf framework: its SQL and logical names, one DatabaseColumn
 * per stored field, and how query rows become AppInfo objects. initColumns builds the columns,
 * registers each with addColumn, and gives the base table its version, creation, modification,
 * deletion and status columns; the finders depend on those fields, so it must run before any
 * query. The column finders write their own SELECT, which hides rows whose status is D. The
 * criteria finders hand a Criteria to the base class's fillArrayObjectsWithCriteria.
 */
package com.zenmeren.appclapphouse.model;

import android.database.Cursor;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.DatabaseColumnType;
import com.zenmeren.mdf.SqliteDatabaseColumnType;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

/**
 * Table mapping for AppInfo rows in the SQLite table "app_info". The finders depend on the column
 * fields and statusColumn that initColumns sets, so initColumns must run before any query.
 */
public abstract class BaseAppInfoTable extends BaseTable {
    /**
     * Column handles, null until initColumns runs; findOneWithColumn and findWithColumn take one
     * of them to choose the column in their WHERE clause.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnLegalInfo;
    public DatabaseColumn columnParseServerUrl;
    public DatabaseColumn columnParseRestApiKey;
    public DatabaseColumn columnParseMasterApiKey;
    public DatabaseColumn columnParseApplicationKey;
    public DatabaseColumn columnParseMessageTitle;
    public DatabaseColumn columnAppUrl;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;
    /**
     * Property names, holding the same strings that initColumns passes to setPropertyName.
     */
    public static final String APPINFO_PROPERTY_OID = "oid";
    public static final String APPINFO_PROPERTY_LEGAL_INFO = "legal_info";
    public static final String APPINFO_PROPERTY_PARSE_SERVER_URL = "parse_server_url";
    public static final String APPINFO_PROPERTY_PARSE_REST_API_KEY = "parse_rest_api_key";
    public static final String APPINFO_PROPERTY_PARSE_MASTER_API_KEY = "parse_master_api_key";
    public static final String APPINFO_PROPERTY_PARSE_APPLICATION_KEY = "parse_application_key";
    public static final String APPINFO_PROPERTY_PARSE_MESSAGE_TITLE = "parse_message_title";
    public static final String APPINFO_PROPERTY_APP_URL = "app_url";
    public static final String APPINFO_PROPERTY_STATUS = "status";
    public static final String APPINFO_PROPERTY_USERALTA = "useralta";
    public static final String APPINFO_PROPERTY_USERMOD = "usermod";
    public static final String APPINFO_PROPERTY_USERBAJA = "userbaja";
    public static final String APPINFO_PROPERTY_FECHAALTA = "fechaalta";
    public static final String APPINFO_PROPERTY_FECHAMOD = "fechamod";
    public static final String APPINFO_PROPERTY_FECHABAJA = "fechabaja";
    public static final String APPINFO_PROPERTY_SIN_VERSION = "sin_version";
    /**
     * SQL column names; only the key differs from its property name, stored as id while its
     * property is oid.
     */
    public static final String APPINFO_SQL_COLUMN_OID = "id";
    public static final String APPINFO_SQL_COLUMN_LEGAL_INFO = "legal_info";
    public static final String APPINFO_SQL_COLUMN_PARSE_SERVER_URL = "parse_server_url";
    public static final String APPINFO_SQL_COLUMN_PARSE_REST_API_KEY = "parse_rest_api_key";
    public static final String APPINFO_SQL_COLUMN_PARSE_MASTER_API_KEY = "parse_master_api_key";
    public static final String APPINFO_SQL_COLUMN_PARSE_APPLICATION_KEY = "parse_application_key";
    public static final String APPINFO_SQL_COLUMN_PARSE_MESSAGE_TITLE = "parse_message_title";
    public static final String APPINFO_SQL_COLUMN_APP_URL = "app_url";
    public static final String APPINFO_SQL_COLUMN_STATUS = "status";
    public static final String APPINFO_SQL_COLUMN_USERALTA = "useralta";
    public static final String APPINFO_SQL_COLUMN_USERMOD = "usermod";
    public static final String APPINFO_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String APPINFO_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String APPINFO_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String APPINFO_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String APPINFO_SQL_COLUMN_SIN_VERSION = "sin_version";
    /**
     * Table name inside SQLite, as opposed to APPINFO_TABLE_NAME, the table's name within the
     * framework; the constructor assigns both.
     */
    public static final String APPINFO_SQL_TABLE_NAME = "app_info";
    public static final String APPINFO_TABLE_NAME = "AppInfo";

    /**
     * The table has no relationships to other tables, so there is nothing to set up.
     */
    @Override // com.zenmeren.mdf.BaseTable
    public void initRelationships() {
    }

    public BaseAppInfoTable() {
        this.name = APPINFO_TABLE_NAME;
        this.sqlTableName = APPINFO_SQL_TABLE_NAME;
        this.label = "Información de la aplicación";
        this.syncMode = TableSyncMode.TableSyncModeNone;
    }

    /**
     * Returns a blank AppInfo, which the build methods below then fill from a cursor.
     */
    @Override // com.zenmeren.mdf.BaseTable
    public AppInfo createNewObject() {
        return new AppInfo();
    }

    @Override // com.zenmeren.mdf.BaseTable
    public void initColumns() {
        // Primary key, stored under the SQL name id, non-nullable and autoincrement, and the only
        // column passed setPk(true).
        this.columnOid = new DatabaseColumn();
        this.columnOid.setSqlName("id");
        this.columnOid.setPropertyName("oid");
        this.columnOid.setLabel("Oid");
        this.columnOid.setDbType(DatabaseColumnType.PKInteger);
        this.columnOid.setDbTypeString("PKINT");
        this.columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnOid.setPk(true);
        this.columnOid.setNullable(false);
        this.columnOid.setAutoincrement(true);
        addColumn(this.columnOid);
        // Every later column repeats the same nine settings (SQL name, property name, label,
        // framework type, type string, SQLite storage type, not a key, nullable, no autoincrement)
        // before addColumn; only the names and types change.
        this.columnLegalInfo = new DatabaseColumn();
        this.columnLegalInfo.setSqlName("legal_info");
        this.columnLegalInfo.setPropertyName("legal_info");
        this.columnLegalInfo.setLabel("Información legal");
        // Typed Html but stored as SQLite Text, the only Text column in this table.
        this.columnLegalInfo.setDbType(DatabaseColumnType.Html);
        this.columnLegalInfo.setDbTypeString("HTML");
        this.columnLegalInfo.setSqliteType(SqliteDatabaseColumnType.Text);
        this.columnLegalInfo.setPk(false);
        this.columnLegalInfo.setNullable(true);
        this.columnLegalInfo.setAutoincrement(false);
        addColumn(this.columnLegalInfo);
        this.columnParseServerUrl = new DatabaseColumn();
        this.columnParseServerUrl.setSqlName("parse_server_url");
        this.columnParseServerUrl.setPropertyName("parse_server_url");
        this.columnParseServerUrl.setLabel("URL servidor Parse");
        // Both Url-typed columns are stored as Varchar.
        this.columnParseServerUrl.setDbType(DatabaseColumnType.Url);
        this.columnParseServerUrl.setDbTypeString("URL");
        this.columnParseServerUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnParseServerUrl.setPk(false);
        this.columnParseServerUrl.setNullable(true);
        this.columnParseServerUrl.setAutoincrement(false);
        addColumn(this.columnParseServerUrl);
        this.columnParseRestApiKey = new DatabaseColumn();
        this.columnParseRestApiKey.setSqlName("parse_rest_api_key");
        this.columnParseRestApiKey.setPropertyName("parse_rest_api_key");
        this.columnParseRestApiKey.setLabel("Clave API REST Parse");
        this.columnParseRestApiKey.setDbType(DatabaseColumnType.Varchar);
        this.columnParseRestApiKey.setDbTypeString("VARCHAR");
        this.columnParseRestApiKey.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnParseRestApiKey.setPk(false);
        this.columnParseRestApiKey.setNullable(true);
        this.columnParseRestApiKey.setAutoincrement(false);
        addColumn(this.columnParseRestApiKey);
        this.columnParseMasterApiKey = new DatabaseColumn();
        this.columnParseMasterApiKey.setSqlName("parse_master_api_key");
        this.columnParseMasterApiKey.setPropertyName("parse_master_api_key");
        this.columnParseMasterApiKey.setLabel("Clave maestra Parse");
        this.columnParseMasterApiKey.setDbType(DatabaseColumnType.Varchar);
        this.columnParseMasterApiKey.setDbTypeString("VARCHAR");
        this.columnParseMasterApiKey.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnParseMasterApiKey.setPk(false);
        this.columnParseMasterApiKey.setNullable(true);
        this.columnParseMasterApiKey.setAutoincrement(false);
        addColumn(this.columnParseMasterApiKey);
        this.columnParseApplicationKey = new DatabaseColumn();
        this.columnParseApplicationKey.setSqlName("parse_application_key");
        this.columnParseApplicationKey.setPropertyName("parse_application_key");
        this.columnParseApplicationKey.setLabel("Clave aplicación Parse");
        this.columnParseApplicationKey.setDbType(DatabaseColumnType.Varchar);
        this.columnParseApplicationKey.setDbTypeString("VARCHAR");
        this.columnParseApplicationKey.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnParseApplicationKey.setPk(false);
        this.columnParseApplicationKey.setNullable(true);
        this.columnParseApplicationKey.setAutoincrement(false);
        addColumn(this.columnParseApplicationKey);
        this.columnParseMessageTitle = new DatabaseColumn();
        this.columnParseMessageTitle.setSqlName("parse_message_title");
        this.columnParseMessageTitle.setPropertyName("parse_message_title");
        this.columnParseMessageTitle.setLabel("Título mensajes Parse");
        this.columnParseMessageTitle.setDbType(DatabaseColumnType.Varchar);
        this.columnParseMessageTitle.setDbTypeString("VARCHAR");
        this.columnParseMessageTitle.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnParseMessageTitle.setPk(false);
        this.columnParseMessageTitle.setNullable(true);
        this.columnParseMessageTitle.setAutoincrement(false);
        addColumn(this.columnParseMessageTitle);
        this.columnAppUrl = new DatabaseColumn();
        this.columnAppUrl.setSqlName("app_url");
        this.columnAppUrl.setPropertyName("app_url");
        this.columnAppUrl.setLabel("URL aplicación");
        this.columnAppUrl.setDbType(DatabaseColumnType.Url);
        this.columnAppUrl.setDbTypeString("URL");
        this.columnAppUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnAppUrl.setPk(false);
        this.columnAppUrl.setNullable(true);
        this.columnAppUrl.setAutoincrement(false);
        addColumn(this.columnAppUrl);
        // Char column that becomes statusColumn at the end; the column finders skip rows whose
        // value here is D.
        this.columnStatus = new DatabaseColumn();
        this.columnStatus.setSqlName("status");
        this.columnStatus.setPropertyName("status");
        this.columnStatus.setLabel("Estado registro");
        this.columnStatus.setDbType(DatabaseColumnType.Char);
        this.columnStatus.setDbTypeString("STATUS");
        this.columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        this.columnStatus.setPk(false);
        this.columnStatus.setNullable(true);
        this.columnStatus.setAutoincrement(false);
        addColumn(this.columnStatus);
        // The three user columns reuse the PKInteger type with Integer storage, though none of
        // them is a key.
        this.columnUseralta = new DatabaseColumn();
        this.columnUseralta.setSqlName("useralta");
        this.columnUseralta.setPropertyName("useralta");
        this.columnUseralta.setLabel("Usuario alta");
        this.columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        this.columnUseralta.setDbTypeString("USER_ALTA");
        this.columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnUseralta.setPk(false);
        this.columnUseralta.setNullable(true);
        this.columnUseralta.setAutoincrement(false);
        addColumn(this.columnUseralta);
        this.columnUsermod = new DatabaseColumn();
        this.columnUsermod.setSqlName("usermod");
        this.columnUsermod.setPropertyName("usermod");
        this.columnUsermod.setLabel("Usuario modificación");
        this.columnUsermod.setDbType(DatabaseColumnType.PKInteger);
        this.columnUsermod.setDbTypeString("USER_MOD");
        this.columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnUsermod.setPk(false);
        this.columnUsermod.setNullable(true);
        this.columnUsermod.setAutoincrement(false);
        addColumn(this.columnUsermod);
        this.columnUserbaja = new DatabaseColumn();
        this.columnUserbaja.setSqlName("userbaja");
        this.columnUserbaja.setPropertyName("userbaja");
        this.columnUserbaja.setLabel("Usuario baja");
        this.columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        this.columnUserbaja.setDbTypeString("USER_BAJA");
        this.columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnUserbaja.setPk(false);
        this.columnUserbaja.setNullable(true);
        this.columnUserbaja.setAutoincrement(false);
        addColumn(this.columnUserbaja);
        // The three date columns hold Long values in Integer storage; their type strings
        // CREATION_DATE, MODIFICATION_DATE and DELETION_DATE match the roles they receive at the
        // end.
        this.columnFechaalta = new DatabaseColumn();
        this.columnFechaalta.setSqlName("fechaalta");
        this.columnFechaalta.setPropertyName("fechaalta");
        this.columnFechaalta.setLabel("Fecha alta");
        this.columnFechaalta.setDbType(DatabaseColumnType.Long);
        this.columnFechaalta.setDbTypeString("CREATION_DATE");
        this.columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnFechaalta.setPk(false);
        this.columnFechaalta.setNullable(true);
        this.columnFechaalta.setAutoincrement(false);
        addColumn(this.columnFechaalta);
        this.columnFechamod = new DatabaseColumn();
        this.columnFechamod.setSqlName("fechamod");
        this.columnFechamod.setPropertyName("fechamod");
        this.columnFechamod.setLabel("Fecha modificación");
        this.columnFechamod.setDbType(DatabaseColumnType.Long);
        this.columnFechamod.setDbTypeString("MODIFICATION_DATE");
        this.columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnFechamod.setPk(false);
        this.columnFechamod.setNullable(true);
        this.columnFechamod.setAutoincrement(false);
        addColumn(this.columnFechamod);
        this.columnFechabaja = new DatabaseColumn();
        this.columnFechabaja.setSqlName("fechabaja");
        this.columnFechabaja.setPropertyName("fechabaja");
        this.columnFechabaja.setLabel("Fecha baja");
        this.columnFechabaja.setDbType(DatabaseColumnType.Long);
        this.columnFechabaja.setDbTypeString("DELETION_DATE");
        this.columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnFechabaja.setPk(false);
        this.columnFechabaja.setNullable(true);
        this.columnFechabaja.setAutoincrement(false);
        addColumn(this.columnFechabaja);
        // Plain Integer column with the type string VERSION; it becomes versionColumn.
        this.columnSinVersion = new DatabaseColumn();
        this.columnSinVersion.setSqlName("sin_version");
        this.columnSinVersion.setPropertyName("sin_version");
        this.columnSinVersion.setLabel("Versión registro");
        this.columnSinVersion.setDbType(DatabaseColumnType.Integer);
        this.columnSinVersion.setDbTypeString("VERSION");
        this.columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnSinVersion.setPk(false);
        this.columnSinVersion.setNullable(true);
        this.columnSinVersion.setAutoincrement(false);
        addColumn(this.columnSinVersion);
        // These role assignments follow all the addColumn calls and must be in place before any
        // query, because the column finders read the status column's SQL name.
        this.versionColumn = this.columnSinVersion;
        this.createdAtColumn = this.columnFechaalta;
        this.modifiedAtColumn = this.columnFechamod;
        this.deletedAtColumn = this.columnFechabaja;
        this.statusColumn = this.columnStatus;
    }

    /**
     * Returns null when the cursor lacks the primary key; findWithColumn and findWithNativeSql add
     * whatever this returns, so such a row becomes a null element in their lists.
     */
    @Override // com.zenmeren.mdf.BaseTable
    public AppInfo buildObjectFromNativeQueryCursor(Cursor cursor) {
        if (cursorHasPrimaryKeyAndAlias(cursor)) {
            AppInfo newObject = createNewObject();
            fillObjectWithNativeQueryCursor(newObject, cursor);
            return newObject;
        }
        return null;
    }

    /**
     * Same as the method above, with both the primary-key check and the fill done for the given
     * alias.
     */
    @Override // com.zenmeren.mdf.BaseTable
    public AppInfo buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        if (cursorHasPrimaryKeyAndAlias(cursor, alias)) {
            AppInfo newObject = createNewObject();
            fillObjectWithNativeQueryCursor(newObject, cursor, alias);
            return newObject;
        }
        return null;
    }

    /**
     * Returns the first non-deleted matching row in the table's order, or null.
     */
    public AppInfo findOneWithColumn(DatabaseColumn databaseColumn, Object value) {
        // For column legal_info the text becomes SELECT * FROM app_info WHERE legal_info = ? AND
        // status != 'D' followed by the order-by part; value is bound to the ? placeholder as its
        // toString() text.
        Cursor cursor = this.database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, databaseColumn.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[]{value.toString()});
        try {
            // Only the first row is read, and the finally block closes the cursor on every path,
            // including the early return.
            if (cursor.moveToNext()) {
                return buildObjectFromNativeQueryCursor(cursor);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Builds the same query as findOneWithColumn but collects every row; any exception while
     * reading is rethrown wrapped in a RuntimeException after the cursor is closed.
     */
    public ArrayList<AppInfo> findWithColumn(DatabaseColumn databaseColumn, Object value) {
        ArrayList<AppInfo> arrayList = new ArrayList<>();
        Cursor cursor = this.database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, databaseColumn.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[]{value.toString()});
        try {
            while (cursor.moveToNext()) {
                arrayList.add(buildObjectFromNativeQueryCursor(cursor));
            }
            return arrayList;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs the caller's SQL as given, with no status filter, so rows marked D come back unless the
     * SQL excludes them.
     */
    public ArrayList<AppInfo> findWithNativeSql(String sql) {
        ArrayList<AppInfo> arrayList = new ArrayList<>();
        Cursor cursor = this.database.executeSelect(sql);
        try {
            while (cursor.moveToNext()) {
                arrayList.add(buildObjectFromNativeQueryCursor(cursor));
            }
            return arrayList;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Filtering and ordering are left entirely to the Criteria and to the base class's
     * fillArrayObjectsWithCriteria.
     */
    public ArrayList<AppInfo> findWithCriteria(Criteria criteria) {
        ArrayList<AppInfo> arrayList = new ArrayList<>();
        fillArrayObjectsWithCriteria(criteria, arrayList);
        return arrayList;
    }

    /**
     * Returns a list bound to the criteria and this table instead of loading rows here.
     */
    public MDFCriteriaLazyArrayList<AppInfo> findWithCriteriaLazy(Criteria criteria) {
        return new MDFCriteriaLazyArrayList<>(criteria, this);
    }

    /**
     * Passes a Criteria built from only this table to the same fill method as findWithCriteria.
     */
    public ArrayList<AppInfo> findAll() {
        ArrayList<AppInfo> arrayList = new ArrayList<>();
        fillArrayObjectsWithCriteria(new Criteria(this), arrayList);
        return arrayList;
    }

    /**
     * Loads every match into a list and returns the first, or null when none match.
     */
    public AppInfo findOneWithCriteria(Criteria criteria) {
        ArrayList arrayList = new ArrayList();
        fillArrayObjectsWithCriteria(criteria, arrayList);
        if (arrayList.size() > 0) {
            return (AppInfo) arrayList.get(0);
        }
        return null;
    }
}
