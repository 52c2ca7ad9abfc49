/*
 * Callback through which InformationService delivers the wrapped information list reply.
 */
package com.zenmeren.appclapphouse.webservices.information;

public interface IInformationServiceListener {

	public abstract void onInformationsServiceFinished(InformationServiceResponse informationsServiceResponse);
	
}
