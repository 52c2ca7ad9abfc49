/*
 * Maps the UserPointEntry object to the SQLite table user_point_entry and provides its finders.
 * Paired constants give each property name and its SQL column name. The constructor sets the table
 * metadata, and initColumns builds one DatabaseColumn per column, registers it and hands the audit
 * columns to the inherited fields. The column finders depend on the status column that initColumns
 * assigns, so initColumns must run before them. Every finder runs SQL through the inherited
 * database, turns each cursor row into a UserPointEntry via buildObjectFromNativeQueryCursor, and
 * closes the cursor in a finally block.
 */
package com.zenmeren.appclapphouse.model;

import android.database.Cursor;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.DatabaseColumnType;
import com.zenmeren.mdf.SqliteDatabaseColumnType;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

/**
 * Abstract base for the UserPointEntry table; createNewObject and the finders are typed to
 * UserPointEntry, so subclasses inherit typed queries without casts.
 */
abstract public class BaseUserPointEntryTable extends BaseTable{


	    /**
	     * The logical table name goes into name, while the SQL name is what the generated queries
	     * use in their FROM clause.
	     */
	    public static final String USERPOINTENTRY_TABLE_NAME = "UserPointEntry";
		public static final String USERPOINTENTRY_SQL_TABLE_NAME = "user_point_entry";

				    
	    /**
	     * The oid property is stored in the SQL column "id"; it is the only pair here whose
	     * property and column names differ, so SQL strings must use the column constant.
	     */
	    public static final String USERPOINTENTRY_PROPERTY_OID = "oid";
		public static final String USERPOINTENTRY_SQL_COLUMN_OID = "id";
				    	    
	    public static final String USERPOINTENTRY_PROPERTY_POINTS = "points";
		public static final String USERPOINTENTRY_SQL_COLUMN_POINTS = "points";
				    	    
	    public static final String USERPOINTENTRY_PROPERTY_DATE = "date";
		public static final String USERPOINTENTRY_SQL_COLUMN_DATE = "date";
				    	    
	    public static final String USERPOINTENTRY_PROPERTY_EVENT = "event";
		public static final String USERPOINTENTRY_SQL_COLUMN_EVENT = "event";
		    			
	    public static final String USERPOINTENTRY_PROPERTY_DETAILS = "details";
		public static final String USERPOINTENTRY_SQL_COLUMN_DETAILS = "details";
				    	    
	    public static final String USERPOINTENTRY_PROPERTY_DESCRIPTION = "description";
		public static final String USERPOINTENTRY_SQL_COLUMN_DESCRIPTION = "description";
				    
		public static final String USERPOINTENTRY_PROPERTY_STATUS = "status";
		public static final String USERPOINTENTRY_SQL_COLUMN_STATUS = "status";
		    
		public static final String USERPOINTENTRY_PROPERTY_USERALTA = "useralta";
		public static final String USERPOINTENTRY_SQL_COLUMN_USERALTA = "useralta";
		    
		public static final String USERPOINTENTRY_PROPERTY_USERMOD = "usermod";
		public static final String USERPOINTENTRY_SQL_COLUMN_USERMOD = "usermod";
		    
		public static final String USERPOINTENTRY_PROPERTY_USERBAJA = "userbaja";
		public static final String USERPOINTENTRY_SQL_COLUMN_USERBAJA = "userbaja";
		public static final String USERPOINTENTRY_PROPERTY_FECHAALTA = "fechaalta";
		public static final String USERPOINTENTRY_SQL_COLUMN_FECHAALTA = "fechaalta";
			    
		public static final String USERPOINTENTRY_PROPERTY_FECHAMOD = "fechamod";
		public static final String USERPOINTENTRY_SQL_COLUMN_FECHAMOD = "fechamod";
			    
		public static final String USERPOINTENTRY_PROPERTY_FECHABAJA = "fechabaja";
		public static final String USERPOINTENTRY_SQL_COLUMN_FECHABAJA = "fechabaja";
		public static final String USERPOINTENTRY_PROPERTY_SIN_VERSION = "sin_version";
		public static final String USERPOINTENTRY_SQL_COLUMN_SIN_VERSION = "sin_version";
				    		


	    /**
	     * These fields stay null until initColumns assigns them; code reading them before that
	     * call gets null.
	     */
	    public DatabaseColumn columnOid;
	    public DatabaseColumn columnPoints;
	    public DatabaseColumn columnDate;
	    public DatabaseColumn columnEvent;
	    public DatabaseColumn columnDetails;
	    public DatabaseColumn columnDescription;
	    public DatabaseColumn columnStatus;
	    public DatabaseColumn columnUseralta;
	    public DatabaseColumn columnUsermod;
	    public DatabaseColumn columnUserbaja;
	    public DatabaseColumn columnFechaalta;
	    public DatabaseColumn columnFechamod;
	    public DatabaseColumn columnFechabaja;
	    public DatabaseColumn columnSinVersion;
	  	
			    
	  	
	    	    
	    /**
	     * Sets schema version 11 and the metadata. The sync mode is TableSyncModeNone for this
	     * table.
	     */
	    public BaseUserPointEntryTable() {

				        
	        // Database version
	        setDatabaseSchemaVersion(11L);
	        
	        // Some metadata...        
	        name = USERPOINTENTRY_TABLE_NAME;
	        sqlTableName = USERPOINTENTRY_SQL_TABLE_NAME;
	        label = "Entrada puntos de usuario";
	        syncMode = TableSyncMode.TableSyncModeNone;
	        
	    }
	    
	    
	    /**
	     * Each build method calls this to get the empty object that the cursor data is copied
	     * into.
	     */
	    @Override
	    public UserPointEntry createNewObject() {

	        // Creates a new persistent object related with table
	        return new UserPointEntry();

	    }
	    
	    
	    /**
	     * Each column gets its SQL name, property name, label, generic type, type string and
	     * SQLite storage type, and is then registered with addColumn. The columns are added in the
	     * order they appear here.
	     */
	    @Override
	    public void initColumns() {

	        // Create fields, type, linking properties, etc., for each column in table.
				        
	        columnOid = new DatabaseColumn();
	        columnOid.setSqlName(USERPOINTENTRY_SQL_COLUMN_OID);
	        columnOid.setPropertyName(USERPOINTENTRY_PROPERTY_OID);
	        columnOid.setLabel("Oid");
	        // This is the only column with setPk(true); it is also the only one that is
	        // non-nullable and autoincrement, so inserts can leave it for SQLite to assign.
	        columnOid.setDbType(DatabaseColumnType.PKInteger);
	        columnOid.setDbTypeString("PKINT");
	        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
	        columnOid.setPk(true);
	        columnOid.setNullable(false);
			columnOid.setAutoincrement(true);
	        addColumn(columnOid);
				        
	        columnPoints = new DatabaseColumn();
	        columnPoints.setSqlName(USERPOINTENTRY_SQL_COLUMN_POINTS);
	        columnPoints.setPropertyName(USERPOINTENTRY_PROPERTY_POINTS);
	        columnPoints.setLabel("Puntos");
	        columnPoints.setDbType(DatabaseColumnType.Integer);
	        columnPoints.setDbTypeString("INTEGER");
	        columnPoints.setSqliteType(SqliteDatabaseColumnType.Integer);
	        columnPoints.setPk(false);
	        columnPoints.setAutoincrement(false);
	        columnPoints.setNullable(true);
			columnPoints.setAutoincrement(false);
	        addColumn(columnPoints);
				        
	        columnDate = new DatabaseColumn();
	        columnDate.setSqlName(USERPOINTENTRY_SQL_COLUMN_DATE);
	        columnDate.setPropertyName(USERPOINTENTRY_PROPERTY_DATE);
	        columnDate.setLabel("Fecha");
	        // The DateTime column is stored with the SQLite Integer type, so the date is kept as a
	        // number rather than as text.
	        columnDate.setDbType(DatabaseColumnType.DateTime);
	        columnDate.setDbTypeString("DATETIME");
	        columnDate.setSqliteType(SqliteDatabaseColumnType.Integer);
	        columnDate.setPk(false);
	        columnDate.setAutoincrement(false);
	        columnDate.setNullable(true);
			columnDate.setAutoincrement(false);
	        addColumn(columnDate);
				        
	        columnEvent = new DatabaseColumn();
	        columnEvent.setSqlName(USERPOINTENTRY_SQL_COLUMN_EVENT);
	        columnEvent.setPropertyName(USERPOINTENTRY_PROPERTY_EVENT);
	        columnEvent.setLabel("Evento");
	        // Event is declared Long and also stored as a SQLite Integer.
	        columnEvent.setDbType(DatabaseColumnType.Long);
	        columnEvent.setDbTypeString("LONG");
	        columnEvent.setSqliteType(SqliteDatabaseColumnType.Integer);
	        columnEvent.setPk(false);
	        columnEvent.setAutoincrement(false);
	        columnEvent.setNullable(true);
			columnEvent.setAutoincrement(false);
	        addColumn(columnEvent);
				        
	        columnDetails = new DatabaseColumn();
	        columnDetails.setSqlName(USERPOINTENTRY_SQL_COLUMN_DETAILS);
	        columnDetails.setPropertyName(USERPOINTENTRY_PROPERTY_DETAILS);
	        columnDetails.setLabel("Detalles");
	        columnDetails.setDbType(DatabaseColumnType.Varchar);
	        columnDetails.setDbTypeString("VARCHAR");
	        columnDetails.setSqliteType(SqliteDatabaseColumnType.Varchar);
	        columnDetails.setPk(false);
	        columnDetails.setAutoincrement(false);
	        columnDetails.setNullable(true);
			columnDetails.setAutoincrement(false);
	        addColumn(columnDetails);
				        
	        columnDescription = new DatabaseColumn();
	        columnDescription.setSqlName(USERPOINTENTRY_SQL_COLUMN_DESCRIPTION);
	        columnDescription.setPropertyName(USERPOINTENTRY_PROPERTY_DESCRIPTION);
	        columnDescription.setLabel("Descripción");
	        columnDescription.setDbType(DatabaseColumnType.Varchar);
	        columnDescription.setDbTypeString("VARCHAR");
	        columnDescription.setSqliteType(SqliteDatabaseColumnType.Varchar);
	        columnDescription.setPk(false);
	        columnDescription.setAutoincrement(false);
	        columnDescription.setNullable(true);
			columnDescription.setAutoincrement(false);
	        addColumn(columnDescription);
				
		// The findOneWithColumn and findWithColumn queries test this column against 'D' to skip
		// deleted rows. It is nullable like every column other than oid.
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(USERPOINTENTRY_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(USERPOINTENTRY_PROPERTY_STATUS);
		columnStatus.setLabel("Estado registro");
		columnStatus.setDbType(DatabaseColumnType.Char);
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
			columnStatus.setAutoincrement(false);
		addColumn(columnStatus);
		    
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(USERPOINTENTRY_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(USERPOINTENTRY_PROPERTY_USERALTA);
		columnUseralta.setLabel("Usuario alta");
		// The three user audit columns are typed PKInteger but call setPk(false), so oid remains
		// the table's only primary key.
		columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUseralta.setPk(false);
		columnUseralta.setAutoincrement(false);
		columnUseralta.setNullable(true);
			columnUseralta.setAutoincrement(false);
		addColumn(columnUseralta);
		    
		columnUsermod = new DatabaseColumn();
		columnUsermod.setSqlName(USERPOINTENTRY_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(USERPOINTENTRY_PROPERTY_USERMOD);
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
		columnUserbaja.setSqlName(USERPOINTENTRY_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(USERPOINTENTRY_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Usuario baja");
		columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);
		columnUserbaja.setNullable(true);
			columnUserbaja.setAutoincrement(false);
		addColumn(columnUserbaja);
	    		    
		// The creation, modification and deletion dates are declared Long and stored as SQLite
		// Integer.
		columnFechaalta = new DatabaseColumn();
		columnFechaalta.setSqlName(USERPOINTENTRY_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(USERPOINTENTRY_PROPERTY_FECHAALTA);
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
		columnFechamod.setSqlName(USERPOINTENTRY_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(USERPOINTENTRY_PROPERTY_FECHAMOD);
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
		columnFechabaja.setSqlName(USERPOINTENTRY_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(USERPOINTENTRY_PROPERTY_FECHABAJA);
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
		columnSinVersion.setSqlName(USERPOINTENTRY_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(USERPOINTENTRY_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Versión registro");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
			columnSinVersion.setAutoincrement(false);
		addColumn(columnSinVersion);

		    				        
	        // These assignments link the version, audit-date and status columns to the inherited
	        // fields. They must come after the columns are built; moved earlier, they would store
	        // null references.
	        versionColumn = columnSinVersion;
	        createdAtColumn = columnFechaalta;			    	
	        modifiedAtColumn = columnFechamod;				    	
	        deletedAtColumn = columnFechabaja;				    	
	        statusColumn = columnStatus;
							
	    }
	 
	   
	    /**
	     * The table declares no relationships, so this does nothing.
	     */
	    @Override
	    public void initRelationships() {
	        
	        // Init relationships
	        
	    }


	    
	    /**
	     * Returns null when cursorHasPrimaryKeyAndAlias rejects the cursor; otherwise it fills a
	     * fresh UserPointEntry from the current row.
	     */
	    @Override
	    public UserPointEntry buildObjectFromNativeQueryCursor(Cursor cursor){
	        
	        // It fills the object with the data extracted from the query cursor
	    	if (!cursorHasPrimaryKeyAndAlias(cursor)) return null;
	        UserPointEntry userPointEntry = this.createNewObject();
	    	this.fillObjectWithNativeQueryCursor(userPointEntry, cursor);
	        return userPointEntry;
	        
	    }


	    /**
	     * Same as the method above, except the alias is passed to both the check and the fill
	     * step.
	     */
	    @Override
	    public UserPointEntry buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias){
	        
	        // It fills the object with the data extracted from the query cursor
	    	if (!cursorHasPrimaryKeyAndAlias(cursor, alias)) return null;
	        UserPointEntry userPointEntry = this.createNewObject();
	    	this.fillObjectWithNativeQueryCursor(userPointEntry, cursor, alias);
	        return userPointEntry;
	        
	    }

	        
	    /**
	     * Returns the first matching non-deleted row, or null when none match. Example:
	     * columnEvent with value 42 gives "SELECT * FROM user_point_entry WHERE event = ? AND
	     * status != 'D' " plus the order-by part, with "42" bound to the placeholder. Under SQL
	     * comparison rules, a row whose status is NULL also fails the != test and is not returned.
	     */
	    public UserPointEntry findOneWithColumn(DatabaseColumn compareColumn, Object value){
		        
			UserPointEntry userPointEntry = null;
			
			// Rows with status "D" are deleted and skipped
			String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, compareColumn.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
				

		    // The value is bound as its toString() text, so a null value throws a
		    // NullPointerException before any query runs.
		    Cursor cursor = this.database.executeSelect(sql,new String[] { value.toString() } );

			// There is no catch here, so query errors reach the caller. The cursor is still
			// closed.
			try{
	    			
	    		// Only the first row is read, so the order-by part decides which match is returned
	    		// when several exist.
	    		if (cursor.moveToNext()){
		    			
		    		// This can be null when the cursor check in buildObjectFromNativeQueryCursor
		    		// fails, which gives the same result as no match.
		    		userPointEntry = this.buildObjectFromNativeQueryCursor(cursor);
		    	}

			} finally {
	    		
	    		if (cursor != null) cursor.close();
	    	}	    	

	    	return userPointEntry;
		        
		}
		    
		    
	    /**
	     * Runs the same filtered query as findOneWithColumn but collects every row. An empty list
	     * means no row matched.
	     */
	    public ArrayList<UserPointEntry> findWithColumn(DatabaseColumn compareColumn, Object value){
		        
			ArrayList<UserPointEntry> arrayObjects = new ArrayList<UserPointEntry>();

			String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, compareColumn.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());



		    Cursor cursor = this.database.executeSelect(sql,new String[] { value.toString() } );

			try{
	    			
	    		while (cursor.moveToNext()){
		    			
		    		// A row that buildObjectFromNativeQueryCursor rejects is added as a null
		    		// element, so callers iterating the list may see nulls.
		    		arrayObjects.add(this.buildObjectFromNativeQueryCursor(cursor));
		    	}

			} catch (Exception e) {
	    		
				// A failure is rethrown; an empty list means no rows matched.
				throw new RuntimeException(e);
				
	    	} finally {
	    		
	    		if (cursor != null) cursor.close();
	    	}
			
	    	
		        return arrayObjects;
		}
		
		
		/**
		 * Runs the given SQL as is, with no bound arguments and no status filter added. Deleted
		 * rows are returned unless the SQL itself excludes them.
		 */
		public ArrayList<UserPointEntry> findWithNativeSql(String sql){
			
			ArrayList<UserPointEntry> result = new ArrayList<UserPointEntry>();
				
		    Cursor cursor = this.database.executeSelect(sql);
		    
			try{
	    			
	    		while (cursor.moveToNext()){
		    			
		    		// Each row goes through the primary-key check, so the SQL has to select the
		    		// key column for this to yield objects rather than null elements.
		    		result.add( this.buildObjectFromNativeQueryCursor(cursor) );
		    	}	
	    		
			} catch (Exception e) {
	    		
				// As in findWithColumn, a failure is rethrown and an empty list means no rows.
				throw new RuntimeException(e);
				
	    	} finally {
	    		
	    		if (cursor != null) cursor.close();
	    	}	    	
			
		    return result;
		    
		}

/**
 * Loads all rows matching the criteria at once into a new list through the inherited
 * fillArrayObjectsWithCriteria.
 */
public ArrayList<UserPointEntry> findWithCriteria(Criteria aCriteria){			
			
			ArrayList<UserPointEntry> arrayObjects = new ArrayList<UserPointEntry>();
			
			this.fillArrayObjectsWithCriteria(aCriteria, arrayObjects);

			return arrayObjects;
		}	    


/**
 * Wraps the criteria and this table in a lazy list instead of filling an ArrayList here, unlike
 * findWithCriteria.
 */
public MDFCriteriaLazyArrayList<UserPointEntry> findWithCriteriaLazy(Criteria aCriteria){
        
			return new MDFCriteriaLazyArrayList<UserPointEntry>(aCriteria, this);
		}	    

/**
 * Builds a Criteria on this table with no conditions added and fills the list through the same
 * path as findWithCriteria.
 */
public ArrayList<UserPointEntry> findAll(){
			
			ArrayList<UserPointEntry> arrayObjects = new ArrayList<UserPointEntry>();				    	
			Criteria theCriteria = new Criteria(this);
			
			this.fillArrayObjectsWithCriteria(theCriteria, arrayObjects);
			
			return arrayObjects;
		}


/**
 * Loads every matching row and keeps only the first, returning null when the list is empty. For
 * criteria matching three rows, all three are built and two are discarded.
 */
public UserPointEntry findOneWithCriteria(Criteria aCriteria){

		UserPointEntry result = null;
			
		ArrayList<UserPointEntry> arrayObjects = new ArrayList<UserPointEntry>();				    	
					
		this.fillArrayObjectsWithCriteria(aCriteria, arrayObjects);
			
		if (arrayObjects.size() > 0){                
		        result = arrayObjects.get(0);
		}
		
		return result;

		}
}
