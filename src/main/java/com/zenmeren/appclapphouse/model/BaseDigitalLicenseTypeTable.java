/*
 * Maps the SQLite table of digital license types to DigitalLicenseType objects and provides the
 * lookups that load them. The constructor sets the table identity, and initColumns builds every
 * column's metadata and registers it with the base table, including the special version,
 * audit-date and status roles. Raw-SQL finders run their query through database.executeSelect and
 * turn each cursor row into an object with buildObjectFromNativeQueryCursor. Criteria finders hand
 * the work to fillArrayObjectsWithCriteria. The public column fields stay null until initColumns
 * has run, so callers that pass a column to findOneWithColumn or findWithColumn depend on that
 * setup having happened first.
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
 * Declared abstract, so it is used through a subclass; it extends BaseTable, which supplies
 * addColumn, the database handle and the cursor-filling helpers called below.
 */
public abstract class BaseDigitalLicenseTypeTable extends BaseTable {
	/**
	 * The SQL name is what the queries below put after FROM; the logical name is assigned to
	 * this.name in the constructor.
	 */
	public static final String DIGITALLICENSETYPE_SQL_TABLE_NAME = "digital_license_type";
	public static final String DIGITALLICENSETYPE_TABLE_NAME = "DigitalLicenseType";
	/**
	 * Only the primary key has different names in SQL and in the object: the SQL column is "id"
	 * and the property is "oid". Every other SQL name equals its property name.
	 */
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_OID = "id";
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_ICON = "icon";
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_ICONLOCALPATH = "iconLocalPath";
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_DESCRIPTION = "description";
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_GOLF_CLUB_ID = "golf_club_id";
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_MINIMALIST = "minimalist";
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_ENABLED = "enabled";
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_NEEDS_LOCATION = "needs_location";
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_DIGITAL_LICENSE_FLOW = "digital_license_flow";
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_SORT_ORDER = "sort_order";
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_STATUS = "status";
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_USERALTA = "useralta";
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_USERMOD = "usermod";
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String DIGITALLICENSETYPE_SQL_COLUMN_SIN_VERSION = "sin_version";
	/**
	 * Property names are what setPropertyName receives in initColumns and map each column onto a
	 * field of DigitalLicenseType.
	 */
	public static final String DIGITALLICENSETYPE_PROPERTY_OID = "oid";
	public static final String DIGITALLICENSETYPE_PROPERTY_ICON = "icon";
	public static final String DIGITALLICENSETYPE_PROPERTY_ICONLOCALPATH = "iconLocalPath";
	public static final String DIGITALLICENSETYPE_PROPERTY_DESCRIPTION = "description";
	public static final String DIGITALLICENSETYPE_PROPERTY_GOLF_CLUB_ID = "golf_club_id";
	public static final String DIGITALLICENSETYPE_PROPERTY_MINIMALIST = "minimalist";
	public static final String DIGITALLICENSETYPE_PROPERTY_ENABLED = "enabled";
	public static final String DIGITALLICENSETYPE_PROPERTY_NEEDS_LOCATION = "needs_location";
	public static final String DIGITALLICENSETYPE_PROPERTY_DIGITAL_LICENSE_FLOW = "digital_license_flow";
	public static final String DIGITALLICENSETYPE_PROPERTY_SORT_ORDER = "sort_order";
	public static final String DIGITALLICENSETYPE_PROPERTY_STATUS = "status";
	public static final String DIGITALLICENSETYPE_PROPERTY_USERALTA = "useralta";
	public static final String DIGITALLICENSETYPE_PROPERTY_USERMOD = "usermod";
	public static final String DIGITALLICENSETYPE_PROPERTY_USERBAJA = "userbaja";
	public static final String DIGITALLICENSETYPE_PROPERTY_FECHAALTA = "fechaalta";
	public static final String DIGITALLICENSETYPE_PROPERTY_FECHAMOD = "fechamod";
	public static final String DIGITALLICENSETYPE_PROPERTY_FECHABAJA = "fechabaja";
	public static final String DIGITALLICENSETYPE_PROPERTY_SIN_VERSION = "sin_version";
	/**
	 * These fields stay null until initColumns runs; the finders take one of them as their column
	 * argument.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnIcon;
	public DatabaseColumn columnIconLocalPath;
	public DatabaseColumn columnDescription;
	/**
	 * Club Reference
	 */
	public DatabaseColumn columnGolfClubId;
	public DatabaseColumn columnMinimalist;
	public DatabaseColumn columnEnabled;
	public DatabaseColumn columnNeedsLocation;
	public DatabaseColumn columnDigitalLicenseFlow;
	public DatabaseColumn columnSortOrder;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;

	public BaseDigitalLicenseTypeTable() {
		super();
		// Table-level schema version 37. Some columns set their own higher versions in
		// initColumns: 50 for minimalist, and 57 for enabled, needs_location and
		// digital_license_flow.
		setDatabaseSchemaVersion(37L);
		this.name = DIGITALLICENSETYPE_TABLE_NAME;
		this.sqlTableName = DIGITALLICENSETYPE_SQL_TABLE_NAME;
		this.label = "Tipo carnet digital";
		// The table is marked with the None sync mode, unlike tables that take another
		// TableSyncMode value.
		this.syncMode = TableSyncMode.TableSyncModeNone;
	}

	/**
	 * Each row read by the build methods gets a fresh instance from here, so no two results share
	 * an object.
	 */
	public DigitalLicenseType createNewObject() {
		return new DigitalLicenseType();
	}

	/** INICIALIZACION PROPIEDADES */
	@Override
	public void initColumns() {
		// The only column that is not nullable. It is the auto-incrementing primary key, and the
		// cursor check in the build methods looks for it.
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_OID);
		columnOid.setPropertyName(DIGITALLICENSETYPE_PROPERTY_OID);
		columnOid.setLabel("Oid");
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		this.addColumn(columnOid);
		// The image column is stored in SQLite as a varchar. Automatic file download and upload
		// are switched off right after the column is added.
		columnIcon = new DatabaseColumn();
		columnIcon.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_ICON);
		columnIcon.setPropertyName(DIGITALLICENSETYPE_PROPERTY_ICON);
		columnIcon.setLabel("Imagen");
		columnIcon.setDbType(DatabaseColumnType.Image);
		columnIcon.setDbTypeString("IMAGE");
		columnIcon.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnIcon.setPk(false);
		columnIcon.setAutoincrement(false);
		columnIcon.setNullable(true);
		columnIcon.setAutoincrement(false);
		this.addColumn(columnIcon);
		columnIcon.setAutoSyncDownloadFile(false);
		columnIcon.setAutoSyncUploadFile(false);
		// Holds the local path of the icon file. It has no label and no type string, is excluded
		// from sync, and is linked to the icon column through setLocalFileColumn before it is
		// added.
		columnIconLocalPath = new DatabaseColumn();
		columnIconLocalPath.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_ICONLOCALPATH);
		columnIconLocalPath.setPropertyName(DIGITALLICENSETYPE_PROPERTY_ICONLOCALPATH);
		columnIconLocalPath.setDbType(DatabaseColumnType.LocalFile);
		columnIconLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnIconLocalPath.setPk(false);
		columnIconLocalPath.setAutoincrement(false);
		columnIconLocalPath.setNullable(true);
		columnIconLocalPath.setSync(false);
		columnIcon.setLocalFileColumn(columnIconLocalPath);
		this.addColumn(columnIconLocalPath);
		columnDescription = new DatabaseColumn();
		columnDescription.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_DESCRIPTION);
		columnDescription.setPropertyName(DIGITALLICENSETYPE_PROPERTY_DESCRIPTION);
		columnDescription.setLabel("Título");
		columnDescription.setDbType(DatabaseColumnType.Varchar);
		columnDescription.setDbTypeString("VARCHAR");
		columnDescription.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnDescription.setPk(false);
		columnDescription.setAutoincrement(false);
		columnDescription.setNullable(true);
		columnDescription.setAutoincrement(false);
		this.addColumn(columnDescription);

		// Carries the club reference with the PKInteger type, yet setPk(false) keeps it out of the
		// primary key.
		columnGolfClubId = new DatabaseColumn();
		columnGolfClubId.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_GOLF_CLUB_ID);
		columnGolfClubId.setPropertyName(DIGITALLICENSETYPE_PROPERTY_GOLF_CLUB_ID);
		columnGolfClubId.setLabel("Club de golf");
		columnGolfClubId.setDbType(DatabaseColumnType.PKInteger);
		columnGolfClubId.setDbTypeString("PKINT");
		columnGolfClubId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnGolfClubId.setPk(false);
		columnGolfClubId.setAutoincrement(false);
		columnGolfClubId.setNullable(true);
		columnGolfClubId.setAutoincrement(false);
		this.addColumn(columnGolfClubId);

		// The first column with its own schema version (50); the three that follow use 57.
		columnMinimalist = new DatabaseColumn();
		columnMinimalist.setDatabaseSchemaVersion(50L);
		columnMinimalist.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_MINIMALIST);
		columnMinimalist.setPropertyName(DIGITALLICENSETYPE_PROPERTY_MINIMALIST);
		columnMinimalist.setLabel("Vista minimalista");
		columnMinimalist.setDbType(DatabaseColumnType.Boolean);
		columnMinimalist.setDbTypeString("BOOLEAN");
		columnMinimalist.setSqliteType(SqliteDatabaseColumnType.Bool);
		columnMinimalist.setPk(false);
		columnMinimalist.setAutoincrement(false);
		columnMinimalist.setNullable(true);
		columnMinimalist.setAutoincrement(false);
		this.addColumn(columnMinimalist);

		// enabled, needs_location and digital_license_flow share version 57. The first two are
		// nullable booleans, so a row can hold null besides true and false.
		columnEnabled = new DatabaseColumn();
		columnEnabled.setDatabaseSchemaVersion(57L);
		columnEnabled.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_ENABLED);
		columnEnabled.setPropertyName(DIGITALLICENSETYPE_PROPERTY_ENABLED);
		columnEnabled.setLabel("Llave habilitada");
		columnEnabled.setDbType(DatabaseColumnType.Boolean);
		columnEnabled.setDbTypeString("BOOLEAN");
		columnEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
		columnEnabled.setPk(false);
		columnEnabled.setAutoincrement(false);
		columnEnabled.setNullable(true);
		columnEnabled.setAutoincrement(false);
		this.addColumn(columnEnabled);

		columnNeedsLocation = new DatabaseColumn();
		columnNeedsLocation.setDatabaseSchemaVersion(57L);
		columnNeedsLocation.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_NEEDS_LOCATION);
		columnNeedsLocation.setPropertyName(DIGITALLICENSETYPE_PROPERTY_NEEDS_LOCATION);
		columnNeedsLocation.setLabel("Necesita ubicación");
		columnNeedsLocation.setDbType(DatabaseColumnType.Boolean);
		columnNeedsLocation.setDbTypeString("BOOLEAN");
		columnNeedsLocation.setSqliteType(SqliteDatabaseColumnType.Bool);
		columnNeedsLocation.setPk(false);
		columnNeedsLocation.setAutoincrement(false);
		columnNeedsLocation.setNullable(true);
		columnNeedsLocation.setAutoincrement(false);
		this.addColumn(columnNeedsLocation);

		// Stored as a plain nullable integer; the meaning of its values is not defined in this
		// table.
		columnDigitalLicenseFlow = new DatabaseColumn();
		columnDigitalLicenseFlow.setDatabaseSchemaVersion(57L);
		columnDigitalLicenseFlow.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_DIGITAL_LICENSE_FLOW);
		columnDigitalLicenseFlow.setPropertyName(DIGITALLICENSETYPE_PROPERTY_DIGITAL_LICENSE_FLOW);
		columnDigitalLicenseFlow.setLabel("Flujo de llave");
		columnDigitalLicenseFlow.setDbType(DatabaseColumnType.Integer);
		columnDigitalLicenseFlow.setDbTypeString("INTEGER");
		columnDigitalLicenseFlow.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnDigitalLicenseFlow.setPk(false);
		columnDigitalLicenseFlow.setAutoincrement(false);
		columnDigitalLicenseFlow.setNullable(true);
		columnDigitalLicenseFlow.setAutoincrement(false);
		this.addColumn(columnDigitalLicenseFlow);

		// Nullable integer. Its label says it holds the display order.
		columnSortOrder = new DatabaseColumn();
		columnSortOrder.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_SORT_ORDER);
		columnSortOrder.setPropertyName(DIGITALLICENSETYPE_PROPERTY_SORT_ORDER);
		columnSortOrder.setLabel("Orden");
		columnSortOrder.setDbType(DatabaseColumnType.Integer);
		columnSortOrder.setDbTypeString("INTEGER");
		columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSortOrder.setPk(false);
		columnSortOrder.setAutoincrement(false);
		columnSortOrder.setNullable(true);
		columnSortOrder.setAutoincrement(false);
		this.addColumn(columnSortOrder);
		// The status column is what the column finders filter on: they skip rows whose status
		// equals 'D'.
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(DIGITALLICENSETYPE_PROPERTY_STATUS);
		columnStatus.setLabel("Estado registro");
		columnStatus.setDbType(DatabaseColumnType.Char);
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		this.addColumn(columnStatus);
		// The three user audit columns use the PKInteger type with the marker strings USER_ALTA,
		// USER_MOD and USER_BAJA in place of PKINT.
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(DIGITALLICENSETYPE_PROPERTY_USERALTA);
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
		columnUsermod.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(DIGITALLICENSETYPE_PROPERTY_USERMOD);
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
		columnUserbaja.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(DIGITALLICENSETYPE_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Usuario baja");
		columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);
		columnUserbaja.setNullable(true);
		columnUserbaja.setAutoincrement(false);
		this.addColumn(columnUserbaja);
		// The three date columns are Long values stored as SQLite integers, tagged CREATION_DATE,
		// MODIFICATION_DATE and DELETION_DATE. The end of initColumns assigns them to the base
		// table's created, modified and deleted roles.
		columnFechaalta = new DatabaseColumn();
		columnFechaalta.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(DIGITALLICENSETYPE_PROPERTY_FECHAALTA);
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
		columnFechamod.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(DIGITALLICENSETYPE_PROPERTY_FECHAMOD);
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
		columnFechabaja.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(DIGITALLICENSETYPE_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fecha baja");
		columnFechabaja.setDbType(DatabaseColumnType.Long);
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);
		columnFechabaja.setNullable(true);
		columnFechabaja.setAutoincrement(false);
		this.addColumn(columnFechabaja);
		// Integer column tagged VERSION; the line after the column set assigns it to
		// versionColumn.
		columnSinVersion = new DatabaseColumn();
		columnSinVersion.setSqlName(DIGITALLICENSETYPE_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(DIGITALLICENSETYPE_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Versión registro");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		this.addColumn(columnSinVersion);
		// These role assignments come after every addColumn call, so each role refers to a column
		// that is already built and registered.
		this.versionColumn = columnSinVersion;
		this.createdAtColumn = columnFechaalta;
		this.modifiedAtColumn = columnFechamod;
		this.deletedAtColumn = columnFechabaja;
		this.statusColumn = columnStatus;
	}

	/**
	 * No relationships are declared, so loading this table pulls in no related tables.
	 */
	public void initRelationships() {
	}

	/** OPERACIONES CONSULTA NATIVA */

	
	public DigitalLicenseType buildObjectFromNativeQueryCursor(Cursor queryCursor) {
		// Returns null when the cursor does not pass the primary key check, so callers can get
		// null for a row instead of an empty object.
		if (!this.cursorHasPrimaryKeyAndAlias(queryCursor)) {
			return null;
		}
		DigitalLicenseType object = createNewObject();
		this.fillObjectWithNativeQueryCursor(object, queryCursor);
		return object;
	}

	
	/**
	 * Same as the method above, but it checks and reads the columns under the given table alias,
	 * for joined queries where names are prefixed.
	 */
	public DigitalLicenseType buildObjectFromNativeQueryCursorAndAlias(Cursor queryCursor, String tableAlias) {
		if (!this.cursorHasPrimaryKeyAndAlias(queryCursor, tableAlias)) {
			return null;
		}
		DigitalLicenseType object = createNewObject();
		this.fillObjectWithNativeQueryCursor(object, queryCursor, tableAlias);
		return object;
	}
	
	/** OPERACIONES DE RECUPERACIÓN */
	
	public DigitalLicenseType findOneWithColumn(DatabaseColumn column, Object value) {
		// Stays null when no row matches, and the method then returns null.
		DigitalLicenseType object = null;
		// Example: with columnGolfClubId and value 5 the query becomes "SELECT * FROM
		// digital_license_type WHERE golf_club_id = ? AND <status column> != 'D'" plus the ORDER
		// BY part, with "5" bound to the placeholder. The column name is written into the text,
		// while the value is bound as a string. A null value throws NullPointerException at
		// toString.
		String sqlQuery = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
		Cursor cursor = database.executeSelect(sqlQuery, new String[] { value.toString() });
		try {
			// The break keeps only the first row in the ORDER BY order; any other matches are read
			// past.
			while (cursor.moveToNext()) {
				object = buildObjectFromNativeQueryCursor(cursor);
				break;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return object;
	}

	
	public ArrayList<DigitalLicenseType> findWithColumn(DatabaseColumn column, Object value) {
		// Returned empty when nothing matches, which is different from the null returned on an
		// error.
		ArrayList<DigitalLicenseType> arrayObjects = new ArrayList<DigitalLicenseType>();
		// Builds the same query as findOneWithColumn, so deleted-status rows are skipped and the
		// order comes from getOrderByPart.
		String sqlQuery = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
		Cursor cursor = database.executeSelect(sqlQuery, new String[] { value.toString() });
		try {
			while (cursor.moveToNext()) {
				// A row that fails the primary key check adds a null element to the list instead
				// of being skipped.
				DigitalLicenseType objectTmp = buildObjectFromNativeQueryCursor(cursor);
				arrayObjects.add(objectTmp);
			}
		} catch (Exception e) {
			// Any exception while reading rows discards the partial list and returns null; the
			// finally block still closes the cursor.
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return arrayObjects;
	}

	
	public ArrayList<DigitalLicenseType> findWithNativeSql(String sqlQuery) {
		ArrayList<DigitalLicenseType> arrayObjects = new ArrayList<DigitalLicenseType>();
		// Runs the caller's SQL exactly as given, with no parameters and no status filter. Rows
		// can only become objects if the select includes the primary key column.
		Cursor cursor = database.executeSelect(sqlQuery);
		try {
			while (cursor.moveToNext()) {
				DigitalLicenseType objectTmp = buildObjectFromNativeQueryCursor(cursor);
				arrayObjects.add(objectTmp);
			}
		} catch (Exception e) {
			// As in findWithColumn, an exception makes the result null rather than a partial list.
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return arrayObjects;

	}
	
	
	/** RECUPERACION DE VARIOS OBJETOS MDF CON CRITERIA */

	public ArrayList<DigitalLicenseType> findWithCriteria(Criteria criteria) {
		// fillArrayObjectsWithCriteria fills the list passed in, so this method only supplies a
		// new list and returns it.
		ArrayList<DigitalLicenseType> arrayObjects = new ArrayList<DigitalLicenseType>();
		fillArrayObjectsWithCriteria(criteria, arrayObjects);
		return arrayObjects;
	}

	public MDFCriteriaLazyArrayList<DigitalLicenseType> findWithCriteriaLazy(Criteria criteria) {
		// No query runs here: the lazy list keeps the criteria and this table and gets its rows
		// through them.
		MDFCriteriaLazyArrayList<DigitalLicenseType> lazyArrayObjects = new MDFCriteriaLazyArrayList<DigitalLicenseType>(criteria, this);
		return lazyArrayObjects;
	}

	public ArrayList<DigitalLicenseType> findAll() {
		ArrayList<DigitalLicenseType> arrayObjects = new ArrayList<DigitalLicenseType>();
		// A Criteria built only from this table, with nothing added, is what this method uses to
		// load all rows.
		Criteria criteria = new Criteria(this);
		fillArrayObjectsWithCriteria(criteria, arrayObjects);
		return arrayObjects;
	}

	public DigitalLicenseType findOneWithCriteria(Criteria criteria) {
		ArrayList<DigitalLicenseType> arrayObjects = new ArrayList<DigitalLicenseType>();
		DigitalLicenseType object = null;
		// Loads every matching row and then keeps the first; if none match, the result stays null.
		fillArrayObjectsWithCriteria(criteria, arrayObjects);
		if (arrayObjects.size() > 0) {
			object = arrayObjects.get(0);
		}
		return object;
	}
}
