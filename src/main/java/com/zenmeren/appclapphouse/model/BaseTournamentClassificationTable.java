/*
 * Describes the tournament_classification table for the mdf layer and reads its rows into
 * TournamentClassification objects. The constructor sets the table's names, initColumns builds the
 * column definitions, and initRelationships links those columns to the entry, tournament and
 * sub-tournament tables. initRelationships reads columnOid, columnTournamentId and
 * columnSubTournamentId, so it only refers to real columns after initColumns has assigned them.
 * The finders either write their own SQL, with a status filter and getOrderByPart(), or hand a
 * Criteria to fillArrayObjectsWithCriteria. Each finder turns rows into objects through
 * buildObjectFromNativeQueryCursor, which uses createNewObject.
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
 * The class is abstract, and TournamentClassificationTable.getCurrent() stands for this table's
 * side in each relationship below, so the instance in use comes from that accessor rather than
 * from this class directly.
 */
public abstract class BaseTournamentClassificationTable extends BaseTable {
 
    public static final String TOURNAMENTCLASSIFICATION_TABLE_NAME = "TournamentClassification";
    public static final String TOURNAMENTCLASSIFICATION_SQL_TABLE_NAME = "tournament_classification";
    /**
     * Each constant pair links a model property name to its SQL column. Only the key differs:
     * property "oid" maps to column "id", so any SQL written by hand must use "id".
     */
    public static final String TOURNAMENTCLASSIFICATION_PROPERTY_OID = "oid";
	public static final String TOURNAMENTCLASSIFICATION_SQL_COLUMN_OID = "id";
	public static final String TOURNAMENTCLASSIFICATION_PROPERTY_TOURNAMENT_ID = "tournament_id";
	public static final String TOURNAMENTCLASSIFICATION_SQL_COLUMN_TOURNAMENT_ID = "tournament_id";
	public static final String TOURNAMENTCLASSIFICATION_PROPERTY_NAME = "name";
	public static final String TOURNAMENTCLASSIFICATION_SQL_COLUMN_NAME = "name";
	public static final String TOURNAMENTCLASSIFICATION_PROPERTY_SUB_TOURNAMENT_ID = "sub_tournament_id";
	public static final String TOURNAMENTCLASSIFICATION_SQL_COLUMN_SUB_TOURNAMENT_ID = "sub_tournament_id";
	public static final String TOURNAMENTCLASSIFICATION_PROPERTY_SORT_ORDER = "sort_order";
	public static final String TOURNAMENTCLASSIFICATION_SQL_COLUMN_SORT_ORDER = "sort_order";
	public static final String TOURNAMENTCLASSIFICATION_PROPERTY_STATUS = "status";
	public static final String TOURNAMENTCLASSIFICATION_SQL_COLUMN_STATUS = "status";
	public static final String TOURNAMENTCLASSIFICATION_PROPERTY_USERALTA = "useralta";
	public static final String TOURNAMENTCLASSIFICATION_SQL_COLUMN_USERALTA = "useralta";
	public static final String TOURNAMENTCLASSIFICATION_PROPERTY_USERMOD = "usermod";
	public static final String TOURNAMENTCLASSIFICATION_SQL_COLUMN_USERMOD = "usermod";
	public static final String TOURNAMENTCLASSIFICATION_PROPERTY_USERBAJA = "userbaja";
	public static final String TOURNAMENTCLASSIFICATION_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String TOURNAMENTCLASSIFICATION_PROPERTY_FECHAALTA = "fechaalta";
	public static final String TOURNAMENTCLASSIFICATION_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String TOURNAMENTCLASSIFICATION_PROPERTY_FECHAMOD = "fechamod";
	public static final String TOURNAMENTCLASSIFICATION_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String TOURNAMENTCLASSIFICATION_PROPERTY_FECHABAJA = "fechabaja";
	public static final String TOURNAMENTCLASSIFICATION_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String TOURNAMENTCLASSIFICATION_PROPERTY_SIN_VERSION = "sin_version";
	public static final String TOURNAMENTCLASSIFICATION_SQL_COLUMN_SIN_VERSION = "sin_version";

    /**
     * These strings match the names passed to setName in initRelationships, and lookups by
     * relationship name depend on the two staying equal.
     */
    public static final String TOURNAMENTCLASSIFICATION_TOURNAMENTCLASSIFICATIONENTRIES_RELATIONSHIP_NAME = "tournamentClassificationEntries";

    public static final String TOURNAMENTCLASSIFICATION_TOURNAMENT_RELATIONSHIP_NAME = "tournament";

    public static final String TOURNAMENTCLASSIFICATION_SUB_TOURNAMENT_RELATIONSHIP_NAME = "sub_tournament";
  

    /**
     * Sets fields inherited from BaseTable. The name is the logical table name, and sqlTableName
     * is the one the finders format into their SELECT statements.
     */
    public BaseTournamentClassificationTable() {
       name = TOURNAMENTCLASSIFICATION_TABLE_NAME;
       sqlTableName = TOURNAMENTCLASSIFICATION_SQL_TABLE_NAME;
       label = "Clasificación Torneo";
       syncMode = TableSyncMode.TableSyncModeNone;
    }

    /**
     * These stay null until initColumns runs, and initRelationships and the finders read several
     * of them.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnTournamentId;
    public DatabaseColumn columnName;
    public DatabaseColumn columnSubTournamentId;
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
     * These stay null until initRelationships assigns them, so the getters below return null
     * before that call.
     */
    protected TableRelationship tournamentClassificationEntriesRelationship;

    protected TableRelationship tournamentRelationship;

    protected TableRelationship sub_tournamentRelationship;


    /**
     * The only place this class builds a model, used by both cursor builders before they fill
     * fields.
     */
    @Override
    public TournamentClassification createNewObject() {
        return new TournamentClassification();
    }

    /**
     * Builds three relationships, all with CascadeTypeHardDelete. In the first, this table is the
     * primary-key side. In the other two, it holds the foreign key.
     */
    @Override
    public void initRelationships() {
		/**
		 *  TournamentClassificationEntries
		 */
		tournamentClassificationEntriesRelationship = new TableRelationship();
		// The entry table holds the foreign key tournament_classification_id, which points at this
		// table's oid, and so one classification has many entries.
		tournamentClassificationEntriesRelationship.setForeignKeyTable(TournamentClassificationEntryTable.getCurrent());
		tournamentClassificationEntriesRelationship.setPrimaryKeyTable(TournamentClassificationTable.getCurrent());
		tournamentClassificationEntriesRelationship.setName("tournamentClassificationEntries");
		tournamentClassificationEntriesRelationship.setInverseName("tournamentClassification");
		tournamentClassificationEntriesRelationship.setType(TableRelationshipType.OneToMany);
		tournamentClassificationEntriesRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		tournamentClassificationEntriesRelationship.addPrimaryKeyColumn(columnOid);
		// The cast to BaseAppClappHouseDatabase throws ClassCastException if database is any other
		// type, and the entry column must already exist on that table's instance.
		tournamentClassificationEntriesRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase) database).tournamentClassificationEntryTable.columnTournamentClassificationId);
		addRelationship(tournamentClassificationEntriesRelationship);
               

		/**
		 *  Tournament
		 */
		tournamentRelationship = new TableRelationship();
		// Many classifications point to one tournament through this table's tournament_id column.
		tournamentRelationship.setForeignKeyTable(TournamentClassificationTable.getCurrent());
		tournamentRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		tournamentRelationship.setName("tournament");
		tournamentRelationship.setInverseName("tournament");
		tournamentRelationship.setType(TableRelationshipType.ManyToOne);
		tournamentRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		// The key column is taken from the tournament table held by database, so that table's
		// columns must already be set up.
		tournamentRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase) database).tournamentTable.columnOid);
		tournamentRelationship.addForeignKeyColumn(columnTournamentId);
		addRelationship(tournamentRelationship);
               

		/**
		 *  SubTournament
		 */
		sub_tournamentRelationship = new TableRelationship();
		// Same pattern as the tournament link, through sub_tournament_id and the sub-tournament
		// table's oid.
		sub_tournamentRelationship.setForeignKeyTable(TournamentClassificationTable.getCurrent());
		sub_tournamentRelationship.setPrimaryKeyTable(SubTournamentTable.getCurrent());
		sub_tournamentRelationship.setName("sub_tournament");
		sub_tournamentRelationship.setInverseName("sub_tournament");
		sub_tournamentRelationship.setType(TableRelationshipType.ManyToOne);
		sub_tournamentRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		sub_tournamentRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase) database).subTournamentTable.columnOid);
		sub_tournamentRelationship.addForeignKeyColumn(columnSubTournamentId);
		addRelationship(sub_tournamentRelationship);
               

    }
    /**
     * Returns null until initRelationships has run.
     */
    public TableRelationship getTournamentClassificationEntriesRelationship() { return this.tournamentClassificationEntriesRelationship; }

    public TableRelationship getTournamentRelationship() { return this.tournamentRelationship; }

    public TableRelationship getSubTournamentRelationship() { return this.sub_tournamentRelationship; }

    /**
     * Adds thirteen columns in the order shown. Afterwards it names which of them serve as the
     * version, date and status columns, and adds the sort column.
     */
    @Override
    public void initColumns() {
	   columnOid = new DatabaseColumn();
       columnOid.setSqlName(TOURNAMENTCLASSIFICATION_SQL_COLUMN_OID);
       columnOid.setPropertyName(TOURNAMENTCLASSIFICATION_PROPERTY_OID);
       columnOid.setLabel("Oid");
       // oid is the only column marked as primary key, non-null and autoincrement. Every other
       // column is nullable.
       columnOid.setDbType(DatabaseColumnType.PKInteger);
       columnOid.setDbTypeString("PKINT");
       columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
       columnOid.setPk(true);
       columnOid.setNullable(false);
       columnOid.setAutoincrement(true);
       addColumn(columnOid);

	/**
	 *  TournamentId
	 */
       columnTournamentId = new DatabaseColumn();
       columnTournamentId.setSqlName(TOURNAMENTCLASSIFICATION_SQL_COLUMN_TOURNAMENT_ID);
       columnTournamentId.setPropertyName(TOURNAMENTCLASSIFICATION_PROPERTY_TOURNAMENT_ID);
       columnTournamentId.setLabel("Torneo");
       // Typed PKInteger like the key it points to, but setPk(false) keeps it an ordinary column.
       // Because it is nullable, a classification can exist without a tournament.
       columnTournamentId.setDbType(DatabaseColumnType.PKInteger);
       columnTournamentId.setDbTypeString("PKINT");
       columnTournamentId.setSqliteType(SqliteDatabaseColumnType.Integer);
       columnTournamentId.setPk(false);
       columnTournamentId.setAutoincrement(false);
       columnTournamentId.setNullable(true);
       columnTournamentId.setAutoincrement(false);
       addColumn(columnTournamentId);

	/**
	 *  Name
	 */
       columnName = new DatabaseColumn();
       columnName.setSqlName(TOURNAMENTCLASSIFICATION_SQL_COLUMN_NAME);
       columnName.setPropertyName(TOURNAMENTCLASSIFICATION_PROPERTY_NAME);
       columnName.setLabel("Nombre");
       columnName.setDbType(DatabaseColumnType.Varchar);
       columnName.setDbTypeString("VARCHAR");
       columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
       columnName.setPk(false);
       columnName.setAutoincrement(false);
       columnName.setNullable(true);
       columnName.setAutoincrement(false);
       addColumn(columnName);

	/**
	 *  SubTournamentId
	 */
       columnSubTournamentId = new DatabaseColumn();
       // Of these columns, only sub_tournament_id and sort_order are given a database schema
       // version, 4 and 8 here. The rest set none.
       columnSubTournamentId.setDatabaseSchemaVersion(4L);
       columnSubTournamentId.setSqlName(TOURNAMENTCLASSIFICATION_SQL_COLUMN_SUB_TOURNAMENT_ID);
       columnSubTournamentId.setPropertyName(TOURNAMENTCLASSIFICATION_PROPERTY_SUB_TOURNAMENT_ID);
       columnSubTournamentId.setLabel("Subtorneo");
       // Typed like the key of the sub-tournament table, and nullable, like tournament_id.
       columnSubTournamentId.setDbType(DatabaseColumnType.PKInteger);
       columnSubTournamentId.setDbTypeString("PKINT");
       columnSubTournamentId.setSqliteType(SqliteDatabaseColumnType.Integer);
       columnSubTournamentId.setPk(false);
       columnSubTournamentId.setAutoincrement(false);
       columnSubTournamentId.setNullable(true);
       columnSubTournamentId.setAutoincrement(false);
       addColumn(columnSubTournamentId);

       columnSortOrder = new DatabaseColumn();
       // The only column given schema version 8. It is also the column registered as the sort
       // column at the end of this method.
       columnSortOrder.setDatabaseSchemaVersion(8L);
       columnSortOrder.setSqlName(TOURNAMENTCLASSIFICATION_SQL_COLUMN_SORT_ORDER);
       columnSortOrder.setPropertyName(TOURNAMENTCLASSIFICATION_PROPERTY_SORT_ORDER);
       columnSortOrder.setLabel("Orden");
       columnSortOrder.setDbType(DatabaseColumnType.Integer);
       columnSortOrder.setDbTypeString("INTEGER");
       columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
       columnSortOrder.setPk(false);
       columnSortOrder.setAutoincrement(false);
       columnSortOrder.setNullable(true);
       columnSortOrder.setAutoincrement(false);
       addColumn(columnSortOrder);

	/**
	 *  Status
	 */
       columnStatus = new DatabaseColumn();
       columnStatus.setSqlName(TOURNAMENTCLASSIFICATION_SQL_COLUMN_STATUS);
       columnStatus.setPropertyName(TOURNAMENTCLASSIFICATION_PROPERTY_STATUS);
       columnStatus.setLabel("Estado registro");
       columnStatus.setDbType(DatabaseColumnType.Char);
       // The type tag "STATUS" differs from the Char type. Similar tags such as USER_ALTA and
       // CREATION_DATE mark the role of the audit columns below rather than their storage type.
       columnStatus.setDbTypeString("STATUS");
       columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
       columnStatus.setPk(false);
       columnStatus.setAutoincrement(false);
       columnStatus.setNullable(true);
       columnStatus.setAutoincrement(false);
       addColumn(columnStatus);

	/**
	 *  Useralta
	 */
       columnUseralta = new DatabaseColumn();
       columnUseralta.setSqlName(TOURNAMENTCLASSIFICATION_SQL_COLUMN_USERALTA);
       columnUseralta.setPropertyName(TOURNAMENTCLASSIFICATION_PROPERTY_USERALTA);
       columnUseralta.setLabel("Usuario alta");
       // The three user columns hold integer ids stored as SQLite integers and are tagged by role
       // only.
       columnUseralta.setDbType(DatabaseColumnType.PKInteger);
       columnUseralta.setDbTypeString("USER_ALTA");
       columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
       columnUseralta.setPk(false);
       columnUseralta.setAutoincrement(false);
       columnUseralta.setNullable(true);
       columnUseralta.setAutoincrement(false);
       addColumn(columnUseralta);

	/**
	 *  Usermod
	 */
       columnUsermod = new DatabaseColumn();
       columnUsermod.setSqlName(TOURNAMENTCLASSIFICATION_SQL_COLUMN_USERMOD);
       columnUsermod.setPropertyName(TOURNAMENTCLASSIFICATION_PROPERTY_USERMOD);
       columnUsermod.setLabel("Usuario modificación");
       columnUsermod.setDbType(DatabaseColumnType.PKInteger);
       columnUsermod.setDbTypeString("USER_MOD");
       columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
       columnUsermod.setPk(false);
       columnUsermod.setAutoincrement(false);
       columnUsermod.setNullable(true);
       columnUsermod.setAutoincrement(false);
       addColumn(columnUsermod);

	/**
	 *  Userbaja
	 */
       columnUserbaja = new DatabaseColumn();
       columnUserbaja.setSqlName(TOURNAMENTCLASSIFICATION_SQL_COLUMN_USERBAJA);
       columnUserbaja.setPropertyName(TOURNAMENTCLASSIFICATION_PROPERTY_USERBAJA);
       columnUserbaja.setLabel("Usuario baja");
       columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
       columnUserbaja.setDbTypeString("USER_BAJA");
       columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
       columnUserbaja.setPk(false);
       columnUserbaja.setAutoincrement(false);
       columnUserbaja.setNullable(true);
       columnUserbaja.setAutoincrement(false);
       addColumn(columnUserbaja);

	/**
	 *  Fechaalta
	 */
       columnFechaalta = new DatabaseColumn();
       columnFechaalta.setSqlName(TOURNAMENTCLASSIFICATION_SQL_COLUMN_FECHAALTA);
       columnFechaalta.setPropertyName(TOURNAMENTCLASSIFICATION_PROPERTY_FECHAALTA);
       columnFechaalta.setLabel("Fecha alta");
       // The three date columns use the Long type and are stored as SQLite integers.
       columnFechaalta.setDbType(DatabaseColumnType.Long);
       columnFechaalta.setDbTypeString("CREATION_DATE");
       columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
       columnFechaalta.setPk(false);
       columnFechaalta.setAutoincrement(false);
       columnFechaalta.setNullable(true);
       columnFechaalta.setAutoincrement(false);
       addColumn(columnFechaalta);

	/**
	 *  Fechamod
	 */
       columnFechamod = new DatabaseColumn();
       columnFechamod.setSqlName(TOURNAMENTCLASSIFICATION_SQL_COLUMN_FECHAMOD);
       columnFechamod.setPropertyName(TOURNAMENTCLASSIFICATION_PROPERTY_FECHAMOD);
       columnFechamod.setLabel("Fecha modificación");
       columnFechamod.setDbType(DatabaseColumnType.Long);
       columnFechamod.setDbTypeString("MODIFICATION_DATE");
       columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
       columnFechamod.setPk(false);
       columnFechamod.setAutoincrement(false);
       columnFechamod.setNullable(true);
       columnFechamod.setAutoincrement(false);
       addColumn(columnFechamod);

	/**
	 *  Fechabaja
	 */
       columnFechabaja = new DatabaseColumn();
       columnFechabaja.setSqlName(TOURNAMENTCLASSIFICATION_SQL_COLUMN_FECHABAJA);
       columnFechabaja.setPropertyName(TOURNAMENTCLASSIFICATION_PROPERTY_FECHABAJA);
       columnFechabaja.setLabel("Fecha baja");
       columnFechabaja.setDbType(DatabaseColumnType.Long);
       columnFechabaja.setDbTypeString("DELETION_DATE");
       columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
       columnFechabaja.setPk(false);
       columnFechabaja.setAutoincrement(false);
       columnFechabaja.setNullable(true);
       columnFechabaja.setAutoincrement(false);
       addColumn(columnFechabaja);

	/**
	 *  SinVersion
	 */
       columnSinVersion = new DatabaseColumn();
       columnSinVersion.setSqlName(TOURNAMENTCLASSIFICATION_SQL_COLUMN_SIN_VERSION);
       columnSinVersion.setPropertyName(TOURNAMENTCLASSIFICATION_PROPERTY_SIN_VERSION);
       columnSinVersion.setLabel("Versión registro");
       columnSinVersion.setDbType(DatabaseColumnType.Integer);
       columnSinVersion.setDbTypeString("VERSION");
       columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
       columnSinVersion.setPk(false);
       columnSinVersion.setAutoincrement(false);
       columnSinVersion.setNullable(true);
       columnSinVersion.setAutoincrement(false);
       addColumn(columnSinVersion);

       // Hands the audit columns to the inherited role fields. The finders below get the column
       // for their status test by calling getStatusColumn().
       versionColumn = columnSinVersion;
       createdAtColumn = columnFechaalta;
       modifiedAtColumn = columnFechamod;
       deletedAtColumn = columnFechabaja;
       statusColumn = columnStatus;

       // The only sort column added here, with flag true.
       sortColumns.add(new SortColumn(columnSortOrder, true));

    }


    /**
     * Returns null when cursorHasPrimaryKeyAndAlias(cursor) is false. findWithColumn and
     * findWithNativeSql add the result without a null check, so their lists can hold null entries.
     */
    @Override
    public TournamentClassification buildObjectFromNativeQueryCursor(Cursor cursor) {
       if (!cursorHasPrimaryKeyAndAlias(cursor)) return null;
       TournamentClassification model = createNewObject();
       fillObjectWithNativeQueryCursor(model, cursor);
       return model;
    }

    /**
     * Same as the method above, but the check and the field reads use the given alias for the
     * cursor's columns.
     */
    @Override
    public TournamentClassification buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
       if (!cursorHasPrimaryKeyAndAlias(cursor, alias)) return null;
       TournamentClassification model  = createNewObject();
       fillObjectWithNativeQueryCursor(model, cursor,alias);
       return model;
    }





    /**
     * Returns the first row in the order from getOrderByPart() whose column equals value, or null
     * if none. Value must not be null, since toString() is called on it and the result is bound as
     * a string parameter. The status test uses SQL !=, so a row whose nullable status is NULL
     * never matches, just like a row marked "D". Exceptions from the query are not caught here
     * and reach the caller.
     */
    public TournamentClassification findOneWithColumn(DatabaseColumn column, Object value) {
        // "D" marks deleted rows in the status column
        Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
                                sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[] {value.toString()});
        // Table name, column name, status column and order text are formatted into the SQL text.
        // Only value is a bound parameter.
        try {
            // Only the first row is read. With the sort order, that is the one with the first
            // sort_order value among the matches.
            if (!cursor.moveToNext()) {
                return null;
            }
            return buildObjectFromNativeQueryCursor(cursor);
        } finally {
            // The finally block closes the cursor on both paths, including the early null return.
            if (cursor!=null) cursor.close();
        }
    }

    /**
     * Returns an empty list when nothing matches and rethrows when reading the cursor throws.
     * The same status filter applies: rows with status "D" or NULL are left out.
     */
    public ArrayList<TournamentClassification> findWithColumn(DatabaseColumn column, Object value) {
        ArrayList<TournamentClassification> modelList =  new ArrayList<TournamentClassification>();
        // value.toString() runs before the query, so a null value throws NullPointerException
        // here. A value of 5 is bound as the string "5".
        Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
                                sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[] {value.toString()});
        try {
            // Builds one object per row, in the order from getOrderByPart().
            while (cursor.moveToNext()) {
                modelList.add(buildObjectFromNativeQueryCursor(cursor));
            }
        } catch (Exception ex) {
            // Wraps any exception from reading the rows, checked or unchecked, in a
            // RuntimeException. The cursor is still closed by the finally block.
            throw new RuntimeException(ex);
        } finally {
            if (cursor!=null) cursor.close();
        }
        return modelList;
    }

    /**
     * The SQL runs exactly as given, with no status filter and no ordering added. Rethrows any
     * exception while reading rows, and returns an empty list when there are none.
     */
    public ArrayList<TournamentClassification> findWithNativeSql(String sql) {
        ArrayList<TournamentClassification> modelList =  new ArrayList<TournamentClassification>();
        // The given SQL must return the columns that buildObjectFromNativeQueryCursor checks. Rows
        // failing cursorHasPrimaryKeyAndAlias come back as null entries.
        Cursor cursor = database.executeSelect(sql);
        try {
            while (cursor.moveToNext()) {
                modelList.add(buildObjectFromNativeQueryCursor(cursor));
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            if (cursor!=null) cursor.close();
        }
        return modelList;
    }

    /**
     * The filter and order come only from the criteria passed to fillArrayObjectsWithCriteria.
     * This method adds no status condition of its own.
     */
    public ArrayList<TournamentClassification> findWithCriteria(Criteria criteria) {
        ArrayList<TournamentClassification> list = new ArrayList<TournamentClassification>();
        fillArrayObjectsWithCriteria(criteria, list);
        return list;
    }

    /**
     * Returns at once, holding only the criteria and this table. Any row loading happens inside
     * MDFCriteriaLazyArrayList.
     */
    public MDFCriteriaLazyArrayList<TournamentClassification> findWithCriteriaLazy(Criteria criteria) {
        return new MDFCriteriaLazyArrayList<TournamentClassification>(criteria, this);
    }


    /**
     * Uses a Criteria built on this table alone, with no conditions added here. Unlike
     * findWithColumn, it applies no status filter itself.
     */
    public ArrayList<TournamentClassification> findAll() {
        ArrayList<TournamentClassification> list = new ArrayList<TournamentClassification>();
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria, list);
        return list;
    }

    /**
     * Builds the whole list the criteria yields and keeps index 0. If the criteria matches 20
     * rows, all 20 are built and 19 are dropped.
     */
    public TournamentClassification findOneWithCriteria(Criteria criteria) {
        ArrayList<TournamentClassification> list = new ArrayList<TournamentClassification>();
        fillArrayObjectsWithCriteria(criteria, list);
        // Returns null when the criteria matches no rows.
        if (list.size()>0) {
            return list.get(0);
        }
        return null;
    }
    

}
