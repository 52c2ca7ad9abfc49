/*
 * Fetches the accounts activated for the cached player with a GET request and hands them to a
 * listener. The constructor reads the player from the application cache and fixes the URL from the
 * V2 base URL, the language and the player id. getActivatedAccounts stores the listener and starts
 * the request with a request that carries the AUTH header. processServiceResponse then wraps the
 * raw response for the listener unless checkAndManageUserInvalid returns true.
 */
package com.zenmeren.appclapphouse.webservices.activatedaccounts;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.account.utils.Player;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class ActivatedAccountsService extends BaseAppClappHouseService {

    private IActivatedAccountsServiceListener listener;

    public ActivatedAccountsService() {
        super("ACTIVATED_ACCOUNTS_SERVICE", true);

        Player player = AppClappHouseApplicationCache.getInstance().getPlayer();

        // Stays empty when no player is cached, so the path becomes
        // "en/customers//getActivatedAccounts.json".
        String playerId = "";

        if (player != null){
            playerId = String.valueOf(player.getId());
        }

        // Example: language "en" and player id 7 give the V2 base URL plus
        // "/en/customers/7/getActivatedAccounts.json"; the player is read only at construction.
        String url = new StringBuilder(
                AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2())
                .append(
                        "/").append(
                        "{_locale}/customers/{player_id}/getActivatedAccounts.json".replace("{_locale}",
                                AppClappHouseApplication.getInstance().getLanguage()).replace("{player_id}",playerId)).toString();
        setServiceUrl(url);
        LogUtils.d("[ACTIVATED_ACCOUNTS_SERVICE] URL: " + url);
    }

    public void getActivatedAccounts(ActivatedAccountsServiceRequest request,
                                IActivatedAccountsServiceListener listener){
        // Must be stored before processServiceRequest so the response step can reach it.
        this.listener = listener;
        processServiceRequest(request);
    }


    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        // Check error to return data to listener
        if (!checkAndManageUserInvalid(response)) {
            if (listener != null) {
                listener.onActivatedAccountsServiceFinished(new ActivatedAccountsServiceResponse(response));
            }
        }
    }

    @Override
    public boolean isPost() {
        return false;
    }
}
