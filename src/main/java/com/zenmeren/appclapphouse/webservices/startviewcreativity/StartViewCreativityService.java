/*
 * Fetches start-view creativity data with a non-POST request to a URL fixed when the service is
 * constructed. getStartViewCreativity stores the listener and submits the request. The overridden
 * processServiceResponse wraps each base response it receives and passes it to that listener if
 * one is set.
 */
package com.zenmeren.appclapphouse.webservices.startviewcreativity;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.StringUtils;

public class StartViewCreativityService extends BaseAppClappHouseService {

    private IStartViewCreativityServiceListener listener;

    public StartViewCreativityService() {
        super("START_VIEW_CREATIVITY_SERVICE", true);
        // Placeholders are filled in the relative path before it is appended, so language en, club
        // 12 and player language de give a URL ending in
        // /en/accounts/12/de/getStartViewCreativity.json. These values are read only here, so
        // later changes do not reach this instance.
        String url = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2()).append("/")
                .append("{_locale}/accounts/{club_id}/{player_locale}/getStartViewCreativity.json"
                .replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                .replace("{club_id}", StringUtils.getStringNullSafe(LoginUtils.getCurrentGolfClubId()))
                .replace("{player_locale}", StringUtils.getStringNullSafe(AppClappHouseApplicationCache.getInstance().getPreferredPlayerLanguage())))
                .toString();
        setServiceUrl(url);
    }

    public void getStartViewCreativity(StartViewCreativityServiceRequest request, IStartViewCreativityServiceListener listener) {
        // Only the latest listener is kept, so a second call made before a response arrives sends
        // that response to the newer listener.
        this.listener = listener;
        processServiceRequest(request);
    }

    @Override
    public boolean isPost() {
        return false;
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        if (null != listener) {
            listener.onSponsorInfoServiceFinished(new StartViewCreativityServiceResponse(response));
        }
    }
}
