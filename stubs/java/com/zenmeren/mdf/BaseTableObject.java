// Stand-in for the maker's com.zenmeren.mdf.BaseTableObject: one row of a table, its values kept by column,
// its related objects by relationship, saved and deleted through its table, and Parcelable.
package com.zenmeren.mdf;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public abstract class BaseTableObject implements Parcelable {
    protected BaseTable table;
    protected HashMap<DatabaseColumn, Object> valuesByColumn = new HashMap<>();
    protected boolean checkRelationshipFieldChanges = true;

    private final HashMap<TableRelationship, Object> valuesByRelationship = new HashMap<>();
    private final HashMap<String, Object> changedRelationshipFields = new HashMap<>();
    /** True once the object has a row in its table (loaded, linked or saved). */
    boolean existing;

    protected BaseTableObject(BaseTable table) {
        this.table = table;
    }

    public BaseTable getTable() {
        return table;
    }

    protected void addChangedRelationshipField(String relationshipName, Object value) {
        changedRelationshipFields.put(relationshipName, value);
    }

    public Object getValue(TableRelationship relationship) {
        return valuesByRelationship.get(relationship);
    }

    @SuppressWarnings("rawtypes")
    public ArrayList getValueAsArray(TableRelationship relationship) {
        return (ArrayList) valuesByRelationship.get(relationship);
    }

    public void setValue(TableRelationship relationship, Object value) {
        valuesByRelationship.put(relationship, value);
    }

    public void setValue(DatabaseColumn column, Object value) {
        valuesByColumn.put(column, value);
    }

    /**
     * Sets the column from text, converted to the column's type (null clears it).
     */
    public void setXMLStringValue(DatabaseColumn column, String value) {
        valuesByColumn.put(column, table.valueFromString(column, value));
    }

    public QueryResult save() {
        QueryResult result = table.saveObject(this);
        if (result.isSuccess()) {
            changedRelationshipFields.clear();
        }
        return result;
    }

    /**
     * When a row with this object's key exists, the object takes its place: save() then updates it.
     */
    public void linkIfExists() {
        table.linkObject(this);
    }

    /**
     * Soft delete: the row stays with status 'D' and its deletion time, and queries skip it.
     */
    public void delete() {
        valuesByColumn.put(table.statusColumn, "D");
        if (table.deletedAtColumn != null) {
            valuesByColumn.put(table.deletedAtColumn, table.getCurrentTimestamp());
        }
        save();
    }

    /**
     * Deletes the row, and the rows its cascading one-to-many relationships lead to.
     */
    public void hardDelete() {
        Long pk = BaseTable.keyValue(valuesByColumn.get(table.getPrimaryKeyColumn()));
        if (pk != null) {
            table.hardDeleteCascading(table.getPrimaryKeyColumn().getSqlName() + " = ?", new Object[]{pk});
        }
        existing = false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the values by column SQL name; keys go as their Long, dates as epoch ms.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(existing ? 1 : 0);
        ArrayList<DatabaseColumn> set = new ArrayList<>();
        for (DatabaseColumn column : table.getColumns()) {
            if (valuesByColumn.get(column) != null) {
                set.add(column);
            }
        }
        out.writeInt(set.size());
        for (DatabaseColumn column : set) {
            Object value = valuesByColumn.get(column);
            out.writeString(column.getSqlName());
            out.writeValue(value instanceof MDFTableKey || value instanceof Date ? BaseTable.toSqlValue(value) : value);
        }
    }

    public void readFromParcel(Parcel in) {
        existing = in.readInt() == 1;
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            DatabaseColumn column = table.getColumnBySqlName(in.readString());
            Object value = in.readValue(BaseTableObject.class.getClassLoader());
            if (column == null) {
                continue;
            }
            if (column.isKey()) {
                value = new MDFTableKey((Long) value, table.getKeyTable(column));
            } else if (column.getDbType() == DatabaseColumnType.Date || column.getDbType() == DatabaseColumnType.DateTime) {
                value = new Date((Long) value);
            }
            valuesByColumn.put(column, value);
        }
    }
}
