package com.zenmeren.appclapphouse.webservices.creditcards.list;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

/**
 * Class that implements the list credit cards service
 * 
 */
public class ListCreditCardsService extends BaseAppClappHouseService {

    /**
     * Holds the callback of the latest getListCreditCards call; each call replaces it.
     */
    private IListCreditCardsServiceListener listener;

    /**
     * Constructor of ListCreditCardsService
     * 
     * @param playerClubId
     *            player club id
     */
    public ListCreditCardsService(String playerClubId) {
        super("LIST_CREDIT_CARDS", true);
        
        // With language "es" and club "12" this gives "es/payment/list_credit_card/12.json". A
        // null playerClubId makes String.replace throw NullPointerException.
        String webServiceMethodName = "{_locale}/payment/list_credit_card/{player_club_id}.json".
        		replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage()).
        		replace("{player_club_id}", playerClubId);
        // Uses the same base URL as delete, not the V2 base used by the digital card service.
        StringBuilder serviceURL = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL())
        		.append('/').append(webServiceMethodName);
        
    	setServiceUrl(serviceURL.toString());    	
    	
    	LogUtils.d("[LIST_CREDIT_CARDS] " + "URL: " + serviceURL.toString());
    }

    /**
     * @return Whether the web service is POST or GET.
     */
    @Override
    public boolean isPost() {
        // Sent as GET, so all inputs are in the URL path or the AUTH header.
        return false;
    }
    
    /**
     * Do the service call to get the credit cards
     * 
     */
    public void getListCreditCards(ListCreditCardsServiceRequest listCreditCardsRequest,IListCreditCardsServiceListener listener) {
        // Stored before the request starts so that processServiceResponse can reach it.
        this.listener = listener;

        // Make the request
        processServiceRequest(listCreditCardsRequest);
    }

    /**
     * Process the service response
     */
    @Override
    public void processServiceResponse(BaseAppClappHouseResponse serviceResponse) {
        // A response handled as an invalid user never reaches the listener. A null listener drops
        // the result.
        if(!this.checkAndManageUserInvalid(serviceResponse)) {
            if(listener != null) {
                listener.onListCreditCardsServiceFinished(new ListCreditCardsServiceResponse(serviceResponse));
            }
        }
    }
}
