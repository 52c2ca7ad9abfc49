/*
 * Callback receiving the wrapped result of the start-view creativity request.
 */
package com.zenmeren.appclapphouse.webservices.startviewcreativity;

public interface IStartViewCreativityServiceListener {

    void onSponsorInfoServiceFinished(StartViewCreativityServiceResponse response);

}
