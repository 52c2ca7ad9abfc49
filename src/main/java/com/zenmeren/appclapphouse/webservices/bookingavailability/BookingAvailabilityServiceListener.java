/*
 * Callback receiving the wrapped availability reply from BookingAvailabilityService.
 */
package com.zenmeren.appclapphouse.webservices.bookingavailability;

public interface BookingAvailabilityServiceListener {
	public void onGetBookingAvailabilityServiceFinished(BookingAvailabilityServiceResponse response);
}
