package com.zenmeren.appclapphouse.events;

/**
 * Listener para respuesta de acciones desde el detalle de una inscripcion a un evento del jugador
 * 
 */
public interface IOnEventInscriptionDetailListener
{
	/**
	 * Cancel receives the detail screen's info object. Show receives the event name and text.
	 */
	void onCancelDetailInscription(EventInscriptionDetailActivity.EIInfo info);
	void onShowDetailViewInscription(String eventName, String information);
}
