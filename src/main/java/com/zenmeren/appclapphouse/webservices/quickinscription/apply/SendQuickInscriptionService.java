/*
 * Submits a quick inscription for a player club and tournament by POST, then passes the wrapped
 * reply to a listener. sendQuickInscription stores the listener in a field before calling
 * processServiceRequest, and processServiceResponse reads that field when the reply comes back.
 * GetQuickInscriptionConfigService reads the same URL with a GET; isPost is what separates the
 * two.
 */
package com.zenmeren.appclapphouse.webservices.quickinscription.apply;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class SendQuickInscriptionService extends BaseAppClappHouseService {

    private ISendQuickInscriptionServiceListener sendQuickInscriptionServiceListener;

    public SendQuickInscriptionService(String playerClubId, String tournamentId) {
        super("SEND_QUICK_INSCRIPTION_SERVICE", true);

        // Placeholders are replaced in order, over the literal template alone. With language "es",
        // club "12" and tournament "34", the URL becomes the base followed by
        // "/es/quick-inscription/12/tournament/34.json".
        String serviceUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURL() + "/" + "{_locale}/quick-inscription/{player_club_id}/tournament/{tournament_id}.json"
                .replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                .replace("{player_club_id}", playerClubId)
                .replace("{tournament_id}", tournamentId);
        setServiceUrl(serviceUrl);

        LogUtils.d("[SEND_QUICK_INSCRIPTION_SERVICE] URL: " + serviceUrl);
    }

    public void sendQuickInscription(SendQuickInscriptionServiceRequest request, ISendQuickInscriptionServiceListener sendQuickInscriptionServiceListener) {
        // Each call overwrites the stored listener, so a reply goes to whichever listener was set
        // last.
        this.sendQuickInscriptionServiceListener = sendQuickInscriptionServiceListener;
        processServiceRequest(request);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        // If checkAndManageUserInvalid returns true the listener is skipped; with a null listener
        // the reply is also dropped.
        if (!checkAndManageUserInvalid(response)) {
            if (sendQuickInscriptionServiceListener != null) {
                sendQuickInscriptionServiceListener.onSendQuickInscriptionServiceFinished(new SendQuickInscriptionServiceResponse(response));
            }
        }
    }

    @Override
    public boolean isPost() {
        return true;
    }
}
