/*
 * Callback through which LegalInfoService delivers the wrapped legal links reply.
 */
package com.zenmeren.appclapphouse.webservices.legal;

public interface ILegalInfoServiceListener {

	public abstract void onLegalInfoServiceFinished(LegalInfoServiceResponse legalInfoResponse);
	
}
