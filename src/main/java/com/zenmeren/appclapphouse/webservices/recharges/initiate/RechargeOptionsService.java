/*
 * Builds a GET request for a player club's recharge options and passes the outcome to one
 * listener. The constructor fixes the URL. getRechargeOptions stores the listener and sends the
 * request. processServiceResponse wraps whatever comes back in a RechargeOptionsServiceResponse,
 * unless checkAndManageUserInvalid reports true.
 */
package com.zenmeren.appclapphouse.webservices.recharges.initiate;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class RechargeOptionsService extends BaseAppClappHouseService {

    /**
     * Set by each getRechargeOptions call, so a later call replaces it before an earlier response
     * arrives.
     */
    private IRechargeOptionsServiceListener listener;

    public RechargeOptionsService(String playerClubId) {
        super("RECHARGE_OPTIONS_SERVICE", true);
        StringBuilder url = new StringBuilder();
        url.append(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2());
        url.append("/");
        // With language "es" and playerClubId "42" this appends
        // es/recharge/42/getRechargeOptions.json; a null playerClubId makes replace throw
        // NullPointerException.
        url.append("{_locale}/recharge/{player_club_id}/getRechargeOptions.json"
                .replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                .replace("{player_club_id}", playerClubId));
        setServiceUrl(url.toString());
        LogUtils.d("[RECHARGE_OPTIONS_SERVICE] URL: " + url);
    }

    public void getRechargeOptions(RechargeOptionsServiceRequest request,
                                   IRechargeOptionsServiceListener listener) {
        this.listener = listener;
        processServiceRequest(request);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        // When the base check returns true, the listener is not called at all.
        if (!checkAndManageUserInvalid(response)) {
            if (this.listener != null) {
                this.listener.onRechargeOptionsFinished(new RechargeOptionsServiceResponse(response));
            }
        }
    }

    @Override
    public boolean isPost() {
        return false;
    }
}
