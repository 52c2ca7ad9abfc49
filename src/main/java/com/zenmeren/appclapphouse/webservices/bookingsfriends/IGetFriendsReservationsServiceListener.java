package com.zenmeren.appclapphouse.webservices.bookingsfriends;

/**
 * Callback through which GetFriendsReservationsService delivers its wrapped result.
 */
public interface IGetFriendsReservationsServiceListener {
    void onGetFriendsReservationsServiceFinished(GetFriendsReservationsServiceResponse getFriendsReservationsServiceResponse);
}
