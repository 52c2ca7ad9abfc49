/*
 * Describes the tournament table to the data layer and turns tournament rows back into Tournament
 * objects. The constructor sets the table's names and sync mode; initColumns then builds one
 * DatabaseColumn per stored field, pairs seven file and image columns with local-path columns, and
 * hands five bookkeeping columns to base-class fields. initRelationships reads the key column and
 * each child table's foreign-key column to link a tournament to eleven child tables, so it depends
 * on initColumns having run first. The finders either pass a Criteria to the base class or run SQL
 * through this.database, and each row becomes a Tournament through
 * buildObjectFromNativeQueryCursor.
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
 * Holds schema description and lookup code only; being abstract it is never instantiated itself,
 * so construction always goes through a subclass that inherits the constructor below. Column and
 * relationship fields are public or have getters, and all of them stay null until initColumns and
 * initRelationships have run.
 */
public abstract class BaseTournamentTable extends BaseTable { 

	/**
	 * Logical table name, equal to the literal the constructor writes into this.name. The constant
	 * and the literal are separate strings, so a change to one has to be copied to the other by
	 * hand.
	 */
	public static final String TOURNAMENT_TABLE_NAME = "Tournament";

	/**
	 * Property-name constants for the columns built in initColumns. Each string equals the value
	 * passed to setPropertyName for its column, and each also equals the matching SQL-name
	 * constant below except for the key, whose property is oid while its SQL column is id.
	 */
	public static final String TOURNAMENT_PROPERTY_OID = "oid";
	public static final String TOURNAMENT_PROPERTY_NAME = "name";
	public static final String TOURNAMENT_PROPERTY_DATE = "date";
	public static final String TOURNAMENT_PROPERTY_TOURNAMENT_ACCESS = "tournament_access";
	public static final String TOURNAMENT_PROPERTY_FORMULA = "formula";
	public static final String TOURNAMENT_PROPERTY_INSCRIPTION = "inscription";
	public static final String TOURNAMENT_PROPERTY_INSCRIPTION_NO_PARTNER = "inscription_no_partner";
	public static final String TOURNAMENT_PROPERTY_PHOTO = "photo";
	public static final String TOURNAMENT_PROPERTY_PHOTOLOCALPATH = "photoLocalPath";
	public static final String TOURNAMENT_PROPERTY_OUTSTANDING = "outstanding";
	public static final String TOURNAMENT_PROPERTY_TYPE = "type";
	public static final String TOURNAMENT_PROPERTY_ACTION = "action";
	public static final String TOURNAMENT_PROPERTY_TOURNAMENT_STATUS = "tournament_status";
	public static final String TOURNAMENT_PROPERTY_GOLF_CLUB_ID = "golf_club_id";
	public static final String TOURNAMENT_PROPERTY_REGISTERED = "registered";
	public static final String TOURNAMENT_PROPERTY_DESCRIPTION = "description";
	public static final String TOURNAMENT_PROPERTY_SCHEDULE_PDF = "schedule_pdf";
	public static final String TOURNAMENT_PROPERTY_SCHEDULE_PDFLOCALPATH = "schedule_pdfLocalPath";
	public static final String TOURNAMENT_PROPERTY_CLASSIFICATION_PDF = "classification_pdf";
	public static final String TOURNAMENT_PROPERTY_CLASSIFICATION_PDFLOCALPATH = "classification_pdfLocalPath";
	public static final String TOURNAMENT_PROPERTY_RULES_PDF = "rules_pdf";
	public static final String TOURNAMENT_PROPERTY_RULES_PDFLOCALPATH = "rules_pdfLocalPath";
	public static final String TOURNAMENT_PROPERTY_GENDER = "gender";
	public static final String TOURNAMENT_PROPERTY_CATEGORY = "category";
	public static final String TOURNAMENT_PROPERTY_STRING_DATE = "string_date";
	public static final String TOURNAMENT_PROPERTY_STRING_INSCRIPTION = "string_inscription";
	public static final String TOURNAMENT_PROPERTY_STRING_INSCRIPTION_NO_PARTNER = "string_inscription_no_partner";
	public static final String TOURNAMENT_PROPERTY_DETAIL_CLASSIFICATION_PDF = "detail_classification_pdf";
	public static final String TOURNAMENT_PROPERTY_DETAIL_CLASSIFICATION_PDFLOCALPATH = "detail_classification_pdfLocalPath";
	public static final String TOURNAMENT_PROPERTY_END_DATE = "end_date";
	public static final String TOURNAMENT_PROPERTY_STRING_END_DATE = "string_end_date";
	public static final String TOURNAMENT_PROPERTY_IS_HISTORIC = "is_historic";
	public static final String TOURNAMENT_PROPERTY_QUICK_INSCRIPTION = "quick_inscription";
	public static final String TOURNAMENT_PROPERTY_QUICK_INSCRIPTION_COMPLETED = "quick_inscription_completed";
	public static final String TOURNAMENT_PROPERTY_QUICK_INSCRIPTION_CONFIRMED = "quick_inscription_confirmed";
	public static final String TOURNAMENT_PROPERTY_INSCRIPTION_TYPE = "inscription_type";
	public static final String TOURNAMENT_PROPERTY_PRO_INSCRIPTION_INSCRIBE_OTHERS_ENABLED = "pro_inscription_inscribe_others_enabled";
	public static final String TOURNAMENT_PROPERTY_PRO_INSCRIPTION_MAXIMUM_OTHER_INSCRIPTIONS = "pro_inscription_maximum_other_inscriptions";
	public static final String TOURNAMENT_PROPERTY_STATE = "state";
	public static final String TOURNAMENT_PROPERTY_ANALYTICS_NAME = "analytics_name";
	public static final String TOURNAMENT_PROPERTY_TOURNAMENT_TYPE_PARENT_ID = "tournament_type_parent_id";
	public static final String TOURNAMENT_PROPERTY_TOURNAMENT_TYPE_PARENT = "tournament_type_parent";
	public static final String TOURNAMENT_PROPERTY_TOURNAMENT_TYPE_PARENT_ICON = "tournament_type_parent_icon";
	public static final String TOURNAMENT_PROPERTY_TOURNAMENT_EVENT_PRIVACY_TYPE_ID = "tournament_event_privacy_type_id";
	public static final String TOURNAMENT_PROPERTY_TOURNAMENT_EVENT_PRIVACY_PASSED = "tournament_event_privacy_passed";
	public static final String TOURNAMENT_PROPERTY_TOURNAMENT_TYPE = "tournament_type";
	public static final String TOURNAMENT_PROPERTY_HEADER_BACKGROUND_ICON = "header_background_icon";
	public static final String TOURNAMENT_PROPERTY_HEADER_BACKGROUND_SHAPE = "header_background_shape";
	public static final String TOURNAMENT_PROPERTY_SPONSOR_ICON = "sponsor_icon";
	public static final String TOURNAMENT_PROPERTY_POINTS = "points";
	public static final String TOURNAMENT_PROPERTY_PLACES = "places";
	public static final String TOURNAMENT_PROPERTY_REMAINING_PLACES = "remaining_places";
	public static final String TOURNAMENT_PROPERTY_PLACES_INFO = "places_info";
	public static final String TOURNAMENT_PROPERTY_SCHEDULE_MODE = "schedule_mode";
	public static final String TOURNAMENT_PROPERTY_SCHEDULE_MODE_DETAILS = "schedule_mode_details";
	public static final String TOURNAMENT_PROPERTY_AUTO_ENABLE_INSCRIPTION = "auto_enable_inscription";
	public static final String TOURNAMENT_PROPERTY_ENABLE_INSCRIPTION_DATE = "enable_inscription_date";
	public static final String TOURNAMENT_PROPERTY_ENABLE_INSCRIPTIONS_CLOSE_DATE = "enable_inscriptions_close_date";
	public static final String TOURNAMENT_PROPERTY_SHOW_CLASSIFICATION = "show_classification";
	public static final String TOURNAMENT_PROPERTY_PLACES_STRING = "places_string";
	public static final String TOURNAMENT_PROPERTY_POINTS_STRING = "points_string";
	public static final String TOURNAMENT_PROPERTY_SCHEDULE_MODE_MORE_DETAILS_STRING = "schedule_mode_more_details_string";
	public static final String TOURNAMENT_PROPERTY_STRING_INSCRIPTION_NEW = "string_inscription_new";
	public static final String TOURNAMENT_PROPERTY_IS_FREE = "is_free";
	public static final String TOURNAMENT_PROPERTY_DETAIL_SCHEDULE_PDF = "detail_schedule_pdf";
	public static final String TOURNAMENT_PROPERTY_DETAIL_SCHEDULE_PDFLOCALPATH = "detail_schedule_pdfLocalPath";
	public static final String TOURNAMENT_PROPERTY_REGISTERED_STATUS = "registered_status";
	public static final String TOURNAMENT_PROPERTY_TOURNAMENT_PAYMENT_NEEDED = "tournament_payment_needed";
	public static final String TOURNAMENT_PROPERTY_PENDING_PAYMENTS_ALERT = "pending_payments_alert";
	public static final String TOURNAMENT_PROPERTY_HAS_PLACES_LIMIT = "has_places_limit";
	public static final String TOURNAMENT_PROPERTY_ENABLE_INSCRIPTION_DATE_STRING = "enable_inscription_date_string";
	public static final String TOURNAMENT_PROPERTY_ENABLE_INSCRIPTIONS_CLOSE_DATE_STRING = "enable_inscriptions_close_date_string";
	public static final String TOURNAMENT_PROPERTY_PENDING_PAYMENTS_ALERT_TIMESTAMP = "pending_payments_alert_timestamp";
	public static final String TOURNAMENT_PROPERTY_REGISTRATIONS_AVAILABLE = "registrations_available";
	public static final String TOURNAMENT_PROPERTY_EVENT_FAVICON = "event_favicon";
	public static final String TOURNAMENT_PROPERTY_EVENT_FAVICONLOCALPATH = "event_faviconLocalPath";
	public static final String TOURNAMENT_PROPERTY_HIDE_SCHEDULE_HCP = "hide_schedule_hcp";
	public static final String TOURNAMENT_PROPERTY_STATUS = "status";
	public static final String TOURNAMENT_PROPERTY_FECHAALTA = "fechaalta";
	public static final String TOURNAMENT_PROPERTY_USERALTA = "useralta";
	public static final String TOURNAMENT_PROPERTY_FECHABAJA = "fechabaja";
	public static final String TOURNAMENT_PROPERTY_USERBAJA = "userbaja";
	public static final String TOURNAMENT_PROPERTY_FECHAMOD = "fechamod";
	public static final String TOURNAMENT_PROPERTY_USERMOD = "usermod";
	public static final String TOURNAMENT_PROPERTY_SIN_VERSION = "sin_version";
	public static final String TOURNAMENT_PROPERTY_OPEN_EXTERNAL_BROWSER = "open_external_browser";
	public static final String TOURNAMENT_PROPERTY_CLASSIFICATION_VISUALIZATION_MODE = "classification_visualization_mode";
	public static final String TOURNAMENT_PROPERTY_ENCAPSULATE_CLASSIFICATION_URL = "encapsulate_classification_url";
	public static final String TOURNAMENT_PROPERTY_CLASSIFICATION_URL = "classification_url";
	public static final String TOURNAMENT_PROPERTY_SCHEDULE_VISUALIZATION_MODE = "schedule_visualization_mode";
	public static final String TOURNAMENT_PROPERTY_ENCAPSULATE_SCHEDULE_URL = "encapsulate_schedule_url";
	public static final String TOURNAMENT_PROPERTY_SCHEDULE_URL = "schedule_url";
	public static final String TOURNAMENT_PROPERTY_SHOW_DIGITALSCORECARD = "show_digital_scorecard_cta";
	public static final String TOURNAMENT_PROPERTY_DIGITALSCORECARD_TITLE = "digital_scorecard_title";
	public static final String TOURNAMENT_PROPERTY_DIGITALSCORECARD_CTA_TEXT = "digital_scorecard_cta_text";
	public static final String TOURNAMENT_PROPERTY_DIGITALSCORECARD_CTA_URL = "digital_scorecard_cta_url";
	public static final String TOURNAMENT_PROPERTY_DIGITALSCORECARD_CTA_ENCAPSULATE = "digital_scorecard_cta_encapsulate";

	/**
	 * SQL-side names, starting with the table name that matches the literal given to sqlTableName
	 * in the constructor. These are the strings to use in hand-written SQL for findWithNativeSql,
	 * since that query text is not built from the column objects.
	 */
	public static final String TOURNAMENT_SQL_TABLE_NAME = "tournament";
	/**
	 * The single SQL name that differs from its property counterpart: the key property oid lives
	 * in a column called id, so SQL text must say id while property-based code says oid.
	 */
	public static final String TOURNAMENT_SQL_COLUMN_OID = "id";
	public static final String TOURNAMENT_SQL_COLUMN_NAME = "name";
	public static final String TOURNAMENT_SQL_COLUMN_DATE = "date";
	public static final String TOURNAMENT_SQL_COLUMN_TOURNAMENT_ACCESS = "tournament_access";
	public static final String TOURNAMENT_SQL_COLUMN_FORMULA = "formula";
	public static final String TOURNAMENT_SQL_COLUMN_INSCRIPTION = "inscription";
	public static final String TOURNAMENT_SQL_COLUMN_INSCRIPTION_NO_PARTNER = "inscription_no_partner";
	public static final String TOURNAMENT_SQL_COLUMN_PHOTO = "photo";
	public static final String TOURNAMENT_SQL_COLUMN_PHOTOLOCALPATH = "photoLocalPath";
	public static final String TOURNAMENT_SQL_COLUMN_OUTSTANDING = "outstanding";
	public static final String TOURNAMENT_SQL_COLUMN_TYPE = "type";
	public static final String TOURNAMENT_SQL_COLUMN_ACTION = "action";
	public static final String TOURNAMENT_SQL_COLUMN_TOURNAMENT_STATUS = "tournament_status";
	public static final String TOURNAMENT_SQL_COLUMN_GOLF_CLUB_ID = "golf_club_id";
	public static final String TOURNAMENT_SQL_COLUMN_REGISTERED = "registered";
	public static final String TOURNAMENT_SQL_COLUMN_DESCRIPTION = "description";
	public static final String TOURNAMENT_SQL_COLUMN_SCHEDULE_PDF = "schedule_pdf";
	public static final String TOURNAMENT_SQL_COLUMN_SCHEDULE_PDFLOCALPATH = "schedule_pdfLocalPath";
	public static final String TOURNAMENT_SQL_COLUMN_CLASSIFICATION_PDF = "classification_pdf";
	public static final String TOURNAMENT_SQL_COLUMN_CLASSIFICATION_PDFLOCALPATH = "classification_pdfLocalPath";
	public static final String TOURNAMENT_SQL_COLUMN_RULES_PDF = "rules_pdf";
	public static final String TOURNAMENT_SQL_COLUMN_RULES_PDFLOCALPATH = "rules_pdfLocalPath";
	public static final String TOURNAMENT_SQL_COLUMN_GENDER = "gender";
	public static final String TOURNAMENT_SQL_COLUMN_CATEGORY = "category";
	public static final String TOURNAMENT_SQL_COLUMN_STRING_DATE = "string_date";
	public static final String TOURNAMENT_SQL_COLUMN_STRING_INSCRIPTION = "string_inscription";
	public static final String TOURNAMENT_SQL_COLUMN_STRING_INSCRIPTION_NO_PARTNER = "string_inscription_no_partner";
	public static final String TOURNAMENT_SQL_COLUMN_DETAIL_CLASSIFICATION_PDF = "detail_classification_pdf";
	public static final String TOURNAMENT_SQL_COLUMN_DETAIL_CLASSIFICATION_PDFLOCALPATH = "detail_classification_pdfLocalPath";
	public static final String TOURNAMENT_SQL_COLUMN_END_DATE = "end_date";
	public static final String TOURNAMENT_SQL_COLUMN_STRING_END_DATE = "string_end_date";
	public static final String TOURNAMENT_SQL_COLUMN_IS_HISTORIC = "is_historic";
	public static final String TOURNAMENT_SQL_COLUMN_QUICK_INSCRIPTION = "quick_inscription";
	public static final String TOURNAMENT_SQL_COLUMN_QUICK_INSCRIPTION_COMPLETED = "quick_inscription_completed";
	public static final String TOURNAMENT_SQL_COLUMN_QUICK_INSCRIPTION_CONFIRMED = "quick_inscription_confirmed";
	public static final String TOURNAMENT_SQL_COLUMN_INSCRIPTION_TYPE = "inscription_type";
	public static final String TOURNAMENT_SQL_COLUMN_PRO_INSCRIPTION_INSCRIBE_OTHERS_ENABLED = "pro_inscription_inscribe_others_enabled";
	public static final String TOURNAMENT_SQL_COLUMN_PRO_INSCRIPTION_MAXIMUM_OTHER_INSCRIPTIONS = "pro_inscription_maximum_other_inscriptions";
	public static final String TOURNAMENT_SQL_COLUMN_STATE = "state";
	public static final String TOURNAMENT_SQL_COLUMN_ANALYTICS_NAME = "analytics_name";
	public static final String TOURNAMENT_SQL_COLUMN_TOURNAMENT_TYPE_PARENT_ID = "tournament_type_parent_id";
	public static final String TOURNAMENT_SQL_COLUMN_TOURNAMENT_TYPE_PARENT = "tournament_type_parent";
	public static final String TOURNAMENT_SQL_COLUMN_TOURNAMENT_TYPE_PARENT_ICON = "tournament_type_parent_icon";
	public static final String TOURNAMENT_SQL_COLUMN_TOURNAMENT_EVENT_PRIVACY_TYPE_ID = "tournament_event_privacy_type_id";
	public static final String TOURNAMENT_SQL_COLUMN_TOURNAMENT_EVENT_PRIVACY_PASSED = "tournament_event_privacy_passed";
	public static final String TOURNAMENT_SQL_COLUMN_TOURNAMENT_TYPE = "tournament_type";
	public static final String TOURNAMENT_SQL_COLUMN_HEADER_BACKGROUND_ICON = "header_background_icon";
	public static final String TOURNAMENT_SQL_COLUMN_HEADER_BACKGROUND_SHAPE = "header_background_shape";
	public static final String TOURNAMENT_SQL_COLUMN_SPONSOR_ICON = "sponsor_icon";
	public static final String TOURNAMENT_SQL_COLUMN_POINTS = "points";
	public static final String TOURNAMENT_SQL_COLUMN_PLACES = "places";
	public static final String TOURNAMENT_SQL_COLUMN_REMAINING_PLACES = "remaining_places";
	public static final String TOURNAMENT_SQL_COLUMN_PLACES_INFO = "places_info";
	public static final String TOURNAMENT_SQL_COLUMN_SCHEDULE_MODE = "schedule_mode";
	public static final String TOURNAMENT_SQL_COLUMN_SCHEDULE_MODE_DETAILS = "schedule_mode_details";
	public static final String TOURNAMENT_SQL_COLUMN_AUTO_ENABLE_INSCRIPTION = "auto_enable_inscription";
	public static final String TOURNAMENT_SQL_COLUMN_ENABLE_INSCRIPTION_DATE = "enable_inscription_date";
	public static final String TOURNAMENT_SQL_COLUMN_ENABLE_INSCRIPTIONS_CLOSE_DATE = "enable_inscriptions_close_date";
	public static final String TOURNAMENT_SQL_COLUMN_SHOW_CLASSIFICATION = "show_classification";
	public static final String TOURNAMENT_SQL_COLUMN_PLACES_STRING = "places_string";
	public static final String TOURNAMENT_SQL_COLUMN_POINTS_STRING = "points_string";
	public static final String TOURNAMENT_SQL_COLUMN_SCHEDULE_MODE_MORE_DETAILS_STRING = "schedule_mode_more_details_string";
	public static final String TOURNAMENT_SQL_COLUMN_STRING_INSCRIPTION_NEW = "string_inscription_new";
	public static final String TOURNAMENT_SQL_COLUMN_IS_FREE = "is_free";
	public static final String TOURNAMENT_SQL_COLUMN_DETAIL_SCHEDULE_PDF = "detail_schedule_pdf";
	public static final String TOURNAMENT_SQL_COLUMN_DETAIL_SCHEDULE_PDFLOCALPATH = "detail_schedule_pdfLocalPath";
	public static final String TOURNAMENT_SQL_COLUMN_REGISTERED_STATUS = "registered_status";
	public static final String TOURNAMENT_SQL_COLUMN_TOURNAMENT_PAYMENT_NEEDED = "tournament_payment_needed";
	public static final String TOURNAMENT_SQL_COLUMN_PENDING_PAYMENTS_ALERT = "pending_payments_alert";
	public static final String TOURNAMENT_SQL_COLUMN_HAS_PLACES_LIMIT = "has_places_limit";
	public static final String TOURNAMENT_SQL_COLUMN_ENABLE_INSCRIPTION_DATE_STRING = "enable_inscription_date_string";
	public static final String TOURNAMENT_SQL_COLUMN_ENABLE_INSCRIPTIONS_CLOSE_DATE_STRING = "enable_inscriptions_close_date_string";
	public static final String TOURNAMENT_SQL_COLUMN_PENDING_PAYMENTS_ALERT_TIMESTAMP = "pending_payments_alert_timestamp";
	public static final String TOURNAMENT_SQL_COLUMN_REGISTRATIONS_AVAILABLE = "registrations_available";
	public static final String TOURNAMENT_SQL_COLUMN_EVENT_FAVICON = "event_favicon";
	public static final String TOURNAMENT_SQL_COLUMN_EVENT_FAVICONLOCALPATH = "event_faviconLocalPath";
	public static final String TOURNAMENT_SQL_COLUMN_HIDE_SCHEDULE_HCP = "hide_schedule_hcp";
	/**
	 * The bookkeeping names are listed here in a different order from the property list above;
	 * each constant is an independent string, so their order carries no meaning.
	 */
	public static final String TOURNAMENT_SQL_COLUMN_SIN_VERSION = "sin_version";
	public static final String TOURNAMENT_SQL_COLUMN_FECHAALTA = "fechaalta";
	public static final String TOURNAMENT_SQL_COLUMN_USERALTA = "useralta";
	public static final String TOURNAMENT_SQL_COLUMN_FECHABAJA = "fechabaja";
	public static final String TOURNAMENT_SQL_COLUMN_USERBAJA = "userbaja";
	public static final String TOURNAMENT_SQL_COLUMN_FECHAMOD = "fechamod";
	public static final String TOURNAMENT_SQL_COLUMN_USERMOD = "usermod";
	public static final String TOURNAMENT_SQL_COLUMN_STATUS = "status";
	public static final String TOURNAMENT_SQL_COLUMN_OPEN_EXTERNAL_BROWSER = "open_external_browser";
	public static final String TOURNAMENT_SQL_COLUMN_CLASSIFICATION_VISUALIZATION_MODE = "classification_visualization_mode";
	public static final String TOURNAMENT_SQL_COLUMN_ENCAPSULATE_CLASSIFICATION_URL = "encapsulate_classification_url";
	public static final String TOURNAMENT_SQL_COLUMN_CLASSIFICATION_URL = "classification_url";
	public static final String TOURNAMENT_SQL_COLUMN_SCHEDULE_VISUALIZATION_MODE = "schedule_visualization_mode";
	public static final String TOURNAMENT_SQL_COLUMN_ENCAPSULATE_SCHEDULE_URL = "encapsulate_schedule_url";
	public static final String TOURNAMENT_SQL_COLUMN_SCHEDULE_URL = "schedule_url";
	public static final String TOURNAMENT_SQL_COLUMN_SHOW_DIGITALSCORECARD = "show_digital_scorecard_cta";
	public static final String TOURNAMENT_SQL_COLUMN_DIGITALSCORECARD_TITLE = "digital_scorecard_title";
	public static final String TOURNAMENT_SQL_COLUMN_DIGITALSCORECARD_CTA_TEXT = "digital_scorecard_cta_text";
	public static final String TOURNAMENT_SQL_COLUMN_DIGITALSCORECARD_CTA_URL = "digital_scorecard_cta_url";
	public static final String TOURNAMENT_SQL_COLUMN_DIGITALSCORECARD_CTA_ENCAPSULATE = "digital_scorecard_cta_encapsulate";
	

	/**
	 * Relationship to the extra-data child table, joined on that table's columnTournamentId. The
	 * field is assigned only in initRelationships, so this getter returns null if called before
	 * that method has run.
	 */
	public static final String TOURNAMENT_TOURNAMENTEXTRADATAS_RELATIONSHIP_NAME = "tournamentExtraDatas";
	protected TableRelationship tournamentExtraDatasRelationship;
	public TableRelationship getTournamentExtraDatasRelationship() {
		return this.tournamentExtraDatasRelationship;
	}

	/**
	 * Relationship to the photo child table through TournamentPhotoTable and its
	 * columnTournamentId; like every relationship field here it is null until initRelationships
	 * assigns it.
	 */
	public static final String TOURNAMENT_TOURNAMENTPHOTOS_RELATIONSHIP_NAME = "tournamentPhotos";
	protected TableRelationship tournamentPhotosRelationship;
	public TableRelationship getTournamentPhotosRelationship() {
		return this.tournamentPhotosRelationship;
	}

	/**
	 * Relationship to the schedule child table through TournamentScheduleTable; the constant is
	 * the name passed to setName, and the getter returns the object built in initRelationships or
	 * null before that.
	 */
	public static final String TOURNAMENT_TOURNAMENTSCHEDULES_RELATIONSHIP_NAME = "tournamentSchedules";
	protected TableRelationship tournamentSchedulesRelationship;
	public TableRelationship getTournamentSchedulesRelationship() {
		return this.tournamentSchedulesRelationship;
	}

	/**
	 * Relationship to the classification child table through TournamentClassificationTable, joined
	 * on its columnTournamentId.
	 */
	public static final String TOURNAMENT_TOURNAMENTCLASSIFICATIONS_RELATIONSHIP_NAME = "tournamentClassifications";
	protected TableRelationship tournamentClassificationsRelationship;
	public TableRelationship getTournamentClassificationsRelationship() {
		return this.tournamentClassificationsRelationship;
	}

	/**
	 * Relationship to SubTournamentTable; its name constant keeps the underscore form
	 * sub_tournaments, while the getter uses the camel-case form getSubTournamentsRelationship.
	 */
	public static final String TOURNAMENT_SUB_TOURNAMENTS_RELATIONSHIP_NAME = "sub_tournaments";
	protected TableRelationship sub_tournamentsRelationship;
	public TableRelationship getSubTournamentsRelationship() {
		return this.sub_tournamentsRelationship;
	}

	/**
	 * Relationship named friends, whose foreign-key side is TournamentFriendTable; the short name
	 * here and the longer table name refer to the same link.
	 */
	public static final String TOURNAMENT_FRIENDS_RELATIONSHIP_NAME = "friends";
	protected TableRelationship friendsRelationship;
	public TableRelationship getFriendsRelationship() {
		return this.friendsRelationship;
	}

	/**
	 * Relationship named features, pointing at TournamentFeatureTable and joined on its
	 * columnTournamentId.
	 */
	public static final String TOURNAMENT_FEATURES_RELATIONSHIP_NAME = "features";
	protected TableRelationship featuresRelationship;
	public TableRelationship getFeaturesRelationship() {
		return this.featuresRelationship;
	}

	/**
	 * Relationship named links, pointing at TournamentLinkTable and joined on its
	 * columnTournamentId.
	 */
	public static final String TOURNAMENT_LINKS_RELATIONSHIP_NAME = "links";
	protected TableRelationship linksRelationship;
	public TableRelationship getLinksRelationship() {
		return this.linksRelationship;
	}

	/**
	 * Relationship to TournamentFareTable; the name constant uses the underscore form
	 * tournament_fares, matching the field name tournament_faresRelationship.
	 */
	public static final String TOURNAMENT_TOURNAMENT_FARES_RELATIONSHIP_NAME = "tournament_fares";
	protected TableRelationship tournament_faresRelationship;
	public TableRelationship getTournamentFaresRelationship() {
		return this.tournament_faresRelationship;
	}

	/**
	 * Relationship to TournamentPendingPaymentTable, named tournament_pending_payments and joined
	 * on that table's columnTournamentId.
	 */
	public static final String TOURNAMENT_TOURNAMENT_PENDING_PAYMENTS_RELATIONSHIP_NAME = "tournament_pending_payments";
	protected TableRelationship tournament_pending_paymentsRelationship;
	public TableRelationship getTournamentPendingPaymentsRelationship() {
		return this.tournament_pending_paymentsRelationship;
	}

	/**
	 * Relationship to TournamentPaymentMethodTable, the last of the eleven built in
	 * initRelationships and the last registered there.
	 */
	public static final String TOURNAMENT_TOURNAMENT_PAYMENT_METHODS_RELATIONSHIP_NAME = "tournament_payment_methods";
	protected TableRelationship tournament_payment_methodsRelationship;
	public TableRelationship getTournamentPaymentMethodsRelationship() {
		return this.tournament_payment_methodsRelationship;
	}

	/**
	 * Sets only identity and sync mode. Columns and relationships are not created here but in
	 * initColumns and initRelationships, so every column field and relationship field is still
	 * null once the constructor returns.
	 */
	public BaseTournamentTable() {
		// Logical name, SQL name and label are written as literals; the first two equal
		// TOURNAMENT_TABLE_NAME and TOURNAMENT_SQL_TABLE_NAME but are not read from them.
		this.name = "Tournament";
		this.sqlTableName = "tournament";
		this.label = "Torneo";

		// The table-level sync mode is TableSyncModeNone; the per-column auto-sync file flags set
		// in initColumns are separate settings made on individual columns.
		this.syncMode = TableSyncMode.TableSyncModeNone;

	}

	@Override
	public void initColumns() {
		
		// Key column: PKInteger type, SQLite integer storage, primary key, autoincrement, and the
		// only column in this method set to non-nullable. initRelationships passes this same
		// object as the primary-key column of all eleven relationships.
		this.columnOid = new DatabaseColumn();
		this.columnOid.setSqlName("id");
		this.columnOid.setPropertyName("oid");
		this.columnOid.setLabel("Oid");
		this.columnOid.setDbType(DatabaseColumnType.PKInteger);
		// Framework type, type string and SQLite type are set independently and are not derived
		// from one another; a Date column, for example, pairs DatabaseColumnType.Date and DATE
		// with SqliteDatabaseColumnType.Integer.
		this.columnOid.setDbTypeString("PKINT");
		this.columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnOid.setPk(true);
		this.columnOid.setNullable(false);
		this.columnOid.setAutoincrement(true);
		this.addColumn(this.columnOid);
		
		// First ordinary column. Like every non-key column in this method it is nullable and
		// neither key nor autoincrement, and its SQL and property names are the same string.
		this.columnName = new DatabaseColumn();
		this.columnName.setSqlName("name");
		this.columnName.setPropertyName("name");
		this.columnName.setLabel("Nombre");
		this.columnName.setDbType(DatabaseColumnType.Varchar);
		this.columnName.setDbTypeString("VARCHAR");
		this.columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnName.setPk(false);
		this.columnName.setAutoincrement(false);
		this.columnName.setNullable(true);
		this.columnName.setAutoincrement(false);
		this.addColumn(this.columnName);
		
		// Dates pair the Date framework type with SQLite Integer storage, so the table holds a
		// number rather than text for this value; end_date later uses the same pairing.
		this.columnDate = new DatabaseColumn();
		this.columnDate.setSqlName("date");
		this.columnDate.setPropertyName("date");
		this.columnDate.setLabel("Fecha");
		this.columnDate.setDbType(DatabaseColumnType.Date);
		this.columnDate.setDbTypeString("DATE");
		this.columnDate.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnDate.setPk(false);
		this.columnDate.setAutoincrement(false);
		this.columnDate.setNullable(true);
		this.columnDate.setAutoincrement(false);
		this.addColumn(this.columnDate);
		
		// Plain text fields pair Varchar with SQLite Varchar; tournament_access, formula,
		// inscription and inscription_no_partner all follow this pairing without any length or
		// value limit set here.
		this.columnTournamentAccess = new DatabaseColumn();
		this.columnTournamentAccess.setSqlName("tournament_access");
		this.columnTournamentAccess.setPropertyName("tournament_access");
		this.columnTournamentAccess.setLabel("Acceso al torneo");
		this.columnTournamentAccess.setDbType(DatabaseColumnType.Varchar);
		this.columnTournamentAccess.setDbTypeString("VARCHAR");
		this.columnTournamentAccess.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnTournamentAccess.setPk(false);
		this.columnTournamentAccess.setAutoincrement(false);
		this.columnTournamentAccess.setNullable(true);
		this.columnTournamentAccess.setAutoincrement(false);
		this.addColumn(this.columnTournamentAccess);
		
		this.columnFormula = new DatabaseColumn();
		this.columnFormula.setSqlName("formula");
		this.columnFormula.setPropertyName("formula");
		this.columnFormula.setLabel("Fórmula");
		this.columnFormula.setDbType(DatabaseColumnType.Varchar);
		this.columnFormula.setDbTypeString("VARCHAR");
		this.columnFormula.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnFormula.setPk(false);
		this.columnFormula.setAutoincrement(false);
		this.columnFormula.setNullable(true);
		this.columnFormula.setAutoincrement(false);
		this.addColumn(this.columnFormula);
		
		this.columnInscription = new DatabaseColumn();
		this.columnInscription.setSqlName("inscription");
		this.columnInscription.setPropertyName("inscription");
		this.columnInscription.setLabel("Inscripción");
		this.columnInscription.setDbType(DatabaseColumnType.Varchar);
		this.columnInscription.setDbTypeString("VARCHAR");
		this.columnInscription.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnInscription.setPk(false);
		this.columnInscription.setAutoincrement(false);
		this.columnInscription.setNullable(true);
		this.columnInscription.setAutoincrement(false);
		this.addColumn(this.columnInscription);
		
		this.columnInscriptionNoPartner = new DatabaseColumn();
		this.columnInscriptionNoPartner.setSqlName("inscription_no_partner");
		this.columnInscriptionNoPartner.setPropertyName("inscription_no_partner");
		this.columnInscriptionNoPartner.setLabel("Inscripción no socios");
		this.columnInscriptionNoPartner.setDbType(DatabaseColumnType.Varchar);
		this.columnInscriptionNoPartner.setDbTypeString("VARCHAR");
		this.columnInscriptionNoPartner.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnInscriptionNoPartner.setPk(false);
		this.columnInscriptionNoPartner.setAutoincrement(false);
		this.columnInscriptionNoPartner.setNullable(true);
		this.columnInscriptionNoPartner.setAutoincrement(false);
		this.addColumn(this.columnInscriptionNoPartner);
		
		// Image column stored as a SQLite Varchar. After addColumn it gets both auto-sync file
		// flags set to true, and the next block builds its companion local-path column and links
		// it through setLocalFileColumn.
		this.columnPhoto = new DatabaseColumn();
		this.columnPhoto.setSqlName("photo");
		this.columnPhoto.setPropertyName("photo");
		this.columnPhoto.setLabel("Imagen");
		this.columnPhoto.setDbType(DatabaseColumnType.Image);
		this.columnPhoto.setDbTypeString("IMAGE");
		this.columnPhoto.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnPhoto.setPk(false);
		this.columnPhoto.setAutoincrement(false);
		this.columnPhoto.setNullable(true);
		this.columnPhoto.setAutoincrement(false);
		this.addColumn(this.columnPhoto);
		// Both flags are set to true on the column object after it has been added; the same pair
		// of calls follows every column that has a LocalPath companion and no other column.
		this.columnPhoto.setAutoSyncDownloadFile(true);
		this.columnPhoto.setAutoSyncUploadFile(true);

        // Companion for photo: its SQL and property names are the photo name plus the suffix
        // LocalPath, it uses the LocalFile type, and it sets no label and no type string. It is
        // built after its file column because that column's setLocalFileColumn call receives this
        // object.
        this.columnPhotoLocalPath = new DatabaseColumn();
        this.columnPhotoLocalPath.setSqlName("photoLocalPath");
        this.columnPhotoLocalPath.setPropertyName("photoLocalPath");
        this.columnPhotoLocalPath.setDbType(DatabaseColumnType.LocalFile);
        this.columnPhotoLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnPhotoLocalPath.setPk(false);
        this.columnPhotoLocalPath.setAutoincrement(false);
        this.columnPhotoLocalPath.setNullable(true);
        // setSync(false) is called only on the LocalPath companion columns; no other column in
        // this method calls setSync.
        this.columnPhotoLocalPath.setSync(false);
        // Linking happens before the companion is added, and the file column receives the
        // companion object itself rather than its name.
        this.columnPhoto.setLocalFileColumn(this.columnPhotoLocalPath);
        this.addColumn(this.columnPhotoLocalPath);


		// Boolean fields pair the Boolean framework type with SQLite Bool storage; every Boolean
		// column in this method uses that same pair.
		this.columnOutstanding = new DatabaseColumn();
		this.columnOutstanding.setSqlName("outstanding");
		this.columnOutstanding.setPropertyName("outstanding");
		this.columnOutstanding.setLabel("Destacado");
		this.columnOutstanding.setDbType(DatabaseColumnType.Boolean);
		this.columnOutstanding.setDbTypeString("BOOLEAN");
		this.columnOutstanding.setSqliteType(SqliteDatabaseColumnType.Bool);
		this.columnOutstanding.setPk(false);
		this.columnOutstanding.setAutoincrement(false);
		this.columnOutstanding.setNullable(true);
		this.columnOutstanding.setAutoincrement(false);
		this.addColumn(this.columnOutstanding);
		
		// Despite the name, this column is declared Boolean with Bool storage, like outstanding
		// above. Its label refers to a status value that this class never tests.
		this.columnType = new DatabaseColumn();
		this.columnType.setSqlName("type");
		this.columnType.setPropertyName("type");
		this.columnType.setLabel("Tipo (si status = 2000)");
		this.columnType.setDbType(DatabaseColumnType.Boolean);
		this.columnType.setDbTypeString("BOOLEAN");
		this.columnType.setSqliteType(SqliteDatabaseColumnType.Bool);
		this.columnType.setPk(false);
		this.columnType.setAutoincrement(false);
		this.columnType.setNullable(true);
		this.columnType.setAutoincrement(false);
		this.addColumn(this.columnType);
		
		// Varchar column whose label, like the one above, refers to a status value; nothing in
		// this class reads or checks it.
		this.columnAction = new DatabaseColumn();
		this.columnAction.setSqlName("action");
		this.columnAction.setPropertyName("action");
		this.columnAction.setLabel("Acción (si status = 2000)");
		this.columnAction.setDbType(DatabaseColumnType.Varchar);
		this.columnAction.setDbTypeString("VARCHAR");
		this.columnAction.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnAction.setPk(false);
		this.columnAction.setAutoincrement(false);
		this.columnAction.setNullable(true);
		this.columnAction.setAutoincrement(false);
		this.addColumn(this.columnAction);
		
		// Integer column kept apart from the status bookkeeping column near the end of this
		// method, which is a Char column; the two have different SQL names and nothing here
		// connects them.
		this.columnTournamentStatus = new DatabaseColumn();
		this.columnTournamentStatus.setSqlName("tournament_status");
		this.columnTournamentStatus.setPropertyName("tournament_status");
		this.columnTournamentStatus.setLabel("Acción (si status = 2000)");
		this.columnTournamentStatus.setDbType(DatabaseColumnType.Integer);
		this.columnTournamentStatus.setDbTypeString("INTEGER");
		this.columnTournamentStatus.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnTournamentStatus.setPk(false);
		this.columnTournamentStatus.setAutoincrement(false);
		this.columnTournamentStatus.setNullable(true);
		this.columnTournamentStatus.setAutoincrement(false);
		this.addColumn(this.columnTournamentStatus);
		
		// Typed PKInteger like the key, but not marked as key or autoincrement and left nullable.
		// No relationship in initRelationships uses it, so within this class it is a plain stored
		// id.
		this.columnGolfClubId = new DatabaseColumn();
		this.columnGolfClubId.setSqlName("golf_club_id");
		this.columnGolfClubId.setPropertyName("golf_club_id");
		this.columnGolfClubId.setLabel("Club de golf");
		this.columnGolfClubId.setDbType(DatabaseColumnType.PKInteger);
		this.columnGolfClubId.setDbTypeString("PKINT");
		this.columnGolfClubId.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnGolfClubId.setPk(false);
		this.columnGolfClubId.setAutoincrement(false);
		this.columnGolfClubId.setNullable(true);
		this.columnGolfClubId.setAutoincrement(false);
		this.addColumn(this.columnGolfClubId);
		
		this.columnRegistered = new DatabaseColumn();
		this.columnRegistered.setSqlName("registered");
		this.columnRegistered.setPropertyName("registered");
		this.columnRegistered.setLabel("Registrado");
		this.columnRegistered.setDbType(DatabaseColumnType.Boolean);
		this.columnRegistered.setDbTypeString("BOOLEAN");
		this.columnRegistered.setSqliteType(SqliteDatabaseColumnType.Bool);
		this.columnRegistered.setPk(false);
		this.columnRegistered.setAutoincrement(false);
		this.columnRegistered.setNullable(true);
		this.columnRegistered.setAutoincrement(false);
		this.addColumn(this.columnRegistered);
		
		// Text type with SQLite Text storage; this column and the two Html columns added at tag 27
		// are the only ones stored as Text.
		this.columnDescription = new DatabaseColumn();
		this.columnDescription.setSqlName("description");
		this.columnDescription.setPropertyName("description");
		this.columnDescription.setLabel("Descripción");
		this.columnDescription.setDbType(DatabaseColumnType.Text);
		this.columnDescription.setDbTypeString("TEXT");
		this.columnDescription.setSqliteType(SqliteDatabaseColumnType.Text);
		this.columnDescription.setPk(false);
		this.columnDescription.setAutoincrement(false);
		this.columnDescription.setNullable(true);
		this.columnDescription.setAutoincrement(false);
		this.addColumn(this.columnDescription);
		
		// PDF columns use the File type with Varchar storage and, like photo, get both auto-sync
		// flags and a LocalPath companion; classification_pdf and rules_pdf below repeat this
		// shape.
		this.columnSchedulePdf = new DatabaseColumn();
		this.columnSchedulePdf.setSqlName("schedule_pdf");
		this.columnSchedulePdf.setPropertyName("schedule_pdf");
		this.columnSchedulePdf.setLabel("PDF horarios");
		this.columnSchedulePdf.setDbType(DatabaseColumnType.File);
		this.columnSchedulePdf.setDbTypeString("FILE");
		this.columnSchedulePdf.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnSchedulePdf.setPk(false);
		this.columnSchedulePdf.setAutoincrement(false);
		this.columnSchedulePdf.setNullable(true);
		this.columnSchedulePdf.setAutoincrement(false);
		this.addColumn(this.columnSchedulePdf);
		this.columnSchedulePdf.setAutoSyncDownloadFile(true);
		this.columnSchedulePdf.setAutoSyncUploadFile(true);

        // Untagged, like its file column schedule_pdf; a companion carries a schema-version tag
        // only when its file column does, and then with the same number.
        this.columnSchedulePdfLocalPath = new DatabaseColumn();
        this.columnSchedulePdfLocalPath.setSqlName("schedule_pdfLocalPath");
        this.columnSchedulePdfLocalPath.setPropertyName("schedule_pdfLocalPath");
        this.columnSchedulePdfLocalPath.setDbType(DatabaseColumnType.LocalFile);
        this.columnSchedulePdfLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnSchedulePdfLocalPath.setPk(false);
        this.columnSchedulePdfLocalPath.setAutoincrement(false);
        this.columnSchedulePdfLocalPath.setNullable(true);
        this.columnSchedulePdfLocalPath.setSync(false);
        this.columnSchedulePdf.setLocalFileColumn(this.columnSchedulePdfLocalPath);
        this.addColumn(this.columnSchedulePdfLocalPath);

		// Same File-plus-companion shape as schedule_pdf, again with no schema-version tag on
		// either half of the pair.
		this.columnClassificationPdf = new DatabaseColumn();
		this.columnClassificationPdf.setSqlName("classification_pdf");
		this.columnClassificationPdf.setPropertyName("classification_pdf");
		this.columnClassificationPdf.setLabel("PDF clasificaciones");
		this.columnClassificationPdf.setDbType(DatabaseColumnType.File);
		this.columnClassificationPdf.setDbTypeString("FILE");
		this.columnClassificationPdf.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnClassificationPdf.setPk(false);
		this.columnClassificationPdf.setAutoincrement(false);
		this.columnClassificationPdf.setNullable(true);
		this.columnClassificationPdf.setAutoincrement(false);
		this.addColumn(this.columnClassificationPdf);
		this.columnClassificationPdf.setAutoSyncDownloadFile(true);
		this.columnClassificationPdf.setAutoSyncUploadFile(true);

        this.columnClassificationPdfLocalPath = new DatabaseColumn();
        this.columnClassificationPdfLocalPath.setSqlName("classification_pdfLocalPath");
        this.columnClassificationPdfLocalPath.setPropertyName("classification_pdfLocalPath");
        this.columnClassificationPdfLocalPath.setDbType(DatabaseColumnType.LocalFile);
        this.columnClassificationPdfLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnClassificationPdfLocalPath.setPk(false);
        this.columnClassificationPdfLocalPath.setAutoincrement(false);
        this.columnClassificationPdfLocalPath.setNullable(true);
        this.columnClassificationPdfLocalPath.setSync(false);
        this.columnClassificationPdf.setLocalFileColumn(this.columnClassificationPdfLocalPath);
        this.addColumn(this.columnClassificationPdfLocalPath);


		// Third untagged PDF pair built with the same calls; rules_pdf and rules_pdfLocalPath are
		// linked through setLocalFileColumn before the companion is added.
		this.columnRulesPdf = new DatabaseColumn();
		this.columnRulesPdf.setSqlName("rules_pdf");
		this.columnRulesPdf.setPropertyName("rules_pdf");
		this.columnRulesPdf.setLabel("PDF reglas");
		this.columnRulesPdf.setDbType(DatabaseColumnType.File);
		this.columnRulesPdf.setDbTypeString("FILE");
		this.columnRulesPdf.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnRulesPdf.setPk(false);
		this.columnRulesPdf.setAutoincrement(false);
		this.columnRulesPdf.setNullable(true);
		this.columnRulesPdf.setAutoincrement(false);
		this.addColumn(this.columnRulesPdf);
		this.columnRulesPdf.setAutoSyncDownloadFile(true);
		this.columnRulesPdf.setAutoSyncUploadFile(true);

        this.columnRulesPdfLocalPath = new DatabaseColumn();
        this.columnRulesPdfLocalPath.setSqlName("rules_pdfLocalPath");
        this.columnRulesPdfLocalPath.setPropertyName("rules_pdfLocalPath");
        this.columnRulesPdfLocalPath.setDbType(DatabaseColumnType.LocalFile);
        this.columnRulesPdfLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnRulesPdfLocalPath.setPk(false);
        this.columnRulesPdfLocalPath.setAutoincrement(false);
        this.columnRulesPdfLocalPath.setNullable(true);
        this.columnRulesPdfLocalPath.setSync(false);
        this.columnRulesPdf.setLocalFileColumn(this.columnRulesPdfLocalPath);
        this.addColumn(this.columnRulesPdfLocalPath);


		// gender and category are free Varchar fields; no allowed set of values is defined in this
		// class.
		this.columnGender = new DatabaseColumn();
		this.columnGender.setSqlName("gender");
		this.columnGender.setPropertyName("gender");
		this.columnGender.setLabel("Sexo");
		this.columnGender.setDbType(DatabaseColumnType.Varchar);
		this.columnGender.setDbTypeString("VARCHAR");
		this.columnGender.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnGender.setPk(false);
		this.columnGender.setAutoincrement(false);
		this.columnGender.setNullable(true);
		this.columnGender.setAutoincrement(false);
		this.addColumn(this.columnGender);
		
		this.columnCategory = new DatabaseColumn();
		this.columnCategory.setSqlName("category");
		this.columnCategory.setPropertyName("category");
		this.columnCategory.setLabel("Categoría");
		this.columnCategory.setDbType(DatabaseColumnType.Varchar);
		this.columnCategory.setDbTypeString("VARCHAR");
		this.columnCategory.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnCategory.setPk(false);
		this.columnCategory.setAutoincrement(false);
		this.columnCategory.setNullable(true);
		this.columnCategory.setAutoincrement(false);
		this.addColumn(this.columnCategory);
		
		// Text forms of the date and inscription values sit beside the typed ones; string_date is
		// a separate column from date and nothing in this class keeps the two in step.
		this.columnStringDate = new DatabaseColumn();
		this.columnStringDate.setSqlName("string_date");
		this.columnStringDate.setPropertyName("string_date");
		this.columnStringDate.setLabel("Fecha texto");
		this.columnStringDate.setDbType(DatabaseColumnType.Varchar);
		this.columnStringDate.setDbTypeString("VARCHAR");
		this.columnStringDate.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnStringDate.setPk(false);
		this.columnStringDate.setAutoincrement(false);
		this.columnStringDate.setNullable(true);
		this.columnStringDate.setAutoincrement(false);
		this.addColumn(this.columnStringDate);
		
		this.columnStringInscription = new DatabaseColumn();
		this.columnStringInscription.setSqlName("string_inscription");
		this.columnStringInscription.setPropertyName("string_inscription");
		this.columnStringInscription.setLabel("Inscripción texto");
		this.columnStringInscription.setDbType(DatabaseColumnType.Varchar);
		this.columnStringInscription.setDbTypeString("VARCHAR");
		this.columnStringInscription.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnStringInscription.setPk(false);
		this.columnStringInscription.setAutoincrement(false);
		this.columnStringInscription.setNullable(true);
		this.columnStringInscription.setAutoincrement(false);
		this.addColumn(this.columnStringInscription);
		
		// Text counterpart of inscription_no_partner, the last untagged ordinary column before the
		// schema-version tags begin.
		this.columnStringInscriptionNoPartner = new DatabaseColumn();
		this.columnStringInscriptionNoPartner.setSqlName("string_inscription_no_partner");
		this.columnStringInscriptionNoPartner.setPropertyName("string_inscription_no_partner");
		this.columnStringInscriptionNoPartner.setLabel("Inscripción no miembros texto");
		this.columnStringInscriptionNoPartner.setDbType(DatabaseColumnType.Varchar);
		this.columnStringInscriptionNoPartner.setDbTypeString("VARCHAR");
		this.columnStringInscriptionNoPartner.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnStringInscriptionNoPartner.setPk(false);
		this.columnStringInscriptionNoPartner.setAutoincrement(false);
		this.columnStringInscriptionNoPartner.setNullable(true);
		this.columnStringInscriptionNoPartner.setAutoincrement(false);
		this.addColumn(this.columnStringInscriptionNoPartner);
		
		/* v2 */
		this.columnDetailClassificationPdf = new DatabaseColumn();
		// First tagged column: setDatabaseSchemaVersion receives 2 as a long, matching the v2
		// marker. From here to the last tagged column the tags never decrease in written order,
		// with several columns sharing a number.
		this.columnDetailClassificationPdf.setDatabaseSchemaVersion(2l);
		this.columnDetailClassificationPdf.setSqlName("detail_classification_pdf");
		this.columnDetailClassificationPdf.setPropertyName("detail_classification_pdf");
		this.columnDetailClassificationPdf.setLabel("PDF con más detalle sobre clasificaciones");
		this.columnDetailClassificationPdf.setDbType(DatabaseColumnType.File);
		this.columnDetailClassificationPdf.setDbTypeString("FILE");
		this.columnDetailClassificationPdf.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnDetailClassificationPdf.setPk(false);
		this.columnDetailClassificationPdf.setAutoincrement(false);
		this.columnDetailClassificationPdf.setNullable(true);
		this.columnDetailClassificationPdf.setAutoincrement(false);
		this.addColumn(this.columnDetailClassificationPdf);
		this.columnDetailClassificationPdf.setAutoSyncDownloadFile(true);
		this.columnDetailClassificationPdf.setAutoSyncUploadFile(true);

        // Tagged 2 like its file column, so both halves of the pair carry the same number; here
        // the tag call comes after the type calls, and the order of these setters differs from the
        // file-column block.
        this.columnDetailClassificationPdfLocalPath = new DatabaseColumn();
        this.columnDetailClassificationPdfLocalPath.setSqlName("detail_classification_pdfLocalPath");
        this.columnDetailClassificationPdfLocalPath.setPropertyName("detail_classification_pdfLocalPath");
        this.columnDetailClassificationPdfLocalPath.setDbType(DatabaseColumnType.LocalFile);
        this.columnDetailClassificationPdfLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnDetailClassificationPdfLocalPath.setDatabaseSchemaVersion(2l);
        this.columnDetailClassificationPdfLocalPath.setPk(false);
        this.columnDetailClassificationPdfLocalPath.setAutoincrement(false);
        this.columnDetailClassificationPdfLocalPath.setNullable(true);
        this.columnDetailClassificationPdfLocalPath.setSync(false);
        this.columnDetailClassificationPdf.setLocalFileColumn(this.columnDetailClassificationPdfLocalPath);
        this.addColumn(this.columnDetailClassificationPdfLocalPath);


		/* v6 */
		this.columnEndDate = new DatabaseColumn();
		// Repeats the date column's pairing of Date type with Integer storage, tagged 6;
		// string_end_date below is its Varchar text counterpart with the same tag.
		this.columnEndDate.setDatabaseSchemaVersion(6l);
		this.columnEndDate.setSqlName("end_date");
		this.columnEndDate.setPropertyName("end_date");
		this.columnEndDate.setLabel("Fecha fin");
		this.columnEndDate.setDbType(DatabaseColumnType.Date);
		this.columnEndDate.setDbTypeString("DATE");
		this.columnEndDate.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnEndDate.setPk(false);
		this.columnEndDate.setAutoincrement(false);
		this.columnEndDate.setNullable(true);
		this.columnEndDate.setAutoincrement(false);
		this.addColumn(this.columnEndDate);
		
		this.columnStringEndDate = new DatabaseColumn();
		this.columnStringEndDate.setDatabaseSchemaVersion(6l);
		this.columnStringEndDate.setSqlName("string_end_date");
		this.columnStringEndDate.setPropertyName("string_end_date");
		this.columnStringEndDate.setLabel("Fecha fin texto");
		this.columnStringEndDate.setDbType(DatabaseColumnType.Varchar);
		this.columnStringEndDate.setDbTypeString("VARCHAR");
		this.columnStringEndDate.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnStringEndDate.setPk(false);
		this.columnStringEndDate.setAutoincrement(false);
		this.columnStringEndDate.setNullable(true);
		this.columnStringEndDate.setAutoincrement(false);
		this.addColumn(this.columnStringEndDate);
		
		/* v8 */
		this.columnIsHistoric = new DatabaseColumn();
		// Four Boolean columns share tag 8: is_historic and the three quick-inscription flags that
		// follow.
		this.columnIsHistoric.setDatabaseSchemaVersion(8l);
		this.columnIsHistoric.setSqlName("is_historic");
		this.columnIsHistoric.setPropertyName("is_historic");
		this.columnIsHistoric.setLabel("Es historico");
		this.columnIsHistoric.setDbType(DatabaseColumnType.Boolean);
		this.columnIsHistoric.setDbTypeString("BOOLEAN");
		this.columnIsHistoric.setSqliteType(SqliteDatabaseColumnType.Bool);
		this.columnIsHistoric.setPk(false);
		this.columnIsHistoric.setAutoincrement(false);
		this.columnIsHistoric.setNullable(true);
		this.columnIsHistoric.setAutoincrement(false);
		this.addColumn(this.columnIsHistoric);
		
		this.columnQuickInscription = new DatabaseColumn();
		this.columnQuickInscription.setDatabaseSchemaVersion(8l);
		this.columnQuickInscription.setSqlName("quick_inscription");
		this.columnQuickInscription.setPropertyName("quick_inscription");
		this.columnQuickInscription.setLabel("Inscripción rápida");
		this.columnQuickInscription.setDbType(DatabaseColumnType.Boolean);
		this.columnQuickInscription.setDbTypeString("BOOLEAN");
		this.columnQuickInscription.setSqliteType(SqliteDatabaseColumnType.Bool);
		this.columnQuickInscription.setPk(false);
		this.columnQuickInscription.setAutoincrement(false);
		this.columnQuickInscription.setNullable(true);
		this.columnQuickInscription.setAutoincrement(false);
		this.addColumn(this.columnQuickInscription);

        // quick_inscription_completed and quick_inscription_confirmed are separate nullable
        // Booleans, so a row can hold any mix of true, false and null across the three
        // quick-inscription columns; nothing here ties them together.
        this.columnQuickInscriptionCompleted = new DatabaseColumn();
        this.columnQuickInscriptionCompleted.setDatabaseSchemaVersion(8l);
        this.columnQuickInscriptionCompleted.setSqlName("quick_inscription_completed");
        this.columnQuickInscriptionCompleted.setPropertyName("quick_inscription_completed");
        this.columnQuickInscriptionCompleted.setLabel("Inscripción rápida completada");
        this.columnQuickInscriptionCompleted.setDbType(DatabaseColumnType.Boolean);
        this.columnQuickInscriptionCompleted.setDbTypeString("BOOLEAN");
        this.columnQuickInscriptionCompleted.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnQuickInscriptionCompleted.setPk(false);
        this.columnQuickInscriptionCompleted.setAutoincrement(false);
        this.columnQuickInscriptionCompleted.setNullable(true);
        this.columnQuickInscriptionCompleted.setAutoincrement(false);
        this.addColumn(this.columnQuickInscriptionCompleted);

        this.columnQuickInscriptionConfirmed = new DatabaseColumn();
        this.columnQuickInscriptionConfirmed.setDatabaseSchemaVersion(8l);
        this.columnQuickInscriptionConfirmed.setSqlName("quick_inscription_confirmed");
        this.columnQuickInscriptionConfirmed.setPropertyName("quick_inscription_confirmed");
        this.columnQuickInscriptionConfirmed.setLabel("Inscripción rápida confirmada");
        this.columnQuickInscriptionConfirmed.setDbType(DatabaseColumnType.Boolean);
        this.columnQuickInscriptionConfirmed.setDbTypeString("BOOLEAN");
        this.columnQuickInscriptionConfirmed.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnQuickInscriptionConfirmed.setPk(false);
        this.columnQuickInscriptionConfirmed.setAutoincrement(false);
        this.columnQuickInscriptionConfirmed.setNullable(true);
        this.columnQuickInscriptionConfirmed.setAutoincrement(false);
        this.addColumn(this.columnQuickInscriptionConfirmed);


		/* v9 */
		this.columnInscriptionType = new DatabaseColumn();
		// Tag 9 group opens with an Integer whose label lists four inscription kinds; the mapping
		// from stored number to kind is not defined anywhere in this class.
		this.columnInscriptionType.setDatabaseSchemaVersion(9l);
		this.columnInscriptionType.setSqlName("inscription_type");
		this.columnInscriptionType.setPropertyName("inscription_type");
		this.columnInscriptionType.setLabel("Tipo de inscripción (url, tfno, quick o pro)");
		this.columnInscriptionType.setDbType(DatabaseColumnType.Integer);
		this.columnInscriptionType.setDbTypeString("INTEGER");
		this.columnInscriptionType.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnInscriptionType.setPk(false);
		this.columnInscriptionType.setAutoincrement(false);
		this.columnInscriptionType.setNullable(true);
		this.columnInscriptionType.setAutoincrement(false);
		this.addColumn(this.columnInscriptionType);

        // Boolean and Integer pair for inscribing others, both nullable; the maximum can be stored
        // even when the flag is false or null, since this class does not relate the two.
        this.columnProInscriptionInscribeOthersEnabled = new DatabaseColumn();
        this.columnProInscriptionInscribeOthersEnabled.setDatabaseSchemaVersion(9l);
        this.columnProInscriptionInscribeOthersEnabled.setSqlName("pro_inscription_inscribe_others_enabled");
        this.columnProInscriptionInscribeOthersEnabled.setPropertyName("pro_inscription_inscribe_others_enabled");
        this.columnProInscriptionInscribeOthersEnabled.setLabel("Si true inscribir a otros habilitado");
        this.columnProInscriptionInscribeOthersEnabled.setDbType(DatabaseColumnType.Boolean);
        this.columnProInscriptionInscribeOthersEnabled.setDbTypeString("BOOLEAN");
        this.columnProInscriptionInscribeOthersEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnProInscriptionInscribeOthersEnabled.setPk(false);
        this.columnProInscriptionInscribeOthersEnabled.setAutoincrement(false);
        this.columnProInscriptionInscribeOthersEnabled.setNullable(true);
        this.columnProInscriptionInscribeOthersEnabled.setAutoincrement(false);
        this.addColumn(this.columnProInscriptionInscribeOthersEnabled);

        this.columnProInscriptionMaximumOtherInscriptions = new DatabaseColumn();
        this.columnProInscriptionMaximumOtherInscriptions.setDatabaseSchemaVersion(9l);
        this.columnProInscriptionMaximumOtherInscriptions.setSqlName("pro_inscription_maximum_other_inscriptions");
        this.columnProInscriptionMaximumOtherInscriptions.setPropertyName("pro_inscription_maximum_other_inscriptions");
        this.columnProInscriptionMaximumOtherInscriptions.setLabel("Máximo número inscripciones otros");
        this.columnProInscriptionMaximumOtherInscriptions.setDbType(DatabaseColumnType.Integer);
        this.columnProInscriptionMaximumOtherInscriptions.setDbTypeString("INTEGER");
        this.columnProInscriptionMaximumOtherInscriptions.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnProInscriptionMaximumOtherInscriptions.setPk(false);
        this.columnProInscriptionMaximumOtherInscriptions.setAutoincrement(false);
        this.columnProInscriptionMaximumOtherInscriptions.setNullable(true);
        this.columnProInscriptionMaximumOtherInscriptions.setAutoincrement(false);
        this.addColumn(this.columnProInscriptionMaximumOtherInscriptions);

        // state is a Varchar column separate from tournament_status, registered_status and status;
        // each of the four has its own SQL name and type.
        this.columnState = new DatabaseColumn();
        this.columnState.setDatabaseSchemaVersion(9l);
        this.columnState.setSqlName("state");
        this.columnState.setPropertyName("state");
        this.columnState.setLabel("Estado del torneo respecto a la inscripción (registrado, lista de espera...)");
        this.columnState.setDbType(DatabaseColumnType.Varchar);
        this.columnState.setDbTypeString("VARCHAR");
        this.columnState.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnState.setPk(false);
        this.columnState.setAutoincrement(false);
        this.columnState.setNullable(true);
        this.columnState.setAutoincrement(false);
        this.addColumn(this.columnState);


		/* v19 */
		this.columnAnalyticsName = new DatabaseColumn();
		// Tag 19 adds a single Varchar column on its own, between the tag 9 group and the tag 27
		// group.
		this.columnAnalyticsName.setDatabaseSchemaVersion(19l);
		this.columnAnalyticsName.setSqlName("analytics_name");
		this.columnAnalyticsName.setPropertyName("analytics_name");
		this.columnAnalyticsName.setLabel("Etiqueta analytics");
		this.columnAnalyticsName.setDbType(DatabaseColumnType.Varchar);
		this.columnAnalyticsName.setDbTypeString("VARCHAR");
		this.columnAnalyticsName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnAnalyticsName.setPk(false);
		this.columnAnalyticsName.setAutoincrement(false);
		this.columnAnalyticsName.setNullable(true);
		this.columnAnalyticsName.setAutoincrement(false);
		this.addColumn(this.columnAnalyticsName);


		/* v27 */
		this.columnTournamentTypeParentId = new DatabaseColumn();
		// Tag 27 starts the largest group: type-parent, privacy, header, sponsor, points, places,
		// schedule-mode and inscription-opening columns all carry 27, split across two v27
		// markers.
		this.columnTournamentTypeParentId.setDatabaseSchemaVersion(27l);
		this.columnTournamentTypeParentId.setSqlName("tournament_type_parent_id");
		this.columnTournamentTypeParentId.setPropertyName("tournament_type_parent_id");
		this.columnTournamentTypeParentId.setLabel("Tipo padre torneo id");
		this.columnTournamentTypeParentId.setDbType(DatabaseColumnType.Integer);
		this.columnTournamentTypeParentId.setDbTypeString("INTEGER");
		this.columnTournamentTypeParentId.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnTournamentTypeParentId.setPk(false);
		this.columnTournamentTypeParentId.setAutoincrement(false);
		this.columnTournamentTypeParentId.setNullable(true);
		this.columnTournamentTypeParentId.setAutoincrement(false);
		this.addColumn(this.columnTournamentTypeParentId);

        this.columnTournamentTypeParent = new DatabaseColumn();
        this.columnTournamentTypeParent.setDatabaseSchemaVersion(27l);
        this.columnTournamentTypeParent.setSqlName("tournament_type_parent");
        this.columnTournamentTypeParent.setPropertyName("tournament_type_parent");
        this.columnTournamentTypeParent.setLabel("Tipo padre torneo");
        this.columnTournamentTypeParent.setDbType(DatabaseColumnType.Varchar);
        this.columnTournamentTypeParent.setDbTypeString("VARCHAR");
        this.columnTournamentTypeParent.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnTournamentTypeParent.setPk(false);
        this.columnTournamentTypeParent.setAutoincrement(false);
        this.columnTournamentTypeParent.setNullable(true);
        this.columnTournamentTypeParent.setAutoincrement(false);
        this.addColumn(this.columnTournamentTypeParent);

        // Url type stored as Varchar. Unlike Image and File columns, Url columns get no auto-sync
        // flags and no LocalPath companion; header_background_icon and sponsor_icon below are the
        // other two Url columns.
        this.columnTournamentTypeParentIcon = new DatabaseColumn();
        this.columnTournamentTypeParentIcon.setDatabaseSchemaVersion(27l);
        this.columnTournamentTypeParentIcon.setSqlName("tournament_type_parent_icon");
        this.columnTournamentTypeParentIcon.setPropertyName("tournament_type_parent_icon");
        this.columnTournamentTypeParentIcon.setLabel("Tipo padre icono");
        this.columnTournamentTypeParentIcon.setDbType(DatabaseColumnType.Url);
        this.columnTournamentTypeParentIcon.setDbTypeString("URL");
        this.columnTournamentTypeParentIcon.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnTournamentTypeParentIcon.setPk(false);
        this.columnTournamentTypeParentIcon.setAutoincrement(false);
        this.columnTournamentTypeParentIcon.setNullable(true);
        this.columnTournamentTypeParentIcon.setAutoincrement(false);
        this.addColumn(this.columnTournamentTypeParentIcon);

        // Privacy is held as an Integer id plus the Boolean tournament_event_privacy_passed below,
        // both nullable and both tagged 27.
        this.columnTournamentEventPrivacyTypeId = new DatabaseColumn();
        this.columnTournamentEventPrivacyTypeId.setDatabaseSchemaVersion(27l);
        this.columnTournamentEventPrivacyTypeId.setSqlName("tournament_event_privacy_type_id");
        this.columnTournamentEventPrivacyTypeId.setPropertyName("tournament_event_privacy_type_id");
        this.columnTournamentEventPrivacyTypeId.setLabel("Tipo privacidad id");
        this.columnTournamentEventPrivacyTypeId.setDbType(DatabaseColumnType.Integer);
        this.columnTournamentEventPrivacyTypeId.setDbTypeString("INTEGER");
        this.columnTournamentEventPrivacyTypeId.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnTournamentEventPrivacyTypeId.setPk(false);
        this.columnTournamentEventPrivacyTypeId.setAutoincrement(false);
        this.columnTournamentEventPrivacyTypeId.setNullable(true);
        this.columnTournamentEventPrivacyTypeId.setAutoincrement(false);
        this.addColumn(this.columnTournamentEventPrivacyTypeId);

        this.columnTournamentEventPrivacyPassed = new DatabaseColumn();
        this.columnTournamentEventPrivacyPassed.setDatabaseSchemaVersion(27l);
        this.columnTournamentEventPrivacyPassed.setSqlName("tournament_event_privacy_passed");
        this.columnTournamentEventPrivacyPassed.setPropertyName("tournament_event_privacy_passed");
        this.columnTournamentEventPrivacyPassed.setLabel("Tipo privacidad superado");
        this.columnTournamentEventPrivacyPassed.setDbType(DatabaseColumnType.Boolean);
        this.columnTournamentEventPrivacyPassed.setDbTypeString("BOOLEAN");
        this.columnTournamentEventPrivacyPassed.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnTournamentEventPrivacyPassed.setPk(false);
        this.columnTournamentEventPrivacyPassed.setAutoincrement(false);
        this.columnTournamentEventPrivacyPassed.setNullable(true);
        this.columnTournamentEventPrivacyPassed.setAutoincrement(false);
        this.addColumn(this.columnTournamentEventPrivacyPassed);

        // Varchar column distinct from the Boolean type column and from tournament_type_parent;
        // all three are stored and read independently.
        this.columnTournamentType = new DatabaseColumn();
        this.columnTournamentType.setDatabaseSchemaVersion(27l);
        this.columnTournamentType.setSqlName("tournament_type");
        this.columnTournamentType.setPropertyName("tournament_type");
        this.columnTournamentType.setLabel("Tipo privacidad superado");
        this.columnTournamentType.setDbType(DatabaseColumnType.Varchar);
        this.columnTournamentType.setDbTypeString("VARCHAR");
        this.columnTournamentType.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnTournamentType.setPk(false);
        this.columnTournamentType.setAutoincrement(false);
        this.columnTournamentType.setNullable(true);
        this.columnTournamentType.setAutoincrement(false);
        this.addColumn(this.columnTournamentType);


		/* v27 */
		this.columnHeaderBackgroundIcon = new DatabaseColumn();
		// Second block under the same tag 27; the repeated marker does not change the number,
		// which comes only from the setDatabaseSchemaVersion call.
		this.columnHeaderBackgroundIcon.setDatabaseSchemaVersion(27l);
		this.columnHeaderBackgroundIcon.setSqlName("header_background_icon");
		this.columnHeaderBackgroundIcon.setPropertyName("header_background_icon");
		this.columnHeaderBackgroundIcon.setLabel("Icono de background");
		this.columnHeaderBackgroundIcon.setDbType(DatabaseColumnType.Url);
		this.columnHeaderBackgroundIcon.setDbTypeString("URL");
		this.columnHeaderBackgroundIcon.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnHeaderBackgroundIcon.setPk(false);
		this.columnHeaderBackgroundIcon.setAutoincrement(false);
		this.columnHeaderBackgroundIcon.setNullable(true);
		this.columnHeaderBackgroundIcon.setAutoincrement(false);
		this.addColumn(this.columnHeaderBackgroundIcon);

        this.columnHeaderBackgroundShape = new DatabaseColumn();
        this.columnHeaderBackgroundShape.setDatabaseSchemaVersion(27l);
        this.columnHeaderBackgroundShape.setSqlName("header_background_shape");
        this.columnHeaderBackgroundShape.setPropertyName("header_background_shape");
        this.columnHeaderBackgroundShape.setLabel("Background redondeado");
        this.columnHeaderBackgroundShape.setDbType(DatabaseColumnType.Boolean);
        this.columnHeaderBackgroundShape.setDbTypeString("BOOLEAN");
        this.columnHeaderBackgroundShape.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnHeaderBackgroundShape.setPk(false);
        this.columnHeaderBackgroundShape.setAutoincrement(false);
        this.columnHeaderBackgroundShape.setNullable(true);
        this.columnHeaderBackgroundShape.setAutoincrement(false);
        this.addColumn(this.columnHeaderBackgroundShape);

        this.columnSponsorIcon = new DatabaseColumn();
        this.columnSponsorIcon.setDatabaseSchemaVersion(27l);
        this.columnSponsorIcon.setSqlName("sponsor_icon");
        this.columnSponsorIcon.setPropertyName("sponsor_icon");
        this.columnSponsorIcon.setLabel("Imagen sponsor");
        this.columnSponsorIcon.setDbType(DatabaseColumnType.Url);
        this.columnSponsorIcon.setDbTypeString("URL");
        this.columnSponsorIcon.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnSponsorIcon.setPk(false);
        this.columnSponsorIcon.setAutoincrement(false);
        this.columnSponsorIcon.setNullable(true);
        this.columnSponsorIcon.setAutoincrement(false);
        this.addColumn(this.columnSponsorIcon);

        // Integer points value; its text partner points_string arrives later at tag 34 and is a
        // separate column.
        this.columnPoints = new DatabaseColumn();
        this.columnPoints.setDatabaseSchemaVersion(27l);
        this.columnPoints.setSqlName("points");
        this.columnPoints.setPropertyName("points");
        this.columnPoints.setLabel("Puntos");
        this.columnPoints.setDbType(DatabaseColumnType.Integer);
        this.columnPoints.setDbTypeString("INTEGER");
        this.columnPoints.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnPoints.setPk(false);
        this.columnPoints.setAutoincrement(false);
        this.columnPoints.setNullable(true);
        this.columnPoints.setAutoincrement(false);
        this.addColumn(this.columnPoints);

        // places and remaining_places are independent nullable Integers, and has_places_limit at
        // tag 56 is a third separate column; this class stores them without relating them.
        this.columnPlaces = new DatabaseColumn();
        this.columnPlaces.setDatabaseSchemaVersion(27l);
        this.columnPlaces.setSqlName("places");
        this.columnPlaces.setPropertyName("places");
        this.columnPlaces.setLabel("Plazas disponibles");
        this.columnPlaces.setDbType(DatabaseColumnType.Integer);
        this.columnPlaces.setDbTypeString("INTEGER");
        this.columnPlaces.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnPlaces.setPk(false);
        this.columnPlaces.setAutoincrement(false);
        this.columnPlaces.setNullable(true);
        this.columnPlaces.setAutoincrement(false);
        this.addColumn(this.columnPlaces);

        this.columnRemainingPlaces = new DatabaseColumn();
        this.columnRemainingPlaces.setDatabaseSchemaVersion(27l);
        this.columnRemainingPlaces.setSqlName("remaining_places");
        this.columnRemainingPlaces.setPropertyName("remaining_places");
        this.columnRemainingPlaces.setLabel("Plazas restantes");
        this.columnRemainingPlaces.setDbType(DatabaseColumnType.Integer);
        this.columnRemainingPlaces.setDbTypeString("INTEGER");
        this.columnRemainingPlaces.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnRemainingPlaces.setPk(false);
        this.columnRemainingPlaces.setAutoincrement(false);
        this.columnRemainingPlaces.setNullable(true);
        this.columnRemainingPlaces.setAutoincrement(false);
        this.addColumn(this.columnRemainingPlaces);

        // Html framework type stored as SQLite Text, as is schedule_mode_details below; these are
        // the only Html columns.
        this.columnPlacesInfo = new DatabaseColumn();
        this.columnPlacesInfo.setDatabaseSchemaVersion(27l);
        this.columnPlacesInfo.setSqlName("places_info");
        this.columnPlacesInfo.setPropertyName("places_info");
        this.columnPlacesInfo.setLabel("Información plazas disponibles");
        this.columnPlacesInfo.setDbType(DatabaseColumnType.Html);
        this.columnPlacesInfo.setDbTypeString("HTML");
        this.columnPlacesInfo.setSqliteType(SqliteDatabaseColumnType.Text);
        this.columnPlacesInfo.setPk(false);
        this.columnPlacesInfo.setAutoincrement(false);
        this.columnPlacesInfo.setNullable(true);
        this.columnPlacesInfo.setAutoincrement(false);
        this.addColumn(this.columnPlacesInfo);

        // Boolean schedule mode, followed by its Html details column and, at tag 35, a Varchar
        // more-details string.
        this.columnScheduleMode = new DatabaseColumn();
        this.columnScheduleMode.setDatabaseSchemaVersion(27l);
        this.columnScheduleMode.setSqlName("schedule_mode");
        this.columnScheduleMode.setPropertyName("schedule_mode");
        this.columnScheduleMode.setLabel("Modo planificación");
        this.columnScheduleMode.setDbType(DatabaseColumnType.Boolean);
        this.columnScheduleMode.setDbTypeString("BOOLEAN");
        this.columnScheduleMode.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnScheduleMode.setPk(false);
        this.columnScheduleMode.setAutoincrement(false);
        this.columnScheduleMode.setNullable(true);
        this.columnScheduleMode.setAutoincrement(false);
        this.addColumn(this.columnScheduleMode);

        this.columnScheduleModeDetails = new DatabaseColumn();
        this.columnScheduleModeDetails.setDatabaseSchemaVersion(27l);
        this.columnScheduleModeDetails.setSqlName("schedule_mode_details");
        this.columnScheduleModeDetails.setPropertyName("schedule_mode_details");
        this.columnScheduleModeDetails.setLabel("Información modo planificación");
        this.columnScheduleModeDetails.setDbType(DatabaseColumnType.Html);
        this.columnScheduleModeDetails.setDbTypeString("HTML");
        this.columnScheduleModeDetails.setSqliteType(SqliteDatabaseColumnType.Text);
        this.columnScheduleModeDetails.setPk(false);
        this.columnScheduleModeDetails.setAutoincrement(false);
        this.columnScheduleModeDetails.setNullable(true);
        this.columnScheduleModeDetails.setAutoincrement(false);
        this.addColumn(this.columnScheduleModeDetails);

        // Boolean flag sitting beside the opening date below; both are nullable, so either can be
        // set without the other.
        this.columnAutoEnableInscription = new DatabaseColumn();
        this.columnAutoEnableInscription.setDatabaseSchemaVersion(27l);
        this.columnAutoEnableInscription.setSqlName("auto_enable_inscription");
        this.columnAutoEnableInscription.setPropertyName("auto_enable_inscription");
        this.columnAutoEnableInscription.setLabel("Abrir inscripciones automáticamente");
        this.columnAutoEnableInscription.setDbType(DatabaseColumnType.Boolean);
        this.columnAutoEnableInscription.setDbTypeString("BOOLEAN");
        this.columnAutoEnableInscription.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnAutoEnableInscription.setPk(false);
        this.columnAutoEnableInscription.setAutoincrement(false);
        this.columnAutoEnableInscription.setNullable(true);
        this.columnAutoEnableInscription.setAutoincrement(false);
        this.addColumn(this.columnAutoEnableInscription);

        // DateTime type with Integer storage. This and enable_inscriptions_close_date are the only
        // DateTime columns, and each gains a Varchar string partner at tag 59.
        this.columnEnableInscriptionDate = new DatabaseColumn();
        this.columnEnableInscriptionDate.setDatabaseSchemaVersion(27l);
        this.columnEnableInscriptionDate.setSqlName("enable_inscription_date");
        this.columnEnableInscriptionDate.setPropertyName("enable_inscription_date");
        this.columnEnableInscriptionDate.setLabel("Fecha apertura inscripciones");
        this.columnEnableInscriptionDate.setDbType(DatabaseColumnType.DateTime);
        this.columnEnableInscriptionDate.setDbTypeString("DATETIME");
        this.columnEnableInscriptionDate.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnEnableInscriptionDate.setPk(false);
        this.columnEnableInscriptionDate.setAutoincrement(false);
        this.columnEnableInscriptionDate.setNullable(true);
        this.columnEnableInscriptionDate.setAutoincrement(false);
        this.addColumn(this.columnEnableInscriptionDate);

		/* v32 */
        this.columnEnableInscriptionsCloseDate = new DatabaseColumn();
        // Tag 32 adds the closing date with the same DateTime and Integer pairing as the opening
        // date above.
        this.columnEnableInscriptionsCloseDate.setDatabaseSchemaVersion(32l);
        this.columnEnableInscriptionsCloseDate.setSqlName("enable_inscriptions_close_date");
        this.columnEnableInscriptionsCloseDate.setPropertyName("enable_inscriptions_close_date");
        this.columnEnableInscriptionsCloseDate.setLabel("Fecha cierre inscripciones");
        this.columnEnableInscriptionsCloseDate.setDbType(DatabaseColumnType.DateTime);
        this.columnEnableInscriptionsCloseDate.setDbTypeString("DATETIME");
        this.columnEnableInscriptionsCloseDate.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnEnableInscriptionsCloseDate.setPk(false);
        this.columnEnableInscriptionsCloseDate.setAutoincrement(false);
        this.columnEnableInscriptionsCloseDate.setNullable(true);
        this.columnEnableInscriptionsCloseDate.setAutoincrement(false);
        this.addColumn(this.columnEnableInscriptionsCloseDate);


        // Tag 33 with no marker comment above it; the tag a column carries is only what its
        // setDatabaseSchemaVersion call passes, whatever the nearby markers say.
        this.columnShowClassification = new DatabaseColumn();
        this.columnShowClassification.setDatabaseSchemaVersion(33l);
        this.columnShowClassification.setSqlName("show_classification");
        this.columnShowClassification.setPropertyName("show_classification");
        this.columnShowClassification.setLabel("Mostrar clasificaciones amigos");
        this.columnShowClassification.setDbType(DatabaseColumnType.Boolean);
        this.columnShowClassification.setDbTypeString("BOOLEAN");
        this.columnShowClassification.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnShowClassification.setPk(false);
        this.columnShowClassification.setAutoincrement(false);
        this.columnShowClassification.setNullable(true);
        this.columnShowClassification.setAutoincrement(false);
        this.addColumn(this.columnShowClassification);

        // Tag 34 adds the Varchar text partners for places and points, places_string here and
        // points_string next.
        this.columnPlacesString = new DatabaseColumn();
        this.columnPlacesString.setDatabaseSchemaVersion(34l);
        this.columnPlacesString.setSqlName("places_string");
        this.columnPlacesString.setPropertyName("places_string");
        this.columnPlacesString.setLabel("Texto plazas disponibles");
        this.columnPlacesString.setDbType(DatabaseColumnType.Varchar);
        this.columnPlacesString.setDbTypeString("VARCHAR");
        this.columnPlacesString.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnPlacesString.setPk(false);
        this.columnPlacesString.setAutoincrement(false);
        this.columnPlacesString.setNullable(true);
        this.columnPlacesString.setAutoincrement(false);
        this.addColumn(this.columnPlacesString);

        this.columnPointsString = new DatabaseColumn();
        this.columnPointsString.setDatabaseSchemaVersion(34l);
        this.columnPointsString.setSqlName("points_string");
        this.columnPointsString.setPropertyName("points_string");
        this.columnPointsString.setLabel("Texto puntos");
        this.columnPointsString.setDbType(DatabaseColumnType.Varchar);
        this.columnPointsString.setDbTypeString("VARCHAR");
        this.columnPointsString.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnPointsString.setPk(false);
        this.columnPointsString.setAutoincrement(false);
        this.columnPointsString.setNullable(true);
        this.columnPointsString.setAutoincrement(false);
        this.addColumn(this.columnPointsString);

        // Tag 35, a single Varchar column paired in meaning with schedule_mode_details but stored
        // separately.
        this.columnScheduleModeMoreDetailsString = new DatabaseColumn();
        this.columnScheduleModeMoreDetailsString.setDatabaseSchemaVersion(35l);
        this.columnScheduleModeMoreDetailsString.setSqlName("schedule_mode_more_details_string");
        this.columnScheduleModeMoreDetailsString.setPropertyName("schedule_mode_more_details_string");
        this.columnScheduleModeMoreDetailsString.setLabel("Texto más detalles");
        this.columnScheduleModeMoreDetailsString.setDbType(DatabaseColumnType.Varchar);
        this.columnScheduleModeMoreDetailsString.setDbTypeString("VARCHAR");
        this.columnScheduleModeMoreDetailsString.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnScheduleModeMoreDetailsString.setPk(false);
        this.columnScheduleModeMoreDetailsString.setAutoincrement(false);
        this.columnScheduleModeMoreDetailsString.setNullable(true);
        this.columnScheduleModeMoreDetailsString.setAutoincrement(false);
        this.addColumn(this.columnScheduleModeMoreDetailsString);

        // Tag 36 Varchar column whose label is the same as the one on string_inscription, so
        // labels alone do not tell the two apart; their SQL names differ.
        this.columnStringInscriptionNew = new DatabaseColumn();
        this.columnStringInscriptionNew.setDatabaseSchemaVersion(36l);
        this.columnStringInscriptionNew.setSqlName("string_inscription_new");
        this.columnStringInscriptionNew.setPropertyName("string_inscription_new");
        this.columnStringInscriptionNew.setLabel("Inscripción texto");
        this.columnStringInscriptionNew.setDbType(DatabaseColumnType.Varchar);
        this.columnStringInscriptionNew.setDbTypeString("VARCHAR");
        this.columnStringInscriptionNew.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnStringInscriptionNew.setPk(false);
        this.columnStringInscriptionNew.setAutoincrement(false);
        this.columnStringInscriptionNew.setNullable(true);
        this.columnStringInscriptionNew.setAutoincrement(false);
        this.addColumn(this.columnStringInscriptionNew);

        // Tag 36 Boolean, the second and last column carrying 36.
        this.columnIsFree = new DatabaseColumn();
        this.columnIsFree.setDatabaseSchemaVersion(36l);
        this.columnIsFree.setSqlName("is_free");
        this.columnIsFree.setPropertyName("is_free");
        this.columnIsFree.setLabel("Es gratuito");
        this.columnIsFree.setDbType(DatabaseColumnType.Boolean);
        this.columnIsFree.setDbTypeString("BOOLEAN");
        this.columnIsFree.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnIsFree.setPk(false);
        this.columnIsFree.setAutoincrement(false);
        this.columnIsFree.setNullable(true);
        this.columnIsFree.setAutoincrement(false);
        this.addColumn(this.columnIsFree);

        this.columnDetailSchedulePdf = new DatabaseColumn();
        // Tag 41 File column with both auto-sync flags; its LocalPath companion below carries the
        // same tag 41.
        this.columnDetailSchedulePdf.setDatabaseSchemaVersion(41l);
        this.columnDetailSchedulePdf.setSqlName("detail_schedule_pdf");
        this.columnDetailSchedulePdf.setPropertyName("detail_schedule_pdf");
        this.columnDetailSchedulePdf.setLabel("PDF con más detalle sobre horarios");
        this.columnDetailSchedulePdf.setDbType(DatabaseColumnType.File);
        this.columnDetailSchedulePdf.setDbTypeString("FILE");
        this.columnDetailSchedulePdf.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnDetailSchedulePdf.setPk(false);
        this.columnDetailSchedulePdf.setAutoincrement(false);
        this.columnDetailSchedulePdf.setNullable(true);
        this.columnDetailSchedulePdf.setAutoincrement(false);
        this.addColumn(this.columnDetailSchedulePdf);
        this.columnDetailSchedulePdf.setAutoSyncDownloadFile(true);
        this.columnDetailSchedulePdf.setAutoSyncUploadFile(true);

        // Companion tagged 41 to match detail_schedule_pdf, built with the same LocalFile,
        // no-label, setSync(false) recipe as the earlier companions.
        this.columnDetailSchedulePdfLocalPath = new DatabaseColumn();
        this.columnDetailSchedulePdfLocalPath.setSqlName("detail_schedule_pdfLocalPath");
        this.columnDetailSchedulePdfLocalPath.setPropertyName("detail_schedule_pdfLocalPath");
        this.columnDetailSchedulePdfLocalPath.setDbType(DatabaseColumnType.LocalFile);
        this.columnDetailSchedulePdfLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnDetailSchedulePdfLocalPath.setDatabaseSchemaVersion(41l);
        this.columnDetailSchedulePdfLocalPath.setPk(false);
        this.columnDetailSchedulePdfLocalPath.setAutoincrement(false);
        this.columnDetailSchedulePdfLocalPath.setNullable(true);
        this.columnDetailSchedulePdfLocalPath.setSync(false);
        this.columnDetailSchedulePdf.setLocalFileColumn(this.columnDetailSchedulePdfLocalPath);
        this.addColumn(this.columnDetailSchedulePdfLocalPath);


		/* v54 Pagos */
        this.columnRegisteredStatus = new DatabaseColumn();
        // Tag 54 payment group of three columns. registered_status is an Integer separate from the
        // Boolean registered column, and it shares that column's label.
        this.columnRegisteredStatus.setDatabaseSchemaVersion(54l);
        this.columnRegisteredStatus.setSqlName("registered_status");
        this.columnRegisteredStatus.setPropertyName("registered_status");
        this.columnRegisteredStatus.setLabel("Registrado");
        this.columnRegisteredStatus.setDbType(DatabaseColumnType.Integer);
        this.columnRegisteredStatus.setDbTypeString("INTEGER");
        this.columnRegisteredStatus.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnRegisteredStatus.setPk(false);
        this.columnRegisteredStatus.setAutoincrement(false);
        this.columnRegisteredStatus.setNullable(true);
        this.columnRegisteredStatus.setAutoincrement(false);
        this.addColumn(this.columnRegisteredStatus);

        // Boolean payment flag, tag 54, independent of registered_status and of the
        // pending-payment alert text that follows.
        this.columnTournamentPaymentNeeded = new DatabaseColumn();
        this.columnTournamentPaymentNeeded.setDatabaseSchemaVersion(54l);
        this.columnTournamentPaymentNeeded.setSqlName("tournament_payment_needed");
        this.columnTournamentPaymentNeeded.setPropertyName("tournament_payment_needed");
        this.columnTournamentPaymentNeeded.setLabel("Necesario pago pendiente");
        this.columnTournamentPaymentNeeded.setDbType(DatabaseColumnType.Boolean);
        this.columnTournamentPaymentNeeded.setDbTypeString("BOOLEAN");
        this.columnTournamentPaymentNeeded.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnTournamentPaymentNeeded.setPk(false);
        this.columnTournamentPaymentNeeded.setAutoincrement(false);
        this.columnTournamentPaymentNeeded.setNullable(true);
        this.columnTournamentPaymentNeeded.setAutoincrement(false);
        this.addColumn(this.columnTournamentPaymentNeeded);

        // Varchar alert text, tag 54; its timestamp arrives as a separate Integer column at tag
        // 59.
        this.columnPendingPaymentsAlert = new DatabaseColumn();
        this.columnPendingPaymentsAlert.setDatabaseSchemaVersion(54l);
        this.columnPendingPaymentsAlert.setSqlName("pending_payments_alert");
        this.columnPendingPaymentsAlert.setPropertyName("pending_payments_alert");
        this.columnPendingPaymentsAlert.setLabel("Mensaje pagos pendientes");
        this.columnPendingPaymentsAlert.setDbType(DatabaseColumnType.Varchar);
        this.columnPendingPaymentsAlert.setDbTypeString("VARCHAR");
        this.columnPendingPaymentsAlert.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnPendingPaymentsAlert.setPk(false);
        this.columnPendingPaymentsAlert.setAutoincrement(false);
        this.columnPendingPaymentsAlert.setNullable(true);
        this.columnPendingPaymentsAlert.setAutoincrement(false);
        this.addColumn(this.columnPendingPaymentsAlert);

		/* v56 */
        this.columnHasPlacesLimit = new DatabaseColumn();
        // Tag 56 Boolean, stored apart from the places and remaining_places integers.
        this.columnHasPlacesLimit.setDatabaseSchemaVersion(56l);
        this.columnHasPlacesLimit.setSqlName("has_places_limit");
        this.columnHasPlacesLimit.setPropertyName("has_places_limit");
        this.columnHasPlacesLimit.setLabel("Tiene límite de plazas");
        this.columnHasPlacesLimit.setDbType(DatabaseColumnType.Boolean);
        this.columnHasPlacesLimit.setDbTypeString("BOOLEAN");
        this.columnHasPlacesLimit.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnHasPlacesLimit.setPk(false);
        this.columnHasPlacesLimit.setAutoincrement(false);
        this.columnHasPlacesLimit.setNullable(true);
        this.columnHasPlacesLimit.setAutoincrement(false);
        this.addColumn(this.columnHasPlacesLimit);


		/* v59 */
		this.columnEnableInscriptionDateString = new DatabaseColumn();
		// Tag 59 string partner for enable_inscription_date; the DateTime value and this text are
		// separate columns.
		this.columnEnableInscriptionDateString.setDatabaseSchemaVersion(59l);
		this.columnEnableInscriptionDateString.setSqlName("enable_inscription_date_string");
		this.columnEnableInscriptionDateString.setPropertyName("enable_inscription_date_string");
		this.columnEnableInscriptionDateString.setLabel("Fecha apertura inscripciones string");
		this.columnEnableInscriptionDateString.setDbType(DatabaseColumnType.Varchar);
		this.columnEnableInscriptionDateString.setDbTypeString("VARCHAR");
		this.columnEnableInscriptionDateString.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnEnableInscriptionDateString.setPk(false);
		this.columnEnableInscriptionDateString.setAutoincrement(false);
		this.columnEnableInscriptionDateString.setNullable(true);
		this.columnEnableInscriptionDateString.setAutoincrement(false);
		this.addColumn(this.columnEnableInscriptionDateString);
		
		/* v59 */
		this.columnEnableInscriptionsCloseDateString = new DatabaseColumn();
		// 59L with an uppercase suffix is the same long value as the lowercase 59l used elsewhere,
		// so this column carries the same tag as its neighbours.
		this.columnEnableInscriptionsCloseDateString.setDatabaseSchemaVersion(59L);
		this.columnEnableInscriptionsCloseDateString.setSqlName("enable_inscriptions_close_date_string");
		this.columnEnableInscriptionsCloseDateString.setPropertyName("enable_inscriptions_close_date_string");
		this.columnEnableInscriptionsCloseDateString.setLabel("Fecha cierre inscripciones string");
		this.columnEnableInscriptionsCloseDateString.setDbType(DatabaseColumnType.Varchar);
		this.columnEnableInscriptionsCloseDateString.setDbTypeString("VARCHAR");
		this.columnEnableInscriptionsCloseDateString.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnEnableInscriptionsCloseDateString.setPk(false);
		this.columnEnableInscriptionsCloseDateString.setAutoincrement(false);
		this.columnEnableInscriptionsCloseDateString.setNullable(true);
		this.columnEnableInscriptionsCloseDateString.setAutoincrement(false);
		this.addColumn(this.columnEnableInscriptionsCloseDateString);


        // Timestamp typed Integer with Integer storage, not Date, DateTime or Long like the other
        // time-related columns; it carries tag 59.
        this.columnPendingPaymentsAlertTimestamp = new DatabaseColumn();
        this.columnPendingPaymentsAlertTimestamp.setDatabaseSchemaVersion(59l);
        this.columnPendingPaymentsAlertTimestamp.setSqlName("pending_payments_alert_timestamp");
        this.columnPendingPaymentsAlertTimestamp.setPropertyName("pending_payments_alert_timestamp");
        this.columnPendingPaymentsAlertTimestamp.setLabel("Timestamp Mensaje pagos pendientes");
        this.columnPendingPaymentsAlertTimestamp.setDbType(DatabaseColumnType.Integer);
        this.columnPendingPaymentsAlertTimestamp.setDbTypeString("INTEGER");
        this.columnPendingPaymentsAlertTimestamp.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnPendingPaymentsAlertTimestamp.setPk(false);
        this.columnPendingPaymentsAlertTimestamp.setAutoincrement(false);
        this.columnPendingPaymentsAlertTimestamp.setNullable(true);
        this.columnPendingPaymentsAlertTimestamp.setAutoincrement(false);
        this.addColumn(this.columnPendingPaymentsAlertTimestamp);


		/* v65 */
        this.columnRegistrationsAvailable = new DatabaseColumn();
        // Tag 65 Integer, a separate value from places and remaining_places.
        this.columnRegistrationsAvailable.setDatabaseSchemaVersion(65l);
        this.columnRegistrationsAvailable.setSqlName("registrations_available");
        this.columnRegistrationsAvailable.setPropertyName("registrations_available");
        this.columnRegistrationsAvailable.setLabel("Inscripciones disponibles");
        this.columnRegistrationsAvailable.setDbType(DatabaseColumnType.Integer);
        this.columnRegistrationsAvailable.setDbTypeString("INTEGER");
        this.columnRegistrationsAvailable.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnRegistrationsAvailable.setPk(false);
        this.columnRegistrationsAvailable.setAutoincrement(false);
        this.columnRegistrationsAvailable.setNullable(true);
        this.columnRegistrationsAvailable.setAutoincrement(false);
        this.addColumn(this.columnRegistrationsAvailable);


		/* v69 */
		this.columnEventFavicon = new DatabaseColumn();
		// Tag 69 Image column, the second Image column after photo; it gets both auto-sync flags
		// and a LocalPath companion tagged 69.
		this.columnEventFavicon.setDatabaseSchemaVersion(69l);
		this.columnEventFavicon.setSqlName("event_favicon");
		this.columnEventFavicon.setPropertyName("event_favicon");
		this.columnEventFavicon.setLabel("Icono del tipo de evento");
		this.columnEventFavicon.setDbType(DatabaseColumnType.Image);
		this.columnEventFavicon.setDbTypeString("IMAGE");
		this.columnEventFavicon.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnEventFavicon.setPk(false);
		this.columnEventFavicon.setAutoincrement(false);
		this.columnEventFavicon.setNullable(true);
		this.columnEventFavicon.setAutoincrement(false);
		this.addColumn(this.columnEventFavicon);
		this.columnEventFavicon.setAutoSyncDownloadFile(true);
		this.columnEventFavicon.setAutoSyncUploadFile(true);

        // Companion tagged 69 to match event_favicon, linked before it is added, as with every
        // other companion.
        this.columnEventFaviconLocalPath = new DatabaseColumn();
        this.columnEventFaviconLocalPath.setSqlName("event_faviconLocalPath");
        this.columnEventFaviconLocalPath.setPropertyName("event_faviconLocalPath");
        this.columnEventFaviconLocalPath.setDbType(DatabaseColumnType.LocalFile);
        this.columnEventFaviconLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnEventFaviconLocalPath.setDatabaseSchemaVersion(69l);
        this.columnEventFaviconLocalPath.setPk(false);
        this.columnEventFaviconLocalPath.setAutoincrement(false);
        this.columnEventFaviconLocalPath.setNullable(true);
        this.columnEventFaviconLocalPath.setSync(false);
        this.columnEventFavicon.setLocalFileColumn(this.columnEventFaviconLocalPath);
        this.addColumn(this.columnEventFaviconLocalPath);

		/* v79 */
        this.columnHideScheduleHCP = new DatabaseColumn();
        // Tag 79 Boolean, the only column carrying 79.
        this.columnHideScheduleHCP.setDatabaseSchemaVersion(79l);
        this.columnHideScheduleHCP.setSqlName("hide_schedule_hcp");
        this.columnHideScheduleHCP.setPropertyName("hide_schedule_hcp");
        this.columnHideScheduleHCP.setLabel("Ocultar HCP horarios");
        this.columnHideScheduleHCP.setDbType(DatabaseColumnType.Boolean);
        this.columnHideScheduleHCP.setDbTypeString("BOOLEAN");
        this.columnHideScheduleHCP.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnHideScheduleHCP.setPk(false);
        this.columnHideScheduleHCP.setAutoincrement(false);
        this.columnHideScheduleHCP.setNullable(true);
        this.columnHideScheduleHCP.setAutoincrement(false);
        this.addColumn(this.columnHideScheduleHCP);

		/* v82 */
		this.columnOpenExternalBrowser = new DatabaseColumn();
		// Tag 82 Boolean, the only column carrying 82.
		this.columnOpenExternalBrowser.setDatabaseSchemaVersion(82l);
		this.columnOpenExternalBrowser.setSqlName("open_external_browser");
		this.columnOpenExternalBrowser.setPropertyName("open_external_browser");
		this.columnOpenExternalBrowser.setLabel("Abrir en enlace externo");
		this.columnOpenExternalBrowser.setDbType(DatabaseColumnType.Boolean);
		this.columnOpenExternalBrowser.setDbTypeString("BOOLEAN");
		this.columnOpenExternalBrowser.setSqliteType(SqliteDatabaseColumnType.Bool);
		this.columnOpenExternalBrowser.setPk(false);
		this.columnOpenExternalBrowser.setAutoincrement(false);
		this.columnOpenExternalBrowser.setNullable(true);
		this.columnOpenExternalBrowser.setAutoincrement(false);
		this.addColumn(this.columnOpenExternalBrowser);

		/* v87 */
		this.columnShowDigitalScorecard = new DatabaseColumn();
		// Tag 87 scorecard group of five columns: this Boolean flag, Varchar title, text and URL,
		// and a Boolean encapsulate flag. The URL here is Varchar, not the Url type used by the
		// icon columns.
		this.columnShowDigitalScorecard.setDatabaseSchemaVersion(87l);
		this.columnShowDigitalScorecard.setSqlName("show_digital_scorecard_cta");
		this.columnShowDigitalScorecard.setPropertyName("show_digital_scorecard_cta");
		this.columnShowDigitalScorecard.setLabel("Mostrar tarjeta de juego");
		this.columnShowDigitalScorecard.setDbType(DatabaseColumnType.Boolean);
		this.columnShowDigitalScorecard.setDbTypeString("BOOLEAN");
		this.columnShowDigitalScorecard.setSqliteType(SqliteDatabaseColumnType.Bool);
		this.columnShowDigitalScorecard.setPk(false);
		this.columnShowDigitalScorecard.setAutoincrement(false);
		this.columnShowDigitalScorecard.setNullable(true);
		this.columnShowDigitalScorecard.setAutoincrement(false);
		this.addColumn(this.columnShowDigitalScorecard);

		this.columnDigitalScorecardCtaTitle = new DatabaseColumn();
		this.columnDigitalScorecardCtaTitle.setDatabaseSchemaVersion(87l);
		this.columnDigitalScorecardCtaTitle.setSqlName("digital_scorecard_title");
		this.columnDigitalScorecardCtaTitle.setPropertyName("digital_scorecard_title");
		this.columnDigitalScorecardCtaTitle.setLabel("Icono");
		this.columnDigitalScorecardCtaTitle.setDbType(DatabaseColumnType.Varchar);
		this.columnDigitalScorecardCtaTitle.setDbTypeString("VARCHAR");
		this.columnDigitalScorecardCtaTitle.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnDigitalScorecardCtaTitle.setPk(false);
		this.columnDigitalScorecardCtaTitle.setAutoincrement(false);
		this.columnDigitalScorecardCtaTitle.setNullable(true);
		this.columnDigitalScorecardCtaTitle.setAutoincrement(false);
		this.addColumn(this.columnDigitalScorecardCtaTitle);

		this.columnDigitalScorecardCtaText = new DatabaseColumn();
		this.columnDigitalScorecardCtaText.setDatabaseSchemaVersion(87l);
		this.columnDigitalScorecardCtaText.setSqlName("digital_scorecard_cta_text");
		this.columnDigitalScorecardCtaText.setPropertyName("digital_scorecard_cta_text");
		this.columnDigitalScorecardCtaText.setLabel("Texto cta");
		this.columnDigitalScorecardCtaText.setDbType(DatabaseColumnType.Varchar);
		this.columnDigitalScorecardCtaText.setDbTypeString("VARCHAR");
		this.columnDigitalScorecardCtaText.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnDigitalScorecardCtaText.setPk(false);
		this.columnDigitalScorecardCtaText.setAutoincrement(false);
		this.columnDigitalScorecardCtaText.setNullable(true);
		this.columnDigitalScorecardCtaText.setAutoincrement(false);
		this.addColumn(this.columnDigitalScorecardCtaText);

		this.columnDigitalScorecardCtaUrl = new DatabaseColumn();
		this.columnDigitalScorecardCtaUrl.setDatabaseSchemaVersion(87l);
		this.columnDigitalScorecardCtaUrl.setSqlName("digital_scorecard_cta_url");
		this.columnDigitalScorecardCtaUrl.setPropertyName("digital_scorecard_cta_url");
		this.columnDigitalScorecardCtaUrl.setLabel("URL cta");
		this.columnDigitalScorecardCtaUrl.setDbType(DatabaseColumnType.Varchar);
		this.columnDigitalScorecardCtaUrl.setDbTypeString("VARCHAR");
		this.columnDigitalScorecardCtaUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnDigitalScorecardCtaUrl.setPk(false);
		this.columnDigitalScorecardCtaUrl.setAutoincrement(false);
		this.columnDigitalScorecardCtaUrl.setNullable(true);
		this.columnDigitalScorecardCtaUrl.setAutoincrement(false);
		this.addColumn(this.columnDigitalScorecardCtaUrl);

		this.columnDigitalScorecardCtaEncapsulate = new DatabaseColumn();
		this.columnDigitalScorecardCtaEncapsulate.setDatabaseSchemaVersion(87l);
		this.columnDigitalScorecardCtaEncapsulate.setSqlName("digital_scorecard_cta_encapsulate");
		this.columnDigitalScorecardCtaEncapsulate.setPropertyName("digital_scorecard_cta_encapsulate");
		this.columnDigitalScorecardCtaEncapsulate.setLabel("encapsulate cta");
		this.columnDigitalScorecardCtaEncapsulate.setDbType(DatabaseColumnType.Boolean);
		this.columnDigitalScorecardCtaEncapsulate.setDbTypeString("BOOLEAN");
		this.columnDigitalScorecardCtaEncapsulate.setSqliteType(SqliteDatabaseColumnType.Bool);
		this.columnDigitalScorecardCtaEncapsulate.setPk(false);
		this.columnDigitalScorecardCtaEncapsulate.setAutoincrement(false);
		this.columnDigitalScorecardCtaEncapsulate.setNullable(true);
		this.columnDigitalScorecardCtaEncapsulate.setAutoincrement(false);
		this.addColumn(this.columnDigitalScorecardCtaEncapsulate);

		/* v87 schedule */
		this.columnScheduleVisualizationMode = new DatabaseColumn();
		// Integer visualization mode; the mapping from number to mode is not defined in this
		// class. With encapsulate_schedule_url and schedule_url it forms a trio mirrored by the
		// classification trio below.
		this.columnScheduleVisualizationMode.setDatabaseSchemaVersion(87l);
		this.columnScheduleVisualizationMode.setSqlName("schedule_visualization_mode");
		this.columnScheduleVisualizationMode.setPropertyName("schedule_visualization_mode");
		this.columnScheduleVisualizationMode.setLabel("Schedulde visualization_mode");
		this.columnScheduleVisualizationMode.setDbType(DatabaseColumnType.Integer);
		this.columnScheduleVisualizationMode.setDbTypeString("INTEGER");
		this.columnScheduleVisualizationMode.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnScheduleVisualizationMode.setPk(false);
		this.columnScheduleVisualizationMode.setAutoincrement(false);
		this.columnScheduleVisualizationMode.setNullable(true);
		this.columnScheduleVisualizationMode.setAutoincrement(false);
		this.addColumn(this.columnScheduleVisualizationMode);

		this.columnEncapsulateScheduleUrl = new DatabaseColumn();
		this.columnEncapsulateScheduleUrl.setDatabaseSchemaVersion(87l);
		this.columnEncapsulateScheduleUrl.setSqlName("encapsulate_schedule_url");
		this.columnEncapsulateScheduleUrl.setPropertyName("encapsulate_schedule_url");
		this.columnEncapsulateScheduleUrl.setLabel("Schedulde encapsulate url");
		this.columnEncapsulateScheduleUrl.setDbType(DatabaseColumnType.Boolean);
		this.columnEncapsulateScheduleUrl.setDbTypeString("BOOLEAN");
		this.columnEncapsulateScheduleUrl.setSqliteType(SqliteDatabaseColumnType.Bool);
		this.columnEncapsulateScheduleUrl.setPk(false);
		this.columnEncapsulateScheduleUrl.setAutoincrement(false);
		this.columnEncapsulateScheduleUrl.setNullable(true);
		this.columnEncapsulateScheduleUrl.setAutoincrement(false);
		this.addColumn(this.columnEncapsulateScheduleUrl);

		// Declared File type with Varchar storage, but it gets no auto-sync flags and no LocalPath
		// companion, so setLocalFileColumn is not called for it.
		this.columnScheduleUrl = new DatabaseColumn();
		this.columnScheduleUrl.setDatabaseSchemaVersion(87l);
		this.columnScheduleUrl.setSqlName("schedule_url");
		this.columnScheduleUrl.setPropertyName("schedule_url");
		this.columnScheduleUrl.setLabel("Schedule url");
		this.columnScheduleUrl.setDbType(DatabaseColumnType.File);
		this.columnScheduleUrl.setDbTypeString("FILE");
		this.columnScheduleUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnScheduleUrl.setPk(false);
		this.columnScheduleUrl.setAutoincrement(false);
		this.columnScheduleUrl.setNullable(true);
		this.columnScheduleUrl.setAutoincrement(false);
		this.addColumn(this.columnScheduleUrl);


		/* v87 classification */
		this.columnClassificationVisualizationMode = new DatabaseColumn();
		// Classification trio, built with the same types and tag 87 as the schedule trio above.
		this.columnClassificationVisualizationMode.setDatabaseSchemaVersion(87l);
		this.columnClassificationVisualizationMode.setSqlName("classification_visualization_mode");
		this.columnClassificationVisualizationMode.setPropertyName("classification_visualization_mode");
		this.columnClassificationVisualizationMode.setLabel("Classification visualization_mode");
		this.columnClassificationVisualizationMode.setDbType(DatabaseColumnType.Integer);
		this.columnClassificationVisualizationMode.setDbTypeString("INTEGER");
		this.columnClassificationVisualizationMode.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnClassificationVisualizationMode.setPk(false);
		this.columnClassificationVisualizationMode.setAutoincrement(false);
		this.columnClassificationVisualizationMode.setNullable(true);
		this.columnClassificationVisualizationMode.setAutoincrement(false);
		this.addColumn(this.columnClassificationVisualizationMode);

		this.columnEncapsulateClassificationUrl = new DatabaseColumn();
		this.columnEncapsulateClassificationUrl.setDatabaseSchemaVersion(87l);
		this.columnEncapsulateClassificationUrl.setSqlName("encapsulate_classification_url");
		this.columnEncapsulateClassificationUrl.setPropertyName("encapsulate_classification_url");
		this.columnEncapsulateClassificationUrl.setLabel("Classification encapsulate url");
		this.columnEncapsulateClassificationUrl.setDbType(DatabaseColumnType.Boolean);
		this.columnEncapsulateClassificationUrl.setDbTypeString("BOOLEAN");
		this.columnEncapsulateClassificationUrl.setSqliteType(SqliteDatabaseColumnType.Bool);
		this.columnEncapsulateClassificationUrl.setPk(false);
		this.columnEncapsulateClassificationUrl.setAutoincrement(false);
		this.columnEncapsulateClassificationUrl.setNullable(true);
		this.columnEncapsulateClassificationUrl.setAutoincrement(false);
		this.addColumn(this.columnEncapsulateClassificationUrl);

		// Same File type and same lack of flags and companion as schedule_url.
		this.columnClassificationUrl = new DatabaseColumn();
		this.columnClassificationUrl.setDatabaseSchemaVersion(87l);
		this.columnClassificationUrl.setSqlName("classification_url");
		this.columnClassificationUrl.setPropertyName("classification_url");
		this.columnClassificationUrl.setLabel("Classification url");
		this.columnClassificationUrl.setDbType(DatabaseColumnType.File);
		this.columnClassificationUrl.setDbTypeString("FILE");
		this.columnClassificationUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
		this.columnClassificationUrl.setPk(false);
		this.columnClassificationUrl.setAutoincrement(false);
		this.columnClassificationUrl.setNullable(true);
		this.columnClassificationUrl.setAutoincrement(false);
		this.addColumn(this.columnClassificationUrl);

		
		// Bookkeeping columns start here. None carries a schema-version tag, and each has a type
		// string naming its role, such as STATUS, USER_ALTA or CREATION_DATE, instead of repeating
		// its type. The finders below leave out rows whose status value is 'D'.
		this.columnStatus = new DatabaseColumn();
		this.columnStatus.setSqlName("status");
		this.columnStatus.setPropertyName("status");
		this.columnStatus.setLabel("Estado registro");
		this.columnStatus.setDbType(DatabaseColumnType.Char);
		this.columnStatus.setDbTypeString("STATUS");
		this.columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		this.columnStatus.setPk(false);
		this.columnStatus.setAutoincrement(false);
		this.columnStatus.setNullable(true);
		this.columnStatus.setAutoincrement(false);
		this.addColumn(this.columnStatus);
		
		// The three user columns are typed PKInteger with Integer storage but are not keys, and no
		// relationship in this class uses them.
		this.columnUseralta = new DatabaseColumn();
		this.columnUseralta.setSqlName("useralta");
		this.columnUseralta.setPropertyName("useralta");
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
		this.columnUsermod.setSqlName("usermod");
		this.columnUsermod.setPropertyName("usermod");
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
		this.columnUserbaja.setSqlName("userbaja");
		this.columnUserbaja.setPropertyName("userbaja");
		this.columnUserbaja.setLabel("Usuario baja");
		this.columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		this.columnUserbaja.setDbTypeString("USER_BAJA");
		this.columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUserbaja.setPk(false);
		this.columnUserbaja.setAutoincrement(false);
		this.columnUserbaja.setNullable(true);
		this.columnUserbaja.setAutoincrement(false);
		this.addColumn(this.columnUserbaja);
		
		// The three date bookkeeping columns use the Long type with Integer storage, unlike the
		// Date type of date and end_date.
		this.columnFechaalta = new DatabaseColumn();
		this.columnFechaalta.setSqlName("fechaalta");
		this.columnFechaalta.setPropertyName("fechaalta");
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
		this.columnFechamod.setSqlName("fechamod");
		this.columnFechamod.setPropertyName("fechamod");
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
		this.columnFechabaja.setSqlName("fechabaja");
		this.columnFechabaja.setPropertyName("fechabaja");
		this.columnFechabaja.setLabel("Fecha baja");
		this.columnFechabaja.setDbType(DatabaseColumnType.Long);
		this.columnFechabaja.setDbTypeString("DELETION_DATE");
		this.columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechabaja.setPk(false);
		this.columnFechabaja.setAutoincrement(false);
		this.columnFechabaja.setNullable(true);
		this.columnFechabaja.setAutoincrement(false);
		this.addColumn(this.columnFechabaja);
		
		// Integer column with the VERSION type string; it becomes the base-class version column at
		// the end of this method.
		this.columnSinVersion = new DatabaseColumn();	
		this.columnSinVersion.setSqlName("sin_version");
		this.columnSinVersion.setPropertyName("sin_version");
		this.columnSinVersion.setLabel("Versión registro");
		this.columnSinVersion.setDbType(DatabaseColumnType.Integer);
		this.columnSinVersion.setDbTypeString("VERSION");
		this.columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnSinVersion.setPk(false);
		this.columnSinVersion.setAutoincrement(false);
		this.columnSinVersion.setNullable(true);
		this.columnSinVersion.setAutoincrement(false);
		this.addColumn(this.columnSinVersion);
		
		
		
		// Hands the version, created, modified, deleted and status columns to base-class fields.
		// These lines must stay after the columns are built: moved earlier, they would copy null
		// references, since Java copies the field value at the moment of assignment.
		this.versionColumn = this.columnSinVersion;
		this.createdAtColumn = this.columnFechaalta;
		this.modifiedAtColumn = this.columnFechamod;
		this.deletedAtColumn = this.columnFechabaja;
		this.statusColumn = this.columnStatus;
	}

	@Override
	public void initRelationships() {
		// Preconditions: initColumns has run so columnOid is set, and this.database is a
		// BaseAppClappHouseDatabase whose child tables already have columnTournamentId built; the
		// cast throws ClassCastException for any other database type.
		this.tournamentExtraDatasRelationship = new TableRelationship();
		// The child table comes from its static getCurrent() while the foreign-key column comes
		// from the database object; both are read at this moment and stored as they are now.
		this.tournamentExtraDatasRelationship.setForeignKeyTable(TournamentExtraDataTable.getCurrent());
		// The primary-key side is TournamentTable.getCurrent(), not this, in this and every later
		// relationship.
		this.tournamentExtraDatasRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		this.tournamentExtraDatasRelationship.setName(TOURNAMENT_TOURNAMENTEXTRADATAS_RELATIONSHIP_NAME);
		// All eleven relationships share the inverse name tournament.
		this.tournamentExtraDatasRelationship.setInverseName("tournament");
		this.tournamentExtraDatasRelationship.setType(TableRelationshipType.OneToMany);
		// CascadeTypeHardDelete is set on all eleven relationships alike; none differs in cascade
		// type.
		this.tournamentExtraDatasRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		// The same columnOid object is the primary-key column of every relationship, so it must be
		// non-null by the time this method runs.
		this.tournamentExtraDatasRelationship.addPrimaryKeyColumn(this.columnOid);
		this.tournamentExtraDatasRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)this.database).tournamentExtraDataTable.columnTournamentId);
		// Registration comes last, after every property is set; the same create, configure,
		// register order repeats for each relationship that follows.
		this.addRelationship(this.tournamentExtraDatasRelationship);
		// Photos relationship, same recipe, with TournamentPhotoTable as the child and
		// tournamentPhotoTable.columnTournamentId as the join column.
		this.tournamentPhotosRelationship = new TableRelationship();
		this.tournamentPhotosRelationship.setForeignKeyTable(TournamentPhotoTable.getCurrent());
		this.tournamentPhotosRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		this.tournamentPhotosRelationship.setName(TOURNAMENT_TOURNAMENTPHOTOS_RELATIONSHIP_NAME);
		this.tournamentPhotosRelationship.setInverseName("tournament");
		this.tournamentPhotosRelationship.setType(TableRelationshipType.OneToMany);
		this.tournamentPhotosRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		this.tournamentPhotosRelationship.addPrimaryKeyColumn(this.columnOid);
		this.tournamentPhotosRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)this.database).tournamentPhotoTable.columnTournamentId);
		this.addRelationship(this.tournamentPhotosRelationship);
		// Schedules relationship with TournamentScheduleTable as the child, joined on
		// tournamentScheduleTable.columnTournamentId.
		this.tournamentSchedulesRelationship = new TableRelationship();
		this.tournamentSchedulesRelationship.setForeignKeyTable(TournamentScheduleTable.getCurrent());
		this.tournamentSchedulesRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		this.tournamentSchedulesRelationship.setName(TOURNAMENT_TOURNAMENTSCHEDULES_RELATIONSHIP_NAME);
		this.tournamentSchedulesRelationship.setInverseName("tournament");
		this.tournamentSchedulesRelationship.setType(TableRelationshipType.OneToMany);
		this.tournamentSchedulesRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		this.tournamentSchedulesRelationship.addPrimaryKeyColumn(this.columnOid);
		this.tournamentSchedulesRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)this.database).tournamentScheduleTable.columnTournamentId);
		this.addRelationship(this.tournamentSchedulesRelationship);
		// Classifications relationship with TournamentClassificationTable as the child.
		this.tournamentClassificationsRelationship = new TableRelationship();
		this.tournamentClassificationsRelationship.setForeignKeyTable(TournamentClassificationTable.getCurrent());
		this.tournamentClassificationsRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		this.tournamentClassificationsRelationship.setName(TOURNAMENT_TOURNAMENTCLASSIFICATIONS_RELATIONSHIP_NAME);
		this.tournamentClassificationsRelationship.setInverseName("tournament");
		this.tournamentClassificationsRelationship.setType(TableRelationshipType.OneToMany);
		this.tournamentClassificationsRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		this.tournamentClassificationsRelationship.addPrimaryKeyColumn(this.columnOid);
		this.tournamentClassificationsRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)this.database).tournamentClassificationTable.columnTournamentId);
		this.addRelationship(this.tournamentClassificationsRelationship);
		// Sub-tournaments relationship; SubTournamentTable is the one child table here whose name
		// does not start with Tournament.
		this.sub_tournamentsRelationship = new TableRelationship();
		this.sub_tournamentsRelationship.setForeignKeyTable(SubTournamentTable.getCurrent());
		this.sub_tournamentsRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		this.sub_tournamentsRelationship.setName(TOURNAMENT_SUB_TOURNAMENTS_RELATIONSHIP_NAME);
		this.sub_tournamentsRelationship.setInverseName("tournament");
		this.sub_tournamentsRelationship.setType(TableRelationshipType.OneToMany);
		this.sub_tournamentsRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		this.sub_tournamentsRelationship.addPrimaryKeyColumn(this.columnOid);
		this.sub_tournamentsRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)this.database).subTournamentTable.columnTournamentId);
		this.addRelationship(this.sub_tournamentsRelationship);
		// Friends relationship with TournamentFriendTable as the child, reached through
		// tournamentFriendTable on the database.
		this.friendsRelationship = new TableRelationship();
		this.friendsRelationship.setForeignKeyTable(TournamentFriendTable.getCurrent());
		this.friendsRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		this.friendsRelationship.setName(TOURNAMENT_FRIENDS_RELATIONSHIP_NAME);
		this.friendsRelationship.setInverseName("tournament");
		this.friendsRelationship.setType(TableRelationshipType.OneToMany);
		this.friendsRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		this.friendsRelationship.addPrimaryKeyColumn(this.columnOid);
		this.friendsRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)this.database).tournamentFriendTable.columnTournamentId);
		this.addRelationship(this.friendsRelationship);
		// Features relationship with TournamentFeatureTable as the child.
		this.featuresRelationship = new TableRelationship();
		this.featuresRelationship.setForeignKeyTable(TournamentFeatureTable.getCurrent());
		this.featuresRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		this.featuresRelationship.setName(TOURNAMENT_FEATURES_RELATIONSHIP_NAME);
		this.featuresRelationship.setInverseName("tournament");
		this.featuresRelationship.setType(TableRelationshipType.OneToMany);
		this.featuresRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		this.featuresRelationship.addPrimaryKeyColumn(this.columnOid);
		this.featuresRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)this.database).tournamentFeatureTable.columnTournamentId);
		this.addRelationship(this.featuresRelationship);
		// Links relationship with TournamentLinkTable as the child.
		this.linksRelationship = new TableRelationship();
		this.linksRelationship.setForeignKeyTable(TournamentLinkTable.getCurrent());
		this.linksRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		this.linksRelationship.setName(TOURNAMENT_LINKS_RELATIONSHIP_NAME);
		this.linksRelationship.setInverseName("tournament");
		this.linksRelationship.setType(TableRelationshipType.OneToMany);
		this.linksRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		this.linksRelationship.addPrimaryKeyColumn(this.columnOid);
		this.linksRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)this.database).tournamentLinkTable.columnTournamentId);
		this.addRelationship(this.linksRelationship);
		// Fares relationship with TournamentFareTable as the child.
		this.tournament_faresRelationship = new TableRelationship();
		this.tournament_faresRelationship.setForeignKeyTable(TournamentFareTable.getCurrent());
		this.tournament_faresRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		this.tournament_faresRelationship.setName(TOURNAMENT_TOURNAMENT_FARES_RELATIONSHIP_NAME);
		this.tournament_faresRelationship.setInverseName("tournament");
		this.tournament_faresRelationship.setType(TableRelationshipType.OneToMany);
		this.tournament_faresRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		this.tournament_faresRelationship.addPrimaryKeyColumn(this.columnOid);
		this.tournament_faresRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)this.database).tournamentFareTable.columnTournamentId);
		this.addRelationship(this.tournament_faresRelationship);
		// Pending-payments relationship with TournamentPendingPaymentTable as the child.
		this.tournament_pending_paymentsRelationship = new TableRelationship();
		this.tournament_pending_paymentsRelationship.setForeignKeyTable(TournamentPendingPaymentTable.getCurrent());
		this.tournament_pending_paymentsRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		this.tournament_pending_paymentsRelationship.setName(TOURNAMENT_TOURNAMENT_PENDING_PAYMENTS_RELATIONSHIP_NAME);
		this.tournament_pending_paymentsRelationship.setInverseName("tournament");
		this.tournament_pending_paymentsRelationship.setType(TableRelationshipType.OneToMany);
		this.tournament_pending_paymentsRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		this.tournament_pending_paymentsRelationship.addPrimaryKeyColumn(this.columnOid);
		this.tournament_pending_paymentsRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)this.database).tournamentPendingPaymentTable.columnTournamentId);
		this.addRelationship(this.tournament_pending_paymentsRelationship);
		// Payment-methods relationship, the eleventh and last, with TournamentPaymentMethodTable
		// as the child.
		this.tournament_payment_methodsRelationship = new TableRelationship();
		this.tournament_payment_methodsRelationship.setForeignKeyTable(TournamentPaymentMethodTable.getCurrent());
		this.tournament_payment_methodsRelationship.setPrimaryKeyTable(TournamentTable.getCurrent());
		this.tournament_payment_methodsRelationship.setName(TOURNAMENT_TOURNAMENT_PAYMENT_METHODS_RELATIONSHIP_NAME);
		this.tournament_payment_methodsRelationship.setInverseName("tournament");
		this.tournament_payment_methodsRelationship.setType(TableRelationshipType.OneToMany);
		this.tournament_payment_methodsRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		this.tournament_payment_methodsRelationship.addPrimaryKeyColumn(this.columnOid);
		this.tournament_payment_methodsRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)this.database).tournamentPaymentMethodTable.columnTournamentId);
		this.addRelationship(this.tournament_payment_methodsRelationship);
	}

    /**
     * Each call returns a fresh Tournament; both builders below call it, so the concrete type made
     * here is the type every finder returns.
     */
    @Override
    public Tournament createNewObject() {
        return new Tournament();
    }

    /**
     * Returns null rather than throwing when cursorHasPrimaryKeyAndAlias rejects the cursor;
     * otherwise creates a new object and fills it from the cursor's current row through
     * fillObjectWithNativeQueryCursor.
     */
    @Override
    public Tournament buildObjectFromNativeQueryCursor(Cursor cursor) {
        if (!this.cursorHasPrimaryKeyAndAlias(cursor)) {
            return null;
        }
        Tournament object = this.createNewObject();
        this.fillObjectWithNativeQueryCursor(object, cursor);
        return object;
    }

    /**
     * Same two steps as the method above, but passes alias to both the check and the fill step; a
     * failed check again yields null.
     */
    @Override
    public Tournament buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        if (!this.cursorHasPrimaryKeyAndAlias(cursor, alias)) {
            return null;
        }
        Tournament object = this.createNewObject();
        this.fillObjectWithNativeQueryCursor(object, cursor, alias);
        return object;
    }

    /**
     * Builds a Criteria on this table with no conditions added and lets
     * fillArrayObjectsWithCriteria fill a new list; any filtering on status happens inside that
     * base-class call, not here.
     */
    public ArrayList<Tournament> findAll() {
        ArrayList<Tournament> records = new ArrayList<Tournament>();
        Criteria criteria = new Criteria(this);
        this.fillArrayObjectsWithCriteria(criteria, records);
        return records;
    }

    /**
     * Passes the caller's criteria unchanged to fillArrayObjectsWithCriteria and returns the new
     * list it filled, empty when nothing matched.
     */
    public ArrayList<Tournament> findWithCriteria(Criteria criteria) {
        ArrayList<Tournament> records = new ArrayList<Tournament>();
        this.fillArrayObjectsWithCriteria(criteria, records);
        return records;
    }

    /**
     * No query runs in this method; it hands the criteria and this table to a new
     * MDFCriteriaLazyArrayList, and what that list does with them is up to that class.
     */
    public MDFCriteriaLazyArrayList<Tournament> findWithCriteriaLazy(Criteria criteria) {
        return new MDFCriteriaLazyArrayList<Tournament>(criteria, this);
    }

    /**
     * Fills a full list of matches and returns its first element, so every matching row is built
     * even though only one comes back; an empty result gives null. Which row is first depends on
     * the criteria.
     */
    public Tournament findOneWithCriteria(Criteria criteria) {
        ArrayList<Tournament> records = new ArrayList<Tournament>();
        this.fillArrayObjectsWithCriteria(criteria, records);
        if (records.size() > 0) {
            return records.get(0);
        }
        return null;
    }

    /**
     * Looks up one row by a single column value with hand-built SQL, leaving out rows whose status
     * is 'D'. The column argument is normally one of the public column fields; its SQL name is
     * pasted into the query text, while the value is bound as a parameter.
     */
    public Tournament findOneWithColumn(DatabaseColumn column, Object value) {
        // The status column name is read on every call, so the filter uses whatever
        // getStatusColumn() returns at that time.
        String statusSqlName = this.getStatusColumn().getSqlName();
        // Example: for columnGolfClubId the text becomes SELECT * FROM tournament WHERE
        // golf_club_id = ? AND the status column's name followed by != 'D', then the order-by part
        // from getOrderByPart().
        String query = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), statusSqlName, "D", this.getOrderByPart());
        // Binds the value as a string through toString(); for an Integer 7 the bound argument is
        // the string 7, and a null value throws NullPointerException before any query runs.
        Cursor cursor = this.database.executeSelect(query, new String[] { value.toString() });
        try {
            // On a fresh cursor moveToNext moves to the first row; false means no row matched,
            // which gives null.
            if (!cursor.moveToNext()) {
                return null;
            }
            // Only the first row is used even when several match, and the result is null if the
            // cursor check in buildObjectFromNativeQueryCursor fails.
            return this.buildObjectFromNativeQueryCursor(cursor);
        } finally {
            // Runs on every exit, including the early null return; this method has no catch, so an
            // exception from the build step reaches the caller unwrapped after the cursor is
            // closed.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same query as findOneWithColumn, but collects every matching row in cursor order; no matches
     * gives an empty list, never null.
     */
    public ArrayList<Tournament> findWithColumn(DatabaseColumn column, Object value) {
        String statusSqlName = this.getStatusColumn().getSqlName();
        String query = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), statusSqlName, "D", this.getOrderByPart());
        ArrayList<Tournament> records = new ArrayList<Tournament>();
        // value.toString() runs here, before the try block, so a null value throws
        // NullPointerException directly instead of being wrapped by the catch below.
        Cursor cursor = this.database.executeSelect(query, new String[] { value.toString() });
        try {
            while (cursor.moveToNext()) {
                // A row that fails the cursor check yields null, and that null is still added, so
                // the list can hold null entries.
                Tournament object = this.buildObjectFromNativeQueryCursor(cursor);
                records.add(object);
            }
        } catch (Exception exception) {
            // Any exception from the loop, checked or unchecked, leaves as a RuntimeException
            // wrapping the original, so callers meet one exception type and can read the cause.
            throw new RuntimeException(exception);
        } finally {
            // This still runs after the catch rethrows, so the cursor is closed on the success
            // path, the failure path and the empty path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }

    /**
     * Runs the caller's SQL text as given, with no bound arguments and no status filter, so
     * excluding rows with status 'D' is up to the caller. Column names in that text must be SQL
     * names, such as id for the key, from the TOURNAMENT_SQL_ constants.
     */
    public ArrayList<Tournament> findWithNativeSql(String sql) {
        ArrayList<Tournament> records = new ArrayList<Tournament>();
        // Called with the query alone; unlike the column finders, no argument array is passed.
        Cursor cursor = this.database.executeSelect(sql);
        try {
            while (cursor.moveToNext()) {
                // Rows without what cursorHasPrimaryKeyAndAlias checks for come back as null and
                // are added as such, so a query that leaves out the key can fill the list with
                // nulls.
                Tournament object = this.buildObjectFromNativeQueryCursor(cursor);
                records.add(object);
            }
        } catch (Exception exception) {
            throw new RuntimeException(exception);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return records;
    }


	/**
	 * Public column fields, assigned only in initColumns and null before it runs.
	 * initRelationships reads columnOid from here, and the column finders take one of these
	 * objects as their column argument.
	 */
	public DatabaseColumn columnOid;
	public DatabaseColumn columnName;
	public DatabaseColumn columnDate;
	public DatabaseColumn columnTournamentAccess;
	public DatabaseColumn columnFormula;
	public DatabaseColumn columnInscription;
	public DatabaseColumn columnInscriptionNoPartner;
	public DatabaseColumn columnPhoto;
	/**
	 * LocalPath companion fields like this one hold the local-file columns each linked from its
	 * file column in initColumns.
	 */
	public DatabaseColumn columnPhotoLocalPath;
	public DatabaseColumn columnOutstanding;
	public DatabaseColumn columnType;
	public DatabaseColumn columnAction;
	public DatabaseColumn columnTournamentStatus;
	public DatabaseColumn columnGolfClubId;
	public DatabaseColumn columnRegistered;
	public DatabaseColumn columnDescription;
	public DatabaseColumn columnSchedulePdf;
	public DatabaseColumn columnSchedulePdfLocalPath;
	public DatabaseColumn columnClassificationPdf;
	public DatabaseColumn columnClassificationPdfLocalPath;
	public DatabaseColumn columnRulesPdf;
	public DatabaseColumn columnRulesPdfLocalPath;
	public DatabaseColumn columnGender;
	public DatabaseColumn columnCategory;
	public DatabaseColumn columnStringDate;
	public DatabaseColumn columnStringInscription;
	public DatabaseColumn columnStringInscriptionNoPartner;
	public DatabaseColumn columnDetailClassificationPdf;
	public DatabaseColumn columnDetailClassificationPdfLocalPath;
	public DatabaseColumn columnEndDate;
	public DatabaseColumn columnStringEndDate;
	public DatabaseColumn columnIsHistoric;
	public DatabaseColumn columnQuickInscription;
	public DatabaseColumn columnQuickInscriptionCompleted;
	public DatabaseColumn columnQuickInscriptionConfirmed;
	public DatabaseColumn columnInscriptionType;
	public DatabaseColumn columnProInscriptionInscribeOthersEnabled;
	public DatabaseColumn columnProInscriptionMaximumOtherInscriptions;
	public DatabaseColumn columnState;
	public DatabaseColumn columnAnalyticsName;
	public DatabaseColumn columnTournamentTypeParentId;
	public DatabaseColumn columnTournamentTypeParent;
	public DatabaseColumn columnTournamentTypeParentIcon;
	public DatabaseColumn columnTournamentEventPrivacyTypeId;
	public DatabaseColumn columnTournamentEventPrivacyPassed;
	public DatabaseColumn columnTournamentType;
	public DatabaseColumn columnHeaderBackgroundIcon;
	public DatabaseColumn columnHeaderBackgroundShape;
	public DatabaseColumn columnSponsorIcon;
	public DatabaseColumn columnPoints;
	public DatabaseColumn columnPlaces;
	public DatabaseColumn columnRemainingPlaces;
	public DatabaseColumn columnPlacesInfo;
	public DatabaseColumn columnScheduleMode;
	public DatabaseColumn columnScheduleModeDetails;
	public DatabaseColumn columnAutoEnableInscription;
	public DatabaseColumn columnEnableInscriptionDate;
	public DatabaseColumn columnEnableInscriptionsCloseDate;
	public DatabaseColumn columnShowClassification;
	public DatabaseColumn columnPlacesString;
	public DatabaseColumn columnPointsString;
	public DatabaseColumn columnScheduleModeMoreDetailsString;
	public DatabaseColumn columnStringInscriptionNew;
	public DatabaseColumn columnIsFree;
	public DatabaseColumn columnDetailSchedulePdf;
	public DatabaseColumn columnDetailSchedulePdfLocalPath;
	public DatabaseColumn columnRegisteredStatus;
	public DatabaseColumn columnTournamentPaymentNeeded;
	public DatabaseColumn columnPendingPaymentsAlert;
	public DatabaseColumn columnHasPlacesLimit;
	public DatabaseColumn columnEnableInscriptionDateString;
	public DatabaseColumn columnEnableInscriptionsCloseDateString;
	public DatabaseColumn columnPendingPaymentsAlertTimestamp;
	public DatabaseColumn columnRegistrationsAvailable;
	public DatabaseColumn columnEventFavicon;
	public DatabaseColumn columnEventFaviconLocalPath;
	public DatabaseColumn columnHideScheduleHCP;
	public DatabaseColumn columnOpenExternalBrowser;
	public DatabaseColumn columnClassificationVisualizationMode;
	public DatabaseColumn columnEncapsulateClassificationUrl;
	public DatabaseColumn columnClassificationUrl;
	public DatabaseColumn columnScheduleVisualizationMode;
	public DatabaseColumn columnEncapsulateScheduleUrl;
	public DatabaseColumn columnScheduleUrl;
	public DatabaseColumn columnShowDigitalScorecard;
	public DatabaseColumn columnDigitalScorecardCtaTitle;
	public DatabaseColumn columnDigitalScorecardCtaText;
	public DatabaseColumn columnDigitalScorecardCtaUrl;
	public DatabaseColumn columnDigitalScorecardCtaEncapsulate;
	/**
	 * The last eight fields hold the bookkeeping columns; five of them are also assigned to
	 * base-class fields at the end of initColumns, while the three user columns are not.
	 */
	public DatabaseColumn columnStatus;
	public DatabaseColumn columnUseralta;
	public DatabaseColumn columnUsermod;
	public DatabaseColumn columnUserbaja;
	public DatabaseColumn columnFechaalta;
	public DatabaseColumn columnFechamod;
	public DatabaseColumn columnFechabaja;
	public DatabaseColumn columnSinVersion;

}
