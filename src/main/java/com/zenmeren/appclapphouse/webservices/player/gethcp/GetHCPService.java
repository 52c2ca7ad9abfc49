/*
 * Looks up a player's hcp data. The constructor builds an hcp.json URL from the base URL, language
 * and club id. `getHCP` stores the listener and then processes the request, which carries the
 * license number. The response is relayed to that listener unless `checkAndManageUserInvalid`
 * handles it. The service reports itself as a POST.
 */
package com.zenmeren.appclapphouse.webservices.player.gethcp;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class GetHCPService extends BaseAppClappHouseService
{
    /**
     * Overwritten by each `getHCP` call; null means the result is silently discarded.
     */
    private IGetHCPServiceListener getHCPServiceListener;

    public GetHCPService(final String playerClubId)
    {
        super("GET_HCP_SERVICE", true);

        StringBuilder builder = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL())
                .append("/")
                .append("{_locale}/player/{player_club_id}/hcp.json".replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                        .replace("{player_club_id}", playerClubId));

        final String URL = builder.toString();

        setServiceUrl(URL);

        LogUtils.d("[GET_HCP_SERVICE] URL: " + URL);
    }

    public void getHCP(GetHCPServiceRequest request, final IGetHCPServiceListener getHCPServiceListener)
    {
        this.getHCPServiceListener = getHCPServiceListener;
        // Runs after the listener assignment so the response finds its receiver.
        processServiceRequest(request);
    }

    @Override
    public void processServiceResponse(final BaseAppClappHouseResponse response)
    {
        // Skips the listener whenever the base service has already dealt with an invalid user.
        if (!checkAndManageUserInvalid(response))
        {
            if (getHCPServiceListener != null)
                getHCPServiceListener.onGetHCPServiceFinished(new GetHCPServiceResponse(response));
        }
    }

    @Override
    public boolean isPost()
    {
        // Unlike the filter read, this lookup is flagged as a POST, matching the license number
        // sent in the request's JSON body.
        return true;
    }
}
