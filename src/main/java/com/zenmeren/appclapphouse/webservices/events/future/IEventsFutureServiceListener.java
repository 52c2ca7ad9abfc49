/*
 * Receives the wrapped future-events reply from the service.
 */
package com.zenmeren.appclapphouse.webservices.events.future;

public interface IEventsFutureServiceListener {
    void onEventsFutureServiceFinished(EventsFutureServiceResponse eventsFutureServiceResponse);
}
