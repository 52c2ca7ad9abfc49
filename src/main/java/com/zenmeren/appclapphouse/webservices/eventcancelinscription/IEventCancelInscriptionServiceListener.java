package com.zenmeren.appclapphouse.webservices.eventcancelinscription;

public interface IEventCancelInscriptionServiceListener {

	/**
	 * Method notifying when service is finished
	 * 
	 * @param reponse
	 */
	void onEventCancelInscriptionServiceFinished(EventCancelInscriptionServiceResponse reponse);

}
