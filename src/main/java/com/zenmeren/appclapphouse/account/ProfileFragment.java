/*
 * Shows and edits the signed-in player's profile: it fetches the profile from a remote service,
 * fills the form and builds checkbox groups for play days, play hours, genders and interests from
 * the lists in that response, then posts the edited PlayerClub back. The launch-from-menu flag
 * picks between two layouts. In menu mode the personal, email, licence and handicap sections are
 * shown and a successful save loads the club background and opens the dashboard. In onboarding
 * mode a successful save instead runs a chain: account configuration, then the start-view
 * creativity, then the background load, then the dashboard. Selections live in fields shared by
 * the click listeners, the service callbacks and prepareCurrentPlayerClubToUpdate. Service
 * callbacks are posted through mHandler before they touch views.
 */
package com.zenmeren.appclapphouse.account;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.account.adapters.SelectCountryListAdapter;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.dashboard.IOnLoadBackgroundImageListener;
import com.zenmeren.appclapphouse.dialogs.ChangeAvatarDialog;
import com.zenmeren.appclapphouse.dialogs.DeleteAccountDialog;
import com.zenmeren.appclapphouse.dialogs.IOnChangeAvatarDialogListener;
import com.zenmeren.appclapphouse.dialogs.InfoDialog;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.Avatar;
import com.zenmeren.appclapphouse.model.CHLocale;
import com.zenmeren.appclapphouse.model.GolfClubPlayerTable;
import com.zenmeren.appclapphouse.model.Pair;
import com.zenmeren.appclapphouse.model.PlayerClub;
import com.zenmeren.appclapphouse.model.PlayerClubInterest;
import com.zenmeren.appclapphouse.utils.Base64Utils;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.PhotoManager;
import com.zenmeren.appclapphouse.utils.PicassoUtils;
import com.zenmeren.appclapphouse.webservices.accountconfiguration.AccountConfigurationService;
import com.zenmeren.appclapphouse.webservices.accountconfiguration.AccountConfigurationServiceRequest;
import com.zenmeren.appclapphouse.webservices.accountconfiguration.AccountConfigurationServiceResponse;
import com.zenmeren.appclapphouse.webservices.accountconfiguration.IAccountConfigurationServiceListener;
import com.zenmeren.appclapphouse.webservices.getavatars.GetAvatarsService;
import com.zenmeren.appclapphouse.webservices.getavatars.GetAvatarsServiceRequest;
import com.zenmeren.appclapphouse.webservices.getavatars.GetAvatarsServiceResponse;
import com.zenmeren.appclapphouse.webservices.getavatars.IGetAvatarsServiceListener;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileService;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileServiceRequest;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileServiceResponse;
import com.zenmeren.appclapphouse.webservices.getprofile.IGetProfileServiceListener;
import com.zenmeren.appclapphouse.webservices.player.delete.DeleteAccountService;
import com.zenmeren.appclapphouse.webservices.player.delete.DeleteAccountServiceRequest;
import com.zenmeren.appclapphouse.webservices.player.gethcp.GetHCPService;
import com.zenmeren.appclapphouse.webservices.player.gethcp.GetHCPServiceRequest;
import com.zenmeren.appclapphouse.webservices.player.gethcp.GetHCPServiceResponse;
import com.zenmeren.appclapphouse.webservices.player.gethcp.IGetHCPServiceListener;
import com.zenmeren.appclapphouse.webservices.postprofile.IPostProfileServiceListener;
import com.zenmeren.appclapphouse.webservices.postprofile.PostProfileService;
import com.zenmeren.appclapphouse.webservices.postprofile.PostProfileServiceRequest;
import com.zenmeren.appclapphouse.webservices.postprofile.PostProfileServiceResponse;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.IStartViewCreativityServiceListener;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.StartViewCreativityService;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.StartViewCreativityServiceRequest;
import com.zenmeren.appclapphouse.webservices.startviewcreativity.StartViewCreativityServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.pnikosis.materialishprogress.ProgressWheel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileFragment extends AppClappHouseBaseFragment implements IGetProfileServiceListener, IPostProfileServiceListener, IGetHCPServiceListener, IOnLoadBackgroundImageListener, IGetAvatarsServiceListener, IAccountConfigurationServiceListener {

    /**
     * Created with the field initialisers, so it is bound to the Looper of the thread that
     * constructs the fragment. Runnables posted from service callbacks run on that thread, which
     * is where this class touches its views.
     */
    private Handler mHandler = new Handler();

    private RelativeLayout containerProgress;
    private ProgressWheel widgetProgress;

    /**
     * Read from the arguments in onCreate, before onCreateView calls initUI, because initUI
     * decides which sections exist and which views are looked up based on this flag.
     */
    private boolean mIsFromMenu = false;
    /**
     * True when the screen is opened while adding another club. It hides the birth-info block,
     * picks the analytics screen name, and makes onBackgroundLoaded restart the dashboard with
     * clear-top.
     */
    private boolean mIsAddingNewClub = false;

    private TextView tvBornDate;
    private TextView tvLiveIn;
    private TextView tvLanguage;
    private TextView mtvInfoName;
    private TextView mtvInfoSurname;
    private TextView tvInfoClientCodeLabel;
    private TextView mtvInfoClientCode;

    private TextView mtvHcpValue;
    private TextView mtvHcpStatusUpdate;
    private TextView mtvHcpPNPStatusUpdate;

    /**
     * Several of the EditText and TextView fields below are looked up only in menu mode and stay
     * null otherwise, which is why prepareCurrentPlayerClubToUpdate and checkParameters null-check
     * them.
     */
    private EditText etPostalCode;
    private EditText metInfoLicense;
    private EditText metInfoPNPLicense;
    private EditText metEmailValue;
    private EditText metHcpPNPValue;

    private TextView mtvPhoneValue;

    private PhotoManager mPhotoManager;
    private CircleImageView mimgAvatar;

    /**
     * Local file path of a gallery or camera image. When it is set, doPostProfileService
     * base64-encodes it into the player's icon. A random avatar clears it so that the avatar URL
     * is sent unchanged.
     */
    private String mSelectedAvatarPath;
    /**
     * Handicap text as last shown by updateHandicap. It is reported as the previous value when a
     * handicap refresh finishes.
     */
    private String mCurrentHandicap;

    private ViewGroup containerSelectBornDate;
    private ViewGroup containerSelectLiveIn;
    private ViewGroup mvgBirthInfoContainer;
    private ViewGroup mvgHCPPnpAdjusterContainer;
    private ViewGroup mvgHCPPnpContainer;
    private ViewGroup mvgLicenciaPnpContainer;
    private ViewGroup mBtnAvatarChange;

    private ViewGroup vgPreferencesContainer;
    private ViewGroup vgPersonalInfoContainer;
    private ViewGroup vgEmailInfoContainer;
    private ViewGroup vgLicenseInfoContainer;
    private ViewGroup vgTitleContainer;
    private ViewGroup vgInterestsFullContainer;
    private ViewGroup vgDaysAndHoursFullContainer;

    private View vPreferencesLineSeparator;
    private View vInterestsSeparator;
    private View vDaysAndHoursSeparator;
    private View vDaysAndHoursInnerSeparator;

    private LinearLayout llGenders;
    private LinearLayout llInterests;
    private LinearLayout llPlayHours;
    private LinearLayout llPlayDays;

    private FrameLayout mflSendProfile;

    /**
     * Stays null until the user picks a date or a profile response arrives. checkParameters
     * refuses to post while it is null, because prepareCurrentPlayerClubToUpdate reads its time.
     */
    private Calendar bornDateSelected;

    /**
     * Full list for the country picker: the server's featured countries in server order, followed
     * by every other ISO country sorted by display name. It stays null until a profile response
     * carries a non-empty countries string, and the picker does nothing while it is null.
     */
    private List<Locale> countries;
    private List<Locale> featuredCountries;

    /**
     * Language choices from the profile response. The language dialog lists their names, and
     * refreshData and the response handler match them against selectedLocaleId by oid.
     */
    private List<CHLocale> locales;
    /**
     * Ids of the checked hours and days, taken from the loaded PlayerClub. The checkbox listeners
     * add and remove ids here, and the lists are then written back with setPlayHours and
     * setPlayDays.
     */
    private List<Long> selectPlayHours;
    private List<Long> selectPlayDays;
    private List<PlayerClubInterest> userInterests;

    /**
     * Long.MIN_VALUE means nothing chosen yet. checkParameters treats that value as missing and
     * shows the matching error.
     */
    private long selectedLocaleId = Long.MIN_VALUE;
    private long selectedGenderId = Long.MIN_VALUE;
    private PlayerClub currentPlayerClub;

    /**
     * The month name comes out in the app language. The only rewrite is "ca_ES" to "ca", so for
     * that setting the formatter is built with new Locale("ca"). Any other language string is
     * passed to Locale as it is.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("dd MMMM yyyy", new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
    /**
     * Upper-case ISO country code of the chosen country. An empty string means none chosen, and
     * prepareCurrentPlayerClubToUpdate then leaves the player's country untouched.
     */
    private String selectedCountry = "";

    /**
     * Set to "gallery", "camara" or "random" just before the image flow starts, and sent as the
     * selection_mode attribute by reportAnalytics.
     */
    private String mPhotoMode;

    /**
     * The two flags travel in the argument bundle, so they are still available if the fragment is
     * recreated. onCreate reads them back under the same keys.
     */
    public static ProfileFragment newInstance(boolean launchFromMenu, boolean addingNewClubs) {
        Bundle args = new Bundle();
        args.putBoolean("EXTRA_LAUNCH_FROM_MENU", launchFromMenu);
        args.putBoolean("EXTRA_KEY_ADDING_NEW_CLUB", addingNewClubs);
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree is wired up and the first profile request is sent in this call. Because
        // onCreate has already run, the mode flags are set by the time initUI checks them.
        View fragment = inflater.inflate(R.layout.activity_profile, container, false);
        initUI(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // Each key is checked before it is read, and a missing key leaves the field at its false
        // default.
        if (arguments != null) {
            if (arguments.containsKey("EXTRA_LAUNCH_FROM_MENU")) {
                mIsFromMenu = arguments.getBoolean("EXTRA_LAUNCH_FROM_MENU", false);
            }
            if (arguments.containsKey("EXTRA_KEY_ADDING_NEW_CLUB")) {
                mIsAddingNewClub = arguments.getBoolean("EXTRA_KEY_ADDING_NEW_CLUB", false);
            }
        }
    }

    /**
     * Finds and styles every view, installs all listeners, shows the sections for the current
     * mode, and ends by requesting the profile, so every new view triggers a fresh fetch. Anything
     * that depends on profile data, such as countries, locales and the checkbox groups, stays
     * empty until onGetProfileServiceFinished runs.
     */
    public void initUI(View view) {

        // The manager is given this fragment so that it can ask for permissions and start
        // activities. Their results come back through onRequestPermissionsResult and
        // onActivityResult, which forward them to the manager.
        mPhotoManager = new PhotoManager(this);

        containerProgress = view.findViewById(R.id.progress_container);
        widgetProgress = view.findViewById(R.id.progress_widget);

        vPreferencesLineSeparator = view.findViewById(R.id.act_profile_preferences_line_separator);
        vgTitleContainer = view.findViewById(R.id.act_profile_title_container);
        vgPersonalInfoContainer = view.findViewById(R.id.act_profile_personal_info_container);
        vgEmailInfoContainer = view.findViewById(R.id.act_profile_email_container);
        vgLicenseInfoContainer = view.findViewById(R.id.act_profile_license_container);
        vgPreferencesContainer = view.findViewById(R.id.act_profile_preferences_container);

        mimgAvatar = view.findViewById(R.id.act_profile_personal_avatar);
        // A default avatar is shown until refreshData loads the player's icon. That only happens
        // in menu mode.
        PicassoUtils.getInstance().loadImgByResource(mimgAvatar, R.drawable.ic_default_avatar_m);
        PhotoManager.IOnImageRetrieved photoManagerListener = new PhotoManager.IOnImageRetrieved() {

            // Receives the file chosen from the gallery or taken with the camera. The path is kept
            // for the next post, and the bitmap is decoded and shown on the handler thread.
            @Override
            public void onGetImageFile(final String selectedAvatarPath) {
                mSelectedAvatarPath = selectedAvatarPath;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mimgAvatar.setImageBitmap(BitmapFactory.decodeFile(mSelectedAvatarPath));
                    }
                });
                reportAnalytics();
            }

            @Override
            public void onGetImageError() {
                // Picking or capturing the image failed, so an info dialog is shown and the avatar
                // is left unchanged.
                DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_PROFILE_ERROR_OBTENENDO_IMAGEN), I18nUtils.getTranslatedResource(R.string.TR_PROFILE_ACEPTAR));
            }

        };
        mBtnAvatarChange = view.findViewById(R.id.act_profile_avatar_change);
        mBtnAvatarChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog offers three sources. Gallery and camera go through PhotoManager and
                // end in photoManagerListener. Random fetches the avatar list from the server and
                // is handled in onGetAvatarsServiceFinished.
                ChangeAvatarDialog dialog = ChangeAvatarDialog.newInstance();
                dialog.setCustomListener(new IOnChangeAvatarDialogListener() {

                    @Override
                    public void onDialogSelectGallery() {
                        mPhotoMode = "gallery";
                        mPhotoManager.addImageToHolder(photoManagerListener, PhotoManager.Mode.GALLERY);
                    }

                    @Override
                    public void onDialogSelectCamera() {
                        mPhotoMode = "camara";
                        mPhotoManager.addImageToHolder(photoManagerListener, PhotoManager.Mode.CAMERA);
                    }

                    @Override
                    public void onDialogSelectRandom() {
                        mPhotoMode = "random";
                        doGetAvatarService();
                    }

                });
                dialog.setCancelable(false);
                dialog.show(getActivity().getSupportFragmentManager(), "DIALOG_CHANGE_AVATAR");
            }
        });
        TextView tvDelete = view.findViewById(R.id.tv_profile_delete);
        // The delete entry is hidden here, but its click handler is still installed.
        tvDelete.setVisibility(View.GONE);
        tvDelete.setText(I18nUtils.getTranslatedResource(R.string.TR_DELETE_ACCOUNT));
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeleteAccountDialog dialog = DeleteAccountDialog.newInstance();
                // The delete request is sent only when the user confirms. Progress is shown
                // translucent, and when the response arrives the progress is dismissed and the
                // profile is requested again, whatever the response says.
                dialog.setListener(confirmed -> {
                    if (confirmed) {
                        showTranslucentProgress();
                        DeleteAccountService service = new DeleteAccountService(LoginUtils.getCurrentPlayerClubId(), "1");
                        DeleteAccountServiceRequest deleteAccountServiceRequest = new DeleteAccountServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
                        service.doDeleteAccount(deleteAccountServiceRequest, response -> {
                            dismissProgress();
                            doGetProfileService();
                        });
                    }
                });
                dialog.setCancelable(false);
                dialog.show(getActivity().getSupportFragmentManager(), "DIALOG_DELETE_ACCOUNT");
            }
        });
        TextView tvTitle = view.findViewById(R.id.tv_profile_title);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_QUEREMOS_CONOCERTE));

        mvgBirthInfoContainer = view.findViewById(R.id.act_profile_birth_info_container);
        TextView tvSexTitle = view.findViewById(R.id.tv_profile_sex_title);
        tvSexTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvSexTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SOY));

        TextView tvBornDateTitle = view.findViewById(R.id.tv_profile_born_date_title);
        tvBornDateTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvBornDateTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_NACI));

        TextView tvLiveInTitle = view.findViewById(R.id.tv_profile_life_in_title);
        tvLiveInTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvLiveInTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_VIVO_EN));

        llGenders = view.findViewById(R.id.container_profile_genders);

        // Opens a date picker seeded from bornDateSelected. The dialog is built inside a handler
        // post, so the tap handler returns before the dialog is created.
        View.OnClickListener onBornDateClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // With no date yet, the default keeps today's month and day but moves the
                        // year to 1960.
                        if (bornDateSelected == null) {
                            bornDateSelected = Calendar.getInstance();
                            bornDateSelected.set(Calendar.YEAR, 1960);
                        }

                        // DatePicker months are zero-based like Calendar.MONTH, so the values pass
                        // straight through in both directions.
                        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker arg0, int year, int month, int day) {
                                // Only the field and the label change here. The date reaches the
                                // server when prepareCurrentPlayerClubToUpdate copies it into the
                                // player.
                                bornDateSelected.set(year, month, day);
                                tvBornDate.setText(dateFormatter.format(bornDateSelected.getTime()));
                            }
                        }, bornDateSelected.get(Calendar.YEAR), bornDateSelected.get(Calendar.MONTH), bornDateSelected.get(Calendar.DATE)).show();
                    }
                });
            }
        };

        containerSelectBornDate = view.findViewById(R.id.container_et_profile_born_date);
        containerSelectBornDate.setClickable(true);
        containerSelectBornDate.setOnClickListener(onBornDateClick);

        tvBornDate = view.findViewById(R.id.tv_profile_born_date);
        tvBornDate.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        View.OnClickListener onLiveInClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker can only open after a profile response has filled the country list.
                if (countries != null) {
                    // fill the country list
                    final SelectCountryListAdapter selectCountryListAdapter = new SelectCountryListAdapter(getActivity());
                    // The adapter gets a fresh ArrayList, so whatever it does to its copy leaves
                    // the field list as it is.
                    ArrayList<Locale> countriesList = new ArrayList<Locale>();
                    countriesList.addAll(countries);
                    selectCountryListAdapter.populateAdapter(countriesList, featuredCountries);

                    // find selected country
                    int positionSelectedCountry = -1;
                    // The loop has no break, so the last matching entry wins. If nothing matches,
                    // the position stays -1 and no row is preselected.
                    for (int i = 0; i < selectCountryListAdapter.getCountries().size(); i++) {
                        if (selectCountryListAdapter.getCountries().get(i).getCountry().toUpperCase().equals(selectedCountry)) {
                            positionSelectedCountry = i;
                        }
                    }
                    selectCountryListAdapter.selectedCountryPosition(positionSelectedCountry);

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SELECCIONA_TU_PAIS));

                    builder.setAdapter(selectCountryListAdapter, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int position) {
                            // The label shows the country's display name in the device locale,
                            // while selectedCountry stores the upper-case code. Example: a locale
                            // for code "fr" stores "FR".
                            String countrySelected = ((Locale) selectCountryListAdapter.getItem(position)).getDisplayCountry();
                            tvLiveIn.setText(countrySelected);
                            // An empty value uses the italic face, the same style as the hint, and
                            // a filled one uses the regular face. The other text fields follow the
                            // same rule.
                            if (!StringUtils.isEmpty(countrySelected)) {
                                tvLiveIn.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
                            } else {
                                tvLiveIn.setTypeface(FontManager.getInstance().getOpenSansItalicTypeface());
                            }
                            selectedCountry = ((Locale) selectCountryListAdapter.getItem(position)).getCountry().toUpperCase();
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                }
            }
        };
        containerSelectLiveIn = view.findViewById(R.id.container_et_profile_life_in);
        containerSelectLiveIn.setOnClickListener(onLiveInClick);

        tvLiveIn = view.findViewById(R.id.et_profile_life_in);
        tvLiveIn.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvLiveIn.setHint(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SELECCIONA_TU_PAIS));
        tvLiveIn.setOnClickListener(onLiveInClick);

        TextView tvPostalCodeTitle = view.findViewById(R.id.tv_profile_postal_code_title);
        tvPostalCodeTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvPostalCodeTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_CODIGO_POSTAL_WITH_COLON));

        etPostalCode = view.findViewById(R.id.et_profile_postal_code);
        etPostalCode.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        etPostalCode.setHint(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_CODIGO_POSTAL));

        etPostalCode.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The face switches after every edit, so the hint appears in italics and typed
                // text in the regular face.
                if (s == null || StringUtils.isEmpty(s.toString())) {
                    etPostalCode.setTypeface(FontManager.getInstance().getOpenSansItalicTypeface());
                } else {
                    etPostalCode.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
                }
            }
        });

        ImageView imgInfoPostalCode = view.findViewById(R.id.act_profile_postal_code_bullet);
        imgInfoPostalCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each info bullet opens a non-cancelable InfoDialog with one translated
                // explanation and an empty second argument.
                InfoDialog dialog = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_POSTAL_CODE), "");
                dialog.setCancelable(false);
                dialog.show(getActivity().getSupportFragmentManager(), "DIALOG_POSTAL_CODE_INFO");
            }
        });

        TextView tvLanguageTitle = view.findViewById(R.id.tv_profile_language_title);
        tvLanguageTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvLanguageTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_EN_QUE_IDIOMA_PREFIERES));
        ImageView imgInfoLanguage = view.findViewById(R.id.img_profile_language_info);
        imgInfoLanguage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                InfoDialog dialog = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_IDIOMA_PREDEFINIDO), "");
                dialog.setCancelable(false);
                dialog.show(getActivity().getSupportFragmentManager(), "DIALOG_SURNAME_INFO");
            }
        });
        View.OnClickListener onLanguageClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // If locales is still null the dialog opens with no items, and the loop below
                // never touches the null list.
                int localesSize = locales != null ? locales.size() : 0;
                String[] localesArray = new String[localesSize];

                // -1 tells setSingleChoiceItems that no row is checked. That is the case while
                // selectedLocaleId is still the Long.MIN_VALUE sentinel.
                int selectedLocalePosition = -1;
                for (int i = 0; i < localesArray.length; i++) {
                    localesArray[i] = locales.get(i).getName();
                    if (locales.get(i).getOid() == selectedLocaleId) {
                        selectedLocalePosition = i;
                    }
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_EN_QUE_IDIOMA_PREFIERES));
                builder.setSingleChoiceItems(localesArray, selectedLocalePosition, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int position) {
                        // Choosing a language saves at once instead of waiting for the send
                        // button. The dialog is dismissed whether or not validation passes.
                        selectedLocaleId = locales.get(position).getOid();
                        tvLanguage.setText(locales.get(position).getName());

                        // This post uses its own listener instead of the fragment. On success it
                        // only reloads the profile, so a language change never starts the
                        // navigation done in onPostProfileServiceFinished.
                        if (checkParameters()) {
                            prepareCurrentPlayerClubToUpdate();
                            doPostProfileService(new IPostProfileServiceListener() {
                                @Override
                                public void onPostProfileServiceFinished(PostProfileServiceResponse response) {
                                    if (response != null && response.isSuccess()) {
                                        doGetProfileService();
                                    }
                                }
                            });
                        }

                        dialog.dismiss();
                    }
                });

                builder.show();
            }
        };

        ViewGroup languageContainer = view.findViewById(R.id.container_et_profile_language);
        languageContainer.setOnClickListener(onLanguageClick);

        tvLanguage = view.findViewById(R.id.et_profile_language);
        tvLanguage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvLanguage.setOnClickListener(onLanguageClick);

        TextView tvInterestsTitle = view.findViewById(R.id.tv_profile_interests_title);
        tvInterestsTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvInterestsTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_MARCA_POR_FAVOR_AQUELLOS));
        ImageView imgInfoInterests = view.findViewById(R.id.img_profile_interests_info);
        imgInfoInterests.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                InfoDialog dialog = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_INTERESES), "");
                dialog.setCancelable(false);
                dialog.show(getActivity().getSupportFragmentManager(), "DIALOG_SURNAME_INFO");
            }
        });
        llInterests = view.findViewById(R.id.container_profile_interests);

        vgInterestsFullContainer = view.findViewById(R.id.act_profile_interests_full_container);
        vInterestsSeparator = view.findViewById(R.id.act_profile_interests_separator);
        TextView tvPlayDayTitle = view.findViewById(R.id.tv_profile_play_day_title);
        tvPlayDayTitle.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvPlayDayTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_QUE_DIA_PREFIERES_JUGAR));
        ImageView imgInfoPlayDays = view.findViewById(R.id.img_profile_play_day_info);
        imgInfoPlayDays.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                InfoDialog dialog = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_DIAS_PREFIERES_JUGAR), "");
                dialog.setCancelable(false);
                dialog.show(getActivity().getSupportFragmentManager(), "DIALOG_SURNAME_INFO");
            }
        });
        llPlayHours = view.findViewById(R.id.container_profile_play_hours);
        llPlayDays = view.findViewById(R.id.container_profile_play_days);
        vgDaysAndHoursFullContainer = view.findViewById(R.id.act_profile_days_hours_full_container);
        vDaysAndHoursSeparator = view.findViewById(R.id.act_profile_days_hours_separator);
        vDaysAndHoursInnerSeparator = view.findViewById(R.id.container_profile_days_inner_separator);

        mflSendProfile = view.findViewById(R.id.act_profile_send);
        mflSendProfile.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Validation comes first because prepareCurrentPlayerClubToUpdate reads
                // bornDateSelected and the selected ids. The analytics event is sent only during
                // onboarding.
                if (checkParameters()) {
                    prepareCurrentPlayerClubToUpdate();
                    doPostProfileService(ProfileFragment.this);
                    if (!mIsFromMenu) {
                        sendAnalyticsEvent();
                    }
                }
            }
        });

        TextView tvSendButtonText = mflSendProfile.findViewById(R.id.lay_main_button_text);
        tvSendButtonText.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvSendButtonText.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_ENVIAR).toUpperCase());

        // skip button
        TextView tvSkip = view.findViewById(R.id.tv_profile_skip);
        // In both modes the skip link ends up hidden. Its handler would load the club background,
        // and that callback, onBackgroundLoaded, opens the dashboard.
        if (!mIsFromMenu) {
            tvSkip.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvSkip.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SALTAR));
            tvSkip.setPaintFlags(tvSkip.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvSkip.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PicassoUtils.getInstance().loadCurrentClubBackgroundImage(ProfileFragment.this);
                }
            });
            tvSkip.setVisibility(View.GONE);
        } else {
            tvSkip.setVisibility(View.GONE);
        }

        // Menu mode shows the personal, email and licence sections and hides the onboarding title
        // and preferences. The views of those sections are looked up only in this branch.
        if (mIsFromMenu) {
            vgTitleContainer.setVisibility(View.GONE);
            vgPreferencesContainer.setVisibility(View.GONE);
            vPreferencesLineSeparator.setVisibility(View.GONE);

            vgPersonalInfoContainer.setVisibility(View.VISIBLE);
            vgEmailInfoContainer.setVisibility(View.VISIBLE);
            vgLicenseInfoContainer.setVisibility(View.VISIBLE);

            // The same button reads save here instead of send, and it still runs the handler
            // installed above.
            tvSendButtonText.setText(I18nUtils.getTranslatedResource(R.string.TR_GUARDAR).toUpperCase());

            mtvInfoName = view.findViewById(R.id.act_profile_personal_info_name_value);
            mtvInfoName.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

            mtvInfoSurname = view.findViewById(R.id.act_profile_personal_info_surname_value);
            mtvInfoSurname.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            tvInfoClientCodeLabel = view.findViewById(R.id.act_profile_personal_info_clientcode_label);
            tvInfoClientCodeLabel.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            mtvInfoClientCode = view.findViewById(R.id.act_profile_personal_info_clientcode_value);
            mtvInfoClientCode.setTypeface(FontManager.getInstance().getOpenSansItalicTypeface());

            ImageView imgInfoClientCode = view.findViewById(R.id.act_profile_personal_info_clientcode_bullet);
            imgInfoClientCode.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InfoDialog dialog = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_CODIGO_CLIENTE), "");
                    dialog.setCancelable(false);
                    dialog.show(getActivity().getSupportFragmentManager(), "DIALOG_CLIENTCODE_INFO");
                }
            });

            TextView tvLicenseLabel = view.findViewById(R.id.act_profile_license_label);
            tvLicenseLabel.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvLicenseLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_LICENCIA_DE_JUEGO));

            mvgLicenciaPnpContainer = view.findViewById(R.id.act_profile_license_pnp_container);
            mvgHCPPnpContainer = view.findViewById(R.id.act_profile_hcp_pnp_container);
            mvgHCPPnpAdjusterContainer = view.findViewById(R.id.act_profile_hcp_pnp_adjuster_container);

            TextView tvLicensePnpLabel = view.findViewById(R.id.act_profile_license_pnp_label);
            tvLicensePnpLabel.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvLicensePnpLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_LICENCIA_DE_JUEGO_PNP));

            metInfoLicense = view.findViewById(R.id.act_profile_license_value);
            metInfoLicense.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            metInfoLicense.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // do nothing
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s == null || StringUtils.isEmpty(s.toString())) {
                        metInfoLicense.setTypeface(FontManager.getInstance().getOpenSansItalicTypeface());
                    } else {
                        metInfoLicense.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
                    }
                }
            });

            metInfoPNPLicense = view.findViewById(R.id.act_profile_license_pnp_value);
            metInfoPNPLicense.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            metInfoPNPLicense.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // do nothing
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s == null || StringUtils.isEmpty(s.toString())) {
                        metInfoPNPLicense.setTypeface(FontManager.getInstance().getOpenSansItalicTypeface());
                    } else {
                        metInfoPNPLicense.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
                    }
                }
            });

            ImageView imgInfoLicense = view.findViewById(R.id.act_profile_license_bullet);
            imgInfoLicense.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InfoDialog dialog = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_LICENCIA_DE_JUEGO), "");
                    dialog.setCancelable(false);
                    dialog.show(getActivity().getSupportFragmentManager(), "DIALOG_LICENSE");
                }
            });

            ImageView imgInfoLicensePNP = view.findViewById(R.id.act_profile_license_pnp_bullet);
            imgInfoLicensePNP.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InfoDialog dialog = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_LICENCIA_DE_JUEGO_PNP), "");
                    dialog.setCancelable(false);
                    dialog.show(getActivity().getSupportFragmentManager(), "DIALOG_LICENSE_PNP");
                }
            });

            TextView tvHcpLabel = view.findViewById(R.id.act_profile_hcp_label);
            tvHcpLabel.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvHcpLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_HCP_OFICIAL));

            TextView tvHcpPnpLabel = view.findViewById(R.id.act_profile_hcp_pnp_label);
            tvHcpPnpLabel.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvHcpPnpLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_HCP_OFICIAL_PNP));

            mtvHcpValue = view.findViewById(R.id.act_profile_hcp_value);
            mtvHcpValue.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            metHcpPNPValue = view.findViewById(R.id.act_profile_hcp_pnp_value);
            metHcpPNPValue.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            TextView tvHcpUpdate = view.findViewById(R.id.act_profile_hcp_update);
            tvHcpUpdate.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvHcpUpdate.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_ACTUALIZAR));
            // Asks the server for the handicap that belongs to the licence number currently typed
            // in the field.
            tvHcpUpdate.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    doRefreshHCP();
                }
            });

            mtvHcpStatusUpdate = view.findViewById(R.id.act_profile_hcp_status_update);
            mtvHcpStatusUpdate.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

            mtvHcpPNPStatusUpdate = view.findViewById(R.id.act_profile_hcp_pnp_status_update);
            mtvHcpPNPStatusUpdate.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

            TextView tvEmailLabel = view.findViewById(R.id.act_profile_email_label);
            tvEmailLabel.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvEmailLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_EMAIL));

            metEmailValue = view.findViewById(R.id.act_profile_email_value);
            metEmailValue.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

            metEmailValue.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // do nothing
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // do nothing
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s == null || StringUtils.isEmpty(s.toString())) {
                        metEmailValue.setTypeface(FontManager.getInstance().getOpenSansItalicTypeface());
                    } else {
                        metEmailValue.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
                    }
                }
            });

            TextView tvPhoneLabel = view.findViewById(R.id.act_profile_phone_label);
            tvPhoneLabel.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            tvPhoneLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_MOVIL));

            mtvPhoneValue = view.findViewById(R.id.act_profile_phone_value);
            mtvPhoneValue.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            ImageView imgInfoPhone = view.findViewById(R.id.act_profile_phone_info);
            imgInfoPhone.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    InfoDialog dialog = InfoDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_BULLET_INFO_PHONE_DESCRIPTION), "");
                    dialog.setCancelable(false);
                    dialog.show(getActivity().getSupportFragmentManager(), "DIALOG_EMAIL");
                }
            });
        } else {
            vgTitleContainer.setVisibility(View.VISIBLE);
            vgPreferencesContainer.setVisibility(View.VISIBLE);
            vPreferencesLineSeparator.setVisibility(View.VISIBLE);

            // Onboarding mode hides the account sections. Their fields stay null, and the save
            // path checks for that.
            vgPersonalInfoContainer.setVisibility(View.GONE);
            vgEmailInfoContainer.setVisibility(View.GONE);
            vgLicenseInfoContainer.setVisibility(View.GONE);
        }

        // The birth block is hidden when adding a club, but checkParameters still needs
        // bornDateSelected. A successful profile load always fills it.
        if (mIsAddingNewClub) {
            mvgBirthInfoContainer.setVisibility(View.GONE);
        } else {
            mvgBirthInfoContainer.setVisibility(View.VISIBLE);
        }

        // Focus goes to the title so that no edit field takes it on open. The profile request is
        // sent last, after every view it fills has been found.
        tvTitle.requestFocus();
        doGetProfileService();
    }

    private void sendAnalyticsEvent() {
        HashMap<String, String> attributes = new HashMap<>();
        // The number of clubs the account had before this activation is sent with the
        // profile-completion event.
        attributes.put("clubs_activated", GolfClubPlayerTable.getCurrent().getGolfClubsOnAccountsBeforeCountAsString());
        AnalyticsUtils.trackEvent("activation_profile_completion", attributes);
    }

    /**
     * Copies the form state into currentPlayerClub just before a post. It needs a loaded profile
     * and a non-null bornDateSelected, which is why callers run checkParameters first. In
     * onboarding mode the menu-only fields are null, so their setters are skipped and both
     * handicap-PNP comparison values are "".
     */
    private void prepareCurrentPlayerClubToUpdate() {
        // Every "null" substring is removed from the stored PNP handicap, so a stored "null"
        // compares equal to an empty field and does not mark the value as modified.
        String currentHcp = StringUtils.getStringNullSafe(currentPlayerClub.getPlayer().getHcpPNP()).replace("null", "");
        String newHcp = metHcpPNPValue != null && metHcpPNPValue.getText() != null ? metHcpPNPValue.getText().toString() : "";
        String currentLicensePNP = currentPlayerClub.getPlayer().getLicensePNPNumber();
        String newLicensePNP = metInfoPNPLicense != null && metInfoPNPLicense.getText() != null ? metInfoPNPLicense.getText().toString() : "";
        // The modified flag is only ever set here, never cleared. A change to either the PNP
        // handicap or the PNP licence marks it.
        if (!newHcp.equals(currentHcp) || !newLicensePNP.equals(currentLicensePNP)) {
            currentPlayerClub.getPlayer().setHcpPNPModified(true);
        }
        currentPlayerClub.getPlayer().setZipCode(etPostalCode.getText().toString());
        // The gender id is narrowed to int for the player model. This runs only after
        // checkParameters has rejected the Long.MIN_VALUE sentinel.
        currentPlayerClub.getPlayer().setGender((int) selectedGenderId);
        currentPlayerClub.getPlayer().setBirthDate(bornDateSelected.getTime());
        currentPlayerClub.setPreferedLanguage(selectedLocaleId);
        currentPlayerClub.setPlayerClubInterests(userInterests);
        currentPlayerClub.setPlayDays(selectPlayDays);
        currentPlayerClub.setPlayHours(selectPlayHours);
        // An empty country selection leaves the player's existing country untouched instead of
        // overwriting it with "".
        if (!StringUtils.isEmpty(selectedCountry)) {
            currentPlayerClub.getPlayer().setCountry(selectedCountry);
        }
        if (metEmailValue != null) {
            currentPlayerClub.getPlayer().setEmail(metEmailValue.getText().toString());
        }
        if (metInfoLicense != null) {
            currentPlayerClub.getPlayer().setLicenseNumber(metInfoLicense.getText().toString());
        }
        if (metInfoPNPLicense != null) {
            currentPlayerClub.getPlayer().setLicensePNPNumber(metInfoPNPLicense.getText().toString());
        }
        if (metHcpPNPValue != null) {
            currentPlayerClub.getPlayer().setHcpPNP(metHcpPNPValue.getText().toString());
        }
        if (mtvHcpValue != null) {
            currentPlayerClub.getPlayer().setHcp(mtvHcpValue.getText().toString());
        }
    }

    /**
     * Builds a Locale for every ISO country code the runtime knows, except the three codes listed
     * below, which are compared case-insensitively. Each Locale has an empty language, so
     * getDisplayCountry names the country in the default locale.
     */
    private List<Locale> getCountries() {
        String[] countryCodes = Locale.getISOCountries();
        List<Locale> localeList = new ArrayList<Locale>();
        List<String> invalidCountryCodes = new ArrayList<String>();
        invalidCountryCodes.add("bv");
        invalidCountryCodes.add("hm");
        invalidCountryCodes.add("cp");
        for (String countryCode : countryCodes) {
            if (!countryCode.equalsIgnoreCase(invalidCountryCodes.get(0))
                    && !countryCode.equalsIgnoreCase(invalidCountryCodes.get(1))
                    && !countryCode.equalsIgnoreCase(invalidCountryCodes.get(2))) {
                Locale locale = new Locale("", countryCode);
                localeList.add(locale);
            }
        }
        return localeList;
    }

    /**
     * Lays out the play-day checkboxes in rows of two. Each checkbox's initial state comes from
     * selectPlayDays, and toggling it adds or removes that day's oid. Any exception is printed and
     * leaves whatever rows were already built.
     */
    private void initDays(List<Pair> days) {
        try {
            // One LayoutParams with weight 1 is shared by every checkbox, so the two boxes in a
            // row split its width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 1);
            params.setMargins(0, 30, 0, 0);
            // Rows from an earlier profile load are removed first, so a reload rebuilds the group
            // instead of adding to it.
            llPlayDays.removeAllViews();

            // 2 columns
            int numberOfRows = (int) Math.ceil((double) days.size() / 2);
            for (int i = 0; i < numberOfRows; i++) {
                LinearLayout linearH = new LinearLayout(getActivity());

                int dayIndex = 2 * i;
                final Pair day1 = days.get(dayIndex);
                CheckBox cb1 = new CheckBox(getActivity());
                cb1.setButtonDrawable(R.drawable.checkbox_square_images);
                cb1.setText(day1.getName());
                cb1.setPadding(15, 0, 0, 0);
                // The checked state is set before the listener is attached, so the initial state
                // does not fire the listener and write to the list.
                if (selectPlayDays != null) {
                    cb1.setChecked(selectPlayDays.contains(day1.getOid()));
                }
                cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectPlayDays.add(day1.getOid());
                        } else {
                            selectPlayDays.remove(day1.getOid());
                        }
                    }
                });
                linearH.addView(cb1, params);

                dayIndex++;
                // The second column is filled only when an item exists at 2*i+1, which covers the
                // odd-length case.
                if (dayIndex < days.size()) {
                    final Pair day2 = days.get(dayIndex);
                    CheckBox cb2 = new CheckBox(getActivity());
                    cb2.setButtonDrawable(R.drawable.checkbox_square_images);
                    cb2.setText(day2.getName());
                    cb2.setPadding(15, 0, 0, 0);
                    if (selectPlayDays != null) {
                        cb2.setChecked(selectPlayDays.contains(day2.getOid()));
                    }
                    cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                selectPlayDays.add(day2.getOid());
                            } else {
                                selectPlayDays.remove(day2.getOid());
                            }
                        }
                    });
                    linearH.addView(cb2, params);
                }
                llPlayDays.addView(linearH);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same two-column layout as initDays, here for play hours backed by selectPlayHours. Example:
     * 5 hours give 3 rows, and the last row holds only index 4.
     */
    private void initHours(List<Pair> hours) {
        try {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 1);
            params.setMargins(0, 30, 0, 0);
            llPlayHours.removeAllViews();

            // 2 columns
            int numberOfRows = (int) Math.ceil((double) hours.size() / 2);
            for (int i = 0; i < numberOfRows; i++) {
                LinearLayout linearH = new LinearLayout(getActivity());

                int dayIndex = 2 * i;
                final Pair hour1 = hours.get(dayIndex);
                CheckBox cb1 = new CheckBox(getActivity());
                cb1.setButtonDrawable(R.drawable.checkbox_square_images);
                cb1.setText(hour1.getName());
                cb1.setPadding(15, 0, 0, 0);
                // As with days, the state is restored before the listener is attached, so building
                // the rows never changes the list.
                if (selectPlayHours != null) {
                    cb1.setChecked(selectPlayHours.contains(hour1.getOid()));
                }
                cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectPlayHours.add(hour1.getOid());
                        } else {
                            selectPlayHours.remove(hour1.getOid());
                        }
                    }
                });
                linearH.addView(cb1, params);

                dayIndex++;
                if (dayIndex < hours.size()) {
                    final Pair hour2 = hours.get(dayIndex);
                    CheckBox cb2 = new CheckBox(getActivity());
                    cb2.setButtonDrawable(R.drawable.checkbox_square_images);
                    cb2.setText(hours.get(dayIndex).getName());
                    cb2.setPadding(15, 0, 0, 0);
                    if (selectPlayHours != null) {
                        cb2.setChecked(selectPlayHours.contains(hour2.getOid()));
                    }
                    cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                selectPlayHours.add(hour2.getOid());
                            } else {
                                selectPlayHours.remove(hour2.getOid());
                            }
                        }
                    });
                    linearH.addView(cb2, params);
                }
                llPlayHours.addView(linearH);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the gender checkboxes two per row. They behave like radio buttons inside a row:
     * checking one stores its oid in selectedGenderId and unchecks its neighbour. Unchecking a box
     * does not reset selectedGenderId.
     */
    private void initGenders(List<Pair> genders) {
        try {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 1);
            params.gravity = Gravity.CENTER_VERTICAL;
            llGenders.removeAllViews();

            // 2 columns
            int numberOfRows = (int) Math.ceil((double) genders.size() / 2);
            for (int i = 0; i < numberOfRows; i++) {
                LinearLayout linearH = new LinearLayout(getActivity());
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearH.setGravity(Gravity.CENTER_VERTICAL);
                rowParams.gravity = Gravity.CENTER_VERTICAL;
                linearH.setLayoutParams(rowParams);

                AppCompatCheckBox cb1 = new AppCompatCheckBox(getActivity());
                LinearLayout.LayoutParams paramsCheckBox1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 1);
                paramsCheckBox1.gravity = Gravity.LEFT | Gravity.CENTER;
                cb1.setLayoutParams(paramsCheckBox1);

                // The second checkbox is created for every row, but it is configured and added
                // only when a second gender exists for that row.
                AppCompatCheckBox cb2 = new AppCompatCheckBox(getActivity());
                LinearLayout.LayoutParams paramsCheckBox2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 1);
                paramsCheckBox2.gravity = Gravity.LEFT | Gravity.CENTER;
                cb2.setLayoutParams(paramsCheckBox2);

                int genderIndex = 2 * i;
                final Pair gender1 = genders.get(genderIndex);
                genderIndex++;
                Pair gender2 = null;
                if (genderIndex < genders.size()) {
                    gender2 = genders.get(genderIndex);
                }

                cb1.setButtonDrawable(R.drawable.checkbox_images);
                cb1.setText(gender1.getName());
                cb1.setPadding(0, 0, 0, 0);
                // Preselects the gender whose oid equals selectedGenderId. While that is still
                // Long.MIN_VALUE, both boxes start unchecked.
                cb1.setChecked(gender1.getOid() == selectedGenderId);
                cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            selectedGenderId = gender1.getOid();
                        }

                        // When the user checks this box while the other is checked, the other is
                        // cleared. Clearing it runs that box's listener with isChecked false,
                        // which leaves selectedGenderId alone.
                        if (isChecked && cb2.isChecked()) {
                            cb2.setChecked(false);
                        }
                    }
                });
                linearH.addView(cb1, params);

                if (genderIndex < genders.size()) {
                    cb2.setButtonDrawable(R.drawable.checkbox_images);
                    cb2.setText(genders.get(genderIndex).getName());
                    cb2.setPadding(0, 0, 0, 0);
                    cb2.setChecked(gender2.getOid() == selectedGenderId);

                    final Pair finalGender2 = gender2;
                    cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                selectedGenderId = finalGender2.getOid();
                            }

                            if (isChecked && cb1.isChecked()) {
                                cb1.setChecked(false);
                            }
                        }
                    });
                    linearH.addView(cb2, params);
                }
                llGenders.addView(linearH);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one checkbox per interest in a single column. Both the initial state and later toggles
     * go through the PlayerClubInterest entries in userInterests that share the interest's oid.
     */
    private void initInterests(List<Pair> interests) {
        try {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 1);
            llInterests.removeAllViews();

            for (int i = 0; i < interests.size(); i++) {
                final Pair interest = interests.get(i);
                CheckBox cb = new CheckBox(getActivity());
                cb.setText(interest.getName());
                cb.setButtonDrawable(R.drawable.checkbox_square_images);
                cb.setPadding(15, 0, 0, 0);
                // The first entry with a matching interest id sets the initial state. It is
                // checked only when getInterested is Boolean.TRUE, so a null value shows as
                // unchecked.
                for (int j = 0; j < userInterests.size(); j++) {
                    if (userInterests.get(j).getInterest() == interest.getOid()) {
                        if (userInterests.get(j) != null) {
                            cb.setChecked(Boolean.TRUE.equals(userInterests.get(j).getInterested()));
                        } else {
                            cb.setChecked(false);
                        }
                        break;
                    }
                }

                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (userInterests != null) {
                            // A toggle updates every entry with a matching id. An interest with no
                            // entry in userInterests changes nothing in the model.
                            for (int j = 0; j < userInterests.size(); j++) {
                                if (userInterests.get(j).getInterest() == interest.getOid()) {
                                    userInterests.get(j).setInterested(isChecked);
                                }
                            }
                        }
                    }
                });

                // Every item after the first gets a 10 dp top margin, converted to pixels by
                // DimensionUtils.
                if (i > 0) {
                    params.topMargin = DimensionUtils.getPixelsFromDPI(10);
                }

                llInterests.addView(cb, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the required fields in a fixed order: birth date, gender, language, then the email in
     * menu mode. It shows a dialog for the first failure and returns false. Country is optional
     * and is only normalised.
     */
    private boolean checkParameters() {
        if (this.bornDateSelected == null) {
            DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_PROFILE_ERROR_SELECCIONA_FECHA_NACIMIENTO), I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_ACEPTAR));
            return false;
        }

        if (selectedGenderId == Long.MIN_VALUE) {
            DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_PROFILE_ERROR_SELECCIONA_TU_SEXO), I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_ACEPTAR));
            return false;
        }

        if (selectedLocaleId == Long.MIN_VALUE) {
            DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_PROFILE_ERROR_SELECCIONA_IDIOMA_PREDEFINIDO), I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_ACEPTAR));
            return false;
        }

        if (StringUtils.isEmpty(selectedCountry)) {
            selectedCountry = "";
        }

        // In menu mode the email must be present and valid. Either an empty field or a non-empty
        // string that fails isEmailValid shows the same error.
        if (mIsFromMenu && metEmailValue != null &&
                (StringUtils.isEmpty(metEmailValue.getText().toString()) || !StringUtils.isEmpty(metEmailValue.getText().toString()) && !StringUtils.isEmailValid(metEmailValue.getText().toString()))) {
            DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_PROFILE_ERROR_INTRODUCE_TU_EMAIL), I18nUtils.getTranslatedResource(R.string.TR_IDENTITY_ACEPTAR));
            return false;
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen name depends on the mode, and menu mode wins over the adding-club flag.
        if (mIsFromMenu) {
            AnalyticsUtils.trackScreenWithParams("PROFILE_MY_PROFILE", new HashMap<String, String>());
        } else if (mIsAddingNewClub) {
            AnalyticsUtils.trackScreenWithParams("PROFILE_REGISTER_OTHER", new HashMap<String, String>());
        } else {
            AnalyticsUtils.trackScreenWithParams("PROFILE_REGISTER_FIRST", new HashMap<String, String>());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Shows the overlay fully opaque, which hides the form while the profile or the avatar list
     * loads. It runs on the calling thread.
     */
    protected void showProgress() {
        if (containerProgress != null && widgetProgress != null) {
            containerProgress.setVisibility(View.VISIBLE);
            containerProgress.setAlpha(1.0f);
            widgetProgress.spin();
        }
    }

    /**
     * Shows the same overlay at half alpha, so the form stays visible behind it during posts and
     * the account delete.
     */
    protected void showTranslucentProgress() {
        if (containerProgress != null && widgetProgress != null) {
            containerProgress.setVisibility(View.VISIBLE);
            containerProgress.setAlpha(0.5f);
            widgetProgress.spin();
        }
    }

    /**
     * Hiding is posted to mHandler, so service callbacks can call this from any thread. The null
     * checks cover calls that arrive before initUI has found the views.
     */
    protected void dismissProgress() {
        if (containerProgress != null && widgetProgress != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    containerProgress.setVisibility(View.GONE);
                    widgetProgress.stopSpinning();
                }
            });
        }
    }

    /**
     * Without a network a dialog is shown, no request is made, and the form keeps its defaults.
     * Otherwise the result arrives in onGetProfileServiceFinished.
     */
    private void doGetProfileService() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showProgress();
            GetProfileService service = new GetProfileService(LoginUtils.getCurrentPlayerClubId());
            GetProfileServiceRequest getProfileServiceRequest = new GetProfileServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
            service.getProfile(getProfileServiceRequest, this);
        } else {
            DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_PERFIL_ACEPTAR));
        }
    }

    /**
     * A null listener falls back to this fragment's onPostProfileServiceFinished. The language
     * picker passes its own listener to skip the navigation that method does.
     */
    private void doPostProfileService(IPostProfileServiceListener listener) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showTranslucentProgress();
            PostProfileService service = new PostProfileService(LoginUtils.getCurrentPlayerClubId());
            // A chosen image file is encoded into the icon just before sending. After a random
            // avatar the path is null, so the avatar URL already in the icon is sent instead.
            if (!StringUtils.isEmpty(mSelectedAvatarPath)) {
                currentPlayerClub.getPlayer().setIcon(Base64Utils.encodeTobase64(mSelectedAvatarPath));
            }
            PostProfileServiceRequest serviceRequest = new PostProfileServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId(), currentPlayerClub);
            service.postProfile(serviceRequest, listener != null ? listener : this);
        } else {
            DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_PERFIL_ACEPTAR));
        }
    }

    private void doGetAvatarService() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showProgress();
            GetAvatarsService service = new GetAvatarsService(LoginUtils.getCurrentPlayerClubId());
            GetAvatarsServiceRequest serviceRequest = new GetAvatarsServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
            service.getAvatars(serviceRequest, this);
        } else {
            DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_PERFIL_ACEPTAR));
        }
    }

    /**
     * Fills all form state from a profile response on the handler thread, then draws it. The order
     * matters: the selection fields are assigned before initDays, initHours, initGenders and
     * initInterests, which read them for the initial checks. refreshData runs last because it
     * reads bornDateSelected and locales.
     */
    @Override
    public void onGetProfileServiceFinished(final GetProfileServiceResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                if (response != null) {
                    if (response.isSuccess()) {
                        // The fresh PlayerClub replaces any earlier one and is also placed in the
                        // application cache, and its name becomes the current user name before the
                        // analytics dimensions are refreshed.
                        currentPlayerClub = new PlayerClub(((JSONObject) response.getData()).optJSONObject("player_club"));
                        AppClappHouseApplicationCache.getInstance().setPlayerClub(currentPlayerClub);
                        LoginUtils.setCurrentUserName(currentPlayerClub.getPlayer().getName());
                        AnalyticsUtils.setDimensions();
                        selectedLocaleId = currentPlayerClub.getPreferedLanguage();
                        SimpleDateFormat sdfComparator = new SimpleDateFormat("yyyyMMdd");
                        if (bornDateSelected == null) {
                            bornDateSelected = Calendar.getInstance();
                        }
                        // Birth dates are compared as yyyyMMdd strings. A date that falls on
                        // today, e.g. "19600305" against a current date of "19600305", counts as
                        // unset and is replaced by the 1960 default. Any other date is used as it
                        // is.
                        if (currentPlayerClub.getPlayer().getBirthDate() != null && !sdfComparator.format(currentPlayerClub.getPlayer().getBirthDate()).equalsIgnoreCase(sdfComparator.format(new Date()))) {
                            bornDateSelected.setTime(currentPlayerClub.getPlayer().getBirthDate());
                        } else {
                            bornDateSelected = Calendar.getInstance();
                            bornDateSelected.set(Calendar.YEAR, 1960);
                        }
                        selectedGenderId = currentPlayerClub.getPlayer().getGender();
                        // These lists come from the loaded PlayerClub. The checkbox listeners
                        // change them, and prepareCurrentPlayerClubToUpdate sets them back on the
                        // same object.
                        selectPlayDays = currentPlayerClub.getPlayDays();
                        selectPlayHours = currentPlayerClub.getPlayHours();
                        userInterests = currentPlayerClub.getPlayerClubInterests();
                        selectedCountry = currentPlayerClub.getPlayer().getCountry();

                        List<Pair> playDays = JSONMDFUtils.parsePairs((JSONObject) response.getData(), "play_days");
                        initDays(playDays);

                        List<Pair> playHours = JSONMDFUtils.parsePairs((JSONObject) response.getData(), "play_hours");
                        initHours(playHours);

                        List<Pair> genders = JSONMDFUtils.parsePairs((JSONObject) response.getData(), "genders");
                        initGenders(genders);

                        List<Pair> interests = JSONMDFUtils.parsePairs((JSONObject) response.getData(), "interests");
                        initInterests(interests);

                        // An empty interests list hides the whole interests block and its
                        // separator.
                        if (interests.size() == 0) {
                            vgInterestsFullContainer.setVisibility(View.GONE);
                            vInterestsSeparator.setVisibility(View.GONE);
                        } else {
                            vgInterestsFullContainer.setVisibility(View.VISIBLE);
                            vInterestsSeparator.setVisibility(View.VISIBLE);
                        }

                        // With both lists empty the block is hidden. With both present the inner
                        // separator between them is shown. With only one present the inner
                        // separator is hidden. In every case the outer separator ends up hidden.
                        if (playDays.size() == 0 && playHours.size() == 0) {
                            vgDaysAndHoursFullContainer.setVisibility(View.GONE);
                            vDaysAndHoursSeparator.setVisibility(View.GONE);
                        } else if (playDays.size() != 0 && playHours.size() != 0) {
                            vDaysAndHoursInnerSeparator.setVisibility(View.VISIBLE);
                            vgDaysAndHoursFullContainer.setVisibility(View.VISIBLE);
                            vDaysAndHoursSeparator.setVisibility(View.GONE);
                        } else {
                            vDaysAndHoursInnerSeparator.setVisibility(View.GONE);
                            vgDaysAndHoursFullContainer.setVisibility(View.VISIBLE);
                            vDaysAndHoursSeparator.setVisibility(View.GONE);
                        }

                        // locale
                        locales = JSONMDFUtils.parseLocales((JSONObject) response.getData(), "locales");
                        // The ISO code of the player's preferred language is saved to the
                        // application cache, and the loop stops at the first match.
                        for (CHLocale locale : locales) {
                            if (selectedLocaleId == locale.getOid()) {
                                AppClappHouseApplicationCache.getInstance().setPreferredLanguage(locale.getIsoCode());
                                break;
                            }
                        }

                        // The server sends featured countries as comma-separated codes. For
                        // example "es,fr" becomes locales for "ES" and "FR", and each locale is
                        // added to both lists.
                        String featuredLocales = ((JSONObject) response.getData()).optString("countries");
                        if (!StringUtils.isEmpty(featuredLocales)) {
                            String[] list = featuredLocales.split(",");
                            countries = new ArrayList<Locale>();
                            featuredCountries = new ArrayList<Locale>();
                            for (int i = 0; i < list.length; i++) {
                                Locale locale = new Locale("", list[i].toUpperCase());
                                countries.add(locale);
                                featuredCountries.add(locale);
                            }
                        }

                        // then we sort them by display name
                        Collections.sort(featuredCountries, new Comparator<Locale>() {

                            @Override
                            public int compare(Locale lhs, Locale rhs) {
                                return lhs.getDisplayCountry().compareTo(rhs.getDisplayCountry());
                            }
                        });

                        // then we load the rest in alphabetic order
                        List<Locale> countries = getCountries();
                        Collections.sort(countries, new Comparator<Locale>() {

                            @Override
                            public int compare(Locale lhs, Locale rhs) {
                                return lhs.getDisplayCountry().compareTo(rhs.getDisplayCountry());
                            }
                        });
                        for (Locale locale : countries) {
                            if (!ProfileFragment.this.countries.contains(locale)) {
                                ProfileFragment.this.countries.add(locale);
                            }
                        }

                        JSONObject data = (JSONObject) response.getData();
                        // Badge counts default to 0 when a key is missing, and are saved for the
                        // club, friend and gift notification sections.
                        if (data.has("badges")) {
                            JSONObject badges = data.optJSONObject("badges");
                            if (badges != null) {
                                GeneralSectionsCacheManager.getInstance().saveBadgesClubNotifications(badges.optInt("club_notifications_badge", 0));
                                GeneralSectionsCacheManager.getInstance().saveBadgesFriendsNotifications(badges.optInt("friend_notifications_badge", 0));
                                GeneralSectionsCacheManager.getInstance().saveBadgesGiftNotifications(badges.optInt("gift_notifications_badge", 0));
                            }
                        }

                        refreshData();
                    } else {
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
        });
    }

    @Override
    public void refreshData() {
        if (currentPlayerClub == null || currentPlayerClub.getPlayer() == null) return;


        tvBornDate.setText(dateFormatter.format(bornDateSelected.getTime()));
        // we search the selected language
        for (CHLocale locale : locales) {
            if (selectedLocaleId == locale.getOid()) {
                tvLanguage.setText(locale.getName());
                break;
            }
        }
        if (!StringUtils.isEmpty(currentPlayerClub.getPlayer().getZipCode())) {
            // The zip code is upper-cased and any "NULL" is removed. Example: a stored "null"
            // shows as an empty field, and "sw1a" shows as "SW1A".
            String postalCode = currentPlayerClub.getPlayer().getZipCode().toUpperCase().replace("NULL", "");
            etPostalCode.setText(postalCode);
        }

        // A literal "null" country is treated like an empty one. The label is then left as it is,
        // in the italic hint style.
        if (!StringUtils.isEmpty(selectedCountry) && !selectedCountry.equalsIgnoreCase("null")) {
            Locale locale = new Locale("", selectedCountry);
            tvLiveIn.setText(locale.getDisplayCountry());
            tvLiveIn.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        } else {
            tvLiveIn.setTypeface(FontManager.getInstance().getOpenSansItalicTypeface());
        }

        if (mIsFromMenu) {

            // Gender 1 falls back to the male default avatar and any other value to the female
            // one.
            PicassoUtils.getInstance().loadImage(mimgAvatar, currentPlayerClub.getPlayer().getIcon(), currentPlayerClub.getPlayer().getGender() == 1 ? R.drawable.ic_default_avatar_m : R.drawable.ic_default_avatar_f);
            mtvInfoName.setText(StringUtils.getStringNullSafe(currentPlayerClub.getPlayer().getName()).toUpperCase());
            mtvInfoSurname.setText(StringUtils.getStringNullSafe(currentPlayerClub.getPlayer().getLastName()));
            tvInfoClientCodeLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_IDENTIFICADOR));
            // The client code comes from the application cache for the current golf club, not from
            // the profile response.
            String currentClientCode = AppClappHouseApplicationCache.getInstance().getClientCode(AppClappHouseApplicationCache.getInstance().getCurrentGolfClubId());
            mtvInfoClientCode.setText(StringUtils.getStringNullSafe(currentClientCode));
            metInfoLicense.setHint("");
            // Both lowercase and uppercase "null" are removed from the licence numbers before they
            // are shown.
            metInfoLicense.setText(StringUtils.getStringNullSafe(currentPlayerClub.getPlayer().getLicenseNumber()).replace("null","").replace("NULL",""));
            metInfoPNPLicense.setHint("");
            metInfoPNPLicense.setText(
                    StringUtils.getStringNullSafe(currentPlayerClub.getPlayer().getLicensePNPNumber())
                            .replace("null", "")
                            .replace("NULL", ""));
            updateHandicap();
            metEmailValue.setText(StringUtils.getStringNullSafe(currentPlayerClub.getPlayer().getEmail()));

            // The phone is set as a hint, so it is displayed but cannot be edited as text.
            mtvPhoneValue.setHint(StringUtils.getStringNullSafe(currentPlayerClub.getPlayer().getPhone()));
        }
    }

    /**
     * Handles posts from the send button. In menu mode the progress is dismissed and a successful
     * save loads the club background. In onboarding mode the translucent progress stays up through
     * the whole chain that starts at retrieveAccountConfiguration, and it is dismissed in
     * onBackgroundLoaded.
     */
    @Override
    public void onPostProfileServiceFinished(final PostProfileServiceResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mIsFromMenu) {
                    dismissProgress();
                }

                if (response != null && response.isSuccess()) {
                    if (mIsFromMenu) {
                        PicassoUtils.getInstance().loadCurrentClubBackgroundImage(ProfileFragment.this);
                    } else {
                        retrieveAccountConfiguration();
                    }
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_PROFILE_POST_SERVICE_ERROR), false);
                }
            }
        });
    }

    /**
     * Picks one avatar from the server list for the random option. Example: with 5 avatars,
     * nextInt(5) returns an index from 0 to 4. The avatar's URL becomes the player's icon. An
     * empty list shows a message and changes nothing.
     */
    @Override
    public void onGetAvatarsServiceFinished(final GetAvatarsServiceResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                if (response != null && response.isSuccess()) {
                    JSONArray avatarImagesList = ((JSONObject) response.getData()).optJSONArray("avatar_images");
                    List<Avatar> avatars = new ArrayList<Avatar>();
                    for (int i = 0; i < avatarImagesList.length(); i++) {
                        avatars.add(new Avatar(avatarImagesList.optJSONObject(i)));
                    }

                    if (avatars.size() == 0) {
                        showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_PROFILE_ERROR_NO_HAY_AVATARES_DISPONIBLES), false);
                    } else {
                        // The local image path is cleared so that doPostProfileService keeps the
                        // avatar URL instead of encoding an older file over it.
                        mSelectedAvatarPath = null;
                        currentPlayerClub.getPlayer().setIcon(avatars.get(new Random().nextInt(avatars.size())).getUrl());
                        // Redraws the avatar from the new icon. Only menu mode loads the image in
                        // refreshData.
                        refreshData();
                        reportAnalytics();
                    }
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_PROFILE_ERROR_OBTENENDO_IMAGEN), false);
                }
            }
        });
    }

    private void reportAnalytics() {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("selection_mode", mPhotoMode);
        AnalyticsUtils.trackEvent("action_photo_changed", attributes);
    }

    /**
     * Runs after a successful onboarding post. It checks the network through the application
     * context and requests the account configuration only when a current golf club id exists. The
     * result goes to onAccountConfigurationServiceFinished.
     */
    private void retrieveAccountConfiguration() {
        if (NetworkUtils.isNetworkAvailable(AppClappHouseApplication.getInstance())) {
            if (LoginUtils.getCurrentGolfClubId() != null) {
                AccountConfigurationService service = new AccountConfigurationService();
                AccountConfigurationServiceRequest serviceRequest = new AccountConfigurationServiceRequest();
                service.getAccountConfiguration(serviceRequest, this);
            }
        } else {
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_PROFILE_POST_SERVICE_ERROR), false);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true in onboarding mode and false in menu mode. The base fragment decides what
        // the caller does with the result.
        return !mIsFromMenu;
    }

    /**
     * Shows a waiting dialog and asks the handicap service for the handicap of the licence number
     * in the field. An empty field is sent as "". The answer arrives in onGetHCPServiceFinished.
     */
    private void doRefreshHCP() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showBaseDialogWithText("", I18nUtils.getTranslatedResource(R.string.TR_PERFIL_OBTENIENDO_HANDICAP), true);
            GetHCPService service = new GetHCPService(LoginUtils.getCurrentPlayerClubId());
            String currentLicenseNumber = metInfoLicense.getText() != null ? StringUtils.getStringNullSafe(metInfoLicense.getText().toString()) : "";
            GetHCPServiceRequest serviceRequest = new GetHCPServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId(), currentLicenseNumber);
            service.getHCP(serviceRequest, this);
        } else {
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_PERFIL_SIN_CONEXION_DE_RED), false);
        }
    }

    /**
     * The waiting dialog is dismissed directly, and the view updates are posted to mHandler. On
     * success the player is filled from the response and marked as handicap-modified, so the next
     * post sends it. On failure or a null response the handicap shows "-".
     */
    @Override
    public void onGetHCPServiceFinished(final GetHCPServiceResponse response) {
        dismissBaseDialog();
        if (response != null) {
            if (response.isSuccess()) {
                try {
                    JSONMDFUtils.parseHCPResponse((JSONObject) response.getData(), currentPlayerClub.getPlayer());
                    currentPlayerClub.getPlayer().setHcpModified(true);
                    // The analytics event records the previous value shown and the new one with
                    // "NULL" removed. Example: from "12.4" to "11.8".
                    reportHcpAnalytics(true, mCurrentHandicap, StringUtils.getStringNullSafe(currentPlayerClub.getPlayer().getHcp()).toUpperCase().replace("NULL", ""));
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateHandicap();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // failure
                if (!StringUtils.isEmpty(response.getErrorMessage())) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.showInfoDialog(getActivity(), response.getErrorMessage(), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                            mtvHcpValue.setText("-");
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_PERFIL_NO_SE_HA_PODIDO_RECUPERAR_TU_HCP), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                            mtvHcpValue.setText("-");
                        }
                    });
                }
                // Failures are reported with "-" as the new value, whether or not the server sent
                // a message.
                reportHcpAnalytics(false, mCurrentHandicap, "-");
            }
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_PERFIL_NO_SE_HA_PODIDO_RECUPERAR_TU_HCP), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                    mtvHcpValue.setText("-");
                }
            });
            reportHcpAnalytics(false, mCurrentHandicap, "-");
        }
    }

    /**
     * Shows the official and PNP handicaps with their update dates. It is reached only in menu
     * mode, from refreshData and from the refresh button, so the handicap views exist. The shown
     * official value is kept in mCurrentHandicap for analytics.
     */
    private void updateHandicap() {
        if (currentPlayerClub == null || currentPlayerClub.getPlayer() == null) return;

        // After upper-casing, "NULL" is replaced with "-". Example: a stored "null" becomes "NULL"
        // and then "-".
        mCurrentHandicap = StringUtils.getStringNullSafe(currentPlayerClub.getPlayer().getHcp()).toUpperCase().replace("NULL", "-");
        mtvHcpValue.setText(mCurrentHandicap);

        if (currentPlayerClub.getPlayer().getHCPUpdatedDate() != null) {
            // The official date is shown as day/month/year. The PNP date below also has hours and
            // minutes.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            mtvHcpStatusUpdate.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_PERFIL_ACTUALIZADO_PLACEHOLDER), sdf.format(currentPlayerClub.getPlayer().getHCPUpdatedDate())));
            mtvHcpStatusUpdate.setVisibility(View.VISIBLE);
        } else {
            mtvHcpStatusUpdate.setVisibility(View.GONE);
        }

        // For the PNP field, only lowercase "null" is removed, and the "-" hint shows through when
        // the field is empty.
        metHcpPNPValue.setHint("-");
        metHcpPNPValue.setText(StringUtils.getStringNullSafe(currentPlayerClub.getPlayer().getHcpPNP()).replace("null", ""));
        if (currentPlayerClub.getPlayer().getHCPPNPUpdatedDate() != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            mtvHcpPNPStatusUpdate.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_PERFIL_ACTUALIZADO_PLACEHOLDER), sdf.format(currentPlayerClub.getPlayer().getHCPPNPUpdatedDate())));
            mtvHcpPNPStatusUpdate.setVisibility(View.VISIBLE);
        } else {
            mtvHcpPNPStatusUpdate.setVisibility(View.GONE);
        }
    }

    private void reportHcpAnalytics(boolean success, String currentHcp, String newHcp) {
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("request_outcome", success ? "success" : "failure");
        attributes.put("previous_hcp", StringUtils.getStringNullSafe(currentHcp));
        attributes.put("new_hcp", StringUtils.getStringNullSafe(newHcp));
        AnalyticsUtils.trackEvent("query_refresh_hcp", attributes);
    }

    /**
     * Final step of both save flows and of every failure path in the creativity chain. It returns
     * at once if the fragment is detached or its activity is finishing. It sends the base
     * activity's account signals, hides the progress, and opens the dashboard before finishing the
     * host activity. When adding a club, the dashboard is reused with clear-top and told to update
     * its menu.
     */
    @Override
    public void onBackgroundLoaded(boolean result) {
        if (getActivity() == null || getActivity().isFinishing()) return;

        ((AppClappHouseBaseActivity) getActivity()).sendNotificationsEnabled();
        ((AppClappHouseBaseActivity) getActivity()).launchChangeFirebaseToken();
        ((AppClappHouseBaseActivity) getActivity()).sendActiveUserSignal();
        dismissProgress();
        if (mIsAddingNewClub) {
            Intent intent = DashboardMainActivity.getIntent(getActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXTRA_KEY_UPDATE_MENU", true);
            startActivity(intent);
        } else {
            DashboardMainActivity.start(getActivity());
        }
        this.onBackPressed();
        getActivity().finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PhotoManager gets the permission result after the base class, so it can continue the
        // camera or gallery request it started.
        mPhotoManager.manageRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked or captured image comes back here, and PhotoManager passes it on to
        // photoManagerListener.
        mPhotoManager.manageActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAccountConfigurationServiceFinished(AccountConfigurationServiceResponse response) {
        // The configuration is parsed only when the response has data, and a parsing exception is
        // printed and ignored.
        if (response != null && response.isSuccess() && response.getData() != null) {
            System.out.println(response.getData().toString());
            try {
                JSONMDFUtils.parseAccountConfigurationResponse((JSONObject) response.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The chain continues whatever the configuration result was, so onboarding still reaches
        // the dashboard.
        retrieveStartViewCreativity();
    }

    /**
     * Fetches the start-view creativity and parses it. It then loads the club background on the
     * handler thread, which leads to onBackgroundLoaded. The application context is used for the
     * network check when the fragment is detached.
     */
    private void retrieveStartViewCreativity() {
        if (NetworkUtils.isNetworkAvailable(getActivity() != null ? getActivity() : AppClappHouseApplication.getInstance())) {
            StartViewCreativityService service = new StartViewCreativityService();
            StartViewCreativityServiceRequest serviceRequest = new StartViewCreativityServiceRequest();
            service.getStartViewCreativity(serviceRequest, new IStartViewCreativityServiceListener() {
                @Override
                public void onSponsorInfoServiceFinished(StartViewCreativityServiceResponse response) {
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        JSONMDFUtils.parseStartViewCreativity((JSONObject) response.getData());
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                PicassoUtils.getInstance().loadCurrentClubBackgroundImage(ProfileFragment.this);
                            }
                        });
                    } else {
                        // A failed response and a missing network both skip the background load
                        // and go straight to onBackgroundLoaded(false), so navigation still
                        // happens.
                        onBackgroundLoaded(false);
                    }
                }
            });
        } else {
            onBackgroundLoaded(false);
        }
    }
}
