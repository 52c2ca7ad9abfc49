/*
 * Turns a raw delete-card reply into a result whose success comes from the JSON "success" flag,
 * with the raw error message and data copied over. If parsing fails, it keeps the raw reply's own
 * success flag and error message.
 */
package com.zenmeren.appclapphouse.webservices.creditcards.delete;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class DeleteCreditCardServiceResponse extends BaseAppClappHouseResponse {
    /**
     *  {@inheritDoc}
     */
	public DeleteCreditCardServiceResponse(BaseAppClappHouseResponse response) {
    	// Check if the response is ok
        if(response != null && response.getData() != null) {
        	try {
        		// If the data is not a JSONObject, this cast throws, and the catch below takes
        		// over.
        		JSONObject data = (JSONObject)response.getData();
        		// A missing "success" key counts as failure, just like an explicit false:
        		// {"success":true} succeeds, while {} fails.
        		if(data.has("success") && data.getBoolean("success")) {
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
