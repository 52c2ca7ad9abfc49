/*
 * Maps the user_booking SQLite table onto DatabaseColumn objects for the base table class, and
 * offers typed finders that return UserBooking objects. The constructor sets the table's names and
 * turns sync off. initColumns builds and registers each column, then passes five of them to
 * inherited fields. initRelationships links this table's oid to a column of the friend table, so
 * it reads columnOid and the database's friend table and needs both ready first. Each finder
 * builds its results through createNewObject. The column finders skip rows whose status is 'D' and
 * close their cursor in finally, while the criteria finders use the inherited fill routine.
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
 * Abstract holder of the schema and the query helpers. initRelationships names
 * UserBookingTable.getCurrent() as the primary-key side of the friends link, so that instance, not
 * this object unless they are the same, is what the relationship points at.
 */
public abstract class BaseUserBookingTable extends BaseTable
{
	/**
	 * Logical table name, kept apart from the SQL name below; the constructor copies each into
	 * name and sqlTableName.
	 */
	public static final String USERBOOKING_TABLE_NAME = "UserBooking";
	/**
	 * Physical SQLite table name. Every raw SELECT in the finders is built from sqlTableName,
	 * which the constructor sets from this constant, so changing it changes the table those
	 * queries read.
	 */
	public static final String USERBOOKING_SQL_TABLE_NAME = "user_booking";

	/* --- ATTRIBUTES --- */

    public static final String USERBOOKING_SQL_COLUMN_OID = "id";
    /**
     * The only pair whose property and SQL names differ: the key is stored in column id but
     * exposed as property oid. Every other pair below uses the same string for both, and
     * initColumns passes each pair to setSqlName and setPropertyName.
     */
    public static final String USERBOOKING_PROPERTY_OID = "oid";

    public static final String USERBOOKING_SQL_COLUMN_DATE = "date";
    public static final String USERBOOKING_PROPERTY_DATE = "date";

    public static final String USERBOOKING_SQL_COLUMN_EDITABLE = "editable";
    public static final String USERBOOKING_PROPERTY_EDITABLE = "editable";

    public static final String USERBOOKING_SQL_COLUMN_ROUTE = "route";
    public static final String USERBOOKING_PROPERTY_ROUTE = "route";

    public static final String USERBOOKING_SQL_COLUMN_ROUTE_CODE = "route_code";
    public static final String USERBOOKING_PROPERTY_ROUTE_CODE = "route_code";

    public static final String USERBOOKING_SQL_COLUMN_IS_HISTORIC = "is_historic";
    public static final String USERBOOKING_PROPERTY_IS_HISTORIC = "is_historic";

    public static final String USERBOOKING_SQL_COLUMN_INVOICE = "invoice";
    public static final String USERBOOKING_PROPERTY_INVOICE = "invoice";

    /**
     * Unlike the snake_case names around it, this name is camel case in both forms. It names the
     * local-path companion that initColumns links to the invoice column.
     */
    public static final String USERBOOKING_SQL_COLUMN_INVOICELOCALPATH = "invoiceLocalPath";
    public static final String USERBOOKING_PROPERTY_INVOICELOCALPATH = "invoiceLocalPath";

    public static final String USERBOOKING_SQL_COLUMN_PAYED = "payed";
    public static final String USERBOOKING_PROPERTY_PAYED = "payed";

    public static final String USERBOOKING_SQL_COLUMN_GOLF_SPAIN_PAYER_ID = "golf_spain_payer_id";
    public static final String USERBOOKING_PROPERTY_GOLF_SPAIN_PAYER_ID = "golf_spain_payer_id";

    public static final String USERBOOKING_SQL_COLUMN_PAYER_NAME = "payer_name";
    public static final String USERBOOKING_PROPERTY_PAYER_NAME = "payer_name";

    public static final String USERBOOKING_SQL_COLUMN_RESERVATION_FAVICON = "reservation_favicon";
    public static final String USERBOOKING_PROPERTY_RESERVATION_FAVICON = "reservation_favicon";

    public static final String USERBOOKING_SQL_COLUMN_CANCELLABLE = "cancellable";
    public static final String USERBOOKING_PROPERTY_CANCELLABLE = "cancellable";

    public static final String USERBOOKING_SQL_COLUMN_CANCELLATION_DEADLINE = "cancellation_deadline";
    public static final String USERBOOKING_PROPERTY_CANCELLATION_DEADLINE = "cancellation_deadline";

    public static final String USERBOOKING_SQL_COLUMN_EDIT_URL = "edit_url";
    public static final String USERBOOKING_PROPERTY_EDIT_URL = "edit_url";

    public static final String USERBOOKING_SQL_COLUMN_EDITION_DEADLINE = "edition_deadline";
    public static final String USERBOOKING_PROPERTY_EDITION_DEADLINE = "edition_deadline";

    public static final String USERBOOKING_SQL_COLUMN_NON_MEMBERS_SELF_CHECKIN_ENABLED = "non_members_self_checkin_enabled";
    public static final String USERBOOKING_PROPERTY_NON_MEMBERS_SELF_CHECKIN_ENABLED = "non_members_self_checkin_enabled";

    public static final String USERBOOKING_SQL_COLUMN_NON_MEMBERS_SELF_CHECKIN_CODE_ENABLED = "non_members_self_checkin_code_enabled";
    public static final String USERBOOKING_PROPERTY_NON_MEMBERS_SELF_CHECKIN_CODE_ENABLED = "non_members_self_checkin_code_enabled";

    public static final String USERBOOKING_SQL_COLUMN_NON_MEMBERS_SELF_CHECKIN_CODE = "non_members_self_checkin_code";
    public static final String USERBOOKING_PROPERTY_NON_MEMBERS_SELF_CHECKIN_CODE = "non_members_self_checkin_code";

    public static final String USERBOOKING_SQL_COLUMN_MEMBERS_SELF_CHECKIN_ENABLED = "members_self_checkin_enabled";
    public static final String USERBOOKING_PROPERTY_MEMBERS_SELF_CHECKIN_ENABLED = "members_self_checkin_enabled";

    public static final String USERBOOKING_SQL_COLUMN_MEMBERS_SELF_CHECKIN_CODE_ENABLED = "members_self_checkin_code_enabled";
    public static final String USERBOOKING_PROPERTY_MEMBERS_SELF_CHECKIN_CODE_ENABLED = "members_self_checkin_code_enabled";

    public static final String USERBOOKING_SQL_COLUMN_MEMBERS_SELF_CHECKIN_CODE = "members_self_checkin_code";
    public static final String USERBOOKING_PROPERTY_MEMBERS_SELF_CHECKIN_CODE = "members_self_checkin_code";

    public static final String USERBOOKING_SQL_COLUMN_CHECKIN_FAVICON_TYPE = "checkin_favicon_type";
    public static final String USERBOOKING_PROPERTY_CHECKIN_FAVICON_TYPE = "checkin_favicon_type";

    public static final String USERBOOKING_SQL_COLUMN_SEARCH_AVAILABLE = "search_available";
    public static final String USERBOOKING_PROPERTY_SEARCH_AVAILABLE = "search_available";

    public static final String USERBOOKING_SQL_COLUMN_CANCELLATION_MESSAGE_TYPE = "cancellation_message_type";
    public static final String USERBOOKING_PROPERTY_CANCELLATION_MESSAGE_TYPE = "cancellation_message_type";

    public static final String USERBOOKING_SQL_COLUMN_PAYMENT_DETAILS_URL = "payment_details_url";
    public static final String USERBOOKING_PROPERTY_PAYMENT_DETAILS_URL = "payment_details_url";

    public static final String USERBOOKING_SQL_COLUMN_STATUS = "status";
    public static final String USERBOOKING_PROPERTY_STATUS = "status";

    public static final String USERBOOKING_SQL_COLUMN_USERALTA = "useralta";
    public static final String USERBOOKING_PROPERTY_USERALTA = "useralta";

    public static final String USERBOOKING_SQL_COLUMN_USERMOD = "usermod";
    public static final String USERBOOKING_PROPERTY_USERMOD = "usermod";

    public static final String USERBOOKING_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String USERBOOKING_PROPERTY_USERBAJA = "userbaja";

    public static final String USERBOOKING_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String USERBOOKING_PROPERTY_FECHAALTA = "fechaalta";

    public static final String USERBOOKING_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String USERBOOKING_PROPERTY_FECHAMOD = "fechamod";

    public static final String USERBOOKING_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String USERBOOKING_PROPERTY_FECHABAJA = "fechabaja";

    public static final String USERBOOKING_SQL_COLUMN_SIN_VERSION = "sin_version";
    public static final String USERBOOKING_PROPERTY_SIN_VERSION = "sin_version";

	/* --- RELATIONSHIPS --- */
    public static final String USERBOOKING_FRIENDS_RELATIONSHIP_NAME = "friends";

    /**
     * Relación OneToMany con UserBookingFriend
     */
    protected TableRelationship friendsRelationship;

	/* --- END ATTRIBUTES --- */

    public BaseUserBookingTable()
    {
		this.name = USERBOOKING_TABLE_NAME;
		this.sqlTableName = USERBOOKING_SQL_TABLE_NAME;
        // Human-readable table label, in the same style as the label each column gets in
        // initColumns.
        this.label = "Reserva";

        // This table-level mode is a separate setting from the per-column file flags set in
        // initColumns. There columnInvoice asks for automatic download and upload, and
        // columnInvoiceLocalPath opts out with setSync(false).
        this.syncMode = TableSyncMode.TableSyncModeNone;
    }

    /**
     * Factory used by both buildObject methods. A subclass that overrides it changes the type of
     * each object returned by findOneWithColumn, findWithColumn and findWithNativeSql.
     */
    @Override
    public UserBooking createNewObject()
    {
        UserBooking result = new UserBooking();
        return result;
    }

    /* --- RELATIONSHIPS --- */
    @Override
    public void initRelationships()
    {
        //relaciones onetomany
		this.friendsRelationship = new TableRelationship();
		// The friend table is the foreign-key side and UserBookingTable.getCurrent() is the
		// primary-key side. With the OneToMany type set below, one booking row can be referenced
		// by many friend rows.
		this.friendsRelationship.setForeignKeyTable(UserBookingFriendTable.getCurrent());
		this.friendsRelationship.setPrimaryKeyTable(UserBookingTable.getCurrent());
		this.friendsRelationship.setName(USERBOOKING_FRIENDS_RELATIONSHIP_NAME);
		// Name of the reverse link as seen from the friend side. It is a plain string, so nothing
		// here checks it against the friend table.
		this.friendsRelationship.setInverseName("userBooking");
		this.friendsRelationship.setType(TableRelationshipType.OneToMany);
		// Hard-delete cascade: when a booking is deleted, its friend rows are handled in whatever
		// way the framework defines for CascadeTypeHardDelete.
		this.friendsRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
		// Reads columnOid, which stays null until initColumns has run. If this method ran first,
		// null would be added as the primary-key column.
		this.friendsRelationship.addPrimaryKeyColumn(this.columnOid);
		// Reaches the foreign-key column by casting the owning database to
		// BaseAppClappHouseDatabase. The cast throws ClassCastException if this table belongs to
		// another database type, and the database's userBookingFriendTable must already be set or
		// the access throws NullPointerException.
		this.friendsRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase)(this.database)).userBookingFriendTable.columnUserBookingId);
		this.addRelationship(this.friendsRelationship);
    }

	/**
	 * Returns null until initRelationships has run, because that method is the only place this
	 * field is assigned.
	 */
	public TableRelationship getFriendsRelationship()
	{
		return this.friendsRelationship;
	}

	/* --- COLUMNS --- */
    public DatabaseColumn columnOid;
    /**
     * One public DatabaseColumn per mapped attribute, each null until initColumns runs. Other code
     * reaches them directly, the same way initRelationships reads the friend table's
     * columnUserBookingId.
     */
    public DatabaseColumn columnDate;
    public DatabaseColumn columnEditable;
    public DatabaseColumn columnRoute;
    public DatabaseColumn columnRouteCode;
    public DatabaseColumn columnIsHistoric;
    public DatabaseColumn columnInvoice;
    public DatabaseColumn columnInvoiceLocalPath;
    /**
     * columnInvoice and columnInvoiceLocalPath work as a pair: initColumns links the first to the
     * second with setLocalFileColumn.
     */
    public DatabaseColumn columnPayed;
    public DatabaseColumn columnGolfSpainPayerId;
    public DatabaseColumn columnPayerName;
    public DatabaseColumn columnReservationFavicon;
    public DatabaseColumn columnCancellable;
    public DatabaseColumn columnCancellationDeadline;
    public DatabaseColumn columnEditUrl;
    public DatabaseColumn columnEditionDeadline;
    public DatabaseColumn columnNonMembersSelfCheckinEnabled;
    public DatabaseColumn columnNonMembersSelfCheckinCodeEnabled;
    public DatabaseColumn columnNonMembersSelfCheckinCode;
    public DatabaseColumn columnMembersSelfCheckinEnabled;
    public DatabaseColumn columnMembersSelfCheckinCodeEnabled;
    public DatabaseColumn columnMembersSelfCheckinCode;
    public DatabaseColumn columnCheckinFaviconType;
    public DatabaseColumn columnSearchAvailable;
    public DatabaseColumn columnCancellationMessageType;
    public DatabaseColumn columnPaymentDetailsUrl;

	/**
	 * The last eight columns. initColumns passes five of them to inherited fields (status, version
	 * and the three date columns), while useralta, usermod and userbaja are only registered.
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
     * Each block creates a column, sets its SQL and property names, label, declared type, type
     * string, SQLite storage type, and its key, null and autoincrement flags, then calls
     * addColumn. This method must run before initRelationships, which reads columnOid.
     */
    @Override
    public void initColumns()
    {
        // The only column with setPk(true), setNullable(false) and setAutoincrement(true). Every
        // other column in this method is nullable and not autoincremented.
        this.columnOid = new DatabaseColumn();
        this.columnOid.setSqlName(USERBOOKING_SQL_COLUMN_OID);
        this.columnOid.setPropertyName(USERBOOKING_PROPERTY_OID);
        this.columnOid.setLabel("Oid");
        this.columnOid.setDbType(DatabaseColumnType.PKInteger);
        this.columnOid.setDbTypeString("PKINT");
        this.columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnOid.setPk(true);
        this.columnOid.setNullable(false);
        this.columnOid.setAutoincrement(true);
        this.addColumn(this.columnOid);

        // Has no setDatabaseSchemaVersion call, and neither do oid, editable or the eight standard
        // columns. Every column from route onward gets one.
        this.columnDate = new DatabaseColumn();
        this.columnDate.setSqlName(USERBOOKING_SQL_COLUMN_DATE);
        this.columnDate.setPropertyName(USERBOOKING_PROPERTY_DATE);
        this.columnDate.setLabel("Fecha");
        this.columnDate.setDbType(DatabaseColumnType.DateTime);
        this.columnDate.setDbTypeString("DATETIME");
        // Declared DateTime but stored with the SQLite Integer type. cancellation_deadline and
        // edition_deadline use the same pairing.
        this.columnDate.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnDate.setPk(false);
        this.columnDate.setAutoincrement(false);
        this.columnDate.setNullable(true);
        this.columnDate.setAutoincrement(false);
        this.addColumn(this.columnDate);

        this.columnEditable = new DatabaseColumn();
        this.columnEditable.setSqlName(USERBOOKING_SQL_COLUMN_EDITABLE);
        this.columnEditable.setPropertyName(USERBOOKING_PROPERTY_EDITABLE);
        this.columnEditable.setLabel("Editable");
        this.columnEditable.setDbType(DatabaseColumnType.Boolean);
        this.columnEditable.setDbTypeString("BOOLEAN");
        this.columnEditable.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnEditable.setPk(false);
        this.columnEditable.setAutoincrement(false);
        this.columnEditable.setNullable(true);
        this.columnEditable.setAutoincrement(false);
        this.addColumn(this.columnEditable);

        this.columnRoute = new DatabaseColumn();
        // First column tagged with a schema version, 5L. The columns built after it carry 8, 16,
        // 48, 60, 63, 70 and 72, so the numbers never decrease in build order.
        this.columnRoute.setDatabaseSchemaVersion(5L);
        this.columnRoute.setSqlName(USERBOOKING_SQL_COLUMN_ROUTE);
        this.columnRoute.setPropertyName(USERBOOKING_PROPERTY_ROUTE);
        this.columnRoute.setLabel("Texto recorrido");
        this.columnRoute.setDbType(DatabaseColumnType.Varchar);
        this.columnRoute.setDbTypeString("VARCHAR");
        this.columnRoute.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnRoute.setPk(false);
        this.columnRoute.setAutoincrement(false);
        this.columnRoute.setNullable(true);
        this.columnRoute.setAutoincrement(false);
        this.addColumn(this.columnRoute);

        this.columnRouteCode = new DatabaseColumn();
        this.columnRouteCode.setDatabaseSchemaVersion(8L);
        this.columnRouteCode.setSqlName(USERBOOKING_SQL_COLUMN_ROUTE_CODE);
        this.columnRouteCode.setPropertyName(USERBOOKING_PROPERTY_ROUTE_CODE);
        // route_code has its own schema version, 8L, separate from route's 5L. Its label is
        // route's label with a suffix added.
        this.columnRouteCode.setLabel("Texto recorrido (deprecated legacy)");
        this.columnRouteCode.setDbType(DatabaseColumnType.Varchar);
        this.columnRouteCode.setDbTypeString("VARCHAR");
        this.columnRouteCode.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnRouteCode.setPk(false);
        this.columnRouteCode.setAutoincrement(false);
        this.columnRouteCode.setNullable(true);
        this.columnRouteCode.setAutoincrement(false);
        this.addColumn(this.columnRouteCode);

        this.columnIsHistoric = new DatabaseColumn();
        // is_historic is a Bool-stored column tagged 16L, the only column at that version.
        this.columnIsHistoric.setDatabaseSchemaVersion(16L);
        this.columnIsHistoric.setSqlName(USERBOOKING_SQL_COLUMN_IS_HISTORIC);
        this.columnIsHistoric.setPropertyName(USERBOOKING_PROPERTY_IS_HISTORIC);
        this.columnIsHistoric.setLabel("Reserva hist\u00f3rica (deprecated legacy)");
        this.columnIsHistoric.setDbType(DatabaseColumnType.Boolean);
        this.columnIsHistoric.setDbTypeString("BOOLEAN");
        this.columnIsHistoric.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnIsHistoric.setPk(false);
        this.columnIsHistoric.setAutoincrement(false);
        this.columnIsHistoric.setNullable(true);
        this.columnIsHistoric.setAutoincrement(false);
        this.addColumn(this.columnIsHistoric);

        this.columnInvoice = new DatabaseColumn();
        // Declared File but stored as Varchar. The local copy's path is kept in
        // columnInvoiceLocalPath, which the next block links to this column.
        this.columnInvoice.setDatabaseSchemaVersion(48L);
        this.columnInvoice.setSqlName(USERBOOKING_SQL_COLUMN_INVOICE);
        this.columnInvoice.setPropertyName(USERBOOKING_PROPERTY_INVOICE);
        this.columnInvoice.setLabel("PDF factura");
        this.columnInvoice.setDbType(DatabaseColumnType.File);
        this.columnInvoice.setDbTypeString("FILE");
        this.columnInvoice.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnInvoice.setPk(false);
        this.columnInvoice.setAutoincrement(false);
        this.columnInvoice.setNullable(true);
        this.columnInvoice.setAutoincrement(false);
        this.addColumn(this.columnInvoice);
		// These two flags are set after addColumn has already been called. They change the same
		// DatabaseColumn object that columnInvoice holds.
		this.columnInvoice.setAutoSyncDownloadFile(true);
		this.columnInvoice.setAutoSyncUploadFile(true);

		// Companion column that, unlike every other column, gets neither a label nor a type
		// string. It is LocalFile typed, shares the invoice's version 48L, and is excluded from
		// sync with setSync(false).
		this.columnInvoiceLocalPath = new DatabaseColumn();
        this.columnInvoiceLocalPath.setSqlName(USERBOOKING_SQL_COLUMN_INVOICELOCALPATH);
        this.columnInvoiceLocalPath.setPropertyName(USERBOOKING_PROPERTY_INVOICELOCALPATH);
		this.columnInvoiceLocalPath.setDbType(DatabaseColumnType.LocalFile);
        this.columnInvoiceLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnInvoiceLocalPath.setDatabaseSchemaVersion(48L);
		this.columnInvoiceLocalPath.setPk(false);
		this.columnInvoiceLocalPath.setAutoincrement(false);
		this.columnInvoiceLocalPath.setNullable(true);
		this.columnInvoiceLocalPath.setSync(false);
		// Links the pair from the invoice side before the local-path column is registered. Nothing
		// here sets a reference back from columnInvoiceLocalPath to the invoice column.
		this.columnInvoice.setLocalFileColumn(this.columnInvoiceLocalPath);
        this.addColumn(this.columnInvoiceLocalPath);

        this.columnPayed = new DatabaseColumn();
        // Tagged 48L like the invoice pair. payed is Bool-stored, and the payer id and payer name
        // that follow are plain Varchar columns.
        this.columnPayed.setDatabaseSchemaVersion(48L);
        this.columnPayed.setSqlName(USERBOOKING_SQL_COLUMN_PAYED);
        this.columnPayed.setPropertyName(USERBOOKING_PROPERTY_PAYED);
        this.columnPayed.setLabel("Pagada");
        this.columnPayed.setDbType(DatabaseColumnType.Boolean);
        this.columnPayed.setDbTypeString("BOOLEAN");
        this.columnPayed.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnPayed.setPk(false);
        this.columnPayed.setAutoincrement(false);
        this.columnPayed.setNullable(true);
        this.columnPayed.setAutoincrement(false);
        this.addColumn(this.columnPayed);

        this.columnGolfSpainPayerId = new DatabaseColumn();
        this.columnGolfSpainPayerId.setDatabaseSchemaVersion(48L);
        this.columnGolfSpainPayerId.setSqlName(USERBOOKING_SQL_COLUMN_GOLF_SPAIN_PAYER_ID);
        this.columnGolfSpainPayerId.setPropertyName(USERBOOKING_PROPERTY_GOLF_SPAIN_PAYER_ID);
        this.columnGolfSpainPayerId.setLabel("ID Golfspain pagador");
        this.columnGolfSpainPayerId.setDbType(DatabaseColumnType.Varchar);
        this.columnGolfSpainPayerId.setDbTypeString("VARCHAR");
        this.columnGolfSpainPayerId.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnGolfSpainPayerId.setPk(false);
        this.columnGolfSpainPayerId.setAutoincrement(false);
        this.columnGolfSpainPayerId.setNullable(true);
        this.columnGolfSpainPayerId.setAutoincrement(false);
        this.addColumn(this.columnGolfSpainPayerId);

        this.columnPayerName = new DatabaseColumn();
        this.columnPayerName.setDatabaseSchemaVersion(48L);
        this.columnPayerName.setSqlName(USERBOOKING_SQL_COLUMN_PAYER_NAME);
        this.columnPayerName.setPropertyName(USERBOOKING_PROPERTY_PAYER_NAME);
        this.columnPayerName.setLabel("Nombre Golfspain pagador");
        this.columnPayerName.setDbType(DatabaseColumnType.Varchar);
        this.columnPayerName.setDbTypeString("VARCHAR");
        this.columnPayerName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnPayerName.setPk(false);
        this.columnPayerName.setAutoincrement(false);
        this.columnPayerName.setNullable(true);
        this.columnPayerName.setAutoincrement(false);
        this.addColumn(this.columnPayerName);

        this.columnReservationFavicon = new DatabaseColumn();
        // From here through columnCheckinFaviconType, every column is tagged 60L, twelve columns
        // in all.
        this.columnReservationFavicon.setDatabaseSchemaVersion(60L);
        this.columnReservationFavicon.setSqlName(USERBOOKING_SQL_COLUMN_RESERVATION_FAVICON);
        this.columnReservationFavicon.setPropertyName(USERBOOKING_PROPERTY_RESERVATION_FAVICON);
        this.columnReservationFavicon.setLabel("Icono");
        this.columnReservationFavicon.setDbType(DatabaseColumnType.Varchar);
        this.columnReservationFavicon.setDbTypeString("VARCHAR");
        this.columnReservationFavicon.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnReservationFavicon.setPk(false);
        this.columnReservationFavicon.setAutoincrement(false);
        this.columnReservationFavicon.setNullable(true);
        this.columnReservationFavicon.setAutoincrement(false);
        this.addColumn(this.columnReservationFavicon);

        this.columnCancellable = new DatabaseColumn();
        this.columnCancellable.setDatabaseSchemaVersion(60L);
        this.columnCancellable.setSqlName(USERBOOKING_SQL_COLUMN_CANCELLABLE);
        this.columnCancellable.setPropertyName(USERBOOKING_PROPERTY_CANCELLABLE);
        this.columnCancellable.setLabel("Reserva cancelable");
        this.columnCancellable.setDbType(DatabaseColumnType.Boolean);
        this.columnCancellable.setDbTypeString("BOOLEAN");
        this.columnCancellable.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnCancellable.setPk(false);
        this.columnCancellable.setAutoincrement(false);
        this.columnCancellable.setNullable(true);
        this.columnCancellable.setAutoincrement(false);
        this.addColumn(this.columnCancellable);

        this.columnCancellationDeadline = new DatabaseColumn();
        this.columnCancellationDeadline.setDatabaseSchemaVersion(60L);
        this.columnCancellationDeadline.setSqlName(USERBOOKING_SQL_COLUMN_CANCELLATION_DEADLINE);
        this.columnCancellationDeadline.setPropertyName(USERBOOKING_PROPERTY_CANCELLATION_DEADLINE);
        this.columnCancellationDeadline.setLabel("Fin de cancelaci\u00f3n");
        this.columnCancellationDeadline.setDbType(DatabaseColumnType.DateTime);
        this.columnCancellationDeadline.setDbTypeString("DATETIME");
        this.columnCancellationDeadline.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnCancellationDeadline.setPk(false);
        this.columnCancellationDeadline.setAutoincrement(false);
        this.columnCancellationDeadline.setNullable(true);
        this.columnCancellationDeadline.setAutoincrement(false);
        this.addColumn(this.columnCancellationDeadline);

        this.columnEditUrl = new DatabaseColumn();
        this.columnEditUrl.setDatabaseSchemaVersion(60L);
        this.columnEditUrl.setSqlName(USERBOOKING_SQL_COLUMN_EDIT_URL);
        this.columnEditUrl.setPropertyName(USERBOOKING_PROPERTY_EDIT_URL);
        this.columnEditUrl.setLabel("URL de edici\u00f3n");
        // Url is a declared type of its own with Varchar storage. Only edit_url and
        // payment_details_url use it.
        this.columnEditUrl.setDbType(DatabaseColumnType.Url);
        this.columnEditUrl.setDbTypeString("URL");
        this.columnEditUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnEditUrl.setPk(false);
        this.columnEditUrl.setAutoincrement(false);
        this.columnEditUrl.setNullable(true);
        this.columnEditUrl.setAutoincrement(false);
        this.addColumn(this.columnEditUrl);

        this.columnEditionDeadline = new DatabaseColumn();
        this.columnEditionDeadline.setDatabaseSchemaVersion(60L);
        this.columnEditionDeadline.setSqlName(USERBOOKING_SQL_COLUMN_EDITION_DEADLINE);
        this.columnEditionDeadline.setPropertyName(USERBOOKING_PROPERTY_EDITION_DEADLINE);
        this.columnEditionDeadline.setLabel("Fin de edici\u00f3n");
        this.columnEditionDeadline.setDbType(DatabaseColumnType.DateTime);
        this.columnEditionDeadline.setDbTypeString("DATETIME");
        this.columnEditionDeadline.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnEditionDeadline.setPk(false);
        this.columnEditionDeadline.setAutoincrement(false);
        this.columnEditionDeadline.setNullable(true);
        this.columnEditionDeadline.setAutoincrement(false);
        this.addColumn(this.columnEditionDeadline);

        // Non-members and members each get three columns: an enabled flag, a code-enabled flag and
        // the code itself as Varchar. The two sets differ only in names and labels.
        this.columnNonMembersSelfCheckinEnabled = new DatabaseColumn();
        this.columnNonMembersSelfCheckinEnabled.setDatabaseSchemaVersion(60L);
        this.columnNonMembersSelfCheckinEnabled.setSqlName(USERBOOKING_SQL_COLUMN_NON_MEMBERS_SELF_CHECKIN_ENABLED);
        this.columnNonMembersSelfCheckinEnabled.setPropertyName(USERBOOKING_PROPERTY_NON_MEMBERS_SELF_CHECKIN_ENABLED);
        this.columnNonMembersSelfCheckinEnabled.setLabel("Self checking habilitado (no socios)");
        this.columnNonMembersSelfCheckinEnabled.setDbType(DatabaseColumnType.Boolean);
        this.columnNonMembersSelfCheckinEnabled.setDbTypeString("BOOLEAN");
        this.columnNonMembersSelfCheckinEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnNonMembersSelfCheckinEnabled.setPk(false);
        this.columnNonMembersSelfCheckinEnabled.setAutoincrement(false);
        this.columnNonMembersSelfCheckinEnabled.setNullable(true);
        this.columnNonMembersSelfCheckinEnabled.setAutoincrement(false);
        this.addColumn(this.columnNonMembersSelfCheckinEnabled);

        this.columnNonMembersSelfCheckinCodeEnabled = new DatabaseColumn();
        this.columnNonMembersSelfCheckinCodeEnabled.setDatabaseSchemaVersion(60L);
        this.columnNonMembersSelfCheckinCodeEnabled.setSqlName(USERBOOKING_SQL_COLUMN_NON_MEMBERS_SELF_CHECKIN_CODE_ENABLED);
        this.columnNonMembersSelfCheckinCodeEnabled.setPropertyName(USERBOOKING_PROPERTY_NON_MEMBERS_SELF_CHECKIN_CODE_ENABLED);
        this.columnNonMembersSelfCheckinCodeEnabled.setLabel("Self checking con c\u00f3digo habilitado (no socios)");
        this.columnNonMembersSelfCheckinCodeEnabled.setDbType(DatabaseColumnType.Boolean);
        this.columnNonMembersSelfCheckinCodeEnabled.setDbTypeString("BOOLEAN");
        this.columnNonMembersSelfCheckinCodeEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnNonMembersSelfCheckinCodeEnabled.setPk(false);
        this.columnNonMembersSelfCheckinCodeEnabled.setAutoincrement(false);
        this.columnNonMembersSelfCheckinCodeEnabled.setNullable(true);
        this.columnNonMembersSelfCheckinCodeEnabled.setAutoincrement(false);
        this.addColumn(this.columnNonMembersSelfCheckinCodeEnabled);

        this.columnNonMembersSelfCheckinCode = new DatabaseColumn();
        this.columnNonMembersSelfCheckinCode.setDatabaseSchemaVersion(60L);
        this.columnNonMembersSelfCheckinCode.setSqlName(USERBOOKING_SQL_COLUMN_NON_MEMBERS_SELF_CHECKIN_CODE);
        this.columnNonMembersSelfCheckinCode.setPropertyName(USERBOOKING_PROPERTY_NON_MEMBERS_SELF_CHECKIN_CODE);
        this.columnNonMembersSelfCheckinCode.setLabel("C\u00f3digo self checking (no socios)");
        this.columnNonMembersSelfCheckinCode.setDbType(DatabaseColumnType.Varchar);
        this.columnNonMembersSelfCheckinCode.setDbTypeString("VARCHAR");
        this.columnNonMembersSelfCheckinCode.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnNonMembersSelfCheckinCode.setPk(false);
        this.columnNonMembersSelfCheckinCode.setAutoincrement(false);
        this.columnNonMembersSelfCheckinCode.setNullable(true);
        this.columnNonMembersSelfCheckinCode.setAutoincrement(false);
        this.addColumn(this.columnNonMembersSelfCheckinCode);

        this.columnMembersSelfCheckinEnabled = new DatabaseColumn();
        this.columnMembersSelfCheckinEnabled.setDatabaseSchemaVersion(60L);
        this.columnMembersSelfCheckinEnabled.setSqlName(USERBOOKING_SQL_COLUMN_MEMBERS_SELF_CHECKIN_ENABLED);
        this.columnMembersSelfCheckinEnabled.setPropertyName(USERBOOKING_PROPERTY_MEMBERS_SELF_CHECKIN_ENABLED);
        this.columnMembersSelfCheckinEnabled.setLabel("Self checking habilitado (socios)");
        this.columnMembersSelfCheckinEnabled.setDbType(DatabaseColumnType.Boolean);
        this.columnMembersSelfCheckinEnabled.setDbTypeString("BOOLEAN");
        this.columnMembersSelfCheckinEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnMembersSelfCheckinEnabled.setPk(false);
        this.columnMembersSelfCheckinEnabled.setAutoincrement(false);
        this.columnMembersSelfCheckinEnabled.setNullable(true);
        this.columnMembersSelfCheckinEnabled.setAutoincrement(false);
        this.addColumn(this.columnMembersSelfCheckinEnabled);

        this.columnMembersSelfCheckinCodeEnabled = new DatabaseColumn();
        this.columnMembersSelfCheckinCodeEnabled.setDatabaseSchemaVersion(60L);
        this.columnMembersSelfCheckinCodeEnabled.setSqlName(USERBOOKING_SQL_COLUMN_MEMBERS_SELF_CHECKIN_CODE_ENABLED);
        this.columnMembersSelfCheckinCodeEnabled.setPropertyName(USERBOOKING_PROPERTY_MEMBERS_SELF_CHECKIN_CODE_ENABLED);
        this.columnMembersSelfCheckinCodeEnabled.setLabel("Self checking con c\u00f3digo habilitado (socios)");
        this.columnMembersSelfCheckinCodeEnabled.setDbType(DatabaseColumnType.Boolean);
        this.columnMembersSelfCheckinCodeEnabled.setDbTypeString("BOOLEAN");
        this.columnMembersSelfCheckinCodeEnabled.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnMembersSelfCheckinCodeEnabled.setPk(false);
        this.columnMembersSelfCheckinCodeEnabled.setAutoincrement(false);
        this.columnMembersSelfCheckinCodeEnabled.setNullable(true);
        this.columnMembersSelfCheckinCodeEnabled.setAutoincrement(false);
        this.addColumn(this.columnMembersSelfCheckinCodeEnabled);

        this.columnMembersSelfCheckinCode = new DatabaseColumn();
        this.columnMembersSelfCheckinCode.setDatabaseSchemaVersion(60L);
        this.columnMembersSelfCheckinCode.setSqlName(USERBOOKING_SQL_COLUMN_MEMBERS_SELF_CHECKIN_CODE);
        this.columnMembersSelfCheckinCode.setPropertyName(USERBOOKING_PROPERTY_MEMBERS_SELF_CHECKIN_CODE);
        this.columnMembersSelfCheckinCode.setLabel("C\u00f3digo self checking (socios)");
        this.columnMembersSelfCheckinCode.setDbType(DatabaseColumnType.Varchar);
        this.columnMembersSelfCheckinCode.setDbTypeString("VARCHAR");
        this.columnMembersSelfCheckinCode.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnMembersSelfCheckinCode.setPk(false);
        this.columnMembersSelfCheckinCode.setAutoincrement(false);
        this.columnMembersSelfCheckinCode.setNullable(true);
        this.columnMembersSelfCheckinCode.setAutoincrement(false);
        this.addColumn(this.columnMembersSelfCheckinCode);

        this.columnCheckinFaviconType = new DatabaseColumn();
        this.columnCheckinFaviconType.setDatabaseSchemaVersion(60L);
        this.columnCheckinFaviconType.setSqlName(USERBOOKING_SQL_COLUMN_CHECKIN_FAVICON_TYPE);
        this.columnCheckinFaviconType.setPropertyName(USERBOOKING_PROPERTY_CHECKIN_FAVICON_TYPE);
        this.columnCheckinFaviconType.setLabel("Tipo de icono de checkin (seg\u00fan instalaci\u00f3n)");
        // Declared and stored as Integer, like cancellation_message_type further down. The column
        // definition sets no range, so any integer or null fits it.
        this.columnCheckinFaviconType.setDbType(DatabaseColumnType.Integer);
        this.columnCheckinFaviconType.setDbTypeString("INTEGER");
        this.columnCheckinFaviconType.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnCheckinFaviconType.setPk(false);
        this.columnCheckinFaviconType.setAutoincrement(false);
        this.columnCheckinFaviconType.setNullable(true);
        this.columnCheckinFaviconType.setAutoincrement(false);
        this.addColumn(this.columnCheckinFaviconType);

        this.columnSearchAvailable = new DatabaseColumn();
        // search_available is the only column tagged 63L.
        this.columnSearchAvailable.setDatabaseSchemaVersion(63L);
        this.columnSearchAvailable.setSqlName(USERBOOKING_SQL_COLUMN_SEARCH_AVAILABLE);
        this.columnSearchAvailable.setPropertyName(USERBOOKING_PROPERTY_SEARCH_AVAILABLE);
        this.columnSearchAvailable.setLabel("B\u00fasqueda de disponibilidad habilitada");
        this.columnSearchAvailable.setDbType(DatabaseColumnType.Boolean);
        this.columnSearchAvailable.setDbTypeString("BOOLEAN");
        this.columnSearchAvailable.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnSearchAvailable.setPk(false);
        this.columnSearchAvailable.setAutoincrement(false);
        this.columnSearchAvailable.setNullable(true);
        this.columnSearchAvailable.setAutoincrement(false);
        this.addColumn(this.columnSearchAvailable);

        this.columnCancellationMessageType = new DatabaseColumn();
        // Tagged 70L and declared and stored as Integer. Nothing in this class restricts which
        // numbers it holds.
        this.columnCancellationMessageType.setDatabaseSchemaVersion(70L);
        this.columnCancellationMessageType.setSqlName(USERBOOKING_SQL_COLUMN_CANCELLATION_MESSAGE_TYPE);
        this.columnCancellationMessageType.setPropertyName(USERBOOKING_PROPERTY_CANCELLATION_MESSAGE_TYPE);
        this.columnCancellationMessageType.setLabel("Tipo de cancelaci\u00f3n de reserva");
        this.columnCancellationMessageType.setDbType(DatabaseColumnType.Integer);
        this.columnCancellationMessageType.setDbTypeString("INTEGER");
        this.columnCancellationMessageType.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnCancellationMessageType.setPk(false);
        this.columnCancellationMessageType.setAutoincrement(false);
        this.columnCancellationMessageType.setNullable(true);
        this.columnCancellationMessageType.setAutoincrement(false);
        this.addColumn(this.columnCancellationMessageType);

        this.columnPaymentDetailsUrl = new DatabaseColumn();
        // 72L, the highest schema version used in the table.
        this.columnPaymentDetailsUrl.setDatabaseSchemaVersion(72L);
        this.columnPaymentDetailsUrl.setSqlName(USERBOOKING_SQL_COLUMN_PAYMENT_DETAILS_URL);
        this.columnPaymentDetailsUrl.setPropertyName(USERBOOKING_PROPERTY_PAYMENT_DETAILS_URL);
        this.columnPaymentDetailsUrl.setLabel("URL detalles del pago");
        this.columnPaymentDetailsUrl.setDbType(DatabaseColumnType.Url);
        this.columnPaymentDetailsUrl.setDbTypeString("URL");
        this.columnPaymentDetailsUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnPaymentDetailsUrl.setPk(false);
        this.columnPaymentDetailsUrl.setAutoincrement(false);
        this.columnPaymentDetailsUrl.setNullable(true);
        this.columnPaymentDetailsUrl.setAutoincrement(false);
        this.addColumn(this.columnPaymentDetailsUrl);

		/* --- STANDARD COLUMNS --- */
		this.columnStatus = new DatabaseColumn();
		this.columnStatus.setSqlName(USERBOOKING_SQL_COLUMN_STATUS);
		this.columnStatus.setPropertyName(USERBOOKING_PROPERTY_STATUS);
		this.columnStatus.setLabel("Estado registro");
		// Declared Char with the type string STATUS, and stored as SQLite Char. The column finders
		// below compare the status column against the literal 'D'.
		this.columnStatus.setDbType(DatabaseColumnType.Char);
		this.columnStatus.setDbTypeString("STATUS");
		this.columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
		this.columnStatus.setPk(false);
		this.columnStatus.setAutoincrement(false);
		this.columnStatus.setNullable(true);
		this.columnStatus.setAutoincrement(false);
		this.addColumn(this.columnStatus);
		this.columnUseralta = new DatabaseColumn();
		this.columnUseralta.setSqlName(USERBOOKING_SQL_COLUMN_USERALTA);
		this.columnUseralta.setPropertyName(USERBOOKING_PROPERTY_USERALTA);
		this.columnUseralta.setLabel("Usuario alta");
		// useralta, usermod and userbaja are declared PKInteger even though setPk is false, and
		// they are stored as SQLite integers.
		this.columnUseralta.setDbType(DatabaseColumnType.PKInteger);
		this.columnUseralta.setDbTypeString("USER_ALTA");
		this.columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUseralta.setPk(false);
		this.columnUseralta.setAutoincrement(false);
		this.columnUseralta.setNullable(true);
		this.columnUseralta.setAutoincrement(false);
		this.addColumn(this.columnUseralta);
		this.columnUsermod = new DatabaseColumn();
		this.columnUsermod.setSqlName(USERBOOKING_SQL_COLUMN_USERMOD);
		this.columnUsermod.setPropertyName(USERBOOKING_PROPERTY_USERMOD);
		this.columnUsermod.setLabel("Usuario modificaci\u00f3n");
		this.columnUsermod.setDbType(DatabaseColumnType.PKInteger);
		this.columnUsermod.setDbTypeString("USER_MOD");
		this.columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnUsermod.setPk(false);
		this.columnUsermod.setAutoincrement(false);
		this.columnUsermod.setNullable(true);
		this.columnUsermod.setAutoincrement(false);
		this.addColumn(this.columnUsermod);
		this.columnUserbaja = new DatabaseColumn();
		this.columnUserbaja.setSqlName(USERBOOKING_SQL_COLUMN_USERBAJA);
		this.columnUserbaja.setPropertyName(USERBOOKING_PROPERTY_USERBAJA);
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
		this.columnFechaalta.setSqlName(USERBOOKING_SQL_COLUMN_FECHAALTA);
		this.columnFechaalta.setPropertyName(USERBOOKING_PROPERTY_FECHAALTA);
		this.columnFechaalta.setLabel("Fecha alta");
		// These three date columns are declared Long, not DateTime like date and the deadlines.
		// Their type strings are CREATION_DATE, MODIFICATION_DATE and DELETION_DATE.
		this.columnFechaalta.setDbType(DatabaseColumnType.Long);
		this.columnFechaalta.setDbTypeString("CREATION_DATE");
		this.columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechaalta.setPk(false);
		this.columnFechaalta.setAutoincrement(false);
		this.columnFechaalta.setNullable(true);
		this.columnFechaalta.setAutoincrement(false);
		this.addColumn(this.columnFechaalta);
		this.columnFechamod = new DatabaseColumn();
		this.columnFechamod.setSqlName(USERBOOKING_SQL_COLUMN_FECHAMOD);
		this.columnFechamod.setPropertyName(USERBOOKING_PROPERTY_FECHAMOD);
		this.columnFechamod.setLabel("Fecha modificaci\u00f3n");
		this.columnFechamod.setDbType(DatabaseColumnType.Long);
		this.columnFechamod.setDbTypeString("MODIFICATION_DATE");
		this.columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnFechamod.setPk(false);
		this.columnFechamod.setAutoincrement(false);
		this.columnFechamod.setNullable(true);
		this.columnFechamod.setAutoincrement(false);
		this.addColumn(this.columnFechamod);
		this.columnFechabaja = new DatabaseColumn();
		this.columnFechabaja.setSqlName(USERBOOKING_SQL_COLUMN_FECHABAJA);
		this.columnFechabaja.setPropertyName(USERBOOKING_PROPERTY_FECHABAJA);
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
		this.columnSinVersion.setSqlName(USERBOOKING_SQL_COLUMN_SIN_VERSION);
		this.columnSinVersion.setPropertyName(USERBOOKING_PROPERTY_SIN_VERSION);
		this.columnSinVersion.setLabel("Versi\u00f3n registro");
		// A plain Integer column set apart only by its type string VERSION. The next step stores
		// it in versionColumn.
		this.columnSinVersion.setDbType(DatabaseColumnType.Integer);
		this.columnSinVersion.setDbTypeString("VERSION");
		this.columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
		this.columnSinVersion.setPk(false);
		this.columnSinVersion.setAutoincrement(false);
		this.columnSinVersion.setNullable(true);
		this.columnSinVersion.setAutoincrement(false);
		this.addColumn(this.columnSinVersion);

		// Passes five columns to fields inherited from BaseTable, after every addColumn call.
		// Nothing else in this class sets these fields, so they stay unset until initColumns has
		// run.
		this.versionColumn = this.columnSinVersion;
		this.createdAtColumn = this.columnFechaalta;
		this.modifiedAtColumn = this.columnFechamod;
		this.deletedAtColumn = this.columnFechabaja;
		this.statusColumn = this.columnStatus;
    }

	/**
	*  Construye un objeto a partir de un cursor directo de SQLite.
	*  Devuelve null si el cursor no contiene la clave primaria.
	*/
	@Override
    public UserBooking buildObjectFromNativeQueryCursor(Cursor cursor)
    {
		if(!this.cursorHasPrimaryKeyAndAlias(cursor))
		{
			return null;
		}

        // Creates the object through createNewObject, then hands it and the cursor, at its current
        // position, to the inherited fillObjectWithNativeQueryCursor. The cursor is never moved
        // here, so callers must position it first.
        UserBooking result = this.createNewObject();
        this.fillObjectWithNativeQueryCursor(result, cursor);

        return result;
    }

	/**
	*  Igual que el anterior, pero teniendo en cuenta un prefijo adicional
	*/
	@Override
	public UserBooking buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias)
    {
		// The same alias goes to both the key check and the fill, so a query has to use one alias
		// consistently for this table's columns.
		if(!this.cursorHasPrimaryKeyAndAlias(cursor, alias))
		{
			return null;
		}

        UserBooking result = this.createNewObject();
        this.fillObjectWithNativeQueryCursor(result, cursor, alias);

        return result;
    }

    /**
     * Returns the first row that matches the column and whose status is not 'D', in the order
     * given by getOrderByPart(), or null. Example: findOneWithColumn(columnOid, 42) runs SELECT *
     * FROM user_booking WHERE id = ? AND <status column> != 'D' followed by the order clause, with
     * "42" bound to the placeholder.
     */
    public UserBooking findOneWithColumn(DatabaseColumn column, Object value)
    {
        UserBooking result = null;

        // Only the value is bound as a parameter; the column and status names are joined into the
        // SQL text. value.toString() throws NullPointerException on a null value before any query
        // runs. Rows whose status is NULL are excluded too, because NULL != 'D' is not true in
        // SQL.
        Cursor cursor = this.database.executeSelect("SELECT * FROM " + this.sqlTableName + " WHERE " + column.getSqlName()+ " = ? AND " +this.getStatusColumn().getSqlName()+" != '"+"D"+"' " +this.getOrderByPart(), new String[]{value.toString()});

        // There is no catch here. A read error reaches the caller after the cursor is closed.
        try
        {
            // The break means at most one row is read. That row can still produce null when
            // buildObjectFromNativeQueryCursor finds no primary key in it.
            while(cursor.moveToNext())
            {
                result = this.buildObjectFromNativeQueryCursor(cursor);
                break;
            }
        }
        finally
        {
            // The null check only guards the close. A null cursor has already thrown at
            // moveToNext, so in that case the exception propagates and nothing is closed.
            if(cursor!=null)
            {
                cursor.close();
            }
        }

        // Null when the select returns no row or its first row lacks the primary key; otherwise
        // the object built from that first row.
        return result;
    }

    /**
     * Returns every row that matches and whose status is not 'D', one UserBooking per row.
     * Example: findWithColumn(columnRouteCode, "A1") binds "A1", and three such rows give a list
     * of three.
     */
    public ArrayList<UserBooking> findWithColumn(DatabaseColumn column, Object value)
    {
        ArrayList<UserBooking> result = new ArrayList<UserBooking>();

        // Same WHERE clause as findOneWithColumn, with the same NULL-status and null-value
        // behaviour. The order clause from getOrderByPart() decides the list order.
        Cursor cursor = this.database.executeSelect("SELECT * FROM " + this.sqlTableName + " WHERE " + column.getSqlName()+ " = ? AND " +this.getStatusColumn().getSqlName()+" != '"+"D"+"' " +this.getOrderByPart(), new String[]{value.toString()});

        try
        {
            while(cursor.moveToNext())
            {
                UserBooking curObject = this.buildObjectFromNativeQueryCursor(cursor);

                // A row without the primary key builds as null and is still added, so the list can
                // hold null entries alongside real ones.
                result.add(curObject);
            }
        }
        catch(Exception ex)
        {
            // Any exception while reading is rethrown instead of giving a partial list. This
            // includes a null cursor failing in moveToNext. An empty list means no row matched.
            throw new RuntimeException(ex);
        }
        finally
        {
            if(cursor!=null)
            {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Runs the caller's SQL as given, with no bound arguments and no status filter, so rows with
     * status 'D' come back unless the SQL excludes them. Each row is read through the no-alias
     * build path, so the primary key must appear without an alias or that entry is null.
     */
    public ArrayList<UserBooking> findWithNativeSql(String nativeSql)
    {
        ArrayList<UserBooking> result = new ArrayList<UserBooking>();

        Cursor cursor = this.database.executeSelect(nativeSql);

        try
        {
            while(cursor.moveToNext())
            {
                UserBooking curObject = this.buildObjectFromNativeQueryCursor(cursor);

                result.add(curObject);
            }
        }
        catch(Exception ex)
        {
            // Same contract as findWithColumn: rethrown on any failure, an empty list when the
            // query returns no rows.
            throw new RuntimeException(ex);
        }
        finally
        {
            if(cursor!=null)
            {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Passes an empty list to the inherited fillArrayObjectsWithCriteria, which fills it.
     * Filtering and ordering are whatever the criteria and that routine apply, not the 'D' rule
     * used by the column finders.
     */
    public ArrayList<UserBooking> findWithCriteria(Criteria criteria)
    {
        ArrayList<UserBooking> result = new ArrayList<UserBooking>();
        this.fillArrayObjectsWithCriteria(criteria, result);

        return result;
    }

    /**
     * Only wraps the criteria and this table in MDFCriteriaLazyArrayList and returns it. When rows
     * are actually read is up to that class, not this method.
     */
    public MDFCriteriaLazyArrayList<UserBooking> findWithCriteriaLazy(Criteria criteria)
    {
        return new MDFCriteriaLazyArrayList<>(criteria, this);
    }

    public ArrayList<UserBooking> findAll()
    {
        ArrayList<UserBooking> result = new ArrayList<UserBooking>();
        // A new Criteria built from this table alone, with no conditions added. Whether rows with
        // status 'D' are returned depends on fillArrayObjectsWithCriteria, not on this method.
        Criteria criteria = new Criteria(this);
        this.fillArrayObjectsWithCriteria(criteria, result);

        return result;
    }

    public UserBooking findOneWithCriteria(Criteria criteria)
    {
        UserBooking result = null;

        ArrayList<UserBooking> resultArrayList = new ArrayList<UserBooking>();
        // Builds the full match list and keeps only element 0, so every matching row is turned
        // into an object. With three matches, three objects are created and the first is returned.
        this.fillArrayObjectsWithCriteria(criteria, resultArrayList);

        if(resultArrayList.size()>0)
        {
            result = resultArrayList.get(0);
        }

        // Null when the fill routine added nothing; otherwise whatever it placed first.
        return result;
    }
}
