/*
 * Sends self-check-in information for one reservation of a player at a club as a POST. The
 * constructor builds the URL, setBookingInfo records the listener and passes the request to the
 * base service, and processServiceResponse wraps the reply in BookingSetInfoServiceResponse for
 * that listener. Each setBookingInfo call replaces the stored listener.
 */
package com.zenmeren.appclapphouse.webservices.bookingsetinfo;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class BookingSetInfoService extends BaseAppClappHouseService {

    private IBookingSetInfoServiceListener listener;

    public BookingSetInfoService(String playerClubId, String reservationId) {
        super("BOOKING_SET_INFO_SERVICE", true);
        // Unlike the reservation list services, this uses getCOClappHouseWebserviceBaseURL, not
        // the V2 one. The replacements apply to the path literal only: locale "en", club "7" and
        // reservation "99" give base + "/en/reservation-selfcheckin/7/99/setinfo.json".
        String serviceUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURL()
                + "/" + "{_locale}/reservation-selfcheckin/{player_club_id}/{reservation_id}/setinfo.json"
                    .replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                    .replace("{player_club_id}", playerClubId)
                    .replace("{reservation_id}", reservationId);
        setServiceUrl(serviceUrl);

        LogUtils.d("[BOOKING_SET_INFO_SERVICE] URL: " + serviceUrl);
    }

    public void setBookingInfo(BookingSetInfoServiceRequest bookingSetInfoServiceRequest, IBookingSetInfoServiceListener listener) {
        this.listener = listener;
        processServiceRequest(bookingSetInfoServiceRequest);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse baseAppClappHouseResponse) {
        // Results reach the listener only when checkAndManageUserInvalid returns false and a
        // listener has been set.
        if (!checkAndManageUserInvalid(baseAppClappHouseResponse)) {
            if (this.listener != null) {
                listener.onBookingSetInfoServiceFinished(new BookingSetInfoServiceResponse(baseAppClappHouseResponse));
            }
        }
    }

    @Override
    public boolean isPost() {
        return true;
    }
}
