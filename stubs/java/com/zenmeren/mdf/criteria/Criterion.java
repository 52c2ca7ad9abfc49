// Stand-in for the maker's com.zenmeren.mdf.criteria.Criterion: operands joined by one operator, added to a
// Criteria as a single condition.
package com.zenmeren.mdf.criteria;

import com.zenmeren.mdf.DatabaseColumn;

import java.util.ArrayList;

public class Criterion {
    private CriterionOperator operator = CriterionOperator.AND;
    private final ArrayList<String> operands = new ArrayList<>();
    final ArrayList<String> args = new ArrayList<>();

    public void setOperator(CriterionOperator operator) {
        this.operator = operator;
    }

    /**
     * A raw SQL condition, used as given.
     */
    public void addOperand(String rawSql) {
        operands.add("(" + rawSql + ")");
    }

    public void addOperandEquals(DatabaseColumn column, Object value) {
        operands.add(Criteria.equalsCondition(column, value, args));
    }

    String toSql() {
        if (operands.isEmpty()) {
            return "1 = 1";
        }
        return "(" + String.join(" " + operator.name() + " ", operands) + ")";
    }
}
