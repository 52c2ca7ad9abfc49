/*
 * Callback that receives the wrapped result of the identity validation POST.
 */
package com.zenmeren.appclapphouse.webservices.player.validateidentity;

public interface IValidateIdentityServiceListener {
   public void onValidateIdentityServiceFinished(ValidateIdentityServiceResponse response);
}
