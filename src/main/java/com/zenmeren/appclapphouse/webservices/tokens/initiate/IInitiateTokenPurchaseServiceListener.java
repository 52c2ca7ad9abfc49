/*
 * Callback receiving the wrapped result of the initiate-token-purchase request.
 */
package com.zenmeren.appclapphouse.webservices.tokens.initiate;

public interface IInitiateTokenPurchaseServiceListener {

    void onInitiateTokenPurchaseFinished(InitiateTokenPurchaseServiceResponse response);

}
