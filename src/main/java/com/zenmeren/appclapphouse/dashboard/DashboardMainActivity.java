/*
 * Hosts the club dashboard. It has a toolbar with a center label as title and one right-hand
 * action icon, a side drawer built from the club's menu items, a bottom bar of four configurable
 * buttons plus a home button, and a container that shows one section fragment at a time. The
 * selected section lives in miContentSelected: setting it and then calling refreshBottomBar and
 * manageBottomBarItemSelection shows that section in place, while sections not placed on the
 * bottom bar open in separate screens through manageMenuItemSelection. Notification intents,
 * onNewIntent and local broadcasts all lead to processNotificationAction. Types that need the
 * player profile are parked in processNotificationTypeId until GetProfileAsync finishes, and
 * tournament types also wait for a tournament fetch. The six broadcast receivers are registered in
 * onResume and unregistered in onPause, and each splash detail response rebuilds the drawer and
 * bottom bar from the stored menu data.
 */
package com.zenmeren.appclapphouse.dashboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.account.ProfileFragment;
import com.zenmeren.appclapphouse.account.digitallicense.DigitalLicenseDetailFragment;
import com.zenmeren.appclapphouse.account.digitallicense.DigitalLicenseDetailMinimalFragment;
import com.zenmeren.appclapphouse.account.digitallicense.DigitalLicenseTypesFragment;
import com.zenmeren.appclapphouse.account.utils.Player;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.activities.WebViewActivity;
import com.zenmeren.appclapphouse.activities.WebViewClapphouseFragment;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.bookings.BookingsMainFragment;
import com.zenmeren.appclapphouse.configuracion.ConfiguracionActivity;
import com.zenmeren.appclapphouse.contact.ContactMainFragment;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.custom.CustomTermsClickableSpan;
import com.zenmeren.appclapphouse.custom.ICustomClickableSpanListener;
import com.zenmeren.appclapphouse.dialogs.GenerateVoucherResultDialog;
import com.zenmeren.appclapphouse.dialogs.PointsDescriptionDialog;
import com.zenmeren.appclapphouse.dialogs.SimplePaymentDialog;
import com.zenmeren.appclapphouse.events.EventoMainActivity;
import com.zenmeren.appclapphouse.events.TournamentClasificacionesActivity;
import com.zenmeren.appclapphouse.events.TournamentHorariosActivity;
import com.zenmeren.appclapphouse.events.TournamentMainFragment;
import com.zenmeren.appclapphouse.information.InformationFragment;
import com.zenmeren.appclapphouse.information.PDFOpenManager;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.links.LinksFragment;
import com.zenmeren.appclapphouse.model.CHLocale;
import com.zenmeren.appclapphouse.model.DigitalLicenseType;
import com.zenmeren.appclapphouse.model.DigitalLicenseTypeTable;
import com.zenmeren.appclapphouse.model.DocumentTable;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubPlayer;
import com.zenmeren.appclapphouse.model.GolfClubPlayerTable;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.MenuItem;
import com.zenmeren.appclapphouse.model.MenuItemTable;
import com.zenmeren.appclapphouse.model.PlayerClub;
import com.zenmeren.appclapphouse.model.SubTournament;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentClassification;
import com.zenmeren.appclapphouse.model.TournamentClassificationTable;
import com.zenmeren.appclapphouse.model.TournamentFilterTable;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.model.UserNotificationTable;
import com.zenmeren.appclapphouse.myclubs.MisClubsActivity;
import com.zenmeren.appclapphouse.notifications.NotificationsMainFragment;
import com.zenmeren.appclapphouse.notifications.NotificationsParentFragment;
import com.zenmeren.appclapphouse.points.PointsMainFragment;
import com.zenmeren.appclapphouse.preferences.PreferencesActivity;
import com.zenmeren.appclapphouse.social.SocialMainFragment;
import com.zenmeren.appclapphouse.social.tournaments.TournamentsSocialFragment;
import com.zenmeren.appclapphouse.utils.DatabaseUtils;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.vouchers.ScanQRCodeActivity;
import com.zenmeren.appclapphouse.vouchers.VouchersMainFragment;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileService;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileServiceRequest;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileServiceResponse;
import com.zenmeren.appclapphouse.webservices.getprofile.IGetProfileServiceListener;
import com.zenmeren.appclapphouse.webservices.information.IInformationServiceListener;
import com.zenmeren.appclapphouse.webservices.information.InformationService;
import com.zenmeren.appclapphouse.webservices.information.InformationServiceRequest;
import com.zenmeren.appclapphouse.webservices.information.InformationServiceResponse;
import com.zenmeren.appclapphouse.webservices.splashdetail.ISplashDetailServiceListener;
import com.zenmeren.appclapphouse.webservices.splashdetail.SplashDetailService;
import com.zenmeren.appclapphouse.webservices.splashdetail.SplashDetailServiceRequest;
import com.zenmeren.appclapphouse.webservices.splashdetail.SplashDetailServiceResponse;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.IStartViewCreativityServiceListener;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.StartViewCreativityService;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.StartViewCreativityServiceRequest;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.StartViewCreativityServiceResponse;
import com.zenmeren.appclapphouse.webservices.tournamentslist.ITournamentsServiceListener;
import com.zenmeren.appclapphouse.webservices.tournamentslist.TournamentsDataServiceRequest;
import com.zenmeren.appclapphouse.webservices.tournamentslist.TournamentsDataServiceResponse;
import com.zenmeren.appclapphouse.webservices.tournamentslist.TournamentsService;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Implements the tournaments and splash detail listener interfaces so retrieveTournaments and
 * retrieveSplashDetail can pass the activity itself as callback. The classification and schedule
 * fetches use anonymous listeners, so onTournamentsServiceFinished here only serves a pending
 * notification.
 */
public class DashboardMainActivity extends AppClappHouseBaseActivity implements ITournamentsServiceListener, ISplashDetailServiceListener
{
    /**
     * Window in milliseconds for the second back press that exits. A second press 3500 ms or more
     * after the first shows the prompt again instead of leaving.
     */
    private static final long MAX_TIME_TO_DOUBLE_BACK_PRESS = 3500;
    /**
     * One minute, 60 000 ms, measured from the last splash detail callback; retrieveSplashDetail
     * skips any request made sooner than that.
     */
    private static final long MIN_TIME_TO_RECOVER_MENU = 1000 * 60;
    private static final int DASHBOARD_CONTENT = 100;
    /**
     * Content ids stored in miContentSelected. Each selects a branch in
     * manageBottomBarItemSelection and must also be listed in refreshData, or a resume falls back
     * to home. loadSocialSection and loadNotificationsSection also look for SOCIAL_CONTENT and
     * NOTIFICACIONES_CONTENT among the bottom bar menu keys.
     */
    private static final int RESERVAS_CONTENT = 2;
    private static final int TORNEOS_CONTENT = 3;
    private static final int SOCIAL_CONTENT = 4;
    private static final int PUNTOS_CONTENT = 5;
    private static final int NOTIFICACIONES_CONTENT = 6;
    private static final int INFORMACION_CONTENT = 7;
    private static final int LINKS_CONTENT = 8;
    /**
     * Item codes accepted by manageMenuItemSelection. They are only used as switch labels there
     * and are never stored in miContentSelected, so they cannot clash with content ids or menu
     * keys.
     */
    private static final int MENU_ITEM_INICIO = 201;
    private static final int MENU_ITEM_PERFIL = 202;
    private static final int MENU_ITEM_PREFERENCIAS = 203;
    private static final int MENU_ITEM_CONFIGURACION = 204;
    private static final int MENU_ITEM_CLUBES = 205;
    private static final int MENU_ITEM_TERMINOS = 206;
    private static final int MENU_ITEM_CONTACTO = 207;
    private static final int MENU_ITEM_INFORMACION = 208;
    private static final int MENU_ITEM_ACCESOS = 209;
    private static final int MENU_ITEM_CARNET = 210;
    private static final int MENU_ITEM_POINTS = 211;
    private static final int MENU_ITEM_RESERVAS = 212;
    private static final int MENU_ITEM_EVENTOS = 213;
    private static final int MENU_ITEM_SOCIAL = 214;
    private static final int MENU_ITEM_NOTIFICACIONES = 215;
    private static final int MENU_ITEM_SOCIAL_FRIENDS = 216;
    private static final int MENU_ITEM_SOCIAL_BUZZES = 217;
    private static final int MENU_ITEM_SOCIAL_TOURNAMENTS = 218;
    private static final int MENU_ITEM_SOCIAL_TOURNAMENTS_RESULTS = 219;
    private static final int MENU_ITEM_SOCIAL_BOOKINGS = 220;
    private static final int MENU_ITEM_POLICY = 221;
    private static final int MENU_ITEM_CARNET_URL = 222;
    private static final int MENU_ITEM_VOUCHERS = 223;
    private static final int MENU_ITEM_SCAN_QR = 224;
    /**
     * Social tab values sent to SocialMainFragment and to the social container intent as
     * EXTRA_KEY_SOCIAL_CONTENT. SOCIAL_EMPTY is the reset value used by setUpInicioSection and the
     * fallback of the title receiver.
     */
    private static final int SOCIAL_EMPTY = 110;
    private static final int SOCIAL_FRIENDS_CONTENT = 105;
    private static final int SOCIAL_BUZZES_CONTENT = 106;
    private static final int SOCIAL_TORNEOS_CONTENT = 108;
    private static final int SOCIAL_BOOKINGS_CONTENT = 107;
    /**
     * -1 means home, the empty dashboard. Other values are content ids or the menu keys 9,
     * 10, 12, 13 and 14.
     */
    private int miContentSelected = -1;
    /**
     * Social tab to open next. Notification handling and the social selection broadcast change it,
     * and setUpInicioSection resets it.
     */
    private int miSocialContentSelected = SOCIAL_EMPTY;
    /**
     * Null means no tournaments mode is preselected. Notification types "2003" and "2004" set a
     * mode before loading the social section.
     */
    private TournamentsSocialFragment.Mode miSocialTournamentsContentSelected = null;
    private Toolbar mToolbar;
    private TextView mtvToolbarCenterLabel;
    private DrawerLayout drawer;
    private ImageView mivBackground;
    private ImageView mivHomeButton;
    private ImageView mivLogoClub;
    private FrameLayout mSectionsContainer;
    /**
     * The fragment currently held in the section container. The replace, hide and show helpers set
     * it and removeContentFragment clears it. Its class decides whether a selection refreshes the
     * existing fragment or builds a new one.
     */
    private AppClappHouseBaseFragment mCurrentFragment;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted from
     * service callbacks and AsyncTask work run their UI changes on the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Set by onActivityResult and consumed once by getPendingRefreshFlag.
     */
    private boolean mbPendingRefreshFlag = false;
    private boolean mGetDocumentsInProgress = false;
    private boolean mSplashInProgress = false;
    private boolean mSplashDetailInProgress = false;
    private boolean mGetSplash = false;
    private TextView mtvNotificationsIndicator;
    private TextView mtvPointsNotificationsIndicator;
    private ViewGroup mvgMenuContacto, mvgMenuLinks, mvgMenuBookings, mvgMenuDigitalLicense, mvgMenuTournaments, mvgMenuPoints, mvgMenuNotifications, mvgMenuDigitalCard,
            mvgMenuConfiguracion;
    private ViewGroup mvgDynamicInicioContainer;
    private ViewGroup mvgButtonOneContainer, mvgButtonTwoContainer, mvgButtonFourContainer, mvgButtonFiveContainer;
    /**
     * Read from float resources in onCreate; manageButtonVisibilityState uses them to dim bottom
     * buttons whose section is disabled.
     */
    private float mfEnabledOpacity;
    private float mfDisabledOpacity;
    private PlayerClub mCurrentPlayerClub;
    private ProgressBar mDashProgress;
    /**
     * Player club id captured in onCreate and after each detected switch; onResume compares it
     * with the current one to notice a club change made in another screen.
     */
    private String mPlayerClubIdInUse;
    /**
     * Pending notification state: the type waits here until the profile, and for tournament types
     * the tournament, is loaded. The ids are parsed from the notification extras and stay set
     * after the type is cleared.
     */
    private String processNotificationTypeId = null;
    private Long processNotificationTournamentId = null;
    private Integer processNotificationTournamentClassificationId = null;
    private boolean mbRequireToUpdateFragmentContent = false;
    /**
     * Menu keys of the items on bottom positions 1 to 5, rebuilt by configureBottomBarMenu.
     * Membership decides whether a section opens inside the dashboard or in its own screen.
     */
    private ArrayList<Integer> mSectionsOnBottom = new ArrayList<>();
    /**
     * Starts at -1 so the first retrieveSplashDetail call always passes the one-minute check.
     */
    private long mLastTimeSplashDetailRecovered = -1;
    /**
     * Payment data of the latest notification intent; processNotificationAndDiscardPending hands
     * it to the "7000" payment dialog.
     */
    private Bundle mPaymentExtras = new Bundle();
    private View mvDashboardBGLoad;
    private boolean mIsAccessDigitalLicenseSection = false;
    private boolean mbRetrieveNotifications = false;
    /**
     * Time of the first back press, or null when no exit prompt is pending.
     */
    private Long m_lastTimeBackPressed;
    /**
     * Listener of the toolbar filter icon. It only forwards the click while the tournaments
     * section is selected and TournamentMainFragment is the current fragment.
     */
    private View.OnClickListener mActionButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (miContentSelected == TORNEOS_CONTENT
                    && mCurrentFragment != null
                    && mCurrentFragment instanceof TournamentMainFragment) {
                ((TournamentMainFragment) mCurrentFragment).manageFilterMenuItemClick();
            }
        }
    };
    /**
     * Every receiver checks the action again even though its IntentFilter already limits it. These
     * receivers are registered only through LocalBroadcastManager, so only in-app broadcasts reach
     * them.
     */
    private BroadcastReceiver mRefreshFilterButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent != null
                    && !StringUtils.isEmpty(intent.getAction())
                    && intent.getAction().equalsIgnoreCase("BROADCAST_EVENTS_FILTER_BUTTON")) {
                refreshFilterButton();
            }
        }
    };
    /**
     * Badge counts changed elsewhere; the update is posted so it runs after the broadcast dispatch
     * returns.
     */
    private BroadcastReceiver mUpdateMenuNotificationsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent != null
                    && !StringUtils.isEmpty(intent.getAction())
                    && intent.getAction().equalsIgnoreCase("BROADCAST_UPDATE_MENU_NOTIFICATIONS")) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        updatePendingNotifications();
                    }
                });
            }
        }
    };
    /**
     * Refreshes bookings only when the bookings fragment is the one shown; otherwise the broadcast
     * has no effect.
     */
    private BroadcastReceiver mRefreshBookingsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent != null
                    && !StringUtils.isEmpty(intent.getAction())
                    && intent.getAction().equalsIgnoreCase("BROADCAST_REFRESH_BOOKINGS")) {
                checkReservasSectionRefresh();
            }
        }
    };
    private BroadcastReceiver mRefreshPointsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent != null
                    && !StringUtils.isEmpty(intent.getAction())
                    && intent.getAction().equalsIgnoreCase("BROADCAST_REFRESH_POINTS")) {
                checkPointsSectionRefresh();
            }
        }
    };
    /**
     * Lets other screens route a notification through this activity. The ids arrive as strings in
     * the extras, so a present tournament_id or classification_id must be a decimal string or
     * parsing throws NumberFormatException. A key present with a null value reads as the default
     * "0", and absent keys give null ids.
     */
    private BroadcastReceiver mProcessNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            LogUtils.d("NOTIF. => mProcessNotificationReceiver");
            if (intent != null
                    && !StringUtils.isEmpty(intent.getAction())
                    && intent.getAction().equalsIgnoreCase("BROADCAST_PROCESS_NOTIFICATION")) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String notificationType = extras.getString("notification_type_id", "");
                    Long tournamentId = extras.containsKey("tournament_id") ? Long.valueOf(extras.getString("tournament_id", "0")) : null;
                    Integer classificationId = extras.containsKey("classification_id") ? Integer.valueOf(extras.getString("classification_id", "0")) : null;
                    // Origin and reload flags come from the same extras and default to false when
                    // absent.
                    boolean fromNotification = intent.getBooleanExtra("EXTRA_KEY_TOURNAMENT_FROM_NOTIFICATION", false);
                    boolean newData = intent.getBooleanExtra("EXTRA_KEY_CALL_TOURNAMENT_WEBSERVICE", false);
                    // An empty bundle stands in when no payment extras were sent, so
                    // processNotificationAction receives a non-null bundle from this path.
                    Bundle paymentExtras = extras.containsKey("EXTRA_KEY_PAYMENT_EXTRAS") ? extras.getBundle("EXTRA_KEY_PAYMENT_EXTRAS") : new Bundle();
                    processNotificationAction(notificationType, tournamentId, classificationId, fromNotification, newData, paymentExtras);
                }
            }
        }
    };
    /**
     * Sets the toolbar title for the social section, which manageBottomBarItemSelection leaves
     * untitled. The title update is posted to the main thread.
     */
    private BroadcastReceiver mToolbarTitleRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent != null
                    && StringUtils.getStringNullSafe(intent.getAction()).equalsIgnoreCase("BROADCAST_REFRESH_SOCIAL_CONTENT_SELECTION")
                    && intent.hasExtra("EXTRA_KEY_TOOLBAR_TITLE")) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setCustomToolbarTitle(StringUtils.getStringNullSafe(intent.getStringExtra("EXTRA_KEY_TOOLBAR_TITLE")));
                    }
                });
            }
            // Runs whether or not the title check passed, so any delivered intent carrying
            // EXTRA_KEY_SOCIAL_CONTENT updates the remembered social tab; a missing int extra
            // falls back to SOCIAL_EMPTY.
            if (intent.hasExtra("EXTRA_KEY_SOCIAL_CONTENT")) {
                miSocialContentSelected = intent.getIntExtra("EXTRA_KEY_SOCIAL_CONTENT", SOCIAL_EMPTY);
            }
        }
    };
    /**
     * True when the splash screen started the dashboard; onCreate then skips the splash detail
     * request and sends only the active-user signal.
     */
    private boolean mbIsFromSplash = false;

    /**
     * Starts the dashboard with FLAG_ACTIVITY_CLEAR_TOP, so when a dashboard already sits in the
     * task the activities above it are removed rather than stacked under a second copy.
     */
    public static void start(Context context) {
        Intent dashboardIntent = new Intent(context, DashboardMainActivity.class);
        dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(dashboardIntent);
    }

    /**
     * Builds the explicit intent only. Inside instance methods an unqualified getIntent() still
     * resolves to Activity.getIntent(), the intent the activity was launched with.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, DashboardMainActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_main);
        // Only EXTRA_KEY_FROM_SPLASH is read here; it decides below between fetching the splash
        // detail and sending the active-user signal.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mbIsFromSplash = bundle.getBoolean("EXTRA_KEY_FROM_SPLASH", false);
        }
        mDashProgress = (ProgressBar) findViewById(R.id.act_dashboard_progress);
        mSectionsContainer = (FrameLayout) findViewById(R.id.act_dashboard_section_main_container);
        mvDashboardBGLoad = findViewById(R.id.dashboard_load);
        // Remembered so onResume can tell when the current player club was switched while this
        // activity was paused.
        mPlayerClubIdInUse = LoginUtils.getCurrentPlayerClubId();

        // Both opacities are float resources read through TypedValue.getFloat. They must be loaded
        // before configureBottomBarMenu, because its refreshBottomBar applies them to the buttons.
        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.dimen.enabled_opacity, typedValue, true);
        mfEnabledOpacity = typedValue.getFloat();
        TypedValue typedValue2 = new TypedValue();
        getResources().getValue(R.dimen.disabled_opacity, typedValue2, true);
        mfDisabledOpacity = typedValue2.getFloat();
        mbRetrieveNotifications = false;
        // The toolbar must exist before configureDrawerLayout hands it to the drawer toggle, and
        // configureBottomBarMenu must fill mSectionsOnBottom before checkNotificationIntent
        // decides where a section opens. Because the bottom bar is configured first, the drawer's
        // notification and points badge views end up in the indicator fields when a section has
        // both.
        configureToolbar();
        configureBottomBarMenu();
        configureDrawerLayout();

        // Handles a notification that launched the activity; onNewIntent does the same for
        // notifications delivered to an existing instance.
        checkNotificationIntent(getIntent());

        if (!mbIsFromSplash) {
            retrieveSplashDetail();
        } else {
            sendActiveUserSignal();
        }
        // Asks for the notification permission on API 33 and above, where posting notifications
        // needs a runtime grant.
        if (Build.VERSION.SDK_INT > 32 && !shouldShowRequestPermissionRationale(Integer.toString(StaticResources.REQUEST_PERMISSION_NOTIFICATION))) {
            getNotificationPermission();
        }
    }

    /**
     * Uses StaticResources.REQUEST_PERMISSION_NOTIFICATION as request code. Any exception from the
     * request is swallowed, so a failure only means no prompt appears.
     */
    public void getNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT > 32) {
                ActivityCompat.requestPermissions(DashboardMainActivity.this, new String[]{"android.permission.POST_NOTIFICATIONS"}, StaticResources.REQUEST_PERMISSION_NOTIFICATION);
            }
        } catch (Exception ex) {
            //Ignore
        }
    }

    /**
     * Reads a notification intent whose string extras carry notification_type_id, club_id, url and
     * optional tournament and classification ids. Types "10" and "3001" go to
     * processMasterBackNotification. Other types are handled only when club_id is also present; an
     * intent with a type but no club_id does nothing here. Internal notifications act at once; for
     * the others, listed types become pending and any other type opens the notifications section.
     */
    private void manageNotificationIntent(Intent intent) {
        LogUtils.d("NOTIF. => manageNotificationIntent");
        if (intent.hasExtra("notification_type_id")
                && intent.getStringExtra("notification_type_id").equals("10")) {
            processMasterBackNotification(intent);
        } else if (intent.hasExtra("notification_type_id")
                && intent.getStringExtra("notification_type_id").equals("3001")) {
            processMasterBackNotification(intent);
        } else if (intent.hasExtra("notification_type_id")
                && intent.hasExtra("club_id")) {
            // Switching club first makes the club checks in processNotificationAction run against
            // the notification's club. If the player has no membership row for that club, the
            // current club stays unchanged.
            if (LoginUtils.isDifferentClubNotification(intent)) {
                Long clubId = Long.valueOf(intent.getExtras().getString("club_id"));
                GolfClubPlayer clubPlayer = GolfClubPlayerTable.getCurrent().getGolfClubPlayer(AppClappHouseApplicationCache.getInstance().getPlayer(), clubId);
                if (clubPlayer != null) {
                    LoginUtils.selectClubAsCurrent(clubPlayer);
                }
            }
            String notificationType = intent.getStringExtra("notification_type_id");
            String notificationUrl = intent.getStringExtra("url");
            // Both ids are reset first so an earlier notification's ids are not reused. An absent
            // or empty extra leaves them null, while a non-numeric one throws
            // NumberFormatException.
            processNotificationTournamentId = null;
            processNotificationTournamentClassificationId = null;
            if (!StringUtils.isEmpty(intent.getStringExtra("tournament_id"))) {
                processNotificationTournamentId = Long.parseLong(intent.getStringExtra("tournament_id"));
            }
            if (!StringUtils.isEmpty(intent.getStringExtra("classification_id"))) {
                processNotificationTournamentClassificationId = Integer.parseInt(intent.getStringExtra("classification_id"));
            }
            // Each intent replaces the payment data, and one without it resets mPaymentExtras to
            // an empty bundle. If reading the bundle throws, the previous value stays.
            if (intent.hasExtra("EXTRA_KEY_PAYMENT_EXTRAS")) {
                try {
                    mPaymentExtras = intent.getBundleExtra("EXTRA_KEY_PAYMENT_EXTRAS");
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            } else {
                mPaymentExtras = new Bundle();
            }
            // Notifications flagged EXTRA_NOTIFICATION_INTERNAL skip the pending step and act
            // immediately. A non-empty url is opened externally instead of routing to a section.
            if (intent.hasExtra("EXTRA_NOTIFICATION_INTERNAL")
                    && intent.getBooleanExtra("EXTRA_NOTIFICATION_INTERNAL", false)) {

                boolean notificationFromNotificationList = intent.hasExtra("EXTRA_KEY_TOURNAMENT_FROM_NOTIFICATION")
                        ? intent.getBooleanExtra("EXTRA_KEY_TOURNAMENT_FROM_NOTIFICATION", false) : false;

                // An absent reload extra defaults to true, while the list-origin flag defaults to
                // false.
                boolean needToWS = intent.hasExtra("EXTRA_KEY_CALL_TOURNAMENT_WEBSERVICE")
                        ? intent.getBooleanExtra("EXTRA_KEY_CALL_TOURNAMENT_WEBSERVICE", true) : true;
                if (!StringUtils.isEmpty(notificationUrl)) {
                    LaunchUtils.launchExternalURL(this, notificationUrl);
                } else {
                    processNotificationAction(notificationType, processNotificationTournamentId, processNotificationTournamentClassificationId, notificationFromNotificationList, needToWS, mPaymentExtras);
                }
            } else {
                // Known types are kept pending until the profile is available
                switch (notificationType) {
                    case "1000":
                    case "1004":
                    case "2000":
                    case "2001":
                    case "2002":
                    case "2003":
                    case "2004":
                    case "2005":
                    case "2006":
                    case "2100":
                    case "4000":
                    case "4001":
                    case "5000":
                    case "6000":
                    case "7000": {
                        LogUtils.d("NOTIF. => manageNotificationIntent - pendingNotification " + notificationType);
                        processNotificationTypeId = notificationType;
                        // The progress bar stays visible until
                        // processNotificationAndDiscardPending hides it once the pending type has
                        // been handled.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mDashProgress.setVisibility(View.VISIBLE);
                            }
                        });
                        break;
                    }
                    // Any type not listed above opens the notifications list, either in place or
                    // in its own screen.
                    default: {
                        loadNotificationsSection();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Routes a notification type to a section. Each case first checks that the current club
     * enables the matching module; otherwise it does nothing, including when no club is selected.
     * Bookings, tournaments and points open in place when their menu key is on the bottom bar and
     * in a separate screen otherwise. Social types preselect a social tab and then call
     * loadSocialSection.
     */
    public void processNotificationAction(String notificationType, Long tournamentId, Integer classificationId, boolean notificationFromNotificationList, boolean newData,
                                          Bundle paymentExtras) {
        LogUtils.d("NOTIF. => processNotificationAction");
        // A null or empty type does nothing, so a cleared pending type passed through
        // processNotificationAndDiscardPending has no effect.
        if (StringUtils.isEmpty(notificationType)) {
            return;
        }
        // The club is loaded from the local table on every call, so module flags reflect the
        // latest parsed splash detail.
        GolfClub currentGolfClub = null;
        if (LoginUtils.getCurrentGolfClubId() != null) {
            currentGolfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
        }
        switch (notificationType) {
            case "2": {
                if (currentGolfClub == null || !Boolean.TRUE.equals(currentGolfClub.getAppSectionReservationsEnabled())) {
                    break;
                }
                // Only type "2" looks at the origin. Opened from the notification list it jumps to
                // bookings; otherwise it opens the notifications list instead.
                if (notificationFromNotificationList) {
                    // The menu keys passed to contains() equal the content ids: 2 is
                    // RESERVAS_CONTENT, 3 TORNEOS_CONTENT and 5 PUNTOS_CONTENT.
                    if (mSectionsOnBottom.contains(StaticResources.CP_MENU_SECTION_BOOKINGS)) {
                        miContentSelected = RESERVAS_CONTENT;
                        refreshBottomBar();
                        manageBottomBarItemSelection();
                        checkReservasSectionRefresh();
                    } else {
                        manageMenuItemSelection(MENU_ITEM_RESERVAS);
                    }
                } else {
                    // Keeps the user on the list view for a type "2" that did not come from the
                    // notification list.
                    loadNotificationsSection();
                }
                break;
            }
            case "3": {
                if (currentGolfClub == null || !Boolean.TRUE.equals(currentGolfClub.getAppSectionTournamentsEnabled())) {
                    break;
                }
                if (mSectionsOnBottom.contains(StaticResources.CP_MENU_SECTION_EVENTS)) {
                    miContentSelected = TORNEOS_CONTENT;
                    refreshBottomBar();
                    manageBottomBarItemSelection();
                } else {
                    manageMenuItemSelection(MENU_ITEM_EVENTOS);
                }
                break;
            }
            case "1000": {
                if (currentGolfClub == null || !Boolean.TRUE.equals(currentGolfClub.getAppSectionReservationsEnabled())) {
                    break;
                }
                if (mSectionsOnBottom.contains(StaticResources.CP_MENU_SECTION_BOOKINGS)) {
                    miContentSelected = RESERVAS_CONTENT;
                    refreshBottomBar();
                    manageBottomBarItemSelection();
                    checkReservasSectionRefresh();
                } else {
                    manageMenuItemSelection(MENU_ITEM_RESERVAS);
                }
                break;
            }
            case "1004": {
                // Social types need both the club's social module and the social flag of the
                // player club in the application cache. A player club not yet cached blocks them,
                // and GetProfileAsync stores it there before a pending type is processed.
                if (currentGolfClub == null || !Boolean.TRUE.equals(currentGolfClub.getSocialModuleEnabled())
                        || (AppClappHouseApplicationCache.getInstance().getPlayerClub() == null
                        || !Boolean.TRUE.equals(AppClappHouseApplicationCache.getInstance().getPlayerClub().isSocialModuleEnabled()))) {
                    break;
                }
                miSocialContentSelected = SOCIAL_BOOKINGS_CONTENT;
                loadSocialSection();
                break;
            }
            case "2000":
            case "2005":
            case "2006":
            case "2100": {
                if (currentGolfClub == null || !Boolean.TRUE.equals(currentGolfClub.getAppSectionTournamentsEnabled())) {
                    break;
                }
                // With a tournament id the event screen opens directly. Without one, the current
                // dashboard section is reloaded, which on home only redraws the empty dashboard.
                if (tournamentId != null) {
                    EventoMainActivity.startFromNotification(this, tournamentId, false);
                    break;
                }
                refreshData(false);
                break;
            }
            case "2001": {
                // Needs both the tournaments module and a tournament id; the schedule fetch then
                // decides between a PDF and the schedule screen.
                if (currentGolfClub != null && Boolean.TRUE.equals(currentGolfClub.getAppSectionTournamentsEnabled())
                        && tournamentId != null) {
                    processTournamentScheduleNotification(tournamentId);
                }
                break;
            }
            case "2002": {
                // Also needs a classification id; its int value is widened to long for the lookup
                // in the classification table.
                if (currentGolfClub != null && Boolean.TRUE.equals(currentGolfClub.getAppSectionTournamentsEnabled())
                        && tournamentId != null && classificationId != null) {
                    processTournamentClassificationNotification(tournamentId, classificationId.intValue());
                }
                break;
            }
            case "2003": {
                if (currentGolfClub == null || !Boolean.TRUE.equals(currentGolfClub.getSocialModuleEnabled())
                        || (AppClappHouseApplicationCache.getInstance().getPlayerClub() == null
                        || !Boolean.TRUE.equals(AppClappHouseApplicationCache.getInstance().getPlayerClub().isSocialModuleEnabled()))) {
                    break;
                }
                // The tournaments tab of the social section opens in results mode for "2003" and
                // in friends mode for "2004"; the mode travels into SocialMainFragment or the
                // social container intent.
                miSocialContentSelected = SOCIAL_TORNEOS_CONTENT;
                miSocialTournamentsContentSelected = TournamentsSocialFragment.Mode.TOURNAMENTS_FRIENDS_RESULTS;
                loadSocialSection();
                break;
            }
            case "2004": {
                if (currentGolfClub == null || !Boolean.TRUE.equals(currentGolfClub.getSocialModuleEnabled())
                        || (AppClappHouseApplicationCache.getInstance().getPlayerClub() == null
                        || !Boolean.TRUE.equals(AppClappHouseApplicationCache.getInstance().getPlayerClub().isSocialModuleEnabled()))) {
                    break;
                }
                miSocialContentSelected = SOCIAL_TORNEOS_CONTENT;
                miSocialTournamentsContentSelected = TournamentsSocialFragment.Mode.TOURNAMENTS_FRIENDS;
                loadSocialSection();
                break;
            }
            case "4000":
            case "4001": {
                if (currentGolfClub == null || !Boolean.TRUE.equals(currentGolfClub.getSocialModuleEnabled())
                        || (AppClappHouseApplicationCache.getInstance().getPlayerClub() == null
                        || !Boolean.TRUE.equals(AppClappHouseApplicationCache.getInstance().getPlayerClub().isSocialModuleEnabled()))) {
                    break;
                }
                LogUtils.d("NOTIF. => processNotificationAction - Amistad");
                miSocialContentSelected = SOCIAL_FRIENDS_CONTENT;
                loadSocialSection();
                break;
            }
            case "5000": {
                if (currentGolfClub == null || !Boolean.TRUE.equals(currentGolfClub.getSocialModuleEnabled())
                        || (AppClappHouseApplicationCache.getInstance().getPlayerClub() == null
                        || !Boolean.TRUE.equals(AppClappHouseApplicationCache.getInstance().getPlayerClub().isSocialModuleEnabled()))) {
                    break;
                }
                miSocialContentSelected = SOCIAL_BUZZES_CONTENT;
                loadSocialSection();
                break;
            }
            case "6000": {
                if (currentGolfClub == null || !Boolean.TRUE.equals(currentGolfClub.getAppSectionPointsEnabled())) {
                    break;
                }
                if (mSectionsOnBottom.contains(StaticResources.CP_MENU_SECTION_POINTS)) {
                    miContentSelected = PUNTOS_CONTENT;
                    refreshBottomBar();
                    manageBottomBarItemSelection();
                    checkPointsSectionRefresh();
                } else {
                    manageMenuItemSelection(MENU_ITEM_POINTS);
                }
                break;
            }
            case "7000": {
                if (currentGolfClub == null || !Boolean.TRUE.equals(currentGolfClub.getPaymentModule())) {
                    break;
                }
                // The message defaults to empty. Message and payment extras are read from the
                // launch intent only when no payment extras were passed in, and since onNewIntent
                // does not call setIntent, that is the intent that first created the activity.
                String notificationMessage = "";
                Intent intent = this.getIntent();
                if (paymentExtras == null && intent != null) {
                    if (intent.hasExtra("EXTRA_NOTIFICATION_MESSAGE")) {
                        notificationMessage = intent.getStringExtra("EXTRA_NOTIFICATION_MESSAGE");
                    }
                    if (intent.hasExtra("EXTRA_KEY_PAYMENT_EXTRAS")) {
                        paymentExtras = intent.getBundleExtra("EXTRA_KEY_PAYMENT_EXTRAS");
                    }
                }
                // Shown with the fragment tag DIALOG_PAYMENT_NOTIFICATION as a payment request,
                // even when the bundle is empty.
                SimplePaymentDialog.newInstance(SimplePaymentDialog.Type.PAYMENT_REQUEST, notificationMessage, paymentExtras)
                        .show(getSupportFragmentManager(), "DIALOG_PAYMENT_NOTIFICATION");
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Refreshes bookings only when BookingsMainFragment is the current fragment. Posting defers
     * the refresh to a later main-thread message, after the calling broadcast or notification
     * handler returns.
     */
    public void checkReservasSectionRefresh() {
        if ((mCurrentFragment != null) && (mCurrentFragment instanceof BookingsMainFragment)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCurrentFragment.refreshData();
                }
            });
        }
    }

    /**
     * Same pattern as the bookings refresh, for PointsMainFragment.
     */
    public void checkPointsSectionRefresh() {
        if ((mCurrentFragment != null) && (mCurrentFragment instanceof PointsMainFragment)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mCurrentFragment.refreshData();
                }
            });
        }
    }

    /**
     * Fetches one tournament by id, replaces its local tables with the response and then opens its
     * classification. Without network only an info dialog appears. The progress dialog is skipped
     * while finishing. Each failure path posts the dialog hide before showing an error, using the
     * server's message where one exists and the generic service error otherwise.
     */
    private void processTournamentClassificationNotification(long oid, final long tournamentClassificationId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!this.isFinishing()) {
                showProgressDialog(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_OBTENIENDO_TORNEOS));
            }
            new TournamentsService(
                    LoginUtils.getCurrentPlayerClubId(), String.valueOf(oid), false).
                    getTournamentsData(
                            new TournamentsDataServiceRequest(LoginUtils.getCurrentSmsCode(),
                                    LoginUtils.getCurrentDeviceId()), new ITournamentsServiceListener() {
                                @Override
                                public void onTournamentsServiceFinished(final TournamentsDataServiceResponse response) {
                                    if (response != null && response.isSuccess()) {
                                        try {

                                            // The tournament id is read back from the response
                                            // instead of taken from the argument. The local rows
                                            // for that tournament are deleted before parsing so
                                            // fresh data does not mix with stored data.
                                            JSONObject jsonData = (JSONObject) response.getData();
                                            Long tournamentId = JSONMDFUtils.getTournamentIdFromResponse(jsonData);
                                            Tournament tournamentRetrieved = (Tournament) TournamentTable.getCurrent().findOneByPk(tournamentId);
                                            DatabaseUtils.deleteTablesForTournament(tournamentRetrieved);
                                            final Tournament finalTournament = JSONMDFUtils.parseTournamentsServiceResponse(jsonData, false);

                                            // A null parse result counts as a service error; only
                                            // a parsed tournament goes on to the classification
                                            // step.
                                            if (finalTournament != null) {
                                                manageTournamentClassificationNotification(finalTournament, tournamentClassificationId);
                                            } else {
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hideProgressDialog();
                                                        showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
                                                    }
                                                });
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    hideProgressDialog();
                                                    if (!StringUtils.isEmpty(response.getErrorMessage())) {
                                                        showClappHouseInfoMessage(response.getErrorMessage(), false);
                                                    } else {
                                                        showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();
                                                if (!StringUtils.isEmpty(response.getErrorMessage())) {
                                                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                                                } else {
                                                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                    );
        } else {
            // Offline, nothing is requested and only the no-connection dialog appears.
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_ACEPTAR));
        }
    }

    /**
     * The classification row is looked up after parsing, so it reflects freshly stored data; an
     * unknown id yields null, which is passed on unchanged. A non-empty classification PDF link
     * wins over the classification screen, and only the PDF path is tracked in analytics.
     */
    private void manageTournamentClassificationNotification(final Tournament finalTournament, final long tournamentClassificationId) {
        TournamentClassification classification = (TournamentClassification) TournamentClassificationTable.getCurrent().findOneByPk(tournamentClassificationId);
        if (!StringUtils.isEmpty(finalTournament.getClassificationPdf())) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                }
            });
            PDFOpenManager.getInstance(DashboardMainActivity.this).tryToOpenClassificationPDF(finalTournament);
            HashMap<String, String> params = new HashMap<>();
            AnalyticsUtils.trackScreenWithParams("TOURNAMENT_CLASSIFICATION_PDF", params);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                }
            });
            TournamentClasificacionesActivity.start(DashboardMainActivity.this, finalTournament, classification);
        }
    }

    /**
     * Schedule counterpart of the classification fetch. The tournamentId argument, not the id read
     * from the response, later selects the sub-tournament.
     */
    private void processTournamentScheduleNotification(final Long tournamentId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!this.isFinishing()) {
                showProgressDialog(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_OBTENIENDO_TORNEOS));
            }
            new TournamentsService(
                    LoginUtils.getCurrentPlayerClubId(), String.valueOf(tournamentId), false).
                    getTournamentsData(
                            new TournamentsDataServiceRequest(LoginUtils.getCurrentSmsCode(),
                                    LoginUtils.getCurrentDeviceId()), new ITournamentsServiceListener() {
                                @Override
                                public void onTournamentsServiceFinished(final TournamentsDataServiceResponse response) {
                                    if (response != null && response.isSuccess()) {
                                        try {
                                            JSONObject jsonData = (JSONObject) response.getData();
                                            Long responseTournamentId = JSONMDFUtils.getTournamentIdFromResponse(jsonData);
                                            Tournament tournamentRetrieved = (Tournament) TournamentTable.getCurrent().findOneByPk(responseTournamentId);
                                            // As in the classification fetch, stored rows for the
                                            // returned tournament are cleared before the response
                                            // is parsed back in.
                                            DatabaseUtils.deleteTablesForTournament(tournamentRetrieved);
                                            final Tournament finalTournament = JSONMDFUtils.parseTournamentsServiceResponse(jsonData, false);
                                            if (finalTournament != null) {
                                                manageTournamentScheduleNotification(finalTournament, tournamentId);
                                            } else {
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        hideProgressDialog();
                                                        showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
                                                    }
                                                });
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    hideProgressDialog();
                                                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
                                                }
                                            });
                                        }
                                    } else {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();
                                                if (!StringUtils.isEmpty(response.getErrorMessage())) {
                                                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                                                } else {
                                                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                    );
        } else {
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_ACEPTAR));
        }
    }

    /**
     * A schedule PDF link opens the PDF; otherwise the schedule screen opens for the
     * sub-tournament matching the notification's tournament id. Unlike the classification variant,
     * the PDF open and the screen start run inside the posted runnable together with the dialog
     * hide.
     */
    private void manageTournamentScheduleNotification(final Tournament finalTournament, final Long tournamentId) {
        if (!StringUtils.isEmpty(finalTournament.getSchedulePdf())) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    PDFOpenManager.getInstance(DashboardMainActivity.this).tryToOpenSchedulesPDF(finalTournament);
                }
            });

            HashMap<String, String> params = new HashMap<>();
            AnalyticsUtils.trackScreenWithParams("TOURNAMENT_TIMETABLE_PDF", params);
        } else {
            final SubTournament finalSubTournament = finalTournament.getSubTournament(tournamentId);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    TournamentHorariosActivity.start(DashboardMainActivity.this, finalTournament, finalSubTournament);
                }
            });
        }
    }

    /**
     * Returns early while finishing so no receivers are registered on a closing activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFinishing()) return;
        // Local broadcasts reach this activity only between onResume and onPause; one sent while
        // another screen is in front is not received here.
        LocalBroadcastManager.getInstance(DashboardMainActivity.this).registerReceiver(mRefreshFilterButtonReceiver,
                new IntentFilter("BROADCAST_EVENTS_FILTER_BUTTON"));
        LocalBroadcastManager.getInstance(DashboardMainActivity.this).registerReceiver(mUpdateMenuNotificationsReceiver,
                new IntentFilter("BROADCAST_UPDATE_MENU_NOTIFICATIONS"));
        LocalBroadcastManager.getInstance(DashboardMainActivity.this).registerReceiver(mRefreshBookingsReceiver,
                new IntentFilter("BROADCAST_REFRESH_BOOKINGS"));
        LocalBroadcastManager.getInstance(DashboardMainActivity.this).registerReceiver(mRefreshPointsReceiver,
                new IntentFilter("BROADCAST_REFRESH_POINTS"));
        LocalBroadcastManager.getInstance(DashboardMainActivity.this).registerReceiver(mProcessNotificationReceiver,
                new IntentFilter("BROADCAST_PROCESS_NOTIFICATION"));
        LocalBroadcastManager.getInstance(DashboardMainActivity.this).registerReceiver(mToolbarTitleRefreshReceiver,
                new IntentFilter("BROADCAST_REFRESH_SOCIAL_CONTENT_SELECTION"));
        // Badges and the current section are refreshed on every resume. refreshData(true) tracks
        // CLUB_HOME in analytics whenever the dashboard lands on home.
        updatePendingNotifications();
        refreshData(true);
        // A different player club id means the club was switched elsewhere. The current fragment
        // is detached and reattached so its view is rebuilt, then hidden, and the dashboard
        // returns home with the new club's logo. An empty remembered id skips this check.
        if (!StringUtils.isEmpty(mPlayerClubIdInUse) && !mPlayerClubIdInUse.equalsIgnoreCase(LoginUtils.getCurrentPlayerClubId())) {
            if (mCurrentFragment != null) {
                getSupportFragmentManager().beginTransaction().detach(mCurrentFragment).attach(mCurrentFragment).hide(mCurrentFragment).commitAllowingStateLoss();
            }
            mPlayerClubIdInUse = LoginUtils.getCurrentPlayerClubId();
            updateClubLogo();
            // Going through manageMenuItemSelection also removes the section fragment 500 ms
            // later, so the next selection creates a fresh fragment for the new club.
            manageMenuItemSelection(MENU_ITEM_INICIO);
        }
    }

    /**
     * Unregisters the six receivers registered in onResume. LocalBroadcastManager ignores a
     * receiver it does not hold, which covers a pause after onResume returned early.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(DashboardMainActivity.this).unregisterReceiver(mRefreshFilterButtonReceiver);
        LocalBroadcastManager.getInstance(DashboardMainActivity.this).unregisterReceiver(mUpdateMenuNotificationsReceiver);
        LocalBroadcastManager.getInstance(DashboardMainActivity.this).unregisterReceiver(mRefreshBookingsReceiver);
        LocalBroadcastManager.getInstance(DashboardMainActivity.this).unregisterReceiver(mRefreshPointsReceiver);
        LocalBroadcastManager.getInstance(DashboardMainActivity.this).unregisterReceiver(mProcessNotificationReceiver);
        LocalBroadcastManager.getInstance(DashboardMainActivity.this).unregisterReceiver(mToolbarTitleRefreshReceiver);
        mbRetrieveNotifications = true;
    }

    /**
     * The support action bar's own title, home and logo are turned off so the center label is the
     * only title. setSupportActionBar must run before getSupportActionBar, which can return null
     * until a bar is set.
     */
    private void configureToolbar() {
        hideCustomActionBar();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mtvToolbarCenterLabel = ((TextView) mToolbar.findViewById(R.id.toolbar_layout_center_label));
        mtvToolbarCenterLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        mtvToolbarCenterLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_TOOLBAR_INICIO).toUpperCase());
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    private void setCustomToolbarTitle(String text) {
        mtvToolbarCenterLabel.setText(text);
    }

    /**
     * The toolbar has one right-hand icon shared by the tournaments filter and the home shortcut,
     * so each call replaces the previous image and click listener.
     */
    public void setCustomToolbarRightActionIcon(int iconId, View.OnClickListener listener) {
        if (mToolbar != null) {
            ImageView ivRightIcon = (ImageView) mToolbar.findViewById(R.id.toolbar_right_icon);
            ivRightIcon.setImageResource(iconId);
            ivRightIcon.setVisibility(View.VISIBLE);
            ivRightIcon.setOnClickListener(listener);
        }
    }

    /**
     * Only hides the icon; its last listener stays attached until the next set call replaces it.
     */
    public void hideCustomToolbarRightActionIcon() {
        if (mToolbar != null) {
            ImageView ivRightIcon = (ImageView) mToolbar.findViewById(R.id.toolbar_right_icon);
            ivRightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Selections that have their own content are reloaded in place. These are the named content
     * ids plus the menu keys 9, 10, 12, 13 and 14, which manageBottomBarItemSelection also handles.
     * Anything else, including -1 for home, shows the empty dashboard. A new content id has to be
     * listed here too, or it falls back to home on resume.
     */
    private void refreshData(boolean sendAnalytics) {
        if (miContentSelected == RESERVAS_CONTENT
                || miContentSelected == TORNEOS_CONTENT
                || miContentSelected == INFORMACION_CONTENT
                || miContentSelected == NOTIFICACIONES_CONTENT
                || miContentSelected == SOCIAL_CONTENT
                || miContentSelected == PUNTOS_CONTENT
                || miContentSelected == StaticResources.CP_MENU_SECTION_PROFILE
                || miContentSelected == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_URL
                || miContentSelected == LINKS_CONTENT
                || miContentSelected == StaticResources.CP_MENU_SECTION_CONTACT
                || miContentSelected == StaticResources.CP_MENU_SECTION_VOUCHERS
                || miContentSelected == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE
        ) {
            refreshBottomBar();
            manageBottomBarItemSelection();
        } else {
            loadEmptyDashboard(sendAnalytics);
        }
    }

    /**
     * Home view: hiding the section container lets the club background show. The current fragment
     * is hidden, not removed, so returning to its section reuses it through the class checks in
     * manageBottomBarItemSelection.
     */
    private void loadEmptyDashboard(final boolean sendAnalytics) {
        loadBackground();
        mSectionsContainer.setVisibility(View.GONE);
        if (sendAnalytics) {
            HashMap<String, String> params = new HashMap<>();
            AnalyticsUtils.trackScreenWithParams("CLUB_HOME", params);
        }
        if (mCurrentFragment != null) {
            hideContentFragment(mCurrentFragment);
        }
        // At home, where miContentSelected is -1, this shows the top-right shortcut; other values
        // hide the icon.
        refreshFilterButton();
    }

    /**
     * Looks up the view on each call because it also runs from updatePendingNotifications and the
     * splash background callback. A club with a background URL gets it through the application
     * image loader. No club or no URL clears the image and falls back to a flat color. Both
     * branches are posted because some callers run inside service callbacks.
     */
    private void loadBackground() {
        mivBackground = (ImageView) findViewById(R.id.act_dashboard_background);
        if (LoginUtils.getCurrentGolfClubId() != null) {
            final GolfClub currentGolfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
            if (currentGolfClub != null && !StringUtils.isEmpty(currentGolfClub.getBackground())) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AppClappHouseApplication.getInstance().getImageLoader().displayImage(currentGolfClub.getBackground(), mivBackground);
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mivBackground.setBackgroundResource(0);
                        mivBackground.setImageDrawable(null);
                        mivBackground.setBackgroundColor(ContextCompat.getColor(DashboardMainActivity.this, R.color.color_F9F9F9));
                    }
                });
            }
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mivBackground.setBackgroundResource(0);
                    mivBackground.setImageDrawable(null);
                    mivBackground.setBackgroundColor(ContextCompat.getColor(DashboardMainActivity.this, R.color.color_F9F9F9));
                }
            });
        }
    }

    /**
     * Builds the bottom bar from the menu items stored for bottom positions 1 to 5 and records
     * each found item's key in mSectionsOnBottom. Positions one, two, four and five feed the four
     * button containers. The home button always returns to the empty dashboard.
     */
    private void configureBottomBarMenu() {
        mivHomeButton = (ImageView) findViewById(R.id.act_dashboard_bb_home_button);
        mivHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageMenuItemSelection(MENU_ITEM_INICIO);
            }
        });
        mvgButtonOneContainer = (ViewGroup) findViewById(R.id.act_dashboard_bb_button_one_container);
        mvgButtonTwoContainer = (ViewGroup) findViewById(R.id.act_dashboard_bb_button_two_container);
        mvgButtonFourContainer = (ViewGroup) findViewById(R.id.act_dashboard_bb_button_four_container);
        mvgButtonFiveContainer = (ViewGroup) findViewById(R.id.act_dashboard_bb_button_five_container);
        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        arrayList.add(StaticResources.MENU_POSITION_BOTTOM_1);
        arrayList.add(StaticResources.MENU_POSITION_BOTTOM_2);
        arrayList.add(StaticResources.MENU_POSITION_BOTTOM_3);
        arrayList.add(StaticResources.MENU_POSITION_BOTTOM_4);
        arrayList.add(StaticResources.MENU_POSITION_BOTTOM_5);
        // Cleared first because this also reruns from onNewIntent and after each splash detail
        // response; the list then matches the latest menu data only.
        mSectionsOnBottom.clear();
        for (Integer integer : arrayList) {
            MenuItem item = MenuItemTable.getCurrent().getMenuItemByPosition(integer);
            if (item != null) {
                mSectionsOnBottom.add(item.getKey());
            }
            // A null item is still passed on, so a position with no menu item resets its button to
            // the empty state.
            if (integer == StaticResources.MENU_POSITION_BOTTOM_1) {
                configureBottomMenuButton(item, mvgButtonOneContainer);
            } else if (integer == StaticResources.MENU_POSITION_BOTTOM_2) {
                configureBottomMenuButton(item, mvgButtonTwoContainer);
            } else if (integer == StaticResources.MENU_POSITION_BOTTOM_3) {
                // Position five has no bottom bar button of its own
            } else if (integer == StaticResources.MENU_POSITION_BOTTOM_4) {
                configureBottomMenuButton(item, mvgButtonFourContainer);
            } else if (integer == StaticResources.MENU_POSITION_BOTTOM_5) {
                configureBottomMenuButton(item, mvgButtonFiveContainer);
            }
        }
        // Applies selection and opacity to the newly tagged buttons; it reads each button's
        // MenuItem tag set just above.
        refreshBottomBar();
    }

    /**
     * Selects notifications in place; callers use it only when notifications is on the bottom bar.
     */
    private void manageNotificationSectionSelection() {
        miContentSelected = NOTIFICACIONES_CONTENT;
        refreshBottomBar();
        manageBottomBarItemSelection();
    }

    /**
     * Builds the side drawer: toggle, club logo, fixed home, preferences, configuration and clubs
     * entries, the terms and privacy links, and a dynamic block of the club's menu items. It
     * reruns after splash detail and menu-update intents, so it clears the dynamic container
     * before adding items again.
     */
    private void configureDrawerLayout() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the drawer to the toolbar's navigation icon; each opening is tracked as
        // the MENU screen.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                HashMap<String, String> params = new HashMap<>();
                AnalyticsUtils.trackScreenWithParams("MENU", params);
            }
        };
        // syncState after registering aligns the toggle icon with the drawer's current open or
        // closed state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        mivLogoClub = (ImageView) findViewById(R.id.act_dashboard_menu_club_logo);
        updateClubLogo();
        LinearLayout mllInicioMenuItem = (LinearLayout) findViewById(R.id.act_dashboard_item_inicio);
        TextView mtvInicioLabel = (TextView) mllInicioMenuItem.findViewById(R.id.layout_menu_item_icon_label);
        mtvInicioLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        mtvInicioLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_MENU_INICIO));
        mtvInicioLabel.setTextColor(getResources().getColorStateList(R.color.color_23203F));
        ImageView mivInicio = (ImageView) mllInicioMenuItem.findViewById(R.id.layout_menu_item_icon);
        mivInicio.setImageResource(R.drawable.ic_menu_home_w);
        mivInicio.setColorFilter(new
                PorterDuffColorFilter(getResources().getColor(R.color.color_23203F), PorterDuff.Mode.SRC_IN));
        mllInicioMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageMenuItemSelection(MENU_ITEM_INICIO);
            }
        });
        // Terms and privacy share one TextView, separated by a newline. Each half gets an
        // underline and a clickable span, and LinkMovementMethod is what lets taps reach those
        // spans.
        TextView mtvTerminos = (TextView) findViewById(R.id.act_dashboard_menu_terminos);
        mtvTerminos.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        mtvTerminos.setLinkTextColor(getResources().getColorStateList(R.color.color_23203F));
        mtvTerminos.setMovementMethod(new LinkMovementMethod());
        String strTerm = I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_MENU_TERMINOS_Y_CONDICIONES);
        String strPrivacy = I18nUtils.getTranslatedResource(R.string.TR_POLITICA_DE_PRIVACIDAD);
        SpannableString ss2 = new SpannableString(String.format("%s\n%s", strTerm, strPrivacy));
        int initPositionStr1 = 0;
        int endPositionStr1 = I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_MENU_TERMINOS_Y_CONDICIONES).length();
        // With "Terms" and "Privacy" the text is "Terms", a newline, then "Privacy": the terms
        // span covers positions 0 to 5 and the privacy span runs from indexOf, 6, to the length,
        // 13.
        int initPositionStr2 = ss2.toString().indexOf(I18nUtils.getTranslatedResource(R.string.TR_POLITICA_DE_PRIVACIDAD));
        int endPositionStr2 = ss2.length();
        // The terms span needs non-empty text shorter than the whole string, which the trailing
        // newline ensures; the privacy span needs a start after position 0.
        if (endPositionStr1 > initPositionStr1 && endPositionStr1 < ss2.length()) {
            UnderlineSpan us = new UnderlineSpan();
            ss2.setSpan(us, initPositionStr1, endPositionStr1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            CustomTermsClickableSpan csSpan = new CustomTermsClickableSpan();
            csSpan.setClickListener(new ICustomClickableSpanListener() {
                @Override
                public void onCustomSpanClicked() {
                    manageMenuItemSelection(MENU_ITEM_TERMINOS);
                }
            });
            ss2.setSpan(csSpan, initPositionStr1, endPositionStr1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (initPositionStr2 > 0 && initPositionStr2 < ss2.length()) {
            UnderlineSpan us = new UnderlineSpan();
            ss2.setSpan(us, initPositionStr2, endPositionStr2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            CustomTermsClickableSpan csSpanTerms = new CustomTermsClickableSpan();
            csSpanTerms.setClickListener(new ICustomClickableSpanListener() {
                @Override
                public void onCustomSpanClicked() {
                    manageMenuItemSelection(MENU_ITEM_POLICY);
                }
            });
            ss2.setSpan(csSpanTerms, initPositionStr2, endPositionStr2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        mtvTerminos.setText(ss2);

        TextView mtvCopyright = (TextView) findViewById(R.id.act_dashboard_menu_copyright);
        mtvCopyright.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        mtvCopyright.setTextColor(getResources().getColorStateList(R.color.color_23203F));

        String companyCopyrightStr = I18nUtils
                .getTranslatedResource(R.string.TR_DASHBOARD_MENU_THE_MULLIGAN_FACTORY);
        SpannableString ssCopyright = new SpannableString(
                I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_MENU_COPYRIGHT));
        UnderlineSpan usCop = new UnderlineSpan();
        ssCopyright.setSpan(usCop,
                ssCopyright.toString().indexOf(companyCopyrightStr),
                ssCopyright.toString().indexOf(companyCopyrightStr) + companyCopyrightStr.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mtvCopyright.setText(ssCopyright);

        // Dynamic items are rebuilt from scratch on every call, so views from an earlier menu are
        // dropped.
        mvgDynamicInicioContainer = (ViewGroup) findViewById(R.id.act_dashboard_dynamic_inicio_container);
        if (mvgDynamicInicioContainer.getChildCount() > 0) {
            mvgDynamicInicioContainer.removeAllViews();
        }
        int dynamicPositionInContainer = -1; //-- 1: top header / 2: bottom header / -1 NONE
        // Only items in the left position and the profile position are added to the drawer; items
        // at other positions are skipped here.
        for (MenuItem item : MenuItemTable.getCurrent().getMenuForCurrentClub()) {
            if (item.getPosition().intValue() == StaticResources.MENU_POSITION_LEFT) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout itemMenu = (LinearLayout) inflater.inflate(R.layout.layout_menu_item, null);
                setMenuIcon(item, itemMenu);
                setMenuLabel(item, itemMenu);
                // The key is stored as the view tag so the shared click listener can route through
                // manageMenuItemById.
                itemMenu.setTag(item.getKey());
                itemMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Integer key = (Integer) v.getTag();
                        if (key != null) {
                            manageMenuItemById(key);
                        }
                    }
                });
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // getDimension returns pixels and dividing by density gives back the dp number,
                // which is then used as a pixel margin. For example, a 16dp dimension on a
                // density-2 screen gives 32 / 2 = 16 pixels.
                layoutParams.topMargin = (int) (getResources().getDimension(R.dimen.menu_separation)
                        / getResources().getDisplayMetrics().density);
                itemMenu.setLayoutParams(layoutParams);
                mvgDynamicInicioContainer.addView(itemMenu);
                dynamicPositionInContainer = 1;
                // These references let checkCurrentSectionAllowed and refreshBottomBar show or
                // hide entries by club settings. The notifications and points items also supply
                // the badge views that updatePendingNotifications fills.
                if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_CONTACT) {
                    mvgMenuContacto = itemMenu;
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_LINKS) {
                    mvgMenuLinks = itemMenu;
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE) {
                    mvgMenuDigitalLicense = itemMenu;
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_EVENTS) {
                    mvgMenuTournaments = itemMenu;
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_BOOKINGS) {
                    mvgMenuBookings = itemMenu;
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_NOTIFICATIONS) {
                    mtvNotificationsIndicator = (TextView) itemMenu.findViewById(R.id.layout_menu_item_notifications_value);
                    mtvNotificationsIndicator.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
                    mvgMenuNotifications = itemMenu;
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_POINTS) {
                    mtvPointsNotificationsIndicator = (TextView) itemMenu.findViewById(R.id.layout_menu_item_notifications_value);
                    mtvPointsNotificationsIndicator.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
                    mvgMenuPoints = itemMenu;
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_URL) {
                    mvgMenuDigitalCard = itemMenu;
                }
            } else if (item.getPosition().intValue() == StaticResources.MENU_POSITION_PROFILE) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout itemMenu = (LinearLayout) inflater.inflate(R.layout.layout_menu_item, null);
                setMenuIcon(item, itemMenu);
                setMenuLabel(item, itemMenu);
                itemMenu.setTag(item.getKey());
                itemMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Integer key = (Integer) v.getTag();
                        if (key != null) {
                            manageMenuItemById(key);
                        }
                    }
                });
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A profile-position item that follows a left-position item gets a fixed 100-pixel
                // gap between the two groups; otherwise the usual separation applies.
                layoutParams.topMargin = dynamicPositionInContainer == 1
                        ? 100
                        : (int) (getResources().getDimension(R.dimen.menu_separation)
                        / getResources().getDisplayMetrics().density);
                itemMenu.setLayoutParams(layoutParams);
                mvgDynamicInicioContainer.addView(itemMenu);
                // Records that the last dynamic item came from the profile group, which changes
                // the preferences margin below.
                dynamicPositionInContainer = 2;
                if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_CONTACT) {
                    mvgMenuContacto = itemMenu;
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_LINKS) {
                    mvgMenuLinks = itemMenu;
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE) {
                    mvgMenuDigitalLicense = itemMenu;
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_EVENTS) {
                    mvgMenuTournaments = itemMenu;
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_BOOKINGS) {
                    mvgMenuBookings = itemMenu;
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_NOTIFICATIONS) {
                    mtvNotificationsIndicator = (TextView) itemMenu.findViewById(R.id.layout_menu_item_notifications_value);
                    mtvNotificationsIndicator.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
                    mvgMenuNotifications = itemMenu;
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_POINTS) {
                    mtvPointsNotificationsIndicator = (TextView) itemMenu.findViewById(R.id.layout_menu_item_notifications_value);
                    mtvPointsNotificationsIndicator.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
                    mvgMenuPoints = itemMenu;
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_URL) {
                    mvgMenuDigitalCard = itemMenu;
                }
            }
        }
        LinearLayout mllPreferenciasMenuItem = (LinearLayout) findViewById(R.id.act_dashboard_item_preferencias);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mllPreferenciasMenuItem.getLayoutParams();
        if (layoutParams != null) {
            // Preferences gets a fixed 40-pixel gap when the last dynamic item was
            // left-positioned. After a profile item, or with no dynamic items at all (flag -1),
            // the usual separation applies.
            layoutParams.topMargin = dynamicPositionInContainer == 1
                    ? 40
                    : (int) (getResources().getDimension(R.dimen.menu_separation)
                    / getResources().getDisplayMetrics().density);
            mllPreferenciasMenuItem.setLayoutParams(layoutParams);
        }
        TextView mtvPreferenciasLabel = (TextView) mllPreferenciasMenuItem.findViewById(R.id.layout_menu_item_icon_label);
        mtvPreferenciasLabel
                .setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        mtvPreferenciasLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_MENU_PREFERENCIAS));
        mtvPreferenciasLabel.setTextColor(getResources().getColorStateList(R.color.color_23203F));
        ImageView mivPreferencias = (ImageView) mllPreferenciasMenuItem.findViewById(R.id.layout_menu_item_icon);
        mivPreferencias.setImageResource(R.drawable.ic_menu_preferencias_w);
        mivPreferencias.setColorFilter(new
                PorterDuffColorFilter(getResources().getColor(R.color.color_23203F), PorterDuff.Mode.SRC_IN));
        mllPreferenciasMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageMenuItemSelection(MENU_ITEM_PREFERENCIAS);
            }
        });
        // Kept in a field because checkCurrentSectionAllowed makes this entry visible again after
        // each splash detail response.
        mvgMenuConfiguracion = (ViewGroup) findViewById(R.id.act_dashboard_item_configuracion);
        LinearLayout.LayoutParams configuracionLayoutParams = (LinearLayout.LayoutParams) mvgMenuConfiguracion.getLayoutParams();
        if (configuracionLayoutParams != null) {
            configuracionLayoutParams.topMargin = (int) (getResources().getDimension(R.dimen.menu_separation)
                    / getResources().getDisplayMetrics().density);
            mvgMenuConfiguracion.setLayoutParams(configuracionLayoutParams);
        }
        TextView mtvConfiguracionLabel = (TextView) mvgMenuConfiguracion.findViewById(R.id.layout_menu_item_icon_label);
        mtvConfiguracionLabel
                .setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        mtvConfiguracionLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_MENU_CONFIGURACION));
        mtvConfiguracionLabel.setTextColor(getResources().getColorStateList(R.color.color_23203F));
        ImageView mivConfiguracion = (ImageView) mvgMenuConfiguracion.findViewById(R.id.layout_menu_item_icon);
        mivConfiguracion.setImageResource(R.drawable.ic_menu_configuracion_w);
        mivConfiguracion.setColorFilter(new
                PorterDuffColorFilter(getResources().getColor(R.color.color_23203F), PorterDuff.Mode.SRC_IN));
        mvgMenuConfiguracion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageMenuItemSelection(MENU_ITEM_CONFIGURACION);
            }
        });
        LinearLayout mllClubesMenuItem = (LinearLayout) findViewById(R.id.act_dashboard_item_mis_clubs);
        LinearLayout.LayoutParams clubesLayoutParams = (LinearLayout.LayoutParams) mllClubesMenuItem.getLayoutParams();
        if (clubesLayoutParams != null) {
            clubesLayoutParams.topMargin = (int) (getResources().getDimension(R.dimen.menu_separation)
                    / getResources().getDisplayMetrics().density);
            mllClubesMenuItem.setLayoutParams(clubesLayoutParams);
        }
        TextView mtvClubesLabel = (TextView) mllClubesMenuItem.findViewById(R.id.layout_menu_item_icon_label);
        mtvClubesLabel
                .setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        mtvClubesLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_MENU_MIS_CLUBS));
        mtvClubesLabel.setTextColor(getResources().getColorStateList(R.color.tcs_23203f_to_alpha50));
        ImageView mivClubes = (ImageView) mllClubesMenuItem.findViewById(R.id.layout_menu_item_icon);
        mivClubes.setImageResource(R.drawable.ic_menu_clubes_w);
        mivClubes.setColorFilter(new
                PorterDuffColorFilter(getResources().getColor(R.color.color_23203F), PorterDuff.Mode.SRC_IN));
        mllClubesMenuItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manageMenuItemSelection(MENU_ITEM_CLUBES);
            }
        });
        // The clubs entry is made visible regardless of which modules the club enables.
        mllClubesMenuItem.setVisibility(View.VISIBLE);
    }

    /**
     * Maps a menu key from the drawer or the toolbar shortcut to the same handling as the fixed
     * entries. Social goes straight to loadSocialSection so it can open in place when it is on the
     * bottom bar. Unknown keys do nothing.
     */
    private void manageMenuItemById(int key) {
        if (key == StaticResources.CP_MENU_SECTION_BOOKINGS) {
            manageMenuItemSelection(MENU_ITEM_RESERVAS);
        } else if (key == StaticResources.CP_MENU_SECTION_EVENTS) {
            manageMenuItemSelection(MENU_ITEM_EVENTOS);
        } else if (key == StaticResources.CP_MENU_SECTION_SOCIAL) {
            loadSocialSection();
        } else if (key == StaticResources.CP_MENU_SECTION_POINTS) {
            manageMenuItemSelection(MENU_ITEM_POINTS);
        } else if (key == StaticResources.CP_MENU_SECTION_NOTIFICATIONS) {
            manageMenuItemSelection(MENU_ITEM_NOTIFICACIONES);
        } else if (key == StaticResources.CP_MENU_SECTION_INFORMATION) {
            manageMenuItemSelection(MENU_ITEM_INFORMACION);
        } else if (key == StaticResources.CP_MENU_SECTION_LINKS) {
            manageMenuItemSelection(MENU_ITEM_ACCESOS);
        } else if (key == StaticResources.CP_MENU_SECTION_CONTACT) {
            manageMenuItemSelection(MENU_ITEM_CONTACTO);
        } else if (key == StaticResources.CP_MENU_SECTION_PROFILE) {
            manageMenuItemSelection(MENU_ITEM_PERFIL);
        } else if (key == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE) {
            manageMenuItemSelection(MENU_ITEM_CARNET);
        } else if (key == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_URL) {
            manageMenuItemSelection(MENU_ITEM_CARNET_URL);
        } else if (key == StaticResources.CP_MENU_SECTION_VOUCHERS) {
            manageMenuItemSelection(MENU_ITEM_VOUCHERS);
        } else if (key == StaticResources.CP_MENU_SECTION_SCAN_QR) {
            manageMenuItemSelection(MENU_ITEM_SCAN_QR);
        }
    }

    /**
     * The label comes from the menu item name; a null name becomes an empty label.
     */
    private void setMenuLabel(MenuItem item, LinearLayout itemMenu) {
        if (itemMenu != null) {
            TextView textView = (TextView) itemMenu.findViewById(R.id.layout_menu_item_icon_label);
            textView.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
            textView.setTextColor(getResources().getColorStateList(R.color.color_23203F));
            textView.setText(StringUtils.getStringNullSafe(item.getName()));
        }
    }

    /**
     * Chooses the drawer icon by menu key; an unknown key keeps the layout's default image.
     */
    private void setMenuIcon(MenuItem item, LinearLayout itemMenu) {
        if (itemMenu != null) {
            ImageView imageView = (ImageView) itemMenu.findViewById(R.id.layout_menu_item_icon);
            if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_BOOKINGS) {
                imageView.setImageResource(R.drawable.ic_menu_reservas_w);
            } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_EVENTS) {
                imageView.setImageResource(R.drawable.ic_menu_eventos_w);
            } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_SOCIAL) {
                imageView.setImageResource(R.drawable.ic_menu_social_w);
            } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_POINTS) {
                imageView.setImageResource(R.drawable.ic_menu_points_w);
            } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_NOTIFICATIONS) {
                imageView.setImageResource(R.drawable.ic_menu_notificaciones_w);
            } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_INFORMATION) {
                imageView.setImageResource(R.drawable.ic_menu_information_w);
            } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_LINKS) {
                imageView.setImageResource(R.drawable.ic_menu_link_w);
            } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_CONTACT) {
                imageView.setImageResource(R.drawable.ic_menu_contacto_w);
            } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_PROFILE) {
                imageView.setImageResource(R.drawable.ic_menu_profile_w);
            } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE) {
                imageView.setImageResource(R.drawable.ic_menu_keychain_w);
            } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_URL) {
                imageView.setImageResource(R.drawable.ic_menu_carnet_w);
            } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_VOUCHERS) {
                imageView.setImageResource(R.drawable.ic_menu_voucher_w);
            } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_SCAN_QR) {
                imageView.setImageResource(R.drawable.ic_qr_scan_white);
            }
            // SRC_IN tinting recolors the white drawables to the drawer's text color, including
            // the default image when no key matched.
            imageView.setColorFilter(new
                    PorterDuffColorFilter(getResources().getColor(R.color.color_23203F), PorterDuff.Mode.SRC_IN));

        }
    }

    /**
     * Each button stores its MenuItem as tag for manageButtonVisibilityState and starts with its
     * badge hidden until updatePendingNotifications shows it. A null item gets the empty disabled
     * icon and loses any click listener left from an earlier menu. Most sections set
     * miContentSelected to their key and show in place; tournaments, social, digital license,
     * digital card and QR scan use their own helpers.
     */
    private void configureBottomMenuButton(MenuItem item, ViewGroup buttonContainer) {
        if (buttonContainer == null) return;
        buttonContainer.setTag(item);
        ImageView itemIcon = (ImageView) buttonContainer.findViewById(R.id.item_bottom_button_icon);
        TextView itemNotifications = (TextView) buttonContainer.findViewById(R.id.item_bottom_button_notifications);
        itemNotifications
                .setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        itemNotifications.setVisibility(View.GONE);
        if (itemIcon != null) {
            if (item == null) {
                itemIcon.setImageResource(R.drawable.ic_menu_empty_disabled);
                buttonContainer.setOnClickListener(null);
            } else {
                if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_BOOKINGS) {
                    itemIcon.setImageResource(R.drawable.ic_menu_reservas_selector);
                    buttonContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            miContentSelected = RESERVAS_CONTENT;
                            refreshBottomBar();
                            manageBottomBarItemSelection();
                        }
                    });
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_EVENTS) {
                    itemIcon.setImageResource(R.drawable.ic_menu_eventos_selector);
                    buttonContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadTournamentsSection();
                        }
                    });
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_SOCIAL) {
                    itemIcon.setImageResource(R.drawable.ic_menu_social_selector);
                    buttonContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadSocialSection();
                        }
                    });
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_POINTS) {
                    itemIcon.setImageResource(R.drawable.ic_menu_points_selector);
                    buttonContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Points is the only button that checks its module flag on click. A
                            // disabled module shows the club's disabled message, or the translated
                            // default when the club has none, instead of opening. Other buttons
                            // open their section regardless; manageButtonVisibilityState only dims
                            // them.
                            if (LoginUtils.getCurrentGolfClubId() != null) {
                                GolfClub currentGolfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
                                if (currentGolfClub != null) {
                                    if (Boolean.TRUE.equals(currentGolfClub.getAppSectionPointsEnabled())) {
                                        miContentSelected = PUNTOS_CONTENT;
                                        refreshBottomBar();
                                        manageBottomBarItemSelection();
                                    } else {
                                        PointsDescriptionDialog.newInstance(
                                                "", !StringUtils.isEmpty(currentGolfClub.getPointsDisabledMessage())
                                                        ?
                                                        currentGolfClub.getPointsDisabledMessage()
                                                        :
                                                        I18nUtils
                                                                .getTranslatedResource(R.string.TR_POINTS_MODULE_DISABLED_DEFAULT_MESSAGE),
                                                R.drawable.ic_puntos_big_star, "").show(
                                                getSupportFragmentManager(), "DIALOG_POINTS_DISABLED");
                                    }
                                }
                            }
                        }
                    });
                    // The bottom badge view becomes the points indicator; whichever of this method
                    // or configureDrawerLayout runs last owns the field.
                    mtvPointsNotificationsIndicator = itemNotifications;
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_NOTIFICATIONS) {
                    itemIcon.setImageResource(R.drawable.ic_menu_notificaciones_selector);
                    buttonContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            manageNotificationSectionSelection();
                        }
                    });
                    // Same last-writer rule for the notifications badge view.
                    mtvNotificationsIndicator = itemNotifications;
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_INFORMATION) {
                    itemIcon.setImageResource(R.drawable.ic_menu_information_selector);
                    buttonContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            miContentSelected = INFORMACION_CONTENT;
                            refreshBottomBar();
                            manageBottomBarItemSelection();
                        }
                    });
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_LINKS) {
                    itemIcon.setImageResource(R.drawable.ic_menu_link_selector);
                    buttonContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            miContentSelected = LINKS_CONTENT;
                            refreshBottomBar();
                            manageBottomBarItemSelection();

                        }
                    });
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_CONTACT) {
                    itemIcon.setImageResource(R.drawable.ic_menu_contacto_selector);
                    buttonContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            miContentSelected = StaticResources.CP_MENU_SECTION_CONTACT;
                            refreshBottomBar();
                            manageBottomBarItemSelection();
                        }
                    });
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_PROFILE) {
                    itemIcon.setImageResource(R.drawable.ic_menu_profile_selector);
                    buttonContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            miContentSelected = StaticResources.CP_MENU_SECTION_PROFILE;
                            refreshBottomBar();
                            manageBottomBarItemSelection();
                        }
                    });
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE) {
                    itemIcon.setImageResource(R.drawable.ic_menu_keychain_selector);
                    buttonContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            manageDigitalLicenseSectionAccess();
                        }
                    });
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_URL) {
                    itemIcon.setImageResource(R.drawable.ic_menu_carnet_selector);
                    buttonContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            manageDigitalCardUrlSectionAccess();
                        }
                    });
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_VOUCHERS) {
                    itemIcon.setImageResource(R.drawable.ic_menu_voucher_selector);
                    buttonContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            miContentSelected = StaticResources.CP_MENU_SECTION_VOUCHERS;
                            refreshBottomBar();
                            manageBottomBarItemSelection();
                        }
                    });
                } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_SCAN_QR) {
                    itemIcon.setImageResource(R.drawable.ic_menu_scan_qr_selector);
                    buttonContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The scan result returns to onActivityResult with
                            // REQUEST_CODE_SCAN_QR. This button passes true, while the drawer and
                            // shortcut path passes false.
                            startActivityForResult(ScanQRCodeActivity.getStartIntent(DashboardMainActivity.this, true), StaticResources.REQUEST_CODE_SCAN_QR);
                        }
                    });
                }
            }
        }
    }

    /**
     * Loads the club logo with Picasso. With no club or no logo URL, the view keeps whatever it
     * showed before.
     */
    private void updateClubLogo() {
        if (LoginUtils.getCurrentGolfClubId() != null) {
            GolfClub currentGolfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
            if (currentGolfClub != null && !StringUtils.isEmpty(currentGolfClub.getLogo())) {
                PicassoUtils.getPicasso().load(StringUtils.getStringNullSafe(currentGolfClub.getLogo()))
                        .into(mivLogoClub);
            }
        }
    }

    /**
     * Home is selected only when miContentSelected is -1. Without a current club in the local
     * table nothing else changes, so the buttons keep their previous look. Otherwise each button
     * recomputes selection and opacity, and the contact drawer item follows the club's contact
     * flag.
     */
    private void refreshBottomBar() {
        mivHomeButton.setSelected(miContentSelected == -1);
        if (LoginUtils.getCurrentGolfClubId() != null) {
            GolfClub currentGolfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
            if (currentGolfClub != null) {
                manageButtonVisibilityState(mvgButtonOneContainer);
                manageButtonVisibilityState(mvgButtonTwoContainer);
                manageButtonVisibilityState(mvgButtonFourContainer);
                manageButtonVisibilityState(mvgButtonFiveContainer);
                if (Boolean.TRUE.equals(currentGolfClub.getAppSectionContactEnabled())) {
                    if (mvgMenuContacto != null) {
                        mvgMenuContacto.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mvgMenuContacto != null) {
                        mvgMenuContacto.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Selection compares miContentSelected with the item key, which works because bottom sections
     * store their menu key as content id. For a bookings button with key 2 and miContentSelected 2
     * the button shows as selected. Buttons stay enabled; a disabled section only gets the
     * disabled opacity.
     */
    private void manageButtonVisibilityState(ViewGroup view) {
        MenuItem item = (MenuItem) view.getTag();
        if (LoginUtils.getCurrentGolfClubId() != null) {
            GolfClub currentGolfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
            if (currentGolfClub != null) {
                boolean sectionEnabled = false;
                // An empty slot is never shown as selected and keeps full opacity.
                if (item == null) {
                    view.setSelected(false);
                    view.setEnabled(true);
                    view.setAlpha(mfEnabledOpacity);
                } else {
                    if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_BOOKINGS) {
                        sectionEnabled = Boolean.TRUE.equals(currentGolfClub.getAppSectionReservationsEnabled());
                    } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_EVENTS) {
                        sectionEnabled = Boolean.TRUE.equals(currentGolfClub.getAppSectionTournamentsEnabled());
                    } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_SOCIAL) {
                        sectionEnabled = Boolean.TRUE.equals(currentGolfClub.getSocialModuleEnabled());
                    } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_POINTS) {
                        sectionEnabled = Boolean.TRUE.equals(currentGolfClub.getAppSectionPointsEnabled());
                    } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_NOTIFICATIONS) {
                        sectionEnabled = Boolean.TRUE.equals(currentGolfClub.getAppSectionNotificationsEnabled());
                    } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_INFORMATION) {
                        // Information counts as enabled only when the club shows it and has at
                        // least one information section. The flag set with zero sections still
                        // dims the button.
                        sectionEnabled = Boolean.TRUE.equals(currentGolfClub.getShowInformation()) && (currentGolfClub.getSafeNumInformationSection() > 0);
                    } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_LINKS) {
                        sectionEnabled = Boolean.TRUE.equals(currentGolfClub.getAppSectionLinksEnabled());
                    } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_CONTACT) {
                        sectionEnabled = Boolean.TRUE.equals(currentGolfClub.getAppSectionContactEnabled());
                    } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_PROFILE) {
                        // Profile, vouchers and QR scan have no club flag and count as enabled; a
                        // key matched by no branch stays false and is dimmed.
                        sectionEnabled = true;
                    } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE) {
                        sectionEnabled = Boolean.TRUE.equals(currentGolfClub.getDigitalLicenseEnabled());
                    } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_URL) {
                        sectionEnabled = Boolean.TRUE.equals(currentGolfClub.getDigitalLicenseEnabled());
                    } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_VOUCHERS) {
                        sectionEnabled = true;
                    } else if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_SCAN_QR) {
                        sectionEnabled = true;
                    }
                    view.setSelected(miContentSelected == item.getKey().intValue());
                    view.setEnabled(true);
                    view.setAlpha(sectionEnabled ? mfEnabledOpacity : mfDisabledOpacity);
                }
            }
        }
    }

    /**
     * Recomputes badges from the cached counts and reloads the background. The notifications badge
     * shows club plus friend notifications, so 3 + 2 shows 5, and it is hidden at zero or when no
     * indicator view exists. The points badge shows the gift count only while the points module is
     * enabled.
     */
    public void updatePendingNotifications() {
        if (LoginUtils.getCurrentGolfClubId() != null) {
            loadBackground();
            GolfClub currentGolfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
            if (currentGolfClub != null) {
                if (Boolean.TRUE.equals(currentGolfClub.getAppSectionNotificationsEnabled())) {
                    int totalNotifications = GeneralSectionsCacheManager.getInstance().getClubNotificationsBadge() + GeneralSectionsCacheManager.getInstance().getFriendsNotificationsBadge();
                    int displayValue = GeneralSectionsCacheManager.getInstance().getClubNotificationsBadge() + GeneralSectionsCacheManager.getInstance().getFriendsNotificationsBadge();
                    if (totalNotifications > 0) {
                        if ((displayValue > 0) && (mtvNotificationsIndicator != null)) {
                            mtvNotificationsIndicator.setText(String.valueOf(displayValue));
                            mtvNotificationsIndicator.setVisibility(View.VISIBLE);
                        } else {
                            if (mtvNotificationsIndicator != null) {
                                mtvNotificationsIndicator.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (mtvNotificationsIndicator != null) {
                            mtvNotificationsIndicator.setVisibility(View.GONE);
                        }
                    }
                    // Sent only while the notifications module is enabled, for any other listener
                    // of BROADCAST_UPDATE_BAR_NOTIFICATIONS that mirrors these counts.
                    LocalBroadcastManager.getInstance(DashboardMainActivity.this).sendBroadcast(new Intent(
                            "BROADCAST_UPDATE_BAR_NOTIFICATIONS"));
                }
                // With points disabled or a gift count of zero the points badge is hidden,
                // whatever number it showed before.
                int giftsBdValue = GeneralSectionsCacheManager.getInstance().getGiftsNotificationsBadge();
                if (Boolean.TRUE.equals(currentGolfClub.getAppSectionPointsEnabled()) && giftsBdValue > 0) {
                    if (mtvPointsNotificationsIndicator != null) {
                        mtvPointsNotificationsIndicator.setText(String.valueOf(giftsBdValue));
                        mtvPointsNotificationsIndicator.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mtvPointsNotificationsIndicator != null) {
                        mtvPointsNotificationsIndicator.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * An open drawer is closed first. Otherwise leaving needs two presses within
     * MAX_TIME_TO_DOUBLE_BACK_PRESS. With a first press at 0 ms, a second at 2000 ms exits, while
     * one at 5000 ms shows the prompt again and restarts the window from 5000.
     */
    @Override
    public void onBackPressed() {
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (m_lastTimeBackPressed == null) {
                DialogUtils.showInfoDialog(this, I18nUtils
                                .getTranslatedResource(R.string.TR_DASHBOARD_PULSA_DE_NUEVO_PARA_SALIR_DE_LA_APLICACION),
                        I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                m_lastTimeBackPressed = System.currentTimeMillis();
            } else {
                long currentTime = System.currentTimeMillis();
                if (currentTime - m_lastTimeBackPressed < MAX_TIME_TO_DOUBLE_BACK_PRESS) {
                    m_lastTimeBackPressed = null;
                    super.onBackPressed();
                } else {
                    DialogUtils.showInfoDialog(this, I18nUtils
                                    .getTranslatedResource(R.string.TR_DASHBOARD_PULSA_DE_NUEVO_PARA_SALIR_DE_LA_APLICACION),
                            I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                    m_lastTimeBackPressed = System.currentTimeMillis();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles drawer entries and sections not hosted in the dashboard; most open ContainerActivity
     * or another screen. For every item id, 500 ms later the dashboard resets to home and removes
     * its section fragment, and the drawer closes. This includes the digital license items, whose
     * helpers may have posted an in-place load. Home resets immediately and again in the delayed
     * step, the second time without analytics.
     */
    private void manageMenuItemSelection(final int itemId) {
        switch (itemId) {
            case MENU_ITEM_INICIO: {
                setUpInicioSection(true);
                break;
            }
            case MENU_ITEM_PERFIL: {
                // Profile opens as a container screen marked as launched from the menu and not as
                // the add-club flow.
                Intent profileActivity = ContainerActivity.getIntent(DashboardMainActivity.this, StaticResources.CP_MENU_SECTION_PROFILE);
                profileActivity.putExtra("EXTRA_LAUNCH_FROM_MENU", true);
                profileActivity.putExtra("EXTRA_KEY_ADDING_NEW_CLUB", false);
                DashboardMainActivity.this.startActivity(profileActivity);
                break;
            }
            case MENU_ITEM_PREFERENCIAS: {
                PreferencesActivity.startForResult(DashboardMainActivity.this, StaticResources.REQUEST_CODE_REFRESH);
                break;
            }
            // The break after this block still ends the case, so configuration does not fall
            // through to clubs.
            case MENU_ITEM_CONFIGURACION: {
                ConfiguracionActivity.start(DashboardMainActivity.this);
            }
            break;
            case MENU_ITEM_CLUBES: {
                MisClubsActivity.start(DashboardMainActivity.this);
                break;
            }
            case MENU_ITEM_TERMINOS: {
                DashboardMainActivity.this.startActivity(WebViewActivity.getCallingIntent(DashboardMainActivity.this, WebViewActivity.MODE_TERMINOS, true));
                break;
            }
            case MENU_ITEM_POLICY: {
                DashboardMainActivity.this.startActivity(WebViewActivity.getCallingIntent(DashboardMainActivity.this, WebViewActivity.MODE_PRIVACY, true));
                break;
            }
            case MENU_ITEM_CONTACTO: {
                ContainerActivity.start(DashboardMainActivity.this, StaticResources.CP_MENU_SECTION_CONTACT);
                break;
            }
            case MENU_ITEM_INFORMACION: {
                ContainerActivity.start(DashboardMainActivity.this, StaticResources.CP_MENU_SECTION_INFORMATION);
                break;
            }
            case MENU_ITEM_ACCESOS: {
                ContainerActivity.start(DashboardMainActivity.this, StaticResources.CP_MENU_SECTION_LINKS);
                break;
            }
            case MENU_ITEM_CARNET: {
                manageDigitalLicenseSectionAccess();
                break;
            }
            case MENU_ITEM_POINTS: {
                ContainerActivity.start(DashboardMainActivity.this, StaticResources.CP_MENU_SECTION_POINTS);
                break;
            }
            case MENU_ITEM_RESERVAS: {
                ContainerActivity.start(DashboardMainActivity.this, StaticResources.CP_MENU_SECTION_BOOKINGS);
                break;
            }
            case MENU_ITEM_EVENTOS: {
                ContainerActivity.start(DashboardMainActivity.this, StaticResources.CP_MENU_SECTION_EVENTS);
                break;
            }
            // All social items open the same social container, preset with the remembered social
            // tab and tournaments mode.
            case MENU_ITEM_SOCIAL:
            case MENU_ITEM_SOCIAL_FRIENDS:
            case MENU_ITEM_SOCIAL_BOOKINGS:
            case MENU_ITEM_SOCIAL_BUZZES:
            case MENU_ITEM_SOCIAL_TOURNAMENTS:
            case MENU_ITEM_SOCIAL_TOURNAMENTS_RESULTS: {
                final Intent socialIntent = ContainerActivity.getIntent(DashboardMainActivity.this, StaticResources.CP_MENU_SECTION_SOCIAL);
                socialIntent.putExtra("EXTRA_KEY_SOCIAL_CONTENT", miSocialContentSelected);
                socialIntent.putExtra("EXTRA_KEY_SOCIAL_TOURNAMENTS_CONTENT", miSocialTournamentsContentSelected);
                startActivity(socialIntent);
                break;
            }
            case MENU_ITEM_NOTIFICACIONES: {
                ContainerActivity.start(DashboardMainActivity.this, StaticResources.CP_MENU_SECTION_NOTIFICATIONS);
                break;
            }
            case MENU_ITEM_CARNET_URL: {
                manageDigitalCardUrlSectionAccess();
                break;
            }
            case MENU_ITEM_VOUCHERS: {
                ContainerActivity.start(DashboardMainActivity.this, StaticResources.CP_MENU_SECTION_VOUCHERS);
                break;
            }
            case MENU_ITEM_SCAN_QR: {
                startActivityForResult(ScanQRCodeActivity.getStartIntent(DashboardMainActivity.this, false), StaticResources.REQUEST_CODE_SCAN_QR);
                break;
            }
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setUpInicioSection(false);
                removeContentFragment(mCurrentFragment);
            }
        }, 500);
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Chooses the toolbar's right icon from the selected section: a filter toggle in the
     * upcoming-tournaments list, a shortcut to the top-right menu item at home, and nothing
     * elsewhere.
     */
    public void refreshFilterButton() {
        if (miContentSelected == TORNEOS_CONTENT) {
            if (mCurrentFragment instanceof TournamentMainFragment
                    && (((TournamentMainFragment) mCurrentFragment).getMode() == TournamentMainFragment.TournamentsMode.TOURNAMENTS_NEXT)) {
                // The filter shows as active when the combined event and month filters are only
                // partly chosen. With 10 filters in total, 3 selected gives the active icon, while
                // 0 or 10 give the inactive one.
                if ((AppClappHouseApplicationCache.getInstance().getCurrentEventFilters().size() +
                        AppClappHouseApplicationCache.getInstance().getCurrentEventMonthFilters().size()) > 0 && (AppClappHouseApplicationCache.getInstance().getCurrentEventFilters().size() +
                        AppClappHouseApplicationCache.getInstance().getCurrentEventMonthFilters().size()) < TournamentFilterTable.getCurrent().getTotalNumberOfEventFilters()) {
                    setCustomToolbarRightActionIcon(R.drawable.ic_ev_filter_sel, mActionButtonClickListener);
                } else {
                    setCustomToolbarRightActionIcon(R.drawable.ic_ev_filter_unsel, mActionButtonClickListener);
                }
            } else {
                hideCustomToolbarRightActionIcon();
            }
        } else if (miContentSelected == -1) {
            //-- Set top corner button with pos 8 MenuItem
            try {
                // The shortcut mirrors the menu item stored for the top-right position. Most keys
                // route through manageMenuItemById, while digital license and digital card use
                // their access helpers, and digital license appears only when the club enables it.
                final MenuItem item = MenuItemTable.getCurrent().getMenuItemByPosition(StaticResources.MENU_POSITION_TOP_RIGHT_CORNER);
                if (item != null) {
                    if (item.getKey() == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE) {
                        GolfClub currentGolfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
                        if (currentGolfClub != null && Boolean.TRUE.equals(currentGolfClub.getDigitalLicenseEnabled())) {
                            setCustomToolbarRightActionIcon(R.drawable.ic_keychain_trc, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    manageDigitalLicenseSectionAccess();
                                }
                            });
                        } else {
                            hideCustomToolbarRightActionIcon();
                        }
                    } else if (item.getKey() == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_URL) {
                        setCustomToolbarRightActionIcon(R.drawable.ic_carnet_trc, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageDigitalCardUrlSectionAccess();
                            }
                        });
                    } else if (item.getKey() == StaticResources.CP_MENU_SECTION_INFORMATION) {
                        setCustomToolbarRightActionIcon(R.drawable.ic_info_trc, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageMenuItemById(item.getKey());
                            }
                        });
                    } else if (item.getKey() == StaticResources.CP_MENU_SECTION_LINKS) {
                        setCustomToolbarRightActionIcon(R.drawable.ic_links_trc, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageMenuItemById(item.getKey());
                            }
                        });
                    } else if (item.getKey() == StaticResources.CP_MENU_SECTION_CONTACT) {
                        setCustomToolbarRightActionIcon(R.drawable.ic_contacto_trc, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageMenuItemById(item.getKey());
                            }
                        });
                    } else if (item.getKey() == StaticResources.CP_MENU_SECTION_SOCIAL) {
                        setCustomToolbarRightActionIcon(R.drawable.ic_social_trc, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageMenuItemById(item.getKey());
                            }
                        });
                    } else if (item.getKey() == StaticResources.CP_MENU_SECTION_PROFILE) {
                        setCustomToolbarRightActionIcon(R.drawable.ic_profile_trc, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageMenuItemById(item.getKey());
                            }
                        });
                    } else if (item.getKey() == StaticResources.CP_MENU_SECTION_BOOKINGS) {
                        setCustomToolbarRightActionIcon(R.drawable.ic_bookings_trc, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageMenuItemById(item.getKey());
                            }
                        });
                    } else if (item.getKey() == StaticResources.CP_MENU_SECTION_EVENTS) {
                        setCustomToolbarRightActionIcon(R.drawable.ic_eventos_trc, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageMenuItemById(item.getKey());
                            }
                        });
                    } else if (item.getKey() == StaticResources.CP_MENU_SECTION_POINTS) {
                        setCustomToolbarRightActionIcon(R.drawable.ic_puntos_trc, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageMenuItemById(item.getKey());
                            }
                        });
                    } else if (item.getKey() == StaticResources.CP_MENU_SECTION_NOTIFICATIONS) {
                        setCustomToolbarRightActionIcon(R.drawable.ic_notification_trc, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageMenuItemById(item.getKey());
                            }
                        });
                    } else if (item.getKey() == StaticResources.CP_MENU_SECTION_VOUCHERS) {
                        setCustomToolbarRightActionIcon(R.drawable.ic_vouchers_trc, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageMenuItemById(item.getKey());
                            }
                        });
                    } else if (item.getKey() == StaticResources.CP_MENU_SECTION_SCAN_QR) {
                        setCustomToolbarRightActionIcon(R.drawable.ic_qr_scan_white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                manageMenuItemById(item.getKey());
                            }
                        });
                    }
                } else {
                    hideCustomToolbarRightActionIcon();
                }
            } catch (Exception ex) {
                // Any exception while reading the shortcut item falls back to a hidden icon.
                ex.printStackTrace();
                hideCustomToolbarRightActionIcon();
            }
        } else {
            hideCustomToolbarRightActionIcon();
        }
    }

    /**
     * Returns to home and forgets the social tab and tournaments mode, so a later social visit
     * starts from SOCIAL_EMPTY unless a notification sets them again.
     */
    public void setUpInicioSection(boolean sendAnalytics) {
        miContentSelected = -1;
        miSocialContentSelected = SOCIAL_EMPTY;
        miSocialTournamentsContentSelected = null;
        setCustomToolbarTitle(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_TOOLBAR_INICIO).toUpperCase());
        refreshBottomBar();
        loadEmptyDashboard(sendAnalytics);
    }

    /**
     * Unlike loadSocialSection, an already selected notifications section is left alone instead of
     * refreshed. The check looks for NOTIFICACIONES_CONTENT among the bottom bar menu keys.
     */
    public void loadNotificationsSection() {
        if (mSectionsOnBottom.contains(NOTIFICACIONES_CONTENT)) {
            if (miContentSelected != NOTIFICACIONES_CONTENT) {
                miContentSelected = NOTIFICACIONES_CONTENT;
                refreshBottomBar();
                manageBottomBarItemSelection();
            }
        } else {
            manageMenuItemSelection(MENU_ITEM_NOTIFICACIONES);
        }
    }

    /**
     * Reselects social every time it is on the bottom bar. A new SocialMainFragment receives the
     * preset tab and mode, while an existing one only gets refreshData.
     */
    public void loadSocialSection() {
        if (mSectionsOnBottom.contains(SOCIAL_CONTENT)) {
            miContentSelected = SOCIAL_CONTENT;
            refreshBottomBar();
            manageBottomBarItemSelection();
        } else {
            manageMenuItemSelection(MENU_ITEM_SOCIAL);
        }
    }

    /**
     * Shows the section named by miContentSelected. Each branch sets the toolbar title, then
     * either reuses a current fragment of the right class by calling refreshData or replaces it
     * with a new instance. A value with no branch leaves the current fragment as it is. The tail
     * then shows the fragment if hidden, updates the toolbar icon and makes the container visible.
     */
    private void manageBottomBarItemSelection() {
        if (miContentSelected == RESERVAS_CONTENT) {
            setCustomToolbarTitle(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_TOOLBAR_RESERVAS).toUpperCase());
            if (!(mCurrentFragment instanceof BookingsMainFragment)) {
                replaceContentFragment(BookingsMainFragment.newInstance());
            } else {
                mCurrentFragment.refreshData();
            }
        } else if (miContentSelected == TORNEOS_CONTENT) {
            setCustomToolbarTitle(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_TOOLBAR_TORNEOS).toUpperCase());
            if (!(mCurrentFragment instanceof TournamentMainFragment)) {
                replaceContentFragment(TournamentMainFragment.newInstance());
            } else {
                mCurrentFragment.refreshData();
            }
        } else if (miContentSelected == INFORMACION_CONTENT) {
            setCustomToolbarTitle(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_INFORMACION).toUpperCase());
            if (!(mCurrentFragment instanceof InformationFragment)) {
                replaceContentFragment(InformationFragment.newInstance());
            } else {
                mCurrentFragment.refreshData();
            }
        } else if (miContentSelected == LINKS_CONTENT) {
            setCustomToolbarTitle(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_ACCESOS).toUpperCase());
            if (!(mCurrentFragment instanceof LinksFragment)) {
                replaceContentFragment(LinksFragment.newInstance());
            } else {
                mCurrentFragment.refreshData();
            }
        } else if (miContentSelected == StaticResources.CP_MENU_SECTION_CONTACT) {
            setCustomToolbarTitle(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_TOOLBAR_CONTACTO).toUpperCase());
            if (!(mCurrentFragment instanceof ContactMainFragment)) {
                replaceContentFragment(ContactMainFragment.newInstance());
            } else {
                mCurrentFragment.refreshData();
            }
        } else if (miContentSelected == PUNTOS_CONTENT) {
            setCustomToolbarTitle(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_PROGRAMA_DE_PUNTOS).toUpperCase());
            if (!(mCurrentFragment instanceof PointsMainFragment)) {
                replaceContentFragment(PointsMainFragment.newInstance());
            } else {
                mCurrentFragment.refreshData();
            }
        } else if (miContentSelected == StaticResources.CP_MENU_SECTION_PROFILE) {
            setCustomToolbarTitle(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_MENU_MI_PERFIL).toUpperCase());
            if (!(mCurrentFragment instanceof ProfileFragment)) {
                replaceContentFragment(ProfileFragment.newInstance(true, false));
            } else {
                mCurrentFragment.refreshData();
            }
        } else if (miContentSelected == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE) {
            // Exactly one license type for the current club shows its detail directly, choosing
            // the minimal or full detail by the type's minimalist flag. Zero or several types show
            // the list of types.
            if (DigitalLicenseTypeTable.getCurrent().countAllForCurrentClub() <= 1
                    && DigitalLicenseTypeTable.getCurrent().countAllForCurrentClub() != 0
            ) {
                if (DigitalLicenseTypeTable.getCurrent().countAllForCurrentClub() == 1) {
                    setCustomToolbarTitle(I18nUtils.getTranslatedResource(R.string.TR_MI_CARNET_TITLE).toUpperCase());
                    ArrayList<DigitalLicenseType> digitalLicenseTypes = DigitalLicenseTypeTable.getCurrent().findAll();
                    if (digitalLicenseTypes.size() > 0) {
                        DigitalLicenseType digitalLicenseType = digitalLicenseTypes.get(0);
                        if (Boolean.TRUE.equals(digitalLicenseType.getMinimalist())) {
                            if (!(mCurrentFragment instanceof DigitalLicenseDetailMinimalFragment)) {
                                replaceContentFragment(DigitalLicenseDetailMinimalFragment.newInstance(digitalLicenseType, null));
                            } else {
                                mCurrentFragment.refreshData();
                            }
                        } else {
                            if (!(mCurrentFragment instanceof DigitalLicenseDetailFragment)) {
                                replaceContentFragment(DigitalLicenseDetailFragment.newInstance(digitalLicenseType, null));
                            } else {
                                mCurrentFragment.refreshData();
                            }
                        }
                    }
                }
            } else {
                setCustomToolbarTitle(I18nUtils.getTranslatedResource(R.string.TR_LLAVES_DE_USO_TITLE).toUpperCase());
                if (!(mCurrentFragment instanceof DigitalLicenseTypesFragment)) {
                    replaceContentFragment(DigitalLicenseTypesFragment.newInstance());
                } else {
                    mCurrentFragment.refreshData();
                }
            }
        } else if (miContentSelected == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_URL) {
            setCustomToolbarTitle(I18nUtils.getTranslatedResource(R.string.TR_MI_CARNET_DIGITAL).toUpperCase());
            if (!(mCurrentFragment instanceof WebViewClapphouseFragment)) {
                replaceContentFragment(WebViewClapphouseFragment.newInstance(WebViewClapphouseFragment.WB_FRG_MODE_DIGITAL_CARD, ""));
            } else {
                mCurrentFragment.refreshData();
            }
        } else if (miContentSelected == NOTIFICACIONES_CONTENT) {
            setCustomToolbarTitle(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_TOOLBAR_NOTIFICACIONES).toUpperCase());
            if (!(mCurrentFragment instanceof NotificationsParentFragment)) {
                replaceContentFragment(NotificationsParentFragment.newInstance());
            } else {
                mCurrentFragment.refreshData();
            }
        } else if (miContentSelected == SOCIAL_CONTENT) {
            // Social sets no title here; the title arrives through the
            // BROADCAST_REFRESH_SOCIAL_CONTENT_SELECTION receiver.
            if (!(mCurrentFragment instanceof SocialMainFragment)) {
                replaceContentFragment(SocialMainFragment.newInstance(miSocialContentSelected, miSocialTournamentsContentSelected));
            } else {
                mCurrentFragment.refreshData();
            }
        } else if (miContentSelected == StaticResources.CP_MENU_SECTION_VOUCHERS) {
            String toolbarTitle = I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_TOOLBAR_VOUCHERS);
            // The vouchers title comes from the club's menu item with key 14 and a name when there
            // is one, and the last match wins. Otherwise the translated default is used.
            for (MenuItem item : MenuItemTable.getCurrent().getMenuForCurrentClub()) {
                if (item.getKey().intValue() == StaticResources.CP_MENU_SECTION_VOUCHERS && item.getName() != null) {
                    toolbarTitle = item.getName();
                }
            }
            setCustomToolbarTitle(toolbarTitle.toUpperCase());
            if (!(mCurrentFragment instanceof VouchersMainFragment)) {
                replaceContentFragment(VouchersMainFragment.newInstance());
            } else {
                mCurrentFragment.refreshData();
            }
        }
        // A fragment hidden by loadEmptyDashboard or by the club-change step in onResume is shown
        // again here.
        if (mCurrentFragment != null && !mCurrentFragment.isVisible()) {
            showContentFragment(mCurrentFragment);
        }
        refreshFilterButton();
        mSectionsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * The four fragment helpers update mCurrentFragment and commit with commitAllowingStateLoss.
     * They can therefore run after onSaveInstanceState without throwing, but such a change can be
     * lost if the activity is later restored.
     */
    public void replaceContentFragment(AppClappHouseBaseFragment fragment) {
        mCurrentFragment = fragment;
        getSupportFragmentManager().beginTransaction().replace(
                R.id.act_dashboard_section_main_container, mCurrentFragment).show(mCurrentFragment).commitAllowingStateLoss();
    }

    public void hideContentFragment(AppClappHouseBaseFragment fragment) {
        mCurrentFragment = fragment;
        getSupportFragmentManager().beginTransaction().hide(mCurrentFragment).commitAllowingStateLoss();
    }

    /**
     * Clears mCurrentFragment before removing, so the next section selection builds a new
     * fragment; null is ignored.
     */
    public void removeContentFragment(AppClappHouseBaseFragment fragment) {
        if (fragment == null) return;
        mCurrentFragment = null;
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public void showContentFragment(AppClappHouseBaseFragment fragment) {
        mCurrentFragment = fragment;
        getSupportFragmentManager().beginTransaction().show(mCurrentFragment).commitAllowingStateLoss();
    }

    public boolean isMenuDrawerOpen() {
        if (drawer != null) {
            return drawer.isDrawerOpen(GravityCompat.START);
        }
        return false;
    }

    /**
     * Read-once flag: the first call after it is set returns true and clears it, and later calls
     * return false until onActivityResult sets it again.
     */
    public boolean getPendingRefreshFlag() {
        if (mbPendingRefreshFlag) {
            mbPendingRefreshFlag = false;
            return true;
        }
        return false;
    }

    public boolean isCurrentSocialFragment() {
        return (mCurrentFragment instanceof SocialMainFragment);
    }

    /**
     * Used by the tournaments bottom button; unlike processNotificationAction it does not check
     * the tournaments module flag.
     */
    public void loadTournamentsSection() {
        miContentSelected = TORNEOS_CONTENT;
        refreshBottomBar();
        manageBottomBarItemSelection();
    }

    /**
     * Handles the dashboard's own request codes; only requests with no branch of their own reach
     * super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A child screen started with REQUEST_CODE_CLOSE_CASCADE can make the dashboard finish too
        // by returning EXTRA_KEY_CLOSE_ACTIVITY as true.
        if (requestCode == StaticResources.REQUEST_CODE_CLOSE_CASCADE) {
            if (intent != null
                    && intent.hasExtra("EXTRA_KEY_CLOSE_ACTIVITY")
                    && intent.getBooleanExtra("EXTRA_KEY_CLOSE_ACTIVITY", false)) {
                finish();
            }
        } else if (requestCode == StaticResources.REQUEST_CODE_REFRESH) {
            // The preferences screen, started with REQUEST_CODE_REFRESH, reports through
            // EXTRA_KEY_REFRESH_PLEASE whether data should reload; the flag waits for
            // getPendingRefreshFlag.
            if (intent != null && intent.hasExtra("EXTRA_KEY_REFRESH_PLEASE")) {
                mbPendingRefreshFlag = intent
                        .getBooleanExtra("EXTRA_KEY_REFRESH_PLEASE", false);
            }
        } else if (requestCode == StaticResources.REQUEST_CODE_PRO_INSCRIPTION) {
            // The pro-inscription request sets the refresh flag whatever its result code.
            mbPendingRefreshFlag = true;
        } else if (requestCode == StaticResources.REQUEST_CODE_SCAN_QR) {
            // Whatever the result code, a returned intent shows the QR result dialog built from
            // its extras; a missing icon arrives as -1.
            if (intent != null) {
                showScanQRCustomErrorDialog(
                        StringUtils.getStringNullSafe(intent.getStringExtra("EXTRA_DIALOG_QR_MESSAGE")),
                        StringUtils.getStringNullSafe(intent.getStringExtra("EXTRA_DIALOG_QR_TITLE")),
                        StringUtils.getStringNullSafe(intent.getStringExtra("EXTRA_DIALOG_QR_ACCEPT")),
                        intent.getIntExtra("EXTRA_DIALOG_QR_ICON", -1));
            }
        } else {
            // Other requests can also set the refresh flag before being passed to super.
            if (intent != null && intent.hasExtra("EXTRA_KEY_REFRESH_PLEASE")) {
                mbPendingRefreshFlag = intent.getBooleanExtra("EXTRA_KEY_REFRESH_PLEASE", false);
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Empty title or button text and icon -1 fall back to the warning icon, the translated error
     * title and the close label. Both dialog callbacks are empty.
     */
    private void showScanQRCustomErrorDialog(String body, String title, String acceptText, int icon) {
        GenerateVoucherResultDialog generateVoucherResultDialog = GenerateVoucherResultDialog.newInstance(
                icon == -1 ? R.drawable.ic_warning : icon,
                StringUtils.isEmpty(title) ? I18nUtils.getTranslatedResource(R.string.TR_ERROR) : title,
                body,
                StringUtils.isEmpty(acceptText) ? I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR) : acceptText, "");
        generateVoucherResultDialog.setListener(new GenerateVoucherResultDialog.IOnGenerateVoucherResultDialogListener() {
            @Override
            public void onCTAClicked() {
            }

            @Override
            public void onSecondaryCTAClicked() {
            }
        });
        generateVoucherResultDialog.show(getSupportFragmentManager(), "DIALOG_SCAN_QR_ERROR");
    }

    /**
     * Fetches the start-view creative data after the profile loads, parses it into local storage
     * and reloads the background. Without network, or on failure or a parse error, the current
     * background stays.
     */
    private void doGetSplashBackground() {
        if (NetworkUtils.isNetworkAvailable(DashboardMainActivity.this)) {
            StartViewCreativityService startViewCreativityService = new StartViewCreativityService();
            startViewCreativityService.getStartViewCreativity(
                    new StartViewCreativityServiceRequest(),
                    new IStartViewCreativityServiceListener() {
                        @Override
                        public void onSponsorInfoServiceFinished(StartViewCreativityServiceResponse response) {
                            if (response != null && response.isSuccess()) {
                                if (response.getData() != null) {
                                    try {
                                        // The response is parsed into local storage first, because
                                        // loadBackground reads the club background from the local
                                        // club table.
                                        JSONMDFUtils.parseStartViewCreativity((JSONObject) response.getData());
                                        loadBackground();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
            );
        }
    }

    /**
     * Handles intents delivered to the running instance. setIntent is not called, so getIntent()
     * keeps returning the first launch intent. Any exception is caught and logged so a bad intent
     * leaves the dashboard as it was.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        try {
            checkNotificationIntent(intent);
            // EXTRA_KEY_UPDATE_MENU rebuilds the drawer and then the bottom bar, so the bottom
            // buttons' badge views win the indicator fields when a section has both.
            if (intent.hasExtra("EXTRA_KEY_UPDATE_MENU")) {
                configureDrawerLayout();
                configureBottomBarMenu();
            }
            refreshBottomBar();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * mCurrentPlayerClub is set only by GetProfileAsync, so the first notification after creation
     * always triggers a profile fetch. Later ones reuse the loaded profile and handle the pending
     * type on the next main-thread message.
     */
    private void checkNotificationIntent(Intent intent) {
        if (intent != null && intent.hasExtra("notification_type_id")) {
            manageNotificationIntent(intent);
            // Posting lets work already queued by manageNotificationIntent, such as showing the
            // progress bar, run first.
            if (mCurrentPlayerClub != null && mCurrentPlayerClub.getPlayer() != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        checkSocialModuleStatus(null);
                        if (!StringUtils.isEmpty(processNotificationTypeId)) {
                            if (!checkTournamentNotification()) {
                                processNotificationAndDiscardPending();
                            }
                        }
                    }
                });
            } else {
                // The profile request starts off the main thread; the pending type is handled in
                // its callback.
                new GetProfileAsync().execute();
            }
        }
    }

    /**
     * After a new splash detail, shows or hides drawer entries by the club's module flags and
     * sends a section whose module was turned off back home. The checks stop at the first disabled
     * section found, so checkSocialModuleStatus runs only when nothing was sent home.
     */
    private void checkCurrentSectionAllowed() {
        if (LoginUtils.getCurrentGolfClubId() != null) {
            GolfClub currentGolfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
            if (currentGolfClub != null) {
                mvgMenuConfiguracion.setVisibility(View.VISIBLE);
                if (mvgMenuBookings != null) {
                    mvgMenuBookings.setVisibility(Boolean.TRUE.equals(currentGolfClub.getAppSectionReservationsEnabled()) ? View.VISIBLE : View.GONE);
                }
                if (mvgMenuLinks != null) {
                    mvgMenuLinks.setVisibility(Boolean.TRUE.equals(currentGolfClub.getAppSectionLinksEnabled()) ? View.VISIBLE : View.GONE);
                }
                if (mvgMenuContacto != null) {
                    mvgMenuContacto.setVisibility(Boolean.TRUE.equals(currentGolfClub.getAppSectionContactEnabled()) ? View.VISIBLE : View.GONE);
                }
                if (mvgMenuDigitalLicense != null) {
                    mvgMenuDigitalLicense.setVisibility(Boolean.TRUE.equals(currentGolfClub.getDigitalLicenseEnabled()) ? View.VISIBLE : View.GONE);
                }
                if (mvgMenuTournaments != null) {
                    mvgMenuTournaments.setVisibility(Boolean.TRUE.equals(currentGolfClub.getAppSectionTournamentsEnabled()) ? View.VISIBLE : View.GONE);
                }
                if (mvgMenuPoints != null) {
                    mvgMenuPoints.setVisibility(Boolean.TRUE.equals(currentGolfClub.getAppSectionPointsEnabled()) ? View.VISIBLE : View.GONE);
                }
                if (mvgMenuNotifications != null) {
                    mvgMenuNotifications.setVisibility(Boolean.TRUE.equals(currentGolfClub.getAppSectionNotificationsEnabled()) ? View.VISIBLE : View.GONE);
                }
                if (mvgMenuDigitalCard != null) {
                    mvgMenuDigitalCard.setVisibility(Boolean.TRUE.equals(currentGolfClub.getDigitalLicenseEnabled()) ? View.VISIBLE : View.GONE);
                }
                if (!Boolean.TRUE.equals(currentGolfClub.getAppSectionLinksEnabled())) {
                    if (mCurrentFragment instanceof LinksFragment) {
                        setUpInicioSection(true);
                        return;
                    }
                }
                if (!Boolean.TRUE.equals(currentGolfClub.getAppSectionReservationsEnabled())) {
                    if (mCurrentFragment instanceof BookingsMainFragment) {
                        setUpInicioSection(true);
                        return;
                    }
                }
                if (!Boolean.TRUE.equals(currentGolfClub.getAppSectionTournamentsEnabled())) {
                    if (mCurrentFragment instanceof TournamentMainFragment) {
                        setUpInicioSection(true);
                        return;
                    }
                }
                if (!Boolean.TRUE.equals(currentGolfClub.getAppSectionNotificationsEnabled())) {
                    if (mCurrentFragment instanceof NotificationsMainFragment) {
                        setUpInicioSection(true);
                        return;
                    }
                }
                if (!Boolean.TRUE.equals(currentGolfClub.getAppSectionPointsEnabled())) {
                    if (mCurrentFragment instanceof PointsMainFragment) {
                        setUpInicioSection(true);
                        return;
                    }
                }
                if (!Boolean.TRUE.equals(currentGolfClub.getAppSectionContactEnabled())) {
                    if (mCurrentFragment instanceof ContactMainFragment) {
                        setUpInicioSection(true);
                        return;
                    }
                }
                if (!Boolean.TRUE.equals(currentGolfClub.getDigitalLicenseEnabled())) {
                    if (mCurrentFragment instanceof DigitalLicenseTypesFragment
                            || mCurrentFragment instanceof DigitalLicenseDetailFragment
                            || mCurrentFragment instanceof DigitalLicenseDetailMinimalFragment) {
                        setUpInicioSection(true);
                        return;
                    }
                }
                checkSocialModuleStatus(currentGolfClub);
            }
        }
    }

    /**
     * Accepts null and then loads the current club itself. If social is off and its fragment is
     * showing, the dashboard goes home; if social is on and selected, it is reselected so a preset
     * tab is applied. The bottom bar is refreshed in every case.
     */
    private void checkSocialModuleStatus(GolfClub currentGolfClub) {
        if (currentGolfClub == null && LoginUtils.getCurrentGolfClubId() != null) {
            currentGolfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
        }
        if (currentGolfClub != null && !Boolean.TRUE.equals(currentGolfClub.getSocialModuleEnabled())) {
            if (isCurrentSocialFragment()) {
                setUpInicioSection(true);
            }
        } else if (currentGolfClub != null && Boolean.TRUE.equals(currentGolfClub.getSocialModuleEnabled())) {
            if (miContentSelected == SOCIAL_CONTENT) {
                loadSocialSection();
            }
        }
        refreshBottomBar();
    }

    public PlayerClub getCurrentPlayerClub() {
        return mCurrentPlayerClub;
    }

    /**
     * Loads the player profile for the current player club from doInBackground. UI changes made in
     * the listener are posted to mHandler. Without network, or when the response or its data is
     * null, nothing is stored and a pending notification type stays set with the progress bar
     * visible.
     */
    private class GetProfileAsync extends AsyncTask<Void, Void, Void> {
        public GetProfileAsync() {
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (NetworkUtils.isNetworkAvailable(DashboardMainActivity.this)) {
                LogUtils.d("NOTIF. => doGetProfileService");
                GetProfileService getProfileService = new GetProfileService(
                        LoginUtils.getCurrentPlayerClubId());
                getProfileService.getProfile(
                        new GetProfileServiceRequest(LoginUtils.getCurrentSmsCode(),
                                LoginUtils.getCurrentDeviceId()),
                        new IGetProfileServiceListener() {
                            @Override
                            public void onGetProfileServiceFinished(GetProfileServiceResponse response) {
                                if (response != null) {
                                    if (response.getData() != null) {
                                        JSONObject playerClubJSON =
                                                (JSONObject) response.getData();
                                        // The profile becomes both the activity's and the
                                        // application cache's current player club, which the
                                        // social checks in processNotificationAction read;
                                        // analytics dimensions are set from it right after.
                                        mCurrentPlayerClub = new PlayerClub(
                                                playerClubJSON.optJSONObject(
                                                        "player_club"));
                                        AppClappHouseApplicationCache.getInstance().setPlayerClub(
                                                mCurrentPlayerClub);
                                        AnalyticsUtils.setDimensions();

                                        //PLAYERS ID REGISTERED
                                        if (playerClubJSON.has("player_clubs_id")) {
                                            // The list of registered player club ids is handed to
                                            // JSONMDFUtils only when the response includes it.
                                            JSONMDFUtils
                                                    .checkPlayerClubIdsRegistered(
                                                            DashboardMainActivity.this,
                                                            playerClubJSON);
                                        }
                                        //Notificaciones de: notificaciones, amistades y regalos en el currentPlayerClub
                                        if (playerClubJSON.has("badges")) {
                                            JSONObject jsonBageStrings =
                                                    playerClubJSON.optJSONObject(
                                                            "badges");
                                            if (jsonBageStrings != null) {
                                                // Missing badge counts default to 0, which hides the
                                                // matching badges in updatePendingNotifications.
                                                GeneralSectionsCacheManager.getInstance()
                                                        .saveBadgesClubNotifications(
                                                                jsonBageStrings.optInt(
                                                                        "club_notifications_badge",
                                                                        0));
                                                GeneralSectionsCacheManager.getInstance()
                                                        .saveBadgesFriendsNotifications(
                                                                jsonBageStrings.optInt(
                                                                        "friend_notifications_badge",
                                                                        0));
                                                GeneralSectionsCacheManager.getInstance()
                                                        .saveBadgesGiftNotifications(
                                                                jsonBageStrings
                                                                        .optInt(
                                                                                "gift_notifications_badge",
                                                                                0));
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        updatePendingNotifications();
                                                    }
                                                });
                                            }
                                        }
                                        try {
                                            // The preferred language is the locale whose oid
                                            // equals the player's preferred language id; a parse
                                            // error leaves the previous preference in place.
                                            ArrayList<CHLocale> locs = JSONMDFUtils
                                                    .parseLocales(
                                                            (JSONObject) response.getData(), "locales");
                                            for (CHLocale loc : locs) {
                                                if (mCurrentPlayerClub.getPreferedLanguage()
                                                        == loc.getOid().longValue()) {
                                                    AppClappHouseApplicationCache.getInstance()
                                                            .setPreferredLanguage(
                                                                    loc.getIsoCode());
                                                    break;
                                                }
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                        LogUtils.d("NOTIF. => doGetProfileService FINISHED");

                                        // The pending notification is handled only when the
                                        // profile has a player attached. Tournament types fetch
                                        // the tournament first and the rest are handled directly.
                                        if (mCurrentPlayerClub != null
                                                && mCurrentPlayerClub
                                                .getPlayer() != null) {
                                            LogUtils.d("NOTIF. => doGetProfileService FINISHED - with player");
                                            LoginUtils.setCurrentUserName(
                                                    mCurrentPlayerClub.getPlayer()
                                                            .getName());
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    checkSocialModuleStatus(null);
                                                    //SEE IF THE EVENT IS STILL AVAILABLE TO BE RETRIEVED.
                                                    if (!StringUtils.isEmpty(processNotificationTypeId)) {
                                                        LogUtils.d("NOTIF. => doGetProfileService FINISHED - with pending notification");
                                                        if (!checkTournamentNotification()) {
                                                            processNotificationAndDiscardPending();
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                        // Runs whenever the response carried data, with or without
                                        // a player.
                                        doGetSplashBackground();
                                    }
                                }
                            }
                        });
            }
            return null;
        }
    }

    /**
     * True means processing continues in onTournamentsServiceFinished; false tells the caller to
     * process the pending type now.
     */
    private boolean checkTournamentNotification() {
        if ("2000".equalsIgnoreCase(processNotificationTypeId)
                || "2001".equalsIgnoreCase(processNotificationTypeId)
                || "2002".equalsIgnoreCase(processNotificationTypeId)
                || "2003".equalsIgnoreCase(processNotificationTypeId)
                || "2004".equalsIgnoreCase(processNotificationTypeId)
                || "2005".equalsIgnoreCase(processNotificationTypeId)
                || "2006".equalsIgnoreCase(processNotificationTypeId)
                || "2100".equalsIgnoreCase(processNotificationTypeId)
        ) {
            retrieveTournaments();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads the player's club memberships joined with their clubs, saves them in the sections
     * cache and counts pending notifications per club id. With no cached player, no player filter
     * is added and all membership rows are read.
     */
    private void cacheClubs() {
        Criteria criteria = new Criteria(GolfClubPlayerTable.getCurrent());
        criteria.addInnerJoin(GolfClubPlayerTable.getCurrent().getGolfClubRelationship());
        Player player = AppClappHouseApplicationCache.getInstance().getPlayer();
        if (player != null) {
            criteria.addWhereEquals(GolfClubPlayerTable.getCurrent().columnPlayerId, player.getId());
        }
        // The order clause becomes LOWER of the fully qualified club name column, ascending, so
        // "alpha" sorts before "Beta" regardless of case.
        criteria.setOrderBy(String.format("LOWER(%s) ASC", GolfClubTable.getCurrent().columnName.getSqlColumnNameWithTableName()));
        ArrayList<GolfClubPlayer> golfClubPlayers = GolfClubPlayerTable.getCurrent().findWithCriteria(criteria);
        GeneralSectionsCacheManager.getInstance().saveClubs(golfClubPlayers);
        HashMap<Long, Integer> mNotificationCountMap = new HashMap<>();
        for (GolfClubPlayer byClub : golfClubPlayers) {
            if (byClub != null) {
                mNotificationCountMap.put(byClub.getGolfClubId(),
                        UserNotificationTable.getCurrent().getPendingNotificationsByClubCount(byClub.getGolfClub()));
            }
        }
    }

    /**
     * Flag stored for other components; the activity itself only holds it through this getter and
     * setter.
     */
    public boolean isRequireToUpdateFragmentContent() {
        return mbRequireToUpdateFragmentContent;
    }

    public void setIsRequireToUpdateFragmentContent(boolean contentValue) {
        mbRequireToUpdateFragmentContent = contentValue;
    }

    /**
     * Requests the pending tournament, or an empty id when none is pending, with this activity as
     * listener. Without network the pending type is processed straight away.
     */
    private void retrieveTournaments() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            new TournamentsService(
                    LoginUtils.getCurrentPlayerClubId(), processNotificationTournamentId != null ? String.valueOf(processNotificationTournamentId) : "", false).
                    getTournamentsData(
                            new TournamentsDataServiceRequest(LoginUtils.getCurrentSmsCode(),
                                    LoginUtils.getCurrentDeviceId()), DashboardMainActivity.this);
        } else {
            processNotificationAndDiscardPending();
        }
    }

    /**
     * Whatever the outcome of the request, the pending notification is processed only if no
     * tournament id is pending or that tournament exists locally afterwards. Otherwise the
     * not-found dialog is shown and processNotificationTypeId stays set.
     */
    @Override
    public void onTournamentsServiceFinished(final TournamentsDataServiceResponse response) {
        if (response != null && response.isSuccess()) {
            try {
                JSONObject jsonData = (JSONObject) response.getData();
                Long tournamentId = processNotificationTournamentId;
                Tournament tournamentRetrieved = tournamentId != null ? (Tournament) TournamentTable.getCurrent().findOneByPk(tournamentId) : null;
                // Local rows of the pending tournament are deleted before parsing so data missing
                // from the response does not survive; with no pending id, null is passed.
                DatabaseUtils.deleteTablesForTournament(tournamentRetrieved);
                JSONMDFUtils.parseTournamentsServiceResponse(jsonData, false);
                if (checkTournamentExistence()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            processNotificationAndDiscardPending();
                        }
                    });

                }
            } catch (Exception ex) {
                // A parse failure still processes the pending type when the tournament is already
                // stored locally or no id is pending.
                if (checkTournamentExistence()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            processNotificationAndDiscardPending();
                        }
                    });

                }
                ex.printStackTrace();
            }
        } else {
            if (checkTournamentExistence()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        processNotificationAndDiscardPending();
                    }
                });
            }
        }
    }

    /**
     * Handles the pending type as if it did not come from the notification list, then clears
     * processNotificationTypeId and hides the progress bar shown by manageNotificationIntent.
     */
    private void processNotificationAndDiscardPending() {
        LogUtils.d("NOTIF. => processNotificationAndDiscardPending");
        processNotificationAction(processNotificationTypeId, processNotificationTournamentId, processNotificationTournamentClassificationId, false, true, mPaymentExtras);
        // Cleared after the call so a later profile or tournament callback does not run the same
        // type again; the ids and payment extras keep their values.
        processNotificationTypeId = null;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDashProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Has a side effect: returning false also posts the not-found dialog, which is skipped while
     * finishing. With no pending id there is no tournament to look for, so it counts as found.
     */
    private boolean checkTournamentExistence() {
        boolean tournamentExists = false;
        if (processNotificationTournamentId == null
                || TournamentTable.getCurrent().findOneByPk(processNotificationTournamentId) != null) {
            tournamentExists = true;
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        DialogUtils.showInfoDialog(DashboardMainActivity.this,
                                I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_NOT_FOUND),
                                I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                    }
                }
            });
        }
        return tournamentExists;
    }

    /**
     * Posts to the main thread so service callbacks can report errors from any thread.
     */
    @Override
    protected void showErrorMessage(final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DashboardMainActivity.super.showErrorMessage(message);
            }
        });
    }

    /**
     * Reloads the information documents. mGetDocumentsInProgress is set on the main thread before
     * the work and cleared after doInBackground returns.
     */
    private class GetDocumentsAsync extends AsyncTask<Void, Void, Void> {
        public GetDocumentsAsync() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mGetDocumentsInProgress = true;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            doGetDocumentsService();
            return null;
        }

        private void doGetDocumentsService() {
            if (NetworkUtils.isNetworkAvailable(DashboardMainActivity.this)) {
                InformationService informationService = new InformationService(
                        LoginUtils.getCurrentPlayerClubId());
                informationService.getInformations(
                        new InformationServiceRequest(LoginUtils.getCurrentSmsCode(),
                                LoginUtils.getCurrentDeviceId()),
                        new IInformationServiceListener() {
                            @Override
                            public void onInformationsServiceFinished(InformationServiceResponse response) {
                                if (response != null) {
                                    if (response.getData() != null) {
                                        try {
                                            // Truncating before parsing means documents missing
                                            // from the response disappear from the local table;
                                            // the posted runnable after parsing does nothing.
                                            DocumentTable.getCurrent().truncate();
                                            JSONMDFUtils.parseInformationsServiceResponse(
                                                    (JSONObject) response.getData());
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                }
                                            });
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mGetDocumentsInProgress = false;
        }
    }

    /**
     * On the bottom bar the license section loads in place on the next main-thread message;
     * otherwise the container opens with the multiple-license section key.
     */
    private void manageDigitalLicenseSectionAccess() {
        if (mSectionsOnBottom.contains(StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE)) {
            miContentSelected = StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshBottomBar();
                    manageBottomBarItemSelection();
                }
            });
        } else {
            ContainerActivity.start(DashboardMainActivity.this, StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_MULTIPLE);
        }
    }

    /**
     * Same choice for the digital card, except that the container opens with the digital card key
     * itself.
     */
    private void manageDigitalCardUrlSectionAccess() {
        if (mSectionsOnBottom.contains(StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_URL)) {
            miContentSelected = StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_URL;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshBottomBar();
                    manageBottomBarItemSelection();
                }
            });
        } else {
            ContainerActivity.start(DashboardMainActivity.this, StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_URL);
        }
    }

    /**
     * Throttled to one request per MIN_TIME_TO_RECOVER_MENU. With the last callback at t, a call
     * at t+30 s is skipped and one at t+61 s runs. Nothing is requested without network or without
     * a current club.
     */
    private void retrieveSplashDetail() {
        if (System.currentTimeMillis() - mLastTimeSplashDetailRecovered > MIN_TIME_TO_RECOVER_MENU) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                mSplashDetailInProgress = true;
                if (LoginUtils.getCurrentGolfClubId() != null) {
                    new SplashDetailService(String.valueOf(LoginUtils.getCurrentGolfClubId()))
                            .getSplashDetailData(
                                    new SplashDetailServiceRequest(LoginUtils.getCurrentSmsCode(),
                                            LoginUtils.getCurrentDeviceId()), DashboardMainActivity.this);
                }
            }
        }
    }

    @Override
    public void onSplashDetailServiceFinished(final SplashDetailServiceResponse response) {
        // The time is recorded before the response is checked, so a failed attempt also starts the
        // one-minute wait.
        mLastTimeSplashDetailRecovered = System.currentTimeMillis();
        if (response != null) {
            if (response.isSuccess() && response.getData() != null) {
                System.out.println(response.getData().toString());
                try {
                    JSONMDFUtils.parseSplashDetailServiceResponse((JSONObject) response.getData());
                    // Runs before the rebuild posted below, since mHandler handles messages in
                    // posting order; the section check therefore uses the drawer references from
                    // before the rebuild.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            checkCurrentSectionAllowed();
                            refreshData(false);
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // The drawer, bottom bar and badges are rebuilt even when the response failed or could not
        // be parsed, using whatever menu data is stored.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                configureDrawerLayout();
                configureBottomBarMenu();
                updatePendingNotifications();
            }
        });
        // Cleared once the callback has posted its work, before that work runs on the main thread.
        mSplashDetailInProgress = false;
    }
}
