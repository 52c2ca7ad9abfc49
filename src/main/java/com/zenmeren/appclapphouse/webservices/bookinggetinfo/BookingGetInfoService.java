/*
 * Requests reservation self-check-in info for one club player and reservation, and hands the
 * result to one listener. The constructor fixes the URL. getBookingInfo stores the listener and
 * passes the request to the inherited processServiceRequest. processServiceResponse wraps the raw
 * response for that listener.
 */
package com.zenmeren.appclapphouse.webservices.bookinggetinfo;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class BookingGetInfoService extends BaseAppClappHouseService
{
	/**
	 * Each getBookingInfo call sets this, so a later call replaces the listener that gets
	 * responses.
	 */
	private IBookingGetInfoServiceListener listener;
	
	// CONSTRUCTOR	
	public BookingGetInfoService(String playerClubId, String reservationId)
	{
		super("BOOKING_GET_INFO_SERVICE", true);
		
		// Creamos la URL del WS con los parametros correspondientes
		String url = AppSettings.getInstance().getCOClappHouseWebserviceBaseURL() + "/";
		// Placeholders are filled with literal String.replace: language "es", club "42" and
		// reservation "7" give <base>/es/reservation-selfcheckin/42/7/getinfo.json. A null id
		// makes replace throw NullPointerException.
		String secondPartURL = "{_locale}/reservation-selfcheckin/{player_club_id}/{reservation_id}/getinfo.json".replace("{_locale}",AppClappHouseApplication.getInstance().getLanguage());
		secondPartURL = secondPartURL.replace("{player_club_id}", playerClubId);
		secondPartURL = secondPartURL.replace("{reservation_id}", reservationId);
		url += secondPartURL;
		setServiceUrl(url);
		
		LogUtils.d("[BOOKING_GET_INFO_SERVICE] URL: " + url);
	}
	
	// METHODS
	// *******

	public void getBookingInfo(BookingGetInfoServiceRequest request, IBookingGetInfoServiceListener listener)
	{
		// Stored before the request is processed so that processServiceResponse finds it.
		this.listener = listener;
		processServiceRequest(request);
	}
	
	// BaseAppClappHouseService overriden methods
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response)
	{
		// If checkAndManageUserInvalid returns true, the listener is not told.
		if (!checkAndManageUserInvalid(response))
		{
			if (listener != null)
			{
				BookingGetInfoServiceResponse request = new BookingGetInfoServiceResponse(response);
				listener.onBookingGetInfoServiceFinished(request);
			}
		}
	}

	@Override
	public boolean isPost()
	{
		// Not a POST; the inputs travel in the URL path and the AUTH header.
		return false;
	}

}
