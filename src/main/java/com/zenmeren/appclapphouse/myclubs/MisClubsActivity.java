/*
 * Lists the player's activated club accounts and lets the player switch clubs or delete one; a
 * switch runs a chain of web service calls before the dashboard opens. On resume the activated
 * accounts are fetched and parsed. They are then reloaded from the local table into
 * mActivatedAccounts with a per-club badge map and shown through MisClubsListAdapter. Selecting a
 * club, or a deletion that leaves another club selected, runs five steps in order: splash detail,
 * account configuration, profile, start-view creativity and background image loading. Each step is
 * started from the previous step's callback. mIsDeletingClub and mNewSelectedClubId carry the
 * delete outcome from the delete listener into the splash callback.
 */
package com.zenmeren.appclapphouse.myclubs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.account.CreateAccountActivity;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.dashboard.IOnLoadBackgroundImageListener;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.ActiveAccountModel;
import com.zenmeren.appclapphouse.model.ActiveAccountModelTable;
import com.zenmeren.appclapphouse.model.CHLocale;
import com.zenmeren.appclapphouse.model.GolfClubPlayer;
import com.zenmeren.appclapphouse.model.PlayerClub;
import com.zenmeren.appclapphouse.myclubs.adapters.MisClubsListAdapter;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.webservices.accountconfiguration.AccountConfigurationService;
import com.zenmeren.appclapphouse.webservices.accountconfiguration.AccountConfigurationServiceRequest;
import com.zenmeren.appclapphouse.webservices.accountconfiguration.AccountConfigurationServiceResponse;
import com.zenmeren.appclapphouse.webservices.accountconfiguration.IAccountConfigurationServiceListener;
import com.zenmeren.appclapphouse.webservices.activatedaccounts.ActivatedAccountsService;
import com.zenmeren.appclapphouse.webservices.activatedaccounts.ActivatedAccountsServiceRequest;
import com.zenmeren.appclapphouse.webservices.activatedaccounts.ActivatedAccountsServiceResponse;
import com.zenmeren.appclapphouse.webservices.activatedaccounts.IActivatedAccountsServiceListener;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileService;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileServiceRequest;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileServiceResponse;
import com.zenmeren.appclapphouse.webservices.getprofile.IGetProfileServiceListener;
import com.zenmeren.appclapphouse.webservices.player.delete.DeleteAccountManager;
import com.zenmeren.appclapphouse.webservices.player.delete.IOnDeleteAccountManagerListener;
import com.zenmeren.appclapphouse.webservices.splashdetail.ISplashDetailServiceListener;
import com.zenmeren.appclapphouse.webservices.splashdetail.SplashDetailService;
import com.zenmeren.appclapphouse.webservices.splashdetail.SplashDetailServiceRequest;
import com.zenmeren.appclapphouse.webservices.splashdetail.SplashDetailServiceResponse;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.IStartViewCreativityServiceListener;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.StartViewCreativityService;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.StartViewCreativityServiceRequest;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.StartViewCreativityServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MisClubsActivity extends AppClappHouseBaseActivity implements IOnMyClubsActionsListener, IActivatedAccountsServiceListener,IOnLoadBackgroundImageListener, ISplashDetailServiceListener , IAccountConfigurationServiceListener {

    private Toolbar mToolbar;
    private ListView mClubsList;
    private RelativeLayout mContainerProgress;
    private ProgressWheel mWidgetProgress;

    /**
     * Created along with the activity on the main thread, so runnables posted here run on the UI
     * thread; service callbacks use it to touch views and the adapter.
     */
    private Handler mHandler = new Handler();

    /**
     * This one list instance is refilled in place by retrieveClubs and loadCachedClubs and handed
     * to the adapter by refreshData, so the adapter shows whatever it held at the last refresh.
     */
    private ArrayList<ActiveAccountModel> mActivatedAccounts = new ArrayList<>();
    /**
     * Maps club id to its pending notification count, the sum of the club and friend badges; for
     * example badges 2 and 3 give 5. A repeated club id keeps the later account's value.
     */
    private HashMap<Long, Integer> mHashPendingNotificationsByClub = new HashMap<>();
    /**
     * Set by the delete listener and read by onSplashDetailServiceFinished to choose between
     * reloading the list and continuing to the dashboard; it is reset only on the reload branch.
     */
    private boolean mIsDeletingClub = false;
    /**
     * Club id reported as selected after a deletion; null means no club stays selected, which
     * sends the splash callback down the reload branch.
     */
    private Long mNewSelectedClubId;

    private GolfClubPlayer mGolfClubPlayerToDelete;

    /**
     * Started for a result with REQUEST_CODE_CLOSE_CASCADE so the caller can receive the close
     * extra that onActivityResult here forwards.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MisClubsActivity.class);
        activity.startActivityForResult(intent, StaticResources.REQUEST_CODE_CLOSE_CASCADE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mis_clubs);
        configureToolbar();
        initComponents();
    }

    /**
     * Fills the list from the section cache. An empty cache falls back to retrieveClubs, which
     * reloads from the table and builds the badge map, and the map is then rebuilt again below.
     */
    private void loadCachedClubs() {
        mActivatedAccounts.clear();
        mActivatedAccounts.addAll(GeneralSectionsCacheManager.getInstance().getActivatedAccounts());
        if (mActivatedAccounts.isEmpty()) {
            retrieveClubs();
        }

        mHashPendingNotificationsByClub.clear();
        for (ActiveAccountModel aux : mActivatedAccounts) {
            mHashPendingNotificationsByClub.put(aux.getClubId(), aux.getClubNotificationsBadge()
                    + aux.getFriendNotificationsBadge());
        }
    }


    private void configureToolbar() {
        // The activity's Toolbar replaces the custom action bar; getSupportActionBar returns it
        // only after setSupportActionBar, so the display options below must come after that call.
        hideCustomActionBar();
        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        //Label del centro
        final TextView centerLabel = mToolbar.findViewById(R.id.toolbar_layout_center_label);
        centerLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        centerLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_MENU_MIS_CLUBS).toUpperCase());

        // Up navigation is shown and the default title hidden because the centered label carries
        // the translated, upper-cased screen title.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    private void initComponents() {
        final ViewGroup containerRoot = findViewById(R.id.act_mis_clubs_root);
        // Lets the layout extend under the status bar while keeping its insets stable when system
        // bar visibility changes.
        containerRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        mClubsList = findViewById(R.id.act_mis_clubs_list);
        mClubsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The two null checks make a click with no adapter set, or with no club at that
                // position, do nothing.
                MisClubsListAdapter adapter = (MisClubsListAdapter) mClubsList.getAdapter();
                if (adapter != null) {
                    GolfClubPlayer golfClubPlayer = adapter.getItemAsGolfClubPlayer(position);
                    if (golfClubPlayer != null) {
                        // Progress is shown before the club is made current; splash detail then
                        // starts the chain that ends in onBackgroundLoaded, which hides the
                        // progress and opens the dashboard.
                        showProgress();
                        LoginUtils.selectClubAsCurrent(golfClubPlayer);
                        retrieveSplashDetail();
                    }
                }
            }
        });

        final ViewGroup btnAddClub = findViewById(R.id.act_mis_clubs_add_button);
        final TextView btnText = btnAddClub.findViewById(R.id.lay_main_button_text);
        btnText.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        btnText.setText(I18nUtils.getTranslatedResource(R.string.TR_MIS_CLUBS_ANYADIR_CLUB).toUpperCase());

        btnAddClub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CreateAccountActivity.start(MisClubsActivity.this, true);
            }
        });

        mContainerProgress = findViewById(R.id.progress_container);
        // These are looked up last; showProgress and dismissProgress do nothing while either view
        // is null.
        mWidgetProgress = findViewById(R.id.progress_widget);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch is asynchronous, so refreshData first shows whatever mActivatedAccounts holds,
        // which is empty on the first resume, and the service callback refreshes again once the
        // table is reloaded.
        retrieveActivatedAccounts();
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void refreshData() {
        // The adapter is created once, with this activity for both constructor arguments, and then
        // reused; each call repopulates it from the shared list and badge map and notifies the
        // ListView.
        MisClubsListAdapter adapter = (MisClubsListAdapter) mClubsList.getAdapter();
        if (adapter == null) {
            adapter = new MisClubsListAdapter(this, this);
            mClubsList.setAdapter(adapter);
        }
        adapter.populateAdapter(mActivatedAccounts, mHashPendingNotificationsByClub);
        adapter.notifyDataSetChanged();
    }

    private void retrieveActivatedAccounts() {
        // Offline, no request is sent and the no-connection dialog is shown through
        // showInfoDialogWithActivityToFinish instead.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new ActivatedAccountsService().getActivatedAccounts(
                    new ActivatedAccountsServiceRequest(LoginUtils.getCurrentDeviceId(), LoginUtils.getCurrentSmsCode()), this);
        } else {
            DialogUtils.showInfoDialogWithActivityToFinish(this, I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
        }
    }

    @Override
    public void onActivatedAccountsServiceFinished(ActivatedAccountsServiceResponse activatedAccountsServiceResponse) {
        // A null response, an unsuccessful one, missing data or a parse exception each show an
        // error message and skip the list refresh; an unsuccessful response uses its own error
        // message when that is not empty.
        if (activatedAccountsServiceResponse != null) {
            if (activatedAccountsServiceResponse.isSuccess()) {
                //Obtenemos la lista de cuentas activadas y las guardamos en la BD
                if (activatedAccountsServiceResponse.getData() != null) {
                    System.out.println(activatedAccountsServiceResponse.getData().toString());
                    try {
                        // retrieveClubs runs only after parsing because it reads the accounts back
                        // from ActiveAccountModelTable; refreshData is then posted so the adapter
                        // updates on the UI thread.
                        JSONMDFUtils.parseActiveAccountsService((JSONObject) activatedAccountsServiceResponse.getData());
                        retrieveClubs();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshData();
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SERVICE_ERROR), true);
                    }
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SERVICE_ERROR), true);
                }
            } else {
                if (!StringUtils.isEmpty(activatedAccountsServiceResponse.getErrorMessage())) {
                    showClappHouseInfoMessage(activatedAccountsServiceResponse.getErrorMessage(), true);
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SERVICE_ERROR), true);
                }
            }
        } else {
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SERVICE_ERROR), true);
        }
    }


    /**
     * Club selection is handled by the ListView item click listener in initComponents, so this
     * callback does nothing.
     */
    @Override
    public void onMyClubSelected(GolfClubPlayer golfClubPlayer) {
        // empty
    }

    @Override
    public void onMyClubDeleted(GolfClubPlayer golfClubPlayer) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The deleting dialog stays open through the follow-up requests; it is closed in the
            // reload branch of onSplashDetailServiceFinished, by the account configuration error
            // path or by loadBackgroundImage.
            showBaseDialogWithText("", I18nUtils.getTranslatedResource(R.string.TR_DELETE_ACCOUNT_ELIMINANDO_CUENTA), false);
            DeleteAccountManager deleteAccountManager = new DeleteAccountManager(this, new IOnDeleteAccountManagerListener() {
                @Override
                public void onAccountDeleted(boolean result, Long newSelectedClubId) {
                    mIsDeletingClub = true;
                    mNewSelectedClubId = newSelectedClubId;
                    retrieveSplashDetail();
                }
            });
            deleteAccountManager.deleteAccount(golfClubPlayer);
        } else {
            // Posted through mHandler so the offline dialog is shown on the UI thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.showInfoDialog(MisClubsActivity.this,
                            I18nUtils.getTranslatedResource(R.string.TR_DELETE_ACCOUNT_SIN_CONEXION_DE_RED),
                            I18nUtils.getTranslatedResource(R.string.TR_DELETE_ACCOUNT_ACEPTAR));
                }
            });
        }
    }

    private void retrieveSplashDetail() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Without a current club id no request is sent, so no splash callback follows and the
            // chain stops here.
            if (LoginUtils.getCurrentGolfClubId() != null) {
                new SplashDetailService(String.valueOf(LoginUtils.getCurrentGolfClubId())).getSplashDetailData(
                        new SplashDetailServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
            }
        } else {
            DialogUtils.showInfoDialogWithActivityToFinish(this, I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
        }
    }

    @Override
    public void onSplashDetailServiceFinished(SplashDetailServiceResponse splashDetailServiceResponse) {
        // Only a successful response with data is parsed, and a parse error only shows a message;
        // in every case the branch below still runs, so the chain continues after a failed or
        // missing splash response.
        if (splashDetailServiceResponse != null) {
            if (splashDetailServiceResponse.isSuccess()) {
                if (splashDetailServiceResponse.getData() != null) {
                    System.out.println(splashDetailServiceResponse.getData().toString());
                    try {
                        JSONMDFUtils.parseSplashDetailServiceResponse((JSONObject) splashDetailServiceResponse.getData());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SERVICE_ERROR), true);
                    }
                }
            }
        }
        // A deletion that leaves no club selected clears the flag, closes the deleting dialog and
        // reloads the list from the table. A plain selection, or a deletion that leaves club 42
        // selected, goes on to the account configuration request.
        if (mIsDeletingClub && mNewSelectedClubId == null) {
            mIsDeletingClub = false;
            dismissBaseDialog();
            retrieveClubs();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                }
            });
        } else {
            retrieveAccountConfiguration();
        }
    }

    protected void showProgress() {
        // Changes the views directly on the calling thread, which is the UI thread when called
        // from the item click; alpha is reset to 1 so the overlay is fully visible.
        if (mContainerProgress != null && mWidgetProgress != null) {
            mContainerProgress.setVisibility(View.VISIBLE);
            mContainerProgress.setAlpha(1.0f);
            mWidgetProgress.spin();
        }
    }

    protected void dismissProgress() {
        if (mContainerProgress != null && mWidgetProgress != null) {
            // Unlike showProgress, the hide is posted through mHandler, so service callbacks can
            // call it.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mContainerProgress.setVisibility(View.GONE);
                    mWidgetProgress.stopSpinning();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child started with this request code may return the close extra set to true. The same
        // extra is then returned to this activity's caller and this activity finishes, so the
        // close travels down the stack.
        if (requestCode == StaticResources.REQUEST_CODE_CLOSE_CASCADE) {
            if (data != null && data.hasExtra("EXTRA_KEY_CLOSE_ACTIVITY")
                    && data.getBooleanExtra("EXTRA_KEY_CLOSE_ACTIVITY", false)) {
                Intent intent = new Intent();
                intent.putExtra("EXTRA_KEY_CLOSE_ACTIVITY", true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onBackgroundLoaded(boolean success) {
        dismissProgress();
        Intent intent = DashboardMainActivity.getIntent(this);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXTRA_KEY_UPDATE_MENU", true);
        startActivity(intent);
        finish();
    }

    private void retrieveClubs() {
        // Reads the valid accounts from the local table rather than the network and writes them to
        // the section cache that loadCachedClubs reads. It then rebuilds the badge map, skipping
        // null entries.
        mActivatedAccounts.clear();
        mActivatedAccounts.addAll(ActiveAccountModelTable.getCurrent().findAllValidAccounts());
        //Guarda en cache la lista de clubes
        GeneralSectionsCacheManager.getInstance().saveActivatedAccounts(mActivatedAccounts);

        mHashPendingNotificationsByClub.clear();
        for (ActiveAccountModel aux : mActivatedAccounts) {
            if (aux != null) {
                mHashPendingNotificationsByClub.put(aux.getClubId(), aux.getClubNotificationsBadge()
                        + aux.getFriendNotificationsBadge());
            }
        }
    }

    private void retrieveAccountConfiguration() {
        // Checks the network through the application instance; offline shows the no-connection
        // message, and without a current club id nothing is sent, so the chain stops.
        if (NetworkUtils.isNetworkAvailable(AppClappHouseApplication.getInstance())) {
            if (LoginUtils.getCurrentGolfClubId() != null) {
                new AccountConfigurationService().getAccountConfiguration(
                        new AccountConfigurationServiceRequest()
                        , this);
            }
        } else {
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SIN_CONEXION_DE_RED), true);
        }
    }

    @Override
    public void onAccountConfigurationServiceFinished(AccountConfigurationServiceResponse accountConfigurationServiceResponse) {
        // If the response is missing or unsuccessful, the profile and creativity steps are skipped
        // and the chain goes straight to the background. If parsing throws, the progress and
        // dialog are closed and the service error message is shown.
        if (accountConfigurationServiceResponse != null && accountConfigurationServiceResponse.isSuccess()
                && accountConfigurationServiceResponse.getData() != null) {
            System.out.println(accountConfigurationServiceResponse.getData().toString());
            try {
                JSONMDFUtils.parseAccountConfigurationResponse((JSONObject) accountConfigurationServiceResponse.getData());
                retrieveUserProfile();
            } catch (Exception ex) {
                ex.printStackTrace();
                dismissProgress();
                dismissBaseDialog();
                showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SERVICE_ERROR), true);
            }
        } else {
            loadBackgroundImage();
        }
    }

    private void retrieveStartViewCreativity() {
        // Every outcome, including offline and an unsuccessful response, ends in
        // loadBackgroundImage; only a successful response with data is parsed and followed by the
        // notification, token and active-user calls.
        if (NetworkUtils.isNetworkAvailable(this)) {
            new StartViewCreativityService().getStartViewCreativity(
                    new StartViewCreativityServiceRequest(),
                    new IStartViewCreativityServiceListener() {
                        @Override
                        public void onSponsorInfoServiceFinished(StartViewCreativityServiceResponse startViewCreativityServiceResponse) {
                            if (startViewCreativityServiceResponse != null && startViewCreativityServiceResponse.isSuccess() &&
                                    startViewCreativityServiceResponse.getData() != null) {
                                JSONMDFUtils.parseStartViewCreativity((JSONObject) startViewCreativityServiceResponse.getData());
                                sendNotificationsEnabled();
                                launchChangeFirebaseToken();
                                sendActiveUserSignal();
                                loadBackgroundImage();
                            } else {
                                loadBackgroundImage();
                            }
                        }
                    });
        } else {
            loadBackgroundImage();
        }
    }

    private void retrieveUserProfile() {
        // Sent without a network check; the callback always moves on to
        // retrieveStartViewCreativity, with or without profile data.
        new GetProfileService(LoginUtils.getCurrentPlayerClubId()).getProfile(
                new GetProfileServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()),
                new IGetProfileServiceListener() {
                    @Override
                    public void onGetProfileServiceFinished(GetProfileServiceResponse response) {
                        // Only the presence of data is checked, not isSuccess; the player club
                        // built from player_club is cached before the analytics dimensions are
                        // set.
                        if (response != null && response.getData() != null) {
                            JSONObject object = ((JSONObject) response.getData());
                            PlayerClub playerClub = new PlayerClub(object.optJSONObject("player_club"));
                            AppClappHouseApplicationCache.getInstance().setPlayerClub(playerClub);
                            AnalyticsUtils.setDimensions();

                            // Establecemos el nombre de usuario en Login Utils
                            if (playerClub.getPlayer() != null) {
                                LoginUtils.setCurrentUserName(playerClub.getPlayer().getName());
                            }

                            // User concatenated
                            if (object.has("player_clubs_id")) {
                                JSONMDFUtils.checkPlayerClubIdsRegistered(MisClubsActivity.this, object);
                            }

                            // Each badge count defaults to 0 when its key is missing from the
                            // badges object.
                            if (object.has("badges")) {
                                JSONObject jsonObject = object.optJSONObject("badges");
                                if (jsonObject != null) {
                                    GeneralSectionsCacheManager.getInstance()
                                            .saveBadgesClubNotifications(jsonObject.optInt("club_notifications_badge", 0));
                                    GeneralSectionsCacheManager.getInstance()
                                            .saveBadgesFriendsNotifications(jsonObject.optInt("friend_notifications_badge", 0));
                                    GeneralSectionsCacheManager.getInstance()
                                            .saveBadgesGiftNotifications(jsonObject.optInt("gift_notifications_badge", 0));
                                }
                            }

                            // The preferred language becomes the ISO code of the first locale
                            // whose oid matches the player club's preference. With no match it
                            // stays unchanged, and a parse error is printed and skipped, so the
                            // chain still continues.
                            try {
                                List<CHLocale> locales = JSONMDFUtils.parseLocales((JSONObject) response.getData(), "locales");
                                for (CHLocale locale : locales) {
                                    if (playerClub.getPreferedLanguage() == locale.getOid()) {
                                        AppClappHouseApplicationCache.getInstance().setPreferredLanguage(locale.getIsoCode());
                                        break;
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                        retrieveStartViewCreativity();
                    }
                }
        );
    }

    private void loadBackgroundImage() {
        // The dialog is closed first; the image load is posted through mHandler with this activity
        // passed in, so it starts on the UI thread.
        dismissBaseDialog();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PicassoUtils.getInstance().loadCurrentClubBackgroundImage(MisClubsActivity.this);
            }
        });
    }
}
