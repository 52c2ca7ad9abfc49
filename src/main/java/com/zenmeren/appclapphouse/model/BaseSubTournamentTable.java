/*
 * Describes the SQLite table behind SubTournament objects for the mdf mapping layer, and reads its
 * rows back as objects. The constructor sets the table names, label, schema version 4 and sync
 * mode. initColumns then builds thirteen column descriptors and marks which ones hold the version,
 * the dates and the status. initRelationships links those columns to the classification, schedule
 * and tournament tables. The find methods either run their own SELECT through
 * database.executeSelect and turn each cursor row into a SubTournament with
 * buildObjectFromNativeQueryCursor, or pass a Criteria to the inherited
 * fillArrayObjectsWithCriteria.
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

/**
 * Abstract, so it is used only through a subclass; the relationships below refer to this table as
 * SubTournamentTable.getCurrent().
 */
public abstract class BaseSubTournamentTable extends BaseTable {
    @Override
    public SubTournament createNewObject() {
        // Each call returns a new, empty SubTournament, which the build methods then fill from a
        // cursor.
        return new SubTournament();
    }

    /**
     * Property and SQL column names
     */
    public static final String SUBTOURNAMENT_PROPERTY_OID = "oid";
    /**
     * This is the only pair whose property name differs from its SQL name: the object property is
     * oid but the SQLite column is id, so SQL text must use this constant and not the property
     * one.
     */
    public static final String SUBTOURNAMENT_SQL_COLUMN_OID = "id";
    public static final String SUBTOURNAMENT_PROPERTY_TOURNAMENT_ID = "tournament_id";
    public static final String SUBTOURNAMENT_SQL_COLUMN_TOURNAMENT_ID = "tournament_id";
    public static final String SUBTOURNAMENT_PROPERTY_DESCRIPTION_DATA = "description_data";
    public static final String SUBTOURNAMENT_SQL_COLUMN_DESCRIPTION_DATA = "description_data";
    public static final String SUBTOURNAMENT_PROPERTY_ME = "me";
    public static final String SUBTOURNAMENT_SQL_COLUMN_ME = "me";
    public static final String SUBTOURNAMENT_PROPERTY_IS_AGGREGATED = "is_aggregated";
    public static final String SUBTOURNAMENT_SQL_COLUMN_IS_AGGREGATED = "is_aggregated";
    public static final String SUBTOURNAMENT_PROPERTY_STATUS = "status";
    public static final String SUBTOURNAMENT_SQL_COLUMN_STATUS = "status";
    public static final String SUBTOURNAMENT_PROPERTY_USERALTA = "useralta";
    public static final String SUBTOURNAMENT_SQL_COLUMN_USERALTA = "useralta";
    public static final String SUBTOURNAMENT_PROPERTY_USERMOD = "usermod";
    public static final String SUBTOURNAMENT_SQL_COLUMN_USERMOD = "usermod";
    public static final String SUBTOURNAMENT_PROPERTY_USERBAJA = "userbaja";
    public static final String SUBTOURNAMENT_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String SUBTOURNAMENT_PROPERTY_FECHAALTA = "fechaalta";
    public static final String SUBTOURNAMENT_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String SUBTOURNAMENT_PROPERTY_FECHAMOD = "fechamod";
    public static final String SUBTOURNAMENT_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String SUBTOURNAMENT_PROPERTY_FECHABAJA = "fechabaja";
    public static final String SUBTOURNAMENT_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String SUBTOURNAMENT_PROPERTY_SIN_VERSION = "sin_version";
    public static final String SUBTOURNAMENT_SQL_COLUMN_SIN_VERSION = "sin_version";


    /**
     * Relationship names
     */
    public static final String SUBTOURNAMENT_SUB_TOURNAMENT_CLASSIFICATIONS_RELATIONSHIP_NAME = "sub_tournament_classifications";
    /**
     * These names are passed to setName in initRelationships, and both one-to-many names pair with
     * the inverse name sub_tournament on the child side.
     */
    public static final String SUBTOURNAMENT_SUB_TOURNAMENT_SCHEDULES_RELATIONSHIP_NAME = "sub_tournament_schedules";
    public static final String SUBTOURNAMENT_TOURNAMENT_RELATIONSHIP_NAME = "tournament";



    /**
     * Set as sqlTableName, which the column-based find methods place straight into their SELECT
     * text. SUBTOURNAMENT_TABLE_NAME below becomes the logical name instead.
     */
    public static final String SUBTOURNAMENT_SQL_TABLE_NAME = "sub_tournament";
    public static final String SUBTOURNAMENT_TABLE_NAME = "SubTournament";



    /**
     * The three relationship fields stay null until initRelationships runs, and their getters
     * return whatever is stored at the time of the call.
     */
    protected TableRelationship sub_tournament_classificationsRelationship;

    protected TableRelationship sub_tournament_schedulesRelationship;

    protected TableRelationship tournamentRelationship;


    /**
     * Columns
     */
    public DatabaseColumn columnOid;

    /**
     * Serves as the foreign key column of tournamentRelationship, which points at the tournament
     * table's columnOid.
     */
    public DatabaseColumn columnTournamentId;

    public DatabaseColumn columnDescriptionData;

    public DatabaseColumn columnMe;

    public DatabaseColumn columnIsAggregated;

    /**
     * Set as statusColumn at the end of initColumns, and the column-based find methods exclude
     * rows whose status is 'D'.
     */
    public DatabaseColumn columnStatus;

    public DatabaseColumn columnUseralta;

    public DatabaseColumn columnUsermod;

    public DatabaseColumn columnUserbaja;

    public DatabaseColumn columnFechaalta;

    public DatabaseColumn columnFechamod;

    public DatabaseColumn columnFechabaja;

    /**
     * Set as versionColumn. columnFechaalta, columnFechamod and columnFechabaja above become the
     * created, modified and deleted date columns.
     */
    public DatabaseColumn columnSinVersion;

    public BaseSubTournamentTable() {
        // Version 4 matches the schema version set on columnIsAggregated, the only column that
        // sets its own version.
        this.setDatabaseSchemaVersion(4L);
        // Only table-level settings are made here. Columns and relationships are not built by the
        // constructor but by initColumns and initRelationships.
        this.name = SUBTOURNAMENT_TABLE_NAME;
        this.sqlTableName = SUBTOURNAMENT_SQL_TABLE_NAME;
        this.label = "Subtorneo";
        this.syncMode = TableSyncMode.TableSyncModeNone;
    }

    @Override
    public void initRelationships() {
        // columnOid and columnTournamentId are assigned only in initColumns, so that method must
        // run before this one or null columns are added. The cast of database to
        // BaseAppClappHouseDatabase throws ClassCastException when the table belongs to a
        // different database type.
        sub_tournament_classificationsRelationship = new TableRelationship();
        // One sub-tournament to many classifications: this table is the primary key side, and the
        // classification table's columnSubTournamentId holds the reference back.
        sub_tournament_classificationsRelationship.setForeignKeyTable(TournamentClassificationTable.getCurrent());
        sub_tournament_classificationsRelationship.setPrimaryKeyTable(SubTournamentTable.getCurrent());
        sub_tournament_classificationsRelationship.setName(SUBTOURNAMENT_SUB_TOURNAMENT_CLASSIFICATIONS_RELATIONSHIP_NAME);
        sub_tournament_classificationsRelationship.setInverseName("sub_tournament");
        sub_tournament_classificationsRelationship.setType(TableRelationshipType.OneToMany);
        // The cascade type is hard delete on all three relationships, including the many-to-one
        // link to the tournament.
        sub_tournament_classificationsRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        sub_tournament_classificationsRelationship.addPrimaryKeyColumn(columnOid);
        sub_tournament_classificationsRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase) database).tournamentClassificationTable.columnSubTournamentId);
        addRelationship(sub_tournament_classificationsRelationship);

        sub_tournament_schedulesRelationship = new TableRelationship();
        // Same shape as the classification link: this table is the primary key side, and the
        // schedule table's columnSubTournamentId refers back to columnOid.
        sub_tournament_schedulesRelationship.setForeignKeyTable(TournamentScheduleTable.getCurrent());
        sub_tournament_schedulesRelationship.setPrimaryKeyTable(SubTournamentTable.getCurrent());
        sub_tournament_schedulesRelationship.setName(SUBTOURNAMENT_SUB_TOURNAMENT_SCHEDULES_RELATIONSHIP_NAME);
        sub_tournament_schedulesRelationship.setInverseName("sub_tournament");
        sub_tournament_schedulesRelationship.setType(TableRelationshipType.OneToMany);
        sub_tournament_schedulesRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        sub_tournament_schedulesRelationship.addPrimaryKeyColumn(columnOid);
        sub_tournament_schedulesRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase) database).tournamentScheduleTable.columnSubTournamentId);
        addRelationship(sub_tournament_schedulesRelationship);

        tournamentRelationship = new TableRelationship();
        // The direction is reversed here: this table is the foreign key side, its
        // columnTournamentId refers to the tournament table's columnOid, and the inverse name
        // equals the relationship name.
        tournamentRelationship.setForeignKeyTable(SubTournamentTable.getCurrent());
        tournamentRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
        tournamentRelationship.setName(SUBTOURNAMENT_TOURNAMENT_RELATIONSHIP_NAME);
        tournamentRelationship.setInverseName("tournament");
        tournamentRelationship.setType(TableRelationshipType.ManyToOne);
        tournamentRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        tournamentRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase) database).tournamentTable.columnOid);
        tournamentRelationship.addForeignKeyColumn(columnTournamentId);
        addRelationship(tournamentRelationship);

    }

    public TableRelationship getSubTournamentClassificationsRelationship() {
        return sub_tournament_classificationsRelationship;
    }

    public TableRelationship getSubTournamentSchedulesRelationship() {
        return sub_tournament_schedulesRelationship;
    }

    public TableRelationship getTournamentRelationship() {
        return tournamentRelationship;
    }

    @Override
    public void initColumns() {
        /**
         * 'Oid' column definition. The main identifier of the object
         */
        columnOid = new DatabaseColumn();
        // Each column is built, then passed to addColumn in this order. Oid comes first as the
        // autoincrement integer primary key and is the only column here set as non-nullable.
        columnOid.setSqlName(SUBTOURNAMENT_SQL_COLUMN_OID);
        columnOid.setPropertyName(SUBTOURNAMENT_PROPERTY_OID);
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        addColumn(columnOid);

        /**
         * 'TournamentId' column definition.
         */
        columnTournamentId = new DatabaseColumn();
        columnTournamentId.setSqlName(SUBTOURNAMENT_SQL_COLUMN_TOURNAMENT_ID);
        columnTournamentId.setPropertyName(SUBTOURNAMENT_PROPERTY_TOURNAMENT_ID);
        columnTournamentId.setLabel("Id torneo");
        // Typed PKInteger like the primary key but with setPk(false) and no autoincrement, so it
        // stores another table's id instead of identifying this row.
        columnTournamentId.setDbType(DatabaseColumnType.PKInteger);
        columnTournamentId.setDbTypeString("PKINT");
        columnTournamentId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnTournamentId.setPk(false);
        columnTournamentId.setAutoincrement(false);
        columnTournamentId.setNullable(true);
        columnTournamentId.setAutoincrement(false);
        addColumn(columnTournamentId);

        /**
         * 'DescriptionData' column definition.
         */
        columnDescriptionData = new DatabaseColumn();
        columnDescriptionData.setSqlName(SUBTOURNAMENT_SQL_COLUMN_DESCRIPTION_DATA);
        columnDescriptionData.setPropertyName(SUBTOURNAMENT_PROPERTY_DESCRIPTION_DATA);
        columnDescriptionData.setLabel("Descripción");
        columnDescriptionData.setDbType(DatabaseColumnType.Varchar);
        columnDescriptionData.setDbTypeString("VARCHAR");
        columnDescriptionData.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnDescriptionData.setPk(false);
        columnDescriptionData.setAutoincrement(false);
        columnDescriptionData.setNullable(true);
        columnDescriptionData.setAutoincrement(false);
        addColumn(columnDescriptionData);

        /**
         * 'Me' column definition.
         */
        columnMe = new DatabaseColumn();
        columnMe.setSqlName(SUBTOURNAMENT_SQL_COLUMN_ME);
        columnMe.setPropertyName(SUBTOURNAMENT_PROPERTY_ME);
        columnMe.setLabel("Registro usuario");
        // Me and IsAggregated are booleans held in SQLite Bool columns, and both accept null.
        columnMe.setDbType(DatabaseColumnType.Boolean);
        columnMe.setDbTypeString("BOOLEAN");
        columnMe.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnMe.setPk(false);
        columnMe.setAutoincrement(false);
        columnMe.setNullable(true);
        columnMe.setAutoincrement(false);
        addColumn(columnMe);

        /**
         * 'IsAggregated' column definition.
         */
        columnIsAggregated = new DatabaseColumn();
        // The only column given its own schema version. The value 4 equals the table's version set
        // in the constructor.
        columnIsAggregated.setDatabaseSchemaVersion(4L);
        columnIsAggregated.setSqlName(SUBTOURNAMENT_SQL_COLUMN_IS_AGGREGATED);
        columnIsAggregated.setPropertyName(SUBTOURNAMENT_PROPERTY_IS_AGGREGATED);
        columnIsAggregated.setLabel("Agregada");
        columnIsAggregated.setDbType(DatabaseColumnType.Boolean);
        columnIsAggregated.setDbTypeString("BOOLEAN");
        columnIsAggregated.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnIsAggregated.setPk(false);
        columnIsAggregated.setAutoincrement(false);
        columnIsAggregated.setNullable(true);
        columnIsAggregated.setAutoincrement(false);
        addColumn(columnIsAggregated);

        /**
         * 'Status' column definition.
         */
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(SUBTOURNAMENT_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(SUBTOURNAMENT_PROPERTY_STATUS);
        columnStatus.setLabel("Estado registro");
        columnStatus.setDbType(DatabaseColumnType.Char);
        // The type string is STATUS rather than CHAR, while the SQLite type stays Char.
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);

        /**
         * 'Useralta' column definition.
         */
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(SUBTOURNAMENT_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(SUBTOURNAMENT_PROPERTY_USERALTA);
        columnUseralta.setLabel("Usuario alta");
        // The three user columns reuse the PKInteger type with the type strings USER_ALTA,
        // USER_MOD and USER_BAJA, and none of them is a key.
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        addColumn(columnUseralta);

        /**
         * 'Usermod' column definition.
         */
        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(SUBTOURNAMENT_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(SUBTOURNAMENT_PROPERTY_USERMOD);
        columnUsermod.setLabel("Usuario modificación");
        columnUsermod.setDbType(DatabaseColumnType.PKInteger);
        columnUsermod.setDbTypeString("USER_MOD");
        columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUsermod.setPk(false);
        columnUsermod.setAutoincrement(false);
        columnUsermod.setNullable(true);
        columnUsermod.setAutoincrement(false);
        addColumn(columnUsermod);

        /**
         * 'Userbaja' column definition.
         */
        columnUserbaja = new DatabaseColumn();
        columnUserbaja.setSqlName(SUBTOURNAMENT_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(SUBTOURNAMENT_PROPERTY_USERBAJA);
        columnUserbaja.setLabel("Usuario baja");
        columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        columnUserbaja.setDbTypeString("USER_BAJA");
        columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUserbaja.setPk(false);
        columnUserbaja.setAutoincrement(false);
        columnUserbaja.setNullable(true);
        columnUserbaja.setAutoincrement(false);
        addColumn(columnUserbaja);

        /**
         * 'Fechaalta' column definition. Used as the creation date column.
         */
        columnFechaalta = new DatabaseColumn();
        columnFechaalta.setSqlName(SUBTOURNAMENT_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(SUBTOURNAMENT_PROPERTY_FECHAALTA);
        columnFechaalta.setLabel("Fecha alta");
        // The three date columns are Long values stored as SQLite INTEGER. Their type strings
        // CREATION_DATE, MODIFICATION_DATE and DELETION_DATE match the roles assigned at the end
        // of this method.
        columnFechaalta.setDbType(DatabaseColumnType.Long);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
        columnFechaalta.setAutoincrement(false);
        addColumn(columnFechaalta);

        /**
         * 'Fechamod' column definition. Used as the modification date column.
         */
        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName(SUBTOURNAMENT_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(SUBTOURNAMENT_PROPERTY_FECHAMOD);
        columnFechamod.setLabel("Fecha modificación");
        columnFechamod.setDbType(DatabaseColumnType.Long);
        columnFechamod.setDbTypeString("MODIFICATION_DATE");
        columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechamod.setPk(false);
        columnFechamod.setAutoincrement(false);
        columnFechamod.setNullable(true);
        columnFechamod.setAutoincrement(false);
        addColumn(columnFechamod);

        /**
         * 'Fechabaja' column definition. Used as the deletion date column.
         */
        columnFechabaja = new DatabaseColumn();
        columnFechabaja.setSqlName(SUBTOURNAMENT_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(SUBTOURNAMENT_PROPERTY_FECHABAJA);
        columnFechabaja.setLabel("Fecha baja");
        columnFechabaja.setDbType(DatabaseColumnType.Long);
        columnFechabaja.setDbTypeString("DELETION_DATE");
        columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechabaja.setPk(false);
        columnFechabaja.setAutoincrement(false);
        columnFechabaja.setNullable(true);
        columnFechabaja.setAutoincrement(false);
        addColumn(columnFechabaja);

        /**
         * 'Sin_version' column definition. Used as the record version column.
         */
        columnSinVersion = new DatabaseColumn();
        columnSinVersion.setSqlName(SUBTOURNAMENT_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(SUBTOURNAMENT_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Versión registro");
        // The version column is a plain Integer with type string VERSION, and it becomes
        // versionColumn below.
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);

        // These assignments must come after the addColumn calls, because each one refers to a
        // column object created earlier in this method. The find methods take their status column
        // from getStatusColumn().
        versionColumn = columnSinVersion;
        createdAtColumn = columnFechaalta;
        modifiedAtColumn = columnFechamod;
        deletedAtColumn = columnFechabaja;
        statusColumn = columnStatus;
    }

    @Override
    public SubTournament buildObjectFromNativeQueryCursor(Cursor cursor) {
        // Returns null rather than an empty object when the cursor row lacks the primary key, so
        // callers that add every result to a list can end up with null elements.
        if (cursorHasPrimaryKeyAndAlias(cursor)) {
            SubTournament object = createNewObject();
            fillObjectWithNativeQueryCursor(object, cursor);
            return object;
        } else {
            return null;
        }
    }

    @Override
    public SubTournament buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        // Same as above, but both the primary key check and the filling of the object use the
        // given alias.
        if (cursorHasPrimaryKeyAndAlias(cursor, alias)) {
            SubTournament object = createNewObject();
            fillObjectWithNativeQueryCursor(object, cursor, alias);
            return object;
        } else {
            return null;
        }

    }

     /**
     * Find methods
     */ 
    
    public SubTournament findOneWithColumn(DatabaseColumn column, Object value) {
        // Only the first matching row is returned, and getOrderByPart decides which one that is.
        // Rows whose status is 'D' are left out. Rows whose status is NULL are left out too,
        // because NULL != 'D' is not true in SQL. The value is bound as value.toString(), so a
        // null value throws NullPointerException before the query runs. This method has no
        // catch, so query errors reach the caller.
        Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[]{value.toString()});
        // The try is entered only after executeSelect returns, so the finally closes the cursor
        // both on the early return and when building the object throws.
        try {
            // The loop body runs at most once: the first row is built and returned at once. With
            // no rows, control falls through to return null.
            while (cursor.moveToNext()) {
                SubTournament object = buildObjectFromNativeQueryCursor(cursor);
                return object;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Example: with columnTournamentId and value 7, and a status column named status, the query is
     * SELECT * FROM sub_tournament WHERE tournament_id = ? AND status != 'D' followed by
     * getOrderByPart(), with "7" bound to the placeholder.
     */
    public ArrayList<SubTournament> findWithColumn(DatabaseColumn column, Object value) {
        ArrayList<SubTournament> results = new ArrayList<SubTournament>();
        // Same filter as findOneWithColumn, excluding status 'D' and NULL status. An exception
        // while reading rows is rethrown. An empty list means nothing matched. A row without a
        // primary key adds a null element rather than being skipped.
        Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[]{value.toString()});
        try {
            while (cursor.moveToNext()) {
                SubTournament object = buildObjectFromNativeQueryCursor(cursor);
                results.add(object);
            }
        } catch (Exception e) {
            // Wrapping in RuntimeException lets both checked and unchecked errors leave without a
            // throws clause, and the original is kept as the cause. The finally closes the cursor
            // before it reaches the caller.
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

    public ArrayList<SubTournament> findWithNativeSql(String sql) {
        ArrayList<SubTournament> results = new ArrayList<SubTournament>();
        // The SQL runs exactly as given, with no status filter and no parameters. Each row must
        // carry the primary key for buildObjectFromNativeQueryCursor to return an object.
        // Otherwise a null is added to the list. Any exception during reading discards the partial
        // list and is rethrown.
        Cursor cursor = database.executeSelect(sql);
        // Every row becomes one list element in cursor order, so the list length equals the row
        // count of the given query.
        try {
            while (cursor.moveToNext()) {
                SubTournament object = buildObjectFromNativeQueryCursor(cursor);
                results.add(object);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

    public ArrayList<SubTournament> findWithCriteria(Criteria criteria) {
        ArrayList<SubTournament> results = new ArrayList<>();
        // Which rows are read, and in what order, is left to the inherited
        // fillArrayObjectsWithCriteria, which appends them to results.
        fillArrayObjectsWithCriteria(criteria, results);
        return results;
    }

    public MDFCriteriaLazyArrayList<SubTournament> findWithCriteriaLazy(Criteria criteria) {
        // Returns at once with a list built from the criteria and this table; this method runs no
        // query itself.
        return new MDFCriteriaLazyArrayList<>(criteria, this);
    }

    public ArrayList<SubTournament> findAll() {
        ArrayList<SubTournament> results = new ArrayList<>();
        // A Criteria on this table with no conditions added here, so the result is whatever
        // fillArrayObjectsWithCriteria gives for an unconstrained criteria.
        Criteria mainCriteria = new Criteria(this);
        fillArrayObjectsWithCriteria(mainCriteria, results);
        return results;
    }

    public SubTournament findOneWithCriteria(Criteria criteria) {
        ArrayList<SubTournament> results = new ArrayList<SubTournament>();
        // Every matching row is read into the list even though only the first is returned. Which
        // row comes first depends on the criteria, and an empty result gives null.
        fillArrayObjectsWithCriteria(criteria, results);
        if (results.size() > 0) {
            return results.get(0);
        } else {
            return null;
        }
    }
}
