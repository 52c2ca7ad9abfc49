/*
 * Describes the SQLite table that stores tournament fare rows, builds TournamentFare objects from
 * its query results, and offers finder methods over it. The constructor sets table-level metadata.
 * initColumns creates the column descriptors and hands the version, timestamp and status columns
 * to the base class. initRelationships links each fare to its tournament through tournament_id,
 * and it reads columnTournamentId, so it relies on initColumns having run first. The two column
 * finders skip rows whose status is 'D', while the criteria finders delegate to
 * fillArrayObjectsWithCriteria and the native-SQL finder runs the caller's statement as given.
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

public abstract class BaseTournamentFareTable extends BaseTable {

    public static final String TOURNAMENTFARE_TABLE_NAME = "TournamentFare";
    public static final String TOURNAMENTFARE_SQL_TABLE_NAME = "tournament_fare";
    /**
     * The key is the one column whose property name and SQL name differ: the property is oid but
     * the SQL column (TOURNAMENTFARE_SQL_COLUMN_OID) is id; every other column below uses the same
     * string for both.
     */
    public static final String TOURNAMENTFARE_PROPERTY_OID = "oid";

    /**
     * Each DatabaseColumn field stays null until initColumns assigns it, so nothing may read these
     * fields before that method has run.
     */
    public DatabaseColumn columnTournamentId;
    public DatabaseColumn columnText;
    public DatabaseColumn columnPartner;
    public static final String TOURNAMENTFARE_PROPERTY_TOURNAMENT_ID = "tournament_id";
    public static final String TOURNAMENTFARE_SQL_COLUMN_OID = "id";
    public DatabaseColumn columnNoPartner;
    public static final String TOURNAMENTFARE_PROPERTY_TEXT = "text";
    public DatabaseColumn columnPartnerValue;
    public static final String TOURNAMENTFARE_PROPERTY_PARTNER = "partner";
    public DatabaseColumn columnNoPartnerValue;
    public static final String TOURNAMENTFARE_PROPERTY_NO_PARTNER = "no_partner";
    public static final String TOURNAMENTFARE_SQL_COLUMN_TOURNAMENT_ID = "tournament_id";

    public DatabaseColumn columnOid;
    public static final String TOURNAMENTFARE_PROPERTY_PARTNER_VALUE = "partner_value";
    public DatabaseColumn columnSortOrder;
    public static final String TOURNAMENTFARE_PROPERTY_NO_PARTNER_VALUE = "no_partner_value";
    /**
     * Null until initRelationships builds it; getTournamentRelationship returns this field
     * directly.
     */
    protected TableRelationship tournamentRelationship;
    /**
     * Used as the relationship name, while initRelationships sets the inverse name to the same
     * literal "tournament".
     */
    public static final String TOURNAMENTFARE_TOURNAMENT_RELATIONSHIP_NAME = "tournament";
    public static final String TOURNAMENTFARE_SQL_COLUMN_TEXT = "text";
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public static final String TOURNAMENTFARE_SQL_COLUMN_PARTNER = "partner";
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public static final String TOURNAMENTFARE_SQL_COLUMN_NO_PARTNER = "no_partner";
    public DatabaseColumn columnFechaalta;
    public static final String TOURNAMENTFARE_SQL_COLUMN_PARTNER_VALUE = "partner_value";
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;

    public DatabaseColumn columnSinVersion;
    public static final String TOURNAMENTFARE_SQL_COLUMN_NO_PARTNER_VALUE = "no_partner_value";
    public static final String TOURNAMENTFARE_SQL_COLUMN_SORT_ORDER = "sort_order";
    public static final String TOURNAMENTFARE_PROPERTY_STATUS = "status";

    public static final String TOURNAMENTFARE_PROPERTY_SORT_ORDER = "sort_order";
    public static final String TOURNAMENTFARE_PROPERTY_USERALTA = "useralta";
    public static final String TOURNAMENTFARE_SQL_COLUMN_STATUS = "status";
    public static final String TOURNAMENTFARE_PROPERTY_USERMOD = "usermod";
    public static final String TOURNAMENTFARE_PROPERTY_USERBAJA = "userbaja";
    public static final String TOURNAMENTFARE_SQL_COLUMN_USERALTA = "useralta";
    public static final String TOURNAMENTFARE_PROPERTY_FECHAALTA = "fechaalta";
    public static final String TOURNAMENTFARE_SQL_COLUMN_USERMOD = "usermod";
    public static final String TOURNAMENTFARE_PROPERTY_FECHAMOD = "fechamod";
    public static final String TOURNAMENTFARE_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String TOURNAMENTFARE_PROPERTY_FECHABAJA = "fechabaja";
    public static final String TOURNAMENTFARE_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String TOURNAMENTFARE_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String TOURNAMENTFARE_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String TOURNAMENTFARE_PROPERTY_SIN_VERSION = "sin_version";
    public static final String TOURNAMENTFARE_SQL_COLUMN_SIN_VERSION = "sin_version";

    /**
     * Sets only table-level metadata: a schema version of 36, the SQL table name tournament_fare,
     * a display label, and TableSyncModeNone as the sync mode; columns and relationships are built
     * later by their init methods.
     */
    public BaseTournamentFareTable() {
        super();
        setDatabaseSchemaVersion(36L);
        this.name = TOURNAMENTFARE_TABLE_NAME;
        this.sqlTableName = TOURNAMENTFARE_SQL_TABLE_NAME;
        this.label = "Tarifa torneo";
        this.syncMode = TableSyncMode.TableSyncModeNone;
    }

    @Override
    public TournamentFare createNewObject() {
        return (new TournamentFare());
    }

    @Override
    public void initRelationships() {
        tournamentRelationship = new TableRelationship();
        tournamentRelationship.setForeignKeyTable(TournamentFareTable.getCurrent());
        tournamentRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
        tournamentRelationship.setName(TOURNAMENTFARE_TOURNAMENT_RELATIONSHIP_NAME);
        tournamentRelationship.setInverseName("tournament");
        tournamentRelationship.setType(TableRelationshipType.ManyToOne);
        tournamentRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);

        // The cast needs the database to be a BaseAppClappHouseDatabase, or it throws
        // ClassCastException; tournamentTable.columnOid must already exist, or a null key column
        // is added.
        tournamentRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase) database).tournamentTable.columnOid);
        // Pairs tournament_id on this side with the tournament's oid column, so the join condition
        // becomes tournament_fare.tournament_id = the tournament's id.
        tournamentRelationship.addForeignKeyColumn(columnTournamentId);

        addRelationship(tournamentRelationship);

    }

    /**
     * Returns null if called before initRelationships.
     */
    public TableRelationship getTournamentRelationship() {
        return tournamentRelationship;
    }


    @Override
    public void initColumns() {
        // The key column: an autoincrementing, non-null integer primary key named id in SQL.
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(TOURNAMENTFARE_SQL_COLUMN_OID);
        columnOid.setPropertyName(TOURNAMENTFARE_PROPERTY_OID);
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        addColumn(columnOid);
                         
        // Shares the PKInteger type with the tournament key it points to, but is not itself a key,
        // and it is nullable, so a fare row may exist without a tournament.
        columnTournamentId = new DatabaseColumn();
        columnTournamentId.setSqlName(TOURNAMENTFARE_SQL_COLUMN_TOURNAMENT_ID);
        columnTournamentId.setPropertyName(TOURNAMENTFARE_PROPERTY_TOURNAMENT_ID);
        columnTournamentId.setLabel("Torneo");
        columnTournamentId.setDbType(DatabaseColumnType.PKInteger);
        columnTournamentId.setDbTypeString("PKINT");
        columnTournamentId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnTournamentId.setPk(false);
        columnTournamentId.setAutoincrement(false);
        columnTournamentId.setNullable(true);
        columnTournamentId.setAutoincrement(false);
        addColumn(columnTournamentId);

        columnText = new DatabaseColumn();
        columnText.setSqlName(TOURNAMENTFARE_SQL_COLUMN_TEXT);
        columnText.setPropertyName(TOURNAMENTFARE_PROPERTY_TEXT);
        columnText.setLabel("Texto");
        columnText.setDbType(DatabaseColumnType.Varchar);
        columnText.setDbTypeString("VARCHAR");
        columnText.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnText.setPk(false);
        columnText.setAutoincrement(false);
        columnText.setNullable(true);
        columnText.setAutoincrement(false);
        addColumn(columnText);

        columnPartner = new DatabaseColumn();
        columnPartner.setSqlName(TOURNAMENTFARE_SQL_COLUMN_PARTNER);
        columnPartner.setPropertyName(TOURNAMENTFARE_PROPERTY_PARTNER);
        columnPartner.setLabel("Socios");
        columnPartner.setDbType(DatabaseColumnType.Varchar);
        columnPartner.setDbTypeString("VARCHAR");
        columnPartner.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnPartner.setPk(false);
        columnPartner.setAutoincrement(false);
        columnPartner.setNullable(true);
        columnPartner.setAutoincrement(false);
        addColumn(columnPartner);

        columnNoPartner = new DatabaseColumn();
        columnNoPartner.setSqlName(TOURNAMENTFARE_SQL_COLUMN_NO_PARTNER);
        columnNoPartner.setPropertyName(TOURNAMENTFARE_PROPERTY_NO_PARTNER);
        columnNoPartner.setLabel("No socios");
        columnNoPartner.setDbType(DatabaseColumnType.Varchar);
        columnNoPartner.setDbTypeString("VARCHAR");
        columnNoPartner.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnNoPartner.setPk(false);
        columnNoPartner.setAutoincrement(false);
        columnNoPartner.setNullable(true);
        columnNoPartner.setAutoincrement(false);
        addColumn(columnNoPartner);

        columnPartnerValue = new DatabaseColumn();
        // Carries its own schema version, 54, rather than the table's 36; columnNoPartnerValue
        // below does the same.
        columnPartnerValue.setDatabaseSchemaVersion(54L);
        columnPartnerValue.setSqlName(TOURNAMENTFARE_SQL_COLUMN_PARTNER_VALUE);
        columnPartnerValue.setPropertyName(TOURNAMENTFARE_PROPERTY_PARTNER_VALUE);
        columnPartnerValue.setLabel("Partner value");
        // Stored as FLOAT, unlike partner and no_partner above, which are VARCHAR text columns.
        columnPartnerValue.setDbType(DatabaseColumnType.Float);
        columnPartnerValue.setDbTypeString("FLOAT");
        columnPartnerValue.setSqliteType(SqliteDatabaseColumnType.Float);
        columnPartnerValue.setPk(false);
        columnPartnerValue.setAutoincrement(false);
        columnPartnerValue.setNullable(true);
        columnPartnerValue.setAutoincrement(false);
        addColumn(columnPartnerValue);

        columnNoPartnerValue = new DatabaseColumn();
        columnNoPartnerValue.setDatabaseSchemaVersion(54L);
        columnNoPartnerValue.setSqlName(TOURNAMENTFARE_SQL_COLUMN_NO_PARTNER_VALUE);
        columnNoPartnerValue.setPropertyName(TOURNAMENTFARE_PROPERTY_NO_PARTNER_VALUE);
        columnNoPartnerValue.setLabel("No partner value");
        columnNoPartnerValue.setDbType(DatabaseColumnType.Float);
        columnNoPartnerValue.setDbTypeString("FLOAT");
        columnNoPartnerValue.setSqliteType(SqliteDatabaseColumnType.Float);
        columnNoPartnerValue.setPk(false);
        columnNoPartnerValue.setAutoincrement(false);
        columnNoPartnerValue.setNullable(true);
        columnNoPartnerValue.setAutoincrement(false);
        addColumn(columnNoPartnerValue);

        columnSortOrder = new DatabaseColumn();
        // Carries its own schema version, 39, rather than the table's 36.
        columnSortOrder.setDatabaseSchemaVersion(39L);
        columnSortOrder.setSqlName(TOURNAMENTFARE_SQL_COLUMN_SORT_ORDER);
        columnSortOrder.setPropertyName(TOURNAMENTFARE_PROPERTY_SORT_ORDER);
        columnSortOrder.setLabel("Orden");
        columnSortOrder.setDbType(DatabaseColumnType.Integer);
        columnSortOrder.setDbTypeString("INTEGER");
        columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSortOrder.setPk(false);
        columnSortOrder.setAutoincrement(false);
        columnSortOrder.setNullable(true);
        columnSortOrder.setAutoincrement(false);
        addColumn(columnSortOrder);

        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(TOURNAMENTFARE_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(TOURNAMENTFARE_PROPERTY_STATUS);
        columnStatus.setLabel("Estado registro");
        // A single-character status column with the type string STATUS; it is wired as
        // statusColumn at the end of this method.
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);

        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(TOURNAMENTFARE_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(TOURNAMENTFARE_PROPERTY_USERALTA);
        columnUseralta.setLabel("Usuario alta");
        // Uses the same PKInteger type as the key columns, with its own type string; usermod and
        // userbaja below follow the same pattern.
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        addColumn(columnUseralta);

        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(TOURNAMENTFARE_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(TOURNAMENTFARE_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(TOURNAMENTFARE_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(TOURNAMENTFARE_PROPERTY_USERBAJA);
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
        columnFechaalta.setSqlName(TOURNAMENTFARE_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(TOURNAMENTFARE_PROPERTY_FECHAALTA);
        columnFechaalta.setLabel("Fecha alta");
        // A long stored as a SQLite integer, with the type string CREATION_DATE; fechamod and
        // fechabaja repeat this with MODIFICATION_DATE and DELETION_DATE.
        columnFechaalta.setDbType(DatabaseColumnType.Long);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
        columnFechaalta.setAutoincrement(false);
        addColumn(columnFechaalta);

        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName(TOURNAMENTFARE_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(TOURNAMENTFARE_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(TOURNAMENTFARE_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(TOURNAMENTFARE_PROPERTY_FECHABAJA);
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
        columnSinVersion.setSqlName(TOURNAMENTFARE_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(TOURNAMENTFARE_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Versión registro");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);

        // These assignments must come after the columns are created, since they copy the
        // references; if they ran first, the base-class fields would be null.
        versionColumn = columnSinVersion;
        createdAtColumn = columnFechaalta;
        modifiedAtColumn = columnFechamod;
        deletedAtColumn = columnFechabaja;

        statusColumn = columnStatus;

    }


    @Override
    public TournamentFare buildObjectFromNativeQueryCursor(Cursor cursor) {
        if (!cursorHasPrimaryKeyAndAlias(cursor))
            return null;
        TournamentFare tournamentFare = createNewObject();
        fillObjectWithNativeQueryCursor(tournamentFare, cursor);
        return tournamentFare;
    }

    @Override
    public TournamentFare buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String explicitAlias) {
        if (!cursorHasPrimaryKeyAndAlias(cursor, explicitAlias))
            return null;
        TournamentFare tournamentFare = createNewObject();
        fillObjectWithNativeQueryCursor(tournamentFare, cursor, explicitAlias);
        return tournamentFare;
    }

    /**
     * Returns the first non-deleted row whose column equals value, or null if there is none. Only
     * value is bound as a parameter, and the table and column names are formatted into the SQL;
     * for columnText the statement begins SELECT * FROM tournament_fare WHERE text = ? AND
     * followed by the status test.
     */
    public TournamentFare findOneWithColumn(DatabaseColumn column, final Object value) {
        // "D" marks deleted rows
        String sqlFind = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());

        // value.toString() is called directly, so a null value throws NullPointerException before
        // any query runs; a Float 2.5 is bound as the string "2.5".
        Cursor cursorResult = database.executeSelect(sqlFind, new String[]{value.toString()});
        try {
            // Reads only the first row, so getOrderByPart decides which match wins when several
            // rows share the value.
            if (cursorResult.moveToNext()) {
                // May still return null when the row lacks the primary key, as in
                // buildObjectFromNativeQueryCursor.
                return buildObjectFromNativeQueryCursor(cursorResult);
            }
            return null;
        } finally {
            // Closing in finally releases the cursor on every path, including the early return;
            // unlike findWithColumn, errors here are not wrapped.
            if (cursorResult != null)
                cursorResult.close();
        }
    }

    /**
     * Builds the same filtered statement as findOneWithColumn, but collects every matching row in
     * getOrderByPart order; a null value likewise fails at toString.
     */
    public ArrayList<TournamentFare> findWithColumn(DatabaseColumn column, final Object value) {
        ArrayList<TournamentFare> alObjectsRetornar = new ArrayList<TournamentFare>();
        String sqlFind = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
        Cursor cursorResult = database.executeSelect(sqlFind, new String[]{value.toString()});
        try {
            while (cursorResult.moveToNext()) {
                // Whatever buildObjectFromNativeQueryCursor returns is added unchecked, so a row
                // it rejects becomes a null element in the list.
                alObjectsRetornar.add(buildObjectFromNativeQueryCursor(cursorResult));
            }
        } catch (Exception e) {
            // Any exception while reading rows is rethrown with its cause rather than giving a
            // partial list. An empty list means no matches.
            throw new RuntimeException(e);
        } finally {
            if (cursorResult != null)
                cursorResult.close();
        }
        return alObjectsRetornar;
    }

    /**
     * Runs sql exactly as passed, with no bind arguments and no status filter, so rows marked 'D'
     * are returned unless the caller's SQL excludes them; each row goes through
     * buildObjectFromNativeQueryCursor.
     */
    public ArrayList<TournamentFare> findWithNativeSql(String sql) {
        ArrayList<TournamentFare> alObjectsRetornar = new ArrayList<TournamentFare>();
        Cursor cursorResult = database.executeSelect(sql);
        try {
            while (cursorResult.moveToNext()) {
                alObjectsRetornar.add(buildObjectFromNativeQueryCursor(cursorResult));
            }
        } catch (Exception e) {
            // As in findWithColumn, a failure part way through discards the rows already read and
            // is rethrown.
            throw new RuntimeException(e);
        } finally {
            if (cursorResult != null)
                cursorResult.close();
        }
        return alObjectsRetornar;

    }

    /**
     * Runs crit at once through fillArrayObjectsWithCriteria and returns the filled list, which is
     * empty when nothing matches.
     */
    public ArrayList<TournamentFare> findWithCriteria(Criteria crit) {
        ArrayList<TournamentFare> alObjectsRetornar = new ArrayList<TournamentFare>();
        fillArrayObjectsWithCriteria(crit, alObjectsRetornar);
        return alObjectsRetornar;
    }

    /**
     * Runs nothing itself; it hands crit and this table to MDFCriteriaLazyArrayList and returns
     * that list.
     */
    public MDFCriteriaLazyArrayList<TournamentFare> findWithCriteriaLazy(Criteria crit) {
        MDFCriteriaLazyArrayList<TournamentFare> alObjectsRetornar = new MDFCriteriaLazyArrayList<TournamentFare>(crit, this);
        return alObjectsRetornar;
    }

    /**
     * Builds a new Criteria for this table, adds no conditions to it here, and fills the list from
     * it as findWithCriteria does.
     */
    public ArrayList<TournamentFare> findAll() {
        ArrayList<TournamentFare> alObjectsRetornar = new ArrayList<TournamentFare>();
        fillArrayObjectsWithCriteria(new Criteria(this), alObjectsRetornar);
        return alObjectsRetornar;
    }

    /**
     * Loads every match of crit into a list and keeps only the element at index 0, so a broad
     * criteria still reads all its rows.
     */
    public TournamentFare findOneWithCriteria(Criteria crit) {
        ArrayList<TournamentFare> alObjectsRetornar = new ArrayList<TournamentFare>();
        fillArrayObjectsWithCriteria(crit, alObjectsRetornar);
        // An empty result gives null; otherwise the first element in the order the fill produced
        // is returned.
        if (alObjectsRetornar.size() > 0)
            return alObjectsRetornar.get(0);
        return null;
    }



}
