/*
 * Copies the success flag and error message from a base response and turns its data into a
 * JSONObject, wrapping an array under the key "data".
 */
package com.zenmeren.appclapphouse.webservices.digitallicense.flowstep;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class DigitalLicenseFlowStepServiceResponse extends BaseAppClappHouseResponse {

	public DigitalLicenseFlowStepServiceResponse(BaseAppClappHouseResponse baseResp)
	{
		super();

		// A null base response yields a failed response with no message and no data.
		if (baseResp == null) {
			setSuccess(false);
			return;
		}

		setSuccess(baseResp.isSuccess());
		setErrorMessage(baseResp.getErrorMessage());
		// Data of any other type, including null, leaves data unset.
		if (baseResp.getData() instanceof JSONObject) {
			setData((JSONObject)baseResp.getData());
		} else if (baseResp.getData() instanceof JSONArray) {
			try
			{
				JSONObject data = new JSONObject();
				// For example, [a,b] becomes {"data":[a,b]}.
				data.put("data", baseResp.getData());

				setData(data);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
