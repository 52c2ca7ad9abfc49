/*
 * Callback that receives the wrapped flow step response after the service handles a reply.
 */
package com.zenmeren.appclapphouse.webservices.digitallicense.flowstep;

public interface IDigitalLicenseFlowStepServiceListener {

	public void onDigitalLicenseFlowStepServiceFinished(DigitalLicenseFlowStepServiceResponse response);

}
