/*
 * Callback that receives the wrapped result of a buzz list request.
 */
package com.zenmeren.appclapphouse.webservices.buzzlist;

public interface IBuzzListServiceListener {

	public void onBuzzListServiceFinished(BuzzListServiceResponse buzzListResponse);
}
