/*
 * Lets a player view and edit their club profile preferences: preferred language, interests, play
 * days and hours, tournament alerts, social module and points options. onCreate wires the fixed
 * views, then requests the profile and the friend list. The profile callback rebuilds
 * currentPlayerClub, takes snapshots of the editable lists and, on the main thread, builds the
 * checkbox sections that write into those lists. Saving copies the lists back into
 * currentPlayerClub and posts it. On success the activity sets a result and finishes. Back and the
 * toolbar up arrow compare the lists with the snapshots and ask before discarding changes.
 */
package com.zenmeren.appclapphouse.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.custom.ClappHouseCheckBox;
import com.zenmeren.appclapphouse.custom.ClappHouseSwitch;
import com.zenmeren.appclapphouse.dialogs.IOnInfoDialogCustomActionListener;
import com.zenmeren.appclapphouse.dialogs.InfoDialog;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.CHLocale;
import com.zenmeren.appclapphouse.model.Friend;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.Pair;
import com.zenmeren.appclapphouse.model.PlayerClub;
import com.zenmeren.appclapphouse.model.PlayerClubInterest;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileService;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileServiceRequest;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileServiceResponse;
import com.zenmeren.appclapphouse.webservices.getprofile.IGetProfileServiceListener;
import com.zenmeren.appclapphouse.webservices.postprofile.IPostProfileServiceListener;
import com.zenmeren.appclapphouse.webservices.postprofile.PostProfileService;
import com.zenmeren.appclapphouse.webservices.postprofile.PostProfileServiceRequest;
import com.zenmeren.appclapphouse.webservices.postprofile.PostProfileServiceResponse;
import com.zenmeren.appclapphouse.webservices.searchfriends.ISearchFriendsServiceListener;
import com.zenmeren.appclapphouse.webservices.searchfriends.SearchFriendsService;
import com.zenmeren.appclapphouse.webservices.searchfriends.SearchFriendsServiceRequest;
import com.zenmeren.appclapphouse.webservices.searchfriends.SearchFriendsServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferencesActivity extends AppClappHouseBaseActivity implements IGetProfileServiceListener, IPostProfileServiceListener {

    private Toolbar mToolbar;

    private RelativeLayout containerProgress;
    private ProgressWheel widgetProgress;

    private TextView tvLanguage;

    private List<CHLocale> locales;
    /**
     * Long.MIN_VALUE marks "not loaded yet". The language dialog matches locale oids against this
     * value; when none match, the preselected index stays -1, so no item is checked.
     */
    private long selectedLocaleId = Long.MIN_VALUE;

    /**
     * Stays null until the first successful profile response. Both save paths skip posting while
     * it is null, and initSocial/initPoints dereference it without a check, so they run only after
     * it is set.
     */
    private PlayerClub currentPlayerClub;

    /* interests */
    private LinearLayout llInterests;
    /**
     * Starts as an empty list so that checkChanges can iterate before the profile arrives. The
     * profile response then replaces it with the list from currentPlayerClub.
     */
    private List<PlayerClubInterest> userInterests = new ArrayList<>();

    private ViewGroup mvgInterestsTitleContainer;
    private ViewGroup mvgInterestsRootContainer;

    /* days */
    private View vDaysSeparator;
    private LinearLayout llPlayDays;
    /**
     * Holds the oids of the checked play days. The day checkbox listeners add and remove oids
     * here, and the save paths copy the list into currentPlayerClub.
     */
    private List<Long> selectPlayDays;
    /**
     * Copy of the day oids taken when the profile loads. Later edits to selectPlayDays do not
     * reach it, so checkChanges can detect them.
     */
    private List<Long> formerSelectPlayDays;

    private ViewGroup vgPreferencesHeader;
    private ViewGroup vgDaysAndHoursContainer;

    /* hours */
    private LinearLayout llPlayHours;
    /**
     * Oids of the checked play hours. It follows the same add/remove scheme as selectPlayDays.
     */
    private List<Long> selectPlayHours;
    private List<Long> formerSelectPlayHours;

    /**
     * Set to the same value as selectedLocaleId on every profile load. checkChanges compares the
     * two to detect a language change.
     */
    private long formerSelectedLocaleId;
    /**
     * Holds the getId() values of interests whose interested flag is Boolean.TRUE at load time.
     * checkChanges compares it against userInterestsIds, which is rebuilt the same way.
     */
    private List<Long> formerUserInterests;

    /**
     * Oids of the parent tournament types the player gets alerts for. The checkboxes built in
     * initTournamentTypesParent toggle entries here.
     */
    private List<Long> selectTournamentTypeAlerts;

    /**
     * Rebuilt on every checkChanges call from the current userInterests, so it always reflects the
     * checkbox state at the moment of leaving.
     */
    private List<Long> userInterestsIds;

    private FrameLayout mflSavePreferences;

    //Social module
    private ViewGroup mvgSocialTitleContainer;
    private ViewGroup mvgSocialRootContainer;
    private ClappHouseCheckBox mCheckSocialEnabled;
    private ClappHouseSwitch mCheckSocialBookingsEnabled;
    private ClappHouseCheckBox mCheckSocialRequests;
    private ClappHouseCheckBox mCheckSocialBookings;
    private ClappHouseCheckBox mCheckSocialTournaments;

    //Points
    private ViewGroup mvgPointsTitleContainer;
    private ViewGroup mvgPointsRootContainer;
    private ClappHouseCheckBox mCheckPointsEnabled;

    //Event alerts
    private ViewGroup mvgEventAlertsTitleContainer;
    private ViewGroup mvgEventAlertsRootContainer;

    /**
     * Created with the activity on the main thread. The service callbacks post view work through
     * it: progress dismissal, section building and error messages.
     */
    private Handler mHandler = new Handler();

    /**
     * Snapshot of the social bookings alert flag from the first profile load. null means either
     * not captured yet or already reported by sendAnalyticsEvent; the next profile load captures
     * it again.
     */
    private Boolean mInitialBookingsShareValue = null;

    /**
     * Number of entries from the friend search whose isFriend() is true. It stays 0 until that
     * response arrives and is only used as an analytics parameter.
     */
    private int mNumFriends = 0;

    /**
     * Plain launch; the refresh extra set on a successful save is not read by anyone.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PreferencesActivity.class);
        context.startActivity(intent);
    }

    /**
     * The caller gets RESULT_OK with the boolean extra EXTRA_KEY_REFRESH_PLEASE after a successful
     * save through the save button.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PreferencesActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole UI comes from this layout. Every findViewById below assumes these ids exist in
        // it.
        setContentView(R.layout.fragment_preferences);

        configureToolbar();

        containerProgress = (RelativeLayout) findViewById(R.id.progress_container);
        widgetProgress = (ProgressWheel) findViewById(R.id.progress_widget);

        /* language */
        TextView tvPreferencesLanguageTitle = (TextView) findViewById(R.id.tv_preferences_language_title);
        tvPreferencesLanguageTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvPreferencesLanguageTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_IDIOMA_DE_PREFERENCIA));

        ImageView imgPreferencesLanguageInfo = (ImageView) findViewById(R.id.img_preferences_language_info);
        imgPreferencesLanguageInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every info icon opens a non-cancelable InfoDialog with a translated text and an
                // empty second argument. Several of them reuse the same fragment tag.
                InfoDialog dialogInfoSurname = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_IDIOMA_PREDEFINIDO), "");
                dialogInfoSurname.setCancelable(false);
                dialogInfoSurname.show(getSupportFragmentManager(), "DIALOG_SURNAME_INFO");
            }
        });

        // One listener is shared by the language row and its value label, so tapping either opens
        // the same single-choice dialog.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // locales is filled only by the profile response, so taps before it arrives do
                // nothing.
                if (locales != null) {
                    String[] localeNames = new String[locales.size()];
                    int selectedIndex = -1;
                    for (int i = 0; i < locales.size(); i++) {
                        localeNames[i] = locales.get(i).getName();
                        // The entry whose oid equals selectedLocaleId becomes the preselected
                        // item. For example, with locales of oids 1, 2 and 3 and a selected id of
                        // 2, the index is 1.
                        if (locales.get(i).getOid() == selectedLocaleId) selectedIndex = i;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_EN_QUE_IDIOMA_PREFIERES));
                    builder.setSingleChoiceItems(localeNames, selectedIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The choice takes effect at once: the field and the label are updated
                            // before any network call.
                            selectedLocaleId = locales.get(which).getOid();
                            tvLanguage.setText(locales.get(which).getName());

                            // checkParameters returns true, so posting depends only on
                            // currentPlayerClub having been loaded.
                            if (checkParameters()) {

                                if(currentPlayerClub != null) {
                                    // All pending selections are copied into the model, not only
                                    // the language. Any unsaved day, hour, interest or alert edits
                                    // are therefore posted together with the language change.
                                    currentPlayerClub.setPreferedLanguage(selectedLocaleId);
                                    currentPlayerClub.setPlayerClubInterests(userInterests);
                                    currentPlayerClub.setPlayDays(selectPlayDays);
                                    currentPlayerClub.setPlayHours(selectPlayHours);
                                    currentPlayerClub.setTournamentTypeParentAlerts(selectTournamentTypeAlerts);

                                    // A dedicated listener is used instead of this activity. On
                                    // success it stays on the screen and re-fetches the profile.
                                    // That re-fetch rebuilds the sections and resets the former
                                    // snapshots, so the posted state becomes the new baseline for
                                    // checkChanges.
                                    IPostProfileServiceListener listener = new IPostProfileServiceListener() {
                                        @Override
                                        public void onPostProfileServiceFinished(PostProfileServiceResponse response) {
                                            if (response != null && response.isSuccess()) {
                                                // Runs before the re-fetch. It may null
                                                // mInitialBookingsShareValue, which lets the next
                                                // profile load capture a fresh baseline.
                                                sendAnalyticsEvent();
                                                doGetProfileService();
                                            } else {
                                                // The failure path dismisses the translucent
                                                // progress and shows the error through the
                                                // main-thread handler. On success, progress is
                                                // handled by the profile request that follows.
                                                mHandler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        dismissProgress();
                                                        showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_PROFILE_POST_SERVICE_ERROR), false);
                                                    }
                                                });
                                            }
                                        }
                                    };
                                    doPostProfileService(listener);

                                }
                            }

                            // The dialog closes whether or not a post was started.
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        };

        LinearLayout containerLanguage = (LinearLayout) findViewById(R.id.container_preferences_language);
        containerLanguage.setOnClickListener(onClickListener);

        tvLanguage = (TextView) findViewById(R.id.tv_preferences_language);
        tvLanguage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvLanguage.setOnClickListener(onClickListener);

        /* interests */
        TextView tvPreferencesInterestsTitle = (TextView) findViewById(R.id.tv_preferences_interests_title);
        tvPreferencesInterestsTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvPreferencesInterestsTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_INTERESES));

        ImageView imgPreferencesInterestsInfo = (ImageView) findViewById(R.id.img_preferences_interests_info);
        imgPreferencesInterestsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoDialog dialogInfoSurname = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_INTERESES), "");
                dialogInfoSurname.setCancelable(false);
                dialogInfoSurname.show(getSupportFragmentManager(), "DIALOG_SURNAME_INFO");
            }
        });

        llInterests = (LinearLayout) findViewById(R.id.container_preferences_interests);
        mvgInterestsTitleContainer = (ViewGroup) findViewById(R.id.vg_preferences_interests_title_container);
        mvgInterestsRootContainer = (ViewGroup) findViewById(R.id.container_preferences_interests_root);

        vgPreferencesHeader = (ViewGroup) findViewById(R.id.preferences_header_preferences);
        vgDaysAndHoursContainer = (ViewGroup) findViewById(R.id.container_preferences_days_and_hours_containers);

        /* game preferences */
        TextView tvPreferencesGameTitle = (TextView) findViewById(R.id.tv_preferences_game_title);
        tvPreferencesGameTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvPreferencesGameTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_PREFERENCIAS_DE_JUEGO));

        ImageView imgPreferencesGameInfo = (ImageView) findViewById(R.id.img_preferences_game_info);
        imgPreferencesGameInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoDialog dialogInfoSurname = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_PREFERENCIAS_DE_JUEGO), "");
                dialogInfoSurname.setCancelable(false);
                dialogInfoSurname.show(getSupportFragmentManager(), "DIALOG_SURNAME_INFO");
            }
        });

        vDaysSeparator = findViewById(R.id.container_preferences_days_separator);
        llPlayDays = (LinearLayout) findViewById(R.id.container_preferences_play_days);
        llPlayHours = (LinearLayout) findViewById(R.id.container_preferences_play_hours);

        mvgSocialTitleContainer = (ViewGroup) findViewById(R.id.vg_preferences_social_title_container);
        mvgSocialRootContainer = (ViewGroup) findViewById(R.id.container_preferences_social_root);

        TextView tvSocialTitle = (TextView) findViewById(R.id.tv_preferences_social_title);
        tvSocialTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvSocialTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PREFERENCIAS_MODULO_SOCIAL).toUpperCase());

        ImageView imgPreferencesSocialInfo = (ImageView) findViewById(R.id.img_preferences_social_info);
        imgPreferencesSocialInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoDialog dialogInfoSurname = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_MODULO_SOCIAL), "");
                dialogInfoSurname.setCancelable(false);
                dialogInfoSurname.show(getSupportFragmentManager(), "DIALOG_SURNAME_INFO");
            }
        });

        mCheckSocialEnabled = (ClappHouseCheckBox) findViewById(R.id.check_preferences_social_enabled);
        mCheckSocialEnabled.setText(I18nUtils.getTranslatedResource(R.string.TR_PREFERENCES_SOCIAL_ENABLED));
        mCheckSocialEnabled.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        mCheckSocialBookingsEnabled = (ClappHouseSwitch) findViewById(R.id.check_preferences_social_bookings_enabled);
        final TextView mCheckSocialBookingsEnabledText = (TextView) findViewById(R.id.check_preferences_social_bookings_enabled_text);
        mCheckSocialBookingsEnabledText.setText(I18nUtils.getTranslatedResource(R.string.TR_PREFERENCES_SOCIAL_BOOKINGS_ENABLED));
        mCheckSocialBookingsEnabledText.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        View mCheckSocialBookingsEnabledContainer = findViewById(R.id.check_preferences_social_bookings_enabled_container);
        // The switch's text is a separate TextView. Clicking the whole container forwards to
        // performClick, which toggles the switch and fires its checked listener set in initSocial.
        mCheckSocialBookingsEnabledContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckSocialBookingsEnabled.performClick();
            }
        });

        mCheckSocialRequests = (ClappHouseCheckBox) findViewById(R.id.check_preferences_social_requests);
        mCheckSocialRequests.setText(I18nUtils.getTranslatedResource(R.string.TR_PREFERENCES_SOCIAL_PETICIONES));
        mCheckSocialRequests.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        mCheckSocialBookings = (ClappHouseCheckBox) findViewById(R.id.check_preferences_social_bookings);
        mCheckSocialBookings.setText(I18nUtils.getTranslatedResource(R.string.TR_PREFERENCES_SOCIAL_RESERVAS));
        mCheckSocialBookings.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        mCheckSocialTournaments = (ClappHouseCheckBox) findViewById(R.id.check_preferences_social_tournaments);
        mCheckSocialTournaments.setText(I18nUtils.getTranslatedResource(R.string.TR_PREFERENCES_SOCIAL_TORNEOS));
        mCheckSocialTournaments.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        mvgPointsTitleContainer = (ViewGroup) findViewById(R.id.vg_preferences_points_title_container);
        mvgPointsRootContainer = (ViewGroup) findViewById(R.id.container_preferences_points_root);

        TextView tvPointsTitle = (TextView) findViewById(R.id.tv_preferences_points_title);
        tvPointsTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvPointsTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PREFERENCIAS_PROGRAMA_PUNTOS).toUpperCase());

        ImageView imgPreferencesPointsInfo = (ImageView) findViewById(R.id.img_preferences_points_info);
        imgPreferencesPointsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoDialog dialogInfoSurname = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_PROGRAMA_PUNTOS), "");
                dialogInfoSurname.setCancelable(false);
                dialogInfoSurname.show(getSupportFragmentManager(), "DIALOG_POINTS_INFO");
            }
        });

        mCheckPointsEnabled = (ClappHouseCheckBox) findViewById(R.id.check_preferences_points_enabled);
        mCheckPointsEnabled.setText(I18nUtils.getTranslatedResource(R.string.TR_PREFERENCES_POINTS_ENABLED));
        mCheckPointsEnabled.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        mvgEventAlertsTitleContainer = (ViewGroup) findViewById(R.id.vg_preferences_event_alerts_title_container);
        mvgEventAlertsRootContainer = (ViewGroup) findViewById(R.id.container_preferences_event_alerts_root);

        final TextView tvEventAlertsTitle = (TextView) findViewById(R.id.tv_preferences_event_alerts_title);
        tvEventAlertsTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvEventAlertsTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_ALERTAS_DE_TORNEOS).toUpperCase());

        ImageView imgPreferencesEventAlertsInfo = (ImageView) findViewById(R.id.img_preferences_event_alerts_info);
        imgPreferencesEventAlertsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InfoDialog dialogInfoSurname = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_ALERTAS_TORNEO), "");
                dialogInfoSurname.setCancelable(false);
                dialogInfoSurname.show(getSupportFragmentManager(), "DIALOG_EVENT_ALERTS_INFO");
            }
        });

        mflSavePreferences = (FrameLayout) findViewById(R.id.act_preferences_send);
        mflSavePreferences.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same copy-into-model sequence as the language dialog. Here this activity is the
                // listener, so a successful post finishes the screen with a result.
                if (checkParameters()) {

                    if (currentPlayerClub != null) {
                        currentPlayerClub.setPreferedLanguage(selectedLocaleId);
                        currentPlayerClub.setPlayerClubInterests(userInterests);
                        currentPlayerClub.setPlayDays(selectPlayDays);
                        currentPlayerClub.setPlayHours(selectPlayHours);
                        currentPlayerClub.setTournamentTypeParentAlerts(selectTournamentTypeAlerts);

                        doPostProfileService(PreferencesActivity.this);
                    }
                }

            }
        });
        TextView tvSavePreferences = (TextView) mflSavePreferences.findViewById(R.id.lay_main_button_text);
        tvSavePreferences.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvSavePreferences.setText(I18nUtils.getTranslatedResource(R.string.TR_GUARDAR).toUpperCase());

        // The profile request drives every dynamic section.
        doGetProfileService();
        // The friend count only feeds the analytics parameters, so this request's outcome never
        // blocks the screen; failures are just logged.
        doSearchFriendsRequestService();
    }

    /**
     * The custom centered label replaces the default title. The up arrow enabled here arrives as
     * android.R.id.home in onOptionsItemSelected.
     */
    private void configureToolbar() {
        hideCustomActionBar();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        TextView tvTitle = (TextView) mToolbar.findViewById(R.id.toolbar_layout_center_label);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_MENU_PREFERENCIAS).toUpperCase());

        // getSupportActionBar() is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    /**
     * Lays out the day checkboxes two per row, in list order. Rows = ceil(size / 2); for 7 days
     * that is ceil(3.5) = 4 rows, and the last row holds only index 6. The shared params give each
     * box weight 1 with a raw 30-pixel top margin.
     */
    private void initDays(final List<Pair> playDays) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(0, 30, 0, 0);

        // Clearing first keeps a re-fetch (for example after a language change) from duplicating
        // rows.
        llPlayDays.removeAllViews();
        int count = (int) Math.ceil(playDays.size() / 2.0);

        for (int i = 0; i < count; i++) {
            LinearLayout ll1 = new LinearLayout(getContext());

            final Pair playDay1 = playDays.get(2 * i);
            CheckBox ch1 = new CheckBox(getContext());
            ch1.setButtonDrawable(R.drawable.checkbox_square_images);
            ch1.setText(playDay1.getName());
            ch1.setPadding(15, 0, 0, 0);
            // With a null selection list the boxes start unchecked. Initial states are set before
            // the listener is attached, so they do not touch selectPlayDays.
            if (selectPlayDays != null) {
                ch1.setChecked(selectPlayDays.contains(playDay1.getOid()));
            }
            ch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // add() compiles only with a long/Long oid on this List<Long>, so remove()
                        // on the next branch resolves to remove(Object) and deletes by value, not
                        // by index.
                        selectPlayDays.add(playDay1.getOid());
                    } else {
                        selectPlayDays.remove(playDay1.getOid());
                    }
                }
            });

            ll1.addView(ch1, layoutParams);

            // Guards the odd-length case, where the last row has only a left checkbox.
            if ((2 * i + 1) < playDays.size()) {
                final Pair playDay2 = playDays.get(2 * i + 1);
                CheckBox ch2 = new CheckBox(getContext());
                ch2.setButtonDrawable(R.drawable.checkbox_square_images);
                ch2.setText(playDay2.getName());
                ch2.setPadding(15, 0, 0, 0);
                if (selectPlayDays != null) {
                    ch2.setChecked(selectPlayDays.contains(playDay2.getOid()));
                }
                ch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectPlayDays.add(playDay2.getOid());
                        } else {
                            selectPlayDays.remove(playDay2.getOid());
                        }
                    }
                });

                ll1.addView(ch2, layoutParams);
            }

            llPlayDays.addView(ll1);
        }
    }

    /**
     * Builds the hour checkboxes exactly like initDays: two per row, ceil(size / 2) rows, toggling
     * oids in selectPlayHours.
     */
    private void initHours(final List<Pair> playHours) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(0, 30, 0, 0);

        llPlayHours.removeAllViews();
        int count = (int) Math.ceil(playHours.size() / 2.0);

        for (int i = 0; i < count; i++) {
            LinearLayout ll1 = new LinearLayout(getContext());

            final Pair playHour1 = playHours.get(2 * i);
            final CheckBox ch1 = new CheckBox(getContext());
            ch1.setButtonDrawable(R.drawable.checkbox_square_images);
            ch1.setText(playHour1.getName());
            ch1.setPadding(15, 0, 0, 0);
            if (selectPlayHours != null) {
                ch1.setChecked(selectPlayHours.contains(playHour1.getOid()));
            }
            ch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectPlayHours.add(playHour1.getOid());
                    } else {
                        selectPlayHours.remove(playHour1.getOid());
                    }
                }
            });
            ll1.addView(ch1, layoutParams);

            if ((2 * i + 1) < playHours.size()) {
                final Pair playHour2 = playHours.get(2 * i + 1);
                CheckBox ch2 = new CheckBox(getContext());
                ch2.setButtonDrawable(R.drawable.checkbox_square_images);
                // Reads the same element as playHour2.
                ch2.setText(playHours.get(2 * i + 1).getName());
                ch2.setPadding(15, 0, 0, 0);
                if (selectPlayHours != null) {
                    ch2.setChecked(selectPlayHours.contains(playHour2.getOid()));
                }
                ch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectPlayHours.add(playHour2.getOid());
                        } else {
                            selectPlayHours.remove(playHour2.getOid());
                        }
                    }
                });
                ll1.addView(ch2, layoutParams);
            }

            llPlayHours.addView(ll1);
        }
    }

    /**
     * Adds one checkbox per interest offered by the server. Each box's initial state comes from
     * the first userInterests entry whose getInterest() matches the offered oid. Offered interests
     * with no matching entry start unchecked, and toggling them changes nothing, because the
     * listener only updates existing entries.
     */
    private void initInterests(final List<Pair> interests) {

        llInterests.removeAllViews();

        if (interests.size() > 0) {

            for (int i = 0; i < interests.size(); i++) {
                final Pair interest = interests.get(i);

                CheckBox checkBox = new CheckBox(this);
                checkBox.setText(interest.getName());
                checkBox.setButtonDrawable(R.drawable.checkbox_square_images);
                checkBox.setPadding(15, 0, 0, 0);

                for (int j = 0; j < userInterests.size(); j++) {
                    if (userInterests.get(j).getInterest() == interest.getOid()) {
                        if (userInterests.get(j) != null)
                            checkBox.setChecked(Boolean.TRUE.equals(userInterests.get(j).getInterested()));
                        else
                            checkBox.setChecked(false);
                        // Initial state uses the first match only. The listener below, however,
                        // updates every entry with that interest.
                        break;
                    }
                }
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (userInterests != null) {
                            for (int j = 0; j < userInterests.size(); j++) {
                                if (userInterests.get(j).getInterest() == interest.getOid()) {
                                    userInterests.get(j).setInterested(isChecked);
                                }
                            }
                        }
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                // The first checkbox has no top margin; later ones get 10 dp converted to pixels.
                if (i > 0) params.topMargin = DimensionUtils.getPixelsFromDPI(10);
                llInterests.addView(checkBox, params);
            }
            // The interests title and body are shown only when the server sent at least one
            // interest; an empty list hides both.
            mvgInterestsRootContainer.setVisibility(View.VISIBLE);
            mvgInterestsTitleContainer.setVisibility(View.VISIBLE);
        } else {
            mvgInterestsRootContainer.setVisibility(View.GONE);
            mvgInterestsTitleContainer.setVisibility(View.GONE);
        }


    }

    /**
     * Shows the social section only when the current club, looked up by the logged-in club id, has
     * the social module enabled. The toggles that change enabled state call initSocial again to
     * repaint the dependent controls. setChecked runs before each listener is replaced, so the old
     * listener fires only if the box differs from the model. Since the model was just copied from
     * that box, nothing changes and the re-entry stops after one pass.
     */
    private void initSocial() {


        GolfClub golfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());

        if(golfClub != null && Boolean.TRUE.equals(golfClub.getSocialModuleEnabled())) {
            mvgSocialTitleContainer.setVisibility(View.VISIBLE);
            mvgSocialRootContainer.setVisibility(View.VISIBLE);

            mCheckSocialEnabled.setChecked(currentPlayerClub.isSocialModuleEnabled());
            mCheckSocialEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    currentPlayerClub.setSocialModuleEnabled(isChecked);
                    initSocial();
                }
            });

            mCheckSocialBookingsEnabled.setChecked(currentPlayerClub.isSocialBookingsAlertsEnabled());
            // Every dependent control is enabled only while the player's social module flag is on.
            // Unchecking the master box re-runs initSocial and disables them.
            mCheckSocialBookingsEnabled.setEnabled(currentPlayerClub.isSocialModuleEnabled());
            mCheckSocialBookingsEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    currentPlayerClub.setSocialBookingsAlertsEnabled(isChecked);
                    initSocial();
                }
            });

            mCheckSocialRequests.setChecked(currentPlayerClub.isFriendsRequestNotifications());
            mCheckSocialRequests.setEnabled(currentPlayerClub.isSocialModuleEnabled());
            // Disabled entries are drawn with the _50a variant of the text colour resource.
            mCheckSocialRequests.setTextColor(getResources().getColor(currentPlayerClub.isSocialModuleEnabled() ? R.color.color_23203F : R.color.color_23203F_50a));
            mCheckSocialRequests.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    currentPlayerClub.setFriendsRequestNotifications(isChecked);
                }
            });

            mCheckSocialTournaments.setChecked(currentPlayerClub.isTournamentsNotifications());
            mCheckSocialTournaments.setEnabled(currentPlayerClub.isSocialModuleEnabled());
            mCheckSocialTournaments.setTextColor(getResources().getColor(currentPlayerClub.isSocialModuleEnabled() ? R.color.color_23203F : R.color.color_23203F_50a));
            mCheckSocialTournaments.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    currentPlayerClub.setTournamentsNotifications(isChecked);
                }
            });

            // The tournaments option is visible only when the club has the tournaments section
            // enabled. Its checked state and listener are bound either way.
            if(Boolean.TRUE.equals(golfClub.getAppSectionTournamentsEnabled())) {
                mCheckSocialTournaments.setVisibility(View.VISIBLE);
            } else {
                mCheckSocialTournaments.setVisibility(View.GONE);
            }

            mCheckSocialBookings.setChecked(currentPlayerClub.isReservationNotifications());
            mCheckSocialBookings.setEnabled(currentPlayerClub.isSocialModuleEnabled());
            mCheckSocialBookings.setTextColor(getResources().getColor(currentPlayerClub.isSocialModuleEnabled() ? R.color.color_23203F : R.color.color_23203F_50a));
            mCheckSocialBookings.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    currentPlayerClub.setReservationNotifications(isChecked);
                }
            });

            // The bookings option follows the club's reservations section in the same way.
            if(Boolean.TRUE.equals(golfClub.getAppSectionReservationsEnabled())) {
                mCheckSocialBookings.setVisibility(View.VISIBLE);
            } else {
                mCheckSocialBookings.setVisibility(View.GONE);
            }


        } else {
            // When the club lacks the module, or is not found, the section is hidden and no
            // listeners are attached.
            mvgSocialTitleContainer.setVisibility(View.GONE);
            mvgSocialRootContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the points alert option only when the current club enables the points section. The
     * listener writes the flag and re-runs initPoints; as in initSocial, setChecked on an
     * unchanged value does not fire again.
     */
    private void initPoints() {
        GolfClub golfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());

        if(golfClub != null && Boolean.TRUE.equals(golfClub.getAppSectionPointsEnabled())) {
            mvgPointsTitleContainer.setVisibility(View.VISIBLE);
            mvgPointsRootContainer.setVisibility(View.VISIBLE);

            mCheckPointsEnabled.setChecked(currentPlayerClub.isPointsAlertsEnabled());
            mCheckPointsEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    currentPlayerClub.setPointsAlertsEnabled(isChecked);
                    initPoints();
                }
            });


        } else {
            mvgPointsTitleContainer.setVisibility(View.GONE);
            mvgPointsRootContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the tournament alert section: one bold subtitle followed by a checkbox per parent
     * tournament type. Each box's state and toggles go through selectTournamentTypeAlerts by oid.
     * One LayoutParams instance is shared by every view added here.
     */
    private void initTournamentTypesParent(final List<Pair> tournamentTypes) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        // Clearing keeps repeat profile loads from stacking subtitles and checkboxes.
        mvgEventAlertsRootContainer.removeAllViews();

        // With no tournament types, both the title and the body of the section are hidden.
        if (tournamentTypes.size() > 0) {
            TextView tvSubtitle = new TextView(this);
            tvSubtitle.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
            tvSubtitle.setTextColor(getResources().getColor(R.color.color_23203F));
            tvSubtitle.setText(I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_INSCRIPCION_ABIERTA_PARA_EL_PROXIMO_TORNEO));
            mvgEventAlertsRootContainer.addView(tvSubtitle, params);

            for (int i = 0; i < tournamentTypes.size(); i++) {
                final Pair tournamentType = tournamentTypes.get(i);

                CheckBox checkBox = new CheckBox(this);
                checkBox.setText(tournamentType.getName());
                checkBox.setButtonDrawable(R.drawable.checkbox_square_images);
                checkBox.setPadding(15, 0, 0, 0);

                if (selectTournamentTypeAlerts != null) {
                    checkBox.setChecked(selectTournamentTypeAlerts.contains(tournamentType.getOid()));
                }

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // As with days, add() forces a long/Long oid, so remove() deletes by
                            // value.
                            selectTournamentTypeAlerts.add(tournamentType.getOid());
                        } else {
                            selectTournamentTypeAlerts.remove(tournamentType.getOid());
                        }
                    }
                });
                params.topMargin = DimensionUtils.getPixelsFromDPI(10);
                mvgEventAlertsRootContainer.addView(checkBox, params);
            }
            mvgEventAlertsRootContainer.setVisibility(View.VISIBLE);
            mvgEventAlertsTitleContainer.setVisibility(View.VISIBLE);
        } else {
            mvgEventAlertsRootContainer.setVisibility(View.GONE);
            mvgEventAlertsTitleContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opaque overlay, used while the profile loads and the screen has no content yet. The null
     * checks cover calls made before onCreate has bound the views.
     */
    protected void showProgress() {
        if (containerProgress != null && widgetProgress != null) {
            containerProgress.setVisibility(View.VISIBLE);
            containerProgress.setAlpha(1);
            widgetProgress.spin();
        }
    }

    /**
     * Half-transparent overlay used while posting, so the edited form stays visible underneath.
     */
    protected void showTranslucentProgress() {
        if (containerProgress != null && widgetProgress != null) {
            containerProgress.setVisibility(View.VISIBLE);
            containerProgress.setAlpha(0.5f);
            widgetProgress.spin();
        }
    }

    protected void dismissProgress() {
        if (containerProgress != null && widgetProgress != null) {
            containerProgress.setVisibility(View.GONE);
            widgetProgress.stopSpinning();
        }
    }

    /**
     * Loads the profile for the logged-in player club, authenticated with the stored SMS code and
     * device id. The result goes to onGetProfileServiceFinished. Without a network it only shows
     * an info dialog: no progress overlay, no data, and the sections stay empty.
     */
    private void doGetProfileService() {

        if (NetworkUtils.isNetworkAvailable(getContext())) {
            showProgress();
            GetProfileService getProfileService = new GetProfileService(LoginUtils.getCurrentPlayerClubId());

            GetProfileServiceRequest request = new GetProfileServiceRequest(
                    LoginUtils.getCurrentSmsCode(),
                    LoginUtils.getCurrentDeviceId()
            );

            getProfileService.getProfile(request, PreferencesActivity.this);
        } else {

            DialogUtils.showInfoDialog(getContext(),
                    I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_PERFIL_ACEPTAR)
            );
        }
    }

    /**
     * Sends the whole currentPlayerClub, so the caller must have copied the edited selections into
     * it first. The caller's listener decides what happens next; offline, only an info dialog
     * appears.
     */
    private void doPostProfileService(IPostProfileServiceListener listener) {

        if (NetworkUtils.isNetworkAvailable(getContext())) {
            showTranslucentProgress();
            PostProfileService postProfileService = new PostProfileService(LoginUtils.getCurrentPlayerClubId());

            PostProfileServiceRequest request = new PostProfileServiceRequest(
                    LoginUtils.getCurrentSmsCode(),
                    LoginUtils.getCurrentDeviceId(),
                    currentPlayerClub
            );

            postProfileService.postProfile(request, listener);
        } else {

            DialogUtils.showInfoDialog(getContext(),
                    I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_PERFIL_ACEPTAR)
            );
        }
    }

    @Override
    public void onGetProfileServiceFinished(final GetProfileServiceResponse response) {
        // Progress is dismissed on the main thread whatever the outcome.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
            }
        });
        if (response != null) {
            if (response.isSuccess()) {
                // The response data is cast to JSONObject and the model is built from its
                // player_club object. The cache and the stored user name are updated straight from
                // it.
                currentPlayerClub = new PlayerClub(((JSONObject) response.getData()).optJSONObject("player_club"));
                AppClappHouseApplicationCache.getInstance().setPlayerClub(currentPlayerClub);
                LoginUtils.setCurrentUserName(currentPlayerClub.getPlayer().getName());
                // Captured only while null, which means on first load or after sendAnalyticsEvent
                // has reported a change.
                if(mInitialBookingsShareValue == null) mInitialBookingsShareValue = currentPlayerClub.isSocialBookingsAlertsEnabled();
                // The current and former language ids start equal, so checkChanges sees no change
                // right after a load.
                formerSelectedLocaleId = selectedLocaleId = currentPlayerClub.getPreferedLanguage();
                selectPlayDays = currentPlayerClub.getPlayDays();
                // Copies rather than aliases, so checkbox edits to selectPlayDays leave the
                // snapshot untouched.
                formerSelectPlayDays = new ArrayList<>(selectPlayDays);
                selectPlayHours = currentPlayerClub.getPlayHours();
                selectTournamentTypeAlerts = currentPlayerClub.getTournamentTypeParentAlerts();
                formerSelectPlayHours = new ArrayList<>(selectPlayHours);

                userInterests = currentPlayerClub.getPlayerClubInterests();

                // Keeps only the ids of entries whose interested flag is Boolean.TRUE. For
                // example, entries id 5 (TRUE), 6 (FALSE) and 7 (null) give [5]; null counts as
                // not interested.
                formerUserInterests = new ArrayList<>();
                for (PlayerClubInterest playerClubInterest : userInterests) {
                    if (Boolean.TRUE.equals(playerClubInterest.getInterested())) {
                        formerUserInterests.add(playerClubInterest.getId());
                    }
                }

                // Model fields are set above, on the callback's thread; every view change happens
                // in this posted block.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        List<Pair> days = JSONMDFUtils.parsePairs((JSONObject) response.getData(), "play_days");
                        initDays(days);

                        List<Pair> hours = JSONMDFUtils.parsePairs((JSONObject) response.getData(), "play_hours");
                        initHours(hours);

                        List<Pair> interests = JSONMDFUtils.parsePairs((JSONObject) response.getData(), "interests");
                        initInterests(interests);

                        List<Pair> tournamentTypesParent = JSONMDFUtils.parsePairs((JSONObject) response.getData(), "tournament_types_parent");
                        initTournamentTypesParent(tournamentTypesParent);

                        initSocial();
                        initPoints();

                        // Both lists empty hides the header and the days/hours block. Exactly one
                        // empty only hides the separator between them. For example, 7 days and 0
                        // hours leaves the header as the layout defines it and hides the
                        // separator.
                        if (days.size() == 0 && hours.size() == 0) {
                            vgPreferencesHeader.setVisibility(View.GONE);
                            vgDaysAndHoursContainer.setVisibility(View.GONE);
                        } else if (days.size() == 0 || hours.size() == 0) {
                            vDaysSeparator.setVisibility(View.GONE);
                        } else {
                            vgPreferencesHeader.setVisibility(View.VISIBLE);
                            vgDaysAndHoursContainer.setVisibility(View.VISIBLE);
                        }

                        // Parsed last. The label and the cached preferred language ISO code are
                        // set from the locale matching selectedLocaleId; with no match, the label
                        // keeps its previous text.
                        locales = JSONMDFUtils.parseLocales((JSONObject) response.getData(), "locales");

                        for (CHLocale locale : locales) {
                            if (selectedLocaleId == locale.getOid()) {
                                tvLanguage.setText(locale.getName());
                                AppClappHouseApplicationCache.getInstance().setPreferredLanguage(locale.getIsoCode());
                                break;
                            }
                        }

                    }
                });

            } else {
                // A server-supplied error message wins; an empty one falls back to the generic
                // translated error.
                if (!StringUtils.isEmpty(response.getErrorMessage())) {
                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SERVICE_ERROR), false);
                }
            }
        } else {
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SERVICE_ERROR), false);
        }

    }

    /**
     * Reports a change of the social bookings alert flag at most once per captured baseline.
     * Turning alerts on sends action_privacy_off, and turning them off sends action_privacy_on,
     * both with friends_amount. For example, a baseline of true and a current value of false sends
     * action_privacy_on with the counted friends.
     */
    private void sendAnalyticsEvent() {
        if(currentPlayerClub == null) return;

        // The Boolean is unboxed for the comparison, so this compares values, not references.
        if(mInitialBookingsShareValue != null && mInitialBookingsShareValue != currentPlayerClub.isSocialBookingsAlertsEnabled()) {
            // Clearing the baseline stops a second report. The next profile load captures a new
            // one.
            mInitialBookingsShareValue = null;

            HashMap<String, String> params = new HashMap<>();
            params.put("friends_amount", String.valueOf(mNumFriends));
            if(currentPlayerClub.isSocialBookingsAlertsEnabled()) {
                AnalyticsUtils.trackEvent("action_privacy_off", params);
            } else {
                AnalyticsUtils.trackEvent("action_privacy_on", params);
            }
        }
    }

    /**
     * Counts confirmed friends only for analytics. Every failure branch just logs a message,
     * leaving mNumFriends as it was.
     */
    private void doSearchFriendsRequestService() {

        if (NetworkUtils.isNetworkAvailable(this)) {

            SearchFriendsService searchFriendsService = new SearchFriendsService(LoginUtils.getCurrentPlayerClubId());

            SearchFriendsServiceRequest request = new SearchFriendsServiceRequest(
                    LoginUtils.getCurrentSmsCode(),
                    LoginUtils.getCurrentDeviceId(),
                    ""
            );

            searchFriendsService.searchFriends(request, new ISearchFriendsServiceListener() {
                @Override
                public void onSearchFriendsServiceFinished(SearchFriendsServiceResponse response) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            // Reset before counting so a repeated response does not add to an
                            // earlier total. Entries that fail to parse are skipped.
                            mNumFriends = 0;
                            JSONArray friends = ((JSONObject) response.getData()).optJSONArray("friends");
                            if (friends != null) {
                                for (int i = 0; i < friends.length(); i++) {
                                    try {
                                        Friend friend = new Friend(friends.getJSONObject(i));
                                        if(friend.isFriend()) mNumFriends++;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            if (!StringUtils.isEmpty(response.getErrorMessage())) {
                                LogUtils.d(response.getErrorMessage());
                            } else {
                                LogUtils.d(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SERVICE_ERROR));
                            }
                        }
                    } else {
                        LogUtils.d(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SERVICE_ERROR));
                    }
                }
            });
        } else {
            LogUtils.d(I18nUtils.getTranslatedResource(R.string.TR_SEARCH_FRIENDS_SIN_CONEXION_DE_RED));
        }
    }


    /**
     * Handles the save button's post. Everything runs on the main thread because it touches views
     * and may finish the activity.
     */
    @Override
    public void onPostProfileServiceFinished(final PostProfileServiceResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                if (response != null && response.isSuccess()) {
                    // The edited model replaces the cached player club, so other screens read the
                    // saved state.
                    AppClappHouseApplicationCache.getInstance().setPlayerClub(currentPlayerClub);
                    sendAnalyticsEvent();
                    Intent intent = new Intent();
                    intent.putExtra("EXTRA_KEY_REFRESH_PLEASE", true);
                    // setResult must come before finish() for the caller to receive it.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_PROFILE_POST_SERVICE_ERROR), false);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the toolbar up arrow through the same unsaved-changes check as the back button.
        if (item.getItemId() == android.R.id.home) {
            checkChanges();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Compares play days, play hours, interests and language with their load-time snapshots.
     * Social, points and tournament alert edits are not compared. If nothing differs it finishes;
     * otherwise a confirmation dialog finishes only on accept. Before the profile has loaded,
     * formerUserInterests is null while userInterestsIds is an empty list, so the lists differ and
     * the dialog appears. Any exception finishes the activity directly.
     */
    private void checkChanges() {
        try {
            // Rebuilt with the same Boolean.TRUE filter as formerUserInterests, so both lists hold
            // comparable ids.
            userInterestsIds = new ArrayList<>();
            for (PlayerClubInterest playerClubInterest : userInterests) {
                if (Boolean.TRUE.equals(playerClubInterest.getInterested())) {
                    userInterestsIds.add(playerClubInterest.getId());
                }
            }

            if (equalLists(formerSelectPlayDays, selectPlayDays) &&
                    equalLists(formerSelectPlayHours, selectPlayHours) &&
                    equalLists(formerUserInterests, userInterestsIds) &&
                    selectedLocaleId == formerSelectedLocaleId) {
                finish();
            } else {
                DialogUtils.showInfoDialogWithCancelButtonAndCustomListener(PreferencesActivity.this,
                        I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SALIR_SIN_GUARDAR),
                        I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR),
                        I18nUtils.getTranslatedResource(R.string.TR_CANCELAR),
                        new IOnInfoDialogCustomActionListener() {
                            @Override
                            public void onDialogInfoCustomAction() {
                                finish();
                            }
                        }, false
                );
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: the activity closes only through checkChanges.
        checkChanges();
    }

    /**
     * Order-insensitive comparison: both lists are copied, sorted and compared element by element,
     * leaving the originals untouched. For example, [3, 1] equals [1, 3], while [1, 1] does not
     * equal [1, 2]. Two nulls are equal; a null and a non-null list are not.
     */
    public boolean equalLists(List<Long> one, List<Long> two) {
        if (one == null && two == null) {
            return true;
        }

        // The null tests short-circuit before size() is called, so size() is reached only when
        // both lists are non-null.
        if ((one == null && two != null)
                || one != null && two == null
                || one.size() != two.size()) {
            return false;
        }

        List<Long> oneCopy = new ArrayList<Long>(one);
        List<Long> twoCopy = new ArrayList<Long>(two);
        Collections.sort(oneCopy);
        Collections.sort(twoCopy);

        return oneCopy.equals(twoCopy);
    }

    /**
     * Both save paths gate on this, and it returns true unconditionally.
     */
    private boolean checkParameters() {

        return true;

    }

    /**
     * Returns the activity itself, for code inside anonymous listeners where this would mean the
     * listener.
     */
    private Context getContext() {
        return PreferencesActivity.this;
    }

}
