/*
 * Holds one user notification row as values keyed by the column objects of the current
 * user-notification table, with typed getters that cast on read and setters that store on write.
 * Key columns are wrapped in MDFTableKey on write and unwrapped to Long on read. Three image
 * columns resolve to a local File by preferring a stored local path over a file-manager lookup of
 * the URL. The user-notification-view relationship is loaded lazily by matching the view table's
 * user-notification-id column against this object's oid, with change tracking paused during that
 * load, and a static Parcelable creator rebuilds UserNotification instances from a parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public abstract class BaseUserNotification extends BaseTableObject {

    /**
     * Narrowed view of the inherited table. Field initializers run after the super constructor
     * returns, so table already holds UserNotificationTable.getCurrent() when this cast runs. The
     * accessors below use it to find their column objects.
     */
    private BaseUserNotificationTable thisTable = (BaseUserNotificationTable) table;
    /**
     * Cached result of the view-count query. Null means not yet counted; once set, it is returned
     * on later calls without a new query.
     */
    private Integer countuser_notification_views;

    /**
     * Binds the instance to whatever UserNotificationTable.getCurrent() returns at construction
     * time, which is the table thisTable is cast from.
     */
    public BaseUserNotification() {
        super(UserNotificationTable.getCurrent());
    }

    /**
     * Unwraps the stored MDFTableKey to its Long value, and returns null when no key was set or it
     * was set to null.
     */
    public Long getOid() {
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
        if (key == null)
            return null;
        return key.getValue();
    }

    /**
     * Returns the stored key object, or null, without unwrapping, for callers that work with
     * MDFTableKey directly.
     */
    public MDFTableKey getOidAsMDFTableKey() {
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
        return key;
    }

    /**
     * A null oid stores a null entry rather than a key. Any other value is wrapped in a new
     * MDFTableKey built with this object's table, and getOid reads it back through key.getValue().
     */
    public void setOid(Long oid) {
        valuesByColumn.put(thisTable.columnOid, oid == null ? null : new MDFTableKey(oid, thisTable));
    }

    /**
     * Stores the given key as is, with no wrapping or table check.
     */
    public void setOidWithMDFTableKey(MDFTableKey key) {valuesByColumn.put(thisTable.columnOid, key);}

    /**
     * Plain column getters like this one cast whatever is stored, so a value of another type under
     * this column fails here with ClassCastException, not when it is set.
     */
    public String getText() {
        return (String)valuesByColumn.get(thisTable.columnText);
    }

    public void setText(String text) {
        valuesByColumn.put(thisTable.columnText, text);
    }

    public Date getSentDate() {
        return (Date)valuesByColumn.get(thisTable.columnSentDate);
    }

    public void setSentDate(Date sentDate) {
        valuesByColumn.put(thisTable.columnSentDate, sentDate);
    }

    public String getIcon() {
        return (String)valuesByColumn.get(thisTable.columnIcon);
    }

    /**
     * The local path wins if non-null and is wrapped in a File without checking that it exists.
     * Otherwise a non-null icon URL goes to MDFFileManager.getFileForMDFUrl, and with both null
     * the result is null. For example, a null local path with an icon set gives the file manager's
     * File for that URL.
     */
    public File getIconLocalFile() {
        return getIconLocalPath() != null
                ? new File(getIconLocalPath())
                : (getIcon() != null
                ? MDFFileManager.getInstance().getFileForMDFUrl(getIcon())
                : null);
    }

    /**
     * A non-null path makes getIconLocalFile ignore the icon URL; set it back to null to fall back
     * to the URL lookup.
     */
    public void setIconLocalPath(String iconLocalPath) {
        valuesByColumn.put(thisTable.columnIconLocalPath, iconLocalPath);
    }

    public String getIconLocalPath() {
        return (String)valuesByColumn.get(thisTable.columnIconLocalPath);
    }

    public void setIcon(String icon) {valuesByColumn.put(thisTable.columnIcon, icon);}

    public Integer getNotificationTypeId() {
        return (Integer)valuesByColumn.get(thisTable.columnNotificationTypeId);
    }

    public void setNotificationTypeId(Integer notificationTypeId) {
        valuesByColumn.put(thisTable.columnNotificationTypeId, notificationTypeId);
    }

    public String getClubId() {
        return (String)valuesByColumn.get(thisTable.columnClubId);
    }

    public void setClubId(String clubId) {valuesByColumn.put(thisTable.columnClubId, clubId);}

    public String getTournamentId() {
        return (String)valuesByColumn.get(thisTable.columnTournamentId);
    }

    public void setTournamentId(String tournamentId) {
        valuesByColumn.put(thisTable.columnTournamentId, tournamentId);
    }

    public String getUrl() {
        return (String)valuesByColumn.get(thisTable.columnUrl);
    }

    public void setUrl(String url) {
        valuesByColumn.put(thisTable.columnUrl, url);
    }

    /**
     * Kept in its own column, separate from the sent date; each setter writes only its own column.
     */
    public Date getSentDateSeconds() {
        return (Date)valuesByColumn.get(thisTable.columnSentDateSeconds);
    }

    public void setSentDateSeconds(Date sentDateSeconds) {valuesByColumn.put(thisTable.columnSentDateSeconds, sentDateSeconds);}

    public Boolean getIsSocial() {
        return (Boolean)valuesByColumn.get(thisTable.columnIsSocial);
    }

    public void setIsSocial(Boolean isSocial) {valuesByColumn.put(thisTable.columnIsSocial, isSocial);}

    public String getClassificationId() {
        return (String)valuesByColumn.get(thisTable.columnClassificationId);
    }

    public void setClassificationId(String classificationId) {valuesByColumn.put(thisTable.columnClassificationId, classificationId);}

    public Boolean getIsOutstanding() {
        return (Boolean)valuesByColumn.get(thisTable.columnIsOutstanding);
    }

    public void setIsOutstanding(Boolean isOutstanding) {
        valuesByColumn.put(thisTable.columnIsOutstanding, isOutstanding);
    }

    public String getNotificationLinkTypeId() {
        return (String)valuesByColumn.get(thisTable.columnNotificationLinkTypeId);
    }

    public void setNotificationLinkTypeId(String notificationLinkTypeId) {valuesByColumn.put(thisTable.columnNotificationLinkTypeId, notificationLinkTypeId);}

    /**
     * Same unwrap-or-null pattern as getOid, applied to the tournament link column.
     */
    public Long getTournamentLinkId() {
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnTournamentLinkId);
        if (key == null)
            return null;
        return key.getValue();
    }

    public MDFTableKey getTournamentLinkIdAsMDFTableKey() {
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnTournamentLinkId);
        return key;
    }

    /**
     * Null clears the column; any other value is wrapped in a new MDFTableKey in the same way as
     * setOid.
     */
    public void setTournamentLinkId(Long tournamentLinkId) {
        valuesByColumn.put(thisTable.columnTournamentLinkId, tournamentLinkId == null ? null : new MDFTableKey(tournamentLinkId, thisTable));
    }

    public void setTournamentLinkIdWithMDFTableKey(MDFTableKey key) {valuesByColumn.put(thisTable.columnTournamentLinkId, key);}

    public String getInformationLinkUrl() {
        return (String)valuesByColumn.get(thisTable.columnInformationLinkUrl);
    }

    public void setInformationLinkUrl(String informationLinkUrl) {
        valuesByColumn.put(thisTable.columnInformationLinkUrl, informationLinkUrl);
    }

    public Long getInformationLinkId() {
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnInformationLinkId);
        if (key == null)
            return null;
        return key.getValue();
    }

    public MDFTableKey getInformationLinkIdAsMDFTableKey() {
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnInformationLinkId);
        return key;
    }

    public void setInformationLinkId(Long informationLinkId) {
        valuesByColumn.put(thisTable.columnInformationLinkId, informationLinkId == null ? null : new MDFTableKey(informationLinkId, thisTable));
    }

    public void setInformationLinkIdWithMDFTableKey(MDFTableKey key) {valuesByColumn.put(thisTable.columnInformationLinkId, key);}

    public String getSentDateString() {
        return (String)valuesByColumn.get(thisTable.columnSentDateString);
    }

    public void setSentDateString(String sentDateString) {valuesByColumn.put(thisTable.columnSentDateString, sentDateString);}

    public String getServiceLinkUrl() {
        return (String)valuesByColumn.get(thisTable.columnServiceLinkUrl);
    }

    public void setServiceLinkUrl(String serviceLinkUrl) {valuesByColumn.put(thisTable.columnServiceLinkUrl, serviceLinkUrl);}

    /**
     * Same unwrap-or-null pattern as the other link ids.
     */
    public Long getServiceLinkId() {
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnServiceLinkId);
        if (key == null)
            return null;
        return key.getValue();
    }

    public MDFTableKey getServiceLinkIdAsMDFTableKey() {
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnServiceLinkId);
        return key;
    }

    public void setServiceLinkId(Long serviceLinkId) {
        valuesByColumn.put(thisTable.columnServiceLinkId, serviceLinkId == null ? null : new MDFTableKey(serviceLinkId, thisTable));
    }

    public void setServiceLinkIdWithMDFTableKey(MDFTableKey key) {valuesByColumn.put(thisTable.columnServiceLinkId, key);}

    public Boolean getServiceLinkOpenExternalBrowser() {
        return (Boolean)valuesByColumn.get(thisTable.columnServiceLinkOpenExternalBrowser);
    }

    public void setServiceLinkOpenExternalBrowser(Boolean serviceLinkOpenExternalBrowser) {valuesByColumn.put(thisTable.columnServiceLinkOpenExternalBrowser, serviceLinkOpenExternalBrowser);}

    public Integer getPaymentId() {
        return (Integer)valuesByColumn.get(thisTable.columnPaymentId);
    }

    public void setPaymentId(Integer paymentId) {valuesByColumn.put(thisTable.columnPaymentId, paymentId);}

    public Double getAmount() {
        return (Double)valuesByColumn.get(thisTable.columnAmount);
    }

    public void setAmount(Double amount) {valuesByColumn.put(thisTable.columnAmount, amount);}

    public String getMessage() {
        return (String)valuesByColumn.get(thisTable.columnMessage);
    }

    public void setMessage(String message) {valuesByColumn.put(thisTable.columnMessage, message);}

    public String getLowResImageUrl() {
        return (String)valuesByColumn.get(thisTable.columnLowResImageUrl);
    }

    /**
     * Same resolution order as getIconLocalFile, applied to the low-resolution image's local path
     * and URL.
     */
    public File getLowResImageUrlLocalFile() {
        return getLowResImageUrlLocalPath() != null
                ? new File(getLowResImageUrlLocalPath())
                : (getLowResImageUrl() != null
                ? MDFFileManager.getInstance().getFileForMDFUrl(getLowResImageUrl())
                : null);
    }

    public void setLowResImageUrlLocalPath(String lowResImageUrlLocalPath) {
        valuesByColumn.put(thisTable.columnLowResImageUrlLocalPath, lowResImageUrlLocalPath);
    }

    public String getLowResImageUrlLocalPath() {
        return (String)valuesByColumn.get(thisTable.columnLowResImageUrlLocalPath);
    }

    public void setLowResImageUrl(String lowResImageUrl) {valuesByColumn.put(thisTable.columnLowResImageUrl, lowResImageUrl);}

    public String getOriginalImageUrl() {
        return (String)valuesByColumn.get(thisTable.columnOriginalImageUrl);
    }

    /**
     * Same resolution order as getIconLocalFile, applied to the original image's local path and
     * URL.
     */
    public File getOriginalImageUrlLocalFile() {
        return getOriginalImageUrlLocalPath() != null
                ? new File(getOriginalImageUrlLocalPath())
                : (getOriginalImageUrl() != null
                ? MDFFileManager.getInstance().getFileForMDFUrl(getOriginalImageUrl())
                : null);
    }

    public void setOriginalImageUrlLocalPath(String originalImageUrlLocalPath) {
        valuesByColumn.put(thisTable.columnOriginalImageUrlLocalPath, originalImageUrlLocalPath);
    }

    public String getOriginalImageUrlLocalPath() {
        return (String)valuesByColumn.get(thisTable.columnOriginalImageUrlLocalPath);
    }

    public void setOriginalImageUrl(String originalImageUrl) {valuesByColumn.put(thisTable.columnOriginalImageUrl, originalImageUrl);}

    public Boolean getNotificationRead() {
        return (Boolean)valuesByColumn.get(thisTable.columnNotificationRead);
    }

    public void setNotificationRead(Boolean notificationRead) {valuesByColumn.put(thisTable.columnNotificationRead, notificationRead);}

    public String getCtaCopy() {
        return (String)valuesByColumn.get(thisTable.columnCtaCopy);
    }

    public void setCtaCopy(String ctaCopy) {valuesByColumn.put(thisTable.columnCtaCopy, ctaCopy);}

    public String getIdSentNotification() {
        return (String)valuesByColumn.get(thisTable.columnIdSentNotification);
    }

    public void setIdSentNotification(String idSentNotification) {valuesByColumn.put(thisTable.columnIdSentNotification, idSentNotification);}

    public String getTitle() {
        return (String)valuesByColumn.get(thisTable.columnTitle);
    }

    public void setTitle(String title) {valuesByColumn.put(thisTable.columnTitle, title);}

    public String getPaymentMethods() {
        return (String)valuesByColumn.get(thisTable.columnPaymentMethods);
    }

    public void setPaymentMethods(String paymentMethods) {valuesByColumn.put(thisTable.columnPaymentMethods, paymentMethods);}

    public String getSelectedPaymentMethod() {
        return (String)valuesByColumn.get(thisTable.columnSelectedPaymentMethod);
    }

    public void setSelectedPaymentMethod(String selectedPaymentMethod) {valuesByColumn.put(thisTable.columnSelectedPaymentMethod, selectedPaymentMethod);}

    public String getModalText() {
        return (String)valuesByColumn.get(thisTable.columnModalText);
    }

    public void setModalText(String modalText) {valuesByColumn.put(thisTable.columnModalText, modalText);}

    public String getStatus() {
        return (String)valuesByColumn.get(thisTable.columnStatus);
    }

    public void setStatus(String status) {
        valuesByColumn.put(thisTable.columnStatus, status);
    }

    /**
     * Stored as a plain Long, not wrapped in MDFTableKey like the oid and link-id columns.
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
     * Replaces the whole list in one call. When tracking is on, the change is recorded under
     * user_notification_views before the value is stored.
     */
    public void setUserNotificationViews(ArrayList<UserNotificationView> userNotificationViews) {
        if (checkRelationshipFieldChanges) addChangedRelationshipField("user_notification_views", userNotificationViews);
        setValue(thisTable.user_notification_viewsRelationship, userNotificationViews);
    }

    /**
     * Works only on the list already stored. If getValueAsArray returns null, a new list is
     * created and stored, so it starts with only this view; call getUserNotificationViews first to
     * begin from the loaded list. The whole list is recorded as changed after the add.
     */
    public void addUserNotificationView(UserNotificationView userNotificationView) {
        ArrayList<UserNotificationView> user_notification_views = (ArrayList<UserNotificationView>)getValueAsArray(thisTable.user_notification_viewsRelationship);
        if (user_notification_views == null) {
            user_notification_views = new ArrayList<UserNotificationView>();
            setValue(thisTable.user_notification_viewsRelationship, user_notification_views);
        }
        user_notification_views.add(userNotificationView);
        if (checkRelationshipFieldChanges) addChangedRelationshipField("user_notification_views", user_notification_views);
    }

    /**
     * Does nothing when no list is stored. Otherwise ArrayList.remove drops the first element
     * equal to the argument, and the list is recorded as changed even if nothing matched.
     */
    public void removeUserNotificationView(UserNotificationView userNotificationView) {
        ArrayList<UserNotificationView> user_notification_views = (ArrayList<UserNotificationView>)getValueAsArray(thisTable.user_notification_viewsRelationship);
        if (user_notification_views != null) {
            user_notification_views.remove(userNotificationView);
            if (checkRelationshipFieldChanges) addChangedRelationshipField("user_notification_views", user_notification_views);
        }
    }

    /**
     * A stored list is returned as is. With none stored and an oid present, the views are queried,
     * stored and returned. With no oid, an empty list is returned but not stored, so adding to it
     * does not reach this object.
     */
    public ArrayList<UserNotificationView> getUserNotificationViews() {
        ArrayList<UserNotificationView> user_notification_views = (ArrayList<UserNotificationView>)getValueAsArray(thisTable.user_notification_viewsRelationship);
        if (user_notification_views == null) {
            if (getOid() != null) {
                // Saves the current tracking flag and turns tracking off, so that storing the
                // fetched list is not recorded as a caller change; the saved value is restored
                // afterwards rather than forced to true.
                boolean checkRelationshipFieldChangesPrev = checkRelationshipFieldChanges;
                checkRelationshipFieldChanges = false;
                user_notification_views = retrieveUser_notification_views();
                setValue(thisTable.user_notification_viewsRelationship, user_notification_views);
                checkRelationshipFieldChanges = checkRelationshipFieldChangesPrev;
            } else {
                user_notification_views = new ArrayList<UserNotificationView>();
            }
        }
        return user_notification_views;
    }

    /**
     * Counts rows in the view table whose user-notification-id column equals this oid through a
     * Criteria query, without loading them or reading the stored list. The first result is cached
     * and unboxed to int on return.
     */
    public int getUserNotificationViewsCount() {
        if (countuser_notification_views == null) {
            UserNotificationViewTable userNotificationViewTable = UserNotificationViewTable.getCurrent();
            Criteria criteria = new Criteria(userNotificationViewTable);
            criteria.addWhereEquals(userNotificationViewTable.columnUserNotificationId, getOid());
            countuser_notification_views = userNotificationViewTable.countWithCriteria(criteria);
        }
        return countuser_notification_views;
    }

    /**
     * Returns the stored list or null and never queries; null means the list was neither loaded
     * nor set.
     */
    public ArrayList<UserNotificationView> getUserNotificationViewsWithoutFetch() {
        return (ArrayList<UserNotificationView>)getValueAsArray(thisTable.user_notification_viewsRelationship);
    }

    /**
     * Always runs a query by this object's oid and does not read or update the stored list;
     * getUserNotificationViews is the caller that stores its result.
     */
    public ArrayList<UserNotificationView> retrieveUser_notification_views() {
        return UserNotificationViewTable.getCurrent().findWithColumn(UserNotificationViewTable.getCurrent().columnUserNotificationId, getOid());
    }

    /**
     * Same result as getUserNotificationViewsWithoutFetch.
     */
    public ArrayList<UserNotificationView> user_notification_viewsWithoutFetch() {
        return (ArrayList<UserNotificationView>)getValueAsArray(thisTable.user_notification_viewsRelationship);
    }

    /**
     * Android looks up a static CREATOR field to unparcel objects. Each parcel becomes a new
     * UserNotification built with the no-argument constructor and then filled by readFromParcel;
     * newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<UserNotification> CREATOR =
            new Parcelable.Creator<UserNotification>() {
                @Override
                public UserNotification createFromParcel(Parcel source) {
                    UserNotification newInstance = new UserNotification();
                    newInstance.readFromParcel(source);
                    return newInstance;
                }
                @Override
                public UserNotification[] newArray(int size) {
                    return new UserNotification[size];
                }
            };

}
