/*
 * Shows the current golf club's information documents in a pull-to-refresh list, with a
 * scroll-to-top button and an empty-state panel. When the view is created, it fills the in-memory
 * list from the section cache, or from the local document table if the cache is empty. It then
 * asks the information web service for fresh data. On a successful reply the stored documents are
 * replaced, the list is rebuilt from the table and saved back to the cache, and the UI update is
 * posted through the handler. mDocuments is the one list shared by the cache load, the table query
 * and refreshData, which binds it to the adapter.
 */
package com.zenmeren.appclapphouse.information;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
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

public class InformationFragment extends AppClappHouseBaseFragment implements IInformationServiceListener {

    /**
     * Created along with the fragment, so it posts to the looper of the thread that built the
     * fragment. The service callback uses it to run spinner and list updates there.
     */
    private Handler mHandler = new Handler();
    /**
     * Stays false until a service reply arrives for the current request, and doGetInformations
     * resets it. refreshData shows the empty-state panel only when this is true, so an empty list
     * shows no empty message while the first request is still pending.
     */
    private boolean mbCallPerformed = false;

    private RecyclerView mRecyclerView;
    private ViewGroup mvgEmptyContainer;
    private FloatingActionButton fabUpScroll;

    /**
     * Fallback for mOffset when no display metrics are available.
     */
    private static final int DEFAULT_FAB_OFFSET = 70;
    /**
     * How far the scroll-to-top button is moved down to hide it, passed through
     * DimensionUtils.getPixelsFromDPI before use. initUI sets it to nine sixteenths of the screen
     * width, so a 1080-pixel-wide screen gives 1080 * 9 / 16 = 607.
     */
    private int mOffset;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Backing list for the adapter. loadCachedInformations and retrieveInformations clear and
     * refill it in place rather than replacing it, and refreshData hands it to the adapter.
     */
    private ArrayList<Document> mDocuments = new ArrayList<>();

    public InformationFragment() {
        // Required empty public constructor
    }

    public static InformationFragment newInstance() {
        return new InformationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.activity_information, container, false);

        // initUI must run first, because doGetInformations turns on swipeRefreshLayout, which
        // initUI looks up.
        initUI(layout);

        // Fills mDocuments from the cache or the table before the network request, so the
        // refreshData call in onResume has something to show while the request is pending.
        loadCachedInformations();

        // get informations
        doGetInformations();

        return layout;
    }

    public void initUI(ViewGroup layout) {

        this.swipeRefreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.act_information_recycler_swipe);
        this.swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_main));
        // Pull-to-refresh repeats the same service request as the initial load.
        this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                doGetInformations();
            }
        });

        // RECYCLER
        mRecyclerView = (RecyclerView) layout.findViewById(R.id.act_information_recycler);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), -1,
                DimensionUtils.getPixelsFromDPI(10), 0, 0);
        dividerItemDecoration.setDrawLastDivider(false);
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        // Listeners scroll top
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        if (displaymetrics != null) {
            mOffset = displaymetrics.widthPixels * 9 / 16;
        } else {
            mOffset = DEFAULT_FAB_OFFSET;
        }
        fabUpScroll = (FloatingActionButton) layout.findViewById(R.id.act_information_fab);
        // The button starts moved down by the offset, since the list begins at its first item.
        fabUpScroll.animate().translationY(DimensionUtils.getPixelsFromDPI(mOffset)).setInterpolator(new LinearInterpolator()).start();
        fabUpScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecyclerView.smoothScrollToPosition(0);
            }
        });
        // Shows the button (translation 0) whenever the first visible item is not position 0, and
        // moves it back down once the top item is visible again. The cast holds because the
        // manager set above is a LinearLayoutManager.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstItemPosition != 0) {
                    fabUpScroll.animate().translationY(0).setInterpolator(new LinearInterpolator()).start();
                } else {
                    fabUpScroll.animate().translationY(DimensionUtils.getPixelsFromDPI(mOffset)).setInterpolator(new LinearInterpolator()).start();
                }
            }
        });

        //EMPTY SECTION
        mvgEmptyContainer = (ViewGroup) layout.findViewById(R.id.act_information_empty_container);
        // The empty panel reuses a layout with an image, a message and a button. The button is
        // hidden below, so the panel shows only the icon and the translated message.
        ImageView imIcon = (ImageView) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_image);
        imIcon.setImageResource(R.drawable.ic_empty_info);

        TextView tvMessage = (TextView) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_text);
        tvMessage.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
        tvMessage.setText(I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_EMPTY_SECTION_MESSAGE));

        ViewGroup rlButton = (ViewGroup) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_main_button);
        rlButton.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds mDocuments each time the fragment resumes; no new request is made here.
        refreshData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Creates the adapter on the first call and reuses it afterwards; each call repopulates it
     * from mDocuments.
     */
    @Override
    public void refreshData() {
        InformationAdapter informationAdapter = (InformationAdapter) mRecyclerView.getAdapter();
        if (informationAdapter == null) {
            informationAdapter = new InformationAdapter(getActivity());
            mRecyclerView.setAdapter(informationAdapter);
        }

        informationAdapter.populateAdapter(mDocuments);
        informationAdapter.notifyDataSetChanged();

        // With items, the list shows and the empty panel hides. With none, the list hides, but the
        // empty panel is made visible only after a service reply; otherwise its visibility is left
        // as it was.
        if (informationAdapter.getItemCount() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mvgEmptyContainer.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            if (mbCallPerformed) {
                mvgEmptyContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Cache first. If the section cache has no documents, the local table is queried instead, and
     * that query also stores its result back in the cache.
     */
    private void loadCachedInformations() {
        mDocuments.clear();
        mDocuments.addAll(GeneralSectionsCacheManager.getInstance().getCachedDocuments());

        if (mDocuments.isEmpty()) {
            retrieveInformations();
        }
    }

    /**
     * Rebuilds mDocuments from the local document table, keeping only rows whose golf club id
     * equals the logged-in club's, ordered by the sort-order column with the flag true. With no
     * current club id the list stays empty. Either way the resulting list, even an empty one, is
     * saved to the section cache.
     */
    private void retrieveInformations() {
        mDocuments.clear();

        if (LoginUtils.getCurrentGolfClubId() != null) {
            Criteria criteria = new Criteria(DocumentTable.getCurrent());
            criteria.addWhereEquals(DocumentTable.getCurrent().columnGolfClubId, LoginUtils.getCurrentGolfClubId());
            criteria.setOrderBy(DocumentTable.getCurrent().columnSortOrder, true);

            mDocuments.addAll(DocumentTable.getCurrent().findWithCriteria(criteria));
        } else {
            LogUtils.d("INFORMATIONS ===> retrieveInformations GolfClubId nulo");
        }

        GeneralSectionsCacheManager.getInstance().saveDocuments(mDocuments);
    }

    /**
     * The refresh spinner turns on before the activity and network checks. The reply callback turns
     * it off, or it is turned off at once when there is no network.
     */
    private void doGetInformations() {
        this.mbCallPerformed = false;

        swipeRefreshLayout.setRefreshing(true);

        if (getActivity() != null && !getActivity().isFinishing()) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                // The service is built with the player's club id and the request carries the SMS
                // code and device id. This fragment receives the reply in
                // onInformationsServiceFinished.
                InformationService informationService = new InformationService(LoginUtils.getCurrentPlayerClubId());
                informationService.getInformations(new InformationServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
            } else {
                swipeRefreshLayout.setRefreshing(false);
                DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SIN_CONEXION_DE_RED), I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_ACEPTAR));
            }
        }
    }

    @Override
    public void onInformationsServiceFinished(final InformationServiceResponse informationServiceResponse) {
        // Set before any branch, so after this reply refreshData may show the empty panel whatever
        // the outcome.
        this.mbCallPerformed = true;

        if (informationServiceResponse != null) {
            if (informationServiceResponse.isSuccess()) {
                try {
                    JSONObject data = (JSONObject) informationServiceResponse.getData();
                    // Emptying the table before parsing makes the reply replace the stored
                    // documents rather than add to them. retrieveInformations then reads the table
                    // back into mDocuments and saves it to the cache.
                    DocumentTable.getCurrent().truncate();

                    JSONMDFUtils.parseInformationsServiceResponse(data);
                    retrieveInformations();

                    // Spinner and list changes go through mHandler, and the inner try keeps an
                    // exception in refreshData from escaping the posted task.
                    mHandler.post(new Runnable() {
                        public void run() {
                            try {
                                swipeRefreshLayout.setRefreshing(false);
                                refreshData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (Exception e) {
                    // Any exception from the cast, truncate, parse or query lands here. The list
                    // is still refreshed with whatever mDocuments holds at that point, and the
                    // generic translated error is shown.
                    e.printStackTrace();
                    mHandler.post(new Runnable() {
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                            refreshData();
                        }
                    });
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SERVICE_ERROR), false);
                }
            } else {
                // The server answered without success, so only the spinner is stopped; the list
                // and mDocuments are left unchanged.
                mHandler.post(new Runnable() {
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });

                //ERROR CONTROLADO -- INFORMACION DE ERROR DEL SERVICIO
                if (!StringUtils.isEmpty(informationServiceResponse.getErrorMessage())) {
                    showClappHouseInfoMessage(informationServiceResponse.getErrorMessage(), false);
                } else {
                    //ERROR GENERICO CONTROLADO
                    showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SERVICE_ERROR), false);
                }
            }
        } else {
            // A null response is handled as a service failure: the spinner goes off and the
            // generic error message is shown.
            mHandler.post(new Runnable() {
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });

            //ERROR DE SERVICIO -- EXCEPCION
            showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SERVICE_ERROR), false);
        }
    }

}
