/*
 * Defines the user_credit_card SQLite table and its query helpers on top of the BaseTable
 * framework. The constructor sets the table's names, label, schema version and sync mode.
 * initColumns builds one DatabaseColumn per column, registers each with addColumn, and then points
 * the base class's version, created, modified, deleted and status fields at the audit columns. The
 * finders take one of two routes. Some format a SQL string, run it through database.executeSelect
 * and turn each cursor row into a UserCreditCard via buildObjectFromNativeQueryCursor. The others
 * hand a Criteria to fillArrayObjectsWithCriteria or to MDFCriteriaLazyArrayList.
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
 * The class is abstract, so only a subclass can be instantiated; this level already fixes
 * UserCreditCard as the row type through createNewObject and fixes the column layout through
 * initColumns.
 */
public abstract class BaseUserCreditCardTable extends BaseTable {

    /**
     * Logical table name, assigned to name in the constructor; the SQL table name below is the one
     * formatted into the FROM clause of the column-based finders.
     */
    public static final String USERCREDITCARD_TABLE_NAME = "UserCreditCard";
    public static final String USERCREDITCARD_SQL_TABLE_NAME = "user_credit_card";

    // Columns property names
    public static final String USERCREDITCARD_PROPERTY_OID = "oid";
    /**
     * Each property name pairs with the SQL name of the same suffix below, and both are set on the
     * matching DatabaseColumn in initColumns; only the oid pair differs (property oid, SQL column
     * id), and every other pair uses the same string for both.
     */
    public static final String USERCREDITCARD_PROPERTY_CREDIT_CARD_ID = "credit_card_id";
    public static final String USERCREDITCARD_PROPERTY_BRAND = "brand";
    public static final String USERCREDITCARD_PROPERTY_LAST4 = "last4";
    public static final String USERCREDITCARD_PROPERTY_BIN = "bin";
    public static final String USERCREDITCARD_PROPERTY_EXPIRE_MONTH = "expire_month";
    public static final String USERCREDITCARD_PROPERTY_EXPIRE_YEAR = "expire_year";
    public static final String USERCREDITCARD_PROPERTY_PREFERED = "prefered";
    public static final String USERCREDITCARD_PROPERTY_GOLF_CLUB_ID = "golf_club_id";
    public static final String USERCREDITCARD_PROPERTY_STATUS = "status";
    public static final String USERCREDITCARD_PROPERTY_USERALTA = "useralta";
    public static final String USERCREDITCARD_PROPERTY_USERMOD = "usermod";
    public static final String USERCREDITCARD_PROPERTY_USERBAJA = "userbaja";
    public static final String USERCREDITCARD_PROPERTY_FECHAALTA = "fechaalta";
    public static final String USERCREDITCARD_PROPERTY_FECHAMOD = "fechamod";
    public static final String USERCREDITCARD_PROPERTY_FECHABAJA = "fechabaja";
    public static final String USERCREDITCARD_PROPERTY_SIN_VERSION = "sin_version";

    // Columns SQL names
    public static final String USERCREDITCARD_SQL_COLUMN_OID = "id";
    /**
     * SQL names are what the column finders put into their WHERE clause through getSqlName(), so
     * changing one here changes the column those queries compare against.
     */
    public static final String USERCREDITCARD_SQL_COLUMN_CREDIT_CARD_ID = "credit_card_id";
    public static final String USERCREDITCARD_SQL_COLUMN_BRAND = "brand";
    public static final String USERCREDITCARD_SQL_COLUMN_LAST4 = "last4";
    public static final String USERCREDITCARD_SQL_COLUMN_BIN = "bin";
    public static final String USERCREDITCARD_SQL_COLUMN_EXPIRE_MONTH = "expire_month";
    public static final String USERCREDITCARD_SQL_COLUMN_EXPIRE_YEAR = "expire_year";
    public static final String USERCREDITCARD_SQL_COLUMN_PREFERED = "prefered";
    public static final String USERCREDITCARD_SQL_COLUMN_GOLF_CLUB_ID = "golf_club_id";
    public static final String USERCREDITCARD_SQL_COLUMN_STATUS = "status";
    public static final String USERCREDITCARD_SQL_COLUMN_USERALTA = "useralta";
    public static final String USERCREDITCARD_SQL_COLUMN_USERMOD = "usermod";
    public static final String USERCREDITCARD_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String USERCREDITCARD_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String USERCREDITCARD_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String USERCREDITCARD_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String USERCREDITCARD_SQL_COLUMN_SIN_VERSION = "sin_version";

    // Table columns objects
    public DatabaseColumn columnOid;
    /**
     * One DatabaseColumn per column; all stay null until initColumns assigns them. They are
     * public, and any of them can be passed as the column argument of findOneWithColumn or
     * findWithColumn.
     */
    public DatabaseColumn columnCreditCardId;
    public DatabaseColumn columnBrand;
    public DatabaseColumn columnLast4;
    public DatabaseColumn columnBin;
    public DatabaseColumn columnExpireMonth;
    public DatabaseColumn columnExpireYear;
    public DatabaseColumn columnPrefered;
    public DatabaseColumn columnGolfClubId;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;

    /**
     * Sets the identity fields only: schema version 52, both table names, a display label and
     * TableSyncModeNone. The column objects are not built here but in initColumns.
     */
    public BaseUserCreditCardTable() {
        this.setDatabaseSchemaVersion(52L);
        this.name = USERCREDITCARD_TABLE_NAME;
        this.sqlTableName = USERCREDITCARD_SQL_TABLE_NAME;
        this.label = "Tarjeta de crédito de usuario";
        this.syncMode = TableSyncMode.TableSyncModeNone;
    }

    @Override
    public UserCreditCard createNewObject() {
        return new UserCreditCard();
    }

    @Override
    public void initColumns() {
        // Primary key: the only column with setPk(true), the only non-nullable column and the only
        // autoincrement column; its SQL name is id while its property name is oid.
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(USERCREDITCARD_SQL_COLUMN_OID);
        columnOid.setPropertyName(USERCREDITCARD_PROPERTY_OID);
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        this.addColumn(columnOid);

        // From here on every column is built the same way: not part of the key, nullable, and not
        // autoincrement, with only name, label and type differing.
        columnCreditCardId = new DatabaseColumn();
        columnCreditCardId.setSqlName(USERCREDITCARD_SQL_COLUMN_CREDIT_CARD_ID);
        columnCreditCardId.setPropertyName(USERCREDITCARD_PROPERTY_CREDIT_CARD_ID);
        columnCreditCardId.setLabel("Credit_card_id");
        columnCreditCardId.setDbType(DatabaseColumnType.Integer);
        columnCreditCardId.setDbTypeString("INTEGER");
        columnCreditCardId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnCreditCardId.setPk(false);
        columnCreditCardId.setAutoincrement(false);
        columnCreditCardId.setNullable(true);
        columnCreditCardId.setAutoincrement(false);
        this.addColumn(columnCreditCardId);

        columnBrand = new DatabaseColumn();
        columnBrand.setSqlName(USERCREDITCARD_SQL_COLUMN_BRAND);
        columnBrand.setPropertyName(USERCREDITCARD_PROPERTY_BRAND);
        columnBrand.setLabel("Brand");
        columnBrand.setDbType(DatabaseColumnType.Varchar);
        columnBrand.setDbTypeString("VARCHAR");
        columnBrand.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnBrand.setPk(false);
        columnBrand.setAutoincrement(false);
        columnBrand.setNullable(true);
        columnBrand.setAutoincrement(false);
        this.addColumn(columnBrand);

        columnLast4 = new DatabaseColumn();
        columnLast4.setSqlName(USERCREDITCARD_SQL_COLUMN_LAST4);
        columnLast4.setPropertyName(USERCREDITCARD_PROPERTY_LAST4);
        columnLast4.setLabel("Last4");
        columnLast4.setDbType(DatabaseColumnType.Varchar);
        columnLast4.setDbTypeString("VARCHAR");
        columnLast4.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnLast4.setPk(false);
        columnLast4.setAutoincrement(false);
        columnLast4.setNullable(true);
        columnLast4.setAutoincrement(false);
        this.addColumn(columnLast4);

        columnBin = new DatabaseColumn();
        columnBin.setSqlName(USERCREDITCARD_SQL_COLUMN_BIN);
        columnBin.setPropertyName(USERCREDITCARD_PROPERTY_BIN);
        columnBin.setLabel("Bin");
        columnBin.setDbType(DatabaseColumnType.Varchar);
        columnBin.setDbTypeString("VARCHAR");
        columnBin.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnBin.setPk(false);
        columnBin.setAutoincrement(false);
        columnBin.setNullable(true);
        columnBin.setAutoincrement(false);
        this.addColumn(columnBin);

        // Expiry month and year are declared as VARCHAR, so they are stored as text rather than as
        // integers.
        columnExpireMonth = new DatabaseColumn();
        columnExpireMonth.setSqlName(USERCREDITCARD_SQL_COLUMN_EXPIRE_MONTH);
        columnExpireMonth.setPropertyName(USERCREDITCARD_PROPERTY_EXPIRE_MONTH);
        columnExpireMonth.setLabel("Expire month");
        columnExpireMonth.setDbType(DatabaseColumnType.Varchar);
        columnExpireMonth.setDbTypeString("VARCHAR");
        columnExpireMonth.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnExpireMonth.setPk(false);
        columnExpireMonth.setAutoincrement(false);
        columnExpireMonth.setNullable(true);
        columnExpireMonth.setAutoincrement(false);
        this.addColumn(columnExpireMonth);

        columnExpireYear = new DatabaseColumn();
        columnExpireYear.setSqlName(USERCREDITCARD_SQL_COLUMN_EXPIRE_YEAR);
        columnExpireYear.setPropertyName(USERCREDITCARD_PROPERTY_EXPIRE_YEAR);
        columnExpireYear.setLabel("Expire year");
        columnExpireYear.setDbType(DatabaseColumnType.Varchar);
        columnExpireYear.setDbTypeString("VARCHAR");
        columnExpireYear.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnExpireYear.setPk(false);
        columnExpireYear.setAutoincrement(false);
        columnExpireYear.setNullable(true);
        columnExpireYear.setAutoincrement(false);
        this.addColumn(columnExpireYear);

        // Boolean column mapped to the SQLite Bool type.
        columnPrefered = new DatabaseColumn();
        columnPrefered.setSqlName(USERCREDITCARD_SQL_COLUMN_PREFERED);
        columnPrefered.setPropertyName(USERCREDITCARD_PROPERTY_PREFERED);
        columnPrefered.setLabel("Prefered");
        columnPrefered.setDbType(DatabaseColumnType.Boolean);
        columnPrefered.setDbTypeString("BOOLEAN");
        columnPrefered.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnPrefered.setPk(false);
        columnPrefered.setAutoincrement(false);
        columnPrefered.setNullable(true);
        columnPrefered.setAutoincrement(false);
        this.addColumn(columnPrefered);

        // Declared with the PKInteger type used by oid, yet setPk(false) leaves it outside this
        // table's key, and initRelationships adds no relationship for it.
        columnGolfClubId = new DatabaseColumn();
        columnGolfClubId.setSqlName(USERCREDITCARD_SQL_COLUMN_GOLF_CLUB_ID);
        columnGolfClubId.setPropertyName(USERCREDITCARD_PROPERTY_GOLF_CLUB_ID);
        columnGolfClubId.setLabel("Club de golf");
        columnGolfClubId.setDbType(DatabaseColumnType.PKInteger);
        columnGolfClubId.setDbTypeString("PKINT");
        columnGolfClubId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnGolfClubId.setPk(false);
        columnGolfClubId.setAutoincrement(false);
        columnGolfClubId.setNullable(true);
        columnGolfClubId.setAutoincrement(false);
        this.addColumn(columnGolfClubId);

        // Status column, registered as statusColumn at the end of this method; the column-based
        // finders skip rows whose value here is 'D'.
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(USERCREDITCARD_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(USERCREDITCARD_PROPERTY_STATUS);
        columnStatus.setLabel("Estado registro");
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        this.addColumn(columnStatus);

        // The three user columns share the PKInteger type with an Integer SQLite type; each
        // carries its own dbTypeString value.
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(USERCREDITCARD_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(USERCREDITCARD_PROPERTY_USERALTA);
        columnUseralta.setLabel("Usuario alta");
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        this.addColumn(columnUseralta);

        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(USERCREDITCARD_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(USERCREDITCARD_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(USERCREDITCARD_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(USERCREDITCARD_PROPERTY_USERBAJA);
        columnUserbaja.setLabel("Usuario baja");
        columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        columnUserbaja.setDbTypeString("USER_BAJA");
        columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUserbaja.setPk(false);
        columnUserbaja.setAutoincrement(false);
        columnUserbaja.setNullable(true);
        columnUserbaja.setAutoincrement(false);
        this.addColumn(columnUserbaja);

        // The three date columns hold Long values stored in SQLite Integer columns, and they are
        // registered below as the created, modified and deleted columns.
        columnFechaalta = new DatabaseColumn();
        columnFechaalta.setSqlName(USERCREDITCARD_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(USERCREDITCARD_PROPERTY_FECHAALTA);
        columnFechaalta.setLabel("Fecha alta");
        columnFechaalta.setDbType(DatabaseColumnType.Long);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
        columnFechaalta.setAutoincrement(false);
        this.addColumn(columnFechaalta);

        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName(USERCREDITCARD_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(USERCREDITCARD_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(USERCREDITCARD_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(USERCREDITCARD_PROPERTY_FECHABAJA);
        columnFechabaja.setLabel("Fecha baja");
        columnFechabaja.setDbType(DatabaseColumnType.Long);
        columnFechabaja.setDbTypeString("DELETION_DATE");
        columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechabaja.setPk(false);
        columnFechabaja.setAutoincrement(false);
        columnFechabaja.setNullable(true);
        columnFechabaja.setAutoincrement(false);
        this.addColumn(columnFechabaja);

        // Version column, registered as versionColumn just below.
        columnSinVersion = new DatabaseColumn();
        columnSinVersion.setSqlName(USERCREDITCARD_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(USERCREDITCARD_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Versión registro");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        this.addColumn(columnSinVersion);

        // These assignments come after every addColumn call, so each one refers to a column object
        // that has already been built and registered.
        this.versionColumn = columnSinVersion;
        this.createdAtColumn = this.columnFechaalta;
        this.modifiedAtColumn = this.columnFechamod;
        this.deletedAtColumn = this.columnFechabaja;
        this.statusColumn = this.columnStatus;
    }

    @Override
    public void initRelationships() {

    }

    @Override
    public UserCreditCard buildObjectFromNativeQueryCursor(Cursor cursor) {
        // Is cursor has primary key and alias?
        if(!this.cursorHasPrimaryKeyAndAlias(cursor)) {
            return null;
        }
        UserCreditCard object = this.createNewObject();
        this.fillObjectWithNativeQueryCursor(object, cursor);
        return object;
    }

    @Override
    public UserCreditCard buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        // Is cursor has primary key and alias?
        if(!this.cursorHasPrimaryKeyAndAlias(cursor, alias)) {
            return null;
        }
        UserCreditCard object = this.createNewObject();
        this.fillObjectWithNativeQueryCursor(object, cursor, alias);
        return object;
    }

    // Accessors
    public UserCreditCard findOneWithColumn(DatabaseColumn column, Object value) {

        // Worked example: passing columnGolfClubId and the value 7, with columnStatus as the
        // status column, builds SELECT * FROM user_credit_card WHERE golf_club_id = ? AND status
        // != 'D' followed by getOrderByPart(), and binds "7" to the placeholder. Names are
        // formatted into the string and only the value is bound. Under SQL rules a row whose
        // status is NULL also fails status != 'D', so it is not returned either.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
        // value.toString() is called directly, so a null value throws NullPointerException before
        // any query runs; the value is always bound as a string.
        Cursor cursor = database.executeSelect(sql, new String[] {value.toString()});
        try {
            // Only the first row is read. When several rows match, which one comes first depends
            // on getOrderByPart, and the rest are ignored.
            if(!cursor.moveToNext())
                return null;

            // There is no catch here, so exceptions from reading the row reach the caller.
            return buildObjectFromNativeQueryCursor(cursor);
        } finally {
            // The cursor is closed whether a row was found, none matched, or building the object
            // threw.
            if(cursor != null) cursor.close();
        }
    }

    /**
     * Runs the same query as findOneWithColumn but collects every matching row. Unlike
     * findOneWithColumn, it wraps any Exception raised while reading rows in a RuntimeException.
     * No match gives an empty list, not null.
     */
    public ArrayList<UserCreditCard> findWithColumn(DatabaseColumn column, Object value) {

        ArrayList<UserCreditCard> array = new ArrayList<UserCreditCard>();
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
        Cursor cursor = database.executeSelect(sql, new String[] {value.toString()});
        try {
            while(cursor.moveToNext()) {
                // An element can be null when buildObjectFromNativeQueryCursor rejects the cursor,
                // so the list length always equals the number of rows.
                array.add(buildObjectFromNativeQueryCursor(cursor));
            }
        } catch(Exception e) {
            throw new RuntimeException(e);
        } finally {
            if(cursor != null) cursor.close();
        }

        return array;
    }

    /**
     * Runs the caller's SQL exactly as given, with no bound parameters and no status filter, so
     * rows with status 'D' come back unless the SQL excludes them. Rows that the
     * cursorHasPrimaryKeyAndAlias check rejects are added as null.
     */
    public ArrayList<UserCreditCard> findWithNativeSql(String sql) {

        ArrayList<UserCreditCard> array = new ArrayList<UserCreditCard>();
        Cursor cursor = database.executeSelect(sql);
        try {
            while(cursor.moveToNext()) {
                array.add(buildObjectFromNativeQueryCursor(cursor));
            }
        } catch(Exception e) {
            throw new RuntimeException(e);
        } finally {
            if(cursor != null) cursor.close();
        }

        return array;
    }

    /**
     * Filling is delegated to fillArrayObjectsWithCriteria, which puts the matches into the fresh
     * list. Filtering and ordering come from the criteria and that method, not from the SQL used
     * above.
     */
    public ArrayList<UserCreditCard> findWithCriteria(Criteria criteria) {

        ArrayList<UserCreditCard> list = new ArrayList<UserCreditCard>();
        this.fillArrayObjectsWithCriteria(criteria, list);
        return list;
    }

    /**
     * No query runs in this method: the criteria and this table are handed to
     * MDFCriteriaLazyArrayList, and that list is returned instead of a filled ArrayList.
     */
    public MDFCriteriaLazyArrayList<UserCreditCard> findWithCriteriaLazy(Criteria criteria) {

        return new MDFCriteriaLazyArrayList<UserCreditCard>(criteria, this);
    }

    public ArrayList<UserCreditCard> findAll() {

        // A Criteria built from this table alone, with no conditions added here, so the result is
        // whatever fillArrayObjectsWithCriteria yields for that bare criteria.
        Criteria criteria = new Criteria(this);
        ArrayList<UserCreditCard> list = new ArrayList<UserCreditCard>();
        this.fillArrayObjectsWithCriteria(criteria, list);
        return list;
    }

    /**
     * Every match is loaded before the first is taken. With three matches, all three objects are
     * built and two are discarded; with none, the result is null.
     */
    public UserCreditCard findOneWithCriteria(Criteria criteria) {

        ArrayList<UserCreditCard> list = new ArrayList<UserCreditCard>();
        this.fillArrayObjectsWithCriteria(criteria, list);
        if(list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
}
