package com.zenmeren.appclapphouse.social;

import android.os.Bundle;

import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;

/**
 * Social content shown when no tab is selected: no view, nothing to refresh.
 */
public class EmptySocialFragment extends AppClappHouseBaseFragment {

    public static EmptySocialFragment newInstance() {
        Bundle args = new Bundle();
        EmptySocialFragment fragment = new EmptySocialFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void refreshData() {

    }

    @Override
    public boolean onBackPressed() {
        // The back press is not consumed here.
        return false;
    }
}
