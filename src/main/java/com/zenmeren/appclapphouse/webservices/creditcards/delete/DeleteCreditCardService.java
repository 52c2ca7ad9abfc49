package com.zenmeren.appclapphouse.webservices.creditcards.delete;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.model.UserCreditCard;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

/**
 * Class that implements the delete credit card service
 * 
 */
public class DeleteCreditCardService extends BaseAppClappHouseService {

    /**
     * Holds the callback of the latest doDeleteCreditCard call; each call replaces it.
     */
    private IDeleteCreditCardServiceListener listener;

    /**
     * Constructor of DeleteCreditCardService
     * 
     * @param playerClubId
     *            player club id
     * @param credidCard
     *            credit card to delete
     */
    public DeleteCreditCardService(String playerClubId, UserCreditCard credidCard) {
        super("DELETE_CREDIT_CARD", true);
        
        // Each placeholder is replaced in turn. With language "es", club "12" and card id 7 this
        // gives "es/payment/delete_credit_card/12/7.json". A null card leaves the id segment empty
        // ("12/.json"). A null playerClubId makes String.replace throw NullPointerException.
        String webServiceMethodName = "{_locale}/payment/delete_credit_card/{player_club_id}/{credit_card_id}.json".
        		replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage()).
        		replace("{player_club_id}", playerClubId).
        		replace("{credit_card_id}", credidCard != null ? String.valueOf(credidCard.getCreditCardId()) : "");
        // Base URL and method path are joined with a single '/'.
        StringBuilder serviceURL = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL())
        		.append('/').append(webServiceMethodName);
        
    	setServiceUrl(serviceURL.toString());    	
    	
    	LogUtils.d("[DELETE_CREDIT_CARD] " + "URL: " + serviceURL.toString());
    }

    /**
     * @return Whether the web service is POST or GET.
     */
    @Override
    public boolean isPost() {
        // The request is sent as GET, so the request object's JSON body is not the channel for
        // data.
        return false;
    }
    
    /**
     * Do the service call to delete the credit card
     * 
     */
    public void doDeleteCreditCard(DeleteCreditCardServiceRequest deleteCreditCardRequest,IDeleteCreditCardServiceListener listener) {
        // The listener is stored before the request starts so that processServiceResponse can
        // reach it.
        this.listener = listener;

        // Make the request
        processServiceRequest(deleteCreditCardRequest);
    }

    /**
     * Process the service response
     */
    @Override
    public void processServiceResponse(BaseAppClappHouseResponse serviceResponse) {
        // When the user-validity check returns true, the listener is not called at all. Without a
        // listener the result is dropped.
        if(!this.checkAndManageUserInvalid(serviceResponse)) {
            if(listener != null) {
                listener.onDeleteCreditCardServiceFinished(new DeleteCreditCardServiceResponse(serviceResponse));
            }
        }
    }
}
