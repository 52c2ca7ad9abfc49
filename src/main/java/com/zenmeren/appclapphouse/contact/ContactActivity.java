/*
 * Hosts the contact screen: a toolbar with an uppercase translated title and an up arrow, above
 * one ContactMainFragment placed in act_contact_fragment_container. startActivity is the entry
 * point. onCreate sets the layout and configures the toolbar. It then either adds a fresh fragment
 * or looks up the one the fragment manager restored, so mContactFragment refers to the fragment
 * actually shown in the container.
 */
package com.zenmeren.appclapphouse.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.commons.i18n.I18nUtils;

public class ContactActivity extends AppClappHouseBaseActivity {

    /**
     * Launches the screen with no extras, because the fragment reads everything it needs from
     * LoginUtils and the cache.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ContactActivity.class);
        context.startActivity(intent);
    }

    private Toolbar mToolbar;
    private ContactMainFragment mContactFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        configureToolbar();
        // Runs after the toolbar is set up. A new fragment is built only on first creation; after
        // recreation the restored one is kept.
        if (savedInstanceState == null) {
            initFragment();
        } else {
            mContactFragment = (ContactMainFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.act_contact_fragment_container);
        }

    }


    /**
     * replace leaves exactly this fragment in the container. commitAllowingStateLoss lets the
     * commit go through even after state has been saved; the transaction is then missing from that
     * saved state.
     */
    private void initFragment() {

        mContactFragment = ContactMainFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.act_contact_fragment_container, mContactFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Hides the base activity's custom bar before installing the layout's Toolbar as the support
     * action bar. The built-in title is switched off so that only the centered label shows the
     * text. The home and up arrow are switched on.
     */
    private void configureToolbar() {

        hideCustomActionBar();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        TextView tvToolbarTitle = (TextView) mToolbar.findViewById(R.id.toolbar_layout_center_label);
        tvToolbarTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        tvToolbarTitle.setText(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_CONTACTO).toUpperCase());
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
