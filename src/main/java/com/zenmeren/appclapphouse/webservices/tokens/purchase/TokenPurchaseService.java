/*
 * Buys a token package for one player club with a POST request. The constructor builds and logs
 * the purchaseTokenPackage.json URL from the V2 base address, the app language and the club id.
 * purchaseTokenPackage stores the listener before submitting the request. processServiceResponse
 * skips the listener when checkAndManageUserInvalid returns true and otherwise forwards a wrapped
 * response.
 */
package com.zenmeren.appclapphouse.webservices.tokens.purchase;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class TokenPurchaseService extends BaseAppClappHouseService {

    private ITokenPurchaseServiceListener listener;

    public TokenPurchaseService(String playerClubId) {
        super("PURCHASE_TOKEN_SERVICE", true);
        // A null playerClubId makes String.replace throw NullPointerException, so this service
        // cannot be built without a club id.
        String url = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2())
                .append("/")
                .append("{_locale}/tokens/{player_club_id}/purchaseTokenPackage.json"
                        .replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                        .replace("{player_club_id}", playerClubId)
                ).toString();
        setServiceUrl(url);
        LogUtils.d("[PURCHASE_TOKEN_SERVICE] URL: " + url);
    }

    public void purchaseTokenPackage(TokenPurchaseServiceRequest request, ITokenPurchaseServiceListener listener) {
        // Only the latest listener is kept, so calling again before a response arrives changes
        // which listener receives it.
        this.listener = listener;
        processServiceRequest(request);
    }

    @Override
    public boolean isPost() {
        return true;
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        if (!checkAndManageUserInvalid(response)) {
            if (null != listener) {
                listener.onTokenPurchaseFinished(new TokenPurchaseServiceResponse(response));
            }
        }
    }
}
