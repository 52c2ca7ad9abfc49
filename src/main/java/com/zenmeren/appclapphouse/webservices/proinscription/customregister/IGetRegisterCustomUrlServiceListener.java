/*
 * Callback that receives the wrapped custom registration URL result.
 */
package com.zenmeren.appclapphouse.webservices.proinscription.customregister;

public interface IGetRegisterCustomUrlServiceListener {
	
	public void onGetRegisterCustomUrlServiceFinished(GetRegisterCustomUrlServiceResponse response);
}
