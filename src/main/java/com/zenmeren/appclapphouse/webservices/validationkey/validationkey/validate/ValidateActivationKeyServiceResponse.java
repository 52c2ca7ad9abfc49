/*
 * Reduces the generic reply to a success flag: success only when the data is a JSON object whose
 * "result" field is true. In every other case the base error message is kept.
 */
package com.zenmeren.appclapphouse.webservices.validationkey.validationkey.validate;

import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;

import org.json.JSONObject;

public class ValidateActivationKeyServiceResponse extends BaseAppClappHouseResponse {

    public ValidateActivationKeyServiceResponse(BaseAppClappHouseResponse baseAppClappHouseResponse) {
        if (baseAppClappHouseResponse != null) {
            // The restart flag is copied first, so it survives every later branch, including the
            // early return.
            setRestartProcess(baseAppClappHouseResponse.isRestartProcess());
        }

        // No reply or no data counts as failure; the error message is copied only when a reply
        // exists.
        if (baseAppClappHouseResponse == null || baseAppClappHouseResponse.getData() == null) {
            setSuccess(false);

            if (baseAppClappHouseResponse != null) {
                setErrorMessage(baseAppClappHouseResponse.getErrorMessage());
            }

            return;
        }

        try {
            // If the data is not a JSONObject, or "result" is not a boolean, an exception is
            // thrown and the catch below takes over.
            JSONObject jsonObject = (JSONObject) baseAppClappHouseResponse.getData();

            if (jsonObject.has("result") &&  jsonObject.getBoolean("result")) {
                setSuccess(true);
            } else {
                setSuccess(false);
                setErrorMessage(baseAppClappHouseResponse.getErrorMessage());
            }
        } catch (Exception e) {
            // Fallback: the base reply's own success flag and error message are used unchanged.
            setSuccess(baseAppClappHouseResponse.isSuccess());
            setErrorMessage(baseAppClappHouseResponse.getErrorMessage());
        }
    }
}
