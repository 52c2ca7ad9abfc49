/*
 * Callbacks from the self check-in flow: players selected, a payment method for a player code,
 * card payment, and a tapped player.
 */
package com.zenmeren.appclapphouse.bookings;

import com.zenmeren.appclapphouse.bookings.model.BookingInfoPlayer;

public interface IOnSelfCheckingActionsListener {

    void onPlayersSelected();

    void onPaymentMethodSelected(String codPlayer);

    void onCreditCardMethodSelected();

    void onPlayerClicked(BookingInfoPlayer playerInfo);

}
