/*
 * Describes the user_notification_view SQLite table to the mdf framework and loads its rows as
 * UserNotificationView objects. The constructor sets the table's names and turns syncing off.
 * initColumns registers ten column descriptors and marks which of them fill the version, created,
 * modified, deleted and status roles. initRelationships then links user_notification_id to the oid
 * of the user notification table. The find methods either run a raw SELECT and turn each cursor
 * row into an object through buildObjectFromNativeQueryCursor, or pass a Criteria to the inherited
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
 * Abstract; initRelationships reaches the concrete subclass through
 * UserNotificationViewTable.getCurrent() and uses it as the foreign-key side of the relationship.
 */
public abstract class BaseUserNotificationViewTable extends BaseTable {

    /**
     * The logical name is assigned to name and the SQL name to sqlTableName; the raw queries below
     * use the SQL name.
     */
    public static final String USERNOTIFICATIONVIEW_TABLE_NAME = "UserNotificationView";
    public static final String USERNOTIFICATIONVIEW_SQL_TABLE_NAME = "user_notification_view";
    /**
     * Each PROPERTY constant pairs with the SQL constant after it. Only the key differs: property
     * "oid" is stored in SQL column "_id".
     */
    public static final String USERNOTIFICATIONVIEW_PROPERTY_OID = "oid";
    public static final String USERNOTIFICATIONVIEW_SQL_COLUMN_OID = "_id";
    public static final String USERNOTIFICATIONVIEW_PROPERTY_USER_NOTIFICATION_ID = "user_notification_id";
    public static final String USERNOTIFICATIONVIEW_SQL_COLUMN_USER_NOTIFICATION_ID = "user_notification_id";
    public static final String USERNOTIFICATIONVIEW_PROPERTY_STATUS = "status";
    public static final String USERNOTIFICATIONVIEW_SQL_COLUMN_STATUS = "status";
    public static final String USERNOTIFICATIONVIEW_PROPERTY_USERALTA = "useralta";
    public static final String USERNOTIFICATIONVIEW_SQL_COLUMN_USERALTA = "useralta";
    public static final String USERNOTIFICATIONVIEW_PROPERTY_USERMOD = "usermod";
    public static final String USERNOTIFICATIONVIEW_SQL_COLUMN_USERMOD = "usermod";
    public static final String USERNOTIFICATIONVIEW_PROPERTY_USERBAJA = "userbaja";
    public static final String USERNOTIFICATIONVIEW_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String USERNOTIFICATIONVIEW_PROPERTY_FECHAALTA = "fechaalta";
    public static final String USERNOTIFICATIONVIEW_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String USERNOTIFICATIONVIEW_PROPERTY_FECHAMOD = "fechamod";
    public static final String USERNOTIFICATIONVIEW_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String USERNOTIFICATIONVIEW_PROPERTY_FECHABAJA = "fechabaja";
    public static final String USERNOTIFICATIONVIEW_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String USERNOTIFICATIONVIEW_PROPERTY_SIN_VERSION = "sin_version";
    public static final String USERNOTIFICATIONVIEW_SQL_COLUMN_SIN_VERSION = "sin_version";
    // RELACIONES
    public static final String USERNOTIFICATIONVIEW_USER_NOTIFICATION_RELATIONSHIP_NAME = "user_notification";


    // COLUMNAS
    public DatabaseColumn columnOid;
    /**
     * Foreign key to the user notification table; initRelationships wires it against that table's
     * columnOid, so it must be set before that call.
     */
    public DatabaseColumn columnUserNotificationId;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    /**
     * Becomes the table's versionColumn at the end of initColumns.
     */
    public DatabaseColumn columnSinVersion;
    // RELACIONES
    protected TableRelationship user_notificationRelationship;

    /**
     * Only names, label and sync mode are set here; columns and relationships come later through
     * initColumns and initRelationships.
     */
    public BaseUserNotificationViewTable() {
        super();
        name = USERNOTIFICATIONVIEW_TABLE_NAME;
        sqlTableName = USERNOTIFICATIONVIEW_SQL_TABLE_NAME;
        label = "Notificación de usuario vista";
        // TableSyncModeNone is set even though columnOid is given the sync name "id" in
        // initColumns.
        syncMode = TableSyncMode.TableSyncModeNone;
    }

    /**
     * Supplies the concrete object type for both cursor builders, so every row this table loads is
     * a UserNotificationView.
     */
    @Override
    public UserNotificationView createNewObject() {
        UserNotificationView nuevoObjeto;
        nuevoObjeto = new UserNotificationView();
        return nuevoObjeto;
    }

    /**
     * Builds a many-to-one link from this table's user_notification_id to the user notification
     * table's oid, with hard-delete cascading. It reads columnUserNotificationId and the other
     * table's columnOid, which stay null until initColumns has run on both tables.
     */
    @Override
    public void initRelationships() {
        user_notificationRelationship = new TableRelationship();
        user_notificationRelationship.setForeignKeyTable(UserNotificationViewTable.getCurrent());
        user_notificationRelationship.setPrimaryKeyTable(UserNotificationTable.getCurrent());
        user_notificationRelationship.setName(USERNOTIFICATIONVIEW_USER_NOTIFICATION_RELATIONSHIP_NAME);
        user_notificationRelationship.setInverseName("user_notification");
        user_notificationRelationship.setType(TableRelationshipType.ManyToOne);
        user_notificationRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        // Casting database to BaseAppClappHouseDatabase requires database to be set and to be of
        // that type; otherwise this throws ClassCastException or NullPointerException.
        user_notificationRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase) database).userNotificationTable.columnOid);
        user_notificationRelationship.addForeignKeyColumn(columnUserNotificationId);
        addRelationship(user_notificationRelationship);
    }

    public TableRelationship getUserNotificationRelationship() {
        return user_notificationRelationship;
    }

    /**
     * Columns are added in the order oid, user_notification_id, status, three user columns, three
     * date columns and version. The role fields are assigned only after all of them exist.
     */
    @Override
    public void initColumns() {
        // Primary key, mapped to Android's "_id" column and autoincremented, so new rows can leave
        // it null.
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(USERNOTIFICATIONVIEW_SQL_COLUMN_OID);
        columnOid.setPropertyName(USERNOTIFICATIONVIEW_PROPERTY_OID);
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

        // Uses the same PKINT type as the oid because it holds another table's key. It is not a
        // key here and may be null.
        columnUserNotificationId = new DatabaseColumn();
        columnUserNotificationId.setSqlName(USERNOTIFICATIONVIEW_SQL_COLUMN_USER_NOTIFICATION_ID);
        columnUserNotificationId.setPropertyName(USERNOTIFICATIONVIEW_PROPERTY_USER_NOTIFICATION_ID);
        columnUserNotificationId.setLabel("Notificación de usuario");
        columnUserNotificationId.setDbType(DatabaseColumnType.PKInteger);
        columnUserNotificationId.setDbTypeString("PKINT");
        columnUserNotificationId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUserNotificationId.setPk(false);
        columnUserNotificationId.setAutoincrement(false);
        columnUserNotificationId.setNullable(true);
        columnUserNotificationId.setAutoincrement(false);
        addColumn(columnUserNotificationId);

        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(USERNOTIFICATIONVIEW_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(USERNOTIFICATIONVIEW_PROPERTY_STATUS);
        columnStatus.setLabel("Estado registro");
        // Stored as a single char; the find-by-column queries exclude rows whose value is 'D'.
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);

        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(USERNOTIFICATIONVIEW_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(USERNOTIFICATIONVIEW_PROPERTY_USERALTA);
        columnUseralta.setLabel("Usuario alta");
        // The three user columns use the PKInteger type, so they hold user keys, while the three
        // date columns use Long.
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        addColumn(columnUseralta);

        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(USERNOTIFICATIONVIEW_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(USERNOTIFICATIONVIEW_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(USERNOTIFICATIONVIEW_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(USERNOTIFICATIONVIEW_PROPERTY_USERBAJA);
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
        columnFechaalta.setSqlName(USERNOTIFICATIONVIEW_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(USERNOTIFICATIONVIEW_PROPERTY_FECHAALTA);
        columnFechaalta.setLabel("Fecha alta");
        // Long values in SQLite INTEGER columns; the three date columns are bound to the created,
        // modified and deleted roles below.
        columnFechaalta.setDbType(DatabaseColumnType.Long);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
        columnFechaalta.setAutoincrement(false);
        addColumn(columnFechaalta);

        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName(USERNOTIFICATIONVIEW_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(USERNOTIFICATIONVIEW_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(USERNOTIFICATIONVIEW_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(USERNOTIFICATIONVIEW_PROPERTY_FECHABAJA);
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
        columnSinVersion.setSqlName(USERNOTIFICATIONVIEW_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(USERNOTIFICATIONVIEW_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Versión registro");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);
        // These assignments tell the base class which column plays each bookkeeping role.
        // Reordering above them is harmless, but dropping one leaves that role unset.
        versionColumn = columnSinVersion;
        createdAtColumn = columnFechaalta;
        modifiedAtColumn = columnFechamod;
        deletedAtColumn = columnFechabaja;
        statusColumn = columnStatus;

    }

    /**
     * Returns null instead of an object when cursorHasPrimaryKeyAndAlias rejects the cursor.
     * findWithColumn and findWithNativeSql add that null to their lists unchanged.
     */
    @Override
    public UserNotificationView buildObjectFromNativeQueryCursor(Cursor cursor) {
        UserNotificationView userNotificationView;
	    if (!cursorHasPrimaryKeyAndAlias(cursor)) return null;
        userNotificationView = createNewObject();
        fillObjectWithNativeQueryCursor(userNotificationView, cursor);
        return userNotificationView;
    }

    /**
     * Same as the method above, but the key check and the column lookup use the given alias, for
     * joined queries whose columns are prefixed.
     */
    @Override
    public UserNotificationView buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        UserNotificationView userNotificationView;
	    if (!cursorHasPrimaryKeyAndAlias(cursor, alias)) return null;
        userNotificationView = createNewObject();
        fillObjectWithNativeQueryCursor(userNotificationView, cursor, alias);
        return userNotificationView;
    }


    /**
     * Example: findOneWithColumn(columnStatus, "A") runs SELECT * FROM user_notification_view
     * WHERE status = ? AND status != 'D' followed by getOrderByPart(), with args ["A"]. Rows with
     * a NULL status also fail the != test in SQL. value must be non-null because toString() is
     * called on it. Only the first row is built, and null is returned when nothing matches.
     */
    public UserNotificationView findOneWithColumn(final DatabaseColumn column, Object value) {
        Cursor cur = database.executeSelect(
                   String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()),
                new String[] { value.toString() });
        try {
            if (cur.moveToNext()) {
                return buildObjectFromNativeQueryCursor(cur);
            } else return null;
        } finally {
            // The cursor is closed on every exit path, including the early returns above.
            if (cur != null) cur.close();
        }
    }

    /**
     * This uses the same filter as findOneWithColumn but returns every match. If building any row
     * throws, the exception is rethrown rather than giving a partial list.
     */
    public ArrayList<UserNotificationView> findWithColumn(final DatabaseColumn column, Object value) {
        ArrayList<UserNotificationView> objetos = new ArrayList<UserNotificationView>();

        // The column name and the 'D' literal are formatted into the SQL text, while value goes in
        // as a bound parameter.
        Cursor cur = database.executeSelect(
                   String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()),
                new String[] { value.toString() });
        try {
            while (cur.moveToNext()) {
                objetos.add(buildObjectFromNativeQueryCursor(cur));
            }
        }
        catch (Exception e) {
            // Checked and unchecked exceptions are both wrapped, so callers see a
            // RuntimeException. The finally block still closes the cursor.
            throw new RuntimeException(e);
        }
        finally {
            if (cur != null) cur.close();
        }
        return objetos;
    }

    /**
     * Runs the SQL text exactly as given, with no bound arguments and no status filter, and builds
     * one object per returned row.
     */
    public ArrayList<UserNotificationView> findWithNativeSql(String sql) {
        ArrayList<UserNotificationView> objetos = new ArrayList<UserNotificationView>();
        Cursor cur = database.executeSelect(sql);
        try {
            while (cur.moveToNext()) {
                objetos.add(buildObjectFromNativeQueryCursor(cur));
            }
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
        finally {
            if (cur != null) cur.close();
        }
        return objetos;
    }


    /**
     * Loads all matches eagerly into a new list through the inherited criteria filler.
     */
    public ArrayList<UserNotificationView> findWithCriteria(final Criteria criteria){
        ArrayList<UserNotificationView> objetos = new ArrayList<UserNotificationView>();
        fillArrayObjectsWithCriteria(criteria, objetos);
        return objetos;
    }

    /**
     * Returns a lazy list that holds the criteria and this table; no query runs in this method
     * itself.
     */
    public MDFCriteriaLazyArrayList<UserNotificationView> findWithCriteriaLazy(final Criteria criteria){
        return new MDFCriteriaLazyArrayList<UserNotificationView>(criteria, this);
    }

    /**
     * Uses a Criteria built only from this table, with no conditions added here, so any filtering
     * or ordering comes from Criteria's defaults.
     */
    public ArrayList<UserNotificationView> findAll() {
        ArrayList<UserNotificationView> objetos = new ArrayList<UserNotificationView>();
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria, objetos);
        return objetos;
    }

    /**
     * Loads every match into a list and then keeps the first, so a broad criteria still reads all
     * of its rows. Returns null when the list is empty.
     */
    public UserNotificationView findOneWithCriteria(final Criteria criteria){
        ArrayList<UserNotificationView> objetos = new ArrayList<UserNotificationView>();
        fillArrayObjectsWithCriteria(criteria, objetos);
        if(objetos.size() > 0) {
            return objetos.get(0);
        } else return null;
    }

}
