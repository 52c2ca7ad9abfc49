/*
 * Posts a customer search scoped to a tournament and a player club and passes the outcome to one
 * listener. The constructor fixes the URL from both ids. searchCustomers stores the listener and
 * sends the request. processServiceResponse wraps the reply in a SearchCustomersServiceResponse,
 * unless checkAndManageUserInvalid reports true.
 */
package com.zenmeren.appclapphouse.webservices.searchcustomers;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class SearchCustomersService extends BaseAppClappHouseService {

    /**
     * Holds the listener from the latest searchCustomers call; each call replaces it.
     */
    private ISearchCustomersServiceListener postProfileServiceListener;

    public SearchCustomersService(String playerClubId, String tournamentId) {
        super("SEARCH_CUSTOMERS_SERVICE", true);
        StringBuilder url = new StringBuilder();
        url.append(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2());
        url.append("/");
        // With language "fr", tournamentId "10" and playerClubId "5" this appends
        // fr/events/10/5/searchCustomersToRegister.json. The tournament id comes before the club
        // id in the path, and a null id makes replace throw NullPointerException.
        url.append("{_locale}/events/{tournament_id}/{player_club_id}/searchCustomersToRegister.json"
                .replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                .replace("{tournament_id}", tournamentId)
                .replace("{player_club_id}", playerClubId));
        setServiceUrl(url.toString());
        LogUtils.d("[SEARCH_CUSTOMERS_SERVICE] URL: " + url);
    }

    public void searchCustomers(SearchCustomersServiceRequest request,
                            ISearchCustomersServiceListener postProfileServiceListener) {
        this.postProfileServiceListener = postProfileServiceListener;
        processServiceRequest(request);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        // No callback is made when the base check returns true.
        if (!checkAndManageUserInvalid(response)) {
            if (this.postProfileServiceListener != null) {
                this.postProfileServiceListener.onSearchCustomersServiceFinished(new SearchCustomersServiceResponse(response));
            }
        }
    }

    @Override
    public boolean isPost() {
        return true;
    }
}
