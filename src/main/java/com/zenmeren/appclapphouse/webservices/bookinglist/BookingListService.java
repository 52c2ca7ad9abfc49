/*
 * Requests the current reservation list for one club player and hands the result to a single
 * listener. The constructor fixes the URL. getBookingList stores the listener and hands the
 * request to the inherited processServiceRequest. processServiceResponse wraps the raw response
 * for that listener.
 */
package com.zenmeren.appclapphouse.webservices.bookinglist;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class BookingListService extends BaseAppClappHouseService
{
	/**
	 * Each getBookingList call overwrites this, so only the latest listener gets responses.
	 */
	private IBookingListServiceListener bookingListServiceListener;
	
	// CONSTRUCTOR	
	public BookingListService(String playerClubId)
	{
		super("BOOKING_LIST_SERVICE", true);
		
		// Creamos la URL del WS con los parametros correspondientes
		String url = AppSettings.getInstance().getCOClappHouseWebserviceBaseURL() + "/";
		// Language "es" and club "42" give <base>/es/reservation/42/list.json. A null club id
		// makes String.replace throw NullPointerException.
		String secondPartURL = "{_locale}/reservation/{player_club_id}/list.json".replace("{_locale}",AppClappHouseApplication.getInstance().getLanguage());
		secondPartURL = secondPartURL.replace("{player_club_id}", playerClubId);
		url += secondPartURL;
		setServiceUrl(url);
		
		LogUtils.d("[BOOKING_LIST_SERVICE] URL: " + url);
	}
	
	// METHODS
	// *******

	public void getBookingList(BookingListServiceRequest request, IBookingListServiceListener bookingListServiceListener)
	{
		// Stored first so that processServiceResponse can find it.
		this.bookingListServiceListener = bookingListServiceListener;
		processServiceRequest(request);
	}
	
	// BaseAppClappHouseService overriden methods
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response)
	{
		// If checkAndManageUserInvalid returns true, the listener is not called; a null listener
		// is skipped.
		if (!checkAndManageUserInvalid(response))
		{
			if (bookingListServiceListener != null)
			{
				BookingListServiceResponse request = new BookingListServiceResponse(response);
				bookingListServiceListener.onGetBookingsServiceFinished(request);
			}
		}
	}

	@Override
	public boolean isPost()
	{
		// Not a POST; the inputs are carried by the URL path and the AUTH header.
		return false;
	}

}
