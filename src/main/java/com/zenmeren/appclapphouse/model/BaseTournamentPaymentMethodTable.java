/*
 * Maps tournament payment methods to a SQLite table: the key, a link to a tournament, a name,
 * availability flags, a sort order, and status and audit columns, with a many-to-one link to the
 * tournament table. The constructor sets the names and sync mode. initColumns builds the column
 * objects and marks the audit and status columns, and initRelationships then wires tournament_id
 * to the tournament table's oid column, so the columns must exist before the relationship is
 * built. The finders either build SQL that skips rows whose status is 'D' or pass a Criteria to
 * the base class. Both cursor builders turn rows into TournamentPaymentMethod objects through
 * createNewObject.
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

////////////////////////////////////////////////////////
// Clase BaseTournamentPaymentMethodTable
// Tabla base Tabla para definir los métodos de pago asociados a un torneo
////////////////////////////////////////////////////////

public abstract class BaseTournamentPaymentMethodTable extends BaseTable
{

	////////////////////////////////////////////////////////
	// Constantes
	////////////////////////////////////////////////////////

	public static final String TOURNAMENTPAYMENTMETHOD_TABLE_NAME = "TournamentPaymentMethod";
	/**
	 * The logical name above goes into this.name, and this SQL name goes into sqlTableName, which
	 * is the table name placed in the SELECT statements of findOneWithColumn and findWithColumn.
	 */
	public static final String TOURNAMENTPAYMENTMETHOD_SQL_TABLE_NAME = "tournament_payment_method";
	public static final String TOURNAMENTPAYMENTMETHOD_PROPERTY_OID = "oid";
	/**
	 * Each property constant has a matching SQL column constant. The primary key is the only pair
	 * whose names differ (property oid, column id), so hand-written SQL for findWithNativeSql has
	 * to use the column name id.
	 */
	public static final String TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_OID = "id";
	public static final String TOURNAMENTPAYMENTMETHOD_PROPERTY_NAME = "name";
	public static final String TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_NAME = "name";
	public static final String TOURNAMENTPAYMENTMETHOD_PROPERTY_AVAILABLE_FOR_USER = "available_for_user";
	public static final String TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_AVAILABLE_FOR_USER = "available_for_user";
	public static final String TOURNAMENTPAYMENTMETHOD_PROPERTY_AVAILABLE_FOR_CLUB = "available_for_club";
	public static final String TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_AVAILABLE_FOR_CLUB = "available_for_club";
	public static final String TOURNAMENTPAYMENTMETHOD_PROPERTY_SORT_ORDER = "sort_order";
	public static final String TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_SORT_ORDER = "sort_order";
	public static final String TOURNAMENTPAYMENTMETHOD_PROPERTY_STATUS = "status";
	public static final String TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_STATUS = "status";
	public static final String TOURNAMENTPAYMENTMETHOD_PROPERTY_USERALTA = "useralta";
	public static final String TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_USERALTA = "useralta";
	public static final String TOURNAMENTPAYMENTMETHOD_PROPERTY_USERMOD = "usermod";
	public static final String TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_USERMOD = "usermod";
	public static final String TOURNAMENTPAYMENTMETHOD_PROPERTY_USERBAJA = "userbaja";
	public static final String TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String TOURNAMENTPAYMENTMETHOD_PROPERTY_FECHAALTA = "fechaalta";
	public static final String TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String TOURNAMENTPAYMENTMETHOD_PROPERTY_FECHAMOD = "fechamod";
	public static final String TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String TOURNAMENTPAYMENTMETHOD_PROPERTY_FECHABAJA = "fechabaja";
	public static final String TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String TOURNAMENTPAYMENTMETHOD_PROPERTY_SIN_VERSION = "sin_version";
	public static final String TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_SIN_VERSION = "sin_version";
	public static final String TOURNAMENTPAYMENTMETHOD_PROPERTY_TOURNAMENT_ID = "tournament_id";
	public static final String TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_TOURNAMENT_ID = "tournament_id";
	/**
	 * Used as both the relationship name and its inverse name in initRelationships.
	 */
	public static final String TOURNAMENTPAYMENTMETHOD_TOURNAMENT_RELATIONSHIP_NAME = "tournament";

	////////////////////////////////////////////////////////
	// Campos
	////////////////////////////////////////////////////////

	public DatabaseColumn columnOid;
	/**
	 * Each column field stays null until initColumns runs. initRelationships reads
	 * columnTournamentId, so it must run afterwards or a null foreign key column is added to the
	 * relationship.
	 */
	public DatabaseColumn columnName;
	public DatabaseColumn columnAvailableForUser;
	public DatabaseColumn columnAvailableForClub;
	public DatabaseColumn columnSortOrder;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;
	public DatabaseColumn columnTournamentId;

	////////////////////////////////////////////////////////
	// Relacciones
	////////////////////////////////////////////////////////

	protected TableRelationship tournamentRelationship;

	////////////////////////////////////////////////////////
	// Métodos
	////////////////////////////////////////////////////////

	// Constructor
	public BaseTournamentPaymentMethodTable()
	{
		super();
		this.setDatabaseSchemaVersion(55);
		// The table's logical name and SQL name come from the constants, so renaming the table
		// only needs the constants changed.
		this.name = TOURNAMENTPAYMENTMETHOD_TABLE_NAME;
		this.sqlTableName = TOURNAMENTPAYMENTMETHOD_SQL_TABLE_NAME;
		this.label = "Método de pago torneo";
		// No sync mode is set for this table, yet a status column is still assigned in
		// initColumns, and the column finders use that status to leave out rows marked 'D'.
		this.syncMode = TableSyncMode.TableSyncModeNone;
	}

	/**
	 * Both cursor builders get their empty instance from here, so the returned type is what the
	 * column finders and findWithNativeSql put into their lists.
	 */
	@Override
	public TournamentPaymentMethod createNewObject()
	{
		return new TournamentPaymentMethod();
	}

	@Override
	public void initRelationships()
	{
		// Relación Tournament --> TournamentPaymentMehtod (ManyToOne)
		this.tournamentRelationship = new TableRelationship();
		// The foreign key side is the payment-method table and the primary key side is the
		// tournament table, both taken from their getCurrent() instances. Many payment-method rows
		// can therefore point at one tournament row.
		this.tournamentRelationship.setForeignKeyTable(TournamentPaymentMethodTable.getCurrent());
		this.tournamentRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		this.tournamentRelationship.setName(TOURNAMENTPAYMENTMETHOD_TOURNAMENT_RELATIONSHIP_NAME);
		this.tournamentRelationship.setInverseName(TOURNAMENTPAYMENTMETHOD_TOURNAMENT_RELATIONSHIP_NAME);
		this.tournamentRelationship.setType(TableRelationshipType.ManyToOne);
		this.tournamentRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);

		// The cast requires this.database to be a BaseAppClappHouseDatabase; any other type throws
		// ClassCastException here. Its tournamentTable field supplies the tournament oid column,
		// which that table's initColumns must already have built or a null column is added.
		BaseAppClappHouseDatabase moduleDatabase = (BaseAppClappHouseDatabase)this.database;

		// Añadimos las columnas FK y PK y la relación a la tabla
		this.tournamentRelationship.addPrimaryKeyColumn(moduleDatabase.tournamentTable.columnOid);
		// Pairs with the primary key column added just above, so tournament_id in this table is
		// matched against the tournament table's oid.
		this.tournamentRelationship.addForeignKeyColumn(this.columnTournamentId);
		this.addRelationship(this.tournamentRelationship);
	}

	/**
	 * Returns null until initRelationships has run, because the field is only assigned there.
	 */
	public TableRelationship getTournamentRelationship()
	{
		return this.tournamentRelationship;
	}

	// Creación de las columnas de la tabla
	@Override
	public void initColumns()
	{
		//--> TOURNAMENTPAYMENTMETHOD_PROPERTY_OID (id)

		this.columnOid = new DatabaseColumn();
		// The SQL name is id while the property name is oid. This is the only column with
		// setPk(true), and the only one that is non-null and autoincrement.
		this.columnOid.setSqlName(TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_OID);
		this.columnOid.setPropertyName(TOURNAMENTPAYMENTMETHOD_PROPERTY_OID);
		this.columnOid.setLabel("Oid");
		this.columnOid.setDbType(DatabaseColumnType.PKInteger);
		this.columnOid.setDbTypeString("PKINT");
		this.columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnOid.setPk(true);
		this.columnOid.setNullable(false);
		this.columnOid.setAutoincrement(true);
		// The field keeps a reference to the same column object that is added to the table, so
		// later code such as the audit assignments and initRelationships can point at it.
		this.addColumn(this.columnOid);

		//--> TOURNAMENTPAYMENTMETHOD_PROPERTY_TOURNAMENT_ID (tournament_id)

		this.columnTournamentId = new DatabaseColumn();
		// Uses the PKInteger type like the key, but with setPk(false), because it holds the
		// tournament's oid through the relationship. Being nullable, a payment method row may have
		// no tournament.
		this.columnTournamentId.setSqlName(TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_TOURNAMENT_ID);
		this.columnTournamentId.setPropertyName(TOURNAMENTPAYMENTMETHOD_PROPERTY_TOURNAMENT_ID);
		this.columnTournamentId.setLabel("Torneo");
		this.columnTournamentId.setDbType(DatabaseColumnType.PKInteger);
		this.columnTournamentId.setDbTypeString("PKINT");
		this.columnTournamentId.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnTournamentId.setPk(false);
		this.columnTournamentId.setAutoincrement(false);
		this.columnTournamentId.setNullable(true);
		this.columnTournamentId.setAutoincrement(false);
		// Added right after the key column, so the columns are added in this order rather than in
		// the order of the constants.
		this.addColumn(this.columnTournamentId);

		//--> TOURNAMENTPAYMENTMETHOD_PROPERTY_NAME (name)

		this.columnName = new DatabaseColumn();
		this.columnName.setSqlName(TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_NAME);
		this.columnName.setPropertyName(TOURNAMENTPAYMENTMETHOD_PROPERTY_NAME);
		this.columnName.setLabel("Name");
		this.columnName.setDbType(DatabaseColumnType.Varchar);
		this.columnName.setDbTypeString("VARCHAR");
		this.columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnName.setPk(false);
		this.columnName.setAutoincrement(false);
		this.columnName.setNullable(true);
		this.columnName.setAutoincrement(false);
		this.addColumn(this.columnName);

		//--> TOURNAMENTPAYMENTMETHOD_PROPERTY_AVAILABLE_FOR_USER (available_for_user)

		this.columnAvailableForUser = new DatabaseColumn();
		this.columnAvailableForUser.setSqlName(TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_AVAILABLE_FOR_USER);
		this.columnAvailableForUser.setPropertyName(TOURNAMENTPAYMENTMETHOD_PROPERTY_AVAILABLE_FOR_USER);
		this.columnAvailableForUser.setLabel("Disponible para el usuario");
		this.columnAvailableForUser.setDbType(DatabaseColumnType.Boolean);
		this.columnAvailableForUser.setDbTypeString("BOOLEAN");
		// Both availability flags map to the SQLite Bool type. Like every column here except the
		// key, they accept NULL, so a row can hold neither true nor false.
		this.columnAvailableForUser.setSqliteType(SqliteDatabaseColumnType.Bool);
		this.columnAvailableForUser.setPk(false);
		this.columnAvailableForUser.setAutoincrement(false);
		this.columnAvailableForUser.setNullable(true);
		this.columnAvailableForUser.setAutoincrement(false);
		this.addColumn(this.columnAvailableForUser);

		//--> TOURNAMENTPAYMENTMETHOD_PROPERTY_AVAILABLE_FOR_CLUB (available_for_club)

		this.columnAvailableForClub = new DatabaseColumn();
		this.columnAvailableForClub.setSqlName(TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_AVAILABLE_FOR_CLUB);
		this.columnAvailableForClub.setPropertyName(TOURNAMENTPAYMENTMETHOD_PROPERTY_AVAILABLE_FOR_CLUB);
		this.columnAvailableForClub.setLabel("Disponible para el club");
		this.columnAvailableForClub.setDbType(DatabaseColumnType.Boolean);
		this.columnAvailableForClub.setDbTypeString("BOOLEAN");
		this.columnAvailableForClub.setSqliteType(SqliteDatabaseColumnType.Bool);
		this.columnAvailableForClub.setPk(false);
		this.columnAvailableForClub.setAutoincrement(false);
		this.columnAvailableForClub.setNullable(true);
		this.columnAvailableForClub.setAutoincrement(false);
		this.addColumn(this.columnAvailableForClub);

		//--> TOURNAMENTPAYMENTMETHOD_PROPERTY_SORT_ORDER (sort_order)

		this.columnSortOrder = new DatabaseColumn();
		this.columnSortOrder.setSqlName(TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_SORT_ORDER);
		this.columnSortOrder.setPropertyName(TOURNAMENTPAYMENTMETHOD_PROPERTY_SORT_ORDER);
		this.columnSortOrder.setLabel("Orden");
		// Nullable integer. Nothing in this class reads it: the order of the SELECT results comes
		// from getOrderByPart().
		this.columnSortOrder.setDbType(DatabaseColumnType.Integer);
		this.columnSortOrder.setDbTypeString("INTEGER");
		this.columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnSortOrder.setPk(false);
		this.columnSortOrder.setAutoincrement(false);
		this.columnSortOrder.setNullable(true);
		this.columnSortOrder.setAutoincrement(false);
		this.addColumn(this.columnSortOrder);

		//--> TOURNAMENTPAYMENTMETHOD_PROPERTY_STATUS (status)

		this.columnStatus = new DatabaseColumn();
		this.columnStatus.setSqlName(TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_STATUS);
		this.columnStatus.setPropertyName(TOURNAMENTPAYMENTMETHOD_PROPERTY_STATUS);
		this.columnStatus.setLabel("Estado registro");
		// Stored with the Char type. findOneWithColumn and findWithColumn leave out rows whose
		// value here is D.
		this.columnStatus.setDbType(DatabaseColumnType.Char);
		this.columnStatus.setDbTypeString("STATUS");
		this.columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		this.columnStatus.setPk(false);
		this.columnStatus.setAutoincrement(false);
		this.columnStatus.setNullable(true);
		this.columnStatus.setAutoincrement(false);
		this.addColumn(this.columnStatus);

		//--> TOURNAMENTPAYMENTMETHOD_PROPERTY_USERALTA (useralta)

		this.columnUseralta = new DatabaseColumn();
		this.columnUseralta.setSqlName(TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_USERALTA);
		this.columnUseralta.setPropertyName(TOURNAMENTPAYMENTMETHOD_PROPERTY_USERALTA);
		this.columnUseralta.setLabel("Usuario alta");
		// The three user audit columns reuse the PKInteger type and are told apart only by their
		// dbTypeString values: USER_ALTA, USER_MOD and USER_BAJA.
		this.columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		this.columnUseralta.setDbTypeString("USER_ALTA");
		this.columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUseralta.setPk(false);
		this.columnUseralta.setAutoincrement(false);
		this.columnUseralta.setNullable(true);
		this.columnUseralta.setAutoincrement(false);
		this.addColumn(this.columnUseralta);

		//--> TOURNAMENTPAYMENTMETHOD_PROPERTY_USERMOD (usermod)

		this.columnUsermod = new DatabaseColumn();
		this.columnUsermod.setSqlName(TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_USERMOD);
		this.columnUsermod.setPropertyName(TOURNAMENTPAYMENTMETHOD_PROPERTY_USERMOD);
		this.columnUsermod.setLabel("Usuario modificación");
		this.columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		this.columnUsermod.setDbTypeString("USER_MOD");
		this.columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUsermod.setPk(false);
		this.columnUsermod.setAutoincrement(false);
		this.columnUsermod.setNullable(true);
		this.columnUsermod.setAutoincrement(false);
		this.addColumn(this.columnUsermod);

		//--> TOURNAMENTPAYMENTMETHOD_PROPERTY_USERBAJA (userbaja)

		this.columnUserbaja = new DatabaseColumn();
		this.columnUserbaja.setSqlName(TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_USERBAJA);
		this.columnUserbaja.setPropertyName(TOURNAMENTPAYMENTMETHOD_PROPERTY_USERBAJA);
		this.columnUserbaja.setLabel("Usuario baja");
		this.columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		this.columnUserbaja.setDbTypeString("USER_BAJA");
		this.columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUserbaja.setPk(false);
		this.columnUserbaja.setAutoincrement(false);
		this.columnUserbaja.setNullable(true);
		this.columnUserbaja.setAutoincrement(false);
		this.addColumn(this.columnUserbaja);

		//--> TOURNAMENTPAYMENTMETHOD_PROPERTY_FECHAALTA (fechaalta)

		this.columnFechaalta = new DatabaseColumn();
		this.columnFechaalta.setSqlName(TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_FECHAALTA);
		this.columnFechaalta.setPropertyName(TOURNAMENTPAYMENTMETHOD_PROPERTY_FECHAALTA);
		this.columnFechaalta.setLabel("Fecha alta");
		// The three date columns hold Long values stored as SQLite integers and are tagged
		// CREATION_DATE, MODIFICATION_DATE and DELETION_DATE.
		this.columnFechaalta.setDbType(DatabaseColumnType.Long);
		this.columnFechaalta.setDbTypeString("CREATION_DATE");
		this.columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechaalta.setPk(false);
		this.columnFechaalta.setAutoincrement(false);
		this.columnFechaalta.setNullable(true);
		this.columnFechaalta.setAutoincrement(false);
		this.addColumn(this.columnFechaalta);

		//--> TOURNAMENTPAYMENTMETHOD_PROPERTY_FECHAMOD (fechamod)

		this.columnFechamod = new DatabaseColumn();
		this.columnFechamod.setSqlName(TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_FECHAMOD);
		this.columnFechamod.setPropertyName(TOURNAMENTPAYMENTMETHOD_PROPERTY_FECHAMOD);
		this.columnFechamod.setLabel("Fecha modificación");
		this.columnFechamod.setDbType(DatabaseColumnType.Long);
		this.columnFechamod.setDbTypeString("MODIFICATION_DATE");
		this.columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechamod.setPk(false);
		this.columnFechamod.setAutoincrement(false);
		this.columnFechamod.setNullable(true);
		this.columnFechamod.setAutoincrement(false);
		this.addColumn(this.columnFechamod);

		//--> TOURNAMENTPAYMENTMETHOD_PROPERTY_FECHABAJA (fechabaja)

		this.columnFechabaja = new DatabaseColumn();
		this.columnFechabaja.setSqlName(TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_FECHABAJA);
		this.columnFechabaja.setPropertyName(TOURNAMENTPAYMENTMETHOD_PROPERTY_FECHABAJA);
		this.columnFechabaja.setLabel("Fecha baja");
		this.columnFechabaja.setDbType(DatabaseColumnType.Long);
		this.columnFechabaja.setDbTypeString("DELETION_DATE");
		this.columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechabaja.setPk(false);
		this.columnFechabaja.setAutoincrement(false);
		this.columnFechabaja.setNullable(true);
		this.columnFechabaja.setAutoincrement(false);
		this.addColumn(this.columnFechabaja);

		//--> TOURNAMENTPAYMENTMETHOD_PROPERTY_SIN_VERSION (sin_version)

		this.columnSinVersion = new DatabaseColumn();
		this.columnSinVersion.setSqlName(TOURNAMENTPAYMENTMETHOD_SQL_COLUMN_SIN_VERSION);
		this.columnSinVersion.setPropertyName(TOURNAMENTPAYMENTMETHOD_PROPERTY_SIN_VERSION);
		this.columnSinVersion.setLabel("Versión registro");
		// Integer column tagged VERSION, which is handed to the base table as versionColumn at the
		// end of this method.
		this.columnSinVersion.setDbType(DatabaseColumnType.Integer);
		this.columnSinVersion.setDbTypeString("VERSION");
		this.columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnSinVersion.setPk(false);
		this.columnSinVersion.setAutoincrement(false);
		this.columnSinVersion.setNullable(true);
		this.columnSinVersion.setAutoincrement(false);
		this.addColumn(this.columnSinVersion);

		// Se indican las columnas de auditoría
		this.versionColumn = this.columnSinVersion;
		// These assignments come after every column is built, because assigning earlier would
		// store null in versionColumn and the other audit fields.
		this.createdAtColumn = this.columnFechaalta;
		this.modifiedAtColumn = this.columnFechamod;
		this.deletedAtColumn = this.columnFechabaja;

		// Se indican las columnas para sincronización
		this.statusColumn = this.columnStatus;
	}

	@Override
	public TournamentPaymentMethod buildObjectFromNativeQueryCursor(Cursor cursor)
	{
		// Se comprueban si están todas las columnas necesarias en el cursos
		if (!this.cursorHasPrimaryKeyAndAlias(cursor))
		{
			// Returns null instead of throwing when the key columns are missing, so callers that
			// loop over a cursor can receive null elements.
			return null;
		}

		// A fresh instance from createNewObject is filled in place by the base-class helper, and
		// that same instance is returned.
		TournamentPaymentMethod object = this.createNewObject();

		// Se carga el objeto con el cursor
		this.fillObjectWithNativeQueryCursor(object, cursor);

		return object;
	}

	/**
	 * Same steps as the method above, except that both the key check and the fill are given the
	 * alias.
	 */
	@Override
	public TournamentPaymentMethod buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias)
	{
		// Se comprueban si están todas las columnas necesarias en el cursos
		if (!this.cursorHasPrimaryKeyAndAlias(cursor, alias))
		{
			return null;
		}

		TournamentPaymentMethod object = this.createNewObject();

		// Se carga el objeto con el cursor
		this.fillObjectWithNativeQueryCursor(object, cursor, alias);

		return object;
	}

	/**
	 * The SQL is built from the column's SQL name and the status column's SQL name. For the name
	 * column it reads SELECT * FROM tournament_payment_method WHERE name = ? AND status != 'D',
	 * followed by getOrderByPart(). Only the value is bound, through toString(), so a null value
	 * throws NullPointerException before any query runs.
	 */
	public TournamentPaymentMethod findOneWithColumn(DatabaseColumn column, Object value)
	{
		// Generación del SQL, excluyendo los registros borrados ("D")
		String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(),
			this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());

		// Se obtiene el objeto con el SQL generado
		Cursor cursor = this.database.executeSelect(sql, new String[] { value.toString() });

		// Only the first row is read, so when several rows match, the one returned depends on the
		// order part appended to the SQL. The finally block closes the cursor on every path,
		// including the early return of null.
		try
		{
			// Obtener el primer resultado y parsear el cursor, Instancia al siguiente registro dentro del cursor
			if (!cursor.moveToNext()) return null;

			// This can still return null when the cursor lacks the primary key columns. Exceptions
			// here are not caught, so they reach the caller after the cursor is closed.
			return this.buildObjectFromNativeQueryCursor(cursor);
		}
		finally
		{
			if (cursor != null) cursor.close();
		}
	}

	/**
	 * Uses the same filter as findOneWithColumn, so rows with status 'D' or NULL are left out.
	 * Returns an empty list when nothing matches, and rethrows when any row fails while building.
	 */
	public ArrayList<TournamentPaymentMethod> findWithColumn(DatabaseColumn column, Object value)
	{
		ArrayList<TournamentPaymentMethod> array = new ArrayList<TournamentPaymentMethod>();

		// Buscamos el objeto con los parámetros indicados.
		String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(),
			this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());

		Cursor cursor = this.database.executeSelect(sql, new String[] { value.toString() });

		// Every matching row is built and added. A row without its key columns becomes a null
		// element, because buildObjectFromNativeQueryCursor returns null for it.
		try
		{
			// Recorrer el cursor e ir añadiendo los elementos encontrados
			while (cursor.moveToNext())
			{
				// Se obtiene el objeto con el cursor resultado
				TournamentPaymentMethod object = this.buildObjectFromNativeQueryCursor(cursor);

				// Se añade al array resultante
				array.add(object);
			}
		}
		catch (Exception e)
		{
			// Any exception throws away the rows read so far and is rethrown instead of giving a
			// partial list. The finally block still closes the cursor.
			throw new RuntimeException(e);
		}
		finally
		{
			// Cerrar el cursor
			if (cursor != null) cursor.close();
		}

		return array;
	}

	/**
	 * Runs the caller's SQL as given, with no parameters and no status filter, so rows marked D
	 * come back unless the SQL itself excludes them. The SELECT must include this table's key
	 * columns, or the list gets null elements.
	 */
	public ArrayList<TournamentPaymentMethod> findWithNativeSql(String sql)
	{
		ArrayList<TournamentPaymentMethod> array = new ArrayList<TournamentPaymentMethod>();

		// Ejecutamos el SQL
		Cursor cursor = this.database.executeSelect(sql);

		try
		{
			// Recorrer el cursor e ir añadiendo los elementos encontrados
			while (cursor.moveToNext())
			{
				// Se obtiene el objeto con el cursor resultado
				TournamentPaymentMethod object = this.buildObjectFromNativeQueryCursor(cursor);

				// Se añade al array resultante
				array.add(object);
			}
		}
		catch (Exception e)
		{
			// The original error becomes the cause of the RuntimeException, and the rows collected
			// so far are discarded.
			throw new RuntimeException(e);
		}
		finally
		{
			// Cerrar el cursor
			if (cursor != null) cursor.close();
		}

		return array;
	}

	/**
	 * Filtering, ordering and loading are all left to fillArrayObjectsWithCriteria; this method
	 * only supplies the typed list for it to fill.
	 */
	public ArrayList<TournamentPaymentMethod> findWithCriteria(Criteria criteria)
	{
		// Se obtienen los objetos
		ArrayList<TournamentPaymentMethod> array = new ArrayList<TournamentPaymentMethod>();

		this.fillArrayObjectsWithCriteria(criteria, array);

		return array;
	}

	/**
	 * Passes the criteria and this table to MDFCriteriaLazyArrayList instead of filling a list
	 * here as findWithCriteria does.
	 */
	public MDFCriteriaLazyArrayList<TournamentPaymentMethod> findWithCriteriaLazy(Criteria criteria)
	{
		// Se obtienen los objetos
		return new MDFCriteriaLazyArrayList<TournamentPaymentMethod>(criteria, this);
	}

	public ArrayList<TournamentPaymentMethod> findAll()
	{
		// Se obtienen todos los objetos
		ArrayList<TournamentPaymentMethod> array = new ArrayList<TournamentPaymentMethod>();

		// A Criteria built from this table with no conditions added. Unlike findWithColumn, this
		// method adds no status filter of its own.
		Criteria criteria = new Criteria(this);

		this.fillArrayObjectsWithCriteria(criteria, array);

		return array;
	}

	public TournamentPaymentMethod findOneWithCriteria(Criteria criteria)
	{
		// Se obtienen los objetos
		ArrayList<TournamentPaymentMethod> array = new ArrayList<TournamentPaymentMethod>();

		this.fillArrayObjectsWithCriteria(criteria, array);

		// The whole result of the criteria has been loaded into the list, but only element 0 is
		// kept. The pick follows the criteria's order, and null comes back when nothing matches.
		if (array.size() > 0)
		{
			return array.get(0);
		}

		return null;
	}

}
