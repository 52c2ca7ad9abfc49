/*
 * Fetches a player's event-type filters: the constructor builds the endpoint URL from the
 * configured base URL, the app language and the player club id, and `getEventFilters` stores the
 * caller's listener and hands the request to the base service. When `processServiceResponse` is
 * called, the response is wrapped in a `GetEventFiltersServiceResponse` and passed to the stored
 * listener, unless `checkAndManageUserInvalid` has taken charge of it. The listener must be set
 * before the request is processed, which `getEventFilters` does in that order.
 */
package com.zenmeren.appclapphouse.webservices.player.getfilters;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class GetEventFiltersService extends BaseAppClappHouseService
{
    /**
     * Replaced on every `getEventFilters` call, so one instance reports to the latest caller only;
     * when null, responses are dropped.
     */
    private IGetEventFiltersServiceListener listener;

    public GetEventFiltersService(final String playerClubId)
    {
        super("GET_EVENT_FILTERS_SERVICE", true);

        StringBuilder builder = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL())
                .append("/")
                .append("{_locale}/player/{player_club_id}/tournament_type_parent_filter.json".replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                        .replace("{player_club_id}", playerClubId));

        final String URL = builder.toString();

        setServiceUrl(URL);

        LogUtils.d("[GET_EVENT_FILTERS_SERVICE] URL: " + URL);
    }

    public void getEventFilters(GetEventFiltersServiceRequest request, final IGetEventFiltersServiceListener listener)
    {
        this.listener = listener;
        // The listener is assigned first so it is already in place when the response comes back.
        processServiceRequest(request);
    }

    @Override
    public void processServiceResponse(final BaseAppClappHouseResponse response)
    {
        // A true result means the base service handled the invalid-user case, and the listener is
        // not called.
        if (!checkAndManageUserInvalid(response))
        {
            if (listener != null)
                listener.onEventFiltersServiceFinished(new GetEventFiltersServiceResponse(response));
        }
    }

    @Override
    public boolean isPost()
    {
        return false;
    }
}
