/*
 * Shows and submits a quick-registration form for one tournament, identified by an id passed in
 * the launching intent and loaded from the local tournament table. onCreate finishes at once when
 * no tournament is found. Otherwise it binds the views and asks the server for a form
 * configuration, and refreshData uses the parsed configuration to decide which sections are
 * visible, how many friend fields to build and which play-option checkboxes to show. The
 * configuration, the selected option id and the lists of generated fields and checkboxes are
 * shared state read by checkForm, which gates the main button. A successful send shows a
 * confirmation dialog, and dismissing it returns RESULT_OK to the caller.
 */
package com.zenmeren.appclapphouse.events;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.activities.WebViewActivity;
import com.zenmeren.appclapphouse.custom.ClappHouseCheckBox;
import com.zenmeren.appclapphouse.dialogs.QuickInscriptionDialog;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.webservices.quickinscription.apply.ISendQuickInscriptionServiceListener;
import com.zenmeren.appclapphouse.webservices.quickinscription.apply.SendQuickInscriptionService;
import com.zenmeren.appclapphouse.webservices.quickinscription.apply.SendQuickInscriptionServiceRequest;
import com.zenmeren.appclapphouse.webservices.quickinscription.apply.SendQuickInscriptionServiceResponse;
import com.zenmeren.appclapphouse.webservices.quickinscription.config.GetQuickInscriptionConfigService;
import com.zenmeren.appclapphouse.webservices.quickinscription.config.GetQuickInscriptionConfigServiceRequest;
import com.zenmeren.appclapphouse.webservices.quickinscription.config.GetQuickInscriptionConfigServiceResponse;
import com.zenmeren.appclapphouse.webservices.quickinscription.config.GetQuickInscriptionParser;
import com.zenmeren.appclapphouse.webservices.quickinscription.config.IGetQuickInscriptionConfigServiceListener;
import com.zenmeren.appclapphouse.webservices.quickinscription.config.QuickInscriptionConfigData;
import com.zenmeren.appclapphouse.webservices.quickinscription.config.QuickInscriptionPlayOptionData;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity passes itself as the listener to both the configuration service and the send
 * service, so the two onXxxFinished callbacks below receive their responses.
 */
public class QuickInscriptionActivity extends AppClappHouseBaseActivity implements IGetQuickInscriptionConfigServiceListener, ISendQuickInscriptionServiceListener {

    private Toolbar mToolbar;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread; service callbacks and hideProgress post their view changes through
     * it.
     */
    private Handler mHandler = new Handler();

    private Tournament mTournament;

    private TextView mtvPlayersLabel;
    private TextView mtvPlayOptionsLabel;
    private ViewGroup mvgPlayersFields;
    private ViewGroup mvgPlayOptionsContainer;
    private ViewGroup mvgPlayOptions;
    private ViewGroup mvgPlayersContainer;
    private ViewGroup mvgOtherRequestsContainer;
    private ViewGroup mvgLegalContainer;
    private CheckBox mcbLegalCheckbox;
    private ViewGroup mvgProgress;
    private ViewGroup mvgMainButton;
    private TextView mtvOtherRequestsLabel;
    private EditText metOtherRequests;
    private TextView mtvLegalLabel;

    /**
     * Holds one checkbox per rendered play option, tagged with that option's id; refreshCheckboxes
     * compares these tags with mPlayOptionSelected.
     */
    private ArrayList<ClappHouseCheckBox> malCheckBoxes = new ArrayList<ClappHouseCheckBox>();
    /**
     * Holds one EditText per generated friend field, in display order; playerFieldsEmpty and
     * getRequestDataJSON both read it.
     */
    private ArrayList<EditText> malPlayerFields = new ArrayList<EditText>();

    /**
     * Stays null until refreshData receives a parsed configuration, and while it is null checkForm
     * returns false, so the main button stays disabled.
     */
    private QuickInscriptionConfigData mQuickInscriptionConfigData;
    /**
     * Id of the checked play option; null before any choice and "" after unchecking;
     * getRequestDataJSON parses it as an integer.
     */
    private String mPlayOptionSelected;

    /**
     * Kept so that the focus listener can restore the configured hint after clearing it while the
     * field has focus.
     */
    private String msOtherRequestsHint;

    /**
     * Launches for a result with the quick-inscription request code. A null tournament adds no id
     * extra, so the new activity finishes immediately in onCreate.
     */
    public static void start(Activity activity, Tournament tournament) {
        Intent intent = new Intent(activity, QuickInscriptionActivity.class);
        if(tournament != null) {
            intent.putExtra("EXTRA_KEY_TOURNAMENT_ID", tournament.getOid());
        }
        activity.startActivityForResult(intent, StaticResources.REQUEST_CODE_QUICK_INSCRIPTION);
    }

    /**
     * Builds the same intent as start without launching it, for callers that start the activity
     * themselves.
     */
    public static Intent getStartIntent(Activity activity, Tournament tournament) {
        Intent intent = new Intent(activity, QuickInscriptionActivity.class);
        if(tournament != null) {
            intent.putExtra("EXTRA_KEY_TOURNAMENT_ID", tournament.getOid());
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_inscription);

        configureToolbar();

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("EXTRA_KEY_TOURNAMENT_ID")) {
            // The default of -1 marks a missing id. The value is auto-boxed from a primitive long.
            Long lTournamentId = extras.getLong("EXTRA_KEY_TOURNAMENT_ID", -1);
            if (lTournamentId != null && lTournamentId != -1) {
                // The primary-key lookup may return null, and the check below handles that case.
                mTournament = (Tournament) TournamentTable.getCurrent().findOneByPk(lTournamentId);
            }
        }

        // The activity finishes before any view setup because initComponents and the service calls
        // dereference mTournament.
        if (mTournament == null) {
            finish();
        } else {
            initComponents();
            // Runs after initComponents because the configuration callback fills views that
            // initComponents binds.
            getQuickInscriptionConfiguration();
        }
    }

    /**
     * Binds every section view, applies fonts and default texts and wires the listeners. The
     * progress overlay starts hidden, and getQuickInscriptionConfiguration shows it.
     */
    private void initComponents() {
        TextView mtvTournamentName = (TextView) findViewById(R.id.act_quick_inscription_tournament_name);
        mtvTournamentName.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        mtvTournamentName.setText(mTournament.getName());

        TextView mtvDateValue = (TextView) findViewById(R.id.act_quick_inscription_date_value);
        mtvDateValue.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        mtvDateValue.setText(mTournament.getFullyFormattedData(true));

        //Play Options
        mvgPlayOptionsContainer = (ViewGroup) findViewById(R.id.act_quick_inscription_play_options_container);
        mtvPlayOptionsLabel = (TextView) findViewById(R.id.act_quick_inscription_play_options_label);
        mtvPlayOptionsLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

        mvgPlayOptions = (ViewGroup) findViewById(R.id.act_quick_inscription_play_options);

        //Players
        mvgPlayersContainer = (ViewGroup) findViewById(R.id.act_quick_inscription_players_container);
        mtvPlayersLabel = (TextView) findViewById(R.id.act_quick_inscription_players_label);
        mtvPlayersLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

        mvgPlayersFields = (ViewGroup)findViewById(R.id.act_quick_inscription_players_fields);

        //Other REquests
        mvgOtherRequestsContainer = (ViewGroup) findViewById(R.id.act_quick_inscription_other_requests_container);
        mtvOtherRequestsLabel = (TextView) findViewById(R.id.act_quick_inscription_other_requests_label);
        mtvOtherRequestsLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        mtvOtherRequestsLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_OTRAS_PETICIONES));

        metOtherRequests = (EditText) findViewById(R.id.act_quick_inscription_other_requests_value);
        metOtherRequests.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        // Clears the hint while the field has focus and restores the configured hint when focus
        // leaves; getStringNullSafe guards the case where no configuration has arrived yet.
        metOtherRequests.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    metOtherRequests.setHint("");
                } else {
                    metOtherRequests.setHint(StringUtils.getStringNullSafe(msOtherRequestsHint));
                }
            }
        });

        //Legal
        mvgLegalContainer = (ViewGroup) findViewById(R.id.act_quick_inscription_legal_container);
        mvgLegalContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the legal text from the configuration as HTML. Before the configuration
                // loads, an empty string is passed.
                Intent intent = WebViewActivity.getCallingIntent(QuickInscriptionActivity.this, WebViewActivity.MODE_HTML, I18nUtils.getTranslatedResource(R.string.TR_LEGAL_TERMINOS_Y_CONDICIONES), (mQuickInscriptionConfigData != null) ? mQuickInscriptionConfigData.getLegalAdvice() : "", true);
                startActivity(intent);
            }
        });

        mcbLegalCheckbox = (CheckBox) findViewById(R.id.act_quick_inscription_legal_check);
        // Re-evaluates the form on each toggle, so accepting the legal terms can enable the button
        // immediately.
        mcbLegalCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshMainButton();
            }
        });

        mtvLegalLabel = (TextView) findViewById(R.id.act_quick_inscription_legal_label);
        mtvLegalLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

        //Main Button
        mvgMainButton = (ViewGroup)findViewById(R.id.act_quick_inscription_button);
        TextView mtMainButtonText = (TextView)mvgMainButton.findViewById(R.id.lay_main_button_text);
        mtMainButtonText.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        mtMainButtonText.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_INSCRIBIRME).toUpperCase());
        // Re-checks the form on click as well, so a send happens only when checkForm passes at
        // that moment.
        mvgMainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkForm()) {
                    sendQuickInscriptionForm();
                }
            }
        });

        //Progress
        mvgProgress = (ViewGroup) findViewById(R.id.act_quick_inscription_progress);
        // Makes the inner container visible once; after that, showProgress and hideProgress toggle
        // only the outer overlay.
        ViewGroup mvgProgressContainer = (ViewGroup)mvgProgress.findViewById(R.id.progress_container);
        mvgProgressContainer.setVisibility(View.VISIBLE);
        mvgProgress.setVisibility(View.GONE);

        mtvTournamentName.requestFocus();
    }

    /**
     * Hides the base activity's custom action bar and installs this layout's Toolbar in its place.
     * The title is a centred, upper-cased label instead of the default title, which is switched
     * off.
     */
    private void configureToolbar() {
        hideCustomActionBar();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // Title
        TextView mtvCenterLabel = (TextView)mToolbar.findViewById(R.id.toolbar_layout_center_label);
        mtvCenterLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        mtvCenterLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_SOLICITUD_DE_INSCRIPCION).toUpperCase());
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //region CONFIGURATION

    private void refreshData(QuickInscriptionConfigData quickInscriptionConfigData) {
        // A null configuration changes nothing, not even the progress overlay.
        if(quickInscriptionConfigData != null) {
            setSectionTitles(quickInscriptionConfigData);

            // Friends
            if(mvgPlayersFields != null) {
                // Removes the old fields and clears the list together, so that a repeated refresh
                // does not duplicate fields and list positions keep matching the displayed fields.
                if(mvgPlayersFields.getChildCount() > 0) {
                    mvgPlayersFields.removeAllViews();
                    malPlayerFields.clear();
                }

                // When the count is 0, no field is added and the list stays empty, which
                // playerFieldsEmpty reports as empty.
                if(quickInscriptionConfigData.getNumberOfFriends() > 0) {
                    addPlayerFields(quickInscriptionConfigData);
                }
            }

            // Play options
            if(quickInscriptionConfigData.isPlayOptionsEnabled()) {
                // The checkbox list is cleared even when there are no old views, so it never keeps
                // checkboxes from an earlier render.
                if(mvgPlayOptions.getChildCount() > 0) {
                    mvgPlayOptions.removeAllViews();
                }
                malCheckBoxes.clear();
                // renderPlayOption skips null options and options with an empty name, so fewer
                // checkboxes than options can appear.
                final ArrayList<QuickInscriptionPlayOptionData> alOptions = quickInscriptionConfigData.getPlayOptions();
                for(QuickInscriptionPlayOptionData playOptionData : alOptions) {
                    renderPlayOption(playOptionData);
                }
                mvgPlayOptionsContainer.setVisibility(View.VISIBLE);
            } else {
                mvgPlayOptionsContainer.setVisibility(View.GONE);
            }

            mvgPlayersContainer.setVisibility(quickInscriptionConfigData.isFriendsEnabled() ? View.VISIBLE : View.GONE);
            mvgOtherRequestsContainer.setVisibility(quickInscriptionConfigData.isOtherRequestsEnabled() ? View.VISIBLE : View.GONE);
            mvgLegalContainer.setVisibility(quickInscriptionConfigData.isLegalAdviceEnabled() ? View.VISIBLE : View.GONE);

            // Stored before it is applied, so that the focus listener restores the same null-safe
            // text.
            msOtherRequestsHint = StringUtils.getStringNullSafe(quickInscriptionConfigData.getOtherRequestsDescription());
            metOtherRequests.setHint(msOtherRequestsHint);

            // Assigned before refreshMainButton because checkForm reads it. refreshCheckboxes then
            // re-applies the current selection to the newly built checkboxes.
            mQuickInscriptionConfigData = quickInscriptionConfigData;
            refreshMainButton();
            refreshCheckboxes();
            hideProgress();
        }
    }

    /**
     * Uses each server title when it is non-empty and a translated default otherwise. The players
     * and play-options titles get " *" appended, and only the last character is coloured: for
     * "Partners" the text becomes "Partners *", of length 10, and the span [9,10) covers the
     * asterisk. The other two titles are set without the marker.
     */
    private void setSectionTitles(QuickInscriptionConfigData qicd) {
        //PLAYERS
        String sPlayersTitle = !StringUtils.isEmpty(qicd.getPlayersSectionTitle()) ? qicd.getPlayersSectionTitle() : I18nUtils.getTranslatedResource(R.string.TR_CON_QUIEN_QUIERES_JUGAR);
        sPlayersTitle = sPlayersTitle.concat(" *");
        Spannable textSpannable = new SpannableString(sPlayersTitle);
        textSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary)), sPlayersTitle.length() - 1, sPlayersTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mtvPlayersLabel.setText(textSpannable);

        //PLAY OPTIONS
        String sPlayOptionsTitle = !StringUtils.isEmpty(qicd.getPlayOptionsSectionTitle())? qicd.getPlayOptionsSectionTitle() : I18nUtils.getTranslatedResource(R.string.TR_CUANDO_PREFIERES_JUGAR);
        sPlayOptionsTitle = sPlayOptionsTitle.concat(" *");
        Spannable playOptionstextSpannable = new SpannableString(sPlayOptionsTitle);
        playOptionstextSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary)), sPlayOptionsTitle.length() - 1, sPlayOptionsTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mtvPlayOptionsLabel.setText(playOptionstextSpannable);

        //OTHER REQUESTS
        mtvOtherRequestsLabel.setText(!StringUtils.isEmpty(qicd.getOtherRequestsSectionTitle())? qicd.getOtherRequestsSectionTitle() : I18nUtils.getTranslatedResource(R.string.TR_OTRAS_PETICIONES));

        //LEGAL ADVICE
        mtvLegalLabel.setText(!StringUtils.isEmpty(qicd.getLegalSectionTitle())? qicd.getLegalSectionTitle() : I18nUtils.getTranslatedResource(R.string.TR_ACEPTO_LAS_CONDICIONES_LEGALES_TITLE));

    }

    /**
     * Builds one input row per friend. Each row is inflated without a parent, so its layout params
     * may be null; in that case match_parent width and wrap_content height are supplied, and every
     * row gets a top margin of 20dp.
     */
    private void addPlayerFields(QuickInscriptionConfigData quickInscriptionConfigData) {
        if(mvgPlayersFields != null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            ViewGroup playerField = null;
            EditText etPlayer = null;
            ImageView ivtClear = null;
            LinearLayout.LayoutParams lp;

            for(int i = 0; i < quickInscriptionConfigData.getNumberOfFriends(); i++) {
                playerField = (ViewGroup) inflater.inflate(R.layout.layout_quick_inscription_player, null);
                if(playerField != null) {
                    lp = (LinearLayout.LayoutParams)playerField.getLayoutParams();
                    if(lp == null) {
                        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    lp.setMargins(0, DimensionUtils.getPixelsFromDPI(20), 0, 0);
                    playerField.setLayoutParams(lp);

                    etPlayer = (EditText) playerField.findViewById(R.id.layout_quick_inscription_player);
                    etPlayer.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
                    // The hints are numbered from 1, so the row at i = 0 shows the placeholder
                    // formatted with "1".
                    etPlayer.setHint(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_JUGADOR_PLACEHOLDER), String.valueOf(i+1)));
                    // The shared watcher re-validates the form on every edit of any friend field.
                    etPlayer.addTextChangedListener(mTextWatcher);

                    ivtClear = (ImageView) playerField.findViewById(R.id.layout_quick_inscription_player_clear);
                    // A final copy is needed because etPlayer is reassigned on each iteration and
                    // the click listener must clear its own row's field.
                    final EditText finalEtPlayer = etPlayer;
                    ivtClear.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Setting the text to "" also fires the watcher, which disables the
                            // button when a required field is now empty.
                            finalEtPlayer.setText("");
                        }
                    });

                    mvgPlayersFields.addView(playerField);
                    malPlayerFields.add(etPlayer);
                }
            }
        }
    }

    /**
     * Each checkbox is checked exactly when its tag equals mPlayOptionSelected, ignoring case. For
     * example, with tags "3" and "5" and a selection of "5", only the second is checked; with a
     * selection of "" or null, none is. A checkbox with a null tag throws, and the catch ends the
     * loop for the remaining boxes.
     */
    private void refreshCheckboxes() {
        try {
            for(ClappHouseCheckBox checkBox : malCheckBoxes) {
                checkBox.setChecked(checkBox.getTag().toString().equalsIgnoreCase(mPlayOptionSelected), false);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Valid forms get an enabled button at full opacity; invalid forms get a disabled button at
     * half opacity.
     */
    private void refreshMainButton() {
        if(checkForm()) {
            mvgMainButton.setEnabled(true);
            mvgMainButton.setAlpha(1.0f);
        } else {
            mvgMainButton.setEnabled(false);
            mvgMainButton.setAlpha(0.5f);
        }
    }

    /**
     * Applies the same enable and opacity rule as refreshMainButton on every character change in a
     * friend field. The other two callbacks do nothing.
     */
    private TextWatcher mTextWatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if(checkForm()) {
                mvgMainButton.setEnabled(true);
                mvgMainButton.setAlpha(1.0f);
            } else {
                mvgMainButton.setEnabled(false);
                mvgMainButton.setAlpha(0.5f);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Reuses the item_notification_type row layout with its header hidden and its button padding
     * removed. The row is tagged with the whole option object, while the checkbox is tagged with
     * only the option id.
     */
    private void renderPlayOption(final QuickInscriptionPlayOptionData playOptionData) {
        if(playOptionData != null && !StringUtils.isEmpty(StringUtils.getJSONStringNullSafe(playOptionData.getName()))) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemLayout = inflater.inflate(R.layout.item_notification_type, null);

            if(itemLayout != null) {
                itemLayout.setTag(playOptionData);
                itemLayout.findViewById(R.id.item_notification_type_header_container).setVisibility(View.GONE);

                View buttonContainer = itemLayout.findViewById(R.id.item_notification_type_button_container);
                buttonContainer.setPadding(0, 0, 0, 0);

                ClappHouseCheckBox cbCheckBox = (ClappHouseCheckBox) itemLayout.findViewById(R.id.item_notification_type_button);
                cbCheckBox.setTag(playOptionData.getId());
                cbCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking a box records its id and unchecking it records "".
                        // refreshCheckboxes then brings all boxes in line with that single
                        // selection. For example, checking B after A leaves only B checked.
                        if(isChecked) {
                            mPlayOptionSelected = playOptionData.getId();
                        } else {
                            mPlayOptionSelected = "";
                        }
                        refreshCheckboxes();
                        refreshMainButton();
                    }
                });
                malCheckBoxes.add(cbCheckBox);

                TextView tvNotName = (TextView) itemLayout.findViewById(R.id.item_notification_type_name);
                tvNotName.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
                tvNotName.setText(StringUtils.getJSONStringNullSafe(playOptionData.getName()));

                mvgPlayOptions.addView(itemLayout);
            }
        }
    }

    /**
     * Shows the progress overlay and requests the configuration for the user's club and this
     * tournament, authenticated by SMS code and device id. Without a network, only an info dialog
     * appears; no configuration is ever set, so the button stays disabled.
     */
    public void getQuickInscriptionConfiguration() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgress();
            final GetQuickInscriptionConfigService service = new GetQuickInscriptionConfigService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(mTournament.getOid()));
            final GetQuickInscriptionConfigServiceRequest request = new GetQuickInscriptionConfigServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
            service.getQuickInscriptionConfig(request, this);
        } else {
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_ACEPTAR));
        }
    }

    @Override
    public void onGetQuickInscriptionConfigServiceFinished(final GetQuickInscriptionConfigServiceResponse response) {
        if(response != null) {
            if(response.isSuccess()) {
                // Parsing and the view refresh are posted to the main thread. A parse exception
                // hides the progress overlay and shows the generic service error.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            refreshData(GetQuickInscriptionParser.parseGetQuickInscriptionData((JSONObject)response.getData()));
                        } catch(Exception e) {
                            hideProgress();
                            e.printStackTrace();
                            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCION_RAPIDA_SERVICE_ERRROR), true);
                        }
                    }
                });
            } else {
                // On failure, the server's own message is shown when it has one, and the
                // translated generic error otherwise.
                hideProgress();
                if(!StringUtils.isEmpty(response.getErrorMessage())) {
                    showClappHouseInfoMessage(response.getErrorMessage(), true);
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCION_RAPIDA_SERVICE_ERRROR), true);
                }
            }
        } else {
            hideProgress();
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCION_RAPIDA_SERVICE_ERRROR), true);
        }
    }
    //endregion

    //region SEND FORM

    private boolean checkForm() {
        // Validation rules in order: a selection is required when play options are enabled, every
        // friend field must be filled when friends are enabled, and the legal box must be checked
        // when legal advice is enabled. An exception from the field check counts as invalid.
        if(mQuickInscriptionConfigData != null) {
            if(mQuickInscriptionConfigData.isPlayOptionsEnabled() && StringUtils.isEmpty(mPlayOptionSelected)) {
                return false;
            }
            try {
                if(mQuickInscriptionConfigData.isFriendsEnabled() && playerFieldsEmpty()) {
                    return false;
                }
            } catch(Exception e) {
                e.printStackTrace();
                return false;
            }

            if(mQuickInscriptionConfigData.isLegalAdviceEnabled()) {
                if(!mcbLegalCheckbox.isChecked()) {
                    return false;
                }
            }

            return true;
        }
        return false;
    }

    /**
     * Reports true if the list is empty or if any single field is blank, so every generated friend
     * field is required. For example, with fields "x" and "", the method returns true and the form
     * is invalid.
     */
    private boolean playerFieldsEmpty() {
        if (malPlayerFields == null || malPlayerFields.size() == 0) {
            return true;
        }

        for(EditText etField : malPlayerFields) {
            if (etField.getText() == null || (etField.getText() != null && StringUtils.isEmpty(etField.getText().toString()))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Uses the same network guard and credentials as the configuration request. The request body
     * comes from the current form state through getRequestDataJSON.
     */
    private void sendQuickInscriptionForm() {
        if(NetworkUtils.isNetworkAvailable(this)) {
            showProgress();
            final SendQuickInscriptionService service = new SendQuickInscriptionService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(mTournament.getOid()));
            final SendQuickInscriptionServiceRequest request = new SendQuickInscriptionServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId(), getRequestDataJSON());
            service.sendQuickInscription(request, this);
        } else {
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_ACEPTAR));
        }
    }

    @Override
    public void onSendQuickInscriptionServiceFinished(SendQuickInscriptionServiceResponse response) {
        // The progress overlay is hidden first, so every outcome clears it.
        hideProgress();
        if(response != null) {
            if(response.isSuccess()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Shows the configured confirmation text, or "" if no configuration is
                            // held. Because the dialog is not cancelable, back presses and outside
                            // touches do not dismiss it.
                            QuickInscriptionDialog dialogFragment = QuickInscriptionDialog.newInstance(mQuickInscriptionConfigData != null ? StringUtils.getStringNullSafe(mQuickInscriptionConfigData.getConfirmationText()) : "");
                            dialogFragment.setOnQuickInscriptionListener(new QuickInscriptionDialog.IOnQuickInscriptionDialogDismissListener() {
                                @Override
                                public void onQuickInscriptionDialogDismissed() {
                                    // On dismissal, the activity returns RESULT_OK with two true
                                    // flags and finishes.
                                    Intent i = new Intent();
                                    i.putExtra("EXTRA_KEY_QUICK_INSCRIPTION_DONE", true);
                                    i.putExtra("EXTRA_KEY_REFRESH_PLEASE", true);
                                    setResult(RESULT_OK, i);
                                    finish();
                                }
                            });
                            dialogFragment.setCancelable(false);
                            dialogFragment.show(getSupportFragmentManager(), "QUICK_INSCRIPTION_CONFIRM_DIALOG");
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Send errors show the server message when present and the generic error
                // otherwise, with false as the flag instead of the true used for configuration
                // errors.
                if(!StringUtils.isEmpty(response.getErrorMessage())) {
                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCION_RAPIDA_SERVICE_ERRROR), false);
                }
            }
        } else {
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCION_RAPIDA_SERVICE_ERRROR), false);
        }
    }

    /**
     * Adds "option" as an integer parsed from the selected id, "friends" as the non-empty field
     * texts in order, and "other_request" when that field has text; empty parts are left out. For
     * example, option "2", friends "x" and "", and no request give {"option":2,"friends":["x"]}. A
     * non-numeric id throws before anything is added, so an empty object is returned.
     */
    private JSONObject getRequestDataJSON() {
        JSONObject jsonObject = new JSONObject();
        try {
            if(!StringUtils.isEmpty(mPlayOptionSelected)) {
                jsonObject.put("option", Integer.valueOf(mPlayOptionSelected));
            }

            JSONArray jsonArray = new JSONArray();
            if (malPlayerFields != null && malPlayerFields.size() > 0) {
                for(EditText etField : malPlayerFields) {
                    if (etField.getText() != null && !StringUtils.isEmpty(etField.getText().toString())) {
                        jsonArray.put(etField.getText().toString());
                    }
                }
            }
            if(jsonArray.length() > 0) {
                jsonObject.put("friends", jsonArray);
            }

            if(metOtherRequests.getText() != null && !StringUtils.isEmpty(metOtherRequests.getText().toString())) {
                jsonObject.put("other_request", metOtherRequests.getText().toString());
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
    //endregion

    private void showProgress() {
        // Changes the view directly, so it expects to run on the main thread; it is called from
        // onCreate's path and from click handlers.
        mvgProgress.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        // Posts through the handler, so service callbacks on any thread can call it safely.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mvgProgress.setVisibility(View.GONE);
            }
        });
    }
}
