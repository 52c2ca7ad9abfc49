/*
 * Callback that receives the wrapped result of a profile post request.
 */
package com.zenmeren.appclapphouse.webservices.postprofile;

public interface IPostProfileServiceListener {
	
	public void onPostProfileServiceFinished(PostProfileServiceResponse response);
}
