/*
 * Provides the shared base for the app's screens. It sets up the action bar, status bar and font
 * scale, and while a screen is resumed it listens for local broadcasts about arriving push
 * notifications and Firebase token changes. An arriving notification is routed by its
 * notification_type_id extra to one of three outcomes: an info dialog, a club switch with a
 * payment dialog, or a refresh of the notification list whose callback posts refresh broadcasts to
 * the main thread through mHandler. On resume, a pending-request flag on the application triggers,
 * a single time, the token update, the notification-permission report, the active-user signal and
 * a profile fetch that chains into further configuration requests.
 */
package com.zenmeren.appclapphouse.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.dialogs.IOnInfoDialogCustomActionListener;
import com.zenmeren.appclapphouse.dialogs.InfoDialog;
import com.zenmeren.appclapphouse.dialogs.SimplePaymentDialog;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.CHLocale;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubPlayer;
import com.zenmeren.appclapphouse.model.GolfClubPlayerTable;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.PlayerClub;
import com.zenmeren.appclapphouse.notifications.GetNotificationsListManager;
import com.zenmeren.appclapphouse.notifications.IOnGetNotificationsListManagerListener;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.accountconfiguration.AccountConfigurationService;
import com.zenmeren.appclapphouse.webservices.accountconfiguration.AccountConfigurationServiceRequest;
import com.zenmeren.appclapphouse.webservices.accountconfiguration.AccountConfigurationServiceResponse;
import com.zenmeren.appclapphouse.webservices.accountconfiguration.IAccountConfigurationServiceListener;
import com.zenmeren.appclapphouse.webservices.activeuser.ActiveUserService;
import com.zenmeren.appclapphouse.webservices.activeuser.ActiveUserServiceRequest;
import com.zenmeren.appclapphouse.webservices.activeuser.ActiveUserServiceResponse;
import com.zenmeren.appclapphouse.webservices.activeuser.IActiveUserServiceListener;
import com.zenmeren.appclapphouse.webservices.changefirebasetoken.ChangeFirebaseTokenService;
import com.zenmeren.appclapphouse.webservices.changefirebasetoken.ChangeFirebaseTokenServiceRequest;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileService;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileServiceRequest;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileServiceResponse;
import com.zenmeren.appclapphouse.webservices.getprofile.IGetProfileServiceListener;
import com.zenmeren.appclapphouse.webservices.notificationsenabled.INotificationsEnabledServiceListener;
import com.zenmeren.appclapphouse.webservices.notificationsenabled.NotificationsEnabledService;
import com.zenmeren.appclapphouse.webservices.notificationsenabled.NotificationsEnabledServiceRequest;
import com.zenmeren.appclapphouse.webservices.notificationsenabled.NotificationsEnabledServiceResponse;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.IStartViewCreativityServiceListener;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.StartViewCreativityService;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.StartViewCreativityServiceRequest;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.StartViewCreativityServiceResponse;
import com.zenmeren.commons.BaseActivity;
import com.zenmeren.commons.IApplicationUpdaterListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.util.List;

import org.json.JSONObject;

/**
 * Subclasses inherit both receivers and the resume-time requests. The receivers are registered in
 * onResume and unregistered in onPause, so a screen only reacts to notification and token
 * broadcasts while it is in the foreground.
 */
public class AppClappHouseBaseActivity extends BaseActivity {

    /**
     * Holds the most recent dialog created by showBaseDialogWithText, so that dismissBaseDialog
     * can close it later; it stays null until the first call.
     */
    protected ProgressDialog mProgress;

    /**
     * Created as a field, so it is bound to the looper of the thread constructing the activity,
     * which on Android is the main thread. Posting through it moves service and Firebase callbacks
     * onto the UI thread before they touch dialogs or broadcasts.
     */
    private Handler mHandler = new Handler();

    private IApplicationUpdaterListener applicationUpdaterListener;

    /**
     * Fires for the local notification action registered in onResume. It refreshes the profile
     * without the extra configuration chain, then routes the notification itself.
     */
    private BroadcastReceiver notificationMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Passing false makes GetProfileAsync skip retrieveAccountConfiguration, so a
            // notification only refreshes the profile, badges and language.
            new GetProfileAsync().execute(false);
            manageNotificationArrival(intent);
        }
    };

    /**
     * Picks one branch by notification_type_id and club. Every branch, even the dialog-only ones,
     * ends at the doGetNotifications call below, so the notification list is always refetched.
     * Only the branches that set a listener react when that fetch finishes; types "10" and "3001"
     * get no callback.
     */
    private void manageNotificationArrival(Intent intent) {
        // Built fresh for each notification with the application context, so it does not hold on
        // to this activity beyond the listener set on it.
        GetNotificationsListManager getNotificationsListManager = new GetNotificationsListManager(AppClappHouseApplication.getInstance());
        // Types "10" and "3001" both show the plain message dialog, with an optional link, and
        // change no club state.
        if (intent.hasExtra("notification_type_id") && intent.getStringExtra("notification_type_id").equals("10")) {
            processMasterBackNotification(intent);
        } else if (intent.hasExtra("notification_type_id") && intent.getStringExtra("notification_type_id").equals("3001")) {
            processMasterBackNotification(intent);
        } else if (intent.hasExtra("notification_type_id") && intent.getStringExtra("notification_type_id").equals("7000") && intent.hasExtra("club_id") && LoginUtils.isDifferentClubNotification(intent)) {
            try {
                // club_id arrives as a string extra. A value that does not parse, or any other
                // failure in this branch, lands in the catch below, which skips the club switch
                // and the dialog, while the notification fetch still runs.
                Long clubIdInteger = Long.valueOf(intent.getExtras().getString("club_id"));
                //select player_club_id where club_id && player_id
                GolfClubPlayer gcp = GolfClubPlayerTable.getCurrent().getGolfClubPlayer(AppClappHouseApplicationCache.getInstance().getPlayer(), clubIdInteger);
                if (gcp != null) {
                    // Changes the current club, so the getCurrentGolfClubId lookup right after
                    // reads the club that was just selected.
                    LoginUtils.selectClubAsCurrent(gcp);

                    if (LoginUtils.getCurrentGolfClubId() != null) {
                        final GolfClub golfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
                        if (golfClub != null) {
                            // The payment dialog is shown at once, before the notification fetch
                            // has finished; only the refresh broadcasts wait for the listener.
                            managePaymentNotificationArrival(intent, golfClub);
                            getNotificationsListManager.setListener(new IOnGetNotificationsListManagerListener() {
                                @Override
                                public void onGetNotificationsListManagerFinished(boolean response, String message) {
                                    // The manager's callback thread is not assumed; the post makes
                                    // sure the broadcasts are sent from the main thread.
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            sendRefreshingBroadcasts(golfClub);
                                        }
                                    });
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (LoginUtils.isDifferentClubNotification(intent)) {
            // This branch is for other types from a different club. It does not switch clubs; it
            // fetches the list for that club's player_club_id as an alternative, and ends silently
            // when the player has no membership row for the club.
            Long clubIdInteger = Long.valueOf(intent.getExtras().getString("club_id"));
            final GolfClubPlayer gcp = GolfClubPlayerTable.getCurrent().getGolfClubPlayer(AppClappHouseApplicationCache.getInstance().getPlayer(), clubIdInteger);
            if (gcp != null) {

                // Passed as a string built from the membership's id, so the fetch targets the
                // other club while the current club stays unchanged.
                getNotificationsListManager.setAlternativePlayerClubId(String.valueOf(gcp.getPlayerClubId()));
                getNotificationsListManager.setListener(new IOnGetNotificationsListManagerListener() {
                    @Override
                    public void onGetNotificationsListManagerFinished(final boolean response, String message) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Only the dashboard has the menu that shows notification badges,
                                // so only it asks for a menu update, and only when the fetch
                                // reported success.
                                if (AppClappHouseBaseActivity.this instanceof DashboardMainActivity && response) {
                                    LocalBroadcastManager.getInstance(AppClappHouseBaseActivity.this).sendBroadcast(new Intent("BROADCAST_UPDATE_MENU_NOTIFICATIONS"));
                                }
                            }
                        });
                    }
                });

            }
        } else {
            // Read before the listener is created so the inner callback can test it later. It may
            // be null when the extra is missing; the "7000".equals test below is written so that
            // null simply does not match.
            final String notificationTypeId = intent.getStringExtra("notification_type_id");
            getNotificationsListManager.setListener(new IOnGetNotificationsListManagerListener() {
                @Override
                public void onGetNotificationsListManagerFinished(boolean response, String message) {
                    // Copied into a final local because the anonymous Runnable can only capture
                    // effectively final values.
                    final boolean success = response;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The menu update depends on the fetch's result, but the club refresh
                            // below runs whether or not the fetch succeeded.
                            if (success) {
                                LocalBroadcastManager.getInstance(AppClappHouseBaseActivity.this).sendBroadcast(new Intent("BROADCAST_UPDATE_MENU_NOTIFICATIONS"));
                            }
                            if (LoginUtils.getCurrentGolfClubId() != null) {
                                GolfClub golfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
                                if (golfClub != null) {
                                    // A "7000" notification from the current club reaches this
                                    // branch, so here the payment dialog waits until the
                                    // notification fetch has finished.
                                    if ("7000".equals(StringUtils.getStringNullSafe(notificationTypeId))) {
                                        managePaymentNotificationArrival(intent, golfClub);
                                    }
                                    sendRefreshingBroadcasts(golfClub);
                                }
                            }
                        }
                    });

                }
            });
        }
        // Starts the fetch for every branch. Any listener or alternative id must already be set
        // when this runs, which is why it comes last.
        getNotificationsListManager.doGetNotifications();
    }

    /**
     * Sends one local broadcast per app section the club has enabled. Boolean.TRUE.equals treats a
     * null flag as disabled. For example, a club with notifications and points on and reservations
     * null gets the notifications and points refreshes only.
     */
    private void sendRefreshingBroadcasts(GolfClub golfClub) {
        if (Boolean.TRUE.equals(golfClub.getAppSectionNotificationsEnabled())) {
            LocalBroadcastManager.getInstance(AppClappHouseBaseActivity.this).sendBroadcast(new Intent("BROADCAST_REFRESH_NOTIFICATIONS"));
        }
        if (Boolean.TRUE.equals(golfClub.getAppSectionReservationsEnabled())) {
            LocalBroadcastManager.getInstance(AppClappHouseBaseActivity.this).sendBroadcast(new Intent("BROADCAST_REFRESH_BOOKINGS"));
        }
        if (Boolean.TRUE.equals(golfClub.getAppSectionPointsEnabled())) {
            LocalBroadcastManager.getInstance(AppClappHouseBaseActivity.this).sendBroadcast(new Intent("BROADCAST_REFRESH_POINTS"));
        }
    }

    /**
     * Does nothing unless the club has the payment module set to TRUE. The whole extras bundle is
     * handed to the dialog along with the message text.
     */
    private void managePaymentNotificationArrival(Intent intent, GolfClub golfClub) {
        if (golfClub != null && Boolean.TRUE.equals(golfClub.getPaymentModule())) {
            // Defaults to an empty bundle and an empty message when there is no intent; a message
            // that is present replaces the empty string.
            Bundle b = new Bundle();
            String string = "";
            if (intent != null) {
                b = intent.getExtras();
                if (intent.hasExtra("EXTRA_NOTIFICATION_MESSAGE")) {
                    string = intent.getStringExtra("EXTRA_NOTIFICATION_MESSAGE");
                }
            }
            try {
                // Any exception from creating or showing the dialog, such as a fragment
                // transaction refused by the activity's state, is printed and dropped so
                // notification handling goes on.
                SimplePaymentDialog.newInstance(SimplePaymentDialog.Type.PAYMENT_REQUEST, string, b).show(getSupportFragmentManager(), "DIALOG_PAYMENT_NOTIFICATION");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows the notification text in an InfoDialog. The translated "open URL" action label is
     * given only when a url extra is present, and an empty label is passed otherwise.
     */
    protected void processMasterBackNotification(Intent intent) {
        final String notificationUrl = intent.getStringExtra("url");

        final InfoDialog infoDialog = InfoDialog.newInstance(intent.getStringExtra("EXTRA_NOTIFICATION_MESSAGE"), (StringUtils.isEmpty(notificationUrl)) ? "" : I18nUtils.getTranslatedResource(R.string.TR_NOTIFICATION_ABRIR_URL));
        // The custom action is wired only when there is a URL to open, so a dialog without a link
        // has no action behaviour attached.
        if (!StringUtils.isEmpty(notificationUrl)) {
            infoDialog.setCustomActionListener(new IOnInfoDialogCustomActionListener() {
                @Override
                public void onDialogInfoCustomAction() {
                    // The launch and the dismissal are posted to the main thread, and the dialog
                    // closes only after the external URL has been handed off.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LaunchUtils.launchExternalURL(AppClappHouseBaseActivity.this, notificationUrl);
                            infoDialog.dismiss();
                        }
                    });
                }
            });
        }
        infoDialog.show(getSupportFragmentManager(), "DIALOG_NOTIFICATION_INFO");
    }

    /**
     * Triggered by the local token-change broadcast; the update is posted through mHandler so it
     * starts from the main thread.
     */
    private BroadcastReceiver changeFirebaseTokenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    launchChangeFirebaseToken();
                }
            });
        }
    };

    /**
     * The font clamp runs before any subclass inflates its layout in its own onCreate, so views
     * are measured with the capped scale.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adjustFontScale(getResources().getConfiguration());
        setStatusBarColor(getResources().getColor(R.color.color_main));
    }

    /**
     * Shows or hides the Up arrow and the home icon together; screens without an action bar are
     * ignored.
     */
    public void setUpButton(boolean upButton) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(upButton);
            ab.setDisplayShowHomeEnabled(upButton);
        }
    }

    /**
     * Only acts on API 21 and higher, where a window can set its status bar colour.
     */
    public void setStatusBarColor(int statusBarColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // A colour of 0 is transparent and lays the content out behind the status bar. Any
            // other value asks the window to draw the system bar background so the colour shows.
            if (statusBarColor == 0) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // Applied in both cases; with 0 this leaves the status bar transparent over the
            // full-screen layout.
            window.setStatusBarColor(statusBarColor);
        }
    }


    /**
     * The action bar's home item behaves like the back button; every other item goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: // Respond to the action bar's Up/Home button
                super.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The once-only requests below are gated by the application's pending flag. The splash screen
     * clears that flag without sending anything, so the requests go out from the first non-splash
     * screen that resumes while the flag is set, and the flag is cleared right after.
     */
    @Override
    public void onResume() {
        super.onResume();
        TrackerManager.getInstance().trackScreenWithActivity(this);
        AppClappHouseApplication.getInstance().setCurrentActivity(this);

        // Any non-splash screen can be the one that resumes first, so the check lives here in the
        // base class rather than in a specific screen.
        if (AppClappHouseApplication.getInstance().getPendingRequest() && !(this instanceof SplashActivity)) {
            //notifications_enabled & change_firebase_token & active_user
            launchChangeFirebaseToken();
            sendNotificationsEnabled();
            sendActiveUserSignal();
            // true lets the profile fetch go on to account configuration and then start-view
            // creativity, unlike the notification-triggered fetch.
            new AppClappHouseBaseActivity.GetProfileAsync().execute(true);
            AppClappHouseApplication.getInstance().setPendingRequest(false);
        } else if (this instanceof SplashActivity) {
            AppClappHouseApplication.getInstance().setPendingRequest(false);
        }
        // Starts AppCenter analytics and crash reporting on every resume, not only on the first
        // one.
        checkForCrashes();
        // Registered here and removed in onPause, so the two receivers are active only while the
        // screen is in the foreground; broadcasts sent while it is paused are not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationMessageReceiver, new IntentFilter("com.zenmeren.appclapphouse.EXTRA_NOTIFICATION_ACTION"));
        LocalBroadcastManager.getInstance(this).registerReceiver(changeFirebaseTokenReceiver, new IntentFilter("CHANGE_FIREBASE_TOKEN_BROADCAST"));
    }

    /**
     * Mirrors onResume: it clears the current-activity reference on the application and
     * unregisters both receivers registered there.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Cleared on pause so the application does not hold a screen that is no longer in the
        // foreground.
        AppClappHouseApplication.getInstance().setCurrentActivity(null);
        System.gc();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notificationMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(changeFirebaseTokenReceiver);
    }

    /**
     * Handles a notification delivered to an activity that is already running.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Notification from another club: select that club as current
        if (intent.hasExtra("notification_type_id")) {
            // For a different-club notification the club is switched here first, and when no
            // membership row matches, the switch is skipped. manageNotificationArrival then runs
            // and its branch checks run on the updated state.
            if (LoginUtils.isDifferentClubNotification(intent)) {
                Long clubIdInteger = Long.valueOf(intent.getExtras().getString("club_id"));
                GolfClubPlayer gcp = GolfClubPlayerTable.getCurrent().getGolfClubPlayer(AppClappHouseApplicationCache.getInstance().getPlayer(), clubIdInteger);
                if (gcp != null) {
                    LoginUtils.selectClubAsCurrent(gcp);
                }
            }
            manageNotificationArrival(intent);
        }
    }

    /**
     * Loads the drawable resource and sets it as the action bar icon; it does nothing when the
     * screen has no action bar.
     */
    public void setActionBarIcon(int drawable) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setIcon(getResources().getDrawable(drawable));
        }
    }

    /**
     * An empty or null title clears the action bar title by passing null.
     */
    public void setActionBarTitle(String title) {
        ActionBar mCustomActionBar = getSupportActionBar();
        if (mCustomActionBar == null) {
            return;
        }
        if (StringUtils.isEmpty(title)) {
            mCustomActionBar.setTitle(null);
        } else {
            mCustomActionBar.setTitle(title);
        }
    }

    /**
     * An empty subtitle is set to a single space rather than null.
     */
    public void setActionBarSubTitle(String subTitle) {
        ActionBar mCustomActionBar = getSupportActionBar();
        if (mCustomActionBar == null) {
            return;
        }
        // This keeps the subtitle slot set to a visible blank value instead of removing it.
        if (StringUtils.isEmpty(subTitle)) {
            mCustomActionBar.setSubtitle(" ");
        } else {
            mCustomActionBar.setSubtitle(subTitle);
        }
    }

    /**
     * Returns the support action bar, which may be null for screens without one.
     */
    public ActionBar getCustomActionBar() {
        return getSupportActionBar();
    }

    /**
     * Hides the action bar when there is one and otherwise does nothing.
     */
    public void hideCustomActionBar() {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.hide();
        }
    }

    /**
     * Uses the app_center_key string resource and enables both the Analytics and Crashes modules,
     * then switches crash reporting on explicitly.
     */
    private void checkForCrashes() {
        AppCenter.start(getApplication(), getString(R.string.app_center_key), Analytics.class, Crashes.class);
        Crashes.setEnabled(true);
    }

    /**
     * Each call creates and shows a new dialog and overwrites mProgress. A dialog shown earlier is
     * not closed here and is no longer reachable through dismissBaseDialog.
     */
    protected void showBaseDialogWithText(String title, String msg, boolean cancelable) {
        mProgress = ProgressDialog.show(this, title, msg);
        mProgress.setCancelable(cancelable);
    }

    /**
     * Skips dismissal while the activity is finishing. An IllegalArgumentException from dismiss,
     * thrown when the dialog's window is no longer attached, is printed instead of crashing.
     */
    protected void dismissBaseDialog() {
        try {
            if (!isFinishing() && mProgress != null) {
                mProgress.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ignores empty messages. The dialog is posted to the main thread, and isFinishing is checked
     * when the post runs rather than at call time.
     */
    public void showClappHouseInfoMessage(final String msg, final boolean finish) {
        if (!StringUtils.isEmpty(msg)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // When finish is true the dialog variant also finishes this activity; both
                    // variants use the translated close label as the button text.
                    if (!isFinishing()) {
                        if (finish) {
                            DialogUtils.showInfoDialogWithActivityToFinish(AppClappHouseBaseActivity.this, msg, I18nUtils.getTranslatedResource(R.string.TR_SPLASH_CERRAR));
                        } else {
                            DialogUtils.showInfoDialog(AppClappHouseBaseActivity.this, msg, I18nUtils.getTranslatedResource(R.string.TR_SPLASH_CERRAR));
                        }
                    }
                }
            });
        }
    }


    /**
     * Runs only with network access and a stored device id. The token is fetched asynchronously
     * and sent together with the current SMS code and device id.
     */
    public void launchChangeFirebaseToken() {
        if (NetworkUtils.isNetworkAvailable(this) && !StringUtils.isEmpty(LoginUtils.getCurrentDeviceId())) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            // A failed token fetch is only logged; nothing is retried from here.
                            if (!task.isSuccessful()) {
                                LogUtils.d("FIREBASE TOKEN (Refresh): error fetching FCM token");
                                return;
                            }

                            // Get new FCM registration token
                            String refreshedToken = task.getResult();
                            LogUtils.d("FIREBASE TOKEN (Refresh): " + refreshedToken);

                            // The service is given a null listener, so the server's answer to the
                            // token change is never read.
                            new ChangeFirebaseTokenService(LoginUtils.getCurrentPlayerClubId()).changeFirebaseToken(new ChangeFirebaseTokenServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId(), refreshedToken), null);
                        }
                    });

        }
    }

    /**
     * Reports whether the user currently allows notifications for this app, as
     * NotificationManagerCompat sees it. Returns early when not logged in.
     */
    public void sendNotificationsEnabled() {
        // Unlike sendActiveUserSignal, this call is skipped entirely for users who are not logged
        // in.
        if (!LoginUtils.isLogged()) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            new NotificationsEnabledService(LoginUtils.getCurrentPlayerClubId()).sendNotificationsEnabled(new NotificationsEnabledServiceRequest(
                            LoginUtils.getCurrentSmsCode(),
                            LoginUtils.getCurrentDeviceId(),
                            NotificationManagerCompat.from(this).areNotificationsEnabled())
                    , new INotificationsEnabledServiceListener() {
                        @Override
                        public void onNotificationsEnabledServiceFinished(NotificationsEnabledServiceResponse response) {
                            if (response != null && response.isSuccess()) {
                                LogUtils.d("NOTIFICATIONS_ENABLED_SERVICE: success");
                            } else {
                                LogUtils.d("NOTIFICATIONS_ENABLED_SERVICE: failed");
                            }
                        }
                    });
        } else {
            LogUtils.d(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SIN_CONEXION_DE_RED));
        }
    }

    /**
     * Sends the current device id and SMS code to the active-user service. Success or failure is
     * only logged, and with no network only a translated message is logged.
     */
    public void sendActiveUserSignal() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            //SEND ACTIVE USER SIGNAL
            new ActiveUserService(LoginUtils.getCurrentPlayerClubId()).sendActiveUser(new ActiveUserServiceRequest(LoginUtils.getCurrentDeviceId(), LoginUtils.getCurrentSmsCode()), new IActiveUserServiceListener() {
                @Override
                public void onActiveUserServiceFinished(ActiveUserServiceResponse response) {
                    if (response != null && response.isSuccess()) {
                        LogUtils.d("WS_ACTIVE_USER: success");
                    } else {
                        LogUtils.d("WS_ACTIVE_USER: failed");
                    }
                }
            });
        } else {
            LogUtils.d(I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_SIN_CONEXION_DE_RED));
        }
    }

    /**
     * Caps the system font scale at 1 so larger accessibility fonts cannot break the layouts.
     * Scales of 1 or less are left unchanged.
     */
    public void adjustFontScale(Configuration configuration) {
        if (configuration.fontScale > 1) {
            LogUtils.d("fontScale=" + configuration.fontScale);
            LogUtils.d("font too big. scale down...");
            // Changes the passed Configuration object in place before it is applied below.
            configuration.fontScale = 1;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            // scaledDensity drives sp-based text sizes. With density 2.0 and a system scale of
            // 1.3, text would use 2.6; after the clamp it becomes 1 × 2.0 = 2.0.
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            // Applied to the base context's resources, so resources resolved afterwards use the
            // capped scale.
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    /**
     * Only calls the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The Boolean argument says whether to continue with retrieveAccountConfiguration once the
     * profile arrives; execute must be given exactly one value, since params[0] is read.
     */
    private class GetProfileAsync extends AsyncTask<Boolean, Void, Void> {
        @Override
        protected Void doInBackground(Boolean... params) {
            // doInBackground only starts the service call; the listener runs whenever the service
            // delivers its result.
            doGetProfileService(params[0]);
            return null;
        }

        /**
         * Without network nothing is requested and the configuration chain does not start either.
         */
        private void doGetProfileService(final boolean getRestOfConfiguration) {
            if (NetworkUtils.isNetworkAvailable(AppClappHouseBaseActivity.this)) {
                new GetProfileService(LoginUtils.getCurrentPlayerClubId()).getProfile(new GetProfileServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), new IGetProfileServiceListener() {
                    @Override
                    public void onGetProfileServiceFinished(GetProfileServiceResponse response) {
                        // A null response or null data ends the work silently, with nothing cached
                        // and no configuration fetch.
                        if (response != null && response.getData() != null) {
                            // The new PlayerClub replaces the cached one before the analytics
                            // dimensions are set, so those dimensions are computed from the fresh
                            // profile.
                            PlayerClub playerClub = new PlayerClub(((JSONObject) response.getData()).optJSONObject("player_club"));
                            AppClappHouseApplicationCache.getInstance().setPlayerClub(playerClub);
                            AnalyticsUtils.setDimensions();

                            if (playerClub.getPlayer() != null) {
                                LoginUtils.setCurrentUserName(playerClub.getPlayer().getName());
                            }

                            // Registration of the listed player club ids runs only when the
                            // response includes that key.
                            if (((JSONObject) response.getData()).has("player_clubs_id")) {
                                JSONMDFUtils.checkPlayerClubIdsRegistered(AppClappHouseBaseActivity.this, ((JSONObject) response.getData()));
                            }

                            if (((JSONObject) response.getData()).has("badges")) {
                                JSONObject badges = ((JSONObject) response.getData()).optJSONObject("badges");
                                if (badges != null) {
                                    // Each badge count falls back to 0 when its key is missing, so
                                    // an absent count resets the stored badge.
                                    GeneralSectionsCacheManager.getInstance().saveBadgesClubNotifications(badges.optInt("club_notifications_badge", 0));
                                    GeneralSectionsCacheManager.getInstance().saveBadgesFriendsNotifications(badges.optInt("friend_notifications_badge", 0));
                                    GeneralSectionsCacheManager.getInstance().saveBadgesGiftNotifications(badges.optInt("gift_notifications_badge", 0));
                                }
                            }

                            //guarda preferred_language
                            try {
                                // The first locale whose id matches the player's preferred
                                // language stores its ISO code. With no match the stored language
                                // is left unchanged, and a parsing error is printed and ignored.
                                List<CHLocale> locales = JSONMDFUtils.parseLocales(((JSONObject) response.getData()), "locales");
                                for (CHLocale loc : locales) {
                                    if (playerClub.getPreferedLanguage() == loc.getOid()) {
                                        AppClappHouseApplicationCache.getInstance().setPreferredLanguage(loc.getIsoCode());
                                        break;
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // Reached only on a usable response, so account configuration is never
                            // requested after a failed profile fetch.
                            if (getRestOfConfiguration) {
                                retrieveAccountConfiguration();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The last step of the chain. On a successful response it parses the start-view creativity
     * data and asks the menu to update; failures and parse errors leave the menu untouched.
     */
    private void doGetStartViewCreativity() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            new StartViewCreativityService().getStartViewCreativity(new StartViewCreativityServiceRequest(), new IStartViewCreativityServiceListener() {
                @Override
                public void onSponsorInfoServiceFinished(StartViewCreativityServiceResponse response) {
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        try {
                            //parse JSON
                            JSONMDFUtils.parseStartViewCreativity(((JSONObject) response.getData()));
                            // Sent only after parsing succeeds, so listeners read the data that
                            // has just been stored.
                            LocalBroadcastManager.getInstance(AppClappHouseBaseActivity.this).sendBroadcast(new Intent("BROADCAST_UPDATE_MENU_NOTIFICATIONS"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Needs network and a current golf club. When it runs, doGetStartViewCreativity is called
     * after the response whether the configuration succeeded or not.
     */
    private void retrieveAccountConfiguration() {
        if (NetworkUtils.isNetworkAvailable(AppClappHouseApplication.getInstance()) && LoginUtils.getCurrentGolfClubId() != null) {
            new AccountConfigurationService().getAccountConfiguration(new AccountConfigurationServiceRequest(), new IAccountConfigurationServiceListener() {
                @Override
                public void onAccountConfigurationServiceFinished(AccountConfigurationServiceResponse response) {
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        try {
                            JSONMDFUtils.parseAccountConfigurationResponse((JSONObject) response.getData());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Placed outside the success check, so the creativity request still runs after
                    // a failed or unparsable configuration response.
                    doGetStartViewCreativity();
                }
            });
        }
    }

    /**
     * Returns true here; since it is public and not final, a subclass can override it with its own
     * answer.
     */
    public boolean activityCanManageNotification() {
        return true;
    }
}
