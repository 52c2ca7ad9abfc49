/*
 * Shows friends' tournaments in two tabs, one for inscriptions and one for results, with a
 * swipe-to-refresh list and an empty-state layout. On view creation it reads the mode argument,
 * builds the views, runs LoadCacheTask to parse the cached JSON off the UI thread and fill the
 * list, then asks the web service of the current mode for fresh data. Each service callback saves
 * the JSON in SocialCacheManager, parses it into the volatile list for that mode and posts spinner
 * and list updates through mHandler. Switching tabs repeats the same cache-then-network sequence
 * for the new mode. The spinner flag lives in DashboardMainActivity and is cleared after each
 * callback, so it only forces a spinner on the first load that follows.
 */
package com.zenmeren.appclapphouse.social.tournaments;

import android.content.Intent;
import android.os.AsyncTask;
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

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.dialogs.IOnInfoDialogCustomActionListener;
import com.zenmeren.appclapphouse.dialogs.InfoDialog;
import com.zenmeren.appclapphouse.events.EventoMainActivity;
import com.zenmeren.appclapphouse.events.IOnTournamentActionsListener;
import com.zenmeren.appclapphouse.model.AppClappHouseDatabase;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.social.SocialCacheManager;
import com.zenmeren.appclapphouse.social.tournaments.adapters.TournamentsSocialAdapter;
import com.zenmeren.appclapphouse.utils.DatabaseUtils;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.PhoneCallManager;
import com.zenmeren.appclapphouse.webservices.tournamentslistfriends.ITournamentsFriendsServiceListener;
import com.zenmeren.appclapphouse.webservices.tournamentslistfriends.TournamentsFriendsDataServiceRequest;
import com.zenmeren.appclapphouse.webservices.tournamentslistfriends.TournamentsFriendsDataServiceResponse;
import com.zenmeren.appclapphouse.webservices.tournamentslistfriends.TournamentsFriendsService;
import com.zenmeren.appclapphouse.webservices.tournamentslistfriendsresults.ITournamentsFriendsResultsServiceListener;
import com.zenmeren.appclapphouse.webservices.tournamentslistfriendsresults.TournamentsFriendsResultsDataServiceRequest;
import com.zenmeren.appclapphouse.webservices.tournamentslistfriendsresults.TournamentsFriendsResultsDataServiceResponse;
import com.zenmeren.appclapphouse.webservices.tournamentslistfriendsresults.TournamentsFriendsResultsService;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TournamentsSocialFragment extends AppClappHouseBaseFragment implements ITournamentsFriendsServiceListener, ITournamentsFriendsResultsServiceListener, IOnTournamentActionsListener, TournamentsSocialAdapter.IOnProgressShowDismissListener, TournamentsSocialAdapter.IOnPrivacyModeEnabledListener {


    /**
     * Bundle key that newInstance writes the Mode under and onCreateView reads back.
     */
    private static final String ARG_MODE = "ARG_MODE";

    /**
     * Picks which list is shown, which service doGetTournaments calls and which mode is passed to
     * the adapter in populateAdapter.
     */
    public enum Mode {
        TOURNAMENTS_FRIENDS,
        TOURNAMENTS_FRIENDS_RESULTS
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that creates the fragment; callbacks
     * post to it before touching views.
     */
    private Handler mHandler = new Handler();
    private RecyclerView mRecyclerView;
    private TournamentsSocialAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Kept as the mode when the arguments hold no ARG_MODE, for example after newInstance().
     */
    private Mode mMode = Mode.TOURNAMENTS_FRIENDS;
    private TextView tvSelectorInscription;
    private TextView tvSelectorResults;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The parse methods replace these references from other threads while refreshRecyclerView
     * reads them on the UI thread. Each list is built in full and then swapped in, so a reader
     * gets either the old list or the complete new one.
     */
    private volatile ArrayList<Tournament> tournaments = new ArrayList<>();
    private volatile ArrayList<Tournament> tournamentsResults = new ArrayList<>();

    private ViewGroup mvgEmptyContainer;
    private ViewGroup mvgMainContainer;

    private RelativeLayout containerProgress;
    private ProgressWheel widgetProgress;

    //Request permission manager
    private PhoneCallManager mPhoneCallManager;

    /**
     * Adapter callback; posting through mHandler lets it be called from any thread while the view
     * work still runs on the handler's thread.
     */
    @Override
    public void showCustomProgress() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showProgress();
            }
        });
    }

    @Override
    public void hideCustomProgress() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
            }
        });
    }

    /**
     * The dialog has no cancel option, so its single button is the way to close it, and the
     * listener dismisses it.
     */
    @Override
    public void onPrivacyEnabled() {
        final InfoDialog infoDialog = InfoDialog.newInstanceWithoutCancel(I18nUtils.getTranslatedResource(R.string.TR_MODO_PRIVACIDAD_DIALOG), I18nUtils.getTranslatedResource(R.string.TR_ENTENDIDO));
        infoDialog.show(getActivity().getSupportFragmentManager(), "DIALOG_PRIVACY_INFO");
        infoDialog.setCustomActionListener(new IOnInfoDialogCustomActionListener() {
            @Override
            public void onDialogInfoCustomAction() {
                infoDialog.dismiss();
            }
        });
    }

    /**
     * Creates the instance of the fragment
     *
     * @return The instance of the fragment
     */
    public static TournamentsSocialFragment newInstance(Mode mode) {
        // A null mode leaves the bundle without ARG_MODE, so onCreateView keeps the default
        // TOURNAMENTS_FRIENDS. The bundle is attached even when it is empty.
        TournamentsSocialFragment fragment = new TournamentsSocialFragment();
        Bundle extras = new Bundle();
        if (mode != null) {
            extras.putSerializable(ARG_MODE, mode);
        }
        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Creates the instance of the fragment
     *
     * @return The instance of the fragment
     */
    public static TournamentsSocialFragment newInstance() {
        return newInstance(null);
    }

    /**
     * Returns the current fragment mode
     *
     * @return Current mode
     */
    public Mode getMode() {
        return mMode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_social_tournaments, container, false);

        // Overrides the default only when the key exists, so a missing argument keeps
        // TOURNAMENTS_FRIENDS.
        if (getArguments() != null && getArguments().containsKey(ARG_MODE)) {
            mMode = (Mode) getArguments().getSerializable(ARG_MODE);
        }

        // initUI must come before the cache task and the service call, because both end in
        // refreshRecyclerView or swipeRefreshLayout, which need the views. Cached data is usually
        // shown first and then replaced by the network result.
        initUI(rootView);

        //LOAD CACHE DATA
        new LoadCacheTask().execute();

        //LOAD UPDATED DATA
        doGetTournaments(isShowProgress());

        return rootView;
    }

    /**
     * Parses both cached payloads whatever the mode, so each tab's list is ready; it runs on the
     * AsyncTask worker thread, and each parse rewrites the tournament tables inside a transaction.
     */
    private void loadCachedTournaments() {
        parseTournamentsResponse(SocialCacheManager.getInstance().getCachedTournamentsResponseData());
        parseTournamentsResultsResponse(SocialCacheManager.getInstance().getCachedTournamentsResultsResponseData());
    }

    private void initUI(View rootView) {
        //Recycler view and all the necessary things
        mvgMainContainer = (ViewGroup) rootView.findViewById(R.id.frg_tournaments_social_recycler_container);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.frg_tournaments_social_recycler);
        // The list does not resize with its content, so RecyclerView can skip layout passes when
        // items change.
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getContext());
        mAdapter = new TournamentsSocialAdapter(getContext(), this, this, this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        //Swipe refresh layout
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.rv_tournaments_social_swipe_refresh);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary));
        // Pull-to-refresh reloads only the current mode; the swipe indicator is stopped in
        // refreshRecyclerView, in each callback branch or in the offline branch.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetTournaments(isShowProgress());
            }
        });

        //CONTAINER PROGRESS
        containerProgress = (RelativeLayout) rootView.findViewById(R.id.progress_container);
        // Transparent background, so the list stays visible behind the spinner.
        containerProgress.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        widgetProgress = (ProgressWheel) rootView.findViewById(R.id.progress_widget);

        //Empty layout
        mvgEmptyContainer = (ViewGroup) rootView.findViewById(R.id.frg_tournaments_social_empty_container);

        ImageView ivEmptyImage = (ImageView) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_image);
        ivEmptyImage.setImageResource(R.drawable.ic_empty_social_tournaments);

        TextView tvEmptyText = (TextView) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_text);
        tvEmptyText.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvEmptyText.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENTS_SOCIAL_EMPTY_SECTION_MESSAGE));

        ViewGroup vgMainButton = (ViewGroup) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_main_button);
        TextView tvButtonText = (TextView) vgMainButton.findViewById(R.id.lay_main_button_text);
        tvButtonText.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvButtonText.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENTS_SOCIAL_VER_TORNEOS).toUpperCase());
        // Empty-state button: builds an internal notification intent with the current golf club
        // id. Inside a ContainerActivity the intent starts DashboardMainActivity with CLEAR_TOP;
        // otherwise the same intent is sent as a local broadcast inside the app process.
        vgMainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against clicks after the fragment has been detached, when getActivity()
                // is null.
                if (getActivity() != null) {
                    final Intent broadcastIntent = new Intent(getActivity(), DashboardMainActivity.class);
                    broadcastIntent.setAction("BROADCAST_PROCESS_NOTIFICATION");
                    broadcastIntent.putExtra("EXTRA_NOTIFICATION_INTERNAL", true);
                    broadcastIntent.putExtra("club_id", LoginUtils.getCurrentGolfClubId());
                    broadcastIntent.putExtra("notification_type_id", "3");

                    if (getActivity() instanceof ContainerActivity) {
                        //Inside a container activity the dashboard is started directly
                        broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(broadcastIntent);
                    } else {
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(broadcastIntent);
                    }
                }
            }
        });

        //Filters
        tvSelectorInscription = (TextView) rootView.findViewById(R.id.tv_tournaments_social_selector_inscriptions);
        tvSelectorInscription.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvSelectorInscription.setText(I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_TOURNAMENTS_INSCRIPCIONES));
        // The selected state marks the active tab; it must be kept in step with mMode whenever the
        // mode changes.
        tvSelectorInscription.setSelected(mMode == Mode.TOURNAMENTS_FRIENDS);
        tvSelectorInscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Check previous status and validate the change. Only change if it was different to current selected
                if (mMode != Mode.TOURNAMENTS_FRIENDS) {
                    mMode = Mode.TOURNAMENTS_FRIENDS;
                    tvSelectorInscription.setSelected(mMode == Mode.TOURNAMENTS_FRIENDS);
                    tvSelectorResults.setSelected(mMode == Mode.TOURNAMENTS_FRIENDS_RESULTS);
                    //LOAD CACHE DATA
                    new LoadCacheTask().execute();
                    doGetTournaments(isShowProgress());
                    //Track screen analytics
                    AnalyticsUtils.trackScreenWithParams("SM_TOURNAMENTS_MAIN", new HashMap<String, String>());
                }
            }
        });
        tvSelectorResults = (TextView) rootView.findViewById(R.id.tv_tournaments_social_selector_results);
        tvSelectorResults.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvSelectorResults.setText(I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_TOURNAMENTS_RESULTADOS));
        tvSelectorResults.setSelected(mMode == Mode.TOURNAMENTS_FRIENDS_RESULTS);
        tvSelectorResults.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Check previous status and validate the change. Only change if it was different to current selected
                if (mMode != Mode.TOURNAMENTS_FRIENDS_RESULTS) {
                    // Same sequence as the inscriptions tab, with the results mode and its own
                    // analytics screen name.
                    mMode = Mode.TOURNAMENTS_FRIENDS_RESULTS;
                    tvSelectorInscription.setSelected(mMode == Mode.TOURNAMENTS_FRIENDS);
                    tvSelectorResults.setSelected(mMode == Mode.TOURNAMENTS_FRIENDS_RESULTS);
                    //LOAD CACHE DATA
                    new LoadCacheTask().execute();
                    doGetTournaments(isShowProgress());
                    //Track screen analytics
                    AnalyticsUtils.trackScreenWithParams("SM_TOURNAMENTS_RESULTS", new HashMap<String, String>());
                }
            }
        });

        //Track screen analytics
        AnalyticsUtils.trackScreenWithParams("SM_TOURNAMENTS_MAIN", new HashMap<String, String>());
    }

    /**
     * Refresh the recyclerview with the current tournaments on the adapter
     */
    public void refreshRecyclerView() {
        // Reuses the adapter already attached to the RecyclerView; on the first call nothing is
        // attached yet, so a new one is created and attached.
        mAdapter = (TournamentsSocialAdapter) mRecyclerView.getAdapter();
        if (mAdapter == null) {
            mAdapter = new TournamentsSocialAdapter(getContext(), this, this, this);
        }
        mRecyclerView.setAdapter(mAdapter);
        // Chooses the list by mode, so a tab switch shows the other list without parsing it again.
        mAdapter.populateAdapter(mMode == Mode.TOURNAMENTS_FRIENDS ? tournaments : tournamentsResults, mMode);
        //Check empty
        if (mAdapter.getItemCount() <= 1) {
            mvgEmptyContainer.setVisibility(View.VISIBLE);
            mvgMainContainer.setVisibility(View.GONE);
        } else {
            mvgEmptyContainer.setVisibility(View.GONE);
            mvgMainContainer.setVisibility(View.VISIBLE);
        }

        // Every path that refreshes the list also stops the swipe indicator.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so the back press is not consumed here and is left to the host.
        return false;
    }

    protected void showProgress() {
        // Does nothing until initUI has set both views.
        if (containerProgress != null && widgetProgress != null) {
            containerProgress.setVisibility(View.VISIBLE);
            widgetProgress.spin();
        }
    }

    protected void dismissProgress() {
        if (containerProgress != null && widgetProgress != null) {
            containerProgress.setVisibility(View.GONE);
            widgetProgress.stopSpinning();
        }
    }

    @Override
    public void onTournamentClicked(Tournament tournament, boolean updateStatus) {
        //Not necessary here
    }

    @Override
    public void onTournamentViewed(int tournamentId) {
        //Not necessary here
    }

    /**
     * Call to the service to get the information necessary
     */
    private void doGetTournaments(boolean showProgressRequested) {
        // A spinner is shown when the current mode has no cache or the caller asks for one. With
        // no cache and the flag false, the argument becomes true and the spinner shows. With a
        // cache and the flag false, the refresh runs quietly over the cached list.
        if (mMode == Mode.TOURNAMENTS_FRIENDS) {
            doGetFriendTournamentsListService(!SocialCacheManager.getInstance().isThereTournamentsCache() || showProgressRequested);
        } else if (mMode == Mode.TOURNAMENTS_FRIENDS_RESULTS) {
            doGetFriendResultsTournamentsListService(!SocialCacheManager.getInstance().isThereTournamentsResultsCache() || showProgressRequested);
        }
    }


    private void doGetFriendTournamentsListService(boolean showProgressRequested) {
        // When offline it only stops the swipe indicator and shows a dialog. No callback comes, so
        // the dashboard progress flag is not cleared on this path.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (showProgressRequested) {
                showProgress();
            }
            // The service is built with the player's club id, and the request carries the SMS code
            // and device id. The result comes back through onTournamentsFriendsServiceFinished on
            // this fragment.
            TournamentsFriendsService service = new TournamentsFriendsService(LoginUtils.getCurrentPlayerClubId());
            TournamentsFriendsDataServiceRequest request;
            request = new TournamentsFriendsDataServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
            service.getTournamentsData(request, this);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENTS_SOCIAL_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENTS_SOCIAL_ACEPTAR));
        }
    }

    private void doGetFriendResultsTournamentsListService(boolean showProgressRequested) {
        // Same flow as the inscriptions request; the result comes back through
        // onTournamentsFriendsResultsServiceFinished.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (showProgressRequested) {
                showProgress();
            }
            TournamentsFriendsResultsService service = new TournamentsFriendsResultsService(LoginUtils.getCurrentPlayerClubId());
            TournamentsFriendsResultsDataServiceRequest request;
            request = new TournamentsFriendsResultsDataServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
            service.getTournamentsData(request, this);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENTS_SOCIAL_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENTS_SOCIAL_ACEPTAR));
        }
    }



    /**
     * Left empty, so a refresh triggered through this method does nothing; reloads go through
     * doGetTournaments.
     */
    @Override
    public void refreshData() {
    }

    /**
     * Async task to load the cached information and display it as quickly as possible
     */
    private class LoadCacheTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            loadCachedTournaments();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            refreshRecyclerView();
        }
    }

    /**
     * Callback from service inscriptions
     *
     * @param response Service inscriptions response request
     */
    @Override
    public void onTournamentsFriendsServiceFinished(final TournamentsFriendsDataServiceResponse response) {
        // Handles three outcomes: success, a failed response and a null response. Each one stops
        // the spinner and the swipe indicator inside a posted Runnable.
        if (response != null) {
            if (response.isSuccess()) {
                final JSONObject responseData = (JSONObject) response.getData();
                // The payload is cached before it is parsed, so the next cache load shows this
                // response.
                SocialCacheManager.getInstance().saveTournamentsResponseData(responseData);
                // Parsing runs on the thread that delivers the callback; only the view updates are
                // posted.
                parseTournamentsResponse(responseData);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        swipeRefreshLayout.setRefreshing(false);
                        refreshRecyclerView();
                    }
                });
            } else {
                //Error response
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        swipeRefreshLayout.setRefreshing(false);

                        //Show error message
                        if (!StringUtils.isEmpty(response.getErrorMessage())) {
                            //Display error given by service
                            showClappHouseInfoMessage(response.getErrorMessage(), false);
                        } else {
                            //If not error was given, display default message
                            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENTS_SOCIAL_LIST_SERVICE_ERROR), false);
                        }
                    }
                });
            }
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                    swipeRefreshLayout.setRefreshing(false);
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENTS_SOCIAL_LIST_SERVICE_ERROR), false);
                }
            });
        }

        //Disable show progress flag
        if (isShowProgress()) {
            disableShowProgress();
        }
    }

    /**
     * Creates the list with the tournaments given in the response
     *
     * @param rootTournamentJSONObject JSON response
     */
    private synchronized void parseTournamentsResponse(JSONObject rootTournamentJSONObject) {
        // Built locally and published only at the end, so the volatile field never holds a
        // half-filled list.
        ArrayList<Tournament> parsed = new ArrayList<>();
        if (rootTournamentJSONObject != null) {
            // A null root, or a missing or non-array "tournaments" value, publishes an empty list,
            // which refreshRecyclerView shows as the empty state.
            JSONArray jsonArrayTournaments = rootTournamentJSONObject.optJSONArray("tournaments");
            if (jsonArrayTournaments != null) {
                //Save and overwrite the values
                AppClappHouseDatabase.getCurrent().beginTransaction();
                DatabaseUtils.deleteAllDataOnTablesRelatedToTournaments();
                // An entry that throws JSONException or ParseException is logged and skipped while
                // the rest are kept. For example, 5 entries with one bad date give 4 tournaments.
                for (int index = 0; index < jsonArrayTournaments.length(); index++) {
                    try {
                        parsed.add(new Tournament(jsonArrayTournaments.optJSONObject(index)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (AppClappHouseDatabase.getCurrent().isTransactionOpened()) {
                    AppClappHouseDatabase.getCurrent().commit();
                }

            }
        }

        // Their return values are thrown away, so they are called only for their effect; this
        // happens before the list is published and still on the parsing thread.
        for (Tournament tournament : parsed) {
            tournament.getFriends();
            tournament.getTournamentSchedules();
        }
        tournaments = parsed;
    }

    /**
     * Callback from service results
     *
     * @param response Service results response request
     */
    @Override
    public void onTournamentsFriendsResultsServiceFinished(final TournamentsFriendsResultsDataServiceResponse response) {
        // Mirrors the inscriptions callback, but caches, parses and publishes the results data.
        if (response != null) {
            if (response.isSuccess()) {
                final JSONObject responseData = (JSONObject) response.getData();
                SocialCacheManager.getInstance().saveTournamentsResultsResponseData(responseData);
                parseTournamentsResultsResponse(responseData);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        swipeRefreshLayout.setRefreshing(false);
                        refreshRecyclerView();
                    }
                });
            } else {
                //Error response
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        swipeRefreshLayout.setRefreshing(false);

                        //Show error message
                        if (!StringUtils.isEmpty(response.getErrorMessage())) {
                            //Display error given by service
                            showClappHouseInfoMessage(response.getErrorMessage(), false);
                        } else {
                            //If not error was given, display default message
                            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENTS_SOCIAL_LIST_SERVICE_ERROR), false);
                        }
                    }
                });
            }
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                    swipeRefreshLayout.setRefreshing(false);
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENTS_SOCIAL_LIST_SERVICE_ERROR), false);
                }
            });
        }

        //Disable show progress flag
        if (isShowProgress()) {
            disableShowProgress();
        }
    }

    /**
     * Creates the list with the tournaments given in the response
     *
     * @param rootTournamentJSONObject JSON response
     */
    private synchronized void parseTournamentsResultsResponse(JSONObject rootTournamentJSONObject) {
        // Same steps as parseTournamentsResponse up to publishing, without the getFriends and
        // getTournamentSchedules pass.
        ArrayList<Tournament> parsed = new ArrayList<>();
        if (rootTournamentJSONObject != null) {
            JSONArray jsonArrayTournaments = rootTournamentJSONObject.optJSONArray("tournaments");
            if (jsonArrayTournaments != null) {
                //Save and overwrite the values
                AppClappHouseDatabase.getCurrent().beginTransaction();
                DatabaseUtils.deleteAllDataOnTablesRelatedToTournaments();
                for (int index = 0; index < jsonArrayTournaments.length(); index++) {
                    try {
                        parsed.add(new Tournament(jsonArrayTournaments.optJSONObject(index)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (AppClappHouseDatabase.getCurrent().isTransactionOpened()) {
                    AppClappHouseDatabase.getCurrent().commit();
                }

            }
        }
        // Swapped in whole, like the inscriptions list, for the UI thread to read.
        tournamentsResults = parsed;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is passed on only when a phone action has created a PhoneCallManager;
        // otherwise the base handling is all that runs.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPhoneCallManager != null) {
            mPhoneCallManager.manageRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Opens an URL or calls a phone number depending on the given action
     *
     * @param actionUrl Inscription URL or phone number of the tournament
     */
    public void processTournamentInscriptionAction(String actionUrl) {

        //Check
        if (StringUtils.isEmpty(actionUrl)) {
            // A null or empty action does nothing.
            return;
        }

        //Call depending on the string the method to launch it (url or phone)
        if (StringUtils.isValidWeb(actionUrl)) {
            LaunchUtils.launchURLDependingOnGolfspainConfig(getActivity(), actionUrl, I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCION));
        } else if (StringUtils.isValidPhoneNumber(actionUrl)) {
            // Each phone action replaces the previous manager, so a later permission result goes
            // to the latest number.
            mPhoneCallManager = new PhoneCallManager(this, actionUrl);
            mPhoneCallManager.checkPhoneCallPermission();
        }
    }

    /**
     * Show the event information.
     *
     * @param tournament Tournament to request event information
     */
    @Override
    public void onTournamentInscriptionAction(Tournament tournament) {
        // A null tournament is ignored; otherwise the event screen opens with the tournament's
        // oid.
        if (tournament != null) {
            EventoMainActivity.start(getActivity(), tournament.getOid(), false);
        }
    }

    /**
     * Only DashboardMainActivity holds the flag; any other host, or a detached fragment, gives
     * false.
     */
    private boolean isShowProgress() {
        if (getActivity() != null) {
            if (getActivity() instanceof DashboardMainActivity) {
                return ((DashboardMainActivity) getActivity()).isRequireToUpdateFragmentContent();
            }
        }
        return false;
    }

    /**
     * Resets the dashboard's flag so that later loads only show a spinner when no cache exists.
     */
    private void disableShowProgress() {
        if (getActivity() != null && getActivity() instanceof DashboardMainActivity) {
            ((DashboardMainActivity) getActivity()).setIsRequireToUpdateFragmentContent(false);
        }
    }

}
