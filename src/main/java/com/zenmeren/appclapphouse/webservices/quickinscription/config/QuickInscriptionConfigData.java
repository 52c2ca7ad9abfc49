/*
 * Holds the parsed quick inscription form settings: which sections are enabled, their titles and
 * texts, the friend slot count and the list of play options. The constructor gives every field a
 * non-null default (empty strings, false, zero and an empty list), so a freshly built object is
 * usable even when GetQuickInscriptionParser finds nothing to read. The parser fills it only
 * through setters and by appending to the list returned by getPlayOptions.
 */
package com.zenmeren.appclapphouse.webservices.quickinscription.config;

import java.util.ArrayList;

public class QuickInscriptionConfigData {

    /**
     * Created empty by the constructor and filled in place by the parser; replacing it through
     * setPlayOptions changes which list later appends reach.
     */
    private ArrayList<QuickInscriptionPlayOptionData> playOptions;
    private String confirmationText;
    private boolean playOptionsEnabled;
    private boolean friendsEnabled;
    private boolean otherRequestsEnabled;
    private String otherRequestsDescription;
    private boolean legalAdviceEnabled;
    private String legalAdvice;
    /**
     * Boxed Integer filled from the friend_slots key. It starts at 0, but setNumberOfFriends
     * accepts null, and unboxing a null result from the getter would throw.
     */
    private Integer numberOfFriends;
    /**
     * Title of the friends section, read from friend_section_title.
     */
    private String playersSectionTitle;
    /**
     * Read from play_time_section_title.
     */
    private String playOptionsSectionTitle;
    /**
     * Read from other_request_section_title.
     */
    private String otherRequestsSectionTitle;
    /**
     * Read from legal_advice_section_title.
     */
    private String legalSectionTitle;

    /**
     * Every field gets a non-null starting value here, and the parser keeps these values for any
     * key the reply omits.
     */
    public QuickInscriptionConfigData(){
        super();
        playOptions = new ArrayList<>();
        confirmationText = "";
        playOptionsEnabled = false;
        friendsEnabled = false;
        otherRequestsEnabled = false;
        otherRequestsDescription = "";
        legalAdviceEnabled = false;
        legalAdvice = "";
        numberOfFriends = 0;
        playersSectionTitle = "";
        playOptionsSectionTitle = "";
        otherRequestsSectionTitle = "";
        legalSectionTitle = "";
    }

    public String getConfirmationText() {
        return confirmationText;
    }

    public void setConfirmationText(String confirmationText) {
        this.confirmationText = confirmationText;
    }

    public boolean isPlayOptionsEnabled() {
        return playOptionsEnabled;
    }

    public void setPlayOptionsEnabled(boolean playOptionsEnabled) {
        this.playOptionsEnabled = playOptionsEnabled;
    }

    /**
     * Returns the live list rather than a copy, so adding to it changes this object; the parser
     * relies on that to add options.
     */
    public ArrayList<QuickInscriptionPlayOptionData> getPlayOptions() {
        return playOptions;
    }

    /**
     * A null argument is stored as is, and a later add through getPlayOptions would then throw
     * NullPointerException.
     */
    public void setPlayOptions(ArrayList<QuickInscriptionPlayOptionData> playOptions) {
        this.playOptions = playOptions;
    }

    public boolean isFriendsEnabled() {
        return friendsEnabled;
    }

    public void setFriendsEnabled(boolean friendsEnabled) {
        this.friendsEnabled = friendsEnabled;
    }

    public boolean isOtherRequestsEnabled() {
        return otherRequestsEnabled;
    }

    public void setOtherRequestsEnabled(boolean otherRequestsEnabled) {
        this.otherRequestsEnabled = otherRequestsEnabled;
    }

    public String getOtherRequestsDescription() {
        return otherRequestsDescription;
    }

    public void setOtherRequestsDescription(String otherRequestsDescription) {
        this.otherRequestsDescription = otherRequestsDescription;
    }

    public boolean isLegalAdviceEnabled() {
        return legalAdviceEnabled;
    }

    public void setLegalAdviceEnabled(boolean legalAdviceEnabled) {
        this.legalAdviceEnabled = legalAdviceEnabled;
    }

    public String getLegalAdvice() {
        return legalAdvice;
    }

    public void setLegalAdvice(String legalAdvice) {
        this.legalAdvice = legalAdvice;
    }

    public Integer getNumberOfFriends() {
        return numberOfFriends;
    }

    /**
     * Any Integer is stored, including null.
     */
    public void setNumberOfFriends(Integer numberOfFriends) {
        this.numberOfFriends = numberOfFriends;
    }

    public String getPlayersSectionTitle() {
        return playersSectionTitle;
    }

    public void setPlayersSectionTitle(String playersSectionTitle) {
        this.playersSectionTitle = playersSectionTitle;
    }

    public String getPlayOptionsSectionTitle() {
        return playOptionsSectionTitle;
    }

    public void setPlayOptionsSectionTitle(String playOptionsSectionTitle) {
        this.playOptionsSectionTitle = playOptionsSectionTitle;
    }

    public String getOtherRequestsSectionTitle() {
        return otherRequestsSectionTitle;
    }

    public void setOtherRequestsSectionTitle(String otherRequestsSectionTitle) {
        this.otherRequestsSectionTitle = otherRequestsSectionTitle;
    }

    public String getLegalSectionTitle() {
        return legalSectionTitle;
    }

    public void setLegalSectionTitle(String legalSectionTitle) {
        this.legalSectionTitle = legalSectionTitle;
    }
}
