/*
 * Shows one kind of user notification, club or social as a subclass chooses, in a swipe-to-refresh
 * list, and opens whatever a tapped notification points to. The list is filled first from the
 * in-memory section cache or, if that is empty, from the local notification table. A network fetch
 * through GetNotificationsListManager then rewrites that table, and its callback rereads the table
 * and repopulates the adapter. A tap goes to onNotificationAction, which keeps the item in
 * mPendingUserNotificationToOpen while tournaments, information documents or service links are
 * fetched, and tournament-style items end in processUserNotification, which hands an intent to the
 * dashboard. Pausing or hiding the fragment reports unread notifications as viewed, and a receiver
 * registered between onResume and onPause reloads the list from the database.
 */
package com.zenmeren.appclapphouse.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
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
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.downloader.FileDownloadManager;
import com.zenmeren.appclapphouse.downloader.FileDownloaderService;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.links.adapters.LinksAdapter;
import com.zenmeren.appclapphouse.links.recharge.RechargePurchaseActivity;
import com.zenmeren.appclapphouse.links.tokens.TokensPurchaseActivity;
import com.zenmeren.appclapphouse.model.Document;
import com.zenmeren.appclapphouse.model.DocumentTable;
import com.zenmeren.appclapphouse.model.Link;
import com.zenmeren.appclapphouse.model.LinkTable;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.model.UserNotification;
import com.zenmeren.appclapphouse.model.UserNotificationTable;
import com.zenmeren.appclapphouse.notifications.adapters.NotificationsAdapter;
import com.zenmeren.appclapphouse.utils.DatabaseUtils;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.information.IInformationServiceListener;
import com.zenmeren.appclapphouse.webservices.information.InformationService;
import com.zenmeren.appclapphouse.webservices.information.InformationServiceRequest;
import com.zenmeren.appclapphouse.webservices.information.InformationServiceResponse;
import com.zenmeren.appclapphouse.webservices.links.ILinksServiceListener;
import com.zenmeren.appclapphouse.webservices.links.LinksService;
import com.zenmeren.appclapphouse.webservices.links.LinksServiceRequest;
import com.zenmeren.appclapphouse.webservices.links.LinksServiceResponse;
import com.zenmeren.appclapphouse.webservices.notificationstatus.IUpdateNotificationStatusServiceListener;
import com.zenmeren.appclapphouse.webservices.notificationstatus.UpdateNotificationStatusService;
import com.zenmeren.appclapphouse.webservices.notificationstatus.UpdateNotificationStatusServiceRequest;
import com.zenmeren.appclapphouse.webservices.notificationstatus.UpdateNotificationStatusServiceResponse;
import com.zenmeren.appclapphouse.webservices.tournamentslist.ITournamentsServiceListener;
import com.zenmeren.appclapphouse.webservices.tournamentslist.TournamentsDataServiceRequest;
import com.zenmeren.appclapphouse.webservices.tournamentslist.TournamentsDataServiceResponse;
import com.zenmeren.appclapphouse.webservices.tournamentslist.TournamentsService;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public abstract class NotificationsMainFragment extends AppClappHouseBaseFragment implements IOnGetNotificationsListManagerListener, ITournamentsServiceListener, NotificationsAdapter.NotificationActionListener, IInformationServiceListener, ILinksServiceListener {

    /**
     * Selects which branch of openOrDownloadFile runs: documents from the information service, or
     * links from the links service. Only the fact that the two values differ matters.
     */
    private static final int MODE_INFORMATION = 101;
    private static final int MODE_SERVICE = 102;

    /**
     * Chosen once by the subclass through getNotificationType. It decides which cache list is
     * used, the is-social filter of the database query, whether the outstanding notification is
     * shown, and the empty-list text.
     */
    public enum Type {
        CLUB,
        SOCIAL
    }

    private NotificationsAdapter.NotificationViewHolder mNotificationViewHolder;
    /**
     * Backing list for the adapter. For CLUB it holds the outstanding notification, when there is
     * one, at index 0, followed by the regular notifications.
     */
    private ArrayList<UserNotification> mNotifications = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private NotificationsAdapter mAdapter;

    private Type mType;
    /**
     * Notification being opened while an asynchronous tournament, information or links request
     * runs. The service callbacks read it afterwards to know what to open.
     */
    private UserNotification mPendingUserNotificationToOpen;
    /**
     * Rebuilt from the notification on every processUserNotification call; null when the
     * notification has no classification id.
     */
    private Integer tournamentClassificationId = null;
    /**
     * Tournament to open. processUserNotification only fills it from the notification while it is
     * null, so an id set earlier by retrieveTournaments or by the tournaments response takes
     * precedence. processNotificationByType clears it for non-tournament types.
     */
    private Long mTournamentId = null;
    /**
     * Passed to the dashboard as EXTRA_KEY_CALL_TOURNAMENT_WEBSERVICE. It is set to false after a
     * successful tournaments response, and nothing in this class sets it back to true.
     */
    private boolean mbIsCallTournamentWebservice = true;
    /**
     * Created lazily on the first document download and then reused for later downloads.
     */
    private FileDownloadManager mFileDownloadManager;
    private boolean mbIsRequestInProgress = false;
    /**
     * Millisecond timestamp of the last notifications request. It starts at 0, so the first
     * onCreateView of an instance always passes the MIN_TIME_TO_REQUEST check.
     */
    private long mLastNotificationsCall = 0; //Última vez que se hizo la petición de notificaciones

    //Views
    private SwipeRefreshLayout swipeRefreshLayout;
    private View mvEmptyContainer;
    private FloatingActionButton fabUpScroll;
    private RelativeLayout containerProgress;
    private ProgressWheel widgetProgress;

    /**
     * Player-club id captured when the view was created. refreshData compares it with the current
     * login to detect a club switch.
     */
    private String mPlayerClubIdInUse;

    /**
     * Created with the default constructor, so it posts to the looper of the thread that
     * constructs the fragment. Service callbacks use it to run view updates there.
     */
    private Handler mHandler = new Handler();

    /**
     * Builds the list UI, shows cached notifications straight away, and starts a network fetch
     * unless the previous one was less than MIN_TIME_TO_REQUEST ago. mType must be set before the
     * empty-state text and the cache loading run, because both depend on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_notifications_main, container, false);

        mType = getNotificationType();

        swipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.rv_notifications_swipe_refresh);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always goes to the network, without the MIN_TIME_TO_REQUEST
                // throttle.
                doGetNotifications(false);
            }
        });

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_notifications);
        mRecyclerView.setHasFixedSize(true);

        // This adapter is not attached to the RecyclerView here. refreshData attaches an adapter
        // and sets this fragment as its action listener the first time it finds the list without
        // one.
        mAdapter = new NotificationsAdapter(getContext());
        mLayoutManager = new LinearLayoutManagerWithSmoothScroller(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        //Fab para hacer scroll top
        fabUpScroll = (FloatingActionButton)rootView.findViewById(R.id.fab_notifications);
        // Starts the button pushed 70dp down, out of view, because the list opens at its top.
        fabUpScroll.animate().translationY(DimensionUtils.getPixelsFromDPI(70)).setInterpolator(new LinearInterpolator()).start();
        fabUpScroll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });

        // Slides the scroll-to-top button into view whenever the first visible row is not row 0,
        // and back down by 70dp when row 0 is visible again. The cast assumes the layout manager
        // is a LinearLayoutManager subclass, as the one set above is.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                if (firstVisibleItemPosition != 0) {
                    fabUpScroll.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
                } else {
                    fabUpScroll.animate().translationY(DimensionUtils.getPixelsFromDPI(70)).setInterpolator(new LinearInterpolator()).start();
                }
            }
        });

        mvEmptyContainer = rootView.findViewById(R.id.frg_notifications_empty_container);
        ImageView ivImage = (ImageView)mvEmptyContainer.findViewById(R.id.layout_empty_section_image);
        ivImage.setImageResource(R.drawable.ic_empty_notifications);
        ivImage.setPadding(50,50,50,0);
        TextView tvText = (TextView) mvEmptyContainer.findViewById(R.id.layout_empty_section_text);
        tvText.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        // The empty-state text depends on mType, which is why getNotificationType is read earlier
        // in this method.
        tvText.setText(I18nUtils.getTranslatedResource(mType == Type.CLUB ? R.string.TR_NOTIFICATIONS_EMPTY_LIST : R.string.TR_NOTIFICATIONS_EMPTY_LIST_SOCIAL));

        containerProgress = (RelativeLayout)rootView.findViewById(R.id.progress_container);
        widgetProgress = (ProgressWheel) rootView.findViewById(R.id.progress_widget);

        mPlayerClubIdInUse = LoginUtils.getCurrentPlayerClubId();

        //Antes de la petición traemos las notificaciones actuales
        loadCachedNotifications();

        // Example: the first creation has mLastNotificationsCall at 0, so the elapsed time is huge
        // and the fetch runs. If the view is recreated 60000 ms after a call, 60000 is less than
        // 120000, so no request is made and only the cached list is used.
        if((System.currentTimeMillis() - mLastNotificationsCall) >= MIN_TIME_TO_REQUEST) {
            //Recuperamos las notificaciones actualizadas
            doGetNotifications(true);
        } else {
            LogUtils.d("CALL SKIPPED");
        }


        return rootView;
    }

    /**
     * Replaces mNotifications with the cached list for mType. For CLUB the outstanding
     * notification is put first because the club cache is stored without it. When nothing is
     * cached, it falls back to the database query, which also fills the cache for next time.
     */
    private void loadCachedNotifications() {
        mNotifications = new ArrayList<>();
        if (mType == Type.CLUB) {
            //La notificación destacada va la primera
            if (GeneralSectionsCacheManager.getInstance().getOutstandingNotification() != null) {
                mNotifications.add(GeneralSectionsCacheManager.getInstance().getOutstandingNotification());
            }
            mNotifications.addAll(GeneralSectionsCacheManager.getInstance().getCachedClubNotifications());
        } else if (mType == Type.SOCIAL) {
            mNotifications.addAll(GeneralSectionsCacheManager.getInstance().getCachedSocialNotifications());
        }

        //Sin caché, las recuperamos de la BD
        if (mNotifications.isEmpty()) {
            LogUtils.d("==> loadCacheNotifications (por empty)");
            retrieveNotifications();
        }
    }


    /**
     * Chooses among three cases. If the logged-in player club changed since the view was built, it
     * remembers the new id, shows the progress overlay and refetches. If the dashboard host has
     * its pending-refresh flag set, it refetches. Otherwise it repopulates the adapter from
     * mNotifications and switches between the list and the empty-state view.
     */
    @Override
    public void refreshData() {
        // An empty stored id never counts as a club switch, so a fragment created before login
        // does not trigger a refetch through this branch.
        if (!StringUtils.isEmpty(mPlayerClubIdInUse) && !mPlayerClubIdInUse.equalsIgnoreCase(LoginUtils.getCurrentPlayerClubId())) {
            mPlayerClubIdInUse = LoginUtils.getCurrentPlayerClubId();
            showProgress();
            doGetNotifications(true);
        } else if (getActivity() instanceof DashboardMainActivity && ((DashboardMainActivity) getActivity()).getPendingRefreshFlag()) {
            doGetNotifications(true);
        } else if (mRecyclerView != null) {

            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }

            // The adapter created in onCreateView is replaced by whatever the RecyclerView holds;
            // a new one is created and attached only when the list has none.
            mAdapter = (NotificationsAdapter) mRecyclerView.getAdapter();
            if (mAdapter == null) {
                mAdapter = new NotificationsAdapter(getContext());
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.setNotificationActionListener(this);
            }

            //Poblamos el adapter
            mAdapter.populateAdapter(mNotifications);

            // With zero items the list and the scroll-to-top button are hidden and the empty-state
            // layout is shown; any item reverses all three.
            if (mAdapter.getItemCount() == 0) {
                mvEmptyContainer.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                fabUpScroll.setVisibility(View.GONE);
            } else {
                mvEmptyContainer.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                fabUpScroll.setVisibility(View.VISIBLE);
            }

            // Stops the spinner that this branch itself turned on above, so the indicator only
            // flashes while the adapter is repopulated.
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Builds an intent that asks DashboardMainActivity to open the notification's target, with ids
     * for club, type, tournament, classification and payment. It is delivered as an activity start
     * or as a local broadcast, depending on the host. When the resolved tournament is not in the
     * local table, it shows an error dialog instead and clears the pending notification.
     */
    private void processUserNotification(UserNotification oUserNotification) {

        if (oUserNotification == null) {
            return;
        }

        // Long.valueOf throws on a tournament id that is not numeric; only empty ids are screened
        // out here.
        if (mTournamentId == null && !StringUtils.isEmpty(oUserNotification.getTournamentId())) {
            mTournamentId = Long.valueOf(oUserNotification.getTournamentId());
        }

        // Example: the notification carries tournament id "15" and mTournamentId is null, so it
        // becomes 15. If TournamentTable has no row 15, the dialog is posted and nothing is sent.
        if (mTournamentId != null && TournamentTable.getCurrent().findOneByPk(mTournamentId) == null) {
            //Mostramos error y salimos
            mPendingUserNotificationToOpen = null;
            // The dialog is posted through mHandler because this method is also reached from
            // service callbacks. The activity is checked when the runnable runs, since the
            // fragment may have detached in between.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_NOT_FOUND), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
                    }
                }
            });
            return;
        }

        if (!StringUtils.isEmpty(oUserNotification.getClassificationId())) {
            tournamentClassificationId = Integer.valueOf(oUserNotification.getClassificationId());
        } else {
            tournamentClassificationId = null;
        }

        //Enviamos intent al activity principal para iniciar la notificación
        Intent oTournamentIntent = new Intent(AppClappHouseApplication.getInstance(), DashboardMainActivity.class);
        oTournamentIntent.setAction("BROADCAST_PROCESS_NOTIFICATION");
        oTournamentIntent.putExtra("EXTRA_NOTIFICATION_INTERNAL", true);
        oTournamentIntent.putExtra("club_id", LoginUtils.getCurrentGolfClubId());
        if (oUserNotification != null && oUserNotification.getNotificationTypeId() != null) {
            oTournamentIntent.putExtra("notification_type_id", String.valueOf(oUserNotification.getNotificationTypeId()));
        }
        if (mTournamentId != null) {
            oTournamentIntent.putExtra("tournament_id", String.valueOf(mTournamentId));
        }
        if (tournamentClassificationId != null) {
            oTournamentIntent.putExtra("classification_id", String.valueOf(tournamentClassificationId));
        }

        if (oUserNotification.getPaymentId() != null) {
            oTournamentIntent.putExtra("payment_id", oUserNotification.getPaymentId());
        }

        // String.valueOf on a null type id gives "null", so notifications without a type never
        // take this branch. Type 7000 additionally carries a bundle of payment fields, with nulls
        // turned into safe strings.
        if (String.valueOf(oUserNotification.getNotificationTypeId()).equals("7000")) {
            Bundle oUnpaidBundle = new Bundle();
            //Elementos necesarios para hacer la navegación
            oUnpaidBundle.putString("payment_id", StringUtils.getStringNullSafe(oUserNotification.getPaymentId()));
            oUnpaidBundle.putString("selected_payment_method", StringUtils.getStringNullSafe(oUserNotification.getSelectedPaymentMethod()));
            oUnpaidBundle.putString("payment_methods_2", StringUtils.getStringNullSafe(oUserNotification.getPaymentMethods()));
            oUnpaidBundle.putString("amount", String.valueOf(oUserNotification.getAmount()));
            // Uses the notification's modal text when present, and otherwise its main text.
            oUnpaidBundle.putString("modal_text", !StringUtils.isEmpty(oUserNotification.getModalText()) ? oUserNotification.getModalText() : StringUtils.getStringNullSafe(oUserNotification.getText()));
            oUnpaidBundle.putString("cta_copy", StringUtils.getStringNullSafe(oUserNotification.getCtaCopy()));
            oTournamentIntent.putExtra("EXTRA_KEY_PAYMENT_EXTRAS", oUnpaidBundle);
        }

        oTournamentIntent.putExtra("EXTRA_KEY_TOURNAMENT_FROM_NOTIFICATION", true);
        oTournamentIntent.putExtra("EXTRA_KEY_CALL_TOURNAMENT_WEBSERVICE", mbIsCallTournamentWebservice);

        // Inside a ContainerActivity the dashboard is started with CLEAR_TOP so the activities
        // above it close. In any other host the intent goes out as a local broadcast on the
        // BROADCAST_PROCESS_NOTIFICATION action, without starting an activity.
        if (getActivity() instanceof ContainerActivity) {
            //En este caso lanzamos el intent al DashboardMainActivity y limpiamos todos los activities superiores
            oTournamentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(oTournamentIntent);
        } else {
            //En este caso enviamos un intent al Dashboard para que lance el elemento correspondiente
            LocalBroadcastManager manager = LocalBroadcastManager.getInstance(AppClappHouseApplication.getInstance());
            manager.sendBroadcast(oTournamentIntent);
        }
    }


    /**
     * Lets outside code force a network refresh; it skips the MIN_TIME_TO_REQUEST throttle used in
     * onCreateView.
     */
    public void outerRefreshCaller() {
        doGetNotifications(true);
    }

    /**
     * Both this method and dismissProgress do nothing until onCreateView has found the overlay
     * views.
     */
    protected void showProgress() {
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
     * Starts an asynchronous notifications fetch whose result arrives in
     * onGetNotificationsListManagerFinished. Without a network connection it stops the refresh
     * spinner and shows a no-connection dialog, but only while the fragment is still attached to a
     * live activity.
     */
    private void doGetNotifications(boolean bIsFromOuterCall) {

        //Comprobamos la conectividad de red
        if (NetworkUtils.isNetworkAvailable(getActivity() != null ? getActivity() : AppClappHouseApplication.getInstance().getApplicationContext())) {

            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }

            // Recording the time here, before the request completes, means even a request that
            // later fails counts toward the two-minute throttle.
            mLastNotificationsCall = System.currentTimeMillis();
            mbIsRequestInProgress = true;

            // Uses the application context so the manager does not hold this fragment's activity;
            // the fragment receives results only through the listener.
            GetNotificationsListManager oNotificationsAsyncListTask = new GetNotificationsListManager(AppClappHouseApplication.getInstance());
            oNotificationsAsyncListTask.setListener(this);
            oNotificationsAsyncListTask.doGetNotifications();

        } else {

            if (getContext() != null) {
                String message = I18nUtils.getTranslatedResource(R.string.TR_NOTIFICATIONS_SIN_CONEXION_DE_RED);
                String accept = I18nUtils.getTranslatedResource(R.string.TR_NOTIFICATIONS_ACEPTAR);

                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                if (getActivity() != null && !getActivity().isFinishing()) {
                    DialogUtils.showInfoDialog(getActivity(), message, accept);
                }
            }
        }
    }

    /**
     ** On-Device Database Methods
     **/

    @Override
    public void onGetNotificationsListManagerFinished(final boolean bSuccess, String sErrorMessage) {
        mbIsRequestInProgress = false;

        if(bSuccess) {
            //Recuperamos la información de la BD
            retrieveNotifications();

            //Refrescamos el adapter y cerramos el dialog de espera
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshData();
                    dismissProgress();
                }
            });

        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    //Parar el swiperefresh si tiene un error
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    //Ocultar progress
                    dismissProgress();
                }
            });
            if (!StringUtils.isEmpty(sErrorMessage)) {
                showClappHouseInfoMessage(sErrorMessage, false);
            }
        }
    }

    /**
     * Reloads mNotifications from the local table and refreshes the section cache. The regular
     * query keeps the current club's rows whose social flag matches mType, excludes outstanding
     * rows, and sorts by sent date with oid as a tie-breaker for equal dates. The outstanding row
     * is looked up separately, for the club only.
     */
    private void retrieveNotifications() {

        Criteria oCriteria = new Criteria(UserNotificationTable.getCurrent());
        oCriteria.addWhereEquals(UserNotificationTable.getCurrent().columnClubId, LoginUtils.getCurrentGolfClubId());
        oCriteria.addWhereEquals(UserNotificationTable.getCurrent().columnIsSocial, mType == Type.SOCIAL);
        oCriteria.addWhereNotEquals(UserNotificationTable.getCurrent().columnIsOutstanding, true);
        oCriteria.setOrderBy(UserNotificationTable.getCurrent().columnSentDateSeconds, false);

        //Criterio para que en el caso de las notificaciones con la misma antigüedad se visualicen correctamente
        oCriteria.addOrderBy(UserNotificationTable.getCurrent().columnOid, false);

        Criteria oCriteriaOutstanding = new Criteria(UserNotificationTable.getCurrent());
        oCriteriaOutstanding.addWhereEquals(UserNotificationTable.getCurrent().columnClubId, LoginUtils.getCurrentGolfClubId());
        oCriteriaOutstanding.addWhereEquals(UserNotificationTable.getCurrent().columnIsOutstanding, true);

        LogUtils.d("==> retrieveNotifications");
        // The outstanding notification is stored for both types, but it is placed in the list only
        // for CLUB.
        GeneralSectionsCacheManager.getInstance().saveOutstandingNotification(UserNotificationTable.getCurrent().findOneWithCriteria(oCriteriaOutstanding));

        // The list is cleared in place rather than replaced, so callers that already hold this
        // list see the new contents.
        mNotifications.clear();
        mNotifications.addAll(UserNotificationTable.getCurrent().findWithCriteria(oCriteria));

        if (mType == Type.CLUB) {
            // The club list is cached before the outstanding row is prepended.
            // loadCachedNotifications adds that row back separately, so it never appears twice.
            GeneralSectionsCacheManager.getInstance().saveClubNotifications(mNotifications);
            if (GeneralSectionsCacheManager.getInstance().getOutstandingNotification() != null) {
                mNotifications.add(0, GeneralSectionsCacheManager.getInstance().getOutstandingNotification());
            }
        } else if (mType == Type.SOCIAL) {
            GeneralSectionsCacheManager.getInstance().saveSocialNotifications(mNotifications);
        }
    }

    /**
     ** LifeCycle
     **/

    @Override
    public void onResume() {
        super.onResume();

        //Registramos el receiver
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mRefreshNotificationsReceiver, new IntentFilter("BROADCAST_REFRESH_NOTIFICATIONS"));
    }

    @Override
    public void onPause() {
        // Reports unread notifications before unregistering the receiver, so leaving the screen
        // counts as having seen them.
        super.onPause();

        //Marcamos como leídas
        markNewNotificationsAsViewed();

        //Eliminamos el receiver cuando la aplicacion no está en primer plano
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mRefreshNotificationsReceiver);
    }

    /**
     * Hiding the fragment, for example when the host switches tabs, counts as leaving it, the same
     * as onPause.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            markNewNotificationsAsViewed();
        }
    }

    /**
     * Sends the cached unread-notification ids to the status service when a club is logged in and
     * the list is non-empty. After a successful response, both club and friends badge counters are
     * set to 0 and the menu is told to update; failures are only logged.
     */
    private void markNewNotificationsAsViewed() {
        //Marcamos como leídas
        if (LoginUtils.getCurrentGolfClubId() != null) {
            ArrayList<String> unreadNotifications = GeneralSectionsCacheManager.getInstance().getUnreadNotifications();
            if (unreadNotifications != null && unreadNotifications.size() > 0) {
                UpdateNotificationStatusService oService = new UpdateNotificationStatusService(LoginUtils.getCurrentPlayerClubId());
                oService.updateNotificationStatus(new UpdateNotificationStatusServiceRequest(
                        LoginUtils.getCurrentSmsCode(),
                        LoginUtils.getCurrentDeviceId(),
                        unreadNotifications), new IUpdateNotificationStatusServiceListener() {
                    @Override
                    public void onNotificationStatusServiceFinished(UpdateNotificationStatusServiceResponse response) {
                        if (response != null && response.isSuccess()) {

                            GeneralSectionsCacheManager.getInstance().saveBadgesClubNotifications(0);
                            GeneralSectionsCacheManager.getInstance().saveBadgesFriendsNotifications(0);

                            // getActivity is read when the response arrives, so this call depends
                            // on the fragment still being attached at that moment.
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("BROADCAST_UPDATE_MENU_NOTIFICATIONS"));

                        } else  {
                            if (response != null && !StringUtils.isEmpty(response.getErrorMessage())) {
                                LogUtils.d(response.getErrorMessage());
                            } else {
                                LogUtils.d("Notifications readed not updated");
                            }
                        }

                    }
                });
            }
        }
    }

    /**
     * On-Device Retrieve Tournament Data
     */
    private void retrieveTournaments() {
        if (mPendingUserNotificationToOpen != null && !StringUtils.isEmpty(mPendingUserNotificationToOpen.getTournamentId()) && TournamentTable.getCurrent().findOneByPk(Long.valueOf(mPendingUserNotificationToOpen.getTournamentId())) != null) {
            mTournamentId = Long.valueOf(mPendingUserNotificationToOpen.getTournamentId());
            processUserNotification(mPendingUserNotificationToOpen);
        } else {
            //Comprobamos si tenemos conectividad de red
            if (NetworkUtils.isNetworkAvailable(AppClappHouseApplication.getInstance())) {
                //Mostramos indicador de petición en progreso
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(true);
                }

                //Recuperamos los torneos
                TournamentsService oService = new TournamentsService(LoginUtils.getCurrentPlayerClubId(), mPendingUserNotificationToOpen != null ? StringUtils.getStringNullSafe(mPendingUserNotificationToOpen.getTournamentId()) : "", true);
                oService.getTournamentsData(new TournamentsDataServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
            } else  {
                // A missing or non-numeric tournament id, or a null pending notification, throws
                // here; the exception is only printed, and nothing opens.
                try {
                    mTournamentId = Long.valueOf(mPendingUserNotificationToOpen.getTournamentId());
                    processUserNotification(mPendingUserNotificationToOpen);
                }catch (Exception oExcepException) {
                    oExcepException.printStackTrace();
                }
            }
        }
    }

//GetTournamentDataServiceListener

    @Override
    public void onTournamentsServiceFinished(TournamentsDataServiceResponse response) {

        if (response != null && response.isSuccess()) {
            //Procedemos a eliminar los torneos y los campos que había
            try {
                // Set before parsing, so the dashboard is told not to call the tournaments service
                // again even if parsing later fails.
                mbIsCallTournamentWebservice = false;
                Long lastTournamnetSelected = Long.valueOf(mPendingUserNotificationToOpen.getTournamentId());
                DatabaseUtils.deleteTablesForTournament((Tournament) TournamentTable.getCurrent().findOneByPk(lastTournamnetSelected));

                Tournament oTournamentLastUpdated = JSONMDFUtils.parseTournamentsServiceResponse((JSONObject) response.getData(), false);

                if (oTournamentLastUpdated != null) {
                    // The oid of the parsed tournament replaces the id taken from the
                    // notification; a null parse result keeps the previous id.
                    mTournamentId = oTournamentLastUpdated.getOid();
                }

                dismissProgressAndProcessNotification();

            } catch (Exception ex) {
                dismissProgressAndProcessNotification();
                ex.printStackTrace();
            }
        } else {
            dismissProgressAndProcessNotification();
        }
    }

    /**
     * The spinner stop is posted while the overlay dismissal and the processing run synchronously,
     * so processUserNotification may start before the swipe indicator stops.
     */
    private void dismissProgressAndProcessNotification() {
        dismissProgress();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //Parar el swiperefresh
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        processUserNotification(mPendingUserNotificationToOpen);
    }

    /**
     * ON-DEVICE NOTIFICATION MEHTODS
     */

    @Override
    public void onNotificationAction(UserNotification oPendingUserNotificationToOpen) {
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("BROADCAST_UPDATE_MENU_NOTIFICATIONS"));

        //Tenemos que procesar la notificación
        if (oPendingUserNotificationToOpen != null) {

            //Si tenemos algún Id de flujo especial oPendingUserNotificationToOpen quiere decir que es un flujo Externo o interno al App
            if (!StringUtils.isEmpty(oPendingUserNotificationToOpen.getNotificationLinkTypeId())) {
                String notificationLinkTypeId = oPendingUserNotificationToOpen.getNotificationLinkTypeId();

                //Flujos Internos
                //Torneo
                if (notificationLinkTypeId.equals("4")) {
                    // Rewriting the type id to 2100 and copying the tournament link id into the
                    // tournament id makes the item look like the tournament types that
                    // processNotificationByType routes to retrieveTournaments.
                    oPendingUserNotificationToOpen.setNotificationTypeId(Integer.valueOf("2100"));
                    oPendingUserNotificationToOpen.setTournamentId(String.valueOf(oPendingUserNotificationToOpen.getTournamentLinkId()));
                    mPendingUserNotificationToOpen = oPendingUserNotificationToOpen;
                    retrieveTournaments();
                }
                //Informacion
                else if (notificationLinkTypeId.equals("3")) {
                    mPendingUserNotificationToOpen = oPendingUserNotificationToOpen;
                    doGetInformations();
                }
                //Accesos
                else if (notificationLinkTypeId.equals("5")) {
                    mPendingUserNotificationToOpen = oPendingUserNotificationToOpen;
                    doGetServiceLinks();
                }
                //Flujos Externos
                //Web
                else if (notificationLinkTypeId.equals("2")) {
                    //Lanzar la url que venga embebida en el objeto
                    LaunchUtils.launchExternalURL(getActivity(), oPendingUserNotificationToOpen.getUrl());
                } else {
                    processNotificationByType(oPendingUserNotificationToOpen);
                }
            }
            //Si tenemos una URL lanzamos una apertura de web externa
            else if (!StringUtils.isEmpty(oPendingUserNotificationToOpen.getUrl())) {
                LaunchUtils.launchExternalURL(getActivity(), oPendingUserNotificationToOpen.getUrl());
            }
            //En caso de no tener ningún campo adicional se procede a realizar el parsing por tipo de notificación
            else {
                processNotificationByType(oPendingUserNotificationToOpen);
            }
        }
    }

    /**
     * Opens a photo detail screen for a tapped image; empty URLs are ignored.
     */
    @Override
    public void onNotificationImageClick(String imageUrl) {
        if (!StringUtils.isEmpty(imageUrl)) {
            PhotoDetailActivity.start(getActivity(), imageUrl);
        }
    }

    /**
     * Notification types 3, 2000 to 2006 and 2100 go through retrieveTournaments, so the
     * tournament is present locally before opening. All other types clear mTournamentId, so
     * processUserNotification takes the tournament id from the notification itself.
     */
    private void processNotificationByType(UserNotification oPendingUserNotificationToOpen) {
        String notificationTypeIdString = String.valueOf(oPendingUserNotificationToOpen.getNotificationTypeId());
        if ("3".equalsIgnoreCase(notificationTypeIdString) ||
                "2000".equalsIgnoreCase(notificationTypeIdString) ||
                "2001".equalsIgnoreCase(notificationTypeIdString) ||
                "2002".equalsIgnoreCase(notificationTypeIdString) ||
                "2003".equalsIgnoreCase(notificationTypeIdString) ||
                "2004".equalsIgnoreCase(notificationTypeIdString) ||
                "2005".equalsIgnoreCase(notificationTypeIdString) ||
                "2006".equalsIgnoreCase(notificationTypeIdString) ||
                "2100".equalsIgnoreCase(notificationTypeIdString)) {
            mPendingUserNotificationToOpen = oPendingUserNotificationToOpen;
            retrieveTournaments();
        } else {
            mTournamentId = null;
            processUserNotification(oPendingUserNotificationToOpen);
        }
    }


    /**
     * Opens the target of an information or service-link notification after the matching table has
     * been reloaded. For MODE_INFORMATION it opens a downloaded document, or starts its download,
     * or falls back to the notification's information URL. For MODE_SERVICE it dispatches on the
     * link's flow id to the tokens or recharge purchase screens or to a URL. A dialog is shown
     * when nothing can be opened.
     */
    private void openOrDownloadFile(int mode) {

        if (mode == MODE_INFORMATION) {
            Document oDocument = getDocument();

            if (oDocument != null && oDocument.getDocFile() != null) {
                //Comprobamos si el fichero ya existía y está descargado para eliminarlo (se asume que el fichero ha sido modificado)
                String sDocumentDownloadedPath = AppClappHouseApplicationCache.getInstance().getDocumentDownloadedPath(LoginUtils.getCurrentGolfClubId(), oDocument, oDocument.getDocFile().getAbsolutePath());
                if (oDocument.isDownloaded()) {
                    LaunchUtils.openFile(getActivity(), oDocument.getDocFile(), oDocument.getTitle(), oDocument.getDoc());
                } else {
                    if (!StringUtils.isEmpty(sDocumentDownloadedPath)) {
                        // The old file is deleted only when its path differs from the new target
                        // path, so a download to the same path is not preceded by a delete.
                        if (!sDocumentDownloadedPath.equals(oDocument.getDocFile().getAbsolutePath())) {
                            try {
                                File oDocumentToDeleteFile = new File(sDocumentDownloadedPath);
                                if (oDocumentToDeleteFile.delete()) {
                                    LogUtils.d("Old file deleted");
                                }
                            }catch (Exception oException) {
                                oException.printStackTrace();
                            }
                        }
                    }

                    if (mFileDownloadManager == null) {
                        mFileDownloadManager = new FileDownloadManager(getActivity(), null);
                    }
                    mFileDownloadManager.downloadPDF(oDocument, FileDownloaderService.MODE_INFORMACION_DOC);
                    // The path is recorded as soon as the download is started, without waiting for
                    // it to finish.
                    AppClappHouseApplicationCache.getInstance().setDocumentDownloadedPath(LoginUtils.getCurrentGolfClubId(), oDocument, oDocument.getDocFile().getAbsolutePath());
                }

                //Evento desencadenado al ver el documento
                AnalyticsUtils.trackDocumentEvent(oDocument, "information_section", -1);

            } else {
                if (mPendingUserNotificationToOpen != null && !StringUtils.isEmpty(mPendingUserNotificationToOpen.getInformationLinkUrl()) && LaunchUtils.isValidURL(mPendingUserNotificationToOpen.getInformationLinkUrl())) {
                    LaunchUtils.launchExternalURL(getActivity(), mPendingUserNotificationToOpen.getInformationLinkUrl());
                    // The document is null in this branch, so the analytics event is sent with a
                    // null document.
                    AnalyticsUtils.trackDocumentEvent(oDocument, "information_section", -1);
                } else {
                    DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_NO_DISPONIBLE), I18nUtils.getTranslatedResource(R.string.TR_DIALOG_INFO_CERRAR));
                }
            }
        } else if (mode == MODE_SERVICE) {
            Link oLink = getServiceLink();
            if (oLink != null) {

                if (oLink.getFlowId().equalsIgnoreCase(LinksAdapter.LINK_FLOW_TYPE_TOKENS)) {

                    TokensPurchaseActivity.start(getActivity());

                } else if (oLink.getFlowId().equalsIgnoreCase(LinksAdapter.LINK_FLOW_TYPE_RECHARGE)) {

                    RechargePurchaseActivity.start(getActivity());

                } else if (oLink.getFlowId().equalsIgnoreCase(LinksAdapter.LINK_FLOW_TYPE_REGULAR)) {

                    if (!StringUtils.isEmpty(oLink.getUrl()) && LaunchUtils.isValidURL(oLink.getUrl())) {

                        // Only an explicit TRUE opens the external browser; null or false opens
                        // the URL inside the app with the link's action.
                        if (Boolean.TRUE.equals(oLink.getOpenExternalBrowser())) {
                            LaunchUtils.launchExternalURL(getActivity(), oLink.getUrl());
                        } else {
                            LaunchUtils.launchInternalURL(getActivity(), oLink.getUrl(), oLink.getAction());
                        }
                    } else {
                        //Sin URL válida en el enlace, se usa la URL del servicio que trae la notificación
                        if (mPendingUserNotificationToOpen != null && !StringUtils.isEmpty(mPendingUserNotificationToOpen.getServiceLinkUrl()) && LaunchUtils.isValidURL(mPendingUserNotificationToOpen.getServiceLinkUrl())) {

                            if (Boolean.TRUE.equals(mPendingUserNotificationToOpen.getServiceLinkOpenExternalBrowser())) {
                                LaunchUtils.launchExternalURL(getActivity(), mPendingUserNotificationToOpen.getServiceLinkUrl());
                            } else {
                                LaunchUtils.launchInternalURL(getActivity(), mPendingUserNotificationToOpen.getServiceLinkUrl(), I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_ACCESOS));
                            }

                        } else {
                            DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_SERVICIO_NO_DISPONIBLE), I18nUtils.getTranslatedResource(R.string.TR_DIALOG_INFO_CERRAR));
                        }
                    }

                } else {
                    DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_SERVICIO_NO_DISPONIBLE), I18nUtils.getTranslatedResource(R.string.TR_DIALOG_INFO_CERRAR));
                }

            } else {
                DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_SERVICIO_NO_DISPONIBLE), I18nUtils.getTranslatedResource(R.string.TR_DIALOG_INFO_CERRAR));
            }
        }

    }

    /**
     * Informations Web Service / Flows
     */
    private Document getDocument() {
        Document document = null;
        if (mPendingUserNotificationToOpen != null && mPendingUserNotificationToOpen.getInformationLinkId() != null && mPendingUserNotificationToOpen.getInformationLinkId() != -1) {
            document = (Document) DocumentTable.getCurrent().findOneByPk(mPendingUserNotificationToOpen.getInformationLinkId());
        }
        return document;
    }

    /**
     * Shows the refresh spinner and requests the information list; onInformationsServiceFinished
     * continues. swipeRefreshLayout must already exist, because this method is only reached from
     * list taps after onCreateView.
     */
    private void doGetInformations() {

        swipeRefreshLayout.setRefreshing(true);

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            InformationService service = new InformationService(LoginUtils.getCurrentPlayerClubId());
            service.getInformations(new InformationServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_ACEPTAR));
        }
    }

    /**
     * Like getDocument: null or -1 as the service link id means there is no link to look up.
     */
    private Link getServiceLink() {

        Link link = null;

        if (mPendingUserNotificationToOpen != null && mPendingUserNotificationToOpen.getServiceLinkId() != null && mPendingUserNotificationToOpen.getServiceLinkId() != -1) {
            link = (Link) LinkTable.getCurrent().findOneByPk(mPendingUserNotificationToOpen.getServiceLinkId());
        }

        return link;
    }

    /**
     * Same pattern as doGetInformations, but for the links list; onLinksServiceFinished continues
     * the flow.
     */
    private void doGetServiceLinks() {

        swipeRefreshLayout.setRefreshing(true);

        //Comprobamos si tenemos conectividad de red
        if (NetworkUtils.isNetworkAvailable(getActivity())) {

            LinksService service = new LinksService(LoginUtils.getCurrentPlayerClubId());
            service.getLinks(new LinksServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);

        } else {
            swipeRefreshLayout.setRefreshing(false);
            DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_ACCESOS_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_ACEPTAR));
        }
    }

    //Callbacks

    @Override
    public void onInformationsServiceFinished(final InformationServiceResponse response) {

        if (response != null) {
            //Comprobamos el tipo de respuesta recibida
            if (response.isSuccess()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Truncating first means getDocument in openOrDownloadFile only sees
                            // rows from this response.
                            DocumentTable.getCurrent().truncate();
                            JSONMDFUtils.parseInformationsServiceResponse((JSONObject) response.getData());
                            swipeRefreshLayout.setRefreshing(false);
                            openOrDownloadFile(MODE_INFORMATION);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SERVICE_ERROR), false);
                        }
                    }
                });


            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
                if (!StringUtils.isEmpty(response.getErrorMessage())) {
                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SERVICE_ERROR), false);
                }
            }
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SERVICE_ERROR), false);
        }

    }

    @Override
    public void onLinksServiceFinished(final LinksServiceResponse response) {

        if (response != null) {
            //Comprobamos el tipo de respuesta recibida
            if (response.isSuccess()) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LinkTable.getCurrent().truncate();
                            JSONMDFUtils.parseLinksServiceResponse((JSONObject) response.getData());
                            swipeRefreshLayout.setRefreshing(false);
                            openOrDownloadFile(MODE_SERVICE);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            swipeRefreshLayout.setRefreshing(false);
                            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SERVICE_ERROR), false);
                        }
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
                if (!StringUtils.isEmpty(response.getErrorMessage())) {
                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SERVICE_ERROR), false);
                }
            }
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SERVICE_ERROR), false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * ====================
     * ==== Receivers =====
     * ====================
     */

    /**
     * Receiver
     */
    private BroadcastReceiver mRefreshNotificationsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Compares the action without regard to case, and a null action becomes a safe string,
            // so the check cannot throw on a null action.
            if (intent != null && StringUtils.getStringNullSafe(intent.getAction()).equalsIgnoreCase("BROADCAST_REFRESH_NOTIFICATIONS")) {
                onGetNotificationsListManagerFinished(true, "");
            }
        }
    };

    /**
     * Example: 2 * 60 * 1000 = 120000 ms, the minimum time between the last request and a new
     * automatic one in onCreateView.
     */
    private long MIN_TIME_TO_REQUEST = 2 * 60 * 1000; //2 minutos para que se lance una nueva petición

    /**
     * Subclasses return CLUB or SOCIAL. onCreateView reads it once into mType, before anything
     * that depends on the type.
     */
    abstract Type getNotificationType();

    /**
     * Always returns false and adds no back-press behaviour of its own.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
