package com.zenmeren.appclapphouse.dialogs;

import com.zenmeren.appclapphouse.model.UserBooking;

/**
 * Interficie de escucha de las notificaciones en la seleccion de una reserva.
 */
public interface IOnBookingDialogSaveListener {
    /**
     * El usuario ha querido guardar la reserva proporcionada del evento proporcionado.
     * @param ub
     * @param bForzeSave
     */
    void onUserBookingSave(UserBooking ub, boolean bForzeSave);
}
