/*
 * Row object for the hour_preference table that keeps every column value in the inherited
 * valuesByColumn map, keyed by the DatabaseColumn fields of the table returned by
 * HourPreferenceTable.getCurrent(). Getters cast the stored value back to its type and setters put
 * it unchanged, except the oid, which is wrapped in an MDFTableKey tied to this table. The
 * one-to-many user relationship is held through setValue and getValueAsArray. getUser loads that
 * list from UserTable on first access once the object has an oid, and the mutators record changes
 * while checkRelationshipFieldChanges is on. CREATOR rebuilds HourPreference instances from a
 * Parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public abstract class BaseHourPreference extends BaseTableObject {
    /**
     * Same object as the inherited table field, cast once in the constructor so the column fields
     * of BaseHourPreferenceTable can be reached without a cast in every accessor.
     */
    private BaseHourPreferenceTable thisTable;

    // User relationship extra variables

    private Integer countuser;


    /**
     * Binds the object to the current HourPreferenceTable; thisTable must be assigned here before
     * any accessor runs, since every accessor looks up its column through it.
     */
    public BaseHourPreference() {
        super(HourPreferenceTable.getCurrent());
        thisTable = (BaseHourPreferenceTable)table;
    }

    public Long getOid() {
        // The oid is stored as an MDFTableKey, so an object with no key yet returns null instead
        // of failing on key.getValue().
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(this.thisTable.columnOid);
        if (key==null) return null;
        return key.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey)valuesByColumn.get(this.thisTable.columnOid);
    }

    public void setOid(Long oid) {
        // A null oid stores null rather than a key; any other value is wrapped in a new key bound
        // to this table, e.g. 5 becomes an MDFTableKey holding 5.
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




    // User relationship accessors


    public void setUser(ArrayList<User> userSet) {
        // The change is recorded only while checkRelationshipFieldChanges is on; getUser switches
        // it off during its lazy load so storing fetched users is not logged as an edit.
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField(HourPreferenceTable.HOURPREFERENCE_USER_RELATIONSHIP_NAME,userSet);
        }
        setValue(this.thisTable.userRelationship,userSet);
    }

    /**
     * Creates and stores an empty list when none is held, then appends to that same stored list;
     * because a list now exists, a later getUser returns it without querying UserTable.
     */
    public void addUser(User value) {
        ArrayList temp = getValueAsArray(this.thisTable.userRelationship);
        if (temp==null) {
            temp = new ArrayList();
            setValue(this.thisTable.userRelationship,temp);
        }
        temp.add(value);
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField(HourPreferenceTable.HOURPREFERENCE_USER_RELATIONSHIP_NAME,temp);
        }
    }

    /**
     * Does nothing when no list has been stored or fetched yet, and no change is recorded in that
     * case.
     */
    public void removeUser(User value) {
        ArrayList temp = getValueAsArray(this.thisTable.userRelationship);
        if (temp!=null) {
            temp.remove(value);
            if (checkRelationshipFieldChanges) {
                addChangedRelationshipField(HourPreferenceTable.HOURPREFERENCE_USER_RELATIONSHIP_NAME,temp);
            }
        }
    }

    /**
     * Returns the held list when there is one. Otherwise an object without an oid gets a fresh
     * empty list that is not stored, while a saved object fetches its users through retrieveUser
     * and caches them with setValue.
     */
    public ArrayList<User> getUser() {
        ArrayList<User> returnValue = (ArrayList<User>)getValueAsArray(this.thisTable.userRelationship);
        if (returnValue==null) {
            if (getOid()==null) {
                returnValue = new ArrayList<User>();
            } else {
                // Tracking is turned off around the fetch and setValue, then restored to its
                // earlier value, so the load itself does not count as a relationship change.
                boolean originalValue = checkRelationshipFieldChanges;
                checkRelationshipFieldChanges = false;
                returnValue = retrieveUser();
                setValue(this.thisTable.userRelationship, returnValue);
                checkRelationshipFieldChanges = originalValue;
            }
        }
        return returnValue;
    }


    /**
     * Counts User rows whose columnHourPreferenceId equals this oid and caches the number in
     * countuser; later calls return the cached count without querying, even after addUser or
     * removeUser.
     */
    public int getUserCount() {
        if (this.countuser==null) {
            UserTable otherTable = UserTable.getCurrent();
            Criteria criteria = new Criteria(otherTable);
            criteria.addWhereEquals(otherTable.columnHourPreferenceId,this.getOid());
            this.countuser = otherTable.countWithCriteria(criteria);
        }
        return this.countuser;
    }


    /**
     * Returns only what is already held, null when nothing has been stored or fetched; it never
     * queries the database.
     */
    public ArrayList<User> getUserWithoutFetch() {
        ArrayList<User> returnValue = (ArrayList<User>)getValueAsArray(this.thisTable.userRelationship);
        return returnValue;
    }

    /**
     * Queries UserTable on every call and does not store the result on this object, unlike
     * getUser.
     */
    public ArrayList<User> retrieveUser() {
        return UserTable.getCurrent().findWithColumn(UserTable.getCurrent().columnHourPreferenceId,this.getOid());
    }


    /**
     * Gives the same result as getUserWithoutFetch.
     */
    public ArrayList<User> userWithoutFetch() {
        ArrayList<User> returnValue = (ArrayList<User>)getValueAsArray(this.thisTable.userRelationship);
        return returnValue;
    }



    /**
     * Builds an empty HourPreference, which binds it to the current table, then lets
     * readFromParcel fill its values.
     */
    public static final Parcelable.Creator<HourPreference> CREATOR = new Parcelable.Creator<HourPreference>() {
        public HourPreference createFromParcel(Parcel in) {
            HourPreference newObject = new HourPreference();
            newObject.readFromParcel(in);
            return newObject;
        }

        public HourPreference[] newArray (int size) {
            return new HourPreference[size];
        }
    };
}
