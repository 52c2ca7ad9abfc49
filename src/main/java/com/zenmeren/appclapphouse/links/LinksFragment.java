/*
 * Shows the current club's links in a pull-to-refresh list, or an empty-state panel when there are
 * none. Links are loaded first from a cache or, if that is empty, from the local link table, and
 * then a network request is sent. The links request and the favorite-toggle update both report
 * back through processResponse, which empties the table, parses the payload, reloads mLinks and
 * posts refreshData. mLinks is the one list shared by the loaders and the adapter. A tapped link
 * is dispatched by flow id to a purchase screen or a URL launch, and an analytics event is
 * recorded.
 */
package com.zenmeren.appclapphouse.links;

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

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.custom.DividerItemDecoration;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.links.adapters.LinksAdapter;
import com.zenmeren.appclapphouse.links.recharge.RechargePurchaseActivity;
import com.zenmeren.appclapphouse.links.tokens.TokensPurchaseActivity;
import com.zenmeren.appclapphouse.model.Link;
import com.zenmeren.appclapphouse.model.LinkTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.links.ILinksServiceListener;
import com.zenmeren.appclapphouse.webservices.links.LinksService;
import com.zenmeren.appclapphouse.webservices.links.LinksServiceRequest;
import com.zenmeren.appclapphouse.webservices.links.LinksServiceResponse;
import com.zenmeren.appclapphouse.webservices.updatelink.links.IUpdateLinkServiceListener;
import com.zenmeren.appclapphouse.webservices.updatelink.links.UpdateLinkService;
import com.zenmeren.appclapphouse.webservices.updatelink.links.UpdateLinkServiceRequest;
import com.zenmeren.appclapphouse.webservices.updatelink.links.UpdateLinkServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class LinksFragment extends AppClappHouseBaseFragment
		implements ILinksServiceListener, ILinkOnClickListener, IUpdateLinkServiceListener {

	private RecyclerView mRecyclerView;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private ViewGroup mvgEmptyContainer;

	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * builds the fragment. Every UI update coming from a service callback is posted through it.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Filled by loadCachedLinks and retrieveLinks and handed to the adapter by refreshData. It is
	 * cleared and refilled, never replaced, so the adapter can keep its reference to the list.
	 */
	private ArrayList<Link> mLinks = new ArrayList<Link>();

	public static LinksFragment newInstance() {
		LinksFragment wFragment = new LinksFragment();
		return wFragment;
	}

	@Override
	public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
		ViewGroup wvgContent = (ViewGroup) pInflater.inflate(R.layout.activity_links, pContainer, false);
		initUI(wvgContent);
		loadCachedLinks();
		doGetLinks();
		return wvgContent;
	}

	private void initUI(ViewGroup pvgContent) {
		// Obtenemos referencia al SwipeRefreshLayout
		mSwipeRefreshLayout = (SwipeRefreshLayout) pvgContent.findViewById(R.id.act_links_recycler_swipe);
		mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_main));
		// Añadimos el listener
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				doGetLinks();
			}
		});

		// Obtenemos referencia al recycler view
		mRecyclerView = (RecyclerView) pvgContent.findViewById(R.id.act_links_recycler);
		// Añadimos el layoutManager
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(mLayoutManager);
		// Add divider
		DividerItemDecoration wDividerItemDecoration =
				new DividerItemDecoration(getActivity(), -1,
						DimensionUtils.getPixelsFromDPI(10), 0, 0);
		// Dividers go only between rows, never under the last one.
		wDividerItemDecoration.setDrawLastDivider(false);
		mRecyclerView.addItemDecoration(wDividerItemDecoration);


		// Configuramos el empty view
		mvgEmptyContainer = (ViewGroup) pvgContent.findViewById(R.id.act_links_empty_container);
		ImageView wivEmptyImage = (ImageView) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_image);
		wivEmptyImage.setImageResource(R.drawable.ic_empty_info);
		TextView wtvEmptyLabel = (TextView) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_text);
		wtvEmptyLabel.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
		wtvEmptyLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_ENLACES_EMPTY_SECTION_MESSAGE));
		// No mostramos el botón
		ViewGroup wvgEmptyMainButtonContainer = (ViewGroup) mvgEmptyContainer.findViewById(R.id.layout_empty_section_with_button_main_button);
		// The shared empty layout has an action button, but it is hidden here because this section
		// has no action.
		wvgEmptyMainButtonContainer.setVisibility(View.GONE);
	}

	/*
	 * ======================================================================================================
	 * SECTION DATA METHODS
	 * ======================================================================================================
	 */

	private void loadCachedLinks() {
		// This is a cache-first load. If the cache holds nothing, the local table is queried, and
		// that result is written back to the cache.
		mLinks.clear();
		mLinks.addAll(GeneralSectionsCacheManager.getInstance().getCachedLinks());
		if (mLinks.isEmpty()) {
			retrieveLinks();
		}
	}

	/**
	 * Rebuilds mLinks from the local table, filtered by the current club id and ordered by the
	 * sort-order column. With no club id, mLinks stays empty.
	 */
	private void retrieveLinks() {
		mLinks.clear();
		if(LoginUtils.getCurrentGolfClubId() != null) {
			Criteria wCriteria = new Criteria(LinkTable.getCurrent());
			wCriteria.addWhereEquals(LinkTable.getCurrent().columnGolfClubId, LoginUtils.getCurrentGolfClubId());
			wCriteria.setOrderBy(LinkTable.getCurrent().columnSortOrder, true);
			mLinks.addAll(LinkTable.getCurrent().findWithCriteria(wCriteria));
		} else {
			LogUtils.d("LINKS ===> retrieveLinks GolfClubId nulo");
		}
		// Saved even when the list is empty, so the cache always matches mLinks after a reload.
		GeneralSectionsCacheManager.getInstance().saveLinks(mLinks);
	}

	private void doGetLinks() {
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			// The spinner is turned on only when a request is actually sent. When offline, the
			// dialog appears and the spinner is stopped.
			mSwipeRefreshLayout.setRefreshing(true);

			// The request carries the player-club id, SMS code and device id from the current
			// login. The answer arrives in onLinksServiceFinished.
			LinksService mLinksService = new LinksService(LoginUtils.getCurrentPlayerClubId());
			mLinksService.getLinks(new LinksServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
		} else {
			mSwipeRefreshLayout.setRefreshing(false);
			DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SIN_CONEXION_DE_RED),
					I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_ACEPTAR));
		}
	}

	/*
	 * ======================================================================================================
	 * LIFECYCLE & SYSTEM OVERRIDE METHODS
	 * ======================================================================================================
	 */

	@Override
	public void onResume() {
		super.onResume();
			// Runs on every resume, so the first call creates the adapter and later calls reuse it
			// with whatever mLinks holds.
			refreshData();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/*
	 * ======================================================================================================
	 * SECTION METHODS
	 * ======================================================================================================
	 */
	@Override
	public void refreshData() {
		LinksAdapter wLinksAdapter = (LinksAdapter) mRecyclerView.getAdapter();
		// The adapter is created and wired to this fragment only once. After that, each call just
		// repopulates it.
		if (wLinksAdapter == null) {
			wLinksAdapter = new LinksAdapter(getActivity());
			wLinksAdapter.setOnLinkClickListener(this);
			mRecyclerView.setAdapter(wLinksAdapter);
		}
		wLinksAdapter.populateAdapter(mLinks);
		wLinksAdapter.notifyDataSetChanged();
		// The count comes from the adapter after populating, not from mLinks. Zero rows hides the
		// list and shows the empty panel.
		if (wLinksAdapter.getItemCount() > 0) {
			mRecyclerView.setVisibility(View.VISIBLE);
			mvgEmptyContainer.setVisibility(View.GONE);
		} else {
			mRecyclerView.setVisibility(View.GONE);
			mvgEmptyContainer.setVisibility(View.VISIBLE);
		}
	}

	/*
	 * ======================================================================================================
	 * WEBSERVICES
	 * ======================================================================================================
	 */

	@Override
	public void onLinksServiceFinished(LinksServiceResponse pResponse) {
		processResponse(pResponse);
	}

	/**
	 * Shared by both service callbacks. A null or failed response shows an error. A success with
	 * null data changes nothing. In every case the spinner is stopped at the end.
	 */
	private void processResponse(BaseAppClappHouseResponse pResponse) {
		if (pResponse != null) {
			if (pResponse.isSuccess()) {
				if (pResponse.getData() != null) {
					// Procesamos respuesta exitosa
					try {
						// The table is emptied before parsing. If parsing then throws, the catch
						// below skips retrieveLinks, so mLinks and the cache keep their previous
						// contents while the table stays empty.
						LinkTable.getCurrent().truncate();

						JSONMDFUtils.parseLinksServiceResponse((JSONObject) pResponse.getData());
						retrieveLinks();

						// refreshData touches views, so it is posted through mHandler instead of
						// being called directly from the callback.
						mHandler.post(new Runnable() {
							public void run() {
                                refreshData();
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				// The server's own message is preferred. An empty or missing one falls back to the
				// generic "could not obtain the information" text.
				if (!StringUtils.isEmpty(pResponse.getErrorMessage())) {
					showErrorMessage(pResponse.getErrorMessage());
				} else {
					showErrorMessage(I18nUtils.getTranslatedResource(R.string.TR_ENLACES_NO_HA_SIDO_POSIBLE_OBTENER_LA_INFORMACION));
				}
			}
		} else {
			showErrorMessage(I18nUtils.getTranslatedResource(R.string.TR_ENLACES_NO_HA_SIDO_POSIBLE_OBTENER_LA_INFORMACION));
		}
		// Posted outside the success branch, so the spinner also stops after errors and after a
		// caught parsing exception.
		mHandler.post(new Runnable() {
			public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
			}
		});
	}

	/**
	 * The dialog is posted, and it is shown only if the fragment is still attached to an activity
	 * that is not finishing.
	 */
	protected void showErrorMessage(final String pMessage) {
		mHandler.post(new Runnable() {
			public void run() {
				if (getActivity() != null) {
					if (!getActivity().isFinishing()) {
						DialogUtils.showInfoDialog(getActivity(), pMessage, I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
					}
				}
			}
		});
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onActionClicked(Link pSelectedLink, int pSectionPosition) {
		if (pSelectedLink != null) {
			// Flow ids are compared case-insensitively, and a null flow id is made null-safe
			// first. A link whose flow id matches none of the three types does nothing.
			if(StringUtils.getStringNullSafe(pSelectedLink.getFlowId()).equalsIgnoreCase(LinksAdapter.LINK_FLOW_TYPE_TOKENS)) {
				TokensPurchaseActivity.start(getActivity());
				// ANALYTICS
				HashMap<String, String> wTrackEventMap = new HashMap<>();
				wTrackEventMap.put("content_detail", pSelectedLink.getAnalyticsName());
				// The position is reported 1-based: the first row, position 0, is sent as "1".
				wTrackEventMap.put("content_pos", String.valueOf(pSectionPosition + 1));
				AnalyticsUtils.trackEvent("action_service_accessed", wTrackEventMap);
			}
			else if(StringUtils.getStringNullSafe(pSelectedLink.getFlowId()).equalsIgnoreCase(LinksAdapter.LINK_FLOW_TYPE_RECHARGE)) {
				RechargePurchaseActivity.start(getActivity());
				// ANALYTICS
				HashMap<String, String> wTrackEventMap = new HashMap<>();
				wTrackEventMap.put("content_detail", pSelectedLink.getAnalyticsName());
				wTrackEventMap.put("content_pos", String.valueOf(pSectionPosition + 1));
				AnalyticsUtils.trackEvent("action_service_accessed", wTrackEventMap);
			}
			else if(StringUtils.getStringNullSafe(pSelectedLink.getFlowId()).equalsIgnoreCase(LinksAdapter.LINK_FLOW_TYPE_REGULAR)) {
				// A regular link without a URL neither launches anything nor records an event.
				if(!StringUtils.isEmpty(pSelectedLink.getUrl())) {
					// A null flag counts as false, so such links open in the internal viewer along
					// with the link's action value.
					if(Boolean.TRUE.equals(pSelectedLink.getOpenExternalBrowser())) {
						LaunchUtils.launchExternalURL(getActivity(), pSelectedLink.getUrl());
					} else {
						LaunchUtils.launchInternalURL(getActivity(), pSelectedLink.getUrl(), pSelectedLink.getAction());
					}

					//ANALYTICS
					HashMap<String, String> wTrackEventMap = new HashMap<>();
					wTrackEventMap.put("content_detail", pSelectedLink.getAnalyticsName());
					wTrackEventMap.put("content_pos", String.valueOf(pSectionPosition + 1));
					AnalyticsUtils.trackEvent("action_service_accessed", wTrackEventMap);
				}
			}
		}
	}

	// FAVORITE LINKS
	@Override
	public void onFavoriteToggle(Link pSelectedLink, int pSectionPosition) {
		if (pSelectedLink != null) {
			doUpdateLink(pSelectedLink);
		}
	}

	/**
	 * Sends the favorite update for one link, and the reply comes back in
	 * onUpdateLinkServiceFinished. Offline, only the no-network dialog is shown and no request is
	 * made.
	 */
	private void doUpdateLink(Link pLink) {
		if(pLink != null) {
			if(NetworkUtils.isNetworkAvailable(getActivity())) {
				mSwipeRefreshLayout.setRefreshing(true);

				UpdateLinkService wUpdateLinkService = new UpdateLinkService(LoginUtils.getCurrentPlayerClubId(), pLink);
				wUpdateLinkService.updateLink(new UpdateLinkServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId()), this);
			} else {
				DialogUtils.showInfoDialog(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_SIN_CONEXION_DE_RED),
						I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_ACEPTAR));
			}
		}
	}

	@Override
	public void onUpdateLinkServiceFinished(UpdateLinkServiceResponse pResponse) {
		processResponse(pResponse);
	}
}
