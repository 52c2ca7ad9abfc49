/*
 * Defines the tournament_classification_entry SQLite table for the mdf framework and turns its
 * rows into TournamentClassificationEntry objects. The constructor sets the table names,
 * initColumns builds every column descriptor and marks which ones hold the version, timestamps,
 * status and sort order, and initRelationships ties each entry to a parent classification row
 * through tournament_classification_id. The column fields stay null until initColumns runs, so it
 * must come before initRelationships and before any query. Queries either run SQL directly and
 * build one object per cursor row, or hand a Criteria to helpers inherited from BaseTable.
 */
package com.zenmeren.appclapphouse.model;

import android.database.Cursor;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.CascadeType;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.DatabaseColumnType;
import com.zenmeren.mdf.SortColumn;
import com.zenmeren.mdf.SqliteDatabaseColumnType;
import com.zenmeren.mdf.TableRelationship;
import com.zenmeren.mdf.TableRelationshipType;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

/**
 * Abstract base holding the schema for entry rows; createNewObject fixes the concrete row type, so
 * every build and find method here returns TournamentClassificationEntry instances.
 */
public abstract class BaseTournamentClassificationEntryTable extends BaseTable {

    /**
     * Logical table name stored in this.name by the constructor; the relationship and property
     * constants below use separate strings.
     */
    public static final String TOURNAMENTCLASSIFICATIONENTRY_TABLE_NAME = "TournamentClassificationEntry";

    /**
     * Physical table name placed after FROM in the SQL that findOneWithColumn and findWithColumn
     * build.
     */
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_TABLE_NAME = "tournament_classification_entry";
    /**
     * Used both as the relationship name and, by the literal in initRelationships, as its inverse
     * name.
     */
    public static final String TOURNAMENTCLASSIFICATIONENTRY_TOURNAMENTCLASSIFICATION_RELATIONSHIP_NAME = "tournamentClassification";
    /**
     * The oid pair is the only one whose property name ("oid") and SQL column name ("id") differ;
     * every other pair below uses the same string for both, so SQL for the key must use the SQL
     * constant.
     */
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_OID = "oid";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_OID = "id";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_FECHAALTA = "fechaalta";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_FECHAMOD = "fechamod";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_FECHABAJA = "fechabaja";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_USERALTA = "useralta";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_USERALTA = "useralta";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_USERMOD = "usermod";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_USERMOD = "usermod";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_USERBAJA = "userbaja";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_USERBAJA = "userbaja";
    /**
     * Foreign key column; initRelationships pairs it with the parent table's oid column.
     */
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_TOURNAMENT_CLASSIFICATION_ID = "tournament_classification_id";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_TOURNAMENT_CLASSIFICATION_ID = "tournament_classification_id";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_RESULT = "result";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_RESULT = "result";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_NAME = "name";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_NAME = "name";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_POSITION = "position";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_POSITION = "position";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_HCP = "hcp";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_HCP = "hcp";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_ME = "me";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_ME = "me";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_TEAM_NUMBER = "team_number";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_TEAM_NUMBER = "team_number";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_PLAYER_CLUB_CODE = "player_club_code";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_PLAYER_CLUB_CODE = "player_club_code";
    /**
     * The column registered as this table's sort column at the end of initColumns.
     */
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_SORT_ORDER = "sort_order";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_SORT_ORDER = "sort_order";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_NEW_HCP = "new_hcp";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_NEW_HCP = "new_hcp";
    /**
     * Holds the row status; the find-by-column queries drop rows whose value is 'D'.
     */
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_STATUS = "status";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_STATUS = "status";
    /**
     * Becomes the table's version column at the end of initColumns.
     */
    public static final String TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_SIN_VERSION = "sin_version";
    public static final String TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_SIN_VERSION = "sin_version";


    /**
     * Column descriptors are public so queries and criteria can name them; each stays null until
     * initColumns assigns it.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    /**
     * Must be set before initRelationships, which passes it to addForeignKeyColumn.
     */
    public DatabaseColumn columnTournamentClassificationId;
    public DatabaseColumn columnResult;
    public DatabaseColumn columnName;
    public DatabaseColumn columnPosition;
    public DatabaseColumn columnHcp;
    public DatabaseColumn columnMe;
    public DatabaseColumn columnTeamNumber;
    public DatabaseColumn columnPlayerClubCode;
    public DatabaseColumn columnSortOrder;
    public DatabaseColumn columnNewHcp;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnSinVersion;

    /**
     * Built by initRelationships; null until then, and getTournamentClassificationRelationship
     * returns it as is.
     */
    protected TableRelationship tournamentClassificationRelationship;

    /**
     * Only sets names, label and sync mode; no columns or relationships exist until initColumns
     * and initRelationships are called.
     */
    public BaseTournamentClassificationEntryTable() {
        super();
        this.name = TOURNAMENTCLASSIFICATIONENTRY_TABLE_NAME;
        this.sqlTableName = TOURNAMENTCLASSIFICATIONENTRY_SQL_TABLE_NAME;
        this.label = "Registro Clasificación Torneo";
        this.syncMode = TableSyncMode.TableSyncModeNone;
    }

    /**
     * Factory used by both cursor builders, so every object they return is a fresh, empty entry
     * filled from the cursor.
     */
    @Override
    public TournamentClassificationEntry createNewObject() {
        return new TournamentClassificationEntry();
    }

    /**
     * Describes a many-to-one link from entries to their classification, matched by
     * tournament_classification_id against the classification table's oid. Needs this table's
     * initColumns to have set columnTournamentClassificationId and the classification table's
     * columns to exist; otherwise null column objects are registered.
     */
    @Override
    public void initRelationships() {
        tournamentClassificationRelationship = new TableRelationship();
        // The foreign key side is this entry table and the primary key side is the classification
        // table, each taken from its getCurrent() accessor.
        tournamentClassificationRelationship.setForeignKeyTable(TournamentClassificationEntryTable.getCurrent());
        tournamentClassificationRelationship.setPrimaryKeyTable(TournamentClassificationTable.getCurrent());
        tournamentClassificationRelationship.setName(TOURNAMENTCLASSIFICATIONENTRY_TOURNAMENTCLASSIFICATION_RELATIONSHIP_NAME);
        tournamentClassificationRelationship.setInverseName("tournamentClassification");
        tournamentClassificationRelationship.setType(TableRelationshipType.ManyToOne);
        // The cascade setting is CascadeTypeHardDelete, as opposed to a status-based delete.
        tournamentClassificationRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        // The cast needs this.database to be a BaseAppClappHouseDatabase; any other database type
        // throws ClassCastException here.
        tournamentClassificationRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase) this.database).tournamentClassificationTable.columnOid);
        // Key columns are paired by the order they are added, so the single primary key column
        // above matches this single foreign key column.
        tournamentClassificationRelationship.addForeignKeyColumn(columnTournamentClassificationId);
        // Registers the relationship with the base table only after it is fully configured.
        addRelationship(tournamentClassificationRelationship);
    }

    /**
     * Returns null if initRelationships has not run yet.
     */
    public TableRelationship getTournamentClassificationRelationship() {
        return tournamentClassificationRelationship;
    }

    /**
     * Builds each column descriptor and adds it with addColumn in this order: key, foreign key,
     * data columns, status, the user columns, the date columns, version. Only oid is set
     * non-nullable; every other column allows NULL. The last block assigns the special-purpose
     * columns, which the find methods rely on.
     */
    @Override
    public void initColumns() {
        // Primary key: integer, non-null, autoincrement, so inserts can leave it unset and SQLite
        // assigns it.
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_OID);
        columnOid.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_OID);
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        addColumn(columnOid);
        // Same PKINT type as oid but neither primary key nor autoincrement, and nullable, so an
        // entry can exist without a parent classification.
        columnTournamentClassificationId = new DatabaseColumn();
        columnTournamentClassificationId.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_TOURNAMENT_CLASSIFICATION_ID);
        columnTournamentClassificationId.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_TOURNAMENT_CLASSIFICATION_ID);
        columnTournamentClassificationId.setLabel("Clasificación");
        columnTournamentClassificationId.setDbType(DatabaseColumnType.PKInteger);
        columnTournamentClassificationId.setDbTypeString("PKINT");
        columnTournamentClassificationId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnTournamentClassificationId.setPk(false);
        columnTournamentClassificationId.setAutoincrement(false);
        columnTournamentClassificationId.setNullable(true);
        columnTournamentClassificationId.setAutoincrement(false);
        addColumn(columnTournamentClassificationId);
        columnResult = new DatabaseColumn();
        columnResult.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_RESULT);
        columnResult.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_RESULT);
        columnResult.setLabel("Resultado");
        columnResult.setDbType(DatabaseColumnType.Varchar);
        columnResult.setDbTypeString("VARCHAR");
        columnResult.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnResult.setPk(false);
        columnResult.setAutoincrement(false);
        columnResult.setNullable(true);
        columnResult.setAutoincrement(false);
        addColumn(columnResult);
        // Text columns such as name, position and handicap are all VARCHAR; position and hcp are
        // stored as text, not numbers.
        columnName = new DatabaseColumn();
        columnName.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_NAME);
        columnName.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_NAME);
        columnName.setLabel("Nombre");
        columnName.setDbType(DatabaseColumnType.Varchar);
        columnName.setDbTypeString("VARCHAR");
        columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnName.setPk(false);
        columnName.setAutoincrement(false);
        columnName.setNullable(true);
        columnName.setAutoincrement(false);
        addColumn(columnName);
        columnPosition = new DatabaseColumn();
        columnPosition.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_POSITION);
        columnPosition.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_POSITION);
        columnPosition.setLabel("Posición");
        columnPosition.setDbType(DatabaseColumnType.Varchar);
        columnPosition.setDbTypeString("VARCHAR");
        columnPosition.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnPosition.setPk(false);
        columnPosition.setAutoincrement(false);
        columnPosition.setNullable(true);
        columnPosition.setAutoincrement(false);
        addColumn(columnPosition);
        columnHcp = new DatabaseColumn();
        columnHcp.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_HCP);
        columnHcp.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_HCP);
        columnHcp.setLabel("Handicap");
        columnHcp.setDbType(DatabaseColumnType.Varchar);
        columnHcp.setDbTypeString("VARCHAR");
        columnHcp.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnHcp.setPk(false);
        columnHcp.setAutoincrement(false);
        columnHcp.setNullable(true);
        columnHcp.setAutoincrement(false);
        addColumn(columnHcp);
        // Boolean column stored with the SQLite Bool type.
        columnMe = new DatabaseColumn();
        columnMe.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_ME);
        columnMe.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_ME);
        columnMe.setLabel("Registro usuario");
        columnMe.setDbType(DatabaseColumnType.Boolean);
        columnMe.setDbTypeString("BOOLEAN");
        columnMe.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnMe.setPk(false);
        columnMe.setAutoincrement(false);
        columnMe.setNullable(true);
        columnMe.setAutoincrement(false);
        addColumn(columnMe);
        // Integer column; unlike position, it is stored as a number.
        columnTeamNumber = new DatabaseColumn();
        columnTeamNumber.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_TEAM_NUMBER);
        columnTeamNumber.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_TEAM_NUMBER);
        columnTeamNumber.setLabel("Número de equipo");
        columnTeamNumber.setDbType(DatabaseColumnType.Integer);
        columnTeamNumber.setDbTypeString("INTEGER");
        columnTeamNumber.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnTeamNumber.setPk(false);
        columnTeamNumber.setAutoincrement(false);
        columnTeamNumber.setNullable(true);
        columnTeamNumber.setAutoincrement(false);
        addColumn(columnTeamNumber);
        columnPlayerClubCode = new DatabaseColumn();
        // Tagged with database schema version 8L, like sort_order below; columns without this call
        // keep the DatabaseColumn default.
        columnPlayerClubCode.setDatabaseSchemaVersion(8L);
        columnPlayerClubCode.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_PLAYER_CLUB_CODE);
        columnPlayerClubCode.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_PLAYER_CLUB_CODE);
        columnPlayerClubCode.setLabel("codigo usuario");
        columnPlayerClubCode.setDbType(DatabaseColumnType.Varchar);
        columnPlayerClubCode.setDbTypeString("VARCHAR");
        columnPlayerClubCode.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnPlayerClubCode.setPk(false);
        columnPlayerClubCode.setAutoincrement(false);
        columnPlayerClubCode.setNullable(true);
        columnPlayerClubCode.setAutoincrement(false);
        addColumn(columnPlayerClubCode);
        columnSortOrder = new DatabaseColumn();
        // Also tagged 8L; this column later becomes the sort column.
        columnSortOrder.setDatabaseSchemaVersion(8L);
        columnSortOrder.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_SORT_ORDER);
        columnSortOrder.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_SORT_ORDER);
        columnSortOrder.setLabel("Orden");
        columnSortOrder.setDbType(DatabaseColumnType.Integer);
        columnSortOrder.setDbTypeString("INTEGER");
        columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSortOrder.setPk(false);
        columnSortOrder.setAutoincrement(false);
        columnSortOrder.setNullable(true);
        columnSortOrder.setAutoincrement(false);
        addColumn(columnSortOrder);
        columnNewHcp = new DatabaseColumn();
        // The only column tagged 25L.
        columnNewHcp.setDatabaseSchemaVersion(25L);
        columnNewHcp.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_NEW_HCP);
        columnNewHcp.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_NEW_HCP);
        columnNewHcp.setLabel("Nuevo handicap");
        columnNewHcp.setDbType(DatabaseColumnType.Varchar);
        columnNewHcp.setDbTypeString("VARCHAR");
        columnNewHcp.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnNewHcp.setPk(false);
        columnNewHcp.setAutoincrement(false);
        columnNewHcp.setNullable(true);
        columnNewHcp.setAutoincrement(false);
        addColumn(columnNewHcp);
        // Char column whose type string is "STATUS" rather than a plain SQL type; it is later
        // assigned as statusColumn.
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_STATUS);
        columnStatus.setLabel("Estado registro");
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);
        // The three user columns share the PKInteger type but carry distinct type strings
        // USER_ALTA, USER_MOD and USER_BAJA.
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_USERALTA);
        columnUseralta.setLabel("Usuario alta");
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        addColumn(columnUseralta);
        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_USERBAJA);
        columnUserbaja.setLabel("Usuario baja");
        columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        columnUserbaja.setDbTypeString("USER_BAJA");
        columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUserbaja.setPk(false);
        columnUserbaja.setAutoincrement(false);
        columnUserbaja.setNullable(true);
        columnUserbaja.setAutoincrement(false);
        addColumn(columnUserbaja);
        // The three date columns are Long in the model and stored as SQLite integers; their type
        // strings CREATION_DATE, MODIFICATION_DATE and DELETION_DATE match the roles assigned at
        // the end of this method.
        columnFechaalta = new DatabaseColumn();
        columnFechaalta.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_FECHAALTA);
        columnFechaalta.setLabel("Fecha alta");
        columnFechaalta.setDbType(DatabaseColumnType.Long);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
        columnFechaalta.setAutoincrement(false);
        addColumn(columnFechaalta);
        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_FECHABAJA);
        columnFechabaja.setLabel("Fecha baja");
        columnFechabaja.setDbType(DatabaseColumnType.Long);
        columnFechabaja.setDbTypeString("DELETION_DATE");
        columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechabaja.setPk(false);
        columnFechabaja.setAutoincrement(false);
        columnFechabaja.setNullable(true);
        columnFechabaja.setAutoincrement(false);
        addColumn(columnFechabaja);
        // Integer column with type string "VERSION", assigned as versionColumn below.
        columnSinVersion = new DatabaseColumn();
        columnSinVersion.setSqlName(TOURNAMENTCLASSIFICATIONENTRY_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(TOURNAMENTCLASSIFICATIONENTRY_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Versión registro");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);
        // These assignments must follow the addColumn calls so each role points at a registered,
        // fully configured column. fechaalta, fechamod and fechabaja become the created, modified
        // and deleted columns.
        this.versionColumn = columnSinVersion;
        this.createdAtColumn = columnFechaalta;
        this.modifiedAtColumn = columnFechamod;
        this.deletedAtColumn = columnFechabaja;
        // The status column set here supplies the column name in the 'D' filter of
        // findOneWithColumn and findWithColumn.
        this.statusColumn = columnStatus;
        // sort_order is added to sortColumns with the flag true; it is the only sort column this
        // method adds.
        sortColumns.add(new SortColumn(columnSortOrder, true));
    }

    /**
     * Returns null instead of an empty object when the cursorHasPrimaryKeyAndAlias check fails, so
     * list-building callers can end up holding null elements.
     */
    @Override
    public TournamentClassificationEntry buildObjectFromNativeQueryCursor(Cursor cursor) {
        if (!cursorHasPrimaryKeyAndAlias(cursor)) {
            return null;
        }
        TournamentClassificationEntry instance = createNewObject();
        // Fills the new instance from the current cursor row without moving the cursor; the caller
        // controls iteration.
        fillObjectWithNativeQueryCursor(instance, cursor);
        return instance;
    }

    /**
     * Variant for joined queries where this table's columns carry a prefix; the same alias is
     * passed to both the check and the fill so they read the same columns.
     */
    @Override
    public TournamentClassificationEntry buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        if (!cursorHasPrimaryKeyAndAlias(cursor, alias)) {
            return null;
        }
        TournamentClassificationEntry instance = createNewObject();
        fillObjectWithNativeQueryCursor(instance, cursor, alias);
        return instance;
    }

    /**
     * Returns the first row, in the table's order, whose column equals value. value.toString() is
     * bound as a parameter, so a null value throws NullPointerException before any query.
     * Exceptions are not wrapped, unlike in findWithColumn.
     */
    public TournamentClassificationEntry findOneWithColumn(DatabaseColumn column, Object value) {
        // Rows with status "D" are logically deleted and skipped
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
        Cursor cursor = database.executeSelect(sql, new String[]{value.toString()});
        try {
            // The loop body returns on the first row, so it acts as an if; any further matches are
            // ignored.
            while (cursor.moveToNext()) {
                return buildObjectFromNativeQueryCursor(cursor);
            }
        } finally {
            // The finally block closes the cursor even when the return inside the loop exits the
            // method.
            if (cursor != null)
                cursor.close();
        }
        // Reached only when the query returns no rows.
        return null;
    }

    /**
     * Same filter and order as findOneWithColumn, but collects every match. It returns an empty
     * list when nothing matches and rethrows any exception. Partial results are discarded on
     * failure.
     */
    public ArrayList<TournamentClassificationEntry> findWithColumn(DatabaseColumn column, Object value) {
        // Built before the query so an empty result comes back as an empty list, not null.
        ArrayList<TournamentClassificationEntry> result = new ArrayList<>();
        // Same SQL as findOneWithColumn, so NULL-status rows are skipped here as well.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
        Cursor cursor = database.executeSelect(sql, new String[]{value.toString()});
        try {
            while (cursor.moveToNext()) {
                // A row without the primary key adds null, because
                // buildObjectFromNativeQueryCursor returns null for it.
                result.add(buildObjectFromNativeQueryCursor(cursor));
            }
        } catch (Exception e) {
            // Wrapping in RuntimeException means checked exceptions from the loop also reach the
            // caller unchecked.
            throw new RuntimeException(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return result;
    }

    /**
     * Runs the SQL exactly as given, with no status filter, so logically deleted rows come back
     * unless the query excludes them. Each row must include the primary key column, or it yields a
     * null element. Any exception is rethrown instead of returning a list.
     */
    public ArrayList<TournamentClassificationEntry> findWithNativeSql(String sql) {
        ArrayList<TournamentClassificationEntry> result = new ArrayList<>();
        // The SQL is run as given with no bound parameters, so any values must already be part of
        // the text.
        Cursor cursor = database.executeSelect(sql);
        try {
            while (cursor.moveToNext()) {
                result.add(buildObjectFromNativeQueryCursor(cursor));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return result;
    }

    /**
     * Delegates to the inherited fillArrayObjectsWithCriteria, which fills the list passed in;
     * this method runs no SQL of its own.
     */
    public ArrayList<TournamentClassificationEntry> findWithCriteria(Criteria criteria) {
        ArrayList<TournamentClassificationEntry> result = new ArrayList<>();
        fillArrayObjectsWithCriteria(criteria, result);
        return result;
    }

    /**
     * Runs no query here; it passes the criteria and this table to the lazy list, which uses them
     * later.
     */
    public MDFCriteriaLazyArrayList<TournamentClassificationEntry> findWithCriteriaLazy(Criteria criteria) {
        return new MDFCriteriaLazyArrayList<>(criteria, this);
    }

    public ArrayList<TournamentClassificationEntry> findAll() {
        ArrayList<TournamentClassificationEntry> result = new ArrayList<>();
        // A Criteria built from this table alone adds no conditions of its own; whatever else it
        // applies comes from Criteria and fillArrayObjectsWithCriteria.
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria, result);
        return result;
    }

    /**
     * Loads every match into a list and returns the first one, so a broad criteria still
     * materializes all rows; the result depends on the criteria's order.
     */
    public TournamentClassificationEntry findOneWithCriteria(Criteria criteria) {
        ArrayList<TournamentClassificationEntry> result = new ArrayList<>();
        fillArrayObjectsWithCriteria(criteria, result);
        if (result.size() > 0) {
            return result.get(0);
        } else {
            // An empty result gives null rather than an exception.
            return null;
        }
    }

}
