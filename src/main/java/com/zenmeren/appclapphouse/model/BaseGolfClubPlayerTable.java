/*
 * Describes the golf_club_player SQLite table to the mdf layer and runs typed queries that return
 * GolfClubPlayer objects. The constructor sets the names and sync mode. initColumns builds the
 * twelve DatabaseColumn definitions and marks which ones hold the version, timestamps and status.
 * initRelationships links golf_club_id to the GolfClub table's oid; it reads columnGolfClubId, so
 * the columns must exist before it runs. The lookup methods build SQL with a status filter, run
 * the caller's SQL, or delegate to inherited criteria-based filling, and each turns cursor rows
 * into objects through buildObjectFromNativeQueryCursor.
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

public abstract class BaseGolfClubPlayerTable extends BaseTable {

    /**
     * Logical table name, kept separate from the SQL table name golf_club_player declared further
     * down.
     */
    public static final String GOLFCLUBPLAYER_TABLE_NAME = "GolfClubPlayer";

    public static final String GOLFCLUBPLAYER_PROPERTY_OID = "oid";

    public static final String GOLFCLUBPLAYER_PROPERTY_PLAYER_CLUB_ID = "player_club_id";

    public static final String GOLFCLUBPLAYER_PROPERTY_GOLF_CLUB_ID = "golf_club_id";

    /**
     * Property and SQL names are identical for every column except oid, which is stored in the SQL
     * column id.
     */
    public static final String GOLFCLUBPLAYER_SQL_COLUMN_OID = "id";

    public static final String GOLFCLUBPLAYER_SQL_COLUMN_PLAYER_CLUB_ID = "player_club_id";

    public static final String GOLFCLUBPLAYER_SQL_COLUMN_GOLF_CLUB_ID = "golf_club_id";

    public static final String GOLFCLUBPLAYER_PROPERTY_PLAYER_ID = "player_id";

    public static final String GOLFCLUBPLAYER_SQL_COLUMN_PLAYER_ID = "player_id";

    public static final String GOLFCLUBPLAYER_PROPERTY_STATUS = "status";

    public static final String GOLFCLUBPLAYER_SQL_COLUMN_STATUS = "status";

    public static final String GOLFCLUBPLAYER_PROPERTY_USERALTA = "useralta";

    public static final String GOLFCLUBPLAYER_SQL_COLUMN_USERALTA = "useralta";

    public static final String GOLFCLUBPLAYER_PROPERTY_USERMOD = "usermod";

    public static final String GOLFCLUBPLAYER_SQL_COLUMN_USERMOD = "usermod";

    public static final String GOLFCLUBPLAYER_PROPERTY_USERBAJA = "userbaja";

    public static final String GOLFCLUBPLAYER_SQL_COLUMN_USERBAJA = "userbaja";

    public static final String GOLFCLUBPLAYER_PROPERTY_FECHAALTA = "fechaalta";

    public static final String GOLFCLUBPLAYER_SQL_COLUMN_FECHAALTA = "fechaalta";

    public static final String GOLFCLUBPLAYER_PROPERTY_FECHAMOD = "fechamod";

    public static final String GOLFCLUBPLAYER_SQL_COLUMN_FECHAMOD = "fechamod";

    public static final String GOLFCLUBPLAYER_PROPERTY_FECHABAJA = "fechabaja";

    public static final String GOLFCLUBPLAYER_SQL_COLUMN_FECHABAJA = "fechabaja";

    public static final String GOLFCLUBPLAYER_PROPERTY_SIN_VERSION = "sin_version";

    public static final String GOLFCLUBPLAYER_SQL_COLUMN_SIN_VERSION = "sin_version";

    /**
     * Serves as the relationship's name in initRelationships and as the key under which
     * setGolfClub records a changed relationship field.
     */
    public static final String GOLFCLUBPLAYER_GOLFCLUB_RELATIONSHIP_NAME = "golfClub";

    public static final String GOLFCLUBPLAYER_SQL_TABLE_NAME = "golf_club_player";

    /**
     * Null until initRelationships assigns it. BaseGolfClubPlayer uses it as the key for its
     * cached GolfClub object.
     */
    protected TableRelationship golfClubRelationship;

    /**
     * Public so that BaseGolfClubPlayer can key its value map by these objects; every one stays
     * null until initColumns runs.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnPlayerClubId;
    public DatabaseColumn columnGolfClubId;
    public DatabaseColumn columnPlayerId;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;

    public BaseGolfClubPlayerTable(){
        super();

        // The table is identified by the logical name, and sqlTableName is the name placed into
        // the SQL built by the find methods below.
        this.name = BaseGolfClubPlayerTable.GOLFCLUBPLAYER_TABLE_NAME;
        this.sqlTableName = BaseGolfClubPlayerTable.GOLFCLUBPLAYER_SQL_TABLE_NAME;
        this.label = "Jugador de club de golf";
        this.syncMode = TableSyncMode.TableSyncModeNone;
    }

    public GolfClubPlayer createNewObject(){
        // Returns the concrete subclass, so each row built by a query gets GolfClubPlayer's
        // behaviour and its binding to the current table from BaseGolfClubPlayer's constructor.
        return new GolfClubPlayer();
    }

    public void initRelationships(){
        golfClubRelationship = new TableRelationship();
        // This table is the foreign-key side and GolfClubTable the primary-key side, matching the
        // ManyToOne type set below: many player rows can point to one club.
        golfClubRelationship.setForeignKeyTable(GolfClubPlayerTable.getCurrent());
        golfClubRelationship.setPrimaryKeyTable(GolfClubTable.getCurrent());
        golfClubRelationship.setName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_GOLFCLUB_RELATIONSHIP_NAME);
        golfClubRelationship.setInverseName("golfClub");
        golfClubRelationship.setType(TableRelationshipType.ManyToOne);
        golfClubRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);

        // Reaches the GolfClub table through the database field cast to BaseAppClappHouseDatabase.
        // That table's columnOid must already be built, or a null column is added to the
        // relationship.
        golfClubRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase)database).golfClubTable.columnOid);

        // Pairs with the primary-key column above, so golf_club_id values match GolfClub oid
        // values position by position.
        golfClubRelationship.addForeignKeyColumn(this.columnGolfClubId);

        // Registration happens only after both key columns are attached, so the relationship is
        // already complete when it is registered.
        this.addRelationship(golfClubRelationship);

    }

    public TableRelationship getGolfClubRelationship(){
        return golfClubRelationship;
    }
    public void initColumns(){

        // The only column marked as a primary key. It is autoincremented, not nullable, and stored
        // under the SQL name id rather than the property name oid.
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_SQL_COLUMN_OID);
        columnOid.setPropertyName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_PROPERTY_OID);
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        this.addColumn(columnOid);

        // Uses the integer key type but is neither a primary key nor bound to any relationship
        // here, unlike golf_club_id. Every column after oid is declared nullable.
        columnPlayerClubId = new DatabaseColumn();
        columnPlayerClubId.setSqlName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_SQL_COLUMN_PLAYER_CLUB_ID);
        columnPlayerClubId.setPropertyName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_PROPERTY_PLAYER_CLUB_ID);
        columnPlayerClubId.setLabel("Id jugador club de golf");
        columnPlayerClubId.setDbType(DatabaseColumnType.PKInteger);
        columnPlayerClubId.setDbTypeString("PKINT");
        columnPlayerClubId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnPlayerClubId.setPk(false);
        columnPlayerClubId.setAutoincrement(false);
        columnPlayerClubId.setNullable(true);
        columnPlayerClubId.setAutoincrement(false);
        this.addColumn(columnPlayerClubId);

        // This is the column that initRelationships attaches as the foreign key toward GolfClub.
        columnGolfClubId = new DatabaseColumn();
        columnGolfClubId.setSqlName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_SQL_COLUMN_GOLF_CLUB_ID);
        columnGolfClubId.setPropertyName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_PROPERTY_GOLF_CLUB_ID);
        columnGolfClubId.setLabel("Club de golf");
        columnGolfClubId.setDbType(DatabaseColumnType.PKInteger);
        columnGolfClubId.setDbTypeString("PKINT");
        columnGolfClubId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnGolfClubId.setPk(false);
        columnGolfClubId.setAutoincrement(false);
        columnGolfClubId.setNullable(true);
        columnGolfClubId.setAutoincrement(false);
        this.addColumn(columnGolfClubId);

        columnPlayerId = new DatabaseColumn();
        columnPlayerId.setSqlName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_SQL_COLUMN_PLAYER_ID);
        columnPlayerId.setPropertyName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_PROPERTY_PLAYER_ID);
        columnPlayerId.setLabel("Jugador");
        columnPlayerId.setDbType(DatabaseColumnType.PKInteger);
        columnPlayerId.setDbTypeString("PKINT");
        columnPlayerId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnPlayerId.setPk(false);
        columnPlayerId.setAutoincrement(false);
        columnPlayerId.setNullable(true);
        columnPlayerId.setAutoincrement(false);
        this.addColumn(columnPlayerId);

        // A Char column that is registered below as statusColumn. The find-by-column queries use
        // the table's status column to skip rows whose value is 'D'.
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_PROPERTY_STATUS);
        columnStatus.setLabel("Estado registro");
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        this.addColumn(columnStatus);

        // The three user columns (alta, mod, baja) share the PKInteger type and differ only in
        // their names, labels and type tags.
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_PROPERTY_USERALTA);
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
        columnUsermod.setSqlName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_PROPERTY_USERBAJA);
        columnUserbaja.setLabel("Usuario baja");
        columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        columnUserbaja.setDbTypeString("USER_BAJA");
        columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUserbaja.setPk(false);
        columnUserbaja.setAutoincrement(false);
        columnUserbaja.setNullable(true);
        columnUserbaja.setAutoincrement(false);
        this.addColumn(columnUserbaja);

        // The three date columns hold Long values in SQLite INTEGER columns. Their type tags,
        // together with the assignments at the end of this method, give each one its creation,
        // modification or deletion role.
        columnFechaalta = new DatabaseColumn();
        columnFechaalta.setSqlName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_PROPERTY_FECHAALTA);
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
        columnFechamod.setSqlName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_PROPERTY_FECHABAJA);
        columnFechabaja.setLabel("Fecha baja");
        columnFechabaja.setDbType(DatabaseColumnType.Long);
        columnFechabaja.setDbTypeString("DELETION_DATE");
        columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechabaja.setPk(false);
        columnFechabaja.setAutoincrement(false);
        columnFechabaja.setNullable(true);
        columnFechabaja.setAutoincrement(false);
        this.addColumn(columnFechabaja);

        // Declared with plain Integer types, unlike the Long dates, and read back as Integer by
        // getSinVersion.
        columnSinVersion = new DatabaseColumn();
        columnSinVersion.setSqlName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Versión registro");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        this.addColumn(columnSinVersion);

        // Stores the version, timestamp and status columns in inherited fields of the base table,
        // where inherited code can reach them by role instead of by name.
        this.versionColumn = columnSinVersion;
        this.createdAtColumn = columnFechaalta;
        this.modifiedAtColumn = columnFechamod;
        this.deletedAtColumn = columnFechabaja;
        this.statusColumn = columnStatus;
    }

    public GolfClubPlayer buildObjectFromNativeQueryCursor(Cursor cursor){
        // Returns null when the cursor lacks the primary key. Callers that add results to a list
        // can therefore end up with null entries.
        if(!this.cursorHasPrimaryKeyAndAlias(cursor))
            return null;

        GolfClubPlayer object = this.createNewObject();
        this.fillObjectWithNativeQueryCursor(object,cursor);
        return object;
    }

    /**
     * Does the same as the method above, but checks for and reads the columns under the given
     * alias.
     */
    public GolfClubPlayer buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias){
        if(!this.cursorHasPrimaryKeyAndAlias(cursor,alias))
            return null;

        GolfClubPlayer object = this.createNewObject();
        this.fillObjectWithNativeQueryCursor(object,cursor,alias);
        return object;
    }

    /**
     * Funciones para obtener información de la tabla de BBDD
     */
    public GolfClubPlayer findOneWithColumn(DatabaseColumn column,Object value){
        // Example: findOneWithColumn(columnPlayerId, 42) builds SELECT * FROM golf_club_player
        // WHERE player_id = ? AND <status column> != 'D', followed by the order-by part, and binds
        // "42". Only the value is bound; the column name is placed into the SQL text. A null value
        // throws NullPointerException at toString.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",this.sqlTableName,column.getSqlName(), this.getStatusColumn().getSqlName(), "D",this.getOrderByPart());
        Cursor cursor = this.database.executeSelect(sql,new String[]{ value.toString() });
        try {
            // Only the first row is read. The finally block closes the cursor even on this early
            // return, and no exception is wrapped here.
            if (cursor.moveToNext()) {
                return this.buildObjectFromNativeQueryCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    public ArrayList<GolfClubPlayer> findWithColumn(DatabaseColumn column,Object value){
        ArrayList<GolfClubPlayer> result = new ArrayList<GolfClubPlayer>();

        // Runs the same query as findOneWithColumn, but builds every matching row, in the order
        // given by the order-by part.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",this.sqlTableName,column.getSqlName(), this.getStatusColumn().getSqlName(), "D",this.getOrderByPart());
        Cursor cursor = this.database.executeSelect(sql,new String[]{ value.toString() });
        try {
            while (cursor.moveToNext()) {
                result.add(this.buildObjectFromNativeQueryCursor(cursor));
            }
        } catch(Exception e){
            // Any exception raised while reading rows is rethrown unchecked, and the finally block
            // closes the cursor before it propagates.
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Runs the caller's SQL unchanged, with no status filter and no bound arguments. The result
     * columns must include the primary key, or each row becomes a null entry.
     */
    public ArrayList<GolfClubPlayer> findWithNativeSql(String sql){
        ArrayList<GolfClubPlayer> result = new ArrayList<GolfClubPlayer>();

        Cursor cursor = this.database.executeSelect(sql);
        try {
            while (cursor.moveToNext()) {
                result.add(this.buildObjectFromNativeQueryCursor(cursor));
            }
        } catch(Exception e){
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    public ArrayList<GolfClubPlayer> findWithCriteria(Criteria criteria){
        ArrayList<GolfClubPlayer> result = new ArrayList<GolfClubPlayer>();
        // The inherited fillArrayObjectsWithCriteria does the query and the object building,
        // adding into the new list.
        this.fillArrayObjectsWithCriteria(criteria,result);
        return result;
    }

    public MDFCriteriaLazyArrayList<GolfClubPlayer> findWithCriteriaLazy(Criteria criteria){
        // Returns an MDFCriteriaLazyArrayList built on the criteria and this table, instead of
        // filling a list here.
        return new MDFCriteriaLazyArrayList<GolfClubPlayer>(criteria,this);
    }

    public ArrayList<GolfClubPlayer> findAll(){
        ArrayList<GolfClubPlayer> result = new ArrayList<GolfClubPlayer>();
        // Uses a fresh Criteria on this table with no restrictions added here. The inherited
        // filling decides any default filtering and ordering.
        this.fillArrayObjectsWithCriteria(new Criteria(this),result);
        return result;
    }

    public GolfClubPlayer findOneWithCriteria(Criteria criteria){
        ArrayList<GolfClubPlayer> objects = new ArrayList<GolfClubPlayer>();
        // Every match is loaded and only the first is kept, so a broad criteria loads all its
        // rows; no match gives null.
        this.fillArrayObjectsWithCriteria(criteria,objects);
        if(objects.size() > 0)
            return objects.get(0);
        else
            return null;
    }

}
