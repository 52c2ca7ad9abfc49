/*
 * Fetches the signed-in user's stored cards from the list-cards web service for the current
 * player's club and replaces the local UserCreditCardTable with the result. Each outcome is
 * reported twice: as a local broadcast carrying a boolean extra, then through the listener passed
 * to the latest request. A single shared instance built on the application context holds that
 * listener, so a second request before the first finishes redirects the callback to the newer
 * listener.
 */
package com.zenmeren.appclapphouse.payment;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.model.UserCreditCard;
import com.zenmeren.appclapphouse.model.UserCreditCardTable;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.creditcards.list.IListCreditCardsServiceListener;
import com.zenmeren.appclapphouse.webservices.creditcards.list.ListCreditCardsService;
import com.zenmeren.appclapphouse.webservices.creditcards.list.ListCreditCardsServiceRequest;
import com.zenmeren.appclapphouse.webservices.creditcards.list.ListCreditCardsServiceResponse;
import com.zenmeren.commons.utils.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetUserCreditCardsManager implements IListCreditCardsServiceListener {

    //<editor-fold desc="Members">
    private Context mContext;

    /**
     * A single slot that each getUserCardsList call overwrites.
     */
    private IOnGetUserCreditCardsManagerListener mListener;

    private static GetUserCreditCardsManager _INSTANCE;
    //</editor-fold>

    private GetUserCreditCardsManager(Context context) {
        this.mContext = context;
    }

    /**
     * The instance is created on first use and then reused.
     */
    public static GetUserCreditCardsManager getInstance() {
        if (_INSTANCE == null) {
            _INSTANCE = new GetUserCreditCardsManager(AppClappHouseApplication.getCurrent());
        }

        return _INSTANCE;
    }

    //<editor-fold desc="Public Methods">

    public void getUserCardsList(IOnGetUserCreditCardsManagerListener listener) {

        this.mListener = listener;

        // When offline, the failure is reported synchronously, before this method returns.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            ListCreditCardsService service = new ListCreditCardsService(LoginUtils.getCurrentPlayerClubId());

            service.getListCreditCards(new ListCreditCardsServiceRequest(
                    LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this
            );
        } else {
            // Not connected
            reportResponseError(false);
        }


    }

    //</editor-fold>

    //<editor-fold desc="Override Methods">
    @Override
    public void onListCreditCardsServiceFinished(ListCreditCardsServiceResponse response) {

        // A null response sends neither the broadcast nor the callback.
        if (response != null) {

            boolean isData = false;

            if (response.isSuccess()) {

                isData = processResponseData((JSONObject) response.getData());

                if (isData) {
                    // The flag is true here only when the service succeeded and the data was a
                    // non-null JSON object.
                    reportResponseError(true);
                } else {
                    reportResponseError(false);
                }
            } else {
                reportResponseError(false);

            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="Data Methods">
    private void reportResponseError(boolean obtained) {

        // Sends the broadcast first and then calls the listener, both with the same flag.
        Intent response = new Intent("BROADCAST_USER_CREDIT_CARDS");

        response.putExtra("EXTRA_KEY_USER_CREDIT_CARDS_OBTAINED", obtained);

        LocalBroadcastManager.getInstance(mContext).sendBroadcast(response);

        if (mListener != null) {
            mListener.onCreditCardListObtained(obtained);
        }
    }

    private boolean processResponseData(JSONObject data) {
        // A missing data object counts as not obtained, and the stored cards stay untouched.
        if (data == null) {
            return false;
        }

        try {

            // Truncating before inserting means the table holds only the latest server list.
            UserCreditCardTable.getCurrent().truncate();

            // When the key is absent or null, the table stays empty and the method still returns
            // true.
            if (data.has("credit_cards") && !data.isNull("credit_cards")) {
                JSONArray listCards = data.getJSONArray("credit_cards");

                if (listCards != null) {
                    for (int i = 0; i < listCards.length(); i++) {
                        UserCreditCard storedCard = new UserCreditCard(listCards.getJSONObject(i));
                        // Each card is tagged with the current golf club id before it is saved.
                        storedCard.setGolfClubId(LoginUtils.getCurrentGolfClubId());
                        storedCard.linkIfExists();
                        storedCard.save();

                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return true;
    }
    //</editor-fold>


}
