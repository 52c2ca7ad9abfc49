/*
 * Removes the player from a reservation by sending a POST to a V2 URL built from the player club
 * id and the order id. deleteBooking stores the listener before it starts the request, and
 * processServiceResponse later reads it. Unless the invalid-user check handles the reply, the
 * reply is wrapped in a BookingDeleteServiceResponse and passed to that listener.
 */
package com.zenmeren.appclapphouse.webservices.bookingdelete;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;

/**
 * @class BookingDeleteService
 * @extends BaseAppClappHouseService
 * elimina al jugador de una reserva.
 */
public class BookingDeleteService extends BaseAppClappHouseService {

	/**
	 * Overwritten by each deleteBooking call, so only the latest listener gets the result.
	 */
	private IBookingDeleteServiceListener bookingDeleteListener;
	
	public BookingDeleteService(String player_club_id, long orderId) {
		super("BOOKING_DELETE_SERVICE", true);
		//dado el player_club_id, modificar la plantilla de la url.
		String url = "{_locale}/reservations/{player_club_id}/removeFromReservation/{reservation_id}.json";
		String urlLocale = url.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage());
		// The long orderId is turned into text to fill {reservation_id}. Example: "es", "42" and
		// 1234L give "es/reservations/42/removeFromReservation/1234.json".
		String newUrl = urlLocale.replace("{player_club_id}", player_club_id).replace("{reservation_id}", String.valueOf(orderId));
		setServiceUrl(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2() + "/" + newUrl);
	}	
	
	public void deleteBooking(BookingDeleteServiceRequest bookingDeleteServiceRequest, IBookingDeleteServiceListener bookingDeleteListener) {
		this.bookingDeleteListener = bookingDeleteListener;
		processServiceRequest(bookingDeleteServiceRequest);
	}
	
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// If the invalid-user check returns true, or the listener is null, the result is not
		// delivered.
		if (!checkAndManageUserInvalid(response)) {
			if (this.bookingDeleteListener != null) {
				this.bookingDeleteListener.onBookingDeleteServiceFinished(new BookingDeleteServiceResponse(response));
			}
		}
	}
	
	@Override
	public boolean isPost() {
		// The request is sent as a POST even though getJSONObject gives an empty body.
		return true;
	}

}
