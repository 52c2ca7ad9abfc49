/*
 * Holds one UserNotificationView row as values in the inherited valuesByColumn map, keyed by the
 * view table's column objects, with typed getters and setters for each column. The link to a
 * UserNotification is stored two ways: the raw key under columnUserNotificationId and a cached
 * object under the relationship. Setting the id clears the cache, and getUserNotification reloads
 * by primary key when the cache is empty or its oid no longer matches. CREATOR rebuilds objects
 * from a Parcel through readFromParcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

/**
 * Base abstract class for the UserNotificationView class.
 */

public abstract class BaseUserNotificationView extends BaseTableObject {

    /**
     * The inherited table cast to the view table type, so the column and relationship fields can
     * be reached without casting each time.
     */
    private BaseUserNotificationViewTable thisTable;


    public BaseUserNotificationView() {
        // Binds the object to the current view table; the cast on the next line relies on that
        // table being a BaseUserNotificationViewTable.
        super(UserNotificationViewTable.getCurrent());
        thisTable = (BaseUserNotificationViewTable) table;
    }

    //attributes methods
    public Long getOid() {
        // Returns null when no key has been stored; otherwise it unwraps the Long from the
        // MDFTableKey.
        MDFTableKey mdfTableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
        if (mdfTableKey == null) {
            return null;
        } else {
            return mdfTableKey.getValue();
        }
    }

    public MDFTableKey getOidAsMDFTableKey() {
        MDFTableKey mdfTableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
        return mdfTableKey;
    }


    public void setOid(Long value) {
        // Wraps the id in a key tagged with this view's table; a null id stores null rather than a
        // key.
        valuesByColumn.put (thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));

    }

    public void setOidWithMDFTableKey(MDFTableKey mdfTableKey) {
        valuesByColumn.put (thisTable.columnOid, mdfTableKey);
    }

    /**
     * With no raw key it falls back to the cached object's oid: a cached UserNotification with oid
     * 12 and no stored key gives 12.
     */
    public Long getUserNotificationId() {
        MDFTableKey mdfTableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnUserNotificationId);
        if (mdfTableKey == null) {
            UserNotification userNotification = (UserNotification) getValue (thisTable.user_notificationRelationship);
            if (userNotification != null) {
                return userNotification.getOid();
            }
            return null;
        } else {
            return mdfTableKey.getValue();
        }
    }

    public MDFTableKey getUserNotificationIdAsMDFTableKey() {
        MDFTableKey mdfTableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnUserNotificationId);
        return mdfTableKey;
    }


    public void setUserNotificationId(Long value) {
        // The key is tagged with UserNotificationTable, the table it refers to, not with this
        // view's table.
        valuesByColumn.put (thisTable.columnUserNotificationId, value == null ? null : new MDFTableKey(value, UserNotificationTable.getCurrent()));

        // Clears the cached object so it cannot disagree with the new id.
        setValue (thisTable.user_notificationRelationship, null);
    }

    public void setUserNotificationIdWithMDFTableKey(MDFTableKey mdfTableKey) {
        valuesByColumn.put (thisTable.columnUserNotificationId, mdfTableKey);
        // Also clears the cache, for the same reason as setUserNotificationId.
        setValue (thisTable.user_notificationRelationship, null);
    }

    public String getStatus() {
        return (String) valuesByColumn.get(thisTable.columnStatus);
    }


    public void setStatus(String value) {
        valuesByColumn.put (thisTable.columnStatus, value);

    }

    public Long getUseralta() {
        return (Long) valuesByColumn.get(thisTable.columnUseralta);
    }


    public void setUseralta(Long value) {
        valuesByColumn.put (thisTable.columnUseralta, value);

    }

    public Long getUsermod() {
        return (Long) valuesByColumn.get(thisTable.columnUsermod);
    }


    public void setUsermod(Long value) {
        valuesByColumn.put (thisTable.columnUsermod, value);

    }

    public Long getUserbaja() {
        return (Long) valuesByColumn.get(thisTable.columnUserbaja);
    }


    public void setUserbaja(Long value) {
        valuesByColumn.put (thisTable.columnUserbaja, value);

    }

    public Long getFechaalta() {
        return (Long) valuesByColumn.get(thisTable.columnFechaalta);
    }


    public void setFechaalta(Long value) {
        valuesByColumn.put (thisTable.columnFechaalta, value);

    }

    public Long getFechamod() {
        return (Long) valuesByColumn.get(thisTable.columnFechamod);
    }


    public void setFechamod(Long value) {
        valuesByColumn.put (thisTable.columnFechamod, value);

    }

    public Long getFechabaja() {
        return (Long) valuesByColumn.get(thisTable.columnFechabaja);
    }


    public void setFechabaja(Long value) {
        valuesByColumn.put (thisTable.columnFechabaja, value);

    }

    public Integer getSinVersion() {
        return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
    }


    public void setSinVersion(Integer value) {
        valuesByColumn.put (thisTable.columnSinVersion, value);

    }


    /**
     * setUserNotificationId clears the cache first, and the last line then caches the given
     * object, so both end up matching; null clears both.
     */
    public void setUserNotification(UserNotification userNotification) {
        if(userNotification == null) {
            setUserNotificationId (null);
        } else {
            setUserNotificationId (userNotification.getOid());
        }

        // When change tracking is on, the change is recorded under the name "user_notification".
        if (checkRelationshipFieldChanges)
            addChangedRelationshipField("user_notification", userNotification);

        setValue (thisTable.user_notificationRelationship, userNotification);

    }

    /**
     * A cached object with oid 5 while the id is 7 is dropped, and findOneByPk(7) is loaded and
     * cached. If that lookup returns null, null is cached and returned.
     */
    public UserNotification getUserNotification() {
        UserNotification object = (UserNotification) getValue (thisTable.user_notificationRelationship);
        Long userNotificationId = getUserNotificationId();
        if (object != null) {
            // Null-safe comparison: a cached object with a null oid is kept only when the id is
            // also null.
            if (object.getOid() == null ? userNotificationId == null : object.getOid().equals(userNotificationId)) {
                return object;
            } else {
                setValue (thisTable.user_notificationRelationship, null);
            }
        }
        if (userNotificationId != null) {
            object = (UserNotification) UserNotificationTable.getCurrent()
                    .findOneByPk(userNotificationId);
            setValue (thisTable.user_notificationRelationship, object);
            return object;
        } else {
            return null;
        }
    }

    /**
     * Returns only the cached object, never querying; null if nothing has been set or loaded.
     */
    public UserNotification getUserNotificationWithoutFetch() {
        return (UserNotification) getValue (thisTable.user_notificationRelationship);
    }


    /**
     * Each parcel produces a new UserNotificationView filled by readFromParcel.
     */
    public static final Parcelable.Creator<UserNotificationView> CREATOR = new Parcelable.Creator<UserNotificationView>() {
        @Override
        public UserNotificationView createFromParcel(Parcel source) {
            UserNotificationView object = new UserNotificationView();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public UserNotificationView[] newArray(int size) {
            return new UserNotificationView[size];
        }
    };

}
