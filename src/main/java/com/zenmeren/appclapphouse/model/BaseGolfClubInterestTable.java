/*
 * Describes the golf_club_interest table for the mdf layer: its SQL and property names, eleven
 * columns with their types and roles, and a many-to-one link to the golf club table. It also
 * supplies finders that turn query rows into GolfClubInterest objects. initColumns must run before
 * initRelationships, because the relationship takes columnGolfClubId and the golf club table's
 * columnOid as its key columns. The column-based finders build SQL from sqlTableName and a column
 * name, bind the searched value as a string parameter, and skip rows whose status is 'D'. The
 * criteria finders delegate to fillArrayObjectsWithCriteria or to a lazy list.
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

public abstract class BaseGolfClubInterestTable extends BaseTable {

    /**
     * Many-to-one link to the golf club table; it stays null until initRelationships runs, and
     * GolfClubInterest objects use it as the slot for their cached club.
     */
    protected TableRelationship golfClubRelationship;

    /**
     * SQL names are used in queries, and the PROPERTY constants below are set as each column's
     * property name; the two differ only for oid ("id" against "oid"), and every other pair uses
     * the same string.
     */
    public static final String GOLFCLUBINTEREST_SQL_COLUMN_OID = "id";
    public static final String GOLFCLUBINTEREST_SQL_COLUMN_GOLF_CLUB_ID = "golf_club_id";
    public static final String GOLFCLUBINTEREST_SQL_COLUMN_INTEREST_ID = "interest_id";
    public static final String GOLFCLUBINTEREST_SQL_COLUMN_STATUS = "status";
    public static final String GOLFCLUBINTEREST_SQL_COLUMN_USERALTA = "useralta";
    public static final String GOLFCLUBINTEREST_SQL_COLUMN_USERMOD = "usermod";
    public static final String GOLFCLUBINTEREST_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String GOLFCLUBINTEREST_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String GOLFCLUBINTEREST_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String GOLFCLUBINTEREST_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String GOLFCLUBINTEREST_SQL_COLUMN_SIN_VERSION = "sin_version";

    public static final String GOLFCLUBINTEREST_PROPERTY_OID = "oid";
    public static final String GOLFCLUBINTEREST_PROPERTY_GOLF_CLUB_ID = "golf_club_id";
    public static final String GOLFCLUBINTEREST_PROPERTY_INTEREST_ID = "interest_id";
    public static final String GOLFCLUBINTEREST_PROPERTY_STATUS = "status";
    public static final String GOLFCLUBINTEREST_PROPERTY_USERALTA = "useralta";
    public static final String GOLFCLUBINTEREST_PROPERTY_USERMOD = "usermod";
    public static final String GOLFCLUBINTEREST_PROPERTY_USERBAJA = "userbaja";
    public static final String GOLFCLUBINTEREST_PROPERTY_FECHAALTA = "fechaalta";
    public static final String GOLFCLUBINTEREST_PROPERTY_FECHAMOD = "fechamod";
    public static final String GOLFCLUBINTEREST_PROPERTY_FECHABAJA = "fechabaja";
    public static final String GOLFCLUBINTEREST_PROPERTY_SIN_VERSION = "sin_version";

    /**
     * The logical name is "GolfClubInterest" and the SQL name is "golf_club_interest"; the
     * relationship name is used both as the name and as the inverse name in initRelationships.
     */
    public static final String GOLFCLUBINTEREST_TABLE_NAME = "GolfClubInterest";
    public static final String GOLFCLUBINTEREST_SQL_TABLE_NAME = "golf_club_interest";
    public static final String GOLFCLUBINTEREST_GOLFCLUB_RELATIONSHIP_NAME = "golfClub";

    /**
     * Column descriptors created by initColumns, each null before that call; GolfClubInterest uses
     * them as keys into its value map.
     */
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnGolfClubId;
    public DatabaseColumn columnOid;
    public DatabaseColumn columnInterestId;
    public DatabaseColumn columnSinVersion;
    public DatabaseColumn columnStatus;

    public BaseGolfClubInterestTable() {
        // Only names, label and sync mode are fixed here; columns and the relationship are built
        // later by initColumns and initRelationships.
        super();
        this.name = GOLFCLUBINTEREST_TABLE_NAME;
        this.sqlTableName = GOLFCLUBINTEREST_SQL_TABLE_NAME;
        this.label = "Interés de club de golf";
        this.syncMode = TableSyncMode.TableSyncModeNone;
    }

    /**
     * Both cursor builders call this, so every row they build becomes a new GolfClubInterest.
     */
    public GolfClubInterest createNewObject() {
        return new GolfClubInterest();
    }

    public void initRelationships() {

        golfClubRelationship = new TableRelationship();
        // This table holds the foreign key and the golf club table holds the primary key, with a
        // hard-delete cascade type attached to the link.
        golfClubRelationship.setForeignKeyTable(GolfClubInterestTable.getCurrent());
        golfClubRelationship.setPrimaryKeyTable(GolfClubTable.getCurrent());
        golfClubRelationship.setName(GOLFCLUBINTEREST_GOLFCLUB_RELATIONSHIP_NAME);
        golfClubRelationship.setInverseName(GOLFCLUBINTEREST_GOLFCLUB_RELATIONSHIP_NAME);
        golfClubRelationship.setType(TableRelationshipType.ManyToOne);
        golfClubRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        // Reaches the golf club table through the database cast to BaseAppClappHouseDatabase; that
        // table's columnOid must already exist, and columnGolfClubId must already have been
        // created by initColumns, otherwise null is passed as a key column.
        golfClubRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase) database)
                .golfClubTable.columnOid);
        golfClubRelationship.addForeignKeyColumn(this.columnGolfClubId);
        // Registers the relationship only after both key columns are attached.
        addRelationship(golfClubRelationship);

    }

    public TableRelationship getGolfClubRelationship() {
        return golfClubRelationship;
    }

    /**
     * Creates the columns in a fixed order (oid, golf club id, interest id, status, three user
     * columns, three date columns, version), registering each with addColumn, and assigns the
     * audit roles at the end.
     */
    public void initColumns() {

        columnOid = new DatabaseColumn();
        columnOid.setSqlName(GOLFCLUBINTEREST_SQL_COLUMN_OID);
        columnOid.setPropertyName(GOLFCLUBINTEREST_PROPERTY_OID);
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        // Oid is the only primary key, the only non-nullable column and the only autoincremented
        // one; every later column is nullable and not autoincremented.
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        addColumn(columnOid);
        columnGolfClubId = new DatabaseColumn();
        columnGolfClubId.setSqlName(GOLFCLUBINTEREST_SQL_COLUMN_GOLF_CLUB_ID);
        columnGolfClubId.setPropertyName(GOLFCLUBINTEREST_PROPERTY_GOLF_CLUB_ID);
        columnGolfClubId.setLabel("Club de golf");
        // Golf club id and interest id share oid's PKInteger type and PKINT type string but are
        // not keys of this table.
        columnGolfClubId.setDbType(DatabaseColumnType.PKInteger);
        columnGolfClubId.setDbTypeString("PKINT");
        columnGolfClubId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnGolfClubId.setPk(false);
        columnGolfClubId.setAutoincrement(false);
        columnGolfClubId.setNullable(true);
        columnGolfClubId.setAutoincrement(false);
        addColumn(columnGolfClubId);
        columnInterestId = new DatabaseColumn();
        columnInterestId.setSqlName(GOLFCLUBINTEREST_SQL_COLUMN_INTEREST_ID);
        columnInterestId.setPropertyName(GOLFCLUBINTEREST_PROPERTY_INTEREST_ID);
        columnInterestId.setLabel("Interés");
        columnInterestId.setDbType(DatabaseColumnType.PKInteger);
        columnInterestId.setDbTypeString("PKINT");
        columnInterestId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnInterestId.setPk(false);
        columnInterestId.setAutoincrement(false);
        columnInterestId.setNullable(true);
        columnInterestId.setAutoincrement(false);
        addColumn(columnInterestId);
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(GOLFCLUBINTEREST_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(GOLFCLUBINTEREST_PROPERTY_STATUS);
        columnStatus.setLabel("Estado registro");
        // Status is a Char column; the column finders below exclude rows where the status-role
        // column equals 'D'.
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(GOLFCLUBINTEREST_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(GOLFCLUBINTEREST_PROPERTY_USERALTA);
        columnUseralta.setLabel("Usuario alta");
        // The user columns also use PKInteger but each has its own type string (USER_ALTA,
        // USER_MOD, USER_BAJA), which sets them apart from plain key columns.
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        addColumn(columnUseralta);
        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(GOLFCLUBINTEREST_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(GOLFCLUBINTEREST_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(GOLFCLUBINTEREST_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(GOLFCLUBINTEREST_PROPERTY_USERBAJA);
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
        columnFechaalta.setSqlName(GOLFCLUBINTEREST_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(GOLFCLUBINTEREST_PROPERTY_FECHAALTA);
        columnFechaalta.setLabel("Fecha alta");
        // The three date columns are Long values stored as SQLite integers, matching the Long
        // getters in GolfClubInterest.
        columnFechaalta.setDbType(DatabaseColumnType.Long);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
        columnFechaalta.setAutoincrement(false);
        addColumn(columnFechaalta);
        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName(GOLFCLUBINTEREST_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(GOLFCLUBINTEREST_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(GOLFCLUBINTEREST_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(GOLFCLUBINTEREST_PROPERTY_FECHABAJA);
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
        columnSinVersion.setSqlName(GOLFCLUBINTEREST_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(GOLFCLUBINTEREST_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Versión registro");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);
        // Assigns the table's version, creation-date, modification-date, deletion-date and status
        // roles; these lines must stay after the columns are created, or the roles would be null.
        this.versionColumn = columnSinVersion;
        this.createdAtColumn = columnFechaalta;
        this.modifiedAtColumn = columnFechamod;
        this.deletedAtColumn = columnFechabaja;
        this.statusColumn = columnStatus;
    }

    public GolfClubInterest buildObjectFromNativeQueryCursor(Cursor cursor) {

        // Returns null instead of an object when cursorHasPrimaryKeyAndAlias rejects the cursor,
        // so callers can receive null.
        if (!cursorHasPrimaryKeyAndAlias(cursor)) return null;
        GolfClubInterest ownObject = createNewObject();
        fillObjectWithNativeQueryCursor(ownObject, cursor);
        return ownObject;

    }

    public GolfClubInterest buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {

        // Same as the method above, but the column check and the fill use the given alias, so rows
        // from joined queries can be read.
        if (!cursorHasPrimaryKeyAndAlias(cursor, alias)) return null;
        GolfClubInterest ownObject = createNewObject();
        fillObjectWithNativeQueryCursor(ownObject, cursor, alias);
        return ownObject;

    }

    public GolfClubInterest findOneWithColumn(DatabaseColumn column, Object value) {
        // For column golf_club_id and value 3 this gives "SELECT * FROM golf_club_interest WHERE
        // golf_club_id = ? AND status != 'D'" plus the order-by part, with args ["3"]; in SQL a
        // NULL status makes the != test not true, so rows with a null status are excluded as well.
        String sql = String.format(
                "SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
                sqlTableName,
                column.getSqlName(),
                getStatusColumn().getSqlName(),
                "D",
                getOrderByPart()
        );
        Cursor cursor = database.executeSelect(sql,
                new String[]{value.toString()});
        try {
            // Only the first row is used; when several rows match, getOrderByPart decides which
            // one comes first.
            if (cursor.moveToNext()) {
                GolfClubInterest ownObject = buildObjectFromNativeQueryCursor(cursor);
                return ownObject;
            }
        } finally {
            // Closes the cursor whether a row was returned or an exception was thrown.
            if (cursor != null) cursor.close();
        }
        return null;
    }

    public ArrayList<GolfClubInterest> findWithColumn(DatabaseColumn column, Object value) {
        ArrayList<GolfClubInterest> result = new ArrayList<>();
        String sql = String.format(
                "SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
                sqlTableName,
                column.getSqlName(),
                getStatusColumn().getSqlName(),
                "D",
                getOrderByPart());

        Cursor cursor = database.executeSelect(sql,
                new String[]{value.toString()});
        try {
            // Each row is added to the list even when the builder returned null for it.
            while (cursor.moveToNext()) {
                GolfClubInterest ownObject = buildObjectFromNativeQueryCursor(cursor);
                result.add(ownObject);
            }
        } catch (Exception e) {
            // Any failure is rethrown as a RuntimeException wrapping the original, whereas
            // findOneWithColumn lets exceptions pass unchanged.
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return result;
    }

    public ArrayList<GolfClubInterest> findWithNativeSql(String sql) {
        ArrayList<GolfClubInterest> values = new ArrayList<>();
        // Runs the SQL exactly as given, with no bound arguments and no added status filter; the
        // selected columns must include the primary key, or the builder yields null for each row.
        Cursor cursor = database.executeSelect(sql);
        try {
            while (cursor.moveToNext()) {
                GolfClubInterest ownObject = buildObjectFromNativeQueryCursor(cursor);
                values.add(ownObject);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) cursor.close();
        }
        return values;
    }

    public ArrayList<GolfClubInterest> findWithCriteria(Criteria criteria) {
        ArrayList<GolfClubInterest> arrayResult = new ArrayList<>();
        // Loads every matching row into the list before returning.
        fillArrayObjectsWithCriteria(criteria, arrayResult);
        return arrayResult;
    }

    public MDFCriteriaLazyArrayList<GolfClubInterest> findWithCriteriaLazy(Criteria criteria) {
        // Hands the criteria and this table to MDFCriteriaLazyArrayList instead of filling a list
        // here.
        return new MDFCriteriaLazyArrayList<>(criteria, this);
    }

    public ArrayList<GolfClubInterest> findAll() {
        ArrayList<GolfClubInterest> arrayResult = new ArrayList<>();
        // The Criteria is built from the table alone with nothing added, so the result is whatever
        // that default criteria selects.
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria, arrayResult);
        return arrayResult;
    }

    public GolfClubInterest findOneWithCriteria(Criteria criteria) {
        ArrayList<GolfClubInterest> lList = new ArrayList<>();
        // Loads every match before taking the first one; an empty result gives null.
        fillArrayObjectsWithCriteria(criteria, lList);
        if (lList.size() > 0) return lList.get(0);
        return null;
    }
}
