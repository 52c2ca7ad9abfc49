package com.zenmeren.appclapphouse.dialogs;

import com.zenmeren.appclapphouse.model.GolfClub;

/**
 * Interficie de escucha de la seleccion de un club de golf.
 */

public interface IOnGolfClubSelectedListener {

    /**
     * Escucha para la seleccion de un club.
     * @param golfClub
     */
    void onGolfClubSelected(GolfClub golfClub);
}
