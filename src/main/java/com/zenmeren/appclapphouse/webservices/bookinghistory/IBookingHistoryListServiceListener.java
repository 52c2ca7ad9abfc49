/*
 * Single callback that receives the wrapped booking history result.
 */
package com.zenmeren.appclapphouse.webservices.bookinghistory;

public interface IBookingHistoryListServiceListener
{
	public void onGetBookingsHistoryServiceFinished(BookingHistoryListServiceResponse response);
}
