/*
 * Sends a POST create action for one club player and reports the outcome to a listener. Unlike the
 * other services here, the URL uses the non-V2 base URL, and the constructor takes the club player
 * id directly. sendActiveUser stores the listener and starts the request. processServiceResponse
 * then wraps the raw response unless checkAndManageUserInvalid returns true.
 */
package com.zenmeren.appclapphouse.webservices.activeuser;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class ActiveUserService extends
        BaseAppClappHouseService {

    private IActiveUserServiceListener activeUserListener;

    public ActiveUserService(String clubPlayerId) {
        super("ACTIVE_USER_SERVICE", false);
        // Example: language "en" and clubPlayerId "15" give the base URL plus
        // "/en/player/15/create_action.json". A null clubPlayerId makes String.replace throw
        // NullPointerException.
        String url = new StringBuilder(
                AppSettings.getInstance().getCOClappHouseWebserviceBaseURL())
                .append(
                        "/").append(
                        "{_locale}/player/{player_club_id}/create_action.json".replace("{_locale}",
                                AppClappHouseApplication.getInstance().getLanguage())
                                .replace("{player_club_id}",clubPlayerId)).toString();
        setServiceUrl(url);
        LogUtils.d("ACTIVE_USER_SERVICE Url: " + getServiceUrl());
    }

    public void sendActiveUser(ActiveUserServiceRequest request,
                               IActiveUserServiceListener activeUserListener) {
        // A second call replaces this listener, so an earlier caller's response goes to the new
        // one.
        this.activeUserListener = activeUserListener;
        processServiceRequest(request);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        if (!checkAndManageUserInvalid(response)){
            if (activeUserListener != null) {
                activeUserListener.onActiveUserServiceFinished(new ActiveUserServiceResponse(response));
            }
        }
    }

    @Override
    public boolean isPost() {
        // Makes this call a POST, where the other services here use GET.
        return true;
    }
}
