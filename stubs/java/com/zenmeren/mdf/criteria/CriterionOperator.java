// Stand-in for the maker's com.zenmeren.mdf.criteria.CriterionOperator: how a Criterion joins its operands.
package com.zenmeren.mdf.criteria;

public enum CriterionOperator {
    AND, OR
}
