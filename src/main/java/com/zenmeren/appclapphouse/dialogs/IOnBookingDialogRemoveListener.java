package com.zenmeren.appclapphouse.dialogs;

import com.zenmeren.appclapphouse.model.UserBooking;

/**
 * Interficie de escucha de las notificaciones en la seleccion de una reserva.
 */
public interface IOnBookingDialogRemoveListener {
    /**
     * El usuario ha querido eliminar la reserva proporcionada del evento proporcionado.
     *
     * @param ub
     */
    void onUserBookingRemove(UserBooking ub);
}
