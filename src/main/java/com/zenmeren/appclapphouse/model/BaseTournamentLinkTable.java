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
 * TournamentLinkTable class
 */
public abstract class BaseTournamentLinkTable extends BaseTable {
	/** Nombre tabla sql en la base de datos */
	public static final String TOURNAMENTLINK_SQL_TABLE_NAME = "tournament_link";

	/** Nombre tabla */
	public static final String TOURNAMENTLINK_TABLE_NAME = "TournamentLink";

	/**  Columna oid */
	public static final String TOURNAMENTLINK_PROPERTY_OID = "oid";
	/**  Columna oid */
	public static final String TOURNAMENTLINK_SQL_COLUMN_OID = "id";
	/**  Columna tournament_id */
	public static final String TOURNAMENTLINK_PROPERTY_TOURNAMENT_ID = "tournament_id";
	/**  Columna tournament_id */
	public static final String TOURNAMENTLINK_SQL_COLUMN_TOURNAMENT_ID = "tournament_id";
	/** Nombre relación de tournamentlink con tournament */
	public static final String TOURNAMENTLINK_TOURNAMENT_RELATIONSHIP_NAME = "tournament";
	/**  Columna icon */
	public static final String TOURNAMENTLINK_PROPERTY_ICON = "icon";
	/**  Columna icon */
	public static final String TOURNAMENTLINK_SQL_COLUMN_ICON = "icon";
	/**  Columna tournament_link_type */
	public static final String TOURNAMENTLINK_PROPERTY_TOURNAMENT_LINK_TYPE = "tournament_link_type";
	/**  Columna tournament_link_type */
	public static final String TOURNAMENTLINK_SQL_COLUMN_TOURNAMENT_LINK_TYPE = "tournament_link_type";
	/**  Columna name */
	public static final String TOURNAMENTLINK_PROPERTY_NAME = "name";
	/**  Columna name */
	public static final String TOURNAMENTLINK_SQL_COLUMN_NAME = "name";
	/**  Columna html */
	public static final String TOURNAMENTLINK_PROPERTY_HTML = "html";
	/**  Columna html */
	public static final String TOURNAMENTLINK_SQL_COLUMN_HTML = "html";
	/**  Columna url */
	public static final String TOURNAMENTLINK_PROPERTY_URL = "url";
	/**  Columna url */
	public static final String TOURNAMENTLINK_SQL_COLUMN_URL = "url";
	/**  Columna pdf */
	public static final String TOURNAMENTLINK_PROPERTY_PDF = "pdf";
	/**  Columna pdf */
	public static final String TOURNAMENTLINK_SQL_COLUMN_PDF = "pdf";
	/**  Columna sort_order */
	public static final String TOURNAMENTLINK_PROPERTY_SORT_ORDER = "sort_order";
	/**  Columna sort_order */
	public static final String TOURNAMENTLINK_SQL_COLUMN_SORT_ORDER = "sort_order";
	/**  Columna open_external_browser */
	public static final String TOURNAMENTLINK_PROPERTY_OPEN_EXTERNAL_BROWSER = "open_external_browser";
	/**  Columna open_external_browser */
	public static final String TOURNAMENTLINK_SQL_COLUMN_OPEN_EXTERNAL_BROWSER = "open_external_browser";
	/**  Columna status */
	public static final String TOURNAMENTLINK_PROPERTY_STATUS = "status";
	/**  Columna status */
	public static final String TOURNAMENTLINK_SQL_COLUMN_STATUS = "status";
	/**  Columna useralta */
	public static final String TOURNAMENTLINK_PROPERTY_USERALTA = "useralta";
	/**  Columna useralta */
	public static final String TOURNAMENTLINK_SQL_COLUMN_USERALTA = "useralta";
	/**  Columna usermod */
	public static final String TOURNAMENTLINK_PROPERTY_USERMOD = "usermod";
	/**  Columna usermod */
	public static final String TOURNAMENTLINK_SQL_COLUMN_USERMOD = "usermod";
	/**  Columna userbaja */
	public static final String TOURNAMENTLINK_PROPERTY_USERBAJA = "userbaja";
	/**  Columna userbaja */
	public static final String TOURNAMENTLINK_SQL_COLUMN_USERBAJA = "userbaja";
	/**  Columna fechaalta */
	public static final String TOURNAMENTLINK_PROPERTY_FECHAALTA = "fechaalta";
	/**  Columna fechaalta */
	public static final String TOURNAMENTLINK_SQL_COLUMN_FECHAALTA = "fechaalta";
	/**  Columna fechamod */
	public static final String TOURNAMENTLINK_PROPERTY_FECHAMOD = "fechamod";
	/**  Columna fechamod */
	public static final String TOURNAMENTLINK_SQL_COLUMN_FECHAMOD = "fechamod";
	/**  Columna fechabaja */
	public static final String TOURNAMENTLINK_PROPERTY_FECHABAJA = "fechabaja";
	/**  Columna fechabaja */
	public static final String TOURNAMENTLINK_SQL_COLUMN_FECHABAJA = "fechabaja";
	/**  Columna sin_version */
	public static final String TOURNAMENTLINK_PROPERTY_SIN_VERSION = "sin_version";
	/**  Columna sin_version */
	public static final String TOURNAMENTLINK_SQL_COLUMN_SIN_VERSION = "sin_version";

	/** Variable con el objeto columna columnOid */
	public DatabaseColumn columnOid;
	/** Variable con el objeto columna columnTournamentId */
	public DatabaseColumn columnTournamentId;
	/** Variable con el objeto columna columnIcon */
	public DatabaseColumn columnIcon;
	/** Variable con el objeto columna columnTournamentLinkType */
	public DatabaseColumn columnTournamentLinkType;
	/** Variable con el objeto columna columnName */
	public DatabaseColumn columnName;
	/** Variable con el objeto columna columnHtml */
	public DatabaseColumn columnHtml;
	/** Variable con el objeto columna columnUrl */
	public DatabaseColumn columnUrl;
	/** Variable con el objeto columna columnPdf */
	public DatabaseColumn columnPdf;
	/** Variable con el objeto columna columnSortOrder */
	public DatabaseColumn columnSortOrder;
	/** Variable con el objeto columna columnOpenExternalBrowser */
	public DatabaseColumn columnOpenExternalBrowser;
	/** Variable con el objeto columna columnStatus */
	public DatabaseColumn columnStatus;
	/** Variable con el objeto columna columnUseralta */
	public DatabaseColumn columnUseralta;
	/** Variable con el objeto columna columnUsermod */
	public DatabaseColumn columnUsermod;
	/** Variable con el objeto columna columnUserbaja */
	public DatabaseColumn columnUserbaja;
	/** Variable con el objeto columna columnFechaalta */
	public DatabaseColumn columnFechaalta;
	/** Variable con el objeto columna columnFechamod */
	public DatabaseColumn columnFechamod;
	/** Variable con el objeto columna columnFechabaja */
	public DatabaseColumn columnFechabaja;
	/** Variable con el objeto columna columnSinVersion */
	public DatabaseColumn columnSinVersion;

	/**
	 * Stays null until initRelationships runs.
	 */
	protected TableRelationship tournamentRelationship;
	public BaseTournamentLinkTable(){
		super();
		// Indicamos la versión de datos de la tabla
		setDatabaseSchemaVersion(26L);
		//Propiedades de la tabla
		this.name = TOURNAMENTLINK_TABLE_NAME;
		this.sqlTableName = TOURNAMENTLINK_SQL_TABLE_NAME;
		this.label = "Enlace evento";
		// Marked with no sync mode, TableSyncModeNone.
		this.syncMode = TableSyncMode.TableSyncModeNone;
	}

	/**
	 * Returns a new, unfilled instance on every call.
	 */
	public TournamentLink createNewObject(){
		TournamentLink o = new TournamentLink();
		return o;
	}

	/**
	 * Must run after initColumns on this table and on the tournament table, because the key
	 * columns are read from them.
	 */
	public void initRelationships(){
		//Relacion tournament m:1 tournament
		this.tournamentRelationship = new TableRelationship();
		// The foreign key side is the instance returned by TournamentLinkTable.getCurrent(), which
		// is not necessarily this object.
		this.tournamentRelationship.setForeignKeyTable(TournamentLinkTable.getCurrent());
		this.tournamentRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		this.tournamentRelationship.setName(TournamentLinkTable.TOURNAMENTLINK_TOURNAMENT_RELATIONSHIP_NAME);
		// The inverse name is the same "tournament" string as the forward name.
		this.tournamentRelationship.setInverseName(TournamentLinkTable.TOURNAMENTLINK_TOURNAMENT_RELATIONSHIP_NAME);
		this.tournamentRelationship.setType(TableRelationshipType.ManyToOne);
		this.tournamentRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		// Casts this.database to BaseAppClappHouseDatabase, so any other database type throws
		// ClassCastException. Both column objects used here are assigned in initColumns. If that
		// has not run on both tables, null columns are registered.
		this.tournamentRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase)this.database).tournamentTable.columnOid);
		this.tournamentRelationship.addForeignKeyColumn(this.columnTournamentId);
		this.addRelationship(this.tournamentRelationship);
	}

	/**
	 * Returns null if initRelationships has not run yet.
	 */
	public TableRelationship getTournamentRelationship(){
		return this.tournamentRelationship;
	}

	/**
	 * Also sets the version, created, modified, deleted and status columns and the default sort on
	 * sort_order. The find methods read those values, so this must run before any query.
	 */
	public void initColumns(){
		// Columna oid
		this.columnOid = new DatabaseColumn();
		this.columnOid.setSqlName(TOURNAMENTLINK_SQL_COLUMN_OID);
		this.columnOid.setPropertyName(TOURNAMENTLINK_PROPERTY_OID);
		this.columnOid.setLabel("Oid");
		this.columnOid.setDbType(DatabaseColumnType.PKInteger);
		this.columnOid.setDbTypeString("PKINT");
		this.columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		// oid is the only column declared non-nullable. Its values come from autoincrement, so
		// inserts need not supply them.
		this.columnOid.setPk(true);
		this.columnOid.setNullable(false);
		this.columnOid.setAutoincrement(true);
		this.addColumn(this.columnOid);

		// Columna tournament_id
		this.columnTournamentId = new DatabaseColumn();
		this.columnTournamentId.setSqlName(TOURNAMENTLINK_SQL_COLUMN_TOURNAMENT_ID);
		this.columnTournamentId.setPropertyName(TOURNAMENTLINK_PROPERTY_TOURNAMENT_ID);
		this.columnTournamentId.setLabel("Torneo");
		// Shares the PKInteger type with the tournament oid it points to, but is not a key here.
		// It is nullable, so a link row may have no tournament.
		this.columnTournamentId.setDbType(DatabaseColumnType.PKInteger);
		this.columnTournamentId.setDbTypeString("PKINT");
		this.columnTournamentId.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnTournamentId.setPk(false);
		this.columnTournamentId.setAutoincrement(false);
		this.columnTournamentId.setNullable(true);
		this.columnTournamentId.setAutoincrement(false);
		this.addColumn(this.columnTournamentId);

		// Columna icon
		this.columnIcon = new DatabaseColumn();
		this.columnIcon.setSqlName(TOURNAMENTLINK_SQL_COLUMN_ICON);
		this.columnIcon.setPropertyName(TOURNAMENTLINK_PROPERTY_ICON);
		this.columnIcon.setLabel("Icono");
		this.columnIcon.setDbType(DatabaseColumnType.Varchar);
		this.columnIcon.setDbTypeString("VARCHAR");
		this.columnIcon.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnIcon.setPk(false);
		this.columnIcon.setAutoincrement(false);
		this.columnIcon.setNullable(true);
		this.columnIcon.setAutoincrement(false);
		this.addColumn(this.columnIcon);

		// Columna tournament_link_type
		this.columnTournamentLinkType = new DatabaseColumn();
		this.columnTournamentLinkType.setSqlName(TOURNAMENTLINK_SQL_COLUMN_TOURNAMENT_LINK_TYPE);
		this.columnTournamentLinkType.setPropertyName(TOURNAMENTLINK_PROPERTY_TOURNAMENT_LINK_TYPE);
		this.columnTournamentLinkType.setLabel("Tipo de enlace");
		this.columnTournamentLinkType.setDbType(DatabaseColumnType.Integer);
		this.columnTournamentLinkType.setDbTypeString("INTEGER");
		this.columnTournamentLinkType.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnTournamentLinkType.setPk(false);
		this.columnTournamentLinkType.setAutoincrement(false);
		this.columnTournamentLinkType.setNullable(true);
		this.columnTournamentLinkType.setAutoincrement(false);
		this.addColumn(this.columnTournamentLinkType);

		// Columna name
		this.columnName = new DatabaseColumn();
		this.columnName.setSqlName(TOURNAMENTLINK_SQL_COLUMN_NAME);
		this.columnName.setPropertyName(TOURNAMENTLINK_PROPERTY_NAME);
		this.columnName.setLabel("Nombre");
		this.columnName.setDbType(DatabaseColumnType.Varchar);
		this.columnName.setDbTypeString("VARCHAR");
		this.columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnName.setPk(false);
		this.columnName.setAutoincrement(false);
		this.columnName.setNullable(true);
		this.columnName.setAutoincrement(false);
		this.addColumn(this.columnName);

		// Columna html
		this.columnHtml = new DatabaseColumn();
		this.columnHtml.setSqlName(TOURNAMENTLINK_SQL_COLUMN_HTML);
		this.columnHtml.setPropertyName(TOURNAMENTLINK_PROPERTY_HTML);
		this.columnHtml.setLabel("HTML");
		this.columnHtml.setDbType(DatabaseColumnType.Html);
		this.columnHtml.setDbTypeString("HTML");
		this.columnHtml.setSqliteType(SqliteDatabaseColumnType.Text);
		this.columnHtml.setPk(false);
		this.columnHtml.setAutoincrement(false);
		this.columnHtml.setNullable(true);
		this.columnHtml.setAutoincrement(false);
		this.addColumn(this.columnHtml);

		// Columna url
		this.columnUrl = new DatabaseColumn();
		this.columnUrl.setSqlName(TOURNAMENTLINK_SQL_COLUMN_URL);
		this.columnUrl.setPropertyName(TOURNAMENTLINK_PROPERTY_URL);
		this.columnUrl.setLabel("URL");
		this.columnUrl.setDbType(DatabaseColumnType.Url);
		this.columnUrl.setDbTypeString("URL");
		this.columnUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnUrl.setPk(false);
		this.columnUrl.setAutoincrement(false);
		this.columnUrl.setNullable(true);
		this.columnUrl.setAutoincrement(false);
		this.addColumn(this.columnUrl);

		// Columna pdf
		this.columnPdf = new DatabaseColumn();
		this.columnPdf.setSqlName(TOURNAMENTLINK_SQL_COLUMN_PDF);
		this.columnPdf.setPropertyName(TOURNAMENTLINK_PROPERTY_PDF);
		this.columnPdf.setLabel("Pdf");
		this.columnPdf.setDbType(DatabaseColumnType.Url);
		this.columnPdf.setDbTypeString("URL");
		this.columnPdf.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnPdf.setPk(false);
		this.columnPdf.setAutoincrement(false);
		this.columnPdf.setNullable(true);
		this.columnPdf.setAutoincrement(false);
		this.addColumn(this.columnPdf);

		// Columna sort_order
		this.columnSortOrder = new DatabaseColumn();
		this.columnSortOrder.setSqlName(TOURNAMENTLINK_SQL_COLUMN_SORT_ORDER);
		this.columnSortOrder.setPropertyName(TOURNAMENTLINK_PROPERTY_SORT_ORDER);
		this.columnSortOrder.setLabel("Orden");
		this.columnSortOrder.setDbType(DatabaseColumnType.Integer);
		this.columnSortOrder.setDbTypeString("INTEGER");
		this.columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnSortOrder.setPk(false);
		this.columnSortOrder.setAutoincrement(false);
		this.columnSortOrder.setNullable(true);
		this.columnSortOrder.setAutoincrement(false);
		this.addColumn(this.columnSortOrder);

		// Columna open_external_browser
		this.columnOpenExternalBrowser = new DatabaseColumn();
		// Only this column carries its own schema version. 0x54 is 84 in decimal, which differs
		// from the table's 26 set in the constructor.
		this.columnOpenExternalBrowser.setDatabaseSchemaVersion(0x00000054L);
		this.columnOpenExternalBrowser.setSqlName(TOURNAMENTLINK_SQL_COLUMN_OPEN_EXTERNAL_BROWSER);
		this.columnOpenExternalBrowser.setPropertyName(TOURNAMENTLINK_PROPERTY_OPEN_EXTERNAL_BROWSER);
		this.columnOpenExternalBrowser.setLabel("Abrir en enlace externo");
		this.columnOpenExternalBrowser.setDbType(DatabaseColumnType.Boolean);
		this.columnOpenExternalBrowser.setDbTypeString("BOOLEAN");
		this.columnOpenExternalBrowser.setSqliteType(SqliteDatabaseColumnType.Bool);
		this.columnOpenExternalBrowser.setPk(false);
		this.columnOpenExternalBrowser.setAutoincrement(false);
		this.columnOpenExternalBrowser.setNullable(true);
		this.columnOpenExternalBrowser.setAutoincrement(false);
		this.addColumn(this.columnOpenExternalBrowser);

		// Columna status
		this.columnStatus = new DatabaseColumn();
		this.columnStatus.setSqlName(TOURNAMENTLINK_SQL_COLUMN_STATUS);
		this.columnStatus.setPropertyName(TOURNAMENTLINK_PROPERTY_STATUS);
		this.columnStatus.setLabel("Estado registro");
		this.columnStatus.setDbType(DatabaseColumnType.Char);
		// This column becomes statusColumn at the end of initColumns. The find queries above
		// compare it against 'D'.
		this.columnStatus.setDbTypeString("STATUS");
		this.columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		this.columnStatus.setPk(false);
		this.columnStatus.setAutoincrement(false);
		this.columnStatus.setNullable(true);
		this.columnStatus.setAutoincrement(false);
		this.addColumn(this.columnStatus);

		// Columna useralta
		this.columnUseralta = new DatabaseColumn();
		this.columnUseralta.setSqlName(TOURNAMENTLINK_SQL_COLUMN_USERALTA);
		this.columnUseralta.setPropertyName(TOURNAMENTLINK_PROPERTY_USERALTA);
		this.columnUseralta.setLabel("Usuario alta");
		this.columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		// The user columns hold integer ids typed as PKInteger, but none is a key and all are
		// nullable.
		this.columnUseralta.setDbTypeString("USER_ALTA");
		this.columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUseralta.setPk(false);
		this.columnUseralta.setAutoincrement(false);
		this.columnUseralta.setNullable(true);
		this.columnUseralta.setAutoincrement(false);
		this.addColumn(this.columnUseralta);

		// Columna usermod
		this.columnUsermod = new DatabaseColumn();
		this.columnUsermod.setSqlName(TOURNAMENTLINK_SQL_COLUMN_USERMOD);
		this.columnUsermod.setPropertyName(TOURNAMENTLINK_PROPERTY_USERMOD);
		this.columnUsermod.setLabel("Usuario modificación");
		this.columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		this.columnUsermod.setDbTypeString("USER_MOD");
		this.columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUsermod.setPk(false);
		this.columnUsermod.setAutoincrement(false);
		this.columnUsermod.setNullable(true);
		this.columnUsermod.setAutoincrement(false);
		this.addColumn(this.columnUsermod);

		// Columna userbaja
		this.columnUserbaja = new DatabaseColumn();
		this.columnUserbaja.setSqlName(TOURNAMENTLINK_SQL_COLUMN_USERBAJA);
		this.columnUserbaja.setPropertyName(TOURNAMENTLINK_PROPERTY_USERBAJA);
		this.columnUserbaja.setLabel("Usuario baja");
		this.columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		this.columnUserbaja.setDbTypeString("USER_BAJA");
		this.columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUserbaja.setPk(false);
		this.columnUserbaja.setAutoincrement(false);
		this.columnUserbaja.setNullable(true);
		this.columnUserbaja.setAutoincrement(false);
		this.addColumn(this.columnUserbaja);

		// Columna fechaalta
		this.columnFechaalta = new DatabaseColumn();
		this.columnFechaalta.setSqlName(TOURNAMENTLINK_SQL_COLUMN_FECHAALTA);
		this.columnFechaalta.setPropertyName(TOURNAMENTLINK_PROPERTY_FECHAALTA);
		this.columnFechaalta.setLabel("Fecha alta");
		// Dates are stored as Long values in SQLite integer columns.
		this.columnFechaalta.setDbType(DatabaseColumnType.Long);
		this.columnFechaalta.setDbTypeString("CREATION_DATE");
		this.columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechaalta.setPk(false);
		this.columnFechaalta.setAutoincrement(false);
		this.columnFechaalta.setNullable(true);
		this.columnFechaalta.setAutoincrement(false);
		this.addColumn(this.columnFechaalta);

		// Columna fechamod
		this.columnFechamod = new DatabaseColumn();
		this.columnFechamod.setSqlName(TOURNAMENTLINK_SQL_COLUMN_FECHAMOD);
		this.columnFechamod.setPropertyName(TOURNAMENTLINK_PROPERTY_FECHAMOD);
		this.columnFechamod.setLabel("Fecha modificación");
		this.columnFechamod.setDbType(DatabaseColumnType.Long);
		this.columnFechamod.setDbTypeString("MODIFICATION_DATE");
		this.columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechamod.setPk(false);
		this.columnFechamod.setAutoincrement(false);
		this.columnFechamod.setNullable(true);
		this.columnFechamod.setAutoincrement(false);
		this.addColumn(this.columnFechamod);

		// Columna fechabaja
		this.columnFechabaja = new DatabaseColumn();
		this.columnFechabaja.setSqlName(TOURNAMENTLINK_SQL_COLUMN_FECHABAJA);
		this.columnFechabaja.setPropertyName(TOURNAMENTLINK_PROPERTY_FECHABAJA);
		this.columnFechabaja.setLabel("Fecha baja");
		this.columnFechabaja.setDbType(DatabaseColumnType.Long);
		this.columnFechabaja.setDbTypeString("DELETION_DATE");
		this.columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechabaja.setPk(false);
		this.columnFechabaja.setAutoincrement(false);
		this.columnFechabaja.setNullable(true);
		this.columnFechabaja.setAutoincrement(false);
		this.addColumn(this.columnFechabaja);

		// Columna sin_version
		this.columnSinVersion = new DatabaseColumn();
		this.columnSinVersion.setSqlName(TOURNAMENTLINK_SQL_COLUMN_SIN_VERSION);
		this.columnSinVersion.setPropertyName(TOURNAMENTLINK_PROPERTY_SIN_VERSION);
		this.columnSinVersion.setLabel("Versión registro");
		this.columnSinVersion.setDbType(DatabaseColumnType.Integer);
		this.columnSinVersion.setDbTypeString("VERSION");
		this.columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnSinVersion.setPk(false);
		this.columnSinVersion.setAutoincrement(false);
		this.columnSinVersion.setNullable(true);
		this.columnSinVersion.setAutoincrement(false);
		this.addColumn(this.columnSinVersion);

		// Columna de version
		this.versionColumn = this.columnSinVersion;
		// Columna de creacion
		this.createdAtColumn = this.columnFechaalta;
		// Columna de modificacion
		this.modifiedAtColumn = this.columnFechamod;
		// Columna de borrado
		this.deletedAtColumn = this.columnFechabaja;
		// Columna de estado
		this.statusColumn = this.columnStatus;

		// Orden por defecto - sort_order
		this.sortColumns.add(new SortColumn(this.columnSortOrder, true));
	}

	public TournamentLink buildObjectFromNativeQueryCursor(Cursor resultCursor){
		TournamentLink obj =  null;

		// Controlamos que tenemos los datos de la clave primaria para construir el objeto.
		if(!this.cursorHasPrimaryKeyAndAlias(resultCursor)){
			return null;
		}

		obj = this.createNewObject();
		this.fillObjectWithNativeQueryCursor(obj, resultCursor);
		return obj;
	}

	public TournamentLink buildObjectFromNativeQueryCursorAndAlias(Cursor resultCursor, String alias){
		TournamentLink obj =  null;
		
		// Controlamos que tenemos los datos de la clave primaria para construir el objeto.
		if(!this.cursorHasPrimaryKeyAndAlias(resultCursor, alias)){
			return null;
		}

		obj = this.createNewObject();
		this.fillObjectWithNativeQueryCursor(obj, resultCursor,alias);
		return obj;
	}

	public TournamentLink findOneWithColumn(DatabaseColumn column, Object value){
		Cursor resultCursor = null;
		TournamentLink obj = null;
		try{
			// Ojo con esto que tenemos que tener en cuenta que no se haya borrado
			String[] selectionArgs = {value.toString()};

			// Rows whose status column holds 'D' are skipped. The value is bound through "?" as
			// its toString() text. The column name and order clause go straight into the SQL. A
			// null value throws NullPointerException. With no catch block, that and any query
			// error reach the caller.
			String query = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
			resultCursor = this.database.executeSelect(query, selectionArgs);

			// The break makes this loop act as a single "if". Only the first row in
			// getOrderByPart() order is used, and any further rows are ignored. The result can
			// still be null if that row lacks the primary key columns.
			while(resultCursor.moveToNext()){
				obj = this.buildObjectFromNativeQueryCursor(resultCursor);
				break;
			}
			
		} finally {
			if(resultCursor != null){
				resultCursor.close();
			}
		}
		
		return obj;
	}
	public ArrayList<TournamentLink> findWithColumn(DatabaseColumn column, Object value){
		ArrayList<TournamentLink> listado = new ArrayList<TournamentLink>();
		
		TournamentLink obj = null;
		
		Cursor resultCursor = null;
		try{
			String[] selectionArgs = {value.toString()};

			// Uses the same query as findOneWithColumn, so rows with status 'D' are left out. Here
			// value.toString() runs inside the try, so a null value ends in the catch and is
			// rethrown.
			String query = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
			resultCursor = this.database.executeSelect(query, selectionArgs);

			// Iteramos los resultados y montamos la lista de objetos.
			while(resultCursor.moveToNext()){
				obj = this.buildObjectFromNativeQueryCursor(resultCursor);
				// buildObjectFromNativeQueryCursor returns null when the cursor lacks the primary
				// key. Such rows add null entries, so the list may hold nulls.
				listado.add(obj);
			}
		}catch(Exception e){
			// Any failure, including a null value, is rethrown instead of returning a list. An
			// empty list means no matching rows.
			throw new RuntimeException(e);
		} finally {
			if(resultCursor != null){
				resultCursor.close();
			}
		}
		
		return listado;
	}

	public ArrayList<TournamentLink> findWithNativeSql(String sqlSelectQuery){
		ArrayList<TournamentLink> listado = new ArrayList<TournamentLink>();
		
		TournamentLink obj = null;
		
		Cursor resultCursor = null;
		try{
			// The query runs exactly as given, with no bound arguments and no status filter added.
			// The caller decides whether rows with status 'D' are included.
			resultCursor = this.database.executeSelect(sqlSelectQuery);

			// Iteramos los resultados y montamos la lista de objetos.
			while(resultCursor.moveToNext()){
				obj = this.buildObjectFromNativeQueryCursor(resultCursor);
				// The query must select the primary key columns. Otherwise every entry added here
				// is null.
				listado.add(obj);
			}
		}catch(Exception e){
			// As in findWithColumn, an error is rethrown rather than giving an empty list.
			throw new RuntimeException(e);
		} finally {
			if(resultCursor != null){
				resultCursor.close();
			}
		}
		
		return listado;
	}

	/**
	 * Always returns a non-null list, empty when nothing matches. How errors surface depends on
	 * fillArrayObjectsWithCriteria.
	 */
	public ArrayList<TournamentLink> findWithCriteria(Criteria criteria){
		ArrayList<TournamentLink> ret = new ArrayList<TournamentLink>();
		// Montamos y lanzamos la query 
		this.fillArrayObjectsWithCriteria(criteria, ret);
		
		return ret;
	}
	/**
	 * Returns a list bound to the given criteria and this table instead of an already filled list.
	 */
	public MDFCriteriaLazyArrayList<TournamentLink> findWithCriteriaLazy(Criteria criteria){
		return new MDFCriteriaLazyArrayList<TournamentLink>(criteria,this);
	}

	/**
	 * Uses a Criteria built on this table with no conditions added.
	 */
	public ArrayList<TournamentLink> findAll(){
		ArrayList<TournamentLink> ret = new ArrayList<TournamentLink>();
		Criteria criteria = new Criteria(this);
		// Montamos y lanzamos la query 
		this.fillArrayObjectsWithCriteria(criteria, ret);
		//Estraemos los registros
		return ret;
	}

	public TournamentLink findOneWithCriteria(Criteria criteria){
		ArrayList<TournamentLink> ret = new ArrayList<TournamentLink>();
		// Montamos y lanzamos la query
		this.fillArrayObjectsWithCriteria(criteria, ret);
		// All matching rows are loaded, and only the first is returned. Returns null when none
		// match.
		if(ret.size() > 0){
			return ret.get(0);
		}else{
			return null;
		}
	}

}
