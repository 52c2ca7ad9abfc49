/*
 * Describes the SQLite "user" table for the mdf framework: column definitions, two many-to-one
 * links to the gender and hour-preference tables, and finder methods that turn cursor rows into
 * User objects. initColumns fills the public column fields, and initRelationships and the finders
 * read them afterwards. initRelationships therefore needs initColumns to have run first, since it
 * passes columnGenderId and columnHourPreferenceId into the relationships. It also needs
 * this.database to be set. Every finder builds rows through createNewObject and
 * fillObjectWithNativeQueryCursor, or delegates to fillArrayObjectsWithCriteria, so all result
 * lists hold User instances.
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

/**
 * Abstract base for the user table; the framework hooks it overrides are createNewObject,
 * initColumns, initRelationships and the two cursor builders, and it adds typed finder helpers on
 * top.
 */
public abstract class BaseUserTable extends BaseTable {

	/**
	 * Constantes asociadas a propiedades y campos de la misma.
	 */
	public static final String USER_TABLE_NAME = "User";
	/**
	 * Each PROPERTY/SQL_COLUMN pair holds the same string, except the primary key, whose property
	 * "oid" maps to the SQL column "_id" declared further down.
	 */
	public static final String USER_SQL_TABLE_NAME = "user";
	public static final String USER_PROPERTY_OID = "oid";
	public static final String USER_PROPERTY_NAME = "name";
	public static final String USER_SQL_COLUMN_NAME = "name";
	public static final String USER_PROPERTY_SURNAMES = "surnames";
	public static final String USER_SQL_COLUMN_SURNAMES = "surnames";
	public static final String USER_PROPERTY_EMAIL = "email";
	public static final String USER_SQL_COLUMN_EMAIL = "email";
	public static final String USER_PROPERTY_PHONE = "phone";
	public static final String USER_SQL_COLUMN_PHONE = "phone";
	public static final String USER_PROPERTY_ICON = "icon";
	public static final String USER_SQL_COLUMN_ICON = "icon";
	public static final String USER_PROPERTY_ICONLOCALPATH = "iconLocalPath";
	public static final String USER_SQL_COLUMN_ICONLOCALPATH = "iconLocalPath";
	public static final String USER_PROPERTY_BIRTH_DATE = "birth_date";
	public static final String USER_SQL_COLUMN_BIRTH_DATE = "birth_date";
	public static final String USER_PROPERTY_COUNTRY = "country";
	public static final String USER_SQL_COLUMN_COUNTRY = "country";
	public static final String USER_PROPERTY_POSTAL_CODE = "postal_code";
	public static final String USER_SQL_COLUMN_POSTAL_CODE = "postal_code";
	public static final String USER_PROPERTY_LANGUAGE = "language";
	public static final String USER_SQL_COLUMN_LANGUAGE = "language";
	public static final String USER_PROPERTY_STATUS = "status";
	public static final String USER_SQL_COLUMN_STATUS = "status";
	public static final String USER_PROPERTY_USERALTA = "useralta";
	public static final String USER_SQL_COLUMN_USERALTA = "useralta";
	public static final String USER_PROPERTY_USERMOD = "usermod";
	public static final String USER_SQL_COLUMN_USERMOD = "usermod";
	public static final String USER_PROPERTY_USERBAJA = "userbaja";
	public static final String USER_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String USER_PROPERTY_FECHAALTA = "fechaalta";
	public static final String USER_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String USER_PROPERTY_FECHAMOD = "fechamod";
	public static final String USER_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String USER_PROPERTY_FECHABAJA = "fechabaja";
	public static final String USER_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String USER_PROPERTY_SIN_VERSION = "sin_version";
	public static final String USER_SQL_COLUMN_SIN_VERSION = "sin_version";
	/**
	 * "_id" is the SQL name of the primary key, while the property is "oid" and the sync name set
	 * in initColumns is "id": three names for one column.
	 */
	public static final String USER_SQL_COLUMN_OID = "_id";
	
	/**
	 * Relationship names; initRelationships also passes the same strings as literal inverse names,
	 * so renaming one here leaves the inverse unchanged.
	 */
	public static final String USER_GENDER_RELATIONSHIP_NAME = "gender";
	public static final String USER_PROPERTY_GENDER_ID = "gender_id";
	public static final String USER_SQL_COLUMN_GENDER_ID = "gender_id";
	
	public static final String USER_HOURPREFERENCE_RELATIONSHIP_NAME = "hourPreference";
	public static final String USER_PROPERTY_HOUR_PREFERENCE_ID = "hour_preference_id";
	public static final String USER_SQL_COLUMN_HOUR_PREFERENCE_ID = "hour_preference_id";
	
	/**
	 * Columnas de la tabla.
	 */
	public DatabaseColumn columnOid;
	/**
	 * Each of these fields is null until initColumns assigns it; callers pass them to
	 * findOneWithColumn or findWithColumn to choose the column to filter on.
	 */
	public DatabaseColumn columnName;
	public DatabaseColumn columnSurnames;
	public DatabaseColumn columnEmail;
	public DatabaseColumn columnPhone;
	public DatabaseColumn columnIcon;
	public DatabaseColumn columnIconLocalPath;
	public DatabaseColumn columnBirthDate;
	public DatabaseColumn columnCountry;
	public DatabaseColumn columnPostalCode;
	public DatabaseColumn columnGenderId;
	public DatabaseColumn columnHourPreferenceId;
	public DatabaseColumn columnLanguage;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;

	/**
	 * Built in initRelationships; the two getters below return null until that has run.
	 */
	protected TableRelationship genderRelationship;
	protected TableRelationship hourPreferenceRelationship;
	
	/**
	 * Sets the table's logical name, label and SQL name; the finders insert sqlTableName straight
	 * into their SELECT text.
	 */
	public BaseUserTable() {
		super();
		
		this.name = "User";
		this.sqlTableName = "user";
		this.label = "User";
		this.syncMode = TableSyncMode.TableSyncModeNone;
	}
	
	
	/**
	 * Used by both cursor builders, so each row read from a cursor becomes a fresh User.
	 */
	@Override
	public User createNewObject() {
		return new User();
	}
	
	
	/**
	 * Casts this.database to BaseAppClappHouseDatabase, so a database of any other type throws
	 * ClassCastException. If that database's genderTable or hourPreferenceTable is still null, it
	 * throws NullPointerException.
	 */
	@Override
	public void initRelationships() {
		genderRelationship = new TableRelationship();
		// The user table is the foreign-key side, since it holds gender_id, and the gender table
		// is the primary-key side: many users point to one gender.
		genderRelationship.setForeignKeyTable(UserTable.getCurrent());
		genderRelationship.setPrimaryKeyTable(GenderTable.getCurrent());
		genderRelationship.setName(USER_GENDER_RELATIONSHIP_NAME);
		genderRelationship.setInverseName("gender");
		genderRelationship.setType(TableRelationshipType.ManyToOne);
		genderRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		// Pairs the gender table's oid column with this table's gender_id column; if initColumns
		// has not run, columnGenderId is still null here.
		genderRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase)this.database).genderTable.columnOid);
		genderRelationship.addForeignKeyColumn(columnGenderId);
		this.addRelationship(genderRelationship);
		// Same setup as the gender link, this time joining hour_preference_id to the hour
		// preference table's oid.
		hourPreferenceRelationship = new TableRelationship();
		hourPreferenceRelationship.setForeignKeyTable(UserTable.getCurrent());
		hourPreferenceRelationship.setPrimaryKeyTable(HourPreferenceTable.getCurrent());
		hourPreferenceRelationship.setName(USER_HOURPREFERENCE_RELATIONSHIP_NAME);
		hourPreferenceRelationship.setInverseName("hourPreference");
		hourPreferenceRelationship.setType(TableRelationshipType.ManyToOne);
		hourPreferenceRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		hourPreferenceRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase)this.database).hourPreferenceTable.columnOid);
		hourPreferenceRelationship.addForeignKeyColumn(columnHourPreferenceId);
		this.addRelationship(hourPreferenceRelationship);
	}
	
	
	/**
	 * Returns the relationship built by initRelationships, or null before that call.
	 */
	public TableRelationship getGenderRelationship() {
		return genderRelationship;
	}

	
    /**
     * Returns null until initRelationships has assigned the field.
     */
    public TableRelationship getHourPreferenceRelationship() {
        return hourPreferenceRelationship;
    }

	/**
	 * Each block sets the column's SQL and property names, its framework type, its SQLite storage
	 * type and its flags, then registers it with addColumn. The last five assignments hand the
	 * audit and status columns to the base class.
	 */
	@Override
	public void initColumns() {
		// Oid
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(USER_SQL_COLUMN_OID);
		columnOid.setPropertyName(USER_PROPERTY_OID);
		columnOid.setLabel("Oid");
		columnOid.setDbType(DatabaseColumnType.PKInteger);
		columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOid.setPk(true);
		columnOid.setNullable(false);
		// Marks this column as the Android id column; together with the "_id" SQL name and the
		// sync name "id", it is the only column here that is the primary key or autoincrements.
		columnOid.setAndroidIdColumn(true);
		columnOid.setSyncName("id");
		columnOid.setAutoincrement(true);
		this.addColumn(columnOid);
		
		// Name
		columnName = new DatabaseColumn();
		columnName.setSqlName(USER_SQL_COLUMN_NAME);
		columnName.setPropertyName(USER_PROPERTY_NAME);
		columnName.setLabel("Name");
		columnName.setDbType(DatabaseColumnType.Varchar);
		columnName.setDbTypeString("VARCHAR");
		columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnName.setPk(false);
		columnName.setAutoincrement(false);
		columnName.setNullable(true);
		columnName.setAutoincrement(false);
		this.addColumn(columnName);
		
		// Surnames
		columnSurnames = new DatabaseColumn();
		columnSurnames.setSqlName(USER_SQL_COLUMN_SURNAMES);
		columnSurnames.setPropertyName(USER_PROPERTY_SURNAMES);
		columnSurnames.setLabel("Surnames");
		columnSurnames.setDbType(DatabaseColumnType.Varchar);
		columnSurnames.setDbTypeString("VARCHAR");
		columnSurnames.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnSurnames.setPk(false);
		columnSurnames.setAutoincrement(false);
		columnSurnames.setNullable(true);
		columnSurnames.setAutoincrement(false);
		this.addColumn(columnSurnames);
		
		// Email
		columnEmail = new DatabaseColumn();
		columnEmail.setSqlName(USER_SQL_COLUMN_EMAIL);
		columnEmail.setPropertyName(USER_PROPERTY_EMAIL);
		columnEmail.setLabel("Email");
		// The framework type is Email, but SQLite stores it as Varchar, the same as the plain text
		// columns.
		columnEmail.setDbType(DatabaseColumnType.Email);
		columnEmail.setDbTypeString("EMAIL");
		columnEmail.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnEmail.setPk(false);
		columnEmail.setAutoincrement(false);
		columnEmail.setNullable(true);
		columnEmail.setAutoincrement(false);
		this.addColumn(columnEmail);
		
		// Phone
		columnPhone = new DatabaseColumn();
		columnPhone.setSqlName(USER_SQL_COLUMN_PHONE);
		columnPhone.setPropertyName(USER_PROPERTY_PHONE);
		columnPhone.setLabel("Phone");
		columnPhone.setDbType(DatabaseColumnType.Varchar);
		columnPhone.setDbTypeString("VARCHAR");
		columnPhone.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnPhone.setPk(false);
		columnPhone.setAutoincrement(false);
		columnPhone.setNullable(true);
		columnPhone.setAutoincrement(false);
		this.addColumn(columnPhone);
		
		// Icon
		columnIcon = new DatabaseColumn();
		columnIcon.setSqlName(USER_SQL_COLUMN_ICON);
		columnIcon.setPropertyName(USER_PROPERTY_ICON);
		columnIcon.setLabel("Icon");
		// The icon's framework type is Image but it is stored as Varchar. The auto download and
		// upload flags are set after addColumn, on the same object that addColumn received.
		columnIcon.setDbType(DatabaseColumnType.Image);
		columnIcon.setDbTypeString("IMAGE");
		columnIcon.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnIcon.setPk(false);
		columnIcon.setAutoincrement(false);
		columnIcon.setNullable(true);
		columnIcon.setAutoincrement(false);
		this.addColumn(columnIcon);
		columnIcon.setAutoSyncDownloadFile(true);
		columnIcon.setAutoSyncUploadFile(true);
		
		// IconLocalPath
		columnIconLocalPath = new DatabaseColumn();
		columnIconLocalPath.setSqlName(USER_SQL_COLUMN_ICONLOCALPATH);
		columnIconLocalPath.setPropertyName(USER_PROPERTY_ICONLOCALPATH);
		columnIconLocalPath.setDbType(DatabaseColumnType.LocalFile);
		columnIconLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnIconLocalPath.setPk(false);
		columnIconLocalPath.setAutoincrement(false);
		columnIconLocalPath.setNullable(true);
		columnIconLocalPath.setSync(false);
		columnIcon.setLocalFileColumn(columnIconLocalPath);
		this.addColumn(columnIconLocalPath);
		
		// BirthDate
		columnBirthDate = new DatabaseColumn();
		columnBirthDate.setSqlName(USER_SQL_COLUMN_BIRTH_DATE);
		columnBirthDate.setPropertyName(USER_PROPERTY_BIRTH_DATE);
		columnBirthDate.setLabel("Birth_date");
		// Dates are stored in a SQLite Integer column, like the fechaalta, fechamod and fechabaja
		// columns below.
		columnBirthDate.setDbType(DatabaseColumnType.Date);
		columnBirthDate.setDbTypeString("DATE");
		columnBirthDate.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnBirthDate.setPk(false);
		columnBirthDate.setAutoincrement(false);
		columnBirthDate.setNullable(true);
		columnBirthDate.setAutoincrement(false);
		this.addColumn(columnBirthDate);
		
		// Country
		columnCountry = new DatabaseColumn();
		columnCountry.setSqlName(USER_SQL_COLUMN_COUNTRY);
		columnCountry.setPropertyName(USER_PROPERTY_COUNTRY);
		columnCountry.setLabel("Country");
		columnCountry.setDbType(DatabaseColumnType.Varchar);
		columnCountry.setDbTypeString("VARCHAR");
		columnCountry.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnCountry.setPk(false);
		columnCountry.setAutoincrement(false);
		columnCountry.setNullable(true);
		columnCountry.setAutoincrement(false);
		this.addColumn(columnCountry);
		
		// Postal code
		columnPostalCode = new DatabaseColumn();
		columnPostalCode.setSqlName(USER_SQL_COLUMN_POSTAL_CODE);
		columnPostalCode.setPropertyName(USER_PROPERTY_POSTAL_CODE);
		columnPostalCode.setLabel("Postal_code");
		columnPostalCode.setDbType(DatabaseColumnType.Varchar);
		columnPostalCode.setDbTypeString("VARCHAR");
		columnPostalCode.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnPostalCode.setPk(false);
		columnPostalCode.setAutoincrement(false);
		columnPostalCode.setNullable(true);
		columnPostalCode.setAutoincrement(false);
		this.addColumn(columnPostalCode);
		
		// Gender Id
		columnGenderId = new DatabaseColumn();
		columnGenderId.setSqlName(USER_SQL_COLUMN_GENDER_ID);
		columnGenderId.setPropertyName(USER_PROPERTY_GENDER_ID);
		columnGenderId.setLabel("Gender_id");
		// Uses the PKINT type with setPk(false): it is not this table's key, but the foreign-key
		// column that genderRelationship joins to the gender table's oid.
		columnGenderId.setDbType(DatabaseColumnType.PKInteger);
		columnGenderId.setDbTypeString("PKINT");
		columnGenderId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnGenderId.setPk(false);
		columnGenderId.setAutoincrement(false);
		columnGenderId.setNullable(true);
		columnGenderId.setAutoincrement(false);
		this.addColumn(columnGenderId);
		
		// Hour Preference Id
		columnHourPreferenceId = new DatabaseColumn();
		columnHourPreferenceId.setSqlName(USER_SQL_COLUMN_HOUR_PREFERENCE_ID);
		columnHourPreferenceId.setPropertyName(USER_PROPERTY_HOUR_PREFERENCE_ID);
		columnHourPreferenceId.setLabel("Hour_preference_id");
		columnHourPreferenceId.setDbType(DatabaseColumnType.PKInteger);
		columnHourPreferenceId.setDbTypeString("PKINT");
		columnHourPreferenceId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnHourPreferenceId.setPk(false);
		columnHourPreferenceId.setAutoincrement(false);
		columnHourPreferenceId.setNullable(true);
		columnHourPreferenceId.setAutoincrement(false);
		this.addColumn(columnHourPreferenceId);
		
		// Language
		columnLanguage = new DatabaseColumn();
		columnLanguage.setSqlName(USER_SQL_COLUMN_LANGUAGE);
		columnLanguage.setPropertyName(USER_PROPERTY_LANGUAGE);
		columnLanguage.setLabel("Language");
		columnLanguage.setDbType(DatabaseColumnType.Varchar);
		columnLanguage.setDbTypeString("VARCHAR");
		columnLanguage.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnLanguage.setPk(false);
		columnLanguage.setAutoincrement(false);
		columnLanguage.setNullable(true);
		columnLanguage.setAutoincrement(false);
		this.addColumn(columnLanguage);
		
		// status
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(USER_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(USER_PROPERTY_STATUS);
		// Stored as Char and handed to the base class as statusColumn at the end of this method.
		// The finders filter on the value 'D' through getStatusColumn().
		columnStatus.setLabel("Estado registro");
		columnStatus.setDbType(DatabaseColumnType.Char);
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		this.addColumn(columnStatus);
		
		// Usuario alta
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(USER_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(USER_PROPERTY_USERALTA);
		columnUseralta.setLabel("Usuario alta");
		// Same PKInteger type as the other key columns, but not a key; its dbTypeString
		// "USER_ALTA" differs from its type name, as do USER_MOD and USER_BAJA below.
		columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUseralta.setPk(false);
		columnUseralta.setAutoincrement(false);
		columnUseralta.setNullable(true);
		columnUseralta.setAutoincrement(false);
		this.addColumn(columnUseralta);
		
		// Usuario mod
		columnUsermod = new DatabaseColumn();
		columnUsermod.setSqlName(USER_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(USER_PROPERTY_USERMOD);
		columnUsermod.setLabel("Usuario modificación");
		columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		columnUsermod.setDbTypeString("USER_MOD");
		columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUsermod.setPk(false);
		columnUsermod.setAutoincrement(false);
		columnUsermod.setNullable(true);
		columnUsermod.setAutoincrement(false);
		this.addColumn(columnUsermod);
		
		// Usuario baja
		columnUserbaja = new DatabaseColumn();
		columnUserbaja.setSqlName(USER_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(USER_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Usuario baja");
		columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);
		columnUserbaja.setNullable(true);
		columnUserbaja.setAutoincrement(false);
		this.addColumn(columnUserbaja);
		
		// Fecha alta
		columnFechaalta = new DatabaseColumn();
		columnFechaalta.setSqlName(USER_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(USER_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fecha alta");
		// Typed as Long in the framework and stored as SQLite Integer; set as createdAtColumn at
		// the end of this method.
		columnFechaalta.setDbType(DatabaseColumnType.Long);
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechaalta.setPk(false);
		columnFechaalta.setAutoincrement(false);
		columnFechaalta.setNullable(true);
		columnFechaalta.setAutoincrement(false);
		this.addColumn(columnFechaalta);
		
		// Fecha mod
		columnFechamod = new DatabaseColumn();
		columnFechamod.setSqlName(USER_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(USER_PROPERTY_FECHAMOD);
		columnFechamod.setLabel("Fecha modificación");
		columnFechamod.setDbType(DatabaseColumnType.Long);
		columnFechamod.setDbTypeString("MODIFICATION_DATE");
		columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechamod.setPk(false);
		columnFechamod.setAutoincrement(false);
		columnFechamod.setNullable(true);
		columnFechamod.setAutoincrement(false);
		this.addColumn(columnFechamod);
		
		// Fecha baja
		columnFechabaja = new DatabaseColumn();
		columnFechabaja.setSqlName(USER_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(USER_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fecha baja");
		columnFechabaja.setDbType(DatabaseColumnType.Long);
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);
		columnFechabaja.setNullable(true);
		columnFechabaja.setAutoincrement(false);
		this.addColumn(columnFechabaja);
		
		// Versión registro
		columnSinVersion = new DatabaseColumn();
		columnSinVersion.setSqlName(USER_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(USER_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Versión registro");
		// Plain Integer column; it becomes versionColumn once all the columns have been added.
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		this.addColumn(columnSinVersion);
		
		// These assignments must come after the matching columns are built: assigned any earlier,
		// they would store null.
		this.versionColumn = columnSinVersion;
		this.createdAtColumn = columnFechaalta;
		this.modifiedAtColumn = columnFechamod;
		this.deletedAtColumn = columnFechabaja;
		this.statusColumn = columnStatus;
	}

	/**
	 * Returns null, instead of a User, when cursorHasPrimaryKeyAndAlias rejects the current row.
	 * findWithColumn and findWithNativeSql add that null to their lists as is.
	 */
	@Override
	public User buildObjectFromNativeQueryCursor(Cursor cursorNativeQuery) {
		if(!this.cursorHasPrimaryKeyAndAlias(cursorNativeQuery)) {
			return null;
		}
		
		User object = this.createNewObject();
		this.fillObjectWithNativeQueryCursor(object, cursorNativeQuery);
		return object;
	}
	
	/**
	 * Same as the method above, but passes alias both to the key check and to the fill step.
	 */
	@Override
	public User buildObjectFromNativeQueryCursorAndAlias(Cursor cursorNativeQuery, String alias) {
		if(!this.cursorHasPrimaryKeyAndAlias(cursorNativeQuery, alias)) {
			return null;
		}
		
		User object = this.createNewObject();
		this.fillObjectWithNativeQueryCursor(object, cursorNativeQuery, alias);
		return object;
	}
	
	/**
	 * Find utilities
	 */
	public User findOneWithColumn(DatabaseColumn column, Object value) {
		// Rows with status 'D' are excluded
		String query = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
		String[] args = new String[] { value.toString() };
		Cursor cursor = this.database.executeSelect(query, args);
		try {
			// Reads at most one row: the first in the order set by getOrderByPart, or none if the
			// result is empty, which returns null.
			if(cursor.moveToNext()) {
				User object = this.buildObjectFromNativeQueryCursor(cursor);
				return object;
			}
			
			return null;
		} finally {
			// The finally block closes the cursor on both returns and when an exception is thrown.
			if(cursor != null) {
				cursor.close();
			}
		}
	}
	
	/**
	 * Runs the same query as findOneWithColumn but collects every row. Any exception raised while
	 * reading is rethrown wrapped in a RuntimeException, and an empty result gives an empty list.
	 */
	public ArrayList<User> findWithColumn(DatabaseColumn column, Object value) {
		ArrayList<User> result = new ArrayList<User>();
		String query = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());
		String[] args = new String[] { value.toString() };
		Cursor cursor = this.database.executeSelect(query, args);
		
		try {
			// Adds whatever buildObjectFromNativeQueryCursor returns, so a row the key check
			// rejects appears in the list as null.
			while(cursor.moveToNext()) {
				User object = this.buildObjectFromNativeQueryCursor(cursor);
				result.add(object);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return result;
	}
	
	/**
	 * Runs the caller's SQL as given, with no bound arguments and no status filter, so rows with
	 * status 'D' come back unless the SQL itself excludes them.
	 */
	public ArrayList<User> findWithNativeSql(String sql) {
		ArrayList<User> result = new ArrayList<User>();
		// The result columns must satisfy cursorHasPrimaryKeyAndAlias; otherwise each row yields a
		// null entry rather than an error.
		Cursor cursor = this.database.executeSelect(sql);
		
		try {
			while(cursor.moveToNext()) {
				User object = this.buildObjectFromNativeQueryCursor(cursor);
				result.add(object);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		
		return result;
	}
	
	/**
	 * Loads every match at once through fillArrayObjectsWithCriteria; nothing here adds the status
	 * filter that the column finders use.
	 */
	public ArrayList<User> findWithCriteria(Criteria criteria) {
		ArrayList<User> result = new ArrayList<User>();
		this.fillArrayObjectsWithCriteria(criteria, result);
		return result;
	}
	
	/**
	 * Runs no query here: it returns a list that holds the criteria and this table, and that list
	 * does the loading.
	 */
	public MDFCriteriaLazyArrayList<User> findWithCriteriaLazy(Criteria criteria) {
		return new MDFCriteriaLazyArrayList<User>(criteria, this);
	}
	
	/**
	 * A Criteria built from this table alone, with no conditions added here, so the result is
	 * whatever fillArrayObjectsWithCriteria returns for an unrestricted query.
	 */
	public ArrayList<User> findAll() {
		ArrayList<User> result = new ArrayList<User>();
		Criteria criteria = new Criteria(this);
		this.fillArrayObjectsWithCriteria(criteria, result);
		return result;
	}
	
	/**
	 * Loads every match into a list and returns the first, or null when the list is empty. No
	 * limit is added here, so a broad criteria builds every matching object just to return one.
	 */
	public User findOneWithCriteria(Criteria criteria) {
		ArrayList<User> result = new ArrayList<User>();
		this.fillArrayObjectsWithCriteria(criteria, result);
		
		if(result.size() > 0) {
			return result.get(0);
		}
		
		return null;
	}
}
