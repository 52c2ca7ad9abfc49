/*
 * Shows the user's vouchers in two tabs, current and past, and lets them redeem a voucher or scan
 * a QR code. Both lists live in one local VoucherTable. That table is filled from cached JSON when
 * the view is created and from the vouchers list service afterwards. A successful response is
 * parsed into the table, saved to the cache, read back into mVales or mHistoryVales, and shown
 * through refreshRecyclerView. mMode is the visible tab and mRequestedMode remembers which tab a
 * pending request belongs to. Non-forced refreshes per tab are throttled to one per minute, while
 * redemptions and broadcasts force a refresh.
 */
package com.zenmeren.appclapphouse.vouchers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.custom.DividerItemDecoration;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.dialogs.GenerateVoucherResultDialog;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.Voucher;
import com.zenmeren.appclapphouse.model.VoucherTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.webservices.vouchers.list.IVouchersListServiceListener;
import com.zenmeren.appclapphouse.webservices.vouchers.list.VouchersListService;
import com.zenmeren.appclapphouse.webservices.vouchers.list.VouchersListServiceRequest;
import com.zenmeren.appclapphouse.webservices.vouchers.list.VouchersListServiceResponse;
import com.zenmeren.appclapphouse.webservices.vouchers.redeem.IRedeemVoucherServiceListener;
import com.zenmeren.appclapphouse.webservices.vouchers.redeem.RedeemVoucherService;
import com.zenmeren.appclapphouse.webservices.vouchers.redeem.RedeemVoucherServiceRequest;
import com.zenmeren.appclapphouse.webservices.vouchers.redeem.RedeemVoucherServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;
import com.tuann.floatingactionbuttonexpandable.FloatingActionButtonExpandable;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements the list-service, redeem-service and adapter click listeners, so service callbacks
 * and row taps all arrive on this instance.
 */
public class VouchersMainFragment extends AppClappHouseBaseFragment implements IVouchersListServiceListener,
        IOnVoucherClickListener, IRedeemVoucherServiceListener {

    /**
     * Current vouchers read back from VoucherTable, where isHistoric is false. The same list
     * object is handed to the adapter and is cleared and refilled in place by
     * retrieveCurrentVales.
     */
    private ArrayList<Voucher> mVales = new ArrayList<>();
    private ArrayList<Voucher> mHistoryVales = new ArrayList<>();
    /**
     * Set just before a list request starts and cleared at the end of onGetVouchersServiceFinished
     * on every path. While it is true, a pull or refresh only shows the spinner and does not start
     * a second call.
     */
    private boolean mIsValesServiceRunning = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tvSelectorCurrent;
    private TextView tvSelectorHistory;
    private RecyclerView mRecyclerView;
    private VouchersListAdapter mAdapter;
    private FloatingActionButtonExpandable mFabeButtonScan;

    /**
     * The tab currently shown. It also decides whether doGetValesList asks the service for current
     * or past vouchers.
     */
    private VouchersSectionMode mMode = VouchersSectionMode.VALES_CURRENT;
    /**
     * Snapshot of mMode taken when a request starts. A response that arrives after the user
     * switched tabs is still parsed into the list it was requested for.
     */
    private VouchersSectionMode mRequestedMode = VouchersSectionMode.VALES_CURRENT;

    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Start time of the last request for each tab, in milliseconds. A value of 0 means never, so
     * the first throttle check always passes.
     */
    private long mLastVouchersCall = 0;
    private long mLastVouchersHistoryCall = 0;
    /**
     * 60000 ms. If the last current-tab call started at 100000 and a non-forced refresh comes at
     * 150000, then 50000 < 60000 and no request is sent. At 160000 the difference reaches 60000
     * and one is sent.
     */
    private long MIN_TIME_TO_REQUEST = 1000 * 60;

    /**
     * Bound to the looper of the thread that creates the fragment. Dialogs, spinner changes and
     * list refreshes from service callbacks are posted through it.
     */
    private final Handler mHandler = new Handler();

    /**
     * Popup texts from the redeem response. They are written before the dialog runnable is posted
     * and read inside it.
     */
    private String mPopupTitle;
    private String mPopupBody;
    private String mPopupCta;
    private String mPopupSecondaryCta;

    public VouchersMainFragment() {
    }

    /**
     * Plain factory; the fragment takes no arguments.
     */
    public static VouchersMainFragment newInstance() {
        VouchersMainFragment fragment = new VouchersMainFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_vouchers_main, container, false);

        tvSelectorCurrent = (TextView) rootView.findViewById(R.id.frg_vales_main_selector_current);
        tvSelectorCurrent.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvSelectorCurrent.setText(I18nUtils.getTranslatedResource(R.string.TR_VALES_VIGENTES));
        // The initial selection comes from mMode, so a recreated view shows the tab that was last
        // chosen on this instance.
        tvSelectorCurrent.setSelected(mMode == VouchersSectionMode.VALES_CURRENT);
        tvSelectorCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only on a real tab change. It updates both selectors, shows the already
                // loaded list at once, then refreshData(false) fetches only if this tab's last
                // call is at least a minute old.
                if(mMode != VouchersSectionMode.VALES_CURRENT) {
                    mMode = VouchersSectionMode.VALES_CURRENT;
                    tvSelectorCurrent.setSelected(mMode == VouchersSectionMode.VALES_CURRENT);
                    tvSelectorHistory.setSelected(mMode == VouchersSectionMode.VALES_HISTORY);
                    refreshRecyclerView();
                    refreshData(false);
                }
            }
        });

        tvSelectorHistory = (TextView) rootView.findViewById(R.id.frg_vales_main_selector_history);
        tvSelectorHistory.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvSelectorHistory.setText(I18nUtils.getTranslatedResource(R.string.TR_VALES_PASADOS));
        tvSelectorHistory.setSelected(mMode == VouchersSectionMode.VALES_HISTORY);
        tvSelectorHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the current-tab handler for the history tab.
                if(mMode != VouchersSectionMode.VALES_HISTORY) {
                    mMode = VouchersSectionMode.VALES_HISTORY;
                    tvSelectorCurrent.setSelected(mMode == VouchersSectionMode.VALES_CURRENT);
                    tvSelectorHistory.setSelected(mMode == VouchersSectionMode.VALES_HISTORY);
                    refreshRecyclerView();
                    refreshData(false);
                }
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.frg_vales_main_vales_swipe);
        swipeRefreshLayout.setColorSchemeColors(getContext().getResources().getColor(R.color.primary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull is never throttled. Both branches reach doGetValesList, which picks
                // current or history from mMode.
                if(mMode == VouchersSectionMode.VALES_CURRENT)
                    doGetValesList(false);
                else
                    doGetHistoryValesList(false);
            }
        });

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.frg_vales_main_vales_list);
        mRecyclerView.setHasFixedSize(true);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),
                -1, DimensionUtils.getPixelsFromDPI(20), 0, 0);
        itemDecoration.setDrawLastDivider(false);
        mRecyclerView.addItemDecoration(itemDecoration);

        // This adapter is not attached here. The first refreshRecyclerView call finds no adapter
        // on the list and creates and sets its own.
        mAdapter = new VouchersListAdapter(getActivity(), this);

        mLayoutManager = new LinearLayoutManager(getContext());

        mRecyclerView.setLayoutManager(mLayoutManager);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling down (dy > 0) collapses the scan button. Any other scroll, including
                // upward, expands it. The button is assigned below, before any scroll can happen.
                if(dy > 0)
                    mFabeButtonScan.collapse(true);
                else
                    mFabeButtonScan.expand(true);
            }
        });

        mFabeButtonScan = (FloatingActionButtonExpandable) rootView.findViewById(R.id.frg_vales_main_scan_button);
        mFabeButtonScan.setContent(I18nUtils.getTranslatedResource(R.string.TR_VALES_ESCANEAR_QR).toUpperCase());
        mFabeButtonScan.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        mFabeButtonScan.setPaddingTextIcon(DimensionUtils.getPixelsFromDPI(10));
        mFabeButtonScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchScanQRCode();
            }
        });
        // Looks up the logged-in golf club. The scan button stays only when that club enables QR
        // in the offer section.
        GolfClub club = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
        if(!club.getEnableQRInOfferSection()) {
            mFabeButtonScan.setVisibility(View.GONE);
        }

        // Fills both lists from the cache so content appears before any network call. This does
        // not attach the adapter or request anything.
        loadCachedVouchers();
        loadCachedHistoryVouchers();

        return rootView;
    }

    private void launchScanQRCode() {
        // The flag tells the scan screen whether it was opened from the dashboard host.
        Intent intent = ScanQRCodeActivity.getStartIntent(getActivity(),
                getActivity() instanceof DashboardMainActivity);
        // The result comes back to onActivityResult under REQUEST_CODE_SCAN_QR.
        startActivityForResult(intent, StaticResources.REQUEST_CODE_SCAN_QR);
    }

    /**
     * Parses the cached JSON into the table, then reads the current rows back. Any failure, such
     * as missing or malformed cache, is printed and the lookup of mVales is skipped.
     */
    private void loadCachedVouchers() {
        try {
            JSONObject cachedVoucher = GeneralSectionsCacheManager.getInstance().getCachedVouchersResponse();
            parseCurrentResponse(cachedVoucher);
            retrieveCurrentVales();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as loadCachedVouchers, but for the past-vouchers cache and mHistoryVales.
     */
    private void loadCachedHistoryVouchers() {
        try {
            JSONObject cachedVoucherHistory = GeneralSectionsCacheManager.getInstance().getCachedVouchersHistoryResponse();
            parseHistoryResponse(cachedVoucherHistory);
            retrieveHistoryVales();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only while resumed, so refresh broadcasts sent while paused
        // are not received.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(mRefreshReceiver, new IntentFilter("BROADCAST_REFRESH_VALES"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters in the matching lifecycle step so the receiver is never registered twice.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRefreshReceiver);
    }

    @Override
    public void onInfoClick() {

    }

    /**
     * Host-triggered refresh; always forced, bypassing the one-minute throttle.
     */
    @Override
    public void refreshData() {
        LogUtils.d("Vouchers_Fragment - onRefreshData()");
        refreshData(true);
    }

    /**
     * Refreshes only the visible tab; the other tab's data and timestamp are untouched.
     */
    public void refreshData(boolean forceRefresh) {
        if(mMode == VouchersSectionMode.VALES_CURRENT) {
            if(forceRefresh || System.currentTimeMillis() - mLastVouchersCall >= MIN_TIME_TO_REQUEST) {
                doGetValesList(false);
            }
        } else {
            if(forceRefresh || System.currentTimeMillis() - mLastVouchersHistoryCall >= MIN_TIME_TO_REQUEST) {
                doGetHistoryValesList(false);
            }
        }

        // Redraws from the in-memory list immediately, whether or not a request was sent. Fetched
        // data arrives later through the posted refresh in the manage methods.
        refreshRecyclerView();
    }

    /**
     * Safe to call before the view exists, in which case it does nothing. Each call rebinds the
     * list of the visible tab and scrolls back to the top.
     */
    public void refreshRecyclerView() {
        if(mRecyclerView != null) {
            //refresh the list
            mAdapter = (VouchersListAdapter) mRecyclerView.getAdapter();
            if(mAdapter == null) {
                mAdapter = new VouchersListAdapter(getActivity(), this);
                mRecyclerView.setAdapter(mAdapter);
            }
            if(mMode == VouchersSectionMode.VALES_CURRENT) {
                mAdapter.populateAdapter(mVales);
            } else {
                mAdapter.populateAdapter(mHistoryVales);
            }
            mAdapter.notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * showBlocking is not read here. The spinner is shown first, even when a request is already
     * running. Only the no-network branch hides it here; otherwise the service callback does.
     */
    private void doGetValesList(boolean showBlocking) {
        if(getActivity() != null) {
            swipeRefreshLayout.setRefreshing(true);
            if(NetworkUtils.isNetworkAvailable(getActivity())) {
                if(!mIsValesServiceRunning) {
                    mIsValesServiceRunning = true;
                    // Records the tab being requested and its start time. Because the time is
                    // taken at the start, a failing call still blocks non-forced refreshes for a
                    // minute.
                    mRequestedMode = mMode;

                    if(mMode == VouchersSectionMode.VALES_CURRENT)
                        mLastVouchersCall = System.currentTimeMillis();
                    else if(mMode == VouchersSectionMode.VALES_HISTORY)
                        mLastVouchersHistoryCall = System.currentTimeMillis();

                    // The boolean asks the service for current vouchers when true and past
                    // vouchers when false.
                    new VouchersListService(LoginUtils.getCurrentPlayerClubId(),
                            mMode == VouchersSectionMode.VALES_CURRENT).
                            getVouchersList(new VouchersListServiceRequest(
                                            LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()),
                                    VouchersMainFragment.this);
                }
            } else {
                hideRefreshing();
                // Posted and guarded so the dialog is shown only while the activity is still
                // alive.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(getActivity() != null && !getActivity().isFinishing()) {
                            DialogUtils.showInfoDialog(getActivity(),
                                    I18nUtils.getTranslatedResource(R.string.TR_VALES_SIN_CONEXION_DE_RED),
                                    I18nUtils.getTranslatedResource(R.string.TR_VALES_ACEPTAR));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onGetVouchersServiceFinished(VouchersListServiceResponse response) {
        // Every failure path hides the spinner and shows a message. The success path hides it
        // inside the manage methods, and the flag is cleared last in all cases.
        if(response != null) {
            if(response.isSuccess()) {
                try {
                    // Uses mRequestedMode, not mMode, so a tab switch during the request does not
                    // send the data to the wrong list.
                    if(mRequestedMode == VouchersSectionMode.VALES_CURRENT) {
                        manageCurrentValesResponse(response);
                    } else if(mRequestedMode == VouchersSectionMode.VALES_HISTORY) {
                        managePastValesResponse(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    hideRefreshing();
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_VALES_SERVICE_ERROR), false);
                }
            } else {
                hideRefreshing();
                // Prefers the server's error text and falls back to the generic service error when
                // it is empty.
                showClappHouseInfoMessage(StringUtils.isEmpty(response.getErrorMessage()) ?
                                I18nUtils.getTranslatedResource(R.string.TR_VALES_SERVICE_ERROR) :
                                response.getErrorMessage(),
                        false);
            }
        } else {
            hideRefreshing();
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_VALES_SERVICE_ERROR), false);
        }
        mIsValesServiceRunning = false;
    }

    /**
     * The history request shares the current request's code path; only mMode differs.
     */
    private void doGetHistoryValesList(boolean showBlocking) {
        doGetValesList(showBlocking);
    }

    /**
     * The order matters. The JSON is parsed first and saved to the cache only if parsing did not
     * throw, so a bad response never replaces good cached data. The list is then read back from
     * the table.
     */
    private void manageCurrentValesResponse(VouchersListServiceResponse response) throws Exception {
        JSONObject vouchersJSON = (JSONObject) response.getData();
        parseCurrentResponse(vouchersJSON);
        GeneralSectionsCacheManager.getInstance().saveVouchersResponse(vouchersJSON);
        retrieveCurrentVales();

        hideRefreshing();

        // Posted so the adapter is updated through the handler's thread rather than the
        // callback's.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshRecyclerView();
            }
        });
    }

    /**
     * History counterpart of manageCurrentValesResponse, with the same order of parse, cache and
     * read.
     */
    private void managePastValesResponse(VouchersListServiceResponse response) throws Exception {
        JSONObject vouchersHistoryJSON = (JSONObject) response.getData();
        parseHistoryResponse(vouchersHistoryJSON);
        GeneralSectionsCacheManager.getInstance().saveVouchersHistoryResponse(vouchersHistoryJSON);
        retrieveHistoryVales();

        hideRefreshing();

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshRecyclerView();
            }
        });
    }

    /**
     * Clears the table's current vouchers before parsing with the history flag false, so each
     * response replaces rather than adds to that side.
     */
    private void parseCurrentResponse(JSONObject vouchersJSON) throws Exception {
        VoucherTable.getCurrent().clearCurrentVouchers();
        JSONMDFUtils.parseVouchersListServiceResponse(vouchersJSON, false);
    }

    /**
     * History counterpart: clears historic vouchers, then parses with the flag true.
     */
    private void parseHistoryResponse(JSONObject vouchersJSON) throws Exception {
        VoucherTable.getCurrent().clearHistoricVouchers();
        JSONMDFUtils.parseVouchersListServiceResponse(vouchersJSON, true);
    }

    /**
     * Rebuilds mVales from rows whose isHistoric is false, ordered by the sort-order column.
     */
    private void retrieveCurrentVales() {
        mVales.clear();
        Criteria valesCriteria = new Criteria(VoucherTable.getCurrent());
        valesCriteria.addWhereEquals(VoucherTable.getCurrent().columnIsHistoric, false);
        valesCriteria.setOrderBy(VoucherTable.getCurrent().columnSortOrder, true);

        //Get the vales
        mVales.addAll(VoucherTable.getCurrent().findWithCriteria(valesCriteria));
    }

    /**
     * Rebuilds mHistoryVales from rows whose isHistoric is true, using the same ordering.
     */
    private void retrieveHistoryVales() {
        mHistoryVales.clear();
        Criteria valesCriteria = new Criteria(VoucherTable.getCurrent());
        valesCriteria.addWhereEquals(VoucherTable.getCurrent().columnIsHistoric, true);
        valesCriteria.setOrderBy(VoucherTable.getCurrent().columnSortOrder, true);

        //Get the past vales
        mHistoryVales.addAll(VoucherTable.getCurrent().findWithCriteria(valesCriteria));
    }

    /**
     * Posted and null-checked so it can run from any callback, even before the view exists.
     */
    private void showRefreshing() {
        mHandler.post(new Runnable() {
            public void run() {
                if(swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }
            }
        });
    }

    /**
     * Counterpart of showRefreshing; every completed list or redeem path ends here.
     */
    private void hideRefreshing() {
        mHandler.post(new Runnable() {
            public void run() {
                if(swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so this fragment never consumes the back press.
        return false;
    }

    private final BroadcastReceiver mRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared case-insensitively after a null-safe read. A matching
            // broadcast forces a refresh of the visible tab.
            if(intent != null && StringUtils.getStringNullSafe(intent.getAction())
                    .equalsIgnoreCase("BROADCAST_REFRESH_VALES")) {
                refreshData(true);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After self check-in, both timestamps are reset to 0. The forced refresh covers the
        // visible tab, and the other tab also passes the throttle on its next switch.
        if(requestCode == StaticResources.REQUEST_CODE_SELF_CHECKING) {
            //Reset the service calls
            mLastVouchersCall = 0;
            mLastVouchersHistoryCall = 0;

            refreshData();
        } else if(requestCode == StaticResources.REQUEST_CODE_SCAN_QR) {
            // A scan result without data shows nothing.
            if(data != null) {
                // Null extras become strings through getStringNullSafe, and a missing icon becomes
                // -1. showCustomErrorDialog then replaces empty values with its defaults.
                String message = StringUtils.getStringNullSafe(data.getStringExtra("EXTRA_DIALOG_QR_MESSAGE"));
                String title = StringUtils.getStringNullSafe(data.getStringExtra("EXTRA_DIALOG_QR_TITLE"));
                String accept = StringUtils.getStringNullSafe(data.getStringExtra("EXTRA_DIALOG_QR_ACCEPT"));
                int icon = data.getIntExtra("EXTRA_DIALOG_QR_ICON", -1);
                showCustomErrorDialog(message, title, accept, icon);
            }
        }
    }

    @Override
    public void onVoucherClick(Voucher voucher) {
        // The last argument is true unless the host is ContainerActivity.
        VoucherDetailActivity.start(getActivity(), voucher,
                !(getActivity() instanceof ContainerActivity));
    }

    @Override
    public void onVoucherActionClick(final Voucher voucher) {
        // A null voucher, and any CTA type other than redeem, is ignored.
        if(voucher == null)
            return;

        if(StaticResources.VOUCHER_CTA_STATUS_REDEEM.equals(voucher.getCtaType())) {
            //show confirmation dialog
            GenerateVoucherResultDialog dialog = GenerateVoucherResultDialog.newInstance(R.drawable.ic_vouchers_main,
                    I18nUtils.getTranslatedResource(R.string.TR_VOUCHER_REDEEM_DIALOG_TITLE).toUpperCase(),
                    I18nUtils.getTranslatedResource(R.string.TR_VOUCHER_REDEEM_DIALOG_MESSAGE),
                    I18nUtils.getTranslatedResource(R.string.TR_VOUCHER_REDEEM_DIALOG_CTA),
                    I18nUtils.getTranslatedResource(R.string.TR_VOUCHER_REDEEM_DIALOG_CTA_SECONDARY));
            // Only the main button redeems; the secondary button does nothing here.
            dialog.setListener(new GenerateVoucherResultDialog.IOnGenerateVoucherResultDialogListener() {
                @Override
                public void onCTAClicked() {
                    launchRedeemVoucher(voucher);
                }

                @Override
                public void onSecondaryCTAClicked() {

                }
            });
            // Tagged so the redeem confirmation is identified in the fragment manager.
            dialog.show(getActivity().getSupportFragmentManager(), "DIALOG_CONFIRM_REDEMPTION");
        }
    }

    /**
     * With a connection, the spinner is shown and the voucher oid is sent as a string. Without
     * one, an info message is shown and the spinner is not started.
     */
    private void launchRedeemVoucher(Voucher voucher) {
        if(NetworkUtils.isNetworkAvailable(getActivity())) {
            showRefreshing();
            RedeemVoucherServiceRequest request = new RedeemVoucherServiceRequest(LoginUtils.getCurrentSmsCode(),
                    LoginUtils.getCurrentDeviceId());
            RedeemVoucherService service = new RedeemVoucherService(LoginUtils.getCurrentPlayerClubId(),
                    String.valueOf(voucher.getOid()));
            service.redeemVoucher(request, this);
        } else {
            //Show no connection message
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_VALES_SIN_CONEXION_DE_RED), false);
        }
    }

    @Override
    public void onRedeemVoucherServiceFinished(RedeemVoucherServiceResponse response) {
        // Error paths pass an empty title and accept text and an icon of -1, so the dialog uses
        // the warning icon, the error title and the default close text.
        if(response != null) {
            if(response.isSuccess()) {
                //Parse response to show the dialog
                JSONObject responseJson = (JSONObject) response.getData();
                manageRedeemVoucherResponse(responseJson);
            } else {
                //Show custom error dialog
                showCustomErrorDialog(StringUtils.isEmpty(response.getErrorMessage()) ?
                        I18nUtils.getTranslatedResource(R.string.TR_REDEEM_VOUCHER_SERVICE_ERROR)
                        : response.getErrorMessage(), "", "", -1);
            }
        } else {
            showCustomErrorDialog(I18nUtils.getTranslatedResource(R.string.TR_REDEEM_VOUCHER_SERVICE_ERROR),
                    "", "", -1);
        }
        // The spinner is hidden on every path, after the dialog has been posted.
        hideRefreshing();
    }

    /**
     * A null body shows no dialog.
     */
    private void manageRedeemVoucherResponse(JSONObject responseJson) {
        if(responseJson == null)
            return;

        //Get the variables to show the popup
        mPopupTitle = "";
        mPopupBody = "";
        mPopupCta = "";
        mPopupSecondaryCta = "";

        if(responseJson.has("confirmation_popup_title")) {
            mPopupTitle = responseJson.optString("confirmation_popup_title", "");
        }
        if(responseJson.has("confirmation_popup_body")) {
            mPopupBody = responseJson.optString("confirmation_popup_body", "");
        }
        if(responseJson.has("confirmation_popup_main_cta_text")) {
            mPopupCta   = responseJson.optString("confirmation_popup_main_cta_text", "");
        }
        if(responseJson.has("confirmation_popup_secondary_cta_text")) {
            mPopupSecondaryCta = responseJson.optString("confirmation_popup_secondary_cta_text");
        }

        // If the server sends no main CTA text, TR_OK_CERRAR is used. The secondary text is passed
        // through even when empty.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //Show dialog message
                GenerateVoucherResultDialog dialog = GenerateVoucherResultDialog.newInstance(R.drawable.ic_vouchers_main,
                        mPopupTitle,
                        mPopupBody,
                        !StringUtils.isEmpty(mPopupCta) ?
                                mPopupCta :
                                I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR),
                        mPopupSecondaryCta);
                // The main button forces a refresh of the visible tab so the redeemed voucher's
                // new state is fetched.
                dialog.setListener(new GenerateVoucherResultDialog.IOnGenerateVoucherResultDialogListener() {
                    @Override
                    public void onCTAClicked() {
                        //Relaunch the services
                        refreshData(true);
                    }

                    @Override
                    public void onSecondaryCTAClicked() {

                    }
                });
                // Skips the dialog if the fragment is no longer attached to an activity by the
                // time the post runs.
                if(getActivity() != null)
                    dialog.show(getActivity().getSupportFragmentManager(), "DIALOG_REDEEMED_VOUCHER");
            }
        });
    }

    /**
     * Builds a one-button dialog. An icon of -1 becomes ic_warning, an empty title becomes
     * TR_ERROR, and empty accept text becomes TR_OK_CERRAR. Both button callbacks do nothing.
     */
    private void showCustomErrorDialog(final String message, final String title, final String accept, final int icon) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //Show dialog message
                GenerateVoucherResultDialog dialog = GenerateVoucherResultDialog.newInstance(icon
                                == -1 ? R.drawable.ic_warning : icon,
                        StringUtils.isEmpty(title) ? I18nUtils.getTranslatedResource(R.string.TR_ERROR) : title,
                        message,
                        !StringUtils.isEmpty(accept) ?
                                accept :
                                I18nUtils.getTranslatedResource(R.string.TR_OK_CERRAR),
                        "");
                dialog.setListener(new GenerateVoucherResultDialog.IOnGenerateVoucherResultDialogListener() {
                    @Override
                    public void onCTAClicked() {

                    }

                    @Override
                    public void onSecondaryCTAClicked() {

                    }
                });
                if(getActivity() != null)
                    dialog.show(getActivity().getSupportFragmentManager(), "DIALOG_GENERATE_VOUCHER");
            }
        });
    }

    /**
     * The two tabs. The value also chooses which list a response updates and which kind of list
     * the service returns.
     */
    public enum VouchersSectionMode {
        VALES_CURRENT,
        VALES_HISTORY
    }

}
