/*
 * Maps one row of the notification_type table to an object and back. Each column value sits in the
 * inherited valuesByColumn map, keyed by that column's DatabaseColumn on the typed table, and the
 * getters and setters cast values in and out of it. The one-to-many link to UserNotificationType
 * rows is stored as a list under the relationship. getUserNotificationTypes loads that list from
 * the database on first use, and only when an oid exists. Add, remove and set record relationship
 * changes only while checkRelationshipFieldChanges is on. CREATOR rebuilds a NotificationType from
 * a Parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public abstract class BaseNotificationType extends BaseTableObject
{
    /**
     * Cached result of the count query in getUserNotificationTypesCount; null means not yet
     * queried. Nothing in this class clears it, so adds and removes made afterwards do not change
     * the value returned.
     */
    private Integer countuser_notification_types;

    public BaseNotificationType() {
        // The thisTable field initializer runs only after this super call returns, so it casts
        // whatever the superclass left in the inherited table field.
        super(NotificationTypeTable.getCurrent());
    }



    

    /* Typed view of the table this object belongs to */
    private BaseNotificationTypeTable thisTable = (BaseNotificationTypeTable)table;

    
    /* Oid property */
    public Long getOid() {
        // The oid is stored wrapped in an MDFTableKey together with its table, so it is unwrapped
        // here; an unset oid gives null.
        MDFTableKey thisKey = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
        if (thisKey==null) {
            return null;
        }
        
        return thisKey.getValue();
    }
    
    public MDFTableKey getOidAsMDFTableKey() {
       return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
    }
    
    public void setOid(Long oid) {
        // A null oid is stored as null rather than as an empty key, which keeps getOid returning
        // null for unsaved objects.
        valuesByColumn.put(thisTable.columnOid, oid==null ? null : new MDFTableKey(oid, thisTable));
    }
    
    public void setOidWithMDFTableKey(MDFTableKey mdfTableKey) {
        valuesByColumn.put(thisTable.columnOid, mdfTableKey);
    }
    
    /* Type property */
    public Integer getType() {
        // Each property getter casts the stored value, so a value of another type put under the
        // column makes the getter throw ClassCastException.
        return ((Integer)valuesByColumn.get(thisTable.columnType));
    }
    
    public void setType(Integer value) {
        valuesByColumn.put(thisTable.columnType, value);
    }
    
    /* Name property */
    public String getName() {
        return ((String)valuesByColumn.get(thisTable.columnName));
    }
    
    public void setName(String value) {
        valuesByColumn.put(thisTable.columnName, value);
    }
    
    /* Status property */
    public String getStatus() {
        return ((String)valuesByColumn.get(thisTable.columnStatus));
    }
    
    public void setStatus(String value) {
        valuesByColumn.put(thisTable.columnStatus, value);
    }
    
    /* Useralta property */
    public Long getUseralta() {
        return ((Long)valuesByColumn.get(thisTable.columnUseralta));
    }
    
    public void setUseralta(Long value) {
        valuesByColumn.put(thisTable.columnUseralta, value);
    }
    
    /* Usermod property */
    public Long getUsermod() {
        return ((Long)valuesByColumn.get(thisTable.columnUsermod));
    }
    
    public void setUsermod(Long value) {
        valuesByColumn.put(thisTable.columnUsermod, value);
    }
    
    /* Userbaja property */
    public Long getUserbaja() {
        return ((Long)valuesByColumn.get(thisTable.columnUserbaja));
    }
    
    public void setUserbaja(Long value) {
        valuesByColumn.put(thisTable.columnUserbaja, value);
    }
    
    /* Fechaalta property */
    public Long getFechaalta() {
        return ((Long)valuesByColumn.get(thisTable.columnFechaalta));
    }
    
    public void setFechaalta(Long value) {
        valuesByColumn.put(thisTable.columnFechaalta, value);
    }
    
    /* Fechamod property */
    public Long getFechamod() {
        return ((Long)valuesByColumn.get(thisTable.columnFechamod));
    }
    
    public void setFechamod(Long value) {
        valuesByColumn.put(thisTable.columnFechamod, value);
    }
    
    /* Fechabaja property */
    public Long getFechabaja() {
        return ((Long)valuesByColumn.get(thisTable.columnFechabaja));
    }
    
    public void setFechabaja(Long value) {
        valuesByColumn.put(thisTable.columnFechabaja, value);
    }
    
    /* SinVersion property */
    public Integer getSinVersion() {
        return ((Integer)valuesByColumn.get(thisTable.columnSinVersion));
    }
    
    public void setSinVersion(Integer value) {
        valuesByColumn.put(thisTable.columnSinVersion, value);
    }




/************************************************************************************
 *                         USERNOTIFICATIONTYPE RELATIONSHIP 
 ************************************************************************************/

    /* User_notification_types relationship property */
    public void setUserNotificationTypes(ArrayList<UserNotificationType> user_notification_types) {
      // The change is recorded before the list is stored, under the same relationship name that
      // add and remove use.
      if (checkRelationshipFieldChanges) {
        addChangedRelationshipField(NotificationTypeTable.NOTIFICATIONTYPE_USER_NOTIFICATION_TYPES_RELATIONSHIP_NAME, user_notification_types);
      } 
      setValue(thisTable.user_notification_typesRelationship, user_notification_types);
    }
    
    /* User_notification_types relationship property */
    public void addUserNotificationType(UserNotificationType userNotificationType) {
      // This reads only what is already held and never queries the database. Take a type with 3
      // children in the database that were never loaded: adding one here leaves an in-memory list
      // of 1 item.
      ArrayList<UserNotificationType> thisUser_notification_types = getValueAsArray(thisTable.user_notification_typesRelationship);
      
      if (thisUser_notification_types==null) {
        thisUser_notification_types = new ArrayList<UserNotificationType>();
        // The new list is stored before the item is added, so the add below changes the list the
        // object holds.
        setValue(thisTable.user_notification_typesRelationship,thisUser_notification_types);
      }
      // No duplicate check is made, so adding the same item twice stores it twice.
      thisUser_notification_types.add(userNotificationType);
      if (checkRelationshipFieldChanges) {
        addChangedRelationshipField(NotificationTypeTable.NOTIFICATIONTYPE_USER_NOTIFICATION_TYPES_RELATIONSHIP_NAME, thisUser_notification_types);
      }
    }
    
    
    /* User_notification_types relationship property */
    public void removeUserNotificationType(UserNotificationType userNotificationType) {
      ArrayList<UserNotificationType> thisUser_notification_types = getValueAsArray(thisTable.user_notification_typesRelationship);
      
      if (thisUser_notification_types!=null) {
        // ArrayList.remove drops the first equal element. When no list has been loaded or set, the
        // call does nothing and records no change.
        thisUser_notification_types.remove(userNotificationType);
        if (checkRelationshipFieldChanges) {
          addChangedRelationshipField(NotificationTypeTable.NOTIFICATIONTYPE_USER_NOTIFICATION_TYPES_RELATIONSHIP_NAME, thisUser_notification_types);
        }
      }
    }
    
    public ArrayList<UserNotificationType> getUserNotificationTypes() {
      ArrayList<UserNotificationType> thisUserNotificationTypes =  getValueAsArray(thisTable.user_notification_typesRelationship);
    
      if (thisUserNotificationTypes==null) {
        // Without an oid, such as for an unsaved object, there are no rows to fetch. An empty list
        // is returned and it is not stored.
        if (getOid() != null) {
          boolean oldCheckRelationshipFieldChanges = checkRelationshipFieldChanges;
          // Tracking is switched off while the fetched list is stored, so loading from the
          // database is not recorded as a relationship change. The earlier setting is put back
          // afterwards.
          checkRelationshipFieldChanges = false;
          thisUserNotificationTypes =  retrieveUser_notification_types();
          setValue(thisTable.user_notification_typesRelationship, thisUserNotificationTypes);
          checkRelationshipFieldChanges = oldCheckRelationshipFieldChanges;
        } else {
          thisUserNotificationTypes = new ArrayList<UserNotificationType>();
        }
      }
    
      return thisUserNotificationTypes;
    }
    
    
    
    public int getUserNotificationTypesCount() {
      // The count is done with a query on the child table's notificationTypeId column equal to
      // this oid, and the result is cached in countuser_notification_types.
      if (countuser_notification_types == null) {
        UserNotificationTypeTable userNotificationTypeTable = UserNotificationTypeTable.getCurrent();
        Criteria userNotificationTypeCriteria = new Criteria(userNotificationTypeTable);
        userNotificationTypeCriteria.addWhereEquals(userNotificationTypeTable.columnNotificationTypeId, getOid());
        countuser_notification_types = userNotificationTypeTable.countWithCriteria(userNotificationTypeCriteria);
      }
      return countuser_notification_types;
    }
    
    
    /**
     * Returns the held list or null and never triggers a fetch. It does the same as
     * user_notification_typesWithoutFetch.
     */
    public ArrayList<UserNotificationType> getUserNotificationTypesWithoutFetch() {
      return getValueAsArray(thisTable.user_notification_typesRelationship);
    }
    
	/* User_notification_types relationship method going to the database. */

    public ArrayList<UserNotificationType> retrieveUser_notification_types() {
        UserNotificationTypeTable table = UserNotificationTypeTable.getCurrent();
        
        // Fetches the child rows whose notificationTypeId column equals this object's oid. Nothing
        // is stored here; getUserNotificationTypes does the storing.
        ArrayList<UserNotificationType> list = table.findWithColumn(UserNotificationTypeTable.getCurrent().columnNotificationTypeId, this.getOid());
        
        
      return list;
    }
    
    public ArrayList<UserNotificationType> user_notification_typesWithoutFetch() {
      return getValueAsArray(thisTable.user_notification_typesRelationship);
    }
    
    
    
    
    








      /**
       * The creator is declared on the abstract base but builds the concrete NotificationType.
       * readFromParcel fills it from the parcel data.
       */
      public static final Parcelable.Creator<NotificationType> CREATOR = new Parcelable.Creator<NotificationType>() {

        @Override
        public NotificationType createFromParcel(Parcel source) {
          NotificationType dto = new NotificationType();
          dto.readFromParcel(source);
          return dto;
        }

        @Override
        public NotificationType[] newArray(int size) {
          return new NotificationType[size];
        }

      };

}
