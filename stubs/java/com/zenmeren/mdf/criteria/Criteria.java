// Stand-in for the maker's com.zenmeren.mdf.criteria.Criteria: a query on a root table, built into a
// parameterised SELECT (values go as ? arguments; raw fragments from addWhere stay as given).
package com.zenmeren.mdf.criteria;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.DatabaseColumn;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.SortColumn;
import com.zenmeren.mdf.TableRelationship;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class Criteria {
    private static final String[] ACCENTED = {"aáàâäAÁÀÂÄ", "eéèêëEÉÈÊË", "iíìîïIÍÌÎÏ", "oóòôöOÓÒÔÖ", "uúùûüUÚÙÛÜ", "nñNÑ", "cçCÇ"};

    private final BaseTable rootTable;
    private final HashSet<BaseTable> joinedTables = new HashSet<>();
    private final StringBuilder joins = new StringBuilder();
    private final ArrayList<String> conditions = new ArrayList<>();
    private final ArrayList<String> args = new ArrayList<>();
    private String orderBy;
    private boolean distinct;

    public Criteria(BaseTable rootTable) {
        this.rootTable = rootTable;
        joinedTables.add(rootTable);
    }

    public BaseTable getRootTable() {
        return rootTable;
    }

    public void addWhereEquals(DatabaseColumn column, Object value) {
        conditions.add(equalsCondition(column, value, args));
    }

    /**
     * A NULL column counts as different from any value.
     */
    public void addWhereNotEquals(DatabaseColumn column, Object value) {
        String name = column.getSqlColumnNameWithTableName();
        if (value == null) {
            conditions.add(name + " IS NOT NULL");
        } else {
            conditions.add("(" + name + " IS NULL OR " + name + " != ?)");
            args.add(toArg(value));
        }
    }

    public void addWhereIsNull(DatabaseColumn column) {
        conditions.add(column.getSqlColumnNameWithTableName() + " IS NULL");
    }

    public void addWhereIsNotNull(DatabaseColumn column) {
        conditions.add(column.getSqlColumnNameWithTableName() + " IS NOT NULL");
    }

    public void addWhereInListLong(DatabaseColumn column, ArrayList<Long> values) {
        addInList(column, values, false);
    }

    public void addWhereInListInteger(DatabaseColumn column, ArrayList<Integer> values) {
        addInList(column, values, false);
    }

    public void addWhereInListString(DatabaseColumn column, ArrayList<String> values) {
        addInList(column, values, false);
    }

    public void addWhereNotInListLong(DatabaseColumn column, ArrayList<Long> values) {
        addInList(column, values, true);
    }

    private void addInList(DatabaseColumn column, List<?> values, boolean not) {
        if (values == null || values.isEmpty()) {
            conditions.add(not ? "1 = 1" : "1 = 0");
            return;
        }
        StringBuilder marks = new StringBuilder();
        for (Object value : values) {
            marks.append(marks.length() == 0 ? "?" : ",?");
            args.add(toArg(value));
        }
        conditions.add(column.getSqlColumnNameWithTableName() + (not ? " NOT IN (" : " IN (") + marks + ")");
    }

    /**
     * The LIKE pattern (% and _) as a GLOB pattern in which every letter matches itself in either
     * case and with or without accent.
     */
    public void addWhereLikeIgnoreCaseIgnoringAccents(DatabaseColumn column, String pattern) {
        String plain = Normalizer.normalize(pattern == null ? "" : pattern, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
        StringBuilder glob = new StringBuilder();
        for (char c : plain.toCharArray()) {
            String variants = Character.isLetter(c) ? c + String.valueOf(Character.toUpperCase(c)) : null;
            for (String accented : ACCENTED) {
                if (accented.charAt(0) == c) {
                    variants = accented;
                }
            }
            if (c == '%') {
                glob.append('*');
            } else if (c == '_') {
                glob.append('?');
            } else if (variants != null || c == '*' || c == '?' || c == '[') {
                glob.append('[').append(variants != null ? variants : String.valueOf(c)).append(']');
            } else {
                glob.append(c);
            }
        }
        conditions.add(column.getSqlColumnNameWithTableName() + " GLOB ?");
        args.add(glob.toString());
    }

    public void addWhere(String rawSqlCondition) {
        conditions.add("(" + rawSqlCondition + ")");
    }

    public void addWhere(Criterion criterion) {
        conditions.add(criterion.toSql());
        args.addAll(criterion.args);
    }

    public void addInnerJoin(TableRelationship relationship) {
        addJoin("INNER JOIN", relationship);
    }

    public void addLeftJoin(TableRelationship relationship) {
        addJoin("LEFT JOIN", relationship);
    }

    private void addJoin(String kind, TableRelationship relationship) {
        BaseTable other = joinedTables.contains(relationship.getPrimaryKeyTable())
                ? relationship.getForeignKeyTable() : relationship.getPrimaryKeyTable();
        joinedTables.add(other);
        joins.append(' ').append(kind).append(' ').append(other.getSqlTableName())
                .append(" ON ").append(relationship.getJoinCondition());
    }

    public void setOrderBy(DatabaseColumn column, boolean ascending) {
        orderBy = new SortColumn(column, ascending).getOrderByTerm();
    }

    public void setOrderBy(String rawOrderBy) {
        orderBy = rawOrderBy;
    }

    public void addOrderBy(DatabaseColumn column, boolean ascending) {
        String term = new SortColumn(column, ascending).getOrderByTerm();
        orderBy = orderBy == null ? term : orderBy + ", " + term;
    }

    public void setDistinct() {
        distinct = true;
    }

    /**
     * SELECT of selectList over the root table and its joins. Soft-deleted rows of the root table are
     * left out when excludeDeleted. Without an order of its own the root table's sort columns apply.
     */
    public String toSql(String selectList, boolean excludeDeleted, boolean ordered) {
        StringBuilder sql = new StringBuilder("SELECT ");
        if (distinct) {
            sql.append("DISTINCT ");
        }
        sql.append(selectList).append(" FROM ").append(rootTable.getSqlTableName()).append(joins);
        ArrayList<String> where = new ArrayList<>(conditions);
        if (excludeDeleted) {
            where.add(0, rootTable.getNotDeletedCondition());
        }
        if (!where.isEmpty()) {
            sql.append(" WHERE ").append(String.join(" AND ", where));
        }
        if (ordered) {
            sql.append(orderBy != null ? " ORDER BY " + orderBy : rootTable.getOrderByPart());
        }
        return sql.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }

    static String equalsCondition(DatabaseColumn column, Object value, ArrayList<String> args) {
        if (value == null) {
            return column.getSqlColumnNameWithTableName() + " IS NULL";
        }
        args.add(toArg(value));
        return column.getSqlColumnNameWithTableName() + " = ?";
    }

    /**
     * A value as an SQL argument, stored the way the table stores it (keys as numbers, booleans as
     * 1/0, dates as epoch ms).
     */
    static String toArg(Object value) {
        if (value instanceof MDFTableKey) {
            return String.valueOf(((MDFTableKey) value).getValue());
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }
}
