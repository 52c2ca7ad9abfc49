/*
 * Callback that receives the wrapped result once the splash detail request completes.
 */
package com.zenmeren.appclapphouse.webservices.splashdetail;

public interface ISplashDetailServiceListener {
	
	public void onSplashDetailServiceFinished(SplashDetailServiceResponse serviceResponse);

}
