/*
 * Runs a two-stage splash screen, then sends the user to the app start screen or to the dashboard.
 * onCreate shows the first stage, using a stored sponsor creativity when one exists. It also
 * schedules a runnable that, after mFirstDisplayDuration, swaps in a club or default image. When
 * online and logged in, that runnable starts a chain of requests: splash detail, account
 * configuration, profile and start-view creativity. Each is started from the previous one's
 * callback and ends in doLaunchMenu. launchNextIntent holds back the final startActivity until
 * both stage durations have passed since initTime, and onDestroy clears both handlers so pending
 * steps cannot fire afterwards.
 */
package com.zenmeren.appclapphouse.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.CHLocale;
import com.zenmeren.appclapphouse.model.GolfClubPlayer;
import com.zenmeren.appclapphouse.model.GolfClubPlayerTable;
import com.zenmeren.appclapphouse.model.PlayerClub;
import com.zenmeren.appclapphouse.model.SplashImage;
import com.zenmeren.appclapphouse.model.SplashImageTable;
import com.zenmeren.appclapphouse.model.SponsorInfo;
import com.zenmeren.appclapphouse.model.SponsorInfoTable;
import com.zenmeren.appclapphouse.points.IOnGetPointsListManagerListener;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.accountconfiguration.AccountConfigurationService;
import com.zenmeren.appclapphouse.webservices.accountconfiguration.AccountConfigurationServiceRequest;
import com.zenmeren.appclapphouse.webservices.accountconfiguration.AccountConfigurationServiceResponse;
import com.zenmeren.appclapphouse.webservices.accountconfiguration.IAccountConfigurationServiceListener;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileService;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileServiceRequest;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileServiceResponse;
import com.zenmeren.appclapphouse.webservices.getprofile.IGetProfileServiceListener;
import com.zenmeren.appclapphouse.webservices.splashdetail.ISplashDetailServiceListener;
import com.zenmeren.appclapphouse.webservices.splashdetail.SplashDetailService;
import com.zenmeren.appclapphouse.webservices.splashdetail.SplashDetailServiceRequest;
import com.zenmeren.appclapphouse.webservices.splashdetail.SplashDetailServiceResponse;
import com.zenmeren.appclapphouse.webservices.sponsor.ISponsorInfoServiceListener;
import com.zenmeren.appclapphouse.webservices.sponsor.SponsorInfoService;
import com.zenmeren.appclapphouse.webservices.sponsor.SponsorInfoServiceRequest;
import com.zenmeren.appclapphouse.webservices.sponsor.SponsorInfoServiceResponse;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.IStartViewCreativityServiceListener;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.StartViewCreativityService;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.StartViewCreativityServiceRequest;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.StartViewCreativityServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * The activity is its own listener for the splash-detail and account-configuration services. Its
 * points-list callback is reused by doLaunchMenu as the single place that builds the dashboard
 * intent for a logged-in user.
 */
public class SplashActivity extends AppClappHouseBaseActivity implements IOnGetPointsListManagerListener, ISplashDetailServiceListener, IAccountConfigurationServiceListener {

    /**
     * Runs only the delayed startActivity/finish posted by launchNextIntent; kept apart from
     * mHandler, and both are emptied in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * First-stage length in milliseconds, replaced by the first stored sponsor row's duration in
     * seconds times 1000 whenever any sponsor row exists.
     */
    private final int FIRST_SPLASH_DISPLAY_LENGHT_DEFAULT = 3*1000;
    /**
     * Second-stage length in milliseconds; loadSplash resets mSecondDisplayDuration to this before
     * a splash image's own duration may override it.
     */
    private final int SECOND_SPLASH_DISPLAY_LENGHT_DEFAULT = 3*1000;

    private int mFirstDisplayDuration;
    private int mSecondDisplayDuration;

    private TextView mtvMessage;
    private TextView mtvPowered;
    private ImageView mivSplash;
    private ImageView mivClappHouseLogo;
    private ImageView mivSponsor;
    private ViewGroup mvgSponsorContainer;
    /**
     * Set at the end of onCreate and used by launchNextIntent as the start of the total display
     * window.
     */
    private long initTime;
    /**
     * Null until the first launchNextIntent call, which fixes it to the sum of both stage
     * durations; later changes to either duration no longer affect it.
     */
    private Integer mDisplayTime;
    private SpinKitView mSpinKit;

    /**
     * Runs the first-stage timeout posted in onCreate and the image preload posted after the
     * splash detail is parsed.
     */
    private Handler mHandler = new Handler();

    private boolean mbFirstLoad = true;
    private int mLoadCounter = 0;

    /**
     * These flags keep each splash analytics event to one report per activity instance. Both
     * loadInitSplash and loadDefaultSplash report the TMF view, and loadClubSplash can fall back
     * to loadDefaultSplash.
     */
    private boolean mIsSplashTMFReported = false;
    private boolean mIsSplashClubReported = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        hideCustomActionBar();

        // The token request is asynchronous and only logged; a failed task is ignored and nothing
        // in the splash flow waits for it.
        FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(Task<String> task) {
                    if (!task.isSuccessful()) {
                        return;
                    }
                    // Get new FCM registration token
                    String token = task.getResult();
                    LogUtils.d("FIREBASE_TOKEN (splash): " + StringUtils.getStringNullSafe(token));
                }
            });
        LogUtils.d("DeviceId: " + LoginUtils.getCurrentDeviceId() + " PlayerClubId: " + LoginUtils.getCurrentPlayerClubId());
        TrackerManager.getInstance().trackEvent("LIFECYCLE","app_open","");
        // Relaunched from the task stack without a notification or data: just close
        if(getIntent() != null) {
            // The early return skips all view setup and both timers, so a plain bring-to-front
            // relaunch never reaches the splash stages.
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                if (!getIntent().hasExtra("EXTRA_NOTIFICATION_TYPE") && getIntent().getData()==null) {
                    finish();
                    return;
                }
            }
        }

        // A notification for another club switches the current club before any splash or request
        // reads it, so the club splash and the service calls below use the notification's club.
        // club_id must be a numeric string, since Long.valueOf throws otherwise. If no
        // GolfClubPlayer matches, the current club stays unchanged.
        if (getIntent().hasExtra("notification_type_id")) {
            if (LoginUtils.isDifferentClubNotification(getIntent())) {
                Long clubId = Long.valueOf(getIntent().getExtras().getString("club_id"));
                GolfClubPlayerTable clubPlayerTable = GolfClubPlayerTable.getCurrent();
                GolfClubPlayer golfClubPlayer = clubPlayerTable.getGolfClubPlayer(AppClappHouseApplicationCache.getInstance().getPlayer(), clubId);
                if (golfClubPlayer != null) {
                    LoginUtils.selectClubAsCurrent(golfClubPlayer);
                }
            }
        }

        mivSplash = (ImageView) findViewById(R.id.act_splash_image);
        mivClappHouseLogo = (ImageView) findViewById(R.id.act_splash_logo);
        mtvMessage = (TextView) findViewById(R.id.act_splash_message);
        mtvMessage.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        mtvPowered = (TextView) findViewById(R.id.act_splash_powered_text);
        mtvPowered.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        mvgSponsorContainer = (ViewGroup) findViewById(R.id.splash_sponsor_container);
        mivSponsor = (ImageView) findViewById(R.id.splash_sponsor_image);
        mSpinKit = (SpinKitView) findViewById(R.id.spin_kit);

        String web = I18nUtils.getTranslatedResource(R.string.TR_SPLASH_THE_MULLIGAN_FACTORY);
        String message = I18nUtils.getTranslatedResource(R.string.TR_SPLASH_POWERED_BY);

        // The bold span covers only the trailing web text: with a 10-character message and a
        // 6-character web string the text is 17 long and the span runs from 11 to 17.
        SpannableString sppsn = new SpannableString(message + " " + web);
        sppsn.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), sppsn.length() - web.length(), sppsn.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mtvPowered.setText(sppsn);
        mivClappHouseLogo.setImageResource(R.drawable.logo_replica_splash);
        // Hidden by default; only a stored sponsor with sponsorExists true makes it visible below.
        mvgSponsorContainer.setVisibility(View.GONE);

        mSpinKit.setVisibility(View.VISIBLE);
        mtvPowered.setVisibility(View.VISIBLE);

        mFirstDisplayDuration = FIRST_SPLASH_DISPLAY_LENGHT_DEFAULT;
        // Only the first stored row is read. Its duration is applied even when sponsorExists is
        // not true, and intValue assumes the duration is non-null; a duration of 5 gives 5000 ms.
        ArrayList<SponsorInfo> sponsorInfo = SponsorInfoTable.getCurrent().findAll();
        if (sponsorInfo.size() > 0) {
            // Boolean.TRUE.equals treats a null flag as no sponsor.
            if (Boolean.TRUE.equals(sponsorInfo.get(0).getSponsorExists())) {
                AppClappHouseApplication.getInstance().getImageLoader().displayImage(sponsorInfo.get(0).getCreativity(), mivSponsor);
                mvgSponsorContainer.setVisibility(View.VISIBLE);
                mtvPowered.setVisibility(View.GONE);
                mSpinKit.setVisibility(View.GONE);
                mivClappHouseLogo.setImageResource(R.drawable.logo_replica_splash_tagline);
            }
            mFirstDisplayDuration = sponsorInfo.get(0).getDuration().intValue()*1000;
        }

        mbFirstLoad = true;
        loadInitSplash();
        // When the first stage ends, the runnable swaps in the second-stage image and then routes
        // the user. Offline, a logged-out user still launches, while a logged-in user gets a
        // dialog that closes the activity without launching anything.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadSplash();
                if(NetworkUtils.isNetworkAvailable(SplashActivity.this)) {

                    AnalyticsUtils.setDimensions();
                    AnalyticsUtils.setUserId();

                    // The account_access event is sent with empty parameters and only when a
                    // player club id is cached.
                    if(!StringUtils.isEmpty(AppClappHouseApplicationCache.getInstance().getPlayerClubId())) {
                        HashMap<String, String> eventParams = new HashMap<String, String>();
                        AnalyticsUtils.trackEvent("account_access", eventParams);
                    }

                    // The sponsor request is not awaited; its result is only handed to
                    // JSONMDFUtils, and nothing later in this activity reads it.
                    retrieveSponsorInfo();
                    // A logged-out user goes straight to doLaunchMenu; a logged-in user starts the
                    // request chain, which reaches doLaunchMenu only after the last request
                    // returns.
                    if (!LoginUtils.isLogged()) {
                        doLaunchMenu();
                    } else {
                        retrieveSplashDetail();
                    }

                }else {
                    if(!LoginUtils.isLogged()) doLaunchMenu();
                    else {
                        // The isFinishing check keeps the dialog from being shown on an activity
                        // already being closed.
                        if(!isFinishing()){
                            String message = I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SIN_CONEXION_DE_RED);
                            String buttonText = I18nUtils.getTranslatedResource(R.string.TR_SPLASH_CERRAR);
                            DialogUtils.showInfoDialogWithActivityToFinish(SplashActivity.this, message, buttonText);
                        }
                    }
                }
            }
        }, mFirstDisplayDuration);
        // With a 3000 ms first stage and a 4000 ms second stage, launchNextIntent will not start
        // the next screen before 7000 ms after this point.
        initTime = System.currentTimeMillis();
    }

    /**
     * Because the TMF view is reported here first, the report in loadDefaultSplash is skipped
     * later in the same instance.
     */
    private void loadInitSplash() {
        mtvMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_COMUNICACION_EN_TIEMPO_REAL));
        mtvPowered.setBackgroundColor(Color.TRANSPARENT);
        mivSplash.setImageResource(R.drawable.bg_default_splash);

        if(!mIsSplashTMFReported) {
            mIsSplashTMFReported = true;
            AnalyticsUtils.trackEvent("splash_tmf_view", new HashMap<String, String>());
        }
    }

    /**
     * Failures and empty responses are dropped silently in the listener; no error is shown for
     * this background request.
     */
    private void retrieveSponsorInfo() {
        if (NetworkUtils.isNetworkAvailable(SplashActivity.this)) {
            SponsorInfoService service = new SponsorInfoService();
            service.getSponsorInfo(new SponsorInfoServiceRequest(), new ISponsorInfoServiceListener() {
                @Override
                public void onSponsorInfoServiceFinished(SponsorInfoServiceResponse response) {
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        JSONMDFUtils.parseSponsorInfoService((JSONObject) response.getData());
                    }
                }
            });
        }
    }

    /**
     * With no current golf club id no request is sent, so onSplashDetailServiceFinished does not
     * run and the chain toward doLaunchMenu is not started from this path.
     */
    private void retrieveSplashDetail() {
        Long clubId = LoginUtils.getCurrentGolfClubId();
        if (clubId != null) {
            // The request carries the current SMS code and device id; the service is built for the
            // club id given as a string.
            SplashDetailServiceRequest splashDetailServiceRequest = new SplashDetailServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
            SplashDetailService splashDetailService = new SplashDetailService(String.valueOf(clubId));
            splashDetailService.getSplashDetailData(splashDetailServiceRequest, SplashActivity.this);
        }
    }

    /**
     * The default is reset before either loader runs, so only the splash chosen on this pass can
     * lengthen or shorten the second stage.
     */
    private void loadSplash() {
        mvgSponsorContainer.setVisibility(View.GONE);
        mSecondDisplayDuration = SECOND_SPLASH_DISPLAY_LENGHT_DEFAULT;
        if (!LoginUtils.isLogged()) {
            loadDefaultSplash();
        } else {
            loadClubSplash();
        }

        mSpinKit.setVisibility(View.VISIBLE);
    }

    /**
     * The image comes from the default splash row, or the bundled drawable when there is none; in
     * that case the second stage keeps its 3000 ms default.
     */
    private void loadDefaultSplash() {
        mivClappHouseLogo.setVisibility(View.INVISIBLE);
        mtvMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_COMUNICACION_EN_TIEMPO_REAL));
        mtvPowered.setBackgroundColor(getResources().getColor(R.color.color_23203F));
        SplashImage splashImage = SplashImageTable.getCurrent().getDefaultSplashImage();
        if (splashImage != null) {
            AppClappHouseApplication.getInstance().getImageLoader().displayImage(splashImage.getImage(), mivSplash);
            if(splashImage.getDuration()!=null) {
                // Math.max clamps a negative duration to zero: a duration of 5 gives 5000 ms, and
                // -2 gives 0.
                mSecondDisplayDuration = Math.max(splashImage.getDuration().intValue()*1000,0);
            }
        } else {
            mivSplash.setImageResource(R.drawable.bg_default_splash);
        }
        if(!mIsSplashTMFReported) {
            mIsSplashTMFReported = true;
            AnalyticsUtils.trackEvent("splash_tmf_view", new HashMap<String, String>());
        }
        refreshTextsVisibility();
    }

    /**
     * Shows the current club's splash. A null image URL leaves the previous image in place. With
     * no club splash row it falls back to loadDefaultSplash, which then also sets the image,
     * duration and text.
     */
    private void loadClubSplash() {
        mivClappHouseLogo.setVisibility(View.INVISIBLE);
        mtvPowered.setBackgroundColor(getResources().getColor(R.color.color_23203F));
        mtvMessage.setVisibility(View.INVISIBLE);
        SplashImage splashImage = SplashImageTable.getCurrent().getSplashForCurrentClub();
        if (splashImage != null) {
            String url = splashImage.getImage();
            if (url != null) {
                AppClappHouseApplication.getInstance().getImageLoader().displayImage(url, mivSplash);
            }

            if(splashImage.getDuration()!=null) {
                mSecondDisplayDuration = Math.max(splashImage.getDuration().intValue()*1000,0);
            }

            if(!mIsSplashClubReported) {
                mIsSplashClubReported = true;
                HashMap<String, String> eventParams = new HashMap<String, String>();

                // splash_source is "club" only when isCustom is exactly true; false or null report
                // "tmf".
                eventParams.put("splash_source", Boolean.TRUE.equals(splashImage.getIsCustom()) ? "club" : "tmf");
                AnalyticsUtils.trackEvent("splash_club_view", eventParams);
            }
        } else {
            loadDefaultSplash();
        }
        refreshTextsVisibility();
    }

    /**
     * Runs after either loader, so it overrides their text visibility, for example turning the
     * message set INVISIBLE in loadClubSplash into GONE.
     */
    private void refreshTextsVisibility() {
        mtvPowered.setVisibility(View.INVISIBLE);
        mtvMessage.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending runnable, so neither the stage-two step nor the
        // delayed launch can run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * A logged-out user gets the app start intent. A logged-in user is routed through
     * onGetPointsListManagerFinished, whose success and message arguments are not read there.
     */
    public void doLaunchMenu() {

        if(!LoginUtils.isLogged()){
            Intent intent = AppClappHouseApplication.getInstance().getIntentStartApp();
            launchNextIntent(intent);
        }else{
            onGetPointsListManagerFinished(true, "");
        }
    }

    @Override
    public void onGetPointsListManagerFinished(boolean success, String message) {
        // Forwards the notification extras to the dashboard, using "text" as the message when
        // EXTRA_NOTIFICATION_MESSAGE is absent. The whole extras bundle is also attached under
        // EXTRA_KEY_PAYMENT_EXTRAS, and CLEAR_TOP removes activities above an existing dashboard
        // in the task.
        Intent intent = DashboardMainActivity.getIntent(AppClappHouseApplication.getInstance());
        if(getIntent().hasExtra("EXTRA_NOTIFICATION_MESSAGE")) {
            intent.putExtra("EXTRA_NOTIFICATION_MESSAGE", getIntent().getStringExtra("EXTRA_NOTIFICATION_MESSAGE"));
        }else if(getIntent().hasExtra("text")){
            intent.putExtra("EXTRA_NOTIFICATION_MESSAGE", getIntent().getStringExtra("text"));
        }
        if(getIntent().hasExtra("EXTRA_NOTIFICATION_TITLE")) {
            intent.putExtra("EXTRA_NOTIFICATION_TITLE", getIntent().getStringExtra("EXTRA_NOTIFICATION_TITLE"));
        }
        if(getIntent().hasExtra("notification_type_id")) {
            intent.putExtra("notification_type_id", getIntent().getStringExtra("notification_type_id"));
        }
        if(getIntent().hasExtra("club_id")) {
            intent.putExtra("club_id", getIntent().getStringExtra("club_id"));
        }
        if(getIntent().hasExtra("tournament_id")) {
            intent.putExtra("tournament_id", getIntent().getStringExtra("tournament_id"));
        }
        if(getIntent().hasExtra("classification_id")) {
            intent.putExtra("classification_id", getIntent().getStringExtra("classification_id"));
        }
        if(getIntent().hasExtra("url")) {
            intent.putExtra("url", getIntent().getStringExtra("url"));
        }
        intent.putExtra("EXTRA_KEY_PAYMENT_EXTRAS", getIntent().getExtras());
        intent.putExtra("EXTRA_KEY_FROM_SPLASH", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchNextIntent(intent);
    }

    /**
     * Waits out whatever remains of the total splash time before starting the intent and
     * finishing. Callers run only after the stage-one runnable, so mSecondDisplayDuration is
     * already set when mDisplayTime is first computed.
     */
    private void launchNextIntent(final Intent intent){

        if(mDisplayTime==null) mDisplayTime = mFirstDisplayDuration+mSecondDisplayDuration;

        // With mDisplayTime 6000 and 4500 ms elapsed the delay becomes 1500; with 7000 ms elapsed
        // it becomes 0 and the launch is posted at once.
        long delay = System.currentTimeMillis()-initTime;
        if(delay<mDisplayTime){
            delay = mDisplayTime - delay;
        }else{
            delay = 0;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(intent);
                finish();
            }
        },delay);
    }

    @Override
    public void onSplashDetailServiceFinished(SplashDetailServiceResponse response) {
        // The try covers only the parse and the post; an exception there shows an error message,
        // yet the chain still continues below.
        if (response != null && response.isSuccess() && response.getData() != null) {
            System.out.println(response.getData().toString());
            try {
                JSONMDFUtils.parseSplashDetailServiceResponse((JSONObject)response.getData());
                // Posted to mHandler so the table lookup and image request run on the handler's
                // thread. loadImage only preloads the club image into the loader with an empty
                // listener and does not put it on screen.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mbFirstLoad = false;
                        SplashImage splashImage = SplashImageTable.getCurrent().getSplashForCurrentClub();
                        if (splashImage != null) {
                            String url = splashImage.getImage();
                            if (!StringUtils.isEmpty(url)) {
                                AppClappHouseApplication.getInstance().getImageLoader().loadImage(url, new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String s, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String s, View view, FailReason failReason) {

                                    }

                                    @Override
                                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                                    }

                                    @Override
                                    public void onLoadingCancelled(String s, View view) {

                                    }
                                });
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                String message = I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SERVICE_ERROR);
                showClappHouseInfoMessage(message, true);
            }
        }
        // Called whatever the splash-detail outcome, including a null or unsuccessful response.
        retrieveAccountConfiguration();
    }

    /**
     * Offline, an error message is shown and the chain stops; with no current golf club id, no
     * request is sent and no message is shown.
     */
    private void retrieveAccountConfiguration() {
        if (NetworkUtils.isNetworkAvailable(AppClappHouseApplication.getInstance())) {
            Long clubId = LoginUtils.getCurrentGolfClubId();
            if (clubId != null) {
                AccountConfigurationService service = new AccountConfigurationService();
                AccountConfigurationServiceRequest request = new AccountConfigurationServiceRequest();
                service.getAccountConfiguration(request, this);
            }
        } else {
            String message = I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SERVICE_ERROR);
            showClappHouseInfoMessage(message, true);
        }
    }

    @Override
    public void onAccountConfigurationServiceFinished(AccountConfigurationServiceResponse response) {

        // Only a successful response with data moves on to the profile request; any other response
        // shows an error and launches nothing.
        if (response != null && response.isSuccess() && response.getData() != null) {
            System.out.println(response.getData().toString());
            try {
                JSONMDFUtils.parseAccountConfigurationResponse((JSONObject)response.getData());
                retrieveUserProfile();
            } catch (Exception e) {
                // On a parse error an error is shown and nothing further is requested, so the
                // profile step and the launch are not reached.
                e.printStackTrace();
                String message = I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SERVICE_ERROR);
                showClappHouseInfoMessage(message, true);
            }
        } else {
            String message = I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SERVICE_ERROR);
            showClappHouseInfoMessage(message, true);
        }
    }

    /**
     * The next screen is launched after this request whether it succeeds, fails or is skipped
     * offline. Only a successful response with data also triggers the notification-setting and
     * token-change calls in the base activity.
     */
    private void retrieveStartViewCreativity() {

        if (NetworkUtils.isNetworkAvailable(SplashActivity.this)) {

            StartViewCreativityService service = new StartViewCreativityService();
            service.getStartViewCreativity(new StartViewCreativityServiceRequest(), new IStartViewCreativityServiceListener() {

                @Override
                public void onSponsorInfoServiceFinished(StartViewCreativityServiceResponse response) {
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        JSONMDFUtils.parseStartViewCreativity((JSONObject) response.getData());
                        SplashActivity.super.sendNotificationsEnabled();
                        SplashActivity.super.launchChangeFirebaseToken();
                    }
                    doLaunchMenu();
                }
            });

        } else {
            doLaunchMenu();
        }

    }

    /**
     * Unlike the other steps there is no network check here, and success is judged by non-null
     * data alone rather than isSuccess. Null data shows an error and ends the chain before launch.
     */
    private void retrieveUserProfile() {

        GetProfileService getProfileService = new GetProfileService(LoginUtils.getCurrentPlayerClubId());
        getProfileService.getProfile(new GetProfileServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), new IGetProfileServiceListener() {
            @Override
            public void onGetProfileServiceFinished(GetProfileServiceResponse response) {
                if (response != null && response.getData() != null) {
                    // Save updated playerClub
                    JSONObject jsonData = (JSONObject) response.getData();
                    // optJSONObject returns null when "player_club" is missing or not an object,
                    // and that value is passed to the PlayerClub constructor as is.
                    PlayerClub playerClub = new PlayerClub(jsonData.optJSONObject("player_club"));
                    AppClappHouseApplicationCache.getInstance().setPlayerClub(playerClub);

                    AnalyticsUtils.setDimensions();

                    if (playerClub.getPlayer() != null) {
                        LoginUtils.setCurrentUserName(playerClub.getPlayer().getName());
                    }

                    // Check P&C Accounts
                    if (jsonData.has("player_clubs_id")) {
                        JSONMDFUtils.checkPlayerClubIdsRegistered(SplashActivity.this, jsonData);
                    }

                    // GET BADGES
                    if (jsonData.has("badges")) {
                        JSONObject badgesObject = jsonData.optJSONObject("badges");
                        if (badgesObject != null) {
                            GeneralSectionsCacheManager cacheManager = GeneralSectionsCacheManager.getInstance();
                            // Each badge count defaults to 0 when its key is missing.
                            cacheManager.saveBadgesClubNotifications(badgesObject.optInt("club_notifications_badge", 0));
                            cacheManager.saveBadgesFriendsNotifications(badgesObject.optInt("friend_notifications_badge", 0));
                            cacheManager.saveBadgesGiftNotifications(badgesObject.optInt("gift_notifications_badge", 0));
                        }
                    }

                    // Retrieving and Saving the Preferred Locale
                    try {
                        // The first locale whose oid matches the player's preferred language sets
                        // the cached ISO code. Any exception in this block is only printed, so
                        // locale problems never block the launch.
                        ArrayList<CHLocale> locales = JSONMDFUtils.parseLocales((JSONObject) response.getData(), "locales");
                        for (CHLocale locale : locales) {
                            if (playerClub.getPreferedLanguage() == locale.getOid().longValue()) {
                                AppClappHouseApplicationCache.getInstance().setPreferredLanguage(locale.getIsoCode());
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Runs after every profile field above is stored, so the dashboard opens with
                    // the refreshed player club, badges and language.
                    retrieveStartViewCreativity();

                } else {
                    String message = I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SERVICE_ERROR);
                    showClappHouseInfoMessage(message, true);
                }
            }
        });

    }
}
