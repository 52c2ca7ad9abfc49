package com.zenmeren.appclapphouse.events;

/**
 * Listener para indicar a un torneo la necesidad de obtener los eventos pasados
 * 
 */
public interface IOnRequestOldTournamentsListener
{
	/**
	 * Lets the caller check the current state before requesting past tournaments.
	 */
	boolean getIsShowingOldTournaments();
	
	void onOldTournamentsRequested();
}
