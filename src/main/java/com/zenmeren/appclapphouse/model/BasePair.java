/*
 * Holds each Pair field in the inherited valuesByColumn map, keyed by the column objects of the
 * current PairTable, so every getter is a map lookup plus a cast and every setter is a put. The
 * constructor binds the object to PairTable.getCurrent() and keeps a typed reference to it. The
 * CREATOR rebuilds Pair instances from an Android Parcel. The oid is the one field stored wrapped
 * in an MDFTableKey rather than as a plain value.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

/**
 * Modelo de datos base de la tabla Pair.
 */
public abstract class BasePair extends BaseTableObject{

    /**
     * Typed view of the inherited table, so the column fields can be read without casting on every
     * access.
     */
    private BasePairTable thisTable;

    public static final Parcelable.Creator<Pair> CREATOR = new Parcelable.Creator<Pair>() {
        @Override
        public Pair createFromParcel(Parcel source) {
            Pair target = new Pair();
            // The new Pair starts empty, and readFromParcel fills its values from the parcel.
            target.readFromParcel(source);
            return target;
        }

        @Override
        public Pair[] newArray(int size) {
            return new Pair[size];
        }
    };

    public BasePair(){
        super(PairTable.getCurrent());
        // Must follow super(), which sets this.table. The cast fails if the current table is not a
        // BasePairTable.
        thisTable = (BasePairTable) this.table;
    }

    public Long getOid(){
        // The stored value is an MDFTableKey, so it is unwrapped here. An unset oid gives null.
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
        return key == null ? null : key.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey(){
        return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
    }

    public void setOid(Long newvalue){
        // A null id is stored as null rather than as a key, so getOid then returns null.
        valuesByColumn.put(thisTable.columnOid, newvalue == null ? null : new MDFTableKey(newvalue, thisTable));
    }

    public void setOidWithMDFTableKey(MDFTableKey newvalue){
        valuesByColumn.put(thisTable.columnOid, newvalue);
    }

    public String getName(){
        return (String)valuesByColumn.get(thisTable.columnName);
    }

    public void setName(String newvalue){
        valuesByColumn.put(thisTable.columnName, newvalue);
    }

    public String getStatus(){
        return (String)valuesByColumn.get(thisTable.columnStatus);
    }

    public void setStatus(String newvalue){
        valuesByColumn.put(thisTable.columnStatus, newvalue);
    }

    public Long getUseralta(){
        return (Long)valuesByColumn.get(thisTable.columnUseralta);
    }

    public void setUseralta(Long newvalue){
        valuesByColumn.put(thisTable.columnUseralta, newvalue);
    }

    public Long getUsermod(){
        return (Long)valuesByColumn.get(thisTable.columnUsermod);
    }

    public void setUsermod(Long newvalue){
        valuesByColumn.put(thisTable.columnUsermod, newvalue);
    }

    public Long getUserbaja(){
        return (Long)valuesByColumn.get(thisTable.columnUserbaja);
    }

    public void setUserbaja(Long newvalue){
        valuesByColumn.put(thisTable.columnUserbaja, newvalue);
    }

    public Long getFechaalta(){
        return (Long)valuesByColumn.get(thisTable.columnFechaalta);
    }

    public void setFechaalta(Long newvalue){
        valuesByColumn.put(thisTable.columnFechaalta, newvalue);
    }

    public Long getFechamod(){
        return (Long)valuesByColumn.get(thisTable.columnFechamod);
    }

    public void setFechamod(Long newvalue){
        valuesByColumn.put(thisTable.columnFechamod, newvalue);
    }

    public Long getFechabaja(){
        return (Long)valuesByColumn.get(thisTable.columnFechabaja);
    }

    public void setFechabaja(Long newvalue){
        valuesByColumn.put(thisTable.columnFechabaja, newvalue);
    }

    /**
     * BasePairTable registers this column as the table's versionColumn.
     */
    public Integer getSinVersion(){
        return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
    }

    public void setSinVersion(Integer newvalue){
        valuesByColumn.put(thisTable.columnSinVersion, newvalue);
    }

}
