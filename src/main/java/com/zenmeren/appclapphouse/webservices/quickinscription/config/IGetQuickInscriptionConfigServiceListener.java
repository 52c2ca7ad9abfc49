/*
 * Callback contract that receives the wrapped reply to a quick inscription configuration fetch.
 */
package com.zenmeren.appclapphouse.webservices.quickinscription.config;

public interface IGetQuickInscriptionConfigServiceListener {

    void onGetQuickInscriptionConfigServiceFinished(GetQuickInscriptionConfigServiceResponse response);
}
