/*
 * Schema and query layer for the hour_preference table. The constructor sets names, label and sync
 * mode. initColumns builds the ten DatabaseColumn fields that BaseHourPreference uses as map keys,
 * and marks which ones hold version, timestamps and status. initRelationships links this table to
 * UserTable as a one-to-many relationship and needs columnOid, so it depends on initColumns having
 * run first. The finders either run SQL through database.executeSelect and turn each cursor row
 * into a HourPreference, or delegate to the inherited criteria-based fill.
 */
package com.zenmeren.appclapphouse.model;

import android.database.Cursor;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.CascadeType;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.DatabaseColumnType;
import com.zenmeren.mdf.SqliteDatabaseColumnType;
import com.zenmeren.mdf.TableRelationship;
import com.zenmeren.mdf.TableRelationshipType;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public abstract class BaseHourPreferenceTable extends BaseTable {

    /**
     * The framework name and the SQL table name; the constructor assigns the same two literals
     * directly rather than through these constants.
     */
    public static final String HOURPREFERENCE_TABLE_NAME = "HourPreference";
    public static final String HOURPREFERENCE_SQL_TABLE_NAME = "hour_preference";

    /**
     * Each PROPERTY constant is the name on the object and each SQL_COLUMN constant the name in
     * SQL; the pairs differ only for the oid, whose SQL column is id.
     */
    public static final String HOURPREFERENCE_PROPERTY_OID = "oid";
    public static final String HOURPREFERENCE_SQL_COLUMN_OID = "id";
    public static final String HOURPREFERENCE_PROPERTY_NAME = "name";
    public static final String HOURPREFERENCE_SQL_COLUMN_NAME = "name";
    public static final String HOURPREFERENCE_PROPERTY_STATUS = "status";
    public static final String HOURPREFERENCE_SQL_COLUMN_STATUS = "status";
    public static final String HOURPREFERENCE_PROPERTY_USERALTA = "useralta";
    public static final String HOURPREFERENCE_SQL_COLUMN_USERALTA = "useralta";
    public static final String HOURPREFERENCE_PROPERTY_USERMOD = "usermod";
    public static final String HOURPREFERENCE_SQL_COLUMN_USERMOD = "usermod";
    public static final String HOURPREFERENCE_PROPERTY_USERBAJA = "userbaja";
    public static final String HOURPREFERENCE_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String HOURPREFERENCE_PROPERTY_FECHAALTA = "fechaalta";
    public static final String HOURPREFERENCE_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String HOURPREFERENCE_PROPERTY_FECHAMOD = "fechamod";
    public static final String HOURPREFERENCE_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String HOURPREFERENCE_PROPERTY_FECHABAJA = "fechabaja";
    public static final String HOURPREFERENCE_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String HOURPREFERENCE_PROPERTY_SIN_VERSION = "sin_version";
    public static final String HOURPREFERENCE_SQL_COLUMN_SIN_VERSION = "sin_version";

    /**
     * Used both as the TableRelationship name and by BaseHourPreference when it records changes to
     * its user list, so the two must stay equal.
     */
    public static final String HOURPREFERENCE_USER_RELATIONSHIP_NAME = "user";


    /**
     * Null until initColumns assigns them; BaseHourPreference reads them as the keys of its value
     * map.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnName;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;


    /**
     * Built in initRelationships; BaseHourPreference uses it as the key under which its user list
     * is stored.
     */
    protected TableRelationship userRelationship;

    /**
     * Sets only names, label and TableSyncModeNone; columns and relationships are created in
     * initColumns and initRelationships, not here.
     */
    public BaseHourPreferenceTable() {
        super();
        name="HourPreference";
        sqlTableName="hour_preference";
        label="Preferencia horaria";
        syncMode = TableSyncMode.TableSyncModeNone;
    }


    /**
     * Each new HourPreference binds itself to HourPreferenceTable.getCurrent() in its constructor.
     */
    public HourPreference createNewObject() {
        return new HourPreference();
    }

    @Override
    public void initRelationships() {
        // HourPreference is the primary-key side and UserTable the foreign-key side, so each User
        // row points to one hour preference; hourPreference names the reverse direction.
        userRelationship = new TableRelationship();
        userRelationship.setForeignKeyTable(UserTable.getCurrent());
        userRelationship.setPrimaryKeyTable(HourPreferenceTable.getCurrent());
        userRelationship.setName(HOURPREFERENCE_USER_RELATIONSHIP_NAME);
        userRelationship.setInverseName("hourPreference");
        userRelationship.setType(TableRelationshipType.OneToMany);
        // The cascade type is set to hard delete for the related User rows.
        userRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        userRelationship.addPrimaryKeyColumn(columnOid);
        // The foreign-key column is read from the database's userTable field, so database must be
        // a BaseAppClappHouseDatabase whose user table already has its columns built, or this adds
        // a null column.
        userRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)database).userTable.columnHourPreferenceId);
        this.addRelationship(userRelationship);
    }


    public TableRelationship getUserRelationship() {
        return userRelationship;
    }

    @Override
    public void initColumns() {
        columnOid = new DatabaseColumn();
        columnOid.setSqlName("id");
        columnOid.setPropertyName("oid");
        columnOid.setLabel("Oid");
        // The primary key is the only column marked pk, not nullable and autoincrement; every
        // other column is nullable.
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        this.addColumn(columnOid);
        columnName = new DatabaseColumn();
        columnName.setSqlName("name");
        columnName.setPropertyName("name");
        columnName.setLabel("Nombre");
        columnName.setDbType(DatabaseColumnType.Varchar);
        columnName.setDbTypeString("VARCHAR");
        columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnName.setPk(false);
        columnName.setAutoincrement(false);
        columnName.setNullable(true);
        columnName.setAutoincrement(false);
        this.addColumn(columnName);
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName("status");
        columnStatus.setPropertyName("status");
        columnStatus.setLabel("Estado registro");
        columnStatus.setDbType(DatabaseColumnType.Char);
        // findOneWithColumn and findWithColumn compare this column against 'D' to skip deleted
        // rows.
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        this.addColumn(columnStatus);
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName("useralta");
        columnUseralta.setPropertyName("useralta");
        columnUseralta.setLabel("Usuario alta");
        // The three audit user columns share the PKInteger db type but carry distinct type
        // strings, and are stored as SQLite integers.
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        this.addColumn(columnUseralta);
        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName("usermod");
        columnUsermod.setPropertyName("usermod");
        columnUsermod.setLabel("Usuario modificación");
        columnUsermod.setDbType(DatabaseColumnType.PKInteger);
        columnUsermod.setDbTypeString("USER_MOD");
        columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUsermod.setPk(false);
        columnUsermod.setAutoincrement(false);
        columnUsermod.setNullable(true);
        columnUsermod.setAutoincrement(false);
        this.addColumn(columnUsermod);
        columnUserbaja = new DatabaseColumn();
        columnUserbaja.setSqlName("userbaja");
        columnUserbaja.setPropertyName("userbaja");
        columnUserbaja.setLabel("Usuario baja");
        columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        columnUserbaja.setDbTypeString("USER_BAJA");
        columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUserbaja.setPk(false);
        columnUserbaja.setAutoincrement(false);
        columnUserbaja.setNullable(true);
        columnUserbaja.setAutoincrement(false);
        this.addColumn(columnUserbaja);
        columnFechaalta = new DatabaseColumn();
        columnFechaalta.setSqlName("fechaalta");
        columnFechaalta.setPropertyName("fechaalta");
        columnFechaalta.setLabel("Fecha alta");
        // The three date columns hold Long values stored as SQLite integers.
        columnFechaalta.setDbType(DatabaseColumnType.Long);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
        columnFechaalta.setAutoincrement(false);
        this.addColumn(columnFechaalta);
        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName("fechamod");
        columnFechamod.setPropertyName("fechamod");
        columnFechamod.setLabel("Fecha modificación");
        columnFechamod.setDbType(DatabaseColumnType.Long);
        columnFechamod.setDbTypeString("MODIFICATION_DATE");
        columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechamod.setPk(false);
        columnFechamod.setAutoincrement(false);
        columnFechamod.setNullable(true);
        columnFechamod.setAutoincrement(false);
        this.addColumn(columnFechamod);
        columnFechabaja = new DatabaseColumn();
        columnFechabaja.setSqlName("fechabaja");
        columnFechabaja.setPropertyName("fechabaja");
        columnFechabaja.setLabel("Fecha baja");
        columnFechabaja.setDbType(DatabaseColumnType.Long);
        columnFechabaja.setDbTypeString("DELETION_DATE");
        columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechabaja.setPk(false);
        columnFechabaja.setAutoincrement(false);
        columnFechabaja.setNullable(true);
        columnFechabaja.setAutoincrement(false);
        this.addColumn(columnFechabaja);
        columnSinVersion = new DatabaseColumn();
        columnSinVersion.setSqlName("sin_version");
        columnSinVersion.setPropertyName("sin_version");
        columnSinVersion.setLabel("Versión registro");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        this.addColumn(columnSinVersion);
        // Hands the version, creation, modification, deletion and status columns to the base
        // table; the finders call getStatusColumn when they build their filter.
        versionColumn = columnSinVersion;
        createdAtColumn = columnFechaalta;
        modifiedAtColumn = columnFechamod;
        deletedAtColumn = columnFechabaja;
        statusColumn = columnStatus;
    }


    /**
     * Returns null when cursorHasPrimaryKeyAndAlias rejects the row, so the list finders can hold
     * null entries for such rows.
     */
    public HourPreference buildObjectFromNativeQueryCursor(Cursor nativeQueryCursor) {
        if (!cursorHasPrimaryKeyAndAlias(nativeQueryCursor)) return null;
        HourPreference currentObject=createNewObject();
        fillObjectWithNativeQueryCursor(currentObject,nativeQueryCursor);
        return currentObject;
    }

    /**
     * Same as buildObjectFromNativeQueryCursor, but checks and reads the row through the given
     * alias.
     */
    public HourPreference buildObjectFromNativeQueryCursorAndAlias(Cursor nativeQueryCursor, String alias) {
        if (!cursorHasPrimaryKeyAndAlias(nativeQueryCursor,alias)) return null;
        HourPreference currentObject=createNewObject();
        fillObjectWithNativeQueryCursor(currentObject,nativeQueryCursor,alias);
        return currentObject;
    }

    /**
     * Returns the first row in getOrderByPart order, or null. For columnName and "Morning" the
     * query is SELECT * FROM hour_preference WHERE name = ? AND status != 'D' plus the order
     * clause, with "Morning" bound to the placeholder.
     */
    public HourPreference findOneWithColumn(DatabaseColumn column, Object value) {
        // Rows whose status is "D" (deleted) are excluded
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",sqlTableName,column.getSqlName(),getStatusColumn().getSqlName(),"D",getOrderByPart());
        // The value is bound through toString, so a null value throws NullPointerException before
        // any query runs; column and status names go into the SQL text itself.
        Cursor cursor = database.executeSelect(sql,new String[]{value.toString()});
        HourPreference returnValue=null;
        try {
            // Only the first row is read; the finally block closes the cursor on both the normal
            // and the exception path.
            if (cursor.moveToNext()) {
                returnValue=buildObjectFromNativeQueryCursor(cursor);
            }
            return returnValue;
        } finally {
            if (cursor!=null) cursor.close();
        }
    }

    /**
     * Same filter and binding as findOneWithColumn, but collects every row. An exception thrown
     * while reading rows is rethrown wrapped in RuntimeException, and the cursor is still closed.
     */
    public ArrayList<HourPreference> findWithColumn(DatabaseColumn column, Object value) {
        ArrayList<HourPreference> returnValue=new ArrayList();
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",sqlTableName,column.getSqlName(),getStatusColumn().getSqlName(),"D",getOrderByPart());
        Cursor cursor = database.executeSelect(sql,new String[]{value.toString()});
        try {
            while (cursor.moveToNext()) {
                returnValue.add(buildObjectFromNativeQueryCursor(cursor));
            }
            return returnValue;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor!=null) cursor.close();
        }
    }

    /**
     * Runs the caller's SQL as given, with no status filter and no parameters, so deleted rows
     * come back unless the SQL excludes them; a row without the primary key adds null to the list.
     */
    public ArrayList<HourPreference> findWithNativeSql(String sql) {

        ArrayList<HourPreference> returnValue=new ArrayList();
        Cursor cursor = database.executeSelect(sql);
        try {
            while (cursor.moveToNext()) {
                returnValue.add(buildObjectFromNativeQueryCursor(cursor));
            }
            return returnValue;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor!=null) cursor.close();
        }
    }

    /**
     * Fills a new list through the inherited fillArrayObjectsWithCriteria, so no match gives an
     * empty list, never null.
     */
    public ArrayList<HourPreference> findWithCriteria(Criteria criteria) {
        ArrayList<HourPreference> returnValue = new ArrayList<HourPreference>();
        fillArrayObjectsWithCriteria(criteria,returnValue);
        return returnValue;
    }

    /**
     * No rows are read here; the returned list is built from the criteria and this table.
     */
    public MDFCriteriaLazyArrayList<HourPreference> findWithCriteriaLazy(Criteria criteria) {
        return new MDFCriteriaLazyArrayList<HourPreference>(criteria,this);
    }

    /**
     * An empty Criteria on this table, passed to the same fill that findWithCriteria uses.
     */
    public ArrayList<HourPreference> findAll() {
        ArrayList<HourPreference> returnValue = new ArrayList<HourPreference>();
        Criteria c = new Criteria(this);
        fillArrayObjectsWithCriteria(c,returnValue);
        return returnValue;
    }

    /**
     * Loads every matching row and keeps only element 0; returns null when nothing matches.
     */
    public HourPreference findOneWithCriteria(Criteria criteria) {
        ArrayList<HourPreference> list = new ArrayList<HourPreference>();
        fillArrayObjectsWithCriteria(criteria,list);
        if (list.size()>0) {
            return list.get(0);
        } else {
            return null;
        }
    }
}
