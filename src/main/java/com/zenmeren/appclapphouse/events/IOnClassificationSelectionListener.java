package com.zenmeren.appclapphouse.events;

import com.zenmeren.appclapphouse.model.TournamentClassification;

/**
 * Listener de los fragmentos que seleccionan el tipo de clasificación a mostrar
 *
 */
public interface IOnClassificationSelectionListener
{
	void onClassificationSelection(TournamentClassification classification);
}
