/*
 * Callback that receives the parsed result of an activation key validation request.
 */
package com.zenmeren.appclapphouse.webservices.validationkey.validationkey.validate;

public interface IValidateActivationKeyServiceListener {

    void onValidateActivationKeyServiceFinished(ValidateActivationKeyServiceResponse response);

}
