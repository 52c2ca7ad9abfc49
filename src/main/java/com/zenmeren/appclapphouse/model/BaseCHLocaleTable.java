/*
 * Holds the table metadata for locale records and the queries that load them. The table is stored
 * in SQL table "ch_locale" and holds eleven columns, each mapping an object property name to an
 * SQL column name. initColumns builds every column and then hands the status, version and date
 * columns to inherited fields. The finder methods run SQL through the inherited database, read
 * each cursor row into a new CHLocale through buildObjectFromNativeQueryCursor, and always close
 * the cursor. findOneWithColumn and findWithColumn read the status column that initColumns
 * assigns, so they depend on initColumns having run first.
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
 * Abstract base for the locale table: it fixes the table names, the column set and the typed
 * finders, and it creates CHLocale instances for each row it reads.
 */
public abstract class BaseCHLocaleTable extends BaseTable {

    /**
     * Property names are the keys used on the object side. Only oid differs from its SQL column,
     * which is "id"; every other property uses the same text as its column.
     */
    public static final String CHLOCALE_PROPERTY_OID = "oid";
    public static final String CHLOCALE_PROPERTY_NAME = "name";
    public static final String CHLOCALE_PROPERTY_ISO_CODE = "iso_code";
    public static final String CHLOCALE_PROPERTY_STATUS = "status";
    public static final String CHLOCALE_PROPERTY_USERALTA = "useralta";
    public static final String CHLOCALE_PROPERTY_USERMOD = "usermod";
    public static final String CHLOCALE_PROPERTY_USERBAJA = "userbaja";
    public static final String CHLOCALE_PROPERTY_FECHAALTA = "fechaalta";
    public static final String CHLOCALE_PROPERTY_FECHAMOD = "fechamod";
    public static final String CHLOCALE_PROPERTY_FECHABAJA = "fechabaja";
    public static final String CHLOCALE_PROPERTY_SIN_VERSION = "sin_version";

	/**
	 * The SQL name is used in generated SELECT statements, while CHLOCALE_TABLE_NAME below is
	 * assigned to the logical table name.
	 */
	public static final String CHLOCALE_SQL_TABLE_NAME = "ch_locale";
	public static final String CHLOCALE_TABLE_NAME = "CHLocale";
	public static final String CHLOCALE_SQL_COLUMN_OID = "id";
	public static final String CHLOCALE_SQL_COLUMN_NAME = "name";
	public static final String CHLOCALE_SQL_COLUMN_ISO_CODE = "iso_code";
	public static final String CHLOCALE_SQL_COLUMN_STATUS = "status";
	public static final String CHLOCALE_SQL_COLUMN_USERALTA = "useralta";
	public static final String CHLOCALE_SQL_COLUMN_USERMOD = "usermod";
	public static final String CHLOCALE_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String CHLOCALE_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String CHLOCALE_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String CHLOCALE_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String CHLOCALE_SQL_COLUMN_SIN_VERSION = "sin_version";

	/**
	 * Each column field stays null until initColumns assigns it. The finders pass these fields in
	 * as filterColumn.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnName;
	public DatabaseColumn columnIsoCode;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;


	public BaseCHLocaleTable() {

		super();
		this.setDatabaseSchemaVersion(43L);
		
		this.name = CHLOCALE_TABLE_NAME;
		this.sqlTableName = CHLOCALE_SQL_TABLE_NAME;
		// A human-readable label for the table, separate from both the logical name and the SQL
		// name.
		this.label = "Local";

		this.syncMode = TableSyncMode.TableSyncModeNone;
        
	}

	@Override
	public CHLocale createNewObject() {

		// Both build methods below call this, so each row read from a cursor becomes a fresh
		// CHLocale.
		return new CHLocale();
	}

	/**
	 * Each column is set up the same way: SQL name, property name, display label, framework type,
	 * type string and SQLite storage type, then pk, nullable and autoincrement flags, and finally
	 * registration through addColumn.
	 */
	@Override
	public void initColumns() {

		//------------------------------------
		// Column oid initialization
		//------------------------------------
		
		this.columnOid = new DatabaseColumn();
		
		columnOid.setSqlName(CHLOCALE_SQL_COLUMN_OID);
		columnOid.setPropertyName(CHLOCALE_PROPERTY_OID);
		columnOid.setLabel("Oid");
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		// oid is the only primary-key column. It is also the only column that is non-nullable and
		// autoincremented.
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		
		addColumn(columnOid);
		
		//------------------------------------
		// Column name initialization
		//------------------------------------
		
		this.columnName = new DatabaseColumn();
		
		columnName.setSqlName(CHLOCALE_SQL_COLUMN_NAME);
		columnName.setPropertyName(CHLOCALE_PROPERTY_NAME);
		columnName.setLabel("Nombre");
		columnName.setDbType(DatabaseColumnType.Varchar);
		columnName.setDbTypeString("VARCHAR");
		columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnName.setPk(false);
		columnName.setAutoincrement(false);		
		columnName.setNullable(true);
		columnName.setAutoincrement(false);
		
		addColumn(columnName);
		
		//------------------------------------
		// Column iso_code initialization
		//------------------------------------
		
		this.columnIsoCode = new DatabaseColumn();
		
		columnIsoCode.setSqlName(CHLOCALE_SQL_COLUMN_ISO_CODE);
		columnIsoCode.setPropertyName(CHLOCALE_PROPERTY_ISO_CODE);
		columnIsoCode.setLabel("Código ISO");
		columnIsoCode.setDbType(DatabaseColumnType.Varchar);
		columnIsoCode.setDbTypeString("VARCHAR");
		columnIsoCode.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnIsoCode.setPk(false);
		columnIsoCode.setAutoincrement(false);		
		columnIsoCode.setNullable(true);
		columnIsoCode.setAutoincrement(false);
		
		addColumn(columnIsoCode);
		
		//------------------------------------
		// Column status initialization
		//------------------------------------
		
		this.columnStatus = new DatabaseColumn();
		
		columnStatus.setSqlName(CHLOCALE_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(CHLOCALE_PROPERTY_STATUS);
		columnStatus.setLabel("Estado registro");
		columnStatus.setDbType(DatabaseColumnType.Char);
		// The finders compare this column against 'D' to leave those rows out of their results.
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);		
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		
		addColumn(columnStatus);
		
		//------------------------------------
		// Column useralta initialization
		//------------------------------------
		
		this.columnUseralta = new DatabaseColumn();
		
		columnUseralta.setSqlName(CHLOCALE_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(CHLOCALE_PROPERTY_USERALTA);
		columnUseralta.setLabel("Usuario alta");
		// The user columns use the PKInteger framework type and are stored as SQLite integers, but
		// none of them is flagged as a primary key.
		columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUseralta.setPk(false);
		columnUseralta.setAutoincrement(false);		
		columnUseralta.setNullable(true);
		columnUseralta.setAutoincrement(false);
		
		addColumn(columnUseralta);
		
		//------------------------------------
		// Column usermod initialization
		//------------------------------------
		
		this.columnUsermod = new DatabaseColumn();
		
		columnUsermod.setSqlName(CHLOCALE_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(CHLOCALE_PROPERTY_USERMOD);
		columnUsermod.setLabel("Usuario modificación");
		columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		columnUsermod.setDbTypeString("USER_MOD");
		columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUsermod.setPk(false);
		columnUsermod.setAutoincrement(false);		
		columnUsermod.setNullable(true);
		columnUsermod.setAutoincrement(false);
		
		addColumn(columnUsermod);
		
		//------------------------------------
		// Column userbaja initialization
		//------------------------------------
		
		this.columnUserbaja = new DatabaseColumn();
		
		columnUserbaja.setSqlName(CHLOCALE_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(CHLOCALE_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Usuario baja");
		columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);		
		columnUserbaja.setNullable(true);
		columnUserbaja.setAutoincrement(false);
		
		addColumn(columnUserbaja);
		
		//------------------------------------
		// Column fechaalta initialization
		//------------------------------------
		
		this.columnFechaalta = new DatabaseColumn();
		
		columnFechaalta.setSqlName(CHLOCALE_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(CHLOCALE_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fecha alta");
		// The three date columns are Long values stored as SQLite integers. They are assigned to
		// the created, modified and deleted roles at the end of this method.
		columnFechaalta.setDbType(DatabaseColumnType.Long);
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechaalta.setPk(false);
		columnFechaalta.setAutoincrement(false);		
		columnFechaalta.setNullable(true);
		columnFechaalta.setAutoincrement(false);
		
		addColumn(columnFechaalta);
		
		//------------------------------------
		// Column fechamod initialization
		//------------------------------------
		
		this.columnFechamod = new DatabaseColumn();
		
		columnFechamod.setSqlName(CHLOCALE_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(CHLOCALE_PROPERTY_FECHAMOD);
		columnFechamod.setLabel("Fecha modificación");
		columnFechamod.setDbType(DatabaseColumnType.Long);
		columnFechamod.setDbTypeString("MODIFICATION_DATE");
		columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechamod.setPk(false);
		columnFechamod.setAutoincrement(false);		
		columnFechamod.setNullable(true);
		columnFechamod.setAutoincrement(false);
		
		addColumn(columnFechamod);
		
		//------------------------------------
		// Column fechabaja initialization
		//------------------------------------
		
		this.columnFechabaja = new DatabaseColumn();
		
		columnFechabaja.setSqlName(CHLOCALE_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(CHLOCALE_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fecha baja");
		columnFechabaja.setDbType(DatabaseColumnType.Long);
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);		
		columnFechabaja.setNullable(true);
		columnFechabaja.setAutoincrement(false);
		
		addColumn(columnFechabaja);
		
		//------------------------------------
		// Column sin_version initialization
		//------------------------------------
		
		this.columnSinVersion = new DatabaseColumn();
		
		columnSinVersion.setSqlName(CHLOCALE_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(CHLOCALE_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Versión registro");
		// Integer-typed column that is later assigned as the table's version column.
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);		
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		
		addColumn(columnSinVersion);
		
		
		// Columnas default
		
		// Asignamos la columna de version
		this.versionColumn = columnSinVersion;
		// Asignamos la columna de creado		
		this.createdAtColumn = columnFechaalta;
		// Asignamos la columna de modificado
		this.modifiedAtColumn = columnFechamod; 
		// Asignamos la columna de borrado
		this.deletedAtColumn = columnFechabaja; 
		// Asignamos la columna de estado
		this.statusColumn = columnStatus;
	}

	/**
	 * The locale table declares no relationships to other tables.
	 */
	@Override
	public void initRelationships() {


	}

	@Override
	public CHLocale buildObjectFromNativeQueryCursor(Cursor cursor) {

		// When the check fails, null is returned instead of an object. The list finders add that
		// null to their results without testing for it.
		if (!cursorHasPrimaryKeyAndAlias(cursor))
			return null;
		
		CHLocale newObject = this.createNewObject();
		
		fillObjectWithNativeQueryCursor(newObject, cursor);
		
		return newObject;
	}

	@Override
	public CHLocale buildObjectFromNativeQueryCursorAndAlias(
			Cursor cursor, String alias) {

		// Same flow as the method above, but the check and the fill both use the given alias to
		// locate this table's columns in the cursor.
		if (!cursorHasPrimaryKeyAndAlias(cursor, alias))
			return null;
		
		CHLocale newObject = this.createNewObject();
		
		fillObjectWithNativeQueryCursor(newObject, cursor, alias);
		
		return newObject;
	}

	/**
	 * Builds, for example with columnIsoCode, the statement "SELECT * FROM ch_locale WHERE
	 * iso_code = ? AND status != 'D' " followed by getOrderByPart(). Under SQL comparison rules,
	 * rows whose status is NULL also fail the != test and are left out.
	 */
	public CHLocale findOneWithColumn(DatabaseColumn filterColumn, Object filterValue) {

		String sql = String.format(
				"SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
				this.sqlTableName, filterColumn.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());

		// The filter value is bound as a parameter after toString(), so a null filterValue throws
		// a NullPointerException before any query runs.
		Cursor cursor = database.executeSelect(sql, new String[] { filterValue.toString() });

		try {

			// Only the first row is read. Which row comes first depends on the ordering clause
			// from getOrderByPart.
			if (cursor.moveToNext())
				return this
						.buildObjectFromNativeQueryCursor(cursor);
		} finally {

			// Because this runs in finally, the cursor is closed even when the try block returns a
			// built object.
			if (cursor != null)
				cursor.close();

		}

		// Reached when the query returns no rows.
		return null;
	}

	/**
	 * Uses the same SQL and the same status filter as findOneWithColumn, but collects every
	 * matching row instead of only the first.
	 */
	public ArrayList<CHLocale> findWithColumn(DatabaseColumn filterColumn,
			Object filterValue) {

		ArrayList<CHLocale> result = new ArrayList<CHLocale>();

		String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
				this.sqlTableName, filterColumn.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());

		Cursor cursor = database.executeSelect(sql,
				new String[] { filterValue.toString() });

		try {

			while (cursor.moveToNext()) {
				
				CHLocale newObject = this.buildObjectFromNativeQueryCursor(cursor);
				
				// Null results from buildObjectFromNativeQueryCursor are kept in the list, so its
				// size equals the number of rows returned.
				result.add(newObject);
			}

		} catch (Exception exc) {

			// Any exception is rethrown rather than giving a partial or empty list. An empty list
			// means no matching rows.
			throw new RuntimeException(exc);
		} finally {

			if (cursor != null)
				cursor.close();

		}

		return result;
	}

	/**
	 * Runs the caller's SQL exactly as written, with no bound parameters and no status filter.
	 * Each row is mapped through buildObjectFromNativeQueryCursor, so the result set must carry
	 * the columns that the mapping expects.
	 */
	public ArrayList<CHLocale> findWithNativeSql(String nativeSql) {

		ArrayList<CHLocale> result = new ArrayList<CHLocale>();

		Cursor cursor = database.executeSelect(nativeSql);

		try {

			while (cursor.moveToNext()) {
				CHLocale newObject = this
						.buildObjectFromNativeQueryCursor(cursor);
				result.add(newObject);
			}

		} catch (Exception exc) {

			// Same rule as findWithColumn: any exception is rethrown rather than giving a partial list.
			throw new RuntimeException(exc);
		} finally {

			if (cursor != null)
				cursor.close();

		}

		return result;
	}

	/**
	 * Delegates both the query and the row mapping to the inherited fillArrayObjectsWithCriteria,
	 * which fills the new list in place.
	 */
	public ArrayList<CHLocale> findWithCriteria(Criteria criteria) {

		ArrayList<CHLocale> returnValue = new ArrayList<CHLocale>();
		this.fillArrayObjectsWithCriteria(criteria, returnValue);
		return returnValue;
	}
	
	
	/**
	 * Hands the criteria and this table to MDFCriteriaLazyArrayList instead of filling a list in
	 * this method.
	 */
	public MDFCriteriaLazyArrayList<CHLocale> findWithCriteriaLazy(Criteria criteria) {
		 return new MDFCriteriaLazyArrayList<CHLocale>(criteria, this);
	}

	public ArrayList<CHLocale> findAll() {

		// Creamos un objeto de tipo criteria
		Criteria criteria = new Criteria(this);

		ArrayList<CHLocale> returnValue = new ArrayList<CHLocale>();
		this.fillArrayObjectsWithCriteria(criteria, returnValue);

		return returnValue;
	}

	public CHLocale findOneWithCriteria(Criteria criteria) {

		ArrayList<CHLocale> returnValue = new ArrayList<CHLocale>();
		// Every row that matches the criteria is loaded, even though only the first one is
		// returned.
		this.fillArrayObjectsWithCriteria(criteria, returnValue);

		// An empty result gives null. With several matches, the object at index 0 is returned.
		if (returnValue.size() > 0) {
			return returnValue.get(0);
		} else {
			return null;
		}
	}
}
