package com.zenmeren.appclapphouse.events;

import com.zenmeren.appclapphouse.model.SubTournament;

/**
 * Listener de los fragment que seleccionan un subtorneo
 * 
 */
public interface IOnSubTournamentSelectionListener
{
	/**
	 * Receives the subtournament the user picked.
	 */
	public void onSubTournamentSelection(SubTournament subtournament);
}
