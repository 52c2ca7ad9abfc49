// Stand-in for the maker's com.zenmeren.mdf.TableRelationship: a link between a key table and a table holding the foreign key.
package com.zenmeren.mdf;

import java.util.ArrayList;

public class TableRelationship {
    private BaseTable foreignKeyTable;
    private BaseTable primaryKeyTable;
    private String name;
    private String inverseName;
    private TableRelationshipType type;
    private CascadeType cascadeType;
    private final ArrayList<DatabaseColumn> primaryKeyColumns = new ArrayList<>();
    private final ArrayList<DatabaseColumn> foreignKeyColumns = new ArrayList<>();

    public void setForeignKeyTable(BaseTable table) {
        this.foreignKeyTable = table;
    }

    public BaseTable getForeignKeyTable() {
        return foreignKeyTable;
    }

    public void setPrimaryKeyTable(BaseTable table) {
        this.primaryKeyTable = table;
    }

    public BaseTable getPrimaryKeyTable() {
        return primaryKeyTable;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setInverseName(String inverseName) {
        this.inverseName = inverseName;
    }

    public void setType(TableRelationshipType type) {
        this.type = type;
    }

    public TableRelationshipType getType() {
        return type;
    }

    public void setCascadeType(CascadeType cascadeType) {
        this.cascadeType = cascadeType;
    }

    public CascadeType getCascadeType() {
        return cascadeType;
    }

    public void addPrimaryKeyColumn(DatabaseColumn column) {
        primaryKeyColumns.add(column);
    }

    public void addForeignKeyColumn(DatabaseColumn column) {
        foreignKeyColumns.add(column);
    }

    /**
     * "fk = pk" for every column pair, with table-qualified names, for a JOIN's ON clause.
     */
    public String getJoinCondition() {
        StringBuilder on = new StringBuilder();
        for (int i = 0; i < foreignKeyColumns.size() && i < primaryKeyColumns.size(); i++) {
            if (i > 0) {
                on.append(" AND ");
            }
            on.append(foreignKeyColumns.get(i).getSqlColumnNameWithTableName()).append(" = ")
                    .append(primaryKeyColumns.get(i).getSqlColumnNameWithTableName());
        }
        return on.toString();
    }

    public DatabaseColumn getForeignKeyColumn() {
        return foreignKeyColumns.isEmpty() ? null : foreignKeyColumns.get(0);
    }
}
