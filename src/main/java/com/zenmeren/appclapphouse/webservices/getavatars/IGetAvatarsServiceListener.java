/*
 * Receives the avatar-list result after the service wraps the reply.
 */
package com.zenmeren.appclapphouse.webservices.getavatars;

public interface IGetAvatarsServiceListener {
	public void onGetAvatarsServiceFinished(GetAvatarsServiceResponse response);
}
