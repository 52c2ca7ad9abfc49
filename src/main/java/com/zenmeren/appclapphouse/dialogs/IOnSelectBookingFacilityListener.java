/*
 * Single-method callback that hands a chosen CTABooking to its listener.
 */
package com.zenmeren.appclapphouse.dialogs;

import com.zenmeren.appclapphouse.model.CTABooking;

public interface IOnSelectBookingFacilityListener {

    public void onBookingFacilitySelected(CTABooking booking);

}
