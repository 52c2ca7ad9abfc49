/*
 * Maps Document objects to the SQLite table "document" through the mdf ORM base class, and runs
 * lookups on that table. The constructor sets the table's names, schema version and sync mode.
 * initColumns creates each column descriptor, registers it with addColumn, and then gives the
 * version, creation, modification, deletion and status roles to five of them. initRelationships
 * reads the golf_club_id column and the golf club table's oid column, so it needs initColumns to
 * have run on both tables first. The column lookups build raw SQL that skips rows whose status is
 * 'D'; the criteria lookups pass their work to the base class's fillArrayObjectsWithCriteria.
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

public abstract class BaseDocumentTable extends BaseTable {

	//
	// CONSTANTES
	//
	
	// Constantes para hacer búsquedas
	public static final String DOCUMENT_PROPERTY_OID = "oid";
	/**
	 * Property names used in searches. Each one equals its SQL column name except the primary key:
	 * it is exposed as "oid" but stored as "id".
	 */
	public static final String DOCUMENT_PROPERTY_STATUS = "status";
	public static final String DOCUMENT_PROPERTY_USERALTA = "useralta";
	public static final String DOCUMENT_PROPERTY_USERMOD = "usermod";
	public static final String DOCUMENT_PROPERTY_USERBAJA = "userbaja";
	public static final String DOCUMENT_PROPERTY_FECHAALTA = "fechaalta";
	public static final String DOCUMENT_PROPERTY_FECHAMOD = "fechamod";
	public static final String DOCUMENT_PROPERTY_FECHABAJA = "fechabaja";
	public static final String DOCUMENT_PROPERTY_SIN_VERSION = "sin_version";
	public static final String DOCUMENT_PROPERTY_TITLE = "title";
	public static final String DOCUMENT_PROPERTY_IMAGE = "image";
	public static final String DOCUMENT_PROPERTY_IMAGELOCALPATH = "imageLocalPath";
	public static final String DOCUMENT_PROPERTY_DOC = "doc";
	public static final String DOCUMENT_PROPERTY_DOCLOCALPATH = "docLocalPath";
	public static final String DOCUMENT_PROPERTY_GOLF_CLUB_ID = "golf_club_id";
	public static final String DOCUMENT_PROPERTY_ANALYTICS_NAME = "analytics_name";
	public static final String DOCUMENT_PROPERTY_SORT_ORDER = "sort_order";

	/**
	 * SQL column names that go straight into generated SQL; the finders below place them in the
	 * WHERE clause without quoting.
	 */
	public static final String DOCUMENT_SQL_COLUMN_OID = "id";
	public static final String DOCUMENT_SQL_COLUMN_STATUS = "status";
	public static final String DOCUMENT_SQL_COLUMN_USERALTA = "useralta";
	public static final String DOCUMENT_SQL_COLUMN_USERMOD = "usermod";
	public static final String DOCUMENT_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String DOCUMENT_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String DOCUMENT_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String DOCUMENT_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String DOCUMENT_SQL_COLUMN_SIN_VERSION = "sin_version";
	public static final String DOCUMENT_SQL_COLUMN_TITLE = "title";
	public static final String DOCUMENT_SQL_COLUMN_IMAGE = "image";
	public static final String DOCUMENT_SQL_COLUMN_IMAGELOCALPATH = "imageLocalPath";
	public static final String DOCUMENT_SQL_COLUMN_DOC = "doc";
	public static final String DOCUMENT_SQL_COLUMN_DOCLOCALPATH = "docLocalPath";
	public static final String DOCUMENT_SQL_COLUMN_GOLF_CLUB_ID = "golf_club_id";
	public static final String DOCUMENT_SQL_COLUMN_ANALYTICS_NAME = "analytics_name";
	public static final String DOCUMENT_SQL_COLUMN_SORT_ORDER = "sort_order";

	/**
	 * Logical table name "Document", while the SQLite table itself is the lower-case "document".
	 */
	public static final String DOCUMENT_TABLE_NAME = "Document";
	public static final String DOCUMENT_SQL_TABLE_NAME = "document";

	/**
	 * The same string serves as both the relationship name and its inverse name in
	 * initRelationships.
	 */
	public static final String DOCUMENT_GOLFCLUB_RELATIONSHIP_NAME = "golfClub";

	//
	// VARIABLES DE CLASE
	//
	
	// Columnas de la tabla
	public DatabaseColumn columnOid;
	/**
	 * Column descriptors stay null until initColumns assigns them, so code that reads them, such
	 * as initRelationships, must run after it.
	 */
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;
	public DatabaseColumn columnTitle;
	public DatabaseColumn columnImage;
	public DatabaseColumn columnImageLocalPath;
	public DatabaseColumn columnDoc;
	public DatabaseColumn columnDocLocalPath;
	public DatabaseColumn columnGolfClubId;
	public DatabaseColumn columnAnalyticsName;
	public DatabaseColumn columnSortOrder;

	// Relación con el club de golf
	protected TableRelationship golfClubRelationship;

	//
	// CONSTRUCTOR DE LA CLASE
	//
	
	public BaseDocumentTable() {
		super();
		// The table carries schema version 5, while analytics_name and sort_order set their own
		// later versions, 7 and 14, in initColumns.
		setDatabaseSchemaVersion(5);
		name = BaseDocumentTable.DOCUMENT_TABLE_NAME;
		sqlTableName = BaseDocumentTable.DOCUMENT_SQL_TABLE_NAME;
		label = "Documento";
		// The table is set to TableSyncModeNone, yet the doc column still has automatic file
		// upload and download turned on.
		syncMode = TableSyncMode.TableSyncModeNone;
	}

	//
	// FUNCIONES MDF.ORM
	//
	
	@Override
	public Document createNewObject() {
		// Each call returns a fresh, empty Document; both cursor builders fill this object from
		// the current row.
		return new Document();
	}

	@Override
	public void initRelationships() {
		golfClubRelationship = new TableRelationship();
		// Documents are the foreign-key side and golf clubs the primary-key side. Both tables come
		// from their getCurrent() accessors rather than from this instance.
		golfClubRelationship.setForeignKeyTable(DocumentTable.getCurrent());
		golfClubRelationship.setPrimaryKeyTable(GolfClubTable.getCurrent());
		golfClubRelationship.setName(DOCUMENT_GOLFCLUB_RELATIONSHIP_NAME);
		golfClubRelationship.setInverseName(DOCUMENT_GOLFCLUB_RELATIONSHIP_NAME);
		// ManyToOne means many documents can point at one club, and hard-delete cascading ties the
		// documents' lifetime to that club.
		golfClubRelationship.setType(TableRelationshipType.ManyToOne);
		golfClubRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		// The cast requires database to be a BaseAppClappHouseDatabase, or a ClassCastException is
		// thrown. The golf club table's columnOid must already be set, or null is added as the key
		// column.
		golfClubRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase)database).golfClubTable.columnOid);
		golfClubRelationship.addForeignKeyColumn(this.columnGolfClubId);
		addRelationship(golfClubRelationship);
	}

	public TableRelationship getGolfClubRelationship() {
		return golfClubRelationship;
	}

	@Override
	public void initColumns() {
		// OID
		columnOid = new DatabaseColumn();
		// The only column marked non-nullable; it is an autoincrementing integer primary key.
		columnOid.setSqlName(DOCUMENT_SQL_COLUMN_OID);
		columnOid.setPropertyName(DOCUMENT_PROPERTY_OID);
		columnOid.setLabel("Oid");
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		addColumn(columnOid);

		// TITLE
		columnTitle = new DatabaseColumn();
		// Optional free-text title, stored as VARCHAR.
		columnTitle.setSqlName(DOCUMENT_SQL_COLUMN_TITLE);
		columnTitle.setPropertyName(DOCUMENT_PROPERTY_TITLE);
		columnTitle.setLabel("Título");
		columnTitle.setDbType(DatabaseColumnType.Varchar);
		columnTitle.setDbTypeString("VARCHAR");
		columnTitle.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnTitle.setPk(false);
		columnTitle.setAutoincrement(false);
		columnTitle.setNullable(true);
		columnTitle.setAutoincrement(false);
		addColumn(columnTitle);

		// IMAGE
		columnImage = new DatabaseColumn();
		columnImage.setSqlName(DOCUMENT_SQL_COLUMN_IMAGE);
		columnImage.setPropertyName(DOCUMENT_PROPERTY_IMAGE);
		columnImage.setLabel("Imagen");
		// The logical type is Image, but SQLite stores it as VARCHAR, so the column holds a
		// reference string rather than the image bytes.
		columnImage.setDbType(DatabaseColumnType.Image);
		columnImage.setDbTypeString("IMAGE");
		columnImage.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnImage.setPk(false);
		columnImage.setAutoincrement(false);
		columnImage.setNullable(true);
		columnImage.setAutoincrement(false);
		addColumn(columnImage);
		// Automatic file download and upload are switched off for images, unlike the doc column.
		// These flags are set after addColumn.
		columnImage.setAutoSyncDownloadFile(false);
		columnImage.setAutoSyncUploadFile(false);

		// IMAGELOCALPATH
		columnImageLocalPath = new DatabaseColumn();
		columnImageLocalPath.setSqlName(DOCUMENT_SQL_COLUMN_IMAGELOCALPATH);
		columnImageLocalPath.setPropertyName(DOCUMENT_PROPERTY_IMAGELOCALPATH);
		// A local-file column with no label and no type string. setSync(false) keeps it out of
		// synchronization, so it holds only a path on the device.
		columnImageLocalPath.setDbType(DatabaseColumnType.LocalFile);
		columnImageLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnImageLocalPath.setPk(false);
		columnImageLocalPath.setAutoincrement(false);
		columnImageLocalPath.setNullable(true);
		columnImageLocalPath.setSync(false);
		// Links the image column to the column that stores where its file sits on the device.
		columnImage.setLocalFileColumn(columnImageLocalPath);
		addColumn(columnImageLocalPath);

		// DOC
		columnDoc = new DatabaseColumn();
		columnDoc.setSqlName(DOCUMENT_SQL_COLUMN_DOC);
		columnDoc.setPropertyName(DOCUMENT_PROPERTY_DOC);
		columnDoc.setLabel("Documento");
		// The document file column; it is stored as VARCHAR, the same way as the image.
		columnDoc.setDbType(DatabaseColumnType.File);
		columnDoc.setDbTypeString("FILE");
		columnDoc.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnDoc.setPk(false);
		columnDoc.setAutoincrement(false);
		columnDoc.setNullable(true);
		columnDoc.setAutoincrement(false);
		addColumn(columnDoc);
		// Unlike the image, the document file is set to download and upload automatically.
		columnDoc.setAutoSyncDownloadFile(true);
		columnDoc.setAutoSyncUploadFile(true);

		// DOCLOCALPATH
		columnDocLocalPath = new DatabaseColumn();
		columnDocLocalPath.setSqlName(DOCUMENT_SQL_COLUMN_DOCLOCALPATH);
		columnDocLocalPath.setPropertyName(DOCUMENT_PROPERTY_DOCLOCALPATH);
		columnDocLocalPath.setDbType(DatabaseColumnType.LocalFile);
		columnDocLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnDocLocalPath.setPk(false);
		columnDocLocalPath.setAutoincrement(false);
		columnDocLocalPath.setNullable(true);
		columnDocLocalPath.setSync(false);
		// Links the doc column to its device-path column, in the same way as the image pair.
		columnDoc.setLocalFileColumn(columnDocLocalPath);
		addColumn(columnDocLocalPath);

		// GOLFCLUBID
		columnGolfClubId = new DatabaseColumn();
		columnGolfClubId.setSqlName(DOCUMENT_SQL_COLUMN_GOLF_CLUB_ID);
		columnGolfClubId.setPropertyName(DOCUMENT_PROPERTY_GOLF_CLUB_ID);
		columnGolfClubId.setLabel("Club de golf");
		// The type is PKInteger although the column is not a key of this table. It holds the
		// club's id and is the foreign-key column wired up in initRelationships.
		columnGolfClubId.setDbType(DatabaseColumnType.PKInteger);
		columnGolfClubId.setDbTypeString("PKINT");
		columnGolfClubId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnGolfClubId.setPk(false);
		columnGolfClubId.setAutoincrement(false);
		columnGolfClubId.setNullable(true);
		columnGolfClubId.setAutoincrement(false);
		addColumn(columnGolfClubId);

		// ANALYTICSNAME
		columnAnalyticsName = new DatabaseColumn();
		// This column carries schema version 7, later than the table's version 5.
		columnAnalyticsName.setDatabaseSchemaVersion(7);
		columnAnalyticsName.setSqlName(DOCUMENT_SQL_COLUMN_ANALYTICS_NAME);
		columnAnalyticsName.setPropertyName(DOCUMENT_PROPERTY_ANALYTICS_NAME);
		columnAnalyticsName.setLabel("Etiqueta analytics");
		columnAnalyticsName.setDbType(DatabaseColumnType.Varchar);
		columnAnalyticsName.setDbTypeString("VARCHAR");
		columnAnalyticsName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnAnalyticsName.setPk(false);
		columnAnalyticsName.setAutoincrement(false);
		columnAnalyticsName.setNullable(true);
		columnAnalyticsName.setAutoincrement(false);
		addColumn(columnAnalyticsName);

		// SORT ORDER
		columnSortOrder = new DatabaseColumn();
		// This column carries schema version 14, the latest set in this table.
		columnSortOrder.setDatabaseSchemaVersion(14);
		columnSortOrder.setSqlName(DOCUMENT_SQL_COLUMN_SORT_ORDER);
		columnSortOrder.setPropertyName(DOCUMENT_PROPERTY_SORT_ORDER);
		columnSortOrder.setLabel("Orden");
		columnSortOrder.setDbType(DatabaseColumnType.Integer);
		columnSortOrder.setDbTypeString("INTEGER");
		columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSortOrder.setPk(false);
		columnSortOrder.setAutoincrement(false);
		columnSortOrder.setNullable(true);
		columnSortOrder.setAutoincrement(false);
		addColumn(columnSortOrder);

		// Estado del registro (indicador de borrado)
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(DOCUMENT_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(DOCUMENT_PROPERTY_STATUS);
		columnStatus.setLabel("Estado registro");
		// A single-character record status. The finders below treat the value 'D' as deleted and
		// leave those rows out.
		columnStatus.setDbType(DatabaseColumnType.Char);
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		addColumn(columnStatus);

		// The user fields use the integer PKInteger type; their type strings USER_ALTA, USER_MOD
		// and USER_BAJA tell the three audit roles apart.
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(DOCUMENT_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(DOCUMENT_PROPERTY_USERALTA);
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
		columnUsermod.setSqlName(DOCUMENT_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(DOCUMENT_PROPERTY_USERMOD);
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
		columnUserbaja.setSqlName(DOCUMENT_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(DOCUMENT_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Usuario baja");
		columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);
		columnUserbaja.setNullable(true);
		columnUserbaja.setAutoincrement(false);
		addColumn(columnUserbaja);

		// The date fields use the logical type Long, stored as SQLite INTEGER, and are told apart
		// by their CREATION_DATE, MODIFICATION_DATE and DELETION_DATE type strings.
		columnFechaalta = new DatabaseColumn();
		columnFechaalta.setSqlName(DOCUMENT_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(DOCUMENT_PROPERTY_FECHAALTA);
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
		columnFechamod.setSqlName(DOCUMENT_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(DOCUMENT_PROPERTY_FECHAMOD);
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
		columnFechabaja.setSqlName(DOCUMENT_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(DOCUMENT_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fecha baja");
		columnFechabaja.setDbType(DatabaseColumnType.Long);
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);
		columnFechabaja.setNullable(true);
		columnFechabaja.setAutoincrement(false);
		addColumn(columnFechabaja);

		// SIN_VERSION
		columnSinVersion = new DatabaseColumn();
		// The record version column; initColumns makes it the table's versionColumn right after it
		// is registered.
		columnSinVersion.setSqlName(DOCUMENT_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(DOCUMENT_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Versión registro");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		addColumn(columnSinVersion);

		// Columna de versión
		this.versionColumn = columnSinVersion;

		// Columnas de las fechas de creación/modificación/baja e indicador de
		// borrado
		this.createdAtColumn = columnFechaalta;
		this.modifiedAtColumn = columnFechamod;
		this.deletedAtColumn = columnFechabaja;
		this.statusColumn = columnStatus;
	}

	//
	// FUNCIONES DE BÚSQUEDA
	//
	
	@Override
	public Document buildObjectFromNativeQueryCursor(Cursor c) {
		// Returns null when the cursor lacks the primary key column, so callers that collect rows
		// can end up with null entries.
		if (!cursorHasPrimaryKeyAndAlias(c))
			return null;
		Document protoObject = createNewObject();
		fillObjectWithNativeQueryCursor(protoObject, c);
		return protoObject;
	}

	@Override
	public Document buildObjectFromNativeQueryCursorAndAlias(Cursor c,
			String alias) {
		// Same as the method above, but it checks and reads the columns under the given alias.
		if (!cursorHasPrimaryKeyAndAlias(c, alias))
			return null;
		Document protoObject = createNewObject();
		fillObjectWithNativeQueryCursor(protoObject, c, alias);
		return protoObject;
	}

	public Document findOneWithColumn(DatabaseColumn column, Object value) {
		// For column columnGolfClubId, value 12 and an empty order part, this produces "SELECT *
		// FROM document WHERE golf_club_id = ? AND status != 'D' " with "12" bound as the
		// argument. Only the value is bound; the table and column names are formatted into the
		// SQL. In SQL, a NULL status makes the != test NULL, so rows with a NULL status are left
		// out too.
		String sql = String
				.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
						sqlTableName, column.getSqlName(),
						getStatusColumn().getSqlName(), "D", getOrderByPart());
		// Binding value.toString() means a null value throws a NullPointerException before the
		// query runs.
		Cursor cursor = database.executeSelect(sql,
				new String[] { value.toString() });
		Document result = null;
		try {
			// Only the first row is read, so with several matches getOrderByPart decides which one
			// comes back. With no rows the result stays null.
			if (cursor.moveToNext())
				result = buildObjectFromNativeQueryCursor(cursor);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return result;
	}

	public ArrayList<Document> findWithColumn(DatabaseColumn column,
			Object value) {
		// Uses the same query as findOneWithColumn, including the 'D' status exclusion and the
		// binding of value.toString().
		ArrayList<Document> result = new ArrayList<Document>();
		String sql = String
				.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
						sqlTableName, column.getSqlName(),
						getStatusColumn().getSqlName(), "D", getOrderByPart());
		Cursor cursor = database.executeSelect(sql,
				new String[] { value.toString() });
		try {
			while (cursor.moveToNext()) {
				// A row without a primary key adds a null entry, because
				// buildObjectFromNativeQueryCursor returns null for it.
				result.add(buildObjectFromNativeQueryCursor(cursor));
			}
		} catch (Exception e) {
			// Any failure while reading rows discards the partial results and is rethrown, not
			// returned as an incomplete list.
			throw new RuntimeException(e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return result;
	}

	/**
	 * Runs the SQL exactly as given, with no bound arguments and no status filter. Rethrows any
	 * failure while reading rows.
	 */
	public ArrayList<Document> findWithNativeSql(String sql) {
		ArrayList<Document> result = new ArrayList<Document>();
		// Rows build objects only if the given SQL selects the primary key column; rows without it
		// become null entries.
		Cursor cursor = database.executeSelect(sql);
		try {
			while (cursor.moveToNext()) {
				result.add(buildObjectFromNativeQueryCursor(cursor));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return result;
	}

	/**
	 * Any filtering, including by status, comes from the criteria and the base class's
	 * fillArrayObjectsWithCriteria, not from this method.
	 */
	public ArrayList<Document> findWithCriteria(Criteria criteria) {
		ArrayList<Document> result = new ArrayList<Document>();
		fillArrayObjectsWithCriteria(criteria, result);
		return result;
	}

	public MDFCriteriaLazyArrayList<Document> findWithCriteriaLazy(
			Criteria criteria) {
		// Nothing is queried here; the list keeps the criteria and this table and loads rows
		// through them later.
		MDFCriteriaLazyArrayList<Document> lazyList = new MDFCriteriaLazyArrayList<Document>(
				criteria, this);
		return lazyList;
	}

	public ArrayList<Document> findAll() {
		ArrayList<Document> result = new ArrayList<Document>();
		// A criteria object with no conditions added, handed to the base class to load the whole
		// table.
		Criteria criteria = new Criteria(this);
		fillArrayObjectsWithCriteria(criteria, result);
		return result;
	}

	public Document findOneWithCriteria(Criteria criteria) {
		ArrayList<Document> resultItems = new ArrayList<Document>();
		fillArrayObjectsWithCriteria(criteria, resultItems);
		// Loads every matching row before taking the first, so a broad criteria reads more rows
		// than one. Returns null when nothing matches.
		if (resultItems.size() > 0)
			return resultItems.get(0);
		else
			return null;
	}
	
}
