/*
 * Describes the tournament_filter SQLite table to the mdf framework and reads its rows back as
 * TournamentFilter objects. The constructor sets the entity and SQL names, a label and a sync mode
 * of none. initColumns then builds the twelve column descriptors, registers each with addColumn,
 * gives five of them to the base class as its version, created, modified, deleted and status
 * columns, and adds sort_order as a sort column. The column-based finders build their own SQL,
 * skip rows whose status is 'D' and append the base class's order-by part. The criteria finders
 * hand the work to the base class's criteria machinery instead.
 */
package com.zenmeren.appclapphouse.model;

import android.database.Cursor;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.DatabaseColumnType;
import com.zenmeren.mdf.SortColumn;
import com.zenmeren.mdf.SqliteDatabaseColumnType;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

/**
 * Table mapping for TournamentFilter rows in the SQLite table "tournament_filter". The finders depend on the column
 * fields and statusColumn that initColumns sets, so initColumns must run before any query.
 */
public abstract class BaseTournamentFilterTable extends BaseTable {
    /**
     * These descriptors stay null until initColumns assigns them. The special-role fields set at
     * the end of initColumns point at these same instances.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnName;
    public DatabaseColumn columnIcon;
    public DatabaseColumn columnSortOrder;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;
    /**
     * Property names, each equal to the setPropertyName value used for its column in initColumns.
     */
    public static final String TOURNAMENTFILTER_PROPERTY_OID = "oid";
    public static final String TOURNAMENTFILTER_PROPERTY_NAME = "name";
    public static final String TOURNAMENTFILTER_PROPERTY_ICON = "icon";
    public static final String TOURNAMENTFILTER_PROPERTY_SORT_ORDER = "sort_order";
    public static final String TOURNAMENTFILTER_PROPERTY_STATUS = "status";
    public static final String TOURNAMENTFILTER_PROPERTY_USERALTA = "useralta";
    public static final String TOURNAMENTFILTER_PROPERTY_USERMOD = "usermod";
    public static final String TOURNAMENTFILTER_PROPERTY_USERBAJA = "userbaja";
    public static final String TOURNAMENTFILTER_PROPERTY_FECHAALTA = "fechaalta";
    public static final String TOURNAMENTFILTER_PROPERTY_FECHAMOD = "fechamod";
    public static final String TOURNAMENTFILTER_PROPERTY_FECHABAJA = "fechabaja";
    public static final String TOURNAMENTFILTER_PROPERTY_SIN_VERSION = "sin_version";
    /**
     * SQL column names, each equal to the setSqlName value in initColumns. Only the key has a SQL
     * name different from its property name: oid is stored as id.
     */
    public static final String TOURNAMENTFILTER_SQL_COLUMN_OID = "id";
    public static final String TOURNAMENTFILTER_SQL_COLUMN_NAME = "name";
    public static final String TOURNAMENTFILTER_SQL_COLUMN_ICON = "icon";
    public static final String TOURNAMENTFILTER_SQL_COLUMN_SORT_ORDER = "sort_order";
    public static final String TOURNAMENTFILTER_SQL_COLUMN_STATUS = "status";
    public static final String TOURNAMENTFILTER_SQL_COLUMN_USERALTA = "useralta";
    public static final String TOURNAMENTFILTER_SQL_COLUMN_USERMOD = "usermod";
    public static final String TOURNAMENTFILTER_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String TOURNAMENTFILTER_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String TOURNAMENTFILTER_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String TOURNAMENTFILTER_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String TOURNAMENTFILTER_SQL_COLUMN_SIN_VERSION = "sin_version";
    /**
     * Copied into sqlTableName by the constructor and used in the FROM clause of the column
     * finders. The entity name TournamentFilter on the next line goes into name instead.
     */
    public static final String TOURNAMENTFILTER_SQL_TABLE_NAME = "tournament_filter";
    public static final String TOURNAMENTFILTER_TABLE_NAME = "TournamentFilter";

    /**
     * No relationships are declared for this table, so the body is empty.
     */
    @Override // com.zenmeren.mdf.BaseTable
    public void initRelationships() {
    }

    /**
     * Sets only identity, label and sync settings; the columns are not built here but in
     * initColumns.
     */
    public BaseTournamentFilterTable() {
        this.name = TOURNAMENTFILTER_TABLE_NAME;
        this.sqlTableName = TOURNAMENTFILTER_SQL_TABLE_NAME;
        this.label = "Filtro de eventos";
        this.syncMode = TableSyncMode.TableSyncModeNone;
    }

    /**
     * Both cursor builders call this, so every object they return is a new TournamentFilter.
     */
    @Override // com.zenmeren.mdf.BaseTable
    public TournamentFilter createNewObject() {
        return new TournamentFilter();
    }

    @Override // com.zenmeren.mdf.BaseTable
    public void initColumns() {
        // Primary key: property oid maps to SQL column id, is non-nullable and autoincrementing.
        // It is the only column that calls setPk(true).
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
        // The remaining eleven columns follow the same nine setters, each with setPk(false),
        // setNullable(true) and setAutoincrement(false). They differ only in names, label and
        // types.
        this.columnName = new DatabaseColumn();
        this.columnName.setSqlName("name");
        this.columnName.setPropertyName("name");
        this.columnName.setLabel("Nombre");
        this.columnName.setDbType(DatabaseColumnType.Varchar);
        this.columnName.setDbTypeString("VARCHAR");
        this.columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnName.setPk(false);
        this.columnName.setNullable(true);
        this.columnName.setAutoincrement(false);
        addColumn(this.columnName);
        this.columnIcon = new DatabaseColumn();
        this.columnIcon.setSqlName("icon");
        this.columnIcon.setPropertyName("icon");
        this.columnIcon.setLabel("Icono");
        this.columnIcon.setDbType(DatabaseColumnType.Varchar);
        this.columnIcon.setDbTypeString("VARCHAR");
        this.columnIcon.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnIcon.setPk(false);
        this.columnIcon.setNullable(true);
        this.columnIcon.setAutoincrement(false);
        addColumn(this.columnIcon);
        this.columnSortOrder = new DatabaseColumn();
        this.columnSortOrder.setSqlName("sort_order");
        this.columnSortOrder.setPropertyName("sort_order");
        this.columnSortOrder.setLabel("Orden");
        this.columnSortOrder.setDbType(DatabaseColumnType.Integer);
        this.columnSortOrder.setDbTypeString("INTEGER");
        this.columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnSortOrder.setPk(false);
        this.columnSortOrder.setNullable(true);
        this.columnSortOrder.setAutoincrement(false);
        addColumn(this.columnSortOrder);
        // status is a Char column tagged STATUS, and it is assigned to statusColumn at the end of
        // this method.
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
        // The three user audit columns are typed PKInteger with SQLite Integer storage even though
        // setPk is false. The tags USER_ALTA, USER_MOD and USER_BAJA tell them apart.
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
        // The three date columns hold Long values stored as SQLite Integer, tagged CREATION_DATE,
        // MODIFICATION_DATE and DELETION_DATE.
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
        // The version column is a plain Integer tagged VERSION.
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
        // These role assignments reuse the descriptor instances created above. They must stay
        // after those are created, or they would capture null.
        this.versionColumn = this.columnSinVersion;
        this.createdAtColumn = this.columnFechaalta;
        this.modifiedAtColumn = this.columnFechamod;
        this.deletedAtColumn = this.columnFechabaja;
        this.statusColumn = this.columnStatus;
        // sort_order is registered as the table's sort column.
        this.sortColumns.add(new SortColumn(this.columnSortOrder, true));
    }

    @Override // com.zenmeren.mdf.BaseTable
    public TournamentFilter buildObjectFromNativeQueryCursor(Cursor cursor) {
        // When the base check rejects the cursor row, this returns null rather than throwing, so
        // callers that collect rows can receive null entries.
        if (cursorHasPrimaryKeyAndAlias(cursor)) {
            TournamentFilter newObject = createNewObject();
            fillObjectWithNativeQueryCursor(newObject, cursor);
            return newObject;
        }
        return null;
    }

    @Override // com.zenmeren.mdf.BaseTable
    public TournamentFilter buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        // The alias is passed through to both the check and the fill. A rejected row gives null,
        // as in the method above.
        if (cursorHasPrimaryKeyAndAlias(cursor, alias)) {
            TournamentFilter newObject = createNewObject();
            fillObjectWithNativeQueryCursor(newObject, cursor, alias);
            return newObject;
        }
        return null;
    }

    /**
     * Returns the first non-deleted matching row in the table's order, or null.
     */
    public TournamentFilter findOneWithColumn(DatabaseColumn databaseColumn, Object value) {
        // Example: findOneWithColumn(columnName, "Golf") runs SELECT * FROM tournament_filter
        // WHERE name = ? AND (status column) != 'D', then the order-by part, binding "Golf". The
        // value is bound through toString, so a null value throws NullPointerException. Rows whose
        // status is SQL NULL fail the != test in SQLite and are not returned.
        Cursor cursor = this.database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, databaseColumn.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[]{value.toString()});
        try {
            // Only the first row in the query's order is built; later rows are ignored. Unlike
            // findWithColumn, read errors propagate without being wrapped.
            if (cursor.moveToNext()) {
                return buildObjectFromNativeQueryCursor(cursor);
            }
            return null;
        } finally {
            // The finally block closes the cursor on every exit, including the early return inside
            // the try.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public ArrayList<TournamentFilter> findWithColumn(DatabaseColumn databaseColumn, Object value) {
        ArrayList<TournamentFilter> arrayList = new ArrayList<>();
        // Same query as findOneWithColumn, but every matching row is built, in cursor order.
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
     * Runs the caller's SQL unchanged, with no status filter and no order-by part added. Each row
     * goes through buildObjectFromNativeQueryCursor, so rejected rows become null entries.
     */
    public ArrayList<TournamentFilter> findWithNativeSql(String sql) {
        ArrayList<TournamentFilter> arrayList = new ArrayList<>();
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
     * All filtering and loading is done by the base class's fillArrayObjectsWithCriteria.
     */
    public ArrayList<TournamentFilter> findWithCriteria(Criteria criteria) {
        ArrayList<TournamentFilter> arrayList = new ArrayList<>();
        fillArrayObjectsWithCriteria(criteria, arrayList);
        return arrayList;
    }

    /**
     * No fill call is made here. The returned list is constructed from the criteria and this
     * table.
     */
    public MDFCriteriaLazyArrayList<TournamentFilter> findWithCriteriaLazy(Criteria criteria) {
        return new MDFCriteriaLazyArrayList<>(criteria, this);
    }

    public ArrayList<TournamentFilter> findAll() {
        ArrayList<TournamentFilter> arrayList = new ArrayList<>();
        // Uses a new Criteria on this table, with no conditions added here.
        fillArrayObjectsWithCriteria(new Criteria(this), arrayList);
        return arrayList;
    }

    public TournamentFilter findOneWithCriteria(Criteria criteria) {
        // Every match is loaded before the first is taken, so a broad criteria still costs a full
        // fill. An empty result returns null.
        ArrayList arrayList = new ArrayList();
        fillArrayObjectsWithCriteria(criteria, arrayList);
        if (arrayList.size() > 0) {
            return (TournamentFilter) arrayList.get(0);
        }
        return null;
    }
}
