/*
 * Fetches the future events for one player club. The constructor fixes the URL. getEventsData
 * stores the listener and hands the request to the base service. The base service returns the
 * reply through processServiceResponse, which wraps it for the listener. The listener has to be
 * stored first so that the reply can reach it.
 */
package com.zenmeren.appclapphouse.webservices.events.future;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class EventsFutureService extends BaseAppClappHouseService {

    /**
     * This field is replaced on each getEventsData call. Only the latest caller hears back.
     */
    private IEventsFutureServiceListener tournamentsDataServiceListener;

    /**
     * Constructor
     *
     * @param playerClubId
     */
    public EventsFutureService(String playerClubId) {
        super("EVENTS_FUTURE_SERVICE", false);

        //URL
        String url = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2()).append("/")
                .append("{_locale}/events/{player_club_id}/getFutureEvents.json"
                        .replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                        .replace("{player_club_id}", playerClubId)
                )
                .toString();
        // For the language "en" and club "7", the path after the base URL and "/" is
        // "en/events/7/getFutureEvents.json". A null club id makes String.replace throw
        // NullPointerException.
        setServiceUrl(url);

        //Log
        LogUtils.d("[EVENTS_FUTURE_SERVICE] URL: " + url);
    }

    public void getEventsData(EventsFutureServiceRequest serviceRequest, IEventsFutureServiceListener eventsFutureServiceListener) {
        //Setup
        this.tournamentsDataServiceListener = eventsFutureServiceListener;

        //Process request
        processServiceRequest(serviceRequest);
    }

    //region BaseAppClappHouseService
    @Override
    public boolean isPost() {
        // Returning false sends the call as a GET.
        return false;
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse baseAppClappHouseResponse) {
        // Replies that the base class handles as an invalid user are never passed on. In that case
        // the listener gets no callback.
        if (!checkAndManageUserInvalid(baseAppClappHouseResponse)) {
            if (tournamentsDataServiceListener != null) {
                EventsFutureServiceResponse eventsFutureServiceResponse = new EventsFutureServiceResponse(baseAppClappHouseResponse);
                tournamentsDataServiceListener.onEventsFutureServiceFinished(eventsFutureServiceResponse);
            }
        }
    }
    //endregion
}
