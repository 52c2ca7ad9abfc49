/*
 * Requests the friends' reservation list for one club player and delivers the result to a single
 * listener. The constructor fixes the URL. getBookingList saves the listener, then hands the
 * request to the inherited processServiceRequest. processServiceResponse wraps the raw response
 * for the saved listener.
 */
package com.zenmeren.appclapphouse.webservices.bookinglistfriends;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class BookingListFriendsService extends BaseAppClappHouseService
{
	/**
	 * Each getBookingList call replaces this, so responses go to the most recently supplied
	 * listener.
	 */
	private IBookingListFriendsServiceListener bookingListServiceListener;
	
	// CONSTRUCTOR	
	public BookingListFriendsService(String playerClubId)
	{
		super("BOOKING_LIST_FRIENDS_SERVICE", true);
		
		// Creamos la URL del WS con los parametros correspondientes
		String url = AppSettings.getInstance().getCOClappHouseWebserviceBaseURL() + "/";
		// Language "es" and club "42" produce <base>/es/reservation/42/friends/list.json. A null
		// club id makes String.replace throw NullPointerException.
		String secondPartURL = "{_locale}/reservation/{player_club_id}/friends/list.json".replace("{_locale}",AppClappHouseApplication.getInstance().getLanguage());
		secondPartURL = secondPartURL.replace("{player_club_id}", playerClubId);
		url += secondPartURL;
		setServiceUrl(url);
		
		LogUtils.d("[BOOKING_LIST_FRIENDS_SERVICE] URL: " + url);
	}
	
	// METHODS
	// *******

	public void getBookingList(BookingListFriendsServiceRequest request, IBookingListFriendsServiceListener bookingListServiceListener)
	{
		// Saved before processing so that processServiceResponse can use it.
		this.bookingListServiceListener = bookingListServiceListener;
		processServiceRequest(request);
	}
	
	// BaseAppClappHouseService overriden methods
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response)
	{
		// If checkAndManageUserInvalid returns true, nothing is delivered, and a null listener
		// gets nothing either.
		if (!checkAndManageUserInvalid(response))
		{
			if (bookingListServiceListener != null)
			{
				BookingListFriendsServiceResponse request = new BookingListFriendsServiceResponse(response);
				bookingListServiceListener.onGetBookingFriendsServiceFinished(request);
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
