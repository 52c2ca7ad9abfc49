/*
 * Callback through which RechargeWalletService hands back its wrapped wallet-recharge result.
 */
package com.zenmeren.appclapphouse.webservices.recharges.purchase;

public interface IRechargeWalletServiceListener {

    void onRechargeWalletFinished(RechargeWalletServiceResponse response);
}
