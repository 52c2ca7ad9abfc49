/*
 * Describes the SQLite table that stores a booking's friends and loads UserBookingFriend objects
 * from it. The constructor sets the table names and schema version. initColumns builds one column
 * descriptor per SQL column, and initRelationships links user_booking_id to the booking table's
 * oid; it reads columnUserBookingId, so it must run after initColumns. The finders either build a
 * SELECT that skips rows whose status is 'D' or pass a Criteria to the base class. Each returned
 * row becomes a fresh UserBookingFriend through createNewObject and the cursor builders.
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
 * The Class BaseUserBookingFriendTable.
 */
public abstract class BaseUserBookingFriendTable extends BaseTable{

	//columnas
	/** The Constant USERBOOKINGFRIEND_SQL_COLUMN_NAME. */
	public static final String USERBOOKINGFRIEND_SQL_COLUMN_NAME = "name";
	
	/** The Constant USERBOOKINGFRIEND_PROPERTY_NAME. */
	public static final String USERBOOKINGFRIEND_PROPERTY_NAME = "name";
	
	/** The Constant USERBOOKINGFRIEND_SQL_COLUMN_LAST_NAME. */
	public static final String USERBOOKINGFRIEND_SQL_COLUMN_LAST_NAME = "last_name";
	
	/** The Constant USERBOOKINGFRIEND_PROPERTY_LAST_NAME. */
	public static final String USERBOOKINGFRIEND_PROPERTY_LAST_NAME = "last_name";
	
	/** The Constant USERBOOKINGFRIEND_SQL_COLUMN_HCP. */
	public static final String USERBOOKINGFRIEND_SQL_COLUMN_HCP = "hcp";
	
	/** The Constant USERBOOKINGFRIEND_PROPERTY_HCP. */
	public static final String USERBOOKINGFRIEND_PROPERTY_HCP = "hcp";
	
	/** The Constant USERBOOKINGFRIEND_SQL_COLUMN_ICON. */
	public static final String USERBOOKINGFRIEND_SQL_COLUMN_ICON = "icon";
	
	/** The Constant USERBOOKINGFRIEND_PROPERTY_ICON. */
	public static final String USERBOOKINGFRIEND_PROPERTY_ICON = "icon";
	
	/** The Constant USERBOOKINGFRIEND_SQL_COLUMN_USER_BOOKING_ID. */
	public static final String USERBOOKINGFRIEND_SQL_COLUMN_USER_BOOKING_ID = "user_booking_id";
	
	/** The Constant USERBOOKINGFRIEND_PROPERTY_USER_BOOKING_ID. */
	public static final String USERBOOKINGFRIEND_PROPERTY_USER_BOOKING_ID = "user_booking_id";
	
	
	/** The Constant USERBOOKINGFRIEND_SQL_COLUMN_OID. */
	public static final String USERBOOKINGFRIEND_SQL_COLUMN_OID = "id";
	
	/** The Constant USERBOOKINGFRIEND_PROPERTY_OID. */
	public static final String USERBOOKINGFRIEND_PROPERTY_OID = "oid";
	
	
	
	/** The Constant USERBOOKINGFRIEND_SQL_COLUMN_STATUS. */
	public static final String USERBOOKINGFRIEND_SQL_COLUMN_STATUS = "status";

	/** The Constant USERBOOKINGFRIEND_PROPERTY_STATUS. */
	public static final String USERBOOKINGFRIEND_PROPERTY_STATUS = "status";

	/** The Constant USERBOOKINGFRIEND_SQL_COLUMN_USERALTA. */
	public static final String USERBOOKINGFRIEND_SQL_COLUMN_USERALTA = "useralta";

	/** The Constant USERBOOKINGFRIEND_PROPERTY_USERALTA. */
	public static final String USERBOOKINGFRIEND_PROPERTY_USERALTA = "useralta";

	/** The Constant USERBOOKINGFRIEND_SQL_COLUMN_USERMOD. */
	public static final String USERBOOKINGFRIEND_SQL_COLUMN_USERMOD = "usermod";

	/** The Constant USERBOOKINGFRIEND_PROPERTY_USERMOD. */
	public static final String USERBOOKINGFRIEND_PROPERTY_USERMOD = "usermod";

	/** The Constant USERBOOKINGFRIEND_SQL_COLUMN_USERBAJA. */
	public static final String USERBOOKINGFRIEND_SQL_COLUMN_USERBAJA = "userbaja";

	/** The Constant USERBOOKINGFRIEND_PROPERTY_USERBAJA. */
	public static final String USERBOOKINGFRIEND_PROPERTY_USERBAJA = "userbaja";

	/** The Constant USERBOOKINGFRIEND_SQL_COLUMN_FECHAALTA. */
	public static final String USERBOOKINGFRIEND_SQL_COLUMN_FECHAALTA = "fechaalta";

	/** The Constant USERBOOKINGFRIEND_PROPERTY_FECHAALTA. */
	public static final String USERBOOKINGFRIEND_PROPERTY_FECHAALTA = "fechaalta";

	/** The Constant USERBOOKINGFRIEND_SQL_COLUMN_FECHAMOD. */
	public static final String USERBOOKINGFRIEND_SQL_COLUMN_FECHAMOD = "fechamod";

	/** The Constant USERBOOKINGFRIEND_PROPERTY_FECHAMOD. */
	public static final String USERBOOKINGFRIEND_PROPERTY_FECHAMOD = "fechamod";

	/** The Constant USERBOOKINGFRIEND_SQL_COLUMN_PLAYER_CLUB_ID. */
	public static final String USERBOOKINGFRIEND_SQL_COLUMN_PLAYER_CLUB_ID = "player_club_id";
	
	/** The Constant USERBOOKINGFRIEND_PROPERTY_PLAYER_CLUB_ID. */
	public static final String USERBOOKINGFRIEND_PROPERTY_PLAYER_CLUB_ID = "player_club_id";

	
	
	
	/** The Constant USERBOOKINGFRIEND_SQL_COLUMN_FECHABAJA. */
	public static final String USERBOOKINGFRIEND_SQL_COLUMN_FECHABAJA = "fechabaja";

	/** The Constant USERBOOKINGFRIEND_PROPERTY_FECHABAJA. */
	public static final String USERBOOKINGFRIEND_PROPERTY_FECHABAJA = "fechabaja";

	/** The Constant USERBOOKINGFRIEND_SQL_COLUMN_SIN_VERSION. */
	public static final String USERBOOKINGFRIEND_SQL_COLUMN_SIN_VERSION = "sin_version";

	/** The Constant USERBOOKINGFRIEND_PROPERTY_SIN_VERSION. */
	public static final String USERBOOKINGFRIEND_PROPERTY_SIN_VERSION = "sin_version";

	/** The Constant USERBOOKINGFRIEND_SQL_TABLE_NAME. */
	public static final String USERBOOKINGFRIEND_SQL_TABLE_NAME = "user_booking_friend";


	/** The Constant USERBOOKINGFRIEND_TABLE_NAME. */
	public static final String USERBOOKINGFRIEND_TABLE_NAME = "UserBookingFriend";


	//relaciones
	/** The Constant USERBOOKINGFRIEND_USERBOOKING_RELATIONSHIP_NAME. */
	public static final String USERBOOKINGFRIEND_USERBOOKING_RELATIONSHIP_NAME = "userBooking";
	
	

	/** The column name. */
	public DatabaseColumn columnName;
	
	/** The column last name. */
	public DatabaseColumn columnLastName;
	
	/** The column hcp. */
	public DatabaseColumn columnHcp;
	
	/** The column icon. */
	public DatabaseColumn columnIcon;
	
	/** The column user booking id. */
	public DatabaseColumn columnUserBookingId;
	
	
	/** The column oid. */
	public DatabaseColumn columnOid;
	
	
		


	//propiedades
		
	/** The column status. */
	public DatabaseColumn columnStatus;

	
	
	/** The column useralta. */
	public DatabaseColumn columnUseralta;

		
	/** The column usermod. */
	public DatabaseColumn columnUsermod;

	
	/** The column userbaja. */
	public DatabaseColumn columnUserbaja;

	/** The column fechaalta. */
	public DatabaseColumn columnFechaalta;

	
	
		
	
	
	
	/** The column fechamod. */
	public DatabaseColumn columnFechamod;
	
	/** The column player club id. */
	public DatabaseColumn columnPlayerClubId;


	
	
		
		
	
	
	
	
	/** The column fechabaja. */
	public DatabaseColumn columnFechabaja;
	
	/** The column sin version. */
	public DatabaseColumn columnSinVersion;


	
	//relaciones
	
	/** The user booking relationship. */
	protected TableRelationship userBookingRelationship;
	
	
	
	/**
	 * Instantiates a new base user booking friend table.
	 */
	public BaseUserBookingFriendTable(){
		super();
		// The player_club_id column is given this same schema version in initColumns, and no other
		// column here sets one of its own.
		setDatabaseSchemaVersion(8L);

		//inicializar valores
		name = USERBOOKINGFRIEND_TABLE_NAME;
		// Two names are kept apart: name holds the logical name "UserBookingFriend", while
		// sqlTableName holds "user_booking_friend", which the finders below put after FROM.
		sqlTableName = USERBOOKINGFRIEND_SQL_TABLE_NAME;
		label = "Reserva de amigos";

		//tipo de tabla por defecto
		syncMode = TableSyncMode.TableSyncModeNone;
	}


	/**
	 * Creates the new object.
	 *
	 * @return the user booking friend
	 */
	public UserBookingFriend createNewObject(){
		// This narrows the return type to UserBookingFriend, and both cursor builders call it, so
		// every row they read starts from a new, empty object.
		return new UserBookingFriend();
	}


	/**
	 * Inits the relationships.
	 */
	public void initRelationships() {

		// A new relationship object is built and registered on each call, and the getter below
		// returns only the most recent one.
		userBookingRelationship = new TableRelationship();
		// The foreign-key side comes from UserBookingFriendTable.getCurrent() rather than from
		// this instance, so the two are the same table only when this object is the current one.
		userBookingRelationship.setForeignKeyTable( UserBookingFriendTable.getCurrent() );
		userBookingRelationship.setPrimaryKeyTable( UserBookingTable.getCurrent() );
		userBookingRelationship.setName(USERBOOKINGFRIEND_USERBOOKING_RELATIONSHIP_NAME);
		// The name and the inverse name are set to the same string, "userBooking".
		userBookingRelationship.setInverseName(USERBOOKINGFRIEND_USERBOOKING_RELATIONSHIP_NAME);
		// Many friend rows point at one booking row through user_booking_id.
		userBookingRelationship.setType(TableRelationshipType.ManyToOne);
		// The relationship carries the hard-delete cascade flag; how that flag acts on friend rows
		// is decided by the framework's delete code.
		userBookingRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		// The cast requires database to be a BaseAppClappHouseDatabase, or a ClassCastException is
		// thrown. The booking table's columnOid must already be built, or null is passed as the
		// primary-key column.
		userBookingRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase)database).userBookingTable.columnOid);
		// columnUserBookingId is assigned only in initColumns, so calling this method before
		// initColumns registers a null foreign-key column.
		userBookingRelationship.addForeignKeyColumn(columnUserBookingId);
		addRelationship(userBookingRelationship);

	}
		

	
	/**
	 * Gets the user booking relationship.
	 *
	 * @return the user booking relationship
	 */
	public TableRelationship getUserBookingRelationship(){
		// This returns null until initRelationships has run.
		return userBookingRelationship;
	}
	
	
	

	/**
	 * Inits the columns.
	 */
	public void initColumns() {

		//oid
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(USERBOOKINGFRIEND_SQL_COLUMN_OID);
		columnOid.setPropertyName(USERBOOKINGFRIEND_PROPERTY_OID);
		columnOid.setLabel("Oid");
		// PKInteger is the type used for key values; the user_booking_id and player_club_id
		// columns below use it as well.
		columnOid.setDbType( DatabaseColumnType.PKInteger );
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType( SqliteDatabaseColumnType.Integer );
		columnOid.setPk(true);
		// Oid is the only column in this table declared non-nullable; every other column below is
		// nullable.
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		// Columns are registered in the order they are built here: oid first, then the data
		// columns, then the audit columns.
		addColumn( columnOid );


		//user booking id
		columnUserBookingId = new DatabaseColumn();
		columnUserBookingId.setSqlName(USERBOOKINGFRIEND_SQL_COLUMN_USER_BOOKING_ID);
		columnUserBookingId.setPropertyName(USERBOOKINGFRIEND_PROPERTY_USER_BOOKING_ID);
		columnUserBookingId.setLabel("Reserva");
		// user_booking_id holds a booking's oid, so it shares the key type. It is nullable, so a
		// friend row may be stored with no booking attached.
		columnUserBookingId.setDbType( DatabaseColumnType.PKInteger );
		columnUserBookingId.setDbTypeString("PKINT");
		columnUserBookingId.setSqliteType( SqliteDatabaseColumnType.Integer );
		columnUserBookingId.setPk(false);
		columnUserBookingId.setAutoincrement(false);
		columnUserBookingId.setNullable(true);
		columnUserBookingId.setAutoincrement(false);
		// The other data columns below repeat this pattern: nullable, not a key, and not
		// autoincremented.
		addColumn( columnUserBookingId );

		
		//icon
		columnIcon = new DatabaseColumn();
		columnIcon.setSqlName(USERBOOKINGFRIEND_SQL_COLUMN_ICON);
		columnIcon.setPropertyName(USERBOOKINGFRIEND_PROPERTY_ICON);
		columnIcon.setLabel("Icono");
		columnIcon.setDbType( DatabaseColumnType.Varchar );
		columnIcon.setDbTypeString("VARCHAR");
		columnIcon.setSqliteType( SqliteDatabaseColumnType.Varchar );
		columnIcon.setPk(false);
		columnIcon.setAutoincrement(false);
		columnIcon.setNullable(true);
		columnIcon.setAutoincrement(false);
		addColumn( columnIcon );
		
	
		//nombre
		columnName = new DatabaseColumn();
		columnName.setSqlName(USERBOOKINGFRIEND_SQL_COLUMN_NAME);
		columnName.setPropertyName(USERBOOKINGFRIEND_PROPERTY_NAME);
		columnName.setLabel("Nombre");
		columnName.setDbType( DatabaseColumnType.Varchar );
		columnName.setDbTypeString("VARCHAR");
		columnName.setSqliteType( SqliteDatabaseColumnType.Varchar );
		columnName.setPk(false);
		columnName.setAutoincrement(false);
		columnName.setNullable(true);
		columnName.setAutoincrement(false);
		addColumn( columnName );
		
		//apellidos
		columnLastName = new DatabaseColumn();
		columnLastName.setSqlName(USERBOOKINGFRIEND_SQL_COLUMN_LAST_NAME);
		columnLastName.setPropertyName(USERBOOKINGFRIEND_PROPERTY_LAST_NAME);
		columnLastName.setLabel("Apellidos");
		columnLastName.setDbType( DatabaseColumnType.Varchar );
		columnLastName.setDbTypeString("VARCHAR");
		columnLastName.setSqliteType( SqliteDatabaseColumnType.Varchar );
		columnLastName.setPk(false);
		columnLastName.setAutoincrement(false);
		columnLastName.setNullable(true);
		columnLastName.setAutoincrement(false);
		addColumn( columnLastName );
		
		
		//handicap
		columnHcp = new DatabaseColumn();
		columnHcp.setSqlName(USERBOOKINGFRIEND_SQL_COLUMN_HCP);
		columnHcp.setPropertyName(USERBOOKINGFRIEND_PROPERTY_HCP);
		columnHcp.setLabel("Handicap");
		// The handicap is declared as VARCHAR, so its values are stored and read back as text, not
		// as numbers.
		columnHcp.setDbType( DatabaseColumnType.Varchar );
		columnHcp.setDbTypeString("VARCHAR");
		columnHcp.setSqliteType( SqliteDatabaseColumnType.Varchar );
		columnHcp.setPk(false);
		columnHcp.setAutoincrement(false);
		columnHcp.setNullable(true);
		columnHcp.setAutoincrement(false);
		addColumn( columnHcp );
		
		
		
		//player club id
		columnPlayerClubId = new DatabaseColumn();
		// This is the only column that sets its own schema version, and it uses the same value as
		// the table.
		columnPlayerClubId.setDatabaseSchemaVersion(8L);
		columnPlayerClubId.setSqlName(USERBOOKINGFRIEND_SQL_COLUMN_PLAYER_CLUB_ID);
		columnPlayerClubId.setPropertyName(USERBOOKINGFRIEND_PROPERTY_PLAYER_CLUB_ID);
		columnPlayerClubId.setLabel("Player Club");
		// This column is typed as a key, but initRelationships declares no relationship for it.
		columnPlayerClubId.setDbType( DatabaseColumnType.PKInteger );
		columnPlayerClubId.setDbTypeString("PKINT");
		columnPlayerClubId.setSqliteType( SqliteDatabaseColumnType.Integer );
		columnPlayerClubId.setPk(false);
		columnPlayerClubId.setAutoincrement(false);
		columnPlayerClubId.setNullable(true);
		columnPlayerClubId.setAutoincrement(false);
		addColumn( columnPlayerClubId );
		
		
		

		
		//propiedades
		
		// status
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(USERBOOKINGFRIEND_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(USERBOOKINGFRIEND_PROPERTY_STATUS);
		columnStatus.setLabel("Estado registro");
		columnStatus.setDbType( DatabaseColumnType.Char );
		// For this column and the audit columns below, the type string is a marker such as STATUS,
		// USER_ALTA or VERSION rather than an SQL type name. The SQLite type is still given
		// separately.
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType( SqliteDatabaseColumnType.Char );
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		addColumn( columnStatus );

				
		//useralta
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(USERBOOKINGFRIEND_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(USERBOOKINGFRIEND_PROPERTY_USERALTA);
		columnUseralta.setLabel("Usuario alta");
		columnUseralta.setDbType( DatabaseColumnType.PKInteger );
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType( SqliteDatabaseColumnType.Integer );
		columnUseralta.setPk(false);
		columnUseralta.setAutoincrement(false);
		columnUseralta.setNullable(true);
		columnUseralta.setAutoincrement(false);
		addColumn( columnUseralta );

				
		
		//usermod
		columnUsermod = new DatabaseColumn();
		columnUsermod.setSqlName(USERBOOKINGFRIEND_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(USERBOOKINGFRIEND_PROPERTY_USERMOD);
		columnUsermod.setLabel("Usuario modificación");
		columnUsermod.setDbType( DatabaseColumnType.PKInteger );
		columnUsermod.setDbTypeString("USER_MOD");
		columnUsermod.setSqliteType( SqliteDatabaseColumnType.Integer );
		columnUsermod.setPk(false);
		columnUsermod.setAutoincrement(false);
		columnUsermod.setNullable(true);
		columnUsermod.setAutoincrement(false);
		addColumn( columnUsermod );

				
		//userbaja
		columnUserbaja = new DatabaseColumn();
		columnUserbaja.setSqlName(USERBOOKINGFRIEND_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(USERBOOKINGFRIEND_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Usuario baja");
		columnUserbaja.setDbType( DatabaseColumnType.PKInteger );
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType( SqliteDatabaseColumnType.Integer );
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);
		columnUserbaja.setNullable(true);
		columnUserbaja.setAutoincrement(false);
		addColumn( columnUserbaja );

				
		//fechaalta
		columnFechaalta = new DatabaseColumn();
		columnFechaalta.setSqlName(USERBOOKINGFRIEND_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(USERBOOKINGFRIEND_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fecha alta");
		// The three date columns are held as Long values and declared as SQLite integers.
		columnFechaalta.setDbType( DatabaseColumnType.Long );
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType( SqliteDatabaseColumnType.Integer );
		columnFechaalta.setPk(false);
		columnFechaalta.setAutoincrement(false);
		columnFechaalta.setNullable(true);
		columnFechaalta.setAutoincrement(false);
		addColumn( columnFechaalta );

		//fechamod
		columnFechamod = new DatabaseColumn();
		columnFechamod.setSqlName(USERBOOKINGFRIEND_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(USERBOOKINGFRIEND_PROPERTY_FECHAMOD);
		columnFechamod.setLabel("Fecha modificación");
		columnFechamod.setDbType( DatabaseColumnType.Long );
		columnFechamod.setDbTypeString("MODIFICATION_DATE");
		columnFechamod.setSqliteType( SqliteDatabaseColumnType.Integer );
		columnFechamod.setPk(false);
		columnFechamod.setAutoincrement(false);
		columnFechamod.setNullable(true);
		columnFechamod.setAutoincrement(false);
		addColumn( columnFechamod );

		//fechabaja
		columnFechabaja = new DatabaseColumn();
		columnFechabaja.setSqlName(USERBOOKINGFRIEND_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(USERBOOKINGFRIEND_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fecha baja");
		columnFechabaja.setDbType( DatabaseColumnType.Long );
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType( SqliteDatabaseColumnType.Integer );
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);
		columnFechabaja.setNullable(true);
		columnFechabaja.setAutoincrement(false);
		addColumn( columnFechabaja );

		//versión
		columnSinVersion = new DatabaseColumn();
		columnSinVersion.setSqlName(USERBOOKINGFRIEND_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(USERBOOKINGFRIEND_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Versión registro");
		// Unlike the date columns, the record version is an Integer value.
		columnSinVersion.setDbType( DatabaseColumnType.Integer );
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType( SqliteDatabaseColumnType.Integer );
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		addColumn( columnSinVersion );
		
		
		// These assignments give the base class's version, created, modified, deleted and status
		// roles to this table's own columns. The finders below build their deleted-row filter from
		// getStatusColumn().
		versionColumn = columnSinVersion;
		createdAtColumn = columnFechaalta;
		modifiedAtColumn = columnFechamod;
		deletedAtColumn = columnFechabaja;
		statusColumn = columnStatus;


		//ordenación por defecto
		sortColumns.add(new SortColumn(columnOid,false));


	}


	/**
	 * This returns null when the cursor fails cursorHasPrimaryKeyAndAlias; otherwise the row is
	 * copied into a new object.
	 */
	@Override
	public UserBookingFriend buildObjectFromNativeQueryCursor(Cursor cursor) {
		if (!cursorHasPrimaryKeyAndAlias(cursor))return null;
		UserBookingFriend obj = createNewObject();
		fillObjectWithNativeQueryCursor(obj,cursor);
		return obj;
	}

	/**
	 * This works like the method above, but the check and the copy read the columns under the
	 * given alias.
	 */
	@Override
	public UserBookingFriend buildObjectFromNativeQueryCursorAndAlias(Cursor cursor,String alias) {
		if (!cursorHasPrimaryKeyAndAlias(cursor,alias))return null;
		UserBookingFriend obj = createNewObject();
		fillObjectWithNativeQueryCursor(obj,cursor,alias);
		return obj;
	}

	/**
	 * Find one with column.
	 *
	 * @param column the column
	 * @param value the value
	 * @return the user booking friend
	 */
	public UserBookingFriend findOneWithColumn(DatabaseColumn column,Object value){
		// Only the column name, the status column and the order part are put into the text; the
		// value stays a bound parameter. For example, columnName gives "SELECT * FROM
		// user_booking_friend WHERE name = ? AND status != 'D' " plus the order part. In SQL, NULL
		// != 'D' is not true, so rows whose status is NULL are excluded as well as deleted ones.
		String query = String.format( "SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(),getStatusColumn().getSqlName(),"D",getOrderByPart() );
		// The value is bound as its toString() text, so a null value throws a NullPointerException
		// before any query runs.
		Cursor cursor = database.executeSelect( query, new String[] {value.toString()} );
		try {
			// The loop body returns on the first row, so it behaves like a single if. That row is
			// the first one under the order part, and it may be null if the builder's check fails.
			while (cursor.moveToNext()) {
				UserBookingFriend userBookingFriend = buildObjectFromNativeQueryCursor(cursor);
				return userBookingFriend;
			}
		}finally{
			// The finally block closes the cursor even when the method returns from inside the
			// loop.
			if (cursor!=null)cursor.close();
		}
		// When no row matches, the method returns null, the same result a failed builder check
		// gives.
		return null;
	}
	
	/**
	 * Find with column.
	 *
	 * @param column the column
	 * @param value the value
	 * @return the array list
	 */
	public ArrayList<UserBookingFriend> findWithColumn(DatabaseColumn column,Object value){
		ArrayList<UserBookingFriend> userBookingFriends = new ArrayList<UserBookingFriend>();
		// The query is the same as in findOneWithColumn, so deleted rows and rows with a NULL
		// status are skipped here too.
		String query = String.format( "SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(),getStatusColumn().getSqlName(),"D",getOrderByPart() );
		Cursor cursor = database.executeSelect( query, new String[] {value.toString()} );
		try{
			while (cursor.moveToNext()) {
				// A row that fails the builder's key check comes back as null and is still added,
				// so the list can hold null entries.
				UserBookingFriend UserBookingFriend = buildObjectFromNativeQueryCursor(cursor);
				userBookingFriends.add(UserBookingFriend);
			}
		}catch(Exception e){
			// Any failure while reading rows propagates wrapped in a RuntimeException that keeps
			// the cause. Failures in building the query or in executeSelect happen before the try
			// and propagate.
			throw new RuntimeException(e);
		}finally{
			if (cursor!=null) cursor.close();
		}
		return userBookingFriends;
	}
	
	/**
	 * Find with native sql.
	 *
	 * @param sql the sql
	 * @return the array list
	 */
	public ArrayList<UserBookingFriend> findWithNativeSql(String sql){
		ArrayList<UserBookingFriend> userBookingFriends = new ArrayList<UserBookingFriend>();
		// The SQL text is run exactly as given, with no bound arguments and no status filter.
		// Deleted rows are returned unless the caller's SQL excludes them, and the builder needs
		// the primary-key column in the result.
		Cursor cursor = database.executeSelect(sql);
		try {
			while (cursor.moveToNext()) {
				UserBookingFriend UserBookingFriend = buildObjectFromNativeQueryCursor(cursor);
				userBookingFriends.add(UserBookingFriend);
			}
		}catch(Exception e){
			// As in findWithColumn, failures while reading rows are rethrown as a RuntimeException
			// wrapping the cause; a failure in executeSelect happens before the try block.
			throw new RuntimeException(e);
		}finally{
			if (cursor!=null) cursor.close();
		}
		return userBookingFriends;
	}



	
	/**
	 * Find with criteria.
	 *
	 * @param criteria the criteria
	 * @return the array list
	 */
	public ArrayList<UserBookingFriend> findWithCriteria(Criteria criteria){
		ArrayList<UserBookingFriend> userBookingFriends = new ArrayList<UserBookingFriend>();
		// The base class runs the criteria and adds the built objects to the new list; the list is
		// empty when nothing matches.
		fillArrayObjectsWithCriteria(criteria,userBookingFriends);
		return userBookingFriends;
	}
	
	/**
	 * Find with criteria lazy.
	 *
	 * @param criteria the criteria
	 * @return the MDF criteria lazy array list
	 */
	public MDFCriteriaLazyArrayList<UserBookingFriend> findWithCriteriaLazy(Criteria criteria){
		// No query runs in this method: the returned list is handed only the criteria and this
		// table to load rows from.
		return new MDFCriteriaLazyArrayList<UserBookingFriend>(criteria,this);
	}
	
	/**
	 * Find all.
	 *
	 * @return the array list
	 */
	public ArrayList<UserBookingFriend> findAll(){
		ArrayList<UserBookingFriend> userBookingFriends = new ArrayList<UserBookingFriend>();
		// A Criteria with no conditions added is passed, so which rows come back depends only on
		// what Criteria and the base class apply by default.
		Criteria criteria = new Criteria(this);
		fillArrayObjectsWithCriteria(criteria,userBookingFriends);
		return userBookingFriends;
	}
	
	/**
	 * Find one with criteria.
	 *
	 * @param criteria the criteria
	 * @return the user booking friend
	 */
	public UserBookingFriend findOneWithCriteria(Criteria criteria){
		ArrayList<UserBookingFriend> listUserBookingFriend = new ArrayList<UserBookingFriend>();
		// Every row that matches is built before the first one is taken. For example, criteria
		// matching 40 rows creates 40 objects and returns just the first.
		fillArrayObjectsWithCriteria(criteria,listUserBookingFriend);
		// An empty result gives null; otherwise the first element in the order the base class
		// filled the list is returned.
		if (listUserBookingFriend.size()>0)return listUserBookingFriend.get(0);
		else return null;
	}
	

}
