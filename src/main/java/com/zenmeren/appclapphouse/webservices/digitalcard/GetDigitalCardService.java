/*
 * Fetches the digital card URL for a player club. The constructor builds the request URL from the
 * app language, the club id and the V2 base URL. getDigitalCardUrl stores the listener and then
 * sends the request. processServiceResponse wraps the reply in a GetDigitalCardServiceResponse and
 * hands it to that listener. The listener field is set before processServiceRequest runs, so that
 * the response handler can find it.
 */
package com.zenmeren.appclapphouse.webservices.digitalcard;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

/**
 * Class that implements the get digital card service
 * 
 */
public class GetDigitalCardService extends BaseAppClappHouseService {

    private IGetDigitalCardServiceListener getDigitalCardListener;

    /**
     * Constructor of GetDigitalCardService
     * 
     * @param playerClubId
     *            player club id
     */
    public GetDigitalCardService(String playerClubId) {
        super("GET_DIGITAL_CARD_SERVICE", true);
        
        // For example, language "es" and club id "42" give
        // "es/digital_license/42/getDigitalCardUrl.json".
        String webServiceMethodName = "{_locale}/digital_license/{player_club_id}/getDigitalCardUrl.json".
        		replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage()).
        		replace("{player_club_id}", playerClubId);
        // Unlike the credit-card services, this one builds on the V2 base URL.
        StringBuilder serviceURL = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2())
        		.append('/').append(webServiceMethodName);
        
    	setServiceUrl(serviceURL.toString());    	
    	
    	LogUtils.d("[GET_DIGITAL_CARD_SERVICE] " + "URL: " + serviceURL.toString());
    }

    /**
     * @return Whether the web service is POST or GET.
     */
    @Override
    public boolean isPost() {
        // Sent as POST, even though the paired request supplies an empty JSON body and no
        // parameters.
        return true;
    }
    
    /**
     * Do the service call to get the digital card URL
     * 
     */
	public void getDigitalCardUrl(GetDigitalCardServiceRequest getDigitalCardRequest,IGetDigitalCardServiceListener getDigitalCardListener) {
        this.getDigitalCardListener = getDigitalCardListener;
        
        // Make the request
        processServiceRequest(getDigitalCardRequest);
                
    }
    
    /**
     * Process the service response
     */
    @Override
    public void processServiceResponse(BaseAppClappHouseResponse serviceResponse) {
        // When checkAndManageUserInvalid returns true, the listener is never called, so callers
        // get no callback for that reply.
        if(!this.checkAndManageUserInvalid(serviceResponse)) {
            if(this.getDigitalCardListener != null) {
                this.getDigitalCardListener.onGetDigitalCardServiceFinished(new GetDigitalCardServiceResponse(serviceResponse));
            }
        }
    }
}
