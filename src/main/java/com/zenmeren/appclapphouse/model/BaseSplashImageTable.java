/*
 * Defines the SQLite schema and lookup methods for splash image records, and turns query rows into
 * SplashImage objects. initColumns builds the column descriptors and fills the base table's
 * bookkeeping slots (version, dates, status) and its sort list. initRelationships then links each
 * record to its SplashImageGolfClub rows through columnOid, so it depends on the column fields
 * being set. The finder methods either run SQL against sqlTableName or delegate to the Criteria
 * machinery of the base class. Each row becomes an object through
 * buildObjectFromNativeQueryCursor.
 */
package com.zenmeren.appclapphouse.model;

import android.database.Cursor;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.CascadeType;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.DatabaseColumnType;
import com.zenmeren.mdf.SortColumn;
import com.zenmeren.mdf.SqliteDatabaseColumnType;
import com.zenmeren.mdf.TableRelationship;
import com.zenmeren.mdf.TableRelationshipType;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public abstract class BaseSplashImageTable extends BaseTable {

	/**
	 * Logical table name; the hand-written SQL in the finders uses sqlTableName, which is
	 * SPLASHIMAGE_SQL_TABLE_NAME, rather than this value.
	 */
	public static final String SPLASHIMAGE_TABLE_NAME = "SplashImage";
	public static final String SPLASHIMAGE_SQL_TABLE_NAME = "splash_image";

	/**
	 * The primary key's SQL column is "id" while its property name is "oid"; every other column
	 * below uses the same string for SQL and property.
	 */
	public static final String SPLASHIMAGE_SQL_COLUMN_OID = "id";
	public static final String SPLASHIMAGE_SQL_COLUMN_USERALTA = "useralta";
	public static final String SPLASHIMAGE_SQL_COLUMN_USERMOD = "usermod";
	public static final String SPLASHIMAGE_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String SPLASHIMAGE_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String SPLASHIMAGE_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String SPLASHIMAGE_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String SPLASHIMAGE_SQL_COLUMN_STATUS = "status";
	public static final String SPLASHIMAGE_SQL_COLUMN_SIN_VERSION = "sin_version";
	public static final String SPLASHIMAGE_SQL_COLUMN_IMAGE = "image";
	public static final String SPLASHIMAGE_SQL_COLUMN_IMAGELOCALPATH = "imageLocalPath";
	public static final String SPLASHIMAGE_SQL_COLUMN_IMAGE_DESCRIPTION = "image_description";
	public static final String SPLASHIMAGE_SQL_COLUMN_DURATION = "duration";
	public static final String SPLASHIMAGE_SQL_COLUMN_IS_DEFAULT = "is_default";
	public static final String SPLASHIMAGE_SQL_COLUMN_IS_CUSTOM = "is_custom";
	public static final String SPLASHIMAGE_SQL_COLUMN_SORT_ORDER = "sort_order";

	public static final String SPLASHIMAGE_PROPERTY_OID = "oid";
	public static final String SPLASHIMAGE_PROPERTY_USERALTA = "useralta";
	public static final String SPLASHIMAGE_PROPERTY_USERMOD = "usermod";
	public static final String SPLASHIMAGE_PROPERTY_USERBAJA = "userbaja";
	public static final String SPLASHIMAGE_PROPERTY_FECHAALTA = "fechaalta";
	public static final String SPLASHIMAGE_PROPERTY_FECHAMOD = "fechamod";
	public static final String SPLASHIMAGE_PROPERTY_FECHABAJA = "fechabaja";
	public static final String SPLASHIMAGE_PROPERTY_STATUS = "status";
	public static final String SPLASHIMAGE_PROPERTY_SIN_VERSION = "sin_version";
	public static final String SPLASHIMAGE_PROPERTY_IMAGE = "image";
	public static final String SPLASHIMAGE_PROPERTY_IMAGELOCALPATH = "imageLocalPath";
	public static final String SPLASHIMAGE_PROPERTY_IMAGE_DESCRIPTION = "image_description";
	public static final String SPLASHIMAGE_PROPERTY_DURATION = "duration";
	public static final String SPLASHIMAGE_PROPERTY_IS_DEFAULT = "is_default";
	public static final String SPLASHIMAGE_PROPERTY_IS_CUSTOM = "is_custom";
	public static final String SPLASHIMAGE_PROPERTY_SORT_ORDER = "sort_order";

	/**
	 * Column descriptors stay null until initColumns assigns them; initRelationships and the
	 * finders read them, so they are only usable after that call.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnSinVersion;
	public DatabaseColumn columnImage;
	public DatabaseColumn columnImageLocalPath;
	public DatabaseColumn columnImageDescription;
	public DatabaseColumn columnDuration;
	public DatabaseColumn columnIsDefault;
	public DatabaseColumn columnIsCustom;
	public DatabaseColumn columnSortOrder;

	/**
	 * The relationship is also registered under the inverse name "splashImage" in
	 * initRelationships.
	 */
	public static final String SPLASHIMAGE_SPLASHIMAGEGOLFCLUBS_RELATIONSHIP_NAME = "splashImageGolfClubs";

	protected TableRelationship splashImageGolfClubsRelationship;


	public BaseSplashImageTable() {
		// name and sqlTableName differ ("SplashImage" versus "splash_image"); SQL built by the
		// finders takes sqlTableName.
		this.name = SPLASHIMAGE_TABLE_NAME;
		this.sqlTableName = SPLASHIMAGE_SQL_TABLE_NAME;
		this.label = "Imagen splash";
		this.syncMode = TableSyncMode.TableSyncModeNone;
	}

	@Override
	public SplashImage createNewObject() {
		return new SplashImage();
	}

	@Override
	public void initRelationships() {
		// Reads this.columnOid and the golf club table's columnSplashImageId, so initColumns must
		// already have run on both tables, or null column references are stored.
		splashImageGolfClubsRelationship = new TableRelationship();
		splashImageGolfClubsRelationship.setForeignKeyTable(SplashImageGolfClubTable.getCurrent());
		// The primary key side is taken from SplashImageTable.getCurrent() rather than this, and
		// the foreign key column comes from the database's splashImageGolfClubTable field.
		splashImageGolfClubsRelationship.setPrimaryKeyTable(SplashImageTable.getCurrent());
		splashImageGolfClubsRelationship.setName(SPLASHIMAGE_SPLASHIMAGEGOLFCLUBS_RELATIONSHIP_NAME);
		splashImageGolfClubsRelationship.setInverseName("splashImage");
		splashImageGolfClubsRelationship.setType(TableRelationshipType.OneToMany);
		splashImageGolfClubsRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		splashImageGolfClubsRelationship.addPrimaryKeyColumn(this.columnOid);
		// The cast throws ClassCastException if database is not a BaseAppClappHouseDatabase.
		splashImageGolfClubsRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)database).splashImageGolfClubTable.columnSplashImageId);
		this.addRelationship(splashImageGolfClubsRelationship);

	}

	public TableRelationship getSplashImageGolfClubsRelationship() {
		return splashImageGolfClubsRelationship;
	}

	@Override
	public void initColumns() {
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(SPLASHIMAGE_SQL_COLUMN_OID);
		columnOid.setPropertyName(SPLASHIMAGE_PROPERTY_OID);
		columnOid.setLabel("Oid");
		// oid is the only column in this table declared non-nullable, with primary key and
		// autoincrement set.
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		addColumn(columnOid);
		columnImage = new DatabaseColumn();
		columnImage.setSqlName(SPLASHIMAGE_SQL_COLUMN_IMAGE);
		columnImage.setPropertyName(SPLASHIMAGE_PROPERTY_IMAGE);
		columnImage.setLabel("Imagen");
		// The image column is typed Image for the framework but stored as a Varchar in SQLite.
		columnImage.setDbType(DatabaseColumnType.Image);
		columnImage.setDbTypeString("IMAGE");
		columnImage.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnImage.setPk(false);
		columnImage.setAutoincrement(false);
		columnImage.setNullable(true);
		columnImage.setAutoincrement(false);
		addColumn(columnImage);
		// Automatic file download and upload are turned off for the image column, after it has
		// been added with addColumn.
		columnImage.setAutoSyncDownloadFile(false);
		columnImage.setAutoSyncUploadFile(false);
		// Companion column holding the on-device path of the image file; it gets no label and is
		// marked not to sync.
		columnImageLocalPath = new DatabaseColumn();
		columnImageLocalPath.setSqlName(SPLASHIMAGE_SQL_COLUMN_IMAGELOCALPATH);
		columnImageLocalPath.setPropertyName(SPLASHIMAGE_PROPERTY_IMAGELOCALPATH);
		columnImageLocalPath.setDbType(DatabaseColumnType.LocalFile);
		columnImageLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnImageLocalPath.setPk(false);
		columnImageLocalPath.setAutoincrement(false);
		columnImageLocalPath.setNullable(true);
		columnImageLocalPath.setSync(false);
		// Links the image column to its local-file column, so each image value has a place for a
		// local path next to it.
		columnImage.setLocalFileColumn(columnImageLocalPath);
		addColumn(columnImageLocalPath);
		columnImageDescription = new DatabaseColumn();
		columnImageDescription.setSqlName(SPLASHIMAGE_SQL_COLUMN_IMAGE_DESCRIPTION);
		columnImageDescription.setPropertyName(SPLASHIMAGE_PROPERTY_IMAGE_DESCRIPTION);
		columnImageDescription.setLabel("Descripción de la imagen");
		columnImageDescription.setDbType(DatabaseColumnType.Text);
		columnImageDescription.setDbTypeString("TEXT");
		columnImageDescription.setSqliteType(SqliteDatabaseColumnType.Text);
		columnImageDescription.setPk(false);
		columnImageDescription.setAutoincrement(false);
		columnImageDescription.setNullable(true);
		columnImageDescription.setAutoincrement(false);
		addColumn(columnImageDescription);
		columnDuration = new DatabaseColumn();
		columnDuration.setSqlName(SPLASHIMAGE_SQL_COLUMN_DURATION);
		columnDuration.setPropertyName(SPLASHIMAGE_PROPERTY_DURATION);
		columnDuration.setLabel("Duración del splash");
		columnDuration.setDbType(DatabaseColumnType.Integer);
		columnDuration.setDbTypeString("INTEGER");
		columnDuration.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnDuration.setPk(false);
		columnDuration.setAutoincrement(false);
		columnDuration.setNullable(true);
		columnDuration.setAutoincrement(false);
		addColumn(columnDuration);
		columnIsDefault = new DatabaseColumn();
		columnIsDefault.setSqlName(SPLASHIMAGE_SQL_COLUMN_IS_DEFAULT);
		columnIsDefault.setPropertyName(SPLASHIMAGE_PROPERTY_IS_DEFAULT);
		columnIsDefault.setLabel("Splash por defecto");
		columnIsDefault.setDbType(DatabaseColumnType.Boolean);
		columnIsDefault.setDbTypeString("BOOLEAN");
		columnIsDefault.setSqliteType(SqliteDatabaseColumnType.Bool);
		columnIsDefault.setPk(false);
		columnIsDefault.setAutoincrement(false);
		columnIsDefault.setNullable(true);
		columnIsDefault.setAutoincrement(false);
		addColumn(columnIsDefault);
		columnIsCustom = new DatabaseColumn();
		// Of this table's columns, only is_custom is given a database schema version.
		columnIsCustom.setDatabaseSchemaVersion(44L);
		columnIsCustom.setSqlName(SPLASHIMAGE_SQL_COLUMN_IS_CUSTOM);
		columnIsCustom.setPropertyName(SPLASHIMAGE_PROPERTY_IS_CUSTOM);
		columnIsCustom.setLabel("Splash personalizado club");
		columnIsCustom.setDbType(DatabaseColumnType.Boolean);
		columnIsCustom.setDbTypeString("BOOLEAN");
		columnIsCustom.setSqliteType(SqliteDatabaseColumnType.Bool);
		columnIsCustom.setPk(false);
		columnIsCustom.setAutoincrement(false);
		columnIsCustom.setNullable(true);
		columnIsCustom.setAutoincrement(false);
		addColumn(columnIsCustom);
		columnSortOrder = new DatabaseColumn();
		columnSortOrder.setSqlName(SPLASHIMAGE_SQL_COLUMN_SORT_ORDER);
		columnSortOrder.setPropertyName(SPLASHIMAGE_PROPERTY_SORT_ORDER);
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
		columnStatus.setSqlName(SPLASHIMAGE_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(SPLASHIMAGE_PROPERTY_STATUS);
		columnStatus.setLabel("Estado registro");
		// Record status stored as a single char; findOneWithColumn and findWithColumn skip rows
		// whose value is 'D'.
		columnStatus.setDbType(DatabaseColumnType.Char);
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		addColumn(columnStatus);
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(SPLASHIMAGE_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(SPLASHIMAGE_PROPERTY_USERALTA);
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
		columnUsermod.setSqlName(SPLASHIMAGE_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(SPLASHIMAGE_PROPERTY_USERMOD);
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
		columnUserbaja.setSqlName(SPLASHIMAGE_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(SPLASHIMAGE_PROPERTY_USERBAJA);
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
		columnFechaalta.setSqlName(SPLASHIMAGE_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(SPLASHIMAGE_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fecha alta");
		// Creation, modification and deletion dates are held as Long values in SQLite Integer
		// columns.
		columnFechaalta.setDbType(DatabaseColumnType.Long);
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechaalta.setPk(false);
		columnFechaalta.setAutoincrement(false);
		columnFechaalta.setNullable(true);
		columnFechaalta.setAutoincrement(false);
		addColumn(columnFechaalta);
		columnFechamod = new DatabaseColumn();
		columnFechamod.setSqlName(SPLASHIMAGE_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(SPLASHIMAGE_PROPERTY_FECHAMOD);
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
		columnFechabaja.setSqlName(SPLASHIMAGE_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(SPLASHIMAGE_PROPERTY_FECHABAJA);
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
		columnSinVersion.setSqlName(SPLASHIMAGE_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(SPLASHIMAGE_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Versión registro");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		addColumn(columnSinVersion);
		// These assignments hand the bookkeeping columns to the base table; the finders below read
		// the status column back through getStatusColumn().
		this.versionColumn = columnSinVersion;
		this.createdAtColumn = columnFechaalta;
		this.modifiedAtColumn = columnFechamod;
		this.deletedAtColumn = columnFechabaja;
		this.statusColumn = columnStatus;


		// Registers sort_order, with the flag true, as this table's sort column.
		sortColumns.add(new SortColumn(columnSortOrder, true));


	}

	@Override
	public SplashImage buildObjectFromNativeQueryCursor(Cursor cursor){
		// Returns null, not an empty object, when cursorHasPrimaryKeyAndAlias rejects the cursor,
		// so callers must be ready for a null result.
		if (!this.cursorHasPrimaryKeyAndAlias(cursor)) return null;
		SplashImage object = createNewObject();
		fillObjectWithNativeQueryCursor(object, cursor);
		return object;

	}

	@Override
	public SplashImage buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias){
		// Same as the one-argument form, but the check and the field reads use column names
		// qualified by alias, for joined queries.
		if (!this.cursorHasPrimaryKeyAndAlias(cursor, alias)) return null;
		SplashImage object = createNewObject();
		fillObjectWithNativeQueryCursor(object, cursor, alias);
		return object;

	}

	/**
	 * Obtiene un objeto de la clase <b>SplashImage</b> con un determinado valor en un columna
	 * @param column Columna por la que se hace el filtro.
	 * @param value Valor respecto al cual se obtendrán los datos.
	 * @return Un <b>SplashImage</b> o null si no se encuentra.
	 */
	public SplashImage findOneWithColumn(DatabaseColumn column, Object value){
		SplashImage object = null;
		// The column name goes into the SQL text while the value is bound as a parameter through
		// value.toString(); a null value throws NullPointerException before any query runs.
		// Example: column=columnDuration, value=5 gives "SELECT * FROM splash_image WHERE duration
		// = ? AND status != 'D' " plus getOrderByPart(), with the parameter "5".
		Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", new Object[]{sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart()}), new String[]{value.toString()});
		try {
			// Only the first row is used; the break stops after one build. Because the builder can
			// return null, object may still be null even though a row was found.
			while (cursor.moveToNext()){
				object = buildObjectFromNativeQueryCursor(cursor);
				break;
			}
		}
		finally{
			// There is no catch here, so a failing query propagates.
			if (cursor != null) cursor.close();
		}
		return object;

	}

	/**
	 * Obtiene un ArrayList de objetos de la clase <b>SplashImage</b> a partir de la coincidencia de una columna
	 * @param column Columna por la que se hace el filtro.
	 * @param value Valor respecto al cual se obtendrán los datos.
	 * @return Un ArrayList de <b>SplashImage</b> con los elementos; si la consulta lanza una excepción, se relanza.
	 */
	public ArrayList<SplashImage> findWithColumn(DatabaseColumn column, Object value){
		ArrayList<SplashImage> items = new ArrayList<SplashImage>();
		// Same query shape as findOneWithColumn: rows with status 'D' are excluded and the same
		// order-by text is appended, but every matching row is kept.
		Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", new Object[]{sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart()}), new String[]{value.toString()});
		try {
			while (cursor.moveToNext()){
				SplashImage item = buildObjectFromNativeQueryCursor(cursor);
				// A null from buildObjectFromNativeQueryCursor is added as is, so the list can
				// hold null entries.
				items.add(item);
			}
		}
		catch(Exception ex){
			// Any exception discards the rows read so far and is rethrown. An empty list means
			// nothing matched.
			throw new RuntimeException(ex);
		}
		finally{
			if (cursor != null) cursor.close();
		}
		return items;
	}

	/**
	 * Obtiene un ArrayList de objetos de la clase <b>SplashImage</b> a partir de una consulta sql nativa
	 * @param sqlQuery Consulta sql nativa que obtenga <b>SplashImageTable.SPLASHIMAGE_SQL_COLUMN_OID</b>
	 * @return Un ArrayList de <b>SplashImage</b> con los elementos; si la consulta lanza una excepción, se relanza.
	 */
	public ArrayList<SplashImage> findWithNativeSql(String sqlQuery){
		ArrayList<SplashImage> items = new ArrayList<SplashImage>();
		// The query runs exactly as given, with no status filter added, so rows with status 'D'
		// come back unless sqlQuery excludes them itself.
		Cursor cursor = database.executeSelect(sqlQuery);
		try {
			while (cursor.moveToNext()){
				// Rows that fail the primary key check produce null entries in the list rather
				// than being skipped.
				SplashImage item = buildObjectFromNativeQueryCursor(cursor);
				items.add(item);
			}
		}
		catch(Exception ex){
			// Exceptions from reading the cursor are wrapped in RuntimeException; the cursor is
			// still closed by the finally block.
			throw new RuntimeException(ex);
		}
		finally{
			if (cursor != null) cursor.close();
		}
		return items;
	}

	/**
	 * Obtiene un ArrayList de objetos de la clase <b>SplashImage</b> a partir de un Criteria
	 * @param criteria Criteria
	 * @return Un ArrayList de <b>SplashImage</b> con los elementos.
	 */
	public ArrayList<SplashImage> findWithCriteria(Criteria criteria){
		ArrayList<SplashImage> items = new ArrayList<SplashImage>();
		// fillArrayObjectsWithCriteria fills the passed list in place; the list is returned even
		// if nothing was added.
		fillArrayObjectsWithCriteria(criteria, items);
		return items;
	}

	/**
	 * Obtiene una lista lazy de objetos de la clase <b>SplashImage</b> a partir de un Criteria
	 * @param criteria Criteria
	 * @return Un MDFCriteriaLazyArrayList con los elementos.
	 */
	public MDFCriteriaLazyArrayList<SplashImage> findWithCriteriaLazy(Criteria criteria){
		// Construction only wraps the criteria together with this table; when rows are actually
		// read is left to MDFCriteriaLazyArrayList.
		return new MDFCriteriaLazyArrayList<SplashImage>(criteria, this);
	}


	/**
	 * Obtiene todos los objetos de la clase <b>SplashImage</b>
	 * @return Un ArrayList de <b>SplashImage</b> con los elementos.
	 */
	public ArrayList<SplashImage> findAll(){
		ArrayList<SplashImage> items = new ArrayList<SplashImage>();
		// A Criteria built from this table alone, with no conditions added here, is passed to the
		// same fill routine used by findWithCriteria.
		fillArrayObjectsWithCriteria(new Criteria(this), items);
		return items;
	}

	/**
	 * Obtiene un elemento de un ArrayList de objetos de la clase <b>SplashImage</b> a partir de un Criteria
	 * @param criteria Criteria
	 * @return Un objeto SplashImage si existe y null si no.
	 */
	public SplashImage findOneWithCriteria(Criteria criteria){
		ArrayList<SplashImage> items = new ArrayList<SplashImage>();
		// Every matching row is loaded into the list before the first one is taken, so a broad
		// criteria still reads all of its matches.
		fillArrayObjectsWithCriteria(criteria, items);
		SplashImage obj = null;
		// With several matches the first entry in list order is returned; with none, the result is
		// null.
		if (items.size() > 0) obj = items.get(0);
		return obj;
	}





}
