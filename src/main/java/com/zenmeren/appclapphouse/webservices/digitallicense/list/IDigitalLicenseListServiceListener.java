/*
 * Callback that receives the wrapped list response after the service handles a reply.
 */
package com.zenmeren.appclapphouse.webservices.digitallicense.list;

public interface IDigitalLicenseListServiceListener {

	public void onDigitalLicenseListServiceFinished(DigitalLicenseListServiceResponse response);

}
