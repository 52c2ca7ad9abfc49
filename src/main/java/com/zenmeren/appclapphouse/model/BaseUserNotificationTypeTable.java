/*
 * Describes the user_notification_type SQLite table to the mdf framework and offers typed lookups
 * that turn its rows into UserNotificationType objects. The constructor sets the table's names and
 * label and turns sync off. initColumns registers ten columns and assigns the version, creation,
 * modification, deletion and status roles. initRelationships then links notification_type_id to
 * the notification type table's oid column, so it needs the columns of both tables to exist first.
 * The column lookups send raw SQL that skips rows whose status is 'D', while the criteria lookups
 * pass the work to the inherited fillArrayObjectsWithCriteria.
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
 * Base class for table UserNotificationType.
 */

public abstract class BaseUserNotificationTypeTable extends BaseTable {

    //constants for SQL clause reference to attributes
    public static final String USERNOTIFICATIONTYPE_SQL_TABLE_NAME                  = "user_notification_type";
    /**
     * "_id" goes with setAndroidIdColumn(true) in initColumns; it is the name Android cursor
     * adapters expect for a row id.
     */
    public static final String USERNOTIFICATIONTYPE_SQL_COLUMN_OID                  = "_id";
    public static final String USERNOTIFICATIONTYPE_SQL_COLUMN_NOTIFICATION_TYPE_ID = "notification_type_id";
    public static final String USERNOTIFICATIONTYPE_SQL_COLUMN_STATUS               = "status";
    public static final String USERNOTIFICATIONTYPE_SQL_COLUMN_USERALTA             = "useralta";
    public static final String USERNOTIFICATIONTYPE_SQL_COLUMN_USERMOD              = "usermod";
    public static final String USERNOTIFICATIONTYPE_SQL_COLUMN_USERBAJA             = "userbaja";
    public static final String USERNOTIFICATIONTYPE_SQL_COLUMN_FECHAALTA            = "fechaalta";
    public static final String USERNOTIFICATIONTYPE_SQL_COLUMN_FECHAMOD             = "fechamod";
    public static final String USERNOTIFICATIONTYPE_SQL_COLUMN_FECHABAJA            = "fechabaja";
    public static final String USERNOTIFICATIONTYPE_SQL_COLUMN_SIN_VERSION          = "sin_version";

    //column objects
    public DatabaseColumn columnOid;
    /**
     * Each column object is null until initColumns runs, so code reading these fields, including
     * initRelationships, must run after it.
     */
    public DatabaseColumn columnNotificationTypeId;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;

    //constants for property path
    public static final String USERNOTIFICATIONTYPE_PROPERTY_OID                = "oid";
    /**
     * Property paths given to setPropertyName; each one equals its SQL column name except oid,
     * whose SQL column is _id.
     */
    public static final String USERNOTIFICATIONTYPE_PROPERTY_NOTIFICATION_TYPE_ID = "notification_type_id";
    public static final String USERNOTIFICATIONTYPE_PROPERTY_STATUS             = "status";
    public static final String USERNOTIFICATIONTYPE_PROPERTY_USERALTA           = "useralta";
    public static final String USERNOTIFICATIONTYPE_PROPERTY_USERMOD            = "usermod";
    public static final String USERNOTIFICATIONTYPE_PROPERTY_USERBAJA           = "userbaja";
    public static final String USERNOTIFICATIONTYPE_PROPERTY_FECHAALTA          = "fechaalta";
    public static final String USERNOTIFICATIONTYPE_PROPERTY_FECHAMOD           = "fechamod";
    public static final String USERNOTIFICATIONTYPE_PROPERTY_FECHABAJA          = "fechabaja";
    public static final String USERNOTIFICATIONTYPE_PROPERTY_SIN_VERSION        = "sin_version";

    //constants for table name and other parameters
    public static final String USERNOTIFICATIONTYPE_TABLE_NAME                 = "UserNotificationType";

    //Constants for Relationship names
    public static final String USERNOTIFICATIONTYPE_NOTIFICATION_TYPE_RELATIONSHIP_NAME = "notification_type";


    //relationship objects    
    protected TableRelationship notification_typeRelationship;

    /**
     * Fills in the inherited identity fields; columns and relationships are not built here but by
     * initColumns and initRelationships.
     */
    public BaseUserNotificationTypeTable() {
        super();
        name = USERNOTIFICATIONTYPE_TABLE_NAME;
        sqlTableName = USERNOTIFICATIONTYPE_SQL_TABLE_NAME;
        label = "Tipo de notificación de usuario (suscritas)";
        // With TableSyncModeNone this table is marked as not taking part in sync.
        syncMode = TableSyncMode.TableSyncModeNone;
    }

    /**
     * Both build methods call this, so every cursor row gets its own new UserNotificationType.
     */
    @Override
    public UserNotificationType createNewObject() {
        return new UserNotificationType();
    }

    /**
     * Reads columnNotificationTypeId and the notification type table's columnOid, so initColumns
     * must already have run on both tables or null columns get registered.
     */
    @Override
    public void initRelationships() {
        notification_typeRelationship = new TableRelationship();
        notification_typeRelationship.setForeignKeyTable(UserNotificationTypeTable.getCurrent());
        notification_typeRelationship.setPrimaryKeyTable(NotificationTypeTable.getCurrent());
        notification_typeRelationship.setName(USERNOTIFICATIONTYPE_NOTIFICATION_TYPE_RELATIONSHIP_NAME);
        // The inverse name is the same string as the forward name, so both directions are known as
        // notification_type.
        notification_typeRelationship.setInverseName(USERNOTIFICATIONTYPE_NOTIFICATION_TYPE_RELATIONSHIP_NAME);
        // Many user notification type rows can point to one notification type, with hard-delete
        // cascade set on the link.
        notification_typeRelationship.setType(TableRelationshipType.ManyToOne);
        notification_typeRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        // The referenced key is reached through a cast of database to BaseAppClappHouseDatabase;
        // any other database type throws ClassCastException here.
        notification_typeRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase) database).notificationTypeTable.columnOid);
        notification_typeRelationship.addForeignKeyColumn(columnNotificationTypeId);
        addRelationship(notification_typeRelationship);
    }

    public TableRelationship getNotificationTypeRelationship() {
        return notification_typeRelationship;
    }

    /**
     * Each column is configured and then passed to addColumn, and the roles at the end are set
     * only once all ten are added.
     */
    @Override
    public void initColumns() {
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(USERNOTIFICATIONTYPE_SQL_COLUMN_OID);
        columnOid.setPropertyName(USERNOTIFICATIONTYPE_PROPERTY_OID);
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAndroidIdColumn(true);
        columnOid.setSyncName("id");
        columnOid.setAutoincrement(true);
        addColumn(columnOid);
        // The foreign key shares the PKInteger type with the oid it points to, but it is not a
        // primary key and may be null.
        columnNotificationTypeId = new DatabaseColumn();
        columnNotificationTypeId.setSqlName(USERNOTIFICATIONTYPE_SQL_COLUMN_NOTIFICATION_TYPE_ID);
        columnNotificationTypeId.setPropertyName(USERNOTIFICATIONTYPE_PROPERTY_NOTIFICATION_TYPE_ID);
        columnNotificationTypeId.setLabel("Tipo notificación");
        columnNotificationTypeId.setDbType(DatabaseColumnType.PKInteger);
        columnNotificationTypeId.setDbTypeString("PKINT");
        columnNotificationTypeId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnNotificationTypeId.setPk(false);
        columnNotificationTypeId.setAutoincrement(false);
        columnNotificationTypeId.setNullable(true);
        columnNotificationTypeId.setAutoincrement(false);
        addColumn(columnNotificationTypeId);
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(USERNOTIFICATIONTYPE_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(USERNOTIFICATIONTYPE_PROPERTY_STATUS);
        columnStatus.setLabel("Estado registro");
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(USERNOTIFICATIONTYPE_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(USERNOTIFICATIONTYPE_PROPERTY_USERALTA);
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
        columnUsermod.setSqlName(USERNOTIFICATIONTYPE_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(USERNOTIFICATIONTYPE_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(USERNOTIFICATIONTYPE_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(USERNOTIFICATIONTYPE_PROPERTY_USERBAJA);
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
        columnFechaalta.setSqlName(USERNOTIFICATIONTYPE_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(USERNOTIFICATIONTYPE_PROPERTY_FECHAALTA);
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
        columnFechamod.setSqlName(USERNOTIFICATIONTYPE_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(USERNOTIFICATIONTYPE_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(USERNOTIFICATIONTYPE_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(USERNOTIFICATIONTYPE_PROPERTY_FECHABAJA);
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
        columnSinVersion.setSqlName(USERNOTIFICATIONTYPE_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(USERNOTIFICATIONTYPE_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Versión registro");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);
        // Assigns the inherited role fields, so framework code reading versionColumn,
        // createdAtColumn, modifiedAtColumn, deletedAtColumn or statusColumn gets these columns.
        versionColumn = columnSinVersion;
        createdAtColumn = columnFechaalta;
        modifiedAtColumn = columnFechamod;
        deletedAtColumn = columnFechabaja;
        statusColumn = columnStatus;
    }

    /**
     * Returns null when the cursor lacks the primary key columns, so list-building callers can end
     * up with null entries.
     */
    @Override
    public UserNotificationType buildObjectFromNativeQueryCursor(Cursor cursor) {
        if (!cursorHasPrimaryKeyAndAlias(cursor)) {
            return null;
        }
        UserNotificationType object = createNewObject();
        fillObjectWithNativeQueryCursor(object, cursor);
        return object;
    }

    /**
     * Same as the method above, but checks and reads the columns under tableAlias.
     */
    @Override
    public UserNotificationType buildObjectFromNativeQueryCursorAndAlias(Cursor cursor,
                                                                         String tableAlias) {
        if (!cursorHasPrimaryKeyAndAlias(cursor, tableAlias)) {
            return null;
        }
        UserNotificationType object = createNewObject();
        fillObjectWithNativeQueryCursor(object, cursor, tableAlias);
        return object;
    }

    /**
     * Finds an object by a column value.
     *
     * @param column
     * @param value
     * @return the first object matching the value, <code>null</code> otherwise.
     */
    public UserNotificationType findOneWithColumn(DatabaseColumn column, Object value) {
        // For columnNotificationTypeId this becomes "SELECT * FROM user_notification_type WHERE
        // notification_type_id = ? AND status != 'D'" plus the order-by part. Under SQL rules a
        // row whose status is NULL also fails != and is left out.
        String sqlSelect = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName,
                column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
        Cursor cursor = null;
        try {
            // The value is bound as text through toString, so a null value throws
            // NullPointerException before the query runs.
            cursor = database.executeSelect(sqlSelect, new String[]{value
                    .toString()});
            // Only the first row is read. Errors are not caught here, so they reach the caller;
            // the cursor is still closed by the finally block.
            if (cursor.moveToNext()) {
                return buildObjectFromNativeQueryCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Finds objects by a column value.
     *
     * @param column
     * @param value
     * @return objects of the result set; an error is rethrown.
     */
    public ArrayList<UserNotificationType> findWithColumn(DatabaseColumn column, Object value) {
        // Runs the same query as findOneWithColumn but keeps every matching row in cursor order.
        ArrayList<UserNotificationType> allFound = new ArrayList<UserNotificationType>();
        String sqlSelect = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName,
                column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
        Cursor cursor = null;
        try {
            cursor = database.executeSelect(sqlSelect, new String[]{value
                    .toString()});
            while (cursor.moveToNext()) {
                // A row without the primary key adds a null entry rather than being skipped.
                allFound.add(buildObjectFromNativeQueryCursor(cursor));
            }
        } catch (Exception e) {
            // Checked and unchecked errors alike reach the caller wrapped in RuntimeException,
            // after the finally block closes the cursor.
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return allFound;
    }

    /**
     * The SQL runs as given with no status filter, so rows marked 'D' come back unless the query
     * excludes them. Rows without the primary key columns become null entries, and any error is
     * rethrown.
     */
    public ArrayList<UserNotificationType> findWithNativeSql(String sql) {
        ArrayList<UserNotificationType> allFound = new ArrayList<UserNotificationType>();
        Cursor cursor = null;
        try {
            cursor = database.executeSelect(sql);
            while (cursor.moveToNext()) {
                allFound.add(buildObjectFromNativeQueryCursor(cursor));
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return allFound;
    }

    /**
     * Returns a new list filled by the inherited criteria query; an empty list means no match.
     */
    public ArrayList<UserNotificationType> findWithCriteria(Criteria criteria) {
        ArrayList<UserNotificationType> allFound = new ArrayList<UserNotificationType>();
        fillArrayObjectsWithCriteria(criteria, allFound);
        return allFound;
    }

    /**
     * Only wraps the criteria and this table in the lazy list; no query is run in this method.
     */
    public MDFCriteriaLazyArrayList<UserNotificationType> findWithCriteriaLazy(Criteria criteria) {
        return new MDFCriteriaLazyArrayList<UserNotificationType>(criteria, this);
    }

    public ArrayList<UserNotificationType> findAll() {
        ArrayList<UserNotificationType> allFound = new ArrayList<UserNotificationType>();
        // Passes a new Criteria built only from this table, with no conditions added here.
        fillArrayObjectsWithCriteria(new Criteria(this), allFound);
        return allFound;
    }

    /**
     * Loads every match and keeps the first, so criteria matching 500 rows still build 500 objects
     * to return one; null when the list is empty.
     */
    public UserNotificationType findOneWithCriteria(Criteria criteria) {
        ArrayList<UserNotificationType> allFound = new ArrayList<UserNotificationType>();
        fillArrayObjectsWithCriteria(criteria, allFound);
        if (allFound.size() > 0) {
            return allFound.get(0);
        }
        return null;
    }

}
