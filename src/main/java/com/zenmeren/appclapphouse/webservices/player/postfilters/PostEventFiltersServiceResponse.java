/*
 * Copies the success flag, the error message and any JSON object data from a generic response into
 * the type given to filter-saving listeners.
 */
package com.zenmeren.appclapphouse.webservices.player.postfilters;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class PostEventFiltersServiceResponse extends BaseAppClappHouseResponse
{
    public PostEventFiltersServiceResponse(final BaseAppClappHouseResponse response)
    {
        // A null response is turned into a failure with no message or data.
        if (response == null)
        {
            setSuccess(false);
        }
        else
        {
            setSuccess(response.isSuccess());
            setErrorMessage(response.getErrorMessage());

            // Data that is null or not a `JSONObject` is not carried over.
            if (response.getData() instanceof JSONObject)
                this.setData((JSONObject) response.getData());
        }
    }
}
