package com.zenmeren.appclapphouse.events;

import com.zenmeren.appclapphouse.model.Tournament;

/**
 * Interfaz para tratar los eventos de click sobre un torneo en la listas de torneos
 */

public interface IOnTournamentActionsListener {
    void onTournamentClicked(Tournament tournament, boolean fromTournamentActiveFragment);
    void onTournamentInscriptionAction(Tournament tournament);
    /**
     * Passes only the id, so a listener needing other tournament data must obtain it elsewhere.
     */
    void onTournamentViewed(int tournamentId);
}
