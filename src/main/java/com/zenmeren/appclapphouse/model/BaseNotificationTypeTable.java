/*
 * Defines the notification_type table: its logical and SQL names, one DatabaseColumn per column, a
 * one-to-many relationship to the user notification type table, and finders that turn rows into
 * NotificationType objects. initColumns creates and registers every column and assigns the
 * version, created, modified, deleted and status roles. initRelationships reads columnOid, so
 * initColumns must already have set it. The column-based finders build SQL that skips rows whose
 * status is 'D' and map each cursor row through buildObjectFromNativeQueryCursor. The criteria
 * finders hand their work to the inherited fillArrayObjectsWithCriteria.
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

public abstract class BaseNotificationTypeTable extends BaseTable {
    
    /**
     * The logical name identifies the table inside the framework, while the SQL name below is the
     * one that appears in queries.
     */
    public static final String NOTIFICATIONTYPE_TABLE_NAME = "NotificationType";
    /**
     * The oid lives in SQL column _id, the name Android's CursorAdapter expects. For sync it is
     * renamed to id in initColumns.
     */
    public static final String NOTIFICATIONTYPE_SQL_TABLE_NAME = "notification_type";
    
    /* Column names in database */
    public static final String NOTIFICATIONTYPE_SQL_COLUMN_OID = "_id";
    /**
     * Every other SQL column name here matches its property name below; only the oid differs
     * ("_id" against "oid").
     */
    public static final String NOTIFICATIONTYPE_SQL_COLUMN_TYPE = "type";
    public static final String NOTIFICATIONTYPE_SQL_COLUMN_NAME = "name";
    public static final String NOTIFICATIONTYPE_SQL_COLUMN_STATUS = "status";
    public static final String NOTIFICATIONTYPE_SQL_COLUMN_USERALTA = "useralta";
    public static final String NOTIFICATIONTYPE_SQL_COLUMN_USERMOD = "usermod";
    public static final String NOTIFICATIONTYPE_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String NOTIFICATIONTYPE_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String NOTIFICATIONTYPE_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String NOTIFICATIONTYPE_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String NOTIFICATIONTYPE_SQL_COLUMN_SIN_VERSION = "sin_version";
    /* End column names */

        
    /* Field Names */
    public static final String NOTIFICATIONTYPE_PROPERTY_OID = "oid";
    /**
     * Property names are the keys by which columns are known on the object side, separate from the
     * SQL names above.
     */
    public static final String NOTIFICATIONTYPE_PROPERTY_TYPE = "type";
    public static final String NOTIFICATIONTYPE_PROPERTY_NAME = "name";
    public static final String NOTIFICATIONTYPE_PROPERTY_STATUS = "status";
    public static final String NOTIFICATIONTYPE_PROPERTY_USERALTA = "useralta";
    public static final String NOTIFICATIONTYPE_PROPERTY_USERMOD = "usermod";
    public static final String NOTIFICATIONTYPE_PROPERTY_USERBAJA = "userbaja";
    public static final String NOTIFICATIONTYPE_PROPERTY_FECHAALTA = "fechaalta";
    public static final String NOTIFICATIONTYPE_PROPERTY_FECHAMOD = "fechamod";
    public static final String NOTIFICATIONTYPE_PROPERTY_FECHABAJA = "fechabaja";
    public static final String NOTIFICATIONTYPE_PROPERTY_SIN_VERSION = "sin_version";
    /* End field names */
        
    /* Columns */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnType;
    public DatabaseColumn columnName;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;
    /* End columns */

    
    /* Constructor */
    public BaseNotificationTypeTable() {
        super();

        // The label is display text in Spanish, like the column labels set in initColumns.
        name = NOTIFICATIONTYPE_TABLE_NAME;
        sqlTableName = NOTIFICATIONTYPE_SQL_TABLE_NAME;
        label = "Tipo de notificación";

        // The sync mode is set to none for this table, while the sync name for the oid is still
        // set in initColumns.
        syncMode = TableSyncMode.TableSyncModeNone;
    }
    
    @Override
    public NotificationType createNewObject() {
      // Returns the concrete subclass. The build methods below fill this object, which is why they
      // can return NotificationType.
      return new NotificationType();
    }

    /* Relationships */
    
    

    @Override
	public void initRelationships() {
      // A new relationship object is created on every call, so calling this twice adds two
      // relationships to the table.
      user_notification_typesRelationship = new TableRelationship();
      user_notification_typesRelationship.setForeignKeyTable(UserNotificationTypeTable.getCurrent());
      user_notification_typesRelationship.setPrimaryKeyTable(NotificationTypeTable.getCurrent());
      user_notification_typesRelationship.setName(NOTIFICATIONTYPE_USER_NOTIFICATION_TYPES_RELATIONSHIP_NAME);
      // The inverse name is the name the relationship has when seen from the child side.
      user_notification_typesRelationship.setInverseName("notification_type");
      user_notification_typesRelationship.setType(TableRelationshipType.OneToMany);
      // The cascade type is set to hard delete, so deletes are passed on to the child rows.
      user_notification_typesRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
      // Needs columnOid from initColumns; if initColumns has not run, a null column is added here.
      user_notification_typesRelationship.addPrimaryKeyColumn(columnOid);

      // The foreign-key column comes from the database's userNotificationTypeTable field, while
      // the table itself came from getCurrent() above. The cast fails if database is not a
      // BaseAppClappHouseDatabase.
      user_notification_typesRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase) database).userNotificationTypeTable.columnNotificationTypeId);
      addRelationship(user_notification_typesRelationship);
	}
    
	
    /* End relationships */


    /* Relationships vars*/
	        
	
	protected TableRelationship user_notification_typesRelationship;
	
	/**
	 * BaseNotificationType uses this name as the key when it records changes to the child list.
	 */
	public static final String NOTIFICATIONTYPE_USER_NOTIFICATION_TYPES_RELATIONSHIP_NAME = "user_notification_types";
	
	
	
	
	
	
	public TableRelationship getUserNotificationTypesRelationship() {
	  return user_notification_typesRelationship;
	}
		
	/* End relationships vars */
		       
    /* Columns creation*/
	public void initColumns() {
    
        // The primary key is an autoincrement integer, marked as the Android id column, and gets a
        // sync name different from its SQL name.
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(NOTIFICATIONTYPE_SQL_COLUMN_OID);
        columnOid.setPropertyName(NOTIFICATIONTYPE_PROPERTY_OID);
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);

        columnOid.setAndroidIdColumn(true);
    
            
        
        // Sync name "id" against SQL name "_id": sync data uses a different key from SQLite for
        // the same column.
        columnOid.setSyncName("id");
        
        columnOid.setAutoincrement(true);
        
        addColumn(columnOid);
    
        columnType = new DatabaseColumn();
        columnType.setSqlName(NOTIFICATIONTYPE_SQL_COLUMN_TYPE);
        columnType.setPropertyName(NOTIFICATIONTYPE_PROPERTY_TYPE);
        columnType.setLabel("Identificador de tipo");
        columnType.setDbType(DatabaseColumnType.Integer);
        columnType.setDbTypeString("INTEGER");
        columnType.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnType.setPk(false);
        columnType.setAutoincrement(false);
        columnType.setNullable(true);
    
        columnType.setAutoincrement(false);
        addColumn(columnType);
    
        columnName = new DatabaseColumn();
        columnName.setSqlName(NOTIFICATIONTYPE_SQL_COLUMN_NAME);
        columnName.setPropertyName(NOTIFICATIONTYPE_PROPERTY_NAME);
        columnName.setLabel("Nombre");
        columnName.setDbType(DatabaseColumnType.Varchar);
        columnName.setDbTypeString("VARCHAR");
        columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnName.setPk(false);
        columnName.setAutoincrement(false);
        columnName.setNullable(true);
    
        columnName.setAutoincrement(false);
        addColumn(columnName);
    
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(NOTIFICATIONTYPE_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(NOTIFICATIONTYPE_PROPERTY_STATUS);
        columnStatus.setLabel("Estado registro");
        columnStatus.setDbType(DatabaseColumnType.Char);
        // The dbTypeString holds a role tag such as STATUS, USER_ALTA or CREATION_DATE rather than
        // an SQL type. The storage type is the one given to setSqliteType.
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
    
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);
    
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(NOTIFICATIONTYPE_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(NOTIFICATIONTYPE_PROPERTY_USERALTA);
        columnUseralta.setLabel("Usuario alta");
        // The user columns use type PKInteger but are not primary keys, because setPk is false and
        // they are nullable.
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
    
        columnUseralta.setAutoincrement(false);
        addColumn(columnUseralta);
    
        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(NOTIFICATIONTYPE_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(NOTIFICATIONTYPE_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(NOTIFICATIONTYPE_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(NOTIFICATIONTYPE_PROPERTY_USERBAJA);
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
        columnFechaalta.setSqlName(NOTIFICATIONTYPE_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(NOTIFICATIONTYPE_PROPERTY_FECHAALTA);
        columnFechaalta.setLabel("Fecha alta");
        // Dates are held as Long values in SQLite INTEGER columns. The three date columns are
        // given the created, modified and deleted roles at the end of this method.
        columnFechaalta.setDbType(DatabaseColumnType.Long);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
    
        columnFechaalta.setAutoincrement(false);
        addColumn(columnFechaalta);
    
        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName(NOTIFICATIONTYPE_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(NOTIFICATIONTYPE_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(NOTIFICATIONTYPE_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(NOTIFICATIONTYPE_PROPERTY_FECHABAJA);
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
        columnSinVersion.setSqlName(NOTIFICATIONTYPE_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(NOTIFICATIONTYPE_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Versión registro");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
    
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);
    
    
        // These inherited fields give table-wide roles to specific columns. The finders below
        // reach the status column through getStatusColumn().
        versionColumn = columnSinVersion;
        createdAtColumn = columnFechaalta;
        modifiedAtColumn = columnFechamod;
        deletedAtColumn = columnFechabaja;
        statusColumn = columnStatus;
    }
        
    /* Columns methods */
    
        /* Build object methods {{{ */
        public NotificationType buildObjectFromNativeQueryCursor(Cursor cursor) {
            // Returns null when the cursor lacks the primary key. findWithColumn and
            // findWithNativeSql add this result without checking it, so their lists can contain
            // null.
            boolean hasKeyAndAlias = cursorHasPrimaryKeyAndAlias(cursor);
            if(!hasKeyAndAlias) {
                return null;
            }
    
            NotificationType newObject = createNewObject();
            fillObjectWithNativeQueryCursor(newObject, cursor);
    
            return newObject;
        }
    
        public NotificationType buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
            // Same as above, but the check and the column reads use the given alias.
            boolean hasKeyAndAlias = cursorHasPrimaryKeyAndAlias(cursor, alias);
            if(!hasKeyAndAlias) {
                return null;
            }
    
            NotificationType newObject = createNewObject();
            fillObjectWithNativeQueryCursor(newObject, cursor, alias);
    
            return newObject;
        }
        /* }}} */
        
        public NotificationType findOneWithColumn(DatabaseColumn column, Object value) {
        
            // For example, findOneWithColumn(columnName, "x") runs SELECT * FROM notification_type
            // WHERE name = ? AND status != 'D' followed by the order-by part, with "x" bound as
            // the parameter. In SQL, NULL != 'D' is not true, so rows with a null status are
            // skipped too. The value must be non-null because toString() is called on it.
            Cursor c = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[] {value.toString()});
            try {
                // Only the first matching row is read, so the order-by part decides which row is
                // returned when several match.
                if (c.moveToNext()) {
                    return buildObjectFromNativeQueryCursor(c);
                }
            } finally {
                // The cursor is closed on every path, including the early return from inside the
                // try.
                if (c != null) c.close();
            }
        
            return null;
        }
        
        public ArrayList<NotificationType> findWithColumn(DatabaseColumn column, Object value) {
            ArrayList<NotificationType> arrayResult = new ArrayList<NotificationType>();
            // This is the same query as findOneWithColumn, but every row is read. An empty result
            // gives an empty list, not null.
            Cursor c = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[] {value.toString()});
            try {
                while(c.moveToNext()) {
                    arrayResult.add(buildObjectFromNativeQueryCursor(c));
                }
        
            } catch (Exception e) {
                // A failure while reading rows is rethrown rather than giving an empty list. A
                // failure inside executeSelect is outside the try and is thrown.
                throw new RuntimeException(e);
            } finally {
                if(c!=null) {
                    c.close();
                }
            }
            return arrayResult;
        }
        
        /**
         * The SQL runs exactly as given. No status filter or ordering is added, and a read failure
         * is rethrown.
         */
        public ArrayList<NotificationType> findWithNativeSql(String nativeSql) {
            ArrayList<NotificationType> arrayResult = new ArrayList<NotificationType>();
            // Se debe pasar la clausula ORDER BY en la sentencia SQL completa.
            Cursor c = database.executeSelect(nativeSql);
            try {
                // Every row of the query becomes one object, so the SQL must return the key column
                // that buildObjectFromNativeQueryCursor checks for.
                while(c.moveToNext()) {
                    arrayResult.add(buildObjectFromNativeQueryCursor(c));
                }
        
            } catch (Exception e) {
                throw new RuntimeException(e);
            } finally {
                if(c!=null) {
                    c.close();
                }
            }
            return arrayResult;
        }
    
        public ArrayList<NotificationType> findWithCriteria(Criteria criteria) {
        
            ArrayList<NotificationType> arrayResult = new ArrayList<NotificationType>();
            // Whether a status filter or ordering applies depends on the criteria and on
            // fillArrayObjectsWithCriteria, not on this method.
            fillArrayObjectsWithCriteria(criteria, arrayResult);
        
            return arrayResult;
        }
        
        public MDFCriteriaLazyArrayList<NotificationType> findWithCriteriaLazy(Criteria criteria) {
            // No query runs here. The list keeps the criteria and this table and fetches the rows
            // later.
            return new MDFCriteriaLazyArrayList<NotificationType>(criteria, this);
        }
        
        public ArrayList<NotificationType> findAll() {
            ArrayList<NotificationType> arrayResult = new ArrayList<NotificationType>();
            // A Criteria with no conditions added selects every row that
            // fillArrayObjectsWithCriteria allows.
            Criteria allobjects = new Criteria(this);
            fillArrayObjectsWithCriteria(allobjects, arrayResult);
            return arrayResult;
        }
        
        public NotificationType findOneWithCriteria(Criteria criteria) {
            ArrayList<NotificationType> arrayResult = new ArrayList<NotificationType>();
            
            fillArrayObjectsWithCriteria(criteria, arrayResult);
            
            // The criteria is not limited to one row, so all matches are loaded and only the first
            // is returned; no match gives null.
            if(arrayResult.size() > 0) {
                return arrayResult.get(0);
            }
        
            return null;
        }
    
        
    /* End columns methods */
         
}
