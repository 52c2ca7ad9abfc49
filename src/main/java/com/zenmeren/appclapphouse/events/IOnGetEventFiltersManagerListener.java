/*
 * Outcome callbacks for GetEventFiltersManager; failure messages may be empty.
 */
package com.zenmeren.appclapphouse.events;

public interface IOnGetEventFiltersManagerListener
{
	void onFiltersResponse();
	void onFiltersErrorResponse(String errorMessage);
}
