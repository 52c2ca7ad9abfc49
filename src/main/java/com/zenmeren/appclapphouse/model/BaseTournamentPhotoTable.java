/*
 * Describes the tournament_photos SQLite table for the model layer: its names, twelve column
 * descriptors, a many-to-one link to tournaments, and queries that turn cursor rows into
 * TournamentPhoto objects. initColumns has to run before initRelationships, because the
 * relationship reads columnTournamentId and the tournament table's columnOid, and both are null
 * until their columns are built. At the end of initColumns the base table is given its version,
 * created, modified, deleted and status columns. The column lookups skip rows whose status is 'D',
 * while native SQL runs exactly as given.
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

public abstract class BaseTournamentPhotoTable extends BaseTable {

    /**
     * The logical name is what the framework and objects use; the SQL name is the real table in
     * the database.
     */
    public static final String TOURNAMENTPHOTO_TABLE_NAME = "TournamentPhoto";
    public static final String TOURNAMENTPHOTO_SQL_TABLE_NAME = "tournament_photos";

    /**
     * Each property name pairs with an SQL column name; only the key differs, with property oid
     * stored in SQL column id.
     */
    public static final String TOURNAMENTPHOTO_PROPERTY_OID = "oid";
    public static final String TOURNAMENTPHOTO_SQL_COLUMN_OID = "id";
    public static final String TOURNAMENTPHOTO_PROPERTY_TOURNAMENT_ID = "tournament_id";
    public static final String TOURNAMENTPHOTO_SQL_COLUMN_TOURNAMENT_ID = "tournament_id";
    public static final String TOURNAMENTPHOTO_PROPERTY_URL = "url";
    public static final String TOURNAMENTPHOTO_SQL_COLUMN_URL = "url";
    public static final String TOURNAMENTPHOTO_PROPERTY_URLLOCALPATH = "urlLocalPath";
    public static final String TOURNAMENTPHOTO_SQL_COLUMN_URLLOCALPATH = "urlLocalPath";
    public static final String TOURNAMENTPHOTO_PROPERTY_STATUS = "status";
    public static final String TOURNAMENTPHOTO_SQL_COLUMN_STATUS = "status";
    public static final String TOURNAMENTPHOTO_PROPERTY_USERALTA = "useralta";
    public static final String TOURNAMENTPHOTO_SQL_COLUMN_USERALTA = "useralta";
    public static final String TOURNAMENTPHOTO_PROPERTY_USERMOD = "usermod";
    public static final String TOURNAMENTPHOTO_SQL_COLUMN_USERMOD = "usermod";
    public static final String TOURNAMENTPHOTO_PROPERTY_USERBAJA = "userbaja";
    public static final String TOURNAMENTPHOTO_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String TOURNAMENTPHOTO_PROPERTY_FECHAALTA = "fechaalta";
    public static final String TOURNAMENTPHOTO_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String TOURNAMENTPHOTO_PROPERTY_FECHAMOD = "fechamod";
    public static final String TOURNAMENTPHOTO_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String TOURNAMENTPHOTO_PROPERTY_FECHABAJA = "fechabaja";
    public static final String TOURNAMENTPHOTO_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String TOURNAMENTPHOTO_PROPERTY_SIN_VERSION = "sin_version";
    public static final String TOURNAMENTPHOTO_SQL_COLUMN_SIN_VERSION = "sin_version";

    /**
     * These stay null until initColumns fills them; BaseTournamentPhoto reads them directly as map
     * keys.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnTournamentId;
    public DatabaseColumn columnUrl;
    public DatabaseColumn columnUrlLocalPath;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;

    public static final String TOURNAMENTPHOTO_TOURNAMENT_RELATIONSHIP_NAME = "tournament";

    /**
     * Null until initRelationships runs; it is protected so BaseTournamentPhoto in the same
     * package can read and write the cached tournament through it.
     */
    protected TableRelationship tournamentRelationship;

    public BaseTournamentPhotoTable() {
        name = TOURNAMENTPHOTO_TABLE_NAME;
        sqlTableName = TOURNAMENTPHOTO_SQL_TABLE_NAME;
        label = "Foto Torneo";
        syncMode = TableSyncMode.TableSyncModeNone;
    }

    /**
     * Factory used by both cursor builders, so every photo they return is a TournamentPhoto.
     */
    public TournamentPhoto createNewObject() {
        return new TournamentPhoto();
    }

    public void initRelationships() {
        // This photo table is the foreign-key side and the tournament table the primary-key side,
        // with the hard-delete cascade type set on the link.
        tournamentRelationship = new TableRelationship();
        tournamentRelationship.setForeignKeyTable(TournamentPhotoTable.getCurrent());
        tournamentRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
        tournamentRelationship.setName(TOURNAMENTPHOTO_TOURNAMENT_RELATIONSHIP_NAME);
        tournamentRelationship.setInverseName(TOURNAMENTPHOTO_TOURNAMENT_RELATIONSHIP_NAME);
        tournamentRelationship.setType(TableRelationshipType.ManyToOne);
        tournamentRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);

        // Needs database to be a BaseAppClappHouseDatabase whose tournamentTable already has its
        // columns built, or a null column would be paired with columnTournamentId.
        tournamentRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase) database).tournamentTable.columnOid);
        tournamentRelationship.addForeignKeyColumn(this.columnTournamentId);

        addRelationship(tournamentRelationship);
    }

    public TableRelationship getTournamentRelationship() {
        return tournamentRelationship;
    }

    public void initColumns() {
        // The key is an auto-incremented, non-nullable integer stored in SQL column id.
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(TOURNAMENTPHOTO_SQL_COLUMN_OID);
        columnOid.setPropertyName(TOURNAMENTPHOTO_PROPERTY_OID);
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        addColumn(columnOid);

        // Uses the same PKInteger type as a primary key because it holds tournament keys; it is
        // nullable, so a photo may have no tournament.
        columnTournamentId = new DatabaseColumn();
        columnTournamentId.setSqlName(TOURNAMENTPHOTO_SQL_COLUMN_TOURNAMENT_ID);
        columnTournamentId.setPropertyName(TOURNAMENTPHOTO_PROPERTY_TOURNAMENT_ID);
        columnTournamentId.setLabel("Club de golf");
        columnTournamentId.setDbType(DatabaseColumnType.PKInteger);
        columnTournamentId.setDbTypeString("PKINT");
        columnTournamentId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnTournamentId.setPk(false);
        columnTournamentId.setAutoincrement(false);
        columnTournamentId.setNullable(true);
        columnTournamentId.setAutoincrement(false);
        addColumn(columnTournamentId);

        // The image reference is declared as an Image column but stored in SQLite as varchar text.
        columnUrl = new DatabaseColumn();
        columnUrl.setSqlName(TOURNAMENTPHOTO_SQL_COLUMN_URL);
        columnUrl.setPropertyName(TOURNAMENTPHOTO_PROPERTY_URL);
        columnUrl.setLabel("Imagen");
        columnUrl.setDbType(DatabaseColumnType.Image);
        columnUrl.setDbTypeString("IMAGE");
        columnUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnUrl.setPk(false);
        columnUrl.setAutoincrement(false);
        columnUrl.setNullable(true);
        columnUrl.setAutoincrement(false);
        addColumn(columnUrl);


        // Marks the image column for automatic file download and upload by the sync layer.
        columnUrl.setAutoSyncDownloadFile(true);
        columnUrl.setAutoSyncUploadFile(true);


        // Holds the on-device file path and is excluded from sync by setSync(false); it has no
        // label, unlike the other columns.
        columnUrlLocalPath = new DatabaseColumn();
        columnUrlLocalPath.setSqlName(TOURNAMENTPHOTO_SQL_COLUMN_URLLOCALPATH);
        columnUrlLocalPath.setPropertyName(TOURNAMENTPHOTO_PROPERTY_URLLOCALPATH);
        columnUrlLocalPath.setDbType(DatabaseColumnType.LocalFile);
        columnUrlLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnUrlLocalPath.setPk(false);
        columnUrlLocalPath.setAutoincrement(false);
        columnUrlLocalPath.setNullable(true);
        columnUrlLocalPath.setSync(false);
        // Links the url column to its local-path column, which BaseTournamentPhoto.getUrlLocalFile
        // reads before falling back to the url.
        columnUrl.setLocalFileColumn(columnUrlLocalPath);
        addColumn(columnUrlLocalPath);

        // Status is a char column; the column lookups below treat the value D as excluded.
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(TOURNAMENTPHOTO_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(TOURNAMENTPHOTO_PROPERTY_STATUS);
        columnStatus.setLabel("Estado registro");
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);

        // The three user columns share PKInteger storage and differ only in their type strings,
        // which tell creation, modification and deletion users apart.
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(TOURNAMENTPHOTO_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(TOURNAMENTPHOTO_PROPERTY_USERALTA);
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
        columnUsermod.setSqlName(TOURNAMENTPHOTO_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(TOURNAMENTPHOTO_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(TOURNAMENTPHOTO_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(TOURNAMENTPHOTO_PROPERTY_USERBAJA);
        columnUserbaja.setLabel("Usuario baja");
        columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        columnUserbaja.setDbTypeString("USER_BAJA");
        columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUserbaja.setPk(false);
        columnUserbaja.setAutoincrement(false);
        columnUserbaja.setNullable(true);
        columnUserbaja.setAutoincrement(false);
        addColumn(columnUserbaja);

        // The three date columns are stored as SQLite integers and held as Long values on the
        // object.
        columnFechaalta = new DatabaseColumn();
        columnFechaalta.setSqlName(TOURNAMENTPHOTO_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(TOURNAMENTPHOTO_PROPERTY_FECHAALTA);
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
        columnFechamod.setSqlName(TOURNAMENTPHOTO_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(TOURNAMENTPHOTO_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(TOURNAMENTPHOTO_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(TOURNAMENTPHOTO_PROPERTY_FECHABAJA);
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
        columnSinVersion.setSqlName(TOURNAMENTPHOTO_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(TOURNAMENTPHOTO_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Versión registro");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);
        // Hands the base table its version, timestamp and status columns, which getStatusColumn
        // later returns for the query filters.
        versionColumn = columnSinVersion;
        createdAtColumn = columnFechaalta;
        modifiedAtColumn = columnFechamod;
        deletedAtColumn = columnFechabaja;
        statusColumn = columnStatus;
    }

    public TournamentPhoto buildObjectFromNativeQueryCursor(Cursor cursor) {
        // Gives null when the cursor check fails, so the loops below can add a null entry for such
        // a row.
        if (!cursorHasPrimaryKeyAndAlias(cursor)) {
            return null;
        }
        TournamentPhoto obj = createNewObject();
        fillObjectWithNativeQueryCursor(obj, cursor);
        return obj;
    }

    public TournamentPhoto buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        // Same as above, but checks and reads the row's columns under the given alias.
        if (!cursorHasPrimaryKeyAndAlias(cursor, alias)) {
            return null;
        }
        TournamentPhoto obj = createNewObject();
        fillObjectWithNativeQueryCursor(obj, cursor, alias);
        return obj;
    }

    public TournamentPhoto findOneWithColumn(DatabaseColumn columnOid, Object value) {
        // The parameter named columnOid can be any column. Example with tournament_id and value 7:
        // SELECT * FROM tournament_photos WHERE tournament_id = ? AND status != 'D' followed by
        // the order-by part, with "7" bound to the placeholder. A null value throws
        // NullPointerException on toString, and rows with NULL status fail the != test in SQL.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
                this.sqlTableName, columnOid.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
        Cursor queryCursor = database.executeSelect(sql, new String[]{value.toString()});
        try {
            // Only the first row in the order-by order is used; the finally block closes the
            // cursor on every path.
            if (queryCursor.moveToNext()) {
                return buildObjectFromNativeQueryCursor(queryCursor);
            } else {
                return null;
            }
        } finally {
            if (queryCursor != null) {
                queryCursor.close();
            }
        }
    }

    /**
     * Same filter and binding as findOneWithColumn, but every matching row is collected.
     */
    public ArrayList<TournamentPhoto> findWithColumn(DatabaseColumn columnOid, Object value) {
        ArrayList<TournamentPhoto> result = new ArrayList<TournamentPhoto>();
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
                this.sqlTableName, columnOid.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
        Cursor queryCursor = database.executeSelect(sql, new String[]{value.toString()});
        try {
            while (queryCursor.moveToNext()) {
                result.add(buildObjectFromNativeQueryCursor(queryCursor));
            }
        } catch (Exception e){
            // Any exception while reading rows is rethrown rather than giving a partial list.
            throw new RuntimeException(e);
        } finally {
            if (queryCursor != null) {
                queryCursor.close();
            }
        }
        return result;
    }

    /**
     * The SQL runs unchanged, with no status filter added, and each row is mapped by
     * buildObjectFromNativeQueryCursor.
     */
    public ArrayList<TournamentPhoto> findWithNativeSql(String nativeSql) {
        ArrayList<TournamentPhoto> result = new ArrayList<TournamentPhoto>();
        String sql = nativeSql;
        Cursor queryCursor = database.executeSelect(sql);
        try {
            while (queryCursor.moveToNext()) {
                result.add(buildObjectFromNativeQueryCursor(queryCursor));
            }
            return result;
        } catch (Exception e) {
            // As in findWithColumn, a failure is rethrown instead of returning the rows read so far.
            throw new RuntimeException(e);
        } finally {
            if (queryCursor != null) {
                queryCursor.close();
            }
        }
    }

    /**
     * The base class runs the criteria and appends the resulting objects to the new list.
     */
    public ArrayList<TournamentPhoto> findWithCriteria(Criteria criteria) {
        ArrayList<TournamentPhoto> result = new ArrayList<TournamentPhoto>();
        fillArrayObjectsWithCriteria(criteria, result);
        return result;
    }

    public MDFCriteriaLazyArrayList<TournamentPhoto> findWithCriteriaLazy(Criteria criteria) {
        // Returns a list holding the criteria and this table rather than a list filled here.
        return new MDFCriteriaLazyArrayList<TournamentPhoto>(criteria, this);
    }

    public ArrayList<TournamentPhoto> findAll() {
        ArrayList<TournamentPhoto> result = new ArrayList<TournamentPhoto>();
        // The criteria is built from this table alone, with no conditions added here.
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria, result);
        return result;
    }

    public TournamentPhoto findOneWithCriteria(Criteria criteria) {
        // All matching rows are loaded and only the first is kept, since no limit is applied here;
        // an empty result gives null.
        ArrayList<TournamentPhoto> objects = new ArrayList<TournamentPhoto>();
        fillArrayObjectsWithCriteria(criteria, objects);
        if (objects.size() > 0) {
            return objects.get(0);
        } else {
            return null;
        }
    }

}
