/*
 * Callback that receives the wrapped past-events result after a reply passes the user-validity
 * check.
 */
package com.zenmeren.appclapphouse.webservices.events.past;

public interface IEventsPastServiceListener {

	void onEventsPastServiceFinished(EventsPastServiceResponse response);

}
