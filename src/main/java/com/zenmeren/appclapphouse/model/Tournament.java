/*
 * Imports one tournament and its child records from server JSON into the local MDF store, then
 * answers queries and builds display text from the stored rows. The JSON constructor saves the
 * tournament row first. It then writes each child collection that is present in the JSON, keyed by
 * this tournament's oid: extra data, photos, sub-tournaments, fares, schedules, classifications
 * with their entries, friends, features, links and pending payments. The query methods build
 * Criteria on the child tables filtered by that same oid. The date helpers format start and end
 * dates in the app language and the Europe/Madrid time zone, falling back to the raw string dates
 * when no Date is set.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.payment.IPaymentMethodInterface;
import com.zenmeren.appclapphouse.utils.CustomI18nUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.QueryResult;
import com.zenmeren.mdf.criteria.Criteria;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tournament extends BaseTournament {

    /**
     * Leaves every field unset and saves nothing.
     */
    public Tournament() {
    }

    /**
     * Parses, saves and links a whole tournament in one pass. JSONMDFUtils copies the flat fields,
     * the row is saved, and only then are child rows created, so each can carry getOid(). A child
     * key that is absent or JSON null is skipped. A key holding something other than the expected
     * array or object makes getJSONArray or getJSONObject throw JSONException, and the rows
     * written before that point stay written.
     */
    public Tournament(JSONObject jsonData) throws JSONException, ParseException, RuntimeException {
        JSONMDFUtils.parseJSONObject(this, jsonData);

        // Applied only when the key exists; a JSON null value falls to the default 0 through
        // optInt.
        if (jsonData.has("tournament_status")) {
            this.setTournamentStatus(jsonData.optInt("tournament_status", 0));
        }

        linkIfExists();

        // Saved before any child so the children below can be keyed by this tournament's oid; its
        // result is checked only at the end of the constructor.
        QueryResult queryResult = save();

        // Each string in the array becomes one extra-data row; existing rows for this tournament
        // are not removed first.
        if (jsonData.has("extra_data") && !jsonData.isNull("extra_data")) {
            JSONArray subArray = jsonData.getJSONArray("extra_data");
            for (int i = 0; i < subArray.length(); i++) {
                TournamentExtraData itSave = new TournamentExtraData();
                itSave.setData(subArray.getString(i));
                itSave.setTournamentId(getOid());
                itSave.save();
            }
        }

        if (jsonData.has("photos") && !jsonData.isNull("photos")) {
            // Photos are the only collection here whose existing rows are deleted before the new
            // list is written, so the stored set is replaced by the JSON list, and an empty array
            // leaves no photos.
            ArrayList<TournamentPhoto> itToUpdates = getTournamentPhotos();
            for (TournamentPhoto iterator : itToUpdates) {
                iterator.delete();
            }
            JSONArray subArray = jsonData.getJSONArray("photos");
            for (int i = 0; i < subArray.length(); i++) {
                TournamentPhoto itSave = new TournamentPhoto();
                itSave.setUrl(subArray.getString(i));
                itSave.setTournamentId(getOid());
                itSave.save();
            }
        }

        if (jsonData.has("sub_tournament") && !jsonData.isNull("sub_tournament")) {
            JSONArray subArray = jsonData.getJSONArray("sub_tournament");
            for (int i = 0; i < subArray.length(); i++) {
                // optJSONObject yields null for elements that are not objects, so such entries are
                // skipped rather than failing the import.
                JSONObject dataItem = subArray.optJSONObject(i);
                if (dataItem != null) {
                    SubTournament itSave = new SubTournament();
                    // The server id becomes the oid, and optLong gives 0 when id is missing. A
                    // missing description gives an empty string, and missing flags give false.
                    itSave.setOid(dataItem.optLong("id"));
                    itSave.setTournamentId(this.getOid());
                    itSave.setDescriptionData(dataItem.optString("description"));
                    itSave.setMe(dataItem.optBoolean("me", false));
                    itSave.setIsAggregated(dataItem.optBoolean("is_aggregated", false));
                    itSave.save();
                }
            }


        }

        if (jsonData.has("array_inscription") && !jsonData.isNull("array_inscription")) {
            JSONArray subArray = jsonData.getJSONArray("array_inscription");
            for (int i = 0; i < subArray.length(); i++) {
                JSONObject dataItem = subArray.optJSONObject(i);
                if (dataItem != null) {
                    TournamentFare itSave = new TournamentFare();
                    itSave.setOid(dataItem.optLong("id"));
                    itSave.setTournamentId(this.getOid());
                    itSave.setText(dataItem.optString("text"));
                    itSave.setPartner(dataItem.optString("partner"));
                    // optDouble returns NaN for a missing or non-numeric value, and the cast keeps
                    // NaN as a float.
                    itSave.setPartnerValue((float) dataItem.optDouble("partner_value"));
                    itSave.setNoPartner(dataItem.optString("no_partner"));
                    itSave.setNoPartnerValue((float) dataItem.optDouble("no_partner_value"));
                    // The array index becomes the sort order, so fares keep the server's order:
                    // the third element gets 2.
                    itSave.setSortOrder(i);
                    itSave.linkIfExists();
                    itSave.save();
                }
            }
        }

        if (jsonData.has("schedule") && !jsonData.isNull("schedule")) {
            JSONArray subArray = jsonData.getJSONArray("schedule");
            for (int i = 0; i < subArray.length(); i++) {
                // Unlike the sub-tournament and fare loops, getJSONObject throws on a non-object
                // element, which aborts the rest of the import.
                TournamentSchedule itSave = new TournamentSchedule(subArray.getJSONObject(i));
                itSave.setTournamentId(this.getOid());
                itSave.setSortOrder(i);
                itSave.save();
            }
        }

        if (jsonData.has("classification") && !jsonData.isNull("classification")) {
            JSONArray subArray = jsonData.getJSONArray("classification");
            for (int i = 0; i < subArray.length(); i++) {

                JSONObject subArrayElement = subArray.getJSONObject(i);
                TournamentClassification itSave = new TournamentClassification(subArrayElement);
                // Classifications are ordered by their position in the JSON array.
                itSave.setSortOrder(i);
                itSave.setTournamentId(this.getOid());
                itSave.save();

                if (subArrayElement.has("data") && !subArrayElement.isNull("data")) {

                    JSONArray childArray = subArrayElement.getJSONArray("data");
                    if (childArray != null && childArray.length() > 0) {

                        for (int j = 0; j < childArray.length(); j++) {
                            // The classification is saved before its entries, and each entry is
                            // linked through itSave.getOid(); the entry sort order restarts at 0
                            // for every classification.
                            TournamentClassificationEntry itSaveData = new TournamentClassificationEntry(childArray.getJSONObject(j));
                            itSaveData.setSortOrder(j);
                            itSaveData.setTournamentClassificationId(itSave.getOid());
                            itSaveData.save();
                        }

                    }
                }
            }
        }

        if (jsonData.has("friends") && !jsonData.isNull("friends")) {
            JSONArray subArray = jsonData.getJSONArray("friends");
            for (int i = 0; i < subArray.length(); i++) {
                // Friends, like schedules and links, get their array index as sort order.
                TournamentFriend itSave = new TournamentFriend(subArray.getJSONObject(i));
                itSave.setTournamentId(this.getOid());
                itSave.setSortOrder(i);
                itSave.save();
            }
        }

        if (jsonData.has("features") && !jsonData.isNull("features")) {
            // features is a single object, not an array, so each import writes one feature row;
            // the feature getters below read only the first stored row.
            JSONObject subArrayElement = jsonData.getJSONObject("features");
            TournamentFeature dataItem = new TournamentFeature(subArrayElement);
            dataItem.setTournamentId(this.getOid());
            dataItem.save();
        }

        if (jsonData.has("links") && !jsonData.isNull("links")) {
            JSONArray subArray = jsonData.getJSONArray("links");
            for (int i = 0; i < subArray.length(); i++) {
                TournamentLink dataItem = new TournamentLink(subArray.getJSONObject(i));
                dataItem.setTournamentId(this.getOid());
                dataItem.setSortOrder(i);
                dataItem.save();
            }
        }

        if (jsonData.has("pending_payments") && !jsonData.isNull("pending_payments")) {
            JSONArray pendingPayments = jsonData.getJSONArray("pending_payments");
            for (int i = 0; i < pendingPayments.length(); i++) {
                JSONObject pendingPayment = pendingPayments.optJSONObject(i);
                if (pendingPayment != null) {
                    TournamentPendingPayment itSavePost = new TournamentPendingPayment();
                    // As with fares, the server id becomes the oid, and missing booleans become
                    // false.
                    itSavePost.setOid(pendingPayment.optLong("id"));
                    itSavePost.setTournamentId(this.getOid());
                    itSavePost.setName(pendingPayment.optString("name"));
                    itSavePost.setMe(pendingPayment.optBoolean("me"));
                    itSavePost.setActivePartner(pendingPayment.optBoolean("active_partner"));

                    // The timestamp arrives in seconds and Date needs milliseconds, so 90 becomes
                    // 90000. Without the key the timestamp stays unset, while the text date on the
                    // next step is always set, as an empty string when absent.
                    if (pendingPayment.has("payment_limit_date_timestamp") && !pendingPayment.isNull("payment_limit_date_timestamp")) {

                        itSavePost.setPaymentLimitDateTimestamp(new Date(pendingPayment.optLong("payment_limit_date_timestamp") * 1000));
                    }

                    itSavePost.setPaymentLimitDate(pendingPayment.optString("payment_limit_date"));

                    itSavePost.setSortOrder(i);
                    itSavePost.save();
                }
            }
        }


        // Checked last, so when the tournament save fails, the child rows above are already
        // written before the RuntimeException carries the store's message.
        if (!queryResult.isSuccess()) {
            throw new RuntimeException(queryResult.getMessage());
        }
    }

    /**
     * Finds this tournament's schedule row flagged as the current user's. A null sub-tournament,
     * or one without an oid, drops that filter, so any of the user's schedules for the tournament
     * can match.
     */
    public TournamentSchedule getMySchedule(SubTournament subTournament) {
        Criteria criteria = new Criteria(TournamentScheduleTable.getCurrent());
        criteria.addWhereEquals(TournamentScheduleTable.getCurrent().columnTournamentId, this.getOid());
        criteria.addWhereEquals(TournamentScheduleTable.getCurrent().columnMe, true);

        if (subTournament != null && subTournament.getOid() != null) {
            criteria.addWhereEquals(TournamentScheduleTable.getCurrent().columnSubTournamentId, subTournament.getOid());
        }

        return TournamentScheduleTable.getCurrent().findOneWithCriteria(criteria);
    }

    /**
     * True only when a schedule PDF URL is set and the local file derived from it exists; the
     * three Downloaded checks below apply the same rule to their own PDF.
     */
    public boolean isScheduleDownloaded() {
        File rulesFile = this.getSchedulePdfFile();
        return rulesFile != null && rulesFile.exists();
    }

    public boolean isClassificationDownloaded() {
        File rulesFile = this.getClassificationPdfFile();
        return rulesFile != null && rulesFile.exists();
    }

    public boolean isDetailClassificationDownloaded() {
        File rulesFile = this.getDetailClassificationPdfFile();
        return rulesFile != null && rulesFile.exists();
    }

    public boolean isDetailScheduleDownloaded() {
        File rulesFile = this.getDetailSchedulePdfFile();
        return rulesFile != null && rulesFile.exists();
    }

    /**
     * Maps the remote PDF URL to a local file name through MDFFileManager, inside the app's PDF
     * directory, and returns null when no URL is set. The classification, detail and rules
     * variants below do the same, so a file counts as downloaded only if it sits at exactly this
     * path.
     */
    public File getSchedulePdfFile() {
        if (!StringUtils.isEmpty(getSchedulePdf())) {
            return new File(AppClappHouseApplication.getCurrent().getPDFDir(), MDFFileManager.getInstance().getFileNameForMDFUrl(getSchedulePdf()));
        }
        return null;
    }

    public File getClassificationPdfFile() {
        if (!StringUtils.isEmpty(getClassificationPdf())) {
            return new File(AppClappHouseApplication.getCurrent().getPDFDir(), MDFFileManager.getInstance().getFileNameForMDFUrl(getClassificationPdf()));
        }
        return null;
    }

    public File getDetailClassificationPdfFile() {
        if (!StringUtils.isEmpty(getDetailClassificationPdf())) {
            return new File(AppClappHouseApplication.getCurrent().getPDFDir(), MDFFileManager.getInstance().getFileNameForMDFUrl(getDetailClassificationPdf()));
        }
        return null;
    }

    public File getDetailSchedulePdfFile() {
        if (!StringUtils.isEmpty(getDetailSchedulePdf())) {
            return new File(AppClappHouseApplication.getCurrent().getPDFDir(), MDFFileManager.getInstance().getFileNameForMDFUrl(getDetailSchedulePdf()));
        }
        return null;
    }

    public File getRulesPdfFile() {
        if (!StringUtils.isEmpty(getRulesPdf())) {
            return new File(AppClappHouseApplication.getCurrent().getPDFDir(), MDFFileManager.getInstance().getFileNameForMDFUrl(getRulesPdf()));
        }
        return null;
    }

    /**
     * Joins entries to their classification so the tournament and sub-tournament filters can apply
     * to the parent table, then keeps only entries flagged as the user's, ordered by
     * classification oid. A null sub-tournament returns the user's entries across all
     * sub-tournaments.
     */
    public ArrayList<TournamentClassificationEntry> getMyClassifications(SubTournament subTournament) {
        Criteria criteria = new Criteria(TournamentClassificationEntryTable.getCurrent());
        criteria.addInnerJoin(TournamentClassificationEntryTable.getCurrent().getTournamentClassificationRelationship());
        criteria.addWhereEquals(TournamentClassificationTable.getCurrent().columnTournamentId, this.getOid());
        if (subTournament != null) {
            criteria.addWhereEquals(TournamentClassificationTable.getCurrent().columnSubTournamentId, subTournament.getOid());
        }
        criteria.addWhereEquals(TournamentClassificationEntryTable.getCurrent().columnMe, true);
        criteria.setOrderBy(TournamentClassificationTable.getCurrent().columnOid, true);
        return TournamentClassificationEntryTable.getCurrent().findWithCriteria(criteria);
    }

    /**
     * Sorted by oid rather than by a sort-order field, since extra-data rows are saved without
     * one.
     */
    public ArrayList<TournamentExtraData> getTournamentExtraDatasOrdered() {
        Criteria criteria = new Criteria(TournamentExtraDataTable.getCurrent());
        criteria.addWhereEquals(TournamentExtraDataTable.getCurrent().columnTournamentId, this.getOid());
        criteria.setOrderBy(TournamentExtraDataTable.getCurrent().columnOid, false);
        return TournamentExtraDataTable.getCurrent().findWithCriteria(criteria);
    }

    /**
     * subTournament must not be null, because its oid is read unconditionally.
     */
    public ArrayList<TournamentClassification> getTournamentClassifications(SubTournament subTournament) {
        Criteria criteria = new Criteria(TournamentClassificationTable.getCurrent());
        criteria.addWhereEquals(TournamentClassificationTable.getCurrent().columnTournamentId, this.getOid());
        criteria.addWhereEquals(TournamentClassificationTable.getCurrent().columnSubTournamentId, subTournament.getOid());
        return TournamentClassificationTable.getCurrent().findWithCriteria(criteria);
    }

    /**
     * Each inner join keeps only sub-tournaments that have at least one classification or schedule
     * row; with both join flags false, no join is added.
     */
    public ArrayList<SubTournament> getSubTournamentsWithAggregatedFlag(boolean isAggregated, boolean joinClassification, boolean joinSchedule) {
        Criteria criteria = new Criteria(SubTournamentTable.getCurrent());
        if (joinClassification) {
            criteria.addInnerJoin(SubTournamentTable.getCurrent().getSubTournamentClassificationsRelationship());
        }
        if (joinSchedule) {
            criteria.addInnerJoin(SubTournamentTable.getCurrent().getSubTournamentSchedulesRelationship());
        }
        criteria.addWhereEquals(SubTournamentTable.getCurrent().columnTournamentId, this.getOid());
        if (isAggregated) {
            criteria.addWhereNotEquals(SubTournamentTable.getCurrent().columnIsAggregated, true);
        }
        criteria.addWhereNotEquals(SubTournamentTable.getCurrent().columnOid, true);
        return SubTournamentTable.getCurrent().findWithCriteria(criteria);
    }

    /**
     * Filters on both tournament and oid, so an id that belongs to another tournament finds
     * nothing.
     */
    public SubTournament getSubTournament(long subTournamentId) {
        Criteria criteria = new Criteria(SubTournamentTable.getCurrent());
        criteria.addWhereEquals(SubTournamentTable.getCurrent().columnTournamentId, this.getOid());
        criteria.addWhereEquals(SubTournamentTable.getCurrent().columnOid, subTournamentId);
        return SubTournamentTable.getCurrent().findOneWithCriteria(criteria);
    }

    /**
     * The inner join yields one row per classification, so setDistinct makes the count one per
     * sub-tournament: a sub-tournament with three classifications counts once.
     */
    public int getSubTournamentsWithClassificationCount() {
        Criteria criteria = new Criteria(SubTournamentTable.getCurrent());
        criteria.addInnerJoin(SubTournamentTable.getCurrent().getSubTournamentClassificationsRelationship());
        criteria.addWhereEquals(SubTournamentTable.getCurrent().columnTournamentId, this.getOid());
        criteria.setDistinct();
        return SubTournamentTable.getCurrent().countWithCriteria(criteria);
    }

    /**
     * Same distinct counting over schedules, leaving out sub-tournaments whose aggregated flag is
     * true.
     */
    public int getSubTournamentsIgnoringAgreggatedWithSchedulesCount() {
        Criteria criteria = new Criteria(SubTournamentTable.getCurrent());
        criteria.addInnerJoin(SubTournamentTable.getCurrent().getSubTournamentSchedulesRelationship());
        criteria.addWhereEquals(SubTournamentTable.getCurrent().columnTournamentId, this.getOid());
        criteria.addWhereNotEquals(SubTournamentTable.getCurrent().columnIsAggregated, true);
        criteria.setDistinct();
        return SubTournamentTable.getCurrent().countWithCriteria(criteria);
    }

    /**
     * Builds a start–end date label. With an end Date the result is the start label, " - " and the
     * formatted end. With only an end string, that raw string takes the end's place. With neither,
     * only the start is shown. The separator is added only when a start label was produced. When
     * capitalized is true, both ends use "EEEE dd/MM/yy" with the first letter upper-cased;
     * otherwise "dd/MM/yy". The start-only branch uses the weekday pattern whatever the flag.
     */
    public String getFullyFormattedData(boolean capitalized) {
        // The app language, with ca_ES turned into ca, gives the locale for weekday names;
        // formatting in Europe/Madrid keeps the shown day independent of the device time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE dd/MM/yy", new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
        SimpleDateFormat shortFormat = JSONMDFUtils.getJsonDatetimeFormatWithMadridTimeZoneAndPattern("dd/MM/yy");
        StringBuilder completeDateString = new StringBuilder();
        if (getEndDate() != null) {
            String initialDate = getInitialDate(capitalized);
            if (!StringUtils.isEmpty(initialDate)) {
                completeDateString.append(initialDate);
            }
            if (completeDateString.length() > 0) {
                completeDateString.append(" - ");
            }
            try {
                // A formatting error is printed and swallowed, leaving the label without its end
                // part.
                completeDateString.append(capitalized ? StringUtils.capitalize(simpleDateFormat.format(getEndDate())) : shortFormat.format(getEndDate()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!StringUtils.isEmpty(getStringEndDate())) {
            String initialDate = getInitialDate(capitalized);
            if (!StringUtils.isEmpty(initialDate)) {
                completeDateString.append(initialDate);
            }
            if (completeDateString.length() > 0) {
                completeDateString.append(" - ");
            }
            completeDateString.append(getStringEndDate());
        } else {
            try {
                if (getDate() != null) {
                    completeDateString.append(StringUtils.capitalize(simpleDateFormat.format(getDate())));
                } else if (!StringUtils.isEmpty(getStringDate())) {
                    completeDateString.append(getStringDate());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return completeDateString.toString();
    }

    /**
     * Start label for getFullyFormattedData: the formatted Date when set, else the raw string,
     * else empty. An empty result is what suppresses the " - " separator.
     */
    private String getInitialDate(boolean capitalized) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE dd/MM/yy", new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
        SimpleDateFormat shortFormat = JSONMDFUtils.getJsonDatetimeFormatWithMadridTimeZoneAndPattern("dd/MM/yy");
        try {
            if (getDate() != null) {
                return capitalized ? StringUtils.capitalize(simpleDateFormat.format(getDate())) : shortFormat.format(getDate());
            } else if (!StringUtils.isEmpty(getStringDate())) {
                return getStringDate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Short day-month label. Dots are stripped and the text is upper-cased, so an abbreviated
     * month such as "mar." comes out as "MAR". Falls back to the raw string date unchanged, else
     * empty.
     */
    public String getFullySocialTournamentsStartDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM", new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
        if (getDate() != null) {
            return simpleDateFormat.format(getDate()).replace(".", "").toUpperCase();
        } else if (!StringUtils.isEmpty(getStringDate())) {
            return getStringDate();
        }
        return "";
    }

    /**
     * Full weekday name of the start Date. There is no string fallback, so the result is empty
     * when only a text date exists.
     */
    public String getFullySocialTournamentsStartDay() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
        if (getDate() != null) {
            return simpleDateFormat.format(getDate());
        }
        return "";
    }

    /**
     * End-date counterpart of the start label, with the same dot stripping and fallbacks.
     */
    public String getFullySocialTournamentsEndDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM", new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
        if (getEndDate() != null) {
            return simpleDateFormat.format(getEndDate()).replace(".", "").toUpperCase();
        } else if (!StringUtils.isEmpty(getStringEndDate())) {
            return getStringEndDate();
        }
        return "";
    }

    /**
     * End-date counterpart of the weekday helper, empty without an end Date.
     */
    public String getFullySocialTournamentsEndDay() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Europe/Madrid"));
        if (getEndDate() != null) {
            return simpleDateFormat.format(getEndDate());
        }
        return "";
    }

    /**
     * A set, so a code shared by two friends appears once; a friend without a code adds null.
     */
    public Set<String> getPlayerClubCodeFriends() {
        Set<String> possiblePlayerClubCodeFriends = new HashSet<>();
        for (TournamentFriend friend : getFriends()) {
            possiblePlayerClubCodeFriends.add(friend.getPlayerClubCode());
        }
        return possiblePlayerClubCodeFriends;
    }

    /**
     * Linear scan that returns the first friend whose code matches, or null when none does. The
     * friend's code is made null-safe, but playerClubCode itself must not be null.
     */
    public TournamentFriend getFriendPlayerClubCode(String playerClubCode) {
        for (TournamentFriend friend : getFriends()) {
            if (playerClubCode.equals(StringUtils.getJSONStringNullSafe(friend.getPlayerClubCode()))) {
                return friend;
            }
        }
        return null;
    }

    /**
     * Cache key from the oid: oid 42 gives "TOURNAMENT_42".
     */
    public String getKetToCache() {
        return String.format("TOURNAMENT_%s", String.valueOf(this.getOid()));
    }

    /**
     * A null flag counts as disabled.
     */
    public boolean isProOthersEnabled() {
        return Boolean.TRUE.equals(getProInscriptionInscribeOthersEnabled());
    }

    /**
     * -1 stands for an unset inscription type, so callers can compare plain ints;
     * showRemainingPlaces compares the result against 3.
     */
    public int getSafeInscriptionTypeValue() {
        if (getInscriptionType() != null) {
            return getInscriptionType();
        } else {
            return -1;
        }
    }

    /**
     * Reads the mode id of the first feature row, giving -1 when there is no feature or no id.
     */
    public int getSafeTournamentModeId() {
        if (getTournamentModeId() != null) {
            return getTournamentModeId();
        } else {
            return -1;
        }
    }

    /**
     * Prefers the tournament type, then the parent type, and shows "-" when both are empty.
     */
    public String getSafeTournamentType() {
        if (!StringUtils.isEmpty(getTournamentType())) {
            return StringUtils.getStringNullSafe(getTournamentType());
        }
        if (!StringUtils.isEmpty(getTournamentTypeParent())) {
            return StringUtils.getStringNullSafe(getTournamentTypeParent());
        }
        return "-";
    }

    /**
     * Only the first feature row is consulted; null when the tournament has no feature rows.
     */
    public String getTournamentMode() {
        ArrayList<TournamentFeature> featuresData = getFeatures();
        if (featuresData != null && featuresData.size() > 0) {
            return featuresData.get(0).getTournamentMode();
        }
        return null;
    }

    public Integer getTournamentModeId() {
        ArrayList<TournamentFeature> featuresData = getFeatures();
        if (featuresData != null && featuresData.size() > 0) {
            return featuresData.get(0).getTournamentModeId();
        }
        return null;
    }

    /**
     * Privacy counts as passed when the flag is unset or true. When the flag is false, the result
     * is false only for the four listed statuses, and any other status still passes. A missing
     * status is replaced by TOURNAMENT_STATUS_CERRADO before the comparison.
     */
    public boolean isPrivacyPassed() {
        Integer actualTournamentStatus;

        if (getTournamentStatus() != null) {
            actualTournamentStatus = getTournamentStatus();
        } else {
            actualTournamentStatus = StaticResources.TOURNAMENT_STATUS_CERRADO;
        }

        return (getTournamentEventPrivacyPassed() == null
                || Boolean.TRUE.equals(getTournamentEventPrivacyPassed())
                || !(
                actualTournamentStatus.equals(StaticResources.TOURNAMENT_STATUS_EN_JUEGO)
                        || actualTournamentStatus.equals(StaticResources.TOURNAMENT_STATUS_INSCRIPCIONES_CERRADAS)
                        || actualTournamentStatus.equals(StaticResources.TOURNAMENT_STATUS_FINALIZADO)
                        || actualTournamentStatus.equals(StaticResources.TOURNAMENT_STATUS_HORARIOS_PUBLICADOS)
        ));
    }

    public String getTournamentLocation() {
        ArrayList<TournamentFeature> featuresData = getFeatures();
        if (featuresData != null && featuresData.size() > 0) {
            return featuresData.get(0).getTournamentFeatureLocation();
        }
        return null;
    }

    public String getTournamentLocationDetails() {
        ArrayList<TournamentFeature> featuresData = getFeatures();
        if (featuresData != null && featuresData.size() > 0) {
            return featuresData.get(0).getTournamentFeatureLocationDetails();
        }
        return null;
    }

    /**
     * Remaining places are shown only while inscriptions are open and the inscription type is 3.
     */
    private boolean showRemainingPlaces () {
        return getTournamentStatus() != null && getTournamentStatus().equals(StaticResources.TOURNAMENT_STATUS_INSCRIPCIONES_ABIERTAS) && getSafeInscriptionTypeValue() == 3;
    }

    /**
     * When remaining places are shown, a positive count yields "remaining/total": 4 remaining of
     * "16" gives "4/16". A null or zero count gives the translated zero-places text in the
     * player's preferred language, with ca_ES mapped to ca. If that lookup throws, the default
     * translation is used. Otherwise the plain places string is returned, null-safe.
     */
    public String getPlacesFormattedWithRemaining() {
        if (showRemainingPlaces()) {
            if (getRemainingPlaces() != null && getRemainingPlaces() > 0) {
                return String.format("%s/%s", getRemainingPlaces().toString(), StringUtils.getStringNullSafe(getPlacesString()));
            }
            try {
                return CustomI18nUtils.getTranslatedResource(R.string.TR_REMAINING_PLACES_ZERO,  AppClappHouseApplicationCache.getInstance().getPreferredPlayerLanguage().replace("ca_ES", "ca"));
            } catch (Exception e) {
                return I18nUtils.getTranslatedResource(R.string.TR_REMAINING_PLACES_ZERO);
            }

        } else {
            return StringUtils.getStringNullSafe(getPlacesString());
        }
    }

    /**
     * Needs both the payment-needed flag set to true and at least one stored pending-payment row.
     */
    public boolean isPendingPayments() {
        return Boolean.TRUE.equals(getTournamentPaymentNeeded()) && (getTournamentPendingPaymentsCount() > 0);
    }

    /**
     * True when any pending-payment row is marked as the current user's, checked only after
     * isPendingPayments passes.
     */
    public boolean isPendingPaymentFromCurrentUser() {
        if (isPendingPayments()) {
            for (TournamentPendingPayment pendingPayment : getTournamentPendingPayments()) {
                if (Boolean.TRUE.equals(pendingPayment.getMe())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Copied element by element because an ArrayList of TournamentPaymentMethod cannot be passed
     * where an ArrayList of the interface type is expected.
     */
    public ArrayList<IPaymentMethodInterface> getTournamentPaymentMethodsAsInterfaces() {
        ArrayList<IPaymentMethodInterface> list = new ArrayList<>();
        for(TournamentPaymentMethod method : getTournamentPaymentMethods()) {
            list.add(method);
        }
        return list;
    }
}
