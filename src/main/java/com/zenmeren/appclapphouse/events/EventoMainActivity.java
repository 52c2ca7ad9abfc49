/*
 * Shows the detail of one tournament in a swipeable pager whose pages, links and inscription
 * buttons report back to this activity. The tournament id comes from the launch intent. onResume
 * and pull-to-refresh call retrieveEventDetail, which asks the server. onEventsServiceFinished
 * then clears the tournament's stored tables, parses the response into the local tables, rereads
 * the tournament and hands it to the pager adapter through refreshData. Page selection drives the
 * toolbar label and analytics screen tag. Activity results from inscription screens decide whether
 * the next onResume refetches. All spinner changes and the post-parse refresh are queued on one
 * shared Handler.
 */
package com.zenmeren.appclapphouse.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.activities.WebViewActivity;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.dialogs.EventFeatureDialog;
import com.zenmeren.appclapphouse.downloader.FileDownloadManager;
import com.zenmeren.appclapphouse.downloader.FileDownloaderService;
import com.zenmeren.appclapphouse.events.adapters.EventoFeaturesAdapter;
import com.zenmeren.appclapphouse.events.adapters.EventoLinksAdapter;
import com.zenmeren.appclapphouse.events.adapters.EventoMainAdapter;
import com.zenmeren.appclapphouse.events.fragments.EventItemMainFragment;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentLink;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.appclapphouse.utils.DatabaseUtils;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LaunchUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.PhoneCallManager;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.webservices.event.EventsDataServiceRequest;
import com.zenmeren.appclapphouse.webservices.event.EventsDataServiceResponse;
import com.zenmeren.appclapphouse.webservices.event.EventsService;
import com.zenmeren.appclapphouse.webservices.event.IEventsServiceListener;
import com.zenmeren.appclapphouse.webservices.proinscription.GetInscriptionProService;
import com.zenmeren.appclapphouse.webservices.proinscription.GetInscriptionProServiceRequest;
import com.zenmeren.appclapphouse.webservices.proinscription.GetInscriptionProServiceResponse;
import com.zenmeren.appclapphouse.webservices.proinscription.IGetInscriptionProServiceListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONObject;

/**
 * Passed as several listeners at once into EventoMainAdapter, so feature, link and main-button
 * clicks from any page land in the methods below.
 */
public class EventoMainActivity extends AppClappHouseBaseActivity
	implements IOnTournamentActionsListener, IEventsServiceListener, EventoFeaturesAdapter.IOnEventFeatureClickListener, EventoLinksAdapter.IOnEventLinkClickListener,
			EventItemMainFragment.IOnMainButtonClickListener
{
	private Toolbar mToolbar;
	private TextView mtvToolbarCenterLabel;
	private ViewPager mViewPager;
	private CircleIndicator mPageIndicator;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * Boxed so a missing intent extra stays null; onCreate finishes the activity in that case, and
	 * every later method checks it again before using it.
	 */
	private Long mTournamentId;
	/**
	 * Null until the first successful response or table lookup; it is replaced with a fresh table
	 * row after each parse.
	 */
	private Tournament mTournament;
	/**
	 * Created with the activity, so it posts to the thread that constructs the activity, which is
	 * the main thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * When false, retrieveEventDetail skips the server once, sets it back to true and only redraws
	 * from the tournament already held.
	 */
	private boolean mbRetrieveServerInfo = true;
	private PhoneCallManager mPhoneCallManager;
	/**
	 * Consumed by onResume: false skips exactly one fetch and is then reset to true.
	 */
	private boolean isReload = true;
	private boolean mIsFromNotification;
	
	//Download
	private FileDownloadManager mFileDownloadManager;
	
	/**
	 * Inicia la Activity de evento principal
	 *
	 * @param calling Contexto de llamada
	 * @param tournamentId Identificador del torneo
	 * @param showingOutstandingTournament -> {@code true} si se abre desde el listado de destacados
	 */
	public static void start(Context calling, Long tournamentId, boolean showingOutstandingTournament)
	{
		// Without an id no extra is added, and onCreate then finishes at once.
		Intent intent = new Intent(calling, EventoMainActivity.class);
		
		if (tournamentId != null)
		{
			intent.putExtra("EXTRA_KEY_TOURNAMENT_ID", tournamentId);
		}
		
		intent.putExtra("EXTRA_KEY_TOURNAMENT_FROM_OUTSTANDING_LIST", showingOutstandingTournament);
		
		calling.startActivity(intent);
	}
	
	/**
	 * Inicia la Activity de evento principal desde una notificación
	 *
	 * @param calling Contexto de llamada
	 * @param tournamentId Identificador del torneo
	 * @param showingOutstandingTournament -> {@code true} si se abre desde el listado de destacados
	 */
	public static void startFromNotification(Context calling, Long tournamentId, boolean showingOutstandingTournament)
	{
		// Same intent as start plus a notification flag, which onCreate stores.
		Intent intent = new Intent(calling, EventoMainActivity.class);
		
		if (tournamentId != null)
		{
			intent.putExtra("EXTRA_KEY_TOURNAMENT_ID", tournamentId);
		}
		
		intent.putExtra("EXTRA_KEY_TOURNAMENT_FROM_OUTSTANDING_LIST", showingOutstandingTournament);
		intent.putExtra("EXTRA_KEY_TOURNAMENT_FROM_NOTIFICATION", true);
		
		calling.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_event_main);
		
		Bundle extras = getIntent().getExtras();
		
		if (extras != null)
		{
			// getLong returns 0 for a missing key, so the key check is what keeps mTournamentId
			// null instead of a false id of 0.
			if (extras.containsKey("EXTRA_KEY_TOURNAMENT_ID"))
			{
				mTournamentId = extras.getLong("EXTRA_KEY_TOURNAMENT_ID");
	        }
			
			mIsFromNotification = extras.getBoolean("EXTRA_KEY_TOURNAMENT_FROM_NOTIFICATION", false);
		}
		
		// Finishing here, before views are bound, means Android goes straight to onDestroy without
		// onResume, so no request is sent.
		if (mTournamentId == null)
		{
			finish();
			return;
		}
		
		configureToolbar();
		initComponents();
		
		// mTournament is still null here, so this sends the profile tag with an empty tournament
		// dimension.
		sendAnalyticsEvent(0);
	}

	/**
	 * The argument is the adapter's item view type, not the pager index. Types 0 to 3 map to a
	 * screen tag; any other value leaves the tag empty and nothing is tracked.
	 */
	private void sendAnalyticsEvent(int position)
	{
		String tag = "";

		HashMap<String, String> customDimensions = new HashMap<>();
		customDimensions.put("tournament", (mTournament != null ? StringUtils.getStringNullSafe(mTournament.getAnalyticsName()) : ""));

		switch(position)
		{
			case 3:
			{
				tag = "TOURNAMENT_DETAIL_LINKS";
				break;
			}
			case 2:
			{
				tag = "TOURNAMENT_DETAIL_CHARACTERISTICS";
				break;
			}
			case 1:
			{
				tag = "TOURNAMENT_DETAIL_BANNER";
				break;
			}
			case 0:
			{
				tag = "TOURNAMENT_DETAIL_PROFILE";
				break;
			}
		}

		if (!StringUtils.isEmpty(tag))
		{
			AnalyticsUtils.trackScreenWithParams(tag, customDimensions);
		}
	}

	private void configureToolbar()
	{
		// getSupportActionBar below returns the Toolbar only because setSupportActionBar runs
		// first.
		hideCustomActionBar();
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		
		mtvToolbarCenterLabel = (TextView) mToolbar.findViewById(R.id.toolbar_layout_center_label);
		mtvToolbarCenterLabel.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		// Initial label; onPageSelected replaces it with the section label of each page.
		mtvToolbarCenterLabel.setText(I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_SECTION_INSCRIPCIONES).toUpperCase());
		
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
	}
	
	private void initComponents()
	{
		mSwipeRefreshLayout = this.findViewById(R.id.act_event_main_swipe_refresh);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.primary));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
                // With no network this call stops the spinner the gesture started and shows a
                // dialog.
                retrieveEventDetail();
            }
        });
        
		mViewPager = (ViewPager) this.findViewById(R.id.act_event_main_view_pager);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				EventoMainAdapter adapter = (EventoMainAdapter) mViewPager.getAdapter();
				
				// The adapter is null until refreshData first runs, so swipes before then change
				// nothing.
				if (adapter != null)
				{
					mtvToolbarCenterLabel.setText(adapter.getSectionLabel(position));
					sendAnalyticsEvent(adapter.getItemViewType(position));
				}
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{
				// Pull-to-refresh is allowed only while the pager is idle, so a vertical pull
				// cannot fire during a horizontal drag or settle.
				enableDisableSwipeRefresh(state == ViewPager.SCROLL_STATE_IDLE);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
		});
		mPageIndicator = (CircleIndicator) findViewById(R.id.act_event_main_pager_indicator);
	}

	private void enableDisableSwipeRefresh(boolean enable)
	{
		if(mSwipeRefreshLayout != null)
		{
			mSwipeRefreshLayout.setEnabled(enable);
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();

		// onActivityResult runs before onResume and sets this flag to false for results that need
		// no reload; this skips one fetch and re-arms the next.
		if(!isReload)
		{
			isReload = true;
			return;
		}

		retrieveEventDetail();
	}
	
	private void loadCurrentTournament()
	{
		if (mTournamentId != null)
		{
			// Reads only the local table and sends no request.
			mTournament = (Tournament) TournamentTable.getCurrent().findOneByPk(mTournamentId);
			refreshData();
		}
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}
	
	private void refreshData()
	{
		EventoMainAdapter adapter = ((EventoMainAdapter) mViewPager.getAdapter());

		if(adapter == null)
		{
			// The first call creates the adapter with this activity as each listener; later calls
			// only pass the new tournament to the existing adapter.
			adapter = new EventoMainAdapter(getSupportFragmentManager(), this, mTournament, this, this, this);
			mViewPager.setAdapter(adapter);
		}
		else
		{
			adapter.setTournament(mTournament);
		}

		adapter.notifyDataSetChanged();
		// Rebound after notifyDataSetChanged so the dots match the current page count.
		mPageIndicator.setViewPager(mViewPager);
		mViewPager.getCurrentItem();
		
		// With one page the indicator is hidden but keeps its space, as INVISIBLE still takes part
		// in layout.
		if (adapter.getCount() > 1)
		{
			mPageIndicator.setVisibility(View.VISIBLE);
		}
		else
		{
			mPageIndicator.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * A request is sent only when the flag is set, an id exists and the network is up. With no
	 * network a dialog is shown and the spinner of a pull is stopped.
	 */
	private void retrieveEventDetail()
	{
		if (mbRetrieveServerInfo)
		{
			// With no id, nothing happens and the spinner is left as it is.
			if (mTournamentId != null)
			{
				if (NetworkUtils.isNetworkAvailable(EventoMainActivity.this))
				{
					showProgressContainer();
					// The response arrives in onEventsServiceFinished through this activity as
					// listener.
					EventsService service = new EventsService(LoginUtils.getCurrentPlayerClubId(), String.valueOf(mTournamentId), false);
					EventsDataServiceRequest request = new EventsDataServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
					service.getEventsData(request, this);
				}
				else
				{
					hideProgressContainer();
					DialogUtils.showInfoDialog(EventoMainActivity.this, I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SIN_CONEXION_DE_RED),
							I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_ACEPTAR));
				}
			}
		}
		else
		{
			mbRetrieveServerInfo = true;
			refreshData();
		}
	}
	
	@Override
	public void onTournamentClicked(Tournament tournament, boolean registrationRequested)
	{
	}
	
	@Override
	public void onEventsServiceFinished(EventsDataServiceResponse response)
	{
		if (response != null)
		{
			if (response.isSuccess())
			{
				// The lookup before deletion lets deleteTablesForTournament target the stored
				// tournament even on the first load.
				if (mTournament == null && mTournamentId != null)
				{
					mTournament = (Tournament) TournamentTable.getCurrent().findOneByPk(mTournamentId);
				}
				
				// This runs outside the try, so if parsing below throws, this tournament's tables
				// have already been cleared and only the error message appears.
				DatabaseUtils.deleteTablesForTournament(mTournament);
				
				try
				{
					JSONObject responseJSON = (JSONObject) response.getData();
					
					JSONMDFUtils.parseTournamentsServiceResponse(responseJSON, false);
					
					if (mTournamentId != null)
					{
						// Reread so mTournament is the freshly parsed row, not the object loaded
						// before the delete.
						mTournament = (Tournament) TournamentTable.getCurrent().findOneByPk(mTournamentId);
					}
					
					hideProgressContainer();
					
					//Refrescamos los datos
					mHandler.post(new Runnable()
					{
						@Override
						public void run()
						{
							refreshData();
						}
					});
				}
				catch (Exception e)
				{
					hideProgressContainer();
					e.printStackTrace();
					showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
				}
			}
			else
			{
				hideProgressContainer();
				
				// The server's own message is shown when present; otherwise the generic service
				// error is shown.
				if (!StringUtils.isEmpty(response.getErrorMessage()))
				{
					showClappHouseInfoMessage(response.getErrorMessage(), false);
				}
				else
				{
					showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
				}
			}
		}
		else
		{
			hideProgressContainer();
			showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_TORNEOS_MAIN_SERVICE_ERROR), false);
		}
	}
	
	@Override
	public void onEventFeatureClicked(int position, String featureLabel, String featureDescription)
	{
		// Features without a description open no dialog.
		if (!StringUtils.isEmpty(featureDescription))
		{
			EventFeatureDialog.newInstance(position, featureLabel, featureDescription).show(getSupportFragmentManager(), "DIALOG_EVENT_FEATURE");
		}
	}
	
	@Override
	public void onEventLinkClicked(TournamentLink link)
	{
		if (link != null)
		{
			// Type 1 opens a URL, type 2 a PDF and type 3 inline HTML in a WebViewActivity; any
			// other type does nothing.
			if (link.getTournamentLinkType().intValue() == 1)
			{
				// Only an explicit FALSE opens the URL in-app; TRUE and null both go to the
				// external browser.
				if (Boolean.FALSE.equals(link.getOpenExternalBrowser()))
				{
					LaunchUtils.launchInternalURL(this, link.getUrl(), link.getName());
				}
				else
				{
					LaunchUtils.launchExternalURL(this, link.getUrl());
				}
			}
			else if (link.getTournamentLinkType().intValue() == 2)
			{
				tryToOpenPDF(link);
			}
			else if (link.getTournamentLinkType().intValue() == 3)
			{
				Intent intent = WebViewActivity.getCallingIntent(this, WebViewActivity.MODE_HTML, link.getName(), link.getHtml(), false);
				startActivity(intent);
			}
		}
	}
	
	private void tryToOpenPDF(TournamentLink pLink)
	{
		if (pLink != null && pLink.getDocFile() != null)
		{
			// Path cached for this club and PDF key by an earlier download, compared below with
			// the link's current file.
			String savedPath = AppClappHouseApplicationCache.getInstance().getPDFDownloadedPath(LoginUtils.getCurrentGolfClubId(), pLink.getPdf(),
					pLink.getDocFile().getAbsolutePath());
			
			// An already downloaded file opens directly with no new download.
			if (pLink.isDownloaded())
			{
				LaunchUtils.openFile(this, pLink.getDocFile(), pLink.getName(), pLink.getPdf());
			}
			else
			{
				//Borramos el PDF anterior
				if ((!StringUtils.isEmpty(savedPath)) && (!savedPath.equals(pLink.getDocFile().getAbsolutePath())))
				{
					try
					{
						File fileToDelete = new File(savedPath);
						
						if (fileToDelete.delete())
						{
							LogUtils.d("Old file deleted");
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				
				if (mFileDownloadManager == null)
				{
					// The second constructor argument is null.
					mFileDownloadManager = new FileDownloadManager(this, null);
				}
				
				mFileDownloadManager.downloadPDF(pLink, FileDownloaderService.MODE_INFORMACION_TOURNAMENT_LINK);
				// The path is recorded as soon as downloadPDF returns, so the next call compares
				// against this file.
				AppClappHouseApplicationCache.getInstance().setPDFDownloadedPath(LoginUtils.getCurrentGolfClubId(), pLink.getPdf(),
						pLink.getDocFile().getAbsolutePath());
			}
		}
		else
		{
			// A link without a document file shows a not-found dialog instead.
			DialogUtils.showInfoDialog(this, I18nUtils.getTranslatedResource(R.string.TR_INFORMACION_DOCUMENTO_NO_ENCONTRADO),
					I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
		}
	}
	
	@Override
	public void onProcessTournamentInscriptionAction(Tournament tournament)
	{
		if(tournament == null)
			return;

		// A valid web address is tried first, then a phone number; an action matching neither does
		// nothing.
		String action = tournament.getAction();

		if (!StringUtils.isEmpty(action))
		{
			if (StringUtils.isValidWeb(action))
			{
				AnalyticsUtils.trackTournamentInscription("web", mTournament.getAnalyticsName(), "events_profile");
				LaunchUtils.launchURLInscription(this, action, I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCION), tournament.getOpenExternalBrowser());
			}
			else if (StringUtils.isValidPhoneNumber(action))
			{
				// Replaced on each phone action, so onRequestPermissionsResult forwards to the
				// latest manager only.
				mPhoneCallManager = new PhoneCallManager(this, action);
				mPhoneCallManager.checkPhoneCallPermission();
				AnalyticsUtils.trackTournamentInscription("call", mTournament.getAnalyticsName(), "events_profile");
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		
		if (mPhoneCallManager != null)
		{
			// Forwarded so the manager can go on with the call once the permission answer arrives.
			mPhoneCallManager.manageRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		//Handling de inscripciones. Si hay resultado de haberse inscrito nos recargamos
		if (requestCode == StaticResources.REQUEST_CODE_QUICK_INSCRIPTION && data != null && data.hasExtra("EXTRA_KEY_QUICK_INSCRIPTION_DONE")
			|| requestCode == StaticResources.REQUEST_CODE_PRO_INSCRIPTION && (data == null || data != null && !data.hasExtra("EXTRA_KEY_DO_NOT_RELOAD")))
		{
			retrieveEventDetail();
		}
		else if (requestCode == StaticResources.REQUEST_CODE_SELF_CHECKING)
		{
			retrieveEventDetail();
		}
		else
		{
			isReload = false;
		}
	}

	@Override
	public void onTournamentViewed(int position) {
	}

	@Override
	public void onTournamentInscriptionAction(Tournament tournament) {

	}
	
	@Override
	public void onGetInscriptionProService(Tournament tournament)
	{
		if(tournament == null)
			return;
		
		showProgressContainer();

		ArrayList<Long> tournamentProIDs = new ArrayList<>();
		// The request carries a one-element list holding only the current player's club id.
		tournamentProIDs.add(Long.valueOf(LoginUtils.getCurrentPlayerClubId()));

		GetInscriptionProServiceRequest request = new GetInscriptionProServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId(), tournament, tournamentProIDs);
		new GetInscriptionProService(LoginUtils.getCurrentPlayerClubId()).getProInscription(request, new IGetInscriptionProServiceListener()
		{
			@Override
			public void onGetInscriptionProServiceFinished(GetInscriptionProServiceResponse response)
			{
				// The spinner is hidden first, so every exit path below clears it.
				hideProgressContainer();
				
				// Failures and non-JSON data end silently with no message.
				if(response != null && response.isSuccess() && response.getData() != null && response.getData() instanceof JSONObject)
				{
					try
					{
						String jotFormUrl = "";
						JSONObject jsonData = (JSONObject) response.getData();
						
						if(jsonData.has("jot_form_url"))
						{
							jotFormUrl = jsonData.getString("jot_form_url");
						}
						
						// Despite its name, this holds open_external_browser: true opens the
						// system browser, false opens the in-app WebView.
						boolean embeddedBrowser = false;
						if(jsonData.has("open_external_browser"))
						{
							//Indica si se debe abrir en el navegador externo
							embeddedBrowser = jsonData.getBoolean("open_external_browser");
						}

						// An empty or missing form URL opens nothing.
						if(!StringUtils.isEmpty(jotFormUrl))
						{
							if(embeddedBrowser)
							{
								// Both branches use REQUEST_CODE_PRO_INSCRIPTION, so on return
								// onActivityResult decides whether to reload.
								LaunchUtils.launchExternalURLForResult(EventoMainActivity.this, jotFormUrl, StaticResources.REQUEST_CODE_PRO_INSCRIPTION);
							}
							else
							{
								Intent intent = WebViewActivity.getCallingIntentWithURL(EventoMainActivity.this, WebViewActivity.MODE_URL, I18nUtils.getTranslatedResource(R.string.TR_INSCRIPCION), jotFormUrl, false);
								startActivityForResult(intent, StaticResources.REQUEST_CODE_PRO_INSCRIPTION);
							}
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Posted rather than set directly so calls from service callbacks still change the view
	 * through the activity's thread.
	 */
	private void showProgressContainer()
	{
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				mSwipeRefreshLayout.setRefreshing(true);
			}
		});
	}
	
	private void hideProgressContainer()
	{
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
	}
}
