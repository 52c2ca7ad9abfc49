/*
 * Holds a player's settings for one club: notification switches, preferred language, the player,
 * play days and hours, interests and tournament alert types. The JSON constructor reads a
 * snake_case payload into fields, and toJson writes them back under the same keys, so the two must
 * stay in step. Two flags use keys that differ from the field names: socialBookingsAlertEnabled
 * maps to reservation_friend_notifications, and pointsAlertsEnabled maps to points_notifications.
 * toJson also looks up the current golf club to decide whether the points flag is sent at all.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.account.utils.Player;
import com.zenmeren.appclapphouse.utils.LoginUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerClub {
    private boolean activePartner;
    private boolean socialModuleEnabled;
    private boolean socialBookingsAlertEnabled;
    private boolean friendsRequestNotifications;
    private boolean tournamentsNotifications;
    private boolean buzzNotifications;
    private boolean reservationNotifications;
    private boolean pointsAlertsEnabled;
    /**
     * A missing or non-numeric key reads as 0 through optLong.
     */
    private long preferedLanguage;
    private Player player;
    /**
     * Null until it is set or read from a present, non-null JSON array; toJson needs it to be
     * non-null.
     */
    private List<Long> playDays;
    private List<PlayerClubInterest> playerClubInterests;
    private List<Long> playHours;
    private List<Long> tournamentTypeParentAlerts;

    public PlayerClub() {

    }

    /**
     * A null json leaves every flag false, the language at 0, and every list and the player null.
     */
    public PlayerClub(JSONObject json) {
        if (json != null) {
            // optBoolean gives false for an absent key, so a missing notification key switches
            // that notification off.
            activePartner = json.optBoolean("active_partner");
            preferedLanguage = json.optLong("prefered_language");
            socialModuleEnabled = json.optBoolean("social_module_enabled");
            socialBookingsAlertEnabled = json.optBoolean("reservation_friend_notifications");
            friendsRequestNotifications = json.optBoolean("friend_request_notifications");
            tournamentsNotifications = json.optBoolean("tournament_notifications");
            buzzNotifications = json.optBoolean("buzz_notifications");
            reservationNotifications = json.optBoolean("reservation_notifications");
            pointsAlertsEnabled = json.optBoolean("points_notifications");

            // Both checks are needed because has is true for an explicit JSON null; with the extra
            // check, such a value leaves player null instead of building one.
            if (json.has("player") && !json.isNull("player"))
                player = new Player(json.optJSONObject("player"));
            if (json.has("play_days") && !json.isNull("play_days")) {
                playDays = new ArrayList<>();
                JSONArray array = json.optJSONArray("play_days");
                // Elements that are not numbers become 0 through optLong, so [1, "x"] reads as [1,
                // 0].
                for (int i = 0; i < array.length(); i++) {
                    playDays.add(array.optLong(i));
                }
            }
            if (json.has("player_club_interests") && !json.isNull("player_club_interests")) {
                playerClubInterests = new ArrayList<>();
                JSONArray array = json.optJSONArray("player_club_interests");
                for (int i = 0; i < array.length(); i++) {
                    // A non-object element reaches PlayerClubInterest as null, which gives an
                    // interest with id 0, interested null and interest 0.
                    playerClubInterests.add(new PlayerClubInterest(array.optJSONObject(i)));
                }
            }
            if (json.has("play_hours") && !json.isNull("play_hours")) {
                playHours = new ArrayList<>();
                JSONArray array = json.optJSONArray("play_hours");
                for (int i = 0; i < array.length(); i++) {
                    playHours.add(array.optLong(i));
                }
            }
            // The JSON key is singular, but the field holds a list of values.
            if (json.has("tournament_type_parent_alert") && !json.isNull("tournament_type_parent_alert")) {
                tournamentTypeParentAlerts = new ArrayList<>();
                JSONArray array = json.optJSONArray("tournament_type_parent_alert");
                for (int i = 0; i < array.length(); i++) {
                    tournamentTypeParentAlerts.add(array.optLong(i));
                }
            }
        }
    }

    public boolean isActivePartner() {
        return activePartner;
    }

    public void setActivePartner(boolean activePartner) {
        this.activePartner = activePartner;
    }

    public boolean isSocialModuleEnabled() {
        return socialModuleEnabled;
    }

    public void setSocialModuleEnabled(boolean socialModuleEnabled) {
        this.socialModuleEnabled = socialModuleEnabled;
    }

    public boolean isSocialBookingsAlertsEnabled() {
        return socialBookingsAlertEnabled;
    }

    public void setSocialBookingsAlertsEnabled(boolean socialBookingsAlertEnabled) {
        this.socialBookingsAlertEnabled = socialBookingsAlertEnabled;
    }

    public boolean isFriendsRequestNotifications() {
        return friendsRequestNotifications;
    }

    public void setFriendsRequestNotifications(boolean friendsRequestNotifications) {
        this.friendsRequestNotifications = friendsRequestNotifications;
    }

    public boolean isTournamentsNotifications() {
        return tournamentsNotifications;
    }

    public void setTournamentsNotifications(boolean tournamentsNotifications) {
        this.tournamentsNotifications = tournamentsNotifications;
    }

    public boolean isBuzzNotifications() {
        return buzzNotifications;
    }

    public void setBuzzNotifications(boolean buzzNotifications) {
        this.buzzNotifications = buzzNotifications;
    }

    public boolean isReservationNotifications() {
        return reservationNotifications;
    }

    public void setReservationNotifications(boolean reservationNotifications) {
        this.reservationNotifications = reservationNotifications;
    }

    public boolean isPointsAlertsEnabled() {
        return pointsAlertsEnabled;
    }

    public void setPointsAlertsEnabled(boolean pointsAlertsEnabled) {
        this.pointsAlertsEnabled = pointsAlertsEnabled;
    }

    public long getPreferedLanguage() {
        return preferedLanguage;
    }

    public void setPreferedLanguage(long preferedLanguage) {
        this.preferedLanguage = preferedLanguage;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public List<Long> getPlayDays() {
        return playDays;
    }

    public void setPlayDays(List<Long> playDays) {
        this.playDays = playDays;
    }

    public List<PlayerClubInterest> getPlayerClubInterests() {
        return playerClubInterests;
    }

    public void setPlayerClubInterests(List<PlayerClubInterest> playerClubInterests) {
        this.playerClubInterests = playerClubInterests;
    }

    public List<Long> getPlayHours() {
        return playHours;
    }

    public void setPlayHours(List<Long> playHours) {
        this.playHours = playHours;
    }

    public List<Long> getTournamentTypeParentAlerts() {
        return tournamentTypeParentAlerts;
    }

    public void setTournamentTypeParentAlerts(List<Long> tournamentTypeParentAlerts) {
        this.tournamentTypeParentAlerts = tournamentTypeParentAlerts;
    }

    /**
     * Requires player, playDays, playerClubInterests and playHours to be non-null. That holds only
     * when their keys were present in the parsed JSON or setters filled them.
     * tournamentTypeParentAlerts is the only list checked for null, and it is written as an empty
     * array when null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("active_partner", activePartner);
        json.put("prefered_language", preferedLanguage);
        json.put("player", player.toJson());
        json.put("social_module_enabled", socialModuleEnabled);
        json.put("reservation_friend_notifications", socialBookingsAlertEnabled);
        json.put("friend_request_notifications", friendsRequestNotifications);
        json.put("tournament_notifications", tournamentsNotifications);
        json.put("buzz_notifications", buzzNotifications);
        json.put("reservation_notifications", reservationNotifications);

        // points_notifications is written only when a current club id exists and that club's
        // points section is Boolean TRUE. A missing club, or a null or false setting, leaves the
        // key out entirely.
        if (LoginUtils.getCurrentGolfClubId() != null) {
            // Looks the club up by primary key on every call.
            GolfClub golfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
            if (golfClub != null && Boolean.TRUE.equals(golfClub.getAppSectionPointsEnabled()))
                json.put("points_notifications", pointsAlertsEnabled);
        }

        JSONArray playDaysArray = new JSONArray();
        for (Long number : playDays) {
            // Each Long is unboxed, so a null element in the list throws here.
            playDaysArray.put(number.longValue());
        }
        json.put("play_days", playDaysArray);

        JSONArray playerClubInterestArray = new JSONArray();
        for (PlayerClubInterest interest : playerClubInterests) {
            // Each interest serializes through PlayerClubInterest.toJson, which writes interested
            // as 1 or 0.
            playerClubInterestArray.put(interest.toJson());
        }
        json.put("player_club_interests", playerClubInterestArray);

        JSONArray playHoursArray = new JSONArray();
        for (Long number : playHours) {
            playHoursArray.put(number.longValue());
        }
        json.put("play_hours", playHoursArray);

        JSONArray tournamentParentTypesArray = new JSONArray();
        // This check lets a PlayerClub parsed without tournament alerts still serialize; it sends
        // [] in that case.
        if (tournamentTypeParentAlerts != null && tournamentTypeParentAlerts.size() > 0){
            for (Long number : tournamentTypeParentAlerts) {
                tournamentParentTypesArray.put(number.longValue());
            }
        }
        json.put("tournament_type_parent_alert", tournamentParentTypesArray);

        return json;
    }

}
