/*
 * Sends a POST to unlock QR content, using an endpoint built from the V2 base URL, the app
 * language and a player club id, then passes the wrapped reply to a listener. getUnlockQRContent
 * stores the listener in a field before dispatching the request, and processServiceResponse reads
 * that field when the reply arrives.
 */
package com.zenmeren.appclapphouse.webservices.qrcodes;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class UnlockQRContentService extends BaseAppClappHouseService {

    private IUnlockQRContentServiceListener listener;

    public UnlockQRContentService(String playerClubId) {
        super("UNLOCK_CONTENT_SERVICE", false);
        // The replace calls bind to the template literal only, so the base URL is never scanned
        // for placeholders; a null language or club id makes String.replace throw
        // NullPointerException.
        String serviceUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2() + "/" + "{_locale}/qrcodes/{player_club_id}/unlockContent.json"
                .replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                .replace("{player_club_id}", playerClubId);
        setServiceUrl(serviceUrl);
        LogUtils.d("[UNLOCK_CONTENT_SERVICE] URL: " + serviceUrl);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        // When checkAndManageUserInvalid returns true, the listener is not notified.
        if (!checkAndManageUserInvalid(response)) {
            if (listener != null) {
                listener.onUnlockQRContentServiceFinished(new UnlockQRContentServiceResponse(response));
            }
        }
    }

    @Override
    public boolean isPost() {
        return true;
    }

    public void getUnlockQRContent(UnlockQRContentServiceRequest request, IUnlockQRContentServiceListener listener) {
        // The field holds one listener and each call replaces it, so replies go to whichever
        // listener was stored last.
        this.listener = listener;
        processServiceRequest(request);
    }
}
