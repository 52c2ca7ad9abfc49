/*
 * Single callback that receives the wrapped friends' booking result.
 */
package com.zenmeren.appclapphouse.webservices.bookinglistfriends;

public interface IBookingListFriendsServiceListener
{
	public void onGetBookingFriendsServiceFinished(BookingListFriendsServiceResponse response);
}
