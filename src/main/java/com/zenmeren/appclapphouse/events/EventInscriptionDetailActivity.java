/*
 * Shows the current player's registrations for one tournament as swipeable pages, fetches them
 * from a web service and lets the user cancel one. onCreate resolves the tournament from the id
 * extra and closes the screen if it is not found; otherwise it sets up the toolbar and views, then
 * starts the fetch. The fetch callback parses the "registrations" array into mInfos and posts
 * refreshData, which feeds that shared list to the pager adapter; onResume calls refreshData too.
 * Cancelling starts from the adapter's listener callback, passes through a confirmation dialog,
 * then calls the cancel service, whose callback shows the server's message or closes the screen.
 */
package com.zenmeren.appclapphouse.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.dialogs.EventCancelSubscriptionDialog;
import com.zenmeren.appclapphouse.dialogs.EventFeatureDialog;
import com.zenmeren.appclapphouse.dialogs.IOnCancelSubscriptionListener;
import com.zenmeren.appclapphouse.events.adapters.EventInscriptionsDetailAdapter;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.eventcancelinscription.EventCancelInscriptionService;
import com.zenmeren.appclapphouse.webservices.eventcancelinscription.EventCancelInscriptionServiceRequest;
import com.zenmeren.appclapphouse.webservices.eventcancelinscription.EventCancelInscriptionServiceResponse;
import com.zenmeren.appclapphouse.webservices.eventcancelinscription.IEventCancelInscriptionServiceListener;
import com.zenmeren.appclapphouse.webservices.eventinscription.EventInscriptionDataServiceRequest;
import com.zenmeren.appclapphouse.webservices.eventinscription.EventInscriptionDataServiceResponse;
import com.zenmeren.appclapphouse.webservices.eventinscription.EventInscriptionService;
import com.zenmeren.appclapphouse.webservices.eventinscription.IEventInscriptionServiceListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventInscriptionDetailActivity extends AppClappHouseBaseActivity implements
        IEventInscriptionServiceListener, IEventCancelInscriptionServiceListener, IOnEventInscriptionDetailListener {

    /**
     * Intent extra holding the tournament's oid as a long, written by start and read back in
     * onCreate.
     */
    private static final String EXTRA_KEY_TOURNAMENT_ID = "EXTRA_KEY_TOURNAMENT_ID";

    private Toolbar mToolbar;

    private SwipeRefreshLayout mSwipeRefresh;
    private ViewPager mViewPager;

    private CircleIndicator mPageIndicator;

    /**
     * Resolved in onCreate, which finishes the activity before any other setup when this stays
     * null, so the later methods rely on it being set.
     */
    private Tournament mTournament;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the activity; the service callbacks use it for the spinner and page refresh.
     */
    private Handler mHandler = new Handler();
    
    /**
     * Shared by parseResponse, which clears and refills it, and refreshData, which hands it to the
     * pager adapter.
     */
    private ArrayList<EIInfo> mInfos = new ArrayList<>();

    /**
     * With a null tournament no extra is added, so the launched activity finds no tournament and
     * finishes itself in onCreate.
     */
    public static void start(Context context, Tournament tournament) {
        Intent callingIntent = new Intent(context, EventInscriptionDetailActivity.class);
        if (tournament != null) {
            callingIntent.putExtra(EXTRA_KEY_TOURNAMENT_ID, tournament.getOid());
        }
        context.startActivity(callingIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_event_inscription_detail);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_KEY_TOURNAMENT_ID)) {
                // containsKey was checked just above, so the -1 default is returned only when the
                // stored value is not a long.
                Long tournamentId = bundle.getLong(EXTRA_KEY_TOURNAMENT_ID, -1);
                if (tournamentId != null) {
                    // Local lookup by primary key; if it finds nothing, mTournament stays null and
                    // the check below closes the screen.
                    mTournament = (Tournament) TournamentTable.getCurrent().findOneByPk(tournamentId);
                }
            }
        }

        // Returning right after finish skips all view and service setup, so no request is ever
        // made without a tournament.
        if (mTournament == null) {
            finish();
            return;
        }

        // initUI must run before retrieveInscriptionInfo, because the fetch starts the spinner on
        // mSwipeRefresh, which initUI assigns.
        configureToolbar();
        initUI();
        retrieveInscriptionInfo();
    }

    private void configureToolbar() {
        hideCustomActionBar();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        TextView tvTitle = (TextView) mToolbar.findViewById(R.id.toolbar_layout_center_label);
        tvTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        // The translated title is upper-cased before display.
        tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCIONES).toUpperCase());

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_actionbar_unsel);
    }

    private void initUI() {
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_inscription_detail_swipe);
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.primary));
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh re-runs the same fetch; the spinner is stopped by the service
                // callback or by the offline branch.
                retrieveInscriptionInfo();
            }
        });

        mViewPager = (ViewPager) findViewById(R.id.activity_inscription_detail_pager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Pull-to-refresh is turned off while the pager is dragging or settling and back
                // on once it is idle, so a page swipe is not taken as a refresh gesture.
                enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        mPageIndicator = (CircleIndicator) findViewById(R.id.activity_inscription_detail_pager_indicator);
    }

    /**
     * The null check covers calls made before initUI has assigned mSwipeRefresh.
     */
    private void enableDisableSwipeRefresh(boolean enable) {
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setEnabled(enable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, before the first fetch returns, so the pager is
        // first built from the still empty mInfos and filled later by the posted refresh.
        refreshData();
    }

    private void refreshData() {

        // The adapter is created on the first call and reused afterwards; each call repopulates it
        // from mInfos.
        EventInscriptionsDetailAdapter adapter = (EventInscriptionsDetailAdapter) mViewPager.getAdapter();
        if (adapter == null) {
            adapter = new EventInscriptionsDetailAdapter(this, mTournament, this);
            mViewPager.setAdapter(adapter);
        }
        adapter.populateAdapter(mInfos);
        adapter.notifyDataSetChanged();

        // The indicator is rebound on every refresh so its dots match the current page count.
        mPageIndicator.setViewPager(mViewPager);

        // Dots show only for two or more pages; with one registration or none they are INVISIBLE,
        // which keeps their layout space.
        if (adapter.getCount() > 1) {
            mPageIndicator.setVisibility(View.VISIBLE);
        } else {
            mPageIndicator.setVisibility(View.INVISIBLE);
        }
    }

    // ------------------------------------------------------------------------
    // SERVICE
    // ------------------------------------------------------------------------

    private void retrieveInscriptionInfo() {
        // When offline, only a dialog is shown, and the spinner a pull started is stopped.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The spinner is started here for fetches not begun by a pull gesture, such as the
            // first one from onCreate.
            mSwipeRefresh.setRefreshing(true);

            // The service is keyed by the player's club id and the tournament oid as a string; the
            // request carries the SMS code and device id, and the result arrives in
            // onEventsServiceFinished.
            EventInscriptionService service = new EventInscriptionService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(mTournament.getOid()));

            EventInscriptionDataServiceRequest request = new EventInscriptionDataServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());

            service.getEventInscriptionData(request, this);
        } else {
            mSwipeRefresh.setRefreshing(false);
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_EVENT_INSCRIPTION_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
        }
    }

    @Override
    public void onEventsServiceFinished(EventInscriptionDataServiceResponse response) {

        // All three checks must pass before parsing; on failure an error message is shown and
        // mInfos is left as it was, so the pages already shown stay.
        if ((response != null) && (response.isSuccess()) && (response.getData() != null)) {
            // Parsing runs on the callback's own thread, and only the page refresh is posted
            // through mHandler.
            parseResponse(response);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                }
            });
        } else {
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_EVENT_INSCRIPTION_SERVICE_ERROR), false);
        }

        // Posted in both branches, so the spinner stops whether or not the fetch succeeded.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    private void parseResponse(EventInscriptionDataServiceResponse response) {

        // Clearing first makes each refresh replace the list rather than append to it; a response
        // without "registrations" leaves it empty, giving zero pages.
        mInfos.clear();

        JSONObject jsonObject;
        try {
            // Data that is not a JSONObject throws ClassCastException, caught below; a failure at
            // the third entry, for example, leaves the two entries already added.
            jsonObject = (JSONObject) response.getData();
            if (jsonObject.has("registrations")) {
                JSONArray registrations = jsonObject.getJSONArray("registrations");
                if (registrations != null) {
                    for (int i = 0; i < registrations.length(); ++i) {
                        JSONObject subJObject = registrations.getJSONObject(i);
                        EIInfo info = new EIInfo(subJObject);
                        mInfos.add(info);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Proceeds only online and with a non-empty inscription id; a null info or empty id returns
     * silently, and the offline branch shows a dialog without touching the spinner.
     */
    private void cancelSubscription(EIInfo info) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (info != null && !StringUtils.isEmpty(info.getInscriptionId())) {
                mSwipeRefresh.setRefreshing(true);

                EventCancelInscriptionService service = new EventCancelInscriptionService(LoginUtils.getCurrentPlayerClubId(), info.getInscriptionId());

                EventCancelInscriptionServiceRequest request = new EventCancelInscriptionServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());

                // The result is delivered to onEventCancelInscriptionServiceFinished.
                service.cancelEventInscription(request, this);
            }
        } else {
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_EVENT_INSCRIPTION_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
        }
    }

    @Override
    public void onEventCancelInscriptionServiceFinished(EventCancelInscriptionServiceResponse response) {

        // The spinner stop is posted first, whatever the outcome.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
            }
        });

        // A successful response carrying "message" shows that text and keeps the screen open
        // without re-fetching the list; success without it closes the screen, and any failure
        // shows the translated cancel error.
        if (response != null && response.isSuccess() && response.getData() != null) {
            JSONObject data = (JSONObject) response.getData();
            if (data != null && data.has("message")) {
                showClappHouseInfoMessage(data.optString("message", ""), true);
            } else {
                finish();
            }
        } else {
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_EVENT_INSCRIPTION_CANCEL_SERVICE_ERROR), false);
        }
    }

    @Override
    public void onCancelDetailInscription(final EIInfo eiInfo) {
        if (eiInfo == null) {
            return;
        }

        EventCancelSubscriptionDialog dialog = EventCancelSubscriptionDialog.newInstance();
        // The cancel request is sent only when the dialog reports acceptance; declining does
        // nothing.
        dialog.setListener(new IOnCancelSubscriptionListener() {
            @Override
            public void onCancelSubscription(boolean accept) {
                if (accept) {
                    cancelSubscription(eiInfo);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "DIALOG_CANCEL_SUBSCRIPTION");
    }

    @Override
    public void onShowDetailViewInscription(String header, String text) {
        // Null header or text is passed through getStringNullSafe before the dialog is built.
        EventFeatureDialog dialog = EventFeatureDialog.newInstance(R.drawable.ic_ev_edit_inscription, StringUtils.getStringNullSafe(header), StringUtils.getStringNullSafe(text));
        dialog.show(getSupportFragmentManager(), "DIALOG_SCHEDULE");
    }


    /**
     * One registration as read from the service. As a non-static inner class, each instance is
     * tied to an activity instance; parseResponse builds them from the JSON entries.
     */
    public class EIInfo {
        private String inscriptionId;
        private String origin;
        private String couple;
        private String dateString;
        private String name;
        private String lastName;
        private int state;
        private boolean canCancel;
        private boolean canUpdate;
        private String updateUrl;
        private String cancelUrl;
        /**
         * Starts empty, so getDetails still works when the JSON has no "details" key.
         */
        private ArrayList<BasicNameValuePair> details = new ArrayList<>();
        private boolean openExternalBrowse;

        public EIInfo() {
        }

        /**
         * Each field is set only when its key is present and not JSON null; otherwise it keeps its
         * default: null strings, 0 for state, false for the flags.
         */
        public EIInfo(JSONObject jsonObject) {
            if (jsonObject != null) {
                if (jsonObject.has("id") && !jsonObject.isNull("id")) {
                    setInscriptionId(jsonObject.optString("id"));
                }
                if (jsonObject.has("origin") && !jsonObject.isNull("origin")) {
                    setOrigin(jsonObject.optString("origin"));
                }
                if (jsonObject.has("couple") && !jsonObject.isNull("couple")) {
                    setCouple(jsonObject.optString("couple"));
                }
                if (jsonObject.has("date_string") && !jsonObject.isNull("date_string")) {
                    setDateString(jsonObject.optString("date_string"));
                }
                if (jsonObject.has("state") && !jsonObject.isNull("state")) {
                    // optInt converts where it can and returns 0 for a value that is not numeric.
                    setState(jsonObject.optInt("state"));
                }
                if (jsonObject.has("can_cancel") && !jsonObject.isNull("can_cancel")) {
                    setCanCancel(jsonObject.optBoolean("can_cancel"));
                }
                if (jsonObject.has("can_update") && !jsonObject.isNull("can_update")) {
                    setCanUpdate(jsonObject.optBoolean("can_update"));
                }
                if (jsonObject.has("cancel_url") && !jsonObject.isNull("cancel_url")) {
                    setCancelUrl(jsonObject.optString("cancel_url"));
                }
                if (jsonObject.has("update_url") && !jsonObject.isNull("update_url")) {
                    setUpdateUrl(jsonObject.optString("update_url"));
                }
                if (jsonObject.has("open_external_browser") && !jsonObject.isNull("open_external_browser")) {
                    setOpenExternalBrowse(jsonObject.optBoolean("open_external_browser"));
                }
                if (jsonObject.has("details") && !jsonObject.isNull("details")) {
                    // An entry without both "name" and "value" is skipped, and an element that is
                    // not an object throws JSONException, which is logged before the loop goes on;
                    // [{"name":"A","value":"1"},{"name":"B"}] yields one pair.
                    details = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.optJSONArray("details");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject subJSON;
                            try {
                                subJSON = jsonArray.getJSONObject(i);
                                if (subJSON != null && subJSON.has("name") && subJSON.has("value")) {
                                    details.add(new BasicNameValuePair(subJSON.optString("name"), subJSON.optString("value")));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if (jsonObject.has("name") && !jsonObject.isNull("name")) {
                    setName(jsonObject.optString("name"));
                }
                if (jsonObject.has("last_name") && !jsonObject.isNull("last_name")) {
                    setLastName(jsonObject.optString("last_name"));
                }
            }
        }

        public String getInscriptionId() {
            return inscriptionId;
        }

        public void setInscriptionId(String inscriptionId) {
            this.inscriptionId = inscriptionId;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public String getCouple() {
            return couple;
        }

        public void setCouple(String couple) {
            this.couple = couple;
        }

        public String getDateString() {
            return dateString;
        }

        public void setDateString(String dateString) {
            this.dateString = dateString;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public boolean isCanCancel() {
            return canCancel;
        }

        public void setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
        }

        public boolean isCanUpdate() {
            return canUpdate;
        }

        public void setCanUpdate(boolean canUpdate) {
            this.canUpdate = canUpdate;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }

        public void setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
        }

        public String getCancelUrl() {
            return cancelUrl;
        }

        public void setCancelUrl(String cancelUrl) {
            this.cancelUrl = cancelUrl;
        }

        public boolean isOpenExternalBrowse() {
            return openExternalBrowse;
        }

        public void setOpenExternalBrowse(boolean openExternalBrowse) {
            this.openExternalBrowse = openExternalBrowse;
        }

        /**
         * Builds a new list on each call: a translated couple row first when couple is non-empty,
         * then the parsed details, so couple "X" with two details gives three pairs; changing the
         * returned list does not change the stored details.
         */
        public ArrayList<BasicNameValuePair> getDetails() {
            ArrayList<BasicNameValuePair> allDetails = new ArrayList<>();

            if (!StringUtils.isEmpty(couple)) {
                allDetails.add(new BasicNameValuePair(I18nUtils.getTranslatedResource(R.string.TR_EVENT_INSCRIPTION_COUPLE), couple));
            }

            allDetails.addAll(details);

            return allDetails;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }
    }
}
