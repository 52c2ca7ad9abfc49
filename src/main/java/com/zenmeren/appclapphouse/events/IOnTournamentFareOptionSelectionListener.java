package com.zenmeren.appclapphouse.events;

import com.zenmeren.appclapphouse.model.TournamentFare;

/**
 * Interfaz para identificar eventos de selección de opciones de precio de inscripción de un torneo
 */

public interface IOnTournamentFareOptionSelectionListener {
    void onTournamentFareOptionSelected(TournamentFare tournamentFare);
    /**
     * Carries no fare, so listeners learn only that no option was selected.
     */
    void onTournamentFareOptionCancel();
}
