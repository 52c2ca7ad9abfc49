/*
 * Turns a raw list-cards reply into a JSONObject and sets success. A bare JSONArray is wrapped
 * under "credit_cards", and either a true "success" flag or a "credit_cards" key counts as
 * success. If parsing fails, it keeps the raw reply's success flag and error message.
 */
package com.zenmeren.appclapphouse.webservices.creditcards.list;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListCreditCardsServiceResponse extends BaseAppClappHouseResponse {
    /**
     *  {@inheritDoc}
     */
	public ListCreditCardsServiceResponse(BaseAppClappHouseResponse response) {
    	// Check if the response is ok
        if(response != null && response.getData() != null) {
        	try {
        		JSONObject data = null;
        		// Wrapping the array lets callers always read the list from the "credit_cards"
        		// entry; for example, [{...},{...}] becomes {"credit_cards":[{...},{...}]}.
        		if(!(response.getData() instanceof JSONArray  )) {
        			data = (JSONObject)response.getData();
        		} else {
        			data = new JSONObject();
        			data.put("credit_cards", response.getData());
        		}
        		
        		if(data.has("success") && data.getBoolean("success")) {
        			setSuccess(true);
        			
                } else if(data.has("credit_cards")) {
                	setSuccess(true);
                	
                } else {
                	setSuccess(false);
                	
                	// Get error message
                	this.setErrorMessage(response.getErrorMessage());
                }
                setErrorMessage(response.getErrorMessage());
                setData(data);	 
        	} catch (Exception e) {
        		setSuccess(response.isSuccess());
        		setErrorMessage(response.getErrorMessage());
        	}
        } else {
        	setSuccess(false);
        	if (response != null) {
        		// Get error message
        		this.setErrorMessage(response.getErrorMessage());        		
        	}
        }
    }
}
