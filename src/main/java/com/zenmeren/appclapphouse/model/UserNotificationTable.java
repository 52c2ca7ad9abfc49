/*
 * Counts pending notifications and marks them as viewed. A notification is pending when a left
 * join to its UserNotificationView rows finds none, i.e. the view oid is null. The private
 * criteria builders produce that base query, and callers narrow it by club, social flag or type
 * id. Marking saves one UserNotificationView per chosen notification, which removes it from later
 * pending counts. The AsArray methods use the unread id list from GeneralSectionsCacheManager
 * instead of view rows. UserNotificationViewTable.getCurrent() must be set before any of this
 * runs.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.notifications.NotificationsMainFragment;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class UserNotificationTable extends BaseUserNotificationTable {

    private static UserNotificationTable CURRENT;

    public static UserNotificationTable getCurrent() {
        return CURRENT;
    }

    public UserNotificationTable() {
        CURRENT = this;
    }


    /**
     * A null club gives 0 without querying. Social and club notifications of that club are both
     * counted.
     */
    public int getPendingNotificationsByClubCount(GolfClub golfClub) {
        if (golfClub != null) {
            Criteria criteria = getNotViewedByClubCriteria(golfClub);
            return criteria != null ? countWithCriteria(criteria) : 0;
        } else {
            return 0;
        }
    }

    /**
     * The left join plus the null check on the view oid keeps notifications with no view row.
     * Those are then filtered to the club's oid.
     */
    private Criteria getNotViewedByClubCriteria(GolfClub golfClub) {
        if (golfClub != null) {
            Criteria criteria = new Criteria(getCurrent());
            criteria.addLeftJoin(getUserNotificationViewsRelationship());
            criteria.addWhereIsNull(UserNotificationViewTable.getCurrent().columnOid);
            criteria.addWhereEquals(columnClubId, golfClub.getOid());
            return criteria;
        }
        return null;
    }

    /**
     * Not-viewed notifications across all clubs, with no social filter.
     */
    public int countAllPendingNotifications() {
        Criteria criteria = getNotViewedCriteria(null);
        return criteria != null ? countWithCriteria(criteria) : 0;
    }


    /**
     * Type.CLUB keeps rows with isSocial false, and the club id narrows further.
     */
    public int countClubPendingNotifications(Long oid) {
        Criteria criteria = getNotViewedCriteria(NotificationsMainFragment.Type.CLUB);
        if (criteria != null) {
            criteria.addWhereEquals(columnClubId, oid);
            return countWithCriteria(criteria);
        } else {
            return 0;
        }
    }

    /**
     * Not-viewed social notifications from every club.
     */
    public int countSocialPendingNotifications() {
        Criteria criteria = getNotViewedCriteria(NotificationsMainFragment.Type.SOCIAL);
        return criteria != null ? countWithCriteria(criteria) : 0;
    }


    /**
     * A null type skips the social filter, so this counts every not-viewed notification of the
     * club.
     */
    public int countAllPendingNotificationsByClub(Long oid, NotificationsMainFragment.Type type) {
        Criteria criteria = getNotViewedCriteria(type);
        if (criteria != null) {
            criteria.addWhereEquals(columnClubId, oid);
            return countWithCriteria(criteria);
        }
        return 0;
    }

    public int countAllPendingNotificationsByClub(Long oid, int notificationTypeId) {
        Criteria criteria = getNotViewedCriteria(notificationTypeId);
        if (criteria != null) {
            criteria.addWhereEquals(columnClubId, oid);
            return countWithCriteria(criteria);
        }
        return 0;
    }

    /**
     * With a null type no social filter is added. SOCIAL keeps isSocial true, and any other type
     * keeps isSocial false.
     */
    private Criteria getNotViewedCriteria(NotificationsMainFragment.Type type) {
        Criteria criteria;
        criteria = new Criteria(getCurrent());
        criteria.addLeftJoin(getUserNotificationViewsRelationship());
        criteria.addWhereIsNull(UserNotificationViewTable.getCurrent().columnOid);
        if (type != null) {
            criteria.addWhereEquals(getCurrent().columnIsSocial, type == NotificationsMainFragment.Type.SOCIAL);
        }
        return criteria;
    }

    /**
     * Same base query as above, but it filters on the notification type id instead of the social
     * flag.
     */
    private Criteria getNotViewedCriteria(int notificationTypeId) {
        Criteria criteria;
        criteria = new Criteria(getCurrent());
        criteria.addLeftJoin(getUserNotificationViewsRelationship());
        criteria.addWhereIsNull(UserNotificationViewTable.getCurrent().columnOid);
        criteria.addWhereEquals(getCurrent().columnNotificationTypeId, notificationTypeId);
        return criteria;
    }


    /**
     * The count runs first so nothing is loaded when no notification is pending. Only non-social
     * notifications get a view row, and the return value is how many were saved. E.g. 3 pending
     * with 1 social saves 2 views and returns 2, and the social one stays pending.
     */
    public int addPendingItemsClubAsViewed(GolfClub currentClub) {
        if (getPendingNotificationsByClubCount(currentClub) > 0) {
            Criteria criteria = getNotViewedByClubCriteria(currentClub);
            ArrayList<UserNotification> userNotifications = findWithCriteria(criteria);
            int counter = 0;
            for (UserNotification userNotification : userNotifications) {
                if (!userNotification.getIsSocial()) {
                    UserNotificationView userNotificationViewed = new UserNotificationView();
                    userNotificationViewed.setUserNotification(userNotification);
                    userNotificationViewed.save();
                    counter++;
                }
            }
            return counter;
        }
        return 0;
    }

    /**
     * currentClub is dereferenced, so it must not be null. Rows are chosen by the cached unread id
     * list rather than by view rows, restricted to the club and to non-social notifications.
     */
    public ArrayList<UserNotification> getPendingItemsClubAsArray(GolfClub currentClub) {
        Criteria criteria = new Criteria(getCurrent());
        criteria.addWhereEquals(columnClubId, currentClub.getOid());
        criteria.addWhereNotEquals(columnIsSocial, true);
        criteria.addWhereInListString(columnIdSentNotification, GeneralSectionsCacheManager.getInstance().getUnreadNotifications());

        return findWithCriteria(criteria);
    }

    /**
     * Mirror of addPendingItemsClubAsViewed that marks only the social notifications, leaving club
     * ones pending.
     */
    public int addPendingItemsSocialAsViewed(GolfClub currentClub) {
        if (getPendingNotificationsByClubCount(currentClub) > 0) {
            Criteria criteria = getNotViewedByClubCriteria(currentClub);
            ArrayList<UserNotification> userNotifications = findWithCriteria(criteria);
            int counter = 0;
            for (UserNotification userNotification : userNotifications) {
                if (userNotification.getIsSocial()) {
                    UserNotificationView userNotificationViewed = new UserNotificationView();
                    userNotificationViewed.setUserNotification(userNotification);
                    userNotificationViewed.save();
                    counter++;
                }
            }
            return counter;
        }
        return 0;
    }

    /**
     * Social counterpart of getPendingItemsClubAsArray; currentClub must not be null.
     */
    public ArrayList<UserNotification> getPendingItemsSocialAsArray(GolfClub currentClub) {
        Criteria criteria = new Criteria(getCurrent());
        criteria.addWhereEquals(columnClubId, currentClub.getOid());
        criteria.addWhereEquals(columnIsSocial, true);
        criteria.addWhereInListString(columnIdSentNotification, GeneralSectionsCacheManager.getInstance().getUnreadNotifications());

        return findWithCriteria(criteria);
    }


    /**
     * Counts not-viewed notifications from clubs other than clubId. Rows with a null or empty club
     * id are excluded as well.
     */
    public int countAllPendingNotificationsOtherClubs(Long clubId) {
        Criteria criteria = getNotViewedCriteria(null);
        if (criteria != null) {
            criteria.addWhereNotEquals(columnClubId, clubId);
            criteria.addWhereIsNotNull(columnClubId);
            criteria.addWhereNotEquals(columnClubId, "");
            return countWithCriteria(criteria);
        }
        return 0;
    }

    /**
     * Returns one notification whose payment id matches.
     */
    public UserNotification getNotificationByPaymentId(Long paymentId) {
        return findOneWithColumn(columnPaymentId, paymentId);
    }
}
