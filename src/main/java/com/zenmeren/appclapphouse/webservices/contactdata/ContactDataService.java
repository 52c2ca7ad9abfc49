/*
 * Fetches a player's contact data from the club webservice with a GET and passes it to a listener.
 * The constructor builds the URL from the configured base URL, the app language and the player
 * club id. getContactData records the listener and starts the request. processServiceResponse
 * first runs the base class's invalid-user check and notifies the listener only when that check
 * returns false.
 */
package com.zenmeren.appclapphouse.webservices.contactdata;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class ContactDataService extends BaseAppClappHouseService {

    /**
     * Overwritten by each getContactData call; while it is null, results are dropped.
     */
    private IContactDataServiceListener contactDataServiceListener;

    public ContactDataService(String playerClubId) {
        super("CONTACT_DATA_SERVICE", true);
        // Language "en" and club id 7 give base URL + "/en/contact/7/data.json"; a null club id
        // makes replace throw.
        String url = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL())
                .append("/")
                .append("{_locale}/contact/{player_club_id}/data.json".replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                        .replace("{player_club_id}", playerClubId)).toString();
        this.setServiceUrl(url);
        LogUtils.d("[CONTACT_DATA_SERVICE] URL: " + url);
    }

    public void getContactData(ContactDataServiceRequest request, IContactDataServiceListener listener) {
        contactDataServiceListener = listener;
        this.processServiceRequest(request);
    }


    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        // When checkAndManageUserInvalid returns true, the listener gets no callback at all for
        // this request.
        if (!checkAndManageUserInvalid(response)) {
            if (contactDataServiceListener != null) {
                ContactDataServiceResponse contactDataResponse = new ContactDataServiceResponse(response);
                contactDataServiceListener.onContactDataServiceFinished(contactDataResponse);
            }
        }
    }

    @Override
    public boolean isPost() {
        // GET, because the body is an empty object and the parameter list is empty.
        return false;
    }
}
