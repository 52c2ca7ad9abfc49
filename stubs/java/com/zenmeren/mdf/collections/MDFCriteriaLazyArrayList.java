// Stand-in for the maker's com.zenmeren.mdf.collections.MDFCriteriaLazyArrayList: a list of the rows a
// Criteria selects, read from the database on first access.
package com.zenmeren.mdf.collections;

import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;
import java.util.Iterator;

public class MDFCriteriaLazyArrayList<T extends BaseTableObject> extends ArrayList<T> {
    private Criteria criteria;
    private final BaseTable table;

    public MDFCriteriaLazyArrayList(Criteria criteria, BaseTable table) {
        this.criteria = criteria;
        this.table = table;
    }

    @SuppressWarnings("unchecked")
    private void load() {
        if (criteria != null) {
            Criteria pending = criteria;
            criteria = null;
            for (BaseTableObject row : table.loadWithCriteria(pending)) {
                super.add((T) row);
            }
        }
    }

    @Override
    public int size() {
        load();
        return super.size();
    }

    @Override
    public boolean isEmpty() {
        load();
        return super.isEmpty();
    }

    @Override
    public T get(int index) {
        load();
        return super.get(index);
    }

    @Override
    public Iterator<T> iterator() {
        load();
        return super.iterator();
    }

    @Override
    public boolean contains(Object o) {
        load();
        return super.contains(o);
    }

    @Override
    public int indexOf(Object o) {
        load();
        return super.indexOf(o);
    }

    @Override
    public Object[] toArray() {
        load();
        return super.toArray();
    }

    @Override
    public boolean add(T t) {
        load();
        return super.add(t);
    }
}
