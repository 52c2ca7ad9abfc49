/*
 * Callback receiving the wrapped result of a token package purchase.
 */
package com.zenmeren.appclapphouse.webservices.tokens.purchase;

public interface ITokenPurchaseServiceListener {
    void onTokenPurchaseFinished(TokenPurchaseServiceResponse response);
}
