/*
 * Describes the SQLite table behind TournamentFeature objects for the mdf framework, and reads
 * rows of that table back as objects. The constructor sets table-level metadata. initColumns
 * builds one DatabaseColumn per stored property and hands the audit columns to inherited role
 * fields. initRelationships links the tournament_id column to the tournament table's oid, so
 * initColumns must run before it, because it reads columnTournamentId. The finders either build
 * SQL and map each cursor row through buildObjectFromNativeQueryCursor, or pass a Criteria to the
 * inherited fillArrayObjectsWithCriteria. The column and relationship fields are filled once by
 * the init methods and then shared with the finders and with callers that build criteria.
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
 * Abstract table definition whose instances carry the column and relationship metadata for
 * tournament features. initRelationships names TournamentFeatureTable.getCurrent() as the
 * foreign-key side rather than using this instance directly, so that accessor must already return
 * the table in use when relationships are initialised.
 */
public abstract class BaseTournamentFeatureTable extends BaseTable
{
	/**
	 * Logical table name, copied into the inherited name field by the constructor; the SQL name
	 * below is what the hand-written queries put after FROM through sqlTableName.
	 */
	public static final String TOURNAMENTFEATURE_TABLE_NAME = "TournamentFeature";
	public static final String TOURNAMENTFEATURE_SQL_TABLE_NAME = "tournament_feature";
		
	/**
	 * The oid property maps to the SQL column id. It is the only pair in this class whose property
	 * name and SQL name differ, so queries built from raw SQL must use id, while property-based
	 * lookups use oid.
	 */
	public static final String TOURNAMENTFEATURE_PROPERTY_OID = "oid";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_OID = "id";

	/**
	 * Each PROPERTY constant is paired with a SQL_COLUMN constant, and initColumns passes the pair
	 * to setPropertyName and setSqlName. Changing one string renames only that side of the
	 * mapping, and an existing database still holds the old SQL column name.
	 */
	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_ACCESS = "tournament_access";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_ACCESS = "tournament_access";

	/**
	 * Every property ending in _details is declared in initColumns with the Html column type and
	 * is stored as SQLite Text, unlike the short Varchar fields it accompanies.
	 */
	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_ACCESS_DETAILS = "tournament_feature_access_details";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_ACCESS_DETAILS = "tournament_feature_access_details";

	public static final String TOURNAMENTFEATURE_PROPERTY_GENDER = "gender";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_GENDER = "gender";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_GENDER_DETAILS = "tournament_feature_gender_details";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_GENDER_DETAILS = "tournament_feature_gender_details";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_MODE = "tournament_mode";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_MODE = "tournament_mode";

	/**
	 * Stored as an Integer column, separate from the Varchar tournament_mode above. The two are
	 * independent columns, and nothing in this class keeps them consistent with each other.
	 */
	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_MODE_ID = "tournament_mode_id";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_MODE_ID = "tournament_mode_id";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_MODE_DETAILS = "tournament_feature_mode_details";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_MODE_DETAILS = "tournament_feature_mode_details";

	public static final String TOURNAMENTFEATURE_PROPERTY_FORMULA = "formula";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_FORMULA = "formula";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_FORMULA_DETAILS = "tournament_feature_formula_details";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_FORMULA_DETAILS = "tournament_feature_formula_details";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_HOLES = "tournament_feature_holes";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_HOLES = "tournament_feature_holes";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_HOLES_DETAILS = "tournament_feature_holes_details";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_HOLES_DETAILS = "tournament_feature_holes_details";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_OUT = "tournament_out";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_OUT = "tournament_out";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_OUT_DETAILS = "tournament_feature_out_details";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_OUT_DETAILS = "tournament_feature_out_details";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_OUT_BAR = "tournament_out_bar";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_OUT_BAR = "tournament_out_bar";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_OUT_BAR_DETAILS = "tournament_feature_out_bar_details";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_OUT_BAR_DETAILS = "tournament_feature_out_bar_details";

	public static final String TOURNAMENTFEATURE_PROPERTY_CATEGORY = "category";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_CATEGORY = "category";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_CATEGORY_DETAILS = "tournament_feature_category_details";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_CATEGORY_DETAILS = "tournament_feature_category_details";

	/**
	 * The special prizes, gifts, welcome kit, supplies and limitations features each use three
	 * columns: a Boolean flag, an Html details text and a Varchar string. The string columns carry
	 * their own schema version in initColumns.
	 */
	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_SPECIAL_PRIZES = "tournament_feature_special_prizes";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_SPECIAL_PRIZES = "tournament_feature_special_prizes";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_SPECIAL_PRIZES_DETAILS = "tournament_feature_special_prizes_details";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_SPECIAL_PRIZES_DETAILS = "tournament_feature_special_prizes_details";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_SPECIAL_PRIZES_STRING = "tournament_feature_special_prizes_string";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_SPECIAL_PRIZES_STRING = "tournament_feature_special_prizes_string";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_GIFTS = "tournament_feature_gifts";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_GIFTS = "tournament_feature_gifts";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_GIFTS_DETAILS = "tournament_feature_gifts_details";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_GIFTS_DETAILS = "tournament_feature_gifts_details";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_GIFTS_STRING = "tournament_feature_gifts_string";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_GIFTS_STRING = "tournament_feature_gifts_string";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_WELCOME_KIT = "tournament_feature_welcome_kit";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_WELCOME_KIT = "tournament_feature_welcome_kit";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_WELCOME_KIT_DETAILS = "tournament_feature_welcome_kit_details";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_WELCOME_KIT_DETAILS = "tournament_feature_welcome_kit_details";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_WELCOME_KIT_STRING = "tournament_feature_welcome_kit_string";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_WELCOME_KIT_STRING = "tournament_feature_welcome_kit_string";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_SUPPLIES = "tournament_feature_supplies";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_SUPPLIES = "tournament_feature_supplies";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_SUPPLIES_DETAILS = "tournament_feature_supplies_details";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_SUPPLIES_DETAILS = "tournament_feature_supplies_details";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_SUPPLIES_STRING = "tournament_feature_supplies_string";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_SUPPLIES_STRING = "tournament_feature_supplies_string";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_LIMITATIONS = "tournament_feature_limitations";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_LIMITATIONS = "tournament_feature_limitations";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_LIMITATIONS_DETAILS = "tournament_feature_limitations_details";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_LIMITATIONS_DETAILS = "tournament_feature_limitations_details";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_LIMITATIONS_STRING = "tournament_feature_limitations_string";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_LIMITATIONS_STRING = "tournament_feature_limitations_string";

	/**
	 * The prize schedule group pairs a Boolean mode flag with a Varchar time, an Html details text
	 * and a Varchar extra string.
	 */
	public static final String TOURNAMENTFEATURE_PROPERTY_PRIZE_SCHEDULE_MODE = "prize_schedule_mode";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_PRIZE_SCHEDULE_MODE = "prize_schedule_mode";

	public static final String TOURNAMENTFEATURE_PROPERTY_PRIZE_SCHEDULE_TIME = "prize_schedule_time";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_PRIZE_SCHEDULE_TIME = "prize_schedule_time";

	public static final String TOURNAMENTFEATURE_PROPERTY_PRIZE_SCHEDULE_DETAILS = "prize_schedule_details";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_PRIZE_SCHEDULE_DETAILS = "prize_schedule_details";

	public static final String TOURNAMENTFEATURE_PROPERTY_PRIZE_SCHEDULE_DETAILS_MORE_DETAILS_STRING = "prize_schedule_details_more_details_string";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_PRIZE_SCHEDULE_DETAILS_MORE_DETAILS_STRING = "prize_schedule_details_more_details_string";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_LOCATION = "tournament_feature_location";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_LOCATION = "tournament_feature_location";

	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_LOCATION_DETAILS = "tournament_feature_location_details";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_LOCATION_DETAILS = "tournament_feature_location_details";

	/**
	 * The finders in this class compare this column against the literal 'D' to leave rows out, and
	 * initColumns also assigns it to the inherited statusColumn.
	 */
	public static final String TOURNAMENTFEATURE_PROPERTY_STATUS = "status";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_STATUS = "status";

	/**
	 * The three user columns and the three date columns that follow are wired to inherited audit
	 * roles at the end of initColumns. Only the date and version columns get such a role
	 * assignment there.
	 */
	public static final String TOURNAMENTFEATURE_PROPERTY_USERALTA = "useralta";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_USERALTA = "useralta";

	public static final String TOURNAMENTFEATURE_PROPERTY_USERMOD = "usermod";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_USERMOD = "usermod";

	public static final String TOURNAMENTFEATURE_PROPERTY_USERBAJA = "userbaja";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_USERBAJA = "userbaja";

	public static final String TOURNAMENTFEATURE_PROPERTY_FECHAALTA = "fechaalta";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_FECHAALTA = "fechaalta";

	public static final String TOURNAMENTFEATURE_PROPERTY_FECHAMOD = "fechamod";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_FECHAMOD = "fechamod";

	public static final String TOURNAMENTFEATURE_PROPERTY_FECHABAJA = "fechabaja";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_FECHABAJA = "fechabaja";

	/**
	 * initColumns assigns this column to the inherited versionColumn field.
	 */
	public static final String TOURNAMENTFEATURE_PROPERTY_SIN_VERSION = "sin_version";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_SIN_VERSION = "sin_version";

	/**
	 * Foreign key to the tournament table. It is declared last among the constants, but
	 * initColumns adds it second, straight after the primary key.
	 */
	public static final String TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_ID = "tournament_id";
	public static final String TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_ID = "tournament_id";
	/**
	 * Used both as the relationship's name and, through the literal in initRelationships, as its
	 * inverse name, so both directions are called tournament.
	 */
	public static final String TOURNAMENTFEATURE_TOURNAMENT_RELATIONSHIP_NAME = "tournament";

	/**
	 * All column fields stay null until initColumns runs. Code that reads them earlier, including
	 * initRelationships and any Criteria built against them, would get null.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnTournamentId;
	public DatabaseColumn columnTournamentAccess;
	public DatabaseColumn columnTournamentFeatureAccessDetails;
	public DatabaseColumn columnGender;
	public DatabaseColumn columnTournamentFeatureGenderDetails;
	public DatabaseColumn columnTournamentMode;
	public DatabaseColumn columnTournamentModeId;
	public DatabaseColumn columnTournamentFeatureModeDetails;
	public DatabaseColumn columnFormula;
	public DatabaseColumn columnTournamentFeatureFormulaDetails;
	public DatabaseColumn columnTournamentFeatureHoles;
	public DatabaseColumn columnTournamentFeatureHolesDetails;
	public DatabaseColumn columnTournamentOut;
	public DatabaseColumn columnTournamentFeatureOutDetails;
	public DatabaseColumn columnTournamentOutBar;
	public DatabaseColumn columnTournamentFeatureOutBarDetails;
	public DatabaseColumn columnCategory;
	public DatabaseColumn columnTournamentFeatureCategoryDetails;
	public DatabaseColumn columnTournamentFeatureSpecialPrizes;
	public DatabaseColumn columnTournamentFeatureSpecialPrizesDetails;
	public DatabaseColumn columnTournamentFeatureSpecialPrizesString;
	public DatabaseColumn columnTournamentFeatureGifts;
	public DatabaseColumn columnTournamentFeatureGiftsDetails;
	public DatabaseColumn columnTournamentFeatureGiftsString;
	public DatabaseColumn columnTournamentFeatureWelcomeKit;
	public DatabaseColumn columnTournamentFeatureWelcomeKitDetails;
	public DatabaseColumn columnTournamentFeatureWelcomeKitString;
	public DatabaseColumn columnTournamentFeatureSupplies;
	public DatabaseColumn columnTournamentFeatureSuppliesDetails;
	public DatabaseColumn columnTournamentFeatureSuppliesString;
	public DatabaseColumn columnTournamentFeatureLimitations;
	public DatabaseColumn columnTournamentFeatureLimitationsDetails;
	public DatabaseColumn columnTournamentFeatureLimitationsString;
	public DatabaseColumn columnPrizeScheduleMode;
	public DatabaseColumn columnPrizeScheduleTime;
	public DatabaseColumn columnPrizeScheduleDetails;
	public DatabaseColumn columnPrizeScheduleDetailsMoreDetailsString;
	public DatabaseColumn columnTournamentFeatureLocation;
	public DatabaseColumn columnTournamentFeatureLocationDetails;
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;

	/**
	 * Null until initRelationships runs; getTournamentRelationship returns whatever this field
	 * holds at the time of the call.
	 */
	protected TableRelationship tournamentRelationship;

	/**
	 * Sets only table-level metadata; columns and relationships are built later by the overridden
	 * init methods, which this constructor does not call.
	 */
	public BaseTournamentFeatureTable()
	{
		super();
		// Table-level schema version 26. Several columns set their own higher values (31, 35, 54)
		// in initColumns, so the table and its columns do not share one version number.
		setDatabaseSchemaVersion(26L);
		this.name = TOURNAMENTFEATURE_TABLE_NAME;
		this.sqlTableName = TOURNAMENTFEATURE_SQL_TABLE_NAME;
		// Human-readable label for the table, kept apart from both the logical and the SQL name.
		this.label = "Característica evento";
		// Sync mode is set to TableSyncModeNone for this table; what that mode changes is decided
		// by the framework, not here.
		this.syncMode = TableSyncMode.TableSyncModeNone;
	}
	
	/**
	 * Factory used by both build methods below, and so by every finder that maps a cursor row.
	 * Overriding it in a subclass changes the concrete type that all of those methods return.
	 */
	@Override
	public TournamentFeature createNewObject()
	{
		return new TournamentFeature();
	}
	
	/**
	 * Requires initColumns to have run first, since it registers columnTournamentId as the foreign
	 * key. It also requires this.database to be a BaseAppClappHouseDatabase whose tournamentTable
	 * columns are already built; otherwise the cast throws ClassCastException or a null
	 * primary-key column is registered.
	 */
	@Override
	public void initRelationships()
	{
		// A new relationship object is created on each call, so calling this method twice replaces
		// the field and calls addRelationship a second time.
		tournamentRelationship = new TableRelationship();
		// This table holds the foreign key and the tournament table holds the primary key, so each
		// feature row points at one tournament through tournament_id.
		tournamentRelationship.setForeignKeyTable(TournamentFeatureTable.getCurrent());
		tournamentRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		tournamentRelationship.setName(TOURNAMENTFEATURE_TOURNAMENT_RELATIONSHIP_NAME);
		tournamentRelationship.setInverseName("tournament");
		// ManyToOne from this table's side: many feature rows may carry the same tournament_id.
		tournamentRelationship.setType(TableRelationshipType.ManyToOne);
		// The hard-delete cascade type is recorded on the relationship here; what the framework
		// deletes because of it is carried out by BaseTable and the relationship classes, not in
		// this file.
		tournamentRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		// The primary-key column comes from the database's tournament table instance, not from
		// TournamentTable.getCurrent() used two lines above, so both are expected to refer to the
		// same table.
		tournamentRelationship.addPrimaryKeyColumn(((BaseAppClappHouseDatabase) this.database).tournamentTable.columnOid);
		// Pairs with the primary-key column added just above; the two addPrimaryKeyColumn and
		// addForeignKeyColumn calls line up one to one for the single-column join
		// tournament_feature.tournament_id = tournament.id.
		tournamentRelationship.addForeignKeyColumn(columnTournamentId);
		// Registers the relationship with the inherited table so the framework can find it by
		// name.
		addRelationship(tournamentRelationship);
	}
	
	/**
	 * Returns null if called before initRelationships.
	 */
	public TableRelationship getTournamentRelationship()
	{
		return tournamentRelationship;
	}
		
	/**
	 * Builds every column of the table and registers each with addColumn in the order written. The
	 * final block assigns five of them to inherited role fields, which getStatusColumn and the
	 * framework's versioning and timestamps are then expected to use.
	 */
	@Override
	public void initColumns()
	{
		// The only column marked as primary key, the only one declared non-nullable and the only
		// one with autoincrement set to true, so new rows get their id from SQLite.
		columnOid = new DatabaseColumn();
		columnOid.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_OID);
		columnOid.setPropertyName(TOURNAMENTFEATURE_PROPERTY_OID);
		columnOid.setLabel("Oid");
		columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
		columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		// cursorHasPrimaryKeyAndAlias in the build methods checks cursors against the table's
		// primary key, which this flag makes the id column.
		columnOid.setPk(true);
		columnOid.setNullable(false);
		columnOid.setAutoincrement(true);
		addColumn(columnOid);
		
		// Uses the PKInteger type and the PKINT type string like the primary key, but it is
		// neither a key nor autoincrement here. It is nullable, so a feature row may exist without
		// a tournament.
		columnTournamentId = new DatabaseColumn();
		columnTournamentId.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_ID);
		columnTournamentId.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_ID);
		columnTournamentId.setLabel("Torneo");
		columnTournamentId.setDbType(DatabaseColumnType.PKInteger);
        columnTournamentId.setDbTypeString("PKINT");
		columnTournamentId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnTournamentId.setPk(false);
		columnTournamentId.setAutoincrement(false);
		columnTournamentId.setNullable(true);
		columnTournamentId.setAutoincrement(false);
		addColumn(columnTournamentId);
		
		columnTournamentAccess = new DatabaseColumn();
		columnTournamentAccess.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_ACCESS);
		columnTournamentAccess.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_ACCESS);
		columnTournamentAccess.setLabel("Acceso torneo");
		columnTournamentAccess.setDbType(DatabaseColumnType.Varchar);
        columnTournamentAccess.setDbTypeString("VARCHAR");
		columnTournamentAccess.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnTournamentAccess.setPk(false);
		columnTournamentAccess.setAutoincrement(false);
		columnTournamentAccess.setNullable(true);
		columnTournamentAccess.setAutoincrement(false);
		addColumn(columnTournamentAccess);
		
		// Html is the framework-level type and Text the SQLite storage type; the same pairing
		// repeats for every _details column in this method.
		columnTournamentFeatureAccessDetails = new DatabaseColumn();
		columnTournamentFeatureAccessDetails.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_ACCESS_DETAILS);
		columnTournamentFeatureAccessDetails.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_ACCESS_DETAILS);
		columnTournamentFeatureAccessDetails.setLabel("Detalles acceso torneos");
		columnTournamentFeatureAccessDetails.setDbType(DatabaseColumnType.Html);
        columnTournamentFeatureAccessDetails.setDbTypeString("HTML");
		columnTournamentFeatureAccessDetails.setSqliteType(SqliteDatabaseColumnType.Text);
		columnTournamentFeatureAccessDetails.setPk(false);
		columnTournamentFeatureAccessDetails.setAutoincrement(false);
		columnTournamentFeatureAccessDetails.setNullable(true);
		columnTournamentFeatureAccessDetails.setAutoincrement(false);
		addColumn(columnTournamentFeatureAccessDetails);
		
		columnGender = new DatabaseColumn();
		columnGender.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_GENDER);
		columnGender.setPropertyName(TOURNAMENTFEATURE_PROPERTY_GENDER);
		columnGender.setLabel("Género");
		columnGender.setDbType(DatabaseColumnType.Varchar);
        columnGender.setDbTypeString("VARCHAR");
		columnGender.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnGender.setPk(false);
		columnGender.setAutoincrement(false);
		columnGender.setNullable(true);
		columnGender.setAutoincrement(false);
		addColumn(columnGender);
		
		columnTournamentFeatureGenderDetails = new DatabaseColumn();
		columnTournamentFeatureGenderDetails.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_GENDER_DETAILS);
		columnTournamentFeatureGenderDetails.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_GENDER_DETAILS);
		columnTournamentFeatureGenderDetails.setLabel("Detalles género");
		columnTournamentFeatureGenderDetails.setDbType(DatabaseColumnType.Html);
        columnTournamentFeatureGenderDetails.setDbTypeString("HTML");
		columnTournamentFeatureGenderDetails.setSqliteType(SqliteDatabaseColumnType.Text);
		columnTournamentFeatureGenderDetails.setPk(false);
		columnTournamentFeatureGenderDetails.setAutoincrement(false);
		columnTournamentFeatureGenderDetails.setNullable(true);
		columnTournamentFeatureGenderDetails.setAutoincrement(false);
		addColumn(columnTournamentFeatureGenderDetails);
		
		columnTournamentMode = new DatabaseColumn();
		columnTournamentMode.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_MODE);
		columnTournamentMode.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_MODE);
		columnTournamentMode.setLabel("Modo torneo");
		columnTournamentMode.setDbType(DatabaseColumnType.Varchar);
        columnTournamentMode.setDbTypeString("VARCHAR");
		columnTournamentMode.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnTournamentMode.setPk(false);
		columnTournamentMode.setAutoincrement(false);
		columnTournamentMode.setNullable(true);
		columnTournamentMode.setAutoincrement(false);
		addColumn(columnTournamentMode);
		
		// Declared as plain Integer rather than PKInteger, so it has no relationship in
		// initRelationships, unlike tournament_id.
		columnTournamentModeId = new DatabaseColumn();
		columnTournamentModeId.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_MODE_ID);
		columnTournamentModeId.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_MODE_ID);
		columnTournamentModeId.setLabel("Modo torneo id");
		columnTournamentModeId.setDbType(DatabaseColumnType.Integer);
        columnTournamentModeId.setDbTypeString("INTEGER");
		columnTournamentModeId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnTournamentModeId.setPk(false);
		columnTournamentModeId.setAutoincrement(false);
		columnTournamentModeId.setNullable(true);
		columnTournamentModeId.setAutoincrement(false);
		addColumn(columnTournamentModeId);
		
		columnTournamentFeatureModeDetails = new DatabaseColumn();
		columnTournamentFeatureModeDetails.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_MODE_DETAILS);
		columnTournamentFeatureModeDetails.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_MODE_DETAILS);
		columnTournamentFeatureModeDetails.setLabel("Detalles modo");
		columnTournamentFeatureModeDetails.setDbType(DatabaseColumnType.Html);
        columnTournamentFeatureModeDetails.setDbTypeString("HTML");
		columnTournamentFeatureModeDetails.setSqliteType(SqliteDatabaseColumnType.Text);
		columnTournamentFeatureModeDetails.setPk(false);
		columnTournamentFeatureModeDetails.setAutoincrement(false);
		columnTournamentFeatureModeDetails.setNullable(true);
		columnTournamentFeatureModeDetails.setAutoincrement(false);
		addColumn(columnTournamentFeatureModeDetails);
		
		columnFormula = new DatabaseColumn();
		columnFormula.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_FORMULA);
		columnFormula.setPropertyName(TOURNAMENTFEATURE_PROPERTY_FORMULA);
		columnFormula.setLabel("Fórmula");
		columnFormula.setDbType(DatabaseColumnType.Varchar);
        columnFormula.setDbTypeString("VARCHAR");
		columnFormula.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnFormula.setPk(false);
		columnFormula.setAutoincrement(false);
		columnFormula.setNullable(true);
		columnFormula.setAutoincrement(false);
		addColumn(columnFormula);
		
		columnTournamentFeatureFormulaDetails = new DatabaseColumn();
		columnTournamentFeatureFormulaDetails.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_FORMULA_DETAILS);
		columnTournamentFeatureFormulaDetails.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_FORMULA_DETAILS);
		columnTournamentFeatureFormulaDetails.setLabel("Detalles fórmula");
		columnTournamentFeatureFormulaDetails.setDbType(DatabaseColumnType.Html);
        columnTournamentFeatureFormulaDetails.setDbTypeString("HTML");
		columnTournamentFeatureFormulaDetails.setSqliteType(SqliteDatabaseColumnType.Text);
		columnTournamentFeatureFormulaDetails.setPk(false);
		columnTournamentFeatureFormulaDetails.setAutoincrement(false);
		columnTournamentFeatureFormulaDetails.setNullable(true);
		columnTournamentFeatureFormulaDetails.setAutoincrement(false);
		addColumn(columnTournamentFeatureFormulaDetails);
		
		columnTournamentFeatureHoles = new DatabaseColumn();
		columnTournamentFeatureHoles.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_HOLES);
		columnTournamentFeatureHoles.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_HOLES);
		columnTournamentFeatureHoles.setLabel("Hoyos");
		columnTournamentFeatureHoles.setDbType(DatabaseColumnType.Varchar);
        columnTournamentFeatureHoles.setDbTypeString("VARCHAR");
		columnTournamentFeatureHoles.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnTournamentFeatureHoles.setPk(false);
		columnTournamentFeatureHoles.setAutoincrement(false);
		columnTournamentFeatureHoles.setNullable(true);
		columnTournamentFeatureHoles.setAutoincrement(false);
		addColumn(columnTournamentFeatureHoles);
		
		columnTournamentFeatureHolesDetails = new DatabaseColumn();
		columnTournamentFeatureHolesDetails.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_HOLES_DETAILS);
		columnTournamentFeatureHolesDetails.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_HOLES_DETAILS);
		columnTournamentFeatureHolesDetails.setLabel("Detalles hoyos");
		columnTournamentFeatureHolesDetails.setDbType(DatabaseColumnType.Html);
        columnTournamentFeatureHolesDetails.setDbTypeString("HTML");
		columnTournamentFeatureHolesDetails.setSqliteType(SqliteDatabaseColumnType.Text);
		columnTournamentFeatureHolesDetails.setPk(false);
		columnTournamentFeatureHolesDetails.setAutoincrement(false);
		columnTournamentFeatureHolesDetails.setNullable(true);
		columnTournamentFeatureHolesDetails.setAutoincrement(false);
		addColumn(columnTournamentFeatureHolesDetails);
		
		columnTournamentOut = new DatabaseColumn();
		columnTournamentOut.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_OUT);
		columnTournamentOut.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_OUT);
		columnTournamentOut.setLabel("Out");
		columnTournamentOut.setDbType(DatabaseColumnType.Varchar);
        columnTournamentOut.setDbTypeString("VARCHAR");
		columnTournamentOut.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnTournamentOut.setPk(false);
		columnTournamentOut.setAutoincrement(false);
		columnTournamentOut.setNullable(true);
		columnTournamentOut.setAutoincrement(false);
		addColumn(columnTournamentOut);
		
		columnTournamentFeatureOutDetails = new DatabaseColumn();
		columnTournamentFeatureOutDetails.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_OUT_DETAILS);
		columnTournamentFeatureOutDetails.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_OUT_DETAILS);
		columnTournamentFeatureOutDetails.setLabel("Detalles out");
		columnTournamentFeatureOutDetails.setDbType(DatabaseColumnType.Html);
        columnTournamentFeatureOutDetails.setDbTypeString("HTML");
		columnTournamentFeatureOutDetails.setSqliteType(SqliteDatabaseColumnType.Text);
		columnTournamentFeatureOutDetails.setPk(false);
		columnTournamentFeatureOutDetails.setAutoincrement(false);
		columnTournamentFeatureOutDetails.setNullable(true);
		columnTournamentFeatureOutDetails.setAutoincrement(false);
		addColumn(columnTournamentFeatureOutDetails);
		
		columnTournamentOutBar = new DatabaseColumn();
		columnTournamentOutBar.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_OUT_BAR);
		columnTournamentOutBar.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_OUT_BAR);
		columnTournamentOutBar.setLabel("Out bar");
		columnTournamentOutBar.setDbType(DatabaseColumnType.Varchar);
        columnTournamentOutBar.setDbTypeString("VARCHAR");
		columnTournamentOutBar.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnTournamentOutBar.setPk(false);
		columnTournamentOutBar.setAutoincrement(false);
		columnTournamentOutBar.setNullable(true);
		columnTournamentOutBar.setAutoincrement(false);
		addColumn(columnTournamentOutBar);
		
		columnTournamentFeatureOutBarDetails = new DatabaseColumn();
		columnTournamentFeatureOutBarDetails.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_OUT_BAR_DETAILS);
		columnTournamentFeatureOutBarDetails.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_OUT_BAR_DETAILS);
		columnTournamentFeatureOutBarDetails.setLabel("Detalles out bar");
		columnTournamentFeatureOutBarDetails.setDbType(DatabaseColumnType.Html);
        columnTournamentFeatureOutBarDetails.setDbTypeString("HTML");
		columnTournamentFeatureOutBarDetails.setSqliteType(SqliteDatabaseColumnType.Text);
		columnTournamentFeatureOutBarDetails.setPk(false);
		columnTournamentFeatureOutBarDetails.setAutoincrement(false);
		columnTournamentFeatureOutBarDetails.setNullable(true);
		columnTournamentFeatureOutBarDetails.setAutoincrement(false);
		addColumn(columnTournamentFeatureOutBarDetails);
		
		columnCategory = new DatabaseColumn();
		columnCategory.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_CATEGORY);
		columnCategory.setPropertyName(TOURNAMENTFEATURE_PROPERTY_CATEGORY);
		columnCategory.setLabel("Categoría");
		columnCategory.setDbType(DatabaseColumnType.Varchar);
        columnCategory.setDbTypeString("VARCHAR");
		columnCategory.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnCategory.setPk(false);
		columnCategory.setAutoincrement(false);
		columnCategory.setNullable(true);
		columnCategory.setAutoincrement(false);
		addColumn(columnCategory);
		
		columnTournamentFeatureCategoryDetails = new DatabaseColumn();
		columnTournamentFeatureCategoryDetails.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_CATEGORY_DETAILS);
		columnTournamentFeatureCategoryDetails.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_CATEGORY_DETAILS);
		columnTournamentFeatureCategoryDetails.setLabel("Detalles categoría");
		columnTournamentFeatureCategoryDetails.setDbType(DatabaseColumnType.Html);
        columnTournamentFeatureCategoryDetails.setDbTypeString("HTML");
		columnTournamentFeatureCategoryDetails.setSqliteType(SqliteDatabaseColumnType.Text);
		columnTournamentFeatureCategoryDetails.setPk(false);
		columnTournamentFeatureCategoryDetails.setAutoincrement(false);
		columnTournamentFeatureCategoryDetails.setNullable(true);
		columnTournamentFeatureCategoryDetails.setAutoincrement(false);
		addColumn(columnTournamentFeatureCategoryDetails);
		
		// Boolean at framework level, stored with the SQLite Bool type. It is nullable, so a row
		// can hold neither true nor false for this flag.
		columnTournamentFeatureSpecialPrizes = new DatabaseColumn();
		columnTournamentFeatureSpecialPrizes.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_SPECIAL_PRIZES);
		columnTournamentFeatureSpecialPrizes.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_SPECIAL_PRIZES);
		columnTournamentFeatureSpecialPrizes.setLabel("Premios");
		columnTournamentFeatureSpecialPrizes.setDbType(DatabaseColumnType.Boolean);
        columnTournamentFeatureSpecialPrizes.setDbTypeString("BOOLEAN");
		columnTournamentFeatureSpecialPrizes.setSqliteType(SqliteDatabaseColumnType.Bool);
		columnTournamentFeatureSpecialPrizes.setPk(false);
		columnTournamentFeatureSpecialPrizes.setAutoincrement(false);
		columnTournamentFeatureSpecialPrizes.setNullable(true);
		columnTournamentFeatureSpecialPrizes.setAutoincrement(false);
		addColumn(columnTournamentFeatureSpecialPrizes);
		
		columnTournamentFeatureSpecialPrizesDetails = new DatabaseColumn();
		columnTournamentFeatureSpecialPrizesDetails.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_SPECIAL_PRIZES_DETAILS);
		columnTournamentFeatureSpecialPrizesDetails.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_SPECIAL_PRIZES_DETAILS);
		columnTournamentFeatureSpecialPrizesDetails.setLabel("Detalles premios");
		columnTournamentFeatureSpecialPrizesDetails.setDbType(DatabaseColumnType.Html);
        columnTournamentFeatureSpecialPrizesDetails.setDbTypeString("HTML");
		columnTournamentFeatureSpecialPrizesDetails.setSqliteType(SqliteDatabaseColumnType.Text);
		columnTournamentFeatureSpecialPrizesDetails.setPk(false);
		columnTournamentFeatureSpecialPrizesDetails.setAutoincrement(false);
		columnTournamentFeatureSpecialPrizesDetails.setNullable(true);
		columnTournamentFeatureSpecialPrizesDetails.setAutoincrement(false);
		addColumn(columnTournamentFeatureSpecialPrizesDetails);
		
		columnTournamentFeatureSpecialPrizesString = new DatabaseColumn();
		// This column records schema version 35 through its own setDatabaseSchemaVersion call,
		// higher than the table's 26; the four other Varchar _string columns of the three-column
		// feature groups do the same.
		columnTournamentFeatureSpecialPrizesString.setDatabaseSchemaVersion(35L);columnTournamentFeatureSpecialPrizesString.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_SPECIAL_PRIZES_STRING);
		columnTournamentFeatureSpecialPrizesString.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_SPECIAL_PRIZES_STRING);
		columnTournamentFeatureSpecialPrizesString.setLabel("Texto adicional");
		columnTournamentFeatureSpecialPrizesString.setDbType(DatabaseColumnType.Varchar);
        columnTournamentFeatureSpecialPrizesString.setDbTypeString("VARCHAR");
		columnTournamentFeatureSpecialPrizesString.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnTournamentFeatureSpecialPrizesString.setPk(false);
		columnTournamentFeatureSpecialPrizesString.setAutoincrement(false);
		columnTournamentFeatureSpecialPrizesString.setNullable(true);
		columnTournamentFeatureSpecialPrizesString.setAutoincrement(false);
		addColumn(columnTournamentFeatureSpecialPrizesString);
		
		columnTournamentFeatureGifts = new DatabaseColumn();
		columnTournamentFeatureGifts.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_GIFTS);
		columnTournamentFeatureGifts.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_GIFTS);
		columnTournamentFeatureGifts.setLabel("Sorteo regalos");
		columnTournamentFeatureGifts.setDbType(DatabaseColumnType.Boolean);
        columnTournamentFeatureGifts.setDbTypeString("BOOLEAN");
		columnTournamentFeatureGifts.setSqliteType(SqliteDatabaseColumnType.Bool);
		columnTournamentFeatureGifts.setPk(false);
		columnTournamentFeatureGifts.setAutoincrement(false);
		columnTournamentFeatureGifts.setNullable(true);
		columnTournamentFeatureGifts.setAutoincrement(false);
		addColumn(columnTournamentFeatureGifts);
		
		columnTournamentFeatureGiftsDetails = new DatabaseColumn();
		// This details column records schema version 31, unlike the other _details columns of the
		// three-column groups, which keep no version of their own.
		columnTournamentFeatureGiftsDetails.setDatabaseSchemaVersion(31L);columnTournamentFeatureGiftsDetails.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_GIFTS_DETAILS);
		columnTournamentFeatureGiftsDetails.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_GIFTS_DETAILS);
		columnTournamentFeatureGiftsDetails.setLabel("Sorteo regalos descripción");
		columnTournamentFeatureGiftsDetails.setDbType(DatabaseColumnType.Html);
        columnTournamentFeatureGiftsDetails.setDbTypeString("HTML");
		columnTournamentFeatureGiftsDetails.setSqliteType(SqliteDatabaseColumnType.Text);
		columnTournamentFeatureGiftsDetails.setPk(false);
		columnTournamentFeatureGiftsDetails.setAutoincrement(false);
		columnTournamentFeatureGiftsDetails.setNullable(true);
		columnTournamentFeatureGiftsDetails.setAutoincrement(false);
		addColumn(columnTournamentFeatureGiftsDetails);
		
		columnTournamentFeatureGiftsString = new DatabaseColumn();
		columnTournamentFeatureGiftsString.setDatabaseSchemaVersion(35L);columnTournamentFeatureGiftsString.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_GIFTS_STRING);
		columnTournamentFeatureGiftsString.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_GIFTS_STRING);
		columnTournamentFeatureGiftsString.setLabel("Texto adicional");
		columnTournamentFeatureGiftsString.setDbType(DatabaseColumnType.Varchar);
        columnTournamentFeatureGiftsString.setDbTypeString("VARCHAR");
		columnTournamentFeatureGiftsString.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnTournamentFeatureGiftsString.setPk(false);
		columnTournamentFeatureGiftsString.setAutoincrement(false);
		columnTournamentFeatureGiftsString.setNullable(true);
		columnTournamentFeatureGiftsString.setAutoincrement(false);
		addColumn(columnTournamentFeatureGiftsString);
		
		columnTournamentFeatureWelcomeKit = new DatabaseColumn();
		columnTournamentFeatureWelcomeKit.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_WELCOME_KIT);
		columnTournamentFeatureWelcomeKit.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_WELCOME_KIT);
		columnTournamentFeatureWelcomeKit.setLabel("Kit bienvenida");
		columnTournamentFeatureWelcomeKit.setDbType(DatabaseColumnType.Boolean);
        columnTournamentFeatureWelcomeKit.setDbTypeString("BOOLEAN");
		columnTournamentFeatureWelcomeKit.setSqliteType(SqliteDatabaseColumnType.Bool);
		columnTournamentFeatureWelcomeKit.setPk(false);
		columnTournamentFeatureWelcomeKit.setAutoincrement(false);
		columnTournamentFeatureWelcomeKit.setNullable(true);
		columnTournamentFeatureWelcomeKit.setAutoincrement(false);
		addColumn(columnTournamentFeatureWelcomeKit);
		
		columnTournamentFeatureWelcomeKitDetails = new DatabaseColumn();
		columnTournamentFeatureWelcomeKitDetails.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_WELCOME_KIT_DETAILS);
		columnTournamentFeatureWelcomeKitDetails.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_WELCOME_KIT_DETAILS);
		columnTournamentFeatureWelcomeKitDetails.setLabel("Detalles kit bienvenida");
		columnTournamentFeatureWelcomeKitDetails.setDbType(DatabaseColumnType.Html);
        columnTournamentFeatureWelcomeKitDetails.setDbTypeString("HTML");
		columnTournamentFeatureWelcomeKitDetails.setSqliteType(SqliteDatabaseColumnType.Text);
		columnTournamentFeatureWelcomeKitDetails.setPk(false);
		columnTournamentFeatureWelcomeKitDetails.setAutoincrement(false);
		columnTournamentFeatureWelcomeKitDetails.setNullable(true);
		columnTournamentFeatureWelcomeKitDetails.setAutoincrement(false);
		addColumn(columnTournamentFeatureWelcomeKitDetails);
		
		columnTournamentFeatureWelcomeKitString = new DatabaseColumn();
		columnTournamentFeatureWelcomeKitString.setDatabaseSchemaVersion(35L);columnTournamentFeatureWelcomeKitString.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_WELCOME_KIT_STRING);
		columnTournamentFeatureWelcomeKitString.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_WELCOME_KIT_STRING);
		columnTournamentFeatureWelcomeKitString.setLabel("Texto adicional");
		columnTournamentFeatureWelcomeKitString.setDbType(DatabaseColumnType.Varchar);
        columnTournamentFeatureWelcomeKitString.setDbTypeString("VARCHAR");
		columnTournamentFeatureWelcomeKitString.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnTournamentFeatureWelcomeKitString.setPk(false);
		columnTournamentFeatureWelcomeKitString.setAutoincrement(false);
		columnTournamentFeatureWelcomeKitString.setNullable(true);
		columnTournamentFeatureWelcomeKitString.setAutoincrement(false);
		addColumn(columnTournamentFeatureWelcomeKitString);
		
		columnTournamentFeatureSupplies = new DatabaseColumn();
		columnTournamentFeatureSupplies.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_SUPPLIES);
		columnTournamentFeatureSupplies.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_SUPPLIES);
		columnTournamentFeatureSupplies.setLabel("Supplies");
		columnTournamentFeatureSupplies.setDbType(DatabaseColumnType.Boolean);
        columnTournamentFeatureSupplies.setDbTypeString("BOOLEAN");
		columnTournamentFeatureSupplies.setSqliteType(SqliteDatabaseColumnType.Bool);
		columnTournamentFeatureSupplies.setPk(false);
		columnTournamentFeatureSupplies.setAutoincrement(false);
		columnTournamentFeatureSupplies.setNullable(true);
		columnTournamentFeatureSupplies.setAutoincrement(false);
		addColumn(columnTournamentFeatureSupplies);
		
		columnTournamentFeatureSuppliesDetails = new DatabaseColumn();
		columnTournamentFeatureSuppliesDetails.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_SUPPLIES_DETAILS);
		columnTournamentFeatureSuppliesDetails.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_SUPPLIES_DETAILS);
		columnTournamentFeatureSuppliesDetails.setLabel("Detalles supplies");
		columnTournamentFeatureSuppliesDetails.setDbType(DatabaseColumnType.Html);
        columnTournamentFeatureSuppliesDetails.setDbTypeString("HTML");
		columnTournamentFeatureSuppliesDetails.setSqliteType(SqliteDatabaseColumnType.Text);
		columnTournamentFeatureSuppliesDetails.setPk(false);
		columnTournamentFeatureSuppliesDetails.setAutoincrement(false);
		columnTournamentFeatureSuppliesDetails.setNullable(true);
		columnTournamentFeatureSuppliesDetails.setAutoincrement(false);
		addColumn(columnTournamentFeatureSuppliesDetails);
		
		columnTournamentFeatureSuppliesString = new DatabaseColumn();
		columnTournamentFeatureSuppliesString.setDatabaseSchemaVersion(35L);columnTournamentFeatureSuppliesString.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_SUPPLIES_STRING);
		columnTournamentFeatureSuppliesString.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_SUPPLIES_STRING);
		columnTournamentFeatureSuppliesString.setLabel("Texto adicional");
		columnTournamentFeatureSuppliesString.setDbType(DatabaseColumnType.Varchar);
        columnTournamentFeatureSuppliesString.setDbTypeString("VARCHAR");
		columnTournamentFeatureSuppliesString.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnTournamentFeatureSuppliesString.setPk(false);
		columnTournamentFeatureSuppliesString.setAutoincrement(false);
		columnTournamentFeatureSuppliesString.setNullable(true);
		columnTournamentFeatureSuppliesString.setAutoincrement(false);
		addColumn(columnTournamentFeatureSuppliesString);
		
		columnTournamentFeatureLimitations = new DatabaseColumn();
		columnTournamentFeatureLimitations.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_LIMITATIONS);
		columnTournamentFeatureLimitations.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_LIMITATIONS);
		columnTournamentFeatureLimitations.setLabel("Restricciones");
		columnTournamentFeatureLimitations.setDbType(DatabaseColumnType.Boolean);
        columnTournamentFeatureLimitations.setDbTypeString("BOOLEAN");
		columnTournamentFeatureLimitations.setSqliteType(SqliteDatabaseColumnType.Bool);
		columnTournamentFeatureLimitations.setPk(false);
		columnTournamentFeatureLimitations.setAutoincrement(false);
		columnTournamentFeatureLimitations.setNullable(true);
		columnTournamentFeatureLimitations.setAutoincrement(false);
		addColumn(columnTournamentFeatureLimitations);
		
		columnTournamentFeatureLimitationsDetails = new DatabaseColumn();
		columnTournamentFeatureLimitationsDetails.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_LIMITATIONS_DETAILS);
		columnTournamentFeatureLimitationsDetails.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_LIMITATIONS_DETAILS);
		columnTournamentFeatureLimitationsDetails.setLabel("Detalles restricciones");
		columnTournamentFeatureLimitationsDetails.setDbType(DatabaseColumnType.Html);
        columnTournamentFeatureLimitationsDetails.setDbTypeString("HTML");
		columnTournamentFeatureLimitationsDetails.setSqliteType(SqliteDatabaseColumnType.Text);
		columnTournamentFeatureLimitationsDetails.setPk(false);
		columnTournamentFeatureLimitationsDetails.setAutoincrement(false);
		columnTournamentFeatureLimitationsDetails.setNullable(true);
		columnTournamentFeatureLimitationsDetails.setAutoincrement(false);
		addColumn(columnTournamentFeatureLimitationsDetails);
		
		columnTournamentFeatureLimitationsString = new DatabaseColumn();
		columnTournamentFeatureLimitationsString.setDatabaseSchemaVersion(35L);columnTournamentFeatureLimitationsString.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_LIMITATIONS_STRING);
		columnTournamentFeatureLimitationsString.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_LIMITATIONS_STRING);
		columnTournamentFeatureLimitationsString.setLabel("Texto adicional");
		columnTournamentFeatureLimitationsString.setDbType(DatabaseColumnType.Varchar);
        columnTournamentFeatureLimitationsString.setDbTypeString("VARCHAR");
		columnTournamentFeatureLimitationsString.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnTournamentFeatureLimitationsString.setPk(false);
		columnTournamentFeatureLimitationsString.setAutoincrement(false);
		columnTournamentFeatureLimitationsString.setNullable(true);
		columnTournamentFeatureLimitationsString.setAutoincrement(false);
		addColumn(columnTournamentFeatureLimitationsString);
		
		columnPrizeScheduleMode = new DatabaseColumn();
		columnPrizeScheduleMode.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_PRIZE_SCHEDULE_MODE);
		columnPrizeScheduleMode.setPropertyName(TOURNAMENTFEATURE_PROPERTY_PRIZE_SCHEDULE_MODE);
		columnPrizeScheduleMode.setLabel("Modo premios horario");
		columnPrizeScheduleMode.setDbType(DatabaseColumnType.Boolean);
        columnPrizeScheduleMode.setDbTypeString("BOOLEAN");
		columnPrizeScheduleMode.setSqliteType(SqliteDatabaseColumnType.Bool);
		columnPrizeScheduleMode.setPk(false);
		columnPrizeScheduleMode.setAutoincrement(false);
		columnPrizeScheduleMode.setNullable(true);
		columnPrizeScheduleMode.setAutoincrement(false);
		addColumn(columnPrizeScheduleMode);
		
		columnPrizeScheduleTime = new DatabaseColumn();
		columnPrizeScheduleTime.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_PRIZE_SCHEDULE_TIME);
		columnPrizeScheduleTime.setPropertyName(TOURNAMENTFEATURE_PROPERTY_PRIZE_SCHEDULE_TIME);
		columnPrizeScheduleTime.setLabel("Tiempo premios horario");
		columnPrizeScheduleTime.setDbType(DatabaseColumnType.Varchar);
        columnPrizeScheduleTime.setDbTypeString("VARCHAR");
		columnPrizeScheduleTime.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnPrizeScheduleTime.setPk(false);
		columnPrizeScheduleTime.setAutoincrement(false);
		columnPrizeScheduleTime.setNullable(true);
		columnPrizeScheduleTime.setAutoincrement(false);
		addColumn(columnPrizeScheduleTime);
		
		columnPrizeScheduleDetails = new DatabaseColumn();
		columnPrizeScheduleDetails.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_PRIZE_SCHEDULE_DETAILS);
		columnPrizeScheduleDetails.setPropertyName(TOURNAMENTFEATURE_PROPERTY_PRIZE_SCHEDULE_DETAILS);
		columnPrizeScheduleDetails.setLabel("Detalles premios horario");
		columnPrizeScheduleDetails.setDbType(DatabaseColumnType.Html);
        columnPrizeScheduleDetails.setDbTypeString("HTML");
		columnPrizeScheduleDetails.setSqliteType(SqliteDatabaseColumnType.Text);
		columnPrizeScheduleDetails.setPk(false);
		columnPrizeScheduleDetails.setAutoincrement(false);
		columnPrizeScheduleDetails.setNullable(true);
		columnPrizeScheduleDetails.setAutoincrement(false);
		addColumn(columnPrizeScheduleDetails);
		
		columnPrizeScheduleDetailsMoreDetailsString = new DatabaseColumn();
		columnPrizeScheduleDetailsMoreDetailsString.setDatabaseSchemaVersion(35L);columnPrizeScheduleDetailsMoreDetailsString.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_PRIZE_SCHEDULE_DETAILS_MORE_DETAILS_STRING);
		columnPrizeScheduleDetailsMoreDetailsString.setPropertyName(TOURNAMENTFEATURE_PROPERTY_PRIZE_SCHEDULE_DETAILS_MORE_DETAILS_STRING);
		columnPrizeScheduleDetailsMoreDetailsString.setLabel("Texto adicional");
		columnPrizeScheduleDetailsMoreDetailsString.setDbType(DatabaseColumnType.Varchar);
        columnPrizeScheduleDetailsMoreDetailsString.setDbTypeString("VARCHAR");
		columnPrizeScheduleDetailsMoreDetailsString.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnPrizeScheduleDetailsMoreDetailsString.setPk(false);
		columnPrizeScheduleDetailsMoreDetailsString.setAutoincrement(false);
		columnPrizeScheduleDetailsMoreDetailsString.setNullable(true);
		columnPrizeScheduleDetailsMoreDetailsString.setAutoincrement(false);
		addColumn(columnPrizeScheduleDetailsMoreDetailsString);
		
		columnTournamentFeatureLocation = new DatabaseColumn();
		// The location pair is the only one recording schema version 54, the highest value set in
		// this class; both columns are nullable, so rows stored without them read back with no
		// value.
		columnTournamentFeatureLocation.setDatabaseSchemaVersion(54L);columnTournamentFeatureLocation.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_LOCATION);
		columnTournamentFeatureLocation.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_LOCATION);
		columnTournamentFeatureLocation.setLabel("Ubicación");
		columnTournamentFeatureLocation.setDbType(DatabaseColumnType.Varchar);
        columnTournamentFeatureLocation.setDbTypeString("VARCHAR");
		columnTournamentFeatureLocation.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnTournamentFeatureLocation.setPk(false);
		columnTournamentFeatureLocation.setAutoincrement(false);
		columnTournamentFeatureLocation.setNullable(true);
		columnTournamentFeatureLocation.setAutoincrement(false);
		addColumn(columnTournamentFeatureLocation);
		
		columnTournamentFeatureLocationDetails = new DatabaseColumn();
		columnTournamentFeatureLocationDetails.setDatabaseSchemaVersion(54L);columnTournamentFeatureLocationDetails.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_TOURNAMENT_FEATURE_LOCATION_DETAILS);
		columnTournamentFeatureLocationDetails.setPropertyName(TOURNAMENTFEATURE_PROPERTY_TOURNAMENT_FEATURE_LOCATION_DETAILS);
		columnTournamentFeatureLocationDetails.setLabel("Detalles ubicación");
		columnTournamentFeatureLocationDetails.setDbType(DatabaseColumnType.Html);
        columnTournamentFeatureLocationDetails.setDbTypeString("HTML");
		columnTournamentFeatureLocationDetails.setSqliteType(SqliteDatabaseColumnType.Text);
		columnTournamentFeatureLocationDetails.setPk(false);
		columnTournamentFeatureLocationDetails.setAutoincrement(false);
		columnTournamentFeatureLocationDetails.setNullable(true);
		columnTournamentFeatureLocationDetails.setAutoincrement(false);
		addColumn(columnTournamentFeatureLocationDetails);
		
		// Stored as a single character and assigned to statusColumn below; the finders in this
		// class exclude rows whose value here is 'D'.
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(TOURNAMENTFEATURE_PROPERTY_STATUS);
		columnStatus.setLabel("Estado registro");
		columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
		addColumn(columnStatus);
		
		// User columns use the PKInteger type with their own type strings USER_ALTA, USER_MOD and
		// USER_BAJA, but they are neither keys nor part of any relationship in this class.
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(TOURNAMENTFEATURE_PROPERTY_USERALTA);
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
		columnUsermod.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(TOURNAMENTFEATURE_PROPERTY_USERMOD);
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
		columnUserbaja.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(TOURNAMENTFEATURE_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Usuario baja");
		columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);
		columnUserbaja.setNullable(true);
		columnUserbaja.setAutoincrement(false);
		addColumn(columnUserbaja);
		
		// The three date columns are Long at framework level and SQLite Integer in storage, tagged
		// with the type strings CREATION_DATE, MODIFICATION_DATE and DELETION_DATE.
		columnFechaalta = new DatabaseColumn();
		columnFechaalta.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(TOURNAMENTFEATURE_PROPERTY_FECHAALTA);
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
		columnFechamod.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(TOURNAMENTFEATURE_PROPERTY_FECHAMOD);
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
		columnFechabaja.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(TOURNAMENTFEATURE_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fecha baja");
		columnFechabaja.setDbType(DatabaseColumnType.Long);
        columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);
		columnFechabaja.setNullable(true);
		columnFechabaja.setAutoincrement(false);
		addColumn(columnFechabaja);
		
		// Integer column tagged VERSION, handed to versionColumn below.
		columnSinVersion = new DatabaseColumn();
		columnSinVersion.setSqlName(TOURNAMENTFEATURE_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(TOURNAMENTFEATURE_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Versión registro");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
		addColumn(columnSinVersion);
		
		// These five assignments give the inherited role fields their columns. They must come
		// after the matching columns are built, or the roles would hold null; getStatusColumn,
		// used by the finders, depends on the statusColumn assignment.
		versionColumn = columnSinVersion;
		createdAtColumn = columnFechaalta;
		modifiedAtColumn = columnFechamod;
		deletedAtColumn = columnFechabaja;
		statusColumn = columnStatus;
	}
		
	/**
	 * Maps the current cursor row to a new TournamentFeature without moving the cursor, so callers
	 * drive iteration with moveToNext.
	 */
	@Override
	public TournamentFeature buildObjectFromNativeQueryCursor(Cursor cursor)
	{
		// Returns null when the cursor fails cursorHasPrimaryKeyAndAlias. The list finders do not
		// filter such nulls out, so their lists can then hold null entries.
		if (!cursorHasPrimaryKeyAndAlias(cursor))
			return null;
		
		TournamentFeature tournamentFeature = createNewObject();
		// The inherited fill step reads column values from the current row into the fresh object.
		fillObjectWithNativeQueryCursor(tournamentFeature, cursor);
		return tournamentFeature;
	}
	
	/**
	 * Same as the method above, but cursorHasPrimaryKeyAndAlias and the fill step both receive the
	 * alias. This lets the caller read this table's columns from a query that aliases them.
	 */
	@Override
	public TournamentFeature buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias)
	{
		if (!cursorHasPrimaryKeyAndAlias(cursor, alias))
			return null;
		
		TournamentFeature tournamentFeature = createNewObject();
		fillObjectWithNativeQueryCursor(tournamentFeature, cursor, alias);
		return tournamentFeature;
	}
	
	/**
	 * Returns the first row where column equals value and status is not 'D', in the order set by
	 * getOrderByPart, or null when no row matches.
	 */
	public TournamentFeature findOneWithColumn(DatabaseColumn column, Object value)
	{
		Cursor cursor = null;
		
		// For column columnTournamentId and an order-by part p, this builds "SELECT * FROM
		// tournament_feature WHERE tournament_id = ? AND status != 'D' " followed by p. Because
		// SQL treats NULL != 'D' as not true, rows with a null status are excluded as well. The
		// column's SQL name is inserted as text, so column must belong to this table.
		String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
		// The value is bound as a string argument through toString, so a null value throws
		// NullPointerException before the query runs. A Boolean or number is compared by its
		// string form, as SQLite sees it.
		cursor = this.database.executeSelect(sql, new String[] { value.toString() });
		
		// There is no catch here, so an exception while reading the cursor propagates to the
		// caller.
		try	
		{
			// The loop body returns on the first row, so it acts as a single if; later rows are
			// never read, and the finally block still closes the cursor.
			while (cursor.moveToNext())
			{
				// Can itself return null if the row fails the primary-key check in
				// buildObjectFromNativeQueryCursor.
				return buildObjectFromNativeQueryCursor(cursor); 
			}
			
			// Reached only when the cursor has no rows.
			return null;
		}
		finally
		{
			// Runs on both return paths and when an exception escapes, so the cursor is not left
			// open after any call.
			if (cursor != null)
				cursor.close();
		}
	}
	
	/**
	 * Returns every matching row whose status is neither 'D' nor NULL. The list is empty when
	 * nothing matches, and a failure while reading is rethrown.
	 */
	public ArrayList<TournamentFeature> findWithColumn(DatabaseColumn column, Object value)
	{
		// Pairs with findOneWithColumn: same query, but every matching row is kept instead of only
		// the first.
		Cursor cursor = null;
		// Created before the query so the method can return an empty list rather than null when
		// nothing matches.
		ArrayList<TournamentFeature> tournamentFeatureList = new ArrayList<TournamentFeature>();
		
		// Identical SQL to findOneWithColumn, so both methods leave out the same rows and sort by
		// the same order-by part.
		String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());
		// As in findOneWithColumn, a null value fails in toString before any query runs, outside
		// the try block.
		cursor = this.database.executeSelect(sql, new String[] { value.toString() });
		
		try	
		{
			while (cursor.moveToNext())
			{
				// Rows that fail the primary-key check are added as null, so the list size equals
				// the row count even when some entries are null.
				tournamentFeatureList.add(buildObjectFromNativeQueryCursor(cursor));
			}
		}
		catch (Exception ex)
		{
			// Any exception while reading discards the rows gathered so far and is rethrown, not
			// returned as a partial list. The finally block still closes the cursor.
			throw new RuntimeException(ex);
		}
		finally
		{
			// Closes the cursor after the loop, after an exception, and before the wrapped
			// exception leaves the method.
			if (cursor != null)
				cursor.close();
		}
		
		// The list holds rows in the order given by getOrderByPart.
		return tournamentFeatureList;
	}
	
	/**
	 * Runs the given SQL as written, with no bound arguments and no status filter, so rows marked
	 * 'D' are returned unless the SQL excludes them itself. The SQL must select this table's
	 * primary key under the names cursorHasPrimaryKeyAndAlias expects, or the list fills with
	 * nulls.
	 */
	public ArrayList<TournamentFeature> findWithNativeSql(String sql)
	{
		Cursor cursor = null;
		ArrayList<TournamentFeature> tournamentFeatureList = new ArrayList<TournamentFeature>();
		
		// Unlike the column finders, no argument array is passed, so any values must already be
		// part of the sql string.
		cursor = this.database.executeSelect(sql);
		
		try	
		{
			while (cursor.moveToNext())
			{
				// Each row is mapped without an alias, so columns aliased in the SQL are read only
				// if the unaliased build method accepts them.
				tournamentFeatureList.add(buildObjectFromNativeQueryCursor(cursor));
			}
		}
		catch (Exception ex)
		{
			// Same all-or-nothing rule as findWithColumn: an exception is rethrown rather than
			// returning the rows read so far.
			throw new RuntimeException(ex);
		}
		finally
		{
			if (cursor != null)
				cursor.close();
		}
		
		// Empty when the query returns no rows.
		return tournamentFeatureList;
	}

	/**
	 * Always returns a list, empty when nothing matches. There is no catch here.
	 */
	public ArrayList<TournamentFeature> findWithCriteria(Criteria c)
	{
		// The inherited fillArrayObjectsWithCriteria adds the matches to this list.
		ArrayList<TournamentFeature> list = new ArrayList<TournamentFeature>();
		fillArrayObjectsWithCriteria(c, list);
		return list;
	}
	
	/**
	 * Returns a lazy list bound to this table and the criteria. Unlike findWithCriteria, the
	 * matching is left to MDFCriteriaLazyArrayList instead of being done before this method
	 * returns.
	 */
	public MDFCriteriaLazyArrayList<TournamentFeature> findWithCriteriaLazy(Criteria c)
	{
		return new MDFCriteriaLazyArrayList<TournamentFeature>(c, this);
	}

	public ArrayList<TournamentFeature> findAll()
	{
		// A Criteria built with no conditions added, so the result is whatever
		// fillArrayObjectsWithCriteria yields for an unconstrained query on this table.
		Criteria c = new Criteria(this);
		ArrayList<TournamentFeature> list = new ArrayList<TournamentFeature>();
		fillArrayObjectsWithCriteria(c, list);
		return list;
	}
	
	/**
	 * Returns the first match of the criteria, or null when there is none.
	 */
	public TournamentFeature findOneWithCriteria(Criteria c)
	{
		ArrayList<TournamentFeature> list = new ArrayList<TournamentFeature>();
		// Every match is loaded into the list before the first is taken, since no limit is applied
		// here; with many matches this costs as much as findWithCriteria.
		fillArrayObjectsWithCriteria(c, list);
		
		// With matches in the list, the first one is returned, so which row counts as first
		// depends on the ordering the criteria and framework give.
		if (list.size() > 0)
			return list.get(0);
		else
			return null;
	}

}
