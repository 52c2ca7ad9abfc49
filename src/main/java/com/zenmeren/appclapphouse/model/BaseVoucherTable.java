/*
 * Describes the SQLite voucher table to the mdf persistence layer and reads its rows back as
 * Voucher objects. The constructor sets the table-level metadata. initColumns builds one
 * DatabaseColumn per pair of property and SQL name constants, registers each with addColumn, and
 * then points the base class's version, created, modified, deleted and status slots at five of
 * them. Lookups either build their own SQL (column equality or raw SQL) and turn each cursor row
 * into a Voucher through buildObjectFromNativeQueryCursor, or pass a Criteria to
 * fillArrayObjectsWithCriteria. The column finders format a DatabaseColumn's SQL name into the
 * statement, so initColumns must have built the columns before those finders are called.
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
 * Abstract, so a concrete subclass is what gets instantiated. createNewObject fixes the row type,
 * so every builder and finder here yields Voucher objects or collections of them.
 */
public abstract class BaseVoucherTable extends BaseTable {

    /**
     * Assigned to this.name in the constructor. It differs from the SQL table name only in the
     * capital V, so code that compares the two must not treat them as the same string.
     */
    public static final String VOUCHER_TABLE_NAME = "Voucher";

    /**
     * Columns come in pairs of property name and SQL name. Only oid has a pair whose two names
     * differ: the property is oid while the SQLite column is id, so hand-written SQL must use the
     * SQL constant.
     */
    public static final String VOUCHER_PROPERTY_OID = "oid";
    public static final String VOUCHER_SQL_COLUMN_OID = "id";
    public static final String VOUCHER_PROPERTY_BANNER_URL = "banner_url";
    public static final String VOUCHER_SQL_COLUMN_BANNER_URL = "banner_url";
    public static final String VOUCHER_PROPERTY_TITLE = "title";
    public static final String VOUCHER_SQL_COLUMN_TITLE = "title";
    public static final String VOUCHER_PROPERTY_CAPTURING_DATETIME_STRING = "capturing_datetime_string";
    public static final String VOUCHER_SQL_COLUMN_CAPTURING_DATETIME_STRING = "capturing_datetime_string";
    public static final String VOUCHER_PROPERTY_EXPIRATION_DATETIME_STRING = "expiration_datetime_string";
    public static final String VOUCHER_SQL_COLUMN_EXPIRATION_DATETIME_STRING = "expiration_datetime_string";
    public static final String VOUCHER_PROPERTY_ADDITIONAL_DATETIME_STRING = "additional_datetime_string";
    public static final String VOUCHER_SQL_COLUMN_ADDITIONAL_DATETIME_STRING = "additional_datetime_string";
    public static final String VOUCHER_PROPERTY_CTA_TYPE = "cta_type";
    public static final String VOUCHER_SQL_COLUMN_CTA_TYPE = "cta_type";
    public static final String VOUCHER_PROPERTY_CTA_TEXT = "cta_text";
    public static final String VOUCHER_SQL_COLUMN_CTA_TEXT = "cta_text";
    public static final String VOUCHER_PROPERTY_CTA_ENABLED = "cta_enabled";
    public static final String VOUCHER_SQL_COLUMN_CTA_ENABLED = "cta_enabled";
    public static final String VOUCHER_PROPERTY_ANALYTICS_NAME = "analytics_name";
    public static final String VOUCHER_SQL_COLUMN_ANALYTICS_NAME = "analytics_name";
    public static final String VOUCHER_PROPERTY_IS_HISTORIC = "is_historic";
    public static final String VOUCHER_SQL_COLUMN_IS_HISTORIC = "is_historic";
    public static final String VOUCHER_PROPERTY_DESIGN_TYPE = "design_type";
    public static final String VOUCHER_SQL_COLUMN_DESIGN_TYPE = "design_type";
    public static final String VOUCHER_PROPERTY_SUBTITLE = "subtitle";
    public static final String VOUCHER_SQL_COLUMN_SUBTITLE = "subtitle";
    public static final String VOUCHER_PROPERTY_HTML_BODY = "html_body";
    public static final String VOUCHER_SQL_COLUMN_HTML_BODY = "html_body";
    public static final String VOUCHER_PROPERTY_SECONDARY_CTA_TEXT = "secondary_cta_text";
    public static final String VOUCHER_SQL_COLUMN_SECONDARY_CTA_TEXT = "secondary_cta_text";
    public static final String VOUCHER_PROPERTY_MAIN_CTA_TYPE = "main_cta_type";
    public static final String VOUCHER_SQL_COLUMN_MAIN_CTA_TYPE = "main_cta_type";
    public static final String VOUCHER_PROPERTY_MAIN_CTA_TEXT = "main_cta_text";
    public static final String VOUCHER_SQL_COLUMN_MAIN_CTA_TEXT = "main_cta_text";
    public static final String VOUCHER_PROPERTY_MAIN_CTA_ENABLED = "main_cta_enabled";
    public static final String VOUCHER_SQL_COLUMN_MAIN_CTA_ENABLED = "main_cta_enabled";
    public static final String VOUCHER_PROPERTY_OFFER_ID = "offer_id";
    public static final String VOUCHER_SQL_COLUMN_OFFER_ID = "offer_id";
    public static final String VOUCHER_PROPERTY_CTA_TELEPHONE_NUMBER = "cta_telephone_number";
    public static final String VOUCHER_SQL_COLUMN_CTA_TELEPHONE_NUMBER = "cta_telephone_number";
    public static final String VOUCHER_PROPERTY_CTA_URL = "cta_url";
    public static final String VOUCHER_SQL_COLUMN_CTA_URL = "cta_url";
    public static final String VOUCHER_PROPERTY_PROMOTION_LOCATION_ID = "promotion_location_id";
    public static final String VOUCHER_SQL_COLUMN_PROMOTION_LOCATION_ID = "promotion_location_id";
    public static final String VOUCHER_PROPERTY_DECODED_PROMOTION_CONTENT = "decoded_promotion_content";
    public static final String VOUCHER_SQL_COLUMN_DECODED_PROMOTION_CONTENT = "decoded_promotion_content";
    public static final String VOUCHER_PROPERTY_SORT_ORDER = "sort_order";
    public static final String VOUCHER_SQL_COLUMN_SORT_ORDER = "sort_order";
    public static final String VOUCHER_PROPERTY_STATUS = "status";
    public static final String VOUCHER_SQL_COLUMN_STATUS = "status";
    /**
     * useralta through fechamod are the audit columns. In initColumns they get role type strings
     * such as USER_ALTA and CREATION_DATE instead of the plain type names used for the content
     * columns.
     */
    public static final String VOUCHER_PROPERTY_USERALTA = "useralta";
    public static final String VOUCHER_SQL_COLUMN_USERALTA = "useralta";
    public static final String VOUCHER_PROPERTY_USERMOD = "usermod";
    public static final String VOUCHER_SQL_COLUMN_USERMOD = "usermod";
    public static final String VOUCHER_PROPERTY_USERBAJA = "userbaja";
    public static final String VOUCHER_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String VOUCHER_PROPERTY_FECHAALTA = "fechaalta";
    public static final String VOUCHER_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String VOUCHER_PROPERTY_FECHABAJA = "fechabaja";
    public static final String VOUCHER_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String VOUCHER_PROPERTY_SIN_VERSION = "sin_version";
    public static final String VOUCHER_SQL_COLUMN_SIN_VERSION = "sin_version";
    public static final String VOUCHER_PROPERTY_FECHAMOD = "fechamod";
    public static final String VOUCHER_SQL_COLUMN_FECHAMOD = "fechamod";

    /**
     * Stored in sqlTableName, which the column finders format into the FROM part of their SELECT.
     */
    public static final String VOUCHER_SQL_TABLE_NAME = "voucher";

    /**
     * None of these fields has an initializer, so each stays null until initColumns assigns it. A
     * finder given one of them before then calls getSqlName on null and throws
     * NullPointerException.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnBannerUrl;
    public DatabaseColumn columnTitle;
    public DatabaseColumn columnCapturingDatetimeString;
    public DatabaseColumn columnExpirationDatetimeString;
    public DatabaseColumn columnAdditionalDatetimeString;
    public DatabaseColumn columnCtaType;
    public DatabaseColumn columnCtaText;
    public DatabaseColumn columnCtaEnabled;
    public DatabaseColumn columnAnalyticsName;
    public DatabaseColumn columnIsHistoric;
    public DatabaseColumn columnDesignType;
    public DatabaseColumn columnSubtitle;
    public DatabaseColumn columnHtmlBody;
    public DatabaseColumn columnSecondaryCtaText;
    public DatabaseColumn columnMainCtaType;
    public DatabaseColumn columnMainCtaText;
    public DatabaseColumn columnMainCtaEnabled;
    public DatabaseColumn columnOfferId;
    public DatabaseColumn columnCtaTelephoneNumber;
    public DatabaseColumn columnCtaUrl;
    public DatabaseColumn columnPromotionLocationId;
    public DatabaseColumn columnDecodedPromotionContent;
    public DatabaseColumn columnSortOrder;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;
    public DatabaseColumn columnFechamod;

    /**
     * Sets only table-level metadata. No DatabaseColumn is created here; the column fields are
     * filled in initColumns.
     */
    public BaseVoucherTable() {
        // The trailing l makes this a long literal, so the value is seventy-three. Three columns
        // later get their own higher versions, 74 and 75.
        setDatabaseSchemaVersion(73l);
        this.name = VOUCHER_TABLE_NAME;
        this.sqlTableName = VOUCHER_SQL_TABLE_NAME;
        this.label = "Vale";
        this.syncMode = TableSyncMode.TableSyncModeNone;
    }

    @Override
    public Voucher createNewObject() {
        return new Voucher();
    }

    /**
     * For each column: creates a new DatabaseColumn, sets its names, label, framework type, type
     * string, SQLite storage type and flags, then hands it to addColumn. Every column except oid
     * is nullable, and none autoincrements.
     */
    @Override
    public void initColumns() {
        //Oid
        columnOid = new DatabaseColumn();
        // The SQL name here is id while the property is oid, the one place where the two names of
        // a column differ.
        columnOid.setSqlName(VOUCHER_SQL_COLUMN_OID);
        columnOid.setPropertyName(VOUCHER_PROPERTY_OID);
        columnOid.setLabel("Oid");
        // PKInteger together with setPk(true) makes this the key column. It is also the only
        // column marked not nullable.
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(false);
        // addColumn comes after all setters, so the column is fully configured when the table
        // receives it. Every block below follows the same order.
        addColumn(columnOid);

        //BannerUrl
		columnBannerUrl = new DatabaseColumn();
		columnBannerUrl.setSqlName(VOUCHER_SQL_COLUMN_BANNER_URL);
		columnBannerUrl.setPropertyName(VOUCHER_PROPERTY_BANNER_URL);
		columnBannerUrl.setLabel("Enlace imagen");
		// Url is the framework type, but storage is Varchar, so the link is kept as plain text in
		// SQLite. columnCtaUrl follows the same pattern.
		columnBannerUrl.setDbType(DatabaseColumnType.Url);
		columnBannerUrl.setDbTypeString("URL");
		columnBannerUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnBannerUrl.setPk(false);
		columnBannerUrl.setAutoincrement(false);
		columnBannerUrl.setNullable(true);
		columnBannerUrl.setAutoincrement(false);
        addColumn(columnBannerUrl);

        //Title
		columnTitle = new DatabaseColumn();
		columnTitle.setSqlName(VOUCHER_SQL_COLUMN_TITLE);
		columnTitle.setPropertyName(VOUCHER_PROPERTY_TITLE);
		columnTitle.setLabel("Título");
		columnTitle.setDbType(DatabaseColumnType.Varchar);
		columnTitle.setDbTypeString("VARCHAR");
		columnTitle.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnTitle.setPk(false);
		columnTitle.setAutoincrement(false);
		columnTitle.setNullable(true);
		columnTitle.setAutoincrement(false);
        addColumn(columnTitle);

        //CapturingDatetimeString
		columnCapturingDatetimeString = new DatabaseColumn();
		columnCapturingDatetimeString.setSqlName(VOUCHER_SQL_COLUMN_CAPTURING_DATETIME_STRING);
		columnCapturingDatetimeString.setPropertyName(VOUCHER_PROPERTY_CAPTURING_DATETIME_STRING);
		columnCapturingDatetimeString.setLabel("Fecha captura QR");
		// The capture date is held as VARCHAR text, unlike the audit dates below, which are stored
		// as integers. Any SQL comparison or sort on it is therefore textual, not numeric.
		columnCapturingDatetimeString.setDbType(DatabaseColumnType.Varchar);
		columnCapturingDatetimeString.setDbTypeString("VARCHAR");
		columnCapturingDatetimeString.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnCapturingDatetimeString.setPk(false);
		columnCapturingDatetimeString.setAutoincrement(false);
		columnCapturingDatetimeString.setNullable(true);
		columnCapturingDatetimeString.setAutoincrement(false);
        addColumn(columnCapturingDatetimeString);

        //ExpirationDatetimeString
		columnExpirationDatetimeString = new DatabaseColumn();
		columnExpirationDatetimeString.setSqlName(VOUCHER_SQL_COLUMN_EXPIRATION_DATETIME_STRING);
		columnExpirationDatetimeString.setPropertyName(VOUCHER_PROPERTY_EXPIRATION_DATETIME_STRING);
		columnExpirationDatetimeString.setLabel("Fecha caducidad QR");
		columnExpirationDatetimeString.setDbType(DatabaseColumnType.Varchar);
		columnExpirationDatetimeString.setDbTypeString("VARCHAR");
		columnExpirationDatetimeString.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnExpirationDatetimeString.setPk(false);
		columnExpirationDatetimeString.setAutoincrement(false);
		columnExpirationDatetimeString.setNullable(true);
		columnExpirationDatetimeString.setAutoincrement(false);
        addColumn(columnExpirationDatetimeString);

        //AdditionalDatetimeString
		columnAdditionalDatetimeString = new DatabaseColumn();
		columnAdditionalDatetimeString.setSqlName(VOUCHER_SQL_COLUMN_ADDITIONAL_DATETIME_STRING);
		columnAdditionalDatetimeString.setPropertyName(VOUCHER_PROPERTY_ADDITIONAL_DATETIME_STRING);
		columnAdditionalDatetimeString.setLabel("Datos adicionales fecha");
		columnAdditionalDatetimeString.setDbType(DatabaseColumnType.Varchar);
		columnAdditionalDatetimeString.setDbTypeString("VARCHAR");
		columnAdditionalDatetimeString.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnAdditionalDatetimeString.setPk(false);
		columnAdditionalDatetimeString.setAutoincrement(false);
		columnAdditionalDatetimeString.setNullable(true);
		columnAdditionalDatetimeString.setAutoincrement(false);
        addColumn(columnAdditionalDatetimeString);

        //CtaType
		columnCtaType = new DatabaseColumn();
		columnCtaType.setSqlName(VOUCHER_SQL_COLUMN_CTA_TYPE);
		columnCtaType.setPropertyName(VOUCHER_PROPERTY_CTA_TYPE);
		columnCtaType.setLabel("Tipo acción");
		columnCtaType.setDbType(DatabaseColumnType.Integer);
		columnCtaType.setDbTypeString("INTEGER");
		columnCtaType.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnCtaType.setPk(false);
		columnCtaType.setAutoincrement(false);
		columnCtaType.setNullable(true);
		columnCtaType.setAutoincrement(false);
        addColumn(columnCtaType);

        //CtaText
		columnCtaText = new DatabaseColumn();
		columnCtaText.setSqlName(VOUCHER_SQL_COLUMN_CTA_TEXT);
		columnCtaText.setPropertyName(VOUCHER_PROPERTY_CTA_TEXT);
		columnCtaText.setLabel("Texto acción");
		columnCtaText.setDbType(DatabaseColumnType.Varchar);
		columnCtaText.setDbTypeString("VARCHAR");
		columnCtaText.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnCtaText.setPk(false);
		columnCtaText.setAutoincrement(false);
		columnCtaText.setNullable(true);
		columnCtaText.setAutoincrement(false);
        addColumn(columnCtaText);

        //CtaEnabled
		columnCtaEnabled = new DatabaseColumn();
		columnCtaEnabled.setSqlName(VOUCHER_SQL_COLUMN_CTA_ENABLED);
		columnCtaEnabled.setPropertyName(VOUCHER_PROPERTY_CTA_ENABLED);
		columnCtaEnabled.setLabel("Acción activa");
		// Boolean in the framework, stored as the Bool SQLite type. Because it is nullable, a row
		// can hold NULL here as well as true or false. columnIsHistoric and columnMainCtaEnabled
		// are set up the same way.
		columnCtaEnabled.setDbType(DatabaseColumnType.Boolean);
		columnCtaEnabled.setDbTypeString("BOOLEAN");
		columnCtaEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
		columnCtaEnabled.setPk(false);
		columnCtaEnabled.setAutoincrement(false);
		columnCtaEnabled.setNullable(true);
		columnCtaEnabled.setAutoincrement(false);
        addColumn(columnCtaEnabled);

        //AnalyticsName
		columnAnalyticsName = new DatabaseColumn();
		columnAnalyticsName.setSqlName(VOUCHER_SQL_COLUMN_ANALYTICS_NAME);
		columnAnalyticsName.setPropertyName(VOUCHER_PROPERTY_ANALYTICS_NAME);
		columnAnalyticsName.setLabel("Nombre analytics");
		columnAnalyticsName.setDbType(DatabaseColumnType.Varchar);
		columnAnalyticsName.setDbTypeString("VARCHAR");
		columnAnalyticsName.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnAnalyticsName.setPk(false);
		columnAnalyticsName.setAutoincrement(false);
		columnAnalyticsName.setNullable(true);
		columnAnalyticsName.setAutoincrement(false);
        addColumn(columnAnalyticsName);

        //IsHistoric
		columnIsHistoric = new DatabaseColumn();
		columnIsHistoric.setSqlName(VOUCHER_SQL_COLUMN_IS_HISTORIC);
		columnIsHistoric.setPropertyName(VOUCHER_PROPERTY_IS_HISTORIC);
		columnIsHistoric.setLabel("Es histórico");
		columnIsHistoric.setDbType(DatabaseColumnType.Boolean);
		columnIsHistoric.setDbTypeString("BOOLEAN");
		columnIsHistoric.setSqliteType(SqliteDatabaseColumnType.Bool);
		columnIsHistoric.setPk(false);
		columnIsHistoric.setAutoincrement(false);
		columnIsHistoric.setNullable(true);
		columnIsHistoric.setAutoincrement(false);
        addColumn(columnIsHistoric);

        //DesignType
		columnDesignType = new DatabaseColumn();
		columnDesignType.setSqlName(VOUCHER_SQL_COLUMN_DESIGN_TYPE);
		columnDesignType.setPropertyName(VOUCHER_PROPERTY_DESIGN_TYPE);
		columnDesignType.setLabel("Tipo de diseño");
		columnDesignType.setDbType(DatabaseColumnType.Integer);
		columnDesignType.setDbTypeString("INTEGER");
		columnDesignType.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnDesignType.setPk(false);
		columnDesignType.setAutoincrement(false);
		columnDesignType.setNullable(true);
		columnDesignType.setAutoincrement(false);
        addColumn(columnDesignType);

        //Subtitle
		columnSubtitle = new DatabaseColumn();
		columnSubtitle.setSqlName(VOUCHER_SQL_COLUMN_SUBTITLE);
		columnSubtitle.setPropertyName(VOUCHER_PROPERTY_SUBTITLE);
		columnSubtitle.setLabel("Subtítulo");
		columnSubtitle.setDbType(DatabaseColumnType.Varchar);
		columnSubtitle.setDbTypeString("VARCHAR");
		columnSubtitle.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnSubtitle.setPk(false);
		columnSubtitle.setAutoincrement(false);
		columnSubtitle.setNullable(true);
		columnSubtitle.setAutoincrement(false);
        addColumn(columnSubtitle);

        //HtmlBody
		columnHtmlBody = new DatabaseColumn();
		columnHtmlBody.setSqlName(VOUCHER_SQL_COLUMN_HTML_BODY);
		columnHtmlBody.setPropertyName(VOUCHER_PROPERTY_HTML_BODY);
		columnHtmlBody.setLabel("Cuerpo html");
		// Html type and the only column stored with SQLite type Text; the other text-holding
		// columns use Varchar.
		columnHtmlBody.setDbType(DatabaseColumnType.Html);
		columnHtmlBody.setDbTypeString("HTML");
		columnHtmlBody.setSqliteType(SqliteDatabaseColumnType.Text);
		columnHtmlBody.setPk(false);
		columnHtmlBody.setAutoincrement(false);
		columnHtmlBody.setNullable(true);
		columnHtmlBody.setAutoincrement(false);
        addColumn(columnHtmlBody);

        //SecondaryCtaText
		columnSecondaryCtaText = new DatabaseColumn();
		columnSecondaryCtaText.setSqlName(VOUCHER_SQL_COLUMN_SECONDARY_CTA_TEXT);
		columnSecondaryCtaText.setPropertyName(VOUCHER_PROPERTY_SECONDARY_CTA_TEXT);
		columnSecondaryCtaText.setLabel("Texto acción secundaria");
		columnSecondaryCtaText.setDbType(DatabaseColumnType.Varchar);
		columnSecondaryCtaText.setDbTypeString("VARCHAR");
		columnSecondaryCtaText.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnSecondaryCtaText.setPk(false);
		columnSecondaryCtaText.setAutoincrement(false);
		columnSecondaryCtaText.setNullable(true);
		columnSecondaryCtaText.setAutoincrement(false);
        addColumn(columnSecondaryCtaText);

        //MainCtaType
		columnMainCtaType = new DatabaseColumn();
		columnMainCtaType.setSqlName(VOUCHER_SQL_COLUMN_MAIN_CTA_TYPE);
		columnMainCtaType.setPropertyName(VOUCHER_PROPERTY_MAIN_CTA_TYPE);
		// The label repeats that of columnCtaType, and the next two columns repeat the labels of
		// columnCtaText and columnCtaEnabled. Labels therefore do not tell these columns apart;
		// their SQL and property names do.
		columnMainCtaType.setLabel("Tipo acción");
		columnMainCtaType.setDbType(DatabaseColumnType.Integer);
		columnMainCtaType.setDbTypeString("INTEGER");
		columnMainCtaType.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnMainCtaType.setPk(false);
		columnMainCtaType.setAutoincrement(false);
		columnMainCtaType.setNullable(true);
		columnMainCtaType.setAutoincrement(false);
        addColumn(columnMainCtaType);

        //MainCtaText
		columnMainCtaText = new DatabaseColumn();
		columnMainCtaText.setSqlName(VOUCHER_SQL_COLUMN_MAIN_CTA_TEXT);
		columnMainCtaText.setPropertyName(VOUCHER_PROPERTY_MAIN_CTA_TEXT);
		columnMainCtaText.setLabel("Texto acción");
		columnMainCtaText.setDbType(DatabaseColumnType.Varchar);
		columnMainCtaText.setDbTypeString("VARCHAR");
		columnMainCtaText.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnMainCtaText.setPk(false);
		columnMainCtaText.setAutoincrement(false);
		columnMainCtaText.setNullable(true);
		columnMainCtaText.setAutoincrement(false);
        addColumn(columnMainCtaText);

        //MainCtaEnabled
		columnMainCtaEnabled = new DatabaseColumn();
		columnMainCtaEnabled.setSqlName(VOUCHER_SQL_COLUMN_MAIN_CTA_ENABLED);
		columnMainCtaEnabled.setPropertyName(VOUCHER_PROPERTY_MAIN_CTA_ENABLED);
		columnMainCtaEnabled.setLabel("Acción activa");
		columnMainCtaEnabled.setDbType(DatabaseColumnType.Boolean);
		columnMainCtaEnabled.setDbTypeString("BOOLEAN");
		columnMainCtaEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
		columnMainCtaEnabled.setPk(false);
		columnMainCtaEnabled.setAutoincrement(false);
		columnMainCtaEnabled.setNullable(true);
		columnMainCtaEnabled.setAutoincrement(false);
        addColumn(columnMainCtaEnabled);

        //OfferId
		columnOfferId = new DatabaseColumn();
		columnOfferId.setSqlName(VOUCHER_SQL_COLUMN_OFFER_ID);
		columnOfferId.setPropertyName(VOUCHER_PROPERTY_OFFER_ID);
		columnOfferId.setLabel("Id de oferta");
		// Long in the framework but Integer in SQLite, whose integers hold up to eight bytes, so a
		// Java long id fits. columnPromotionLocationId uses the same mapping.
		columnOfferId.setDbType(DatabaseColumnType.Long);
		columnOfferId.setDbTypeString("LONG");
		columnOfferId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnOfferId.setPk(false);
		columnOfferId.setAutoincrement(false);
		columnOfferId.setNullable(true);
		columnOfferId.setAutoincrement(false);
        addColumn(columnOfferId);

        //CtaTelephoneNumber
		columnCtaTelephoneNumber = new DatabaseColumn();
		columnCtaTelephoneNumber.setSqlName(VOUCHER_SQL_COLUMN_CTA_TELEPHONE_NUMBER);
		columnCtaTelephoneNumber.setPropertyName(VOUCHER_PROPERTY_CTA_TELEPHONE_NUMBER);
		// Stored as Varchar, so a number keeps leading zeros or a plus sign that integer storage
		// would drop.
		columnCtaTelephoneNumber.setLabel("Teléfono CTA");
		columnCtaTelephoneNumber.setDbType(DatabaseColumnType.Varchar);
		columnCtaTelephoneNumber.setDbTypeString("VARCHAR");
		columnCtaTelephoneNumber.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnCtaTelephoneNumber.setPk(false);
		columnCtaTelephoneNumber.setAutoincrement(false);
		columnCtaTelephoneNumber.setNullable(true);
		columnCtaTelephoneNumber.setAutoincrement(false);
        addColumn(columnCtaTelephoneNumber);

        //CtaUrl
		columnCtaUrl = new DatabaseColumn();
		columnCtaUrl.setSqlName(VOUCHER_SQL_COLUMN_CTA_URL);
		columnCtaUrl.setPropertyName(VOUCHER_PROPERTY_CTA_URL);
		columnCtaUrl.setLabel("Url CTA");
		columnCtaUrl.setDbType(DatabaseColumnType.Url);
		columnCtaUrl.setDbTypeString("URL");
		columnCtaUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnCtaUrl.setPk(false);
		columnCtaUrl.setAutoincrement(false);
		columnCtaUrl.setNullable(true);
		columnCtaUrl.setAutoincrement(false);
        addColumn(columnCtaUrl);

        //PromotionLocationId
		columnPromotionLocationId = new DatabaseColumn();
        // This column carries schema version 74, while the table was given 73 in the constructor.
        // columnDecodedPromotionContent also gets 74.
        columnPromotionLocationId.setDatabaseSchemaVersion(74l);
		columnPromotionLocationId.setSqlName(VOUCHER_SQL_COLUMN_PROMOTION_LOCATION_ID);
		columnPromotionLocationId.setPropertyName(VOUCHER_PROPERTY_PROMOTION_LOCATION_ID);
		columnPromotionLocationId.setLabel("Id de ubicación de promoción");
		columnPromotionLocationId.setDbType(DatabaseColumnType.Long);
		columnPromotionLocationId.setDbTypeString("LONG");
		columnPromotionLocationId.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnPromotionLocationId.setPk(false);
		columnPromotionLocationId.setAutoincrement(false);
		columnPromotionLocationId.setNullable(true);
		columnPromotionLocationId.setAutoincrement(false);
        addColumn(columnPromotionLocationId);

        //DecodedPromotionContent
		columnDecodedPromotionContent = new DatabaseColumn();
        columnDecodedPromotionContent.setDatabaseSchemaVersion(74l);
		columnDecodedPromotionContent.setSqlName(VOUCHER_SQL_COLUMN_DECODED_PROMOTION_CONTENT);
		columnDecodedPromotionContent.setPropertyName(VOUCHER_PROPERTY_DECODED_PROMOTION_CONTENT);
		columnDecodedPromotionContent.setLabel("Código decodificado del QR");
		columnDecodedPromotionContent.setDbType(DatabaseColumnType.Varchar);
		columnDecodedPromotionContent.setDbTypeString("VARCHAR");
		columnDecodedPromotionContent.setSqliteType(SqliteDatabaseColumnType.Varchar);
		columnDecodedPromotionContent.setPk(false);
		columnDecodedPromotionContent.setAutoincrement(false);
		columnDecodedPromotionContent.setNullable(true);
		columnDecodedPromotionContent.setAutoincrement(false);
        addColumn(columnDecodedPromotionContent);

        //SortOrder
		columnSortOrder = new DatabaseColumn();
        // Version 75, the highest schema version set on any column in this table.
        columnSortOrder.setDatabaseSchemaVersion(75l);
		columnSortOrder.setSqlName(VOUCHER_SQL_COLUMN_SORT_ORDER);
		columnSortOrder.setPropertyName(VOUCHER_PROPERTY_SORT_ORDER);
		columnSortOrder.setLabel("Orden");
		// Integer and nullable, so rows without a value hold NULL. In an ascending SQLite sort on
		// this column, NULL rows come before all numbered ones.
		columnSortOrder.setDbType(DatabaseColumnType.Integer);
		columnSortOrder.setDbTypeString("INTEGER");
		columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSortOrder.setPk(false);
		columnSortOrder.setAutoincrement(false);
		columnSortOrder.setNullable(true);
		columnSortOrder.setAutoincrement(false);
        addColumn(columnSortOrder);

        //Status
		columnStatus = new DatabaseColumn();
		columnStatus.setSqlName(VOUCHER_SQL_COLUMN_STATUS);
		columnStatus.setPropertyName(VOUCHER_PROPERTY_STATUS);
		columnStatus.setLabel("Estado registro");
		columnStatus.setDbType(DatabaseColumnType.Char);
		// Char storage with type string STATUS. The column finders format the status column's name
		// into their WHERE clause and drop rows whose value is 'D'.
		columnStatus.setDbTypeString("STATUS");
		columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		columnStatus.setPk(false);
		columnStatus.setAutoincrement(false);
		columnStatus.setNullable(true);
		columnStatus.setAutoincrement(false);
        addColumn(columnStatus);

        //Useralta
		columnUseralta = new DatabaseColumn();
		columnUseralta.setSqlName(VOUCHER_SQL_COLUMN_USERALTA);
		columnUseralta.setPropertyName(VOUCHER_PROPERTY_USERALTA);
		columnUseralta.setLabel("Usuario alta");
		// Typed PKInteger, yet setPk(false) below means it is not a key; its USER_ALTA type string
		// marks its role. columnUsermod and columnUserbaja follow the same pattern with USER_MOD
		// and USER_BAJA.
		columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		columnUseralta.setDbTypeString("USER_ALTA");
		columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUseralta.setPk(false);
		columnUseralta.setAutoincrement(false);
		columnUseralta.setNullable(true);
		columnUseralta.setAutoincrement(false);
        addColumn(columnUseralta);

        //Usermod
		columnUsermod = new DatabaseColumn();
		columnUsermod.setSqlName(VOUCHER_SQL_COLUMN_USERMOD);
		columnUsermod.setPropertyName(VOUCHER_PROPERTY_USERMOD);
		columnUsermod.setLabel("Usuario modificación");
		columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		columnUsermod.setDbTypeString("USER_MOD");
		columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUsermod.setPk(false);
		columnUsermod.setAutoincrement(false);
		columnUsermod.setNullable(true);
		columnUsermod.setAutoincrement(false);
        addColumn(columnUsermod);

        //Userbaja
		columnUserbaja = new DatabaseColumn();
		columnUserbaja.setSqlName(VOUCHER_SQL_COLUMN_USERBAJA);
		columnUserbaja.setPropertyName(VOUCHER_PROPERTY_USERBAJA);
		columnUserbaja.setLabel("Usuario baja");
		columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
		columnUserbaja.setDbTypeString("USER_BAJA");
		columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnUserbaja.setPk(false);
		columnUserbaja.setAutoincrement(false);
		columnUserbaja.setNullable(true);
		columnUserbaja.setAutoincrement(false);
        addColumn(columnUserbaja);

        //Fechaalta
		columnFechaalta = new DatabaseColumn();
		columnFechaalta.setSqlName(VOUCHER_SQL_COLUMN_FECHAALTA);
		columnFechaalta.setPropertyName(VOUCHER_PROPERTY_FECHAALTA);
		columnFechaalta.setLabel("Fecha alta");
		columnFechaalta.setDbType(DatabaseColumnType.Long);
		// Long stored as a SQLite integer, with type string CREATION_DATE. It becomes
		// createdAtColumn at the end of this method.
		columnFechaalta.setDbTypeString("CREATION_DATE");
		columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechaalta.setPk(false);
		columnFechaalta.setAutoincrement(false);
		columnFechaalta.setNullable(true);
		columnFechaalta.setAutoincrement(false);
        addColumn(columnFechaalta);

        //Fechamod
		columnFechamod = new DatabaseColumn();
		// Added before columnFechabaja, although the constants list fechabaja first. The table
		// receives columns in the order of the addColumn calls, not the order of the constants.
		columnFechamod.setSqlName(VOUCHER_SQL_COLUMN_FECHAMOD);
		columnFechamod.setPropertyName(VOUCHER_PROPERTY_FECHAMOD);
		columnFechamod.setLabel("Fecha modificación");
		columnFechamod.setDbType(DatabaseColumnType.Long);
		columnFechamod.setDbTypeString("MODIFICATION_DATE");
		columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechamod.setPk(false);
		columnFechamod.setAutoincrement(false);
		columnFechamod.setNullable(true);
		columnFechamod.setAutoincrement(false);
        addColumn(columnFechamod);

        //Fechabaja
		columnFechabaja = new DatabaseColumn();
		columnFechabaja.setSqlName(VOUCHER_SQL_COLUMN_FECHABAJA);
		columnFechabaja.setPropertyName(VOUCHER_PROPERTY_FECHABAJA);
		columnFechabaja.setLabel("Fecha baja");
		columnFechabaja.setDbType(DatabaseColumnType.Long);
		// DELETION_DATE type string. It becomes deletedAtColumn below, next to columnStatus as
		// statusColumn.
		columnFechabaja.setDbTypeString("DELETION_DATE");
		columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnFechabaja.setPk(false);
		columnFechabaja.setAutoincrement(false);
		columnFechabaja.setNullable(true);
		columnFechabaja.setAutoincrement(false);
        addColumn(columnFechabaja);

        //SinVersion
		columnSinVersion = new DatabaseColumn();
		columnSinVersion.setSqlName(VOUCHER_SQL_COLUMN_SIN_VERSION);
		columnSinVersion.setPropertyName(VOUCHER_PROPERTY_SIN_VERSION);
		columnSinVersion.setLabel("Versión registro");
		columnSinVersion.setDbType(DatabaseColumnType.Integer);
		// Integer storage with type string VERSION. It is the column assigned to versionColumn
		// below.
		columnSinVersion.setDbTypeString("VERSION");
		columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		columnSinVersion.setPk(false);
		columnSinVersion.setAutoincrement(false);
		columnSinVersion.setNullable(true);
		columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);

        // These assignments must come after all five columns are created above. Placed earlier,
        // they would copy null into the base class role fields.
        versionColumn = columnSinVersion;
        createdAtColumn = columnFechaalta;
        modifiedAtColumn = columnFechamod;
        deletedAtColumn = columnFechabaja;
        statusColumn = columnStatus;
    }

    /**
     * Voucher declares no relationships to other tables, so nothing is set up here.
     */
    @Override
    public void initRelationships() {}

    @Override
    public Voucher buildObjectFromNativeQueryCursor(Cursor cursor) {
        // Returns null rather than an empty Voucher when cursorHasPrimaryKeyAndAlias rejects the
        // cursor. Callers can therefore get null for a row that really exists.
        if (!cursorHasPrimaryKeyAndAlias(cursor)) return null;

        Voucher obj = createNewObject();
        // Copies the current row into obj, so the cursor must already sit on a row, as the finders
        // arrange with moveToNext.
        fillObjectWithNativeQueryCursor(obj, cursor);
        return obj;
    }

    @Override
    public Voucher buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        // Same as the builder above, but both the check and the fill use the given alias, so they
        // read the same aliased columns of a query that names this table under another prefix.
        if (!cursorHasPrimaryKeyAndAlias(cursor, alias)) return null;

        Voucher obj = createNewObject();
        fillObjectWithNativeQueryCursor(obj, cursor, alias);
        return obj;
    }

    /**
     * Returns the first row where the column equals the value, skipping status 'D'. Returns null
     * when nothing matches. It has no catch, so query or build errors reach the caller.
     */
    public Voucher findOneWithColumn(final DatabaseColumn column, final Object value) {
        // Stays null when no row matches, and also when the first matching row fails the primary
        // key check.
        Voucher obj = null;
        // With columnOfferId, value 42 and columnStatus as the status column, the statement is
        // SELECT * FROM voucher WHERE offer_id = ? AND status != 'D' plus getOrderByPart(), with
        // the string 42 bound to the placeholder. Names are formatted in and only the value is
        // bound. value.toString() is evaluated after String.format, so a null value throws
        // NullPointerException before executeSelect is reached.
        Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
                sqlTableName,
                column.getSqlName(),
                getStatusColumn().getSqlName(),
                "D",
                getOrderByPart()),
                new String[]{value.toString()});
        // The try begins only after executeSelect returns, so the finally block closes the cursor
        // whether building the row succeeds or throws.
        try {
            // The body runs at most once because of the break. getOrderByPart therefore decides
            // which of several matching rows is returned.
            while (cursor.moveToNext()) {
                obj = buildObjectFromNativeQueryCursor(cursor);
                break;
            }
        } finally {
            if (cursor != null) cursor.close();
        }
        return obj;
    }

    /**
     * Same query as findOneWithColumn, but collects every matching row. With no match the list is
     * empty; a failure while reading rows is rethrown, not returned as a partial list.
     */
    public ArrayList<Voucher> findWithColumn(final DatabaseColumn column, final Object value) {
        ArrayList<Voucher> objects = new ArrayList<>();
        // Same statement and binding as findOneWithColumn, so the same status filter and the same
        // failure on a null value apply.
        Cursor cursor = database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
                sqlTableName,
                column.getSqlName(),
                getStatusColumn().getSqlName(),
                "D",
                getOrderByPart()),
                new String[]{value.toString()});
        try {
            while (cursor.moveToNext()) {
                // The builder's result is added even when it is null. The list size counts
                // matching rows, not built objects.
                objects.add(buildObjectFromNativeQueryCursor(cursor));
            }
        } catch (Exception ex) {
            // Any exception while reading rows is rethrown here. An empty list means no match.
            throw new RuntimeException(ex);
        } finally {
            if (cursor != null) cursor.close();
        }
        return objects;
    }

    /**
     * Runs the caller's SQL exactly as given, with no status filter and no ordering added. The
     * selected columns must let cursorHasPrimaryKeyAndAlias pass, or the list gets null entries.
     * As in findWithColumn, a failure while reading rows is rethrown.
     */
    public ArrayList<Voucher> findWithNativeSql(final String sql) {
        ArrayList<Voucher> objects = new ArrayList<>();
        // The string goes to executeSelect with no bind arguments, so any values must already be
        // written into the SQL text.
        Cursor cursor = database.executeSelect(sql);
        try {
            while (cursor.moveToNext()) {
                objects.add(buildObjectFromNativeQueryCursor(cursor));
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            if (cursor != null) cursor.close();
        }
        return objects;
    }

    public ArrayList<Voucher> findWithCriteria(Criteria criteria) {
        ArrayList<Voucher> results = new ArrayList<>();
        // fillArrayObjectsWithCriteria appends to the list it is given. A new list per call keeps
        // results from earlier calls out of this one.
        fillArrayObjectsWithCriteria(criteria, results);
        return results;
    }
    public MDFCriteriaLazyArrayList<Voucher> findWithCriteriaLazy(Criteria criteria) {
        // Hands the criteria and this table to the lazy list instead of querying now. When rows
        // are actually loaded is up to MDFCriteriaLazyArrayList.
        return new MDFCriteriaLazyArrayList<>(criteria, this);
    }


    public ArrayList<Voucher> findAll() {
        ArrayList<Voucher> results = new ArrayList<>();
        // Builds a Criteria from this table alone, with no conditions added here, and fills a new
        // list from it.
        fillArrayObjectsWithCriteria(new Criteria(this), results);
        return results;
    }
    public Voucher findOneWithCriteria(Criteria criteria) {
        ArrayList<Voucher> results = new ArrayList<>();
        fillArrayObjectsWithCriteria(criteria, results);
        // The full result list is filled before the first element is taken, so the work grows with
        // the number of matches. Returns null when nothing matches; which row comes first depends
        // on the criteria's ordering.
        if (results.size()>0) return results.get(0); else return null;
    }


}
