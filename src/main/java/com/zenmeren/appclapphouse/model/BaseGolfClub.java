/*
 * Holds one golf club record as a map from column objects to values, inherited from
 * BaseTableObject, and exposes each column through a getter that casts the stored value and a
 * setter that puts it into the map. Each image column is paired with a local-path column, and its
 * LocalFile method prefers the local path, then maps the stored URL through MDFFileManager. Four
 * one-to-many relationships (interests, players, splash images, documents) are matched by the
 * child table's columnGolfClubId against this record's oid. They are fetched lazily on first read
 * with change tracking paused, and their counts are cached on first query. CREATOR rebuilds a
 * GolfClub from a Parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.io.File;
import java.util.ArrayList;

/**
 * Abstract base for the concrete GolfClub type, which is what CREATOR instantiates; subclasses
 * inherit every column accessor and relationship helper defined here.
 */
public abstract class BaseGolfClub extends BaseTableObject {
    /**
     * Cached result of getGolfClubInterestCount: null means not queried yet. Only the count method
     * assigns it, so add and remove calls on the relationship do not change it.
     */
    private Integer countgolfClubInterest;
    /**
     * Cached result of getGolfClubPlayersCount; null until the first call, then reused unchanged.
     */
    private Integer countgolfClubPlayers;
    /**
     * Cached result of getSplashImageGolfClubsCount; null until the first call, then reused
     * unchanged.
     */
    private Integer countsplashImageGolfClubs;
    /**
     * Cached result of getDocumentsCount; null until the first call, then reused unchanged.
     */
    private Integer countdocuments;

    /**
     * The same object as the inherited table, kept with the narrower type so the column and
     * relationship fields can be read without casting on every access.
     */
    private BaseGolfClubTable thisTable;

    /**
     * Every instance binds to whatever GolfClubTable.getCurrent() returns at construction time, so
     * all column lookups below resolve against that table.
     */
    public BaseGolfClub() {
        super(GolfClubTable.getCurrent());
        // The cast only succeeds if that table is a BaseGolfClubTable; otherwise construction
        // throws ClassCastException.
        thisTable = (BaseGolfClubTable)(table);
    }

    /**
     * Unwraps the MDFTableKey stored under the oid column into its Long value. Returns null when
     * no key is stored, which the relationship methods treat as "not yet persisted".
     */
    public Long getOid() {
        MDFTableKey key = (MDFTableKey) this.valuesByColumn.get(thisTable.columnOid);
        return (key == null ? null : key.getValue());
    }

    /**
     * Returns the key object itself, for callers that need the table-bound key rather than its
     * number.
     */
    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey) this.valuesByColumn.get(thisTable.columnOid);
    }

    /**
     * Wraps a non-null Long in a new MDFTableKey bound to this record's table. A null oid is
     * stored as a null value under the column rather than removing the entry.
     */
    public void setOid(Long oid) {
        this.valuesByColumn.put(thisTable.columnOid, (oid == null ? null : new MDFTableKey(oid, thisTable)));
    }

    /**
     * Stores the given key as is; nothing here checks that it belongs to this record's table.
     */
    public void setOidWithMDFTableKey(MDFTableKey oid) {
        this.valuesByColumn.put(thisTable.columnOid, oid);
    }

    /**
     * Like every plain getter here, this casts the stored value to the column's type. It yields
     * null when the column was never set, and throws ClassCastException if a value of another type
     * was put under the column.
     */
    public String getName() {
        return (String) this.valuesByColumn.get(thisTable.columnName);
    }

    public void setName(String name) {
        this.valuesByColumn.put(thisTable.columnName, name);
    }

    /**
     * Remote form of the logo; getLogoLocalFile hands it to MDFFileManager when no local path is
     * set.
     */
    public String getLogo() {
        return (String) this.valuesByColumn.get(thisTable.columnLogo);
    }

    /**
     * Resolution order: an explicit local path wins, then the file MDFFileManager maps from the
     * logo URL, else null. For example, local path "a.png" with any logo gives new File("a.png"),
     * while a null local path with a set logo asks MDFFileManager.
     */
    public File getLogoLocalFile() {
        if (this.getLogoLocalPath() != null) return new File(this.getLogoLocalPath());
        else if (this.getLogo() != null) return MDFFileManager.getInstance().getFileForMDFUrl(this.getLogo());
        else return null;
    }

    /**
     * Setting a local path overrides the URL lookup in getLogoLocalFile; setting it back to null
     * restores the MDFFileManager fallback.
     */
    public void setLogoLocalPath(String logoLocalPath) {
        this.valuesByColumn.put(thisTable.columnLogoLocalPath, logoLocalPath);
    }

    public String getLogoLocalPath() {
        return (String) this.valuesByColumn.get(thisTable.columnLogoLocalPath);
    }

    public void setLogo(String logo) {
        this.valuesByColumn.put(thisTable.columnLogo, logo);
    }

    /**
     * Second logo column, kept separately from the main logo and resolved the same way.
     */
    public String getLogoList() {
        return (String) this.valuesByColumn.get(thisTable.columnLogoList);
    }

    /**
     * Same order as getLogoLocalFile: local path first, then the logo-list URL via MDFFileManager,
     * else null.
     */
    public File getLogoListLocalFile() {
        if (this.getLogoListLocalPath() != null) return new File(this.getLogoListLocalPath());
        else if (this.getLogoList() != null) return MDFFileManager.getInstance().getFileForMDFUrl(this.getLogoList());
        else return null;
    }

    public void setLogoListLocalPath(String logoListLocalPath) {
        this.valuesByColumn.put(thisTable.columnLogoListLocalPath, logoListLocalPath);
    }

    public String getLogoListLocalPath() {
        return (String) this.valuesByColumn.get(thisTable.columnLogoListLocalPath);
    }

    public void setLogoList(String logoList) {
        this.valuesByColumn.put(thisTable.columnLogoList, logoList);
    }

    /**
     * Background image URL; getBackgroundLocalFile uses it only when the local path column is
     * null.
     */
    public String getBackground() {
        return (String) this.valuesByColumn.get(thisTable.columnBackground);
    }

    /**
     * Prefers the background local path, then the background URL through MDFFileManager, and
     * returns null when both are unset.
     */
    public File getBackgroundLocalFile() {
        if (this.getBackgroundLocalPath() != null) return new File(this.getBackgroundLocalPath());
        else if (this.getBackground() != null) return MDFFileManager.getInstance().getFileForMDFUrl(this.getBackground());
        else return null;
    }

    public void setBackgroundLocalPath(String backgroundLocalPath) {
        this.valuesByColumn.put(thisTable.columnBackgroundLocalPath, backgroundLocalPath);
    }

    public String getBackgroundLocalPath() {
        return (String) this.valuesByColumn.get(thisTable.columnBackgroundLocalPath);
    }

    public void setBackground(String background) {
        this.valuesByColumn.put(thisTable.columnBackground, background);
    }

    /**
     * Boolean columns return null when unset, so unboxing the result directly in a condition
     * throws NullPointerException; comparing with Boolean.TRUE treats unset as false.
     */
    public Boolean getIsClub() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnIsClub);
    }

    public void setIsClub(Boolean isClub) {
        this.valuesByColumn.put(thisTable.columnIsClub, isClub);
    }

    /**
     * Section flags are independent columns; nothing in this class derives one from another.
     */
    public Boolean getAppSectionReservationsEnabled() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnAppSectionReservationsEnabled);
    }

    public void setAppSectionReservationsEnabled(Boolean appSectionReservationsEnabled) {
        this.valuesByColumn.put(thisTable.columnAppSectionReservationsEnabled, appSectionReservationsEnabled);
    }

    public Boolean getAppSectionTournamentsEnabled() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnAppSectionTournamentsEnabled);
    }

    public void setAppSectionTournamentsEnabled(Boolean appSectionTournamentsEnabled) {
        this.valuesByColumn.put(thisTable.columnAppSectionTournamentsEnabled, appSectionTournamentsEnabled);
    }

    /**
     * Stored and returned as given; no default is applied when the column is absent.
     */
    public Boolean getEnableQRInOfferSection() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnEnableQRInOfferSection);
    }

    public void setEnableQRInOfferSection(Boolean enableQRInOfferSection) {
        this.valuesByColumn.put(thisTable.columnEnableQRInOfferSection, enableQRInOfferSection);
    }

    public Boolean getAppSectionContactEnabled() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnAppSectionContactEnabled);
    }

    public void setAppSectionContactEnabled(Boolean appSectionContactEnabled) {
        this.valuesByColumn.put(thisTable.columnAppSectionContactEnabled, appSectionContactEnabled);
    }

    public Boolean getAppSectionNotificationsEnabled() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnAppSectionNotificationsEnabled);
    }

    public void setAppSectionNotificationsEnabled(Boolean appSectionNotificationsEnabled) {
        this.valuesByColumn.put(thisTable.columnAppSectionNotificationsEnabled, appSectionNotificationsEnabled);
    }

    public Boolean getAppSectionPointsEnabled() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnAppSectionPointsEnabled);
    }

    public void setAppSectionPointsEnabled(Boolean appSectionPointsEnabled) {
        this.valuesByColumn.put(thisTable.columnAppSectionPointsEnabled, appSectionPointsEnabled);
    }

    /**
     * Read together with getNumInformationSection by callers; this class does not link the two
     * values.
     */
    public Boolean getShowInformation() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnShowInformation);
    }

    public void setShowInformation(Boolean showInformation) {
        this.valuesByColumn.put(thisTable.columnShowInformation, showInformation);
    }

    /**
     * Integer column, null when unset; calling intValue on it without a null check would throw.
     */
    public Integer getNumInformationSection() {
        return (Integer) this.valuesByColumn.get(thisTable.columnNumInformationSection);
    }

    public void setNumInformationSection(Integer numInformationSection) {
        this.valuesByColumn.put(thisTable.columnNumInformationSection, numInformationSection);
    }

    /**
     * Raw sort key as stored; this class does no ordering itself.
     */
    public Integer getSortOrder() {
        return (Integer) this.valuesByColumn.get(thisTable.columnSortOrder);
    }

    public void setSortOrder(Integer sortOrder) {
        this.valuesByColumn.put(thisTable.columnSortOrder, sortOrder);
    }

    public Boolean getSocialModuleEnabled() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnSocialModuleEnabled);
    }

    public void setSocialModuleEnabled(Boolean socialModuleEnabled) {
        this.valuesByColumn.put(thisTable.columnSocialModuleEnabled, socialModuleEnabled);
    }

    /**
     * This flag and getNoActivePartnerUrlEncapsulate are separate columns; setting one does not
     * clear the other.
     */
    public Boolean getActivePartnerUrlEncapsulate() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnActivePartnerUrlEncapsulate);
    }

    public void setActivePartnerUrlEncapsulate(Boolean activePartnerUrlEncapsulate) {
        this.valuesByColumn.put(thisTable.columnActivePartnerUrlEncapsulate, activePartnerUrlEncapsulate);
    }

    /**
     * Counterpart flag for the non-partner case, stored independently of the partner flag above.
     */
    public Boolean getNoActivePartnerUrlEncapsulate() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnNoActivePartnerUrlEncapsulate);
    }

    public void setNoActivePartnerUrlEncapsulate(Boolean noActivePartnerUrlEncapsulate) {
        this.valuesByColumn.put(thisTable.columnNoActivePartnerUrlEncapsulate, noActivePartnerUrlEncapsulate);
    }

    public String getPointsDisabledMessage() {
        return (String) this.valuesByColumn.get(thisTable.columnPointsDisabledMessage);
    }

    public void setPointsDisabledMessage(String pointsDisabledMessage) {
        this.valuesByColumn.put(thisTable.columnPointsDisabledMessage, pointsDisabledMessage);
    }

    /**
     * Kept as a plain string; no parsing or validation happens here.
     */
    public String getTimeZone() {
        return (String) this.valuesByColumn.get(thisTable.columnTimeZone);
    }

    public void setTimeZone(String timeZone) {
        this.valuesByColumn.put(thisTable.columnTimeZone, timeZone);
    }

    public Boolean getAppSectionLinksEnabled() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnAppSectionLinksEnabled);
    }

    public void setAppSectionLinksEnabled(Boolean appSectionLinksEnabled) {
        this.valuesByColumn.put(thisTable.columnAppSectionLinksEnabled, appSectionLinksEnabled);
    }

    public Boolean getDigitalLicenseEnabled() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnDigitalLicenseEnabled);
    }

    public void setDigitalLicenseEnabled(Boolean digitalLicenseEnabled) {
        this.valuesByColumn.put(thisTable.columnDigitalLicenseEnabled, digitalLicenseEnabled);
    }

    public Boolean getNotificationByDate() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnNotificationByDate);
    }

    public void setNotificationByDate(Boolean notificationByDate) {
        this.valuesByColumn.put(thisTable.columnNotificationByDate, notificationByDate);
    }

    public Boolean getPaymentModule() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnPaymentModule);
    }

    public void setPaymentModule(Boolean paymentModule) {
        this.valuesByColumn.put(thisTable.columnPaymentModule, paymentModule);
    }

    public Boolean getCheckinModule() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnCheckinModule);
    }

    public void setCheckinModule(Boolean checkinModule) {
        this.valuesByColumn.put(thisTable.columnCheckinModule, checkinModule);
    }

    /**
     * The partner and non-partner check-in flags are separate columns with no enforced relation to
     * getCheckinModule.
     */
    public Boolean getCheckinModuleEnabledPartner() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnCheckinModuleEnabledPartner);
    }

    public void setCheckinModuleEnabledPartner(Boolean checkinModuleEnabledPartner) {
        this.valuesByColumn.put(thisTable.columnCheckinModuleEnabledPartner, checkinModuleEnabledPartner);
    }

    public Boolean getCheckinModuleEnabledNoPartner() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnCheckinModuleEnabledNoPartner);
    }

    public void setCheckinModuleEnabledNoPartner(Boolean checkinModuleEnabledNoPartner) {
        this.valuesByColumn.put(thisTable.columnCheckinModuleEnabledNoPartner, checkinModuleEnabledNoPartner);
    }

    /**
     * Flag paired by name with getCheckinCode; the code string is stored whether this flag is set
     * or not.
     */
    public Boolean getCheckinCodeEnabled() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnCheckinCodeEnabled);
    }

    public void setCheckinCodeEnabled(Boolean checkinCodeEnabled) {
        this.valuesByColumn.put(thisTable.columnCheckinCodeEnabled, checkinCodeEnabled);
    }

    /**
     * Plain string column; no format is checked on set.
     */
    public String getCheckinCode() {
        return (String) this.valuesByColumn.get(thisTable.columnCheckinCode);
    }

    public void setCheckinCode(String checkinCode) {
        this.valuesByColumn.put(thisTable.columnCheckinCode, checkinCode);
    }

    public Boolean getAllowCardMultipleCheckin() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnAllowCardMultipleCheckin);
    }

    public void setAllowCardMultipleCheckin(Boolean allowCardMultipleCheckin) {
        this.valuesByColumn.put(thisTable.columnAllowCardMultipleCheckin, allowCardMultipleCheckin);
    }

    public Boolean getMandatorySelfCheckin() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnMandatorySelfCheckin);
    }

    public void setMandatorySelfCheckin(Boolean mandatorySelfCheckin) {
        this.valuesByColumn.put(thisTable.columnMandatorySelfCheckin, mandatorySelfCheckin);
    }

    /**
     * Each payment method has separate partner and non-partner columns, and every one is read and
     * written independently.
     */
    public Boolean getEnableCardPaymentPartner() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnEnableCardPaymentPartner);
    }

    public void setEnableCardPaymentPartner(Boolean enableCardPaymentPartner) {
        this.valuesByColumn.put(thisTable.columnEnableCardPaymentPartner, enableCardPaymentPartner);
    }

    public Boolean getEnableCardPaymentNoPartner() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnEnableCardPaymentNoPartner);
    }

    public void setEnableCardPaymentNoPartner(Boolean enableCardPaymentNoPartner) {
        this.valuesByColumn.put(thisTable.columnEnableCardPaymentNoPartner, enableCardPaymentNoPartner);
    }

    public Boolean getEnableAccountPaymentPartner() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnEnableAccountPaymentPartner);
    }

    public void setEnableAccountPaymentPartner(Boolean enableAccountPaymentPartner) {
        this.valuesByColumn.put(thisTable.columnEnableAccountPaymentPartner, enableAccountPaymentPartner);
    }

    public Boolean getEnableAccountPaymentNoPartner() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnEnableAccountPaymentNoPartner);
    }

    public void setEnableAccountPaymentNoPartner(Boolean enableAccountPaymentNoPartner) {
        this.valuesByColumn.put(thisTable.columnEnableAccountPaymentNoPartner, enableAccountPaymentNoPartner);
    }

    /**
     * Raw integer as stored; any interpretation as a day window is left to callers.
     */
    public Integer getNotificationsMaxDaysOffset() {
        return (Integer) this.valuesByColumn.get(thisTable.columnNotificationsMaxDaysOffset);
    }

    public void setNotificationsMaxDaysOffset(Integer notificationsMaxDaysOffset) {
        this.valuesByColumn.put(thisTable.columnNotificationsMaxDaysOffset, notificationsMaxDaysOffset);
    }

    public String getNotificationName() {
        return (String) this.valuesByColumn.get(thisTable.columnNotificationName);
    }

    public void setNotificationName(String notificationName) {
        this.valuesByColumn.put(thisTable.columnNotificationName, notificationName);
    }

    public Boolean getShowRoute() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnShowRoute);
    }

    public void setShowRoute(Boolean showRoute) {
        this.valuesByColumn.put(thisTable.columnShowRoute, showRoute);
    }

    public Boolean getTournamentPaymentNeeded() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnTournamentPaymentNeeded);
    }

    public void setTournamentPaymentNeeded(Boolean tournamentPaymentNeeded) {
        this.valuesByColumn.put(thisTable.columnTournamentPaymentNeeded, tournamentPaymentNeeded);
    }

    /**
     * Admin background URL, resolved by getBackgroundAdminLocalFile only when no local path is
     * stored.
     */
    public String getBackgroundAdmin() {
        return (String) this.valuesByColumn.get(thisTable.columnBackgroundAdmin);
    }

    /**
     * Local path first, then the admin background URL through MDFFileManager, else null.
     */
    public File getBackgroundAdminLocalFile() {
        if (this.getBackgroundAdminLocalPath() != null) return new File(this.getBackgroundAdminLocalPath());
        else if (this.getBackgroundAdmin() != null) return MDFFileManager.getInstance().getFileForMDFUrl(this.getBackgroundAdmin());
        else return null;
    }

    public void setBackgroundAdminLocalPath(String backgroundAdminLocalPath) {
        this.valuesByColumn.put(thisTable.columnBackgroundAdminLocalPath, backgroundAdminLocalPath);
    }

    public String getBackgroundAdminLocalPath() {
        return (String) this.valuesByColumn.get(thisTable.columnBackgroundAdminLocalPath);
    }

    public void setBackgroundAdmin(String backgroundAdmin) {
        this.valuesByColumn.put(thisTable.columnBackgroundAdmin, backgroundAdmin);
    }

    public String getTournamentIcon() {
        return (String) this.valuesByColumn.get(thisTable.columnTournamentIcon);
    }

    /**
     * Same resolution order as the other image columns: local path, then mapped URL, then null.
     */
    public File getTournamentIconLocalFile() {
        if (this.getTournamentIconLocalPath() != null) return new File(this.getTournamentIconLocalPath());
        else if (this.getTournamentIcon() != null) return MDFFileManager.getInstance().getFileForMDFUrl(this.getTournamentIcon());
        else return null;
    }

    public void setTournamentIconLocalPath(String tournamentIconLocalPath) {
        this.valuesByColumn.put(thisTable.columnTournamentIconLocalPath, tournamentIconLocalPath);
    }

    public String getTournamentIconLocalPath() {
        return (String) this.valuesByColumn.get(thisTable.columnTournamentIconLocalPath);
    }

    public void setTournamentIcon(String tournamentIcon) {
        this.valuesByColumn.put(thisTable.columnTournamentIcon, tournamentIcon);
    }

    public String getHeaderBackgroundIcon() {
        return (String) this.valuesByColumn.get(thisTable.columnHeaderBackgroundIcon);
    }

    /**
     * Header icon resolution: an explicit local path wins over the URL mapped by MDFFileManager;
     * null if neither is set.
     */
    public File getHeaderBackgroundIconLocalFile() {
        if (this.getHeaderBackgroundIconLocalPath() != null) return new File(this.getHeaderBackgroundIconLocalPath());
        else if (this.getHeaderBackgroundIcon() != null) return MDFFileManager.getInstance().getFileForMDFUrl(this.getHeaderBackgroundIcon());
        else return null;
    }

    public void setHeaderBackgroundIconLocalPath(String headerBackgroundIconLocalPath) {
        this.valuesByColumn.put(thisTable.columnHeaderBackgroundIconLocalPath, headerBackgroundIconLocalPath);
    }

    public String getHeaderBackgroundIconLocalPath() {
        return (String) this.valuesByColumn.get(thisTable.columnHeaderBackgroundIconLocalPath);
    }

    public void setHeaderBackgroundIcon(String headerBackgroundIcon) {
        this.valuesByColumn.put(thisTable.columnHeaderBackgroundIcon, headerBackgroundIcon);
    }

    public Boolean getAdsEnabled() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnAdsEnabled);
    }

    public void setAdsEnabled(Boolean adsEnabled) {
        this.valuesByColumn.put(thisTable.columnAdsEnabled, adsEnabled);
    }

    public Boolean getClubCanChangeSplash() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnClubCanChangeSplash);
    }

    public void setClubCanChangeSplash(Boolean clubCanChangeSplash) {
        this.valuesByColumn.put(thisTable.columnClubCanChangeSplash, clubCanChangeSplash);
    }

    public Boolean getClubCanChangeEventAd() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnClubCanChangeEventAd);
    }

    public void setClubCanChangeEventAd(Boolean clubCanChangeEventAd) {
        this.valuesByColumn.put(thisTable.columnClubCanChangeEventAd, clubCanChangeEventAd);
    }

    public Boolean getClubCanChangeGeneralSplash() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnClubCanChangeGeneralSplash);
    }

    public void setClubCanChangeGeneralSplash(Boolean clubCanChangeGeneralSplash) {
        this.valuesByColumn.put(thisTable.columnClubCanChangeGeneralSplash, clubCanChangeGeneralSplash);
    }

    /**
     * Plain string column; this class neither generates nor checks the value.
     */
    public String getMasterCode() {
        return (String) this.valuesByColumn.get(thisTable.columnMasterCode);
    }

    public void setMasterCode(String masterCode) {
        this.valuesByColumn.put(thisTable.columnMasterCode, masterCode);
    }

    /**
     * Stored and returned unchanged; nothing here enforces single use.
     */
    public String getSingleUseCode() {
        return (String) this.valuesByColumn.get(thisTable.columnSingleUseCode);
    }

    public void setSingleUseCode(String singleUseCode) {
        this.valuesByColumn.put(thisTable.columnSingleUseCode, singleUseCode);
    }

    public Boolean getEnableCreditCardPaymentPartner() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnEnableCreditCardPaymentPartner);
    }

    public void setEnableCreditCardPaymentPartner(Boolean enableCreditCardPaymentPartner) {
        this.valuesByColumn.put(thisTable.columnEnableCreditCardPaymentPartner, enableCreditCardPaymentPartner);
    }

    public Boolean getEnableCreditCardPaymentNoPartner() {
        return (Boolean) this.valuesByColumn.get(thisTable.columnEnableCreditCardPaymentNoPartner);
    }

    public void setEnableCreditCardPaymentNoPartner(Boolean enableCreditCardPaymentNoPartner) {
        this.valuesByColumn.put(thisTable.columnEnableCreditCardPaymentNoPartner, enableCreditCardPaymentNoPartner);
    }

    /**
     * Stored as an uninterpreted string.
     */
    public String getApiTournamentTypesParentClub() {
        return (String) this.valuesByColumn.get(thisTable.columnApiTournamentTypesParentClub);
    }

    public void setApiTournamentTypesParentClub(String apiTournamentTypesParentClub) {
        this.valuesByColumn.put(thisTable.columnApiTournamentTypesParentClub, apiTournamentTypesParentClub);
    }

    public String getStatus() {
        return (String) this.valuesByColumn.get(thisTable.columnStatus);
    }

    public void setStatus(String status) {
        this.valuesByColumn.put(thisTable.columnStatus, status);
    }

    /**
     * The user and date columns from here on are all Long values, stored without conversion.
     */
    public Long getUseralta() {
        return (Long) this.valuesByColumn.get(thisTable.columnUseralta);
    }

    public void setUseralta(Long useralta) {
        this.valuesByColumn.put(thisTable.columnUseralta, useralta);
    }

    public Long getUsermod() {
        return (Long) this.valuesByColumn.get(thisTable.columnUsermod);
    }

    public void setUsermod(Long usermod) {
        this.valuesByColumn.put(thisTable.columnUsermod, usermod);
    }

    public Long getUserbaja() {
        return (Long) this.valuesByColumn.get(thisTable.columnUserbaja);
    }

    public void setUserbaja(Long userbaja) {
        this.valuesByColumn.put(thisTable.columnUserbaja, userbaja);
    }

    public Long getFechaalta() {
        return (Long) this.valuesByColumn.get(thisTable.columnFechaalta);
    }

    public void setFechaalta(Long fechaalta) {
        this.valuesByColumn.put(thisTable.columnFechaalta, fechaalta);
    }

    public Long getFechamod() {
        return (Long) this.valuesByColumn.get(thisTable.columnFechamod);
    }

    public void setFechamod(Long fechamod) {
        this.valuesByColumn.put(thisTable.columnFechamod, fechamod);
    }

    public Long getFechabaja() {
        return (Long) this.valuesByColumn.get(thisTable.columnFechabaja);
    }

    public void setFechabaja(Long fechabaja) {
        this.valuesByColumn.put(thisTable.columnFechabaja, fechabaja);
    }

    /**
     * Integer column returned as stored, null when unset.
     */
    public Integer getSinVersion() {
        return (Integer) this.valuesByColumn.get(thisTable.columnSinVersion);
    }

    public void setSinVersion(Integer sinVersion) {
        this.valuesByColumn.put(thisTable.columnSinVersion, sinVersion);
    }



    /**
     * Replaces the whole relationship list. When tracking is on, the new list is recorded as a
     * change first and then stored.
     */
    public void setGolfClubInterest(ArrayList<GolfClubInterest> golfClubInterest) {
        if (checkRelationshipFieldChanges) addChangedRelationshipField("golfClubInterest", golfClubInterest);
        setValue(thisTable.golfClubInterestRelationship, golfClubInterest);
    }

    /**
     * Appends to the list already held, without fetching stored rows first. If the relationship
     * was never loaded, the new list holds only added items, and because it is now stored,
     * getGolfClubInterest will not fetch the persisted rows afterwards.
     */
    public void addGolfClubInterest(GolfClubInterest golfClubInterest) {
        ArrayList<GolfClubInterest> golfClubInterestRelArray = getValueAsArray(thisTable.golfClubInterestRelationship);
        if (golfClubInterestRelArray == null) {
            golfClubInterestRelArray = new ArrayList<GolfClubInterest>();
            // The new list is stored before the add so that the same instance, rather than a copy,
            // is what later reads return.
            setValue(thisTable.golfClubInterestRelationship, golfClubInterestRelArray);
        }
        // ArrayList permits duplicates, so adding the same item twice keeps both entries.
        golfClubInterestRelArray.add(golfClubInterest);
        // Records the change after mutating, passing the same list that is stored.
        if (checkRelationshipFieldChanges) addChangedRelationshipField("golfClubInterest", golfClubInterestRelArray);
    }

    /**
     * Removes the first element equal to the argument. It does nothing when the relationship was
     * never loaded or set, and it never fetches.
     */
    public void removeGolfClubInterest(GolfClubInterest golfClubInterest) {
        ArrayList<GolfClubInterest> golfClubInterestRelArray = getValueAsArray(thisTable.golfClubInterestRelationship);
        if (golfClubInterestRelArray != null) {
            golfClubInterestRelArray.remove(golfClubInterest);
            if (checkRelationshipFieldChanges) addChangedRelationshipField("golfClubInterest", golfClubInterestRelArray);
        }
    }

    /**
     * Lazy loader: returns the held list if present; otherwise, for a record with an oid, it
     * queries the child rows once and stores them. A record without an oid gets a fresh empty list
     * that is not stored, so items added to that list directly are not kept; use
     * addGolfClubInterest instead.
     */
    public ArrayList<GolfClubInterest> getGolfClubInterest() {
        ArrayList<GolfClubInterest> golfClubInterestRelArray = getValueAsArray(thisTable.golfClubInterestRelationship);
        if (golfClubInterestRelArray == null) {
            if (getOid() != null) {
                // Lazy load without recording the loaded list as a change
                boolean previousCheckField = checkRelationshipFieldChanges;
                // Tracking is switched off so that storing the fetched rows is not recorded as a
                // user change, then the earlier setting is restored.
                checkRelationshipFieldChanges = false;
                golfClubInterestRelArray = retrieveGolfClubInterest();
                setValue(thisTable.golfClubInterestRelationship, golfClubInterestRelArray);
                checkRelationshipFieldChanges = previousCheckField;
            } else golfClubInterestRelArray = new ArrayList<GolfClubInterest>();
        }
        return golfClubInterestRelArray;
    }

    /**
     * Counts child rows whose golf club id equals this oid, through a criteria query. The first
     * result is cached; for example, if 3 rows exist, later calls return 3 without a query even
     * after adds or removes.
     */
    public int getGolfClubInterestCount() {
        if (this.countgolfClubInterest == null) {
            GolfClubInterestTable table = GolfClubInterestTable.getCurrent();
            Criteria criteria = new Criteria(table);
            criteria.addWhereEquals(table.columnGolfClubId, this.getOid());
            countgolfClubInterest = table.countWithCriteria(criteria);
        }
        return countgolfClubInterest.intValue();
    }

    /**
     * Returns only what is already held, null when nothing was loaded or set; no query is run.
     */
    public ArrayList<GolfClubInterest> getGolfClubInterestWithoutFetch() {
        return getValueAsArray(thisTable.golfClubInterestRelationship);
    }

    /**
     * Always queries the child table by this oid and returns the rows without storing them on this
     * record; the lazy getter is what stores them.
     */
    public ArrayList<GolfClubInterest> retrieveGolfClubInterest() {
        GolfClubInterestTable table = GolfClubInterestTable.getCurrent();
        return table.findWithColumn(GolfClubInterestTable.getCurrent().columnGolfClubId, this.getOid());
    }

    /**
     * Returns the same held list as getGolfClubInterestWithoutFetch, with no query.
     */
    public ArrayList<GolfClubInterest> golfClubInterestWithoutFetch() {
        return (ArrayList<GolfClubInterest>) getValueAsArray(thisTable.golfClubInterestRelationship);
    }

    /**
     * Replaces the players list; the change is recorded before storing when tracking is on.
     */
    public void setGolfClubPlayers(ArrayList<GolfClubPlayer> golfClubPlayers) {
        if (checkRelationshipFieldChanges) addChangedRelationshipField("golfClubPlayers", golfClubPlayers);
        setValue(thisTable.golfClubPlayersRelationship, golfClubPlayers);
    }

    /**
     * Appends without fetching stored players first. Creating and storing the list here means a
     * later getGolfClubPlayers returns this list instead of querying.
     */
    public void addGolfClubPlayer(GolfClubPlayer golfClubPlayer) {
        ArrayList<GolfClubPlayer> golfClubPlayersRelArray = getValueAsArray(thisTable.golfClubPlayersRelationship);
        if (golfClubPlayersRelArray == null) {
            golfClubPlayersRelArray = new ArrayList<GolfClubPlayer>();
            setValue(thisTable.golfClubPlayersRelationship, golfClubPlayersRelArray);
        }
        golfClubPlayersRelArray.add(golfClubPlayer);
        if (checkRelationshipFieldChanges) addChangedRelationshipField("golfClubPlayers", golfClubPlayersRelArray);
    }

    /**
     * Removes the first equal player; it is a no-op when no list is held.
     */
    public void removeGolfClubPlayer(GolfClubPlayer golfClubPlayer) {
        ArrayList<GolfClubPlayer> golfClubPlayersRelArray = getValueAsArray(thisTable.golfClubPlayersRelationship);
        if (golfClubPlayersRelArray != null) {
            golfClubPlayersRelArray.remove(golfClubPlayer);
            if (checkRelationshipFieldChanges) addChangedRelationshipField("golfClubPlayers", golfClubPlayersRelArray);
        }
    }

    /**
     * Fetches players by this oid on first read and stores them with tracking paused. Without an
     * oid it returns an unstored empty list.
     */
    public ArrayList<GolfClubPlayer> getGolfClubPlayers() {
        ArrayList<GolfClubPlayer> golfClubPlayersRelArray = getValueAsArray(thisTable.golfClubPlayersRelationship);
        if (golfClubPlayersRelArray == null) {
            if (getOid() != null) {
                // Lazy load without recording the loaded list as a change
                boolean previousCheckField = checkRelationshipFieldChanges;
                checkRelationshipFieldChanges = false;
                golfClubPlayersRelArray = retrieveGolfClubPlayers();
                setValue(thisTable.golfClubPlayersRelationship, golfClubPlayersRelArray);
                checkRelationshipFieldChanges = previousCheckField;
            } else golfClubPlayersRelArray = new ArrayList<GolfClubPlayer>();
        }
        return golfClubPlayersRelArray;
    }

    /**
     * Counts players by golf club id on first call and then returns the cached number, unaffected
     * by later adds or removes.
     */
    public int getGolfClubPlayersCount() {
        if (this.countgolfClubPlayers == null) {
            GolfClubPlayerTable table = GolfClubPlayerTable.getCurrent();
            Criteria criteria = new Criteria(table);
            criteria.addWhereEquals(table.columnGolfClubId, this.getOid());
            countgolfClubPlayers = table.countWithCriteria(criteria);
        }
        return countgolfClubPlayers.intValue();
    }

    /**
     * Held list only, or null; no query.
     */
    public ArrayList<GolfClubPlayer> getGolfClubPlayersWithoutFetch() {
        return getValueAsArray(thisTable.golfClubPlayersRelationship);
    }

    /**
     * Fresh query by this oid on every call, not stored on the record.
     */
    public ArrayList<GolfClubPlayer> retrieveGolfClubPlayers() {
        GolfClubPlayerTable table = GolfClubPlayerTable.getCurrent();
        return table.findWithColumn(GolfClubPlayerTable.getCurrent().columnGolfClubId, this.getOid());
    }

    /**
     * Same held list as getGolfClubPlayersWithoutFetch.
     */
    public ArrayList<GolfClubPlayer> golfClubPlayersWithoutFetch() {
        return (ArrayList<GolfClubPlayer>) getValueAsArray(thisTable.golfClubPlayersRelationship);
    }

    /**
     * Replaces the splash image list and records it as a change when tracking is on.
     */
    public void setSplashImageGolfClubs(ArrayList<SplashImageGolfClub> splashImageGolfClubs) {
        if (checkRelationshipFieldChanges) addChangedRelationshipField("splashImageGolfClubs", splashImageGolfClubs);
        setValue(thisTable.splashImageGolfClubsRelationship, splashImageGolfClubs);
    }

    /**
     * Appends to the held list, creating and storing one if absent, without fetching existing
     * rows.
     */
    public void addSplashImageGolfClub(SplashImageGolfClub splashImageGolfClub) {
        ArrayList<SplashImageGolfClub> splashImageGolfClubsRelArray = getValueAsArray(thisTable.splashImageGolfClubsRelationship);
        if (splashImageGolfClubsRelArray == null) {
            splashImageGolfClubsRelArray = new ArrayList<SplashImageGolfClub>();
            setValue(thisTable.splashImageGolfClubsRelationship, splashImageGolfClubsRelArray);
        }
        splashImageGolfClubsRelArray.add(splashImageGolfClub);
        if (checkRelationshipFieldChanges) addChangedRelationshipField("splashImageGolfClubs", splashImageGolfClubsRelArray);
    }

    /**
     * Removes the first equal element if a list is held; otherwise does nothing.
     */
    public void removeSplashImageGolfClub(SplashImageGolfClub splashImageGolfClub) {
        ArrayList<SplashImageGolfClub> splashImageGolfClubsRelArray = getValueAsArray(thisTable.splashImageGolfClubsRelationship);
        if (splashImageGolfClubsRelArray != null) {
            splashImageGolfClubsRelArray.remove(splashImageGolfClub);
            if (checkRelationshipFieldChanges) addChangedRelationshipField("splashImageGolfClubs", splashImageGolfClubsRelArray);
        }
    }

    /**
     * Same lazy pattern: query once by oid, store with tracking paused, and return an unstored
     * empty list when there is no oid.
     */
    public ArrayList<SplashImageGolfClub> getSplashImageGolfClubs() {
        ArrayList<SplashImageGolfClub> splashImageGolfClubsRelArray = getValueAsArray(thisTable.splashImageGolfClubsRelationship);
        if (splashImageGolfClubsRelArray == null) {
            if (getOid() != null) {
                // Lazy load without recording the loaded list as a change
                boolean previousCheckField = checkRelationshipFieldChanges;
                checkRelationshipFieldChanges = false;
                splashImageGolfClubsRelArray = retrieveSplashImageGolfClubs();
                setValue(thisTable.splashImageGolfClubsRelationship, splashImageGolfClubsRelArray);
                checkRelationshipFieldChanges = previousCheckField;
            } else splashImageGolfClubsRelArray = new ArrayList<SplashImageGolfClub>();
        }
        return splashImageGolfClubsRelArray;
    }

    /**
     * Cached criteria count of splash rows with this golf club id; only the first call queries.
     */
    public int getSplashImageGolfClubsCount() {
        if (this.countsplashImageGolfClubs == null) {
            SplashImageGolfClubTable table = SplashImageGolfClubTable.getCurrent();
            Criteria criteria = new Criteria(table);
            criteria.addWhereEquals(table.columnGolfClubId, this.getOid());
            countsplashImageGolfClubs = table.countWithCriteria(criteria);
        }
        return countsplashImageGolfClubs.intValue();
    }

    /**
     * Returns the held list or null, never querying.
     */
    public ArrayList<SplashImageGolfClub> getSplashImageGolfClubsWithoutFetch() {
        return getValueAsArray(thisTable.splashImageGolfClubsRelationship);
    }

    /**
     * Queries the splash table by this oid each time; the result is not kept here.
     */
    public ArrayList<SplashImageGolfClub> retrieveSplashImageGolfClubs() {
        SplashImageGolfClubTable table = SplashImageGolfClubTable.getCurrent();
        return table.findWithColumn(SplashImageGolfClubTable.getCurrent().columnGolfClubId, this.getOid());
    }

    /**
     * Same held list as getSplashImageGolfClubsWithoutFetch.
     */
    public ArrayList<SplashImageGolfClub> splashImageGolfClubsWithoutFetch() {
        return (ArrayList<SplashImageGolfClub>) getValueAsArray(thisTable.splashImageGolfClubsRelationship);
    }

    /**
     * Replaces the documents list; the change is recorded before storing when tracking is on.
     */
    public void setDocuments(ArrayList<Document> documents) {
        if (checkRelationshipFieldChanges) addChangedRelationshipField("documents", documents);
        setValue(thisTable.documentsRelationship, documents);
    }

    /**
     * Adds to the held documents list, creating and storing it when absent; existing documents are
     * not fetched first.
     */
    public void addDocument(Document document) {
        ArrayList<Document> documentsRelArray = getValueAsArray(thisTable.documentsRelationship);
        if (documentsRelArray == null) {
            documentsRelArray = new ArrayList<Document>();
            setValue(thisTable.documentsRelationship, documentsRelArray);
        }
        documentsRelArray.add(document);
        if (checkRelationshipFieldChanges) addChangedRelationshipField("documents", documentsRelArray);
    }

    /**
     * Removes the first equal document when a list is held.
     */
    public void removeDocument(Document document) {
        ArrayList<Document> documentsRelArray = getValueAsArray(thisTable.documentsRelationship);
        if (documentsRelArray != null) {
            documentsRelArray.remove(document);
            if (checkRelationshipFieldChanges) addChangedRelationshipField("documents", documentsRelArray);
        }
    }

    /**
     * First read with an oid queries the documents and stores them without recording a change;
     * with no oid it returns an empty list that is not kept.
     */
    public ArrayList<Document> getDocuments() {
        ArrayList<Document> documentsRelArray = getValueAsArray(thisTable.documentsRelationship);
        if (documentsRelArray == null) {
            if (getOid() != null) {
                // Lazy load without recording the loaded list as a change
                boolean previousCheckField = checkRelationshipFieldChanges;
                checkRelationshipFieldChanges = false;
                documentsRelArray = retrieveDocuments();
                setValue(thisTable.documentsRelationship, documentsRelArray);
                checkRelationshipFieldChanges = previousCheckField;
            } else documentsRelArray = new ArrayList<Document>();
        }
        return documentsRelArray;
    }

    /**
     * Document count by golf club id, queried once and then cached for the lifetime of this
     * object.
     */
    public int getDocumentsCount() {
        if (this.countdocuments == null) {
            DocumentTable table = DocumentTable.getCurrent();
            Criteria criteria = new Criteria(table);
            criteria.addWhereEquals(table.columnGolfClubId, this.getOid());
            countdocuments = table.countWithCriteria(criteria);
        }
        return countdocuments.intValue();
    }

    /**
     * Held documents list or null, without a query.
     */
    public ArrayList<Document> getDocumentsWithoutFetch() {
        return getValueAsArray(thisTable.documentsRelationship);
    }

    /**
     * Runs the documents query by this oid on each call and returns the rows without storing them.
     */
    public ArrayList<Document> retrieveDocuments() {
        DocumentTable table = DocumentTable.getCurrent();
        return table.findWithColumn(DocumentTable.getCurrent().columnGolfClubId, this.getOid());
    }

    /**
     * Same held list as getDocumentsWithoutFetch.
     */
    public ArrayList<Document> documentsWithoutFetch() {
        return (ArrayList<Document>) getValueAsArray(thisTable.documentsRelationship);
    }

    /**
     * Builds a GolfClub through its no-argument constructor, so it binds to the current table, and
     * then fills it with readFromParcel. The count caches therefore start null on the new
     * instance.
     */
    public static final Parcelable.Creator<GolfClub> CREATOR = new Parcelable.Creator<GolfClub>() {
        public GolfClub createFromParcel(Parcel in) {
            GolfClub item = new GolfClub();
            item.readFromParcel(in);
            return item;
        }
    
        // Required by Parcelable.Creator; returns an array of the requested size with every slot
        // null.
        public GolfClub[] newArray(int size) {
            return new GolfClub[size];
        }
    
    };
}
