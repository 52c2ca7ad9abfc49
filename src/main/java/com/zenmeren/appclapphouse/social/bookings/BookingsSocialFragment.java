/*
 * Shows the user's and friends' reservations in a list and lets the user check a listed booking's
 * availability, then reserve through a web link or a phone call. onCreateView builds the views,
 * parses the cached reservations JSON into bookings and fills the adapter, then asks
 * GetFriendsReservationsService for fresh data. That callback caches and parses the response and
 * posts the list refresh through mHandler. The adapter calls checkBooking, which starts
 * BookingAvailabilityService; its callback builds a SocialBookingDialog whose button reads the
 * shared action and actionType fields. mUserBooking links each availability request to the dialog
 * built from its answer.
 */
package com.zenmeren.appclapphouse.social.bookings;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.dialogs.IOnInfoDialogCustomActionListener;
import com.zenmeren.appclapphouse.dialogs.SocialBookingDialog;
import com.zenmeren.appclapphouse.model.UserBooking;
import com.zenmeren.appclapphouse.model.UserBookingFriendTable;
import com.zenmeren.appclapphouse.model.UserBookingTable;
import com.zenmeren.appclapphouse.social.SocialCacheManager;
import com.zenmeren.appclapphouse.social.bookings.adapters.BookingsSocialAdapter;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.PhoneCallManager;
import com.zenmeren.appclapphouse.utils.TextFormatter;
import com.zenmeren.appclapphouse.webservices.bookingavailability.BookingAvailabilityService;
import com.zenmeren.appclapphouse.webservices.bookingavailability.BookingAvailabilityServiceListener;
import com.zenmeren.appclapphouse.webservices.bookingavailability.BookingAvailabilityServiceRequest;
import com.zenmeren.appclapphouse.webservices.bookingavailability.BookingAvailabilityServiceResponse;
import com.zenmeren.appclapphouse.webservices.bookingsfriends.GetFriendsReservationsService;
import com.zenmeren.appclapphouse.webservices.bookingsfriends.GetFriendsReservationsServiceRequest;
import com.zenmeren.appclapphouse.webservices.bookingsfriends.GetFriendsReservationsServiceResponse;
import com.zenmeren.appclapphouse.webservices.bookingsfriends.IGetFriendsReservationsServiceListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookingsSocialFragment extends AppClappHouseBaseFragment implements BookingAvailabilityServiceListener, BookingsSocialAdapter.BookingsSocialActionListener, IGetFriendsReservationsServiceListener {

    /**
     * Created with the fragment and bound to the looper of the thread that built it; the service
     * callbacks post all their view changes through it.
     */
    private Handler mHandler = new Handler();
    private RecyclerView mRecyclerView;
    private BookingsSocialAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ViewGroup mvgEmptyContainer;

    private PhoneCallManager mPhoneCallManager;

    private ViewGroup containerProgress;
    private ProgressWheel widgetProgress;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Booking whose availability was last requested; the availability callback reads its date and
     * route to fill the positive dialog, so doBookingAvailability sets it before starting the
     * request.
     */
    private UserBooking mUserBooking;

    /**
     * Target of the reservation button, read together with actionType: true treats it as a phone
     * number, false as a URL. An empty or null value means there is nothing to launch; it stays
     * null until an availability answer arrives.
     */
    private String action;
    private boolean actionType;

    // saved data
    private ArrayList<UserBooking> bookings;

    // Date formatters
    private SimpleDateFormat dayMonthNameFormatter;
    private SimpleDateFormat timeFormatter;

    /**
     * Starts a reservation from the current action: a phone number goes through makePhoneCall and
     * a URL is opened with LaunchUtils. Each branch logs analytics with the source
     * "reservations_social", and nothing happens while action is empty.
     */
    private View.OnClickListener mReservarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!StringUtils.isEmpty(action)) {
                if (actionType) { // PHONE NUMBER
                    makePhoneCall(action);
                    // analytics
                    AnalyticsUtils.trackBooking("action_reservation_initiated", "call",
                            action, "reservations_social");
                } else { // LINK
                    LaunchUtils.launchURLDependingOnGolfspainConfig(getActivity(), action, I18nUtils.getTranslatedResource(R.string.TR_HACER_RESERVA));
                    // analytics
                    AnalyticsUtils.trackBooking("action_reservation_initiated", "web",
                            action, "reservations_social");
                }
            }
        }
    };


    /**
     * Factory that attaches an empty arguments bundle; the fragment reads no arguments.
     */
    public static BookingsSocialFragment newInstance() {
        Bundle args = new Bundle();
        BookingsSocialFragment fragment = new BookingsSocialFragment();

        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Reloading here goes through doBookingList, called from onCreateView and from the swipe
     * listener, not through this method.
     */
    @Override
    public void refreshData() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView;
        rootView = inflater.inflate(R.layout.fragment_social_bookings, container, false);

        // Order matters: initUI must run first, because parseResponse calls mAdapter and
        // refreshRecyclerView uses the views it looks up. Cached bookings are then shown at once,
        // before the network request.
        initUI(rootView);
        loadCachedBookings();
        refreshRecyclerView();
        // Passes false, so the first fetch shows no progress wheel over the cached list.
        doBookingList(false);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The locale comes from the app language, with "ca_ES" rewritten to "ca" (for example
        // "ca_ES" becomes Locale("ca") and months come out in Catalan); other values are passed to
        // Locale unchanged. onCreate runs before onCreateView, so both formatters exist before any
        // availability dialog formats a date.
        this.dayMonthNameFormatter = new SimpleDateFormat("dd MMMM", new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
        this.timeFormatter = new SimpleDateFormat("HH:mm", new Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
    }

    private void loadCachedBookings() {
        // parseResponse replaces this list anyway. If the cached response is null, jsonData.has
        // throws inside parseResponse's try, so bookings stays empty and the adapter totals are
        // left unset.
        this.bookings = new ArrayList<>();
        parseResponse(SocialCacheManager.getInstance().getCachedBookingsResponse());
    }

    private void initUI(View rootView) {

        // RecyclerView
        this.mRecyclerView = (RecyclerView) rootView.findViewById(R.id.frg_bookings_social_recycler);
        this.mRecyclerView.setHasFixedSize(true); // performance
        // Use a linear layout manager
        this.mLayoutManager = new LinearLayoutManager(getContext());
        // ViewAdapter
        this.mAdapter = new BookingsSocialAdapter(getActivity());
        // Attach layout manager and adapter to recycler view
        this.mRecyclerView.setLayoutManager(mLayoutManager);
        // Reuses an adapter already attached to the RecyclerView; only when none is attached does
        // the one created here get installed.
        this.mAdapter = (BookingsSocialAdapter) this.mRecyclerView.getAdapter();
        if (this.mAdapter == null) {
            this.mAdapter = new BookingsSocialAdapter(getActivity());
        }
        this.mRecyclerView.setAdapter(this.mAdapter);


        //Swipe Refresh Layout
        this.swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.rv_bookings_social_swipe_refresh);
        this.swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary));
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh refetches without the progress wheel. The swipe spinner is
                // stopped in the service callback, or at once in doBookingList when offline.
                doBookingList(false);
            }
        });

        // Progress Wheel
        this.containerProgress = (ViewGroup) rootView.findViewById(R.id.progress_container);
        // Transparent background, so the list stays visible behind the wheel.
        this.containerProgress.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        this.widgetProgress = (ProgressWheel) rootView.findViewById(R.id.progress_widget);


        //Empty Section
        this.mvgEmptyContainer = (ViewGroup) rootView.findViewById(R.id.frg_bookings_social_empty_container);

        ImageView imgEmpty = (ImageView) this.mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_image);
        imgEmpty.setImageResource(R.drawable.ic_empty_booking);

        TextView txtEmptyMessage = (TextView) this.mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_text);
        txtEmptyMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        txtEmptyMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_BOOKINGS_SOCIAL_EMPTY_SECTION_MESSAGE));

        // Empty button
        ViewGroup btnEmpty = (ViewGroup) this.mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_main_button);
        // The empty state shows only the image and the message; its button is hidden.
        btnEmpty.setVisibility(View.GONE);

    }


    /**
     * Re-reads the attached adapter, registers this fragment as its listener so checkBooking and
     * makePhoneCall come back here, and pushes the current bookings. The empty view follows the
     * adapter's own item count rather than bookings.size().
     */
    public void refreshRecyclerView() {
        this.mAdapter = (BookingsSocialAdapter) this.mRecyclerView.getAdapter();
        if (this.mAdapter == null) {
            this.mAdapter = new BookingsSocialAdapter(getActivity());
            this.mRecyclerView.setAdapter(this.mAdapter);
        }

        this.mAdapter.setBookingsSocialActionListener(this);
        this.mAdapter.populateAdapter(this.bookings);

        if (this.mAdapter.getItemCount() <= 0) {
            mvgEmptyContainer.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mvgEmptyContainer.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // Called after every refresh, so the spinner also stops when the cached data is first
        // shown.
        this.swipeRefreshLayout.setRefreshing(false);
    }


    protected void showProgress() {
        // The null checks make calls made before initUI do nothing.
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

    /**
     * The request is identified by the current club id, SMS code and device id from LoginUtils,
     * and its answer arrives in onGetFriendsReservationsServiceFinished. Offline, no request is
     * sent: the swipe spinner is stopped and an info dialog is shown. Both callers pass false, so
     * the wheel is never shown here.
     */
    private void doBookingList(boolean showProgress) {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (showProgress) showProgress();
            GetFriendsReservationsService getFriendsReservationsService = new GetFriendsReservationsService(LoginUtils.getCurrentPlayerClubId());
            getFriendsReservationsService.getFriendsReservations(new GetFriendsReservationsServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_BOOKING_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_BOOKING_ACEPTAR));
        }
    }


    @Override
    public void onGetFriendsReservationsServiceFinished(final GetFriendsReservationsServiceResponse response) {
        // Posted first, so the spinners stop whatever the outcome.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
                dismissProgress();
            }
        });

        if (response != null) {
            if (response.isSuccess()) {

                // A successful response is cast to a JSONObject; it is cached and then parsed.
                final JSONObject jsonData = (JSONObject) response.getData();

                // Saved before parsing, so the next onCreateView shows this data even when
                // offline.
                SocialCacheManager.getInstance().saveBookingsResponse(jsonData);

                // Runs directly in the callback and replaces bookings; only the adapter refresh is
                // posted to the handler.
                parseResponse(jsonData);

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshRecyclerView();
                    }
                });
            } else {
                // The server's own error message is preferred, otherwise the generic service error
                // is shown.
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

    private void parseResponse(JSONObject jsonData) {
        try {
            // Both local booking tables are cleared on every parse, including the parse of cached
            // data; nothing is written back to them in this method.
            UserBookingTable.getCurrent().truncate();
            UserBookingFriendTable.getCurrent().truncate();

            bookings = new ArrayList<UserBooking>();
            // A missing or null "reservations" key leaves the list empty, while the totals below
            // are still read.
            if (jsonData.has("reservations") && !jsonData.isNull("reservations")) {
                JSONArray reservationsList = jsonData.optJSONArray("reservations");
                if (reservationsList != null) {
                    for (int i = 0; i < reservationsList.length(); i++) {
                        // A ParseException from one UserBooking skips only that entry. A
                        // JSONException from getJSONObject reaches the outer catch instead, which
                        // stops the loop and skips the totals.
                        try {
                            bookings.add(new UserBooking(reservationsList.getJSONObject(i)));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Missing totals default to 0. For example, {"total_reservations":3} passes "3" and
            // "0" to setReservations.
            int numberUserBookings = jsonData.optInt("total_reservations", 0);
            int numberFriendBookings = jsonData.optInt("total_friends", 0);

            // Passes the current action, which is still null until an availability check has
            // answered.
            this.mAdapter.setAction(action, actionType);
            this.mAdapter.setReservations(String.valueOf(numberUserBookings), String.valueOf(numberFriendBookings));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * mUserBooking is set and the wheel shown only when a request is really sent; the booking's
     * oid is sent as a decimal string.
     */
    private void doBookingAvailability(UserBooking userBooking) {

        if (NetworkUtils.isNetworkAvailable(getContext())) {
            showProgress();
            this.mUserBooking = userBooking;
            BookingAvailabilityService bookingAvailabilityService = new BookingAvailabilityService(LoginUtils.getCurrentPlayerClubId(), Long.toString(userBooking.getOid()));
            bookingAvailabilityService.getBookingAvailability(new BookingAvailabilityServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
        } else
            DialogUtils.showInfoDialog(getContext(), I18nUtils.getTranslatedResource(R.string.TR_BOOKING_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_BOOKING_ACEPTAR));

    }

    @Override
    public void onGetBookingAvailabilityServiceFinished(final BookingAvailabilityServiceResponse response) {

        // The whole answer is handled in one posted runnable, so the fields it writes change only
        // on the handler's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);

                if (response != null) {
                    if (response.isSuccess()) {
                        // Get the extra info from the response
                        final JSONObject jsonData = (JSONObject) response.getData();
                        // A missing "available_places" defaults to 0, which leads to the negative
                        // dialog.
                        final int availablePlaces = jsonData.optInt("available_places", 0);

                        // Every availability answer overwrites action with the reservation URL, or
                        // "" if none was sent, and marks it as a link.
                        action = jsonData.optString("make_reservation_url", "");
                        actionType = false; // LINK

                        SocialBookingDialog socialBookingDialog;

                        // With places free, the message template has its newlines turned into
                        // "<br/>" and is filled with the place count and the bold day-and-month,
                        // time and route of mUserBooking. The route is null-safe, but the date is
                        // not. With a URL, the buttons are "reserve" and "better not"; without
                        // one, only a close button is offered, with an empty secondary label.
                        if (availablePlaces > 0) {
                            socialBookingDialog = SocialBookingDialog.newInstance(
                                    SocialBookingDialog.Type.POSITIVE,
                                    I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BOOKING_ESTADO_DE_LA_CONSULTA),
                                    String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_SOCIAL_BOOKING_DIALOG_RESERVA_CON_PLAZAS).replace("\n", "<br/>"),
                                            Integer.toString(availablePlaces),
                                            TextFormatter.bold(dayMonthNameFormatter.format(mUserBooking.getDate())),
                                            TextFormatter.bold(timeFormatter.format(mUserBooking.getDate())),
                                            TextFormatter.bold(StringUtils.getStringNullSafe(mUserBooking.getRoute()))),
                                    I18nUtils.getTranslatedResource(!StringUtils.isEmpty(action) ? R.string.TR_SOCIAL_BOOKING_RESERVAR : R.string.TR_OK_CERRAR),
                                    !StringUtils.isEmpty(action) ? I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BOOKING_MEJOR_NO_HACER_RESERVA) : "");
                            // analytics
                            HashMap<String, String> params = new HashMap<>();
                            params.put("request_outcome", "lucky");
                            AnalyticsUtils.trackEvent("query_reservation_availability", params);
                        } else {
                            // When the session is full, the texts are fixed and do not depend on
                            // action.
                            socialBookingDialog = SocialBookingDialog.newInstance(
                                    SocialBookingDialog.Type.NEGATIVE,
                                    I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BOOKING_ESTADO_DE_LA_CONSULTA),
                                    I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BOOKING_DIALOG_RESERVA_COMPLETA),
                                    I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BOOKING_NUEVA_RESERVA),
                                    I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_BOOKING_MEJOR_NO_HACER_RESERVA));
                            // analytics
                            HashMap<String, String> params = new HashMap<>();
                            params.put("request_outcome", "unlucky");
                            AnalyticsUtils.trackEvent("query_reservation_availability", params);
                        }

                        // The button reads action and actionType when it is clicked, not when the
                        // dialog is built, so a later availability answer changes what an open
                        // dialog launches.
                        socialBookingDialog.setCustomActionListener(new IOnInfoDialogCustomActionListener() {
                            @Override
                            public void onDialogInfoCustomAction() {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!StringUtils.isEmpty(action)) {
                                            if (actionType) { // PHONE NUMBER
                                                // This manager is built with the fragment, while
                                                // makePhoneCall builds one with the activity;
                                                // onRequestPermissionsResult forwards to whichever
                                                // manager was created last.
                                                mPhoneCallManager = new PhoneCallManager(BookingsSocialFragment.this, action);
                                                mPhoneCallManager.checkPhoneCallPermission();
                                                // analytics
                                                AnalyticsUtils.trackBooking("action_reservation_initiated", "call",
                                                        action, "popup_availability");
                                            } else { // LINK
                                                LaunchUtils.launchURLDependingOnGolfspainConfig(getActivity(), action, I18nUtils.getTranslatedResource(R.string.TR_HACER_RESERVA));
                                                // analytics
                                                AnalyticsUtils.trackBooking("action_reservation_initiated", "web",
                                                        action, "popup_availability");
                                            }
                                        } else {
                                            // With no action to launch, the button shows the
                                            // generic service error.
                                            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_SERVICE_ERROR), false);
                                        }
                                    }
                                });
                            }
                        });

                        dismissProgress();

                        // The dialog is shown only when the application reports a current
                        // activity, using that activity's support fragment manager; otherwise it
                        // is not shown, though the analytics event has already been logged.
                        if(AppClappHouseApplication.getInstance().getCurrentActivity() != null){
                            socialBookingDialog.show(AppClappHouseApplication.getInstance().getCurrentActivity().getSupportFragmentManager(), "DIALOG_SOCIAL_BOOKING");
                        }
                    } else {
                        // Failure path: the wheel is dismissed and the server message is preferred
                        // over the generic error.
                        dismissProgress();
                        if (!StringUtils.isEmpty(response.getErrorMessage()))
                            showClappHouseInfoMessage(response.getErrorMessage(), false);
                        else
                            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_SERVICE_ERROR), false);
                    }
                } else {
                    dismissProgress();
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_BOOKING_SERVICE_ERROR), false);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards permission results so a call waiting for permission can go ahead; without a
        // manager they are ignored.
        if (this.mPhoneCallManager != null)
            this.mPhoneCallManager.manageRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void checkBooking(UserBooking booking) {
        // Adapter callback: a tapped booking starts an availability check.
        this.doBookingAvailability(booking);
    }

    @Override
    public void makePhoneCall(String phoneNumer) {
        // Replaces any earlier manager, so only the latest number receives the permission result.
        this.mPhoneCallManager = new PhoneCallManager(getActivity(), phoneNumer);
        this.mPhoneCallManager.checkPhoneCallPermission();
    }
}
