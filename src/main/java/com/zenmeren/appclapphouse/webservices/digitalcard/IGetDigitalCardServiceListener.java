/*
 * Callback that GetDigitalCardService invokes with the parsed digital card result.
 */
package com.zenmeren.appclapphouse.webservices.digitalcard;

public interface IGetDigitalCardServiceListener {

	void onGetDigitalCardServiceFinished(GetDigitalCardServiceResponse getDigitalCardResponse);
}
