/*
 * Builds the booking-creation URL once at construction, then sends the request through the
 * inherited processServiceRequest and reports the reply to a listener supplied by the caller.
 * addBooking stores the listener before it starts the request, because processServiceResponse
 * reads that field to decide whom to notify. When checkAndManageUserInvalid flags a reply, the
 * listener is not notified. Any other reply is wrapped in a BookingAddServiceResponse before it is
 * delivered.
 */
package com.zenmeren.appclapphouse.webservices.bookingadd;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;

/**
 * @class BookingAddService
 * @extends BaseAppClappHouseService
 * añade una reserva para un jugador y un campo en una fecha
 *         concreta.
 */
public class BookingAddService extends BaseAppClappHouseService {

	/**
	 * Each addBooking call overwrites this field, so only the listener from the latest call
	 * receives a response.
	 */
	private IBookingAddServiceListener bookingAddListener;
	
	public BookingAddService(String player_club_id) {
		super("BOOKING_ADD_SERVICE", true);
		//dado el player_club_id, modificar la plantilla de la url.
		String url = "{_locale}/reservation/{player_club_id}/create.json";
		String urlLocale = url.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage());
		// Example: with language "es" and player_club_id "42", the path becomes
		// "es/reservation/42/create.json". This service appends it to the non-V2 base URL, while
		// the availability and delete services use the V2 one.
		String newUrl = urlLocale.replace("{player_club_id}", player_club_id);
		setServiceUrl(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL() + "/" + newUrl);
	}	
	
	public void addBooking(BookingAddServiceRequest bookingAddServiceRequest, IBookingAddServiceListener bookingAddListener) {
		this.bookingAddListener = bookingAddListener;
		processServiceRequest(bookingAddServiceRequest);
	}
	
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// The listener is called only when the invalid-user check returns false. A null listener
		// means the result is dropped without notice.
		if (!checkAndManageUserInvalid(response)) {
			if (this.bookingAddListener != null) {
				this.bookingAddListener.onBookingAddServiceFinished(new BookingAddServiceResponse(response));
			}
		}
	}
	
	@Override
	public boolean isPost() {
		// Returning true marks this as a POST, so the body from
		// BookingAddServiceRequest.getJSONObject is the payload.
		return true;
	}

}
