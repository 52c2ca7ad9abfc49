// Stand-in for the maker's com.zenmeren.mdf.MDFTableKey: a primary or foreign key value with its table.
package com.zenmeren.mdf;

public class MDFTableKey {
    private final Long value;
    private final BaseTable table;

    public MDFTableKey(Long value, BaseTable table) {
        this.value = value;
        this.table = table;
    }

    public Long getValue() {
        return value;
    }

    public BaseTable getTable() {
        return table;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MDFTableKey)) {
            return false;
        }
        MDFTableKey other = (MDFTableKey) o;
        return table == other.table && (value == null ? other.value == null : value.equals(other.value));
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
