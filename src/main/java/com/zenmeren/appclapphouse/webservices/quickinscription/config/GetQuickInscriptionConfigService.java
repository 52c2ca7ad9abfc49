/*
 * Fetches the quick inscription form configuration for a player club and tournament with a GET,
 * then hands the wrapped reply to a listener. getQuickInscriptionConfig stores the listener in a
 * field before calling processServiceRequest, and processServiceResponse reads that field once the
 * reply arrives.
 */
package com.zenmeren.appclapphouse.webservices.quickinscription.config;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class GetQuickInscriptionConfigService extends BaseAppClappHouseService {

    private IGetQuickInscriptionConfigServiceListener getQuickConfigServiceListener;

    public GetQuickInscriptionConfigService(String playerClubId, String tournamentId) {
        super("GET_QUICK_INSCRIPTION_CONFIG_SERVICE", true);
        // The template is identical to SendQuickInscriptionService's, so both calls target the
        // same resource and differ only in HTTP method; the replace calls touch only the literal,
        // never the base URL.
        String serviceUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURL() + "/" + "{_locale}/quick-inscription/{player_club_id}/tournament/{tournament_id}.json"
                .replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                .replace("{player_club_id}", playerClubId)
                .replace("{tournament_id}", tournamentId);
        setServiceUrl(serviceUrl);
        LogUtils.d("[GET_QUICK_INSCRIPTION_CONFIG_SERVICE] URL: " + serviceUrl);
    }

    public void getQuickInscriptionConfig(GetQuickInscriptionConfigServiceRequest request, IGetQuickInscriptionConfigServiceListener getQuickConfigServiceListener) {
        // Overwritten on every call, so the last listener set receives the reply.
        this.getQuickConfigServiceListener = getQuickConfigServiceListener;
        processServiceRequest(request);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        // A true result from checkAndManageUserInvalid suppresses the callback, and so does a null
        // listener.
        if (!checkAndManageUserInvalid(response)) {
            if (getQuickConfigServiceListener != null) {
                getQuickConfigServiceListener.onGetQuickInscriptionConfigServiceFinished(new GetQuickInscriptionConfigServiceResponse(response));
            }
        }
    }

    @Override
    public boolean isPost() {
        // Returning false makes this a read of the resource that SendQuickInscriptionService posts
        // to.
        return false;
    }
}
