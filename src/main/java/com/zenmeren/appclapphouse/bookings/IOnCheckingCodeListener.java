package com.zenmeren.appclapphouse.bookings;

/**
 * Listener para el resultado de la comprobación del código
 */
public interface IOnCheckingCodeListener {
    /**
     * Called when the code check succeeds; there is no failure callback.
     */
    void onCheckingCodeSuccess();
}
