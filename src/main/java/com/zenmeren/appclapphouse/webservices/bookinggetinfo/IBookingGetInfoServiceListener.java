/*
 * Single callback that receives the wrapped booking info result.
 */
package com.zenmeren.appclapphouse.webservices.bookinggetinfo;

public interface IBookingGetInfoServiceListener
{
	public void onBookingGetInfoServiceFinished(BookingGetInfoServiceResponse response);
}
