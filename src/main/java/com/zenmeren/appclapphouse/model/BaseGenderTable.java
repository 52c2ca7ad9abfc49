/*
 * Describes the Gender SQL table for the framework. The constants pair each property name with its
 * SQL column name, initColumns builds the DatabaseColumn objects that Gender uses as value keys,
 * and initRelationships links those columns to the User table. initRelationships reads columnOid
 * and the user table's columnGenderId, so it needs the initColumns of both tables to have run
 * first. The column finders run SQL, turn each cursor row into a Gender through
 * buildObjectFromNativeQueryCursor and close the cursor, while the criteria finders pass the work
 * to fillArrayObjectsWithCriteria.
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
 * This class is the base class for {@link GenderTable} table.
 *
 */
public abstract class BaseGenderTable extends BaseTable {

    /**
     * Assigned to name in the constructor, while GENDER_SQL_TABLE_NAME is the name placed in SQL
     * statements such as those built by the finders.
     */
    public static final String GENDER_TABLE_NAME = "Gender";

    /**
     * Property names, matched one by one to the SQL names below; the only pair that differs is
     * oid, which is stored in the SQL column id.
     */
    public static final String GENDER_PROPERTY_OID = "oid";
    public static final String GENDER_PROPERTY_NAME = "name";
    public static final String GENDER_PROPERTY_STATUS = "status";
    public static final String GENDER_PROPERTY_USERALTA = "useralta";
    public static final String GENDER_PROPERTY_USERMOD = "usermod";
    public static final String GENDER_PROPERTY_USERBAJA = "userbaja";
    public static final String GENDER_PROPERTY_FECHAALTA = "fechaalta";
    public static final String GENDER_PROPERTY_FECHAMOD = "fechamod";
    public static final String GENDER_PROPERTY_FECHABAJA = "fechabaja";
    public static final String GENDER_PROPERTY_SIN_VERSION = "sin_version";

    public static final String GENDER_SQL_TABLE_NAME = "gender";
    public static final String GENDER_SQL_COLUMN_OID = "id";
    public static final String GENDER_SQL_COLUMN_NAME = "name";
    public static final String GENDER_SQL_COLUMN_STATUS = "status";
    public static final String GENDER_SQL_COLUMN_USERALTA = "useralta";
    public static final String GENDER_SQL_COLUMN_USERMOD = "usermod";
    public static final String GENDER_SQL_COLUMN_USERBAJA = "userbaja";
    public static final String GENDER_SQL_COLUMN_FECHAALTA = "fechaalta";
    public static final String GENDER_SQL_COLUMN_FECHAMOD = "fechamod";
    public static final String GENDER_SQL_COLUMN_FECHABAJA = "fechabaja";
    public static final String GENDER_SQL_COLUMN_SIN_VERSION = "sin_version";

    /**
     * Same string as the one passed to setName in initRelationships and used by Gender when it
     * records changes to its users.
     */
    public static final String GENDER_USER_RELATIONSHIP_NAME = "user";

    /**
     * Set in initRelationships, so it is null until that has run; Gender reads it as the key for
     * its list of users.
     */
    protected TableRelationship userRelationship;

    /**
     * Gender reads these as keys into its value map; each stays null until initColumns runs.
     */
    public DatabaseColumn columnOid;
    public DatabaseColumn columnName;
    public DatabaseColumn columnStatus;
    public DatabaseColumn columnUseralta;
    public DatabaseColumn columnUsermod;
    public DatabaseColumn columnUserbaja;
    public DatabaseColumn columnFechaalta;
    public DatabaseColumn columnFechamod;
    public DatabaseColumn columnFechabaja;
    public DatabaseColumn columnSinVersion;


    /**
     * Only the names, label and sync mode are set here; columns and relationships are built by
     * initColumns and initRelationships instead.
     */
    public BaseGenderTable() {
        name = GENDER_TABLE_NAME;
        sqlTableName = GENDER_SQL_TABLE_NAME;

    label = "Género";
        syncMode = TableSyncMode.TableSyncModeNone;
    }


    @Override
    public Gender createNewObject() {
        // Used by both cursor builders, so every object they return starts as an empty Gender.
        return new Gender();
    }

    @Override
    public void initRelationships() {
        // create user relationship
        userRelationship = new TableRelationship();
        // Gender is the primary-key side and User the foreign-key side: each User row points to
        // one Gender through its gender id column, and one Gender can have many Users.
        userRelationship.setForeignKeyTable(UserTable.getCurrent());
        userRelationship.setPrimaryKeyTable(GenderTable.getCurrent());
        userRelationship.setName("user");
        userRelationship.setInverseName("gender");
        userRelationship.setType(TableRelationshipType.OneToMany);
        userRelationship.setCascadeType(CascadeType.CascadeTypeHardDelete);
        userRelationship.addPrimaryKeyColumn(columnOid);
        // The foreign-key column comes from the user table held by this table's database, which
        // must be a BaseAppClappHouseDatabase for the cast to succeed.
        userRelationship.addForeignKeyColumn(((BaseAppClappHouseDatabase) database).userTable.columnGenderId);
        addRelationship(userRelationship);
    }

    public TableRelationship getUserRelationship() {
        return userRelationship;
    }

    @Override
    public void initColumns() {
        // Create column: oid
        columnOid = new DatabaseColumn();
        columnOid.setSqlName(GENDER_SQL_COLUMN_OID);
        columnOid.setPropertyName(GENDER_PROPERTY_OID);
        columnOid.setLabel("Oid");
        // Gender.getOid wraps this column's value in an MDFTableKey; it is the only column marked
        // as primary key, non-null and autoincrementing.
        columnOid.setDbType(DatabaseColumnType.PKInteger);
        columnOid.setDbTypeString("PKINT");
        columnOid.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnOid.setPk(true);
        columnOid.setNullable(false);
        columnOid.setAutoincrement(true);
        addColumn(columnOid);

        // Create column: name
        columnName = new DatabaseColumn();
        columnName.setSqlName(GENDER_SQL_COLUMN_NAME);
        columnName.setPropertyName(GENDER_PROPERTY_NAME);
        columnName.setLabel("Nombre");
        columnName.setDbType(DatabaseColumnType.Varchar);
        columnName.setDbTypeString("VARCHAR");
        columnName.setSqliteType(SqliteDatabaseColumnType.Varchar);
        columnName.setPk(false);
        columnName.setAutoincrement(false);
        columnName.setNullable(true);
        columnName.setAutoincrement(false);
        addColumn(columnName);

        // Create column: status
        columnStatus = new DatabaseColumn();
        columnStatus.setSqlName(GENDER_SQL_COLUMN_STATUS);
        columnStatus.setPropertyName(GENDER_PROPERTY_STATUS);
        columnStatus.setLabel("Estado registro");
        columnStatus.setDbType(DatabaseColumnType.Char);
        columnStatus.setDbTypeString("STATUS");
        columnStatus.setSqliteType(SqliteDatabaseColumnType.Char);
        columnStatus.setPk(false);
        columnStatus.setAutoincrement(false);
        columnStatus.setNullable(true);
        columnStatus.setAutoincrement(false);
        addColumn(columnStatus);

        // Create column: useralta
        columnUseralta = new DatabaseColumn();
        columnUseralta.setSqlName(GENDER_SQL_COLUMN_USERALTA);
        columnUseralta.setPropertyName(GENDER_PROPERTY_USERALTA);
        columnUseralta.setLabel("Usuario alta");
        // The three user columns are typed PKInteger like the oid, yet are not primary keys, and
        // Gender exposes them as plain Long values.
        columnUseralta.setDbType(DatabaseColumnType.PKInteger);
        columnUseralta.setDbTypeString("USER_ALTA");
        columnUseralta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUseralta.setPk(false);
        columnUseralta.setAutoincrement(false);
        columnUseralta.setNullable(true);
        columnUseralta.setAutoincrement(false);
        addColumn(columnUseralta);

        // Create column: usermod
        columnUsermod = new DatabaseColumn();
        columnUsermod.setSqlName(GENDER_SQL_COLUMN_USERMOD);
        columnUsermod.setPropertyName(GENDER_PROPERTY_USERMOD);
        columnUsermod.setLabel("Usuario modificación");
        columnUsermod.setDbType(DatabaseColumnType.PKInteger);
        columnUsermod.setDbTypeString("USER_MOD");
        columnUsermod.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUsermod.setPk(false);
        columnUsermod.setAutoincrement(false);
        columnUsermod.setNullable(true);
        columnUsermod.setAutoincrement(false);
        addColumn(columnUsermod);

        // Create column: userbaja
        columnUserbaja = new DatabaseColumn();
        columnUserbaja.setSqlName(GENDER_SQL_COLUMN_USERBAJA);
        columnUserbaja.setPropertyName(GENDER_PROPERTY_USERBAJA);
        columnUserbaja.setLabel("Usuario baja");
        columnUserbaja.setDbType(DatabaseColumnType.PKInteger);
        columnUserbaja.setDbTypeString("USER_BAJA");
        columnUserbaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnUserbaja.setPk(false);
        columnUserbaja.setAutoincrement(false);
        columnUserbaja.setNullable(true);
        columnUserbaja.setAutoincrement(false);
        addColumn(columnUserbaja);

        // Create column: fechaalta
        columnFechaalta = new DatabaseColumn();
        columnFechaalta.setSqlName(GENDER_SQL_COLUMN_FECHAALTA);
        columnFechaalta.setPropertyName(GENDER_PROPERTY_FECHAALTA);
        columnFechaalta.setLabel("Fecha alta");
        // The three date columns are stored as Long and map to SQLite Integer; Gender exposes them
        // as Long.
        columnFechaalta.setDbType(DatabaseColumnType.Long);
        columnFechaalta.setDbTypeString("CREATION_DATE");
        columnFechaalta.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechaalta.setPk(false);
        columnFechaalta.setAutoincrement(false);
        columnFechaalta.setNullable(true);
        columnFechaalta.setAutoincrement(false);
        addColumn(columnFechaalta);

        // Create column: fechamod
        columnFechamod = new DatabaseColumn();
        columnFechamod.setSqlName(GENDER_SQL_COLUMN_FECHAMOD);
        columnFechamod.setPropertyName(GENDER_PROPERTY_FECHAMOD);
        columnFechamod.setLabel("Fecha modificación");
        columnFechamod.setDbType(DatabaseColumnType.Long);
        columnFechamod.setDbTypeString("MODIFICATION_DATE");
        columnFechamod.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechamod.setPk(false);
        columnFechamod.setAutoincrement(false);
        columnFechamod.setNullable(true);
        columnFechamod.setAutoincrement(false);
        addColumn(columnFechamod);

        // Create column: fechabaja
        columnFechabaja = new DatabaseColumn();
        columnFechabaja.setSqlName(GENDER_SQL_COLUMN_FECHABAJA);
        columnFechabaja.setPropertyName(GENDER_PROPERTY_FECHABAJA);
        columnFechabaja.setLabel("Fecha baja");
        columnFechabaja.setDbType(DatabaseColumnType.Long);
        columnFechabaja.setDbTypeString("DELETION_DATE");
        columnFechabaja.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnFechabaja.setPk(false);
        columnFechabaja.setAutoincrement(false);
        columnFechabaja.setNullable(true);
        columnFechabaja.setAutoincrement(false);
        addColumn(columnFechabaja);

        // Create column: sin_version
        columnSinVersion = new DatabaseColumn();
        columnSinVersion.setSqlName(GENDER_SQL_COLUMN_SIN_VERSION);
        columnSinVersion.setPropertyName(GENDER_PROPERTY_SIN_VERSION);
        columnSinVersion.setLabel("Versión registro");
        columnSinVersion.setDbType(DatabaseColumnType.Integer);
        columnSinVersion.setDbTypeString("VERSION");
        columnSinVersion.setSqliteType(SqliteDatabaseColumnType.Integer);
        columnSinVersion.setPk(false);
        columnSinVersion.setAutoincrement(false);
        columnSinVersion.setNullable(true);
        columnSinVersion.setAutoincrement(false);
        addColumn(columnSinVersion);

        // Marks which of the columns above fill the version, created, modified, deleted and status
        // roles in the inherited BaseTable fields. Each must point at a column created earlier in
        // this method, not at a field still null.
        versionColumn = columnSinVersion;
        createdAtColumn = columnFechaalta;
        modifiedAtColumn = columnFechamod;
        deletedAtColumn = columnFechabaja;
        statusColumn = columnStatus;
    }

    @Override
    public Gender buildObjectFromNativeQueryCursor(Cursor cursor) {
        // A row that fails cursorHasPrimaryKeyAndAlias yields null instead of an object; the list
        // finders below add that null to their results as is.
        if (!cursorHasPrimaryKeyAndAlias(cursor)) {
            return null;
        }

        Gender object = createNewObject();
        fillObjectWithNativeQueryCursor(object, cursor);

        return object;
    }

    @Override
    public Gender buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias) {
        // Same as the method above, but the key check and the reading of values use the given
        // alias.
        if (!cursorHasPrimaryKeyAndAlias(cursor, alias)) {
            return null;
        }

        Gender object = createNewObject();
        fillObjectWithNativeQueryCursor(object, cursor, alias);

        return object;
    }

    public Gender findOneWithColumn(DatabaseColumn column, Object value) {
        // The query matches the column against the bound value, drops rows whose status column
        // holds 'D', then appends getOrderByPart. For columnName and value "x", with the status
        // column named status, it becomes SELECT * FROM gender WHERE name = ? AND status != 'D'
        // followed by the order part, with "x" bound to the placeholder. value must not be null,
        // since toString is called on it; a Long 7 binds as "7".
        Cursor cursor = database.executeSelect(
            String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
                sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()),
            new String[] {value.toString()});

        try {
            // The loop returns on the first row, and finally still closes the cursor. Exceptions
            // here propagate to the caller.
            while (cursor.moveToNext()) {
                return buildObjectFromNativeQueryCursor(cursor);
            }
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
        }

        // Reached when the cursor has no rows; a first row that fails the primary key check also
        // gives null, from inside the loop above.
        return null;
    }

    /**
     * Runs the same filtered query as findOneWithColumn, but builds a Gender for every row, in the
     * order given by getOrderByPart.
     */
    public ArrayList<Gender> findWithColumn(DatabaseColumn column, Object value) {
        ArrayList<Gender> objects = new ArrayList<Gender>();

        Cursor cursor = database.executeSelect(
            String.format("SELECT * FROM %s WHERE %s = ? AND %s != '%s' %s",
                sqlTableName, column.getSqlName(), getStatusColumn().getSqlName(), "D", getOrderByPart()),
            new String[] {value.toString()});

        try {
            while (cursor.moveToNext()) {
                Gender object = buildObjectFromNativeQueryCursor(cursor);
                objects.add(object);
            }
        } catch (Exception e) {
            // Any failure is rethrown rather than giving a partial list. An empty list means no
            // match.
            throw new RuntimeException(e);
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
        }

        return objects;
    }

    public ArrayList<Gender> findWithNativeSql(String sql) {
        ArrayList<Gender> objects = new ArrayList<Gender>();

        // The SQL is run as given: no status filter or ordering is added, and each row must
        // include the primary key for buildObjectFromNativeQueryCursor to return an object.
        Cursor cursor = database.executeSelect(sql);

        try {
            while (cursor.moveToNext()) {
                Gender object = buildObjectFromNativeQueryCursor(cursor);
                objects.add(object);
            }
        } catch (Exception e) {
            // As in findWithColumn, a failure while reading rows is wrapped and rethrown, and the
            // cursor is still closed.
            throw new RuntimeException(e);
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
        }

        return objects;
    }

    public ArrayList<Gender> findWithCriteria(Criteria criteria) {
        ArrayList<Gender> objects = new ArrayList<Gender>();
        // Applying the criteria's conditions and building the rows is left to
        // fillArrayObjectsWithCriteria; an empty list means no row matched.
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }

    public MDFCriteriaLazyArrayList<Gender> findWithCriteriaLazy(Criteria criteria) {
        // Wraps the criteria and this table in an MDFCriteriaLazyArrayList rather than filling a
        // list here.
        return new MDFCriteriaLazyArrayList<Gender>(criteria, this);
    }

    /**
     * returns all the objects of the table
     */
    public ArrayList<Gender> findAll() {
        ArrayList<Gender> objects = new ArrayList<Gender>();
        // No conditions are added to this Criteria, so the result depends only on what
        // fillArrayObjectsWithCriteria applies by default.
        Criteria criteria = new Criteria(this);
        fillArrayObjectsWithCriteria(criteria, objects);

        return objects;
    }

    /**
     * returns first object with criteria
     */
    public Gender findOneWithCriteria(Criteria criteria) {
        ArrayList<Gender> objects = new ArrayList<Gender>();
        // Every matching row is loaded and built before the first is taken, so the criteria's own
        // ordering decides which object is returned.
        fillArrayObjectsWithCriteria(criteria, objects);
        if (objects.size()>0) {
            return objects.get(0);
        }
        // An empty result gives null rather than an exception.
        return null;
    }
}
