/*
 * Callback that receives the wrapped hcp lookup result.
 */
package com.zenmeren.appclapphouse.webservices.player.gethcp;

public interface IGetHCPServiceListener
{
    void onGetHCPServiceFinished(final GetHCPServiceResponse response);
}
