/*
 * Shows the tutorial pages in a swipeable ViewFlow with a circle indicator and a button that opens
 * account creation. When the cache already holds a device id, player club id, SMS code and player,
 * it opens account creation at once and finishes itself. Each resume refills the pages and returns
 * to the first one. Page changes are sent to analytics, and a close-cascade result from a child is
 * passed back up.
 */
package com.zenmeren.appclapphouse.wizard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.account.CreateAccountActivity;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.model.WizardImage;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.wizard.adapters.WizardViewFlowAdapter;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.genericviewflow.CircleFlowIndicator;
import com.zenmeren.genericviewflow.ViewFlow;

import java.util.HashMap;

public class WizardActivity extends AppClappHouseBaseActivity implements IOnClickOnImageListener
{
	private ViewFlow mViewFlow;
	/**
	 * Read from the launch intent in onCreate; stays false when the extra is absent.
	 */
	private boolean mIsFromLogin;
	
	/**
	 * Returns the intent to launch {@link WizardActivity}
	 * @param context
	 * @param isFromLogin
	 * @return
	 */
	public static Intent getCallingIntent(Context context, boolean isFromLogin)
	{
		Intent intent = new Intent(context, WizardActivity.class);
		intent.putExtra("EXTRA_LAUNCH_FROM_LOGIN", isFromLogin);
		return intent;		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wizard);
		
		hideCustomActionBar();
		
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("EXTRA_LAUNCH_FROM_LOGIN"))
		{
			mIsFromLogin = extras.getBoolean("EXTRA_LAUNCH_FROM_LOGIN", false);
		}
		
		// All four cached values must be present to skip the tutorial; one empty string or a null
		// player keeps it on screen.
		if(!com.zenmeren.commons.utils.StringUtils.isEmpty(AppClappHouseApplicationCache.getInstance().getDeviceId()) &&
				!com.zenmeren.commons.utils.StringUtils.isEmpty(AppClappHouseApplicationCache.getInstance().getPlayerClubId()) &&
				!com.zenmeren.commons.utils.StringUtils.isEmpty(AppClappHouseApplicationCache.getInstance().getSmsCode())	&&
				AppClappHouseApplicationCache.getInstance().getPlayer() != null)
		{
			CreateAccountActivity.start(this);
			// finish() does not end onCreate, so the views below are still set up for this closing
			// activity.
			finish();
		}
		
		mViewFlow = (ViewFlow) findViewById(R.id.act_wizard_viewflow);
		CircleFlowIndicator indic = (CircleFlowIndicator) findViewById(R.id.act_wizard_indicator);
		mViewFlow.setFlowIndicator(indic);
		
		//Track pages
    	mViewFlow.setOnViewSwitchListener(new ViewFlow.ViewSwitchListener() {
			
			@Override
			public void onSwitched(View currentView, int position) 
			{
				// Positions start at zero, so the first page is tracked as TUTORIAL_1 and the
				// third as TUTORIAL_3.
				AnalyticsUtils.trackScreenWithParams("TUTORIAL" + String.format("_%d", position + 1), new HashMap<String, String>());
			}
		});
		
		FrameLayout startButton = (FrameLayout) findViewById(R.id.act_wizard_main_button);
		
		startButton.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// This path does not call finish(), so the tutorial stays behind account creation.
				CreateAccountActivity.start(WizardActivity.this);				
			}
		});
		
		TextView text = (TextView) startButton.findViewById(R.id.lay_main_button_text);
		text.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
		text.setText(I18nUtils.getTranslatedResource(R.string.TR_WIZARD_MAIN_BUTTON).toUpperCase());
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		
		refreshData();
	}
	
	private void refreshData()
	{
		WizardViewFlowAdapter adapter = (WizardViewFlowAdapter) mViewFlow.getAdapter();
		// The adapter is created on the first resume only; later resumes reuse it and just
		// repopulate it.
		if(adapter == null)
		{
			adapter = new WizardViewFlowAdapter(this);
			mViewFlow.setAdapter(adapter);
		}
		adapter.populateAdapter();
		adapter.notifyDataSetChanged();
		
		// Selection moves back to the first page only when there is at least one page.
		if(adapter.getCount() > 0)
			mViewFlow.setSelection(0);

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a REQUEST_CODE_CLOSE_CASCADE result whose EXTRA_KEY_CLOSE_ACTIVITY flag is true
		// closes this screen, and it passes the same flag on to its own caller with RESULT_OK.
		if(requestCode==StaticResources.REQUEST_CODE_CLOSE_CASCADE && data!=null && data.hasExtra("EXTRA_KEY_CLOSE_ACTIVITY") && data.getBooleanExtra("EXTRA_KEY_CLOSE_ACTIVITY", false))
		{
			Intent intent = new Intent();
			intent.putExtra("EXTRA_KEY_CLOSE_ACTIVITY", true);
			setResult(Activity.RESULT_OK, intent);		
			finish();
		}
	}
	
	@Override
	public void onClickOnWizardScreen(WizardImage screen)
	{		
		
	}

}
