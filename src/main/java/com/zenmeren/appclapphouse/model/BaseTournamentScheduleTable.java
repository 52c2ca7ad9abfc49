/*
 * Describes the tournament schedule table to the base table class: its table and SQL names,
 * eighteen column descriptors, two many-to-one foreign keys, and typed finders that turn query
 * rows into TournamentSchedule objects. The constructor sets only names, label and sync mode. The
 * column fields stay null until initColumns runs, and initRelationships reads two of them, so
 * initColumns must come first. The column and native-SQL finders build their own SELECT or take
 * one from the caller, read a cursor row by row through buildObjectFromNativeQueryCursor, and
 * close the cursor in a finally block. The criteria finders hand the work to the base class's
 * fillArrayObjectsWithCriteria.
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

/**
  * Esta clase implementa el acceso a datos de la tabla TournamentSchedule.
  */
public abstract class BaseTournamentScheduleTable extends BaseTable {

	/**
	 * Each column has a property-name constant and a SQL-name constant. They are the same text for
	 * every column except the key, whose property is "oid" but whose SQL column is "id".
	 */
	public static final String TOURNAMENTSCHEDULE_TABLE_NAME = "TournamentSchedule";
	public static final String TOURNAMENTSCHEDULE_SQL_TABLE_NAME = "tournament_schedule";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_OID = "oid";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_OID = "id";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_TOURNAMENT_ID = "tournament_id";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_TOURNAMENT_ID = "tournament_id";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_TIME = "time";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_TIME = "time";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_TEE = "tee";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_TEE = "tee";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_NAME = "name";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_NAME = "name";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_HCP = "hcp";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_HCP = "hcp";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_ME = "me";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_ME = "me";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_SUB_TOURNAMENT_ID = "sub_tournament_id";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_SUB_TOURNAMENT_ID = "sub_tournament_id";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_PLAYER_CLUB_CODE = "player_club_code";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_PLAYER_CLUB_CODE = "player_club_code";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_SORT_ORDER = "sort_order";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_SORT_ORDER = "sort_order";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_STATUS = "status";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_STATUS = "status";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_USERALTA = "useralta";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_USERALTA = "useralta";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_USERMOD = "usermod";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_USERMOD = "usermod";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_USERBAJA = "userbaja";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_FECHAALTA = "fechaalta";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_FECHAMOD = "fechamod";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_FECHABAJA = "fechabaja";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String TOURNAMENTSCHEDULE_PROPERTY_SIN_VERSION = "sin_version";
	public static final String TOURNAMENTSCHEDULE_SQL_COLUMN_SIN_VERSION = "sin_version";

	/**
	 * These relationship names are passed as both the name and the inverse name of their
	 * relationship in initRelationships.
	 */
	public static final String TOURNAMENTSCHEDULE_TOURNAMENT_RELATIONSHIP_NAME = "tournament";
	public static final String TOURNAMENTSCHEDULE_SUB_TOURNAMENT_RELATIONSHIP_NAME = "sub_tournament";

	/**
	 * The column descriptors are assigned only in initColumns, so they are null on a freshly
	 * constructed table until that method has run.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnTournamentId;
	public DatabaseColumn columnTime;
	public DatabaseColumn columnTee;
	public DatabaseColumn columnName;
	public DatabaseColumn columnHcp;
	public DatabaseColumn columnMe;
	public DatabaseColumn columnSubTournamentId;
	public DatabaseColumn columnPlayerClubCode;
	public DatabaseColumn columnSortOrder;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;

	/**
	 * The two relationships are null until initRelationships runs, and the getters below return
	 * whatever is stored here at that moment.
	 */
	protected TableRelationship tournamentRelationship;
	protected TableRelationship sub_tournamentRelationship;
	/**
	 * Sets only the identifying metadata. No columns or relationships exist yet; those come from
	 * initColumns and initRelationships.
	 */
	public BaseTournamentScheduleTable() {
        super();

		this.name = TOURNAMENTSCHEDULE_TABLE_NAME;
        this.sqlTableName = TOURNAMENTSCHEDULE_SQL_TABLE_NAME;
		this.label = "Horario Torneo";
		// The sync mode is set to TableSyncModeNone for this table.
		this.syncMode = TableSyncMode.TableSyncModeNone;
	}


	/**
	 * The build methods below call this factory, so every TournamentSchedule they produce starts
	 * as a new empty object before the cursor values are written into it.
	 */
	public TournamentSchedule createNewObject() {
        TournamentSchedule object = new TournamentSchedule();

        return object;
    }

	/**
	 * Registers the two foreign keys of this table: tournament_id and sub_tournament_id. It reads
	 * columnTournamentId and columnSubTournamentId, so calling it before initColumns would add
	 * null foreign-key columns.
	 */
	public void initRelationships() {
		// The schedule table is the foreign-key side and the tournament table is the primary-key
		// side. The type is many-to-one, so many schedule rows can point at one tournament.
		this.tournamentRelationship = new TableRelationship();
		this.tournamentRelationship.setForeignKeyTable(TournamentScheduleTable.getCurrent());
		this.tournamentRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		this.tournamentRelationship.setName(TOURNAMENTSCHEDULE_TOURNAMENT_RELATIONSHIP_NAME);
		this.tournamentRelationship.setInverseName(TOURNAMENTSCHEDULE_TOURNAMENT_RELATIONSHIP_NAME);
		this.tournamentRelationship.setType(TableRelationshipType.ManyToOne);
		// Both relationships are marked CascadeTypeHardDelete.
		this.tournamentRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		// This cast requires the owning database to be a BaseAppClappHouseDatabase; any other
		// database object throws ClassCastException here.
		this.tournamentRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase)this.database).tournamentTable.columnOid);
		this.tournamentRelationship.addForeignKeyColumn(this.columnTournamentId);
		this.addRelationship(this.tournamentRelationship);
		// Built the same way as the tournament link, pairing columnSubTournamentId with the
		// sub-tournament table's columnOid.
		this.sub_tournamentRelationship = new TableRelationship();
		this.sub_tournamentRelationship.setForeignKeyTable(TournamentScheduleTable.getCurrent());
		this.sub_tournamentRelationship.setPrimaryKeyTable(SubTournamentTable.getCurrent());
		this.sub_tournamentRelationship.setName(TOURNAMENTSCHEDULE_SUB_TOURNAMENT_RELATIONSHIP_NAME);
		this.sub_tournamentRelationship.setInverseName(TOURNAMENTSCHEDULE_SUB_TOURNAMENT_RELATIONSHIP_NAME);
		this.sub_tournamentRelationship.setType(TableRelationshipType.ManyToOne);
		this.sub_tournamentRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		this.sub_tournamentRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase)this.database).subTournamentTable.columnOid);
		this.sub_tournamentRelationship.addForeignKeyColumn(this.columnSubTournamentId);
		this.addRelationship(this.sub_tournamentRelationship);
	}

	/**
	 * Returns null if initRelationships has not run yet.
	 */
	public TableRelationship getTournamentRelationship() {
	    return this.tournamentRelationship;
	}

	/**
	 * Returns null if initRelationships has not run yet.
	 */
	public TableRelationship getSubTournamentRelationship() {
	    return this.sub_tournamentRelationship;
	}

	/**
	 * Creates the column descriptors in a fixed order and registers each one with addColumn. It
	 * then assigns the base-class role fields and the sort column, so the base class knows which
	 * columns hold version, dates and status.
	 */
	public void initColumns() {
		// The only primary-key column: a non-nullable, autoincrementing integer stored under the
		// SQL name "id".
		this.columnOid = new DatabaseColumn();
		this.columnOid.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_OID);
		this.columnOid.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_OID);
		this.columnOid.setLabel("Oid");
		this.columnOid.setDbType(DatabaseColumnType.PKInteger);
		this.columnOid.setDbTypeString("PKINT");
		this.columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnOid.setPk(true);
		this.columnOid.setNullable(false);
		this.columnOid.setAutoincrement(true);
        this.addColumn(this.columnOid);
		// Typed PKInteger like the key so it can hold a tournament's oid, but it is not itself a
		// key and may be null. It is the foreign-key column of the tournament relationship.
		this.columnTournamentId = new DatabaseColumn();
		this.columnTournamentId.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_TOURNAMENT_ID);
		this.columnTournamentId.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_TOURNAMENT_ID);
		this.columnTournamentId.setLabel("Torneo");
		this.columnTournamentId.setDbType(DatabaseColumnType.PKInteger);
		this.columnTournamentId.setDbTypeString("PKINT");
		this.columnTournamentId.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnTournamentId.setPk(false);
		this.columnTournamentId.setAutoincrement(false);
		this.columnTournamentId.setNullable(true);
		this.columnTournamentId.setAutoincrement(false);
        this.addColumn(this.columnTournamentId);
		// The time is kept as VARCHAR text, not as a numeric timestamp.
		this.columnTime = new DatabaseColumn();
		this.columnTime.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_TIME);
		this.columnTime.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_TIME);
		this.columnTime.setLabel("Hora");
		this.columnTime.setDbType(DatabaseColumnType.Varchar);
		this.columnTime.setDbTypeString("VARCHAR");
		this.columnTime.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnTime.setPk(false);
		this.columnTime.setAutoincrement(false);
		this.columnTime.setNullable(true);
		this.columnTime.setAutoincrement(false);
        this.addColumn(this.columnTime);
		this.columnTee = new DatabaseColumn();
		this.columnTee.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_TEE);
		this.columnTee.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_TEE);
		this.columnTee.setLabel("Tee");
		this.columnTee.setDbType(DatabaseColumnType.Integer);
		this.columnTee.setDbTypeString("INTEGER");
		this.columnTee.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnTee.setPk(false);
		this.columnTee.setAutoincrement(false);
		this.columnTee.setNullable(true);
		this.columnTee.setAutoincrement(false);
        this.addColumn(this.columnTee);
		this.columnName = new DatabaseColumn();
		this.columnName.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_NAME);
		this.columnName.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_NAME);
		this.columnName.setLabel("Nombre");
		this.columnName.setDbType(DatabaseColumnType.Varchar);
		this.columnName.setDbTypeString("VARCHAR");
		this.columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnName.setPk(false);
		this.columnName.setAutoincrement(false);
		this.columnName.setNullable(true);
		this.columnName.setAutoincrement(false);
        this.addColumn(this.columnName);
		// The handicap is kept as VARCHAR text, not as a number.
		this.columnHcp = new DatabaseColumn();
		this.columnHcp.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_HCP);
		this.columnHcp.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_HCP);
		this.columnHcp.setLabel("Handicap");
		this.columnHcp.setDbType(DatabaseColumnType.Varchar);
		this.columnHcp.setDbTypeString("VARCHAR");
		this.columnHcp.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnHcp.setPk(false);
		this.columnHcp.setAutoincrement(false);
		this.columnHcp.setNullable(true);
		this.columnHcp.setAutoincrement(false);
        this.addColumn(this.columnHcp);
		// A nullable Boolean, mapped to the SQLite Bool type.
		this.columnMe = new DatabaseColumn();
		this.columnMe.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_ME);
		this.columnMe.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_ME);
		this.columnMe.setLabel("Registro usuario");
		this.columnMe.setDbType(DatabaseColumnType.Boolean);
		this.columnMe.setDbTypeString("BOOLEAN");
		this.columnMe.setSqliteType(SqliteDatabaseColumnType.Bool);
		this.columnMe.setPk(false);
		this.columnMe.setAutoincrement(false);
		this.columnMe.setNullable(true);
		this.columnMe.setAutoincrement(false);
        this.addColumn(this.columnMe);
		this.columnSubTournamentId = new DatabaseColumn();
		// The first column here that carries a schema version, tagged 4. The columns before it set
		// no version.
		this.columnSubTournamentId.setDatabaseSchemaVersion(4L);
		// Foreign-key column of the sub-tournament relationship, paired with the sub-tournament
		// table's columnOid in initRelationships.
		this.columnSubTournamentId.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_SUB_TOURNAMENT_ID);
		this.columnSubTournamentId.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_SUB_TOURNAMENT_ID);
		this.columnSubTournamentId.setLabel("Subtorneo");
		this.columnSubTournamentId.setDbType(DatabaseColumnType.PKInteger);
		this.columnSubTournamentId.setDbTypeString("PKINT");
		this.columnSubTournamentId.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnSubTournamentId.setPk(false);
		this.columnSubTournamentId.setAutoincrement(false);
		this.columnSubTournamentId.setNullable(true);
		this.columnSubTournamentId.setAutoincrement(false);
        this.addColumn(this.columnSubTournamentId);
		this.columnPlayerClubCode = new DatabaseColumn();
		// Tagged with schema version 8, as is the sort-order column after it.
		this.columnPlayerClubCode.setDatabaseSchemaVersion(8L);
		this.columnPlayerClubCode.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_PLAYER_CLUB_CODE);
		this.columnPlayerClubCode.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_PLAYER_CLUB_CODE);
		this.columnPlayerClubCode.setLabel("Player club code");
		this.columnPlayerClubCode.setDbType(DatabaseColumnType.Varchar);
		this.columnPlayerClubCode.setDbTypeString("VARCHAR");
		this.columnPlayerClubCode.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnPlayerClubCode.setPk(false);
		this.columnPlayerClubCode.setAutoincrement(false);
		this.columnPlayerClubCode.setNullable(true);
		this.columnPlayerClubCode.setAutoincrement(false);
        this.addColumn(this.columnPlayerClubCode);
		// The column used as the table's only sort column at the end of initColumns.
		this.columnSortOrder = new DatabaseColumn();
		this.columnSortOrder.setDatabaseSchemaVersion(8L);
		this.columnSortOrder.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_SORT_ORDER);
		this.columnSortOrder.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_SORT_ORDER);
		this.columnSortOrder.setLabel("Orden");
		this.columnSortOrder.setDbType(DatabaseColumnType.Integer);
		this.columnSortOrder.setDbTypeString("INTEGER");
		this.columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnSortOrder.setPk(false);
		this.columnSortOrder.setAutoincrement(false);
		this.columnSortOrder.setNullable(true);
		this.columnSortOrder.setAutoincrement(false);
        this.addColumn(this.columnSortOrder);
		// Char-typed status column with the type string "STATUS". The findOneWithColumn and
		// findWithColumn queries leave out rows whose value here is 'D'.
		this.columnStatus = new DatabaseColumn();
		this.columnStatus.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_STATUS);
		this.columnStatus.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_STATUS);
		this.columnStatus.setLabel("Estado registro");
		this.columnStatus.setDbType(DatabaseColumnType.Char);
		this.columnStatus.setDbTypeString("STATUS");
		this.columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		this.columnStatus.setPk(false);
		this.columnStatus.setAutoincrement(false);
		this.columnStatus.setNullable(true);
		this.columnStatus.setAutoincrement(false);
        this.addColumn(this.columnStatus);
		// The three user columns share the PKInteger type and SQLite Integer storage. They differ
		// by type string: USER_ALTA, USER_MOD and USER_BAJA.
		this.columnUseralta = new DatabaseColumn();
		this.columnUseralta.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_USERALTA);
		this.columnUseralta.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_USERALTA);
		this.columnUseralta.setLabel("Usuario alta");
		this.columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		this.columnUseralta.setDbTypeString("USER_ALTA");
		this.columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUseralta.setPk(false);
		this.columnUseralta.setAutoincrement(false);
		this.columnUseralta.setNullable(true);
		this.columnUseralta.setAutoincrement(false);
        this.addColumn(this.columnUseralta);
		this.columnUsermod = new DatabaseColumn();
		this.columnUsermod.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_USERMOD);
		this.columnUsermod.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_USERMOD);
		this.columnUsermod.setLabel("Usuario modificación");
		this.columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		this.columnUsermod.setDbTypeString("USER_MOD");
		this.columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUsermod.setPk(false);
		this.columnUsermod.setAutoincrement(false);
		this.columnUsermod.setNullable(true);
		this.columnUsermod.setAutoincrement(false);
        this.addColumn(this.columnUsermod);
		this.columnUserbaja = new DatabaseColumn();
		this.columnUserbaja.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_USERBAJA);
		this.columnUserbaja.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_USERBAJA);
		this.columnUserbaja.setLabel("Usuario baja");
		this.columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		this.columnUserbaja.setDbTypeString("USER_BAJA");
		this.columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUserbaja.setPk(false);
		this.columnUserbaja.setAutoincrement(false);
		this.columnUserbaja.setNullable(true);
		this.columnUserbaja.setAutoincrement(false);
        this.addColumn(this.columnUserbaja);
		// The three date columns are Long values stored as SQLite integers. They carry the type
		// strings CREATION_DATE, MODIFICATION_DATE and DELETION_DATE.
		this.columnFechaalta = new DatabaseColumn();
		this.columnFechaalta.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_FECHAALTA);
		this.columnFechaalta.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_FECHAALTA);
		this.columnFechaalta.setLabel("Fecha alta");
		this.columnFechaalta.setDbType(DatabaseColumnType.Long);
		this.columnFechaalta.setDbTypeString("CREATION_DATE");
		this.columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechaalta.setPk(false);
		this.columnFechaalta.setAutoincrement(false);
		this.columnFechaalta.setNullable(true);
		this.columnFechaalta.setAutoincrement(false);
        this.addColumn(this.columnFechaalta);
		this.columnFechamod = new DatabaseColumn();
		this.columnFechamod.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_FECHAMOD);
		this.columnFechamod.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_FECHAMOD);
		this.columnFechamod.setLabel("Fecha modificación");
		this.columnFechamod.setDbType(DatabaseColumnType.Long);
		this.columnFechamod.setDbTypeString("MODIFICATION_DATE");
		this.columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechamod.setPk(false);
		this.columnFechamod.setAutoincrement(false);
		this.columnFechamod.setNullable(true);
		this.columnFechamod.setAutoincrement(false);
        this.addColumn(this.columnFechamod);
		this.columnFechabaja = new DatabaseColumn();
		this.columnFechabaja.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_FECHABAJA);
		this.columnFechabaja.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_FECHABAJA);
		this.columnFechabaja.setLabel("Fecha baja");
		this.columnFechabaja.setDbType(DatabaseColumnType.Long);
		this.columnFechabaja.setDbTypeString("DELETION_DATE");
		this.columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechabaja.setPk(false);
		this.columnFechabaja.setAutoincrement(false);
		this.columnFechabaja.setNullable(true);
		this.columnFechabaja.setAutoincrement(false);
        this.addColumn(this.columnFechabaja);
		// Integer column with the type string "VERSION", registered last and then assigned as the
		// table's version column below.
		this.columnSinVersion = new DatabaseColumn();
		this.columnSinVersion.setSqlName(TOURNAMENTSCHEDULE_SQL_COLUMN_SIN_VERSION);
		this.columnSinVersion.setPropertyName(TOURNAMENTSCHEDULE_PROPERTY_SIN_VERSION);
		this.columnSinVersion.setLabel("Versión registro");
		this.columnSinVersion.setDbType(DatabaseColumnType.Integer);
		this.columnSinVersion.setDbTypeString("VERSION");
		this.columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnSinVersion.setPk(false);
		this.columnSinVersion.setAutoincrement(false);
		this.columnSinVersion.setNullable(true);
		this.columnSinVersion.setAutoincrement(false);
        this.addColumn(this.columnSinVersion);

		// These assignments point the base class's role fields at columns created above. They must
		// follow the addColumn calls, since before that the fields are still null.
		this.versionColumn = this.columnSinVersion;

		this.createdAtColumn = this.columnFechaalta;

		this.modifiedAtColumn = this.columnFechamod;

		this.deletedAtColumn = this.columnFechabaja;

		this.statusColumn = this.columnStatus;

		// Sort order is the only sort column this class registers. It is added with the flag true.
		this.sortColumns.add(new SortColumn(this.columnSortOrder, true));

    }

	/**
	 * Returns null instead of a half-filled object when the check
	 * cursorHasPrimaryKeyAndAlias(cursor) fails. A non-null result has been filled from the
	 * cursor's current row.
	 */
	public TournamentSchedule buildObjectFromNativeQueryCursor(Cursor cursor){
		if(!this.cursorHasPrimaryKeyAndAlias(cursor)){
			return null;
		}
		TournamentSchedule object = this.createNewObject();
		this.fillObjectWithNativeQueryCursor(object, cursor);
		return object;
	}

	/**
	 * Same as the method above, but both the check and the filling use the given alias.
	 */
	public TournamentSchedule buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias){
        if (!this.cursorHasPrimaryKeyAndAlias(cursor, alias)) {
        	return null;
        }
        TournamentSchedule object = this.createNewObject();
        this.fillObjectWithNativeQueryCursor(object, cursor, alias);
        return object;
	}

	/**
	 * Returns the first non-deleted row whose given column equals value, or null. For column
	 * columnTournamentId and value 7 the SQL is "SELECT * FROM tournament_schedule WHERE
	 * tournament_id = ? AND status != 'D' " followed by getOrderByPart(), and the bound argument
	 * is "7".
	 */
	public TournamentSchedule findOneWithColumn(DatabaseColumn column, Object value) {
		TournamentSchedule object = null;
		// The column and table names are written into the SQL text, while value is bound as a ?
		// parameter through toString(). A null value therefore throws NullPointerException before
		// any query runs.
		Cursor cursor = this.database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart()), new String[]{value.toString()});
		try {
			// Only the first row is read, so with several matches the result depends on the ORDER
			// BY part. A null result can mean either no row matched or the primary-key check
			// failed.
			if (cursor.moveToNext()) {
				object = this.buildObjectFromNativeQueryCursor(cursor);
			}
		} finally {
			// The cursor is closed even when building the object throws. That exception is not
			// caught here and reaches the caller as is.
			if (cursor != null) {cursor.close();}
		}

		return object;
	}

	/**
	 * Uses the same rule for value as findOneWithColumn: it is bound through toString(), so it
	 * must not be null.
	 */
	public ArrayList<TournamentSchedule> findWithColumn(DatabaseColumn column, Object value) {
		ArrayList<TournamentSchedule> objects = new ArrayList<TournamentSchedule>();

		// Same filter as findOneWithColumn, but every matching row is collected. The result is an
		// empty list when nothing matches, and an exception thrown while reading the cursor is
		// rethrown. An element can be null when a row fails the primary-key check in
		// buildObjectFromNativeQueryCursor.
		Cursor cursor = this.database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart()), new String[]{value.toString()});
		try {
			while(cursor.moveToNext()){
				objects.add(this.buildObjectFromNativeQueryCursor(cursor));
			}
		}catch (Exception e) {
			// Checked exceptions are wrapped in a RuntimeException. The finally block below still
			// closes the cursor before the exception leaves the method.
			throw new RuntimeException(e);
		} finally {
			if (cursor != null) {cursor.close();}
		}

		return objects;
	}

	/**
	 * The caller's query must return columns that buildObjectFromNativeQueryCursor can read. A row
	 * that fails its primary-key check adds a null element, not an object.
	 */
	public ArrayList<TournamentSchedule> findWithNativeSql(String sql) {
		ArrayList<TournamentSchedule> objects = new ArrayList<TournamentSchedule>();
		// The SQL runs exactly as given, so rows with status 'D' are included unless the caller's
		// query excludes them. An exception is rethrown rather than giving a partial list.
		Cursor cursor = this.database.executeSelect(sql);
		try {
			while (cursor.moveToNext()) {
				objects.add(this.buildObjectFromNativeQueryCursor(cursor));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if (cursor != null) {cursor.close();}
		}
		return objects;
	}

   /**
    * The list is created here and returned as is, so the result is never null. It is empty when
    * fillArrayObjectsWithCriteria adds nothing.
    */
   public ArrayList<TournamentSchedule> findWithCriteria(Criteria criteria) {
       ArrayList<TournamentSchedule> objects = new ArrayList<TournamentSchedule>();
       this.fillArrayObjectsWithCriteria(criteria, objects);
       return objects;
   }

   /**
    * Returns a list tied to the criteria and this table, instead of filling a list inside this
    * method the way findWithCriteria does.
    */
   public MDFCriteriaLazyArrayList<TournamentSchedule> findWithCriteriaLazy(Criteria criteria){
   		return new MDFCriteriaLazyArrayList<TournamentSchedule>(criteria, this);
   }

   /**
    * Uses a Criteria built from this table with no conditions added here. The returned list is
    * created here and never null.
    */
   public ArrayList<TournamentSchedule> findAll() {
       ArrayList<TournamentSchedule> objects = new ArrayList<TournamentSchedule>();
       this.fillArrayObjectsWithCriteria(new Criteria(this), objects);
       return objects;
   }

   /**
    * Loads every row matching the criteria and keeps only the first. With three matches, the
    * element at index 0 is returned and the other two are dropped. With no matches the result is
    * null.
    */
   public TournamentSchedule findOneWithCriteria(Criteria criteria){
       ArrayList<TournamentSchedule> objects = new ArrayList<TournamentSchedule>();
       this.fillArrayObjectsWithCriteria(criteria, objects);

       TournamentSchedule result = null;
       if(objects.size() > 0){
       	result = objects.get(0);
       }
       return result;
   }

}
