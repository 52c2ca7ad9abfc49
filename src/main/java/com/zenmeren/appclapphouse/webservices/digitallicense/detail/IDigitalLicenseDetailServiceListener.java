/*
 * Callback that receives the wrapped detail response after the service handles a reply.
 */
package com.zenmeren.appclapphouse.webservices.digitallicense.detail;

public interface IDigitalLicenseDetailServiceListener {

	public void onDigitalLicenseDetailServiceFinished(DigitalLicenseDetailServiceResponse response);

}
