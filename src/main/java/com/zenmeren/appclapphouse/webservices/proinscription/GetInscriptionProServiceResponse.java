/*
 * Copies success, the error message and any JSONObject data from the raw pro inscription response.
 * A null input gives success false and no message.
 */
package com.zenmeren.appclapphouse.webservices.proinscription;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class GetInscriptionProServiceResponse extends BaseAppClappHouseResponse {

	// =================================================================
	// Constructor.
	// =================================================================

	public GetInscriptionProServiceResponse(BaseAppClappHouseResponse response) {
		super();
		
		// Comprobamos que la respuesta recibida sea válida.
		if (response == null) {
			this.setSuccess(false);
		}
		else {
			this.setSuccess(response.isSuccess());
			this.setErrorMessage(response.getErrorMessage());
			
			// Data that is not a JSONObject, including null, is left unset.
			if (response.getData() instanceof JSONObject) {
				this.setData((JSONObject) response.getData());
			}
		}
	}
}
