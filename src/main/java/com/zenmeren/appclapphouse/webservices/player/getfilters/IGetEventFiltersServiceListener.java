/*
 * Callback that receives the wrapped event filters response from the service.
 */
package com.zenmeren.appclapphouse.webservices.player.getfilters;

public interface IGetEventFiltersServiceListener
{
    void onEventFiltersServiceFinished(final GetEventFiltersServiceResponse response);
}
