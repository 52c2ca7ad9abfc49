/*
 * Shows the current golf club's documents in a pull-to-refresh list, with an empty-state panel and
 * a button that scrolls back to the top. onCreate fills mDocuments from
 * GeneralSectionsCacheManager or, if that is empty, from the local Document table, then asks
 * InformationService for fresh data. A successful response is written into DocumentTable, read
 * back for the current club, cached, and the list is redrawn through mHandler. mbCallPerformed
 * links these steps: the empty panel is made visible only after a service call has come back, so
 * an empty cache does not show the empty state while the request is pending.
 */
package com.zenmeren.appclapphouse.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.custom.DividerItemDecoration;
import com.zenmeren.appclapphouse.information.adapters.InformationAdapter;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.Document;
import com.zenmeren.appclapphouse.model.DocumentTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.information.IInformationServiceListener;
import com.zenmeren.appclapphouse.webservices.information.InformationService;
import com.zenmeren.appclapphouse.webservices.information.InformationServiceRequest;
import com.zenmeren.appclapphouse.webservices.information.InformationServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import org.json.JSONObject;

public class InformationActivity extends AppClappHouseBaseActivity implements IInformationServiceListener {

    /**
     * Fallback for mOffset, used only when the display metrics are unavailable; like the computed
     * value, it is later passed to getPixelsFromDPI.
     */
    private static final int DEFAULT_FAB_OFFSET = 70;

    /** Toolbar */
    private Toolbar mToolbar;

    /** RecyclerView de la lista */
    private RecyclerView mRecyclerView;

    /** Layout para el adapter vacio */
    private ViewGroup mvgEmptyContainer;

    /** Handler */
    private Handler mHandler = new Handler();

    /**
     * False from the start of each service request until its callback arrives; refreshData makes
     * the empty panel visible only while it is true.
     */
    private boolean mbCallPerformed = false;

    /** SwipeRefresh */
    private SwipeRefreshLayout swipeRefreshLayout;

    /** Lista de informaciones */
    private ArrayList<Document> mDocuments = new ArrayList<Document>();

    private FloatingActionButton fabUpScroll;

    /**
     * Amount, converted by getPixelsFromDPI, by which the up button is moved down from its resting
     * position while the list is at its top.
     */
    private int mOffset;

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    public static void start(Context context) {
        final Intent main = new Intent(context, InformationActivity.class);
        context.startActivity(main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);

        configureToolbar();

        // SwipeRefresh
        swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.act_information_recycler_swipe);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_main));
        // Each pull re-runs the same service request as onCreate; the spinner is stopped in the
        // callback, or right away when offline.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doGetInformations();
            }
        });

        // Se crea el RecyclerView
        mRecyclerView = (RecyclerView) findViewById(R.id.act_information_recycler);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(llm);

        DividerItemDecoration dDiv = new DividerItemDecoration(this, -1, DimensionUtils.getPixelsFromDPI(10), 0, 0);
        dDiv.setDrawLastDivider(false);
        mRecyclerView.addItemDecoration(dDiv);

        /** Boton Up */
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if(metrics != null) {
            // Example: a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607 with integer division,
            // and that number is then converted as dp.
            mOffset = (metrics.widthPixels * 9) / 16;
        }
        else
            mOffset = DEFAULT_FAB_OFFSET;

        fabUpScroll = (FloatingActionButton) findViewById(R.id.act_information_fab);
        // Starts with the button moved down by the offset, matching a list that sits at its top
        // before any scroll.
        fabUpScroll.animate().translationY(DimensionUtils.getPixelsFromDPI(mOffset)).setInterpolator(new LinearInterpolator()).start();
        fabUpScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Coger el primer objeto que se ve en la lista
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Checked on every scroll event, so each event starts a new animation towards
                // either the offset or zero.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                if (firstVisibleItemPosition == 0) {
                    // Al inicio de la lista, ocultar boton
                    fabUpScroll.animate().translationY(DimensionUtils.getPixelsFromDPI(mOffset)).setInterpolator(new LinearInterpolator()).start();
                } else {
                    // Lista desplazada, mostrar boton
                    fabUpScroll.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
                }
            }
        });

        // ViewGroup/layout del empty
        mvgEmptyContainer = ((ViewGroup)findViewById(R.id.act_information_empty_container));

        ImageView ivEmptyImage = (ImageView) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_image);
        ivEmptyImage.setImageResource(R.drawable.ic_empty_info);

        TextView tvEmptyMessage = (TextView) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_text);
        tvEmptyMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvEmptyMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_EMPTY_SECTION_MESSAGE));

        ViewGroup vgEmptyButton = (ViewGroup) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_main_button);
        // The empty panel's button is hidden, so the panel shows only the image and the message.
        vgEmptyButton.setVisibility(View.GONE);

        //cargar cache
        loadCachedInformations();

        // Pedir los datos al servidor
        doGetInformations();
    }

    /**
     * Realiza los cambios necesarios para dejar el ActionBar como se debe.
     */
    private void configureToolbar() {
        //Cusmotizacion de labarra de accion
        hideCustomActionBar();

        // mToolbar is assigned inside the call so the title lookup below can use it.
        setSupportActionBar(mToolbar = (Toolbar) findViewById(R.id.toolbar));

        TextView title = (TextView)mToolbar.findViewById(R.id.toolbar_layout_center_label);
        title.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        title.setText(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_INFORMACION).toUpperCase());
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from mDocuments each time the activity comes to the front; on first start this
        // shows what onCreate loaded from the cache or database before the service replies.
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    /**
     * Actualiza el adapter del recycler.
     */
    private void refreshData() {
        // The adapter is created once and reused; later calls only refill it from mDocuments.
        InformationAdapter adapter = (InformationAdapter) mRecyclerView.getAdapter();
        if (adapter == null) {
            adapter = new InformationAdapter(this);
            mRecyclerView.setAdapter(adapter);
        }
        adapter.populateAdapter(mDocuments);
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() > 0) {
            //Ocultar empty y mostrar resultados
            mRecyclerView.setVisibility(View.VISIBLE);
            mvgEmptyContainer.setVisibility(View.GONE);
        }
        else {
            //Mostrar el empty y ocultar la lista
            mRecyclerView.setVisibility(View.GONE);
            // When offline, doGetInformations never gets a callback, so the flag stays false and
            // an empty list only hides the RecyclerView without making the empty panel visible.
            if(mbCallPerformed)//Pasar al estado de Vacio solo cuando la llamada al servicio se haya realizado
                mvgEmptyContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Carga las informaciones en cache.
     */
    private void loadCachedInformations() {
        //Inicializar a vacio
        mDocuments.clear();
        //Cargar en cache informacion
        mDocuments.addAll(GeneralSectionsCacheManager.getInstance().getCachedDocuments());
        // The database is consulted only when the cache returns nothing; a non-empty cache is used
        // as it is.
        if(mDocuments.isEmpty()) {
            //Informaciones nulas, reintentar en la BBDD local
            retrieveInformations();
        }
    }

    /**
     * Obtiene los datos de las informaciones desde la BBDD local.
     */
    private void retrieveInformations() {
        // mDocuments is rebuilt from scratch, so a missing club id leaves it empty, and that empty
        // list is also saved to the cache below.
        mDocuments.clear();
        if(LoginUtils.getCurrentGolfClubId() != null) {
            // Consultar informaciones del club
            Criteria cri = new Criteria(DocumentTable.getCurrent());
            // Only rows of the current club are loaded, ordered by the sort-order column.
            cri.addWhereEquals(DocumentTable.getCurrent().columnGolfClubId, LoginUtils.getCurrentGolfClubId());
            cri.setOrderBy(DocumentTable.getCurrent().columnSortOrder, true);
            mDocuments.addAll(DocumentTable.getCurrent().findWithCriteria(cri));
        } else {
            LogUtils.d("INFORMATIONS ===> retrieveInformations GolfClubId nulo");
        }

        //guardar cache
        GeneralSectionsCacheManager.getInstance().saveDocuments(mDocuments);
    }

    /**
     * Llama al servicio de obtener informaciones.
     */
    private void doGetInformations() {
        // Cleared before the request so refreshData does not show the empty panel while the new
        // answer is pending.
        mbCallPerformed = false;
        swipeRefreshLayout.setRefreshing(true);
        if(NetworkUtils.isNetworkAvailable(this)) {
            // The service is built on each call with the player's club id, and this activity is
            // passed as the IInformationServiceListener that receives
            // onInformationsServiceFinished.
            InformationService mService = new InformationService(LoginUtils.getCurrentPlayerClubId());
            InformationServiceRequest mRequest = new InformationServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
            mService.getInformations(mRequest, this);
        }
        else {
            // Offline, the spinner set just above is stopped at once and a dialog is shown; no
            // callback follows, and mDocuments keeps its current contents.
            swipeRefreshLayout.setRefreshing(false);
            DialogUtils.showInfoDialog(this,
                    I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SIN_CONEXION_DE_RED),
                    I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_ACEPTAR));
        }
    }

    @Override
    public void onInformationsServiceFinished(final InformationServiceResponse mResponse) {
        // Set before any branch, so every completed call, failures included, lets a later
        // refreshData show the empty panel.
        mbCallPerformed = true;
        if(mResponse != null) {
            if(mResponse.isSuccess()) {
                try {
                    JSONObject data = (JSONObject) mResponse.getData();
                    // The table is emptied before parsing, so the stored documents become exactly
                    // those in this response; retrieveInformations then reads them back for the
                    // current club and updates the cache.
                    DocumentTable.getCurrent().truncate();
                    // Guardar las informaciones en el modelo.
                    JSONMDFUtils.parseInformationsServiceResponse(data);
                    retrieveInformations();

                    /** Se ejecuta el update en UI */
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                swipeRefreshLayout.setRefreshing(false);
                                refreshData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                catch (Exception e) {
                    //Error
                    e.printStackTrace();
                    // If parsing throws, retrieveInformations is not reached, so the list is
                    // redrawn from mDocuments as it stood before this response, and a generic
                    // error message follows.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                            refreshData();
                        }
                    });
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SERVICE_ERROR), false);
                }
            }
            else {
                // A non-success response leaves the table and mDocuments untouched and only stops
                // the spinner; the list is not redrawn here.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

                //Error en la respuesta
                if(!StringUtils.isEmpty(mResponse.getErrorMessage())) {
                    // The server's own message is preferred; the generic translated text is used
                    // only when it is empty.
                    showClappHouseInfoMessage(mResponse.getErrorMessage(), false);
                }
                else {
                    //Error generico
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SERVICE_ERROR), false);
                }
            }
        }
        else {
            // A null response is handled like a failed call: the spinner is stopped, the generic
            // message is shown and the data stays as it was.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });

            //Error en la llamada al servicio
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SERVICE_ERROR), false);
        }
    }

}
