/*
 * Decides success from the "success" and "result" fields of the JSON data rather than only from
 * the raw flag.
 */
package com.zenmeren.appclapphouse.webservices.activeuser;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class ActiveUserServiceResponse extends
        BaseAppClappHouseResponse {

    public ActiveUserServiceResponse(BaseAppClappHouseResponse response) {
        // Null data counts as failure; the error message is still kept when a response exists.
        if (response == null || response.getData() == null){
            setSuccess(false);
            if (response != null) {
                setErrorMessage(response.getErrorMessage());
            }
        }else{
            try {
                JSONObject jsonData = (JSONObject) response.getData();
                // Success only when "success" is present and true; in that case the error message
                // is not copied.
                if (jsonData.has("success") && jsonData.getBoolean("success")){
                    setSuccess(true);
                }else {
                    // Example: {"success":false,"result":true} gives success true yet still copies
                    // the error message, while {} gives false.
                    if (jsonData.has("result")) {
                        setSuccess(jsonData.getBoolean("result"));
                    } else {
                        setSuccess(false);
                    }
                    setErrorMessage(response.getErrorMessage());
                }
            } catch (Exception e) {
                // Reached when data is not a JSONObject or a field is not a boolean; in that case
                // the raw success flag and error message are used instead.
                setSuccess(response.isSuccess());
                setErrorMessage(response.getErrorMessage());
            }
        }
    }

}
