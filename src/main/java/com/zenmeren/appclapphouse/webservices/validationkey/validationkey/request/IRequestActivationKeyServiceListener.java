/*
 * Callback that receives the wrapped result of the activation key request.
 */
package com.zenmeren.appclapphouse.webservices.validationkey.validationkey.request;

public interface IRequestActivationKeyServiceListener {
    void onRequestActivationKeyServiceFinished(RequestActivationKeyServiceResponse response);
}
