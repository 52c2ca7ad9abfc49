/*
 * Base class for the app's fragments. On each resume it reports the screen to the tracker and
 * calls the subclass's refreshData, but only while its activity exists and is not finishing.
 * Subclasses must supply back-press handling and data refresh. They can use helpers to show and
 * dismiss a progress dialog and to post an info dialog. getContext returns the hosting activity
 * or, when there is none, the application context, so the helpers never call getContext on a
 * detached fragment and get null.
 */
package com.zenmeren.appclapphouse.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.tracker.TrackerManager;
import com.zenmeren.commons.utils.StringUtils;

/**
 * The base fragment for the app
 */
public abstract class AppClappHouseBaseFragment extends Fragment {
    private AppClappHouseBaseActivity m_Activity;
    /**
     * Bound to the looper of the thread that constructs the fragment, so posted runnables run on
     * that thread.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public boolean isMenuDrawerOpen() {
        // True only when the host is a DashboardMainActivity whose drawer is open; any other host,
        // or no host, gives false.
        return getActivity() != null && getActivity() instanceof DashboardMainActivity && ((DashboardMainActivity) getActivity()).isMenuDrawerOpen();

    }

    /**
     * Called when the back action is triggered to handle
     * the back button navigation
     */
    public abstract boolean onBackPressed();

    /**
     * Called to refresh the data of the fragments
     */
    public abstract void refreshData();



    @Override
    public void onResume() {
        super.onResume();
        TrackerManager.getInstance().trackScreenWithFragment(this);
        // Skips the refresh when the fragment is detached or its activity is closing, so
        // subclasses do not reload data for a screen that is going away.
        if (getActivity() != null && !getActivity().isFinishing()) {
            refreshData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only the most recent dialog from showBaseDialogWithText is kept; showing another replaces
     * this reference.
     */
    private ProgressDialog mProgress;

    protected void showBaseDialogWithText(final String title, final String message, final boolean cancelable) {
        mProgress = ProgressDialog.show(getContext(), title, message);
        mProgress.setCancelable(cancelable);
    }

    protected void dismissBaseDialog() {
        // dismiss can throw IllegalArgumentException when the dialog's window is no longer
        // attached; it is caught and only printed.
        try {
            if (mProgress != null) {
                mProgress.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }



    protected void showClappHouseInfoMessage(final String message, boolean dismissable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs rather than when it is posted, because the
                // activity may finish in between; empty or null messages show nothing.
                if (getActivity() != null && !getActivity().isFinishing() && !StringUtils.isEmpty(message)) {
                    DialogUtils.showInfoDialog(getContext(),
                            message,
                            I18nUtils.getTranslatedResource(R.string.TR_SPLASH_CERRAR));
                }
            }
        });

    }



    @Override
    public Context getContext() {
        // Falls back to the application context when detached, so callers such as
        // showBaseDialogWithText get a non-null context.
        return getActivity() != null ? getActivity(): AppClappHouseApplication.getInstance().getApplicationContext();
    }
}
