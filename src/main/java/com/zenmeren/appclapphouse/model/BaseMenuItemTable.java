/*
 * Describes the SQLite menu_item table and turns its rows into MenuItem objects. The constructor
 * sets names, label and sync mode. initColumns creates one column descriptor per field, registers
 * each with addColumn, and then marks which descriptors hold the version, creation, modification,
 * deletion and status roles. The finders build queries from a column and value, from raw SQL or
 * from a Criteria, and the eager ones read rows into MenuItem objects through createNewObject with
 * fillObjectWithNativeQueryCursor or fillArrayObjectsWithCriteria. The public column fields are
 * shared with BaseMenuItem, whose accessors use them as map keys.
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

public abstract class BaseMenuItemTable extends BaseTable {

	public BaseMenuItemTable() {
		// Schema version 40 applies to the table as a whole; a single column can carry its own
		// version, as columnKey does.
		this.setDatabaseSchemaVersion(40);
		this.name = MENUITEM_TABLE_NAME;
		this.sqlTableName = MENUITEM_SQL_TABLE_NAME;
		this.label = "Ítem de menú";
		this.syncMode = TableSyncMode.TableSyncModeNone;
	}

	/**
	 * Property names are the keys used on the object side; they match the SQL names for every
	 * column except oid.
	 */
	public static final String MENUITEM_TABLE_NAME = "MenuItem";
	public static final String MENUITEM_PROPERTY_OID = "oid";
	public static final String MENUITEM_PROPERTY_NAME = "name";
	public static final String MENUITEM_PROPERTY_POSITION = "position";
	public static final String MENUITEM_PROPERTY_GOLF_CLUB_ID = "golf_club_id";
	public static final String MENUITEM_PROPERTY_SORT_ORDER = "sort_order";
	public static final String MENUITEM_PROPERTY_KEY = "key";
	public static final String MENUITEM_PROPERTY_STATUS = "status";
	public static final String MENUITEM_PROPERTY_USERALTA = "useralta";
	public static final String MENUITEM_PROPERTY_USERMOD = "usermod";
	public static final String MENUITEM_PROPERTY_USERBAJA = "userbaja";
	public static final String MENUITEM_PROPERTY_FECHAALTA = "fechaalta";
	public static final String MENUITEM_PROPERTY_FECHAMOD = "fechamod";
	public static final String MENUITEM_PROPERTY_FECHABAJA = "fechabaja";
	public static final String MENUITEM_PROPERTY_SIN_VERSION = "sin_version";
	



	
	public static final String MENUITEM_SQL_TABLE_NAME = "menu_item";
	/**
	 * The primary key is stored in SQL as id while it is exposed as the oid property.
	 */
	public static final String MENUITEM_SQL_COLUMN_OID = "id";
	public static final String MENUITEM_SQL_COLUMN_NAME = "name";
	public static final String MENUITEM_SQL_COLUMN_POSITION = "position";
	public static final String MENUITEM_SQL_COLUMN_GOLF_CLUB_ID = "golf_club_id";
	public static final String MENUITEM_SQL_COLUMN_SORT_ORDER = "sort_order";
	public static final String MENUITEM_SQL_COLUMN_KEY = "key";
	public static final String MENUITEM_SQL_COLUMN_STATUS = "status";
	public static final String MENUITEM_SQL_COLUMN_USERALTA = "useralta";
	public static final String MENUITEM_SQL_COLUMN_USERMOD = "usermod";
	public static final String MENUITEM_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String MENUITEM_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String MENUITEM_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String MENUITEM_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String MENUITEM_SQL_COLUMN_SIN_VERSION = "sin_version";
	



	/**
	 * These fields stay null until initColumns runs; BaseMenuItem reads them directly as keys into
	 * its value map.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnName;
	public DatabaseColumn columnPosition;
	public DatabaseColumn columnGolfClubId;
	public DatabaseColumn columnSortOrder;
	public DatabaseColumn columnKey;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;
	



	@Override
	public MenuItem createNewObject() {
		return new MenuItem();
	}

	@Override
	public void initRelationships() {
	}

	@Override
	public void initColumns() {


		// Each block fills one descriptor completely before addColumn, in the order the fields are
		// declared; oid is the only column marked as primary key, non-nullable and autoincrement.
		this.columnOid = new DatabaseColumn();
		this.columnOid.setSqlName(MENUITEM_SQL_COLUMN_OID);
		this.columnOid.setPropertyName(MENUITEM_PROPERTY_OID);
		this.columnOid.setLabel("Oid");
		this.columnOid.setDbType(DatabaseColumnType.PKInteger);
		this.columnOid.setDbTypeString("PKINT");
		this.columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnOid.setPk(true);
		this.columnOid.setNullable(false);
		this.columnOid.setAutoincrement(true);
		this.addColumn(columnOid);

		this.columnName = new DatabaseColumn();
		this.columnName.setSqlName(MENUITEM_SQL_COLUMN_NAME);
		this.columnName.setPropertyName(MENUITEM_PROPERTY_NAME);
		this.columnName.setLabel("Nombre");
		this.columnName.setDbType(DatabaseColumnType.Varchar);
		this.columnName.setDbTypeString("VARCHAR");
		this.columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnName.setPk(false);
		this.columnName.setAutoincrement(false);
		this.columnName.setNullable(true);
		this.columnName.setAutoincrement(false);
		this.addColumn(columnName);

		this.columnPosition = new DatabaseColumn();
		this.columnPosition.setSqlName(MENUITEM_SQL_COLUMN_POSITION);
		this.columnPosition.setPropertyName(MENUITEM_PROPERTY_POSITION);
		this.columnPosition.setLabel("Posición");
		this.columnPosition.setDbType(DatabaseColumnType.Integer);
		this.columnPosition.setDbTypeString("INTEGER");
		this.columnPosition.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnPosition.setPk(false);
		this.columnPosition.setAutoincrement(false);
		this.columnPosition.setNullable(true);
		this.columnPosition.setAutoincrement(false);
		this.addColumn(columnPosition);

		this.columnGolfClubId = new DatabaseColumn();
		this.columnGolfClubId.setSqlName(MENUITEM_SQL_COLUMN_GOLF_CLUB_ID);
		this.columnGolfClubId.setPropertyName(MENUITEM_PROPERTY_GOLF_CLUB_ID);
		this.columnGolfClubId.setLabel("Club de golf");
		// Given the PKInteger type although it is not this table's primary key; BaseMenuItem
		// stores its value as an MDFTableKey, as it does for oid.
		this.columnGolfClubId.setDbType(DatabaseColumnType.PKInteger);
		this.columnGolfClubId.setDbTypeString("PKINT");
		this.columnGolfClubId.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnGolfClubId.setPk(false);
		this.columnGolfClubId.setAutoincrement(false);
		this.columnGolfClubId.setNullable(true);
		this.columnGolfClubId.setAutoincrement(false);
		this.addColumn(columnGolfClubId);

		this.columnSortOrder = new DatabaseColumn();
		this.columnSortOrder.setSqlName(MENUITEM_SQL_COLUMN_SORT_ORDER);
		this.columnSortOrder.setPropertyName(MENUITEM_PROPERTY_SORT_ORDER);
		this.columnSortOrder.setLabel("Orden");
		this.columnSortOrder.setDbType(DatabaseColumnType.Integer);
		this.columnSortOrder.setDbTypeString("INTEGER");
		this.columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnSortOrder.setPk(false);
		this.columnSortOrder.setAutoincrement(false);
		this.columnSortOrder.setNullable(true);
		this.columnSortOrder.setAutoincrement(false);
		this.addColumn(columnSortOrder);

		this.columnKey = new DatabaseColumn();
		// This column alone carries its own schema version, 76, which is above the table's 40.
		this.columnKey.setDatabaseSchemaVersion(76);
		this.columnKey.setSqlName(MENUITEM_SQL_COLUMN_KEY);
		this.columnKey.setPropertyName(MENUITEM_PROPERTY_KEY);
		this.columnKey.setLabel("Clave");
		this.columnKey.setDbType(DatabaseColumnType.Integer);
		this.columnKey.setDbTypeString("INTEGER");
		this.columnKey.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnKey.setPk(false);
		this.columnKey.setAutoincrement(false);
		this.columnKey.setNullable(true);
		this.columnKey.setAutoincrement(false);
		this.addColumn(columnKey);

		this.columnStatus = new DatabaseColumn();
		this.columnStatus.setSqlName(MENUITEM_SQL_COLUMN_STATUS);
		this.columnStatus.setPropertyName(MENUITEM_PROPERTY_STATUS);
		this.columnStatus.setLabel("Estado registro");
		this.columnStatus.setDbType(DatabaseColumnType.Char);
		// The type string is STATUS rather than a plain SQL type name, while the SQLite type is
		// Char.
		this.columnStatus.setDbTypeString("STATUS");
		this.columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		this.columnStatus.setPk(false);
		this.columnStatus.setAutoincrement(false);
		this.columnStatus.setNullable(true);
		this.columnStatus.setAutoincrement(false);
		this.addColumn(columnStatus);

		this.columnUseralta = new DatabaseColumn();
		this.columnUseralta.setSqlName(MENUITEM_SQL_COLUMN_USERALTA);
		this.columnUseralta.setPropertyName(MENUITEM_PROPERTY_USERALTA);
		this.columnUseralta.setLabel("Usuario alta");
		this.columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		// The three user columns share the PKInteger type and SQLite integer storage, differing by
		// the type strings USER_ALTA, USER_MOD and USER_BAJA.
		this.columnUseralta.setDbTypeString("USER_ALTA");
		this.columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUseralta.setPk(false);
		this.columnUseralta.setAutoincrement(false);
		this.columnUseralta.setNullable(true);
		this.columnUseralta.setAutoincrement(false);
		this.addColumn(columnUseralta);

		this.columnUsermod = new DatabaseColumn();
		this.columnUsermod.setSqlName(MENUITEM_SQL_COLUMN_USERMOD);
		this.columnUsermod.setPropertyName(MENUITEM_PROPERTY_USERMOD);
		this.columnUsermod.setLabel("Usuario modificación");
		this.columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		this.columnUsermod.setDbTypeString("USER_MOD");
		this.columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUsermod.setPk(false);
		this.columnUsermod.setAutoincrement(false);
		this.columnUsermod.setNullable(true);
		this.columnUsermod.setAutoincrement(false);
		this.addColumn(columnUsermod);

		this.columnUserbaja = new DatabaseColumn();
		this.columnUserbaja.setSqlName(MENUITEM_SQL_COLUMN_USERBAJA);
		this.columnUserbaja.setPropertyName(MENUITEM_PROPERTY_USERBAJA);
		this.columnUserbaja.setLabel("Usuario baja");
		this.columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		this.columnUserbaja.setDbTypeString("USER_BAJA");
		this.columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUserbaja.setPk(false);
		this.columnUserbaja.setAutoincrement(false);
		this.columnUserbaja.setNullable(true);
		this.columnUserbaja.setAutoincrement(false);
		this.addColumn(columnUserbaja);

		this.columnFechaalta = new DatabaseColumn();
		this.columnFechaalta.setSqlName(MENUITEM_SQL_COLUMN_FECHAALTA);
		this.columnFechaalta.setPropertyName(MENUITEM_PROPERTY_FECHAALTA);
		this.columnFechaalta.setLabel("Fecha alta");
		this.columnFechaalta.setDbType(DatabaseColumnType.Long);
		// The three date columns are Long values stored as SQLite integers, tagged CREATION_DATE,
		// MODIFICATION_DATE and DELETION_DATE.
		this.columnFechaalta.setDbTypeString("CREATION_DATE");
		this.columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechaalta.setPk(false);
		this.columnFechaalta.setAutoincrement(false);
		this.columnFechaalta.setNullable(true);
		this.columnFechaalta.setAutoincrement(false);
		this.addColumn(columnFechaalta);

		this.columnFechamod = new DatabaseColumn();
		this.columnFechamod.setSqlName(MENUITEM_SQL_COLUMN_FECHAMOD);
		this.columnFechamod.setPropertyName(MENUITEM_PROPERTY_FECHAMOD);
		this.columnFechamod.setLabel("Fecha modificación");
		this.columnFechamod.setDbType(DatabaseColumnType.Long);
		this.columnFechamod.setDbTypeString("MODIFICATION_DATE");
		this.columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechamod.setPk(false);
		this.columnFechamod.setAutoincrement(false);
		this.columnFechamod.setNullable(true);
		this.columnFechamod.setAutoincrement(false);
		this.addColumn(columnFechamod);

		this.columnFechabaja = new DatabaseColumn();
		this.columnFechabaja.setSqlName(MENUITEM_SQL_COLUMN_FECHABAJA);
		this.columnFechabaja.setPropertyName(MENUITEM_PROPERTY_FECHABAJA);
		this.columnFechabaja.setLabel("Fecha baja");
		this.columnFechabaja.setDbType(DatabaseColumnType.Long);
		this.columnFechabaja.setDbTypeString("DELETION_DATE");
		this.columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechabaja.setPk(false);
		this.columnFechabaja.setAutoincrement(false);
		this.columnFechabaja.setNullable(true);
		this.columnFechabaja.setAutoincrement(false);
		this.addColumn(columnFechabaja);

		this.columnSinVersion = new DatabaseColumn();
		this.columnSinVersion.setSqlName(MENUITEM_SQL_COLUMN_SIN_VERSION);
		this.columnSinVersion.setPropertyName(MENUITEM_PROPERTY_SIN_VERSION);
		this.columnSinVersion.setLabel("Versión registro");
		this.columnSinVersion.setDbType(DatabaseColumnType.Integer);
		this.columnSinVersion.setDbTypeString("VERSION");
		this.columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnSinVersion.setPk(false);
		this.columnSinVersion.setAutoincrement(false);
		this.columnSinVersion.setNullable(true);
		this.columnSinVersion.setAutoincrement(false);
		this.addColumn(columnSinVersion);

		// These role assignments refer to descriptors created above, so they have to come after
		// those blocks; placed earlier they would store null.
		this.versionColumn = this.columnSinVersion;
		this.createdAtColumn = this.columnFechaalta;
		this.modifiedAtColumn = this.columnFechamod;
		this.deletedAtColumn = this.columnFechabaja;
		this.statusColumn = this.columnStatus;		

	}


	@Override
	public MenuItem buildObjectFromNativeQueryCursor(Cursor cursor) {
		// Returns null instead of an object when cursorHasPrimaryKeyAndAlias rejects the cursor's
		// current row.
		if (!cursorHasPrimaryKeyAndAlias(cursor)) return null;
		
		// createNewObject gives an empty MenuItem, which is then filled from the cursor's current
		// row.
		MenuItem object = this.createNewObject();
		this.fillObjectWithNativeQueryCursor(object, cursor);
		return object;
	}
	
	@Override
	public MenuItem buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
		// Same as the method above, but the check and the column reads use the given alias.
		if (!cursorHasPrimaryKeyAndAlias(cursor, alias)) return null;
		
		MenuItem object = this.createNewObject();
		this.fillObjectWithNativeQueryCursor(object, cursor, alias);
		return object;
	}


    public MenuItem findOneWithColumn(DatabaseColumn column, Object value) {
        // Table and column names are formatted into the text, while the value is bound through the
        // ? parameter. Rows with status D are excluded, and in SQL a null status also fails the !=
        // test, so those rows are left out too. For columnName and the value Bar, with the status
        // column from initColumns, this gives SELECT * FROM menu_item WHERE name = ? AND status !=
        // 'D' followed by getOrderByPart, with Bar as the single parameter.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
        // value.toString() makes a null value throw NullPointerException, and every value is
        // passed as text.
        String[] parameters = { value.toString() };
        Cursor cursor = this.database.executeSelect(sql, parameters);
        try {
            // The loop body returns on the first row, so only the first match in the result order
            // is built; with no rows it falls through to null.
            while (cursor.moveToNext()) {
                return this.buildObjectFromNativeQueryCursor(cursor);
            }
            return null;
        } finally {
            // The finally block closes the cursor even on the early return inside the loop.
            if (cursor != null) cursor.close();
        }
    }
    public ArrayList<MenuItem> findWithColumn(DatabaseColumn column, Object value) {
        ArrayList<MenuItem> resultArray = new ArrayList<MenuItem>();

        // Same query as findOneWithColumn, but here every matching row is read.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
        String[] parameters = { value.toString() };
        Cursor cursor = this.database.executeSelect(sql, parameters);
        try {
            while (cursor.moveToNext()) {
                // A row that buildObjectFromNativeQueryCursor rejects is added as a null entry.
                resultArray.add(this.buildObjectFromNativeQueryCursor(cursor));
            }
        } catch (Exception e) {
            // Any exception is rethrown with its cause rather than giving a partial list.
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return resultArray;
    }

	public ArrayList<MenuItem> findWithNativeSql(String sql) {
		ArrayList<MenuItem> resultArray = new ArrayList<MenuItem>();

		// The SQL runs as given, with no parameters and no added status filter, so the caller
		// decides whether rows with status D are included and must select the columns that
		// buildObjectFromNativeQueryCursor checks for.
		Cursor cursor = this.database.executeSelect(sql);
		try {
			while (cursor.moveToNext()) {
				resultArray.add(this.buildObjectFromNativeQueryCursor(cursor));
			}
		} catch (Exception e) {
            // As in findWithColumn, a failure is rethrown instead of returning the rows read so far.
            throw new RuntimeException(e);
        } finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return resultArray;
	}
	
	/**
	 * Always returns a list, never null.
	 */
	public ArrayList<MenuItem> findWithCriteria(Criteria criteria) {
		ArrayList<MenuItem> resultArray = new ArrayList<MenuItem>();
		// The list is created here and filled in place by fillArrayObjectsWithCriteria, so an
		// empty result stays an empty list.
		this.fillArrayObjectsWithCriteria(criteria, resultArray);
		return resultArray;
	}

	public MDFCriteriaLazyArrayList<MenuItem> findWithCriteriaLazy(Criteria criteria) {
		// This method runs no query itself; the returned list only receives the criteria and this
		// table.
		return new MDFCriteriaLazyArrayList<MenuItem>(criteria, this);
	}

	public ArrayList<MenuItem> findAll() {
		ArrayList<MenuItem> resultArray = new ArrayList<MenuItem>();
		// A Criteria built from just this table has no conditions added here, so what it selects
		// is left to Criteria and fillArrayObjectsWithCriteria.
		Criteria criteria = new Criteria(this);
		this.fillArrayObjectsWithCriteria(criteria, resultArray);
		return resultArray;
	}
	
	public MenuItem findOneWithCriteria(Criteria criteria) {
		ArrayList<MenuItem> resultArray = new ArrayList<MenuItem>();
		// All matches are loaded before the first is taken; with three matches the one at index 0
		// is returned and the other two are discarded, and no match returns null.
		this.fillArrayObjectsWithCriteria(criteria, resultArray);
        if (resultArray.size() > 0) {
            return resultArray.get(0);
        }
        return null;
	}

}
