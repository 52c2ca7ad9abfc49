/*
 * Describes the SQLite "link" table to the BaseTable framework and reads its rows back as Link
 * objects. The constructor sets the table's name, SQL name, label, schema version and sync mode.
 * initColumns builds one DatabaseColumn per field, registers each with addColumn, and then points
 * the base class's version, created, modified, deleted and status slots at the audit columns. The
 * builders turn a cursor row into a Link through createNewObject and the base fill methods. The
 * finders either run SQL through this.database and feed each row to a builder, or hand a Criteria
 * to fillArrayObjectsWithCriteria.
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
 * Abstract schema-and-finder base for the Link entity. Every builder and finder here returns Link
 * instances made by createNewObject, and the column fields stay null until initColumns has run.
 */
public abstract class BaseLinkTable extends BaseTable {

    /**
     * The constructor assigns the same literals "Link" and "link" directly instead of using these
     * constants, so renaming the table means editing both places.
     */
    public static final String LINK_TABLE_NAME = "Link", LINK_SQL_TABLE_NAME = "link";

    // Nombres de las propiedades de la tabla
    public static final String LINK_PROPERTY_OID = "oid";
    public static final String LINK_PROPERTY_HEADER = "header";
    public static final String LINK_PROPERTY_ACTION = "action";
    public static final String LINK_PROPERTY_URL = "url";
    public static final String LINK_PROPERTY_ANALYTICS_NAME = "analytics_name";
    public static final String LINK_PROPERTY_OUTSTANDING = "outstanding";
    public static final String LINK_PROPERTY_BACKGROUND = "background";
    public static final String LINK_PROPERTY_GOLF_CLUB_ID = "golf_club_id";
    public static final String LINK_PROPERTY_SORT_ORDER = "sort_order";
    public static final String LINK_PROPERTY_OPEN_EXTERNAL_BROWSER = "open_external_browser";

    /**
     * flow_id is the only column given its own schema version, 61, in initColumns; the other
     * columns set none.
     */
    public static final String LINK_PROPERTY_FLOW_ID = "flow_id";

    // Nombres de las columnas de las tablas
    public static final String LINK_SQL_COLUMN_OID = "id";
    public static final String LINK_SQL_COLUMN_HEADER = "header";
    public static final String LINK_SQL_COLUMN_ACTION = "action";
    public static final String LINK_SQL_COLUMN_URL = "url";
    public static final String LINK_SQL_COLUMN_ANALYTICS_NAME = "analytics_name";
    public static final String LINK_SQL_COLUMN_OUTSTANDING = "outstanding";
    public static final String LINK_SQL_COLUMN_BACKGROUND = "background";
    public static final String LINK_SQL_COLUMN_GOLF_CLUB_ID = "golf_club_id";
    public static final String LINK_SQL_COLUMN_SORT_ORDER = "sort_order";
    public static final String LINK_SQL_COLUMN_OPEN_EXTERNAL_BROWSER = "open_external_browser";

    public static final String LINK_SQL_COLUMN_FLOW_ID = "flow_id";
    /**
     * Status and audit columns use identical property and SQL names. initColumns hands five of
     * them (status, fechaalta, fechamod, fechabaja, sin_version) to the base class as bookkeeping
     * columns.
     */
    public static final String LINK_PROPERTY_STATUS = "status";
    public static final String LINK_SQL_COLUMN_STATUS = "status";
    public static final String LINK_PROPERTY_USERALTA = "useralta";
    public static final String LINK_SQL_COLUMN_USERALTA = "useralta";

    public static final String LINK_PROPERTY_USERMOD = "usermod";
    public static final String LINK_SQL_COLUMN_USERMOD = "usermod";
    public static final String LINK_PROPERTY_USERBAJA = "userbaja";
    public static final String LINK_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String LINK_PROPERTY_FECHAALTA = "fechaalta";
    public static final String LINK_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String LINK_PROPERTY_FECHAMOD = "fechamod";
    public static final String LINK_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String LINK_PROPERTY_FECHABAJA = "fechabaja";
    public static final String LINK_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String LINK_PROPERTY_SIN_VERSION = "sin_version";
    public static final String LINK_SQL_COLUMN_SIN_VERSION = "sin_version";

    /**
     * Descriptors created in initColumns. They are public, so callers can pass them straight to
     * findOneWithColumn or findWithColumn as the filter column.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnHeader;
    public DatabaseColumn columnAction;
    public DatabaseColumn columnUrl;
    public DatabaseColumn columnAnalyticsName;
    public DatabaseColumn columnOutstanding;
    public DatabaseColumn columnBackground;
    public DatabaseColumn columnGolfClubId;
    public DatabaseColumn columnSortOrder;
    public DatabaseColumn columnOpenExternalBrowser;
    public DatabaseColumn columnFlowId;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;

    /**
     * Sets only table-level metadata; no columns are created here. The schema version is 24 and
     * the sync mode is TableSyncModeNone.
     */
    public BaseLinkTable() {
        super();

        setDatabaseSchemaVersion(24L);
        this.name =  "Link";
        this.sqlTableName = "link";
        this.label =  "Enlace";
        this.syncMode = TableSyncMode.TableSyncModeNone;
    }

    /**
     * Factory used by both builders, so every Link they return starts as a fresh instance before
     * cursor values are copied in.
     */
    public Link createNewObject() {
        return new Link();
    }


    /**
     * Each block follows the same sequence: SQL name, property name, label, framework type and
     * type string, SQLite storage type, flags, then addColumn. Columns are therefore registered in
     * the order written, from oid down to sin_version.
     */
    public void initColumns() {
        this.columnOid =  new DatabaseColumn();
        // The primary key is the one column whose SQL name ("id") differs from its property name
        // ("oid"). SQL built from getSqlName must therefore use "id".
        this.columnOid.setSqlName("id");
        this.columnOid.setPropertyName("oid");
        this.columnOid.setLabel(  "Oid");
        // This is the only column marked as primary key, non-nullable and autoincrement. Every
        // other column is nullable and not a key.
        this.columnOid.setDbType(DatabaseColumnType.PKInteger);
        this.columnOid.setDbTypeString("PKINT");
        this.columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnOid.setPk(true);
        this.columnOid.setNullable(false);
        this.columnOid.setAutoincrement(true);
        this.addColumn(this.columnOid);

        this.columnHeader =  new DatabaseColumn();
        this.columnHeader.setSqlName("header");
        this.columnHeader.setPropertyName("header");
        this.columnHeader.setLabel(  "Header");
        this.columnHeader.setDbType(DatabaseColumnType.Varchar);
        this.columnHeader.setDbTypeString("VARCHAR");
        this.columnHeader.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnHeader.setPk(false);
        this.columnHeader.setAutoincrement(false);
        this.columnHeader.setNullable(true);
        this.columnHeader.setAutoincrement(false);
        this.addColumn(this.columnHeader);

        this.columnAction =  new DatabaseColumn();
        this.columnAction.setSqlName("action");
        this.columnAction.setPropertyName("action");
        this.columnAction.setLabel(  "Acción");
        this.columnAction.setDbType(DatabaseColumnType.Varchar);
        this.columnAction.setDbTypeString("VARCHAR");
        this.columnAction.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnAction.setPk(false);
        this.columnAction.setAutoincrement(false);
        this.columnAction.setNullable(true);
        this.columnAction.setAutoincrement(false);
        this.addColumn(this.columnAction);

        this.columnUrl =  new DatabaseColumn();
        this.columnUrl.setSqlName("url");
        this.columnUrl.setPropertyName("url");
        this.columnUrl.setLabel(  "URL");
        // The framework type is Url with type string URL, but the value is stored in SQLite as
        // Varchar. background below follows the same pairing.
        this.columnUrl.setDbType(DatabaseColumnType.Url);
        this.columnUrl.setDbTypeString("URL");
        this.columnUrl.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnUrl.setPk(false);
        this.columnUrl.setAutoincrement(false);
        this.columnUrl.setNullable(true);
        this.columnUrl.setAutoincrement(false);
        this.addColumn(this.columnUrl);

        this.columnAnalyticsName =  new DatabaseColumn();
        this.columnAnalyticsName.setSqlName("analytics_name");
        this.columnAnalyticsName.setPropertyName("analytics_name");
        this.columnAnalyticsName.setLabel(  "Nombre analytics");
        this.columnAnalyticsName.setDbType(DatabaseColumnType.Varchar);
        this.columnAnalyticsName.setDbTypeString("VARCHAR");
        this.columnAnalyticsName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnAnalyticsName.setPk(false);
        this.columnAnalyticsName.setAutoincrement(false);
        this.columnAnalyticsName.setNullable(true);
        this.columnAnalyticsName.setAutoincrement(false);
        this.addColumn(this.columnAnalyticsName);

        this.columnOutstanding =  new DatabaseColumn();
        this.columnOutstanding.setSqlName("outstanding");
        this.columnOutstanding.setPropertyName("outstanding");
        this.columnOutstanding.setLabel(  "Destacado");
        this.columnOutstanding.setDbType(DatabaseColumnType.Boolean);
        this.columnOutstanding.setDbTypeString("BOOLEAN");
        this.columnOutstanding.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnOutstanding.setPk(false);
        this.columnOutstanding.setAutoincrement(false);
        this.columnOutstanding.setNullable(true);
        this.columnOutstanding.setAutoincrement(false);
        this.addColumn(this.columnOutstanding);

        this.columnBackground =  new DatabaseColumn();
        this.columnBackground.setSqlName("background");
        this.columnBackground.setPropertyName("background");
        this.columnBackground.setLabel(  "Background");
        this.columnBackground.setDbType(DatabaseColumnType.Url);
        this.columnBackground.setDbTypeString("URL");
        this.columnBackground.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnBackground.setPk(false);
        this.columnBackground.setAutoincrement(false);
        this.columnBackground.setNullable(true);
        this.columnBackground.setAutoincrement(false);
        this.addColumn(this.columnBackground);

        this.columnGolfClubId =  new DatabaseColumn();
        this.columnGolfClubId.setSqlName("golf_club_id");
        this.columnGolfClubId.setPropertyName("golf_club_id");
        this.columnGolfClubId.setLabel(  "Club de golf");
        // Typed PKInteger and stored as an SQLite Integer, yet setPk(false) and nullable. A link
        // may therefore carry no golf club id.
        this.columnGolfClubId.setDbType(DatabaseColumnType.PKInteger);
        this.columnGolfClubId.setDbTypeString("PKINT");
        this.columnGolfClubId.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnGolfClubId.setPk(false);
        this.columnGolfClubId.setAutoincrement(false);
        this.columnGolfClubId.setNullable(true);
        this.columnGolfClubId.setAutoincrement(false);
        this.addColumn(this.columnGolfClubId);

        this.columnSortOrder =  new DatabaseColumn();
        this.columnSortOrder.setSqlName("sort_order");
        this.columnSortOrder.setPropertyName("sort_order");
        this.columnSortOrder.setLabel(  "Orden");
        this.columnSortOrder.setDbType(DatabaseColumnType.Integer);
        this.columnSortOrder.setDbTypeString("INTEGER");
        this.columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnSortOrder.setPk(false);
        this.columnSortOrder.setAutoincrement(false);
        this.columnSortOrder.setNullable(true);
        this.columnSortOrder.setAutoincrement(false);
        this.addColumn(this.columnSortOrder);

        this.columnOpenExternalBrowser =  new DatabaseColumn();
        this.columnOpenExternalBrowser.setSqlName("open_external_browser");
        this.columnOpenExternalBrowser.setPropertyName("open_external_browser");
        this.columnOpenExternalBrowser.setLabel(  "Abrir externamente");
        this.columnOpenExternalBrowser.setDbType(DatabaseColumnType.Boolean);
        this.columnOpenExternalBrowser.setDbTypeString("BOOLEAN");
        this.columnOpenExternalBrowser.setSqliteType(SqliteDatabaseColumnType.Bool);
        this.columnOpenExternalBrowser.setPk(false);
        this.columnOpenExternalBrowser.setAutoincrement(false);
        this.columnOpenExternalBrowser.setNullable(true);
        this.columnOpenExternalBrowser.setAutoincrement(false);
        this.addColumn(this.columnOpenExternalBrowser);

        this.columnFlowId =  new DatabaseColumn();
        // The column carries schema version 61 while the table itself was set to 24 in the
        // constructor.
        this.columnFlowId.setDatabaseSchemaVersion(61L);
        this.columnFlowId.setSqlName("flow_id");
        this.columnFlowId.setPropertyName("flow_id");
        this.columnFlowId.setLabel(  "Tipo de flujo");
        this.columnFlowId.setDbType(DatabaseColumnType.Varchar);
        this.columnFlowId.setDbTypeString("VARCHAR");
        this.columnFlowId.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnFlowId.setPk(false);
        this.columnFlowId.setAutoincrement(false);
        this.columnFlowId.setNullable(true);
        this.columnFlowId.setAutoincrement(false);
        this.addColumn(this.columnFlowId);

        this.columnStatus =  new DatabaseColumn();
        this.columnStatus.setSqlName("status");
        this.columnStatus.setPropertyName("status");
        this.columnStatus.setLabel(  "Estado registro");
        // A single-character status with type string STATUS. The column finders below skip rows
        // whose value equals "D".
        this.columnStatus.setDbType(DatabaseColumnType.Char);
        this.columnStatus.setDbTypeString("STATUS");
        this.columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        this.columnStatus.setPk(false);
        this.columnStatus.setAutoincrement(false);
        this.columnStatus.setNullable(true);
        this.columnStatus.setAutoincrement(false);
        this.addColumn(this.columnStatus);

        this.columnUseralta =  new DatabaseColumn();
        this.columnUseralta.setSqlName("useralta");
        this.columnUseralta.setPropertyName("useralta");
        this.columnUseralta.setLabel(  "Usuario alta");
        // The three user columns (alta, mod, baja) share this shape: PKInteger stored as Integer,
        // told apart by the type strings USER_ALTA, USER_MOD and USER_BAJA.
        this.columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        this.columnUseralta.setDbTypeString("USER_ALTA");
        this.columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnUseralta.setPk(false);
        this.columnUseralta.setAutoincrement(false);
        this.columnUseralta.setNullable(true);
        this.columnUseralta.setAutoincrement(false);
        this.addColumn(this.columnUseralta);

        this.columnUsermod =  new DatabaseColumn();
        this.columnUsermod.setSqlName("usermod");
        this.columnUsermod.setPropertyName("usermod");
        this.columnUsermod.setLabel(  "Usuario modificación");
        this.columnUsermod.setDbType(DatabaseColumnType.PKInteger);
        this.columnUsermod.setDbTypeString("USER_MOD");
        this.columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnUsermod.setPk(false);
        this.columnUsermod.setAutoincrement(false);
        this.columnUsermod.setNullable(true);
        this.columnUsermod.setAutoincrement(false);
        this.addColumn(this.columnUsermod);

        this.columnUserbaja =  new DatabaseColumn();
        this.columnUserbaja.setSqlName("userbaja");
        this.columnUserbaja.setPropertyName("userbaja");
        this.columnUserbaja.setLabel(  "Usuario baja");
        this.columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        this.columnUserbaja.setDbTypeString("USER_BAJA");
        this.columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnUserbaja.setPk(false);
        this.columnUserbaja.setAutoincrement(false);
        this.columnUserbaja.setNullable(true);
        this.columnUserbaja.setAutoincrement(false);
        this.addColumn(this.columnUserbaja);

        this.columnFechaalta =  new DatabaseColumn();
        this.columnFechaalta.setSqlName("fechaalta");
        this.columnFechaalta.setPropertyName("fechaalta");
        this.columnFechaalta.setLabel(  "Fecha alta");
        // The three fecha columns are Long values stored as SQLite Integer. Their type strings
        // CREATION_DATE, MODIFICATION_DATE and DELETION_DATE separate them.
        this.columnFechaalta.setDbType(DatabaseColumnType.Long);
        this.columnFechaalta.setDbTypeString("CREATION_DATE");
        this.columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnFechaalta.setPk(false);
        this.columnFechaalta.setAutoincrement(false);
        this.columnFechaalta.setNullable(true);
        this.columnFechaalta.setAutoincrement(false);
        this.addColumn(this.columnFechaalta);

        this.columnFechamod =  new DatabaseColumn();
        this.columnFechamod.setSqlName("fechamod");
        this.columnFechamod.setPropertyName("fechamod");
        this.columnFechamod.setLabel(  "Fecha modificación");
        this.columnFechamod.setDbType(DatabaseColumnType.Long);
        this.columnFechamod.setDbTypeString("MODIFICATION_DATE");
        this.columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnFechamod.setPk(false);
        this.columnFechamod.setAutoincrement(false);
        this.columnFechamod.setNullable(true);
        this.columnFechamod.setAutoincrement(false);
        this.addColumn(this.columnFechamod);

        this.columnFechabaja =  new DatabaseColumn();
        this.columnFechabaja.setSqlName("fechabaja");
        this.columnFechabaja.setPropertyName("fechabaja");
        this.columnFechabaja.setLabel(  "Fecha baja");
        this.columnFechabaja.setDbType(DatabaseColumnType.Long);
        this.columnFechabaja.setDbTypeString("DELETION_DATE");
        this.columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnFechabaja.setPk(false);
        this.columnFechabaja.setAutoincrement(false);
        this.columnFechabaja.setNullable(true);
        this.columnFechabaja.setAutoincrement(false);
        this.addColumn(this.columnFechabaja);

        this.columnSinVersion =  new DatabaseColumn();
        this.columnSinVersion.setSqlName("sin_version");
        this.columnSinVersion.setPropertyName("sin_version");
        this.columnSinVersion.setLabel(  "Versión registro");
        // The record version is a plain Integer column with type string VERSION. It is wired to
        // versionColumn at the end of this method.
        this.columnSinVersion.setDbType(DatabaseColumnType.Integer);
        this.columnSinVersion.setDbTypeString("VERSION");
        this.columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnSinVersion.setPk(false);
        this.columnSinVersion.setAutoincrement(false);
        this.columnSinVersion.setNullable(true);
        this.columnSinVersion.setAutoincrement(false);
        this.addColumn(this.columnSinVersion);

        // These assignments must come after the columns are built. Moved earlier, they would copy
        // null fields into the base class's bookkeeping slots.
        this.versionColumn = this.columnSinVersion;
        this.createdAtColumn = this.columnFechaalta;
        this.modifiedAtColumn = this.columnFechamod;
        this.deletedAtColumn = this.columnFechabaja;
        this.statusColumn = this.columnStatus;
    }

    /**
     * No relationships are declared for this table, so nothing is registered here.
     */
    public void initRelationships() {
    }

    /*************************************    Builders      *************************************/
    public Link buildObjectFromNativeQueryCursor(Cursor cursor) {
        // If the cursor fails the primary-key check, the builder returns null instead of a Link.
        // Finders that add builder results to a list then add that null as is.
        if(!cursorHasPrimaryKeyAndAlias(cursor)) {
            return null;
        }

        Link link = createNewObject();
        fillObjectWithNativeQueryCursor(link, cursor);
        return link;
    }

    /**
     * Same as the builder above, but tableName is passed to both the check and the fill, so
     * columns are looked up under that table name instead of the default.
     */
    public Link buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String tableName) {
        if(!cursorHasPrimaryKeyAndAlias(cursor, tableName)) {
            return null;
        }

        Link link = createNewObject();
        fillObjectWithNativeQueryCursor(link, cursor, tableName);
        return link;
    }

    /*************************************    Finders      *************************************/
    public Link findOneWithColumn(DatabaseColumn column, Object value) {
        // The table name, the filter column's SQL name, the status column and the order-by part
        // are inserted into the text; only the value is bound as a parameter. For example, with
        // sort_order, and a status column named status, the query reads "SELECT * FROM link WHERE
        // sort_order = ? AND status != 'D'" followed by the order-by part. In SQL a NULL status
        // makes != not true, so rows with no status are left out too.
        String sql  =  String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());

        // The value is bound through toString, so a null value throws a NullPointerException here,
        // before any query runs.
        Cursor cursor =  this.database.executeSelect(sql, new String[]{value.toString()});

        // There is no catch here, so exceptions from the query or the builder reach the caller.
        try {
            // The loop returns on its first pass, so only the first row in the query's order is
            // used. If the builder rejects that row, null comes back and later rows are never
            // tried.
            while (cursor.moveToNext()) {
                return this.buildObjectFromNativeQueryCursor(cursor);
            }
        } finally {
            if (cursor != null) { cursor.close(); }
        }

        // Reached only when the query returns no rows at all.
        return null;
    }

    /**
     * Same query as findOneWithColumn, but every matching row is built and collected in cursor
     * order.
     */
    public ArrayList<Link> findWithColumn(DatabaseColumn column, Object value) {
        ArrayList<Link> elements = new ArrayList<>();

        String sql  =  String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, column.getSqlName(), this.getStatusColumn().getSqlName(), "D", this.getOrderByPart());

        Cursor cursor =  this.database.executeSelect(sql, new String[]{value.toString()});

        try {
            while (cursor.moveToNext()) {
                Link link = this.buildObjectFromNativeQueryCursor(cursor);
                elements.add(link);
            }
        } catch(Exception e) {
            // Any exception discards the rows collected so far and is rethrown rather than giving
            // an empty list. An empty list means no match.
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) { cursor.close(); }
        }


        return elements;
    }

    /**
     * Runs the caller's SQL exactly as given, with no status filter and no ordering added. The
     * result must include the primary key for the builder to return a Link instead of null.
     */
    public ArrayList<Link> findWithNativeSql(String sql) {

        ArrayList<Link> elements = new ArrayList<>();

        Cursor cursor =  this.database.executeSelect(sql);

        try {
            while (cursor.moveToNext()) {
                Link link = this.buildObjectFromNativeQueryCursor(cursor);
                elements.add(link);
            }
        } catch(Exception e) {
            // Exceptions are wrapped the same way as in findWithColumn, so the caller never
            // receives a partly filled list.
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) { cursor.close(); }
        }

        return elements;
    }

    /**
     * All filtering, ordering and row building happen in fillArrayObjectsWithCriteria. Any
     * exclusion of deleted rows depends on that method and on the criteria, not on this one.
     */
    public ArrayList<Link> findWithCriteria(Criteria criteria) {

        ArrayList<Link> elements = new ArrayList<>();

        this.fillArrayObjectsWithCriteria(criteria, elements);

        return elements;
    }

    /**
     * No query runs in this method; it only pairs the criteria with this table in the returned
     * collection. The construction uses a raw type, so the Link element type is not checked at
     * compile time.
     */
    public MDFCriteriaLazyArrayList<Link> findWithCriteriaLazy(Criteria criteria) {

        MDFCriteriaLazyArrayList<Link> collection = new MDFCriteriaLazyArrayList(criteria, this);

        return collection;

    }

    /**
     * A Criteria built only from this table adds no conditions of its own. The result is whatever
     * fillArrayObjectsWithCriteria returns for an unfiltered criteria.
     */
    public ArrayList<Link> findAll() {

        ArrayList<Link> elements = new ArrayList<>();
        Criteria criteria = new Criteria(this);
        this.fillArrayObjectsWithCriteria(criteria, elements);

        return elements;
    }

    /**
     * Loads every match into a list and keeps only the first, so the cost grows with the number of
     * matches. Which row counts as first depends on the order the criteria produces.
     */
    public Link findOneWithCriteria(Criteria criteria) {

        ArrayList<Link> elements = new ArrayList<>();

        this.fillArrayObjectsWithCriteria(criteria, elements);

        // With no matches the list stays empty and the method returns null instead of throwing.
        if(elements.size() > 0) {
            return elements.get(0);
        }

        return null;

    }





}
