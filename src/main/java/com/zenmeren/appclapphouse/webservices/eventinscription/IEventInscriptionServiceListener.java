package com.zenmeren.appclapphouse.webservices.eventinscription;

public interface IEventInscriptionServiceListener {

	/**
	 * Method notifying when service is finished
	 * 
	 * @param reponse
	 */
	void onEventsServiceFinished(EventInscriptionDataServiceResponse reponse);

}
