/*
 * Callback through which BookingAddService hands back the wrapped outcome of an add request.
 */
package com.zenmeren.appclapphouse.webservices.bookingadd;

public interface IBookingAddServiceListener {
	public void onBookingAddServiceFinished(BookingAddServiceResponse response);
}
