/*
 * Callback that receives the wrapped pro inscription result.
 */
package com.zenmeren.appclapphouse.webservices.proinscription;

public interface IGetInscriptionProServiceListener {
	
	public void onGetInscriptionProServiceFinished(GetInscriptionProServiceResponse response);
}
