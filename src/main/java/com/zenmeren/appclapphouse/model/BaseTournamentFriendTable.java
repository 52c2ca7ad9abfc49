/*
 * Describes the SQLite table tournament_friend and the TournamentFriend objects stored in it, and
 * reads those objects back. The constructor sets the table names and options, initColumns builds
 * one DatabaseColumn per column and marks the audit, status and sort columns, and
 * initRelationships links tournament_id to the tournament table's oid. initRelationships reads
 * columnTournamentId, so initColumns must have run before it. The finders either build SQL from
 * sqlTableName, the status column and the sort order, or hand a Criteria to the base class, and
 * turn each cursor row into a TournamentFriend.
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

public abstract class BaseTournamentFriendTable extends BaseTable {

	// Table
	public static final String TOURNAMENTFRIEND_TABLE_NAME = "TournamentFriend";
	/**
	 * Set as sqlTableName in the constructor, so this is the name that findOneWithColumn and
	 * findWithColumn put after FROM.
	 */
	public static final String TOURNAMENTFRIEND_SQL_TABLE_NAME = "tournament_friend";
	// Columns
	public static final String TOURNAMENTFRIEND_SQL_COLUMN_OID = "id";
	/**
	 * Each SQL column name has a property constant with the same text, except the key: its SQL
	 * column is "id" and its property is "oid".
	 */
	public static final String TOURNAMENTFRIEND_SQL_COLUMN_TOURNAMENT_ID = "tournament_id";
	public static final String TOURNAMENTFRIEND_SQL_COLUMN_ICON = "icon";
	public static final String TOURNAMENTFRIEND_SQL_COLUMN_PLAYER_CLUB_ID = "player_club_id";
	public static final String TOURNAMENTFRIEND_SQL_COLUMN_PLAYER_CLUB_CODE = "player_club_code";
	public static final String TOURNAMENTFRIEND_SQL_COLUMN_NAME = "name";
	public static final String TOURNAMENTFRIEND_SQL_COLUMN_LAST_NAME = "last_name";
	public static final String TOURNAMENTFRIEND_SQL_COLUMN_HCP = "hcp";
	public static final String TOURNAMENTFRIEND_SQL_COLUMN_SORT_ORDER = "sort_order";
	public static final String TOURNAMENTFRIEND_SQL_COLUMN_STATUS = "status";
	public static final String TOURNAMENTFRIEND_SQL_COLUMN_USERALTA = "useralta";
	public static final String TOURNAMENTFRIEND_SQL_COLUMN_USERMOD = "usermod";
	public static final String TOURNAMENTFRIEND_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String TOURNAMENTFRIEND_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String TOURNAMENTFRIEND_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String TOURNAMENTFRIEND_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String TOURNAMENTFRIEND_SQL_COLUMN_SIN_VERSION = "sin_version";

	// Relationships
	public static final String TOURNAMENTFRIEND_TOURNAMENT_RELATIONSHIP_NAME = "tournament";

	// Properties
	public static final String TOURNAMENTFRIEND_PROPERTY_OID = "oid";
	/**
	 * Property names are set on each DatabaseColumn next to its SQL name. Only the key differs
	 * from its SQL column name.
	 */
	public static final String TOURNAMENTFRIEND_PROPERTY_TOURNAMENT_ID = "tournament_id";
	public static final String TOURNAMENTFRIEND_PROPERTY_ICON = "icon";
	public static final String TOURNAMENTFRIEND_PROPERTY_PLAYER_CLUB_ID = "player_club_id";
	public static final String TOURNAMENTFRIEND_PROPERTY_PLAYER_CLUB_CODE = "player_club_code";
	public static final String TOURNAMENTFRIEND_PROPERTY_NAME = "name";
	public static final String TOURNAMENTFRIEND_PROPERTY_LAST_NAME = "last_name";
	public static final String TOURNAMENTFRIEND_PROPERTY_HCP = "hcp";
	public static final String TOURNAMENTFRIEND_PROPERTY_SORT_ORDER = "sort_order";
	public static final String TOURNAMENTFRIEND_PROPERTY_STATUS = "status";
	public static final String TOURNAMENTFRIEND_PROPERTY_USERALTA = "useralta";
	public static final String TOURNAMENTFRIEND_PROPERTY_USERMOD = "usermod";
	public static final String TOURNAMENTFRIEND_PROPERTY_USERBAJA = "userbaja";
	public static final String TOURNAMENTFRIEND_PROPERTY_FECHAALTA = "fechaalta";
	public static final String TOURNAMENTFRIEND_PROPERTY_FECHAMOD = "fechamod";
	public static final String TOURNAMENTFRIEND_PROPERTY_FECHABAJA = "fechabaja";
	public static final String TOURNAMENTFRIEND_PROPERTY_SIN_VERSION = "sin_version";

	// Columns
	public DatabaseColumn columnOid;
	/**
	 * All column fields stay null until initColumns runs. initRelationships and the finders use
	 * them only after that.
	 */
	public DatabaseColumn columnTournamentId;
	public DatabaseColumn columnIcon;
	public DatabaseColumn columnPlayerClubId;
	public DatabaseColumn columnPlayerClubCode;
	public DatabaseColumn columnName;
	public DatabaseColumn columnLastName;
	public DatabaseColumn columnHcp;
	public DatabaseColumn columnSortOrder;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;

	// Relationships
	protected TableRelationship tournamentRelationship;

	/**
	 * Sets the identity and options that belong to the whole table. Columns and relationships are
	 * not built here; that is left to initColumns and initRelationships.
	 */
	public BaseTournamentFriendTable() {
		// Initialize table info
		setDatabaseSchemaVersion(8L);
		name = TOURNAMENTFRIEND_TABLE_NAME;
		sqlTableName = TOURNAMENTFRIEND_SQL_TABLE_NAME;
		label = "Amigo";
		syncMode = TableSyncMode.TableSyncModeNone;
	}

	@Override
	public TournamentFriend createNewObject() {
		// The only place instances are made. Both cursor builders below call it and then fill the
		// object from the row.
		return new TournamentFriend();
	}

	/**
	 * Sets up one many-to-one link from this table to the tournament table, with hard-delete
	 * cascade and the inverse name "tournament", the same as its own name. The cast requires
	 * database to be a BaseAppClappHouseDatabase; any other type throws ClassCastException. That
	 * database's tournamentTable must already have its columns built, or a null key column is
	 * added.
	 */
	@Override
	public void initRelationships() {
		// Initialize relationships
		tournamentRelationship = new TableRelationship();
		tournamentRelationship
				.setForeignKeyTable(TournamentFriendTable.getCurrent());
		tournamentRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		tournamentRelationship.setName(TOURNAMENTFRIEND_TOURNAMENT_RELATIONSHIP_NAME);
		tournamentRelationship.setInverseName("tournament");
		tournamentRelationship.setType(TableRelationshipType.ManyToOne);
		tournamentRelationship
				.setCascadeType(CascadeType.CascadeTypeHardDelete);
		tournamentRelationship
				.addPrimaryKeyColumn(((BaseAppClappHouseDatabase) database).tournamentTable.columnOid);
		// Pairs with the key column added just above: tournament_id in this table matches
		// tournament.oid. If initColumns has not run yet, this adds null.
		tournamentRelationship.addForeignKeyColumn(columnTournamentId);
		addRelationship(tournamentRelationship);

	}

	/**
	 * Returns null until initRelationships has run.
	 */
	public TableRelationship getTournamentRelationship() {
		return tournamentRelationship;
	}

	/**
	 * Creates every column and registers it with addColumn in the order written. Only columnOid is
	 * the primary key, non-nullable and autoincremented. Every other column is nullable and not a
	 * key, so rows may be written with any of them missing.
	 */
	@Override
	public void initColumns() {
		// Initialize Columns
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(TOURNAMENTFRIEND_SQL_COLUMN_OID);
		columnOid.setPropertyName(TOURNAMENTFRIEND_PROPERTY_OID);
		columnOid.setLabel("Oid");
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		addColumn(columnOid);

		columnTournamentId = new DatabaseColumn();
		columnTournamentId
				.setSqlName(TOURNAMENTFRIEND_SQL_COLUMN_TOURNAMENT_ID);
		columnTournamentId
				.setPropertyName(TOURNAMENTFRIEND_PROPERTY_TOURNAMENT_ID);
		columnTournamentId.setLabel("Torneo");
		// Typed PKInteger even though it is not a key here. It uses the same type as the
		// tournament oid it refers to in initRelationships.
		columnTournamentId.setDbType(DatabaseColumnType.PKInteger);
		columnTournamentId.setDbTypeString("PKINT");
		columnTournamentId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnTournamentId.setPk(false);
		columnTournamentId.setAutoincrement(false);
		columnTournamentId.setNullable(true);
		columnTournamentId.setAutoincrement(false);
		addColumn(columnTournamentId);

		columnIcon = new DatabaseColumn();
		columnIcon.setSqlName(TOURNAMENTFRIEND_SQL_COLUMN_ICON);
		columnIcon.setPropertyName(TOURNAMENTFRIEND_PROPERTY_ICON);
		columnIcon.setLabel("Icono");
		columnIcon.setDbType(DatabaseColumnType.Varchar);
		columnIcon.setDbTypeString("VARCHAR");
		columnIcon.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnIcon.setPk(false);
		columnIcon.setAutoincrement(false);
		columnIcon.setNullable(true);
		columnIcon.setAutoincrement(false);
		addColumn(columnIcon);

		columnPlayerClubId = new DatabaseColumn();
		columnPlayerClubId.setSqlName(TOURNAMENTFRIEND_SQL_COLUMN_PLAYER_CLUB_ID);
		columnPlayerClubId.setPropertyName(TOURNAMENTFRIEND_PROPERTY_PLAYER_CLUB_ID);
		columnPlayerClubId.setLabel("Id usuario");
		columnPlayerClubId.setDbType(DatabaseColumnType.Integer);
		columnPlayerClubId.setDbTypeString("INTEGER");
		columnPlayerClubId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnPlayerClubId.setPk(false);
		columnPlayerClubId.setAutoincrement(false);
		columnPlayerClubId.setNullable(true);
		columnPlayerClubId.setAutoincrement(false);
		addColumn(columnPlayerClubId);

		columnPlayerClubCode = new DatabaseColumn();
		columnPlayerClubCode.setSqlName(TOURNAMENTFRIEND_SQL_COLUMN_PLAYER_CLUB_CODE);
		columnPlayerClubCode.setPropertyName(TOURNAMENTFRIEND_PROPERTY_PLAYER_CLUB_CODE);
		columnPlayerClubCode.setLabel("codigo usuario");
		columnPlayerClubCode.setDbType(DatabaseColumnType.Varchar);
		columnPlayerClubCode.setDbTypeString("VARCHAR");
		columnPlayerClubCode.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnPlayerClubCode.setPk(false);
		columnPlayerClubCode.setAutoincrement(false);
		columnPlayerClubCode.setNullable(true);
		columnPlayerClubCode.setAutoincrement(false);
		addColumn(columnPlayerClubCode);

		columnName = new DatabaseColumn();
		columnName.setSqlName(TOURNAMENTFRIEND_SQL_COLUMN_NAME);
		columnName.setPropertyName(TOURNAMENTFRIEND_PROPERTY_NAME);
		columnName.setLabel("Nombre");
		columnName.setDbType(DatabaseColumnType.Varchar);
		columnName.setDbTypeString("VARCHAR");
		columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnName.setPk(false);
		columnName.setAutoincrement(false);
		columnName.setNullable(true);
		columnName.setAutoincrement(false);
		addColumn(columnName);

		columnLastName = new DatabaseColumn();
		columnLastName.setSqlName(TOURNAMENTFRIEND_SQL_COLUMN_LAST_NAME);
		columnLastName.setPropertyName(TOURNAMENTFRIEND_PROPERTY_LAST_NAME);
		columnLastName.setLabel("Apellidos");
		columnLastName.setDbType(DatabaseColumnType.Varchar);
		columnLastName.setDbTypeString("VARCHAR");
		columnLastName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnLastName.setPk(false);
		columnLastName.setAutoincrement(false);
		columnLastName.setNullable(true);
		columnLastName.setAutoincrement(false);
		addColumn(columnLastName);

		columnHcp = new DatabaseColumn();
		columnHcp.setSqlName(TOURNAMENTFRIEND_SQL_COLUMN_HCP);
		columnHcp.setPropertyName(TOURNAMENTFRIEND_PROPERTY_HCP);
		columnHcp.setLabel("Handicap");
		// The handicap is stored as text, so SQLite compares and sorts it as a string, not as a
		// number.
		columnHcp.setDbType(DatabaseColumnType.Varchar);
		columnHcp.setDbTypeString("VARCHAR");
		columnHcp.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnHcp.setPk(false);
		columnHcp.setAutoincrement(false);
		columnHcp.setNullable(true);
		columnHcp.setAutoincrement(false);
		addColumn(columnHcp);

		columnSortOrder = new DatabaseColumn();
		columnSortOrder.setSqlName(TOURNAMENTFRIEND_SQL_COLUMN_SORT_ORDER);
		columnSortOrder.setPropertyName(TOURNAMENTFRIEND_PROPERTY_SORT_ORDER);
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
		columnStatus.setSqlName(TOURNAMENTFRIEND_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(TOURNAMENTFRIEND_PROPERTY_STATUS);
		columnStatus.setLabel("Estado registro");
		columnStatus.setDbType(DatabaseColumnType.Char);
		// The status column and the audit columns below carry a role tag in dbTypeString, not a
		// plain SQL type name. Their real storage type is the separate sqlite type.
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		addColumn(columnStatus);

		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(TOURNAMENTFRIEND_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(TOURNAMENTFRIEND_PROPERTY_USERALTA);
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
		columnUsermod.setSqlName(TOURNAMENTFRIEND_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(TOURNAMENTFRIEND_PROPERTY_USERMOD);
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
		columnUserbaja.setSqlName(TOURNAMENTFRIEND_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(TOURNAMENTFRIEND_PROPERTY_USERBAJA);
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
		columnFechaalta.setSqlName(TOURNAMENTFRIEND_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(TOURNAMENTFRIEND_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fecha alta");
		// The date columns use the Long type, stored in SQLite INTEGER columns.
		columnFechaalta.setDbType(DatabaseColumnType.Long);
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechaalta.setPk(false);
		columnFechaalta.setAutoincrement(false);
		columnFechaalta.setNullable(true);
		columnFechaalta.setAutoincrement(false);
		addColumn(columnFechaalta);

		columnFechamod = new DatabaseColumn();
		columnFechamod.setSqlName(TOURNAMENTFRIEND_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(TOURNAMENTFRIEND_PROPERTY_FECHAMOD);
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
		columnFechabaja.setSqlName(TOURNAMENTFRIEND_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(TOURNAMENTFRIEND_PROPERTY_FECHABAJA);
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
		columnSinVersion.setSqlName(TOURNAMENTFRIEND_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(TOURNAMENTFRIEND_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Versión registro");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		addColumn(columnSinVersion);

		// Initialize special columns
		versionColumn = columnSinVersion;
		// Gives the base class the version, created, modified, deleted and status columns. The
		// finders in this class filter on getStatusColumn(), excluding rows whose status is "D".
		createdAtColumn = columnFechaalta;
		modifiedAtColumn = columnFechamod;
		deletedAtColumn = columnFechabaja;
		statusColumn = columnStatus;

		// sort_order is the only sort column. getOrderByPart() in the finders builds its ordering
		// from the sort columns.
		sortColumns.add(new SortColumn(columnSortOrder, true));
	}

	/**
	 * Returns null when the cursor row lacks the primary key and alias check. Otherwise it fills a
	 * new TournamentFriend from the row. Callers that add the result to a list will therefore add
	 * null entries for such rows.
	 */
	@Override
	public TournamentFriend buildObjectFromNativeQueryCursor(
			android.database.Cursor aCursor) {

		if (!cursorHasPrimaryKeyAndAlias(aCursor)) {
			return null;
		}

		TournamentFriend returnObject = createNewObject();
		fillObjectWithNativeQueryCursor(returnObject, aCursor);

		return returnObject;

	}

	/**
	 * Same as the method above, but both the key check and the filling read the row's columns
	 * under anAlias.
	 */
	@Override
	public TournamentFriend buildObjectFromNativeQueryCursorAndAlias(
			android.database.Cursor aCursor, String anAlias) {

		if (!cursorHasPrimaryKeyAndAlias(aCursor, anAlias)) {
			return null;
		}

		TournamentFriend returnObject = createNewObject();
		fillObjectWithNativeQueryCursor(returnObject, aCursor, anAlias);

		return returnObject;

	}

	/**
	 * Returns the first non-deleted row, in sort order, whose column equals value, or null if none
	 * match. For example, column columnPlayerClubId and value 42 run "SELECT * FROM
	 * tournament_friend WHERE player_club_id = ? AND status != 'D'" followed by getOrderByPart(),
	 * with "42" bound to the placeholder. A null value throws NullPointerException from toString
	 * before any query runs.
	 */
	public TournamentFriend findOneWithColumn(DatabaseColumn column, Object value) {

		Cursor cursor = null;
		try {
			cursor = database.executeSelect(String.format(
					"SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
					sqlTableName, column.getSqlName(),
					getStatusColumn().getSqlName(), "D",
					getOrderByPart()), new String[] { value.toString() });

			// The loop returns on its first pass, so it acts as an if. The finally block still
			// closes the cursor on that early return.
			while (cursor.moveToNext()) {
				return buildObjectFromNativeQueryCursor(cursor);
			}
		} finally {
			// The null check covers executeSelect throwing before cursor is assigned.
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;

	}

	/**
	 * Returns every row whose column equals value and whose status is not "D", in sort order. An
	 * empty list means no match. An exception while reading the cursor is rethrown. An error
	 * from executeSelect itself is not caught here.
	 */
	public ArrayList<TournamentFriend> findWithColumn(DatabaseColumn column, Object value) {

		ArrayList<TournamentFriend> resultArray = new ArrayList<TournamentFriend>();
		// The table, column and status names and "D" are pasted into the SQL text. Only value is
		// bound as a parameter, always converted to its string form. A null value throws
		// NullPointerException here, before the try block.
		Cursor cursor = database.executeSelect(
				String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
						sqlTableName, column.getSqlName(), getStatusColumn()
								.getSqlName(), "D", getOrderByPart()) ,
				new String[] {
						value.toString() });
		try {
			while (cursor.moveToNext()) {
				// Adds whatever the builder returns, so a row without the primary key becomes a
				// null entry, not a skipped one.
				resultArray.add(buildObjectFromNativeQueryCursor(cursor));
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return resultArray;

	}

	/**
	 * Runs sql exactly as given, with no status filter and no ordering added. Every row returned
	 * must include the primary key columns, or it becomes a null entry. Rethrows if reading the
	 * cursor throws.
	 */
	public ArrayList<TournamentFriend> findWithNativeSql(String sql) {

		ArrayList<TournamentFriend> resultArray = new ArrayList<TournamentFriend>();
		// No parameters are bound, so any literal values must already be written into sql.
		Cursor cursor = database.executeSelect(sql);
		try {
			while (cursor.moveToNext()) {
				resultArray.add(buildObjectFromNativeQueryCursor(cursor));
			}
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return resultArray;

	}

	/**
	 * Filling the list from the criteria is left entirely to the base class. The result is eager:
	 * every match is loaded before return.
	 */
	public ArrayList<TournamentFriend> findWithCriteria(Criteria criteria) {
		ArrayList<TournamentFriend> resultArray = new ArrayList<TournamentFriend>();

		fillArrayObjectsWithCriteria(criteria, resultArray);

		return resultArray;
	}

	/**
	 * No query runs here. The list keeps the criteria and this table, and loads rows through them
	 * later, so the table must stay usable while the list is in use.
	 */
	public MDFCriteriaLazyArrayList<TournamentFriend> findWithCriteriaLazy(
			Criteria criteria) {
		MDFCriteriaLazyArrayList<TournamentFriend> resultArray = new MDFCriteriaLazyArrayList<TournamentFriend>(
				criteria, this);

		return resultArray;
	}

	/**
	 * Uses a Criteria holding only this table and no conditions. Which rows are included is
	 * decided by fillArrayObjectsWithCriteria.
	 */
	public ArrayList<TournamentFriend> findAll() {
		ArrayList<TournamentFriend> resultArray = new ArrayList<TournamentFriend>();
		Criteria allCriteria = new Criteria(this);

		fillArrayObjectsWithCriteria(allCriteria, resultArray);
		return resultArray;
	}

	/**
	 * Loads every match into a list and keeps only the first, so a wide criteria still reads all
	 * its rows. Returns null when nothing matches.
	 */
	public TournamentFriend findOneWithCriteria(Criteria criteria) {
		ArrayList<TournamentFriend> resultArray = new ArrayList<TournamentFriend>();

		fillArrayObjectsWithCriteria(criteria, resultArray);
		if (resultArray.size() > 0) {
			return resultArray.get(0);
		} else {
			return null;
		}

	}
}
