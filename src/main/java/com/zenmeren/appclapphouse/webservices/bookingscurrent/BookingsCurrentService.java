/*
 * Fetches a player's current or past reservations for one club. The constructor fixes the endpoint
 * once, getCurrentBookings stores the listener and hands the request to the base service, and
 * processServiceResponse wraps the reply for that listener. The listener field is the state shared
 * between the call and the callback, so each call replaces the previous listener.
 */
package com.zenmeren.appclapphouse.webservices.bookingscurrent;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class BookingsCurrentService extends BaseAppClappHouseService {

    private IBookingsCurrentServiceListener bookingsCurrentServiceListener;

    public BookingsCurrentService(String theClubId, boolean getCurrentBookings) {
        super("BOOKINGS_CURRENT_SERVICE", true);
        // The flag picks the endpoint: true selects getCurrentReservations.json and false selects
        // getPastReservations.json. Both use the V2 base URL.
        String urlPattern = getCurrentBookings ?
                "{_locale}/reservations/{player_club_id}/getCurrentReservations.json" :
                "{_locale}/reservations/{player_club_id}/getPastReservations.json";
        // The replace calls bind to urlPattern before the + concatenation, so only the
        // placeholders in the pattern are filled and text in the base URL is untouched. For
        // example, language "es" and club "42" give base +
        // "/es/reservations/42/getCurrentReservations.json".
        String serviceUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2()
                + "/" + urlPattern
                .replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                .replace("{player_club_id}", theClubId);
        setServiceUrl(serviceUrl);

        LogUtils.d("[BOOKINGS_CURRENT_SERVICE] URL: " + serviceUrl);
    }

    public void getCurrentBookings(BookingsCurrentServiceRequest bookingsCurrentServiceRequest, IBookingsCurrentServiceListener bookingsCurrentServiceListener) {
        this.bookingsCurrentServiceListener = bookingsCurrentServiceListener;
        processServiceRequest(bookingsCurrentServiceRequest);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse baseAppClappHouseResponse) {
        // The listener hears only when checkAndManageUserInvalid returns false, and a null
        // listener (no getCurrentBookings call yet) drops the result.
        if (!checkAndManageUserInvalid(baseAppClappHouseResponse)) {
            if (bookingsCurrentServiceListener != null) {
                bookingsCurrentServiceListener.onGetCurrentBookingsServiceFinished(new BookingsCurrentServiceResponse(baseAppClappHouseResponse));
            }
        }
    }

    @Override
    public boolean isPost() {
        return false;
    }
}
