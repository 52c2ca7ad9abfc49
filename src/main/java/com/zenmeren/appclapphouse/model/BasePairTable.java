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
 * Table descriptor for Pair. It maps each property to its SQLite column and supplies the typed
 * finders. The column finders skip rows whose status column holds "D".
 */
public abstract class BasePairTable extends BaseTable
{

    /** Nombre de la tabla Pair */
    public static final String PAIR_TABLE_NAME = "Pair";
	/** Nombre de propiedad del campo oid de la tabla Pair. */
	public static final String PAIR_PROPERTY_OID = "oid";
	/** Nombre de propiedad del campo name de la tabla Pair. */
	public static final String PAIR_PROPERTY_NAME = "name";
	/** Nombre de propiedad del campo status de la tabla Pair. */
	public static final String PAIR_PROPERTY_STATUS = "status";
	/** Nombre de propiedad del campo useralta de la tabla Pair. */
	public static final String PAIR_PROPERTY_USERALTA = "useralta";
	/** Nombre de propiedad del campo usermod de la tabla Pair. */
	public static final String PAIR_PROPERTY_USERMOD = "usermod";
	/** Nombre de propiedad del campo userbaja de la tabla Pair. */
	public static final String PAIR_PROPERTY_USERBAJA = "userbaja";
	/** Nombre de propiedad del campo fechaalta de la tabla Pair. */
	public static final String PAIR_PROPERTY_FECHAALTA = "fechaalta";
	/** Nombre de propiedad del campo fechamod de la tabla Pair. */
	public static final String PAIR_PROPERTY_FECHAMOD = "fechamod";
	/** Nombre de propiedad del campo fechabaja de la tabla Pair. */
	public static final String PAIR_PROPERTY_FECHABAJA = "fechabaja";
	/** Nombre de propiedad del campo sinVersion de la tabla Pair. */
	public static final String PAIR_PROPERTY_SIN_VERSION = "sin_version";

    /** Nombre de la tabla SQLite de la tabla Pair */
    public static final String PAIR_SQL_TABLE_NAME = "pair";
	/** Nombre de la columna SQLite del campo oid de la tabla Pair */
	public static final String PAIR_SQL_COLUMN_OID = "id";
	/** Nombre de la columna SQLite del campo name de la tabla Pair */
	public static final String PAIR_SQL_COLUMN_NAME = "name";
	/** Nombre de la columna SQLite del campo status de la tabla Pair */
	public static final String PAIR_SQL_COLUMN_STATUS = "status";
	/** Nombre de la columna SQLite del campo useralta de la tabla Pair */
	public static final String PAIR_SQL_COLUMN_USERALTA = "useralta";
	/** Nombre de la columna SQLite del campo usermod de la tabla Pair */
	public static final String PAIR_SQL_COLUMN_USERMOD = "usermod";
	/** Nombre de la columna SQLite del campo userbaja de la tabla Pair */
	public static final String PAIR_SQL_COLUMN_USERBAJA = "userbaja";
	/** Nombre de la columna SQLite del campo fechaalta de la tabla Pair */
	public static final String PAIR_SQL_COLUMN_FECHAALTA = "fechaalta";
	/** Nombre de la columna SQLite del campo fechamod de la tabla Pair */
	public static final String PAIR_SQL_COLUMN_FECHAMOD = "fechamod";
	/** Nombre de la columna SQLite del campo fechabaja de la tabla Pair */
	public static final String PAIR_SQL_COLUMN_FECHABAJA = "fechabaja";
	/** Nombre de la columna SQLite del campo sinVersion de la tabla Pair */
	public static final String PAIR_SQL_COLUMN_SIN_VERSION = "sin_version";

    /**
     * These stay null until initColumns runs. The Pair accessors read them through their table
     * reference.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnName;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;
	
	/**
	 * Only names, label and sync mode are set here. The columns are built in initColumns.
	 */
	public BasePairTable(){
		super();

		this.name = PairTable.PAIR_TABLE_NAME;
		this.sqlTableName = PairTable.PAIR_SQL_TABLE_NAME;
		this.label = "Par valores";
        this.syncMode = TableSyncMode.TableSyncModeNone;
	}

	@Override
	public Pair createNewObject(){
		return new Pair();
	}
	
	@Override
	public void initColumns(){
		
		// The oid property maps to the SQLite column "id", not "oid". It is the only primary key
		// and the only column declared non-nullable.
		this.columnOid = new DatabaseColumn();
		this.columnOid.setSqlName(PairTable.PAIR_SQL_COLUMN_OID);
		this.columnOid.setPropertyName(PairTable.PAIR_PROPERTY_OID);
		this.columnOid.setLabel("Oid");
		this.columnOid.setDbType(DatabaseColumnType.PKInteger);
		this.columnOid.setDbTypeString("PKINT");
		this.columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnOid.setPk(true);
		this.columnOid.setNullable(false);
		this.columnOid.setAutoincrement(true);
		
		this.addColumn(this.columnOid);
		
		this.columnName = new DatabaseColumn();
		this.columnName.setSqlName(PairTable.PAIR_SQL_COLUMN_NAME);
		this.columnName.setPropertyName(PairTable.PAIR_PROPERTY_NAME);
		this.columnName.setLabel("Nombre");
		this.columnName.setDbType(DatabaseColumnType.Varchar);
		this.columnName.setDbTypeString("VARCHAR");
		this.columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnName.setPk(false);
		this.columnName.setAutoincrement(false);
		this.columnName.setNullable(true);
		this.columnName.setAutoincrement(false);
		
		this.addColumn(this.columnName);
		
		// The findWithColumn queries compare this column against 'D'.
		this.columnStatus = new DatabaseColumn();
		this.columnStatus.setSqlName(PairTable.PAIR_SQL_COLUMN_STATUS);
		this.columnStatus.setPropertyName(PairTable.PAIR_PROPERTY_STATUS);
		this.columnStatus.setLabel("Estado registro");
		this.columnStatus.setDbType(DatabaseColumnType.Char);
		this.columnStatus.setDbTypeString("STATUS");
		this.columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		this.columnStatus.setPk(false);
		this.columnStatus.setAutoincrement(false);
		this.columnStatus.setNullable(true);
		this.columnStatus.setAutoincrement(false);
		
		this.addColumn(this.columnStatus);
		
		this.columnUseralta = new DatabaseColumn();
		this.columnUseralta.setSqlName(PairTable.PAIR_SQL_COLUMN_USERALTA);
		this.columnUseralta.setPropertyName(PairTable.PAIR_PROPERTY_USERALTA);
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
		this.columnUsermod.setSqlName(PairTable.PAIR_SQL_COLUMN_USERMOD);
		this.columnUsermod.setPropertyName(PairTable.PAIR_PROPERTY_USERMOD);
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
		this.columnUserbaja.setSqlName(PairTable.PAIR_SQL_COLUMN_USERBAJA);
		this.columnUserbaja.setPropertyName(PairTable.PAIR_PROPERTY_USERBAJA);
		this.columnUserbaja.setLabel("Usuario baja");
		this.columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		this.columnUserbaja.setDbTypeString("USER_BAJA");
		this.columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUserbaja.setPk(false);
		this.columnUserbaja.setAutoincrement(false);
		this.columnUserbaja.setNullable(true);
		this.columnUserbaja.setAutoincrement(false);
		
		this.addColumn(this.columnUserbaja);
		
		this.columnFechaalta = new DatabaseColumn();
		this.columnFechaalta.setSqlName(PairTable.PAIR_SQL_COLUMN_FECHAALTA);
		this.columnFechaalta.setPropertyName(PairTable.PAIR_PROPERTY_FECHAALTA);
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
		this.columnFechamod.setSqlName(PairTable.PAIR_SQL_COLUMN_FECHAMOD);
		this.columnFechamod.setPropertyName(PairTable.PAIR_PROPERTY_FECHAMOD);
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
		this.columnFechabaja.setSqlName(PairTable.PAIR_SQL_COLUMN_FECHABAJA);
		this.columnFechabaja.setPropertyName(PairTable.PAIR_PROPERTY_FECHABAJA);
		this.columnFechabaja.setLabel("Fecha baja");
		this.columnFechabaja.setDbType(DatabaseColumnType.Long);
		this.columnFechabaja.setDbTypeString("DELETION_DATE");
		this.columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechabaja.setPk(false);
		this.columnFechabaja.setAutoincrement(false);
		this.columnFechabaja.setNullable(true);
		this.columnFechabaja.setAutoincrement(false);
		
		this.addColumn(this.columnFechabaja);
		
		this.columnSinVersion = new DatabaseColumn();
		this.columnSinVersion.setSqlName(PairTable.PAIR_SQL_COLUMN_SIN_VERSION);
		this.columnSinVersion.setPropertyName(PairTable.PAIR_PROPERTY_SIN_VERSION);
		this.columnSinVersion.setLabel("Versi\u00f3n registro");
		this.columnSinVersion.setDbType(DatabaseColumnType.Integer);
		this.columnSinVersion.setDbTypeString("VERSION");
		this.columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnSinVersion.setPk(false);
		this.columnSinVersion.setAutoincrement(false);
		this.columnSinVersion.setNullable(true);
		this.columnSinVersion.setAutoincrement(false);
		
		this.addColumn(this.columnSinVersion);
		
		// These assignments must come after the columns above are created, or they would store
		// null. They tell the base table which columns hold the version, the timestamps and the
		// status.
		this.versionColumn = this.columnSinVersion;
		this.createdAtColumn = this.columnFechaalta;
		this.modifiedAtColumn = this.columnFechamod;
		this.deletedAtColumn = this.columnFechabaja;
		this.statusColumn = this.columnStatus;
	}
	
	/**
	 * Pair has no relationships, so nothing is registered.
	 */
	@Override
	public void initRelationships(){

	}

    /**
     * Returns null, not an empty object, when cursorHasPrimaryKeyAndAlias rejects the cursor.
     * Callers that collect rows may therefore receive null entries.
     */
    @Override
    public Pair buildObjectFromNativeQueryCursor(Cursor cursor){
        Pair result = null;
        if(cursorHasPrimaryKeyAndAlias(cursor)){
            result = createNewObject();
            this.fillObjectWithNativeQueryCursor(result, cursor);
        }
        return result;
    }

    /**
     * Same rule as above, with the columns read under the given alias.
     */
    @Override
    public Pair buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias){
        Pair result = null;
        if(cursorHasPrimaryKeyAndAlias(cursor, alias)){
            result = createNewObject();
            this.fillObjectWithNativeQueryCursor(result, cursor, alias);
        }
        return result;
    }

    /**
     * Returns the first matching row whose status is not "D", or null when there is none. The
     * value is bound as its toString() text, so a Long 5 is passed as "5". Exceptions propagate,
     * and the cursor is still closed.
     */
    public Pair findOneWithColumn(DatabaseColumn column, Object value){
        Pair result = null;
        //Ejecución directa de SQL
        Cursor cursor = null;
        try{
            StringBuilder querysql = new StringBuilder();
            // Only the value is a bound parameter; the column name is concatenated. The ORDER BY
            // from getOrderByPart decides which row counts as first.
            querysql.append("SELECT * FROM ").append(this.sqlTableName).append(" WHERE ").append(column.getSqlName()).append(" = ? AND ").append(this.getStatusColumn().getSqlName()).append(" != '").append("D").append("' ").append(this.getOrderByPart());
            cursor = this.database.executeSelect(querysql.toString(), new String[]{value.toString()});
            //Conversión de Cursor a MDFTableObjectInterface
            while(cursor.moveToNext()){
                result = this.buildObjectFromNativeQueryCursor(cursor);
                // Only the first row is kept.
                break;
            }
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Any exception while reading rows is rethrown instead of giving a partial list. An
     * exception from executeSelect itself happens outside the try and propagates.
     */
    public ArrayList<Pair> findWithColumn(DatabaseColumn column, Object value){
        ArrayList<Pair> result = new ArrayList<Pair>();
        //Ejecución directa de SQL
        StringBuilder querysql = new StringBuilder();
        querysql.append("SELECT * FROM ").append(this.sqlTableName).append(" WHERE ").append(column.getSqlName()).append(" = ? AND ").append(this.getStatusColumn().getSqlName()).append(" != '").append("D").append("' ").append(this.getOrderByPart());
        Cursor cursor = this.database.executeSelect(querysql.toString(), new String[]{value.toString()});
        try{
            //Conversión de Cursor a MDFTableObjectInterface
            while(cursor.moveToNext()){
                // This may be null when a row lacks the primary key, and the null is still added.
                Pair object = this.buildObjectFromNativeQueryCursor(cursor);
                result.add(object);
            }
        }catch(Exception e){
            throw new RuntimeException(e);
        }finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return result;
    }

	/**
	 * The SQL runs exactly as given, with no status filter. The same rethrow-on-error rule as
	 * findWithColumn applies.
	 */
	public ArrayList<Pair> findWithNativeSql(String sql){
		ArrayList<Pair> result = new ArrayList<Pair>();
		//Ejecución directa de SQL
		Cursor cursor = this.database.executeSelect(sql);
		try{
			//Conversión de Cursor a MDFTableObjectInterface
			while(cursor.moveToNext()){
				Pair object = this.buildObjectFromNativeQueryCursor(cursor);
				result.add(object);
			}
		}catch(Exception e){
			throw new RuntimeException(e);
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return result;
	}
	
	public ArrayList<Pair> findWithCriteria(Criteria criteria){
		ArrayList<Pair> result = new ArrayList<Pair>();

		this.fillArrayObjectsWithCriteria(criteria, result);
		
		return result;
	}

    /**
     * No query runs here. The list keeps the criteria and this table.
     */
    public MDFCriteriaLazyArrayList<Pair> findWithCriteriaLazy(Criteria criteria){
        return new MDFCriteriaLazyArrayList<Pair>(criteria, this);
    }

	public ArrayList<Pair> findAll(){
		ArrayList<Pair> result = new ArrayList<Pair>();
		// A criteria with no conditions added returns every row the criteria layer yields.
		Criteria tempCriteria = new Criteria(this);

		this.fillArrayObjectsWithCriteria(tempCriteria, result);

		return result;
	}
	
	/**
	 * All matches are loaded and only the first is kept. Null when nothing matches.
	 */
	public Pair findOneWithCriteria(Criteria criteria){
		ArrayList<Pair> result = new ArrayList<Pair>();
		
		this.fillArrayObjectsWithCriteria(criteria, result);
		
		if(result.size() > 0){
			return result.get(0);
		}else{
			return null;
		}
	}

}
