/*
 * Callback that receives the wrapped outcome of a push-token change request.
 */
package com.zenmeren.appclapphouse.webservices.changefirebasetoken;

public interface IChangeFirebaseTokenServiceListener {

    void onChangeFirebaseTokenServiceFinished(ChangeFirebaseTokenServiceResponse changeFirebaseTokenServiceResponse);
}
