/*
 * Callback through which BookingSetInfoService delivers its wrapped result.
 */
package com.zenmeren.appclapphouse.webservices.bookingsetinfo;

public interface IBookingSetInfoServiceListener {
    void onBookingSetInfoServiceFinished(BookingSetInfoServiceResponse bookingSetInfoServiceResponse);
}
