/*
 * Turns the raw service response into a payment result whose success comes only from a boolean
 * "success" key in the response's JSON data.
 */
package com.zenmeren.appclapphouse.webservices.payment;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

/**
 * Wrapper de la respuesta de confirmar pagos.
 */
public class PaymentServiceResponse extends BaseAppClappHouseResponse {

	public PaymentServiceResponse(BaseAppClappHouseResponse response) {

		if(response != null && response.getData() != null) {

			try {

				// If the data is not a JSONObject, or "success" is not a boolean, the catch copies
				// the raw response's success flag instead.
				JSONObject jsonObject = (JSONObject)response.getData();

				if(jsonObject.has("success") && jsonObject.getBoolean("success"))
					setSuccess(true);
				else {
					setSuccess(false);
					setErrorMessage(response.getErrorMessage());
				}

				setErrorMessage(response.getErrorMessage());

				setData(jsonObject);

			} catch (Exception e) {
				setSuccess(response.isSuccess());
				setErrorMessage(response.getErrorMessage());
			}			

		} else {

			setSuccess(false);
			if(response != null)
				setErrorMessage(response.getErrorMessage());
		}
	}

}
