/*
 * Gives typed getters and setters for a user point entry, storing each value in the inherited
 * valuesByColumn map under the matching column descriptor of the point-entry table. The
 * constructor binds the object to UserPointEntryTable.getCurrent() and keeps that table cast to
 * BaseUserPointEntryTable, so every accessor can find its column. The oid is wrapped as an
 * MDFTableKey that remembers its table. CREATOR rebuilds UserPointEntry instances from a Parcel
 * through readFromParcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

import java.util.Date;

public abstract class BaseUserPointEntry extends BaseTableObject  {

    /**
     * Typed view of the inherited table, so accessors can reach the column fields without casting
     * each time.
     */
    private BaseUserPointEntryTable thisTable;

    public BaseUserPointEntry() {
        super(UserPointEntryTable.getCurrent());
        // The cast succeeds only if UserPointEntryTable.getCurrent() returns a
        // BaseUserPointEntryTable subclass.
        thisTable = (BaseUserPointEntryTable) this.table;
    }


    /**
     * Unwraps the stored MDFTableKey. It returns null when no key was set or when setOid(null)
     * cleared it.
     */
    public Long getOid(){
        MDFTableKey mdfKey = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
        if (mdfKey == null) {
            return null;
        }
        return mdfKey.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey(){
        return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
    }

    /**
     * Example: setOid(5L) stores new MDFTableKey(5, thisTable), and getOid() then returns 5; null
     * clears the key instead of wrapping it.
     */
    public void setOid(Long isTransient){
        valuesByColumn.put(thisTable.columnOid, (isTransient == null) ? null : new MDFTableKey(isTransient, thisTable));
    }

    public void setOidWithMDFTableKey(MDFTableKey mdfKey){
        valuesByColumn.put(thisTable.columnOid, mdfKey);
    }

    /**
     * Each getter casts whatever the map holds for its column. It returns null when nothing is
     * set, and throws ClassCastException if a value of another type was stored there.
     */
    public Integer getPoints(){
        return (Integer)valuesByColumn.get(thisTable.columnPoints);
    }

    public void setPoints(Integer isTransient){
        valuesByColumn.put(thisTable.columnPoints, isTransient);
    }

    public Date getDate(){
        return (Date)valuesByColumn.get(thisTable.columnDate);
    }

    public void setDate(Date isTransient){
        valuesByColumn.put(thisTable.columnDate, isTransient);
    }

    public Long getEvent(){
        return (Long)valuesByColumn.get(thisTable.columnEvent);
    }

    public void setEvent(Long isTransient){
        valuesByColumn.put(thisTable.columnEvent, isTransient);
    }

    public String getDetails(){
        return (String)valuesByColumn.get(thisTable.columnDetails);
    }

    public void setDetails(String isTransient){
        valuesByColumn.put(thisTable.columnDetails, isTransient);
    }

    public String getDescription(){
        return (String)valuesByColumn.get(thisTable.columnDescription);
    }

    public void setDescription(String isTransient){
        valuesByColumn.put(thisTable.columnDescription, isTransient);
    }

    public String getStatus(){
        return (String)valuesByColumn.get(thisTable.columnStatus);
    }

    public void setStatus(String isTransient){
        valuesByColumn.put(thisTable.columnStatus, isTransient);
    }

    public Long getUseralta(){
        return (Long)valuesByColumn.get(thisTable.columnUseralta);
    }

    public void setUseralta(Long isTransient){
        valuesByColumn.put(thisTable.columnUseralta, isTransient);
    }

    public Long getUsermod(){
        return (Long)valuesByColumn.get(thisTable.columnUsermod);
    }

    public void setUsermod(Long isTransient){
        valuesByColumn.put(thisTable.columnUsermod, isTransient);
    }

    public Long getUserbaja(){
        return (Long)valuesByColumn.get(thisTable.columnUserbaja);
    }

    public void setUserbaja(Long isTransient){
        valuesByColumn.put(thisTable.columnUserbaja, isTransient);
    }

    public Long getFechaalta(){
        return (Long)valuesByColumn.get(thisTable.columnFechaalta);
    }

    public void setFechaalta(Long isTransient){
        valuesByColumn.put(thisTable.columnFechaalta, isTransient);
    }

    public Long getFechamod(){
        return (Long)valuesByColumn.get(thisTable.columnFechamod);
    }

    public void setFechamod(Long isTransient){
        valuesByColumn.put(thisTable.columnFechamod, isTransient);
    }

    public Long getFechabaja(){
        return (Long)valuesByColumn.get(thisTable.columnFechabaja);
    }

    public void setFechabaja(Long isTransient){
        valuesByColumn.put(thisTable.columnFechabaja, isTransient);
    }

    public Integer getSinVersion(){
        return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
    }

    public void setSinVersion(Integer isTransient){
        valuesByColumn.put(thisTable.columnSinVersion, isTransient);
    }


    /**
     * Each call to createFromParcel builds a new UserPointEntry bound to the current table and
     * fills it with readFromParcel. newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<UserPointEntry> CREATOR = new Parcelable.Creator<UserPointEntry>() {
        public UserPointEntry createFromParcel(Parcel in) {
            UserPointEntry nuevoObjeto = new UserPointEntry();
            nuevoObjeto.readFromParcel(in);
            return nuevoObjeto;
        }

        public UserPointEntry[] newArray(int size) {
            return new UserPointEntry[size];
        }
    };

}
