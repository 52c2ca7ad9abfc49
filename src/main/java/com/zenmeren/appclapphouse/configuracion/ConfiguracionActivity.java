/*
 * Shows the logged-in player's notification subscriptions as a checklist and saves changes to the
 * server. Each onResume fetches the subscriptions behind an opaque progress overlay. A successful
 * response wipes the user and notification-type tables, parses the JSON into them, and rebuilds
 * the list adapter from those tables. The save button sends the adapter's checked types behind a
 * half-transparent overlay and closes the screen on success. Both service callbacks share
 * mHandler, the progress views and the recycler's adapter, and onCreate must run initComponents
 * before onResume so that those views exist.
 */
package com.zenmeren.appclapphouse.configuracion;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.configuracion.adapters.NotificationTypesListAdapter;
import com.zenmeren.appclapphouse.custom.VerticalAndBottomSpaceItemDecoration;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.NotificationTypeTable;
import com.zenmeren.appclapphouse.model.UserNotificationTypeTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.player.subscribed.INotificationsSubscribedServiceListener;
import com.zenmeren.appclapphouse.webservices.player.subscribed.NotificationsSubscribedService;
import com.zenmeren.appclapphouse.webservices.player.subscribed.NotificationsSubscribedServiceRequest;
import com.zenmeren.appclapphouse.webservices.player.subscribed.NotificationsSubscribedServiceResponse;
import com.zenmeren.appclapphouse.webservices.player.updatesubscribed.IUpdateNotificationsSubscribedServiceListener;
import com.zenmeren.appclapphouse.webservices.player.updatesubscribed.UpdateNotificationsSubscribedService;
import com.zenmeren.appclapphouse.webservices.player.updatesubscribed.UpdateNotificationsSubscribedServiceRequest;
import com.zenmeren.appclapphouse.webservices.player.updatesubscribed.UpdateNotificationsSubscribedServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.pnikosis.materialishprogress.ProgressWheel;

import org.json.JSONObject;

/**
 * This class is the listener for both services: each request passes this, and results come back
 * through the two ...Finished methods.
 */
public class ConfiguracionActivity extends AppClappHouseBaseActivity implements INotificationsSubscribedServiceListener, IUpdateNotificationsSubscribedServiceListener {

    /**
     * Builds an explicit intent with no extras; the screen takes all its input from LoginUtils and
     * the server.
     */
    public static void start(Context aContext) {
        Intent startIntent = new Intent(aContext, ConfiguracionActivity.class);
        aContext.startActivity(startIntent);
    }

    private RecyclerView mRecycler;
    private Toolbar mToolbar;
    /**
     * Created together with the activity, so posted runnables run on the thread that constructed
     * it. Parsing, list refresh, finish and overlay hiding all go through it, and its
     * first-in-first-out queue keeps dismissProgress's hide ahead of work posted after it.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuracion);
        configureToolbar();
        initComponents();
    }

    /**
     * Replaces the base class's custom action bar with the layout's toolbar. It shows an
     * upper-cased translated title in the centered label and an up arrow instead of the default
     * title and logo.
     */
    private void configureToolbar() {
        hideCustomActionBar();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        TextView tvLayoutLabel = (TextView) mToolbar.findViewById(R.id.toolbar_layout_center_label);
        tvLayoutLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvLayoutLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_MENU_CONFIGURACION).toUpperCase());
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    /**
     * Must run before any request, because the progress methods silently do nothing while the
     * progress fields are null. The recycler gets no adapter here; refreshData attaches one after
     * the first successful load.
     */
    private void initComponents() {
        containerProgress = (RelativeLayout) findViewById(R.id.progress_container);
        widgetProgress = (ProgressWheel) findViewById(R.id.progress_widget);
        mRecycler = (RecyclerView) findViewById(R.id.act_config_recycler);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(lm);
        // Passes 20dp, converted to pixels for the current density, as both spacing arguments.
        mRecycler.addItemDecoration(new VerticalAndBottomSpaceItemDecoration(DimensionUtils.getPixelsFromDPI(20), DimensionUtils.getPixelsFromDPI(20)));

        // Save button
        ViewGroup btnAlert = (ViewGroup) findViewById(R.id.act_config_save_button);
        TextView tvButtonLogin = (TextView) btnAlert.findViewById(R.id.lay_main_button_text);
        tvButtonLogin.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvButtonLogin.setText(I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_GUARDAR).toUpperCase());
        // Saving sends whatever the adapter currently has checked. Before the first successful
        // load there is no adapter, so the tap does nothing.
        btnAlert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Update types
                updateNotificationsSubscribed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not only in onCreate, rebuilds the tables from the server
        // each time. Unsaved check changes are therefore lost once a fetch succeeds.
        doGetNotificationsSubscribed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * GET NOTIFICATIONS SUBSCRIBED SERVICE REQUEST
     */

    private void doGetNotificationsSubscribed() {
        // Without network only a dialog appears, and the list keeps its previous contents (empty
        // on first open).
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgress();
            NotificationsSubscribedService srv = new NotificationsSubscribedService(LoginUtils.getCurrentPlayerClubId());
            srv.getNotificationsSubscribed(new NotificationsSubscribedServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
        } else {
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_ACEPTAR));
        }
    }

    @Override
    public void onGetNotificationsSubscribedServiceFinished(final NotificationsSubscribedServiceResponse response) {
        // Runs for every outcome, including a null response, so the overlay is hidden before any
        // branch. Its hide is queued on mHandler ahead of the parse posted below.
        dismissProgress();
        if (response != null) {
            if (response.isSuccess()) {
                // Procesar data
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Truncating both tables before parsing makes the server response the
                        // whole source, so types and selections it no longer returns disappear.
                        // Any exception is printed and swallowed. A failure before refreshData
                        // leaves the list showing old data while the tables may already be empty.
                        try {
                            // Borrar all
                            UserNotificationTypeTable.getCurrent().truncate();
                            NotificationTypeTable.getCurrent().truncate();
                            // Parsear response
                            JSONMDFUtils.parseNotificationsSubscribedServiceResponse((JSONObject)response.getData());
                            // Actualizar view
                            refreshData();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } else {
                // Mostrar error server
                if (!StringUtils.isEmpty(response.getErrorMessage())) {
                    // The server's own message is shown when it is not empty; otherwise the else
                    // branch shows the generic translated error.
                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_SERVICE_ERRROR), false);
                }
            }
        } else {
            // Mostrar error server
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_SERVICE_ERRROR), false);
        }
    }

    /**
     * UPDATE NOTIFICATIONS SUBSCRIBED SERVICE REQUEST
     */

    private void updateNotificationsSubscribed() {
        // Uses the translucent overlay so the list stays visible while saving. The request carries
        // the full NotificationType rows for the checked oids from adapter.getUserTypes, not a
        // list of changes.
        if (NetworkUtils.isNetworkAvailable(this)) {
            final NotificationTypesListAdapter adapter = (NotificationTypesListAdapter) mRecycler.getAdapter();
            if (adapter != null) {
                // Do server request
                showTranslucentProgress();
                UpdateNotificationsSubscribedService srv = new UpdateNotificationsSubscribedService(LoginUtils.getCurrentPlayerClubId());
                srv.getUpdateNotificationsSubscribed(new UpdateNotificationsSubscribedServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId(), adapter.getUserTypes()), this);
            }
        } else {
            DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_ACEPTAR));
        }
    }

    @Override
    public void onUpdateNotificationsSubscribedServiceFinished(UpdateNotificationsSubscribedServiceResponse response) {
        // On success, finish is posted so the screen closes on the handler's thread. On failure
        // the screen stays open with the user's checks intact, so the save can be retried.
        dismissProgress();
        if (response != null) {
            if (response.isSuccess()) {
                // Todo OK
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Close activity
                            ConfiguracionActivity.this.finish();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } else {
                // Mostrar error server
                if (!StringUtils.isEmpty(response.getErrorMessage())) {
                    showClappHouseInfoMessage(response.getErrorMessage(), false);
                } else {
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_SERVICE_ERRROR), false);
                }
            }
        } else {
            // Mostrar error server
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_CONFIGURATION_SERVICE_ERRROR), false);
        }
    }

    /**
     * UI METHODS
     */

    private void refreshData() {
        // Creates the adapter lazily on the first successful load and reuses it afterwards.
        // populateAdapter re-reads both tables, then notifyDataSetChanged rebinds every row.
        NotificationTypesListAdapter adp = (NotificationTypesListAdapter) mRecycler.getAdapter();
        if (adp == null) {
            adp = new NotificationTypesListAdapter(this);
            mRecycler.setAdapter(adp);
        }
        adp.populateAdapter();
        adp.notifyDataSetChanged();
    }

    /**
     * PROGRESS
     */

    private RelativeLayout containerProgress;
    /**
     * Both progress fields are looked up in initComponents and stay null until then, which all
     * three progress methods check.
     */
    private ProgressWheel widgetProgress;

    /**
     * A fully opaque overlay for the initial load hides the list until data arrives.
     */
    protected void showProgress() {
        if (containerProgress != null && widgetProgress != null) {
            containerProgress.setVisibility(View.VISIBLE);
            containerProgress.setAlpha(1f);
            widgetProgress.spin();
        }
    }

    /**
     * Alpha 0.5 keeps the list visible behind the spinner during a save.
     */
    protected void showTranslucentProgress() {
        if (containerProgress != null && widgetProgress != null) {
            containerProgress.setVisibility(View.VISIBLE);
            containerProgress.setAlpha(0.5f);
            widgetProgress.spin();
        }
    }

    /**
     * The hide is posted rather than done directly, so it runs on the handler's thread even if a
     * service callback calls this from another thread. It is also queued ahead of any runnable the
     * callbacks post afterwards.
     */
    protected void dismissProgress() {
        if (containerProgress != null && widgetProgress != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    containerProgress.setVisibility(View.GONE);
                    widgetProgress.stopSpinning();
                }
            });
        }
    }
}
