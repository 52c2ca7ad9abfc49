/*
 * Describes the user_notification SQLite table to the mdf framework and turns its rows into
 * UserNotification objects. The constructor sets the table's identity. initColumns builds one
 * DatabaseColumn per stored field, adds the status, audit and version columns, and hands those to
 * the inherited bookkeeping fields. initRelationships then links each notification to its view
 * rows through the key column; it reads columnOid and the view table's columnUserNotificationId,
 * so both tables must have run initColumns first. The finders run SQL through the inherited
 * database, walk the Cursor and build each row with createNewObject plus the base fill helpers.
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
 * Declared abstract, so only a subclass can be instantiated, although this class declares no
 * abstract methods of its own. initRelationships names UserNotificationTable.getCurrent() as the
 * key side of its relationship, and every finder returns UserNotification, the type
 * createNewObject produces.
 */
public abstract class BaseUserNotificationTable extends BaseTable {
    /**
     * The logical name goes into this.name in the constructor. The SQL name goes into
     * this.sqlTableName, and the column finders paste that field into the FROM clause of their
     * queries.
     */
    public static final String USERNOTIFICATION_TABLE_NAME = "UserNotification";
    public static final String USERNOTIFICATION_SQL_TABLE_NAME = "user_notification";

    /**
     * Each PROPERTY/SQL_COLUMN pair gives one column's object property name and its SQL column
     * name. Checked pair by pair, both strings are the same everywhere except oid, whose SQL
     * column is "_id". So SQL written by hand must use "_id" for the key, not "oid".
     */
    public static final String USERNOTIFICATION_PROPERTY_OID = "oid";
    public static final String USERNOTIFICATION_SQL_COLUMN_OID = "_id";
    public static final String USERNOTIFICATION_PROPERTY_SENT_DATE = "sent_date";
    public static final String USERNOTIFICATION_SQL_COLUMN_SENT_DATE = "sent_date";
    public static final String USERNOTIFICATION_PROPERTY_ICON = "icon";
    public static final String USERNOTIFICATION_SQL_COLUMN_ICON = "icon";
    public static final String USERNOTIFICATION_PROPERTY_ICONLOCALPATH = "iconLocalPath";
    public static final String USERNOTIFICATION_SQL_COLUMN_ICONLOCALPATH = "iconLocalPath";
    public static final String USERNOTIFICATION_PROPERTY_NOTIFICATION_TYPE_ID = "notification_type_id";
    public static final String USERNOTIFICATION_SQL_COLUMN_NOTIFICATION_TYPE_ID = "notification_type_id";
    public static final String USERNOTIFICATION_PROPERTY_CLUB_ID = "club_id";
    public static final String USERNOTIFICATION_SQL_COLUMN_CLUB_ID = "club_id";
    public static final String USERNOTIFICATION_PROPERTY_TOURNAMENT_ID = "tournament_id";
    public static final String USERNOTIFICATION_SQL_COLUMN_TOURNAMENT_ID = "tournament_id";
    public static final String USERNOTIFICATION_PROPERTY_TEXT = "text";
    public static final String USERNOTIFICATION_SQL_COLUMN_TEXT = "text";
    public static final String USERNOTIFICATION_PROPERTY_URL = "url";
    public static final String USERNOTIFICATION_SQL_COLUMN_URL = "url";
    public static final String USERNOTIFICATION_PROPERTY_SENT_DATE_SECONDS = "sent_date_seconds";
    public static final String USERNOTIFICATION_SQL_COLUMN_SENT_DATE_SECONDS = "sent_date_seconds";
    public static final String USERNOTIFICATION_PROPERTY_IS_SOCIAL = "is_social";
    public static final String USERNOTIFICATION_SQL_COLUMN_IS_SOCIAL = "is_social";
    public static final String USERNOTIFICATION_PROPERTY_CLASSIFICATION_ID = "classification_id";
    public static final String USERNOTIFICATION_SQL_COLUMN_CLASSIFICATION_ID = "classification_id";
    public static final String USERNOTIFICATION_PROPERTY_IS_OUTSTANDING = "is_outstanding";
    public static final String USERNOTIFICATION_SQL_COLUMN_IS_OUTSTANDING = "is_outstanding";
    public static final String USERNOTIFICATION_PROPERTY_NOTIFICATION_LINK_TYPE_ID = "notification_link_type_id";
    public static final String USERNOTIFICATION_SQL_COLUMN_NOTIFICATION_LINK_TYPE_ID = "notification_link_type_id";
    public static final String USERNOTIFICATION_PROPERTY_TOURNAMENT_LINK_ID = "tournament_link_id";
    public static final String USERNOTIFICATION_SQL_COLUMN_TOURNAMENT_LINK_ID = "tournament_link_id";
    public static final String USERNOTIFICATION_PROPERTY_INFORMATION_LINK_URL = "information_link_url";
    public static final String USERNOTIFICATION_SQL_COLUMN_INFORMATION_LINK_URL = "information_link_url";
    public static final String USERNOTIFICATION_PROPERTY_INFORMATION_LINK_ID = "information_link_id";
    public static final String USERNOTIFICATION_SQL_COLUMN_INFORMATION_LINK_ID = "information_link_id";
    public static final String USERNOTIFICATION_PROPERTY_SENT_DATE_STRING = "sent_date_string";
    public static final String USERNOTIFICATION_SQL_COLUMN_SENT_DATE_STRING = "sent_date_string";
    public static final String USERNOTIFICATION_PROPERTY_SERVICE_LINK_URL = "service_link_url";
    public static final String USERNOTIFICATION_SQL_COLUMN_SERVICE_LINK_URL = "service_link_url";
    public static final String USERNOTIFICATION_PROPERTY_SERVICE_LINK_ID = "service_link_id";
    public static final String USERNOTIFICATION_SQL_COLUMN_SERVICE_LINK_ID = "service_link_id";
    public static final String USERNOTIFICATION_PROPERTY_SERVICE_LINK_OPEN_EXTERNAL_BROWSER = "service_link_open_external_browser";
    public static final String USERNOTIFICATION_SQL_COLUMN_SERVICE_LINK_OPEN_EXTERNAL_BROWSER = "service_link_open_external_browser";
    public static final String USERNOTIFICATION_PROPERTY_PAYMENT_ID = "payment_id";
    public static final String USERNOTIFICATION_SQL_COLUMN_PAYMENT_ID = "payment_id";
    public static final String USERNOTIFICATION_PROPERTY_AMOUNT = "amount";
    public static final String USERNOTIFICATION_SQL_COLUMN_AMOUNT = "amount";
    public static final String USERNOTIFICATION_PROPERTY_MESSAGE = "message";
    public static final String USERNOTIFICATION_SQL_COLUMN_MESSAGE = "message";
    public static final String USERNOTIFICATION_PROPERTY_LOW_RES_IMAGE_URL = "low_res_image_url";
    public static final String USERNOTIFICATION_SQL_COLUMN_LOW_RES_IMAGE_URL = "low_res_image_url";
    public static final String USERNOTIFICATION_PROPERTY_LOW_RES_IMAGE_URLLOCALPATH = "low_res_image_urlLocalPath";
    public static final String USERNOTIFICATION_SQL_COLUMN_LOW_RES_IMAGE_URLLOCALPATH = "low_res_image_urlLocalPath";
    public static final String USERNOTIFICATION_PROPERTY_ORIGINAL_IMAGE_URL = "original_image_url";
    public static final String USERNOTIFICATION_SQL_COLUMN_ORIGINAL_IMAGE_URL = "original_image_url";
    public static final String USERNOTIFICATION_PROPERTY_ORIGINAL_IMAGE_URLLOCALPATH = "original_image_urlLocalPath";
    public static final String USERNOTIFICATION_SQL_COLUMN_ORIGINAL_IMAGE_URLLOCALPATH = "original_image_urlLocalPath";
    public static final String USERNOTIFICATION_PROPERTY_NOTIFICATION_READ = "notification_read";
    public static final String USERNOTIFICATION_SQL_COLUMN_NOTIFICATION_READ = "notification_read";
    public static final String USERNOTIFICATION_PROPERTY_CTA_COPY = "cta_copy";
    public static final String USERNOTIFICATION_SQL_COLUMN_CTA_COPY = "cta_copy";
    public static final String USERNOTIFICATION_PROPERTY_ID_SENT_NOTIFICATION = "id_sent_notification";
    public static final String USERNOTIFICATION_SQL_COLUMN_ID_SENT_NOTIFICATION = "id_sent_notification";
    public static final String USERNOTIFICATION_PROPERTY_TITLE = "title";
    public static final String USERNOTIFICATION_SQL_COLUMN_TITLE = "title";
    public static final String USERNOTIFICATION_PROPERTY_PAYMENT_METHODS = "payment_methods";
    public static final String USERNOTIFICATION_SQL_COLUMN_PAYMENT_METHODS = "payment_methods";
    public static final String USERNOTIFICATION_PROPERTY_SELECTED_PAYMENT_METHOD = "selected_payment_method";
    public static final String USERNOTIFICATION_SQL_COLUMN_SELECTED_PAYMENT_METHOD = "selected_payment_method";
    public static final String USERNOTIFICATION_PROPERTY_MODAL_TEXT = "modal_text";
    public static final String USERNOTIFICATION_SQL_COLUMN_MODAL_TEXT = "modal_text";
    /**
     * The six pairs from here down (sin_version, useralta, usermod, userbaja and the three fecha
     * dates) are not read by initColumns, which sets the same strings as literals. No constant
     * exists for the "status" column, so renaming one of these columns means changing both the
     * constant and the literal.
     */
    public static final String USERNOTIFICATION_PROPERTY_SIN_VERSION = "sin_version";
    public static final String USERNOTIFICATION_SQL_COLUMN_SIN_VERSION = "sin_version";
    public static final String USERNOTIFICATION_PROPERTY_USERALTA = "useralta";
    public static final String USERNOTIFICATION_SQL_COLUMN_USERALTA = "useralta";
    public static final String USERNOTIFICATION_PROPERTY_USERMOD = "usermod";
    public static final String USERNOTIFICATION_SQL_COLUMN_USERMOD = "usermod";
    public static final String USERNOTIFICATION_PROPERTY_USERBAJA = "userbaja";
    public static final String USERNOTIFICATION_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String USERNOTIFICATION_PROPERTY_FECHAALTA = "fechaalta";
    public static final String USERNOTIFICATION_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String USERNOTIFICATION_PROPERTY_FECHAMOD = "fechamod";
    public static final String USERNOTIFICATION_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String USERNOTIFICATION_PROPERTY_FECHABAJA = "fechabaja";
    public static final String USERNOTIFICATION_SQL_COLUMN_FECHABAJA = "fechabaja";

    /**
     * Each descriptor stays null until initColumns assigns it. They are public so other code can
     * pass them around; findOneWithColumn and findWithColumn take one as their column argument,
     * and initRelationships here reaches into the view table's columnUserNotificationId the same
     * way.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnSentDate;
    public DatabaseColumn columnIcon;
    public DatabaseColumn columnIconLocalPath;
    public DatabaseColumn columnNotificationTypeId;
    public DatabaseColumn columnClubId;
    public DatabaseColumn columnTournamentId;
    public DatabaseColumn columnText;
    public DatabaseColumn columnUrl;
    public DatabaseColumn columnSentDateSeconds;
    public DatabaseColumn columnIsSocial;
    public DatabaseColumn columnClassificationId;
    public DatabaseColumn columnIsOutstanding;
    public DatabaseColumn columnNotificationLinkTypeId;
    public DatabaseColumn columnTournamentLinkId;
    public DatabaseColumn columnInformationLinkUrl;
    public DatabaseColumn columnInformationLinkId;
    public DatabaseColumn columnSentDateString;
    public DatabaseColumn columnServiceLinkUrl;
    public DatabaseColumn columnServiceLinkId;
    public DatabaseColumn columnServiceLinkOpenExternalBrowser;
    public DatabaseColumn columnPaymentId;
    public DatabaseColumn columnAmount;
    public DatabaseColumn columnMessage;
    public DatabaseColumn columnLowResImageUrl;
    public DatabaseColumn columnLowResImageUrlLocalPath;
    public DatabaseColumn columnOriginalImageUrl;
    public DatabaseColumn columnOriginalImageUrlLocalPath;
    public DatabaseColumn columnNotificationRead;
    public DatabaseColumn columnCtaCopy;
    public DatabaseColumn columnIdSentNotification;
    public DatabaseColumn columnTitle;
    public DatabaseColumn columnPaymentMethods;
    public DatabaseColumn columnSelectedPaymentMethod;
    public DatabaseColumn columnModalText;
    /**
     * The last seven fields are the bookkeeping columns. At the end of initColumns they are also
     * stored in the inherited status, version and created/modified/deleted fields. That is the
     * only place this class ties them to the base table's own logic.
     */
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;

    /**
     * Null until initRelationships runs; getUserNotificationViewsRelationship returns whatever is
     * here at the time of the call.
     */
    protected TableRelationship user_notification_viewsRelationship;

    /**
     * Used as the relationship's name in initRelationships, while the inverse name on the view
     * side is the literal "user_notification". Code that looks the relationship up by name should
     * use this constant.
     */
    public static final String USERNOTIFICATION_USER_NOTIFICATION_VIEWS_RELATIONSHIP_NAME = "user_notification_views";

    /**
     * Sets identity only: logical name, SQL name, display label and a sync mode of
     * TableSyncModeNone. No columns or relationships exist after the constructor. They appear only
     * once initColumns and initRelationships are called.
     */
    public BaseUserNotificationTable() {
        this.name = USERNOTIFICATION_TABLE_NAME;
        this.sqlTableName = USERNOTIFICATION_SQL_TABLE_NAME;
        this.label = "Notificación de usuario";
        this.syncMode = TableSyncMode.TableSyncModeNone;
    }

    /**
     * Used by both buildObjectFromNativeQueryCursor variants to get an empty instance before
     * filling it. The covariant return type lets every finder hold UserNotification without a
     * cast.
     */
    @Override
    public UserNotification createNewObject() {
        return new UserNotification();
    }

    /**
     * Builds the single relationship of this table and registers it with addRelationship. It reads
     * column fields of this table and of the view table, so calling it before initColumns has run
     * on both would store null key columns in the relationship.
     */
    @Override
    public void initRelationships() {

        this.user_notification_viewsRelationship = new TableRelationship();
        // The foreign-key side is the view table, so each view row carries the key of one
        // notification; the primary-key side is the notification table returned by
        // UserNotificationTable.getCurrent().
        this.user_notification_viewsRelationship.setForeignKeyTable(UserNotificationViewTable.getCurrent());
        this.user_notification_viewsRelationship.setPrimaryKeyTable(UserNotificationTable.getCurrent());
        this.user_notification_viewsRelationship.setName(BaseUserNotificationTable.USERNOTIFICATION_USER_NOTIFICATION_VIEWS_RELATIONSHIP_NAME);
        this.user_notification_viewsRelationship.setInverseName("user_notification");
        // OneToMany means one notification row can be referenced by any number of view rows. The
        // cascade setting is handed to the framework together with the relationship, so the view
        // rows on the many side are what it applies to.
        this.user_notification_viewsRelationship.setType(TableRelationshipType.OneToMany);
        this.user_notification_viewsRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        // The key pairing is this table's columnOid, whose SQL column is "_id", against the view
        // table's columnUserNotificationId. One column is added on each side, so the relationship
        // joins on a single pair of columns.
        this.user_notification_viewsRelationship.addPrimaryKeyColumn(this.columnOid);
        // Reaches the view table through the inherited database field, cast to
        // BaseAppClappHouseDatabase. If database is some other type this line throws
        // ClassCastException, and if that table's columns are not yet built the foreign-key column
        // passed here is null.
        this.user_notification_viewsRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)database).userNotificationViewTable.columnUserNotificationId);
        this.addRelationship(this.user_notification_viewsRelationship);

    }

    /**
     * Returns null if called before initRelationships, because the field is only assigned there.
     */
    public TableRelationship getUserNotificationViewsRelationship() {
        return this.user_notification_viewsRelationship;
    }

    /**
     * The addColumn calls register columns in the order written here, not in field declaration
     * order: text comes right after the key and before sent_date. Each block sets the SQL name and
     * property name from the constants, a display label, the framework type with its type string,
     * the SQLite storage type, and the pk, nullable and autoincrement flags.
     */
    @Override
    public void initColumns() {

        // The key column carries three names for one value: property "oid", SQL column "_id" and
        // sync name "id". It is the only column with pk true, nullable false, autoincrement true
        // and the Android id flag set.
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_OID);
        columnOid.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_OID);
        columnOid.setLabel("Oid");
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAndroidIdColumn(true);
        columnOid.setSyncName("id");
        columnOid.setAutoincrement(true);
        this.addColumn(columnOid);

        // Every column after the key is nullable and non-key, so a row can be inserted with only
        // the key filled in as far as these flags go.
        columnText = new DatabaseColumn();
        columnText.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_TEXT);
        columnText.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_TEXT);
        columnText.setLabel("Título");
        columnText.setDbType(DatabaseColumnType.Varchar);
        columnText.setDbTypeString("VARCHAR");
        columnText.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnText.setPk(false);
        columnText.setAutoincrement(false);
        columnText.setNullable(true);
        columnText.setAutoincrement(false);
        this.addColumn(columnText);

        columnSentDate = new DatabaseColumn();
        columnSentDate.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_SENT_DATE);
        columnSentDate.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_SENT_DATE);
        columnSentDate.setLabel("Fecha de notificación");
        // DateTime columns are given SQLite Integer storage, so the date is kept as a number in
        // SQLite and converted by the framework when read or written; the same pairing is used for
        // sent_date_seconds below.
        columnSentDate.setDbType(DatabaseColumnType.DateTime);
        columnSentDate.setDbTypeString("DATETIME");
        columnSentDate.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSentDate.setPk(false);
        columnSentDate.setAutoincrement(false);
        columnSentDate.setNullable(true);
        columnSentDate.setAutoincrement(false);
        this.addColumn(columnSentDate);

        columnIcon = new DatabaseColumn();
        columnIcon.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_ICON);
        columnIcon.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_ICON);
        columnIcon.setLabel("Imagen");
        // The Image type is stored as Varchar, so this column holds a text reference to the image.
        // The file kept on the device is tracked separately in the companion local-path column
        // built just below.
        columnIcon.setDbType(DatabaseColumnType.Image);
        columnIcon.setDbTypeString("IMAGE");
        columnIcon.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnIcon.setPk(false);
        columnIcon.setAutoincrement(false);
        columnIcon.setNullable(true);
        columnIcon.setAutoincrement(false);
        this.addColumn(columnIcon);

        // Both automatic file transfer flags are false for icon, while the low-resolution and
        // original image columns further down set them true. Whether the icon file moves during
        // sync is left to other code.
        columnIcon.setAutoSyncDownloadFile(false);

        columnIcon.setAutoSyncUploadFile(false);

        // Companion to icon: a LocalFile column with no label or type string and sync turned off,
        // so it is kept out of synced data. Unlike the two later local-path columns it gets no
        // schema version tag.
        columnIconLocalPath = new DatabaseColumn();
        columnIconLocalPath.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_ICONLOCALPATH);
        columnIconLocalPath.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_ICONLOCALPATH);
        columnIconLocalPath.setDbType(DatabaseColumnType.LocalFile);
        columnIconLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnIconLocalPath.setPk(false);
        columnIconLocalPath.setAutoincrement(false);
        columnIconLocalPath.setNullable(true);
        columnIconLocalPath.setSync(false);
        // The link from icon to its local-path column is set after icon was already added at its
        // own addColumn call. The same DatabaseColumn object is updated, so the registered icon
        // column sees the link.
        columnIcon.setLocalFileColumn(columnIconLocalPath);
        this.addColumn(columnIconLocalPath);

        columnNotificationTypeId = new DatabaseColumn();
        columnNotificationTypeId.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_NOTIFICATION_TYPE_ID);
        columnNotificationTypeId.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_NOTIFICATION_TYPE_ID);
        columnNotificationTypeId.setLabel("Tipo de notificación");
        columnNotificationTypeId.setDbType(DatabaseColumnType.Integer);
        columnNotificationTypeId.setDbTypeString("INTEGER");
        columnNotificationTypeId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnNotificationTypeId.setPk(false);
        columnNotificationTypeId.setAutoincrement(false);
        columnNotificationTypeId.setNullable(true);
        columnNotificationTypeId.setAutoincrement(false);
        this.addColumn(columnNotificationTypeId);

        columnClubId = new DatabaseColumn();
        columnClubId.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_CLUB_ID);
        columnClubId.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_CLUB_ID);
        columnClubId.setLabel("Id club");
        columnClubId.setDbType(DatabaseColumnType.Varchar);
        columnClubId.setDbTypeString("VARCHAR");
        columnClubId.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnClubId.setPk(false);
        columnClubId.setAutoincrement(false);
        columnClubId.setNullable(true);
        columnClubId.setAutoincrement(false);
        this.addColumn(columnClubId);

        columnTournamentId = new DatabaseColumn();
        columnTournamentId.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_TOURNAMENT_ID);
        columnTournamentId.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_TOURNAMENT_ID);
        columnTournamentId.setLabel("Id torneo");
        columnTournamentId.setDbType(DatabaseColumnType.Varchar);
        columnTournamentId.setDbTypeString("VARCHAR");
        columnTournamentId.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnTournamentId.setPk(false);
        columnTournamentId.setAutoincrement(false);
        columnTournamentId.setNullable(true);
        columnTournamentId.setAutoincrement(false);
        this.addColumn(columnTournamentId);

        columnUrl = new DatabaseColumn();
        columnUrl.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_URL);
        columnUrl.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_URL);
        columnUrl.setLabel("Id torneo");
        columnUrl.setDbType(DatabaseColumnType.Varchar);
        columnUrl.setDbTypeString("VARCHAR");
        columnUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnUrl.setPk(false);
        columnUrl.setAutoincrement(false);
        columnUrl.setNullable(true);
        columnUrl.setAutoincrement(false);
        this.addColumn(columnUrl);

        columnSentDateSeconds = new DatabaseColumn();
        // From here on most columns carry setDatabaseSchemaVersion. Read in order, the tags never
        // decrease: 2, 8, 8, 17, 18, 18, 18, 20, 21, 42 three times, 46 three times, 62 six times,
        // 64, 71, 77 three times. The columns above this point and the audit columns at the end
        // are not tagged.
        columnSentDateSeconds.setDatabaseSchemaVersion(2L);
        columnSentDateSeconds.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_SENT_DATE_SECONDS);
        columnSentDateSeconds.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_SENT_DATE_SECONDS);
        columnSentDateSeconds.setLabel("Fecha de notificación con segundos");
        columnSentDateSeconds.setDbType(DatabaseColumnType.DateTime);
        columnSentDateSeconds.setDbTypeString("DATETIME");
        columnSentDateSeconds.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSentDateSeconds.setPk(false);
        columnSentDateSeconds.setAutoincrement(false);
        columnSentDateSeconds.setNullable(true);
        columnSentDateSeconds.setAutoincrement(false);
        this.addColumn(columnSentDateSeconds);

        columnIsSocial = new DatabaseColumn();
        columnIsSocial.setDatabaseSchemaVersion(8L);
        columnIsSocial.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_IS_SOCIAL);
        columnIsSocial.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_IS_SOCIAL);
        columnIsSocial.setLabel("Social");
        // Boolean columns use SQLite Bool storage and are nullable, so the property can hold true,
        // false or null. Code reading it has to treat null as its own case.
        columnIsSocial.setDbType(DatabaseColumnType.Boolean);
        columnIsSocial.setDbTypeString("BOOLEAN");
        columnIsSocial.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnIsSocial.setPk(false);
        columnIsSocial.setAutoincrement(false);
        columnIsSocial.setNullable(true);
        columnIsSocial.setAutoincrement(false);
        this.addColumn(columnIsSocial);

        columnClassificationId = new DatabaseColumn();
        // Stored as Varchar even though it holds an id. The same applies to club_id,
        // tournament_id, notification_link_type_id and id_sent_notification, so lookups through
        // findWithColumn bind their values as text, which matches the storage.
        columnClassificationId.setDatabaseSchemaVersion(8L);
        columnClassificationId.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_CLASSIFICATION_ID);
        columnClassificationId.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_CLASSIFICATION_ID);
        columnClassificationId.setLabel("Clasificación torneo");
        columnClassificationId.setDbType(DatabaseColumnType.Varchar);
        columnClassificationId.setDbTypeString("VARCHAR");
        columnClassificationId.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnClassificationId.setPk(false);
        columnClassificationId.setAutoincrement(false);
        columnClassificationId.setNullable(true);
        columnClassificationId.setAutoincrement(false);
        this.addColumn(columnClassificationId);

        columnIsOutstanding = new DatabaseColumn();
        columnIsOutstanding.setDatabaseSchemaVersion(17L);
        columnIsOutstanding.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_IS_OUTSTANDING);
        columnIsOutstanding.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_IS_OUTSTANDING);
        columnIsOutstanding.setLabel("Destacada");
        columnIsOutstanding.setDbType(DatabaseColumnType.Boolean);
        columnIsOutstanding.setDbTypeString("BOOLEAN");
        columnIsOutstanding.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnIsOutstanding.setPk(false);
        columnIsOutstanding.setAutoincrement(false);
        columnIsOutstanding.setNullable(true);
        columnIsOutstanding.setAutoincrement(false);
        this.addColumn(columnIsOutstanding);

        columnNotificationLinkTypeId = new DatabaseColumn();
        columnNotificationLinkTypeId.setDatabaseSchemaVersion(18L);
        columnNotificationLinkTypeId.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_NOTIFICATION_LINK_TYPE_ID);
        columnNotificationLinkTypeId.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_NOTIFICATION_LINK_TYPE_ID);
        columnNotificationLinkTypeId.setLabel("Tipo de link de notificación");
        columnNotificationLinkTypeId.setDbType(DatabaseColumnType.Varchar);
        columnNotificationLinkTypeId.setDbTypeString("VARCHAR");
        columnNotificationLinkTypeId.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnNotificationLinkTypeId.setPk(false);
        columnNotificationLinkTypeId.setAutoincrement(false);
        columnNotificationLinkTypeId.setNullable(true);
        columnNotificationLinkTypeId.setAutoincrement(false);
        this.addColumn(columnNotificationLinkTypeId);

        columnTournamentLinkId = new DatabaseColumn();
        columnTournamentLinkId.setDatabaseSchemaVersion(18L);
        columnTournamentLinkId.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_TOURNAMENT_LINK_ID);
        columnTournamentLinkId.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_TOURNAMENT_LINK_ID);
        columnTournamentLinkId.setLabel("Id de torneo");
        // PKInteger here is only the column's type. setPk(false) keeps it out of the key, and the
        // same combination appears on information_link_id, service_link_id and the three user
        // audit columns.
        columnTournamentLinkId.setDbType(DatabaseColumnType.PKInteger);
        columnTournamentLinkId.setDbTypeString("PKINT");
        columnTournamentLinkId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnTournamentLinkId.setPk(false);
        columnTournamentLinkId.setAutoincrement(false);
        columnTournamentLinkId.setNullable(true);
        columnTournamentLinkId.setAutoincrement(false);
        this.addColumn(columnTournamentLinkId);

        columnInformationLinkUrl = new DatabaseColumn();
        columnInformationLinkUrl.setDatabaseSchemaVersion(18L);
        columnInformationLinkUrl.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_INFORMATION_LINK_URL);
        columnInformationLinkUrl.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_INFORMATION_LINK_URL);
        columnInformationLinkUrl.setLabel("Enlace a documento");
        // The Url type is stored as SQLite Varchar, like the plain url column above, which is
        // declared Varchar from the start.
        columnInformationLinkUrl.setDbType(DatabaseColumnType.Url);
        columnInformationLinkUrl.setDbTypeString("URL");
        columnInformationLinkUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnInformationLinkUrl.setPk(false);
        columnInformationLinkUrl.setAutoincrement(false);
        columnInformationLinkUrl.setNullable(true);
        columnInformationLinkUrl.setAutoincrement(false);
        this.addColumn(columnInformationLinkUrl);

        columnInformationLinkId = new DatabaseColumn();
        columnInformationLinkId.setDatabaseSchemaVersion(20L);
        columnInformationLinkId.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_INFORMATION_LINK_ID);
        columnInformationLinkId.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_INFORMATION_LINK_ID);
        columnInformationLinkId.setLabel("Id de documento");
        columnInformationLinkId.setDbType(DatabaseColumnType.PKInteger);
        columnInformationLinkId.setDbTypeString("PKINT");
        columnInformationLinkId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnInformationLinkId.setPk(false);
        columnInformationLinkId.setAutoincrement(false);
        columnInformationLinkId.setNullable(true);
        columnInformationLinkId.setAutoincrement(false);
        this.addColumn(columnInformationLinkId);

        columnSentDateString = new DatabaseColumn();
        // A third sent-date field alongside the two DateTime columns, stored as text rather than
        // as an integer. Nothing here keeps the three in step with one another.
        columnSentDateString.setDatabaseSchemaVersion(21L);
        columnSentDateString.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_SENT_DATE_STRING);
        columnSentDateString.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_SENT_DATE_STRING);
        columnSentDateString.setLabel("Fecha en string");
        columnSentDateString.setDbType(DatabaseColumnType.Varchar);
        columnSentDateString.setDbTypeString("VARCHAR");
        columnSentDateString.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnSentDateString.setPk(false);
        columnSentDateString.setAutoincrement(false);
        columnSentDateString.setNullable(true);
        columnSentDateString.setAutoincrement(false);
        this.addColumn(columnSentDateString);

        columnServiceLinkUrl = new DatabaseColumn();
        // The three columns tagged 42 belong together: a link URL, an integer id and a Boolean
        // flag for opening in an external browser. All three are nullable, so a row may carry any
        // subset of them.
        columnServiceLinkUrl.setDatabaseSchemaVersion(42L);
        columnServiceLinkUrl.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_SERVICE_LINK_URL);
        columnServiceLinkUrl.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_SERVICE_LINK_URL);
        columnServiceLinkUrl.setLabel("Enlace a documento servicio");
        columnServiceLinkUrl.setDbType(DatabaseColumnType.Url);
        columnServiceLinkUrl.setDbTypeString("URL");
        columnServiceLinkUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnServiceLinkUrl.setPk(false);
        columnServiceLinkUrl.setAutoincrement(false);
        columnServiceLinkUrl.setNullable(true);
        columnServiceLinkUrl.setAutoincrement(false);
        this.addColumn(columnServiceLinkUrl);

        columnServiceLinkId = new DatabaseColumn();
        columnServiceLinkId.setDatabaseSchemaVersion(42L);
        columnServiceLinkId.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_SERVICE_LINK_ID);
        columnServiceLinkId.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_SERVICE_LINK_ID);
        columnServiceLinkId.setLabel("Id de documento servicio");
        columnServiceLinkId.setDbType(DatabaseColumnType.PKInteger);
        columnServiceLinkId.setDbTypeString("PKINT");
        columnServiceLinkId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnServiceLinkId.setPk(false);
        columnServiceLinkId.setAutoincrement(false);
        columnServiceLinkId.setNullable(true);
        columnServiceLinkId.setAutoincrement(false);
        this.addColumn(columnServiceLinkId);

        columnServiceLinkOpenExternalBrowser = new DatabaseColumn();
        columnServiceLinkOpenExternalBrowser.setDatabaseSchemaVersion(42L);
        columnServiceLinkOpenExternalBrowser.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_SERVICE_LINK_OPEN_EXTERNAL_BROWSER);
        columnServiceLinkOpenExternalBrowser.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_SERVICE_LINK_OPEN_EXTERNAL_BROWSER);
        columnServiceLinkOpenExternalBrowser.setLabel("Abrir en navegador externo");
        columnServiceLinkOpenExternalBrowser.setDbType(DatabaseColumnType.Boolean);
        columnServiceLinkOpenExternalBrowser.setDbTypeString("BOOLEAN");
        columnServiceLinkOpenExternalBrowser.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnServiceLinkOpenExternalBrowser.setPk(false);
        columnServiceLinkOpenExternalBrowser.setAutoincrement(false);
        columnServiceLinkOpenExternalBrowser.setNullable(true);
        columnServiceLinkOpenExternalBrowser.setAutoincrement(false);
        this.addColumn(columnServiceLinkOpenExternalBrowser);

        columnPaymentId = new DatabaseColumn();
        columnPaymentId.setDatabaseSchemaVersion(46L);
        columnPaymentId.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_PAYMENT_ID);
        columnPaymentId.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_PAYMENT_ID);
        columnPaymentId.setLabel("Id de pago");
        columnPaymentId.setDbType(DatabaseColumnType.Integer);
        columnPaymentId.setDbTypeString("INTEGER");
        columnPaymentId.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnPaymentId.setPk(false);
        columnPaymentId.setAutoincrement(false);
        columnPaymentId.setNullable(true);
        columnPaymentId.setAutoincrement(false);
        this.addColumn(columnPaymentId);

        columnAmount = new DatabaseColumn();
        columnAmount.setDatabaseSchemaVersion(46L);
        columnAmount.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_AMOUNT);
        columnAmount.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_AMOUNT);
        columnAmount.setLabel("Importe de pago");
        // Double columns use SQLite Double storage, so amounts are binary floating point. For
        // example, 0.1 + 0.2 read back from such values gives 0.30000000000000004, not exactly
        // 0.3.
        columnAmount.setDbType(DatabaseColumnType.Double);
        columnAmount.setDbTypeString("DOUBLE");
        columnAmount.setSqliteType(SqliteDatabaseColumnType.Double);
        columnAmount.setPk(false);
        columnAmount.setAutoincrement(false);
        columnAmount.setNullable(true);
        columnAmount.setAutoincrement(false);
        this.addColumn(columnAmount);

        columnMessage = new DatabaseColumn();
        columnMessage.setDatabaseSchemaVersion(46L);
        columnMessage.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_MESSAGE);
        columnMessage.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_MESSAGE);
        columnMessage.setLabel("Mensaje");
        columnMessage.setDbType(DatabaseColumnType.Varchar);
        columnMessage.setDbTypeString("VARCHAR");
        columnMessage.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnMessage.setPk(false);
        columnMessage.setAutoincrement(false);
        columnMessage.setNullable(true);
        columnMessage.setAutoincrement(false);
        this.addColumn(columnMessage);

        columnLowResImageUrl = new DatabaseColumn();
        // Low-resolution image reference, built the same way as icon (Image type, Varchar
        // storage). It differs in its automatic transfer flags and in carrying schema version 62.
        columnLowResImageUrl.setDatabaseSchemaVersion(62L);
        columnLowResImageUrl.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_LOW_RES_IMAGE_URL);
        columnLowResImageUrl.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_LOW_RES_IMAGE_URL);
        columnLowResImageUrl.setLabel("Imagen baja resolución");
        columnLowResImageUrl.setDbType(DatabaseColumnType.Image);
        columnLowResImageUrl.setDbTypeString("IMAGE");
        columnLowResImageUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnLowResImageUrl.setPk(false);
        columnLowResImageUrl.setAutoincrement(false);
        columnLowResImageUrl.setNullable(true);
        columnLowResImageUrl.setAutoincrement(false);
        this.addColumn(columnLowResImageUrl);

        // Both automatic transfer flags are true here and on the original image column, the
        // opposite of icon's settings.
        columnLowResImageUrl.setAutoSyncDownloadFile(true);

        columnLowResImageUrl.setAutoSyncUploadFile(true);

        columnLowResImageUrlLocalPath = new DatabaseColumn();
        columnLowResImageUrlLocalPath.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_LOW_RES_IMAGE_URLLOCALPATH);
        columnLowResImageUrlLocalPath.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_LOW_RES_IMAGE_URLLOCALPATH);
        columnLowResImageUrlLocalPath.setDbType(DatabaseColumnType.LocalFile);
        columnLowResImageUrlLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        // This local-path column carries the same version tag, 62, as the image column it is
        // linked to at setLocalFileColumn below, and the original-image pair does the same.
        columnLowResImageUrlLocalPath.setDatabaseSchemaVersion(62L);
        columnLowResImageUrlLocalPath.setPk(false);
        columnLowResImageUrlLocalPath.setAutoincrement(false);
        columnLowResImageUrlLocalPath.setNullable(true);
        columnLowResImageUrlLocalPath.setSync(false);
        columnLowResImageUrl.setLocalFileColumn(columnLowResImageUrlLocalPath);
        this.addColumn(columnLowResImageUrlLocalPath);

        columnOriginalImageUrl = new DatabaseColumn();
        columnOriginalImageUrl.setDatabaseSchemaVersion(62L);
        columnOriginalImageUrl.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_ORIGINAL_IMAGE_URL);
        columnOriginalImageUrl.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_ORIGINAL_IMAGE_URL);
        columnOriginalImageUrl.setLabel("Imagen alta resolución");
        columnOriginalImageUrl.setDbType(DatabaseColumnType.Image);
        columnOriginalImageUrl.setDbTypeString("IMAGE");
        columnOriginalImageUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnOriginalImageUrl.setPk(false);
        columnOriginalImageUrl.setAutoincrement(false);
        columnOriginalImageUrl.setNullable(true);
        columnOriginalImageUrl.setAutoincrement(false);
        this.addColumn(columnOriginalImageUrl);

        columnOriginalImageUrl.setAutoSyncDownloadFile(true);

        columnOriginalImageUrl.setAutoSyncUploadFile(true);

        columnOriginalImageUrlLocalPath = new DatabaseColumn();
        columnOriginalImageUrlLocalPath.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_ORIGINAL_IMAGE_URLLOCALPATH);
        columnOriginalImageUrlLocalPath.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_ORIGINAL_IMAGE_URLLOCALPATH);
        columnOriginalImageUrlLocalPath.setDbType(DatabaseColumnType.LocalFile);
        columnOriginalImageUrlLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnOriginalImageUrlLocalPath.setDatabaseSchemaVersion(62L);
        columnOriginalImageUrlLocalPath.setPk(false);
        columnOriginalImageUrlLocalPath.setAutoincrement(false);
        columnOriginalImageUrlLocalPath.setNullable(true);
        columnOriginalImageUrlLocalPath.setSync(false);
        columnOriginalImageUrl.setLocalFileColumn(columnOriginalImageUrlLocalPath);
        this.addColumn(columnOriginalImageUrlLocalPath);

        columnNotificationRead = new DatabaseColumn();
        columnNotificationRead.setDatabaseSchemaVersion(62L);
        columnNotificationRead.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_NOTIFICATION_READ);
        columnNotificationRead.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_NOTIFICATION_READ);
        columnNotificationRead.setLabel("Notificación leída");
        columnNotificationRead.setDbType(DatabaseColumnType.Boolean);
        columnNotificationRead.setDbTypeString("BOOLEAN");
        columnNotificationRead.setSqliteType(SqliteDatabaseColumnType.Bool);
        columnNotificationRead.setPk(false);
        columnNotificationRead.setAutoincrement(false);
        columnNotificationRead.setNullable(true);
        columnNotificationRead.setAutoincrement(false);
        this.addColumn(columnNotificationRead);

        columnCtaCopy = new DatabaseColumn();
        columnCtaCopy.setDatabaseSchemaVersion(62L);
        columnCtaCopy.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_CTA_COPY);
        columnCtaCopy.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_CTA_COPY);
        columnCtaCopy.setLabel("Texto acción");
        columnCtaCopy.setDbType(DatabaseColumnType.Varchar);
        columnCtaCopy.setDbTypeString("VARCHAR");
        columnCtaCopy.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnCtaCopy.setPk(false);
        columnCtaCopy.setAutoincrement(false);
        columnCtaCopy.setNullable(true);
        columnCtaCopy.setAutoincrement(false);
        this.addColumn(columnCtaCopy);

        columnIdSentNotification = new DatabaseColumn();
        columnIdSentNotification.setDatabaseSchemaVersion(64L);
        columnIdSentNotification.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_ID_SENT_NOTIFICATION);
        columnIdSentNotification.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_ID_SENT_NOTIFICATION);
        columnIdSentNotification.setLabel("Id envío notificación");
        columnIdSentNotification.setDbType(DatabaseColumnType.Varchar);
        columnIdSentNotification.setDbTypeString("VARCHAR");
        columnIdSentNotification.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnIdSentNotification.setPk(false);
        columnIdSentNotification.setAutoincrement(false);
        columnIdSentNotification.setNullable(true);
        columnIdSentNotification.setAutoincrement(false);
        this.addColumn(columnIdSentNotification);

        columnTitle = new DatabaseColumn();
        columnTitle.setDatabaseSchemaVersion(71L);
        columnTitle.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_TITLE);
        columnTitle.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_TITLE);
        columnTitle.setLabel("Título");
        columnTitle.setDbType(DatabaseColumnType.Varchar);
        columnTitle.setDbTypeString("VARCHAR");
        columnTitle.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnTitle.setPk(false);
        columnTitle.setAutoincrement(false);
        columnTitle.setNullable(true);
        columnTitle.setAutoincrement(false);
        this.addColumn(columnTitle);

        // The available methods are kept in one Varchar column; any list format inside that text
        // is decided outside this class.
        columnPaymentMethods = new DatabaseColumn();
        columnPaymentMethods.setDatabaseSchemaVersion(77L);
        columnPaymentMethods.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_PAYMENT_METHODS);
        columnPaymentMethods.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_PAYMENT_METHODS);
        columnPaymentMethods.setLabel("Métodos de pago");
        columnPaymentMethods.setDbType(DatabaseColumnType.Varchar);
        columnPaymentMethods.setDbTypeString("VARCHAR");
        columnPaymentMethods.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnPaymentMethods.setPk(false);
        columnPaymentMethods.setAutoincrement(false);
        columnPaymentMethods.setNullable(true);
        columnPaymentMethods.setAutoincrement(false);
        this.addColumn(columnPaymentMethods);

        columnSelectedPaymentMethod = new DatabaseColumn();
        columnSelectedPaymentMethod.setDatabaseSchemaVersion(77L);
        columnSelectedPaymentMethod.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_SELECTED_PAYMENT_METHOD);
        columnSelectedPaymentMethod.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_SELECTED_PAYMENT_METHOD);
        columnSelectedPaymentMethod.setLabel("Método de pago seleccionado");
        columnSelectedPaymentMethod.setDbType(DatabaseColumnType.Varchar);
        columnSelectedPaymentMethod.setDbTypeString("VARCHAR");
        columnSelectedPaymentMethod.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnSelectedPaymentMethod.setPk(false);
        columnSelectedPaymentMethod.setAutoincrement(false);
        columnSelectedPaymentMethod.setNullable(true);
        columnSelectedPaymentMethod.setAutoincrement(false);
        this.addColumn(columnSelectedPaymentMethod);

        columnModalText = new DatabaseColumn();
        columnModalText.setDatabaseSchemaVersion(77L);
        columnModalText.setSqlName(BaseUserNotificationTable.USERNOTIFICATION_SQL_COLUMN_MODAL_TEXT);
        columnModalText.setPropertyName(BaseUserNotificationTable.USERNOTIFICATION_PROPERTY_MODAL_TEXT);
        columnModalText.setLabel("Texto de modal");
        columnModalText.setDbType(DatabaseColumnType.Varchar);
        columnModalText.setDbTypeString("VARCHAR");
        columnModalText.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnModalText.setPk(false);
        columnModalText.setAutoincrement(false);
        columnModalText.setNullable(true);
        columnModalText.setAutoincrement(false);
        this.addColumn(columnModalText);

        // SQL name, property name and label are literals with no matching constants. The Char type
        // with type string "STATUS" marks this as the record-status column, and the column finders
        // exclude rows whose value is 'D'.
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName("status");
        columnStatus.setPropertyName("status");
        columnStatus.setLabel("Estado registro");
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        this.addColumn(columnStatus);

        // The three user audit columns are integers typed PKInteger with pk false, using the type
        // strings USER_ALTA, USER_MOD and USER_BAJA.
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName("useralta");
        columnUseralta.setPropertyName("useralta");
        columnUseralta.setLabel("Usuario alta");
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        this.addColumn(columnUseralta);

        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName("usermod");
        columnUsermod.setPropertyName("usermod");
        columnUsermod.setLabel("Usuario modificación");
        columnUsermod.setDbType(DatabaseColumnType.PKInteger);
        columnUsermod.setDbTypeString("USER_MOD");
        columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUsermod.setPk(false);
        columnUsermod.setAutoincrement(false);
        columnUsermod.setNullable(true);
        columnUsermod.setAutoincrement(false);
        this.addColumn(columnUsermod);

        columnUserbaja = new DatabaseColumn();
        columnUserbaja.setSqlName("userbaja");
        columnUserbaja.setPropertyName("userbaja");
        columnUserbaja.setLabel("Usuario baja");
        columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        columnUserbaja.setDbTypeString("USER_BAJA");
        columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUserbaja.setPk(false);
        columnUserbaja.setAutoincrement(false);
        columnUserbaja.setNullable(true);
        columnUserbaja.setAutoincrement(false);
        this.addColumn(columnUserbaja);

        // The three date audit columns use the Long type with Integer storage, and are
        // distinguished by the type strings CREATION_DATE, MODIFICATION_DATE and DELETION_DATE.
        columnFechaalta = new DatabaseColumn();
        columnFechaalta.setSqlName("fechaalta");
        columnFechaalta.setPropertyName("fechaalta");
        columnFechaalta.setLabel("Fecha alta");
        columnFechaalta.setDbType(DatabaseColumnType.Long);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
        columnFechaalta.setAutoincrement(false);
        this.addColumn(columnFechaalta);

        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName("fechamod");
        columnFechamod.setPropertyName("fechamod");
        columnFechamod.setLabel("Fecha modificación");
        columnFechamod.setDbType(DatabaseColumnType.Long);
        columnFechamod.setDbTypeString("MODIFICATION_DATE");
        columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechamod.setPk(false);
        columnFechamod.setAutoincrement(false);
        columnFechamod.setNullable(true);
        columnFechamod.setAutoincrement(false);
        this.addColumn(columnFechamod);

        columnFechabaja = new DatabaseColumn();
        columnFechabaja.setSqlName("fechabaja");
        columnFechabaja.setPropertyName("fechabaja");
        columnFechabaja.setLabel("Fecha baja");
        columnFechabaja.setDbType(DatabaseColumnType.Long);
        columnFechabaja.setDbTypeString("DELETION_DATE");
        columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechabaja.setPk(false);
        columnFechabaja.setAutoincrement(false);
        columnFechabaja.setNullable(true);
        columnFechabaja.setAutoincrement(false);
        this.addColumn(columnFechabaja);

        // Type string "VERSION" plus the versionColumn assignment below are what set this column
        // apart from an ordinary Integer column.
        columnSinVersion = new DatabaseColumn();
        columnSinVersion.setSqlName("sin_version");
        columnSinVersion.setPropertyName("sin_version");
        columnSinVersion.setLabel("Versión registro");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        this.addColumn(columnSinVersion);

        // These assignments must come after the columns above exist, or the inherited fields would
        // get null. statusColumn points at the column whose SQL name is "status", which is the
        // column the 'D' filter in the finders names when getStatusColumn() returns it.
        this.versionColumn = columnSinVersion;
        this.createdAtColumn = columnFechaalta;
        this.modifiedAtColumn = columnFechamod;
        this.deletedAtColumn = columnFechabaja;
        this.statusColumn = columnStatus;

    }

    /**
     * Builds one object from the row the cursor currently points at, without moving the cursor.
     * Callers must already have called moveToNext or a similar method. The result is null when
     * cursorHasPrimaryKeyAndAlias reports false for this cursor.
     */
    @Override
    public UserNotification buildObjectFromNativeQueryCursor(Cursor cursor) {
        // A null return instead of an exception lets the list finders keep going. They add the
        // null to their result as it is, so a query without the "_id" column yields a list made
        // entirely of nulls.
        if (!cursorHasPrimaryKeyAndAlias(cursor)) {
            return null;
        }

        UserNotification object = createNewObject();
        fillObjectWithNativeQueryCursor(object, cursor);

        return object;
    }

    /**
     * Same flow as the plain variant, but the key check and the filling both go through
     * tableAlias. This is for result sets whose columns are labelled with an alias, and it still
     * returns null when the key check fails.
     */
    @Override
    public UserNotification buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String tableAlias) {
        if (!cursorHasPrimaryKeyAndAlias(cursor, tableAlias)) {
            return null;
        }

        UserNotification object = createNewObject();
        fillObjectWithNativeQueryCursor(object, cursor, tableAlias);

        return object;
    }

    /**
     * Returns the first non-deleted UserNotification found in the database for which
     * column has the value specified
     */
    public UserNotification findOneWithColumn(DatabaseColumn column,Object value) {
        // Table name, column SQL name, status column name and the literal 'D' are pasted in with
        // String.format, and only value is bound through "?". With columnClubId and 42 the SQL is
        // "SELECT * FROM user_notification WHERE club_id = ? AND status != 'D' " plus
        // getOrderByPart(), with the argument "42". A null value throws NullPointerException at
        // value.toString() before any query runs.
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",this.sqlTableName,column.getSqlName(),this.getStatusColumn().getSqlName(),"D",getOrderByPart());
        // The value is always bound as its toString() text. Under SQL comparison rules, rows whose
        // status is NULL also fail the != 'D' test and are not returned.
        Cursor cursor = database.executeSelect(sql,new String[]{value.toString()});
        try {
            // Only the first row after ordering is used. There is no catch here, so a query or
            // mapping failure reaches the caller.
            if (cursor.moveToNext()) {
                // Can be null even though a row exists, when the key check in
                // buildObjectFromNativeQueryCursor fails. A null result therefore does not by
                // itself prove that no row matched.
                UserNotification object = buildObjectFromNativeQueryCursor(cursor);
                return object;
            }
            else {
                return null;
            }
        }
        finally {
            // Runs on both the returning paths and when an exception leaves the try block, so the
            // cursor is closed exactly once on every exit after executeSelect returns.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns all non-deleted UserNotification found in the database for which
     * column has exactly the value specified; an error is rethrown
     */
    public ArrayList<UserNotification> findWithColumn(DatabaseColumn column,Object value) {
        // Uses the same SQL and binding as findOneWithColumn, but collects every row in the order
        // produced by getOrderByPart(). The result is an empty list when nothing matches, and it
        // may contain null entries for rows that fail the key check.
        ArrayList<UserNotification> result = new ArrayList<UserNotification>();
        String sql = String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",this.sqlTableName,column.getSqlName(),this.getStatusColumn().getSqlName(),"D",getOrderByPart());
        Cursor cursor = database.executeSelect(sql,new String[]{value.toString()});
        try {
            // Each pass moves the cursor to the next row before building from it. The loop ends
            // when moveToNext returns false, so rows are read once and in order.
            while (cursor.moveToNext()) {
                UserNotification object = buildObjectFromNativeQueryCursor(cursor);
                result.add(object);
            }
            return result;
        }
        catch (Exception e) {
            // Any exception thrown while reading rows is wrapped with the original as its cause.
            // The finally block still closes the cursor before the wrapped exception leaves the
            // method.
            throw new RuntimeException(e);
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs the SQL exactly as given. No 'D' status filter is added, so deleted rows come back
     * unless the query itself excludes them. Each row needs the primary-key column, otherwise its
     * entry is null. Rethrows any error.
     */
    public ArrayList<UserNotification> findWithNativeSql(String sql) {
        ArrayList<UserNotification> result = new ArrayList<UserNotification>();
        // The single-argument executeSelect takes no bind arguments, so any values must already be
        // written into the SQL text the caller passes.
        Cursor cursor = database.executeSelect(sql);
        try {
            while (cursor.moveToNext()) {
                UserNotification object = buildObjectFromNativeQueryCursor(cursor);
                result.add(object);
            }
            return result;
        }
        catch (Exception e) {
            throw new RuntimeException(e);
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Delegates to the inherited fillArrayObjectsWithCriteria, which fills the list passed to it.
     * If nothing is added, the caller gets an empty list, never null.
     */
    public ArrayList<UserNotification> findWithCriteria(Criteria criteria) {
        ArrayList<UserNotification> result = new ArrayList<UserNotification>();
        fillArrayObjectsWithCriteria(criteria,result);
        return result;
    }

    /**
     * Runs no query here. It returns a list object holding the criteria and this table, and when
     * rows are actually loaded is decided by MDFCriteriaLazyArrayList.
     */
    public MDFCriteriaLazyArrayList<UserNotification> findWithCriteriaLazy(Criteria criteria) {
        return new MDFCriteriaLazyArrayList<UserNotification>(criteria,this);
    }

    /**
     * Builds a Criteria for this table with no conditions added here, not even the 'D' status
     * filter that findWithColumn writes into its own SQL. What rows come back depends entirely on
     * fillArrayObjectsWithCriteria.
     */
    public ArrayList<UserNotification> findAll() {
        ArrayList<UserNotification> result = new ArrayList<UserNotification>();
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria,result);
        return result;
    }

    /**
     * Returns the first UserNotification matched in the database for the criteria specified
     */
    public UserNotification findOneWithCriteria(Criteria criteria) {
        // Loads every match into the list first and then keeps only the first one. The criteria's
        // ordering therefore decides which object is returned, and the cost grows with the number
        // of matches.
        ArrayList<UserNotification> result = new ArrayList<UserNotification>();
        fillArrayObjectsWithCriteria(criteria,result);
        // An empty list gives null. Otherwise index 0 is returned, which can itself be null if the
        // fill step adds nulls the way the SQL finders do.
        if (result.size() > 0) {
            return result.get(0);
        }
        else {
            return null;
        }
    }

}
