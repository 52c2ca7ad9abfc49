package com.zenmeren.appclapphouse.dialogs;

/**
 * Interficie de escucha de las notificaciones en la cancelacion de  la reserva.
 */

public interface IOnCancelBookingListener {
    /**
     * El usuario ha querido cancelar la reserva indicada.
     */
    void onCancelBooking(boolean confirm);
}
