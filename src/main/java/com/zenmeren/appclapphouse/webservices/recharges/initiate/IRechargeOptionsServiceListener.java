/*
 * Callback through which RechargeOptionsService hands back its wrapped recharge-options response.
 */
package com.zenmeren.appclapphouse.webservices.recharges.initiate;

public interface IRechargeOptionsServiceListener {

    void onRechargeOptionsFinished(RechargeOptionsServiceResponse response);
}
