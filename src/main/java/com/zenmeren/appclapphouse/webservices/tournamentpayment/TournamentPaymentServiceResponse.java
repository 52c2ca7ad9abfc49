/*
 * Turns a raw service response into a payment result whose success comes from a boolean "success"
 * key in the returned data, not from the raw flag. A missing key or a false value counts as
 * failure. If reading the data fails, the raw success flag is copied instead.
 */
package com.zenmeren.appclapphouse.webservices.tournamentpayment;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class TournamentPaymentServiceResponse extends BaseAppClappHouseResponse
{
	
	public TournamentPaymentServiceResponse(BaseAppClappHouseResponse response) {
		// A null response or null data is a failure, and the data is left unset.
		if (response == null || response.getData() == null) {
			setSuccess(false);
			if (response != null) setErrorMessage(response.getErrorMessage());
		} else {
			try {
				// If the data is not a JSONObject, the cast throws and the catch block copies the
				// raw success flag.
				JSONObject data = (JSONObject) response.getData();
				if (data.has("success") && data.getBoolean("success")) {
					setSuccess(true);
				} else {
					setSuccess(false);
					setErrorMessage(response.getErrorMessage());
				}
				// The raw error message is copied on both success and failure.
				setErrorMessage(response.getErrorMessage());
				setData(data);
			}
			catch (Exception e) {
				setSuccess(response.isSuccess());
				setErrorMessage(response.getErrorMessage());
			}
		}
	}
	
}
