/*
 * Holds one Gender row as values keyed by the table's DatabaseColumn objects in the inherited
 * valuesByColumn map, with typed getters and setters that cast on the way out. The oid is wrapped
 * in an MDFTableKey bound to the Gender table, while the other fields are stored as plain values.
 * The one-to-many link to User rows is kept under the table's userRelationship. getUser loads that
 * link from the User table on first access when the object has an oid, and the set, add and remove
 * methods record edits while checkRelationshipFieldChanges is on.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

/**
 * This class is the base class for {@link Gender} model object.
 *
 */
public abstract class BaseGender extends BaseTableObject {
    /**
     * This is used to make {@link Gender} Parcelable.
     */
    public static final Parcelable.Creator<Gender> CREATOR = new Parcelable.Creator<Gender>() {
        @Override
        public Gender createFromParcel(Parcel in) {
            // Android calls this to rebuild a Gender sent through a Parcel; a fresh object is
            // filled by readFromParcel.
            Gender object = new Gender();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public Gender[] newArray(int size) {
            return new Gender[size];
        }
    };

    /**
     * Typed view of the table handed to the superclass, so the Gender column fields can be used as
     * keys into valuesByColumn.
     */
    private BaseGenderTable thisTable;
    /**
     * Cached result of getUserCount; null until the first count is taken.
     */
    private Integer countuser;

    public BaseGender() {
        super(GenderTable.getCurrent());
        thisTable = (BaseGenderTable)table;
    }

    public Long getOid() {
        // Null when no oid has been set; otherwise the Long held inside the key.
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
        if (key==null) {
            return null;
        }
        return key.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
    }

    public void setOid(Long oid) {
        // A null oid is stored as null rather than as a key, so getOid and getOidAsMDFTableKey
        // both then return null.
        valuesByColumn.put(thisTable.columnOid, (oid==null?null:new MDFTableKey(oid, thisTable)));
    }

    public void setOidWithMDFTableKey(MDFTableKey oid) {
        valuesByColumn.put(thisTable.columnOid, oid);
    }

    public String getName() {
        return (String)valuesByColumn.get(thisTable.columnName);
    }

    public void setName(String name) {
        valuesByColumn.put(thisTable.columnName, name);
    }

    public String getStatus() {
        return (String)valuesByColumn.get(thisTable.columnStatus);
    }

    public void setStatus(String status) {
        valuesByColumn.put(thisTable.columnStatus, status);
    }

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

    public Integer getSinVersion() {
        return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
    }

    public void setSinVersion(Integer sinVersion) {
        valuesByColumn.put(thisTable.columnSinVersion, sinVersion);
    }

    public void setUser(ArrayList<User> users) {
        // The whole new list is recorded as the changed value of the "user" relationship before it
        // replaces the stored one.
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("user", users);
        }
        setValue(thisTable.userRelationship, users);
    }

    public void addUser(User user) {
        // Only the list already held by the object is read; unlike getUser, nothing is loaded from
        // the database before the user is added.
        ArrayList<User> relationships = (ArrayList<User>)getValueAsArray(thisTable.userRelationship);
        if (relationships == null) {
            // With no list yet, a new one is stored first, so the add below changes the list the
            // object holds.
            relationships = new ArrayList<User>();
            setValue(thisTable.userRelationship, relationships);
        }
        relationships.add(user);
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("user", relationships);
        }

    }

    public void removeUser(User user) {
        ArrayList<User> relationships = (ArrayList<User>)getValueAsArray(thisTable.userRelationship);
        // With no list held there is nothing to remove, and no change is recorded.
        if (relationships == null) {
            return;
        }
        relationships.remove(user);
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("user", relationships);
        }

    }

    public ArrayList<User> getUser() {
        ArrayList<User> relationships = (ArrayList<User>)getValueAsArray(thisTable.userRelationship);
        if (relationships == null) {
            // Only an object with an oid can have User rows pointing at it, so only then is the
            // User table queried and the result stored for later calls.
            if (getOid()!=null) {
                boolean currentCheckRelationshipFieldChanges = checkRelationshipFieldChanges;
                // disable check of relationship changes since we are going to modify the array and
                // we don't want this change to be logged.
                checkRelationshipFieldChanges = false;
                relationships = retrieveUser();
                setValue(thisTable.userRelationship, relationships);
                checkRelationshipFieldChanges = currentCheckRelationshipFieldChanges;
            } else {
                // An object without an oid gets a new empty list that is not stored, so a later
                // getUser call returns a different list.
                relationships = new ArrayList<User>();
            }
        }
        return relationships;
    }

    public int getUserCount() {
        // The count comes from a Criteria on the User table's columnGenderId equal to this oid,
        // taken once and reused on every later call on this object.
        if (countuser==null) {
            UserTable table = UserTable.getCurrent();
            Criteria criteria = new Criteria(table);
            criteria.addWhereEquals(table.columnGenderId, getOid());
            countuser = table.countWithCriteria(criteria);
        }
        return countuser;
    }

    /**
     * Returns only what is already held, possibly null, without querying the database.
     */
    public ArrayList<User> getUserWithoutFetch() {
        return (ArrayList<User>)getValueAsArray(thisTable.userRelationship);
    }

    /**
     * Always queries the User table by columnGenderId against this oid, without reading or storing
     * the held list.
     */
    public ArrayList<User> retrieveUser() {
        return UserTable.getCurrent().findWithColumn(UserTable.getCurrent().columnGenderId, getOid());
    }

    /**
     * Same lookup as getUserWithoutFetch.
     */
    public ArrayList<User> userWithoutFetch() {
        return (ArrayList<User>)getValueAsArray(thisTable.userRelationship);
    }

}
