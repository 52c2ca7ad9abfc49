/*
 * Starts a token purchase for one player club. The constructor builds and logs a non-POST URL from
 * the V2 base address, the app language and the given club id, and initiateTokenPurchase stores
 * the listener and then submits the request. Responses are wrapped and forwarded to the listener
 * unless checkAndManageUserInvalid returns true, in which case the listener is not called.
 */
package com.zenmeren.appclapphouse.webservices.tokens.initiate;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class InitiateTokenPurchaseService extends BaseAppClappHouseService {

    private IInitiateTokenPurchaseServiceListener listener;

    public InitiateTokenPurchaseService(String playerClubId) {
        super("INITIATE_TOKEN_PURCHASE_SERVICE", true);
        // String.replace throws NullPointerException on a null replacement, so playerClubId must
        // not be null. For example, club 7 with language en gives a URL ending in
        // /en/tokens/7/initiateTokenPurchase.json.
        String url = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2())
                .append("/")
                .append("{_locale}/tokens/{player_club_id}/initiateTokenPurchase.json"
                        .replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                        .replace("{player_club_id}", playerClubId)
                ).toString();
        setServiceUrl(url);
        LogUtils.d("[INITIATE_TOKEN_PURCHASE_SERVICE] URL: " + url);
    }

    @Override
    public boolean isPost() {
        return false;
    }

    public void initiateTokenPurchase(InitiateTokenPurchaseServiceRequest request, IInitiateTokenPurchaseServiceListener listener) {
        this.listener = listener;
        processServiceRequest(request);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        if (!checkAndManageUserInvalid(response)) {
            if (null != listener) {
                listener.onInitiateTokenPurchaseFinished(new InitiateTokenPurchaseServiceResponse(response));
            }
        }
    }
}
