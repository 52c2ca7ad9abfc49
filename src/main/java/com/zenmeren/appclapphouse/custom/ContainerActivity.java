/*
 * Opens one screen section chosen by an integer mode passed as an intent extra. onCreate reads the
 * mode and the optional extras (menu and club flags, a license id, a location, social content
 * selectors), calls configureToolbar to set a title that depends on the mode, and then places the
 * matching fragment in the container, or finishes when no branch matches. The mode, the current
 * fragment and the toolbar stay in fields so the toolbar right-icon helpers, the filter click
 * listener and onActivityResult can use them later. The right icon is refreshed on every resume,
 * and again on each local events-filter broadcast that arrives while the activity is resumed.
 */
package com.zenmeren.appclapphouse.custom;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.account.ProfileFragment;
import com.zenmeren.appclapphouse.account.digitallicense.DigitalLicenseDetailFragment;
import com.zenmeren.appclapphouse.account.digitallicense.DigitalLicenseDetailMinimalFragment;
import com.zenmeren.appclapphouse.account.digitallicense.DigitalLicenseTypesFragment;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseActivity;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.activities.WebViewClapphouseFragment;
import com.zenmeren.appclapphouse.bookings.BookingsMainFragment;
import com.zenmeren.appclapphouse.contact.ContactMainFragment;
import com.zenmeren.appclapphouse.events.TournamentMainFragment;
import com.zenmeren.appclapphouse.information.InformationFragment;
import com.zenmeren.appclapphouse.links.LinksFragment;
import com.zenmeren.appclapphouse.model.DigitalLicenseType;
import com.zenmeren.appclapphouse.model.DigitalLicenseTypeTable;
import com.zenmeren.appclapphouse.model.MenuItem;
import com.zenmeren.appclapphouse.model.MenuItemTable;
import com.zenmeren.appclapphouse.model.TournamentFilterTable;
import com.zenmeren.appclapphouse.notifications.NotificationsParentFragment;
import com.zenmeren.appclapphouse.points.PointsMainFragment;
import com.zenmeren.appclapphouse.social.SocialMainFragment;
import com.zenmeren.appclapphouse.social.bookings.BookingsSocialFragment;
import com.zenmeren.appclapphouse.social.tournaments.TournamentsSocialFragment;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.vouchers.VouchersMainFragment;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Activity de proposito general para lanzar fragments.
 */
public class ContainerActivity extends AppClappHouseBaseActivity {

    // Variables principales
    private int mMode = -1;
    /**
     * Assigned in configureToolbar; onCreate hides it for minimalist licenses, which only works
     * because configureToolbar runs before the fragment is chosen.
     */
    private AppBarLayout mAppBarLayout;
    /**
     * The fragment placed in the container; refreshFilterButton, the filter click listener and
     * onActivityResult check its type before calling into it.
     */
    private AppClappHouseBaseFragment mCurrentFragment;

    /**
     * Defaults to true when the extra is absent; when false, home and up are hidden and back
     * presses are ignored.
     */
    private boolean mIsFromMenu = true;
    /**
     * Only passed on to ProfileFragment.
     */
    private boolean mIsAddingClub = false;
    /**
     * Stays null until configureToolbar runs; both right-icon helpers do nothing while it is null.
     */
    private Toolbar mToolbar;

    /**
     * Passed to both digital license detail fragments; null when the extra is missing.
     */
    private Location mLocation;
    /**
     * Looked up by the id extra; if it is null, single-license mode falls through to the final
     * else and the activity finishes.
     */
    private DigitalLicenseType mLicense;
    /**
     * Only when true does refreshFilterButton show the close icon in the two license modes.
     */
    private boolean mbHasMultipleLicenses = false;

    /**
     * Both social selectors are passed only to SocialMainFragment; without their extras they stay
     * null and -1.
     */
    private TournamentsSocialFragment.Mode miSocialTournamentsContent;
    private int miSocialContent = -1;

    /**
     * Arranca la Activity
     * @param context El contexto
     * @param mode El modo
     */
    public static void start (Context context, int mode) {
        // Only the mode goes into the intent, so every other field keeps its default value.
        context.startActivity(ContainerActivity.getIntent(context, mode));
    }

    public static Intent getIntent(Context context, int mode) {
        // The mode travels under this key, and onCreate reads it back under the same key.
        Intent newIntent = new Intent(context, ContainerActivity.class);
        newIntent.putExtra("EXTRA_KEY_CONTAINER_MODE", mode);
        // With CLEAR_TOP, activities above an existing instance in the task are closed rather than
        // stacked on top of it.
        newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return newIntent;
    }

    //region Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before configureToolbar, which looks up the app bar, toolbar
        // and label views in it.
        setContentView(R.layout.activity_container);

        // Get mode
        Bundle extras = getIntent().getExtras();

        // Stays null only on the path that finishes the activity and returns before the
        // transaction.
        AppClappHouseBaseFragment fragment = null;

        if (extras != null) {

            // Without this extra mMode keeps -1.
            if (extras.containsKey("EXTRA_KEY_CONTAINER_MODE"))
                mMode = extras.getInt("EXTRA_KEY_CONTAINER_MODE");

            if (extras.containsKey("EXTRA_LAUNCH_FROM_MENU"))
                mIsFromMenu = extras.getBoolean("EXTRA_LAUNCH_FROM_MENU", true);

            if (extras.containsKey("EXTRA_KEY_ADDING_NEW_CLUB"))
                mIsAddingClub = extras.getBoolean("EXTRA_KEY_ADDING_NEW_CLUB", false);

            if (extras.containsKey("EXTRA_KEY_HAS_MULTIPLE_LICENSES"))
                mbHasMultipleLicenses = extras.getBoolean("EXTRA_KEY_HAS_MULTIPLE_LICENSES", false);

            // The id is read as a long and resolved through the license table by primary key; the
            // result is cast to DigitalLicenseType.
            if (extras.containsKey("EXTRA_KEY_LICENSE_ID")) {

                Long iLicenseId = extras.getLong("EXTRA_KEY_LICENSE_ID");

                if (iLicenseId != null) {

                    mLicense = (DigitalLicenseType) DigitalLicenseTypeTable.getCurrent().findOneByPk(iLicenseId);
                }
            }

            if (extras.containsKey("EXTRA_KEY_LOCATION")) {

                // Parcelable location, forwarded to the license detail fragments.
                mLocation = (Location) extras.getParcelable("EXTRA_KEY_LOCATION");
            }

            if (extras.containsKey("EXTRA_KEY_SOCIAL_CONTENT")) {

                // getInt returns SOCIAL_EMPTY if the stored value is not an int.
                miSocialContent = extras.getInt("EXTRA_KEY_SOCIAL_CONTENT", SocialMainFragment.SOCIAL_EMPTY);
            }

            if (extras.containsKey("EXTRA_KEY_SOCIAL_TOURNAMENTS_CONTENT")) {

                // The cast requires the stored value to be a TournamentsSocialFragment.Mode; any
                // other type throws ClassCastException.
                miSocialTournamentsContent = (TournamentsSocialFragment.Mode)extras.get("EXTRA_KEY_SOCIAL_TOURNAMENTS_CONTENT");
            }
        }

        // Must run after the extras are read, because it uses mMode and mIsFromMenu, and before
        // the branches below, which use the mAppBarLayout it assigns.
        configureToolbar();

        if (mMode == StaticResources.CP_MENU_SECTION_POINTS)
            fragment = PointsMainFragment.newInstance();
        else if (mMode == StaticResources.CP_MENU_SECTION_BOOKINGS)
            fragment = BookingsMainFragment.newInstance();
        else if (mMode == StaticResources.CP_MENU_SECTION_EVENTS)
            fragment = TournamentMainFragment.newInstance();
        else if (mMode == StaticResources.CP_MENU_SECTION_SOCIAL)
            fragment = SocialMainFragment.newInstance(miSocialContent, miSocialTournamentsContent);
        else if (mMode == StaticResources.CP_MENU_SECTION_INFORMATION)
            fragment = InformationFragment.newInstance();
        else if (mMode == StaticResources.CP_MENU_SECTION_LINKS)
            fragment = LinksFragment.newInstance();
        else if (mMode == StaticResources.CP_MENU_SECTION_CONTACT)
            fragment = ContactMainFragment.newInstance();
        else if (mMode == StaticResources.CP_MENU_SECTION_NOTIFICATIONS)
            fragment = NotificationsParentFragment.newInstance();
        else if (mMode == StaticResources.CP_MENU_SECTION_PROFILE)
            fragment = ProfileFragment.newInstance(mIsFromMenu, mIsAddingClub);
        else if (mMode == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_MULTIPLE)
            fragment = DigitalLicenseTypesFragment.newInstance();
        else if (mMode == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_SINGLE && mLicense != null) {

            // Boolean.TRUE.equals treats a null minimalist flag as false, so the full detail
            // fragment is used.
            if (Boolean.TRUE.equals(mLicense.getMinimalist())) {

                // The minimal license view runs with the app bar hidden.
                if (mAppBarLayout != null)
                    mAppBarLayout.setVisibility(View.GONE);

                fragment = DigitalLicenseDetailMinimalFragment.newInstance(mLicense, mLocation);

            } else
                fragment = DigitalLicenseDetailFragment.newInstance(mLicense, mLocation);

        } else if (mMode == StaticResources.CP_MENU_SECTION_SOCIAL_BOOKINGS)
            fragment = BookingsSocialFragment.newInstance();
        else if (mMode == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_URL)
            fragment = WebViewClapphouseFragment.newInstance(WebViewClapphouseFragment.WB_FRG_MODE_DIGITAL_CARD, "");
        else if (mMode == StaticResources.CP_MENU_SECTION_VOUCHERS)
            fragment = VouchersMainFragment.newInstance();
        else {
            // An unknown mode, or single-license mode with no license found, closes the activity;
            // the return skips the fragment transaction, which would otherwise get a null
            // fragment.
            finish();
            return;
        }

        mCurrentFragment = fragment;
        // replace removes whatever is already in the container; commitAllowingStateLoss still
        // commits if the state has already been saved, and in that case the change can be lost
        // when the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_container_fragment_container, mCurrentFragment)
                .commitAllowingStateLoss();

    }

    /**
     * Sets the toolbar as the support action bar, keeps references to it, and sets the centre
     * label from mMode, so mMode must already be parsed.
     */
    private void configureToolbar() {

        hideCustomActionBar();

        mAppBarLayout = (AppBarLayout)findViewById(R.id.activity_container_toolbar);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        mToolbar = toolbar;

        TextView txtTitle = ((TextView) toolbar.findViewById(R.id.toolbar_layout_center_label));
        txtTitle.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());

        // Modes that have no case below keep this empty title.
        String sTitle = "";

        switch (mMode) {

            case StaticResources.CP_MENU_SECTION_POINTS:
                sTitle = I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_PROGRAMA_DE_PUNTOS);
                break;
            case StaticResources.CP_MENU_SECTION_BOOKINGS:
                sTitle = I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_TOOLBAR_RESERVAS);
                break;
            case StaticResources.CP_MENU_SECTION_EVENTS:
                sTitle = I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_TOOLBAR_TORNEOS);
                break;
            case StaticResources.CP_MENU_SECTION_SOCIAL:
                sTitle = I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_TOOLBAR_SOCIAL);
                break;
            case StaticResources.CP_MENU_SECTION_NOTIFICATIONS:
                sTitle = I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_TOOLBAR_NOTIFICACIONES);
                break;
            case StaticResources.CP_MENU_SECTION_PROFILE:
                // Opened from the menu, the profile title is aligned left and vertically centred
                // instead of using the default label position.
                if (mIsFromMenu) {
                    txtTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    sTitle = I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_MENU_MI_PERFIL);
                } else
                    sTitle = I18nUtils.getTranslatedResource(R.string.TR_PERFIL_PERFIL_TITULO);
                break;
            case StaticResources.CP_MENU_SECTION_INFORMATION:
                sTitle = I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_INFORMACION);
                break;
            case StaticResources.CP_MENU_SECTION_LINKS:
                sTitle = I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_ACCESOS);
                break;
            case StaticResources.CP_MENU_SECTION_CONTACT:
                sTitle = I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_TOOLBAR_CONTACTO);
                break;
            case StaticResources.CP_MENU_SECTION_SOCIAL_BOOKINGS:
                sTitle = I18nUtils.getTranslatedResource(R.string.TR_RESERVAS_AMIGOS);
                break;
            case StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_SINGLE:
                sTitle = I18nUtils.getTranslatedResource(R.string.TR_MI_CARNET_TITLE);
                break;
            case StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_URL:
                sTitle = I18nUtils.getTranslatedResource(R.string.TR_MI_CARNET_DIGITAL);
                break;
            case StaticResources.CP_MENU_SECTION_VOUCHERS:
                sTitle = I18nUtils.getTranslatedResource(R.string.TR_VALES_TITLE_SECTION);
                // The club menu may define its own name for the vouchers section
                for (MenuItem menuItem : MenuItemTable.getCurrent().getMenuForCurrentClub()) {

                    // Every item is checked, so if several items match, the name of the last one
                    // is kept.
                    if (menuItem.getKey().intValue() == StaticResources.CP_MENU_SECTION_VOUCHERS) {

                        sTitle = menuItem.getName();
                    }
                }
                break;
            case StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_MULTIPLE:

                sTitle = I18nUtils.getTranslatedResource(R.string.TR_LLAVES_DE_USO_TITLE);
                break;
        }

        // The title is always shown in upper case, using the device's default locale.
        txtTitle.setText(sTitle.toUpperCase());

        // Home and up appear only when the screen was opened from the menu; the built-in title is
        // turned off because the centred label shows it.
        this.getSupportActionBar().setDisplayShowCustomEnabled(mIsFromMenu);
        getSupportActionBar().setDisplayShowHomeEnabled(mIsFromMenu);
        getSupportActionBar().setDisplayHomeAsUpEnabled(mIsFromMenu);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing first makes the icon correct when the user comes back, even if broadcasts
        // were sent while the activity was paused.
        refreshFilterButton();

        // Registered here and unregistered in onPause, so refreshes happen only while the activity
        // is resumed.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRefreshFilterButtonReceiver,
                new IntentFilter("BROADCAST_EVENTS_FILTER_BUTTON"));
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRefreshFilterButtonReceiver);
    }

    /**
     * Events mode shows a filter icon only while the tournaments fragment is in TOURNAMENTS_NEXT.
     * The selected icon means a partial filter: for example, 2 event filters plus 1 month filter
     * gives 3, and with a total of 10, 0 < 3 < 10 picks the selected icon. A count of 0, or one
     * that reaches the total, shows the unselected icon. The license modes show a close icon only
     * when there are several licenses; every other case hides the icon.
     */
    public void refreshFilterButton() {

        if (mMode == StaticResources.CP_MENU_SECTION_EVENTS) {

            if (mCurrentFragment != null
                    && mCurrentFragment instanceof TournamentMainFragment
                    && ((TournamentMainFragment)mCurrentFragment).getMode() == TournamentMainFragment.TournamentsMode.TOURNAMENTS_NEXT) {

                int iNumOfFilters = AppClappHouseApplicationCache.getInstance().getCurrentEventFilters().size() +
                        AppClappHouseApplicationCache.getInstance().getCurrentEventMonthFilters().size();

                if ((iNumOfFilters > 0) && (iNumOfFilters < TournamentFilterTable.getCurrent().getTotalNumberOfEventFilters())) {

                    setCustomToolbarRightActionIcon(R.drawable.ic_ev_filter_sel, mActionButtonClickListener);

                } else {

                    setCustomToolbarRightActionIcon(R.drawable.ic_ev_filter_unsel, mActionButtonClickListener);
                }

            } else
                hideCustomToolbarRightActionIcon();

        } else if ((mMode == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_SINGLE
                || mMode == StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_MULTIPLE)
                && mbHasMultipleLicenses) {

            // A new listener is attached on each refresh; it replaces the one set before.
            setCustomToolbarRightActionIcon(R.drawable.ic_close_actionbar_selector, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    // The caller gets RESULT_OK with this flag set to true before the activity
                    // finishes.
                    intent.putExtra("EXTRA_KEY_CLOSE_ACTIVITY", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });

        } else
            hideCustomToolbarRightActionIcon();
    }

    /**
     * The icon view is looked up again on each call; before configureToolbar runs, the call does
     * nothing.
     */
    public void setCustomToolbarRightActionIcon(int resIconId, View.OnClickListener callback) {

        if (mToolbar != null) {

            ImageView imgIcon = (ImageView)mToolbar.findViewById(R.id.toolbar_right_icon);
            imgIcon.setImageResource(resIconId);
            imgIcon.setVisibility(View.VISIBLE);
            imgIcon.setOnClickListener(callback);
        }
    }

    /**
     * Hides the icon but keeps its last click listener; nothing happens while the toolbar is not
     * yet set.
     */
    public void hideCustomToolbarRightActionIcon() {

        if (mToolbar != null) {

            ImageView imgIcon = (ImageView)mToolbar.findViewById(R.id.toolbar_right_icon);
            imgIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only in events mode and only when the current fragment is a TournamentMainFragment; the
     * filter handling itself is done by that fragment.
     */
    private View.OnClickListener mActionButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (mMode == StaticResources.CP_MENU_SECTION_EVENTS) {

                if (mCurrentFragment != null && mCurrentFragment instanceof TournamentMainFragment)
                    ((TournamentMainFragment) mCurrentFragment).manageFilterMenuItemClick();
            }
        }
    };

    private BroadcastReceiver mRefreshFilterButtonReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The action is checked again, ignoring case, even though the registered filter
            // already limits the receiver to this action.
            if (intent != null && !StringUtils.isEmpty(intent.getAction()) &&
                    intent.getAction().equalsIgnoreCase("BROADCAST_EVENTS_FILTER_BUTTON"))
                refreshFilterButton();
        }
    };

    @Override
    public void onBackPressed() {
        // Back presses are ignored when the screen was not opened from the menu, so the user
        // cannot leave it that way.
        if (mIsFromMenu)
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for the settings-check request are passed on, and only to
        // DigitalLicenseTypesFragment; instanceof is false for a null fragment.
        if (requestCode == StaticResources.REQUEST_CHECK_SETTINGS && mCurrentFragment instanceof DigitalLicenseTypesFragment) {

            mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

}
