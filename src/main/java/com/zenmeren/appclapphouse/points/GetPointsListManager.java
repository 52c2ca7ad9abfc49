/*
 * Fetches the logged-in user's points list for a caller without a screen of its own, and reports
 * the outcome through one listener callback. getPointsList first checks that the stored golf club
 * for the current club id exists, that its points section is enabled and that the network is up.
 * It then asks GetPointsService for the points and passes itself as the service listener.
 * onGetPointsServiceFinished rebuilds UserPointEntryTable from the returned JSON, caches the raw
 * response and tells the listener whether the fetch worked. setListener must be called before
 * getPointsList, because every report is dropped while the listener is null.
 */
package com.zenmeren.appclapphouse.points;

import android.content.Context;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.UserPointEntryTable;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.getpoints.GetPointsService;
import com.zenmeren.appclapphouse.webservices.getpoints.GetPointsServiceRequest;
import com.zenmeren.appclapphouse.webservices.getpoints.GetPointsServiceResponse;
import com.zenmeren.appclapphouse.webservices.getpoints.IGetPointsServiceListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPointsListManager implements IGetPointsServiceListener {

    private Context mContext;
    private IOnGetPointsListManagerListener mListener;

    public void setListener(IOnGetPointsListManagerListener pListener) {
        this.mListener = pListener;
    }

    /**
     * Holds the last failure text sent to the listener. It is written only when the service
     * reports a failure and a listener is set.
     */
    private String mCurrentErrorMessage;

    public GetPointsListManager(Context pContext) {
        this.mContext = pContext;
    }

    public void getPointsList() {
        GolfClub storedGolfClub = null;
        if (LoginUtils.getCurrentGolfClubId() != null) {
            storedGolfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
        }
        // Boolean.TRUE.equals treats a null flag as disabled. A club with no stored setting
        // therefore gets the points-service error, and so does a missing club or a null club id.
        if (storedGolfClub != null && Boolean.TRUE.equals(storedGolfClub.getAppSectionPointsEnabled())) {
            if (NetworkUtils.isNetworkAvailable(mContext)) {
                // The request is keyed by the player-club id and carries the current SMS code and
                // device id. The result arrives later in onGetPointsServiceFinished.
                GetPointsService pointsService = new GetPointsService(LoginUtils.getCurrentPlayerClubId());
                pointsService.getPoints(new GetPointsServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
            } else {
                if (mListener != null) {
                    mListener.onGetPointsListManagerFinished(false, I18nUtils.getTranslatedResource(R.string.TR_NOTIFICATIONS_SIN_CONEXION_DE_RED));
                }
            }
        } else {
            if (mListener != null) {
                mListener.onGetPointsListManagerFinished(false, I18nUtils.getTranslatedResource(R.string.TR_POINTS_SERVICE_ERROR));
            }
        }
    }

    @Override
    public void onGetPointsServiceFinished(GetPointsServiceResponse pResponse) {
        if (pResponse != null) {
            if (pResponse.isSuccess()) {
                JSONObject jsonData = (JSONObject) pResponse.getData();
                boolean parsed = true;
                try {
                    // The table is emptied before parsing so that it holds only this response's
                    // entries. If parsing throws, the old entries are already gone.
                    UserPointEntryTable.getCurrent().truncate();
                    JSONMDFUtils.parsePointsListServiceResponse(jsonData);
                } catch (JSONException pE) {
                    pE.printStackTrace();
                    parsed = false;
                }
                // The raw JSON is cached even when parsing failed.
                GeneralSectionsCacheManager.getInstance().saveUserPointsResponse(jsonData);

                if (mListener != null) {
                    // Success is reported with an empty message. A parse failure is reported as a
                    // failure with the generic service error.
                    mListener.onGetPointsListManagerFinished(parsed, parsed ? "" : I18nUtils.getTranslatedResource(R.string.TR_NOTIFICATION_SERVICE_ERROR));
                }
            } else {
                if (mListener != null) {
                    // The server's own error text wins. A null or empty one falls back to the
                    // generic translated service error.
                    if (!StringUtils.isEmpty(pResponse.getErrorMessage())) {
                        mCurrentErrorMessage = pResponse.getErrorMessage();
                    } else {
                        mCurrentErrorMessage = I18nUtils.getTranslatedResource(R.string.TR_NOTIFICATION_SERVICE_ERROR);
                    }
                    mListener.onGetPointsListManagerFinished(false, mCurrentErrorMessage);
                }
            }
        } else {
            if (mListener != null) {
                mListener.onGetPointsListManagerFinished(false, I18nUtils.getTranslatedResource(R.string.TR_NOTIFICATION_SERVICE_ERROR));
            }
        }
    }

}
