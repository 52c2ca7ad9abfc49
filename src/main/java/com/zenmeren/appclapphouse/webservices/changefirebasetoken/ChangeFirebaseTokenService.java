/*
 * Sends a player's new push token to the club webservice as a POST and hands the outcome to a
 * listener supplied by the caller. The constructor builds the endpoint URL from the configured
 * base URL, the app's current language and the player club id. changeFirebaseToken stores the
 * listener and then starts the request through the base class. processServiceResponse wraps
 * whatever response it is given and passes the wrapped result to the stored listener.
 */
package com.zenmeren.appclapphouse.webservices.changefirebasetoken;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class ChangeFirebaseTokenService extends BaseAppClappHouseService {

    /**
     * Set by changeFirebaseToken before each request starts; while it is null, responses are
     * dropped, and a later call replaces it.
     */
    private IChangeFirebaseTokenServiceListener changeFirebaseTokenServiceListener;

    public ChangeFirebaseTokenService(String playerClubId) {
        super("CHANGE_FIREBASE_TOKEN_SERVICE", true);
        // With language "es" and club id 42 this gives base URL +
        // "/es/player/42/changefirebasecode.json"; a null club id or language makes replace throw
        // a NullPointerException.
        String url = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL())
                .append("/")
                .append("{_locale}/player/{player_club_id}/changefirebasecode.json".replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                        .replace("{player_club_id}", playerClubId)).toString();
        this.setServiceUrl(url);
        LogUtils.d("[CHANGE_FIREBASE_TOKEN_SERVICE] URL: " + url);
    }

    public void changeFirebaseToken(ChangeFirebaseTokenServiceRequest request, IChangeFirebaseTokenServiceListener listener) {
        // Stored before the request starts so that it is already in place when a response is
        // handled.
        this.changeFirebaseTokenServiceListener = listener;
        this.processServiceRequest(request);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        // Without a listener the response is discarded; unlike the contact services, no
        // invalid-user check runs first.
        if (changeFirebaseTokenServiceListener != null) {
            ChangeFirebaseTokenServiceResponse changeFirebaseTokenResponse = new ChangeFirebaseTokenServiceResponse(response);
            changeFirebaseTokenServiceListener.onChangeFirebaseTokenServiceFinished(changeFirebaseTokenResponse);
        }
    }

    @Override
    public boolean isPost() {
        // Always POST, since the token is carried in the JSON body and the parameter list is
        // empty.
        return true;
    }
}
