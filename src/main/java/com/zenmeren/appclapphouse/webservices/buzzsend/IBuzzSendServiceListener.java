/*
 * Callback that receives the wrapped result of a buzz send request.
 */
package com.zenmeren.appclapphouse.webservices.buzzsend;

public interface IBuzzSendServiceListener {

	public void onBuzzSendServiceFinished(BuzzSendServiceResponse buzzSendResponse);
}
