/*
 * Wraps the raw redemption response, passing on its success flag, its error message and a
 * JSONObject payload.
 */
package com.zenmeren.appclapphouse.webservices.vouchers.redeem;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class RedeemVoucherServiceResponse extends BaseAppClappHouseResponse
{
	
	public RedeemVoucherServiceResponse(BaseAppClappHouseResponse baseResponse)
	{
		if(baseResponse == null)
		{
			// A null input gives a failed response.
			setSuccess(false);
		}
		else
		{
			setSuccess(baseResponse.isSuccess());
			setErrorMessage(baseResponse.getErrorMessage());
			// Data of any other type, or null, is dropped.
			if(baseResponse.getData() instanceof JSONObject)
			{
				setData((JSONObject)baseResponse.getData());
			}
		}		
	}
		
}
