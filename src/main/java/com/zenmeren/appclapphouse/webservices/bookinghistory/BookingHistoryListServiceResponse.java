/*
 * Wraps the raw booking history response, copying its success flag, error message and JSON object
 * data.
 */
package com.zenmeren.appclapphouse.webservices.bookinghistory;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class BookingHistoryListServiceResponse extends BaseAppClappHouseResponse
{
	public BookingHistoryListServiceResponse(BaseAppClappHouseResponse baseResponse)
	{
		super();
		
		// A null input gives an unsuccessful response and leaves the error message unset.
		if (baseResponse == null)
			this.setSuccess(false);
		else
		{
			// Copiamos los datos del base response
			setSuccess(baseResponse.isSuccess());
			setErrorMessage(baseResponse.getErrorMessage());
			
			// Data that is not a JSONObject is not copied.
			if (baseResponse.getData() instanceof JSONObject)
				setData((JSONObject)baseResponse.getData());
		}
	}	
}
