/*
 * Describes the SQLite table "sponsor_info" that stores SponsorInfo records for the mdf framework,
 * and runs queries that turn its rows into SponsorInfo objects. Paired constants map each model
 * property name to its SQL column name. The constructor sets the table identity, and initColumns
 * builds one DatabaseColumn per field, registers each with the base table, and then assigns the
 * version, date and status roles. Column lookups build a parameterized SELECT that skips rows
 * whose status is 'D'; native SQL runs as given; criteria lookups go through the base table's
 * fillArrayObjectsWithCriteria. Cursor rows become objects through createNewObject plus the base
 * fill methods.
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

/** Base Table associated with the 'SponsorInfo' app model.
 */
public abstract class BaseSponsorInfoTable extends BaseTable {
    /**
     * Property names are the model-side keys. Each matches its SQL column name below except the
     * key, where property "oid" maps to column "id".
     */
    public static final String SPONSORINFO_PROPERTY_OID = "oid";
    public static final String SPONSORINFO_PROPERTY_DURATION = "duration";
    public static final String SPONSORINFO_PROPERTY_CREATIVITY = "creativity";
    public static final String SPONSORINFO_PROPERTY_CREATIVITYLOCALPATH = "creativityLocalPath";
    public static final String SPONSORINFO_PROPERTY_SPONSOR_EXISTS = "sponsor_exists";
    public static final String SPONSORINFO_PROPERTY_STATUS = "status";
    public static final String SPONSORINFO_PROPERTY_USERALTA = "useralta";
    public static final String SPONSORINFO_PROPERTY_USERMOD = "usermod";
    public static final String SPONSORINFO_PROPERTY_USERBAJA = "userbaja";
    public static final String SPONSORINFO_PROPERTY_FECHAALTA = "fechaalta";
    public static final String SPONSORINFO_PROPERTY_FECHAMOD = "fechamod";
    public static final String SPONSORINFO_PROPERTY_FECHABAJA = "fechabaja";
    public static final String SPONSORINFO_PROPERTY_SIN_VERSION = "sin_version";

    /**
     * The constructor assigns name and sqlTableName from literals, not from these constants, so
     * editing a constant alone does not rename the table.
     */
    public static final String SPONSORINFO_TABLE_NAME = "SponsorInfo";


    public static final String SPONSORINFO_SQL_TABLE_NAME = "sponsor_info";
    public static final String SPONSORINFO_SQL_COLUMN_OID = "id";
    public static final String SPONSORINFO_SQL_COLUMN_DURATION = "duration";
    public static final String SPONSORINFO_SQL_COLUMN_CREATIVITY = "creativity";
    public static final String SPONSORINFO_SQL_COLUMN_CREATIVITYLOCALPATH = "creativityLocalPath";
    public static final String SPONSORINFO_SQL_COLUMN_SPONSOR_EXISTS = "sponsor_exists";
    public static final String SPONSORINFO_SQL_COLUMN_STATUS = "status";
    public static final String SPONSORINFO_SQL_COLUMN_USERALTA = "useralta";
    public static final String SPONSORINFO_SQL_COLUMN_USERMOD = "usermod";
    public static final String SPONSORINFO_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String SPONSORINFO_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String SPONSORINFO_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String SPONSORINFO_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String SPONSORINFO_SQL_COLUMN_SIN_VERSION = "sin_version";

    /**
     * Column descriptors stay null until initColumns runs. The find methods take them as
     * arguments, so they must be used only after initialization.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnDuration;
    public DatabaseColumn columnCreativity;
    public DatabaseColumn columnCreativityLocalPath;
    public DatabaseColumn columnSponsorExists;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;

    public BaseSponsorInfoTable() {
        super();

        // The schema version number is passed to the base table as is; keep it in step with the
        // column set declared in initColumns.
        setDatabaseSchemaVersion(66);
        name = "SponsorInfo";
        sqlTableName = "sponsor_info";
        label = "Información del sponsor";
        syncMode = TableSyncMode.TableSyncModeNone;
    }

    @Override
    public com.zenmeren.appclapphouse.model.SponsorInfo createNewObject() {
        return new com.zenmeren.appclapphouse.model.SponsorInfo();
    }
    @Override
    public void initRelationships() {
    }

    @Override
    public void initColumns() {
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(SPONSORINFO_SQL_COLUMN_OID);
        columnOid.setPropertyName(SPONSORINFO_PROPERTY_OID);
        columnOid.setLabel("Oid");
        // The key is a non-nullable auto-increment integer whose SQL name is "id" while its
        // property name is "oid".
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        addColumn(columnOid);

        columnDuration = new DatabaseColumn();
        columnDuration.setSqlName(SPONSORINFO_SQL_COLUMN_DURATION);
        columnDuration.setPropertyName(SPONSORINFO_PROPERTY_DURATION);
        columnDuration.setLabel("Duración (segundos)");
        columnDuration.setDbType(DatabaseColumnType.Integer);
        columnDuration.setDbTypeString("INTEGER");
        columnDuration.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnDuration.setPk(false);
        columnDuration.setAutoincrement(false);
        columnDuration.setNullable(true);
        columnDuration.setAutoincrement(false);
        addColumn(columnDuration);

        columnCreativity = new DatabaseColumn();
        columnCreativity.setSqlName(SPONSORINFO_SQL_COLUMN_CREATIVITY);
        columnCreativity.setPropertyName(SPONSORINFO_PROPERTY_CREATIVITY);
        columnCreativity.setLabel("URL imagen");
        // Typed as Image for the model but stored as a SQLite varchar. After registration it gets
        // auto-sync download and upload file flags, which apply to this column only.
        columnCreativity.setDbType(DatabaseColumnType.Image);
        columnCreativity.setDbTypeString("IMAGE");
        columnCreativity.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnCreativity.setPk(false);
        columnCreativity.setAutoincrement(false);
        columnCreativity.setNullable(true);
        columnCreativity.setAutoincrement(false);
        addColumn(columnCreativity);

        columnCreativity.setAutoSyncDownloadFile(true);
        columnCreativity.setAutoSyncUploadFile(true);

        // Companion column for the creativity file's local path. It has no label and no type
        // string, and setSync(false) marks it so it is not synced.
        columnCreativityLocalPath = new DatabaseColumn();
        columnCreativityLocalPath.setSqlName(SPONSORINFO_SQL_COLUMN_CREATIVITYLOCALPATH);
        columnCreativityLocalPath.setPropertyName(SPONSORINFO_PROPERTY_CREATIVITYLOCALPATH);
        columnCreativityLocalPath.setDbType(DatabaseColumnType.LocalFile);
        columnCreativityLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnCreativityLocalPath.setPk(false);
        columnCreativityLocalPath.setAutoincrement(false);
        columnCreativityLocalPath.setNullable(true);
        columnCreativityLocalPath.setSync(false);
        // Links the two columns so the framework can find where the creativity file is stored
        // locally; the link is set on the creativity column before the path column is added.
        columnCreativity.setLocalFileColumn(columnCreativityLocalPath);
        addColumn(columnCreativityLocalPath);

        columnSponsorExists = new DatabaseColumn();
        columnSponsorExists.setSqlName(SPONSORINFO_SQL_COLUMN_SPONSOR_EXISTS);
        columnSponsorExists.setPropertyName(SPONSORINFO_PROPERTY_SPONSOR_EXISTS);
        columnSponsorExists.setLabel("Existe sponsor");
        columnSponsorExists.setDbType(DatabaseColumnType.Boolean);
        columnSponsorExists.setDbTypeString("BOOLEAN");
        columnSponsorExists.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnSponsorExists.setPk(false);
        columnSponsorExists.setAutoincrement(false);
        columnSponsorExists.setNullable(true);
        columnSponsorExists.setAutoincrement(false);
        addColumn(columnSponsorExists);

        // Single-character status. findOneWithColumn and findWithColumn leave out rows whose value
        // here is 'D'.
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(SPONSORINFO_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(SPONSORINFO_PROPERTY_STATUS);
        columnStatus.setLabel("Estado registro");
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);

        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(SPONSORINFO_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(SPONSORINFO_PROPERTY_USERALTA);
        columnUseralta.setLabel("Usuario alta");
        // The user columns use the PKInteger type but have setPk(false), so the key is still only
        // the oid column.
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        addColumn(columnUseralta);

        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(SPONSORINFO_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(SPONSORINFO_PROPERTY_USERMOD);
        columnUsermod.setLabel("Usuario modificación");
        columnUsermod.setDbType(DatabaseColumnType.PKInteger);
        columnUsermod.setDbTypeString("USER_MOD");
        columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUsermod.setPk(false);
        columnUsermod.setAutoincrement(false);
        columnUsermod.setNullable(true);
        columnUsermod.setAutoincrement(false);
        addColumn(columnUsermod);

        columnUserbaja = new DatabaseColumn();
        columnUserbaja.setSqlName(SPONSORINFO_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(SPONSORINFO_PROPERTY_USERBAJA);
        columnUserbaja.setLabel("Usuario baja");
        columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        columnUserbaja.setDbTypeString("USER_BAJA");
        columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUserbaja.setPk(false);
        columnUserbaja.setAutoincrement(false);
        columnUserbaja.setNullable(true);
        columnUserbaja.setAutoincrement(false);
        addColumn(columnUserbaja);

        columnFechaalta = new DatabaseColumn();
        columnFechaalta.setSqlName(SPONSORINFO_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(SPONSORINFO_PROPERTY_FECHAALTA);
        columnFechaalta.setLabel("Fecha alta");
        // Date columns are typed Long and stored as SQLite integers. Only their type strings tell
        // creation, modification and deletion apart.
        columnFechaalta.setDbType(DatabaseColumnType.Long);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
        columnFechaalta.setAutoincrement(false);
        addColumn(columnFechaalta);

        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName(SPONSORINFO_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(SPONSORINFO_PROPERTY_FECHAMOD);
        columnFechamod.setLabel("Fecha modificación");
        columnFechamod.setDbType(DatabaseColumnType.Long);
        columnFechamod.setDbTypeString("MODIFICATION_DATE");
        columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechamod.setPk(false);
        columnFechamod.setAutoincrement(false);
        columnFechamod.setNullable(true);
        columnFechamod.setAutoincrement(false);
        addColumn(columnFechamod);

        columnFechabaja = new DatabaseColumn();
        columnFechabaja.setSqlName(SPONSORINFO_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(SPONSORINFO_PROPERTY_FECHABAJA);
        columnFechabaja.setLabel("Fecha baja");
        columnFechabaja.setDbType(DatabaseColumnType.Long);
        columnFechabaja.setDbTypeString("DELETION_DATE");
        columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechabaja.setPk(false);
        columnFechabaja.setAutoincrement(false);
        columnFechabaja.setNullable(true);
        columnFechabaja.setAutoincrement(false);
        addColumn(columnFechabaja);

        columnSinVersion = new DatabaseColumn();
        columnSinVersion.setSqlName(SPONSORINFO_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(SPONSORINFO_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Versión registro");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);

        // These base fields give the framework its version, creation-date, modification-date,
        // deletion-date and status columns; a new audit column takes a role only when assigned
        // here.
        versionColumn = columnSinVersion;
        createdAtColumn = columnFechaalta;
        modifiedAtColumn = columnFechamod;
        deletedAtColumn = columnFechabaja;
        statusColumn = columnStatus;
    }
    /**
     * Returns null when the cursor row fails the base primary-key check; otherwise fills a new
     * object from the current cursor row. The caller positions the cursor and keeps ownership of
     * it.
     */
    public com.zenmeren.appclapphouse.model.SponsorInfo buildObjectFromNativeQueryCursor(Cursor c) {
        if (!cursorHasPrimaryKeyAndAlias(c)) {
            return null;
        }

        com.zenmeren.appclapphouse.model.SponsorInfo mdfObject = createNewObject();
        fillObjectWithNativeQueryCursor(mdfObject, c);

        return mdfObject;
    }

    /**
     * Same as the method above, but reads columns under the given alias, for joined queries where
     * several tables share one cursor.
     */
    public com.zenmeren.appclapphouse.model.SponsorInfo buildObjectFromNativeQueryCursorAndAlias(Cursor c, String alias) {
        if(!cursorHasPrimaryKeyAndAlias(c, alias))
            return null;

        com.zenmeren.appclapphouse.model.SponsorInfo mdfObject = createNewObject();
        fillObjectWithNativeQueryCursor(mdfObject, c, alias);

        return mdfObject;
    }

    /**
     * For column duration and value 30 the query is "SELECT * FROM sponsor_info WHERE duration = ?
     * AND status != 'D' " plus getOrderByPart(), with argument "30". Only the value is bound; the
     * column name is appended directly. A null value throws NullPointerException at toString.
     */
    public com.zenmeren.appclapphouse.model.SponsorInfo findOneWithColumn(DatabaseColumn column, Object value) {
        StringBuilder stringQuery = new StringBuilder();
        stringQuery.append("SELECT * FROM ").append(this.sqlTableName).append(" WHERE ").append(column.getSqlName()).append(" = ? AND ").append(getStatusColumn().getSqlName()).append(" != '").append("D").append("' ").append(getOrderByPart());

        Cursor mdfCursor = database.executeSelect(stringQuery.toString(), new String[] { value.toString() });
        try {
            // Only the first row in the query's ordering is built; later matches are ignored. No
            // rows gives null.
            if(mdfCursor.moveToNext()) {
                return buildObjectFromNativeQueryCursor(mdfCursor);
            }
            return null;
        }
        finally {
            // The finally block closes the cursor on every path, including the early return above.
            if(mdfCursor != null) {
                mdfCursor.close();
            }
        }
    }

    /**
     * Uses the same filtered, ordered query as findOneWithColumn but collects every matching row.
     * The result list is empty when nothing matches.
     */
    public ArrayList<com.zenmeren.appclapphouse.model.SponsorInfo> findWithColumn(DatabaseColumn column, Object value) {
        ArrayList<com.zenmeren.appclapphouse.model.SponsorInfo> mdfArray = new ArrayList<>();

        StringBuilder stringQuery = new StringBuilder();
        stringQuery.append("SELECT * FROM ").append(this.sqlTableName).append(" WHERE ").append(column.getSqlName()).append(" = ? AND ").append(getStatusColumn().getSqlName()).append(" != '").append("D").append("' ").append(getOrderByPart());

        Cursor mdfCursor = database.executeSelect(stringQuery.toString(), new String[] { value.toString() });
        try {
            while (mdfCursor.moveToNext()) {
                // A row that fails the primary-key check adds a null entry, so the list can
                // contain nulls.
                mdfArray.add(buildObjectFromNativeQueryCursor(mdfCursor));
            }
        }  catch (Exception e) {
            // Any failure while reading is rethrown unchecked, wrapping the original exception;
            // the cursor is still closed by finally.
            throw new RuntimeException(e);
        }
        finally {
            if(mdfCursor != null) {
                mdfCursor.close();
            }
        }

        return mdfArray;
    }

    /**
     * Runs the caller's SQL unchanged, with no status filter and no ordering added. Each row must
     * carry the primary key for buildObjectFromNativeQueryCursor to return an object instead of
     * null.
     */
    public ArrayList<com.zenmeren.appclapphouse.model.SponsorInfo> findWithNativeSql(String sql) {
        ArrayList<com.zenmeren.appclapphouse.model.SponsorInfo> mdfArray = new ArrayList<>();

        Cursor mdfCursor = database.executeSelect(sql);
        try {
            while (mdfCursor.moveToNext()) {
                mdfArray.add(buildObjectFromNativeQueryCursor(mdfCursor));
            }
        }  catch (Exception e) {
            throw new RuntimeException(e);
        }
        finally {
            if(mdfCursor != null) {
                mdfCursor.close();
            }
        }

        return mdfArray;
    }

    /**
     * Collects every object the criteria selects into a new list through the base class.
     */
    public ArrayList<com.zenmeren.appclapphouse.model.SponsorInfo> findWithCriteria(Criteria criteria) {
        ArrayList<com.zenmeren.appclapphouse.model.SponsorInfo> mdfArray = new ArrayList<>();
        fillArrayObjectsWithCriteria(criteria, mdfArray);
        return mdfArray;
    }

    public MDFCriteriaLazyArrayList<com.zenmeren.appclapphouse.model.SponsorInfo> findWithCriteriaLazy(Criteria criteria) {
        // Hands the criteria and this table to the lazy list, which loads rows as it needs them;
        // no query runs in this method.
        MDFCriteriaLazyArrayList<com.zenmeren.appclapphouse.model.SponsorInfo> mdfArray = new MDFCriteriaLazyArrayList<>(criteria, this);
        return mdfArray;
    }

    public ArrayList<com.zenmeren.appclapphouse.model.SponsorInfo> findAll() {
        ArrayList<com.zenmeren.appclapphouse.model.SponsorInfo> mdfArray = new ArrayList<>();
        // A criteria built from this table alone, with no conditions added, so its result covers
        // the whole table as the base class applies it.
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria, mdfArray);
        return mdfArray;
    }

    /**
     * Loads every match into a list and returns the first one, or null when the list is empty.
     * Large matches are fully built even though only one object is returned.
     */
    public com.zenmeren.appclapphouse.model.SponsorInfo findOneWithCriteria(Criteria criteria) {
        ArrayList<com.zenmeren.appclapphouse.model.SponsorInfo> mdfArray = new ArrayList<>();
        fillArrayObjectsWithCriteria(criteria, mdfArray);

        if (mdfArray.size() > 0) {
            return mdfArray.get(0);
        }
        return null;
    }

}
