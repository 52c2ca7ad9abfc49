/*
 * Callback receiving true when the card list was fetched and stored.
 */
package com.zenmeren.appclapphouse.payment;

public interface IOnGetUserCreditCardsManagerListener {
    void onCreditCardListObtained(boolean result);
}
