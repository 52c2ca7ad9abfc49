/*
 * Shows the user's points movements and a footer with redeem and gift-catalogue actions. When its
 * view is built, it parses the cached points response into UserPointEntryTable and a summary
 * object, then reads the entries back from the table. Pull-to-refresh, refreshData and a local
 * refresh broadcast all fetch fresh data from GetPointsService. The callback repeats the parse,
 * cache and read-back steps and posts the spinner and list updates through mHandler. The summary
 * and the entry list are the shared state that refreshRecyclerView hands to PointsAdapter. The
 * refresh receiver is live only between onResume and onPause, and onPause also records when the
 * points were last viewed.
 */
package com.zenmeren.appclapphouse.points;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.dialogs.PointsDescriptionDialog;
import com.zenmeren.appclapphouse.downloader.FileDownloadManager;
import com.zenmeren.appclapphouse.information.PDFViewActivity;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.PlayerClub;
import com.zenmeren.appclapphouse.model.UserPointEntry;
import com.zenmeren.appclapphouse.model.UserPointEntryTable;
import com.zenmeren.appclapphouse.notifications.LinearLayoutManagerWithSmoothScroller;
import com.zenmeren.appclapphouse.points.adapters.PointsAdapter;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.getpoints.GetPointsService;
import com.zenmeren.appclapphouse.webservices.getpoints.GetPointsServiceRequest;
import com.zenmeren.appclapphouse.webservices.getpoints.GetPointsServiceResponse;
import com.zenmeren.appclapphouse.webservices.getpoints.IGetPointsServiceListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Acts both as the points service listener and as the adapter's click listener, so fetches and row
 * taps come back into this fragment.
 */
public class PointsMainFragment extends AppClappHouseBaseFragment implements IGetPointsServiceListener, PointsAdapter.IOnPointsClickListener {

    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * the fragment; every spinner, dialog and list update goes through it.
     */
    private Handler mHandler = new Handler();

    private RecyclerView mRecyclerView;
    private PointsAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Reused list that retrievePoints clears and refills from the table, so the adapter always
     * receives the same instance.
     */
    private ArrayList<UserPointEntry> mUserPointEntries = new ArrayList<>();

    private PlayerClub mCurrentPlayerClub;
    private FileDownloadManager mFileDownloadManager;

    /**
     * Summary from the last parsed response. It stays null until a parse gets past its first
     * steps, and the footer buttons do nothing while it is null.
     */
    private UserPointsGeneralResponse mUserPointsGeneralResponse;

    /**
     * Set only by pull-to-refresh and cleared by the next service callback, so only a user-started
     * refresh marks the entries as viewed.
     */
    private boolean mIsUserForced = false;

    /**
     * Reads the server's year-month-day expiration date. sdfDMA then rewrites it as day/month/year
     * for display.
     */
    private SimpleDateFormat sdfAMD = new SimpleDateFormat("yyyy-MM-dd", new Locale("es"));
    private SimpleDateFormat sdfDMA = new SimpleDateFormat("dd/MM/yyyy");

    public static PointsMainFragment newInstance() {
        PointsMainFragment fragment;
        fragment = new PointsMainFragment();
        return fragment;
    }

    public PointsMainFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater pLayoutInflater, ViewGroup pViewGroup, Bundle pSavedInstanceState) {
        View mainView;
        mainView = pLayoutInflater.inflate(R.layout.fragment_points_main, pViewGroup, false);

        FrameLayout redeemButton = (FrameLayout) mainView.findViewById(R.id.container_item_points_footer_redeem_button);
        TextView redeemButtonText = (TextView) redeemButton.findViewById(R.id.lay_main_button_text);
        redeemButtonText.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        redeemButtonText.setText(I18nUtils.getTranslatedResource(R.string.TR_POINTS_CANJEAR_PUNTOS).toUpperCase());
        redeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                // Redeeming needs a loaded summary with a non-empty exchange URL; the analytics
                // event is sent only when a launch actually happens.
                if (mUserPointsGeneralResponse != null && !StringUtils.isEmpty(mUserPointsGeneralResponse.exchangeURL)) {
                    sendAnalyticsEvent();

                    // The server decides, through open_external_browser, whether the URL opens
                    // outside the app or in an in-app page titled with the redeem label.
                    if (mUserPointsGeneralResponse.isOpenExternalBrowser) {
                        LaunchUtils.launchExternalURL(getActivity(), mUserPointsGeneralResponse.exchangeURL);
                    } else {
                        LaunchUtils.launchInternalURL(getActivity(), mUserPointsGeneralResponse.exchangeURL, I18nUtils.getTranslatedResource(R.string.TR_POINTS_CANJEAR_PUNTOS));
                    }
                }
            }
        });

        final TextView catalogueText = (TextView) mainView.findViewById(R.id.tv_item_points_footer_catalogue_title);
        catalogueText.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        String catalogueLabel = I18nUtils.getTranslatedResource(R.string.TR_POINTS_VER_CATALOGO_REGALOS).toUpperCase();
        SpannableString content = new SpannableString(catalogueLabel);
        // The underline spans the whole upper-cased label, from 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, catalogueLabel.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        catalogueText.setText(content);
        catalogueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserPointsGeneralResponse != null && !StringUtils.isEmpty(mUserPointsGeneralResponse.catalogueURL)) {
                    // A URL ending in ".pdf" opens in PDFViewActivity; any other URL goes to an
                    // external browser. Both routes log the same select_content event.
                    if (mUserPointsGeneralResponse.catalogueURL.endsWith(".pdf")) {
                        PDFViewActivity.start(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_GIFTS_CATALOG), mUserPointsGeneralResponse.catalogueURL);
                    } else {
                        LaunchUtils.launchExternalURL(getActivity(), mUserPointsGeneralResponse.catalogueURL);
                    }

                    HashMap<String, String> params = new HashMap<>();
                    params.put("content_type", "loyalty_program");
                    AnalyticsUtils.trackEvent("select_content", params);
                }
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) mainView.findViewById(R.id.frg_points_swipe_refresh);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Flags the fetch as user-started before it runs, so the callback knows to mark
                // the entries as viewed.
                mIsUserForced = true;
                getPointsList();
            }
        });

        mRecyclerView = (RecyclerView) mainView.findViewById(R.id.frg_points_recycler);
        // This adapter is not attached to the RecyclerView here; refreshRecyclerView reads the
        // attached adapter and attaches a new one when there is none.
        mAdapter = new PointsAdapter(getActivity(), this);

        mLayoutManager = new LinearLayoutManagerWithSmoothScroller(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Fills the summary and entry list from the cache without touching the network or the
        // adapter.
        loadCachedPoints();

        return mainView;
    }

    private void sendAnalyticsEvent() {
        HashMap<String, String> params = new HashMap<>();
        // Sends "-" when no summary is loaded. Otherwise it sends the total, which optInt has
        // already turned into 0 if the key was missing.
        params.put("current_points", mUserPointsGeneralResponse != null && mUserPointsGeneralResponse.totalPoints != null ?
                                                                                                String.valueOf(mUserPointsGeneralResponse.totalPoints) : "-");
        AnalyticsUtils.trackEvent("action_redemption_initiated", params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Prefers the player club held by the dashboard activity and falls back to the application
        // cache for any other host.
        if (getActivity() != null && getActivity() instanceof DashboardMainActivity) {
            mCurrentPlayerClub = ((DashboardMainActivity) getActivity()).getCurrentPlayerClub();
        } else {
            mCurrentPlayerClub = AppClappHouseApplicationCache.getInstance().getPlayerClub();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with the unregister in onPause, so refresh broadcasts are handled only while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRefreshReceiver, new IntentFilter("BROADCAST_REFRESH_POINTS"));
    }

    /**
     * Any failure, such as a missing or unreadable cache, is caught and logged, and the fragment
     * keeps whatever state it already had.
     */
    private void loadCachedPoints() {
        try {
            JSONObject jsonCachedPoints = GeneralSectionsCacheManager.getInstance().getCachedUserPointsResponse();
            parseResponse(jsonCachedPoints);

            // Runs only after parseResponse has rewritten the table, so the list reflects the
            // cached response.
            retrievePoints();
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    /**
     * Starts an asynchronous fetch but redraws right away from the current state; the fetched data
     * is drawn later by the service callback.
     */
    @Override
    public void refreshData() {
        getPointsList();
        refreshRecyclerView();
    }

    private void refreshRecyclerView() {
        if (mRecyclerView != null) {
            // Reads back the adapter actually attached to the view rather than trusting the field,
            // which may hold an unattached instance.
            mAdapter = (PointsAdapter) mRecyclerView.getAdapter();
            if (mAdapter == null) {
                mAdapter = new PointsAdapter(getActivity(), PointsMainFragment.this);
                mRecyclerView.setAdapter(mAdapter);
            }
            mAdapter.populateAdapter(mCurrentPlayerClub, mUserPointsGeneralResponse, mUserPointEntries);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void retrievePoints() {
        // Cleared first so that repeated reads never duplicate entries.
        mUserPointEntries.clear();

        Criteria criteria = new Criteria(UserPointEntryTable.getCurrent());
        // Sorts by the oid column; the direction is whatever Criteria applies for false.
        criteria.setOrderBy(UserPointEntryTable.getCurrent().columnOid, false);
        mUserPointEntries.addAll(UserPointEntryTable.getCurrent().findWithCriteria(criteria));
    }

    private void hideRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * With no context the fetch is skipped and only the spinner is stopped. With no network, an
     * info dialog is posted instead of a request.
     */
    private void getPointsList() {
        if (getContext() != null) {
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                GetPointsService pointsService = new GetPointsService(LoginUtils.getCurrentPlayerClubId());
                pointsService.getPoints(new GetPointsServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), PointsMainFragment.this);
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideRefreshing();
                        // The dialog is shown only when the context is an Activity that is not
                        // finishing, to avoid showing it on a closing screen.
                        if (getContext() != null && getContext() instanceof Activity && !((Activity) getContext()).isFinishing()) {
                            DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_BUZZES_SOCIAL_SIN_CONEXION_DE_RED),
                                    I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                        }
                    }
                });
            }
        } else {
            hideRefreshing();
        }
    }

    @Override
    public void onGetPointsServiceFinished(final GetPointsServiceResponse pResponse) {
        // Posted first, so the spinner stops on every outcome. A user-started refresh marks the
        // entries as viewed once and resets the flag.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                hideRefreshing();
                if (mIsUserForced) {
                    mIsUserForced = false;
                    if (getActivity() != null) {
                        markPointEntriesViewed();
                    }
                }
            }
        });

        if (pResponse != null) {
            if (pResponse.isSuccess()) {
                JSONObject jsonData = (JSONObject) pResponse.getData();

                // Parsing, caching and the table read run on the callback's own thread; only the
                // redraw is posted to mHandler.
                parseResponse(jsonData);

                // Stored through the same cache manager whose getCachedUserPointsResponse is read
                // by loadCachedPoints.
                GeneralSectionsCacheManager.getInstance().saveUserPointsResponse(jsonData);
                retrievePoints();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshRecyclerView();
                    }
                });
            } else {
                // The server's error text is shown when it is non-empty; otherwise the generic
                // points-service error is shown. A null response gets the same generic error.
                if (!StringUtils.isEmpty(pResponse.getErrorMessage())) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showClappHouseInfoMessage(pResponse.getErrorMessage(), false);
                        }
                    });
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_POINTS_SERVICE_ERROR), false);
                        }
                    });
                }
            }
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_POINTS_SERVICE_ERROR), false);
                }
            });
        }
    }

    /**
     * Rebuilds UserPointEntryTable from the JSON and replaces the summary object. The table is
     * truncated before parsing, so a failure leaves it empty or partly filled.
     */
    private void parseResponse(JSONObject jsonData) {
        try {
            UserPointEntryTable.getCurrent().truncate();
            JSONMDFUtils.parsePointsListServiceResponse(jsonData);

            mUserPointsGeneralResponse = new UserPointsGeneralResponse();
            // The org.json opt getters never throw: a missing total becomes 0, missing flags
            // become false and missing URLs become empty strings.
            mUserPointsGeneralResponse.totalPoints = jsonData.optInt("total_points");
            mUserPointsGeneralResponse.catalogueURL = jsonData.optString("catalogue_url", "");
            mUserPointsGeneralResponse.exchangeURL = jsonData.optString("exchange_url", "");
            mUserPointsGeneralResponse.isPointsExpires = jsonData.optBoolean("points_expires");
            mUserPointsGeneralResponse.isOpenExternalBrowser = jsonData.optBoolean("open_external_browser");

            // An absent key or a JSON null leaves expirationDate null. A malformed value makes
            // sdfAMD.parse throw ParseException, and the catch below then sets it to an empty
            // string.
            if (jsonData.has("expiration_date") && !jsonData.isNull("expiration_date")) {
                String expirationDate = jsonData.optString("expiration_date", "");
                Date date = sdfAMD.parse(expirationDate);
                if (date != null) {
                    mUserPointsGeneralResponse.expirationDate = sdfDMA.format(date);
                } else {
                    mUserPointsGeneralResponse.expirationDate = expirationDate;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mUserPointsGeneralResponse.expirationDate = "";
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the screen counts as viewing the points, so the side-menu badge is updated on
        // every pause.
        markPointEntriesViewed();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRefreshReceiver);
    }

    private void markPointEntriesViewed() {
        // The view time is recorded per current golf club id before the menu broadcast is sent.
        AppClappHouseApplicationCache.getInstance().setLastTimePointsViewed(LoginUtils.getCurrentGolfClubId(), new Date());
        // And refresh items in side menu
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("BROADCAST_UPDATE_MENU_NOTIFICATIONS"));
    }

    @Override
    public void onPointsItemClicked(UserPointEntry userPointEntry) {
        // Only entries whose event equals 6 and that have a non-empty description open the detail
        // dialog; taps on other rows do nothing.
        if (userPointEntry != null && userPointEntry.getEvent() == 6L) {
            if (!StringUtils.isEmpty(userPointEntry.getDescription())) {
                // A positive points value selects the green star icon; zero, negative or null
                // points select the plain star.
                PointsDescriptionDialog adhocDialog = PointsDescriptionDialog.newInstance(I18nUtils.getTranslatedResource(R.string.TR_POINTS_DETALLES_DE_LA_OPERACION).toUpperCase(),
                        !StringUtils.isEmpty(userPointEntry.getDescription()) ? userPointEntry.getDescription() : userPointEntry.getDetails(),
                        (userPointEntry.getPoints() != null && userPointEntry.getPoints() > 0) ? R.drawable.ic_puntos_big_star_green : R.drawable.ic_puntos_big_star, "");
                adhocDialog.show(getFragmentManager(), "DIALOG_POINTS_DETAIL");
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false; the fragment adds no back-press handling of its own.
        return false;
    }

    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent != null) {
                // getStringNullSafe guards against a null action, and the action is compared
                // without regard to case.
                if (StringUtils.getStringNullSafe(intent.getAction()).equalsIgnoreCase("BROADCAST_REFRESH_POINTS")) {
                    refreshData();
                }
            }
        }
    };

    /**
     * Inner, non-static holder for the response summary. parseResponse fills it, and it is read by
     * the footer buttons, the analytics event and the adapter.
     */
    public class UserPointsGeneralResponse {
        public Integer totalPoints;
        public String expirationDate;
        public Boolean isPointsExpires;
        public String exchangeURL;
        public Boolean isOpenExternalBrowser;
        public String catalogueURL;
    }

}
