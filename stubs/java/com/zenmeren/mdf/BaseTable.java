// Stand-in for the maker's com.zenmeren.mdf.BaseTable: one SQLite table of the model, with its columns,
// relationships and the queries and writes its generated subclasses and their objects use.
package com.zenmeren.mdf;

import android.database.Cursor;
import android.database.SQLException;

import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

public abstract class BaseTable {
    protected String name;
    protected String sqlTableName;
    protected String label;
    protected TableSyncMode syncMode;
    protected BaseDatabase database;
    protected DatabaseColumn versionColumn;
    protected DatabaseColumn createdAtColumn;
    protected DatabaseColumn modifiedAtColumn;
    protected DatabaseColumn deletedAtColumn;
    protected DatabaseColumn statusColumn;
    protected ArrayList<SortColumn> sortColumns = new ArrayList<>();

    private final ArrayList<DatabaseColumn> columns = new ArrayList<>();
    private final ArrayList<TableRelationship> relationships = new ArrayList<>();
    private DatabaseColumn primaryKeyColumn;
    private long databaseSchemaVersion;

    public abstract BaseTableObject createNewObject();

    public abstract void initColumns();

    public abstract void initRelationships();

    public abstract BaseTableObject buildObjectFromNativeQueryCursor(Cursor cursor);

    public abstract BaseTableObject buildObjectFromNativeQueryCursorAndAlias(Cursor cursor, String alias);

    protected void addColumn(DatabaseColumn column) {
        column.table = this;
        columns.add(column);
        if (column.isPk()) {
            primaryKeyColumn = column;
        }
    }

    protected void addRelationship(TableRelationship relationship) {
        relationships.add(relationship);
    }

    public void setDatabaseSchemaVersion(long version) {
        this.databaseSchemaVersion = version;
    }

    public String getSqlTableName() {
        return sqlTableName;
    }

    public ArrayList<DatabaseColumn> getColumns() {
        return columns;
    }

    public DatabaseColumn getPrimaryKeyColumn() {
        return primaryKeyColumn;
    }

    public DatabaseColumn getStatusColumn() {
        return statusColumn;
    }

    public DatabaseColumn getColumnBySyncName(String syncName) {
        for (DatabaseColumn column : columns) {
            if (column.getSyncName().equals(syncName)) {
                return column;
            }
        }
        return null;
    }

    DatabaseColumn getColumnBySqlName(String sqlName) {
        for (DatabaseColumn column : columns) {
            if (column.getSqlName().equals(sqlName)) {
                return column;
            }
        }
        return null;
    }

    /**
     * "" or " ORDER BY t.c1 ASC, t.c2 DESC" from the sort columns.
     */
    public String getOrderByPart() {
        StringBuilder order = new StringBuilder();
        for (SortColumn sortColumn : sortColumns) {
            order.append(order.length() == 0 ? " ORDER BY " : ", ").append(sortColumn.getOrderByTerm());
        }
        return order.toString();
    }

    /**
     * Rows soft-deleted (status 'D') are left out of every query.
     */
    public String getNotDeletedCondition() {
        String status = statusColumn.getSqlColumnNameWithTableName();
        return "(" + status + " IS NULL OR " + status + " != 'D')";
    }

    // ---------------------------------------------------------------------------------------------
    // Schema
    // ---------------------------------------------------------------------------------------------

    /**
     * Creates the table from its columns, or adds the columns a newer schema declared.
     */
    void createOrUpgrade(android.database.sqlite.SQLiteDatabase db) {
        ArrayList<String> existing = new ArrayList<>();
        Cursor info = db.rawQuery("PRAGMA table_info(\"" + sqlTableName + "\")", null);
        try {
            while (info.moveToNext()) {
                existing.add(info.getString(info.getColumnIndexOrThrow("name")));
            }
        } finally {
            info.close();
        }
        if (existing.isEmpty()) {
            StringBuilder create = new StringBuilder("CREATE TABLE \"").append(sqlTableName).append("\" (");
            for (int i = 0; i < columns.size(); i++) {
                DatabaseColumn column = columns.get(i);
                create.append(i == 0 ? "" : ", ").append(columnDefinition(column));
                if (column.isPk()) {
                    create.append(" PRIMARY KEY").append(column.isAutoincrement() ? " AUTOINCREMENT" : "");
                }
            }
            db.execSQL(create.append(")").toString());
            return;
        }
        for (DatabaseColumn column : columns) {
            if (!existing.contains(column.getSqlName())) {
                db.execSQL("ALTER TABLE \"" + sqlTableName + "\" ADD COLUMN " + columnDefinition(column));
            }
        }
    }

    private static String columnDefinition(DatabaseColumn column) {
        SqliteDatabaseColumnType type = column.getSqliteType() != null ? column.getSqliteType() : SqliteDatabaseColumnType.Text;
        return "\"" + column.getSqlName() + "\" " + type.getSqlType();
    }

    // ---------------------------------------------------------------------------------------------
    // Values
    // ---------------------------------------------------------------------------------------------

    /**
     * The table a key column points to: its own table for the primary key, else the key table of the
     * relationship that uses it as foreign key.
     */
    BaseTable getKeyTable(DatabaseColumn column) {
        if (column.isPk()) {
            return this;
        }
        for (TableRelationship relationship : relationships) {
            if (relationship.getType() == TableRelationshipType.ManyToOne && relationship.getForeignKeyColumn() == column) {
                return relationship.getPrimaryKeyTable();
            }
        }
        return null;
    }

    /**
     * Parses text (server JSON, or text stored in a non-text column) into the column's Java type.
     */
    Object valueFromString(DatabaseColumn column, String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        switch (column.getDbType()) {
            case PKInteger:
                if (trimmed.isEmpty()) {
                    return null;
                }
                return column.isKey() ? new MDFTableKey(parseLong(trimmed), getKeyTable(column)) : parseLong(trimmed);
            case Integer:
                return trimmed.isEmpty() ? null : (int) parseLong(trimmed);
            case Long:
                return trimmed.isEmpty() ? null : parseLong(trimmed);
            case Boolean:
                return "true".equalsIgnoreCase(trimmed) || "1".equals(trimmed);
            case Float:
                return trimmed.isEmpty() ? null : Float.valueOf(trimmed);
            case Double:
                return trimmed.isEmpty() ? null : Double.valueOf(trimmed);
            case Date:
            case DateTime:
                return trimmed.isEmpty() ? null : new Date(parseLong(trimmed));
            default:
                return text;
        }
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(text);
        }
    }

    Object readValue(DatabaseColumn column, Cursor cursor, int index) {
        if (cursor.isNull(index)) {
            return null;
        }
        boolean numeric = cursor.getType(index) != Cursor.FIELD_TYPE_STRING;
        if (column.getDbType() == DatabaseColumnType.Float && numeric) {
            return cursor.getFloat(index);
        }
        if (column.getDbType() == DatabaseColumnType.Double && numeric) {
            return cursor.getDouble(index);
        }
        return valueFromString(column, cursor.getString(index));
    }

    /**
     * A column value as stored in SQLite: keys as their number, dates as epoch ms, booleans as 1/0.
     */
    static Object toSqlValue(Object value) {
        if (value instanceof MDFTableKey) {
            return ((MDFTableKey) value).getValue();
        }
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        return value;
    }

    static Long keyValue(Object value) {
        return value instanceof MDFTableKey ? ((MDFTableKey) value).getValue() : (Long) value;
    }

    // ---------------------------------------------------------------------------------------------
    // Reading rows
    // ---------------------------------------------------------------------------------------------

    protected boolean cursorHasPrimaryKeyAndAlias(Cursor cursor) {
        int index = cursor.getColumnIndex(primaryKeyColumn.getSqlName());
        return index >= 0 && !cursor.isNull(index);
    }

    /**
     * With an alias, each column is read from the cursor column named alias_sqlName.
     */
    protected boolean cursorHasPrimaryKeyAndAlias(Cursor cursor, String alias) {
        int index = cursor.getColumnIndex(alias + "_" + primaryKeyColumn.getSqlName());
        return index >= 0 && !cursor.isNull(index);
    }

    protected void fillObjectWithNativeQueryCursor(BaseTableObject object, Cursor cursor) {
        fillObject(object, cursor, "");
    }

    protected void fillObjectWithNativeQueryCursor(BaseTableObject object, Cursor cursor, String alias) {
        fillObject(object, cursor, alias + "_");
    }

    private void fillObject(BaseTableObject object, Cursor cursor, String prefix) {
        for (DatabaseColumn column : columns) {
            int index = cursor.getColumnIndex(prefix + column.getSqlName());
            if (index >= 0) {
                object.valuesByColumn.put(column, readValue(column, cursor, index));
            }
        }
        object.existing = object.valuesByColumn.get(primaryKeyColumn) != null;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void fillArrayObjectsWithCriteria(Criteria criteria, ArrayList objects) {
        Cursor cursor = database.executeSelect(criteria.toSql(criteria.getRootTable().getSqlTableName() + ".*", true, true), criteria.getArgs());
        // a join yields the root row once per joined row: each object is taken once, where it first comes
        HashSet<Long> keys = new HashSet<>();
        try {
            while (cursor.moveToNext()) {
                BaseTableObject object = buildObjectFromNativeQueryCursor(cursor);
                if (object != null && keys.add(keyValue(object.valuesByColumn.get(primaryKeyColumn)))) {
                    objects.add(object);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * The objects the criteria selects (what the generated findWithCriteria returns, untyped).
     */
    public ArrayList<BaseTableObject> loadWithCriteria(Criteria criteria) {
        ArrayList<BaseTableObject> objects = new ArrayList<>();
        fillArrayObjectsWithCriteria(criteria, objects);
        return objects;
    }

    public int countAll() {
        return countWithCriteria(new Criteria(this));
    }

    public int countWithCriteria(Criteria criteria) {
        Cursor cursor = database.executeSelect("SELECT COUNT(*) FROM (" + criteria.toSql(criteria.getRootTable().getSqlTableName() + ".*", true, false) + ")", criteria.getArgs());
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The row with this key unless it is soft-deleted, or null.
     */
    public BaseTableObject findOneByPk(Long pk) {
        if (pk == null) {
            return null;
        }
        Criteria criteria = new Criteria(this);
        criteria.addWhereEquals(primaryKeyColumn, pk);
        ArrayList<BaseTableObject> found = loadWithCriteria(criteria);
        return found.isEmpty() ? null : found.get(0);
    }

    public ArrayList<Long> findAllValuesOfColumnAsLongList(DatabaseColumn column) {
        return findAllValuesOfColumnWithCriteriaAsLongList(column, new Criteria(this));
    }

    public ArrayList<Long> findAllValuesOfColumnWithCriteriaAsLongList(DatabaseColumn column, Criteria criteria) {
        ArrayList<Long> values = new ArrayList<>();
        Cursor cursor = database.executeSelect(criteria.toSql(column.getSqlColumnNameWithTableName(), true, true), criteria.getArgs());
        try {
            while (cursor.moveToNext()) {
                if (!cursor.isNull(0)) {
                    values.add(cursor.getLong(0));
                }
            }
        } finally {
            cursor.close();
        }
        return values;
    }

    // ---------------------------------------------------------------------------------------------
    // Writing rows
    // ---------------------------------------------------------------------------------------------

    public long getCurrentTimestamp() {
        return System.currentTimeMillis();
    }

    boolean rowExists(Long pk) {
        Cursor cursor = database.executeSelect("SELECT 1 FROM " + sqlTableName + " WHERE " + primaryKeyColumn.getSqlName() + " = ?", new String[]{String.valueOf(pk)});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Marks the object as stored when a row has its key, and takes from that row the values the
     * object does not hold yet (its status excepted, so that saving it again makes it live).
     */
    void linkObject(BaseTableObject object) {
        Long pk = keyValue(object.valuesByColumn.get(primaryKeyColumn));
        if (pk == null) {
            return;
        }
        Cursor cursor = database.executeSelect("SELECT * FROM " + sqlTableName + " WHERE " + primaryKeyColumn.getSqlName() + " = ?", new String[]{String.valueOf(pk)});
        try {
            if (cursor.moveToFirst()) {
                object.existing = true;
                for (DatabaseColumn column : columns) {
                    int index = cursor.getColumnIndex(column.getSqlName());
                    if (column != statusColumn && index >= 0 && !object.valuesByColumn.containsKey(column)) {
                        object.valuesByColumn.put(column, readValue(column, cursor, index));
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Inserts the object, or updates its row when one has its key. Stamps status 'A' when unset,
     * the creation and modification times and the version.
     */
    QueryResult saveObject(BaseTableObject object) {
        try {
            Long pk = keyValue(object.valuesByColumn.get(primaryKeyColumn));
            if (pk != null) {
                // its row may have been deleted through another object since it was linked
                object.existing = rowExists(pk);
            }
            long now = getCurrentTimestamp();
            if (versionColumn != null) {
                Integer version = (Integer) object.valuesByColumn.get(versionColumn);
                object.valuesByColumn.put(versionColumn, version == null ? 1 : version + 1);
            }
            if (!object.existing) {
                return insertObject(object, now);
            }
            if (statusColumn != null && object.valuesByColumn.get(statusColumn) == null) {
                object.valuesByColumn.put(statusColumn, "A");
            }
            if (modifiedAtColumn != null) {
                object.valuesByColumn.put(modifiedAtColumn, now);
            }
            ArrayList<Object> args = new ArrayList<>();
            StringBuilder update = new StringBuilder("UPDATE \"").append(sqlTableName).append("\" SET ");
            for (DatabaseColumn column : columns) {
                if (column != primaryKeyColumn && object.valuesByColumn.containsKey(column)) {
                    update.append(args.isEmpty() ? "\"" : ", \"").append(column.getSqlName()).append("\" = ?");
                    args.add(toSqlValue(object.valuesByColumn.get(column)));
                }
            }
            args.add(pk);
            database.executeSQLStatement(update.append(" WHERE \"").append(primaryKeyColumn.getSqlName()).append("\" = ?").toString(), args.toArray());
            return new QueryResult(true, null);
        } catch (SQLException | ClassCastException e) {
            return new QueryResult(false, e.getMessage());
        }
    }

    /**
     * Inserts the object as a new row, with the given time as its creation and modification time
     * when it has none. A key left unset is taken from the new row.
     */
    public QueryResult insertObject(BaseTableObject object, long timestamp) {
        try {
            if (statusColumn != null && object.valuesByColumn.get(statusColumn) == null) {
                object.valuesByColumn.put(statusColumn, "A");
            }
            if (createdAtColumn != null && object.valuesByColumn.get(createdAtColumn) == null) {
                object.valuesByColumn.put(createdAtColumn, timestamp);
            }
            if (modifiedAtColumn != null) {
                object.valuesByColumn.put(modifiedAtColumn, timestamp);
            }
            ArrayList<Object> args = new ArrayList<>();
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            for (DatabaseColumn column : columns) {
                Object value = object.valuesByColumn.get(column);
                if (value != null) {
                    names.append(args.isEmpty() ? "\"" : ", \"").append(column.getSqlName()).append('"');
                    marks.append(args.isEmpty() ? "?" : ", ?");
                    args.add(toSqlValue(value));
                }
            }
            String sql = args.isEmpty() ? "INSERT INTO \"" + sqlTableName + "\" DEFAULT VALUES"
                    : "INSERT INTO \"" + sqlTableName + "\" (" + names + ") VALUES (" + marks + ")";
            long rowId = database.executeInsert(sql, args.toArray());
            if (object.valuesByColumn.get(primaryKeyColumn) == null) {
                object.valuesByColumn.put(primaryKeyColumn, new MDFTableKey(rowId, this));
            }
            object.existing = true;
            return new QueryResult(true, null);
        } catch (SQLException e) {
            return new QueryResult(false, e.getMessage());
        }
    }

    public void truncate() {
        database.executeSQLStatement("DELETE FROM \"" + sqlTableName + "\"");
    }

    public void hardDeleteWithColumn(DatabaseColumn column, Object value) {
        Criteria criteria = new Criteria(this);
        criteria.addWhereEquals(column, value);
        hardDeleteWithCriteria(criteria);
    }

    public QueryResult hardDeleteWithCriteria(Criteria criteria) {
        try {
            database.executeSQLStatement("DELETE FROM \"" + sqlTableName + "\" WHERE rowid IN ("
                    + criteria.toSql(sqlTableName + ".rowid", false, false) + ")", criteria.getArgs());
            return new QueryResult(true, null);
        } catch (SQLException e) {
            return new QueryResult(false, e.getMessage());
        }
    }

    /**
     * Deletes the rows matching where, first deleting, through every one-to-many relationship with
     * CascadeTypeHardDelete, the rows that point to them.
     */
    void hardDeleteCascading(String where, Object[] args) {
        for (TableRelationship relationship : relationships) {
            if (relationship.getType() == TableRelationshipType.OneToMany && relationship.getCascadeType() == CascadeType.CascadeTypeHardDelete
                    && relationship.getPrimaryKeyTable() == this && relationship.getForeignKeyTable() != this) {
                relationship.getForeignKeyTable().hardDeleteCascading(relationship.getForeignKeyColumn().getSqlName() + " IN (SELECT "
                        + primaryKeyColumn.getSqlName() + " FROM " + sqlTableName + " WHERE " + where + ")", args);
            }
        }
        database.executeSQLStatement("DELETE FROM " + sqlTableName + " WHERE " + where, args);
    }
}
