/*
 * Row object for the Interest table that stores each column value in the inherited valuesByColumn
 * map, keyed by the column fields of the table returned by InterestTable.getCurrent(). Getters
 * cast the stored value back to its type and setters put it unchanged, except the oid, which is
 * wrapped in an MDFTableKey bound to this table. Unlike BaseHourPreference it has no relationship
 * accessors. CREATOR rebuilds Interest instances from a Parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

public abstract class BaseInterest extends BaseTableObject {
    /**
     * The inherited table, cast once to BaseInterestTable so the accessors can reach its column
     * fields.
     */
    private BaseInterestTable thisTable;



    /**
     * thisTable must be assigned here before any accessor runs, since each one looks up its column
     * through it.
     */
    public BaseInterest() {
        super(InterestTable.getCurrent());
        thisTable = (BaseInterestTable)table;
    }

    /**
     * Returns null when no key is stored; otherwise returns the Long held inside the MDFTableKey.
     */
    public Long getOid() {
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(this.thisTable.columnOid);
        if (key==null) return null;
        return key.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey)valuesByColumn.get(this.thisTable.columnOid);
    }

    public void setOid(Long oid) {
        // A null oid stores null rather than a key; any other value is wrapped, e.g. 12 becomes an
        // MDFTableKey holding 12 for this table.
        valuesByColumn.put(this.thisTable.columnOid,(oid==null) ? null : new MDFTableKey(oid,this.thisTable));
    }

    public void setOidWithMDFTableKey(MDFTableKey key) {
        valuesByColumn.put(this.thisTable.columnOid,key);
    }

    public String getName() {
        return (String)valuesByColumn.get(this.thisTable.columnName);
    }

    public void setName(String name) {
        valuesByColumn.put(this.thisTable.columnName,name);
    }

    /**
     * The cast is unchecked, so a non-String stored under this column throws ClassCastException
     * here rather than in the setter.
     */
    public String getInterestState() {
        return (String)valuesByColumn.get(this.thisTable.columnInterestState);
    }

    public void setInterestState(String interestState) {
        valuesByColumn.put(this.thisTable.columnInterestState,interestState);
    }

    public String getStatus() {
        return (String)valuesByColumn.get(this.thisTable.columnStatus);
    }

    public void setStatus(String status) {
        valuesByColumn.put(this.thisTable.columnStatus,status);
    }

    public Long getUseralta() {
        return (Long)valuesByColumn.get(this.thisTable.columnUseralta);
    }

    public void setUseralta(Long useralta) {
        valuesByColumn.put(this.thisTable.columnUseralta,useralta);
    }

    public Long getUsermod() {
        return (Long)valuesByColumn.get(this.thisTable.columnUsermod);
    }

    public void setUsermod(Long usermod) {
        valuesByColumn.put(this.thisTable.columnUsermod,usermod);
    }

    public Long getUserbaja() {
        return (Long)valuesByColumn.get(this.thisTable.columnUserbaja);
    }

    public void setUserbaja(Long userbaja) {
        valuesByColumn.put(this.thisTable.columnUserbaja,userbaja);
    }

    public Long getFechaalta() {
        return (Long)valuesByColumn.get(this.thisTable.columnFechaalta);
    }

    public void setFechaalta(Long fechaalta) {
        valuesByColumn.put(this.thisTable.columnFechaalta,fechaalta);
    }

    public Long getFechamod() {
        return (Long)valuesByColumn.get(this.thisTable.columnFechamod);
    }

    public void setFechamod(Long fechamod) {
        valuesByColumn.put(this.thisTable.columnFechamod,fechamod);
    }

    public Long getFechabaja() {
        return (Long)valuesByColumn.get(this.thisTable.columnFechabaja);
    }

    public void setFechabaja(Long fechabaja) {
        valuesByColumn.put(this.thisTable.columnFechabaja,fechabaja);
    }

    public Integer getSinVersion() {
        return (Integer)valuesByColumn.get(this.thisTable.columnSinVersion);
    }

    public void setSinVersion(Integer sinVersion) {
        valuesByColumn.put(this.thisTable.columnSinVersion,sinVersion);
    }






    /**
     * Creates an Interest bound to the current table, then lets readFromParcel fill its values.
     */
    public static final Parcelable.Creator<Interest> CREATOR = new Parcelable.Creator<Interest>() {
        public Interest createFromParcel(Parcel in) {
            Interest newObject = new Interest();
            newObject.readFromParcel(in);
            return newObject;
        }

        public Interest[] newArray (int size) {
            return new Interest[size];
        }
    };
}
