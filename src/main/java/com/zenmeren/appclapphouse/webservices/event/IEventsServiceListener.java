package com.zenmeren.appclapphouse.webservices.event;

public interface IEventsServiceListener {

	/**
	 * Method notifying when service is finished
	 * 
	 * @param reponse
	 */
	void onEventsServiceFinished(EventsDataServiceResponse reponse);

}
