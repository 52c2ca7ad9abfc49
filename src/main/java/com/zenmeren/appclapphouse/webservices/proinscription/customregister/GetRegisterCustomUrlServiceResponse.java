/*
 * Copies success, the error message and any JSONObject data from the raw custom URL response. A
 * null input gives success false with no message.
 */
package com.zenmeren.appclapphouse.webservices.proinscription.customregister;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class GetRegisterCustomUrlServiceResponse extends BaseAppClappHouseResponse {

	// =================================================================
	// Constructor.
	// =================================================================

	public GetRegisterCustomUrlServiceResponse(BaseAppClappHouseResponse response) {
		super();
		
		// Comprobamos que la respuesta recibida sea válida.
		if (response == null) {
			this.setSuccess(false);
		}
		else {
			this.setSuccess(response.isSuccess());
			this.setErrorMessage(response.getErrorMessage());
			
			// Only JSONObject data is copied; any other type, or null, leaves the data unset.
			if (response.getData() instanceof JSONObject) {
				this.setData((JSONObject) response.getData());
			}
		}
	}
}
