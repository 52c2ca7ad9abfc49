/*
 * Defines the golf_club SQLite table for the mdf table framework it extends, and reads GolfClub
 * rows back out of it. The constructor sets only the table's names and sync mode. initColumns
 * builds and registers every DatabaseColumn, hands the bookkeeping columns to inherited fields and
 * adds the default sort column. initRelationships must run afterwards, because it links this
 * table's columnOid to a golfClubId column in each of four child tables. The finder methods either
 * build SQL themselves or pass a Criteria to inherited helpers, and every cursor row becomes a
 * GolfClub through buildObjectFromNativeQueryCursor.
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
 * State shared by the methods below lives in the public column fields and the four protected
 * relationship fields. All of them stay null until initColumns, and then initRelationships, assign
 * them. Code that reads a column or relationship field before those calls gets null, not an
 * exception.
 */
public abstract class BaseGolfClubTable extends BaseTable {

    // Constantes
    public static final String GOLFCLUB_TABLE_NAME = "GolfClub";

    // Constantes SQL
    public static final String GOLFCLUB_SQL_TABLE_NAME = "golf_club";

    /**
     * SQL column names, one for each DatabaseColumn built in initColumns. The finders insert them
     * into SQL text without quoting, so each must stay a valid plain identifier. Only the primary
     * key uses a different string here ("id") than for its property name ("oid"); every other
     * column has the same string in both lists.
     */
    public static final String GOLFCLUB_SQL_COLUMN_OID = "id";
    public static final String GOLFCLUB_SQL_COLUMN_NAME = "name";
    public static final String GOLFCLUB_SQL_COLUMN_LOGO = "logo";
    /**
     * Each LocalPath name belongs to the local-file column paired with an image column. It is
     * formed as the image column's SQL name followed by LocalPath, so logo gives logoLocalPath and
     * logo_list gives logo_listLocalPath. Renaming an image column without renaming its pair
     * breaks that pattern.
     */
    public static final String GOLFCLUB_SQL_COLUMN_LOGOLOCALPATH = "logoLocalPath";
    public static final String GOLFCLUB_SQL_COLUMN_LOGO_LIST = "logo_list";
    public static final String GOLFCLUB_SQL_COLUMN_LOGO_LISTLOCALPATH = "logo_listLocalPath";
    public static final String GOLFCLUB_SQL_COLUMN_BACKGROUND = "background";
    public static final String GOLFCLUB_SQL_COLUMN_BACKGROUNDLOCALPATH = "backgroundLocalPath";
    public static final String GOLFCLUB_SQL_COLUMN_IS_CLUB = "is_club";
    public static final String GOLFCLUB_SQL_COLUMN_APP_SECTION_RESERVATIONS_ENABLED = "app_section_reservations_enabled";
    public static final String GOLFCLUB_SQL_COLUMN_APP_SECTION_TOURNAMENTS_ENABLED = "app_section_tournaments_enabled";
    public static final String GOLFCLUB_SQL_COLUMN_APP_SECTION_CONTACT_ENABLED = "app_section_contact_enabled";
    public static final String GOLFCLUB_SQL_COLUMN_APP_SECTION_NOTIFICATIONS_ENABLED = "app_section_notifications_enabled";
    public static final String GOLFCLUB_SQL_COLUMN_APP_SECTION_POINTS_ENABLED = "app_section_points_enabled";
    public static final String GOLFCLUB_SQL_COLUMN_SHOW_INFORMATION = "show_information";
    public static final String GOLFCLUB_SQL_COLUMN_NUM_INFORMATION_SECTION = "num_information_section";
    public static final String GOLFCLUB_SQL_COLUMN_SORT_ORDER = "sort_order";
    public static final String GOLFCLUB_SQL_COLUMN_SOCIAL_MODULE_ENABLED = "social_module_enabled";
    public static final String GOLFCLUB_SQL_COLUMN_ACTIVE_PARTNER_URL_ENCAPSULATE = "active_partner_url_encapsulate";
    public static final String GOLFCLUB_SQL_COLUMN_NO_ACTIVE_PARTNER_URL_ENCAPSULATE = "no_active_partner_url_encapsulate";
    public static final String GOLFCLUB_SQL_COLUMN_POINTS_DISABLED_MESSAGE = "points_disabled_message";
    public static final String GOLFCLUB_SQL_COLUMN_TIME_ZONE = "time_zone";
    public static final String GOLFCLUB_SQL_COLUMN_APP_SECTION_LINKS_ENABLED = "app_section_links_enabled";
    public static final String GOLFCLUB_SQL_COLUMN_DIGITAL_LICENSE_ENABLED = "digital_license_enabled";
    public static final String GOLFCLUB_SQL_COLUMN_NOTIFICATION_BY_DATE = "notification_by_date";
    public static final String GOLFCLUB_SQL_COLUMN_PAYMENT_MODULE = "payment_module";
    public static final String GOLFCLUB_SQL_COLUMN_CHECKIN_MODULE = "checkin_module";
    public static final String GOLFCLUB_SQL_COLUMN_CHECKIN_MODULE_ENABLED_PARTNER = "checkin_module_enabled_partner";
    public static final String GOLFCLUB_SQL_COLUMN_CHECKIN_MODULE_ENABLED_NO_PARTNER = "checkin_module_enabled_no_partner";
    public static final String GOLFCLUB_SQL_COLUMN_CHECKIN_CODE_ENABLED = "checkin_code_enabled";
    public static final String GOLFCLUB_SQL_COLUMN_CHECKIN_CODE = "checkin_code";
    public static final String GOLFCLUB_SQL_COLUMN_ALLOW_CARD_MULTIPLE_CHECKIN = "allow_card_multiple_checkin";
    public static final String GOLFCLUB_SQL_COLUMN_MANDATORY_SELF_CHECKIN = "mandatory_self_checkin";
    public static final String GOLFCLUB_SQL_COLUMN_ENABLE_CARD_PAYMENT_PARTNER = "enable_card_payment_partner";
    public static final String GOLFCLUB_SQL_COLUMN_ENABLE_CARD_PAYMENT_NO_PARTNER = "enable_card_payment_no_partner";
    public static final String GOLFCLUB_SQL_COLUMN_ENABLE_ACCOUNT_PAYMENT_PARTNER = "enable_account_payment_partner";
    public static final String GOLFCLUB_SQL_COLUMN_ENABLE_ACCOUNT_PAYMENT_NO_PARTNER = "enable_account_payment_no_partner";
    public static final String GOLFCLUB_SQL_COLUMN_NOTIFICATIONS_MAX_DAYS_OFFSET = "notifications_max_days_offset";
    public static final String GOLFCLUB_SQL_COLUMN_NOTIFICATION_NAME = "notification_name";
    public static final String GOLFCLUB_SQL_COLUMN_SHOW_ROUTE = "show_route";
    public static final String GOLFCLUB_SQL_COLUMN_TOURNAMENT_PAYMENT_NEEDED = "tournament_payment_needed";
    public static final String GOLFCLUB_SQL_COLUMN_BACKGROUND_ADMIN = "background_admin";
    public static final String GOLFCLUB_SQL_COLUMN_BACKGROUND_ADMINLOCALPATH = "background_adminLocalPath";
    public static final String GOLFCLUB_SQL_COLUMN_TOURNAMENT_ICON = "tournament_icon";
    public static final String GOLFCLUB_SQL_COLUMN_TOURNAMENT_ICONLOCALPATH = "tournament_iconLocalPath";
    public static final String GOLFCLUB_SQL_COLUMN_HEADER_BACKGROUND_ICON = "header_background_icon";
    public static final String GOLFCLUB_SQL_COLUMN_HEADER_BACKGROUND_ICONLOCALPATH = "header_background_iconLocalPath";
    public static final String GOLFCLUB_SQL_COLUMN_ADS_ENABLED = "ads_enabled";
    public static final String GOLFCLUB_SQL_COLUMN_CLUB_CAN_CHANGE_SPLASH = "club_can_change_splash";
    public static final String GOLFCLUB_SQL_COLUMN_CLUB_CAN_CHANGE_EVENT_AD = "club_can_change_event_ad";
    public static final String GOLFCLUB_SQL_COLUMN_CLUB_CAN_CHANGE_GENERAL_SPLASH = "club_can_change_general_splash";
    public static final String GOLFCLUB_SQL_COLUMN_MASTER_CODE = "master_code";
    public static final String GOLFCLUB_SQL_COLUMN_SINGLE_USE_CODE = "single_use_code";
    public static final String GOLFCLUB_SQL_COLUMN_ENABLE_CREDIT_CARD_PAYMENT_PARTNER = "enable_credit_card_payment_partner";
    public static final String GOLFCLUB_SQL_COLUMN_ENABLE_CREDIT_CARD_PAYMENT_NO_PARTNER = "enable_credit_card_payment_no_partner";
    public static final String GOLFCLUB_SQL_COLUMN_API_TOURNAMENT_TYPES_PARENT_CLUB = "api_tournament_types_parent_club";
    public static final String GOLFCLUB_SQL_COLUMN_ENABLE_QR_IN_OFFER_SECTION = "enable_qr_in_offer_section";
    /**
     * These last eight names belong to the bookkeeping columns. initColumns stores five of them in
     * the inherited statusColumn, createdAtColumn, modifiedAtColumn, deletedAtColumn and
     * versionColumn fields, and leaves the three user columns as ordinary registered columns.
     */
    public static final String GOLFCLUB_SQL_COLUMN_STATUS = "status";
    public static final String GOLFCLUB_SQL_COLUMN_USERALTA = "useralta";
    public static final String GOLFCLUB_SQL_COLUMN_USERMOD = "usermod";
    public static final String GOLFCLUB_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String GOLFCLUB_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String GOLFCLUB_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String GOLFCLUB_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String GOLFCLUB_SQL_COLUMN_SIN_VERSION = "sin_version";

    // Constantes Nombres propiedades
    public static final String GOLFCLUB_PROPERTY_OID = "oid";
    /**
     * Property names passed to setPropertyName, listed in the same order as the SQL names above.
     * Apart from oid, each value matches its SQL counterpart character for character, so editing
     * one string and not the other puts that pair out of step.
     */
    public static final String GOLFCLUB_PROPERTY_NAME = "name";
    public static final String GOLFCLUB_PROPERTY_LOGO = "logo";
    public static final String GOLFCLUB_PROPERTY_LOGOLOCALPATH = "logoLocalPath";
    public static final String GOLFCLUB_PROPERTY_LOGO_LIST = "logo_list";
    public static final String GOLFCLUB_PROPERTY_LOGO_LISTLOCALPATH = "logo_listLocalPath";
    public static final String GOLFCLUB_PROPERTY_BACKGROUND = "background";
    public static final String GOLFCLUB_PROPERTY_BACKGROUNDLOCALPATH = "backgroundLocalPath";
    public static final String GOLFCLUB_PROPERTY_IS_CLUB = "is_club";
    public static final String GOLFCLUB_PROPERTY_APP_SECTION_RESERVATIONS_ENABLED = "app_section_reservations_enabled";
    public static final String GOLFCLUB_PROPERTY_APP_SECTION_TOURNAMENTS_ENABLED = "app_section_tournaments_enabled";
    public static final String GOLFCLUB_PROPERTY_APP_SECTION_CONTACT_ENABLED = "app_section_contact_enabled";
    public static final String GOLFCLUB_PROPERTY_APP_SECTION_NOTIFICATIONS_ENABLED = "app_section_notifications_enabled";
    public static final String GOLFCLUB_PROPERTY_APP_SECTION_POINTS_ENABLED = "app_section_points_enabled";
    public static final String GOLFCLUB_PROPERTY_SHOW_INFORMATION = "show_information";
    public static final String GOLFCLUB_PROPERTY_NUM_INFORMATION_SECTION = "num_information_section";
    public static final String GOLFCLUB_PROPERTY_SORT_ORDER = "sort_order";
    public static final String GOLFCLUB_PROPERTY_SOCIAL_MODULE_ENABLED = "social_module_enabled";
    public static final String GOLFCLUB_PROPERTY_ACTIVE_PARTNER_URL_ENCAPSULATE = "active_partner_url_encapsulate";
    public static final String GOLFCLUB_PROPERTY_NO_ACTIVE_PARTNER_URL_ENCAPSULATE = "no_active_partner_url_encapsulate";
    public static final String GOLFCLUB_PROPERTY_POINTS_DISABLED_MESSAGE = "points_disabled_message";
    public static final String GOLFCLUB_PROPERTY_TIME_ZONE = "time_zone";
    public static final String GOLFCLUB_PROPERTY_APP_SECTION_LINKS_ENABLED = "app_section_links_enabled";
    public static final String GOLFCLUB_PROPERTY_DIGITAL_LICENSE_ENABLED = "digital_license_enabled";
    public static final String GOLFCLUB_PROPERTY_NOTIFICATION_BY_DATE = "notification_by_date";
    public static final String GOLFCLUB_PROPERTY_PAYMENT_MODULE = "payment_module";
    public static final String GOLFCLUB_PROPERTY_CHECKIN_MODULE = "checkin_module";
    public static final String GOLFCLUB_PROPERTY_CHECKIN_MODULE_ENABLED_PARTNER = "checkin_module_enabled_partner";
    public static final String GOLFCLUB_PROPERTY_CHECKIN_MODULE_ENABLED_NO_PARTNER = "checkin_module_enabled_no_partner";
    public static final String GOLFCLUB_PROPERTY_CHECKIN_CODE_ENABLED = "checkin_code_enabled";
    public static final String GOLFCLUB_PROPERTY_CHECKIN_CODE = "checkin_code";
    public static final String GOLFCLUB_PROPERTY_ALLOW_CARD_MULTIPLE_CHECKIN = "allow_card_multiple_checkin";
    public static final String GOLFCLUB_PROPERTY_MANDATORY_SELF_CHECKIN = "mandatory_self_checkin";
    public static final String GOLFCLUB_PROPERTY_ENABLE_CARD_PAYMENT_PARTNER = "enable_card_payment_partner";
    public static final String GOLFCLUB_PROPERTY_ENABLE_CARD_PAYMENT_NO_PARTNER = "enable_card_payment_no_partner";
    public static final String GOLFCLUB_PROPERTY_ENABLE_ACCOUNT_PAYMENT_PARTNER = "enable_account_payment_partner";
    public static final String GOLFCLUB_PROPERTY_ENABLE_ACCOUNT_PAYMENT_NO_PARTNER = "enable_account_payment_no_partner";
    public static final String GOLFCLUB_PROPERTY_NOTIFICATIONS_MAX_DAYS_OFFSET = "notifications_max_days_offset";
    public static final String GOLFCLUB_PROPERTY_NOTIFICATION_NAME = "notification_name";
    public static final String GOLFCLUB_PROPERTY_SHOW_ROUTE = "show_route";
    public static final String GOLFCLUB_PROPERTY_TOURNAMENT_PAYMENT_NEEDED = "tournament_payment_needed";
    public static final String GOLFCLUB_PROPERTY_BACKGROUND_ADMIN = "background_admin";
    public static final String GOLFCLUB_PROPERTY_BACKGROUND_ADMINLOCALPATH = "background_adminLocalPath";
    public static final String GOLFCLUB_PROPERTY_TOURNAMENT_ICON = "tournament_icon";
    public static final String GOLFCLUB_PROPERTY_TOURNAMENT_ICONLOCALPATH = "tournament_iconLocalPath";
    public static final String GOLFCLUB_PROPERTY_HEADER_BACKGROUND_ICON = "header_background_icon";
    public static final String GOLFCLUB_PROPERTY_HEADER_BACKGROUND_ICONLOCALPATH = "header_background_iconLocalPath";
    public static final String GOLFCLUB_PROPERTY_ADS_ENABLED = "ads_enabled";
    public static final String GOLFCLUB_PROPERTY_CLUB_CAN_CHANGE_SPLASH = "club_can_change_splash";
    public static final String GOLFCLUB_PROPERTY_CLUB_CAN_CHANGE_EVENT_AD = "club_can_change_event_ad";
    public static final String GOLFCLUB_PROPERTY_CLUB_CAN_CHANGE_GENERAL_SPLASH = "club_can_change_general_splash";
    public static final String GOLFCLUB_PROPERTY_MASTER_CODE = "master_code";
    public static final String GOLFCLUB_PROPERTY_SINGLE_USE_CODE = "single_use_code";
    public static final String GOLFCLUB_PROPERTY_ENABLE_CREDIT_CARD_PAYMENT_PARTNER = "enable_credit_card_payment_partner";
    public static final String GOLFCLUB_PROPERTY_ENABLE_CREDIT_CARD_PAYMENT_NO_PARTNER = "enable_credit_card_payment_no_partner";
    public static final String GOLFCLUB_PROPERTY_API_TOURNAMENT_TYPES_PARENT_CLUB = "api_tournament_types_parent_club";
    public static final String GOLFCLUB_PROPERTY_ENABLE_QR_IN_OFFER_SECTION = "enable_qr_in_offer_section";
    public static final String GOLFCLUB_PROPERTY_STATUS = "status";
    public static final String GOLFCLUB_PROPERTY_USERALTA = "useralta";
    public static final String GOLFCLUB_PROPERTY_USERMOD = "usermod";
    public static final String GOLFCLUB_PROPERTY_USERBAJA = "userbaja";
    public static final String GOLFCLUB_PROPERTY_FECHAALTA = "fechaalta";
    public static final String GOLFCLUB_PROPERTY_FECHAMOD = "fechamod";
    public static final String GOLFCLUB_PROPERTY_FECHABAJA = "fechabaja";
    public static final String GOLFCLUB_PROPERTY_SIN_VERSION = "sin_version";

    // Columnas
    public DatabaseColumn columnOid;
    /**
     * One public field per column, all null until initColumns runs. Callers pass these objects to
     * findOneWithColumn and findWithColumn to choose the column to match on, and initRelationships
     * reads columnOid from here.
     */
    public DatabaseColumn columnName;
    public DatabaseColumn columnLogo;
    public DatabaseColumn columnLogoLocalPath;
    public DatabaseColumn columnLogoList;
    public DatabaseColumn columnLogoListLocalPath;
    public DatabaseColumn columnBackground;
    public DatabaseColumn columnBackgroundLocalPath;
    public DatabaseColumn columnIsClub;
    public DatabaseColumn columnAppSectionReservationsEnabled;
    public DatabaseColumn columnAppSectionTournamentsEnabled;
    public DatabaseColumn columnAppSectionContactEnabled;
    public DatabaseColumn columnAppSectionNotificationsEnabled;
    public DatabaseColumn columnAppSectionPointsEnabled;
    public DatabaseColumn columnShowInformation;
    public DatabaseColumn columnNumInformationSection;
    public DatabaseColumn columnSortOrder;
    public DatabaseColumn columnSocialModuleEnabled;
    public DatabaseColumn columnActivePartnerUrlEncapsulate;
    public DatabaseColumn columnNoActivePartnerUrlEncapsulate;
    public DatabaseColumn columnPointsDisabledMessage;
    public DatabaseColumn columnTimeZone;
    public DatabaseColumn columnAppSectionLinksEnabled;
    public DatabaseColumn columnDigitalLicenseEnabled;
    public DatabaseColumn columnNotificationByDate;
    public DatabaseColumn columnPaymentModule;
    public DatabaseColumn columnCheckinModule;
    public DatabaseColumn columnCheckinModuleEnabledPartner;
    public DatabaseColumn columnCheckinModuleEnabledNoPartner;
    public DatabaseColumn columnCheckinCodeEnabled;
    public DatabaseColumn columnCheckinCode;
    public DatabaseColumn columnAllowCardMultipleCheckin;
    public DatabaseColumn columnMandatorySelfCheckin;
    public DatabaseColumn columnEnableCardPaymentPartner;
    public DatabaseColumn columnEnableCardPaymentNoPartner;
    public DatabaseColumn columnEnableAccountPaymentPartner;
    public DatabaseColumn columnEnableAccountPaymentNoPartner;
    public DatabaseColumn columnNotificationsMaxDaysOffset;
    public DatabaseColumn columnNotificationName;
    public DatabaseColumn columnShowRoute;
    public DatabaseColumn columnTournamentPaymentNeeded;
    public DatabaseColumn columnBackgroundAdmin;
    public DatabaseColumn columnBackgroundAdminLocalPath;
    public DatabaseColumn columnTournamentIcon;
    public DatabaseColumn columnTournamentIconLocalPath;
    public DatabaseColumn columnHeaderBackgroundIcon;
    public DatabaseColumn columnHeaderBackgroundIconLocalPath;
    public DatabaseColumn columnAdsEnabled;
    public DatabaseColumn columnClubCanChangeSplash;
    public DatabaseColumn columnClubCanChangeEventAd;
    public DatabaseColumn columnClubCanChangeGeneralSplash;
    public DatabaseColumn columnMasterCode;
    public DatabaseColumn columnSingleUseCode;
    public DatabaseColumn columnEnableCreditCardPaymentPartner;
    public DatabaseColumn columnEnableCreditCardPaymentNoPartner;
    public DatabaseColumn columnApiTournamentTypesParentClub;
    public DatabaseColumn columnEnableQRInOfferSection;
    /**
     * columnStatus, columnFechaalta, columnFechamod, columnFechabaja and columnSinVersion are also
     * stored in the inherited status, created, modified, deleted and version fields at the end of
     * initColumns. Both references then point to the same object.
     */
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;

    // Relaciones
    public static final String GOLFCLUB_GOLFCLUBINTEREST_RELATIONSHIP_NAME = "golfClubInterest";
    /**
     * Each relationship field is null until initRelationships assigns it. The matching NAME
     * constant is the string passed to setName, and the getters return the field as it stands.
     */
    protected TableRelationship golfClubInterestRelationship;
    public static final String GOLFCLUB_GOLFCLUBPLAYERS_RELATIONSHIP_NAME = "golfClubPlayers";
    protected TableRelationship golfClubPlayersRelationship;
    public static final String GOLFCLUB_SPLASHIMAGEGOLFCLUBS_RELATIONSHIP_NAME = "splashImageGolfClubs";
    protected TableRelationship splashImageGolfClubsRelationship;
    public static final String GOLFCLUB_DOCUMENTS_RELATIONSHIP_NAME = "documents";
    protected TableRelationship documentsRelationship;

    /**
     * Sets identity and sync settings only. No column or relationship exists after construction,
     * so the object stays incomplete until initColumns and then initRelationships are called on
     * it.
     */
    public BaseGolfClubTable() {

        // The logical name goes in the inherited name field. The SQL this class builds uses
        // sqlTableName instead, so changing the logical name does not change which table is
        // queried.
        name = GOLFCLUB_TABLE_NAME;
        // golf_club is the table named in findOneWithColumn and findWithColumn, which insert
        // sqlTableName unquoted into their SELECT.
        sqlTableName = GOLFCLUB_SQL_TABLE_NAME;
        label = "Club de golf";
        // TableSyncModeNone is the table-level sync mode. The per-column file autosync flags set
        // in initColumns are separate settings on the image columns.
        syncMode = TableSyncMode.TableSyncModeNone;

    }

    /**
     * Factory used by both cursor builders below. Each call returns a new, unfilled GolfClub,
     * which the builder then fills from the current cursor row.
     */
    @Override
    public GolfClub createNewObject() {
        return new GolfClub();
    }

    /**
     * Builds four one-to-many relationships from a golf club to its child rows. Each is keyed on
     * this table's columnOid and on a child table's columnGolfClubId. initColumns must run first,
     * or a null primary key column is added. The database field must be set and be a
     * BaseAppClappHouseDatabase, otherwise the casts throw a NullPointerException or
     * ClassCastException before any relationship is added.
     */
    @Override
    public void initRelationships() {

        golfClubInterestRelationship = new TableRelationship();
        // The child table is the foreign key side. The primary key side is the instance returned
        // by GolfClubTable.getCurrent(), not this, while the key column added below is this
        // instance's columnOid.
        golfClubInterestRelationship.setForeignKeyTable(GolfClubInterestTable.getCurrent());
        golfClubInterestRelationship.setPrimaryKeyTable(GolfClubTable.getCurrent());
        golfClubInterestRelationship.setName(GOLFCLUB_GOLFCLUBINTEREST_RELATIONSHIP_NAME);
        // All four relationships use golfClub as the inverse name, so every child table refers to
        // its parent by the same name.
        golfClubInterestRelationship.setInverseName("golfClub");
        golfClubInterestRelationship.setType(TableRelationshipType.OneToMany);
        // The cascade type is only stored on the relationship here, and nothing in this class acts
        // on it. All four relationships use CascadeTypeHardDelete.
        golfClubInterestRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        golfClubInterestRelationship.addPrimaryKeyColumn(columnOid);
        // Reads the child table's columnGolfClubId at call time. If that table's columns have not
        // been built yet, whatever the field holds at that moment, including null, becomes the
        // foreign key column.
        golfClubInterestRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)database).golfClubInterestTable.columnGolfClubId);
        // Registers the relationship with the base table. The same object is also kept in the
        // field so getGolfClubInterestRelationship can return it.
        addRelationship(golfClubInterestRelationship);

        // Same shape as the interest relationship, with GolfClubPlayerTable as the child. It has
        // the same preconditions on columnOid and on the database cast.
        golfClubPlayersRelationship = new TableRelationship();
        golfClubPlayersRelationship.setForeignKeyTable(GolfClubPlayerTable.getCurrent());
        golfClubPlayersRelationship.setPrimaryKeyTable(GolfClubTable.getCurrent());
        golfClubPlayersRelationship.setName(GOLFCLUB_GOLFCLUBPLAYERS_RELATIONSHIP_NAME);
        golfClubPlayersRelationship.setInverseName("golfClub");
        golfClubPlayersRelationship.setType(TableRelationshipType.OneToMany);
        golfClubPlayersRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        golfClubPlayersRelationship.addPrimaryKeyColumn(columnOid);
        golfClubPlayersRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)database).golfClubPlayerTable.columnGolfClubId);
        addRelationship(golfClubPlayersRelationship);

        // Same shape again, with SplashImageGolfClubTable as the child and its columnGolfClubId as
        // the foreign key.
        splashImageGolfClubsRelationship = new TableRelationship();
        splashImageGolfClubsRelationship.setForeignKeyTable(SplashImageGolfClubTable.getCurrent());
        splashImageGolfClubsRelationship.setPrimaryKeyTable(GolfClubTable.getCurrent());
        splashImageGolfClubsRelationship.setName(GOLFCLUB_SPLASHIMAGEGOLFCLUBS_RELATIONSHIP_NAME);
        splashImageGolfClubsRelationship.setInverseName("golfClub");
        splashImageGolfClubsRelationship.setType(TableRelationshipType.OneToMany);
        splashImageGolfClubsRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        splashImageGolfClubsRelationship.addPrimaryKeyColumn(columnOid);
        splashImageGolfClubsRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)database).splashImageGolfClubTable.columnGolfClubId);
        addRelationship(splashImageGolfClubsRelationship);

        // Last of the four, with DocumentTable as the child. Like the others, it is registered
        // with addRelationship and also kept in its own field.
        documentsRelationship = new TableRelationship();
        documentsRelationship.setForeignKeyTable(DocumentTable.getCurrent());
        documentsRelationship.setPrimaryKeyTable(GolfClubTable.getCurrent());
        documentsRelationship.setName(GOLFCLUB_DOCUMENTS_RELATIONSHIP_NAME);
        documentsRelationship.setInverseName("golfClub");
        documentsRelationship.setType(TableRelationshipType.OneToMany);
        documentsRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        documentsRelationship.addPrimaryKeyColumn(columnOid);
        documentsRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)database).documentTable.columnGolfClubId);
        addRelationship(documentsRelationship);

    }

    /**
     * Returns the field assigned in initRelationships, or null if that method has not run. The
     * three getters that follow behave the same way for their own relationships.
     */
    public TableRelationship getGolfClubInterestRelationship() {
        return golfClubInterestRelationship;
    }

    public TableRelationship getGolfClubPlayersRelationship() {
        return golfClubPlayersRelationship;
    }

    public TableRelationship getSplashImageGolfClubsRelationship() {
        return splashImageGolfClubsRelationship;
    }

    public TableRelationship getDocumentsRelationship() {
        return documentsRelationship;
    }


    /**
     * Builds every column in a fixed order and calls addColumn for each one, so the registration
     * order is the order of the blocks below. It then designates the bookkeeping columns and
     * appends the default sort. It must run before initRelationships, which reads columnOid. Most
     * blocks set, in turn, the SQL name, property name, label, framework type, type string and
     * SQLite type, followed by the key, autoincrement and nullable flags.
     */
    @Override
    public void initColumns() {

        // The single primary key, and the only column that is non-nullable and autoincrement.
        // Every other column in this method is nullable and non-autoincrement. It gets no schema
        // version call.
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(GOLFCLUB_SQL_COLUMN_OID);
        columnOid.setPropertyName(GOLFCLUB_PROPERTY_OID);
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        addColumn(columnOid);

        // name is a plain VARCHAR with no setDatabaseSchemaVersion call. The same holds for logo,
        // background, their path columns and the bookkeeping columns at the end; every other
        // column is tagged with a number.
        columnName = new DatabaseColumn();
        columnName.setSqlName(GOLFCLUB_SQL_COLUMN_NAME);
        columnName.setPropertyName(GOLFCLUB_PROPERTY_NAME);
        columnName.setLabel("Nombre");
        columnName.setDbType(DatabaseColumnType.Varchar);
        columnName.setDbTypeString("VARCHAR");
        columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnName.setPk(false);
        columnName.setAutoincrement(false);
        columnName.setNullable(true);
        columnName.setAutoincrement(false);
        addColumn(columnName);

        // Image columns use the framework Image type but are stored as SQLite Varchar. They get
        // the IMAGE type string and both file autosync flags, and each has a partner LocalFile
        // column linked through setLocalFileColumn. The table has six such columns: logo,
        // logo_list, background, background_admin, tournament_icon and header_background_icon.
        columnLogo = new DatabaseColumn();
        columnLogo.setSqlName(GOLFCLUB_SQL_COLUMN_LOGO);
        columnLogo.setPropertyName(GOLFCLUB_PROPERTY_LOGO);
        columnLogo.setLabel("Logo");
        columnLogo.setDbType(DatabaseColumnType.Image);
        columnLogo.setDbTypeString("IMAGE");
        columnLogo.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnLogo.setPk(false);
        columnLogo.setAutoincrement(false);
        columnLogo.setNullable(true);
        columnLogo.setAutoincrement(false);
        addColumn(columnLogo);
        // The autosync flags are set on the column object after addColumn has received it, rather
        // than before as the other settings are.
        columnLogo.setAutoSyncDownloadFile(true);
        columnLogo.setAutoSyncUploadFile(true);

        // LocalFile column for the logo's local path. Like every path column, it has no label and
        // no type string. setSync(false) sets it apart from the image column it serves, which
        // keeps its sync setting untouched.
        columnLogoLocalPath = new DatabaseColumn();
        columnLogoLocalPath.setSqlName(GOLFCLUB_SQL_COLUMN_LOGOLOCALPATH);
        columnLogoLocalPath.setPropertyName(GOLFCLUB_PROPERTY_LOGOLOCALPATH);
        columnLogoLocalPath.setDbType(DatabaseColumnType.LocalFile);
        columnLogoLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnLogoLocalPath.setPk(false);
        columnLogoLocalPath.setAutoincrement(false);
        columnLogoLocalPath.setNullable(true);
        columnLogoLocalPath.setSync(false);
        // Links the image column to its path column before the path column is registered. Each of
        // the six image/path pairs is linked in this same order.
        columnLogo.setLocalFileColumn(columnLogoLocalPath);
        addColumn(columnLogoLocalPath);

        columnLogoList = new DatabaseColumn();
        // logo_list is tagged with schema version 2, and its path column carries the same value.
        // Every image column and its path column share one version: none for logo and background,
        // 2 here, and 67 for the three later images.
        columnLogoList.setDatabaseSchemaVersion(2L);
        columnLogoList.setSqlName(GOLFCLUB_SQL_COLUMN_LOGO_LIST);
        columnLogoList.setPropertyName(GOLFCLUB_PROPERTY_LOGO_LIST);
        columnLogoList.setLabel("Logo listados");
        columnLogoList.setDbType(DatabaseColumnType.Image);
        columnLogoList.setDbTypeString("IMAGE");
        columnLogoList.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnLogoList.setPk(false);
        columnLogoList.setAutoincrement(false);
        columnLogoList.setNullable(true);
        columnLogoList.setAutoincrement(false);
        addColumn(columnLogoList);
        columnLogoList.setAutoSyncDownloadFile(true);
        columnLogoList.setAutoSyncUploadFile(true);

        // The version call sits after the SQLite type in this block but first in the image block
        // above. Only the value matters, and it must equal the image column's version.
        columnLogoListLocalPath = new DatabaseColumn();
        columnLogoListLocalPath.setSqlName(GOLFCLUB_SQL_COLUMN_LOGO_LISTLOCALPATH);
        columnLogoListLocalPath.setPropertyName(GOLFCLUB_PROPERTY_LOGO_LISTLOCALPATH);
        columnLogoListLocalPath.setDbType(DatabaseColumnType.LocalFile);
        columnLogoListLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnLogoListLocalPath.setDatabaseSchemaVersion(2L);
        columnLogoListLocalPath.setPk(false);
        columnLogoListLocalPath.setAutoincrement(false);
        columnLogoListLocalPath.setNullable(true);
        columnLogoListLocalPath.setSync(false);
        columnLogoList.setLocalFileColumn(columnLogoListLocalPath);
        addColumn(columnLogoListLocalPath);

        // Same image pattern as logo, with the label "Fondo de dashboard". Like logo, neither this
        // column nor its path column has a schema version call.
        columnBackground = new DatabaseColumn();
        columnBackground.setSqlName(GOLFCLUB_SQL_COLUMN_BACKGROUND);
        columnBackground.setPropertyName(GOLFCLUB_PROPERTY_BACKGROUND);
        columnBackground.setLabel("Fondo de dashboard");
        columnBackground.setDbType(DatabaseColumnType.Image);
        columnBackground.setDbTypeString("IMAGE");
        columnBackground.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnBackground.setPk(false);
        columnBackground.setAutoincrement(false);
        columnBackground.setNullable(true);
        columnBackground.setAutoincrement(false);
        addColumn(columnBackground);
        columnBackground.setAutoSyncDownloadFile(true);
        columnBackground.setAutoSyncUploadFile(true);

        // Path partner for background. It is linked from columnBackground just before its own
        // addColumn, and setSync(false) is set on it.
        columnBackgroundLocalPath = new DatabaseColumn();
        columnBackgroundLocalPath.setSqlName(GOLFCLUB_SQL_COLUMN_BACKGROUNDLOCALPATH);
        columnBackgroundLocalPath.setPropertyName(GOLFCLUB_PROPERTY_BACKGROUNDLOCALPATH);
        columnBackgroundLocalPath.setDbType(DatabaseColumnType.LocalFile);
        columnBackgroundLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnBackgroundLocalPath.setPk(false);
        columnBackgroundLocalPath.setAutoincrement(false);
        columnBackgroundLocalPath.setNullable(true);
        columnBackgroundLocalPath.setSync(false);
        columnBackground.setLocalFileColumn(columnBackgroundLocalPath);
        addColumn(columnBackgroundLocalPath);

        // Booleans use the framework Boolean type and the SQLite Bool type, with the BOOLEAN type
        // string. is_club and the four app_section flags that follow it carry schema version 3,
        // except points_enabled.
        columnIsClub = new DatabaseColumn();
        columnIsClub.setDatabaseSchemaVersion(3L);
        columnIsClub.setSqlName(GOLFCLUB_SQL_COLUMN_IS_CLUB);
        columnIsClub.setPropertyName(GOLFCLUB_PROPERTY_IS_CLUB);
        columnIsClub.setLabel("Es club");
        columnIsClub.setDbType(DatabaseColumnType.Boolean);
        columnIsClub.setDbTypeString("BOOLEAN");
        columnIsClub.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnIsClub.setPk(false);
        columnIsClub.setAutoincrement(false);
        columnIsClub.setNullable(true);
        columnIsClub.setAutoincrement(false);
        addColumn(columnIsClub);

        // Like every flag in this table, it is nullable, so a row can hold true, false or null.
        // Any code reading it has to handle all three values.
        columnAppSectionReservationsEnabled = new DatabaseColumn();
        columnAppSectionReservationsEnabled.setDatabaseSchemaVersion(3L);
        columnAppSectionReservationsEnabled.setSqlName(GOLFCLUB_SQL_COLUMN_APP_SECTION_RESERVATIONS_ENABLED);
        columnAppSectionReservationsEnabled.setPropertyName(GOLFCLUB_PROPERTY_APP_SECTION_RESERVATIONS_ENABLED);
        columnAppSectionReservationsEnabled.setLabel("Sección reservas habilitada");
        columnAppSectionReservationsEnabled.setDbType(DatabaseColumnType.Boolean);
        columnAppSectionReservationsEnabled.setDbTypeString("BOOLEAN");
        columnAppSectionReservationsEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnAppSectionReservationsEnabled.setPk(false);
        columnAppSectionReservationsEnabled.setAutoincrement(false);
        columnAppSectionReservationsEnabled.setNullable(true);
        columnAppSectionReservationsEnabled.setAutoincrement(false);
        addColumn(columnAppSectionReservationsEnabled);

        columnAppSectionTournamentsEnabled = new DatabaseColumn();
        columnAppSectionTournamentsEnabled.setDatabaseSchemaVersion(3L);
        columnAppSectionTournamentsEnabled.setSqlName(GOLFCLUB_SQL_COLUMN_APP_SECTION_TOURNAMENTS_ENABLED);
        columnAppSectionTournamentsEnabled.setPropertyName(GOLFCLUB_PROPERTY_APP_SECTION_TOURNAMENTS_ENABLED);
        columnAppSectionTournamentsEnabled.setLabel("Sección torneos habilitada");
        columnAppSectionTournamentsEnabled.setDbType(DatabaseColumnType.Boolean);
        columnAppSectionTournamentsEnabled.setDbTypeString("BOOLEAN");
        columnAppSectionTournamentsEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnAppSectionTournamentsEnabled.setPk(false);
        columnAppSectionTournamentsEnabled.setAutoincrement(false);
        columnAppSectionTournamentsEnabled.setNullable(true);
        columnAppSectionTournamentsEnabled.setAutoincrement(false);
        addColumn(columnAppSectionTournamentsEnabled);

        columnAppSectionContactEnabled = new DatabaseColumn();
        columnAppSectionContactEnabled.setDatabaseSchemaVersion(3L);
        columnAppSectionContactEnabled.setSqlName(GOLFCLUB_SQL_COLUMN_APP_SECTION_CONTACT_ENABLED);
        columnAppSectionContactEnabled.setPropertyName(GOLFCLUB_PROPERTY_APP_SECTION_CONTACT_ENABLED);
        columnAppSectionContactEnabled.setLabel("Sección contacto habilitada");
        columnAppSectionContactEnabled.setDbType(DatabaseColumnType.Boolean);
        columnAppSectionContactEnabled.setDbTypeString("BOOLEAN");
        columnAppSectionContactEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnAppSectionContactEnabled.setPk(false);
        columnAppSectionContactEnabled.setAutoincrement(false);
        columnAppSectionContactEnabled.setNullable(true);
        columnAppSectionContactEnabled.setAutoincrement(false);
        addColumn(columnAppSectionContactEnabled);

        columnAppSectionNotificationsEnabled = new DatabaseColumn();
        columnAppSectionNotificationsEnabled.setDatabaseSchemaVersion(3L);
        columnAppSectionNotificationsEnabled.setSqlName(GOLFCLUB_SQL_COLUMN_APP_SECTION_NOTIFICATIONS_ENABLED);
        columnAppSectionNotificationsEnabled.setPropertyName(GOLFCLUB_PROPERTY_APP_SECTION_NOTIFICATIONS_ENABLED);
        columnAppSectionNotificationsEnabled.setLabel("Sección notificaciones habilitada");
        columnAppSectionNotificationsEnabled.setDbType(DatabaseColumnType.Boolean);
        columnAppSectionNotificationsEnabled.setDbTypeString("BOOLEAN");
        columnAppSectionNotificationsEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnAppSectionNotificationsEnabled.setPk(false);
        columnAppSectionNotificationsEnabled.setAutoincrement(false);
        columnAppSectionNotificationsEnabled.setNullable(true);
        columnAppSectionNotificationsEnabled.setAutoincrement(false);
        addColumn(columnAppSectionNotificationsEnabled);

        // Sits among the version 3 flags but is tagged 11. The order of the blocks does not follow
        // schema version, so a maintainer must read the version from each block rather than from
        // its position.
        columnAppSectionPointsEnabled = new DatabaseColumn();
        columnAppSectionPointsEnabled.setDatabaseSchemaVersion(11L);
        columnAppSectionPointsEnabled.setSqlName(GOLFCLUB_SQL_COLUMN_APP_SECTION_POINTS_ENABLED);
        columnAppSectionPointsEnabled.setPropertyName(GOLFCLUB_PROPERTY_APP_SECTION_POINTS_ENABLED);
        columnAppSectionPointsEnabled.setLabel("Sección puntos habilitada");
        columnAppSectionPointsEnabled.setDbType(DatabaseColumnType.Boolean);
        columnAppSectionPointsEnabled.setDbTypeString("BOOLEAN");
        columnAppSectionPointsEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnAppSectionPointsEnabled.setPk(false);
        columnAppSectionPointsEnabled.setAutoincrement(false);
        columnAppSectionPointsEnabled.setNullable(true);
        columnAppSectionPointsEnabled.setAutoincrement(false);
        addColumn(columnAppSectionPointsEnabled);

        // show_information, num_information_section and sort_order make up the version 5 group.
        columnShowInformation = new DatabaseColumn();
        columnShowInformation.setDatabaseSchemaVersion(5L);
        columnShowInformation.setSqlName(GOLFCLUB_SQL_COLUMN_SHOW_INFORMATION);
        columnShowInformation.setPropertyName(GOLFCLUB_PROPERTY_SHOW_INFORMATION);
        columnShowInformation.setLabel("Mostrar sección de información");
        columnShowInformation.setDbType(DatabaseColumnType.Boolean);
        columnShowInformation.setDbTypeString("BOOLEAN");
        columnShowInformation.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnShowInformation.setPk(false);
        columnShowInformation.setAutoincrement(false);
        columnShowInformation.setNullable(true);
        columnShowInformation.setAutoincrement(false);
        addColumn(columnShowInformation);

        // Integer column labelled as the number of documents in the information section. Nothing
        // in this class checks its range or compares it with the rows reachable through
        // documentsRelationship.
        columnNumInformationSection = new DatabaseColumn();
        columnNumInformationSection.setDatabaseSchemaVersion(5L);
        columnNumInformationSection.setSqlName(GOLFCLUB_SQL_COLUMN_NUM_INFORMATION_SECTION);
        columnNumInformationSection.setPropertyName(GOLFCLUB_PROPERTY_NUM_INFORMATION_SECTION);
        columnNumInformationSection.setLabel("Nº documentos de la sección de información");
        columnNumInformationSection.setDbType(DatabaseColumnType.Integer);
        columnNumInformationSection.setDbTypeString("INTEGER");
        columnNumInformationSection.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnNumInformationSection.setPk(false);
        columnNumInformationSection.setAutoincrement(false);
        columnNumInformationSection.setNullable(true);
        columnNumInformationSection.setAutoincrement(false);
        addColumn(columnNumInformationSection);

        // Also the table's only sort column, because the end of this method appends it to
        // sortColumns. It is nullable, so some rows may have no sort value.
        columnSortOrder = new DatabaseColumn();
        columnSortOrder.setDatabaseSchemaVersion(5L);
        columnSortOrder.setSqlName(GOLFCLUB_SQL_COLUMN_SORT_ORDER);
        columnSortOrder.setPropertyName(GOLFCLUB_PROPERTY_SORT_ORDER);
        columnSortOrder.setLabel("Orden");
        columnSortOrder.setDbType(DatabaseColumnType.Integer);
        columnSortOrder.setDbTypeString("INTEGER");
        columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSortOrder.setPk(false);
        columnSortOrder.setAutoincrement(false);
        columnSortOrder.setNullable(true);
        columnSortOrder.setAutoincrement(false);
        addColumn(columnSortOrder);

        // Tagged 8, the only column with that version.
        columnSocialModuleEnabled = new DatabaseColumn();
        columnSocialModuleEnabled.setDatabaseSchemaVersion(8L);
        columnSocialModuleEnabled.setSqlName(GOLFCLUB_SQL_COLUMN_SOCIAL_MODULE_ENABLED);
        columnSocialModuleEnabled.setPropertyName(GOLFCLUB_PROPERTY_SOCIAL_MODULE_ENABLED);
        columnSocialModuleEnabled.setLabel("Módulo social habilitado");
        columnSocialModuleEnabled.setDbType(DatabaseColumnType.Boolean);
        columnSocialModuleEnabled.setDbTypeString("BOOLEAN");
        columnSocialModuleEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnSocialModuleEnabled.setPk(false);
        columnSocialModuleEnabled.setAutoincrement(false);
        columnSocialModuleEnabled.setNullable(true);
        columnSocialModuleEnabled.setAutoincrement(false);
        addColumn(columnSocialModuleEnabled);

        // The two URL-encapsulation flags share version 10. Their SQL names differ only by the no_
        // prefix, and their labels separate active partners from those that are not active.
        columnActivePartnerUrlEncapsulate = new DatabaseColumn();
        columnActivePartnerUrlEncapsulate.setDatabaseSchemaVersion(10L);
        columnActivePartnerUrlEncapsulate.setSqlName(GOLFCLUB_SQL_COLUMN_ACTIVE_PARTNER_URL_ENCAPSULATE);
        columnActivePartnerUrlEncapsulate.setPropertyName(GOLFCLUB_PROPERTY_ACTIVE_PARTNER_URL_ENCAPSULATE);
        columnActivePartnerUrlEncapsulate.setLabel("Encapsular url active partner");
        columnActivePartnerUrlEncapsulate.setDbType(DatabaseColumnType.Boolean);
        columnActivePartnerUrlEncapsulate.setDbTypeString("BOOLEAN");
        columnActivePartnerUrlEncapsulate.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnActivePartnerUrlEncapsulate.setPk(false);
        columnActivePartnerUrlEncapsulate.setAutoincrement(false);
        columnActivePartnerUrlEncapsulate.setNullable(true);
        columnActivePartnerUrlEncapsulate.setAutoincrement(false);
        addColumn(columnActivePartnerUrlEncapsulate);

        columnNoActivePartnerUrlEncapsulate = new DatabaseColumn();
        columnNoActivePartnerUrlEncapsulate.setDatabaseSchemaVersion(10L);
        columnNoActivePartnerUrlEncapsulate.setSqlName(GOLFCLUB_SQL_COLUMN_NO_ACTIVE_PARTNER_URL_ENCAPSULATE);
        columnNoActivePartnerUrlEncapsulate.setPropertyName(GOLFCLUB_PROPERTY_NO_ACTIVE_PARTNER_URL_ENCAPSULATE);
        columnNoActivePartnerUrlEncapsulate.setLabel("Encapsular url NO active partner");
        columnNoActivePartnerUrlEncapsulate.setDbType(DatabaseColumnType.Boolean);
        columnNoActivePartnerUrlEncapsulate.setDbTypeString("BOOLEAN");
        columnNoActivePartnerUrlEncapsulate.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnNoActivePartnerUrlEncapsulate.setPk(false);
        columnNoActivePartnerUrlEncapsulate.setAutoincrement(false);
        columnNoActivePartnerUrlEncapsulate.setNullable(true);
        columnNoActivePartnerUrlEncapsulate.setAutoincrement(false);
        addColumn(columnNoActivePartnerUrlEncapsulate);

        // VARCHAR message column tagged 12. It sits apart in the block order from the points flag
        // above, which is tagged 11.
        columnPointsDisabledMessage = new DatabaseColumn();
        columnPointsDisabledMessage.setDatabaseSchemaVersion(12L);
        columnPointsDisabledMessage.setSqlName(GOLFCLUB_SQL_COLUMN_POINTS_DISABLED_MESSAGE);
        columnPointsDisabledMessage.setPropertyName(GOLFCLUB_PROPERTY_POINTS_DISABLED_MESSAGE);
        columnPointsDisabledMessage.setLabel("Mensaje programa de puntos deshabilitado");
        columnPointsDisabledMessage.setDbType(DatabaseColumnType.Varchar);
        columnPointsDisabledMessage.setDbTypeString("VARCHAR");
        columnPointsDisabledMessage.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnPointsDisabledMessage.setPk(false);
        columnPointsDisabledMessage.setAutoincrement(false);
        columnPointsDisabledMessage.setNullable(true);
        columnPointsDisabledMessage.setAutoincrement(false);
        addColumn(columnPointsDisabledMessage);

        // Stored as free VARCHAR text under version 15. Nothing here checks that the value names a
        // real time zone.
        columnTimeZone = new DatabaseColumn();
        columnTimeZone.setDatabaseSchemaVersion(15L);
        columnTimeZone.setSqlName(GOLFCLUB_SQL_COLUMN_TIME_ZONE);
        columnTimeZone.setPropertyName(GOLFCLUB_PROPERTY_TIME_ZONE);
        columnTimeZone.setLabel("Zona horaria");
        columnTimeZone.setDbType(DatabaseColumnType.Varchar);
        columnTimeZone.setDbTypeString("VARCHAR");
        columnTimeZone.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnTimeZone.setPk(false);
        columnTimeZone.setAutoincrement(false);
        columnTimeZone.setNullable(true);
        columnTimeZone.setAutoincrement(false);
        addColumn(columnTimeZone);

        // Tagged 23. Its label speaks of a services section while its SQL and property names say
        // links. The names, not the label, drive the column mapping.
        columnAppSectionLinksEnabled = new DatabaseColumn();
        columnAppSectionLinksEnabled.setDatabaseSchemaVersion(23L);
        columnAppSectionLinksEnabled.setSqlName(GOLFCLUB_SQL_COLUMN_APP_SECTION_LINKS_ENABLED);
        columnAppSectionLinksEnabled.setPropertyName(GOLFCLUB_PROPERTY_APP_SECTION_LINKS_ENABLED);
        columnAppSectionLinksEnabled.setLabel("Sección servicios habilitada");
        columnAppSectionLinksEnabled.setDbType(DatabaseColumnType.Boolean);
        columnAppSectionLinksEnabled.setDbTypeString("BOOLEAN");
        columnAppSectionLinksEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnAppSectionLinksEnabled.setPk(false);
        columnAppSectionLinksEnabled.setAutoincrement(false);
        columnAppSectionLinksEnabled.setNullable(true);
        columnAppSectionLinksEnabled.setAutoincrement(false);
        addColumn(columnAppSectionLinksEnabled);

        // Tagged 38, the only column with that version.
        columnDigitalLicenseEnabled = new DatabaseColumn();
        columnDigitalLicenseEnabled.setDatabaseSchemaVersion(38L);
        columnDigitalLicenseEnabled.setSqlName(GOLFCLUB_SQL_COLUMN_DIGITAL_LICENSE_ENABLED);
        columnDigitalLicenseEnabled.setPropertyName(GOLFCLUB_PROPERTY_DIGITAL_LICENSE_ENABLED);
        columnDigitalLicenseEnabled.setLabel("Carnet digital habilitado");
        columnDigitalLicenseEnabled.setDbType(DatabaseColumnType.Boolean);
        columnDigitalLicenseEnabled.setDbTypeString("BOOLEAN");
        columnDigitalLicenseEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnDigitalLicenseEnabled.setPk(false);
        columnDigitalLicenseEnabled.setAutoincrement(false);
        columnDigitalLicenseEnabled.setNullable(true);
        columnDigitalLicenseEnabled.setAutoincrement(false);
        addColumn(columnDigitalLicenseEnabled);

        // Tagged 44.
        columnNotificationByDate = new DatabaseColumn();
        columnNotificationByDate.setDatabaseSchemaVersion(44L);
        columnNotificationByDate.setSqlName(GOLFCLUB_SQL_COLUMN_NOTIFICATION_BY_DATE);
        columnNotificationByDate.setPropertyName(GOLFCLUB_PROPERTY_NOTIFICATION_BY_DATE);
        columnNotificationByDate.setLabel("Notificaciones por fecha");
        columnNotificationByDate.setDbType(DatabaseColumnType.Boolean);
        columnNotificationByDate.setDbTypeString("BOOLEAN");
        columnNotificationByDate.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnNotificationByDate.setPk(false);
        columnNotificationByDate.setAutoincrement(false);
        columnNotificationByDate.setNullable(true);
        columnNotificationByDate.setAutoincrement(false);
        addColumn(columnNotificationByDate);

        // Tagged 45. The name says module, but like the other flags it is a nullable Boolean.
        columnPaymentModule = new DatabaseColumn();
        columnPaymentModule.setDatabaseSchemaVersion(45L);
        columnPaymentModule.setSqlName(GOLFCLUB_SQL_COLUMN_PAYMENT_MODULE);
        columnPaymentModule.setPropertyName(GOLFCLUB_PROPERTY_PAYMENT_MODULE);
        columnPaymentModule.setLabel("Sección pagos habilitada");
        columnPaymentModule.setDbType(DatabaseColumnType.Boolean);
        columnPaymentModule.setDbTypeString("BOOLEAN");
        columnPaymentModule.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnPaymentModule.setPk(false);
        columnPaymentModule.setAutoincrement(false);
        columnPaymentModule.setNullable(true);
        columnPaymentModule.setAutoincrement(false);
        addColumn(columnPaymentModule);

        // The self check-in settings carry version 47. That covers the module switch, the partner
        // and non-partner switches, the code flag, the code text and the multiple-card flag.
        columnCheckinModule = new DatabaseColumn();
        columnCheckinModule.setDatabaseSchemaVersion(47L);
        columnCheckinModule.setSqlName(GOLFCLUB_SQL_COLUMN_CHECKIN_MODULE);
        columnCheckinModule.setPropertyName(GOLFCLUB_PROPERTY_CHECKIN_MODULE);
        columnCheckinModule.setLabel("Self checking habilitado");
        columnCheckinModule.setDbType(DatabaseColumnType.Boolean);
        columnCheckinModule.setDbTypeString("BOOLEAN");
        columnCheckinModule.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnCheckinModule.setPk(false);
        columnCheckinModule.setAutoincrement(false);
        columnCheckinModule.setNullable(true);
        columnCheckinModule.setAutoincrement(false);
        addColumn(columnCheckinModule);

        columnCheckinModuleEnabledPartner = new DatabaseColumn();
        columnCheckinModuleEnabledPartner.setDatabaseSchemaVersion(47L);
        columnCheckinModuleEnabledPartner.setSqlName(GOLFCLUB_SQL_COLUMN_CHECKIN_MODULE_ENABLED_PARTNER);
        columnCheckinModuleEnabledPartner.setPropertyName(GOLFCLUB_PROPERTY_CHECKIN_MODULE_ENABLED_PARTNER);
        columnCheckinModuleEnabledPartner.setLabel("Self checking habilitado para socios");
        columnCheckinModuleEnabledPartner.setDbType(DatabaseColumnType.Boolean);
        columnCheckinModuleEnabledPartner.setDbTypeString("BOOLEAN");
        columnCheckinModuleEnabledPartner.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnCheckinModuleEnabledPartner.setPk(false);
        columnCheckinModuleEnabledPartner.setAutoincrement(false);
        columnCheckinModuleEnabledPartner.setNullable(true);
        columnCheckinModuleEnabledPartner.setAutoincrement(false);
        addColumn(columnCheckinModuleEnabledPartner);

        columnCheckinModuleEnabledNoPartner = new DatabaseColumn();
        columnCheckinModuleEnabledNoPartner.setDatabaseSchemaVersion(47L);
        columnCheckinModuleEnabledNoPartner.setSqlName(GOLFCLUB_SQL_COLUMN_CHECKIN_MODULE_ENABLED_NO_PARTNER);
        columnCheckinModuleEnabledNoPartner.setPropertyName(GOLFCLUB_PROPERTY_CHECKIN_MODULE_ENABLED_NO_PARTNER);
        columnCheckinModuleEnabledNoPartner.setLabel("Self checking habilitado para NO socios");
        columnCheckinModuleEnabledNoPartner.setDbType(DatabaseColumnType.Boolean);
        columnCheckinModuleEnabledNoPartner.setDbTypeString("BOOLEAN");
        columnCheckinModuleEnabledNoPartner.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnCheckinModuleEnabledNoPartner.setPk(false);
        columnCheckinModuleEnabledNoPartner.setAutoincrement(false);
        columnCheckinModuleEnabledNoPartner.setNullable(true);
        columnCheckinModuleEnabledNoPartner.setAutoincrement(false);
        addColumn(columnCheckinModuleEnabledNoPartner);

        columnCheckinCodeEnabled = new DatabaseColumn();
        columnCheckinCodeEnabled.setDatabaseSchemaVersion(47L);
        columnCheckinCodeEnabled.setSqlName(GOLFCLUB_SQL_COLUMN_CHECKIN_CODE_ENABLED);
        columnCheckinCodeEnabled.setPropertyName(GOLFCLUB_PROPERTY_CHECKIN_CODE_ENABLED);
        columnCheckinCodeEnabled.setLabel("Self checking con código");
        columnCheckinCodeEnabled.setDbType(DatabaseColumnType.Boolean);
        columnCheckinCodeEnabled.setDbTypeString("BOOLEAN");
        columnCheckinCodeEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnCheckinCodeEnabled.setPk(false);
        columnCheckinCodeEnabled.setAutoincrement(false);
        columnCheckinCodeEnabled.setNullable(true);
        columnCheckinCodeEnabled.setAutoincrement(false);
        addColumn(columnCheckinCodeEnabled);

        // The code is plain VARCHAR next to its Boolean enable flag. Nothing here ties the two
        // together, so a code can be stored while checkin_code_enabled is false or null.
        columnCheckinCode = new DatabaseColumn();
        columnCheckinCode.setDatabaseSchemaVersion(47L);
        columnCheckinCode.setSqlName(GOLFCLUB_SQL_COLUMN_CHECKIN_CODE);
        columnCheckinCode.setPropertyName(GOLFCLUB_PROPERTY_CHECKIN_CODE);
        columnCheckinCode.setLabel("Self checking código");
        columnCheckinCode.setDbType(DatabaseColumnType.Varchar);
        columnCheckinCode.setDbTypeString("VARCHAR");
        columnCheckinCode.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnCheckinCode.setPk(false);
        columnCheckinCode.setAutoincrement(false);
        columnCheckinCode.setNullable(true);
        columnCheckinCode.setAutoincrement(false);
        addColumn(columnCheckinCode);

        columnAllowCardMultipleCheckin = new DatabaseColumn();
        columnAllowCardMultipleCheckin.setDatabaseSchemaVersion(47L);
        columnAllowCardMultipleCheckin.setSqlName(GOLFCLUB_SQL_COLUMN_ALLOW_CARD_MULTIPLE_CHECKIN);
        columnAllowCardMultipleCheckin.setPropertyName(GOLFCLUB_PROPERTY_ALLOW_CARD_MULTIPLE_CHECKIN);
        columnAllowCardMultipleCheckin.setLabel("Permitir checking tarjeta múltiple");
        columnAllowCardMultipleCheckin.setDbType(DatabaseColumnType.Boolean);
        columnAllowCardMultipleCheckin.setDbTypeString("BOOLEAN");
        columnAllowCardMultipleCheckin.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnAllowCardMultipleCheckin.setPk(false);
        columnAllowCardMultipleCheckin.setAutoincrement(false);
        columnAllowCardMultipleCheckin.setNullable(true);
        columnAllowCardMultipleCheckin.setAutoincrement(false);
        addColumn(columnAllowCardMultipleCheckin);

        // Tagged 49, although it follows the version 47 check-in group in the block order.
        columnMandatorySelfCheckin = new DatabaseColumn();
        columnMandatorySelfCheckin.setDatabaseSchemaVersion(49L);
        columnMandatorySelfCheckin.setSqlName(GOLFCLUB_SQL_COLUMN_MANDATORY_SELF_CHECKIN);
        columnMandatorySelfCheckin.setPropertyName(GOLFCLUB_PROPERTY_MANDATORY_SELF_CHECKIN);
        columnMandatorySelfCheckin.setLabel("Obligatorio realizar checking jugador actual");
        columnMandatorySelfCheckin.setDbType(DatabaseColumnType.Boolean);
        columnMandatorySelfCheckin.setDbTypeString("BOOLEAN");
        columnMandatorySelfCheckin.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnMandatorySelfCheckin.setPk(false);
        columnMandatorySelfCheckin.setAutoincrement(false);
        columnMandatorySelfCheckin.setNullable(true);
        columnMandatorySelfCheckin.setAutoincrement(false);
        addColumn(columnMandatorySelfCheckin);

        // The four card and account payment flags, for partners and non-partners, share version
        // 51. They are separate from the two credit card flags added later at version 67.
        columnEnableCardPaymentPartner = new DatabaseColumn();
        columnEnableCardPaymentPartner.setDatabaseSchemaVersion(51L);
        columnEnableCardPaymentPartner.setSqlName(GOLFCLUB_SQL_COLUMN_ENABLE_CARD_PAYMENT_PARTNER);
        columnEnableCardPaymentPartner.setPropertyName(GOLFCLUB_PROPERTY_ENABLE_CARD_PAYMENT_PARTNER);
        columnEnableCardPaymentPartner.setLabel("Método de pago tarjeta socio");
        columnEnableCardPaymentPartner.setDbType(DatabaseColumnType.Boolean);
        columnEnableCardPaymentPartner.setDbTypeString("BOOLEAN");
        columnEnableCardPaymentPartner.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnEnableCardPaymentPartner.setPk(false);
        columnEnableCardPaymentPartner.setAutoincrement(false);
        columnEnableCardPaymentPartner.setNullable(true);
        columnEnableCardPaymentPartner.setAutoincrement(false);
        addColumn(columnEnableCardPaymentPartner);

        columnEnableCardPaymentNoPartner = new DatabaseColumn();
        columnEnableCardPaymentNoPartner.setDatabaseSchemaVersion(51L);
        columnEnableCardPaymentNoPartner.setSqlName(GOLFCLUB_SQL_COLUMN_ENABLE_CARD_PAYMENT_NO_PARTNER);
        columnEnableCardPaymentNoPartner.setPropertyName(GOLFCLUB_PROPERTY_ENABLE_CARD_PAYMENT_NO_PARTNER);
        columnEnableCardPaymentNoPartner.setLabel("Método de pago tarjeta NO socio");
        columnEnableCardPaymentNoPartner.setDbType(DatabaseColumnType.Boolean);
        columnEnableCardPaymentNoPartner.setDbTypeString("BOOLEAN");
        columnEnableCardPaymentNoPartner.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnEnableCardPaymentNoPartner.setPk(false);
        columnEnableCardPaymentNoPartner.setAutoincrement(false);
        columnEnableCardPaymentNoPartner.setNullable(true);
        columnEnableCardPaymentNoPartner.setAutoincrement(false);
        addColumn(columnEnableCardPaymentNoPartner);

        columnEnableAccountPaymentPartner = new DatabaseColumn();
        columnEnableAccountPaymentPartner.setDatabaseSchemaVersion(51L);
        columnEnableAccountPaymentPartner.setSqlName(GOLFCLUB_SQL_COLUMN_ENABLE_ACCOUNT_PAYMENT_PARTNER);
        columnEnableAccountPaymentPartner.setPropertyName(GOLFCLUB_PROPERTY_ENABLE_ACCOUNT_PAYMENT_PARTNER);
        columnEnableAccountPaymentPartner.setLabel("Método de pago a cuenta socio");
        columnEnableAccountPaymentPartner.setDbType(DatabaseColumnType.Boolean);
        columnEnableAccountPaymentPartner.setDbTypeString("BOOLEAN");
        columnEnableAccountPaymentPartner.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnEnableAccountPaymentPartner.setPk(false);
        columnEnableAccountPaymentPartner.setAutoincrement(false);
        columnEnableAccountPaymentPartner.setNullable(true);
        columnEnableAccountPaymentPartner.setAutoincrement(false);
        addColumn(columnEnableAccountPaymentPartner);

        columnEnableAccountPaymentNoPartner = new DatabaseColumn();
        columnEnableAccountPaymentNoPartner.setDatabaseSchemaVersion(51L);
        columnEnableAccountPaymentNoPartner.setSqlName(GOLFCLUB_SQL_COLUMN_ENABLE_ACCOUNT_PAYMENT_NO_PARTNER);
        columnEnableAccountPaymentNoPartner.setPropertyName(GOLFCLUB_PROPERTY_ENABLE_ACCOUNT_PAYMENT_NO_PARTNER);
        columnEnableAccountPaymentNoPartner.setLabel("Método de pago a cuenta NO socio");
        columnEnableAccountPaymentNoPartner.setDbType(DatabaseColumnType.Boolean);
        columnEnableAccountPaymentNoPartner.setDbTypeString("BOOLEAN");
        columnEnableAccountPaymentNoPartner.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnEnableAccountPaymentNoPartner.setPk(false);
        columnEnableAccountPaymentNoPartner.setAutoincrement(false);
        columnEnableAccountPaymentNoPartner.setNullable(true);
        columnEnableAccountPaymentNoPartner.setAutoincrement(false);
        addColumn(columnEnableAccountPaymentNoPartner);

        // Integer column tagged 53 and labelled as a maximum age in days for notifications. No
        // bound is enforced here, so zero, negative and null values are all stored as given.
        columnNotificationsMaxDaysOffset = new DatabaseColumn();
        columnNotificationsMaxDaysOffset.setDatabaseSchemaVersion(53L);
        columnNotificationsMaxDaysOffset.setSqlName(GOLFCLUB_SQL_COLUMN_NOTIFICATIONS_MAX_DAYS_OFFSET);
        columnNotificationsMaxDaysOffset.setPropertyName(GOLFCLUB_PROPERTY_NOTIFICATIONS_MAX_DAYS_OFFSET);
        columnNotificationsMaxDaysOffset.setLabel("Días máximos de antigüedad de las notificaciones");
        columnNotificationsMaxDaysOffset.setDbType(DatabaseColumnType.Integer);
        columnNotificationsMaxDaysOffset.setDbTypeString("INTEGER");
        columnNotificationsMaxDaysOffset.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnNotificationsMaxDaysOffset.setPk(false);
        columnNotificationsMaxDaysOffset.setAutoincrement(false);
        columnNotificationsMaxDaysOffset.setNullable(true);
        columnNotificationsMaxDaysOffset.setAutoincrement(false);
        addColumn(columnNotificationsMaxDaysOffset);

        // Every column from notification_name through api_tournament_types_parent_club carries
        // version 67, including the three image/path pairs in that range.
        columnNotificationName = new DatabaseColumn();
        columnNotificationName.setDatabaseSchemaVersion(67L);
        columnNotificationName.setSqlName(GOLFCLUB_SQL_COLUMN_NOTIFICATION_NAME);
        columnNotificationName.setPropertyName(GOLFCLUB_PROPERTY_NOTIFICATION_NAME);
        columnNotificationName.setLabel("Nombre club notificaciones");
        columnNotificationName.setDbType(DatabaseColumnType.Varchar);
        columnNotificationName.setDbTypeString("VARCHAR");
        columnNotificationName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnNotificationName.setPk(false);
        columnNotificationName.setAutoincrement(false);
        columnNotificationName.setNullable(true);
        columnNotificationName.setAutoincrement(false);
        addColumn(columnNotificationName);

        columnShowRoute = new DatabaseColumn();
        columnShowRoute.setDatabaseSchemaVersion(67L);
        columnShowRoute.setSqlName(GOLFCLUB_SQL_COLUMN_SHOW_ROUTE);
        columnShowRoute.setPropertyName(GOLFCLUB_PROPERTY_SHOW_ROUTE);
        columnShowRoute.setLabel("Mostrar recorrido");
        columnShowRoute.setDbType(DatabaseColumnType.Boolean);
        columnShowRoute.setDbTypeString("BOOLEAN");
        columnShowRoute.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnShowRoute.setPk(false);
        columnShowRoute.setAutoincrement(false);
        columnShowRoute.setNullable(true);
        columnShowRoute.setAutoincrement(false);
        addColumn(columnShowRoute);

        columnTournamentPaymentNeeded = new DatabaseColumn();
        columnTournamentPaymentNeeded.setDatabaseSchemaVersion(67L);
        columnTournamentPaymentNeeded.setSqlName(GOLFCLUB_SQL_COLUMN_TOURNAMENT_PAYMENT_NEEDED);
        columnTournamentPaymentNeeded.setPropertyName(GOLFCLUB_PROPERTY_TOURNAMENT_PAYMENT_NEEDED);
        columnTournamentPaymentNeeded.setLabel("Necesario pago pendiente");
        columnTournamentPaymentNeeded.setDbType(DatabaseColumnType.Boolean);
        columnTournamentPaymentNeeded.setDbTypeString("BOOLEAN");
        columnTournamentPaymentNeeded.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnTournamentPaymentNeeded.setPk(false);
        columnTournamentPaymentNeeded.setAutoincrement(false);
        columnTournamentPaymentNeeded.setNullable(true);
        columnTournamentPaymentNeeded.setAutoincrement(false);
        addColumn(columnTournamentPaymentNeeded);

        // Image column with the same pattern as logo, except that it carries version 67 from the
        // start.
        columnBackgroundAdmin = new DatabaseColumn();
        columnBackgroundAdmin.setDatabaseSchemaVersion(67L);
        columnBackgroundAdmin.setSqlName(GOLFCLUB_SQL_COLUMN_BACKGROUND_ADMIN);
        columnBackgroundAdmin.setPropertyName(GOLFCLUB_PROPERTY_BACKGROUND_ADMIN);
        columnBackgroundAdmin.setLabel("Fondo de administrador");
        columnBackgroundAdmin.setDbType(DatabaseColumnType.Image);
        columnBackgroundAdmin.setDbTypeString("IMAGE");
        columnBackgroundAdmin.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnBackgroundAdmin.setPk(false);
        columnBackgroundAdmin.setAutoincrement(false);
        columnBackgroundAdmin.setNullable(true);
        columnBackgroundAdmin.setAutoincrement(false);
        addColumn(columnBackgroundAdmin);
        columnBackgroundAdmin.setAutoSyncDownloadFile(true);
        columnBackgroundAdmin.setAutoSyncUploadFile(true);

        // Its version 67 matches columnBackgroundAdmin. Keep the two equal if either changes.
        columnBackgroundAdminLocalPath = new DatabaseColumn();
        columnBackgroundAdminLocalPath.setSqlName(GOLFCLUB_SQL_COLUMN_BACKGROUND_ADMINLOCALPATH);
        columnBackgroundAdminLocalPath.setPropertyName(GOLFCLUB_PROPERTY_BACKGROUND_ADMINLOCALPATH);
        columnBackgroundAdminLocalPath.setDbType(DatabaseColumnType.LocalFile);
        columnBackgroundAdminLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnBackgroundAdminLocalPath.setDatabaseSchemaVersion(67L);
        columnBackgroundAdminLocalPath.setPk(false);
        columnBackgroundAdminLocalPath.setAutoincrement(false);
        columnBackgroundAdminLocalPath.setNullable(true);
        columnBackgroundAdminLocalPath.setSync(false);
        columnBackgroundAdmin.setLocalFileColumn(columnBackgroundAdminLocalPath);
        addColumn(columnBackgroundAdminLocalPath);

        // Image column for the tournament icon, tagged 67 and paired with the path column that
        // follows.
        columnTournamentIcon = new DatabaseColumn();
        columnTournamentIcon.setDatabaseSchemaVersion(67L);
        columnTournamentIcon.setSqlName(GOLFCLUB_SQL_COLUMN_TOURNAMENT_ICON);
        columnTournamentIcon.setPropertyName(GOLFCLUB_PROPERTY_TOURNAMENT_ICON);
        columnTournamentIcon.setLabel("Icono de eventos");
        columnTournamentIcon.setDbType(DatabaseColumnType.Image);
        columnTournamentIcon.setDbTypeString("IMAGE");
        columnTournamentIcon.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnTournamentIcon.setPk(false);
        columnTournamentIcon.setAutoincrement(false);
        columnTournamentIcon.setNullable(true);
        columnTournamentIcon.setAutoincrement(false);
        addColumn(columnTournamentIcon);
        columnTournamentIcon.setAutoSyncDownloadFile(true);
        columnTournamentIcon.setAutoSyncUploadFile(true);

        columnTournamentIconLocalPath = new DatabaseColumn();
        columnTournamentIconLocalPath.setSqlName(GOLFCLUB_SQL_COLUMN_TOURNAMENT_ICONLOCALPATH);
        columnTournamentIconLocalPath.setPropertyName(GOLFCLUB_PROPERTY_TOURNAMENT_ICONLOCALPATH);
        columnTournamentIconLocalPath.setDbType(DatabaseColumnType.LocalFile);
        columnTournamentIconLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnTournamentIconLocalPath.setDatabaseSchemaVersion(67L);
        columnTournamentIconLocalPath.setPk(false);
        columnTournamentIconLocalPath.setAutoincrement(false);
        columnTournamentIconLocalPath.setNullable(true);
        columnTournamentIconLocalPath.setSync(false);
        columnTournamentIcon.setLocalFileColumn(columnTournamentIconLocalPath);
        addColumn(columnTournamentIconLocalPath);

        // Last of the six image columns. Its label describes an event background icon.
        columnHeaderBackgroundIcon = new DatabaseColumn();
        columnHeaderBackgroundIcon.setDatabaseSchemaVersion(67L);
        columnHeaderBackgroundIcon.setSqlName(GOLFCLUB_SQL_COLUMN_HEADER_BACKGROUND_ICON);
        columnHeaderBackgroundIcon.setPropertyName(GOLFCLUB_PROPERTY_HEADER_BACKGROUND_ICON);
        columnHeaderBackgroundIcon.setLabel("Icono de background evento");
        columnHeaderBackgroundIcon.setDbType(DatabaseColumnType.Image);
        columnHeaderBackgroundIcon.setDbTypeString("IMAGE");
        columnHeaderBackgroundIcon.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnHeaderBackgroundIcon.setPk(false);
        columnHeaderBackgroundIcon.setAutoincrement(false);
        columnHeaderBackgroundIcon.setNullable(true);
        columnHeaderBackgroundIcon.setAutoincrement(false);
        addColumn(columnHeaderBackgroundIcon);
        columnHeaderBackgroundIcon.setAutoSyncDownloadFile(true);
        columnHeaderBackgroundIcon.setAutoSyncUploadFile(true);

        columnHeaderBackgroundIconLocalPath = new DatabaseColumn();
        columnHeaderBackgroundIconLocalPath.setSqlName(GOLFCLUB_SQL_COLUMN_HEADER_BACKGROUND_ICONLOCALPATH);
        columnHeaderBackgroundIconLocalPath.setPropertyName(GOLFCLUB_PROPERTY_HEADER_BACKGROUND_ICONLOCALPATH);
        columnHeaderBackgroundIconLocalPath.setDbType(DatabaseColumnType.LocalFile);
        columnHeaderBackgroundIconLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnHeaderBackgroundIconLocalPath.setDatabaseSchemaVersion(67L);
        columnHeaderBackgroundIconLocalPath.setPk(false);
        columnHeaderBackgroundIconLocalPath.setAutoincrement(false);
        columnHeaderBackgroundIconLocalPath.setNullable(true);
        columnHeaderBackgroundIconLocalPath.setSync(false);
        columnHeaderBackgroundIcon.setLocalFileColumn(columnHeaderBackgroundIconLocalPath);
        addColumn(columnHeaderBackgroundIconLocalPath);

        // Start of a run of version 67 Boolean flags about ads and about which splash and event
        // images a club may change.
        columnAdsEnabled = new DatabaseColumn();
        columnAdsEnabled.setDatabaseSchemaVersion(67L);
        columnAdsEnabled.setSqlName(GOLFCLUB_SQL_COLUMN_ADS_ENABLED);
        columnAdsEnabled.setPropertyName(GOLFCLUB_PROPERTY_ADS_ENABLED);
        columnAdsEnabled.setLabel("Anuncios habilitados");
        columnAdsEnabled.setDbType(DatabaseColumnType.Boolean);
        columnAdsEnabled.setDbTypeString("BOOLEAN");
        columnAdsEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnAdsEnabled.setPk(false);
        columnAdsEnabled.setAutoincrement(false);
        columnAdsEnabled.setNullable(true);
        columnAdsEnabled.setAutoincrement(false);
        addColumn(columnAdsEnabled);

        columnClubCanChangeSplash = new DatabaseColumn();
        columnClubCanChangeSplash.setDatabaseSchemaVersion(67L);
        columnClubCanChangeSplash.setSqlName(GOLFCLUB_SQL_COLUMN_CLUB_CAN_CHANGE_SPLASH);
        columnClubCanChangeSplash.setPropertyName(GOLFCLUB_PROPERTY_CLUB_CAN_CHANGE_SPLASH);
        columnClubCanChangeSplash.setLabel("Club puede cambiar splash");
        columnClubCanChangeSplash.setDbType(DatabaseColumnType.Boolean);
        columnClubCanChangeSplash.setDbTypeString("BOOLEAN");
        columnClubCanChangeSplash.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnClubCanChangeSplash.setPk(false);
        columnClubCanChangeSplash.setAutoincrement(false);
        columnClubCanChangeSplash.setNullable(true);
        columnClubCanChangeSplash.setAutoincrement(false);
        addColumn(columnClubCanChangeSplash);

        columnClubCanChangeEventAd = new DatabaseColumn();
        columnClubCanChangeEventAd.setDatabaseSchemaVersion(67L);
        columnClubCanChangeEventAd.setSqlName(GOLFCLUB_SQL_COLUMN_CLUB_CAN_CHANGE_EVENT_AD);
        columnClubCanChangeEventAd.setPropertyName(GOLFCLUB_PROPERTY_CLUB_CAN_CHANGE_EVENT_AD);
        columnClubCanChangeEventAd.setLabel("Club puede cambiar imagen evento");
        columnClubCanChangeEventAd.setDbType(DatabaseColumnType.Boolean);
        columnClubCanChangeEventAd.setDbTypeString("BOOLEAN");
        columnClubCanChangeEventAd.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnClubCanChangeEventAd.setPk(false);
        columnClubCanChangeEventAd.setAutoincrement(false);
        columnClubCanChangeEventAd.setNullable(true);
        columnClubCanChangeEventAd.setAutoincrement(false);
        addColumn(columnClubCanChangeEventAd);

        columnClubCanChangeGeneralSplash = new DatabaseColumn();
        columnClubCanChangeGeneralSplash.setDatabaseSchemaVersion(67L);
        columnClubCanChangeGeneralSplash.setSqlName(GOLFCLUB_SQL_COLUMN_CLUB_CAN_CHANGE_GENERAL_SPLASH);
        columnClubCanChangeGeneralSplash.setPropertyName(GOLFCLUB_PROPERTY_CLUB_CAN_CHANGE_GENERAL_SPLASH);
        columnClubCanChangeGeneralSplash.setLabel("Club puede cambiar splash general");
        columnClubCanChangeGeneralSplash.setDbType(DatabaseColumnType.Boolean);
        columnClubCanChangeGeneralSplash.setDbTypeString("BOOLEAN");
        columnClubCanChangeGeneralSplash.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnClubCanChangeGeneralSplash.setPk(false);
        columnClubCanChangeGeneralSplash.setAutoincrement(false);
        columnClubCanChangeGeneralSplash.setNullable(true);
        columnClubCanChangeGeneralSplash.setAutoincrement(false);
        addColumn(columnClubCanChangeGeneralSplash);

        // The master and single-use codes are plain nullable VARCHAR text. No format, length or
        // uniqueness rule is set on them here.
        columnMasterCode = new DatabaseColumn();
        columnMasterCode.setDatabaseSchemaVersion(67L);
        columnMasterCode.setSqlName(GOLFCLUB_SQL_COLUMN_MASTER_CODE);
        columnMasterCode.setPropertyName(GOLFCLUB_PROPERTY_MASTER_CODE);
        columnMasterCode.setLabel("Código maestro");
        columnMasterCode.setDbType(DatabaseColumnType.Varchar);
        columnMasterCode.setDbTypeString("VARCHAR");
        columnMasterCode.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnMasterCode.setPk(false);
        columnMasterCode.setAutoincrement(false);
        columnMasterCode.setNullable(true);
        columnMasterCode.setAutoincrement(false);
        addColumn(columnMasterCode);

        columnSingleUseCode = new DatabaseColumn();
        columnSingleUseCode.setDatabaseSchemaVersion(67L);
        columnSingleUseCode.setSqlName(GOLFCLUB_SQL_COLUMN_SINGLE_USE_CODE);
        columnSingleUseCode.setPropertyName(GOLFCLUB_PROPERTY_SINGLE_USE_CODE);
        columnSingleUseCode.setLabel("Código de un sólo uso");
        columnSingleUseCode.setDbType(DatabaseColumnType.Varchar);
        columnSingleUseCode.setDbTypeString("VARCHAR");
        columnSingleUseCode.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnSingleUseCode.setPk(false);
        columnSingleUseCode.setAutoincrement(false);
        columnSingleUseCode.setNullable(true);
        columnSingleUseCode.setAutoincrement(false);
        addColumn(columnSingleUseCode);

        // Separate from the card payment flags tagged 51. Both pairs exist side by side with
        // different SQL names.
        columnEnableCreditCardPaymentPartner = new DatabaseColumn();
        columnEnableCreditCardPaymentPartner.setDatabaseSchemaVersion(67L);
        columnEnableCreditCardPaymentPartner.setSqlName(GOLFCLUB_SQL_COLUMN_ENABLE_CREDIT_CARD_PAYMENT_PARTNER);
        columnEnableCreditCardPaymentPartner.setPropertyName(GOLFCLUB_PROPERTY_ENABLE_CREDIT_CARD_PAYMENT_PARTNER);
        columnEnableCreditCardPaymentPartner.setLabel("Pago tarjeta crédito socios");
        columnEnableCreditCardPaymentPartner.setDbType(DatabaseColumnType.Boolean);
        columnEnableCreditCardPaymentPartner.setDbTypeString("BOOLEAN");
        columnEnableCreditCardPaymentPartner.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnEnableCreditCardPaymentPartner.setPk(false);
        columnEnableCreditCardPaymentPartner.setAutoincrement(false);
        columnEnableCreditCardPaymentPartner.setNullable(true);
        columnEnableCreditCardPaymentPartner.setAutoincrement(false);
        addColumn(columnEnableCreditCardPaymentPartner);

        columnEnableCreditCardPaymentNoPartner = new DatabaseColumn();
        columnEnableCreditCardPaymentNoPartner.setDatabaseSchemaVersion(67L);
        columnEnableCreditCardPaymentNoPartner.setSqlName(GOLFCLUB_SQL_COLUMN_ENABLE_CREDIT_CARD_PAYMENT_NO_PARTNER);
        columnEnableCreditCardPaymentNoPartner.setPropertyName(GOLFCLUB_PROPERTY_ENABLE_CREDIT_CARD_PAYMENT_NO_PARTNER);
        columnEnableCreditCardPaymentNoPartner.setLabel("Pago tarjeta crédito no socios");
        columnEnableCreditCardPaymentNoPartner.setDbType(DatabaseColumnType.Boolean);
        columnEnableCreditCardPaymentNoPartner.setDbTypeString("BOOLEAN");
        columnEnableCreditCardPaymentNoPartner.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnEnableCreditCardPaymentNoPartner.setPk(false);
        columnEnableCreditCardPaymentNoPartner.setAutoincrement(false);
        columnEnableCreditCardPaymentNoPartner.setNullable(true);
        columnEnableCreditCardPaymentNoPartner.setAutoincrement(false);
        addColumn(columnEnableCreditCardPaymentNoPartner);

        // VARCHAR, not a relationship. No foreign key is declared for it in initRelationships.
        columnApiTournamentTypesParentClub = new DatabaseColumn();
        columnApiTournamentTypesParentClub.setDatabaseSchemaVersion(67L);
        columnApiTournamentTypesParentClub.setSqlName(GOLFCLUB_SQL_COLUMN_API_TOURNAMENT_TYPES_PARENT_CLUB);
        columnApiTournamentTypesParentClub.setPropertyName(GOLFCLUB_PROPERTY_API_TOURNAMENT_TYPES_PARENT_CLUB);
        columnApiTournamentTypesParentClub.setLabel("API tipos torneos");
        columnApiTournamentTypesParentClub.setDbType(DatabaseColumnType.Varchar);
        columnApiTournamentTypesParentClub.setDbTypeString("VARCHAR");
        columnApiTournamentTypesParentClub.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnApiTournamentTypesParentClub.setPk(false);
        columnApiTournamentTypesParentClub.setAutoincrement(false);
        columnApiTournamentTypesParentClub.setNullable(true);
        columnApiTournamentTypesParentClub.setAutoincrement(false);
        addColumn(columnApiTournamentTypesParentClub);

        // Tagged 80, the highest schema version in this table.
        columnEnableQRInOfferSection = new DatabaseColumn();
        columnEnableQRInOfferSection.setDatabaseSchemaVersion(80L);
        columnEnableQRInOfferSection.setSqlName(GOLFCLUB_SQL_COLUMN_ENABLE_QR_IN_OFFER_SECTION);
        columnEnableQRInOfferSection.setPropertyName(GOLFCLUB_PROPERTY_ENABLE_QR_IN_OFFER_SECTION);
        columnEnableQRInOfferSection.setLabel("Habilitar QR en seccion ofertas");
        columnEnableQRInOfferSection.setDbType(DatabaseColumnType.Boolean);
        columnEnableQRInOfferSection.setDbTypeString("BOOLEAN");
        columnEnableQRInOfferSection.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnEnableQRInOfferSection.setPk(false);
        columnEnableQRInOfferSection.setAutoincrement(false);
        columnEnableQRInOfferSection.setNullable(true);
        columnEnableQRInOfferSection.setAutoincrement(false);
        addColumn(columnEnableQRInOfferSection);

        // Char column with type string STATUS. findOneWithColumn and findWithColumn skip rows
        // whose value here is 'D'. Because the column is nullable and SQL evaluates NULL != 'D' as
        // unknown, rows with a null status are skipped by those queries too.
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(GOLFCLUB_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(GOLFCLUB_PROPERTY_STATUS);
        columnStatus.setLabel("Estado registro");
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);

        // The three user columns use the PKInteger type, like the primary key, yet are not keys:
        // setPk is false and autoincrement is off. Only their type strings, USER_ALTA, USER_MOD
        // and USER_BAJA, tell them apart.
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(GOLFCLUB_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(GOLFCLUB_PROPERTY_USERALTA);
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
        columnUsermod.setSqlName(GOLFCLUB_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(GOLFCLUB_PROPERTY_USERMOD);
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
        columnUserbaja.setSqlName(GOLFCLUB_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(GOLFCLUB_PROPERTY_USERBAJA);
        columnUserbaja.setLabel("Usuario baja");
        columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        columnUserbaja.setDbTypeString("USER_BAJA");
        columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUserbaja.setPk(false);
        columnUserbaja.setAutoincrement(false);
        columnUserbaja.setNullable(true);
        columnUserbaja.setAutoincrement(false);
        addColumn(columnUserbaja);

        // The three date columns are Long in the framework and Integer in SQLite. Their type
        // strings are CREATION_DATE, MODIFICATION_DATE and DELETION_DATE, and they become
        // createdAtColumn, modifiedAtColumn and deletedAtColumn below.
        columnFechaalta = new DatabaseColumn();
        columnFechaalta.setSqlName(GOLFCLUB_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(GOLFCLUB_PROPERTY_FECHAALTA);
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
        columnFechamod.setSqlName(GOLFCLUB_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(GOLFCLUB_PROPERTY_FECHAMOD);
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
        columnFechabaja.setSqlName(GOLFCLUB_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(GOLFCLUB_PROPERTY_FECHABAJA);
        columnFechabaja.setLabel("Fecha baja");
        columnFechabaja.setDbType(DatabaseColumnType.Long);
        columnFechabaja.setDbTypeString("DELETION_DATE");
        columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechabaja.setPk(false);
        columnFechabaja.setAutoincrement(false);
        columnFechabaja.setNullable(true);
        columnFechabaja.setAutoincrement(false);
        addColumn(columnFechabaja);

        // Integer column with type string VERSION. Like the other bookkeeping columns, it has no
        // schema version call.
        columnSinVersion = new DatabaseColumn();
        columnSinVersion.setSqlName(GOLFCLUB_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(GOLFCLUB_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Versión registro");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);

        // Hands the bookkeeping columns to the inherited fields by reference, so they are the same
        // objects that were registered above. The finders below call
        // getStatusColumn().getSqlName() while building their SQL.
        versionColumn = columnSinVersion;
        createdAtColumn = columnFechaalta;
        modifiedAtColumn = columnFechamod;
        deletedAtColumn = columnFechabaja;
        statusColumn = columnStatus;

        // Appends sort_order with the flag true to the inherited sortColumns. It is the only sort
        // column this table adds.
        sortColumns.add(new SortColumn(columnSortOrder, true));
    }

    /**
     * Turns the cursor's current row into a GolfClub. The check below runs before any object is
     * created, so no GolfClub is built for a row that fails it, and null is returned in that case.
     */
    @Override
    public GolfClub buildObjectFromNativeQueryCursor(Cursor cursor) {

        if(!cursorHasPrimaryKeyAndAlias(cursor))
            return null;

        GolfClub item = createNewObject();

        // Filling is delegated to the inherited fillObjectWithNativeQueryCursor, so this class
        // holds no per-column reading code.
        fillObjectWithNativeQueryCursor(item, cursor);

        return item;
    }

    /**
     * Variant for queries whose columns carry an alias. The same alias string goes to both the
     * check and the fill step, so a wrong alias makes the check fail and null is returned.
     */
    @Override
    public GolfClub buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {

        if(!cursorHasPrimaryKeyAndAlias(cursor, alias))
            return null;

        GolfClub item = createNewObject();

        fillObjectWithNativeQueryCursor(item, cursor, alias);

        return item;
    }

    /**
     * Returns the first row whose given column equals value and whose status is not 'D', or null
     * when none matches. For columnName and "Links" the SQL is SELECT * FROM golf_club WHERE name
     * = ? AND status != 'D', followed by the text from getOrderByPart(). The column name is
     * inserted as text, while value travels as a bound parameter.
     */
    public GolfClub findOneWithColumn(DatabaseColumn column, Object value) {

        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());

        // value.toString() is the only bound argument, so a null value throws a
        // NullPointerException before the query runs. A Boolean or number is compared as its
        // string form.
        Cursor cursor = database.executeSelect(sql, new String[] { value.toString() });

        try {

            // Only the first row in the ordered result is read, and later matches are ignored. The
            // result can still be null if that row fails the primary key check in the builder.
            if(cursor.moveToNext()) {
                return buildObjectFromNativeQueryCursor(cursor);
            }

        } finally {

            // Closes the cursor whether a row was returned or not. Exceptions from building the
            // object propagate unwrapped here, unlike in findWithColumn.
            if(cursor!=null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Uses the same SQL template as findOneWithColumn but collects every matching row in query
     * order. A row whose build returns null is added as a null entry, so the list size equals the
     * number of matching rows.
     */
    public ArrayList<GolfClub> findWithColumn(DatabaseColumn column, Object value) {

        ArrayList<GolfClub> results = new ArrayList<GolfClub>();

        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart());

        // The same toString rule applies, so a null value throws here before the try block, and
        // the catch below does not wrap it.
        Cursor cursor = database.executeSelect(sql, new String[] { value.toString() });

        try {

            while (cursor.moveToNext()) {
                results.add(buildObjectFromNativeQueryCursor(cursor));
            }

        } catch (Exception e) {

            // On any exception, the rows built so far are thrown away and the exception is
            // rethrown with its cause. An empty list means no matching rows.
            throw new RuntimeException(e);

        } finally {

            // The cursor is closed on every path out of the try, including after the catch has
            // rethrown.
            if(cursor!=null) {
                cursor.close();
            }
        }

        return results;
    }

    /**
     * Runs caller-supplied SQL exactly as given, with no parameters, no status filter and no added
     * ORDER BY. The caller must filter deleted rows and choose the order. Rows that fail
     * cursorHasPrimaryKeyAndAlias become null entries in the list.
     */
    public ArrayList<GolfClub> findWithNativeSql(String sql) {

        ArrayList<GolfClub> results = new ArrayList<GolfClub>();

        Cursor cursor = database.executeSelect(sql);

        try {

            // Every row goes through the same builder as findWithColumn, so the selected columns
            // must be ones that fillObjectWithNativeQueryCursor can read.
            while (cursor.moveToNext()) {
                results.add(buildObjectFromNativeQueryCursor(cursor));
            }

        } catch (Exception e) {

            // As in findWithColumn, a failure is rethrown rather than returning the rows read
            // before the exception. An empty list means the query ran and matched nothing.
            throw new RuntimeException(e);

        } finally {

            if(cursor!=null) {
                cursor.close();
            }
        }

        return results;
    }

    /**
     * Runs the criteria eagerly through the inherited fillArrayObjectsWithCriteria. The list
     * returned is always the new one created here, so an unmatched criteria yields an empty list
     * rather than null.
     */
    public ArrayList<GolfClub> findWithCriteria(Criteria criteria) {

        ArrayList<GolfClub> results = new ArrayList<GolfClub>();

        fillArrayObjectsWithCriteria(criteria, results);

        return results;
    }

    /**
     * Loads nothing itself. It gives the criteria and this table to MDFCriteriaLazyArrayList,
     * which decides when rows are read.
     */
    public MDFCriteriaLazyArrayList<GolfClub> findWithCriteriaLazy(Criteria criteria) {

        return new MDFCriteriaLazyArrayList<GolfClub>(criteria, this);
    }

    /**
     * Builds a Criteria from this table with no conditions added. Unlike findOneWithColumn, no
     * explicit status filter is added here, so whether rows with status 'D' appear depends on
     * Criteria and fillArrayObjectsWithCriteria.
     */
    public ArrayList<GolfClub> findAll() {

        ArrayList<GolfClub> results = new ArrayList<GolfClub>();

        Criteria criteria = new Criteria(this);

        fillArrayObjectsWithCriteria(criteria, results);

        return results;
    }

    /**
     * Fills a list with every row the criteria matches and keeps only the first, so a broad
     * criteria still reads its whole result set. Returns null when nothing matches.
     */
    public GolfClub findOneWithCriteria(Criteria criteria) {

        ArrayList<GolfClub> results = new ArrayList<GolfClub>();

        fillArrayObjectsWithCriteria(criteria, results);

        // results.get(0) is the first row in the order the criteria produced. If the criteria set
        // no order, which row comes first is whatever the query returns.
        if(results.size()>0)
            return results.get(0);

        return null;
    }

}
