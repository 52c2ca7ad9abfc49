/*
 * Receives the points-list result once the service has wrapped the reply.
 */
package com.zenmeren.appclapphouse.webservices.getpoints;

public interface IGetPointsServiceListener {
	public void onGetPointsServiceFinished(GetPointsServiceResponse response);
}
