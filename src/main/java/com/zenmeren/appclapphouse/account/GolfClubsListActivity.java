/*
 * Shows a searchable list of golf clubs and returns the id of the one tapped to the activity that
 * started it. onCreate binds the list, the search field and a progress overlay, then calls
 * retrieveSplash to request the account directory. The response callback stores the ids from
 * managementForUnpublishedClub in mIdsToShow. If checkGolfClubsExistence passes, it posts
 * refreshData("") to fill the list. Each search edit calls refreshData again, which asks the
 * adapter to re-query the local club table using the text, mIsClubes and mIdsToShow. A tapped row
 * reaches onGolfClubSelected, which sets the result and finishes.
 */
package com.zenmeren.appclapphouse.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.account.adapters.GolfClubsListAdapter;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.custom.VerticalAndBottomSpaceItemDecoration;
import com.zenmeren.appclapphouse.dialogs.IOnGolfClubSelectedListener;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.accountdirectory.AccountDirectoryService;
import com.zenmeren.appclapphouse.webservices.accountdirectory.AccountDirectoryServiceRequest;
import com.zenmeren.appclapphouse.webservices.accountdirectory.AccountDirectoryServiceResponse;
import com.zenmeren.appclapphouse.webservices.accountdirectory.IAccountDirectoryServiceListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.mikepenz.iconics.view.IconicsImageView;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;

import org.json.JSONObject;

public class GolfClubsListActivity extends AppClappHouseBaseActivity implements IOnGolfClubSelectedListener, IAccountDirectoryServiceListener {
	
	private RecyclerView mList;
	/**
	 * Created while the activity is built, so it posts to the main thread's looper; the service
	 * callback and dismissProgress use it to run view changes there.
	 */
	private Handler mHandler=new Handler();
	private RelativeLayout mContainerProgress;
	private ProgressWheel mWidgetProgress;

	/**
	 * Nothing in this class changes it, so the adapter always receives true as the value the
	 * is-club column must equal.
	 */
	private boolean mIsClubes = true;
	/**
	 * Empty until a successful directory response fills it. While empty, the adapter adds no id
	 * restriction, so text typed before the response arrives filters the whole table.
	 */
	private ArrayList<Long> mIdsToShow=new ArrayList<Long>();

	/**
	 * On a pick the caller gets RESULT_OK with the club oid under "EXTRA_KEY_GOLF_CLUB_ID". The
	 * back arrow finishes without setResult, so the caller then sees RESULT_CANCELED.
	 */
	public static void startForRequest(Activity from, int requestCode) {
		Intent i=new Intent(from,GolfClubsListActivity.class);
		from.startActivityForResult(i, requestCode);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_golf_clubs);
		
		ImageView back=(ImageView)findViewById(R.id.act_golf_clubs_back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView tvTitle=(TextView)findViewById(R.id.act_golf_clubs_list_title);
		tvTitle.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
		tvTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_CREATE_ACCOUNT_SELECCIONAR_CLUB_DIALOG_TITLE));
		
		mList=(RecyclerView)findViewById(R.id.act_golf_clubs_list);
		LinearLayoutManager llm=new LinearLayoutManager(this);
		mList.setLayoutManager(llm);
		mList.addItemDecoration(new VerticalAndBottomSpaceItemDecoration(DimensionUtils.getPixelsFromDPI(10), DimensionUtils.getPixelsFromDPI(10), DimensionUtils.getPixelsFromDPI(10)));
		
		final EditText etBuscador=(EditText)findViewById(R.id.act_golf_clubs_list_buscador);
		etBuscador.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());
		etBuscador.setHint(I18nUtils.getTranslatedResource(R.string.TR_SELECT_CLUB_BUSCAR));
		etBuscador.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence text, int start, int before, int count) {
				// Runs on every keystroke, so each character typed triggers a fresh table query
				// through refreshData.
				if(text!=null){
					refreshData(text.toString());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		etBuscador.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Re-runs the query for the current text and hides the keyboard. Returning false
				// leaves the action to the editor's default handling as well.
				if(actionId==EditorInfo.IME_ACTION_SEARCH){
					refreshData(etBuscador.getText().toString());
				    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		            imm.hideSoftInputFromWindow(etBuscador.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				return false;
			}
		});
		IconicsImageView ivClose=(IconicsImageView)findViewById(R.id.act_golf_clubs_list_buscador_icon_close);
		ivClose.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Setting the text to "" fires onTextChanged, which reloads the list with no name
				// filter.
				etBuscador.setText("");
			    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	            imm.hideSoftInputFromWindow(etBuscador.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});

		// Looked up before retrieveSplash runs, because showProgress skips the overlay when these
		// views are null.
		mContainerProgress=(RelativeLayout)findViewById(R.id.progress_container);
		mWidgetProgress=(ProgressWheel)findViewById(R.id.progress_widget);

		retrieveSplash();


	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Creates the adapter on the first call and reuses it afterwards. It passes an empty list so
	 * that the adapter builds its rows from the club table. For example, txt "val" keeps only
	 * clubs whose name contains "val", among the ids in mIdsToShow when that list is non-empty.
	 */
	private void refreshData(String txt){
		GolfClubsListAdapter adapter = (GolfClubsListAdapter)mList.getAdapter();
		
		if(adapter == null){
			adapter = new GolfClubsListAdapter(GolfClubsListActivity.this,this);
			mList.setAdapter(adapter);
		}

		adapter.populateAdapter(new ArrayList<GolfClub>(), txt, mIsClubes, mIdsToShow);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Called by the adapter with the tapped row's GolfClub; only its oid goes back to the caller.
	 */
	@Override
	public void onGolfClubSelected(GolfClub golfClub) {
		Intent data=new Intent();
		data.putExtra("EXTRA_KEY_GOLF_CLUB_ID", golfClub.getOid());
		setResult(RESULT_OK,data);
		finish();
	}

	/**
	 * With a network, it shows the overlay and sends the request with this activity as listener,
	 * so the reply arrives in onAccountDirectoryServiceFinished. Without one, it sends nothing and
	 * shows the no-connection dialog through DialogUtils.
	 */
	private void retrieveSplash(){
		if(NetworkUtils.isNetworkAvailable(this)){
			showProgress();
			AccountDirectoryService service=new AccountDirectoryService();
			service.getAccountDirectory(new AccountDirectoryServiceRequest(), this);
		}else{
			DialogUtils.showInfoDialogWithActivityToFinish(this,
					I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SIN_CONEXION_DE_RED),
					I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
		}
	}

	/**
	 * Every failure branch dismisses the progress overlay and shows a message. A failed call uses
	 * the server's message when that is non-empty and the generic service error otherwise. Only
	 * the branch where the data parses and checkGolfClubsExistence returns true fills the list.
	 */
	@Override
	public void onAccountDirectoryServiceFinished(AccountDirectoryServiceResponse response) {
		if(response!=null){
			if(response.isSuccess()){
				if(response.getData()!=null){
					System.out.println(response.getData().toString());
					try {
						// Cleared first so that ids from an earlier response do not pile up. If
						// getData is not a JSONObject, the cast throws and the catch below reports
						// the generic error.
						mIdsToShow.clear();
						mIdsToShow.addAll(GolfClubTable.getCurrent().managementForUnpublishedClub((JSONObject) response.getData()));
						if(LoginUtils.checkGolfClubsExistence()){
							dismissProgress();
							// Posted so that the adapter change runs on the main thread even if
							// this callback arrives on another thread.
							mHandler.post(new Runnable() {
								
								@Override
								public void run() {
									refreshData("");
								}
							});	
						}else{
							dismissProgress();
							showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SERVICE_ERROR),true);
						}

					} catch (Exception e) {
						e.printStackTrace();
						dismissProgress();
						showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SERVICE_ERROR),true);
					}
				}else{
					dismissProgress();
					showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SERVICE_ERROR),true);
				}
			}else{
				dismissProgress();
				if(!StringUtils.isEmpty(response.getErrorMessage())){
					showClappHouseInfoMessage(response.getErrorMessage(),true);
				}else{
					showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SERVICE_ERROR),true);
				}
			}
		}else{
			dismissProgress();
			showClappHouseInfoMessage(I18nUtils.getTranslatedResource(R.string.TR_SPLASH_SERVICE_ERROR),true);
		}
	}

	/**
	 * Runs on the calling thread. retrieveSplash calls it from onCreate, which is on the main
	 * thread.
	 */
	protected void showProgress(){
		if(mContainerProgress!=null && mWidgetProgress!=null){
			mContainerProgress.setVisibility(View.VISIBLE);
			mContainerProgress.setAlpha(1f);
			mWidgetProgress.spin();
		}
	}

	/**
	 * Posts the hide so it is safe to call from the service callback. Like showProgress, it does
	 * nothing if the overlay views were not found.
	 */
	protected void dismissProgress(){
		if(mContainerProgress!=null && mWidgetProgress!=null){
			mHandler.post(new Runnable() {
				
				@Override
				public void run() {
					mContainerProgress.setVisibility(View.GONE);
					mWidgetProgress.stopSpinning();
				}
			});
		}
	}
}
