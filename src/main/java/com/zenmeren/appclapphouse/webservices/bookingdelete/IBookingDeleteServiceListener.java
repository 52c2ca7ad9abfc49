/*
 * Callback through which BookingDeleteService returns the wrapped outcome of a delete request.
 */
package com.zenmeren.appclapphouse.webservices.bookingdelete;

public interface IBookingDeleteServiceListener {
	public void onBookingDeleteServiceFinished(BookingDeleteServiceResponse response);
}
