package com.zenmeren.appclapphouse.webservices.postprofile;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

/**
 * Success comes from the "result" flag inside the data, not only from the transport outcome.
 */
public class PostProfileServiceResponse extends BaseAppClappHouseResponse {

	// =================================================================
	// Constructor.
	// =================================================================

	public PostProfileServiceResponse(BaseAppClappHouseResponse response) {
		super();
		
		// Comprobamos que la respuesta recibida sea válida.
		if ((response != null) && (response.getData() != null)) {
			
			// If the data is not a JSONObject, or "result" is not a boolean, the catch keeps the
			// original success flag and error message.
			try {
				// Obtenemos el JSON con los datos de la respuesta.
				JSONObject jsonData = (JSONObject) response.getData();
				
				// Comprobamos si el resultado ha sido correcto.
				if (jsonData.has("result") && jsonData.getBoolean("result")) {
					this.setSuccess(true);
				}
				else {
					// A missing or false "result" counts as a failure.
					this.setSuccess(false);
					this.setErrorMessage(response.getErrorMessage());
				}

			} catch (Exception e) {
				
				this.setSuccess(response.isSuccess());
				this.setErrorMessage(response.getErrorMessage());
			}
		}
		else {
			// No data means failure. The error message stays unset when the response itself is
			// null.
			this.setSuccess(false);
			
			if (response != null) {
				this.setErrorMessage(response.getErrorMessage());
			}
		}
	}
}
