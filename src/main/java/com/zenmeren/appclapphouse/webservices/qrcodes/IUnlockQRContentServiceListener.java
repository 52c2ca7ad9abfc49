/*
 * Callback contract that receives the wrapped result of a QR content unlock request.
 */
package com.zenmeren.appclapphouse.webservices.qrcodes;

public interface IUnlockQRContentServiceListener {

    void onUnlockQRContentServiceFinished(UnlockQRContentServiceResponse response);
}
