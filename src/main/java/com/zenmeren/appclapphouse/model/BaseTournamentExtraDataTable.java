/*
 * Describes the tournament_extra_data table to the framework: it maps property names to SQL column
 * names, builds one DatabaseColumn per column in initColumns, and declares a many-to-one link to
 * the tournament table in initRelationships. initRelationships reads columnTournamentId and the
 * tournament table's columnOid, so it needs initColumns to have run on both tables first. The
 * finders turn cursor rows into TournamentExtraData objects through createNewObject and
 * fillObjectWithNativeQueryCursor. The column-based finders build their SQL here and skip rows
 * whose status is "D", while the criteria-based finders hand off to the inherited
 * fillArrayObjectsWithCriteria.
 */
package com.zenmeren.appclapphouse.model;

import android.database.Cursor;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.CascadeType;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.TableRelationship;
import com.zenmeren.mdf.TableRelationshipType;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

abstract public class BaseTournamentExtraDataTable extends BaseTable {
	public final static String TOURNAMENTEXTRADATA_TABLE_NAME = "TournamentExtraData";
	public final static String TOURNAMENTEXTRADATA_TOURNAMENT_RELATIONSHIP_NAME = "tournament";


	public final static String TOURNAMENTEXTRADATA_SQL_TABLE_NAME = "tournament_extra_data";

	public final static String TOURNAMENTEXTRADATA_PROPERTY_OID = "oid";
	public final static String TOURNAMENTEXTRADATA_PROPERTY_TOURNAMENT_ID = "tournament_id";
	public final static String TOURNAMENTEXTRADATA_PROPERTY_DATA = "data";
	public final static String TOURNAMENTEXTRADATA_PROPERTY_STATUS = "status";
	public final static String TOURNAMENTEXTRADATA_PROPERTY_USERALTA = "useralta";
	public final static String TOURNAMENTEXTRADATA_PROPERTY_USERMOD = "usermod";
	public final static String TOURNAMENTEXTRADATA_PROPERTY_USERBAJA = "userbaja";
	public final static String TOURNAMENTEXTRADATA_PROPERTY_FECHAALTA = "fechaalta";
	public final static String TOURNAMENTEXTRADATA_PROPERTY_FECHAMOD = "fechamod";
	public final static String TOURNAMENTEXTRADATA_PROPERTY_FECHABAJA = "fechabaja";
	public final static String TOURNAMENTEXTRADATA_PROPERTY_SIN_VERSION = "sin_version";

	/**
	 * SQL names match the property names except for the oid, which lives in a column named "id".
	 */
	public final static String TOURNAMENTEXTRADATA_SQL_COLUMN_OID = "id";
	public final static String TOURNAMENTEXTRADATA_SQL_COLUMN_TOURNAMENT_ID = "tournament_id";
	public final static String TOURNAMENTEXTRADATA_SQL_COLUMN_DATA = "data";
	public final static String TOURNAMENTEXTRADATA_SQL_COLUMN_STATUS = "status";
	public final static String TOURNAMENTEXTRADATA_SQL_COLUMN_USERALTA = "useralta";
	public final static String TOURNAMENTEXTRADATA_SQL_COLUMN_USERMOD = "usermod";
	public final static String TOURNAMENTEXTRADATA_SQL_COLUMN_USERBAJA = "userbaja";
	public final static String TOURNAMENTEXTRADATA_SQL_COLUMN_FECHAALTA = "fechaalta";
	public final static String TOURNAMENTEXTRADATA_SQL_COLUMN_FECHAMOD = "fechamod";
	public final static String TOURNAMENTEXTRADATA_SQL_COLUMN_FECHABAJA = "fechabaja";
	public final static String TOURNAMENTEXTRADATA_SQL_COLUMN_SIN_VERSION = "sin_version";

	public DatabaseColumn columnOid;
	public DatabaseColumn columnTournamentId;
	public DatabaseColumn columnData;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;

	protected TableRelationship tournamentRelationship;

	/**
	 * Only names, label and sync mode are set here; columns and relationships are added later by
	 * initColumns and initRelationships.
	 */
	public BaseTournamentExtraDataTable() {
		super();

		this.name = TOURNAMENTEXTRADATA_TABLE_NAME;
		this.sqlTableName = TOURNAMENTEXTRADATA_SQL_TABLE_NAME;
		this.label = "Extra Data Torneo";

        this.syncMode = TableSyncMode.TableSyncModeNone;
    }

    /**
     * Factory used by both cursor builders, so every object this table produces is a
     * TournamentExtraData.
     */
    @Override
    public TournamentExtraData createNewObject() {
        return new TournamentExtraData();
    }

    /**
     * The forward name and the inverse name are both "tournament". The link goes from this table's
     * tournament_id column (foreign key side) to the tournament table's oid (primary key side).
     */
    @Override
    public void initRelationships() {
		this.tournamentRelationship = new TableRelationship();
		this.tournamentRelationship.setForeignKeyTable(TournamentExtraDataTable.getCurrent());
		this.tournamentRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		this.tournamentRelationship.setName(TOURNAMENTEXTRADATA_TOURNAMENT_RELATIONSHIP_NAME);
        this.tournamentRelationship.setInverseName("tournament");
		this.tournamentRelationship.setType(TableRelationshipType.ManyToOne);
        this.tournamentRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        // Requires this.database to be a BaseAppClappHouseDatabase whose tournamentTable has
        // already created its columnOid; otherwise the cast fails or a null column is added.
        this.tournamentRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase)this.database).tournamentTable.columnOid);
		this.tournamentRelationship.addForeignKeyColumn(this.columnTournamentId);
        this.addRelationship(tournamentRelationship);
    }

	public TableRelationship getTournamentRelationship() {
		return tournamentRelationship;
	}

	@Override
	public void initColumns() {
		// The only primary key: not nullable and autoincremented, so new rows get their id from
		// the database.
		this.columnOid = new com.zenmeren.mdf.DatabaseColumn();
		this.columnOid.setSqlName(TOURNAMENTEXTRADATA_SQL_COLUMN_OID);
		this.columnOid.setPropertyName(TOURNAMENTEXTRADATA_PROPERTY_OID);
		this.columnOid.setLabel("Oid");
		this.columnOid.setDbType(com.zenmeren.mdf.DatabaseColumnType.PKInteger);
		this.columnOid.setDbTypeString("PKINT");
		this.columnOid.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		this.columnOid.setPk(true);
		this.columnOid.setNullable(false);
		this.columnOid.setAutoincrement(true);
		this.addColumn(columnOid);

		// Has the PKInteger type like a key but is not a primary key and is nullable, so a row may
		// exist with no tournament.
		this.columnTournamentId = new com.zenmeren.mdf.DatabaseColumn();
		this.columnTournamentId.setSqlName(TOURNAMENTEXTRADATA_SQL_COLUMN_TOURNAMENT_ID);
		this.columnTournamentId.setPropertyName(TOURNAMENTEXTRADATA_PROPERTY_TOURNAMENT_ID);
		this.columnTournamentId.setLabel("Club de golf");
		this.columnTournamentId.setDbType(com.zenmeren.mdf.DatabaseColumnType.PKInteger);
		this.columnTournamentId.setDbTypeString("PKINT");
		this.columnTournamentId.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		this.columnTournamentId.setPk(false);
		this.columnTournamentId.setAutoincrement(false);
		this.columnTournamentId.setNullable(true);
		this.columnTournamentId .setAutoincrement(false);
		this.addColumn(columnTournamentId);

		this.columnData = new com.zenmeren.mdf.DatabaseColumn();
		this.columnData.setSqlName(TOURNAMENTEXTRADATA_SQL_COLUMN_DATA);
		this.columnData.setPropertyName(TOURNAMENTEXTRADATA_PROPERTY_DATA);
		this.columnData.setLabel("Datos extra");
		this.columnData.setDbType(com.zenmeren.mdf.DatabaseColumnType.Varchar);
		this.columnData.setDbTypeString("VARCHAR");
		this.columnData.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Varchar);
		this.columnData.setPk(false);
		this.columnData.setAutoincrement(false);
		this.columnData.setNullable(true);
		this.columnData .setAutoincrement(false);
		this.addColumn(columnData);

		// The finders filter on this column through getStatusColumn(), excluding rows whose value
		// is "D".
		this.columnStatus = new com.zenmeren.mdf.DatabaseColumn();
		this.columnStatus.setSqlName(TOURNAMENTEXTRADATA_SQL_COLUMN_STATUS);
		this.columnStatus.setPropertyName(TOURNAMENTEXTRADATA_PROPERTY_STATUS);
		this.columnStatus.setLabel("Estado registro");
		this.columnStatus.setDbType(com.zenmeren.mdf.DatabaseColumnType.Char);
		this.columnStatus.setDbTypeString("STATUS");
		this.columnStatus.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Char);
		this.columnStatus.setPk(false);
		this.columnStatus.setAutoincrement(false);
		this.columnStatus.setNullable(true);
		this.columnStatus .setAutoincrement(false);
		this.addColumn(columnStatus);

		this.columnUseralta = new com.zenmeren.mdf.DatabaseColumn();
		this.columnUseralta.setSqlName(TOURNAMENTEXTRADATA_SQL_COLUMN_USERALTA);
		this.columnUseralta.setPropertyName(TOURNAMENTEXTRADATA_PROPERTY_USERALTA);
		this.columnUseralta.setLabel("Usuario alta");
		this.columnUseralta.setDbType(com.zenmeren.mdf.DatabaseColumnType.PKInteger);
		this.columnUseralta.setDbTypeString("USER_ALTA");
		this.columnUseralta.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		this.columnUseralta.setPk(false);
		this.columnUseralta.setAutoincrement(false);
		this.columnUseralta.setNullable(true);
		this.columnUseralta .setAutoincrement(false);
		this.addColumn(columnUseralta);

		this.columnUsermod = new com.zenmeren.mdf.DatabaseColumn();
		this.columnUsermod.setSqlName(TOURNAMENTEXTRADATA_SQL_COLUMN_USERMOD);
		this.columnUsermod.setPropertyName(TOURNAMENTEXTRADATA_PROPERTY_USERMOD);
		this.columnUsermod.setLabel("Usuario modificación");
		this.columnUsermod.setDbType(com.zenmeren.mdf.DatabaseColumnType.PKInteger);
		this.columnUsermod.setDbTypeString("USER_MOD");
		this.columnUsermod.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		this.columnUsermod.setPk(false);
		this.columnUsermod.setAutoincrement(false);
		this.columnUsermod.setNullable(true);
		this.columnUsermod .setAutoincrement(false);
		this.addColumn(columnUsermod);

		this.columnUserbaja = new com.zenmeren.mdf.DatabaseColumn();
		this.columnUserbaja.setSqlName(TOURNAMENTEXTRADATA_SQL_COLUMN_USERBAJA);
		this.columnUserbaja.setPropertyName(TOURNAMENTEXTRADATA_PROPERTY_USERBAJA);
		this.columnUserbaja.setLabel("Usuario baja");
		this.columnUserbaja.setDbType(com.zenmeren.mdf.DatabaseColumnType.PKInteger);
		this.columnUserbaja.setDbTypeString("USER_BAJA");
		this.columnUserbaja.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		this.columnUserbaja.setPk(false);
		this.columnUserbaja.setAutoincrement(false);
		this.columnUserbaja.setNullable(true);
		this.columnUserbaja .setAutoincrement(false);
		this.addColumn(columnUserbaja);

		this.columnFechaalta = new com.zenmeren.mdf.DatabaseColumn();
		this.columnFechaalta.setSqlName(TOURNAMENTEXTRADATA_SQL_COLUMN_FECHAALTA);
		this.columnFechaalta.setPropertyName(TOURNAMENTEXTRADATA_PROPERTY_FECHAALTA);
		this.columnFechaalta.setLabel("Fecha alta");
		this.columnFechaalta.setDbType(com.zenmeren.mdf.DatabaseColumnType.Long);
		this.columnFechaalta.setDbTypeString("CREATION_DATE");
		this.columnFechaalta.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		this.columnFechaalta.setPk(false);
		this.columnFechaalta.setAutoincrement(false);
		this.columnFechaalta.setNullable(true);
		this.columnFechaalta .setAutoincrement(false);
		this.addColumn(columnFechaalta);

		this.columnFechamod = new com.zenmeren.mdf.DatabaseColumn();
		this.columnFechamod.setSqlName(TOURNAMENTEXTRADATA_SQL_COLUMN_FECHAMOD);
		this.columnFechamod.setPropertyName(TOURNAMENTEXTRADATA_PROPERTY_FECHAMOD);
		this.columnFechamod.setLabel("Fecha modificación");
		this.columnFechamod.setDbType(com.zenmeren.mdf.DatabaseColumnType.Long);
		this.columnFechamod.setDbTypeString("MODIFICATION_DATE");
		this.columnFechamod.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		this.columnFechamod.setPk(false);
		this.columnFechamod.setAutoincrement(false);
		this.columnFechamod.setNullable(true);
		this.columnFechamod .setAutoincrement(false);
		this.addColumn(columnFechamod);

		this.columnFechabaja = new com.zenmeren.mdf.DatabaseColumn();
		this.columnFechabaja.setSqlName(TOURNAMENTEXTRADATA_SQL_COLUMN_FECHABAJA);
		this.columnFechabaja.setPropertyName(TOURNAMENTEXTRADATA_PROPERTY_FECHABAJA);
		this.columnFechabaja.setLabel("Fecha baja");
		this.columnFechabaja.setDbType(com.zenmeren.mdf.DatabaseColumnType.Long);
		this.columnFechabaja.setDbTypeString("DELETION_DATE");
		this.columnFechabaja.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		this.columnFechabaja.setPk(false);
		this.columnFechabaja.setAutoincrement(false);
		this.columnFechabaja.setNullable(true);
		this.columnFechabaja .setAutoincrement(false);
		this.addColumn(columnFechabaja);

		this.columnSinVersion = new com.zenmeren.mdf.DatabaseColumn();
		this.columnSinVersion.setSqlName(TOURNAMENTEXTRADATA_SQL_COLUMN_SIN_VERSION);
		this.columnSinVersion.setPropertyName(TOURNAMENTEXTRADATA_PROPERTY_SIN_VERSION);
		this.columnSinVersion.setLabel("Versión registro");
		this.columnSinVersion.setDbType(com.zenmeren.mdf.DatabaseColumnType.Integer);
		this.columnSinVersion.setDbTypeString("VERSION");
		this.columnSinVersion.setSqliteType(com.zenmeren.mdf.SqliteDatabaseColumnType.Integer);
		this.columnSinVersion.setPk(false);
		this.columnSinVersion.setAutoincrement(false);
		this.columnSinVersion.setNullable(true);
		this.columnSinVersion .setAutoincrement(false);
		this.addColumn(columnSinVersion);

		// These role assignments must follow the column creation above, or they would store null
		// columns.
		this.versionColumn = this.columnSinVersion;
		this.createdAtColumn = this.columnFechaalta;
		this.modifiedAtColumn = this.columnFechamod;
        this.deletedAtColumn = this.columnFechabaja;
		this.statusColumn = this.columnStatus;
	}


	/**
	 * Returns null when cursorHasPrimaryKeyAndAlias rejects the row; the list finders add that
	 * null to their result without checking.
	 */
	public TournamentExtraData buildObjectFromNativeQueryCursor(Cursor cursor) {
		if (!this.cursorHasPrimaryKeyAndAlias(cursor)) {
			return null;
		}

		TournamentExtraData object = this.createNewObject();

		this.fillObjectWithNativeQueryCursor(object, cursor);

		return object;
	}

	/**
	 * Same as the builder above, but reads columns through the given table alias, which is needed
	 * when a joined query prefixes this table's columns.
	 */
	public TournamentExtraData buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String tableAlias) {
		if (!this.cursorHasPrimaryKeyAndAlias(cursor, tableAlias)) {
			return null;
		}

		TournamentExtraData object = this.createNewObject();

		this.fillObjectWithNativeQueryCursor(object, cursor, tableAlias);

		return object;
	}
	//region find
	/**
     * Busca un objeto según el valor de una columna (usar preferiblemente cuando se da como segundo parámetro algo distinto a un id)
     */
	public TournamentExtraData findOneWithColumn(DatabaseColumn column, Object value) {
		// Only table and column names and the literal "D" are formatted into the text; the value
		// is bound to the ? placeholder. Example: columnTournamentId with 12 gives "SELECT * FROM
		// tournament_extra_data WHERE tournament_id = ? AND status != 'D'" plus the order-by part,
		// with the argument "12". Under SQL rules, rows with a NULL status also fail the != test
		// and are left out.
		String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
				this.sqlTableName,
				column.getSqlName(),
				this.getStatusColumn().getSqlName(),
                "D",
				this.getOrderByPart());

		TournamentExtraData object = null;

		// A null value throws NullPointerException from toString before any query runs.
		Cursor cursor = this.database.executeSelect(sql, new String[]{value.toString()});
		try {
			// Only the first row is read, so getOrderByPart decides which match is returned.
			if (cursor.moveToNext()) {
				object = this.buildObjectFromNativeQueryCursor(cursor);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return object;
	}

	/**
     * Busca una lista de objetos según el valor de una columna
     */
	public ArrayList<TournamentExtraData> findWithColumn(DatabaseColumn column, Object value) {
		// Builds the same query and filter as findOneWithColumn but collects every matching row.
		String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
				this.sqlTableName,
				column.getSqlName(),
				this.getStatusColumn().getSqlName(),
                "D",
				this.getOrderByPart());

		ArrayList<TournamentExtraData> objectsArray = new ArrayList<TournamentExtraData>();
		TournamentExtraData object;

		Cursor cursor = this.database.executeSelect(sql, new String[]{value.toString()});
		try {
			// An entry is null when the row fails the primary-key check in
			// buildObjectFromNativeQueryCursor.
			while (cursor.moveToNext()) {
				object = this.buildObjectFromNativeQueryCursor(cursor);

				objectsArray.add(object);
			}
		} catch (Exception e) {
			// Any failure during row reading, checked or not, reaches the caller wrapped in
			// RuntimeException after the cursor is closed.
			throw new RuntimeException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return objectsArray;
	}

	/**
     * Busca una lista de objetos según una consulta SQL
     */
	public ArrayList<TournamentExtraData> findWithNativeSql(String sql) {
		// The caller's SQL runs as given, with no status filter added. Each row must carry this
		// table's primary key, or a null entry is added for it.
		ArrayList<TournamentExtraData> objectsArray = new ArrayList<TournamentExtraData>();
		TournamentExtraData object;

		Cursor cursor = this.database.executeSelect(sql);
		try {
			while (cursor.moveToNext()) {
				object = this.buildObjectFromNativeQueryCursor(cursor);

				objectsArray.add(object);
			}
		} catch (Exception e) {
			// As in findWithColumn, a failure is rethrown rather than returning the rows read so far.
			throw new RuntimeException(e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return objectsArray;
	}

	/**
     * Busca una lista de objetos según un criterio
     */
	public ArrayList<TournamentExtraData> findWithCriteria(Criteria criteria) {
		// Returns a new list filled by the inherited fillArrayObjectsWithCriteria; it is empty
		// when nothing matches.
		ArrayList<TournamentExtraData> objectsArray = new ArrayList<TournamentExtraData>();

		this.fillArrayObjectsWithCriteria(criteria, objectsArray);

		return objectsArray;
	}

	/**
	 * No query runs here; the returned list only holds the criteria and this table.
	 */
	public MDFCriteriaLazyArrayList<TournamentExtraData> findWithCriteriaLazy(Criteria criteria) {
		return new MDFCriteriaLazyArrayList<TournamentExtraData>(criteria, this);
	}

	/**
     * Busca una lista de todos los objetos
     */
	public ArrayList<TournamentExtraData> findAll() {
		ArrayList<TournamentExtraData> objectsArray = new ArrayList<TournamentExtraData>();

		// A Criteria built from the table alone adds no conditions of its own.
		Criteria criteria = new Criteria(this);

		this.fillArrayObjectsWithCriteria(criteria, objectsArray);

		return objectsArray;
	}

	/**
     * Busca el primer objeto según un criterio
     */
	public TournamentExtraData findOneWithCriteria(Criteria criteria) {
		// Loads every match into a list and keeps only the first, so the query itself is not
		// limited to one row.
		ArrayList<TournamentExtraData> objectsArray = new ArrayList<TournamentExtraData>();

		this.fillArrayObjectsWithCriteria(criteria, objectsArray);

		// Returns null when the criteria match nothing.
		if (objectsArray.size() > 0) {
			return objectsArray.get(0);
		} else {
			return null;
		}
	}
	//endregion
}
