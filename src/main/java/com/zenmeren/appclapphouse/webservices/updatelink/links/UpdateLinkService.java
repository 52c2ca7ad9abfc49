/*
 * Sends a request to the favourite endpoint of one link for a club and reports the outcome to a
 * listener. The constructor builds the URL from the app language, the club id and the link's oid.
 * updateLink stores the listener and starts the request. processServiceResponse wraps the reply
 * and passes it on unless checkAndManageUserInvalid returns true.
 */
package com.zenmeren.appclapphouse.webservices.updatelink.links;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.model.Link;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class UpdateLinkService extends BaseAppClappHouseService {

    /**
     * Replaced on each updateLink call.
     */
    private IUpdateLinkServiceListener listener;

    public UpdateLinkService(String idClub, Link link) {
        super("UPDATE_LINKS_SERVICE", true);

        String partialPath = "{_locale}/link/{player_club_id}/{link_id}/favourite.json";
        partialPath = partialPath.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage());
        partialPath = partialPath.replace("{player_club_id}", idClub);
        // A null link or a null oid leaves an empty segment, as in es/link/7//favourite.json. A
        // null idClub makes String.replace throw.
        partialPath = partialPath.replace("{link_id}", link == null || link.getOid() == null ? "" : String.valueOf(link.getOid()));

        String serviceUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURL() + "/" + partialPath;
        this.setServiceUrl(serviceUrl);
        LogUtils.d("[UPDATE_LINKS_SERVICE] URL: " + serviceUrl);
    }

    public void updateLink(final UpdateLinkServiceRequest request, IUpdateLinkServiceListener listener) {
        this.listener = listener;
        this.processServiceRequest(request);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        if (!checkAndManageUserInvalid(response)) {
            if (this.listener != null) {
                this.listener.onUpdateLinkServiceFinished(new UpdateLinkServiceResponse(response));
            }
        }
    }

    @Override
    public boolean isPost() {
        return false;
    }

}
