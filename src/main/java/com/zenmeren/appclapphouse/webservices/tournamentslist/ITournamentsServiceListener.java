/*
 * Callback that receives the wrapped result of TournamentsService.
 */
package com.zenmeren.appclapphouse.webservices.tournamentslist;

public interface ITournamentsServiceListener
{

	public void onTournamentsServiceFinished(TournamentsDataServiceResponse tournamentsServiceResponse);
	
}
