/*
 * Copies the outcome of a generic response into the friends-results response type.
 */
package com.zenmeren.appclapphouse.webservices.tournamentslistfriendsresults;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class TournamentsFriendsResultsDataServiceResponse extends BaseAppClappHouseResponse {

    public TournamentsFriendsResultsDataServiceResponse(BaseAppClappHouseResponse response) {
        // A null response becomes a failure with no error message and no data.
        if (response == null) {
            this.setSuccess(false);
        } else {
            this.setSuccess(response.isSuccess());
            this.setErrorMessage(response.getErrorMessage());
            // Data is copied only when it is a JSONObject; any other type leaves data unset.
            if (response.getData() instanceof JSONObject) {
                this.setData((JSONObject) response.getData());
            }
        }
    }

}
