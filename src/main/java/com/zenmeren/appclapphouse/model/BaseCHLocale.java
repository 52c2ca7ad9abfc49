/*
 * Row object for the locale table: each getter and setter reads or writes the base class's
 * valuesByColumn map, keyed by the column handles of the CHLocaleTable returned by getCurrent() at
 * construction. The constructor keeps a typed reference to that table, so its column fields must
 * already be set up when an instance is created. The primary key is stored as an MDFTableKey
 * pairing the id with this table, while the other fields are stored as plain values. CREATOR lets
 * a CHLocale be rebuilt from a Parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

/**
 * Abstract row object for a locale the app can be shown in. It has no relationships.
 */
public abstract class BaseCHLocale extends BaseTableObject {

    /**
     * The inherited table field, cast once so every accessor can reach the column handles without
     * casting.
     */
    private BaseCHLocaleTable thisTable;

    public BaseCHLocale() {
        super(CHLocaleTable.getCurrent());
        thisTable = (BaseCHLocaleTable) table;
    }

    public Long getOid() {
        // Unwraps the stored MDFTableKey; an unset key gives null.
        MDFTableKey val = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
        if (val == null) return null;
        return val.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
    }

    public void setOid(Long val) {
        // Wraps a non-null id in a new MDFTableKey tied to this table; null stores null for the
        // key.
        valuesByColumn.put(thisTable.columnOid, (val == null) ? null : new MDFTableKey(val, thisTable));
    }

    /**
     * Stores the key object as given, without wrapping.
     */
    public void setOidWithMDFTableKey(MDFTableKey key) {
        valuesByColumn.put(thisTable.columnOid, key);
    }

    public String getName() {
        return (String) valuesByColumn.get(thisTable.columnName);
    }

    public void setName(String val) {
        valuesByColumn.put(thisTable.columnName, val);
    }

    public String getIsoCode() {
        return (String) valuesByColumn.get(thisTable.columnIsoCode);
    }

    public void setIsoCode(String val) {
        valuesByColumn.put(thisTable.columnIsoCode, val);
    }

    public String getStatus() {
        return (String) valuesByColumn.get(thisTable.columnStatus);
    }

    public void setStatus(String val) {
        valuesByColumn.put(thisTable.columnStatus, val);
    }

    public Long getUseralta() {
        // The casts assume the map holds a Long for these columns; a value of another type would
        // throw ClassCastException.
        return (Long) valuesByColumn.get(thisTable.columnUseralta);
    }

    public void setUseralta(Long val) {
        valuesByColumn.put(thisTable.columnUseralta, val);
    }

    public Long getUsermod() {
        return (Long) valuesByColumn.get(thisTable.columnUsermod);
    }

    public void setUsermod(Long val) {
        valuesByColumn.put(thisTable.columnUsermod, val);
    }

    public Long getUserbaja() {
        return (Long) valuesByColumn.get(thisTable.columnUserbaja);
    }

    public void setUserbaja(Long val) {
        valuesByColumn.put(thisTable.columnUserbaja, val);
    }

    public Long getFechaalta() {
        return (Long) valuesByColumn.get(thisTable.columnFechaalta);
    }

    public void setFechaalta(Long val) {
        valuesByColumn.put(thisTable.columnFechaalta, val);
    }

    public Long getFechamod() {
        return (Long) valuesByColumn.get(thisTable.columnFechamod);
    }

    public void setFechamod(Long val) {
        valuesByColumn.put(thisTable.columnFechamod, val);
    }

    public Long getFechabaja() {
        return (Long) valuesByColumn.get(thisTable.columnFechabaja);
    }

    public void setFechabaja(Long val) {
        valuesByColumn.put(thisTable.columnFechabaja, val);
    }

    public Integer getSinVersion() {
        return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
    }

    public void setSinVersion(Integer val) {
        valuesByColumn.put(thisTable.columnSinVersion, val);
    }

    /**
     * Parcels always rebuild a concrete CHLocale and fill it through readFromParcel.
     */
    public static final Parcelable.Creator<CHLocale> CREATOR = new Parcelable.Creator<CHLocale>() {
        // Creates an empty CHLocale and lets readFromParcel fill it from the parcel's contents.
        public CHLocale createFromParcel(Parcel source) {
            CHLocale object = new CHLocale();
            object.readFromParcel(source);
            return object;
        }
        public CHLocale[] newArray(int size) {
            return new CHLocale[size];
        }
    };
}
