/*
 * Holds one user-notification-type row as values keyed by the current UserNotificationTypeTable's
 * column objects, with typed accessors and a link to one NotificationType. The link is kept twice:
 * as an MDFTableKey in the notification-type column and as a cached NotificationType object in the
 * relationship slot. Setting the id clears the cached object, and getNotificationType reconciles
 * the two, fetching by primary key when they disagree.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

public abstract class BaseUserNotificationType extends BaseTableObject {

    /**
     * Cast of the inherited table, which the super constructor has already set by the time field
     * initializers run.
     */
    private BaseUserNotificationTypeTable thisTable = (BaseUserNotificationTypeTable) table;

    public BaseUserNotificationType() {
        super(UserNotificationTypeTable.getCurrent());
    }

    public Long getOid() {
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
        if (key == null)
            return null;
        return key.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey() {
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
        return key;
    }

    public void setOid(Long oid) {
        valuesByColumn.put(thisTable.columnOid, oid == null ? null : new MDFTableKey(oid, thisTable));
    }

    public void setOidWithMDFTableKey(MDFTableKey key) {valuesByColumn.put(thisTable.columnOid, key);}

    /**
     * Reads the key column first. If it is empty, it falls back to the cached object's oid, so an
     * object attached without a key still reports its id; with both empty the result is null.
     */
    public Long getNotificationTypeId() {
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnNotificationTypeId);
        if (key == null) {
            NotificationType obj = (NotificationType)getValue(thisTable.notification_typeRelationship);
            if (obj != null)
                return obj.getOid();
            return null;
        } else
            return key.getValue();
    }

    public MDFTableKey getNotificationTypeIdAsMDFTableKey() {
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnNotificationTypeId);
        return key;
    }

    public void setNotificationTypeId(Long notificationTypeId) {
        // The key is built with NotificationTypeTable.getCurrent(), not this object's table. The
        // cached object is cleared so that getNotificationType cannot return one with a different
        // id.
        valuesByColumn.put(thisTable.columnNotificationTypeId, notificationTypeId == null ? null : new MDFTableKey(notificationTypeId, NotificationTypeTable.getCurrent()));
        setValue(thisTable.notification_typeRelationship, null);
    }

    /**
     * Also clears the cached object, for the same reason as setNotificationTypeId.
     */
    public void setNotificationTypeIdWithMDFTableKey(MDFTableKey key) {
        valuesByColumn.put(thisTable.columnNotificationTypeId, key);
        setValue(thisTable.notification_typeRelationship, null);
    }

    public String getStatus() {
        return (String)valuesByColumn.get(thisTable.columnStatus);
    }

    public void setStatus(String status) {
        valuesByColumn.put(thisTable.columnStatus, status);
    }

    /**
     * Stored as a plain Long, not as an MDFTableKey.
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

    public Integer getSinVersion() {
        return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
    }

    public void setSinVersion(Integer sinVersion) {
        valuesByColumn.put(thisTable.columnSinVersion, sinVersion);
    }

    /**
     * Order matters: setNotificationTypeId clears the relationship slot, so the object is stored
     * last, and swapping the steps would leave the slot null. A null argument clears both the key
     * and the object.
     */
    public void setNotificationType(NotificationType notificationType) {
        if (notificationType == null) {
            setNotificationTypeId(null);
        } else {
            setNotificationTypeId(notificationType.getOid());
        }
        if (checkRelationshipFieldChanges) addChangedRelationshipField("notification_type", notificationType);
        setValue(thisTable.notification_typeRelationship, notificationType);
    }

    /**
     * Trace: a cached object with oid 5 and key 5 returns the cache. Key 7 drops the cache, loads
     * row 7 through findOneByPk, then caches and returns it. With no key, getNotificationTypeId
     * reports the cached object's own oid, so the cache is kept; with neither, it returns null
     * without a query.
     */
    public NotificationType getNotificationType() {
        NotificationType obj = (NotificationType)getValue(thisTable.notification_typeRelationship);
        Long fkId = getNotificationTypeId();
        if (obj != null) {
            Long objOid = obj.getOid();
            if (objOid == null ? fkId == null : objOid.equals(fkId)) {
                return obj;
            } else {
                setValue(thisTable.notification_typeRelationship, null);
            }
        }
        if (fkId != null) {
            // A null lookup result is stored as null, which later calls treat as not cached.
            obj = (NotificationType)NotificationTypeTable.getCurrent().findOneByPk(fkId);
            setValue(thisTable.notification_typeRelationship, obj);
            return obj;
        }
        return null;
    }

    /**
     * Returns only the cached object, which may be null or out of step with the key, and never
     * queries.
     */
    public NotificationType getNotificationTypeWithoutFetch() {
        return (NotificationType)getValue(thisTable.notification_typeRelationship);
    }

    /**
     * Android creator: each parcel becomes a new UserNotificationType built with the no-argument
     * constructor and filled by readFromParcel.
     */
    public static final Parcelable.Creator<UserNotificationType> CREATOR =
            new Parcelable.Creator<UserNotificationType>() {
                @Override
                public UserNotificationType createFromParcel(Parcel source) {
                    UserNotificationType newInstance = new UserNotificationType();
                    newInstance.readFromParcel(source);
                    return newInstance;
                }
                @Override
                public UserNotificationType[] newArray(int size) {
                    return new UserNotificationType[size];
                }
            };
}
