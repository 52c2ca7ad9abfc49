/*
 * Callback through which GetProfileService delivers the wrapped profile reply.
 */
package com.zenmeren.appclapphouse.webservices.getprofile;

public interface IGetProfileServiceListener {

	public abstract void onGetProfileServiceFinished(GetProfileServiceResponse getProfileServiceResponse);
	
}
