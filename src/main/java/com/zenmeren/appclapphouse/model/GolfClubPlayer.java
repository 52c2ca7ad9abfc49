package com.zenmeren.appclapphouse.model;

/**
 * Objecto para la tabla golfClubPlayer (se guardan los ids de los clubes en los que juega el usuario)
 */
public class GolfClubPlayer extends BaseGolfClubPlayer {
}
