/*
 * Requests the bookable time slots for a player club id and reservation id as a GET against the V2
 * base URL. The constructor fills the URL template and logs the final URL. getBookingAvailability
 * stores the listener and then starts the request. processServiceResponse passes the reply to that
 * listener, wrapped in a BookingAvailabilityServiceResponse, unless the invalid-user check handles
 * it first.
 */
package com.zenmeren.appclapphouse.webservices.bookingavailability;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

/**
 * @class BookingAvailabilityService
 * @extends BaseAppClappHouseService
 * @desc Obtiene la lista de horarios disponibles para reservar, para un jugador y un campo en una fecha
 *  *         concreta.
 */
public class BookingAvailabilityService extends BaseAppClappHouseService {

    /**
     * Overwritten by each getBookingAvailability call, so only the latest listener is notified.
     */
    private BookingAvailabilityServiceListener bookingListServiceListener;

    public BookingAvailabilityService(String player_club_id, String reservationId) {
        super("BOOKING_AVAILABILITY_SERVICE", true);
        //dado el player_club_id, modificar la plantilla de la url.
        String url = "{_locale}/reservations/{player_club_id}/getAvailability/{reservation_id}.json";
        String urlLocale = url.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage());
        // Example: with language "en", player club "7" and reservation "15", the path becomes
        // "en/reservations/7/getAvailability/15.json". Both ids must be non-null, because
        // String.replace throws NullPointerException on a null replacement.
        String newUrl = urlLocale.replace("{player_club_id}", player_club_id).replace("{reservation_id}", reservationId);

        String finalURL = AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2() + "/" + newUrl;
        setServiceUrl(finalURL);
        // Logs the full URL so the exact endpoint hit can be checked in debug output.
        LogUtils.d("[BOOKING_AVAILABILITY_SERVICE] URL: " + finalURL);
    }

    public void getBookingAvailability(
    		BookingAvailabilityServiceRequest bookingListSeviceRequest,
    		BookingAvailabilityServiceListener listener
    		) {
        this.bookingListServiceListener = listener;
        processServiceRequest(bookingListSeviceRequest);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        // If the invalid-user check returns true, or no listener is set, no callback is made.
        if (!checkAndManageUserInvalid(response)) {
            if (this.bookingListServiceListener != null) {
                this.bookingListServiceListener.onGetBookingAvailabilityServiceFinished(new BookingAvailabilityServiceResponse(response));
            }
        }
    }
	@Override
	public boolean isPost() {
		// Returning false makes this the only service here that is not sent as a POST.
		return false;
	}

}
