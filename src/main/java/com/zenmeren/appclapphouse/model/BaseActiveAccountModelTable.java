/*
 * Describes the active_account_model SQLite table to a table-mapping framework and reads its rows
 * into ActiveAccountModel objects. Each pair of constants gives a column's SQL name and its
 * property name. The constructor sets the table's names and schema version, and initColumns builds
 * one DatabaseColumn per pair and registers them with addColumn in the order written. The column
 * finders build a SELECT themselves, leave out rows whose status is D, and turn each cursor row
 * into an object through createNewObject and buildObjectFromNativeQueryCursor. The criteria
 * finders pass the work to fillArrayObjectsWithCriteria or to a lazy list.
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
 * This class represents the Table ActiveAccountModel.
 */
public abstract class BaseActiveAccountModelTable extends BaseTable {

    /**
     * Logical table name, assigned to name in the constructor. It is kept apart from the SQL name
     * below, which goes into generated queries.
     */
    public static final String ACTIVEACCOUNTMODEL_TABLE_NAME = "ActiveAccountModel";

    /**
     * Assigned to sqlTableName. findOneWithColumn and findWithColumn put this name into the FROM
     * clause of their SELECT.
     */
    public static final String ACTIVEACCOUNTMODEL_SQL_TABLE_NAME = "active_account_model";

    /**
     * The primary key is stored as id in SQL but exposed as the property oid. Every other pair
     * below uses the same string for the SQL name and the property name.
     */
    public static final String ACTIVEACCOUNTMODEL_SQL_COLUMN_OID = "id";

    public static final String ACTIVEACCOUNTMODEL_PROPERTY_OID = "oid";

    public static final String ACTIVEACCOUNTMODEL_SQL_COLUMN_CLUB_ID = "club_id";

    public static final String ACTIVEACCOUNTMODEL_PROPERTY_CLUB_ID = "club_id";

    public static final String ACTIVEACCOUNTMODEL_SQL_COLUMN_NAME = "name";

    public static final String ACTIVEACCOUNTMODEL_PROPERTY_NAME = "name";

    public static final String ACTIVEACCOUNTMODEL_SQL_COLUMN_IS_CLUB = "is_club";

    public static final String ACTIVEACCOUNTMODEL_PROPERTY_IS_CLUB = "is_club";

    public static final String ACTIVEACCOUNTMODEL_SQL_COLUMN_LOGO_LIST = "logo_list";

    public static final String ACTIVEACCOUNTMODEL_PROPERTY_LOGO_LIST = "logo_list";

    /**
     * Name of a companion column. initColumns types it LocalFile, marks it not to sync, and
     * attaches it to logo_list as that column's local-file column.
     */
    public static final String ACTIVEACCOUNTMODEL_SQL_COLUMN_LOGO_LISTLOCALPATH = "logo_listLocalPath";

    public static final String ACTIVEACCOUNTMODEL_PROPERTY_LOGO_LISTLOCALPATH = "logo_listLocalPath";

    public static final String ACTIVEACCOUNTMODEL_SQL_COLUMN_CLUB_NOTIFICATIONS_BADGE = "club_notifications_badge";

    public static final String ACTIVEACCOUNTMODEL_PROPERTY_CLUB_NOTIFICATIONS_BADGE = "club_notifications_badge";

    public static final String ACTIVEACCOUNTMODEL_SQL_COLUMN_FRIEND_NOTIFICATIONS_BADGE = "friend_notifications_badge";

    public static final String ACTIVEACCOUNTMODEL_PROPERTY_FRIEND_NOTIFICATIONS_BADGE = "friend_notifications_badge";

    public static final String ACTIVEACCOUNTMODEL_SQL_COLUMN_GIFT_NOTIFICATIONS_BADGE = "gift_notifications_badge";

    public static final String ACTIVEACCOUNTMODEL_PROPERTY_GIFT_NOTIFICATIONS_BADGE = "gift_notifications_badge";

    /**
     * This column holds the record status. The column finders skip rows whose value here is D.
     */
    public static final String ACTIVEACCOUNTMODEL_SQL_COLUMN_STATUS = "status";

    public static final String ACTIVEACCOUNTMODEL_PROPERTY_STATUS = "status";

    public static final String ACTIVEACCOUNTMODEL_SQL_COLUMN_USERALTA = "useralta";

    public static final String ACTIVEACCOUNTMODEL_PROPERTY_USERALTA = "useralta";

    public static final String ACTIVEACCOUNTMODEL_SQL_COLUMN_USERMOD = "usermod";

    public static final String ACTIVEACCOUNTMODEL_PROPERTY_USERMOD = "usermod";

    public static final String ACTIVEACCOUNTMODEL_SQL_COLUMN_USERBAJA = "userbaja";

    public static final String ACTIVEACCOUNTMODEL_PROPERTY_USERBAJA = "userbaja";

    public static final String ACTIVEACCOUNTMODEL_SQL_COLUMN_FECHAALTA = "fechaalta";

    public static final String ACTIVEACCOUNTMODEL_PROPERTY_FECHAALTA = "fechaalta";

    public static final String ACTIVEACCOUNTMODEL_SQL_COLUMN_FECHAMOD = "fechamod";

    public static final String ACTIVEACCOUNTMODEL_PROPERTY_FECHAMOD = "fechamod";

    public static final String ACTIVEACCOUNTMODEL_SQL_COLUMN_FECHABAJA = "fechabaja";

    public static final String ACTIVEACCOUNTMODEL_PROPERTY_FECHABAJA = "fechabaja";

    /**
     * initColumns makes the column with this name the table's versionColumn.
     */
    public static final String ACTIVEACCOUNTMODEL_SQL_COLUMN_SIN_VERSION = "sin_version";

    public static final String ACTIVEACCOUNTMODEL_PROPERTY_SIN_VERSION = "sin_version";

    /**
     * These column fields are set only in initColumns and are null until it runs. Callers that
     * pass one of them to findOneWithColumn or findWithColumn need initColumns to have run first,
     * or column.getSqlName() throws NullPointerException.
     */
    public DatabaseColumn columnOid;

    public DatabaseColumn columnClubId;

    public DatabaseColumn columnName;

    public DatabaseColumn columnIsClub;

    public DatabaseColumn columnLogoList;

    public DatabaseColumn columnLogoListLocalPath;

    public DatabaseColumn columnClubNotificationsBadge;

    public DatabaseColumn columnFriendNotificationsBadge;

    public DatabaseColumn columnGiftNotificationsBadge;

    public DatabaseColumn columnStatus;

    public DatabaseColumn columnUseralta;

    public DatabaseColumn columnUsermod;

    public DatabaseColumn columnUserbaja;

    public DatabaseColumn columnFechaalta;

    public DatabaseColumn columnFechamod;

    public DatabaseColumn columnFechabaja;

    public DatabaseColumn columnSinVersion;

    /**
     * The constructor sets only the table's identity and settings and does not call initColumns
     * itself.
     */
    public BaseActiveAccountModelTable() {
        super();
        // The l suffix makes 68 a long literal. A lowercase l reads much like the digit 1, so read
        // it as sixty-eight.
        this.setDatabaseSchemaVersion(68l);
        this.name = ACTIVEACCOUNTMODEL_TABLE_NAME;
        this.sqlTableName = ACTIVEACCOUNTMODEL_SQL_TABLE_NAME;
        this.label = "Cuenta activas";
        // TableSyncModeNone sets the sync mode for the whole table. The logo_list column still
        // gets its own file auto-sync flags in initColumns.
        this.syncMode = TableSyncMode.TableSyncModeNone;
    }

    /**
     * Both cursor builders call this method, so each row read from a cursor gets a fresh
     * ActiveAccountModel. The covariant return type spares callers a cast.
     */
    @Override
    public ActiveAccountModel createNewObject() {
        return new ActiveAccountModel();
    }

    /**
     * This method initializes all the Columns for the table.
     */
    @Override
    public void initColumns() {
        // oid is the only column marked as primary key and autoincrement, and the only one made
        // non-nullable. Every other column below is set nullable.
        this.columnOid = new DatabaseColumn();
        this.columnOid.setSqlName(ACTIVEACCOUNTMODEL_SQL_COLUMN_OID);
        this.columnOid.setPropertyName(ACTIVEACCOUNTMODEL_PROPERTY_OID);
        this.columnOid.setLabel("Oid");
        this.columnOid.setDbType(DatabaseColumnType.PKInteger);
        this.columnOid.setDbTypeString("PKINT");
        this.columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnOid.setPk(true);
        this.columnOid.setNullable(false);
        this.columnOid.setAutoincrement(true);
        this.addColumn(this.columnOid);

        // Every block below follows the same steps: SQL and property names, label, framework type,
        // type string, SQLite type, flags, then addColumn. setAutoincrement(false) is called twice
        // in each block, with the same value both times.
        this.columnClubId = new DatabaseColumn();
        this.columnClubId.setSqlName(ACTIVEACCOUNTMODEL_SQL_COLUMN_CLUB_ID);
        this.columnClubId.setPropertyName(ACTIVEACCOUNTMODEL_PROPERTY_CLUB_ID);
        this.columnClubId.setLabel("Id del club");
        this.columnClubId.setDbType(DatabaseColumnType.Long);
        this.columnClubId.setDbTypeString("LONG");
        this.columnClubId.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnClubId.setPk(false);
        this.columnClubId.setAutoincrement(false);
        this.columnClubId.setNullable(true);
        this.columnClubId.setAutoincrement(false);
        this.addColumn(this.columnClubId);

        this.columnName = new DatabaseColumn();
        this.columnName.setSqlName(ACTIVEACCOUNTMODEL_SQL_COLUMN_NAME);
        this.columnName.setPropertyName(ACTIVEACCOUNTMODEL_PROPERTY_NAME);
        this.columnName.setLabel("Nombre del club");
        this.columnName.setDbType(DatabaseColumnType.Varchar);
        this.columnName.setDbTypeString("VARCHAR");
        this.columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnName.setPk(false);
        this.columnName.setAutoincrement(false);
        this.columnName.setNullable(true);
        this.columnName.setAutoincrement(false);
        this.addColumn(this.columnName);

        this.columnIsClub = new DatabaseColumn();
        this.columnIsClub.setSqlName(ACTIVEACCOUNTMODEL_SQL_COLUMN_IS_CLUB);
        this.columnIsClub.setPropertyName(ACTIVEACCOUNTMODEL_PROPERTY_IS_CLUB);
        this.columnIsClub.setLabel("Es club");
        this.columnIsClub.setDbType(DatabaseColumnType.Boolean);
        this.columnIsClub.setDbTypeString("BOOLEAN");
        this.columnIsClub.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnIsClub.setPk(false);
        this.columnIsClub.setAutoincrement(false);
        this.columnIsClub.setNullable(true);
        this.columnIsClub.setAutoincrement(false);
        this.addColumn(this.columnIsClub);

        // logo_list is typed Image for the framework but stored in SQLite as Varchar.
        this.columnLogoList = new DatabaseColumn();
        this.columnLogoList.setSqlName(ACTIVEACCOUNTMODEL_SQL_COLUMN_LOGO_LIST);
        this.columnLogoList.setPropertyName(ACTIVEACCOUNTMODEL_PROPERTY_LOGO_LIST);
        this.columnLogoList.setLabel("Logo del listado");
        this.columnLogoList.setDbType(DatabaseColumnType.Image);
        this.columnLogoList.setDbTypeString("IMAGE");
        this.columnLogoList.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnLogoList.setPk(false);
        this.columnLogoList.setAutoincrement(false);
        this.columnLogoList.setNullable(true);
        this.columnLogoList.setAutoincrement(false);
        this.addColumn(this.columnLogoList);
        // These file auto-sync flags are set after addColumn, on the same object that
        // columnLogoList holds.
        this.columnLogoList.setAutoSyncDownloadFile(true);
        this.columnLogoList.setAutoSyncUploadFile(true);

        // Unlike the other columns, this one gets no label and no type string. setSync(false)
        // marks it as not synchronized.
        this.columnLogoListLocalPath = new DatabaseColumn();
        this.columnLogoListLocalPath.setSqlName(ACTIVEACCOUNTMODEL_SQL_COLUMN_LOGO_LISTLOCALPATH);
        this.columnLogoListLocalPath.setPropertyName(ACTIVEACCOUNTMODEL_PROPERTY_LOGO_LISTLOCALPATH);
        this.columnLogoListLocalPath.setDbType(DatabaseColumnType.LocalFile);
        this.columnLogoListLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnLogoListLocalPath.setPk(false);
        this.columnLogoListLocalPath.setAutoincrement(false);
        this.columnLogoListLocalPath.setNullable(true);
        this.columnLogoListLocalPath.setSync(false);
        // logo_list now points at this column as its local-file column. The link is made before
        // this column is passed to addColumn.
        this.columnLogoList.setLocalFileColumn(this.columnLogoListLocalPath);
        this.addColumn(this.columnLogoListLocalPath);

        this.columnClubNotificationsBadge = new DatabaseColumn();
        this.columnClubNotificationsBadge
                .setSqlName(ACTIVEACCOUNTMODEL_SQL_COLUMN_CLUB_NOTIFICATIONS_BADGE);
        this.columnClubNotificationsBadge
                .setPropertyName(ACTIVEACCOUNTMODEL_PROPERTY_CLUB_NOTIFICATIONS_BADGE);
        this.columnClubNotificationsBadge.setLabel("Notificaciones del club");
        this.columnClubNotificationsBadge.setDbType(DatabaseColumnType.Integer);
        this.columnClubNotificationsBadge.setDbTypeString("INTEGER");
        this.columnClubNotificationsBadge.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnClubNotificationsBadge.setPk(false);
        this.columnClubNotificationsBadge.setAutoincrement(false);
        this.columnClubNotificationsBadge.setNullable(true);
        this.columnClubNotificationsBadge.setAutoincrement(false);
        this.addColumn(this.columnClubNotificationsBadge);

        this.columnFriendNotificationsBadge = new DatabaseColumn();
        this.columnFriendNotificationsBadge
                .setSqlName(ACTIVEACCOUNTMODEL_SQL_COLUMN_FRIEND_NOTIFICATIONS_BADGE);
        this.columnFriendNotificationsBadge
                .setPropertyName(ACTIVEACCOUNTMODEL_PROPERTY_FRIEND_NOTIFICATIONS_BADGE);
        this.columnFriendNotificationsBadge.setLabel("Notificaciones de amigos");
        this.columnFriendNotificationsBadge.setDbType(DatabaseColumnType.Integer);
        this.columnFriendNotificationsBadge.setDbTypeString("INTEGER");
        this.columnFriendNotificationsBadge.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnFriendNotificationsBadge.setPk(false);
        this.columnFriendNotificationsBadge.setAutoincrement(false);
        this.columnFriendNotificationsBadge.setNullable(true);
        this.columnFriendNotificationsBadge.setAutoincrement(false);
        this.addColumn(this.columnFriendNotificationsBadge);

        this.columnGiftNotificationsBadge = new DatabaseColumn();
        this.columnGiftNotificationsBadge
                .setSqlName(ACTIVEACCOUNTMODEL_SQL_COLUMN_GIFT_NOTIFICATIONS_BADGE);
        this.columnGiftNotificationsBadge
                .setPropertyName(ACTIVEACCOUNTMODEL_PROPERTY_GIFT_NOTIFICATIONS_BADGE);
        this.columnGiftNotificationsBadge.setLabel("Notificaciones de puntos");
        this.columnGiftNotificationsBadge.setDbType(DatabaseColumnType.Integer);
        this.columnGiftNotificationsBadge.setDbTypeString("INTEGER");
        this.columnGiftNotificationsBadge.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnGiftNotificationsBadge.setPk(false);
        this.columnGiftNotificationsBadge.setAutoincrement(false);
        this.columnGiftNotificationsBadge.setNullable(true);
        this.columnGiftNotificationsBadge.setAutoincrement(false);
        this.addColumn(this.columnGiftNotificationsBadge);

        this.columnStatus = new DatabaseColumn();
        this.columnStatus.setSqlName(ACTIVEACCOUNTMODEL_SQL_COLUMN_STATUS);
        this.columnStatus.setPropertyName(ACTIVEACCOUNTMODEL_PROPERTY_STATUS);
        this.columnStatus.setLabel("Estado registro");
        // Stored as SQLite Char. The column finders compare this column against 'D'.
        this.columnStatus.setDbType(DatabaseColumnType.Char);
        this.columnStatus.setDbTypeString("STATUS");
        this.columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        this.columnStatus.setPk(false);
        this.columnStatus.setAutoincrement(false);
        this.columnStatus.setNullable(true);
        this.columnStatus.setAutoincrement(false);
        this.addColumn(this.columnStatus);

        this.columnUseralta = new DatabaseColumn();
        this.columnUseralta.setSqlName(ACTIVEACCOUNTMODEL_SQL_COLUMN_USERALTA);
        this.columnUseralta.setPropertyName(ACTIVEACCOUNTMODEL_PROPERTY_USERALTA);
        this.columnUseralta.setLabel("Usuario alta");
        // The three user columns take the PKInteger type, like oid. setPk(false) still keeps them
        // out of the primary key.
        this.columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        this.columnUseralta.setDbTypeString("USER_ALTA");
        this.columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnUseralta.setPk(false);
        this.columnUseralta.setAutoincrement(false);
        this.columnUseralta.setNullable(true);
        this.columnUseralta.setAutoincrement(false);
        this.addColumn(this.columnUseralta);

        this.columnUsermod = new DatabaseColumn();
        this.columnUsermod.setSqlName(ACTIVEACCOUNTMODEL_SQL_COLUMN_USERMOD);
        this.columnUsermod.setPropertyName(ACTIVEACCOUNTMODEL_PROPERTY_USERMOD);
        this.columnUsermod.setLabel("Usuario modificación");
        this.columnUsermod.setDbType(DatabaseColumnType.PKInteger);
        this.columnUsermod.setDbTypeString("USER_MOD");
        this.columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnUsermod.setPk(false);
        this.columnUsermod.setAutoincrement(false);
        this.columnUsermod.setNullable(true);
        this.columnUsermod.setAutoincrement(false);
        this.addColumn(this.columnUsermod);

        this.columnUserbaja = new DatabaseColumn();
        this.columnUserbaja.setSqlName(ACTIVEACCOUNTMODEL_SQL_COLUMN_USERBAJA);
        this.columnUserbaja.setPropertyName(ACTIVEACCOUNTMODEL_PROPERTY_USERBAJA);
        this.columnUserbaja.setLabel("Usuario baja");
        this.columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        this.columnUserbaja.setDbTypeString("USER_BAJA");
        this.columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnUserbaja.setPk(false);
        this.columnUserbaja.setAutoincrement(false);
        this.columnUserbaja.setNullable(true);
        this.columnUserbaja.setAutoincrement(false);
        this.addColumn(this.columnUserbaja);

        // The three date columns are stored as Long values in SQLite integer columns. Their type
        // strings CREATION_DATE, MODIFICATION_DATE and DELETION_DATE set them apart.
        this.columnFechaalta = new DatabaseColumn();
        this.columnFechaalta.setSqlName(ACTIVEACCOUNTMODEL_SQL_COLUMN_FECHAALTA);
        this.columnFechaalta.setPropertyName(ACTIVEACCOUNTMODEL_PROPERTY_FECHAALTA);
        this.columnFechaalta.setLabel("Fecha alta");
        this.columnFechaalta.setDbType(DatabaseColumnType.Long);
        this.columnFechaalta.setDbTypeString("CREATION_DATE");
        this.columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnFechaalta.setPk(false);
        this.columnFechaalta.setAutoincrement(false);
        this.columnFechaalta.setNullable(true);
        this.columnFechaalta.setAutoincrement(false);
        this.addColumn(this.columnFechaalta);

        this.columnFechamod = new DatabaseColumn();
        this.columnFechamod.setSqlName(ACTIVEACCOUNTMODEL_SQL_COLUMN_FECHAMOD);
        this.columnFechamod.setPropertyName(ACTIVEACCOUNTMODEL_PROPERTY_FECHAMOD);
        this.columnFechamod.setLabel("Fecha modificación");
        this.columnFechamod.setDbType(DatabaseColumnType.Long);
        this.columnFechamod.setDbTypeString("MODIFICATION_DATE");
        this.columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnFechamod.setPk(false);
        this.columnFechamod.setAutoincrement(false);
        this.columnFechamod.setNullable(true);
        this.columnFechamod.setAutoincrement(false);
        this.addColumn(this.columnFechamod);

        this.columnFechabaja = new DatabaseColumn();
        this.columnFechabaja.setSqlName(ACTIVEACCOUNTMODEL_SQL_COLUMN_FECHABAJA);
        this.columnFechabaja.setPropertyName(ACTIVEACCOUNTMODEL_PROPERTY_FECHABAJA);
        this.columnFechabaja.setLabel("Fecha baja");
        this.columnFechabaja.setDbType(DatabaseColumnType.Long);
        this.columnFechabaja.setDbTypeString("DELETION_DATE");
        this.columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnFechabaja.setPk(false);
        this.columnFechabaja.setAutoincrement(false);
        this.columnFechabaja.setNullable(true);
        this.columnFechabaja.setAutoincrement(false);
        this.addColumn(this.columnFechabaja);

        this.columnSinVersion = new DatabaseColumn();
        this.columnSinVersion.setSqlName(ACTIVEACCOUNTMODEL_SQL_COLUMN_SIN_VERSION);
        this.columnSinVersion.setPropertyName(ACTIVEACCOUNTMODEL_PROPERTY_SIN_VERSION);
        this.columnSinVersion.setLabel("Versión registro");
        this.columnSinVersion.setDbType(DatabaseColumnType.Integer);
        this.columnSinVersion.setDbTypeString("VERSION");
        this.columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnSinVersion.setPk(false);
        this.columnSinVersion.setAutoincrement(false);
        this.columnSinVersion.setNullable(true);
        this.columnSinVersion.setAutoincrement(false);
        this.addColumn(this.columnSinVersion);
        // These role assignments must come after the columns are built above. Moved earlier, they
        // would store null references. statusColumn is the column that the finders' 'D' filter
        // goes through via getStatusColumn.
        this.versionColumn = this.columnSinVersion;
        this.createdAtColumn = this.columnFechaalta;
        this.modifiedAtColumn = this.columnFechamod;
        this.deletedAtColumn = this.columnFechabaja;
        this.statusColumn = this.columnStatus;
    }

    /**
     * The table declares no relationships, so this override does nothing.
     */
    @Override
    public void initRelationships() {
    }

    /**
     * This method creates an object using the info provided by a native sql
     * query from the database. The query must be built using the column alias
     * generated by BaseTable.generateColumnAlias method
     */
    @Override
    public ActiveAccountModel buildObjectFromNativeQueryCursor(Cursor cursor) {
        // When cursorHasPrimaryKeyAndAlias rejects the cursor, no object is built and null is
        // returned. Callers can therefore get null for a row.
        if (!this.cursorHasPrimaryKeyAndAlias(cursor)) {
            return null;
        }
        ActiveAccountModel object = this.createNewObject();
        this.fillObjectWithNativeQueryCursor(object, cursor);
        return object;
    }

    /**
     * This method creates an object using the info provided by a native sql
     * query from the database. The query must be built using the passed table
     * alias
     */
    @Override
    public ActiveAccountModel buildObjectFromNativeQueryCursorAndAlias(Cursor cursor,
            String tableAlias) {
        // Same as the method above, but the check and the fill use the given table alias.
        if (!this.cursorHasPrimaryKeyAndAlias(cursor, tableAlias)) {
            return null;
        }
        ActiveAccountModel object = this.createNewObject();
        this.fillObjectWithNativeQueryCursor(object, cursor, tableAlias);
        return object;
    }

    /**
     * This method returns the first non-deleted ActiveAccountModel object whose
     * 'column' value equals 'value', or null.
     *
     * @param value  The comparison value for the column.
     */
    public ActiveAccountModel findOneWithColumn(DatabaseColumn column, Object value) {
        ActiveAccountModel obj = null;
        // Example: findOneWithColumn(columnClubId, 42L), with the status column set in
        // initColumns, builds "SELECT * FROM active_account_model WHERE club_id = ? AND status !=
        // 'D' " plus the ordering part, and binds "42". Rows with a NULL status are also left out,
        // because NULL != 'D' is not true in SQL.
        String query = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
                this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(),
                "D", this.getOrderByPart());
        // Only the value is bound as a parameter, as a string from toString(). The column and
        // table names are written into the SQL text. A null value throws NullPointerException
        // before any query runs.
        Cursor cursor = this.database.executeSelect(query, new String[] {
                value.toString()
        });
        // With no catch, a failure while reading propagates to the caller. Either way the cursor is
        // closed in finally.
        try {
            // Only the first row is read, even when several rows match. The ordering part from
            // getOrderByPart decides which row comes first. With no rows, null is returned.
            if (cursor.moveToNext()) {
                obj = this.buildObjectFromNativeQueryCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            cursor = null;
        }

        return obj;
    }

    /**
     * This method returns a list of the non-deleted ActiveAccountModel objects
     * whose 'column' value equals 'value'. An error while reading is rethrown.
     *
     * @param value  The comparison value for the column.
     */
    public ArrayList<ActiveAccountModel> findWithColumn(DatabaseColumn column, Object value) {
        ArrayList<ActiveAccountModel> arr = new ArrayList<ActiveAccountModel>();
        // Builds the same query and binding as findOneWithColumn, with the same 'D' and
        // NULL-status exclusion and the same ordering part.
        String query = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
                this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(),
                "D", this.getOrderByPart());
        Cursor cursor = this.database.executeSelect(query, new String[] {
                value.toString()
        });
        try {
            ActiveAccountModel obj = null;
            // Reads every row in cursor order. Whatever the builder returns for a row, including
            // null, is added to the list.
            while (cursor.moveToNext()) {
                obj = this.buildObjectFromNativeQueryCursor(cursor);
                arr.add(obj);
            }
        } catch (Exception e) {
            // Any exception, checked or unchecked, reaches the caller wrapped in a
            // RuntimeException with the original as its cause. findOneWithColumn, by contrast,
            // lets exceptions through unwrapped.
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            cursor = null;
        }
        return arr;
    }

    /**
     * This method allows to perform a freeform native sql query on the database
     * and return an array of ActiveAccountModel objects. The string should
     * contain a valid sql string. Take into account that the columns used in
     * the query must be the same returned by the method
     * generateColumnAliasQueryString.
     */
    public ArrayList<ActiveAccountModel> findWithNativeSql(String whereSelection) {
        ArrayList<ActiveAccountModel> arr = new ArrayList<ActiveAccountModel>();
        // Despite its name, whereSelection is the whole SQL statement and is run unchanged with no
        // bound arguments. No status filter is added, so rows marked D come back unless the
        // statement excludes them itself.
        Cursor cursor = this.database.executeSelect(whereSelection);
        try {
            ActiveAccountModel obj = null;
            while (cursor.moveToNext()) {
                obj = this.buildObjectFromNativeQueryCursor(cursor);
                arr.add(obj);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            cursor = null;
        }
        return arr;
    }

    /**
     * This method searches the ActiveAccountModel table using a generic
     * Criteria object.
     */
    public ArrayList<ActiveAccountModel> findWithCriteria(Criteria criteria) {
        ArrayList<ActiveAccountModel> arr = new ArrayList<ActiveAccountModel>();
        // fillArrayObjectsWithCriteria fills the list it is given in place, and this method
        // returns that same list.
        this.fillArrayObjectsWithCriteria(criteria, arr);
        return arr;
    }

    /**
     * This method searches the ActiveAccountModel table using a generic
     * Criteria object and returns a lazy list implementation of that search.
     */
    public MDFCriteriaLazyArrayList<ActiveAccountModel> findWithCriteriaLazy(Criteria criteria) {
        // The list is not filled here. Reading rows is left to MDFCriteriaLazyArrayList, which is
        // given the criteria and this table.
        return new MDFCriteriaLazyArrayList<ActiveAccountModel>(criteria, this);
    }

    /**
     * This method returns all the ActiveAccountModel objects.
     */
    public ArrayList<ActiveAccountModel> findAll() {
        ArrayList<ActiveAccountModel> arr = new ArrayList<ActiveAccountModel>();
        // No conditions are added to the new Criteria here. findWithColumn, by contrast, adds its
        // own status filter to the SQL.
        Criteria criteria = new Criteria(this);
        this.fillArrayObjectsWithCriteria(criteria, arr);
        return arr;
    }

    /**
     * This method searches the 'ActiveAccountModel' table using an
     * incompletely-defined criteria, and returns the first object that matches
     * the criteria or null.
     */
    public ActiveAccountModel findOneWithCriteria(Criteria criteria) {
        // The whole result is gathered into arr before the first element is taken. An empty result
        // returns null.
        ArrayList<ActiveAccountModel> arr = new ArrayList<ActiveAccountModel>();
        this.fillArrayObjectsWithCriteria(criteria, arr);
        if (arr.size() > 0) {
            return arr.get(0);
        }
        return null;
    }
}
