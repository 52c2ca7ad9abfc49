/*
 * Shows the player's club tournaments in a list with a next/history selector, a month filter and
 * pull-to-refresh, and sends inscription taps to the matching flow. On view creation it requests
 * the event filters and reloads the local tournament tables from the cached service response. It
 * then calls the future or past events service, chosen by mShowOldTournaments. Each service
 * callback rewrites the tables inside a transaction, saves the response to the cache and posts a
 * task through mHandler that stops the spinners and rebuilds the adapter. The adapter reads those
 * tables, so parsing must finish before refreshAdapterData runs. Pro-inscription screens report
 * back through onActivityResult.
 */
package com.zenmeren.appclapphouse.events;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.activities.WebViewActivity;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.custom.VerticalAndBottomSpaceItemDecoration;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.dialogs.EventsFilterDialog;
import com.zenmeren.appclapphouse.events.adapters.TournamentsMainListAdapter;
import com.zenmeren.appclapphouse.events.fragments.EventItemMainFragment;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.AppClappHouseDatabase;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.utils.DatabaseUtils;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.PhoneCallManager;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.webservices.events.future.EventsFutureService;
import com.zenmeren.appclapphouse.webservices.events.future.EventsFutureServiceRequest;
import com.zenmeren.appclapphouse.webservices.events.future.EventsFutureServiceResponse;
import com.zenmeren.appclapphouse.webservices.events.future.IEventsFutureServiceListener;
import com.zenmeren.appclapphouse.webservices.events.past.EventsPastService;
import com.zenmeren.appclapphouse.webservices.events.past.EventsPastServiceRequest;
import com.zenmeren.appclapphouse.webservices.events.past.EventsPastServiceResponse;
import com.zenmeren.appclapphouse.webservices.events.past.IEventsPastServiceListener;
import com.zenmeren.appclapphouse.webservices.player.postfilters.IPostEventFiltersServiceListener;
import com.zenmeren.appclapphouse.webservices.player.postfilters.PostEventFiltersService;
import com.zenmeren.appclapphouse.webservices.player.postfilters.PostEventFiltersServiceRequest;
import com.zenmeren.appclapphouse.webservices.player.postfilters.PostEventFiltersServiceResponse;
import com.zenmeren.appclapphouse.webservices.proinscription.GetInscriptionProService;
import com.zenmeren.appclapphouse.webservices.proinscription.GetInscriptionProServiceRequest;
import com.zenmeren.appclapphouse.webservices.proinscription.GetInscriptionProServiceResponse;
import com.zenmeren.appclapphouse.webservices.proinscription.IGetInscriptionProServiceListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TournamentMainFragment extends AppClappHouseBaseFragment implements IOnTournamentActionsListener, IOnRequestOldTournamentsListener, EventsFilterDialog.IOnFiltersSelectedListener, IOnGetEventFiltersManagerListener, EventItemMainFragment.IOnMainButtonClickListener, IEventsFutureServiceListener, IEventsPastServiceListener {

    /**
     * Active tab of the selector. The click handlers change it only when it differs and then call
     * onOldTournamentsRequested, which flips mShowOldTournaments, so the two flags stay in step
     * while toggles come only from those handlers.
     */
    public enum TournamentsMode {TOURNAMENTS_NEXT, TOURNAMENTS_HISTORY};

    // Service params
    private String mPlayerClubIdInUse;
    /**
     * Created in onCreate with this fragment as listener, so it exists before onCreateView calls
     * getFilters.
     */
    private GetEventFiltersManager mEventFiltersManager;

    // Auxiliar utils
    private Handler mHandler = new Handler();
    /**
     * Replaced on each phone-number action and kept so onRequestPermissionsResult can pass the
     * permission answer to the manager that asked for it.
     */
    private PhoneCallManager mPhoneCallManager;

    // layout controllers and widgets
    private RecyclerView mRecycler;            // Recicleview with cards
    private ViewGroup mvgEmptyContainer;        // Container for no reservations layout
    /**
     * Progress overlay views; showProgress and dismissProgress act only when both have been looked
     * up.
     */
    private ProgressWheel widgetProgress;
    private RelativeLayout containerProgress;
    private TextView tvSelectorNext;
    private TextView tvSelectorHistory;
    private SwipeRefreshLayout swipeRefreshLayout;

    // Logic controllers
    private boolean mShowOldTournaments = false;
    private ArrayList<Tournament> mOutstandingCurrentTournaments = new ArrayList<>();
    /**
     * True until the first refreshData call, which only rebuilds the adapter from stored data;
     * later calls reload from the service only under specific conditions.
     */
    private boolean mbFirstRefresh = true;
    /**
     * Set before the initial retrieval in onCreateView and cleared by a successful future or past
     * response.
     */
    private boolean mIsFirstTournamentsRetrievement = true;
    /**
     * Set by pull-to-refresh while past tournaments are shown; makes onEventsPastServiceFinished
     * chain a future-events fetch and merge it. It is cleared when that chained call answers.
     */
    private boolean mbTotalRefresh = false;
    private TournamentsMode mMode = TournamentsMode.TOURNAMENTS_NEXT;
    /**
     * Starts as the list returned by the application cache. onFiltersSelected refills this same
     * instance in place, so if the cache hands out its own list, the cached filters change with
     * it.
     */
    private ArrayList<Integer> mSelectedMonths = new ArrayList<>();

    /**
     * Counters filled by parseTournamentsResponse: the number of tournaments and the number of
     * distinct friend player club ids.
     */
    private int mTotalReservations = 0;
    private int mTotalFriends = 0;

    /**
     * Arguments bundle is empty; the fragment reads the login state and the caches instead.
     */
    public static TournamentMainFragment newInstance() {
        Bundle args = new Bundle();
        TournamentMainFragment fragment = new TournamentMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before onCreateView, which calls getFilters on it.
        mEventFiltersManager = new GetEventFiltersManager(getActivity(), this);
        // The month filter comes from the application cache, so it is shared between instances
        // rather than saved with the fragment.
        mSelectedMonths = AppClappHouseApplicationCache.getInstance().getCurrentEventMonthFilters();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tournaments_main, container, false);
        // Progress views are looked up first because retrieveTournaments(true), called at the end
        // of this method, shows the overlay through them.
        containerProgress = (RelativeLayout) view.findViewById(R.id.progress_container);
        widgetProgress = (ProgressWheel)view.findViewById(R.id.progress_widget);

        tvSelectorNext = (TextView) view.findViewById(R.id.frg_tournaments_selector_current);
        tvSelectorNext.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvSelectorNext.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENTS_HEADER_PROXIMOS));
        // Initial selected state follows mMode, which survives view recreation for as long as the
        // fragment instance lives.
        tvSelectorNext.setSelected(mMode == TournamentsMode.TOURNAMENTS_NEXT);
        tvSelectorNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already active does nothing. Otherwise the mode
                // switches, both selectors are restyled, and onOldTournamentsRequested toggles the
                // past/future flag and reloads. A local broadcast then lets listeners update the
                // filter button.
                if (mMode != TournamentsMode.TOURNAMENTS_NEXT) {
                    mMode = TournamentsMode.TOURNAMENTS_NEXT;
                    tvSelectorNext.setSelected(mMode == TournamentsMode.TOURNAMENTS_NEXT);
                    tvSelectorHistory.setSelected(mMode == TournamentsMode.TOURNAMENTS_HISTORY);
                    onOldTournamentsRequested();
                    LocalBroadcastManager.getInstance(AppClappHouseApplication.getInstance()).sendBroadcast(new Intent("BROADCAST_EVENTS_FILTER_BUTTON"));
                }

            }
        });
        tvSelectorHistory = (TextView) view.findViewById(R.id.frg_tournaments_selector_history);
        tvSelectorHistory.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvSelectorHistory.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENTS_HEADER_PASADOS));
        tvSelectorHistory.setSelected(mMode == TournamentsMode.TOURNAMENTS_HISTORY);
        tvSelectorHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mirror of the "next" handler: it acts only when history is not already active,
                // and onOldTournamentsRequested flips the flag toward past tournaments.
                if (mMode != TournamentsMode.TOURNAMENTS_HISTORY) {
                    mMode = TournamentsMode.TOURNAMENTS_HISTORY;
                    tvSelectorNext.setSelected(mMode == TournamentsMode.TOURNAMENTS_NEXT);
                    tvSelectorHistory.setSelected(mMode == TournamentsMode.TOURNAMENTS_HISTORY);
                    onOldTournamentsRequested();
                    LocalBroadcastManager.getInstance(AppClappHouseApplication.getInstance()).sendBroadcast(new Intent("BROADCAST_EVENTS_FILTER_BUTTON"));
                }
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.frg_tournaments_swipe_refresh);
        swipeRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.primary));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // In history mode a pull sets mbTotalRefresh so the past callback also refetches
                // the future list; in next mode only the future list reloads. The false argument
                // skips the overlay because the swipe spinner is already visible.
                if (mShowOldTournaments) {
                    mbTotalRefresh = true;
                }
                retrieveTournaments(false);
            }
        });

        mvgEmptyContainer = (ViewGroup) view.findViewById(R.id.frg_tournaments_empty_container);

        // Empty-state layout: a tournament image and a regular typeface are set, and its action
        // button is hidden.
        ImageView imgEmpty = (ImageView)mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_image);
        imgEmpty.setImageResource(R.drawable.ic_empty_torneos);

        TextView tvEmpty = (TextView)mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_text);
        tvEmpty.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        ViewGroup bNoReservations = (ViewGroup) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_main_button);
        bNoReservations.setVisibility(View.GONE);

        mRecycler = (RecyclerView) view.findViewById(R.id.frg_tournaments_recycler);
        // El LinearLayoutManager permite establecer los elementos en posición vertical
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(layoutManager);

        // Passes 10 dp and 20 dp, converted to pixels, as the item spacing values.
        VerticalAndBottomSpaceItemDecoration decorations = new VerticalAndBottomSpaceItemDecoration(DimensionUtils.getPixelsFromDPI(10), DimensionUtils.getPixelsFromDPI(20));
        mRecycler.addItemDecoration(decorations);

        mPlayerClubIdInUse = LoginUtils.getCurrentPlayerClubId();

        // Order matters here. Filters are requested, the cached response is written to the tables
        // so stored data exists at once, and then the service is called with the overlay. The
        // adapter is built later, by the first refreshData or by the service callback.
        mEventFiltersManager.getFilters();
        // Cargar posible cache de torneos
        loadCachedTournaments();

        mIsFirstTournamentsRetrievement = true;
        // Volver a cargar las reservas de forma incondicional
        retrieveTournaments(true);

        return view;
    }

    /**
     * The dialog reports the chosen months back through onFiltersSelected on this fragment.
     */
    public void manageFilterMenuItemClick() {
        EventsFilterDialog eventsFilterDialog = EventsFilterDialog.newInstance();
        eventsFilterDialog.setOnFiltersSelected(this);
        eventsFilterDialog.show(getActivity().getSupportFragmentManager(), "DIALOG_EVENTS_FILTER");
    }

    /**
     * Cargar los datos de los torneos guardados en caché
     */
    private void loadCachedTournaments() {
        // Whatever was last saved by a successful future or past response; it goes through the
        // same delete-and-reparse path as live data.
        JSONObject jsonObject = GeneralSectionsCacheManager.getInstance().getCachedTournamentsResponseData();
        parseTournamentsResponseData(jsonObject);
    }

    @Override
    public void refreshData() {

        if (mbFirstRefresh) {
            refreshAdapterData();
            mbFirstRefresh = false;
        }
        else {
            if (!StringUtils.isEmpty(mPlayerClubIdInUse) && !mPlayerClubIdInUse.equalsIgnoreCase(LoginUtils.getCurrentPlayerClubId())) {
                mPlayerClubIdInUse = LoginUtils.getCurrentPlayerClubId();
                retrieveTournaments(true);
            } else {
                // Compruebo si es necesario refrescar datos desde el servicio
                if (getActivity() instanceof DashboardMainActivity && ((DashboardMainActivity) getActivity()).getPendingRefreshFlag()) {
                    retrieveTournaments(true);
                }
            }
        }
    }

    private void refreshAdapterData() {
        // Skips the update when the fragment is detached or its activity is finishing, since the
        // adapter needs a live activity.
        if (getActivity() != null && !getActivity().isFinishing()) {
            try {
                // The adapter is created lazily, with this fragment as all three of its listeners,
                // and is reused afterwards. populateAdapter reads the past/future flag and the
                // selected months. Any exception is printed and swallowed, which leaves the
                // previous list on screen.
                TournamentsMainListAdapter adapter = (TournamentsMainListAdapter) mRecycler.getAdapter();

                if (adapter == null) {
                    adapter = new TournamentsMainListAdapter(getActivity(), this, this, this);
                    mRecycler.setAdapter(adapter);
                }
                adapter.populateAdapter(mShowOldTournaments, mSelectedMonths);

                adapter.notifyDataSetChanged();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onTournamentClicked(Tournament tournament, boolean registro) {
        if (tournament != null) {
            // The boolean flag is passed straight through to the event screen.
            EventoMainActivity.start(getActivity(), tournament.getOid(), registro);
        }
    }

    @Override
    public void onTournamentViewed(int position) {
    }

    @Override
    public void onTournamentInscriptionAction(Tournament tournament) {
        if (tournament != null) {

            // Dispatches on the inscription type. A quick inscription opens its screen only when
            // not already completed; a null completion flag counts as not completed through
            // Boolean.TRUE.equals. A pro inscription goes to the pairs screen or to the service.
            // Any other type falls back to the tournament's action string.
            if (tournament.getSafeInscriptionTypeValue() == StaticResources.ClappHouseModelActionTypeQuickInscription) {
                // Registro rápido
                AnalyticsUtils.trackTournamentInscription("quick", tournament.getAnalyticsName(), "events_main");
                if (!Boolean.TRUE.equals(tournament.getQuickInscriptionCompleted())) {
                    QuickInscriptionActivity.start(getActivity(), tournament);
                }
            } else if (tournament.getSafeInscriptionTypeValue() == StaticResources.ClappHouseModelActionTypeProInscription) {
                // Inscripcion pro
                AnalyticsUtils.trackTournamentInscription("pro", tournament.getAnalyticsName(), "events_main");
                if (tournament.getSafeTournamentModeId() == StaticResources.TOURNAMENT_MODE_PAREJAS) {
                    // Started for result with REQUEST_CODE_PRO_INSCRIPTION, so returning from it
                    // reloads the list through onActivityResult.
                    startActivityForResult(InscripcionesProActivity.getIntent(getActivity(), tournament), StaticResources.REQUEST_CODE_PRO_INSCRIPTION);
                } else {
                    // Tournaments that are not in pairs mode get the form URL from the service;
                    // the overlay stays up until its callback dismisses it.
                    showProgress();
                    performGetInscriptionProService(tournament);
                }
            } else {
                processTournamentInscriptionAction(tournament);
            }
        }
    }

    /**
     * Without a network it clears both the overlay and the swipe spinner and shows a dialog, so no
     * request is made. Otherwise the past or future service is chosen by mShowOldTournaments, and
     * both call back into this fragment. bShowLoading controls only the overlay.
     */
    private void retrieveTournaments(boolean bShowLoading) {

        // Sincro de Torneos
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (bShowLoading) {
                showProgress();
            }
            if (mShowOldTournaments) {
                // Both services are built with the club id and requests carry the SMS code and
                // device id of the current login.
                EventsPastService service = new EventsPastService(LoginUtils.getCurrentPlayerClubId());
                service.getEventsData(new EventsPastServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
            } else {
                EventsFutureService service = new EventsFutureService(LoginUtils.getCurrentPlayerClubId());
                service.getEventsData(new EventsFutureServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
            }
        } else {
            dismissProgress();
            swipeRefreshLayout.setRefreshing(false);
            DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_ACEPTAR));
        }

    }

    /**
     * Replaces, rather than merges, the stored tournaments. It opens a transaction, deletes every
     * tournament-related table, parses with the merge flag false, and commits only if the
     * transaction is still open after parsing.
     */
    private void parseTournamentsResponseData(JSONObject response) {
        AppClappHouseDatabase.getCurrent().beginTransaction();

        // Delete all data related with tournaments
        DatabaseUtils.deleteAllDataOnTablesRelatedToTournaments();

        JSONMDFUtils.parseTournamentsServiceResponse(response, false);

        if (AppClappHouseDatabase.getCurrent().isTransactionOpened()) {
            AppClappHouseDatabase.getCurrent().commit();
        }
    }

    @Override
    public void onOldTournamentsRequested() {
        // Flips only the past/future flag, not mMode, then reloads with the overlay.
        mShowOldTournaments = !mShowOldTournaments;
        showProgress();
        retrieveTournaments(true);
    }

    @Override
    public boolean getIsShowingOldTournaments() {
        return mShowOldTournaments;
    }

    /***** Progress management *****/

    protected void showProgress() {

        // The alpha applies to the whole container, so the white wheel is drawn at 0.3 opacity
        // over a black background.
        if (containerProgress != null && widgetProgress != null) {
            containerProgress.setVisibility(View.VISIBLE);

            containerProgress.setAlpha(0.3f);
            containerProgress.setBackgroundColor(Color.BLACK);

            widgetProgress.setBarColor(Color.WHITE);
            widgetProgress.spin();
        }
    }

    protected void dismissProgress() {
        if (containerProgress != null && widgetProgress != null) {
            // Hiding is posted through mHandler, so it runs on that handler's thread after tasks
            // already queued there, whichever thread the callback arrives on.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    containerProgress.setVisibility(View.GONE);
                    widgetProgress.stopSpinning();
                }
            });
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back navigation to the host.
        return false;
    }

    /**
     * The action string is classified in order: empty does nothing, a web address opens through
     * LaunchUtils, a phone number starts the permission check. That check finishes in
     * onRequestPermissionsResult. A string that is neither does nothing.
     */
    public void processTournamentInscriptionAction(final Tournament tournament) {
        if (tournament == null)
            return;

        String strInscriptionAction = tournament.getAction();
        if (StringUtils.isEmpty(strInscriptionAction)) {
            // Nothing to do
        } else if (StringUtils.isValidWeb(strInscriptionAction)) {
            AnalyticsUtils.trackTournamentInscription("web", tournament.getAnalyticsName(), "events_main");
            LaunchUtils.launchURLDependingOnGolfspainConfig(getActivity(), strInscriptionAction, I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCION));

        } else if (StringUtils.isValidPhoneNumber(strInscriptionAction)) {
            mPhoneCallManager = new PhoneCallManager(this, strInscriptionAction);
            mPhoneCallManager.checkPhoneCallPermission();
            AnalyticsUtils.trackTournamentInscription("call", tournament.getAnalyticsName(), "events_main");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the manager from the latest phone action receives the answer; without one the
        // result is ignored beyond the superclass.
        if (mPhoneCallManager != null) {
            mPhoneCallManager.manageRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is not consulted. A quick inscription with the done extra calls refreshData,
        // which after its first call reloads only on a club change or a pending dashboard flag. A
        // pro result reloads unless the extra EXTRA_KEY_DO_NOT_RELOAD is present; null data also
        // reloads.
        if (requestCode == StaticResources.REQUEST_CODE_QUICK_INSCRIPTION && data != null && data.hasExtra("EXTRA_KEY_QUICK_INSCRIPTION_DONE")) {
            // Refresh data to display the inscription button
            refreshData();
        } else if (requestCode == StaticResources.REQUEST_CODE_PRO_INSCRIPTION && (data == null || (data != null && !data.hasExtra("EXTRA_KEY_DO_NOT_RELOAD")))) {
            // Retrieve tournaments again just in case inscription was done
            retrieveTournaments(true);
        }

    }

    @Override
    public void onFiltersSelected(ArrayList<Integer> filters) {
        // Refills the shared month list in place, then broadcasts so the filter button can update
        // its state.
        mSelectedMonths.clear();
        mSelectedMonths.addAll(filters);

        LocalBroadcastManager.getInstance(AppClappHouseApplication.getInstance()).sendBroadcast(new Intent("BROADCAST_EVENTS_FILTER_BUTTON"));

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The service answer is only logged; the list is refiltered below whether or not the
            // post succeeds or a network exists.
            PostEventFiltersService service = new PostEventFiltersService(LoginUtils.getCurrentPlayerClubId());
            service.postEventFilters(new PostEventFiltersServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), new IPostEventFiltersServiceListener() {
                @Override
                public void onPostEventFiltersServiceFinished(PostEventFiltersServiceResponse response) {
                    if (response == null || !response.isSuccess()) {
                        LogUtils.d("Error updating filters");
                    } else{
                        LogUtils.d("Filters updated!");
                    }
                }
            });
        } else {
            LogUtils.d(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SIN_CONEXION_DE_RED));
        }

        // Filtering is applied locally from the stored tables, with no service reload.
        refreshAdapterData();
    }

    @Override
    public void onFiltersResponse() {
    }

    @Override
    public void onFiltersErrorResponse(String strMessage) {
        LogUtils.d(strMessage);
    }

    @Override
    public void onGetInscriptionProService(Tournament tournament) {
        if (tournament == null)
            return;

        showProgress();
        performGetInscriptionProService(tournament);
    }

    private void performGetInscriptionProService(final Tournament tournament) {

        // The request lists exactly one id, the current player's. Long.valueOf throws
        // NumberFormatException if that id is not numeric.
        ArrayList<Long> playerClubIds = new ArrayList<>();
        playerClubIds.add(Long.valueOf(LoginUtils.getCurrentPlayerClubId()));

        GetInscriptionProService service = new GetInscriptionProService(LoginUtils.getCurrentPlayerClubId());
        service.getProInscription(new GetInscriptionProServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId(), tournament, playerClubIds), new IGetInscriptionProServiceListener() {
            @Override
            public void onGetInscriptionProServiceFinished(GetInscriptionProServiceResponse response) {
                // The overlay is dismissed first so that every outcome below clears it. A null
                // response, a failure, or data that is not a JSONObject shows the generic error.
                dismissProgress();

                if (response == null) {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCION_RAPIDA_SERVICE_ERRROR), false);
                    return;
                }

                if (response.isSuccess()) {

                    if (response.getData() != null && response.getData() instanceof JSONObject) {

                        try {

                            // Both keys are optional. With no jot_form_url, or an empty one,
                            // nothing opens; open_external_browser defaults to false, which keeps
                            // the form in the in-app web view.
                            String strJotFormUrl = "";
                            JSONObject jsonObject = (JSONObject) response.getData();
                            if (jsonObject.has("jot_form_url")) {
                                strJotFormUrl = jsonObject.getString("jot_form_url");
                            }

                            boolean bOpenInExternalBrowser = false;
                            if (jsonObject.has("open_external_browser")) {
                                bOpenInExternalBrowser = jsonObject.getBoolean("open_external_browser");
                            }

                            if (!StringUtils.isEmpty(strJotFormUrl)) {
                                if (bOpenInExternalBrowser) {
                                    // Both routes use REQUEST_CODE_PRO_INSCRIPTION, so closing the
                                    // form reloads the tournaments through onActivityResult.
                                    LaunchUtils.launchExternalURLForResult(getActivity(), strJotFormUrl, StaticResources.REQUEST_CODE_PRO_INSCRIPTION);
                                } else {
                                    Intent intent = WebViewActivity.getCallingIntentWithURL(getActivity(), WebViewActivity.MODE_URL, I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCION), strJotFormUrl, false);
                                    startActivityForResult(intent, StaticResources.REQUEST_CODE_PRO_INSCRIPTION);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else
                        showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCION_RAPIDA_SERVICE_ERRROR), false);

                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCION_RAPIDA_SERVICE_ERRROR), false);
                }

            }
        });
    }

    @Override
    public void onProcessTournamentInscriptionAction(Tournament tournament) {
        if (tournament == null)
            return;

        String strInscriptionAction = tournament.getAction();
        if (StringUtils.isEmpty(strInscriptionAction)) {
            // Nothing to do
        } else if (StringUtils.isValidWeb(strInscriptionAction)) {
            AnalyticsUtils.trackTournamentInscription("web", tournament.getAnalyticsName(), "events_main");
            LaunchUtils.launchURLDependingOnGolfspainConfig(getActivity(), strInscriptionAction, I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCION));

        } else if (StringUtils.isValidPhoneNumber(strInscriptionAction)) {
            mPhoneCallManager = new PhoneCallManager(this, strInscriptionAction);
            mPhoneCallManager.checkPhoneCallPermission();
            AnalyticsUtils.trackTournamentInscription("call", tournament.getAnalyticsName(), "events_main");
        }

    }

    @Override
    public void onEventsFutureServiceFinished(EventsFutureServiceResponse response) {
        if (response != null) {
            if (response.isSuccess()) {

                mIsFirstTournamentsRetrievement = false;

                try {
                    // Tables are replaced before the response is cached, so a parse exception
                    // skips the cache save and the old cached data stays.
                    parseTournamentsResponseData((JSONObject) response.getData());

                    GeneralSectionsCacheManager.getInstance().saveTournamentsResponseData((JSONObject) response.getData());

                    dismissProgress();
                    // The spinner reset and adapter rebuild are posted through mHandler, so they
                    // run on that handler's thread after the database work.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                            refreshAdapterData();
                        }
                    });

                } catch (Exception e) {
                    dismissProgress();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                    e.printStackTrace();
                }
            } else {
                dismissProgress();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

                if (!StringUtils.isEmpty(response.getErrorMessage()))
                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
                }
            }
        } else {
            dismissProgress();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
        }

    }

    @Override
    public void onEventsPastServiceFinished(EventsPastServiceResponse response) {
        if (response != null) {
            if (response.isSuccess()) {

                mIsFirstTournamentsRetrievement = false;

                try {
                    parseTournamentsResponseData((JSONObject) response.getData());

                    GeneralSectionsCacheManager.getInstance().saveTournamentsResponseData((JSONObject) response.getData());

                    // The past response has already replaced the tables and the cache; the future
                    // data fetched next is merged on top without touching the cache.
                    if (mbTotalRefresh) {
                        // Retrieve full list of reservations (past + future)
                        EventsFutureService futureService = new EventsFutureService(LoginUtils.getCurrentPlayerClubId());
                        futureService.getEventsData(new EventsFutureServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), new IEventsFutureServiceListener() {
                            @Override
                            public void onEventsFutureServiceFinished(EventsFutureServiceResponse response) {
                                // Cleared on every outcome of the chained call, so a failed merge
                                // does not repeat on the next past response.
                                mbTotalRefresh = false;

                                if (response != null) {
                                    if (response.isSuccess()) {

                                        // Merge order: updatePastOutstandingTournaments runs on
                                        // the table, then the future data is parsed with the merge
                                        // flag true, so the tables are not wiped, and then
                                        // deleteOutstandingTournaments runs. This parse is not
                                        // wrapped in the transaction used by
                                        // parseTournamentsResponseData.
                                        TournamentTable.getCurrent().updatePastOutstandingTournaments();

                                        try {
                                            JSONMDFUtils.parseTournamentsServiceResponse((JSONObject) response.getData(), true);
                                            TournamentTable.getCurrent().deleteOutstandingTournaments();

                                            dismissProgress();
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    swipeRefreshLayout.setRefreshing(false);
                                                    refreshAdapterData();
                                                }
                                            });

                                        } catch (Exception e) {
                                            dismissProgress();
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    swipeRefreshLayout.setRefreshing(false);
                                                }
                                            });
                                            e.printStackTrace();
                                        }

                                    } else {
                                        dismissProgress();
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                swipeRefreshLayout.setRefreshing(false);
                                            }
                                        });
                                        if (!StringUtils.isEmpty(response.getErrorMessage()))
                                            showClappHouseInfoMessage(response.getErrorMessage(), false);
                                        else {
                                            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
                                        }
                                    }
                                } else {
                                    dismissProgress();
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            swipeRefreshLayout.setRefreshing(false);
                                        }
                                    });
                                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
                                }
                            }
                        });
                    } else {
                        // Plain past reload: the stored past data is shown as it is.
                        dismissProgress();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                                refreshAdapterData();
                            }
                        });
                    }

                } catch (Exception e) {
                    dismissProgress();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                    e.printStackTrace();
                }
            } else {
                dismissProgress();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
                if (!StringUtils.isEmpty(response.getErrorMessage()))
                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
                }
            }
        } else {
            dismissProgress();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
        }

    }

    /**
     * Lets the host read which tab is active, for example when it handles the filter button
     * broadcast.
     */
    public TournamentsMode getMode() {
        return mMode;
    }

    /**
     * Builds a notification-processing intent for DashboardMainActivity carrying the golf club id
     * and a fixed notification type. Inside a ContainerActivity it starts the dashboard with
     * CLEAR_TOP; otherwise it sends the intent as a local broadcast.
     */
    public void onFriendsRegistrationsAdviceAction() {

        Intent intent = new Intent(getActivity(), DashboardMainActivity.class);
        intent.setAction("BROADCAST_PROCESS_NOTIFICATION");
        intent.putExtra("EXTRA_NOTIFICATION_INTERNAL", true);
        intent.putExtra("club_id", LoginUtils.getCurrentGolfClubId());
        intent.putExtra("notification_type_id", "2004");
        if (getActivity() instanceof ContainerActivity) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }

    }

    /**
     * Counts tournaments and distinct friends. Example: two tournaments whose friends carry
     * player_club_id 5 and 7, then 7, give mTotalReservations 2 and mTotalFriends 2. A null
     * response leaves both counters as they were; a missing tournaments array sets
     * mTotalReservations to 0.
     */
    private void parseTournamentsResponse(JSONObject responseObject) {

        ArrayList<String> friendsClubIds = new ArrayList<>();

        if (responseObject != null) {
            JSONArray arrayTournaments = responseObject.optJSONArray("tournaments");
            if (arrayTournaments != null) {

                for (int i = 0; i < arrayTournaments.length(); i++) {
                    try {
                        JSONObject jsonObject = arrayTournaments.optJSONObject(i);
                        if (jsonObject != null) {

                            if (jsonObject.has("friends")) {
                                JSONArray arrayFriends = jsonObject.optJSONArray("friends");
                                if (arrayFriends != null) {
                                    for (int j = 0; j < arrayFriends.length(); j++) {
                                        JSONObject friendObject = arrayFriends.optJSONObject(j);
                                        if (friendObject != null) {
                                            if (friendObject.has("player_club_id")) {
                                                // Ids are compared as strings, so the same id is
                                                // counted once however many tournaments list it.
                                                // Friends without the key are skipped.
                                                if (!friendsClubIds.contains(friendObject.optString("player_club_id", ""))) {
                                                    friendsClubIds.add(friendObject.optString("player_club_id", ""));
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        // An error in one tournament entry is printed and the loop moves on, so
                        // the other entries are still counted.
                        e.printStackTrace();
                    }
                }
            }

            mTotalReservations = arrayTournaments != null ? arrayTournaments.length() : 0;
            mTotalFriends = friendsClubIds.size();

        }

    }



}
