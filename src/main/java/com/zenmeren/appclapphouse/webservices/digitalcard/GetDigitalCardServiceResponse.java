/*
 * Copies the success flag and error message from a raw reply and keeps its data as a JSONObject,
 * wrapping a JSONArray under "data". A null reply only sets success to false.
 */
package com.zenmeren.appclapphouse.webservices.digitalcard;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetDigitalCardServiceResponse extends BaseAppClappHouseResponse {
    /**
     *  {@inheritDoc}
     */
	public GetDigitalCardServiceResponse(BaseAppClappHouseResponse response) {
        // Check if the response is ok
        if(response == null) {
            this.setSuccess(false);
        } else {
            this.setSuccess(response.isSuccess());
            this.setErrorMessage(response.getErrorMessage());
            
            // Any other data type, null included, leaves the data unset.
            if(response.getData() instanceof JSONObject) {
                this.setData((JSONObject)response.getData());
                
            } else if(response.getData() instanceof JSONArray) {
                // If wrapping fails, the stack trace is printed and the data stays unset, while
                // the success flag and error message already copied remain.
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("data", response.getData());
                    this.setData(obj);
                    
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
