package com.zenmeren.appclapphouse.events;

import com.zenmeren.appclapphouse.model.TournamentPendingPayment;

/**
 * Listener con las acciones del pago de INSCRIPCIONES.
 * 
 */
public interface IOnEventInscriptionPaymentActions
{
	/**
	 * Fired for the whole selection. Single taps go through onInscriptionClicked.
	 */
	void onInscriptionsSelected();
	void onInscriptionClicked(TournamentPendingPayment inscription);
}
