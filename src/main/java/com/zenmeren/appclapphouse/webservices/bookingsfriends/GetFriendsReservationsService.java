/*
 * Fetches the reservations of a player's friends for one club as a non-POST call. The constructor
 * fills the V2 URL, getFriendsReservations stores the listener and starts the request through the
 * base service, and processServiceResponse hands a GetFriendsReservationsServiceResponse to that
 * listener. Each call overwrites the stored listener, so only the most recent one receives later
 * results.
 */
package com.zenmeren.appclapphouse.webservices.bookingsfriends;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class GetFriendsReservationsService extends BaseAppClappHouseService {

    private IGetFriendsReservationsServiceListener listener;

    public GetFriendsReservationsService(String playerClubId) {
        super("BOOKING_GET_FRIENDS_RESERVATIONS_SERVICE", true);
        // Only the placeholders in the path literal are replaced, because .replace binds before
        // the + concatenation. For example, locale "fr" and club "12" give base +
        // "/fr/reservations/12/getFriendsReservations.json".
        String serviceUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2()
                + "/" + "{_locale}/reservations/{player_club_id}/getFriendsReservations.json"
                .replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
                .replace("{player_club_id}", playerClubId);
        setServiceUrl(serviceUrl);

        LogUtils.d("[BOOKING_GET_FRIENDS_RESERVATIONS_SERVICE] URL: " + serviceUrl);
    }

    public void getFriendsReservations(GetFriendsReservationsServiceRequest request, IGetFriendsReservationsServiceListener listener) {
        this.listener = listener;
        processServiceRequest(request);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse baseAppClappHouseResponse) {
        // Delivery needs checkAndManageUserInvalid to return false and a listener set by
        // getFriendsReservations.
        if (!checkAndManageUserInvalid(baseAppClappHouseResponse)) {
            if (this.listener != null) {
                listener.onGetFriendsReservationsServiceFinished(new GetFriendsReservationsServiceResponse(baseAppClappHouseResponse));
            }
        }
    }

    @Override
    public boolean isPost() {
        return false;
    }
}
