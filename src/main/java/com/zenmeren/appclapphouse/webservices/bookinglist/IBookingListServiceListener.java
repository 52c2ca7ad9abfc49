/*
 * Single callback that receives the wrapped booking list result.
 */
package com.zenmeren.appclapphouse.webservices.bookinglist;

public interface IBookingListServiceListener
{
	public void onGetBookingsServiceFinished(BookingListServiceResponse response);
}
