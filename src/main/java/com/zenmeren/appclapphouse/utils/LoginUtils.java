/*
 * Keeps the signed-in session in the application cache (user id, device id, SMS code, player club
 * id, selected golf club) and handles switching clubs, deleting an account and logging out. A
 * session counts as logged in only while device id, SMS code and player club id are all non-empty.
 * Logout runs in a fixed order: show a progress dialog, blank the cached session, truncate every
 * database table on a background task, then dismiss the dialog and restart the app through the
 * splash screen. Setters that change the current club or user also refresh the analytics
 * dimensions or user id, so tracked events carry the new values.
 */
package com.zenmeren.appclapphouse.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.account.utils.RegistryDataContainer;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.activities.SplashActivity;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.model.DigitalLicenseTypeTable;
import com.zenmeren.appclapphouse.model.DocumentTable;
import com.zenmeren.appclapphouse.model.GolfClubPlayer;
import com.zenmeren.appclapphouse.model.GolfClubPlayerTable;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.SubTournamentTable;
import com.zenmeren.appclapphouse.model.TournamentClassificationEntryTable;
import com.zenmeren.appclapphouse.model.TournamentClassificationTable;
import com.zenmeren.appclapphouse.model.TournamentExtraDataTable;
import com.zenmeren.appclapphouse.model.TournamentFareTable;
import com.zenmeren.appclapphouse.model.TournamentPaymentMethodTable;
import com.zenmeren.appclapphouse.model.TournamentPendingPaymentTable;
import com.zenmeren.appclapphouse.model.TournamentPhotoTable;
import com.zenmeren.appclapphouse.model.TournamentScheduleTable;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.model.UserBookingTable;
import com.zenmeren.appclapphouse.model.UserCreditCardTable;
import com.zenmeren.appclapphouse.social.SocialCacheManager;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.BaseTable;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.HashMap;

public class LoginUtils {

    public static Long getCurrentUserId() {
        return AppClappHouseApplicationCache.getInstance().getCurrentUserId();
    }

    public static void setCurrentUserId(Long currentUserId) {
        AppClappHouseApplicationCache.getInstance().setCurrentUserId(currentUserId);
    }

    public static String getCurrentUsername() {
        return "";
    }

    public static String getCurrentPassword() {
        return "";
    }

    public static String getCurrentUserPasswordProtected() {
        return AppClappHouseApplicationCache.getInstance().getCurrentPass();
    }

    public static void setCurrentUserPasswordProtected(String currentUserPasswordProtected) {
        AppClappHouseApplicationCache.getInstance().setCurrentPassword(currentUserPasswordProtected);
    }

    public static String getCurrentDeviceId() {
        return AppClappHouseApplicationCache.getInstance().getCurrentDeviceId();
    }

    public static void setCurrentDeviceId(String deviceId) {
        AppClappHouseApplicationCache.getInstance().setCurrentDeviceId(deviceId);
    }

    public static String getCurrentSmsCode() {
        return AppClappHouseApplicationCache.getInstance().getCurrentSmsCode();
    }

    public static void setCurrentSmsCode(String smsCode) {
        AppClappHouseApplicationCache.getInstance().setCurrentSmsCode(smsCode);
    }

    public static void setCurrentPlayerClubId(String playerClubId) {
        AppClappHouseApplicationCache.getInstance().setCurrentPlayerClubId(playerClubId);
    }

    public static String getCurrentPlayerClubId() {
        return AppClappHouseApplicationCache.getInstance().getCurrentPlayerClubId();
    }

    /**
     * Checks if current session is logged
     *
     * @return boolean
     */
    public static boolean isLogged() {
        // Blanking any one of the three values, as clearUserCacheValues does with all of them,
        // makes this false.
        return !StringUtils.isEmpty(getCurrentDeviceId()) && !StringUtils.isEmpty(getCurrentSmsCode()) && !StringUtils.isEmpty(getCurrentPlayerClubId());
    }

    /**
     * Sets current selected golfClubId
     */
    public static void setCurrentGolfClubId(Long currentGolfClubId) {
        // The club is stored before the dimensions are refreshed so the analytics read the newly
        // selected club.
        AppClappHouseApplicationCache.getInstance().setCurrentGolfClubId(currentGolfClubId);
        //Update user properties for tracking events
        AnalyticsUtils.setDimensions();
    }

    /**
     * Gets golfClubId for the current selected club
     */
    public static Long getCurrentGolfClubId() {
        return AppClappHouseApplicationCache.getInstance().getCurrentGolfClubId();
    }

    /**
     * Device id and player club id always come from the registry container, but the SMS code is
     * replaced only when a non-empty one is passed, so an empty code keeps the previously cached
     * one.
     */
    public static void setCurrentActiveInfo(String smsCode){
        //We set deviceId, smsCode and playerClubId from Registry
        LoginUtils.setCurrentDeviceId(RegistryDataContainer.getInstance().getDeviceId());
        if (!StringUtils.isEmpty(smsCode)) {
            LoginUtils.setCurrentSmsCode(smsCode);
        }
        //Update playerclub actual
        LoginUtils.setCurrentPlayerClubId(RegistryDataContainer.getInstance().getPlayerClubId());
        //Update golf club actual for that playerclub id
        GolfClubPlayerTable.getCurrent().manageClubForPlayer(RegistryDataContainer.getInstance().getPlayerClubId(), AppClappHouseApplicationCache.getInstance().getCurrentGolfClubId());
        //Update user id
        AnalyticsUtils.setUserId();
    }

    /**
     * Logouts and restarts the app clearing remaining activities with all information from cache and database
     */
    public static void logout(Activity activity) {
        // The dialog is stored in a static field because the background task dismisses it later,
        // after this activity may be finishing; it is non-cancelable so the user cannot interrupt
        // the wipe.
        mProgress = ProgressDialog.show(activity, "", I18nUtils.getTranslatedResource(R.string.TR_DELETE_ACCOUNT_CERRANDO_SESION), true, false);
        // Cache values are cleared synchronously before the database wipe starts, so isLogged
        // already returns false while the tables are still being truncated.
        clearUserCacheValues();
        new DeleteBBDDBackground(activity).execute();
    }

    private static ProgressDialog mProgress;

    /**
     * Empties every table registered in the app database off the main thread, then restarts the
     * app once truncation is complete.
     */
    private static class DeleteBBDDBackground extends AsyncTask<Void, Void, Void> {
        private Activity currentActivity;

        public DeleteBBDDBackground(Activity context) {
            this.currentActivity = context;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Truncates the tables one by one in registry order; if one truncate throws, the later
            // tables are left untouched and onPostExecute does not run.
            for(BaseTable table : AppClappHouseApplication.getInstance().getAppDatabase().getTables()){
                table.truncate();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so this handler posts to the main looper; the
            // dismiss therefore runs after restartApp has returned.
            Handler mainHandler = new android.os.Handler();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mProgress.dismiss();
                }
            });
            restartApp(currentActivity);
        }
    }

    /**
     * Resets session identifiers to empty strings or null, clears user preferences, filters and
     * links, wipes the user fields held by the database object, and reinitialises the section and
     * social caches. The last-viewed points entry is cleared first, while the current golf club id
     * is still set, because that id is nulled further down.
     */
    private static void clearUserCacheValues() {
        AppClappHouseApplicationCache.getInstance().setLastTimePointsViewed(getCurrentGolfClubId(), null);
        AppClappHouseApplicationCache.getInstance().setCurrentDeviceId("");
        AppClappHouseApplicationCache.getInstance().setDeviceId("");
        AppClappHouseApplicationCache.getInstance().setCurrentPlayerClubId("");
        AppClappHouseApplicationCache.getInstance().setPlayerClubId("");
        AppClappHouseApplicationCache.getInstance().setSmsCode("");
        AppClappHouseApplicationCache.getInstance().setCurrentGolfClubId(null);
        AppClappHouseApplicationCache.getInstance().setCurrentSmsCode("");
        AppClappHouseApplicationCache.getInstance().setPlayer(null);
        AppClappHouseApplicationCache.getInstance().setCurrentUser("");
        AppClappHouseApplicationCache.getInstance().setCurrentPassword("");
        AppClappHouseApplicationCache.getInstance().setCurrentUserId(null);
        AppClappHouseApplicationCache.getInstance().setAlreadyClickedOnAnotar(false);
        AppClappHouseApplicationCache.getInstance().setAcceptedTermsAndConditions(false);
        AppClappHouseApplicationCache.getInstance().saveCurrentEventMonthFilters(null);
        AppClappHouseApplicationCache.getInstance().saveCurrentEventFilters(null);
        AppClappHouseApplicationCache.getInstance().setBackgroundLocalized("");
        AppClappHouseApplicationCache.getInstance().setPreferredLanguage("");
        AppClappHouseApplicationCache.getInstance().clearMaxSentDateTimestamps();
        AppClappHouseApplicationCache.getInstance().setTermsUrl("");
        AppClappHouseApplicationCache.getInstance().setPrivacyUrl("");
        AppClappHouseApplication.getInstance().getAppDatabase().setUserId(null);
        AppClappHouseApplication.getInstance().getAppDatabase().setUserName(null);
        AppClappHouseApplication.getInstance().getAppDatabase().setUserPasswordProtected(null);

        GeneralSectionsCacheManager.getInstance().init();
        SocialCacheManager.getInstance().init();
        // Analytics are refreshed last, so they pick up the now empty club and user values.
        AnalyticsUtils.setDimensions();
        AnalyticsUtils.setUserId();
    }

    /**
     * Schedules SplashActivity to open about 1000 ms from now through AlarmManager, then tears
     * down the current process. The delay lets the finish and exit below complete before the new
     * launch fires.
     */
    public static void restartApp(Activity activity) {

        Intent i = new Intent(activity, SplashActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, PendingIntent
                .getActivity(activity, 0, i, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent
                        .FLAG_IMMUTABLE));

        //Mark Activities, which should close
        if(activity instanceof AppClappHouseBaseActivity ){
            ((AppClappHouseBaseActivity)activity).setCloseEntireApp(true);
        }

        //Set result to upper activities to close all remaining activities
        Intent returnIntent = new Intent();
        // Callers up the activity stack read this extra from the result to close themselves in
        // turn.
        returnIntent.putExtra("EXTRA_KEY_CLOSE_ACTIVITY", true);
        activity.setResult(Activity.RESULT_OK, returnIntent);

        //Finish current activity
        activity.finish();

        //Exit from application
        AppClappHouseApplication.getInstance().exitApplication();

    }

    public static void setCurrentUserName(String userName){
        AppClappHouseApplicationCache.getInstance().saveCurrentUserName(userName);
    }

    public static String getCurrentUserName(){
        return AppClappHouseApplicationCache.getInstance().getCurrentUserName();
    }

    /**
     * A null club is ignored. Otherwise the player club and golf club ids become current, an
     * access event is tracked when a player club id is stored, and club-specific cached tables
     * (bookings, tournaments and their sub-data, documents, licence types, credit cards) are
     * truncated so no data from the previous club is shown.
     */
    public static void selectClubAsCurrent(GolfClubPlayer golfClubToSelect){
        if(golfClubToSelect != null) {
            LoginUtils.setCurrentPlayerClubId(String.valueOf(golfClubToSelect.getPlayerClubId()));
            LoginUtils.setCurrentGolfClubId(golfClubToSelect.getGolfClubId());

            //Inicializamos GA
            AnalyticsUtils.setDimensions();

            //Track the account access
            if(AppClappHouseApplicationCache.getInstance().getPlayerClubId() != null) {
                AnalyticsUtils.trackEvent("account_access", new HashMap<>());
            }

            //Clean up and clean cache
            UserBookingTable.getCurrent().truncate();
            TournamentTable.getCurrent().truncate();
            TournamentExtraDataTable.getCurrent().truncate();
            TournamentPhotoTable.getCurrent().truncate();
            SubTournamentTable.getCurrent().truncate();
            TournamentScheduleTable.getCurrent().truncate();
            TournamentFareTable.getCurrent().truncate();
            TournamentPendingPaymentTable.getCurrent().truncate();
            TournamentPaymentMethodTable.getCurrent().truncate();
            TournamentClassificationTable.getCurrent().truncate();
            TournamentClassificationEntryTable.getCurrent().truncate();
            DocumentTable.getCurrent().truncate();
            UserBookingTable.getCurrent().truncate();
            DigitalLicenseTypeTable.getCurrent().truncate();
            UserCreditCardTable.getCurrent().truncate();
            GeneralSectionsCacheManager.getInstance().init();

        }
    }

    /**
     * Returns true when the player still has club registrations after the deletion, switching to
     * another one if the current player club id no longer has a register. Returns false when none
     * remain; logout is then posted to the application handler rather than run inline, so it
     * happens after the caller's current work finishes.
     */
    public static boolean deleteAccountActions(Activity activity, GolfClubPlayer playerClubBelongingToClubSelected){
        //Delete current selected playerclub registry
        GolfClubPlayerTable.getCurrent().deleteRegister(playerClubBelongingToClubSelected);
        if(GolfClubPlayerTable.getCurrent().countRegistersForPlayer(AppClappHouseApplicationCache.getInstance().getPlayer()) > 0) {
            //If there are remaining PlayerClubs but none for the current playerClubId
            if (GolfClubPlayerTable.getCurrent().countRegistersForPlayerClubId(Long.valueOf(LoginUtils.getCurrentPlayerClubId())) == 0) {

                //Pick the first remaining playerclub
                Criteria criteria = new Criteria(GolfClubPlayerTable.getCurrent());
                // Ordering by player club id makes the choice of replacement club repeatable when
                // several registrations remain.
                criteria.setOrderBy(GolfClubPlayerTable.getCurrent().columnPlayerClubId, true);
                GolfClubPlayer playerClubBelongingToClubToSelect = GolfClubPlayerTable.getCurrent().findOneWithCriteria(criteria);

                //Select old player as current selection.
                if (playerClubBelongingToClubToSelect != null) {
                    LoginUtils.selectClubAsCurrent(playerClubBelongingToClubToSelect);
                }
            }
            return true;
        }else{
            AppClappHouseApplication.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    logout(activity);
                }
            });
        }
        return false;
    }

    /**
     * Returns true only when the intent carries a numeric "club_id" extra that differs from the
     * selected golf club. A non-numeric extra or no current club id throws inside the try and
     * yields false. Example: with club 12 selected, "club_id"="15" gives true and "12" gives
     * false.
     */
    public static boolean isDifferentClubNotification(Intent intent){
        try {
            if(intent != null && intent.getExtras() != null && intent.hasExtra("club_id")){
                Long golfClubId = Long.valueOf(intent.getExtras().getString("club_id"));
                if(golfClubId!=null){
                    return !LoginUtils.getCurrentGolfClubId().equals(golfClubId);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks if current club exists in database
     */
    public static boolean checkCurrentClubExistence(){
        //Check if current golf club is valid
        Long currentClubId = LoginUtils.getCurrentGolfClubId();
        // With no current club id the result stays false without querying the database.
        boolean golfClubExists = false;
        if(currentClubId != null){
            Criteria criteria = new Criteria(GolfClubTable.getCurrent());
            criteria.addWhereEquals(GolfClubTable.getCurrent().columnOid, currentClubId);
            golfClubExists = GolfClubTable.getCurrent().countWithCriteria(criteria)>0;
        }
        return golfClubExists;
    }

    /**
     * Checks if exists any club in database; always reports that clubs exist
     */
    public static boolean checkGolfClubsExistence(){
        return true;
    }
}
