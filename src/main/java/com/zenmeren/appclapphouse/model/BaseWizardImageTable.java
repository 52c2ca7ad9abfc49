/*
 * Describes the wizard_image SQLite table for the BaseTable framework and reads WizardImage rows
 * from it. initColumns builds one DatabaseColumn per field and registers each with addColumn. It
 * then assigns the version, created, modified, deleted and status roles and a sort column. The
 * find methods read these column fields, so they depend on initColumns having run. Queries either
 * use hand-built SQL that skips rows whose status is 'D', or hand a Criteria to the framework's
 * fill method. Each cursor row becomes a WizardImage through createNewObject and the framework's
 * cursor-filling helpers, and every cursor opened here is closed in a finally block.
 */
package com.zenmeren.appclapphouse.model;

import android.database.Cursor;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.DatabaseColumnType;
import com.zenmeren.mdf.SortColumn;
import com.zenmeren.mdf.SqliteDatabaseColumnType;
import com.zenmeren.mdf.TableSyncMode;
import com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

/**
 * Abstract, so what gets constructed is a subclass; the column fields below stay null until
 * initColumns assigns them.
 */
public abstract class BaseWizardImageTable extends BaseTable {
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnImage;
    public DatabaseColumn columnImageLocalPath;
    public DatabaseColumn columnOid;
    public DatabaseColumn columnSinVersion;
    public DatabaseColumn columnSortOrder;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnText;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnUsermod;
    /**
     * Property names on the object side; each equals the SQL name further down except oid, whose
     * column is id.
     */
    public static final String WIZARDIMAGE_PROPERTY_OID = "oid";
    public static final String WIZARDIMAGE_PROPERTY_IMAGE = "image";
    public static final String WIZARDIMAGE_PROPERTY_IMAGELOCALPATH = "imageLocalPath";
    public static final String WIZARDIMAGE_PROPERTY_TEXT = "text";
    public static final String WIZARDIMAGE_PROPERTY_SORT_ORDER = "sort_order";
    public static final String WIZARDIMAGE_PROPERTY_STATUS = "status";
    public static final String WIZARDIMAGE_PROPERTY_USERALTA = "useralta";
    public static final String WIZARDIMAGE_PROPERTY_USERMOD = "usermod";
    public static final String WIZARDIMAGE_PROPERTY_USERBAJA = "userbaja";
    public static final String WIZARDIMAGE_PROPERTY_FECHAALTA = "fechaalta";
    public static final String WIZARDIMAGE_PROPERTY_FECHAMOD = "fechamod";
    public static final String WIZARDIMAGE_PROPERTY_FECHABAJA = "fechabaja";
    public static final String WIZARDIMAGE_PROPERTY_SIN_VERSION = "sin_version";
    /**
     * SQL column names. The column-based finds put these into the WHERE clause through getSqlName,
     * so passing columnOid filters on id, not oid.
     */
    public static final String WIZARDIMAGE_SQL_COLUMN_OID = "id";
    public static final String WIZARDIMAGE_SQL_COLUMN_IMAGE = "image";
    public static final String WIZARDIMAGE_SQL_COLUMN_IMAGELOCALPATH = "imageLocalPath";
    public static final String WIZARDIMAGE_SQL_COLUMN_TEXT = "text";
    public static final String WIZARDIMAGE_SQL_COLUMN_SORT_ORDER = "sort_order";
    public static final String WIZARDIMAGE_SQL_COLUMN_STATUS = "status";
    public static final String WIZARDIMAGE_SQL_COLUMN_USERALTA = "useralta";
    public static final String WIZARDIMAGE_SQL_COLUMN_USERMOD = "usermod";
    public static final String WIZARDIMAGE_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String WIZARDIMAGE_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String WIZARDIMAGE_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String WIZARDIMAGE_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String WIZARDIMAGE_SQL_COLUMN_SIN_VERSION = "sin_version";
    /**
     * wizard_image is the SQL table the hand-built queries read; WizardImage is the logical name
     * the constructor sets.
     */
    public static final String WIZARDIMAGE_SQL_TABLE_NAME = "wizard_image";
    public static final String WIZARDIMAGE_TABLE_NAME = "WizardImage";

    /**
     * Left empty because this table declares no relationships.
     */
    @Override // com.zenmeren.mdf.BaseTable
    public void initRelationships() {
    }

    /**
     * Sets only names, label and sync mode; the columns are created separately in initColumns, and
     * TableSyncModeNone applies to the whole table.
     */
    public BaseWizardImageTable() {
        this.name = WIZARDIMAGE_TABLE_NAME;
        this.sqlTableName = WIZARDIMAGE_SQL_TABLE_NAME;
        this.label = "Imagen wizard";
        this.syncMode = TableSyncMode.TableSyncModeNone;
    }

    /**
     * Factory used by both cursor builders below, so a subclass that overrides it changes what
     * they return.
     */
    @Override // com.zenmeren.mdf.BaseTable
    public WizardImage createNewObject() {
        return new WizardImage();
    }

    @Override // com.zenmeren.mdf.BaseTable
    public void initColumns() {
        // Primary key: an integer that is not nullable and autoincrements, stored under id and
        // exposed as oid.
        this.columnOid = new DatabaseColumn();
        this.columnOid.setSqlName("id");
        this.columnOid.setPropertyName("oid");
        this.columnOid.setLabel("Oid");
        this.columnOid.setDbType(DatabaseColumnType.PKInteger);
        this.columnOid.setDbTypeString("PKINT");
        this.columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnOid.setPk(true);
        this.columnOid.setNullable(false);
        this.columnOid.setAutoincrement(true);
        addColumn(this.columnOid);
        // Typed Image but stored as Varchar in SQLite, and nullable.
        this.columnImage = new DatabaseColumn();
        this.columnImage.setSqlName("image");
        this.columnImage.setPropertyName("image");
        this.columnImage.setLabel("Imagen");
        this.columnImage.setDbType(DatabaseColumnType.Image);
        this.columnImage.setDbTypeString("IMAGE");
        this.columnImage.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnImage.setPk(false);
        this.columnImage.setAutoincrement(false);
        this.columnImage.setNullable(true);
        this.columnImage.setAutoincrement(false);
        addColumn(this.columnImage);
        // The file flags are set after addColumn; automatic download and upload are both turned
        // off for this column.
        this.columnImage.setAutoSyncDownloadFile(false);
        this.columnImage.setAutoSyncUploadFile(false);
        // Companion column holding the image's local file path. It gets no label or type string,
        // is flagged setSync(false), and is linked to columnImage through setLocalFileColumn
        // before it is added.
        this.columnImageLocalPath = new DatabaseColumn();
        this.columnImageLocalPath.setSqlName("imageLocalPath");
        this.columnImageLocalPath.setPropertyName("imageLocalPath");
        this.columnImageLocalPath.setDbType(DatabaseColumnType.LocalFile);
        this.columnImageLocalPath.setSqliteType(SqliteDatabaseColumnType.Varchar);
        this.columnImageLocalPath.setPk(false);
        this.columnImageLocalPath.setAutoincrement(false);
        this.columnImageLocalPath.setNullable(true);
        this.columnImageLocalPath.setSync(false);
        this.columnImage.setLocalFileColumn(this.columnImageLocalPath);
        addColumn(this.columnImageLocalPath);
        this.columnText = new DatabaseColumn();
        this.columnText.setSqlName("text");
        this.columnText.setPropertyName("text");
        this.columnText.setLabel("Descripción de la imagen");
        this.columnText.setDbType(DatabaseColumnType.Text);
        this.columnText.setDbTypeString("TEXT");
        this.columnText.setSqliteType(SqliteDatabaseColumnType.Text);
        this.columnText.setPk(false);
        this.columnText.setAutoincrement(false);
        this.columnText.setNullable(true);
        this.columnText.setAutoincrement(false);
        addColumn(this.columnText);
        this.columnSortOrder = new DatabaseColumn();
        this.columnSortOrder.setSqlName("sort_order");
        this.columnSortOrder.setPropertyName("sort_order");
        this.columnSortOrder.setLabel("Orden");
        this.columnSortOrder.setDbType(DatabaseColumnType.Integer);
        this.columnSortOrder.setDbTypeString("INTEGER");
        this.columnSortOrder.setSqliteType(SqliteDatabaseColumnType.Integer);
        this.columnSortOrder.setPk(false);
        this.columnSortOrder.setAutoincrement(false);
        this.columnSortOrder.setNullable(true);
        this.columnSortOrder.setAutoincrement(false);
        addColumn(this.columnSortOrder);
        // Stored as a Char; the hand-built queries compare it with 'D' to leave rows out.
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
        addColumn(this.columnStatus);
        // The user and date columns use PKInteger or Long types over SQLite Integer storage, yet
        // none is a key and all accept null.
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
        addColumn(this.columnUseralta);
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
        addColumn(this.columnUsermod);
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
        addColumn(this.columnUserbaja);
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
        addColumn(this.columnFechaalta);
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
        addColumn(this.columnFechamod);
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
        addColumn(this.columnFechabaja);
        // sin_version is a nullable Integer that becomes the version column once all columns are
        // added.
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
        addColumn(this.columnSinVersion);
        // Roles are assigned only after every column is registered: version is sin_version, the
        // created, modified and deleted times are fechaalta, fechamod and fechabaja, and status is
        // columnStatus.
        this.versionColumn = this.columnSinVersion;
        this.createdAtColumn = this.columnFechaalta;
        this.modifiedAtColumn = this.columnFechamod;
        this.deletedAtColumn = this.columnFechabaja;
        this.statusColumn = this.columnStatus;
        // Registers sort_order as this table's sort column with the flag true; the hand-built
        // queries append getOrderByPart after their WHERE clause.
        this.sortColumns.add(new SortColumn(this.columnSortOrder, true));
    }

    @Override // com.zenmeren.mdf.BaseTable
    public WizardImage buildObjectFromNativeQueryCursor(Cursor cursor) {
        // Returns null instead of an object when the current row lacks the primary key, so callers
        // looping over results can receive null.
        if (cursorHasPrimaryKeyAndAlias(cursor)) {
            WizardImage newObject = createNewObject();
            fillObjectWithNativeQueryCursor(newObject, cursor);
            return newObject;
        }
        return null;
    }

    @Override // com.zenmeren.mdf.BaseTable
    public WizardImage buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        // Same as the method above, but both the key check and the fill use the given alias.
        if (cursorHasPrimaryKeyAndAlias(cursor, alias)) {
            WizardImage newObject = createNewObject();
            fillObjectWithNativeQueryCursor(newObject, cursor, alias);
            return newObject;
        }
        return null;
    }

    /**
     * Returns the first row whose column equals value and whose status is not 'D', or null if
     * nothing matches or that row lacks the primary key.
     */
    public WizardImage findOneWithColumn(DatabaseColumn databaseColumn, Object value) {
        // Example: columnOid and 5 give SELECT * FROM wizard_image WHERE id = ? AND status != 'D',
        // then the order-by part, with "5" bound. Only the value is bound as a parameter; the
        // names come from the column objects. A null value throws NullPointerException at
        // toString. A row with NULL status fails the != test in SQL, so it is not returned either.
        Cursor cursor = this.database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, databaseColumn.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[]{value.toString()});
        try {
            // Only the first row is read, even when several match.
            if (cursor.moveToNext()) {
                return buildObjectFromNativeQueryCursor(cursor);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs the same query as findOneWithColumn but collects every row; the list is empty when
     * nothing matches.
     */
    public ArrayList<WizardImage> findWithColumn(DatabaseColumn databaseColumn, Object value) {
        ArrayList<WizardImage> arrayList = new ArrayList<>();
        Cursor cursor = this.database.executeSelect(String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s", this.sqlTableName, databaseColumn.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()), new String[]{value.toString()});
        try {
            while (cursor.moveToNext()) {
                // An entry can be null when buildObjectFromNativeQueryCursor finds no primary key
                // in the row.
                arrayList.add(buildObjectFromNativeQueryCursor(cursor));
            }
            return arrayList;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs sql exactly as given, with no status filter. Rethrows if reading the rows fails.
     */
    public ArrayList<WizardImage> findWithNativeSql(String sql) {
        ArrayList<WizardImage> arrayList = new ArrayList<>();
        // The given SQL has to select the primary key column, otherwise every row is added as
        // null.
        Cursor cursor = this.database.executeSelect(sql);
        try {
            while (cursor.moveToNext()) {
                arrayList.add(buildObjectFromNativeQueryCursor(cursor));
            }
            return arrayList;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Filtering, ordering and loading all happen inside fillArrayObjectsWithCriteria; this wrapper
     * only supplies a new list.
     */
    public ArrayList<WizardImage> findWithCriteria(Criteria criteria) {
        ArrayList<WizardImage> arrayList = new ArrayList<>();
        fillArrayObjectsWithCriteria(criteria, arrayList);
        return arrayList;
    }

    /**
     * Hands the criteria and this table to MDFCriteriaLazyArrayList; fillArrayObjectsWithCriteria
     * is not called here.
     */
    public MDFCriteriaLazyArrayList<WizardImage> findWithCriteriaLazy(Criteria criteria) {
        return new MDFCriteriaLazyArrayList<>(criteria, this);
    }

    public ArrayList<WizardImage> findAll() {
        ArrayList<WizardImage> arrayList = new ArrayList<>();
        // A Criteria with no conditions added, passed to the same fill method that
        // findWithCriteria uses.
        fillArrayObjectsWithCriteria(new Criteria(this), arrayList);
        return arrayList;
    }

    /**
     * Loads every match into a list and returns the first, or null when there is none. No limit is
     * added to the criteria here, so all matches are built.
     */
    public WizardImage findOneWithCriteria(Criteria criteria) {
        ArrayList arrayList = new ArrayList();
        fillArrayObjectsWithCriteria(criteria, arrayList);
        if (arrayList.size() > 0) {
            return (WizardImage) arrayList.get(0);
        }
        return null;
    }
}
