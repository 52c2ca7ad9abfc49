/*
 * Wraps one booking update call. The constructor fills the reservation URL template. updateBooking
 * stores the caller's listener and starts the request. processServiceResponse later wraps the raw
 * reply in a BookingUpdateServiceResponse and hands it to that stored listener, so the field must
 * be set before the request runs.
 */
package com.zenmeren.appclapphouse.webservices.bookingupdate;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;

public class BookingUpdateService extends BaseAppClappHouseService {

	private IBookingUpdateServiceListener bookingUpdateListener;

	public BookingUpdateService(String playerClubId, long reservationId) {
		super("BOOKING_UPDATE_SERVICE", true);

		// For example, playerClubId "42" and reservationId 7 give base + "/" + language +
		// "/reservation/42/7/update.json".
		String urlService = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL()).append("/")
				.append("{_locale}/reservation/{player_club_id}/{reservation_id}/update.json").toString();
		urlService = urlService.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
				.replace("{player_club_id}", playerClubId).replace("{reservation_id}", String.valueOf(reservationId));
		setServiceUrl(urlService);
	}

	@Override
	public boolean isPost() {
		return true;
	}
	
	public void updateBooking(BookingUpdateServiceRequest request, IBookingUpdateServiceListener bookingUpdateListener) {
		this.bookingUpdateListener = bookingUpdateListener;
		processServiceRequest(request);
	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// The listener is told only when checkAndManageUserInvalid returns false and a listener
		// was given; otherwise the result is dropped here.
		if (!checkAndManageUserInvalid(response)) {
			if (bookingUpdateListener != null) {
				bookingUpdateListener.onBookingUpdateServiceFinished(new BookingUpdateServiceResponse(response));
			}
		}
	}
}
