/*
 * Callback through which BookingsCurrentService delivers its wrapped result.
 */
package com.zenmeren.appclapphouse.webservices.bookingscurrent;

public interface IBookingsCurrentServiceListener {
    void onGetCurrentBookingsServiceFinished(BookingsCurrentServiceResponse bookingsCurrentServiceResponse);
}
