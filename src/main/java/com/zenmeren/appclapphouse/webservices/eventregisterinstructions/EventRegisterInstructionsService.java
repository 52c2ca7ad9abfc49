/*
 * Fetches the instructions for registering another player in one tournament for one player club.
 * The constructor builds the endpoint URL once. getInstructionsToRegisterData stores the caller's
 * listener and then hands the request to the base service. The base service delivers the reply to
 * processServiceResponse, which wraps it and passes it to that listener. The listener must be
 * stored before the request is processed, or the reply has nowhere to go.
 */
package com.zenmeren.appclapphouse.webservices.eventregisterinstructions;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class EventRegisterInstructionsService extends BaseAppClappHouseService {

    private IEventRegisterInstructionsServiceListener listener;

    /**
     * Constructor
     *
     * @param playerClubId
     * @param tournamentOid
     */
    public EventRegisterInstructionsService(String playerClubId, String tournamentOid) {
        super("EVENT_INSTRUCTION_TO_REGISTER_SERVICE", true);

        //URL
        String url = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2()).append("/")
                .append("{_locale}/events/{tournament_id}/{player_club_id}/getInstructionsToRegisterAnother.json"
                        .replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                        .replace("{tournament_id}", tournamentOid)
                        .replace("{player_club_id}", playerClubId))
                .toString();

        // Each placeholder is filled by String.replace, so a null tournament or club id throws
        // NullPointerException here. For example, a base URL B, the language "es", tournament "42"
        // and club "7" give "B/es/events/42/7/getInstructionsToRegisterAnother.json".
        setServiceUrl(url);

        //Log
        LogUtils.d("[EVENT_INSTRUCTION_TO_REGISTER_SERVICE] URL: " + url);
    }

    /**
     * The listener is kept in a field that every later call overwrites. Reusing one service
     * instance for two requests therefore sends both replies to the last listener.
     */
    public void getInstructionsToRegisterData(EventRegisterInstructionsServiceRequest serviceRequest, IEventRegisterInstructionsServiceListener listener) {
        //Setup
        this.listener = listener;

        //Process request
        processServiceRequest(serviceRequest);
    }

    //region BaseAppClappHouseService
    @Override
    public boolean isPost() {
        // Returning false sends the call as a GET, so the request's empty params and body add
        // nothing to it.
        return false;
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse baseAppClappHouseResponse) {
        // If the base class handles the reply as an invalid user, the listener is not called at
        // all. A caller waiting on it gets neither success nor error.
        if (!checkAndManageUserInvalid(baseAppClappHouseResponse)) {
            if (listener != null) {
                EventRegisterInstructionsServiceResponse eventRegisterInstructionsServiceResponse = new EventRegisterInstructionsServiceResponse(baseAppClappHouseResponse);
                listener.onEventRegisterInstructionsServiceFinished(eventRegisterInstructionsServiceResponse);
            }
        }
    }
    //endregion
}
