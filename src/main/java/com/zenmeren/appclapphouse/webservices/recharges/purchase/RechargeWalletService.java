/*
 * Posts a wallet recharge for a player club and passes the outcome to one listener. The
 * constructor fixes the URL. rechargeWallet stores the listener and sends a
 * RechargeWalletServiceRequest. processServiceResponse wraps the reply in a
 * RechargeWalletServiceResponse, unless checkAndManageUserInvalid reports true.
 */
package com.zenmeren.appclapphouse.webservices.recharges.purchase;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class RechargeWalletService extends BaseAppClappHouseService {

    /**
     * Replaced on every rechargeWallet call, so only the most recently set listener receives a
     * response.
     */
    private IRechargeWalletServiceListener listener;

    public RechargeWalletService(String playerClubId) {
        super("RECHARGE_WALLET_SERVICE", true);
        StringBuilder url = new StringBuilder();
        url.append(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2());
        url.append("/");
        // With language "en" and playerClubId "7" this appends
        // en/recharge/7/rechargeWalletCard.json; a null playerClubId makes replace throw
        // NullPointerException.
        url.append("{_locale}/recharge/{player_club_id}/rechargeWalletCard.json"
                .replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                .replace("{player_club_id}", playerClubId));
        setServiceUrl(url.toString());
        LogUtils.d("[RECHARGE_WALLET_SERVICE] URL: " + url);
    }

    public void rechargeWallet(RechargeWalletServiceRequest request,
                               IRechargeWalletServiceListener listener) {
        this.listener = listener;
        processServiceRequest(request);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        // If the base check returns true, the listener is skipped.
        if (!checkAndManageUserInvalid(response)) {
            if (this.listener != null) {
                this.listener.onRechargeWalletFinished(new RechargeWalletServiceResponse(response));
            }
        }
    }

    @Override
    public boolean isPost() {
        return true;
    }
}
