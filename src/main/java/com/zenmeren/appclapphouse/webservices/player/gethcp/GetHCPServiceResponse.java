/*
 * Copies the success flag, the error message and any JSON object data of a generic response into
 * the type passed to hcp listeners.
 */
package com.zenmeren.appclapphouse.webservices.player.gethcp;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class GetHCPServiceResponse extends BaseAppClappHouseResponse
{
    public GetHCPServiceResponse(final BaseAppClappHouseResponse response)
    {
        // Null input becomes a plain failure with no message or data.
        if (response == null)
        {
            setSuccess(false);
        }
        else
        {
            setSuccess(response.isSuccess());
            setErrorMessage(response.getErrorMessage());

            // Null or non-object data is not copied.
            if (response.getData() instanceof JSONObject)
                this.setData((JSONObject) response.getData());
        }
    }
}
