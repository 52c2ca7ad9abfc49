/*
 * Requests the list of past reservations for one club player and passes the result to one
 * listener. The constructor fixes the URL. getBookingHistoryList stores the listener, then hands
 * the request to the inherited processServiceRequest. processServiceResponse wraps the raw
 * response for the stored listener.
 */
package com.zenmeren.appclapphouse.webservices.bookinghistory;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class BookingHistoryListService extends BaseAppClappHouseService
{
	/**
	 * Each getBookingHistoryList call replaces this, so responses reach the most recently given
	 * listener.
	 */
	private IBookingHistoryListServiceListener bookingListServiceListener;
	
	// CONSTRUCTOR	
	public BookingHistoryListService(String playerClubId)
	{
		super("BOOKING_HISTORY_LIST_SERVICE", true);
		
		// Creamos la URL del WS con los parametros correspondientes
		String url = AppSettings.getInstance().getCOClappHouseWebserviceBaseURL() + "/";
		// With language "es" and club "42" the result is <base>/es/reservation/old/42/list.json. A
		// null club id makes String.replace throw NullPointerException.
		String secondPartURL = "{_locale}/reservation/old/{player_club_id}/list.json".replace("{_locale}",AppClappHouseApplication.getInstance().getLanguage());
		secondPartURL = secondPartURL.replace("{player_club_id}", playerClubId);
		url += secondPartURL;
		setServiceUrl(url);
		
		LogUtils.d("[BOOKING_HISTORY_LIST_SERVICE] URL: " + url);
	}
	
	// METHODS
	// *******

	public void getBookingHistoryList(BookingHistoryListServiceRequest request, IBookingHistoryListServiceListener bookingListServiceListener)
	{
		// Set before processing so that processServiceResponse can reach it.
		this.bookingListServiceListener = bookingListServiceListener;
		processServiceRequest(request);
	}
	
	// BaseAppClappHouseService overriden methods
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response)
	{
		// If checkAndManageUserInvalid returns true, no callback is made, and a null listener gets
		// nothing either.
		if (!checkAndManageUserInvalid(response))
		{
			if (bookingListServiceListener != null)
			{
				BookingHistoryListServiceResponse request = new BookingHistoryListServiceResponse(response);
				bookingListServiceListener.onGetBookingsHistoryServiceFinished(request);
			}
		}
	}

	@Override
	public boolean isPost()
	{
		// Not a POST; the only inputs are the URL path and the AUTH header.
		return false;
	}

}
