package com.zenmeren.appclapphouse.dialogs;

/**
 * Interficie para cancelar las suscripciones
 * de un evento
 */
public interface IOnCancelSubscriptionListener {

    /**
     * El usuario ha querido cancelar todas sus
     * suscripciones del evento indicado
     * @param confirm
     */
    void onCancelSubscription(boolean confirm);
}
