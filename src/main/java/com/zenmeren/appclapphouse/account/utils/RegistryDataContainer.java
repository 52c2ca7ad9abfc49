/*
 * Holds one shared set of registration values: device id, SMS code, player club id, player and
 * club id. Callers read and write them through getters and setters. The values start null.
 * loadDataFromCache fills all of them at once from the application cache singleton, overwriting
 * whatever was set before. getInstance and getOurInstance return the same static field, and
 * setOurInstance can replace it, so later callers see the new object.
 */
package com.zenmeren.appclapphouse.account.utils;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;

public class RegistryDataContainer {
    /**
     * Created eagerly when the class loads, so getInstance returns a non-null object unless
     * setOurInstance has been given null.
     */
    private static RegistryDataContainer ourInstance = new RegistryDataContainer();


    public static RegistryDataContainer getInstance() {
        return ourInstance;
    }

    public static RegistryDataContainer getOurInstance() {
        return ourInstance;
    }

    public static void setOurInstance(RegistryDataContainer ourInstance) {
        RegistryDataContainer.ourInstance = ourInstance;
    }

    private RegistryDataContainer() {
    }


    private String deviceId;
    private String smsCode;
    private String playerClubId;
    private Player player;
    private Long clubId;


    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getPlayerClubId() {
        return playerClubId;
    }

    public void setPlayerClubId(String playerClubId) {
        this.playerClubId = playerClubId;
    }


    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void loadDataFromCache(){

        // Every field is reassigned from the cache's current values, including null ones. clubId
        // takes the cache's current golf club id, so call this after the cache is populated.
        this.deviceId = AppClappHouseApplicationCache.getInstance().getDeviceId();
        this.smsCode = AppClappHouseApplicationCache.getInstance().getSmsCode();
        this.playerClubId = AppClappHouseApplicationCache.getInstance().getPlayerClubId();
        this.player = AppClappHouseApplicationCache.getInstance().getPlayer();
        this.clubId  = AppClappHouseApplicationCache.getInstance().getCurrentGolfClubId();
    }


    public Long getClubId() {
        return clubId;
    }

    public void setClubId(Long clubId) {
        this.clubId = clubId;
    }

}
