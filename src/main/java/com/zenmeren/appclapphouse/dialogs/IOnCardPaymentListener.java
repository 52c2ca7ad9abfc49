package com.zenmeren.appclapphouse.dialogs;

/**
 * Interficie de escucha del proceso de punto de venta.
 */
public interface IOnCardPaymentListener {

    /**
     * El proceso de creacion de token ha retornado el token
     * y lo retorna al listener correspondiente.
     *
     * @param sToken
     */
    void onCardPaymentSuccess(String sToken);

    /**
     * El proceso de creacion de token ha retornado un error.
     *
     * @param sErrorMessage
     */
    void onCardPaymentError(String sErrorMessage);
}
