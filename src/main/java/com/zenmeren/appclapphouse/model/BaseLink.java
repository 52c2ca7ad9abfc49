/*
 * Typed accessors over one row of the link table. Each getter and setter reads or writes the
 * inherited valuesByColumn map, keyed by a column field of the table set in the constructor. The
 * oid and golf club id values are stored wrapped in MDFTableKey, while every other value is stored
 * as the boxed object itself. CREATOR rebuilds a Link from a Parcel through readFromParcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

public abstract class BaseLink extends BaseTableObject {

    /**
     * The same table as the inherited field, cast once here so the accessors can reach the column
     * fields of BaseLinkTable.
     */
    private BaseLinkTable thisTable;

    public BaseLink() {
    	// The cast below succeeds only if LinkTable.getCurrent() returns a BaseLinkTable.
    	super(LinkTable.getCurrent());
    	this.thisTable = (BaseLinkTable)this.table;
    }

    public Long getOid() {
        // The stored MDFTableKey is unwrapped to its Long. A missing or null entry gives null.
        MDFTableKey value = (MDFTableKey) valuesByColumn.get(this.thisTable.columnOid);
        if (value == null) {
            return null;
        } else {
            return value.getValue();
        }
    }

    public MDFTableKey getOidAsMDFTableKey() {
        // Returns the stored key as it is, with no unwrapping.
        MDFTableKey value = (MDFTableKey) valuesByColumn.get(this.thisTable.columnOid);
        return value;
    }

    public void setOid(Long value) {
        // A non-null id is wrapped in a key bound to this table. A null id stores null under the
        // column.
        valuesByColumn.put(this.thisTable.columnOid, (value == null ? null : new MDFTableKey(value, this.thisTable)));
    }

    public void setOidWithMDFTableKey(MDFTableKey value) {
        valuesByColumn.put(this.thisTable.columnOid, value);
    }

    public String getHeader() {
        // The getters cast whatever is stored. A value of another type put under this column would
        // throw ClassCastException here.
        String value = (String) valuesByColumn.get(this.thisTable.columnHeader);
        return value;
    }

    public void setHeader(String value) {
        // The conditional stores the value unchanged, whether or not it is null.
        valuesByColumn.put(this.thisTable.columnHeader, (value == null ? null : value));
    }

    public String getAction() {
        String value = (String) valuesByColumn.get(this.thisTable.columnAction);
        return value;
    }

    public void setAction(String value) {
        valuesByColumn.put(this.thisTable.columnAction, (value == null ? null : value));
    }

    public String getUrl() {
        String value = (String) valuesByColumn.get(this.thisTable.columnUrl);
        return value;
    }

    public void setUrl(String value) {
        valuesByColumn.put(this.thisTable.columnUrl, (value == null ? null : value));
    }

    public String getAnalyticsName() {
        String value = (String) valuesByColumn.get(this.thisTable.columnAnalyticsName);
        return value;
    }

    public void setAnalyticsName(String value) {
        valuesByColumn.put(this.thisTable.columnAnalyticsName, (value == null ? null : value));
    }

    public Boolean getOutstanding() {
        Boolean value = (Boolean) valuesByColumn.get(this.thisTable.columnOutstanding);
        return value;
    }

    public void setOutstanding(Boolean value) {
        valuesByColumn.put(this.thisTable.columnOutstanding, (value == null ? null : value));
    }

    public String getBackground() {
        String value = (String) valuesByColumn.get(this.thisTable.columnBackground);
        return value;
    }

    public void setBackground(String value) {
        valuesByColumn.put(this.thisTable.columnBackground, (value == null ? null : value));
    }

    public Long getGolfClubId() {
        // Unwrapped the same way as getOid: a null entry gives null, otherwise the key's Long.
        MDFTableKey value = (MDFTableKey) valuesByColumn.get(this.thisTable.columnGolfClubId);
        if (value == null) {
            return null;
        } else {
            return value.getValue();
        }
    }

    public MDFTableKey getGolfClubIdAsMDFTableKey() {
        MDFTableKey value = (MDFTableKey) valuesByColumn.get(this.thisTable.columnGolfClubId);
        return value;
    }

    public void setGolfClubId(Long value) {
        // The key is built with this link table, the same table that setOid uses.
        valuesByColumn.put(this.thisTable.columnGolfClubId, (value == null ? null : new MDFTableKey(value, this.thisTable)));
    }

    public void setGolfClubIdWithMDFTableKey(MDFTableKey value) {
        valuesByColumn.put(this.thisTable.columnGolfClubId, value);
    }

    public Integer getSortOrder() {
        // Read back as Integer, so only an Integer may be stored under the sort order column.
        Integer value = (Integer) valuesByColumn.get(this.thisTable.columnSortOrder);
        return value;
    }

    public void setSortOrder(Integer value) {
        valuesByColumn.put(this.thisTable.columnSortOrder, (value == null ? null : value));
    }

    public Boolean getOpenExternalBrowser() {
        Boolean value = (Boolean) valuesByColumn.get(this.thisTable.columnOpenExternalBrowser);
        return value;
    }

    public void setOpenExternalBrowser(Boolean value) {
        valuesByColumn.put(this.thisTable.columnOpenExternalBrowser, (value == null ? null : value));
    }

    public String getFlowId() {
        String value = (String) valuesByColumn.get(this.thisTable.columnFlowId);
        return value;
    }

    public void setFlowId(String value) {
        valuesByColumn.put(this.thisTable.columnFlowId, (value == null ? null : value));
    }

    public String getStatus() {
        String value = (String) valuesByColumn.get(this.thisTable.columnStatus);
        return value;
    }

    public void setStatus(String value) {
        valuesByColumn.put(this.thisTable.columnStatus, (value == null ? null : value));
    }

    public Long getUseralta() {
        // The user and date fields are stored as plain Long values, not as keys.
        Long value = (Long) valuesByColumn.get(this.thisTable.columnUseralta);
        return value;
    }

    public void setUseralta(Long value) {
        valuesByColumn.put(this.thisTable.columnUseralta, (value == null ? null : value));
    }

    public Long getUsermod() {
        Long value = (Long) valuesByColumn.get(this.thisTable.columnUsermod);
        return value;
    }

    public void setUsermod(Long value) {
        valuesByColumn.put(this.thisTable.columnUsermod, (value == null ? null : value));
    }

    public Long getUserbaja() {
        Long value = (Long) valuesByColumn.get(this.thisTable.columnUserbaja);
        return value;
    }

    public void setUserbaja(Long value) {
        valuesByColumn.put(this.thisTable.columnUserbaja, (value == null ? null : value));
    }

    public Long getFechaalta() {
        Long value = (Long) valuesByColumn.get(this.thisTable.columnFechaalta);
        return value;
    }

    public void setFechaalta(Long value) {
        valuesByColumn.put(this.thisTable.columnFechaalta, (value == null ? null : value));
    }

    public Long getFechamod() {
        Long value = (Long) valuesByColumn.get(this.thisTable.columnFechamod);
        return value;
    }

    public void setFechamod(Long value) {
        valuesByColumn.put(this.thisTable.columnFechamod, (value == null ? null : value));
    }

    public Long getFechabaja() {
        Long value = (Long) valuesByColumn.get(this.thisTable.columnFechabaja);
        return value;
    }

    public void setFechabaja(Long value) {
        valuesByColumn.put(this.thisTable.columnFechabaja, (value == null ? null : value));
    }

    public Integer getSinVersion() {
        Integer value = (Integer) valuesByColumn.get(this.thisTable.columnSinVersion);
        return value;
    }

    public void setSinVersion(Integer value) {
        valuesByColumn.put(this.thisTable.columnSinVersion, (value == null ? null : value));
    }

    /**
     * Used by Parcelable to rebuild Link objects. Each one is created through the default
     * constructor and then filled by readFromParcel.
     */
    public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel source) {
            Link object = new Link();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public Link[] newArray(int size) {
            // Returns an array of the requested size with every element null.
            return new Link[size];
        }
    };
}
