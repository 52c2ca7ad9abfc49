/*
 * Lets the signed-in player choose whom to register for a tournament and then opens that
 * tournament's registration form. The tournament is loaded from the local table by the id in the
 * launching intent, and the list starts with the cached customers from the register instructions.
 * A remote search replaces that list once the box holds three or more characters for a second.
 * Picking a customer or ticking the non-user option fills the selection fields, which enable the
 * sign button. The button requests a registration URL, opens it in a web view or the external
 * browser, and the screen finishes when the user returns.
 */
package com.zenmeren.appclapphouse.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.activities.WebViewActivity;
import com.zenmeren.appclapphouse.custom.ClappHouseCheckBox;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.social.friends.adapters.SearchAndSelectCustomersAdapter;
import com.zenmeren.appclapphouse.utils.DatabaseUtils;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.KeyboardUtils;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.webservices.event.EventsDataServiceRequest;
import com.zenmeren.appclapphouse.webservices.event.EventsDataServiceResponse;
import com.zenmeren.appclapphouse.webservices.event.EventsService;
import com.zenmeren.appclapphouse.webservices.event.IEventsServiceListener;
import com.zenmeren.appclapphouse.webservices.eventregisterinstructions.GetEventRegisterInstructionsManager;
import com.zenmeren.appclapphouse.webservices.eventregisterinstructions.model.Customer;
import com.zenmeren.appclapphouse.webservices.proinscription.customregister.GetRegisterCustomUrlService;
import com.zenmeren.appclapphouse.webservices.proinscription.customregister.GetRegisterCustomUrlServiceRequest;
import com.zenmeren.appclapphouse.webservices.proinscription.customregister.GetRegisterCustomUrlServiceResponse;
import com.zenmeren.appclapphouse.webservices.proinscription.customregister.IGetRegisterCustomUrlServiceListener;
import com.zenmeren.appclapphouse.webservices.searchcustomers.ISearchCustomersServiceListener;
import com.zenmeren.appclapphouse.webservices.searchcustomers.SearchCustomersService;
import com.zenmeren.appclapphouse.webservices.searchcustomers.SearchCustomersServiceRequest;
import com.zenmeren.appclapphouse.webservices.searchcustomers.SearchCustomersServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as listener for three services (registration URL, customer search, event data) and for row
 * selection in the customer adapter, so every reply comes back to a callback in this class.
 */
public class InscripcionesProActivity extends AppClappHouseBaseActivity implements IGetRegisterCustomUrlServiceListener, ISearchCustomersServiceListener, SearchAndSelectCustomersAdapter.SearchAndSelectCustomersActionListener,
        IEventsServiceListener{

    private Toolbar mToolbar;


    private ViewGroup mvgRoot;

    private ViewGroup mvgProgressContainer;

    private TextView mtvTitle;

    private EditText metSearchBox;
    private ImageView mImgRemoveSearch;

    private ViewGroup mVgEmptyContainer;
    private TextView mtvEmptyText;
    private ImageView mimgEmpty;

    private RecyclerView mRecyclerView;
    private SearchAndSelectCustomersAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    private ViewGroup mvgMainButton;

    private ClappHouseCheckBox mcbNoAppUser;

    /**
     * Created with the activity on its thread; used for the one-second search debounce and to post
     * view updates from the service callbacks.
     */
    private Handler mHandler = new Handler();

    private Tournament mTournament;
    /**
     * Set once the form is opened in the external browser, so that onResume finishes the screen
     * when the user comes back instead of refreshing it.
     */
    private boolean mExternalLaunched = false;

    /**
     * Empty or null means nothing is chosen and the sign button is disabled; "0" means the
     * non-app-user option; any other value is the chosen customer's id as text.
     */
    private String mSelectedPlayerClubId;
    /**
     * Relationship id sent next to the chosen club id; it is 0 for the non-user option and after
     * any deselection.
     */
    private Long mSelectedRelationshipId;

    /**
     * Rows the adapter shows: either a copy of the cached customers or the last accepted search
     * results.
     */
    private ArrayList<Customer> mUsersFound = new ArrayList<>();
    /**
     * Cached customers from the register instructions, copied back into mUsersFound whenever the
     * filter drops below three characters.
     */
    private ArrayList<Customer> mCustomers = new ArrayList<Customer>();

    private Long mTournamentId;

    /**
     * Term of the latest search request; a reply is applied only while the search box still holds
     * this term.
     */
    private String mSearchTerm;

    /**
     * Only the tournament's oid is passed. A null tournament gives an intent without the extra,
     * and onCreate then finishes at once.
     */
    public static Intent getIntent(Context context, Tournament tournament){
        Intent intent = new Intent(context, InscripcionesProActivity.class);
        if(tournament != null){
            intent.putExtra("EXTRA_KEY_TOURNAMENT_ID", tournament.getOid());
        }
        return intent;
    }

    /**
     * Steps run in order: toolbar, tournament lookup, early finish when no tournament is found
     * (before any view is wired), view setup, cached list. The title text depends on the
     * tournament mode, so an unknown mode triggers an event-detail fetch whose reply refreshes the
     * screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inscripciones_pro);

        configureToolbar();

        Bundle bundle = this.getIntent().getExtras();
        if(bundle != null  && bundle.containsKey("EXTRA_KEY_TOURNAMENT_ID")){
            // -1 is the fallback for a missing value and is treated as "no tournament" just below.
            mTournamentId = bundle.getLong("EXTRA_KEY_TOURNAMENT_ID", -1);
            if(mTournamentId != null && mTournamentId != -1){
                mTournament = (Tournament) TournamentTable.getCurrent().findOneByPk(mTournamentId);
            }
        }

        if(mTournament == null){
            finish();
            return;
        }

        initComponents();

        loadCachedFriends();

        if(mTournament.getTournamentModeId() == null){
            retrieveEventDetail();
        }
    }

    /**
     * Hides the base activity's custom bar and uses the layout toolbar as the support action bar,
     * with an up arrow and a centred uppercase label instead of the default title.
     */
    private void configureToolbar(){
        hideCustomActionBar();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        TextView tvTitle = (TextView) mToolbar.findViewById(R.id.toolbar_layout_center_label);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCION).toUpperCase());

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    private void initComponents(){
        mtvTitle =  (TextView) findViewById(R.id.act_inscription_pro_title);
        mtvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

        ViewGroup vgSearchContainer = (ViewGroup) findViewById(R.id.act_inscription_pro_friends_search_container);
        // The search box exists only when the register instructions allow it. Otherwise
        // metSearchBox and mImgRemoveSearch stay null, which is why the search reply checks the
        // box for null and hideKeyboard catches exceptions.
        if(GetEventRegisterInstructionsManager.getInstance(this).getSafeRegisterInstructionsShowSearchEngine()){
            vgSearchContainer.setVisibility(View.VISIBLE);
            mImgRemoveSearch = (ImageView) findViewById(R.id.act_inscription_pro_search_icon_cancel);
            mImgRemoveSearch.setVisibility(View.GONE);
            mImgRemoveSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calling searchText("") directly restores the cached list at once, without
                    // waiting out the debounce. The delayed run queued by setText("") later finds
                    // "" still in the box and restores it a second time.
                    metSearchBox.setText("");
                    searchText("");
                }
            });

            metSearchBox = ((EditText) findViewById(R.id.act_inscription_pro_search_box));
            metSearchBox.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
            metSearchBox.setHint(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCIONES_PRO_BUSCA_EL_NOMBRE_DEL_USUARIO));
            metSearchBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The cancel icon shows only while the box holds text.
                    mImgRemoveSearch.setVisibility(charSequence.length() == 0 ? View.GONE : View.VISIBLE);
                }

                @Override
                public void afterTextChanged(final Editable editable) {
                    final String text = editable.toString();
                    // Search only if the text has not changed for one second
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Each keystroke queues its own run. Typing "a", "an", "ana" quickly
                            // queues three runs, and only the one that captured "ana" still
                            // matches the box and searches.
                            if(text.equals(metSearchBox.getText().toString())){
                                searchText(text);
                            }
                        }
                    }, 1000);
                }
            });

            metSearchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent key) {
                    // The keyboard's search action skips the debounce and searches at once. A run
                    // already queued for the same text may still fire later and repeat the search.
                    if(actionId == EditorInfo.IME_ACTION_SEARCH){
                        KeyboardUtils.hide(InscripcionesProActivity.this);
                        searchText(metSearchBox.getText().toString());
                        return true;
                    }
                    return false;
                }
            });
        }else{
            vgSearchContainer.setVisibility(View.GONE);
        }

        // The empty-state view starts with the "no friends" message and image; searchText swaps
        // both for the "no player found" pair when it sends a remote search.
        mVgEmptyContainer = (ViewGroup) findViewById(R.id.act_inscription_pro_empty_container);
        mtvEmptyText = (TextView) mVgEmptyContainer.findViewById(R.id.layout_empty_section_text);
        mtvEmptyText.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        mtvEmptyText.setText(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCIONES_PRO_EMPTY_MESSAGE));
        mimgEmpty = (ImageView) mVgEmptyContainer.findViewById(R.id.layout_empty_section_image);
        mimgEmpty.setImageResource(R.drawable.ic_search_friends_empty);

        mRecyclerView = (RecyclerView) findViewById(R.id.act_inscription_pro_recycler_view);
        mLayoutManager = new LinearLayoutManager(this);

        // This adapter is not attached here; refreshAdapterData reads the adapter from the
        // RecyclerView, and on its first call it creates and attaches a new one with this activity
        // as listener.
        mAdapter = new SearchAndSelectCustomersAdapter(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mvgMainButton = (ViewGroup) findViewById(R.id.act_inscription_pro_sign_button);
        mvgMainButton.setBackgroundResource(R.drawable.bg_main_button);
        TextView textView = (TextView) mvgMainButton.findViewById(R.id.lay_main_button_text);
        textView.setText(I18nUtils.getTranslatedResource(R.string.TR_INSCRIBIR).toUpperCase());
        textView.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        mvgMainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchInscription();
            }
        });

        mcbNoAppUser = (ClappHouseCheckBox) findViewById(R.id.act_inscription_pro_no_app_user_check);
        // Checking sets the selection to the non-user marker "0", and unchecking clears it. Both
        // paths zero the relationship id and reset the adapter's selection, so a list row and the
        // checkbox are never selected together.
        mcbNoAppUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    mSelectedPlayerClubId = "0";
                }else{
                    mSelectedPlayerClubId = "";
                }
                mSelectedRelationshipId = 0L;
                if(mAdapter != null){
                    mAdapter.resetSelection();
                }
                refreshSignUpButton();
                refreshAdapterData();
            }
        });
        ViewGroup vgNoAppUserContainer = (ViewGroup) findViewById(R.id.act_inscription_pro_no_app_user_container);
        // The non-user row is shown only when the register instructions allow it; tapping anywhere
        // on the row toggles the checkbox.
        if(GetEventRegisterInstructionsManager.getInstance(this).getSafeRegisterInstructionsShowOptionNonUser()){
            vgNoAppUserContainer.setVisibility(View.VISIBLE);
            vgNoAppUserContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mcbNoAppUser.setChecked(!mcbNoAppUser.isChecked(), true);
                }
            });
        }else{
            vgNoAppUserContainer.setVisibility(View.GONE);
        }

        TextView tvNoAppUser = (TextView) findViewById(R.id.act_inscription_pro_no_app_user_label);
        tvNoAppUser.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvNoAppUser.setText(I18nUtils.getTranslatedResource(R.string.TR_NO_ES_USUARIO_DE_LA_APP));

        TextView tvNoSignUp = (TextView) findViewById(R.id.act_inscription_pro_no_signup_label);
        tvNoSignUp.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        // The "not now" label is uppercased and underlined across its full length; tapping it
        // leaves the screen with the do-not-reload result.
        SpannableString content = new SpannableString(I18nUtils.getTranslatedResource(R.string.TR_MEJOR_NO_INSCRIBIR_AHORA).toUpperCase());
        content.setSpan(new UnderlineSpan(), 0, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvNoSignUp.setText(content);
        tvNoSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishNotReloading();
            }
        });

        // The inner progress view is made visible once with a transparent background, so show and
        // hide only toggle the outer container, which starts hidden.
        mvgProgressContainer = (ViewGroup) findViewById(R.id.act_inscription_pro_progress);
        ViewGroup vgProgress = (ViewGroup) mvgProgressContainer.findViewById(R.id.progress_container);
        vgProgress.setVisibility(View.VISIBLE);
        vgProgress.setBackgroundResource(android.R.color.transparent);
        mvgProgressContainer.setVisibility(View.GONE);

        mvgRoot = (ViewGroup) findViewById(R.id.act_inscription_pro_root);
    }

    /**
     * Returning from the external browser ends the screen. Any other resume redraws the title, the
     * button and the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(mExternalLaunched){
            finish();
            return;
        }
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Individual and pairs modes each get their own title. Any other mode, or no tournament,
     * leaves the current title as it is.
     */
    private void refreshData(){
        if(mTournament != null) {
            if (mTournament.getSafeTournamentModeId() == StaticResources.TOURNAMENT_MODE_INDIVIDUAL) {
                mtvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCIONES_PRO_A_QUIEN_QUIERES_INSCRIBIR).toUpperCase());
            } else if (mTournament.getSafeTournamentModeId() == StaticResources.TOURNAMENT_MODE_PAREJAS) {
                mtvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCIONES_PRO_A_QUIEN_QUIERES_INSCRIBIR_COMO_PAREJA).toUpperCase());
            }
        }

        refreshSignUpButton();
        refreshAdapterData();
    }

    /**
     * Pushes mUsersFound into the adapter and switches between the list and the empty-state view
     * depending on whether the adapter has any rows.
     */
    private void refreshAdapterData(){
        mAdapter = (SearchAndSelectCustomersAdapter) mRecyclerView.getAdapter();
        if(mAdapter == null){
            mAdapter = new SearchAndSelectCustomersAdapter(this);
            mAdapter.setSearchAndSelectCustomersListener(this);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.populateAdapter(mUsersFound);
        if(mAdapter.getItemCount() == 0){
            mRecyclerView.setVisibility(View.GONE);
            mVgEmptyContainer.setVisibility(View.VISIBLE);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mVgEmptyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Any non-empty id enables the button, including the non-user marker "0".
     */
    private void refreshSignUpButton(){
        disableButton(StringUtils.isEmpty(mSelectedPlayerClubId));
    }

    /**
     * Disabling also dims the button to half opacity; nothing happens before initComponents has
     * bound the button.
     */
    private void disableButton(boolean disable){
        if(mvgMainButton != null){
            mvgMainButton.setEnabled(!disable);
            float alpha = disable ? 0.5f : 1f;
            mvgMainButton.setAlpha(alpha);
        }
    }

    /**
     * Filters of three or more characters go to the server. Shorter ones restore the cached list
     * locally and reset the adapter selection. For example, "an" shows the cache again, while
     * "ana" sends a request.
     */
    private void searchText(String filter){
        if(filter.length() >= 3){
            mtvEmptyText.setText(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCIONES_PRO_SEARCH_PLAYER_EMPTY_MESSAGE));
            mimgEmpty.setImageResource(R.drawable.ic_empty_inscription_pro);
            doSearchCustomersRequestService(filter, true);
        }else{
            mtvEmptyText.setText(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCIONES_PRO_EMPTY_MESSAGE));
            mimgEmpty.setImageResource(R.drawable.ic_search_friends_empty);
            mUsersFound.clear();
            mUsersFound.addAll(mCustomers);
            if(mAdapter != null){
                mAdapter.resetSelection();
            }
            refreshData();
        }
    }

    /**
     * The term is stored before the network check so a later reply can be matched against it.
     * Offline, only a dialog is shown and no request is sent. Both current callers pass true for
     * the progress flag.
     */
    private void doSearchCustomersRequestService(String term, boolean showProgress){
        mSearchTerm = term;
        if(NetworkUtils.isNetworkAvailable(this)){
            if(showProgress)
                showProgressContainer();
            // The service is scoped to the current player and this tournament; the request carries
            // the login SMS code, device id and term, and the reply arrives in
            // onSearchCustomersServiceFinished.
            SearchCustomersService service = new SearchCustomersService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(mTournamentId));
            service.searchCustomers(new SearchCustomersServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId(), term), this);
        } else{
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_SEARCH_CUSTOMERS_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
        }
    }

    /**
     * The progress overlay is hidden first, whatever the outcome. Only a successful reply changes
     * the list, and failures show the server's message or a generic one.
     */
    @Override
    public void onSearchCustomersServiceFinished(SearchCustomersServiceResponse response) {
        hideProgressContainer();
        if(response != null){
            if(response.isSuccess()){
                // Parsing happens here, before the post, and the result is kept final so the
                // posted run can capture it.
                final ArrayList<Customer> found = new ArrayList<>();
                try{
                    JSONObject data = (JSONObject) response.getData();
                    JSONArray customersJson = data.optJSONArray("customers");
                    // If "customers" is missing, optJSONArray returns null and the length call
                    // throws. The exception is caught and the list stays empty, so the refresh
                    // below shows the empty state.
                    for(int i=0; i<customersJson.length(); i++){
                        // Each array entry is turned into a Customer from its JSON object at that
                        // index.
                        Customer customer = new Customer(customersJson.optJSONObject(i));
                        found.add(customer);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A reply for a term that is no longer in the search box is dropped.
                        if(metSearchBox == null || !metSearchBox.getText().toString().equals(mSearchTerm)){
                            return;
                        }
                        // An accepted reply replaces the shown rows and resets the adapter's
                        // selection before the redraw.
                        mUsersFound.clear();
                        mUsersFound.addAll(found);
                        if(mAdapter != null){
                            mAdapter.resetSelection();
                        }
                        refreshData();
                    }
                });
            }else {
                if(!StringUtils.isEmpty(response.getErrorMessage())){
                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                }else{
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_OBTENIENDO_INFORMACION), false);
                }
            }
        }else{
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_OBTENIENDO_INFORMACION), false);
        }
    }

    /**
     * Runs only with a tournament and a non-empty selection. In pairs mode the current player goes
     * first with relationship 0, followed by the chosen player. For example, current player 12
     * with chosen "34" and relationship 5 gives club ids [12, 34] and relationship ids [0, 5]. In
     * other modes only the chosen entry is sent, and the non-user marker becomes club id 0.
     */
    private void launchInscription(){
        if(mTournament != null && !StringUtils.isEmpty(mSelectedPlayerClubId)) {
            showProgressContainer();
            ArrayList<Long> clubIds = new ArrayList<>();
            ArrayList<Long> relationshipIds = new ArrayList<>();
            if(mTournament.getSafeTournamentModeId() == StaticResources.TOURNAMENT_MODE_PAREJAS){
                clubIds.add(Long.valueOf(LoginUtils.getCurrentPlayerClubId()));
                relationshipIds.add(0L);
            }
            clubIds.add(Long.valueOf(mSelectedPlayerClubId));
            relationshipIds.add(mSelectedRelationshipId);
            new GetRegisterCustomUrlService(LoginUtils.getCurrentPlayerClubId())
                    .getCustomUrl(new GetRegisterCustomUrlServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId(), mTournament, clubIds, relationshipIds), this);
        }
    }


    /**
     * The reply's JSON may carry "jot_form_url" and "open_external_browser". With a URL and the
     * flag set, the browser is launched and mExternalLaunched marks the screen to finish on
     * resume. Without the flag, WebViewActivity opens for a result. With no URL, nothing opens and
     * the user stays on this screen.
     */
    @Override
    public void onGetRegisterCustomUrlServiceFinished(GetRegisterCustomUrlServiceResponse response) {
        hideProgressContainer();
        if(response != null){
            if(response.isSuccess() && response.getData() != null && response.getData() instanceof JSONObject){
                try{
                    JSONObject jsonObject = (JSONObject) response.getData();
                    String url = "";
                    if(jsonObject.has("jot_form_url")) {
                        url = jsonObject.getString("jot_form_url");
                    }
                    boolean open_external_browser = false;
                    if(jsonObject.has("open_external_browser")) {
                        open_external_browser = jsonObject.getBoolean("open_external_browser");
                    }
                    if(!StringUtils.isEmpty(url)) {
                        if (open_external_browser) {
                            LaunchUtils.launchExternalURLForResult(this, url, StaticResources.REQUEST_CODE_PRO_INSCRIPTION);
                            mExternalLaunched = true;
                        } else {
                            startActivityForResult(WebViewActivity.getCallingIntentWithURL(this, WebViewActivity.MODE_URL, I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCION), url, false), StaticResources.REQUEST_CODE_PRO_INSCRIPTION);
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_OBTENIENDO_INFORMACION), false);
                }
            }else if(!response.isSuccess() && !StringUtils.isEmpty(response.getErrorMessage())){
                showClappHouseInfoMessage(response.getErrorMessage(), false);
            }else{
                showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_OBTENIENDO_INFORMACION), false);
            }
        }else{
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_OBTENIENDO_INFORMACION), false);
        }
    }

    /**
     * Shown directly because its callers run from view events and from onCreate.
     */
    private void showProgressContainer(){
        mvgProgressContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Posted through mHandler because the service callbacks that call it may not run on the
     * handler's thread.
     */
    private void hideProgressContainer(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mvgProgressContainer.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Any return from the registration request code ends this screen, whatever the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == StaticResources.REQUEST_CODE_PRO_INSCRIPTION) {
            finish();
        }
    }

    /**
     * Adapter callback: refresh true selects the customer's id and relationship, while false or a
     * null customer clears both. The non-user checkbox is then unchecked so only one kind of
     * choice stands, and the screen is redrawn.
     */
    @Override
    public void selectCustomer(Customer customer, boolean refresh) {
        if(customer != null){
            hideKeyboard();
            if(refresh) {
                mSelectedPlayerClubId = String.valueOf(customer.getId());
                mSelectedRelationshipId = customer.getRelationshipId();
            }else{
                mSelectedPlayerClubId = "";
                mSelectedRelationshipId = 0L;
            }
        }else{
            mSelectedPlayerClubId = "";
            mSelectedRelationshipId = 0L;
        }
        mcbNoAppUser.setChecked(false, false);
        refreshData();
    }


    /**
     * The try also covers the case where no search box was bound.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(metSearchBox.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the cache with the register-instructions customers and makes them the initial list;
     * onResume then shows it.
     */
    private void loadCachedFriends(){
        mCustomers = new ArrayList<Customer>();
        mCustomers.addAll(GetEventRegisterInstructionsManager.getInstance(this).getSafeRegisterInstructionsCustomers());
        mUsersFound.clear();
        mUsersFound.addAll(mCustomers);
    }

    /**
     * Back, the toolbar up arrow and the "not now" label all leave through finishNotReloading.
     */
    @Override
    public void onBackPressed() {
        finishNotReloading();
    }

    /**
     * Returns RESULT_OK with EXTRA_KEY_DO_NOT_RELOAD set to true, then finishes.
     */
    private void finishNotReloading()
    {
        Intent i = new Intent();
        i.putExtra("EXTRA_KEY_DO_NOT_RELOAD", true);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item finishes the screen; every item still reaches the superclass handler.
        if (item != null && item.getItemId() == android.R.id.home) {
            finishNotReloading();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the full event data for this tournament so its mode becomes known. Offline, only a
     * dialog is shown and the title stays unset.
     */
    private void retrieveEventDetail(){
        if(mTournament != null){
            if(NetworkUtils.isNetworkAvailable(this)){
                showProgressContainer();
                EventsService service = new EventsService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(mTournament.getOid()), false);
                service.getEventsData(
                        new EventsDataServiceRequest(LoginUtils.getCurrentSmsCode(),
                                LoginUtils.getCurrentDeviceId()), this);
            } else{
                DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_ACEPTAR));
            }
        }
    }

    /**
     * On success the tournament's local tables are deleted before the fresh data is parsed into
     * them. The tournament is then reloaded by id so the mode is filled in, and a redraw is
     * posted. Every branch hides the progress overlay, and parse errors or failed replies show the
     * service error or the server's message.
     */
    @Override
    public void onEventsServiceFinished(EventsDataServiceResponse response) {
        if(response != null){
            if(response.isSuccess()){
                DatabaseUtils.deleteTablesForTournament(mTournament);
                try{
                    JSONObject data = (JSONObject) response.getData();
                    JSONMDFUtils.parseTournamentsServiceResponse(data, false);

                    if(mTournamentId != null){
                        mTournament = (Tournament) TournamentTable.getCurrent().findOneByPk(mTournamentId);
                    }

                    hideProgressContainer();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshData();
                        }
                    });

                }catch (Exception e){
                    hideProgressContainer();
                    e.printStackTrace();
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
                }
            }else {
                hideProgressContainer();
                if(!StringUtils.isEmpty(response.getErrorMessage())){
                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                }else{
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
                }
            }
        }else{
            hideProgressContainer();
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
        }
    }
}
