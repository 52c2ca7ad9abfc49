/*
 * Callback that receives the wrapped result once the splash request completes.
 */
package com.zenmeren.appclapphouse.webservices.splash;

public interface ISplashServiceListener {
	
	public void onSplashServiceFinished(SplashServiceResponse serviceResponse);

}
