/*
 * Callback that receives the wrapped result of a booking update request.
 */
package com.zenmeren.appclapphouse.webservices.bookingupdate;

public interface IBookingUpdateServiceListener {

	public void onBookingUpdateServiceFinished(BookingUpdateServiceResponse bookingUpdateResponse);
}
