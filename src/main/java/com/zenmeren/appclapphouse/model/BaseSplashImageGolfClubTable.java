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

/**
 * Generated model for 'SplashImageGolfClub'
 * It represents table splash_image_golf_club (id=SplashImageGolfClub)
 * DO NOT EDIT
 */
public abstract  class BaseSplashImageGolfClubTable extends BaseTable{
	
	/**
	 * SQL table name for SplashImageGolfClub object
	 */
	public static final String SPLASHIMAGEGOLFCLUB_SQL_TABLE_NAME = "splash_image_golf_club";
	
	/**
	 * JAVA table name for SplashImageGolfClub object
	 */
	public static final String SPLASHIMAGEGOLFCLUB_TABLE_NAME = "SplashImageGolfClub";
	
	/**
	 * Oid property name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_PROPERTY_OID = "oid";
	
	/**
	 * Oid column name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_SQL_COLUMN_OID = "id";
	
	/**
	 * Golf_club_id property name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_PROPERTY_GOLF_CLUB_ID = "golf_club_id";
	
	/**
	 * Golf_club_id column name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_SQL_COLUMN_GOLF_CLUB_ID = "golf_club_id";
	
	/**
	 * Splash_image_id property name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_PROPERTY_SPLASH_IMAGE_ID = "splash_image_id";
	
	/**
	 * Splash_image_id column name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_SQL_COLUMN_SPLASH_IMAGE_ID = "splash_image_id";
	
	/**
	 * Status property name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_PROPERTY_STATUS = "status";
	
	/**
	 * Status column name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_SQL_COLUMN_STATUS = "status";
	
	/**
	 * Useralta property name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_PROPERTY_USERALTA = "useralta";
	
	/**
	 * Useralta column name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_SQL_COLUMN_USERALTA = "useralta";
	
	/**
	 * Usermod property name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_PROPERTY_USERMOD = "usermod";
	
	/**
	 * Usermod column name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_SQL_COLUMN_USERMOD = "usermod";
	
	/**
	 * Userbaja property name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_PROPERTY_USERBAJA = "userbaja";
	
	/**
	 * Userbaja column name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_SQL_COLUMN_USERBAJA = "userbaja";
	
	/**
	 * Fechaalta property name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_PROPERTY_FECHAALTA = "fechaalta";
	
	/**
	 * Fechaalta column name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_SQL_COLUMN_FECHAALTA = "fechaalta";
	
	/**
	 * Fechamod property name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_PROPERTY_FECHAMOD = "fechamod";
	
	/**
	 * Fechamod column name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_SQL_COLUMN_FECHAMOD = "fechamod";
	
	/**
	 * Fechabaja property name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_PROPERTY_FECHABAJA = "fechabaja";
	
	/**
	 * Fechabaja column name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_SQL_COLUMN_FECHABAJA = "fechabaja";
	
	/**
	 * SinVersion property name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_PROPERTY_SIN_VERSION = "sin_version";
	
	/**
	 * SinVersion column name
	 */
	public static final String SPLASHIMAGEGOLFCLUB_SQL_COLUMN_SIN_VERSION = "sin_version";
	

	
	public DatabaseColumn columnOid;

	public DatabaseColumn columnGolfClubId;

	public DatabaseColumn columnSplashImageId;

	public DatabaseColumn columnStatus;

	public DatabaseColumn columnUseralta;

	public DatabaseColumn columnUsermod;

	public DatabaseColumn columnUserbaja;

	public DatabaseColumn columnFechaalta;

	public DatabaseColumn columnFechamod;

	public DatabaseColumn columnFechabaja;

	public DatabaseColumn columnSinVersion;

	/**
	 * RelationName for relationship to splashImage
	 */	
	public static final String SPLASHIMAGEGOLFCLUB_SPLASHIMAGE_RELATIONSHIP_NAME = "splashImage";

	/**
	 * RelationName for relationship to golfClub
	 */	
	public static final String SPLASHIMAGEGOLFCLUB_GOLFCLUB_RELATIONSHIP_NAME = "golfClub";


	protected TableRelationship splashImageRelationship;
	protected TableRelationship golfClubRelationship;



	/**
	 * Constructor
	 */
	public BaseSplashImageGolfClubTable(){
		name = SPLASHIMAGEGOLFCLUB_TABLE_NAME;
		sqlTableName = SPLASHIMAGEGOLFCLUB_SQL_TABLE_NAME;
		label = "Splash de Club de golf";		
		
		syncMode =  TableSyncMode.TableSyncModeNone;
	}
	
	/**
	 * Creates a new SplashImageGolfClub object
	 * @return Model
	 */
	public SplashImageGolfClub createNewObject(){
		return new SplashImageGolfClub();
	}
	
	/**
	 * Initialize all relationships
	 */
	public void initRelationships(){
		
		splashImageRelationship = new TableRelationship();
		splashImageRelationship.setForeignKeyTable(SplashImageGolfClubTable.getCurrent());				
		splashImageRelationship.setPrimaryKeyTable(SplashImageTable.getCurrent());
		splashImageRelationship.setName(SPLASHIMAGEGOLFCLUB_SPLASHIMAGE_RELATIONSHIP_NAME);
		splashImageRelationship.setInverseName(SPLASHIMAGEGOLFCLUB_SPLASHIMAGE_RELATIONSHIP_NAME);
		splashImageRelationship.setType(TableRelationshipType.ManyToOne);		
		splashImageRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		splashImageRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase)database).splashImageTable.columnOid);
		splashImageRelationship.addForeignKeyColumn(columnSplashImageId);				
		addRelationship(splashImageRelationship);

		
		golfClubRelationship = new TableRelationship();
		golfClubRelationship.setForeignKeyTable(SplashImageGolfClubTable.getCurrent());				
		golfClubRelationship.setPrimaryKeyTable(GolfClubTable.getCurrent());
		golfClubRelationship.setName(SPLASHIMAGEGOLFCLUB_GOLFCLUB_RELATIONSHIP_NAME);
		golfClubRelationship.setInverseName(SPLASHIMAGEGOLFCLUB_GOLFCLUB_RELATIONSHIP_NAME);
		golfClubRelationship.setType(TableRelationshipType.ManyToOne);		
		golfClubRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		golfClubRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase)database).golfClubTable.columnOid);
		golfClubRelationship.addForeignKeyColumn(columnGolfClubId);				
		addRelationship(golfClubRelationship);

		
	}
		
	/**
	 * Get splashImage relationship
	 * 
	 * @return TableRelationship
	 */		
	public TableRelationship getSplashImageRelationship(){
		return splashImageRelationship;
	}
	
	/**
	 * Get golfClub relationship
	 * 
	 * @return TableRelationship
	 */		
	public TableRelationship getGolfClubRelationship(){
		return golfClubRelationship;
	}
	
		
	/**
	 * Initialize columns Table columns
	 */
	public void initColumns(){
		
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(SPLASHIMAGEGOLFCLUB_SQL_COLUMN_OID);
		columnOid.setPropertyName(SPLASHIMAGEGOLFCLUB_PROPERTY_OID);
		columnOid.setLabel("Oid");		
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);

		columnOid.setPk(true);columnOid.setNullable(false);
columnOid.setAutoincrement(true);		
		addColumn(columnOid);
				
		columnGolfClubId = new DatabaseColumn();
		columnGolfClubId.setSqlName(SPLASHIMAGEGOLFCLUB_SQL_COLUMN_GOLF_CLUB_ID);
		columnGolfClubId.setPropertyName(SPLASHIMAGEGOLFCLUB_PROPERTY_GOLF_CLUB_ID);
		columnGolfClubId.setLabel("Club de golf");		
		columnGolfClubId.setDbType(DatabaseColumnType.PKInteger);
		columnGolfClubId.setDbTypeString("PKINT");
		columnGolfClubId.setSqliteType(SqliteDatabaseColumnType.Integer);

		columnGolfClubId.setPk(false);columnGolfClubId.setAutoincrement(false);columnGolfClubId.setNullable(true);
columnGolfClubId.setAutoincrement(false);		
		addColumn(columnGolfClubId);
				
		columnSplashImageId = new DatabaseColumn();
		columnSplashImageId.setSqlName(SPLASHIMAGEGOLFCLUB_SQL_COLUMN_SPLASH_IMAGE_ID);
		columnSplashImageId.setPropertyName(SPLASHIMAGEGOLFCLUB_PROPERTY_SPLASH_IMAGE_ID);
		columnSplashImageId.setLabel("Splash");		
		columnSplashImageId.setDbType(DatabaseColumnType.PKInteger);
		columnSplashImageId.setDbTypeString("PKINT");
		columnSplashImageId.setSqliteType(SqliteDatabaseColumnType.Integer);

		columnSplashImageId.setPk(false);columnSplashImageId.setAutoincrement(false);columnSplashImageId.setNullable(true);
columnSplashImageId.setAutoincrement(false);		
		addColumn(columnSplashImageId);
				
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(SPLASHIMAGEGOLFCLUB_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(SPLASHIMAGEGOLFCLUB_PROPERTY_STATUS);
		columnStatus.setLabel("Estado registro");		
		columnStatus.setDbType(DatabaseColumnType.Char);
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);

		columnStatus.setPk(false);columnStatus.setAutoincrement(false);columnStatus.setNullable(true);
columnStatus.setAutoincrement(false);		
		addColumn(columnStatus);
				
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(SPLASHIMAGEGOLFCLUB_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(SPLASHIMAGEGOLFCLUB_PROPERTY_USERALTA);
		columnUseralta.setLabel("Usuario alta");		
		columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);

		columnUseralta.setPk(false);columnUseralta.setAutoincrement(false);columnUseralta.setNullable(true);
columnUseralta.setAutoincrement(false);		
		addColumn(columnUseralta);
				
		columnUsermod = new DatabaseColumn();
		columnUsermod.setSqlName(SPLASHIMAGEGOLFCLUB_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(SPLASHIMAGEGOLFCLUB_PROPERTY_USERMOD);
		columnUsermod.setLabel("Usuario modificación");		
		columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		columnUsermod.setDbTypeString("USER_MOD");
		columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);

		columnUsermod.setPk(false);columnUsermod.setAutoincrement(false);columnUsermod.setNullable(true);
columnUsermod.setAutoincrement(false);		
		addColumn(columnUsermod);
				
		columnUserbaja = new DatabaseColumn();
		columnUserbaja.setSqlName(SPLASHIMAGEGOLFCLUB_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(SPLASHIMAGEGOLFCLUB_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Usuario baja");		
		columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);

		columnUserbaja.setPk(false);columnUserbaja.setAutoincrement(false);columnUserbaja.setNullable(true);
columnUserbaja.setAutoincrement(false);		
		addColumn(columnUserbaja);
				
		columnFechaalta = new DatabaseColumn();
		columnFechaalta.setSqlName(SPLASHIMAGEGOLFCLUB_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(SPLASHIMAGEGOLFCLUB_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fecha alta");		
		columnFechaalta.setDbType(DatabaseColumnType.Long);
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);

		columnFechaalta.setPk(false);columnFechaalta.setAutoincrement(false);columnFechaalta.setNullable(true);
columnFechaalta.setAutoincrement(false);		
		addColumn(columnFechaalta);
				
		columnFechamod = new DatabaseColumn();
		columnFechamod.setSqlName(SPLASHIMAGEGOLFCLUB_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(SPLASHIMAGEGOLFCLUB_PROPERTY_FECHAMOD);
		columnFechamod.setLabel("Fecha modificación");		
		columnFechamod.setDbType(DatabaseColumnType.Long);
		columnFechamod.setDbTypeString("MODIFICATION_DATE");
		columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);

		columnFechamod.setPk(false);columnFechamod.setAutoincrement(false);columnFechamod.setNullable(true);
columnFechamod.setAutoincrement(false);		
		addColumn(columnFechamod);
				
		columnFechabaja = new DatabaseColumn();
		columnFechabaja.setSqlName(SPLASHIMAGEGOLFCLUB_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(SPLASHIMAGEGOLFCLUB_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fecha baja");		
		columnFechabaja.setDbType(DatabaseColumnType.Long);
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);

		columnFechabaja.setPk(false);columnFechabaja.setAutoincrement(false);columnFechabaja.setNullable(true);
columnFechabaja.setAutoincrement(false);		
		addColumn(columnFechabaja);
				
		columnSinVersion = new DatabaseColumn();
		columnSinVersion.setSqlName(SPLASHIMAGEGOLFCLUB_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(SPLASHIMAGEGOLFCLUB_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Versión registro");		
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);

		columnSinVersion.setPk(false);columnSinVersion.setAutoincrement(false);columnSinVersion.setNullable(true);
columnSinVersion.setAutoincrement(false);		
		addColumn(columnSinVersion);
				
		versionColumn = columnSinVersion;
		createdAtColumn = columnFechaalta;
		modifiedAtColumn = columnFechamod;
		deletedAtColumn = columnFechabaja;
		statusColumn = columnStatus;
	}
		



	/**
	 * Builds a new object and fill its properties from a native query cursor
	 * @param cursor Cursor
	 * @return Model
	 */
	public SplashImageGolfClub buildObjectFromNativeQueryCursor(Cursor cursor) {
		if (!cursorHasPrimaryKeyAndAlias(cursor)){ return null;}
		SplashImageGolfClub obj = createNewObject(); 
		fillObjectWithNativeQueryCursor(obj, cursor);
		return obj;
	}

	/**
	 * Builds a new object and fill it with the values at actual row in 'cursor' using 'alias'
	 * @param cursor Cursor
	 * @param alias
	 * @return Model
	 */
	public SplashImageGolfClub buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
		if (!cursorHasPrimaryKeyAndAlias(cursor, alias)){ return null;}
		SplashImageGolfClub obj = createNewObject(); 
		fillObjectWithNativeQueryCursor(obj, cursor, alias);
		return obj;
	}
	
	

	
	/**
	 * Finds the first Model object using 'column' column and 'paramValue' as value
	 * @param column Column where to find value
	 * @param paramValue Value for the column
	 * @return Model object that matches column:value
	 */
	public SplashImageGolfClub findOneWithColumn(DatabaseColumn column, Object paramValue){
		SplashImageGolfClub splashImageGolfClub = null;
		Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(),getStatusColumn().getSqlName(),"D", getOrderByPart()), new String[] {
				paramValue.toString() });
		try {
			while (cursor.moveToNext()) {
				splashImageGolfClub = buildObjectFromNativeQueryCursor(cursor);
				break;
			}
		} finally {
			if (cursor != null) cursor.close();
		}			
		return splashImageGolfClub;
	}
	
	/**
	 * Finds all Model objects that matches columnName:value
	 * @param column Column where to find value
	 * @param value Value that columns must have
	 * @return ArraList Objects (Model) that have columnName=value
	 */
	public ArrayList<SplashImageGolfClub> findWithColumn(DatabaseColumn column, Object value){
		ArrayList<SplashImageGolfClub> objects = new ArrayList<SplashImageGolfClub>();
		String[] selectionArgs = new String[] {value.toString()};
		String statusColumnName = getStatusColumn().getSqlName();
		Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName,column.getSqlName(),statusColumnName,"D",getOrderByPart()), selectionArgs);
			
		try{
			while(cursor.moveToNext()){
				SplashImageGolfClub obj = buildObjectFromNativeQueryCursor(cursor);			
				objects.add(obj);
				}
		} catch(Exception e){
			throw new RuntimeException(e);
		} finally {
			if (cursor != null) cursor.close();
		}
		return objects;
	}
	
	/**
	 * Find (Model) objects with native SQL (without place holders)
	 * @param sql
	 * @return ArrayList<SplashImageGolfClub>
	 */
	public ArrayList<SplashImageGolfClub> findWithNativeSql(String sql){
		ArrayList<SplashImageGolfClub> objects = new ArrayList<SplashImageGolfClub>();
		Cursor cursor = database.executeSelect(sql);			
		try{
			while(cursor.moveToNext()){
				SplashImageGolfClub obj = buildObjectFromNativeQueryCursor(cursor);			
				objects.add(obj);
				}
		} catch(Exception e){
			throw new RuntimeException(e);
		} finally {
			if (cursor != null) cursor.close();
		}
		return objects;				
	}
	
	

	/**
	 * Finds all Model objects that satisfies criteria
	 * @param criteria (set of criteria needed)
	 * @return ArrayList Model objects
	 */
	public ArrayList<SplashImageGolfClub> findWithCriteria(Criteria criteria){		
		ArrayList<SplashImageGolfClub> objects = new ArrayList<SplashImageGolfClub>();		
		fillArrayObjectsWithCriteria(criteria,objects);
		return objects;
	}
	
	/**
	 * Finds all Model objects that satisfies criteria (LAZY version)
	 * @param criteria (set of criteria needed)
	 * @return ArrayList Model objects
	 */
	public MDFCriteriaLazyArrayList<SplashImageGolfClub> findWithCriteriaLazy(Criteria criteria){
		return new MDFCriteriaLazyArrayList<SplashImageGolfClub>(criteria,this);
	}
	
	/**
	 * Finds all Model objects
	 * @return ArrayList Model objects
	 */
	public ArrayList<SplashImageGolfClub> findAll(){		
		ArrayList<SplashImageGolfClub> objects = new ArrayList<SplashImageGolfClub>();		
		fillArrayObjectsWithCriteria(new Criteria(this),objects);
		return objects;
	}

	/**
	 * Finds first (Model) object that satisfies criteria
	 * 
	 * @param criteria
	 * @return Model or null
	 */
	public SplashImageGolfClub findOneWithCriteria(Criteria criteria){		
		ArrayList<SplashImageGolfClub> objects = new ArrayList<SplashImageGolfClub>();		
		fillArrayObjectsWithCriteria(criteria,objects);
		SplashImageGolfClub result = null;
		if (objects.size()>0){
			result = objects.get(0);	
		}		
		return result;
	}
		
	
}
