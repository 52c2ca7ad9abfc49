/*
 * Callbacks for selecting a club or deleting one from the club list, each receiving the affected
 * GolfClubPlayer.
 */
package com.zenmeren.appclapphouse.myclubs;

import com.zenmeren.appclapphouse.model.GolfClubPlayer;

public interface IOnMyClubsActionsListener {

    void onMyClubSelected(GolfClubPlayer golfClubPlayer);

    void onMyClubDeleted(GolfClubPlayer golfClubPlayer);
}
