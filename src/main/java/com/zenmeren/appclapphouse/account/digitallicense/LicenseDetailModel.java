/*
 * Holds one license detail as a plain mutable bean: a date, QR content, the player's name,
 * surnames and code, an active partner and an analytics name. The getters for name, code and
 * active partner return "-" when StringUtils.isEmpty judges the value empty, so displays never get
 * a blank for those. The other getters return the stored value as is.
 */
package com.zenmeren.appclapphouse.account.digitallicense;

import com.zenmeren.commons.utils.StringUtils;

import java.util.Date;

public class LicenseDetailModel {

    private Date date;
    private String qr;
    private String playerName;
    private String playerSurnames;
    private String playerCode;
    private String activePartner;
    private String analyticsName;

    public LicenseDetailModel() {
    }
    /**
     * Takes no surnames argument, so playerSurnames stays null unless setPlayerSurnames is called.
     */
    public LicenseDetailModel(Date date, String qr, String playerName, String playerCode, String activePartner, String analyticsName) {
        this.date = date;
        this.qr = qr;
        this.playerName = playerName;
        this.playerSurnames = playerSurnames;
        this.playerCode = playerCode;
        this.activePartner = activePartner;
        this.analyticsName = analyticsName;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public String getPlayerName() {
        if(StringUtils.isEmpty(playerName)){
            return "-";
        }
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     * Unlike the name getter, this has no "-" fallback and can return null.
     */
    public String getPlayerSurnames() {
        return playerSurnames;
    }

    public void setPlayerSurnames(String playerSurnames) {
        this.playerSurnames = playerSurnames;
    }

    public String getPlayerCode() {
        if(StringUtils.isEmpty(playerCode)){
            return "-";
        }
        return playerCode;
    }

    public void setPlayerCode(String playerCode) {
        this.playerCode = playerCode;
    }

    public String getActivePartner() {
        if(StringUtils.isEmpty(activePartner)){
            return "-";
        }
        return activePartner;
    }

    public void setActivePartner(String activePartner) {
        this.activePartner = activePartner;
    }

    public String getAnalyticsName() {
        return analyticsName;
    }

    public void setAnalyticsName(String analyticsName) {
        this.analyticsName = analyticsName;
    }

}
