/*
 * Describes the tournament_pending_payment table to the shared BaseTable framework and maps its
 * rows to TournamentPendingPayment objects. The constructor sets the table's names, label, schema
 * version and sync mode. initColumns builds each DatabaseColumn and tells the base class which
 * columns hold the version, creation, modification and deletion values and the status.
 * initRelationships links tournament_id to the tournament table's oid, and it must run after
 * initColumns because it reads columnTournamentId. The finders either format SQL themselves and
 * turn each cursor row into an object through buildObjectFromNativeQueryCursor, or hand a Criteria
 * to fillArrayObjectsWithCriteria.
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
 * Declared abstract, so only a subclass can be instantiated; the covariant return types below let
 * callers get TournamentPendingPayment objects without casting.
 */
public abstract class BaseTournamentPendingPaymentTable extends BaseTable {

    /**
     * The logical name and the SQL name differ. The constructor stores the first in name and the
     * second in sqlTableName, and the hand-built queries below use sqlTableName.
     */
    public static final String TOURNAMENTPENDINGPAYMENT_TABLE_NAME = "TournamentPendingPayment";
    public static final String TOURNAMENTPENDINGPAYMENT_SQL_TABLE_NAME = "tournament_pending_payment";

    public static final String TOURNAMENTPENDINGPAYMENT_TOURNAMENT_RELATIONSHIP_NAME = "tournament";

    /**
     * This is the only column whose SQL name and property name differ. Rows store it as id while
     * objects expose it as oid, so hand-written SQL must say id.
     */
    public static final String TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_OID = "id";
    public static final String TOURNAMENTPENDINGPAYMENT_PROPERTY_OID = "oid";
    /**
     * Each DatabaseColumn field is null until initColumns assigns it, so code that reads these
     * fields needs initColumns to have run first.
     */
    public DatabaseColumn columnOid;
    public static final String TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_TOURNAMENT_ID = "tournament_id";
    public static final String TOURNAMENTPENDINGPAYMENT_PROPERTY_TOURNAMENT_ID = "tournament_id";
    public DatabaseColumn columnTournamentId;
    public static final String TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_NAME = "name";
    public static final String TOURNAMENTPENDINGPAYMENT_PROPERTY_NAME = "name";
    public DatabaseColumn columnName;
    public static final String TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_ME = "me";
    public static final String TOURNAMENTPENDINGPAYMENT_PROPERTY_ME = "me";
    public DatabaseColumn columnMe;
    public static final String TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_ACTIVE_PARTNER = "active_partner";
    public static final String TOURNAMENTPENDINGPAYMENT_PROPERTY_ACTIVE_PARTNER = "active_partner";
    public DatabaseColumn columnActivePartner;
    public static final String TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_PAYMENT_LIMIT_DATE_TIMESTAMP = "payment_limit_date_timestamp";
    public static final String TOURNAMENTPENDINGPAYMENT_PROPERTY_PAYMENT_LIMIT_DATE_TIMESTAMP = "payment_limit_date_timestamp";
    public DatabaseColumn columnPaymentLimitDateTimestamp;
    public static final String TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_PAYMENT_LIMIT_DATE = "payment_limit_date";
    public static final String TOURNAMENTPENDINGPAYMENT_PROPERTY_PAYMENT_LIMIT_DATE = "payment_limit_date";
    public DatabaseColumn columnPaymentLimitDate;
    public static final String TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_SORT_ORDER = "sort_order";
    public static final String TOURNAMENTPENDINGPAYMENT_PROPERTY_SORT_ORDER = "sort_order";
    public DatabaseColumn columnSortOrder;
    public static final String TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_STATUS = "status";
    public static final String TOURNAMENTPENDINGPAYMENT_PROPERTY_STATUS = "status";
    public DatabaseColumn columnStatus;
    public static final String TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_USERALTA = "useralta";
    public static final String TOURNAMENTPENDINGPAYMENT_PROPERTY_USERALTA = "useralta";
    public DatabaseColumn columnUseralta;
    public static final String TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_USERMOD = "usermod";
    public static final String TOURNAMENTPENDINGPAYMENT_PROPERTY_USERMOD = "usermod";
    public DatabaseColumn columnUsermod;
    public static final String TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String TOURNAMENTPENDINGPAYMENT_PROPERTY_USERBAJA = "userbaja";
    public DatabaseColumn columnUserbaja;
    public static final String TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String TOURNAMENTPENDINGPAYMENT_PROPERTY_FECHAALTA = "fechaalta";
    public DatabaseColumn columnFechaalta;
    public static final String TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String TOURNAMENTPENDINGPAYMENT_PROPERTY_FECHAMOD = "fechamod";
    public DatabaseColumn columnFechamod;
    public static final String TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String TOURNAMENTPENDINGPAYMENT_PROPERTY_FECHABAJA = "fechabaja";
    public DatabaseColumn columnFechabaja;
    public static final String TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_SIN_VERSION = "sin_version";
    public static final String TOURNAMENTPENDINGPAYMENT_PROPERTY_SIN_VERSION = "sin_version";
    public DatabaseColumn columnSinVersion;

    public BaseTournamentPendingPaymentTable() {
        super();
        // The table as a whole is given schema version 54, while columnPaymentLimitDateTimestamp
        // sets its own value of 58 in initColumns.
        setDatabaseSchemaVersion(54L);
        this.name = TOURNAMENTPENDINGPAYMENT_TABLE_NAME;
        this.sqlTableName = TOURNAMENTPENDINGPAYMENT_SQL_TABLE_NAME;
        this.label = "Pago pendiente torneo";
        this.syncMode = TableSyncMode.TableSyncModeNone;
    }

    /**
     * Each call returns a new, empty object. The two cursor builders below fill it through
     * fillObjectWithNativeQueryCursor.
     */
    @Override
    public TournamentPendingPayment createNewObject() {
        return new TournamentPendingPayment();
    }

    /**
     * Null until initRelationships runs, so getTournamentRelationship returns null before that
     * call.
     */
    protected TableRelationship tournamentRelationship;

    @Override
    public void initRelationships() {
        // Needs database to be set already and the tournament table's columns to be built. It
        // reads tournamentTable.columnOid through a cast to BaseAppClappHouseDatabase, so a
        // database of another type throws ClassCastException. A tournament table whose columns are
        // not yet initialized would give a null primary key column.
        tournamentRelationship = new TableRelationship();
        tournamentRelationship.setForeignKeyTable(TournamentPendingPaymentTable.getCurrent());
        tournamentRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
        tournamentRelationship.setName(TOURNAMENTPENDINGPAYMENT_TOURNAMENT_RELATIONSHIP_NAME);
        tournamentRelationship.setInverseName("tournament");
        // Many pending-payment rows point to one tournament through tournament_id. The
        // relationship is flagged for hard-delete cascade, and the framework's relationship
        // handling acts on that setting.
        tournamentRelationship.setType(TableRelationshipType.ManyToOne);
        tournamentRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        tournamentRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase) database).tournamentTable.columnOid);
        // columnTournamentId is assigned in initColumns. Calling this method before initColumns
        // would register a null foreign key column.
        tournamentRelationship.addForeignKeyColumn(columnTournamentId);
        addRelationship(tournamentRelationship);
    }

    public TableRelationship getTournamentRelationship() {
        return tournamentRelationship;
    }

    @Override
    public void initColumns() {
        // oid is the only column marked as primary key, not nullable and autoincrement. Every
        // column added after it is nullable and not a key.
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_OID);
        columnOid.setPropertyName(TOURNAMENTPENDINGPAYMENT_PROPERTY_OID);
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        addColumn(columnOid);
        // Declared PKInteger like columnOid, but nullable, so a row can be stored without a
        // tournament; initRelationships pairs it with the tournament table's oid.
        columnTournamentId = new DatabaseColumn();
        columnTournamentId.setSqlName(TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_TOURNAMENT_ID);
        columnTournamentId.setPropertyName(TOURNAMENTPENDINGPAYMENT_PROPERTY_TOURNAMENT_ID);
        columnTournamentId.setLabel("Torneo");
        columnTournamentId.setDbType(DatabaseColumnType.PKInteger);
        columnTournamentId.setDbTypeString("PKINT");
        columnTournamentId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnTournamentId.setPk(false);
        columnTournamentId.setAutoincrement(false);
        columnTournamentId.setNullable(true);
        columnTournamentId.setAutoincrement(false);
        addColumn(columnTournamentId);
        columnName = new DatabaseColumn();
        columnName.setSqlName(TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_NAME);
        columnName.setPropertyName(TOURNAMENTPENDINGPAYMENT_PROPERTY_NAME);
        columnName.setLabel("Name");
        columnName.setDbType(DatabaseColumnType.Varchar);
        columnName.setDbTypeString("VARCHAR");
        columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnName.setPk(false);
        columnName.setAutoincrement(false);
        columnName.setNullable(true);
        columnName.setAutoincrement(false);
        addColumn(columnName);
        // me and active_partner are both Boolean columns stored with the SQLite Bool type.
        columnMe = new DatabaseColumn();
        columnMe.setSqlName(TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_ME);
        columnMe.setPropertyName(TOURNAMENTPENDINGPAYMENT_PROPERTY_ME);
        columnMe.setLabel("Usuario actual");
        columnMe.setDbType(DatabaseColumnType.Boolean);
        columnMe.setDbTypeString("BOOLEAN");
        columnMe.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnMe.setPk(false);
        columnMe.setAutoincrement(false);
        columnMe.setNullable(true);
        columnMe.setAutoincrement(false);
        addColumn(columnMe);
        columnActivePartner = new DatabaseColumn();
        columnActivePartner.setSqlName(TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_ACTIVE_PARTNER);
        columnActivePartner.setPropertyName(TOURNAMENTPENDINGPAYMENT_PROPERTY_ACTIVE_PARTNER);
        columnActivePartner.setLabel("Socio (active partner)");
        columnActivePartner.setDbType(DatabaseColumnType.Boolean);
        columnActivePartner.setDbTypeString("BOOLEAN");
        columnActivePartner.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnActivePartner.setPk(false);
        columnActivePartner.setAutoincrement(false);
        columnActivePartner.setNullable(true);
        columnActivePartner.setAutoincrement(false);
        addColumn(columnActivePartner);
        columnPaymentLimitDateTimestamp = new DatabaseColumn();
        // This column carries its own schema version of 58, above the table's 54. Its declared
        // type is Date, but its SQLite storage is Integer, so the value is held as a number.
        // payment_limit_date below keeps a separate VARCHAR column next to it.
        columnPaymentLimitDateTimestamp.setDatabaseSchemaVersion(58L);
        columnPaymentLimitDateTimestamp.setSqlName(TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_PAYMENT_LIMIT_DATE_TIMESTAMP);
        columnPaymentLimitDateTimestamp.setPropertyName(TOURNAMENTPENDINGPAYMENT_PROPERTY_PAYMENT_LIMIT_DATE_TIMESTAMP);
        columnPaymentLimitDateTimestamp.setLabel("Fecha límite de pago");
        columnPaymentLimitDateTimestamp.setDbType(DatabaseColumnType.Date);
        columnPaymentLimitDateTimestamp.setDbTypeString("DATE");
        columnPaymentLimitDateTimestamp.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnPaymentLimitDateTimestamp.setPk(false);
        columnPaymentLimitDateTimestamp.setAutoincrement(false);
        columnPaymentLimitDateTimestamp.setNullable(true);
        columnPaymentLimitDateTimestamp.setAutoincrement(false);
        addColumn(columnPaymentLimitDateTimestamp);
        columnPaymentLimitDate = new DatabaseColumn();
        columnPaymentLimitDate.setSqlName(TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_PAYMENT_LIMIT_DATE);
        columnPaymentLimitDate.setPropertyName(TOURNAMENTPENDINGPAYMENT_PROPERTY_PAYMENT_LIMIT_DATE);
        columnPaymentLimitDate.setLabel("Fecha límite de pago string");
        columnPaymentLimitDate.setDbType(DatabaseColumnType.Varchar);
        columnPaymentLimitDate.setDbTypeString("VARCHAR");
        columnPaymentLimitDate.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnPaymentLimitDate.setPk(false);
        columnPaymentLimitDate.setAutoincrement(false);
        columnPaymentLimitDate.setNullable(true);
        columnPaymentLimitDate.setAutoincrement(false);
        addColumn(columnPaymentLimitDate);
        columnSortOrder = new DatabaseColumn();
        columnSortOrder.setSqlName(TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_SORT_ORDER);
        columnSortOrder.setPropertyName(TOURNAMENTPENDINGPAYMENT_PROPERTY_SORT_ORDER);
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
        columnStatus.setSqlName(TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(TOURNAMENTPENDINGPAYMENT_PROPERTY_STATUS);
        columnStatus.setLabel("Estado registro");
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);
        // useralta, usermod and userbaja share the PKInteger type and SQLite Integer storage. Only
        // their type strings differ: USER_ALTA, USER_MOD and USER_BAJA.
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(TOURNAMENTPENDINGPAYMENT_PROPERTY_USERALTA);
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
        columnUsermod.setSqlName(TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(TOURNAMENTPENDINGPAYMENT_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(TOURNAMENTPENDINGPAYMENT_PROPERTY_USERBAJA);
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
        columnFechaalta.setSqlName(TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(TOURNAMENTPENDINGPAYMENT_PROPERTY_FECHAALTA);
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
        columnFechamod.setSqlName(TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(TOURNAMENTPENDINGPAYMENT_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(TOURNAMENTPENDINGPAYMENT_PROPERTY_FECHABAJA);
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
        columnSinVersion.setSqlName(TOURNAMENTPENDINGPAYMENT_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(TOURNAMENTPENDINGPAYMENT_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Versión registro");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);
        // These assignments tell BaseTable which columns play the version, creation, modification,
        // deletion and status roles. They must come after the columns are created above, or the
        // base class would receive nulls.
        this.versionColumn = columnSinVersion;
        this.createdAtColumn = columnFechaalta;
        this.modifiedAtColumn = columnFechamod;
        this.deletedAtColumn = columnFechabaja;
        this.statusColumn = columnStatus;
    }

    @Override
    public TournamentPendingPayment buildObjectFromNativeQueryCursor(Cursor cursor) {
        // Returns null instead of an object when the cursor row lacks the primary key, so every
        // caller has to handle null. This is the check without an alias.
        if (!this.cursorHasPrimaryKeyAndAlias(cursor)) {
            return null;
        }
        TournamentPendingPayment object = this.createNewObject();
        this.fillObjectWithNativeQueryCursor(object, cursor);
        return object;
    }

    @Override
    public TournamentPendingPayment buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        // Same flow as buildObjectFromNativeQueryCursor, except that both the key check and the
        // field filling read the columns under the given alias.
        if (!this.cursorHasPrimaryKeyAndAlias(cursor, alias)) {
            return null;
        }
        TournamentPendingPayment object = this.createNewObject();
        this.fillObjectWithNativeQueryCursor(object, cursor, alias);
        return object;
    }

    /**
     * Uses a Criteria built on this table with no conditions added. Which rows come back,
     * including whether rows with status 'D' are left out, depends on
     * fillArrayObjectsWithCriteria. The result is a new list and is empty rather than null when
     * nothing matches.
     */
    public ArrayList<TournamentPendingPayment> findAll() {
        ArrayList<TournamentPendingPayment> objects = new ArrayList<TournamentPendingPayment>();
        Criteria criteria = new Criteria(this);
        this.fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }

    /**
     * The value is bound as a string from value.toString(), so a null value throws
     * NullPointerException before any query runs. The column's SQL name is formatted into the
     * text. For example, columnTournamentId with value 7 builds a query filtering tournament_id =
     * ? and status column != 'D', with getOrderByPart() appended, and binds the argument "7".
     */
    public TournamentPendingPayment findOneWithColumn(DatabaseColumn column, Object value) {
        // "D" marks deleted rows
        String query = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
        Cursor cursor = this.database.executeSelect(query, new String[]{value.toString()});
        try {
            // An if rather than a loop, so only the first row in the order-by order is read. The
            // finally block closes the cursor both on the early return and when no row exists. A
            // first row without a primary key also makes this method return null.
            if (cursor.moveToNext()) {
                TournamentPendingPayment object = this.buildObjectFromNativeQueryCursor(cursor);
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
     * Same filter as findOneWithColumn, including the exclusion of NULL status rows, but this
     * method returns every match. Any exception while reading rows is rethrown instead of giving
     * a partial list. A failure inside executeSelect itself happens before the try block and
     * propagates.
     */
    public ArrayList<TournamentPendingPayment> findWithColumn(DatabaseColumn column, Object value) {
        ArrayList<TournamentPendingPayment> objects = new ArrayList<TournamentPendingPayment>();
        String query = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
        Cursor cursor = this.database.executeSelect(query, new String[]{value.toString()});
        try {
            while (cursor.moveToNext()) {
                // A row that buildObjectFromNativeQueryCursor rejects is still added, as a null
                // entry. When no exception occurs, the list size therefore equals the number of
                // rows the query returned.
                objects.add(this.buildObjectFromNativeQueryCursor(cursor));
            }
        } catch (Exception e) {
            // Checked and unchecked exceptions are wrapped alike, so callers see a
            // RuntimeException whose cause is the original error. The cursor is still closed by
            // the finally block.
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objects;
    }

    /**
     * The SQL runs exactly as given, with no bound parameters and no deleted-status filter added.
     * Errors while reading rows are rethrown. Errors from executeSelect itself propagate.
     */
    public ArrayList<TournamentPendingPayment> findWithNativeSql(String sql) {
        ArrayList<TournamentPendingPayment> objects = new ArrayList<TournamentPendingPayment>();
        // Rows are built with the no-alias key check, so a statement whose result lacks the
        // primary key column yields null entries rather than objects. The columns also have to
        // carry the SQL names defined above for the fill step to read them.
        Cursor cursor = this.database.executeSelect(sql);
        try {
            while (cursor.moveToNext()) {
                objects.add(this.buildObjectFromNativeQueryCursor(cursor));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return objects;
    }

    /**
     * Returns a new list filled eagerly by fillArrayObjectsWithCriteria. The result is empty,
     * never null, when nothing matches.
     */
    public ArrayList<TournamentPendingPayment> findWithCriteria(Criteria criteria) {
        ArrayList<TournamentPendingPayment> objects = new ArrayList<TournamentPendingPayment>();
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }

    /**
     * Unlike findWithCriteria, this method calls no fill method itself. It passes the criteria and
     * this table to MDFCriteriaLazyArrayList and returns that list.
     */
    public MDFCriteriaLazyArrayList<TournamentPendingPayment> findWithCriteriaLazy(Criteria criteria) {
        return new MDFCriteriaLazyArrayList<TournamentPendingPayment>(criteria, this);
    }

    /**
     * Loads every match into a list and keeps only element 0, so any row limit has to come from
     * the criteria. With three matching rows, three objects are built and the first in the
     * criteria's order is returned. With no match it returns null.
     */
    public TournamentPendingPayment findOneWithCriteria(Criteria criteria) {
        ArrayList<TournamentPendingPayment> objects = new ArrayList<TournamentPendingPayment>();
        fillArrayObjectsWithCriteria(criteria, objects);
        if (objects.size() > 0) {
            return objects.get(0);
        }
        return null;
    }
}
