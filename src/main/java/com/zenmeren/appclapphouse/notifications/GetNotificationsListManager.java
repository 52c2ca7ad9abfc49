/*
 * Fetches notifications for the player's current golf club, removes outdated local rows for it,
 * stores the response, and refreshes the cached notification sections. doGetNotifications builds a
 * queue holding the current GolfClubPlayer and resets the index. launchGetNotifications requests
 * the by-date list for the entry at mCurrentClubIndex, with this object as callback.
 * onGetNotificationsServiceFinished advances the index, applies the response, and then either
 * launches the next entry or finishes. Every finish reached in the callback runs
 * cacheNotifications and then reports to the listener; only a full success also sends a local
 * broadcast to update the menu.
 */
package com.zenmeren.appclapphouse.notifications;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubPlayer;
import com.zenmeren.appclapphouse.model.GolfClubPlayerTable;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.UserNotificationTable;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.notificationslist.bydate.NotificationsByDateListService;
import com.zenmeren.appclapphouse.webservices.notificationslist.regular.INotificationsListServiceListener;
import com.zenmeren.appclapphouse.webservices.notificationslist.regular.NotificationsListServiceRequest;
import com.zenmeren.appclapphouse.webservices.notificationslist.regular.NotificationsListServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;
import com.zenmeren.mdf.criteria.Criterion;
import com.zenmeren.mdf.criteria.CriterionOperator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manager para obtener la lista de notificaciones del club actual del jugador
 */
public class GetNotificationsListManager implements INotificationsListServiceListener {

    /**
     * Queue of club memberships, requested one at a time in list order.
     */
    private ArrayList<GolfClubPlayer> mGolfClubPlayers;

    private Context mContext;
    private IOnGetNotificationsListManagerListener mListener;
    /**
     * mCurrentClubIndex is the entry to request next; the callback compares it with
     * mCurrentClubesSize to decide between continuing and finishing.
     */
    private int mCurrentClubIndex, mCurrentClubesSize;
    private String mAlternativePlayerClubId;
    /**
     * Club id of the request in flight; the callback uses it to limit deletions and to decide
     * whether to parse the response at all.
     */
    private Long mCurrentGolfClubId;
    private String mCurrentErrorMessage;

    private boolean mNotificationsSucceded = false;
    private boolean mIsNotificationsByDate = false;


    public GetNotificationsListManager(Context context) {
        mGolfClubPlayers = new ArrayList<>();
        mContext = context;
    }

    /**
     * Método que dispara el servicio de get notifications para el club actual del jugador
     */
    public void doGetNotifications() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // The queue is cleared so that a repeated call starts fresh instead of growing the
            // list.
            mGolfClubPlayers.clear();

            GolfClubPlayer golfClubPlayer = GolfClubPlayerTable.getCurrent().getCurrentGolfClubPlayer();
            mGolfClubPlayers.add(golfClubPlayer);

            if (mGolfClubPlayers != null && mGolfClubPlayers.size() > 0) {
                // The queue holds exactly one entry here, so the callback finishes after the first
                // response.
                mCurrentClubesSize = mGolfClubPlayers.size();
                mCurrentClubIndex = 0;
                launchGetNotifications();
            }
        } else {
            if (mListener != null) {
                mListener.onGetNotificationsListManagerFinished(false, I18nUtils.getTranslatedResource(R.string.TR_NOTIFICATIONS_SIN_CONEXION_DE_RED));
            }
        }
    }

    public void launchGetNotifications() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            // Precondition: mCurrentClubIndex is below the list size, otherwise get throws;
            // doGetNotifications and the callback both check this before calling.
            GolfClubPlayer golfClubPlayer = mGolfClubPlayers.get(mCurrentClubIndex);

            // If the entry or its player club id is null, no request is sent, so no callback
            // follows and the listener hears nothing for this run.
            if (golfClubPlayer != null && golfClubPlayer.getPlayerClubId() != null) {
                mCurrentGolfClubId = golfClubPlayer.getGolfClubId();
                mAlternativePlayerClubId = String.valueOf(golfClubPlayer.getPlayerClubId());
                // Chooses the deletion strategy used in the callback.
                mIsNotificationsByDate = true; // PARA SABER QUE SE HA LLAMADO AL SERVICIO getNotificationsByDateList
                // The logged-in player's club id is used only when the alternative id is empty.
                String playerClubId =  !StringUtils.isEmpty(mAlternativePlayerClubId) ? mAlternativePlayerClubId : LoginUtils.getCurrentPlayerClubId();
                NotificationsByDateListService service = new NotificationsByDateListService(playerClubId);
                // The request carries the current SMS code and device id from LoginUtils.
                NotificationsListServiceRequest request = new NotificationsListServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
                service.getNotificationsByDateList(request, this); // llamando al servicio getNotificationsByDateList
            }

        } else {
            if (mListener != null) {
                mListener.onGetNotificationsListManagerFinished(false, I18nUtils.getTranslatedResource(R.string.TR_NOTIFICATIONS_SIN_CONEXION_DE_RED));
            }
        }
    }

    @Override
    public void onGetNotificationsServiceFinished(NotificationsListServiceResponse armsResponse) {
        // The index is incremented before any branch, so every check below uses the new value.
        // With one entry, 0 becomes 1, 1 < 1 is false, and the run finishes.
        mCurrentClubIndex++;

        if (armsResponse != null) {

            if (armsResponse.isSuccess()) {
                try {
                    // With a null club id, nothing is deleted and the response is not parsed, yet
                    // the run can still end in success.
                    if (mCurrentGolfClubId != null) {
                        /** Para GetNotifications se borra por clubId,
                         * para NotificationsByDateList se borran las caducadas y las destacadas del club */
                        if (!mIsNotificationsByDate) {
                            /** NO VINO POR GetNotificationsByDateList SI NO POR GetNotifications */
                            /** Borrar notificaciones de la tabla del club que se acaba de recibir */
                            UserNotificationTable.getCurrent().hardDeleteWithColumn(UserNotificationTable.getCurrent().columnClubId, mCurrentGolfClubId);
                        }else{
                            /** VINO POR GetNotificationsByDateList*/
                            GolfClub golfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(mCurrentGolfClubId);
                            // Rows are deleted only when the club exists locally; otherwise the
                            // response is parsed on top of the existing rows.
                            if (golfClub != null) {

                                // Builds a raw SQL fragment that turns the epoch-millisecond sent
                                // date into a local yyyymmdd string and matches rows earlier than
                                // the club's caducity value; the string comparison matches by date
                                // only if that value uses the same form. %% escapes the percent
                                // signs from String.format.
                                String criterionOrString = String.format("%s IS NOT NULL AND strftime('%%Y%%m%%d', datetime(%s/1000, 'unixepoch', 'localtime')) < '%s'", UserNotificationTable.getCurrent().columnSentDate, UserNotificationTable.getCurrent().columnSentDate, golfClub.getCaducityDayToDeleteNotificationsAlreadyFormatted());
                                // The final condition is clubId = current AND (expired OR
                                // outstanding), so expired rows and the outstanding one are
                                // removed before the response is stored.
                                Criteria criteriaDelete = new Criteria(UserNotificationTable.getCurrent());
                                criteriaDelete.addWhereEquals(UserNotificationTable.getCurrent().columnClubId, mCurrentGolfClubId);

                                Criterion criterionOr = new Criterion();
                                criterionOr.setOperator(CriterionOperator.OR);
                                criterionOr.addOperand(criterionOrString);
                                criterionOr.addOperandEquals(UserNotificationTable.getCurrent().columnIsOutstanding, true);

                                criteriaDelete.addWhere(criterionOr);

                                UserNotificationTable.getCurrent().hardDeleteWithCriteria(criteriaDelete);
                            }
                        }

                        //PROCESAMOS LA RESPUESTA
                        JSONMDFUtils.parseNotificationsListServiceResponse((JSONObject) armsResponse.getData());
                    }

                    // Requests the next entry while any remain; otherwise the run finishes.
                    if (mCurrentClubIndex < mCurrentClubesSize) {
                        launchGetNotifications();
                    }else{

                        // This flag is set only on this path.
                        mNotificationsSucceded = true;
                        cacheNotifications();

                        //SE CONSIDERA EL SUCCESS = TRUE
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("BROADCAST_UPDATE_MENU_NOTIFICATIONS"));
                        if (mListener != null) {
                            mListener.onGetNotificationsListManagerFinished(true, "");
                        }
                    }

                } catch (JSONException e) {
                    // A parse failure does not stop the queue, and rows deleted above stay
                    // deleted.
                    e.printStackTrace();

                    //LOOP
                    if (mCurrentClubIndex < mCurrentClubesSize) {
                        launchGetNotifications();
                    } else {
                        cacheNotifications();
                        if (mListener != null) {
                            mListener.onGetNotificationsListManagerFinished(false, I18nUtils.getTranslatedResource(R.string.TR_NOTIFICATION_SERVICE_ERROR));
                        }
                    }
                }

            } else {

                // With several entries, the error is remembered and the queue goes on; with one
                // entry, the error is reported at once.
                if (mGolfClubPlayers.size() > 1) {

                    //LOOP
                    if (!StringUtils.isEmpty(armsResponse.getErrorMessage())) {
                        // If several entries fail, the last failing entry's message is the one
                        // reported, and only if the queue ends in this branch.
                        mCurrentErrorMessage = armsResponse.getErrorMessage();
                    } else {
                        mCurrentErrorMessage = I18nUtils.getTranslatedResource(R.string.TR_NOTIFICATION_SERVICE_ERROR);
                    }

                    LogUtils.d(mCurrentErrorMessage);
                    if (mCurrentClubIndex < mCurrentClubesSize) {
                        launchGetNotifications();
                    } else {
                        cacheNotifications();
                        if (mListener != null) {
                            mListener.onGetNotificationsListManagerFinished(false, mCurrentErrorMessage);
                        }
                    }
                } else {

                    if (!StringUtils.isEmpty(armsResponse.getErrorMessage())) {
                        mCurrentErrorMessage = armsResponse.getErrorMessage();
                    } else {
                        mCurrentErrorMessage = I18nUtils.getTranslatedResource(R.string.TR_NOTIFICATION_SERVICE_ERROR);
                    }

                    LogUtils.d(mCurrentErrorMessage);
                    cacheNotifications();
                    if (mListener != null) {
                        mListener.onGetNotificationsListManagerFinished(false, mCurrentErrorMessage);
                    }
                }
            }
        } else {

            // A null response is handled like a failure, with the generic service-error message.
            if (mGolfClubPlayers.size() > 1) {

                //LOOP
                LogUtils.d(I18nUtils.getTranslatedResource(R.string.TR_NOTIFICATION_SERVICE_ERROR));
                if (mCurrentClubIndex < mCurrentClubesSize) {
                    launchGetNotifications();
                } else {
                    cacheNotifications();
                    if (mListener != null) {
                        mListener.onGetNotificationsListManagerFinished(false, I18nUtils.getTranslatedResource(R.string.TR_NOTIFICATION_SERVICE_ERROR));
                    }
                }
            } else {
                LogUtils.d(I18nUtils.getTranslatedResource(R.string.TR_NOTIFICATION_SERVICE_ERROR));
                cacheNotifications();
                if (mListener != null) {
                    mListener.onGetNotificationsListManagerFinished(false, I18nUtils.getTranslatedResource(R.string.TR_NOTIFICATION_SERVICE_ERROR));
                }
            }
        }
    }


    /**
     * Must be set before doGetNotifications to receive the result; without a listener, the results
     * are only cached and broadcast.
     */
    public void setListener(IOnGetNotificationsListManagerListener listener) {
        mListener = listener;
    }

    public void setAlternativePlayerClubId(String alternativePlayerClubId) {
        mAlternativePlayerClubId = alternativePlayerClubId;
    }

    /**
     * Guarda en caché las notificaciones del club actual: las del club, las sociales y la destacada.
     */
    public void cacheNotifications(){
        //CLUB NOTIFICATIONS
        Criteria criteriaClub = new Criteria(UserNotificationTable.getCurrent());
        // The current club comes from LoginUtils here, not from the club id that was just fetched.
        criteriaClub.addWhereEquals(UserNotificationTable.getCurrent().columnClubId, LoginUtils.getCurrentGolfClubId());
        criteriaClub.addWhereEquals(UserNotificationTable.getCurrent().columnIsSocial, false);
        criteriaClub.addWhereNotEquals(UserNotificationTable.getCurrent().columnIsOutstanding, true);
        // Rows are ordered by sent-date seconds, with oid breaking ties.
        criteriaClub.setOrderBy(UserNotificationTable.getCurrent().columnSentDateSeconds, false);
        criteriaClub.addOrderBy(UserNotificationTable.getCurrent().columnOid, false);
        GeneralSectionsCacheManager.getInstance().saveClubNotifications(UserNotificationTable.getCurrent().findWithCriteria(criteriaClub));

        //SOCIAL NOTIFICATIONS
        Criteria criteriaSocial = new Criteria(UserNotificationTable.getCurrent());
        criteriaSocial.addWhereEquals(UserNotificationTable.getCurrent().columnClubId, LoginUtils.getCurrentGolfClubId());
        criteriaSocial.addWhereEquals(UserNotificationTable.getCurrent().columnIsSocial, true);
        criteriaSocial.addWhereNotEquals(UserNotificationTable.getCurrent().columnIsOutstanding, true);

        try {
            // The parse runs inside try; if it failed, the type filter would be skipped and the
            // query would still run.
            int fbNotificationType = Integer.valueOf("7000");
            criteriaSocial.addWhereNotEquals(UserNotificationTable.getCurrent().columnNotificationTypeId, fbNotificationType);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        criteriaSocial.setOrderBy(UserNotificationTable.getCurrent().columnSentDateSeconds, false);
        criteriaSocial.addOrderBy(UserNotificationTable.getCurrent().columnOid, false);
        GeneralSectionsCacheManager.getInstance().saveSocialNotifications(UserNotificationTable.getCurrent().findWithCriteria(criteriaSocial));

        //OUTSTANDING
        Criteria criteriaOustanding = new Criteria(UserNotificationTable.getCurrent());
        criteriaOustanding.addWhereEquals(UserNotificationTable.getCurrent().columnClubId, LoginUtils.getCurrentGolfClubId());
        criteriaOustanding.addWhereEquals(UserNotificationTable.getCurrent().columnIsOutstanding, true);
        // A single row is taken, chosen by findOneWithCriteria.
        GeneralSectionsCacheManager.getInstance().saveOutstandingNotification(UserNotificationTable.getCurrent().findOneWithCriteria(criteriaOustanding));
    }
}
