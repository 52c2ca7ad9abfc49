/*
 * Posts a new contact message for a player club to the webservice and reports back through a
 * listener. The constructor fixes the URL from the base URL, the language and the club id.
 * createContact stores the listener and then starts the request. processServiceResponse skips the
 * callback whenever the base class's invalid-user check returns true. Unlike the other services
 * here, the URL is not logged.
 */
package com.zenmeren.appclapphouse.webservices.createcontact;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;

public class CreateContactService extends BaseAppClappHouseService {

    /**
     * Overwritten by each createContact call; while it is null, the response is discarded.
     */
    private ICreateContactServiceListener createContactListener;

    public CreateContactService(String playerClubId) {
        super("CREATE_CONTACT_SERVICE", true);
        // Language "fr" and club id 3 give base URL + "/fr/contact/3/new.json"; a null club id
        // makes replace throw.
        String url = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL()).append("/")
                .append("{_locale}/contact/{player_club_id}/new.json"
                        .replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                        .replace("{player_club_id}", playerClubId)).toString();
        this.setServiceUrl(url);
    }

    public void createContact(CreateContactServiceRequest rq, ICreateContactServiceListener listener) {
        this.createContactListener = listener;
        this.processServiceRequest(rq);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        if (!checkAndManageUserInvalid(response)) {
            if (createContactListener != null) {
                CreateContactServiceResponse createResponse = new CreateContactServiceResponse(response);
                createContactListener.onCreateContactServiceFinished(createResponse);
            }
        }
    }

    @Override
    public boolean isPost() {
        // POST, because the message and the photos travel in the JSON body.
        return true;
    }
}
