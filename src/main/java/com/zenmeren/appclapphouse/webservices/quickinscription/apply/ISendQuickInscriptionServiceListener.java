/*
 * Callback contract that receives the wrapped result of a quick inscription submission.
 */
package com.zenmeren.appclapphouse.webservices.quickinscription.apply;

public interface ISendQuickInscriptionServiceListener {

    void onSendQuickInscriptionServiceFinished(SendQuickInscriptionServiceResponse response);

}
