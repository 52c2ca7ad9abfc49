package com.zenmeren.appclapphouse.dialogs;

/**
 * Interficie de escucha de las selecciones del nuevo metodo de pago con tarjeta de 3DSecure + Punto de venta
 */

public interface IOnCardPaymentOptionSelectionListener {

    /**
     * Receives the chosen option; the cancel callback takes no option.
     */
    void onCardPaymentOptionSelected(String cardOption);
    void onCardPaymentOptionCancel();
}
