/*
 * Holds one configuration record as a map from column objects to values, with typed getters and
 * setters reading and writing valuesByColumn through the column fields of the table bound at
 * construction. The constructor binds the record to AppInfoTable.getCurrent(), so every accessor
 * depends on that table's columns. The oid is kept wrapped in an MDFTableKey tied to this table,
 * while the other fields are stored as plain values. CREATOR rebuilds AppInfo instances from a
 * Parcel by constructing an empty object and letting readFromParcel fill it.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

/**
 * Base class for app's configuration info.
 *
 */
public abstract class BaseAppInfo extends BaseTableObject {

    /**
     * Typed view of the inherited table field, kept so that accessors can reach the column fields
     * without casting on every call.
     */
    private BaseAppInfoTable thisTable;

    public BaseAppInfo() {

        // The cast below reads the inherited table field, so it can only run after this call.
        super(AppInfoTable.getCurrent());
        // Every accessor goes through thisTable, so it must be set before any getter or setter
        // runs.
        thisTable = (BaseAppInfoTable) table;
    }

    // this is the oid getter
    public Long getOid() {
        // The stored value is an MDFTableKey, not a Long; unwrapping yields the raw id, and a
        // missing or null entry gives null.
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
        return (key == null) ? null : key.getValue();
    }
    // another oid getter, to read it as a MDFTableKey object
    public MDFTableKey getOidAsMDFTableKey() {
        // Returns the stored key object as is, without unwrapping; null when no oid has been set.
        return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
    }
    // this is the oid setter
    public void setOid(Long oid) {
        // A null oid is put as null instead of being wrapped, so getOid then returns null.
        if (oid != null) {
            // Wraps the id together with this table; for example, setOid(5L) stores a key built
            // from 5 and thisTable, which getOid unwraps through getValue().
            valuesByColumn.put(thisTable.columnOid, new MDFTableKey(oid, thisTable));
        } else {
            valuesByColumn.put(thisTable.columnOid, null);
        }
    }
    // another oid setter, to save it as a MDFTableKey object
    public void setOidWithMDFTableKey(MDFTableKey mdfTableKey) {
        // Stores the key unchanged, so the table it was built for is not checked here.
        valuesByColumn.put(thisTable.columnOid, mdfTableKey);
    }


    /**
     * Each getter casts the raw map value, so a value of another type under the same column throws
     * ClassCastException on read.
     */
    public String getLegalInfo() {
        return (String) valuesByColumn.get(thisTable.columnLegalInfo);
    }

    public void setLegalInfo(String legalInfo) {
        valuesByColumn.put(thisTable.columnLegalInfo, legalInfo);
    }

    public String getParseServerUrl() {
        return (String) valuesByColumn.get(thisTable.columnParseServerUrl);
    }

    public void setParseServerUrl(String parseServerUrl) {
        valuesByColumn.put(thisTable.columnParseServerUrl, parseServerUrl);
    }

    public String getParseRestApiKey() {
        return (String) valuesByColumn.get(thisTable.columnParseRestApiKey);
    }

    public void setParseRestApiKey(String parseRestApiKey) {
        valuesByColumn.put(thisTable.columnParseRestApiKey, parseRestApiKey);
    }

    public String getParseMasterApiKey() {
        return (String) valuesByColumn.get(thisTable.columnParseMasterApiKey);
    }

    public void setParseMasterApiKey(String parseMasterApiKey) {
        valuesByColumn.put(thisTable.columnParseMasterApiKey, parseMasterApiKey);
    }

    public String getParseApplicationKey() {
        return (String) valuesByColumn.get(thisTable.columnParseApplicationKey);
    }

    public void setParseApplicationKey(String parseApplicationKey) {
        valuesByColumn.put(thisTable.columnParseApplicationKey, parseApplicationKey);
    }

    public String getParseMessageTitle() {
        return (String) valuesByColumn.get(thisTable.columnParseMessageTitle);
    }

    public void setParseMessageTitle(String parseMessageTitle) {
        valuesByColumn.put(thisTable.columnParseMessageTitle, parseMessageTitle);
    }

    public String getAppUrl() {
        return (String) valuesByColumn.get(thisTable.columnAppUrl);
    }

    public void setAppUrl(String appUrl) {
        valuesByColumn.put(thisTable.columnAppUrl, appUrl);
    }
    public String getStatus() {
        return (String) valuesByColumn.get(thisTable.columnStatus);
    }
    public void setStatus(String status) {
        valuesByColumn.put(thisTable.columnStatus, status);
    }


    /**
     * These columns hold plain Long values, not wrapped keys like the oid.
     */
    public Long getUseralta() {
        return (Long)valuesByColumn.get(thisTable.columnUseralta);
    }
    public void setUseralta(Long useralta) {
        valuesByColumn.put(thisTable.columnUseralta, useralta);
    }
    public Long getUsermod() {
        return (Long)valuesByColumn.get(thisTable.columnUsermod);
    }
    public void setUsermod(Long usermod) {
        valuesByColumn.put(thisTable.columnUsermod, usermod);
    }
    public Long getUserbaja() {
        return (Long)valuesByColumn.get(thisTable.columnUserbaja);
    }
    public void setUserbaja(Long userbaja) {
        valuesByColumn.put(thisTable.columnUserbaja, userbaja);
    }
    public Long getFechaalta() {
        return (Long)valuesByColumn.get(thisTable.columnFechaalta);
    }
    public void setFechaalta(Long fechaalta) {
        valuesByColumn.put(thisTable.columnFechaalta, fechaalta);
    }
    public Long getFechamod() {
        return (Long)valuesByColumn.get(thisTable.columnFechamod);
    }
    public void setFechamod(Long fechamod) {
        valuesByColumn.put(thisTable.columnFechamod, fechamod);
    }
    public Long getFechabaja() {
        return (Long)valuesByColumn.get(thisTable.columnFechabaja);
    }
    public void setFechabaja(Long fechabaja) {
        valuesByColumn.put(thisTable.columnFechabaja, fechabaja);
    }
    /**
     * Unlike the Long columns above, this value is read as an Integer.
     */
    public Integer getSinVersion() {
        return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
    }
    public void setSinVersion(Integer sinVersion) {
        valuesByColumn.put(thisTable.columnSinVersion, sinVersion);
    }

    /**
     * Creator for the parcelable interface.
     */

    public static final Parcelable.Creator<AppInfo> CREATOR = new Parcelable.Creator<AppInfo>() {
        // Builds an empty AppInfo, whose fields are filled afterwards from the parcel.
        private AppInfo createObject() {
            return new AppInfo();
        }

        @Override
        public AppInfo createFromParcel(final Parcel in) {

            AppInfo object = createObject();
            // Parcel values are read back in the order they were written, so this read must match
            // the writing side field by field.
            object.readFromParcel(in);
            return object;
        }

        @Override
        public AppInfo[] newArray(final int size) {

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            return new AppInfo[size];
        }
    };
}
