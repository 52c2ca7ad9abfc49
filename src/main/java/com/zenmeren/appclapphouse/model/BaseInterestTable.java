/*
 * Maps the SQLite table "interest" to Interest objects: it describes each column and runs the
 * queries that turn rows into objects. The constructor sets only the table-level names, label and
 * sync mode. initColumns then builds every DatabaseColumn, registers it with addColumn and gives
 * the status, version and date columns their roles in the base table. The column finders build SQL
 * that skips rows whose status is 'D' and map each cursor row through
 * buildObjectFromNativeQueryCursor. The criteria finders delegate to fillArrayObjectsWithCriteria.
 * Every column field stays null until initColumns has run, so code that reads those fields depends
 * on that call having happened first.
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
 * Abstract table definition whose factory and builders are typed to Interest, so concrete
 * subclasses inherit Interest-returning finders.
 */
public abstract class BaseInterestTable extends BaseTable {
     
    //PROPERTIES
    public static final String INTEREST_PROPERTY_OID = "oid";
    public static final String INTEREST_PROPERTY_NAME = "name";
    public static final String INTEREST_PROPERTY_INTEREST_STATE = "interest_state";
    public static final String INTEREST_PROPERTY_STATUS = "status";
    public static final String INTEREST_PROPERTY_USERALTA = "useralta";
    public static final String INTEREST_PROPERTY_USERMOD = "usermod";
    public static final String INTEREST_PROPERTY_USERBAJA = "userbaja";
    public static final String INTEREST_PROPERTY_FECHAALTA = "fechaalta";
    public static final String INTEREST_PROPERTY_FECHAMOD = "fechamod";
    public static final String INTEREST_PROPERTY_FECHABAJA = "fechabaja";
    public static final String INTEREST_PROPERTY_SIN_VERSION = "sin_version";

    //TABLE NAME
    public static final String INTEREST_TABLE_NAME = "Interest";
    public static final String INTEREST_SQL_TABLE_NAME = "interest";

    //COLUMNS SQL NAME
    public static final String INTEREST_SQL_COLUMN_OID = "id";
    public static final String INTEREST_SQL_COLUMN_NAME = "name";
    public static final String INTEREST_SQL_COLUMN_INTEREST_STATE = "interest_state";
    public static final String INTEREST_SQL_COLUMN_STATUS = "status";
    public static final String INTEREST_SQL_COLUMN_USERALTA = "useralta";
    public static final String INTEREST_SQL_COLUMN_USERMOD = "usermod";
    public static final String INTEREST_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String INTEREST_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String INTEREST_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String INTEREST_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String INTEREST_SQL_COLUMN_SIN_VERSION = "sin_version";

    //COLUMN DEFINITION
    public DatabaseColumn columnOid;
    /**
     * Every column field below is null until initColumns assigns it, and after that it is the same
     * instance that was passed to addColumn.
     */
    public DatabaseColumn columnName;
    public DatabaseColumn columnInterestState;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;

    /**
     * Only the table-level metadata is set here. The columns are created later, when initColumns
     * runs.
     */
    public BaseInterestTable() {
        this.name = INTEREST_TABLE_NAME;
        this.sqlTableName = INTEREST_SQL_TABLE_NAME;
        this.label = "Interés";
        // Sync mode None is the only table-level sync setting made for this table.
        this.syncMode = TableSyncMode.TableSyncModeNone;
    }

    /**
     * Left empty because this table declares no relationships to other tables.
     */
    @Override
    public void initRelationships() {

    }

    /**
     * Factory used by both cursor builders below, so each mapped row becomes a fresh Interest.
     */
    @Override
    public Interest createNewObject() {
        return new Interest();
    }

    @Override
    public void initColumns() {
        // The primary key is the only column marked as pk, autoincrement and not nullable; every
        // other column below is nullable.
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(INTEREST_SQL_COLUMN_OID);
        columnOid.setPropertyName(INTEREST_PROPERTY_OID);
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        this.addColumn(this.columnOid);

        // Free-text columns: the name and the interest state are both nullable VARCHARs.
        columnName = new DatabaseColumn();
        columnName.setSqlName(INTEREST_SQL_COLUMN_NAME);
        columnName.setPropertyName(INTEREST_PROPERTY_NAME);
        columnName.setLabel("Nombre");
        columnName.setDbType(DatabaseColumnType.Varchar);
        columnName.setDbTypeString("VARCHAR");
        columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnName.setPk(false);
        columnName.setAutoincrement(false);
        columnName.setNullable(true);
        columnName.setAutoincrement(false);
        this.addColumn(this.columnName);

        columnInterestState = new DatabaseColumn();
        columnInterestState.setSqlName(INTEREST_SQL_COLUMN_INTEREST_STATE);
        columnInterestState.setPropertyName(INTEREST_PROPERTY_INTEREST_STATE);
        columnInterestState.setLabel("Estado");
        columnInterestState.setDbType(DatabaseColumnType.Varchar);
        columnInterestState.setDbTypeString("VARCHAR");
        columnInterestState.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnInterestState.setPk(false);
        columnInterestState.setAutoincrement(false);
        columnInterestState.setNullable(true);
        columnInterestState.setAutoincrement(false);
        this.addColumn(this.columnInterestState);

        // Char column with type string "STATUS". It is assigned to statusColumn at the end of
        // initColumns, and the column finders compare it with 'D'.
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(INTEREST_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(INTEREST_PROPERTY_STATUS);
        columnStatus.setLabel("Estado registro");
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        this.addColumn(this.columnStatus);

        // The user audit columns are stored as SQLite integers but typed PKInteger. They are plain
        // nullable columns, not primary keys.
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(INTEREST_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(INTEREST_PROPERTY_USERALTA);
        columnUseralta.setLabel("Usuario alta");
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        this.addColumn(this.columnUseralta);

        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(INTEREST_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(INTEREST_PROPERTY_USERMOD);
        columnUsermod.setLabel("Usuario modificación");
        columnUsermod.setDbType(DatabaseColumnType.PKInteger);
        columnUsermod.setDbTypeString("USER_MOD");
        columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUsermod.setPk(false);
        columnUsermod.setAutoincrement(false);
        columnUsermod.setNullable(true);
        columnUsermod.setAutoincrement(false);
        this.addColumn(this.columnUsermod);

        columnUserbaja = new DatabaseColumn();
        columnUserbaja.setSqlName(INTEREST_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(INTEREST_PROPERTY_USERBAJA);
        columnUserbaja.setLabel("Usuario baja");
        columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        columnUserbaja.setDbTypeString("USER_BAJA");
        columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUserbaja.setPk(false);
        columnUserbaja.setAutoincrement(false);
        columnUserbaja.setNullable(true);
        columnUserbaja.setAutoincrement(false);
        this.addColumn(this.columnUserbaja);

        // The date columns are typed Long and stored in SQLite INTEGER columns.
        columnFechaalta = new DatabaseColumn();
        columnFechaalta.setSqlName(INTEREST_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(INTEREST_PROPERTY_FECHAALTA);
        columnFechaalta.setLabel("Fecha alta");
        columnFechaalta.setDbType(DatabaseColumnType.Long);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
        columnFechaalta.setAutoincrement(false);
        this.addColumn(this.columnFechaalta);

        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName(INTEREST_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(INTEREST_PROPERTY_FECHAMOD);
        columnFechamod.setLabel("Fecha modificación");
        columnFechamod.setDbType(DatabaseColumnType.Long);
        columnFechamod.setDbTypeString("MODIFICATION_DATE");
        columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechamod.setPk(false);
        columnFechamod.setAutoincrement(false);
        columnFechamod.setNullable(true);
        columnFechamod.setAutoincrement(false);
        this.addColumn(this.columnFechamod);

        columnFechabaja = new DatabaseColumn();
        columnFechabaja.setSqlName(INTEREST_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(INTEREST_PROPERTY_FECHABAJA);
        columnFechabaja.setLabel("Fecha baja");
        columnFechabaja.setDbType(DatabaseColumnType.Long);
        columnFechabaja.setDbTypeString("DELETION_DATE");
        columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechabaja.setPk(false);
        columnFechabaja.setAutoincrement(false);
        columnFechabaja.setNullable(true);
        columnFechabaja.setAutoincrement(false);
        this.addColumn(this.columnFechabaja);

        // Integer version column, assigned as versionColumn below.
        columnSinVersion = new DatabaseColumn();
        columnSinVersion.setSqlName(INTEREST_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(INTEREST_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Versión registro");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        this.addColumn(this.columnSinVersion);

        // Gives the audit columns their special roles in the base table. This must run after the
        // columns exist, or those roles would point to null.
        this.versionColumn = columnSinVersion;
        this.createdAtColumn = columnFechaalta;
        this.modifiedAtColumn = columnFechamod;
        this.deletedAtColumn = columnFechabaja;
        this.statusColumn = columnStatus;
    }

    @Override
    public Interest buildObjectFromNativeQueryCursor(Cursor cursor) {
        // A cursor row that fails this check yields null. Both list finders add that null to their
        // results as it is.
        if (!cursorHasPrimaryKeyAndAlias(cursor)) return null;
        Interest obj = createNewObject();
        fillObjectWithNativeQueryCursor(obj, cursor);
        return obj;
    }

    @Override
    public Interest buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        // Same as the method above, but the primary key check and the column lookup both use the
        // given alias.
        if (!cursorHasPrimaryKeyAndAlias(cursor, alias)) return null;
        Interest obj = createNewObject();
        fillObjectWithNativeQueryCursor(obj, cursor, alias);
        return obj;
    }

    /* FIND WITH COLUMN */

    // Records whose status is "D" are excluded from the results
    public Interest findOneWithColumn(DatabaseColumn column, Object value) {
        Interest result = null;
        // For column columnName, this builds "SELECT * FROM interest WHERE name = ? AND status !=
        // 'D' " followed by the order-by part. Under SQL rules, a NULL status makes the comparison
        // NULL, so those rows are left out as well.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", getOrderByPart());
        // The value is bound as its toString() text, not built into the SQL string.
        Cursor c = database.executeSelect(sql, new String[] { value.toString() });
        try {
            // Only the first row is read, so the order from getOrderByPart decides which match is
            // returned. With no row, the result is null.
            if (c.moveToNext()) {
                result = buildObjectFromNativeQueryCursor(c);
            }
        } finally {
            // The cursor is closed in finally, even when mapping the row throws.
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Uses the same query as findOneWithColumn but collects every row. An empty result gives an
     * empty list, not null.
     */
    public ArrayList<Interest> findWithColumn(DatabaseColumn column, Object value) {
        ArrayList<Interest> results = new ArrayList<Interest>();
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", getOrderByPart());
        Cursor c = database.executeSelect(sql, new String[] { value.toString() });
        try {
            while (c.moveToNext()) {
                results.add(buildObjectFromNativeQueryCursor(c));
            }
        } catch (Exception e) {
            // Any failure while mapping rows is rethrown unchecked, with the original exception as
            // its cause.
            throw new RuntimeException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
            return results;
    }


    /* FIND WITH NATIVE SQL */
    public ArrayList<Interest> findWithNativeSql(String sql) {
        ArrayList<Interest> results = new ArrayList<Interest>();
        // The SQL runs as given. The status 'D' filter used by the column finders is not added
        // here.
        Cursor c = database.executeSelect(sql);

        try {
            while (c.moveToNext()) {
                results.add(buildObjectFromNativeQueryCursor(c));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return results;
    }

    /* FIND WITH CRITERIA */

    public ArrayList<Interest> findWithCriteria(Criteria criteria) {
        ArrayList<Interest> results = new ArrayList<Interest>();
        // The criteria decide the filtering and order; this method only supplies the list to fill.
        fillArrayObjectsWithCriteria(criteria, results);
        return results;
    }

    public MDFCriteriaLazyArrayList<Interest> findWithCriteriaLazy(Criteria criteria) {
        // The criteria and this table are passed to MDFCriteriaLazyArrayList, and no list is
        // filled in this method.
        return new MDFCriteriaLazyArrayList<Interest>(criteria, this);
    }

    public ArrayList<Interest> findAll() {
        ArrayList<Interest> results = new ArrayList<Interest>();
        // A Criteria built from this table alone, with no conditions added, is what makes this
        // return all rows.
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria, results);
        return results;
    }

    public Interest findOneWithCriteria(Criteria criteria) {
        Interest result = null;

        ArrayList<Interest> results = new ArrayList<Interest>();
        // The full result is loaded and only the first element is kept. When nothing matches,
        // result is still null.
        fillArrayObjectsWithCriteria(criteria, results);

        if (results.size()>0)
            return results.get(0);

        return result;
    }
}
