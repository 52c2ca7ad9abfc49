/*
 * Shows the signed-in player's bookings in two tabs, current and history, backed by a local
 * booking table and one cached server response per tab. When the view is created, both cached
 * responses are parsed into the table and read back, so the list can draw before any network call.
 * A list request parses its response into the table, caches it and queries the table again; for
 * current bookings it can chain a friends-reservations request that drives a banner. Both list
 * requests share one in-flight flag and a per-tab two-minute throttle, and service callbacks post
 * their UI work through a Handler.
 */
package com.zenmeren.appclapphouse.bookings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.bookings.adapters.BookingsAdapter;
import com.zenmeren.appclapphouse.bookings.checking.SelfCheckingActivity;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.custom.DividerItemDecoration;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.dialogs.BookingPayerInfoDialog;
import com.zenmeren.appclapphouse.dialogs.CancelBookingDialog;
import com.zenmeren.appclapphouse.dialogs.IOnBookingDialogRemoveListener;
import com.zenmeren.appclapphouse.dialogs.IOnBookingDialogSaveListener;
import com.zenmeren.appclapphouse.dialogs.IOnCancelBookingListener;
import com.zenmeren.appclapphouse.dialogs.IOnSelectBookingFacilityListener;
import com.zenmeren.appclapphouse.dialogs.SelectBookingFacilityDialog;
import com.zenmeren.appclapphouse.dialogs.SelfCheckinCodeDialog;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.CTABooking;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.PlayerClub;
import com.zenmeren.appclapphouse.model.UserBooking;
import com.zenmeren.appclapphouse.model.UserBookingTable;
import com.zenmeren.appclapphouse.utils.DateFormatter;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.PhoneCallManager;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.webservices.bookingadd.BookingAddService;
import com.zenmeren.appclapphouse.webservices.bookingadd.BookingAddServiceRequest;
import com.zenmeren.appclapphouse.webservices.bookingadd.BookingAddServiceResponse;
import com.zenmeren.appclapphouse.webservices.bookingadd.IBookingAddServiceListener;
import com.zenmeren.appclapphouse.webservices.bookingscurrent.BookingsCurrentService;
import com.zenmeren.appclapphouse.webservices.bookingscurrent.BookingsCurrentServiceRequest;
import com.zenmeren.appclapphouse.webservices.bookingscurrent.BookingsCurrentServiceResponse;
import com.zenmeren.appclapphouse.webservices.bookingscurrent.IBookingsCurrentServiceListener;
import com.zenmeren.appclapphouse.webservices.bookingsfriends.GetFriendsReservationsService;
import com.zenmeren.appclapphouse.webservices.bookingsfriends.GetFriendsReservationsServiceRequest;
import com.zenmeren.appclapphouse.webservices.bookingsfriends.GetFriendsReservationsServiceResponse;
import com.zenmeren.appclapphouse.webservices.bookingsfriends.IGetFriendsReservationsServiceListener;
import com.zenmeren.appclapphouse.webservices.bookingupdate.BookingUpdateService;
import com.zenmeren.appclapphouse.webservices.bookingupdate.BookingUpdateServiceRequest;
import com.zenmeren.appclapphouse.webservices.bookingupdate.BookingUpdateServiceResponse;
import com.zenmeren.appclapphouse.webservices.bookingupdate.IBookingUpdateServiceListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Fragmento que se encarga de mostrar las reservas de un player, actuales y de historial.
 */
public class BookingsMainFragment extends AppClappHouseBaseFragment implements IBookingsCurrentServiceListener,
        BookingsAdapter.OnBookingAdapterListener, IBookingAddServiceListener, IBookingUpdateServiceListener,
        IOnBookingDialogRemoveListener, IOnBookingDialogSaveListener, IGetFriendsReservationsServiceListener {

    /**
     * mMode, the tab being shown, and mRequestedMode, the list last asked of the server, both use
     * these values. One service serves both lists, told apart by a boolean flag.
     */
    public enum BookingsMode {BOOKINGS_CURRENT, BOOKINGS_HISTORY}

    /**
     * Controls whether the friends banner may appear. It starts from the cache in
     * loadCachedBookings, and a friends response sets it to true only when it reports more than
     * zero reservations.
     */
    private boolean mbHasFriendsBookings = false;

    /**
     * Computed once in onCreate. When false, a current-bookings response redraws the list directly
     * instead of first requesting friends' reservations.
     */
    private boolean mbIsSocialModuleEnabled = false;

    private GolfClub mCurrentGolfClub;

    private PlayerClub mCurrentPlayerClub;

    private SwipeRefreshLayout swipeRefreshLayout;

    private ViewGroup mvgFooter;

    private FrameLayout mflDoBooking;

    private TextView mtvNumReservasHistory;

    private TextView tvSelectorCurrent;

    private TextView tvSelectorHistory;

    private RecyclerView mRecyclerView;

    private RecyclerView.LayoutManager mLayoutManager;

    private BookingsAdapter mAdapter;

    private RelativeLayout containerProgress;

    private ProgressWheel widgetProgress;

    /**
     * Booking entry points parsed from the current-bookings response. With exactly one entry the
     * footer button acts at once; with any other count it opens a picker. The footer shows only on
     * the current tab and only when this list is not empty.
     */
    private ArrayList<CTABooking> mCTABookings = new ArrayList<CTABooking>();

    /**
     * Rows are refilled from the local booking table after each parse, never straight from JSON.
     * refreshRecyclerView hands the list matching mMode to the adapter.
     */
    private ArrayList<UserBooking> mBookings = new ArrayList<UserBooking>();

    /**
     * History rows. Their count is also the number shown in the history header that refreshFooter
     * builds.
     */
    private ArrayList<UserBooking> mHistoryBookings = new ArrayList<UserBooking>();

    /**
     * Single guard shared by current and history requests. While either one is in flight, a
     * request for the other tab is dropped, not queued. It is cleared at the end of
     * onGetCurrentBookingsServiceFinished, also when parsing fails.
     */
    private boolean mIsBookingServiceRunning = false;

    /**
     * The tab the user sees. Selector clicks change it, and it decides the list, footer and header
     * content.
     */
    private BookingsMode mMode = BookingsMode.BOOKINGS_CURRENT;

    /**
     * Set when a request is sent, so its response is parsed into the right list even if the user
     * has switched tabs in the meantime.
     */
    private BookingsMode mRequestedMode = BookingsMode.BOOKINGS_CURRENT;

    /**
     * Time in milliseconds of the last sent current request; mLastBookingHistoryCall does the same
     * for history. Zero makes the next refreshData fetch, which is how onActivityResult and a
     * player-club change force a reload.
     */
    private long mLastBookingCall = 0;

    private long mLastBookingHistoryCall = 0;

    /**
     * Throttle of 2 * 60 * 1000 = 120000 ms. With a last call at time T, refreshData at T + 90 s
     * only redraws from memory, while refreshData at T + 130 s sends a new request.
     */
    private long MIN_TIME_TO_REQUEST = 2 * 60 * 1000;

    private ViewGroup mvgFriendsAdvice;

    private TextView tvFriendsAdviceDescription;

    /**
     * Counts from the friends response, also kept in the cache. Both fill the banner text, and a
     * reservations count of zero or less hides the banner.
     */
    private int miTotalFriendsReservations = 0;

    private int miTotalFriends = 0;

    /**
     * Kept so onRequestPermissionsResult can forward the permission outcome to the manager of the
     * latest call request. Each new call request replaces it.
     */
    private PhoneCallManager mPhoneCallManager;

    private long mPendingBookingToRemove = -1;

    /**
     * Player club id captured when the view is created. refreshData compares it, ignoring case,
     * with the current login to notice a club switch.
     */
    private String mPlayerClubIdInUse;

    /**
     * Taken from the current-bookings response and passed to every cancel or edit dialog. It is an
     * empty string when the response has no player_name.
     */
    private String mPlayerName;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. Callbacks use it to defer view updates and dialogs.
     */
    private Handler mHandler = new Handler();

    /**
     * Factory with an empty arguments Bundle. All state comes from login and cache singletons in
     * onCreate instead.
     */
    public static BookingsMainFragment newInstance() {
        Bundle args = new Bundle();

        BookingsMainFragment fragment = new BookingsMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds the views, wires both tab selectors, the friends banner and pull-to-refresh, attaches
     * the adapter and layout manager, then fills both lists from cache. Nothing is fetched here;
     * network requests start from refreshData or user actions.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookings_main, container, false);

        containerProgress = (RelativeLayout) view.findViewById(R.id.progress_container);
        widgetProgress = (ProgressWheel) view.findViewById(R.id.progress_widget);

        mvgFooter = (ViewGroup) view.findViewById(R.id.frg_bookings_main_footer);

        mflDoBooking = (FrameLayout) view.findViewById(R.id.container_item_booking_footer_do_booking);

        TextView tvButtonReserva = (TextView) mflDoBooking.findViewById(R.id.lay_main_button_text);
        tvButtonReserva.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvButtonReserva.setText(I18nUtils.getTranslatedResource(R.string.TR_HACER_RESERVA).toUpperCase());

        mtvNumReservasHistory = (TextView) view.findViewById(R.id.frg_bookings_main_num_reservas_header);
        mtvNumReservasHistory.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        tvSelectorCurrent = (TextView) view.findViewById(R.id.frg_bookings_main_selector_current);
        tvSelectorCurrent.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvSelectorCurrent.setText(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_VIGENTES));
        // Selected state mirrors mMode, a fragment field, so a recreated view highlights the tab
        // that was active before.
        tvSelectorCurrent.setSelected(mMode == BookingsMode.BOOKINGS_CURRENT);
        tvSelectorCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clicking the tab already shown does nothing. Otherwise the new tab is first
                // redrawn from memory, then refreshData may fetch it, subject to the throttle.
                if (mMode != BookingsMode.BOOKINGS_CURRENT) {
                    mMode = BookingsMode.BOOKINGS_CURRENT;
                    tvSelectorCurrent.setSelected(mMode == BookingsMode.BOOKINGS_CURRENT);
                    tvSelectorHistory.setSelected(mMode == BookingsMode.BOOKINGS_HISTORY);
                    refreshRecyclerView();
                    refreshData();
                }
            }
        });

        tvSelectorHistory = (TextView) view.findViewById(R.id.frg_bookings_main_selector_history);
        tvSelectorHistory.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvSelectorHistory.setText(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_HISTORICO));
        tvSelectorHistory.setSelected(mMode == BookingsMode.BOOKINGS_HISTORY);
        tvSelectorHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirror of the current-tab handler. Here refreshFooter, run inside
                // refreshRecyclerView, hides the footer and shows the history count header.
                if (mMode != BookingsMode.BOOKINGS_HISTORY) {
                    mMode = BookingsMode.BOOKINGS_HISTORY;
                    tvSelectorCurrent.setSelected(mMode == BookingsMode.BOOKINGS_CURRENT);
                    tvSelectorHistory.setSelected(mMode == BookingsMode.BOOKINGS_HISTORY);
                    refreshRecyclerView();
                    refreshData();
                }
            }
        });

        mvgFriendsAdvice = (ViewGroup) view.findViewById(R.id.frg_bookings_main_friends_info);
        tvFriendsAdviceDescription = (TextView) mvgFriendsAdvice.findViewById(R.id.tv_item_booking_friends_advice_description);
        tvFriendsAdviceDescription.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());

        // The whole banner, not just its text, opens the friends' bookings.
        mvgFriendsAdvice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFriendsBookingAdviceAction();
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sr_bookings);

        swipeRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.primary));

        // Pull-to-refresh ignores MIN_TIME_TO_REQUEST and never shows the full-screen progress. It
        // is still dropped if another list request is in flight.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mMode == BookingsMode.BOOKINGS_CURRENT) {
                    doBookingList(false);
                } else {
                    doHistoryBookingList(false);
                }
            }
        });

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_bookings);
        mRecyclerView.setHasFixedSize(true);

        // Adding final decoration to list
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), -1, DimensionUtils.getPixelsFromDPI(20), 0, 0);
        decoration.setDrawLastDivider(false);
        mRecyclerView.addItemDecoration(decoration);

        // Must exist before loadCachedBookings and loadCachedHistoryBookings run, because the
        // parse methods write the player code into mAdapter. This instance is attached to the
        // RecyclerView, and refreshRecyclerView reuses it.
        mAdapter = new BookingsAdapter(getActivity());
        mAdapter.setOnBookingAdapterListener(this);
        mAdapter.setPlayerClub(mCurrentPlayerClub);
        mRecyclerView.setAdapter(mAdapter);

        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Baseline for the club-change check in refreshData.
        mPlayerClubIdInUse = LoginUtils.getCurrentPlayerClubId();


        // Current runs first and also restores the friends counters. Each call catches its own
        // failures, so one bad cache entry does not stop the other.
        loadCachedBookings();
        loadCachedHistoryBookings();

        return view;
    }

    /**
     * Parsing writes the cached response into the booking table before retrieveCurrentBookings
     * reads it back, so this order is required. If parsing throws, the retrieve step is skipped
     * and mBookings keeps its old contents. The friends counters below are restored either way.
     */
    private void loadCachedBookings(){
        try{
            JSONObject bookingsResponseJson = GeneralSectionsCacheManager.getInstance().getCachedBookingsResponse();
            parseCurrentResponse(bookingsResponseJson);
            retrieveCurrentBookings();
        }catch (Exception e){
            e.printStackTrace();
        }
        mbHasFriendsBookings = GeneralSectionsCacheManager.getInstance().hasFriendsBookings();
        miTotalFriendsReservations = GeneralSectionsCacheManager.getInstance().getFriendsTotalReservations();
        miTotalFriends = GeneralSectionsCacheManager.getInstance().getFriendsTotalNumber();
    }

    /**
     * parseHistoryResponse catches its own errors, so retrieveHistoryBookings still runs when the
     * cached JSON fails to parse, reading whatever history rows the table already holds.
     */
    private void loadCachedHistoryBookings(){
        try{
            JSONObject hsitoryBookingsResponseJson = GeneralSectionsCacheManager.getInstance().getCachedBookingsHistoryResponse();
            parseHistoryResponse(hsitoryBookingsResponseJson);
            retrieveHistoryBookings();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs before onCreateView, so mCurrentPlayerClub is set when the adapter is built. Social
     * mode needs both the club and the player club to be present with their flags exactly TRUE; a
     * null flag counts as disabled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (LoginUtils.getCurrentGolfClubId() != null) {
            mCurrentGolfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
        }

        mCurrentPlayerClub = AppClappHouseApplicationCache.getInstance().getPlayerClub();

        mbIsSocialModuleEnabled = (mCurrentGolfClub != null && Boolean.TRUE.equals(mCurrentGolfClub.getSocialModuleEnabled()) &&
                mCurrentPlayerClub != null && Boolean.TRUE.equals(mCurrentPlayerClub.isSocialModuleEnabled()));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered in onResume and unregistered in onPause, so the pair stays balanced.
        // Broadcasts sent while the fragment is paused do not reach it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRefreshReceiver, new IntentFilter("BROADCAST_REFRESH_BOOKINGS"));
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRefreshReceiver);
    }

    /**
     * Re-requests the list for the visible tab, subject to the MIN_TIME_TO_REQUEST throttle. If
     * the player club id changed since the last load, the throttle is reset, the request shows the full-screen progress
     * and the list is not redrawn until the response. Otherwise the cached list is redrawn at
     * once. An empty mPlayerClubIdInUse never counts as a change.
     */
    @Override
    public void refreshData() {
        if (!StringUtils.isEmpty(mPlayerClubIdInUse) && !mPlayerClubIdInUse.equalsIgnoreCase(LoginUtils.getCurrentPlayerClubId())) {
            mPlayerClubIdInUse = LoginUtils.getCurrentPlayerClubId();
            mLastBookingCall = 0;
            mLastBookingHistoryCall = 0;
            if (mMode == BookingsMode.BOOKINGS_CURRENT) {
                if ((System.currentTimeMillis() - mLastBookingCall) >= MIN_TIME_TO_REQUEST) {
                    doBookingList(true);
                }
            } else {
                if ((System.currentTimeMillis() - mLastBookingHistoryCall) >= MIN_TIME_TO_REQUEST) {
                    doHistoryBookingList(true);
                }
            }
        } else {
            // Example: current tab shown, last call 30 s ago. No request is sent, and
            // refreshRecyclerView redraws mBookings as stored.
            if (mMode == BookingsMode.BOOKINGS_CURRENT) {
                if ((System.currentTimeMillis() - mLastBookingCall) >= MIN_TIME_TO_REQUEST) {
                    doBookingList(false);
                }
            } else {
                if ((System.currentTimeMillis() - mLastBookingHistoryCall) >= MIN_TIME_TO_REQUEST) {
                    doHistoryBookingList(false);
                }
            }
            refreshRecyclerView();
        }
    }

    /**
     * The click handler is reassigned on every call. It reads mCTABookings only when clicked, so
     * it uses the latest parsed entries.
     */
    private void refreshFooter() {
        if (mflDoBooking != null) {
            mflDoBooking.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exactly one entry acts directly. Otherwise the dialog gets the whole list,
                    // and the picked entry goes through the same performReservationAction.
                    if (mCTABookings.size() == 1) {
                        performReservationAction(mCTABookings.get(0));
                    } else {
                        SelectBookingFacilityDialog dialog = SelectBookingFacilityDialog.newInstance();
                        dialog.setCTABookings(mCTABookings);
                        dialog.setListener(new IOnSelectBookingFacilityListener() {
                            @Override
                            public void onBookingFacilitySelected(CTABooking facility) {
                                performReservationAction(facility);
                            }
                        });
                        dialog.show(getChildFragmentManager(), "SELECT_BOOKING_FACILITY");
                    }
                }
            });

            if (mMode == BookingsMode.BOOKINGS_CURRENT && mCTABookings.size() > 0) {
                mvgFooter.setVisibility(View.VISIBLE);
            } else {
                mvgFooter.setVisibility(View.GONE);
            }
        }

        if (mtvNumReservasHistory != null) {
            if (mMode == BookingsMode.BOOKINGS_CURRENT) {
                mtvNumReservasHistory.setVisibility(View.GONE);
            } else {
                // The count goes into an inner phrase, which is then placed inside the outer
                // sentence, and only the inner phrase is made bold. Example: with 12 history
                // bookings the inner phrase holds 12, and its position in the outer sentence gives
                // the bold span.
                String sReservas = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_BOOKING_NUM_RESERVAS_RESERVAS_PLACEHOLDER), mHistoryBookings.size());
                String sNumReservas = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_BOOKING_NUM_RESERVAS_PLACEHOLDER), sReservas);

                // indexOf runs on the text before upper-casing, while the span goes on the
                // upper-cased copy. The bounds check keeps the span inside that copy; if the
                // phrase is not found, the text stays plain.
                SpannableString spannable = new SpannableString(sNumReservas.toUpperCase());
                int indexOfNumReservas = sNumReservas.indexOf(sReservas);
                if (indexOfNumReservas >= 0 && indexOfNumReservas + sReservas.length() <= spannable.length()) {
                    spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), indexOfNumReservas, indexOfNumReservas + sReservas.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

                mtvNumReservasHistory.setText(spannable);
                mtvNumReservasHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null entry or an empty action does nothing. A non-zero type treats the action as a phone
     * number and starts the call flow; type zero opens it as a URL. Each path logs an analytics
     * event naming its channel.
     */
    private void performReservationAction(CTABooking ctaBooking) {
        if (ctaBooking == null) {
            return;
        }

        if (!StringUtils.isEmpty(ctaBooking.getAction())) {
            if (ctaBooking.getType() != 0) {
                onCallRequested(ctaBooking.getAction());
                AnalyticsUtils.trackBooking("action_reservation_initiated", "call", ctaBooking.getAction(), "reservations_main");
            } else {
                LaunchUtils.launchURLDependingOnGolfspainConfig(getActivity(), ctaBooking.getAction(), I18nUtils.getTranslatedResource(R.string.TR_HACER_RESERVA));
                AnalyticsUtils.trackBooking("action_reservation_initiated", "web", ctaBooking.getAction(), "reservations_main");
            }
        }
    }

    /**
     * Reuses the adapter already attached to the RecyclerView and creates and attaches one only if
     * none is attached. Afterwards mAdapter points at the attached adapter. It then refills from the
     * in-memory list for the current tab, closes open item views, scrolls to the top and updates
     * the friends banner. The footer is refreshed even before the view exists.
     */
    public void refreshRecyclerView() {
        if (mRecyclerView != null) {

            mAdapter = (BookingsAdapter) mRecyclerView.getAdapter();
            if (mAdapter == null) {
                mAdapter = new BookingsAdapter(getActivity());
                mAdapter.setOnBookingAdapterListener(this);
                mAdapter.setPlayerClub(mCurrentPlayerClub);
                mRecyclerView.setAdapter(mAdapter);
            }

            if (mMode == BookingsMode.BOOKINGS_CURRENT) {
                mAdapter.populateAdapter(mBookings, mMode);
            } else {
                mAdapter.populateAdapter(mHistoryBookings, mMode);
            }
            mAdapter.notifyDataSetChanged();
            mAdapter.closeOpenViews();
            mRecyclerView.smoothScrollToPosition(0);

            // The friends banner is refreshed together with the list, so both show the same stored
            // counters.
            refreshFriendsData();
        }
        refreshFooter();
    }

    /**
     * showLoading adds the opaque full-screen progress on top of the swipe spinner. Without an
     * activity nothing else happens. The timestamp and mRequestedMode are set only when a request
     * is actually sent.
     */
    private void doBookingList(final boolean showLoading) {
        if (showLoading) {
            showProgress();
        }

        if (getActivity() != null) {

            swipeRefreshLayout.setRefreshing(true);

            // Comprobación de la conexión del dispositivo.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // When a request is already running, this one is dropped. The spinner turned on
                // above is stopped later by the hideRefreshing of the running request's callback.
                if (!mIsBookingServiceRunning) {
                    mIsBookingServiceRunning = true;

                    mLastBookingCall = System.currentTimeMillis();
                    mRequestedMode = BookingsMode.BOOKINGS_CURRENT;
                    new BookingsCurrentService(LoginUtils.getCurrentPlayerClubId(), true).getCurrentBookings(new BookingsCurrentServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
                }
            } else {
                // Offline: the indicators are cleared and the no-network dialog is posted. The
                // dialog shows only if the activity still exists and is not finishing when the
                // post runs.
                hideRefreshing();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            DialogUtils.showInfoDialog(BookingsMainFragment.this.getActivity(), I18nUtils.getTranslatedResource(R.string.TR_BOOKING_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_BOOKING_ACEPTAR));
                        }
                    }
                });
            }
        }
    }

    /**
     * Same flow as doBookingList, but it records the history timestamp and mode and passes false
     * as the service flag, which is what separates history from current.
     */
    private void doHistoryBookingList(final boolean showLoading) {
        if (showLoading) {
            showProgress();
        }

        if (getActivity() != null) {

            swipeRefreshLayout.setRefreshing(true);

            // Comprobación de la conexión del dispositivo.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                if (!mIsBookingServiceRunning) {
                    mIsBookingServiceRunning = true;

                    mLastBookingHistoryCall = System.currentTimeMillis();
                    mRequestedMode = BookingsMode.BOOKINGS_HISTORY;
                    new BookingsCurrentService(LoginUtils.getCurrentPlayerClubId(), false).getCurrentBookings(new BookingsCurrentServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
                }
            } else {
                hideRefreshing();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            DialogUtils.showInfoDialog(BookingsMainFragment.this.getActivity(), I18nUtils.getTranslatedResource(R.string.TR_BOOKING_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_BOOKING_ACEPTAR));
                        }
                    }
                });
            }
        }
    }

    /**
     * Both list requests report here. The data is parsed as current or history according to the
     * list that was requested, whatever tab is showing. Server errors show the server message
     * when it is not empty, otherwise a generic one.
     */
    @Override
    public void onGetCurrentBookingsServiceFinished(final BookingsCurrentServiceResponse response) {
        try {
            if (response != null) {
                if (response.isSuccess()) {

                    if (mRequestedMode == BookingsMode.BOOKINGS_CURRENT) {
                        manageCurrentBookingsResponse(response);
                    } else if (mRequestedMode == BookingsMode.BOOKINGS_HISTORY) {
                        managePastBookingsResponse(response);
                    }
                } else {
                    // Failure paths clear the indicators at once and defer the message through
                    // mHandler.
                    hideRefreshing();
                    if (!StringUtils.isEmpty(response.getErrorMessage())) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showClappHouseInfoMessage(response.getErrorMessage(), false);
                            }
                        });
                    } else {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_SERVICE_ERROR), false);
                            }
                        });
                    }
                }
            } else {
                hideRefreshing();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_SERVICE_ERROR), false);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideRefreshing();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_SERVICE_ERROR), false);
                }
            });
        }
        // Cleared after every outcome, including caught exceptions, so a failed parse never blocks
        // later requests. For current bookings with social mode on, the friends request may still
        // be running at this point.
        mIsBookingServiceRunning = false;
    }

    /**
     * Parses into the table, caches the raw JSON, then reads the table back. The cache is written
     * only when parsing succeeded, because an exception from parseCurrentResponse skips the save.
     * With social mode on, the indicators stay until the friends response arrives; otherwise they
     * are cleared and the list is redrawn here.
     */
    private void manageCurrentBookingsResponse(BookingsCurrentServiceResponse response) throws Exception {
        JSONObject jsonResponseData = (JSONObject) response.getData();
        parseCurrentResponse(jsonResponseData);
        GeneralSectionsCacheManager.getInstance().saveBookingsResponse(jsonResponseData);
        retrieveCurrentBookings();

        if (mbIsSocialModuleEnabled) {
            doFriendsBookingList();
        } else {
            hideRefreshing();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshRecyclerView();
                }
            });
        }
    }

    /**
     * History has no friends step: it parses, caches, rereads, clears the indicators and redraws.
     * parseHistoryResponse swallows its errors, so the JSON is cached even when parsing failed.
     */
    private void managePastBookingsResponse(BookingsCurrentServiceResponse response) {
        JSONObject jsonResponseData = (JSONObject) response.getData();
        parseHistoryResponse(jsonResponseData);
        GeneralSectionsCacheManager.getInstance().saveBookingsHistoryResponse(jsonResponseData);
        retrieveHistoryBookings();
        hideRefreshing();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshRecyclerView();
            }
        });
    }

    /**
     * Clears only current rows before parsing with the history flag false, so history rows survive
     * a current refresh. The CTA list is replaced as a whole, and a missing player_code or
     * player_name becomes an empty string.
     */
    private void parseCurrentResponse(JSONObject serviceJson) throws Exception {
        UserBookingTable.getCurrent().clearCurrentBookings();
        JSONMDFUtils.parseBookingListServiceResponse(serviceJson, false);

        mCTABookings.clear();
        mCTABookings.addAll(JSONMDFUtils.parseBookingsCTAListResponse(serviceJson));

        mAdapter.setPlayerCode(serviceJson.optString("player_code", ""));
        mPlayerName = serviceJson.optString("player_name", "");
    }

    /**
     * Mirror of the current parse for history rows, except that errors are printed and swallowed
     * instead of thrown, and a different code setter is called on the adapter.
     */
    private void parseHistoryResponse(JSONObject serviceJson) {
        try {
            UserBookingTable.getCurrent().clearHistoricBookings();
            JSONMDFUtils.parseBookingListServiceResponse(serviceJson, true);

            mAdapter.setPlayerClubCode(serviceJson.optString("player_code", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads non-historic rows from the table, which must already hold the parsed response. The two
     * queries pass opposite ordering flags on the date column, so current and history lists run in
     * opposite date directions.
     */
    private void retrieveCurrentBookings() {
        mBookings.clear();
        Criteria criteria = new Criteria(UserBookingTable.getCurrent());
        criteria.addWhereEquals(UserBookingTable.getCurrent().columnIsHistoric, false);
        criteria.setOrderBy(UserBookingTable.getCurrent().columnDate, true);

        mBookings.addAll(UserBookingTable.getCurrent().findWithCriteria(criteria));
    }

    private void retrieveHistoryBookings() {
        mHistoryBookings.clear();
        Criteria criteria = new Criteria(UserBookingTable.getCurrent());
        criteria.addWhereEquals(UserBookingTable.getCurrent().columnIsHistoric, true);
        criteria.setOrderBy(UserBookingTable.getCurrent().columnDate, false);

        mHistoryBookings.addAll(UserBookingTable.getCurrent().findWithCriteria(criteria));
    }

    /**
     * Dismisses both the full-screen progress and the base dialog used by create and update, and
     * stops the swipe spinner on a later post. The null check covers the case where
     * swipeRefreshLayout is not yet bound.
     */
    private void hideRefreshing() {
        dismissProgress();
        dismissBaseDialog();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Called only from manageCurrentBookingsResponse. It does not touch mIsBookingServiceRunning,
     * so another list request may start while it runs. Offline, it clears the indicators and shows
     * the no-network dialog.
     */
    private void doFriendsBookingList() {
        if (getActivity() != null) {

            // Comprobación de la conexión del dispositivo.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                new GetFriendsReservationsService(LoginUtils.getCurrentPlayerClubId()).getFriendsReservations(new GetFriendsReservationsServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
            } else {
                hideRefreshing();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            DialogUtils.showInfoDialog(BookingsMainFragment.this.getActivity(), I18nUtils.getTranslatedResource(R.string.TR_BOOKING_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_BOOKING_ACEPTAR));
                        }
                    }
                });
            }
        }
    }

    /**
     * Indicators are cleared first, whatever the outcome. Counters change only when
     * total_reservations is present and not null, and total_friends is read only in that case.
     * Example: total_reservations 0 sets mbHasFriendsBookings to false and caches both values, and
     * refreshFriendsData then hides the banner.
     */
    @Override
    public void onGetFriendsReservationsServiceFinished(final GetFriendsReservationsServiceResponse response) {
         mHandler.post(new Runnable() {
                    @Override
            public void run() {
                hideRefreshing();
            }
        });

        if (response != null) {
            if (response.isSuccess()) {
                try {
                    JSONObject objData = (JSONObject) response.getData();
                    if (objData.has("total_reservations") && !objData.isNull("total_reservations")) {

                        miTotalFriendsReservations = objData.optInt("total_reservations", 0);
                        mbHasFriendsBookings = (miTotalFriendsReservations > 0);

                        GeneralSectionsCacheManager.getInstance().saveHasFriendsBookings(mbHasFriendsBookings);
                        GeneralSectionsCacheManager.getInstance().saveFriendsTotalReservations(miTotalFriendsReservations);

                        if (objData.has("total_friends") && !objData.isNull("total_friends")) {
                            miTotalFriends = objData.optInt("total_friends", 0);
                            GeneralSectionsCacheManager.getInstance().saveFriendsTotalNumber(miTotalFriends);
                        }

                        mHandler.post(new Runnable() {
                    @Override
                            public void run() {
                                refreshFriendsData();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Posted on every successful response, even when the friends data was missing or
                // failed to parse, so the bookings just retrieved are drawn.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshRecyclerView();
                    }
                });
            } else {
                if (!StringUtils.isEmpty(response.getErrorMessage())) {
                    mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                            showClappHouseInfoMessage(response.getErrorMessage(), false);
                    }
                    });
                } else {
                    mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_SERVICE_ERROR), false);
                    }
                    });
                }
            }
        } else {
            mHandler.post(new Runnable() {
            @Override
            public void run() {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_SERVICE_ERROR), false);
            }
            });
        }
    }

    /**
     * The banner needs both the flag and a positive count. Example: 5 reservations among 3 friends
     * fill the placeholder with 5 and 3, and the whole text is underlined.
     */
    private void refreshFriendsData() {
        if (!mbHasFriendsBookings || miTotalFriendsReservations <= 0) {
            mvgFriendsAdvice.setVisibility(View.GONE);
        } else {
            SpannableString spannableDescriptionFriendsBookings = new SpannableString(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_VER_X_RESERVAS_DE_Y_AMIGOS_PLACEHOLDER), miTotalFriendsReservations, miTotalFriends));
            spannableDescriptionFriendsBookings.setSpan(new UnderlineSpan(), 0, spannableDescriptionFriendsBookings.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvFriendsAdviceDescription.setText(spannableDescriptionFriendsBookings);
            mvgFriendsAdvice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a non-cancelable base dialog while the add request runs. It stays until a later
     * hideRefreshing, which on success comes from the handling of the list reload.
     */
    private void doCreateBooking(Date date, String routeContent) {
        // Comprobación de la conexión del dispositivo.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showBaseDialogWithText("", I18nUtils.getTranslatedResource(R.string.TR_BOOKING_ANYADIENDO_RESERVA), false);
            new BookingAddService(LoginUtils.getCurrentPlayerClubId()).addBooking(
                    new BookingAddServiceRequest(date, routeContent, LoginUtils.getCurrentDeviceId(), LoginUtils.getCurrentSmsCode()), this);
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                DialogUtils.showInfoDialog(this.getActivity(), I18nUtils.getTranslatedResource(R.string.TR_BOOKING_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_BOOKING_ACEPTAR));
            }
        }
    }

    /**
     * On success the visible tab's list is reloaded from the server, and handling that reload
     * dismisses the progress dialog; an analytics event is sent with an empty dimension map. On
     * failure a non-empty server message is shown instead of the generic add error.
     */
    @Override
    public void onBookingAddServiceFinished(final BookingAddServiceResponse response) {
        if (response != null) {
            if (response.isSuccess()) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mMode == BookingsMode.BOOKINGS_CURRENT) {
                            doBookingList(false);
                        } else {
                            doHistoryBookingList(false);
                        }
                    }
                });

                // Enviamos el evento a analytics
                HashMap<String, String> dimensionValues = new HashMap<String, String>();
                AnalyticsUtils.trackEvent("action_reservation_added", dimensionValues);

            } else {
                hideRefreshing();
                if (!StringUtils.isEmpty(response.getErrorMessage())) {
                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_ADD_SERVICE_ERROR), false);
                }
            }
        } else {
            hideRefreshing();
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_ADD_SERVICE_ERROR), false);
        }
    }

    /**
     * Same pattern as doCreateBooking, addressed to the booking id and with its own progress text.
     */
    private void doUpdateBooking(long bookingId, Date date, String routeContent) {

        // Comprobación de la conexión del dispositivo.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            showBaseDialogWithText("", I18nUtils.getTranslatedResource(R.string.TR_BOOKING_ACTUALIZANDO_RESERVA), false);
            new BookingUpdateService(LoginUtils.getCurrentPlayerClubId(), bookingId).updateBooking(
                    new BookingUpdateServiceRequest(date, routeContent, LoginUtils.getCurrentDeviceId(), LoginUtils.getCurrentSmsCode()), this);
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                DialogUtils.showInfoDialog(this.getActivity(), I18nUtils.getTranslatedResource(R.string.TR_BOOKING_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_BOOKING_ACEPTAR));
            }
        }
    }

    /**
     * A successful update reloads the current list, whatever tab is showing. Errors follow the add
     * handler's pattern, with the update error text.
     */
    @Override
    public void onBookingUpdateServiceFinished(final BookingUpdateServiceResponse response) {
        if (response != null) {
            if (response.isSuccess()) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        doBookingList(false);
                    }
                });
            } else {
                hideRefreshing();
                if (!StringUtils.isEmpty(response.getErrorMessage())) {
                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_UPDATE_SERVICE_ERROR), false);
                }
            }
        } else {
            hideRefreshing();
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_UPDATE_SERVICE_ERROR), false);
        }
    }

    /**
     * A booking can be cancelled only when its flag is exactly TRUE and its cancellation deadline
     * has not passed; a null deadline never blocks. Otherwise a dialog without buttons says it
     * cannot be cancelled. Null bookings are ignored.
     */
    @Override
    public void onCancelBookingAction(UserBooking booking) {
        if (booking != null) {
            if (Boolean.TRUE.equals(booking.getCancellable()) &&
                    !deadLineReached(booking.getCancellationDeadline())) {
                // Dialog para cancelar la reserva del player.
                final CancelBookingDialog dialog = CancelBookingDialog.newInstance(booking);
                dialog.setListener(new IOnCancelBookingListener() {
                    @Override
                    public void onCancelBooking(boolean result) {
                        // After a confirmed cancel, the list is reread from the local table and
                        // redrawn; no server request is made here.
                        if (result) {

                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    retrieveCurrentBookings();
                                    refreshRecyclerView();
                                }
                            });
                        }
                    }
                });
                dialog.setPlayerName(mPlayerName);
                dialog.show(getChildFragmentManager(), "CANCEL_BOOKING_DIALOG");
            } else {
                CancelBookingDialog dialog = CancelBookingDialog.newWithoutButtonInstance(
                        R.drawable.ic_cancel_booking_enabled,
                        "",
                        I18nUtils.getTranslatedResource(R.string.TR_CANCEL_BOOKING_DIALOG_MESSAGE_NO_CANCELABLE));
                dialog.setPlayerName(mPlayerName);
                dialog.show(getChildFragmentManager(), "CANCEL_BOOKING_DIALOG");
            }
        }
    }

    /**
     * Opens the edit URL only when the edition deadline has not passed and a URL exists. Every
     * other case, including a null booking, falls through to the non-editable dialog.
     */
    @Override
    public void onEditBookingAction(UserBooking booking) {
        if (booking != null) {
            if (!deadLineReached(booking.getEditionDeadline()) && !StringUtils.isEmpty(booking.getEditUrl())) {
                LaunchUtils.launchURLDependingOnGolfspainConfig(getActivity(), booking.getEditUrl(), I18nUtils.getTranslatedResource(R.string.TR_BOOKING_EDITAR_RESERVA));
                return;
            }
        }

        // Reserva no editable. Mostramos diálogo usando el Custom de cancel booking.
        CancelBookingDialog dialog = CancelBookingDialog.newWithoutButtonInstance(
                R.drawable.ic_edit_booking_enabled,
                I18nUtils.getTranslatedResource(R.string.TR_BOOKING_EDITAR_RESERVA),
                I18nUtils.getTranslatedResource(R.string.TR_EDIT_BOOKING_DIALOG_MESSAGE_NO_EDITABLE));
        dialog.setPlayerName(mPlayerName);
        dialog.show(getChildFragmentManager(), "EDIT_BOOKING_DIALOG");
    }

    @Override
    public void onUserBookingRemove(UserBooking booking) {
    }

    /**
     * A null deadline means there is none, so the result is false. Otherwise it is true only when
     * now is strictly after the deadline, so the deadline's own millisecond still counts as open.
     */
    private boolean deadLineReached(Date deadLine) {
        if (deadLine != null) {

            Date actualDate = new Date();

            return actualDate.after(deadLine);
        }
        return false;
    }

    /**
     * Shared entry point for adapter call requests and phone-type booking entries.
     */
    @Override
    public void onCallRequested(String phone) {
        mPhoneCallManager = new PhoneCallManager(this, phone);
        mPhoneCallManager.checkPhoneCallPermission();
    }

    /**
     * Builds an internal-notification intent for the dashboard with the current club id and a
     * fixed type id. Inside a ContainerActivity it is started with FLAG_ACTIVITY_CLEAR_TOP;
     * anywhere else the same intent is sent as a local broadcast instead.
     */
    @Override
    public void onFriendsBookingAdviceAction() {
        Intent intent = new Intent(getActivity(), DashboardMainActivity.class);
        intent.setAction("BROADCAST_PROCESS_NOTIFICATION");
        intent.putExtra("EXTRA_NOTIFICATION_INTERNAL", true);
        intent.putExtra("club_id", LoginUtils.getCurrentGolfClubId());
        intent.putExtra("notification_type_id", "1004");

        if (getActivity() instanceof ContainerActivity) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    /**
     * Historic bookings pass the gate. So does a booking for which isFuture is true. A booking
     * dated today passes only when the self check-in flag for the player's group is TRUE. Anything
     * else shows the not-available message; bookings that pass run the requested action.
     */
    @Override
    public void onSelfCheckingBooking(final UserBooking userBooking, int action) {
        if (userBooking != null) {
            if (mCurrentPlayerClub == null) {
                mCurrentPlayerClub = AppClappHouseApplicationCache.getInstance().getPlayerClub();
            }

            boolean canDoSelfCheckin = false;
            if (DateFormatter.isToday(userBooking.getDate())) {
                // && binds tighter than ||, so this reads (members flag and active partner) or
                // (non-members flag and not active partner). Example: today's booking with the
                // members flag TRUE, the non-members flag null and a player who is not an active
                // partner gives false.
                boolean userAllowed = Boolean.TRUE.equals(userBooking.getMembersSelfCheckinEnabled()) && mCurrentPlayerClub.isActivePartner() ||
                        Boolean.TRUE.equals(userBooking.getNonMembersSelfCheckinEnabled()) && !mCurrentPlayerClub.isActivePartner();
                canDoSelfCheckin = userAllowed;
            }

            // A true isFuture overrides whatever the today check decided.
            if (DateFormatter.isFuture(userBooking.getDate())) {
                canDoSelfCheckin = true;
            }


            if (Boolean.TRUE.equals(userBooking.getIsHistoric()) || canDoSelfCheckin) {

                if (action == BookingsAdapter.ACTION_LAUNCH_CHECKIN) {
                    boolean proceedCodeCheck = false;
                    // Same grouping of && and || as above, applied to the code-required flags.
                    // When true, the code dialog must succeed before the check-in screen opens.
                    proceedCodeCheck = Boolean.TRUE.equals(userBooking.getMembersSelfCheckinCodeEnabled()) && mCurrentPlayerClub.isActivePartner() ||
                            Boolean.TRUE.equals(userBooking.getNonMembersSelfCheckinCodeEnabled()) && !mCurrentPlayerClub.isActivePartner();

                    if (proceedCodeCheck) {
                        SelfCheckinCodeDialog dialog = SelfCheckinCodeDialog.newInstance(userBooking);
                        dialog.setListener(new IOnCheckingCodeListener() {
                            @Override
                            public void onCheckingCodeSuccess() {
                                // The booking is reloaded from the table by its oid before
                                // launching, so the screen gets the stored row. Without an oid
                                // nothing starts.
                                if (userBooking.getOid() != null) {
                                    UserBooking booking = (UserBooking) UserBookingTable.getCurrent().findOneByPk(userBooking.getOid());
                                    startActivityForResult(SelfCheckingActivity.getStartIntent(getActivity(), booking, "current"), StaticResources.REQUEST_CODE_SELF_CHECKING);
                                }
                            }
                        });

                        dialog.show(getChildFragmentManager(), "SELF_CHECKING_DIALOG");
                    } else {
                        startActivityForResult(SelfCheckingActivity.getStartIntent(getActivity(), userBooking, "current"), StaticResources.REQUEST_CODE_SELF_CHECKING);
                    }
                } else if (action == BookingsAdapter.ACTION_SHOW_PAYMENT_DETAILS) {
                    LaunchUtils.launchInternalURL(getActivity(), userBooking.getPaymentDetailsUrl(), I18nUtils.getTranslatedResource(R.string.TR_CHECK_IN_REALIZADO));
                } else if (action == BookingsAdapter.ACTION_SHOW_PAYER) {
                    BookingPayerInfoDialog dialog = BookingPayerInfoDialog.newInstance(
                            I18nUtils.getTranslatedResource(R.string.TR_CHECKIN_REALIZADO),
                            String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_CHECKIN_REALIZADO_PLACEHOLDER), userBooking.getPayerName()),
                            userBooking.getPayerName(),
                            R.drawable.ic_booking_payed, I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR));
                    dialog.show(getChildFragmentManager(), "DIALOG_PAYER");
                } else if (action == BookingsAdapter.ACTION_LAUNCH_CHECK_DETAIL) {
                    // Uses the same request code as check-in, so returning from it also triggers
                    // the forced refresh in onActivityResult.
                    startActivityForResult(SelfCheckingActivity.getCheckDetailsStartIntent(getActivity(), userBooking, "future"), StaticResources.REQUEST_CODE_SELF_CHECKING);
                }
            } else {
                showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_SELF_CHECKIN_NOT_AVAILABLE), false);
            }
        }
    }

    /**
     * New bookings go to the add service and existing ones to the update service by oid. An
     * exception while starting the request shows the matching generic error.
     */
    @Override
    public void onUserBookingSave(UserBooking booking, boolean isNew) {
        try {
            if (isNew) {
                doCreateBooking(booking.getDate(), booking.getRoute());
            } else {
                doUpdateBooking(booking.getOid(), booking.getDate(), booking.getRoute());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isNew) {
                showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_ADD_SERVICE_ERROR), false);
            } else {
                showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_UPDATE_SERVICE_ERROR), false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The result is forwarded only to the manager of the most recent call request, if there
        // was one.
        if (mPhoneCallManager != null) {
            mPhoneCallManager.manageRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // Muestra una ProgressBar con fondo blanco y ProgressWheel en el color principal.
    protected void showProgress() {
        // Shows the progress at once, while dismissProgress hides it on a later post. The null
        // checks cover calls made before onCreateView.
        if (containerProgress != null && widgetProgress != null) {
            containerProgress.setVisibility(View.VISIBLE);
            containerProgress.setAlpha(1);
            containerProgress.setBackgroundColor(Color.WHITE);

            widgetProgress.setBarColor(getResources().getColor(R.color.primary));
            widgetProgress.spin();
        }
    }

    // Muestra una ProgressBar con fondo negro.
    protected void showTranslucentProgress() {
        if (containerProgress != null && widgetProgress != null) {
            containerProgress.setVisibility(View.VISIBLE);
            containerProgress.setAlpha((float) 0.3);    // 30% de opacidad.
            containerProgress.setBackgroundColor(Color.BLACK);

            widgetProgress.setBarColor(Color.WHITE);
            widgetProgress.spin();
        }
    }

    // Oculta la ProgressBar.
    protected void dismissProgress() {
        if (containerProgress != null && widgetProgress != null) {
            // Hiding is posted through mHandler, so it happens after the current message, not
            // immediately.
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
     * Created by a field initializer together with the fragment. The action is checked again,
     * null-safely, even though the filter already limits it.
     */
    private BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && StringUtils.getStringNullSafe(intent.getAction()).equalsIgnoreCase("BROADCAST_REFRESH_BOOKINGS")) {
                refreshData();
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the self check-in screens, whatever the resultCode, zeroes both
        // timestamps so refreshData fetches the visible tab. Example: same club, current tab, so
        // the elapsed-time check passes and doBookingList(false) runs.
        if (requestCode == StaticResources.REQUEST_CODE_SELF_CHECKING) {
            mLastBookingCall = 0;
            mLastBookingHistoryCall = 0;
            refreshData();
        }
    }

    /**
     * Always returns false; the fragment does no back handling of its own.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
