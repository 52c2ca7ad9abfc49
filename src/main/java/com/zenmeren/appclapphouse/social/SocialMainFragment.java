/*
 * Hosts the social section: a bar with friends, bookings and tournaments tabs, plus one child
 * content fragment swapped into frg_social_main_fragment_container. The chosen section lives in
 * miSocialContentSelected, which is seeded from the arguments in onCreate and changed by tab
 * clicks or refreshData. Each change runs refreshSocialBar to enable, highlight or hide tabs, and
 * manageSocialBarItemSelection to replace or refresh the child and broadcast the matching toolbar
 * title. While the fragment is resumed, a local "BROADCAST_REFRESH_SOCIAL_CONTENT" broadcast
 * triggers refreshData. Creating the view may post the profile and then fetch it again to update
 * the cached player club.
 */
package com.zenmeren.appclapphouse.social;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.analytics.utils.AnalyticsUtils;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.PlayerClub;
import com.zenmeren.appclapphouse.social.bookings.BookingsSocialFragment;
import com.zenmeren.appclapphouse.social.friends.FriendsSocialFragment;
import com.zenmeren.appclapphouse.social.tournaments.TournamentsSocialFragment;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileService;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileServiceRequest;
import com.zenmeren.appclapphouse.webservices.getprofile.GetProfileServiceResponse;
import com.zenmeren.appclapphouse.webservices.getprofile.IGetProfileServiceListener;
import com.zenmeren.appclapphouse.webservices.postprofile.IPostProfileServiceListener;
import com.zenmeren.appclapphouse.webservices.postprofile.PostProfileService;
import com.zenmeren.appclapphouse.webservices.postprofile.PostProfileServiceRequest;
import com.zenmeren.appclapphouse.webservices.postprofile.PostProfileServiceResponse;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;

import org.json.JSONObject;

public class SocialMainFragment extends AppClappHouseBaseFragment implements IGetProfileServiceListener {

    /**
     * Section codes read from the newInstance arguments and sent in the title broadcast.
     * SOCIAL_BUZZES_CONTENT has no branch in manageSocialBarItemSelection, so selecting it leaves
     * the child as it is and the title stays the generic social one.
     */
    public static final int SOCIAL_FRIENDS_CONTENT = 105;
    public static final int SOCIAL_BUZZES_CONTENT = 106;
    public static final int SOCIAL_BOOKINGS_CONTENT = 107;
    public static final int SOCIAL_TORNEOS_CONTENT = 108;
    public static final int SOCIAL_EMPTY = 110;

    private static final String EXTRA_KEY_SOCIAL_CONTENT = "EXTRA_KEY_SOCIAL_CONTENT";
    private static final String EXTRA_KEY_SOCIAL_TOURNAMENTS_CONTENT = "EXTRA_KEY_SOCIAL_TOURNAMENTS_CONTENT";

    /**
     * The child currently placed in the container; the instanceof checks use it to choose between
     * replacing the child and calling refreshData on it.
     */
    private AppClappHouseBaseFragment mCurrentFragment;

    /**
     * Alpha values read from dimen resources in onCreate and applied to the tabs by
     * refreshSocialBar.
     */
    private float mfEnabledOpacity;
    private float mfDisabledOpacity;

    private ViewGroup mvgSocialMenuContainer;
    private ViewGroup mvgSocialTorneosContainer;
    private ViewGroup mvgSocialReservasContainer;
    private ViewGroup mvgSocialBuzzesContainer;
    private ViewGroup mvgSocialFriendsContainer;

    /**
     * Stays SOCIAL_EMPTY when the arguments carry no section; refreshData later turns -1 or
     * SOCIAL_EMPTY into friends if the social module is enabled.
     */
    private int miSocialContentSelected = SOCIAL_EMPTY;
    /**
     * Requested tournaments mode. It is reset to null once a TournamentsSocialFragment is created
     * with it, so later passes refresh the shown mode instead of forcing it again.
     */
    private TournamentsSocialFragment.Mode miSocialTournamentsContentSelected = null;

    /**
     * The mode is stored only when non-null, so the containsKey check in onCreate leaves the field
     * null otherwise.
     */
    public static SocialMainFragment newInstance(int iSocialContentSelected, TournamentsSocialFragment.Mode tournamentMode) {
        Bundle extras = new Bundle();
        extras.putInt(EXTRA_KEY_SOCIAL_CONTENT, iSocialContentSelected);

        if (tournamentMode != null) {
            extras.putSerializable(EXTRA_KEY_SOCIAL_TOURNAMENTS_CONTENT, tournamentMode);
        }

        SocialMainFragment fragment = new SocialMainFragment();
        fragment.setArguments(extras);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opacities

        TypedValue enOpactiyValue = new TypedValue();
        // Read through TypedValue.getFloat so the resource is taken as a plain float rather than a
        // dimension.
        this.getResources().getValue(R.dimen.enabled_opacity, enOpactiyValue, true);
        this.mfEnabledOpacity = enOpactiyValue.getFloat();

        TypedValue disOpactiyValue = new TypedValue();
        this.getResources().getValue(R.dimen.disabled_opacity, disOpactiyValue, true);
        this.mfDisabledOpacity = disOpactiyValue.getFloat();

        Bundle extras = getArguments();
        if (extras != null) {
            if (extras.containsKey(EXTRA_KEY_SOCIAL_CONTENT)) {
                miSocialContentSelected = extras.getInt(EXTRA_KEY_SOCIAL_CONTENT);
            }

            if (extras.containsKey(EXTRA_KEY_SOCIAL_TOURNAMENTS_CONTENT)) {
                miSocialTournamentsContentSelected = (TournamentsSocialFragment.Mode) extras.get(EXTRA_KEY_SOCIAL_TOURNAMENTS_CONTENT);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_social_main, container, false);

        // No child is placed here; content appears only when refreshData or a tab click runs
        // manageSocialBarItemSelection.
        this.initUI(view);
        this.openSocial();

        return view;
    }

    private void initUI(View view) {

        this.mvgSocialMenuContainer = (ViewGroup) view.findViewById(R.id.act_dashboard_socbar_parent_container);

        this.mvgSocialFriendsContainer = (ViewGroup) view.findViewById(R.id.act_dashboard_socbar_friends_container);
        this.mvgSocialFriendsContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The section is set first because both following calls read it;
                // manageSocialBarItemSelection also calls refreshSocialBar again at its end.
                miSocialContentSelected = SOCIAL_FRIENDS_CONTENT;

                refreshSocialBar();
                manageSocialBarItemSelection();
            }
        });

        this.mvgSocialReservasContainer = (ViewGroup) view.findViewById(R.id.act_dashboard_socbar_reservas_container);
        this.mvgSocialReservasContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                miSocialContentSelected = SOCIAL_BOOKINGS_CONTENT;

                refreshSocialBar();
                manageSocialBarItemSelection();
            }
        });

        this.mvgSocialTorneosContainer = (ViewGroup) view.findViewById(R.id.act_dashboard_socbar_torneos_container);
        this.mvgSocialTorneosContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                miSocialContentSelected = SOCIAL_TORNEOS_CONTENT;

                refreshSocialBar();
                manageSocialBarItemSelection();
            }
        });
    }

    private void openSocial() {
        // When user open Social module for the first time, post his profile
        PlayerClub pc = AppClappHouseApplicationCache.getInstance().getPlayerClub();
        // Runs when a player club exists and either it has no player or the player's welcome flag
        // is false. The flag is set before the network check, so it is set even when offline and
        // nothing is posted.
        if (pc != null && (pc.getPlayer() == null || !pc.getPlayer().isSocialWelcomeShown())) {
            if (pc.getPlayer() != null) {
                pc.getPlayer().setSocialWelcomeShown(true);
            }

            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                PostProfileService postProfileService = new PostProfileService(LoginUtils.getCurrentPlayerClubId());
                postProfileService.postProfile(new PostProfileServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId(), pc), new IPostProfileServiceListener() {

                    @Override
                    public void onPostProfileServiceFinished(PostProfileServiceResponse response) {
                        // Only a successful post triggers the profile fetch, with this fragment as
                        // listener; a null or failed response ends the chain silently.
                        if (response != null && response.isSuccess()) {
                            // Refresh profile to get new playerClub
                            GetProfileService getProfileService = new GetProfileService(LoginUtils.getCurrentPlayerClubId());
                            String sCMC = LoginUtils.getCurrentSmsCode();
                            String sDID = LoginUtils.getCurrentDeviceId();
                            getProfileService.getProfile(new GetProfileServiceRequest(sCMC, sDID), SocialMainFragment.this);
                        }
                    }
                });
            }
        }
    }

    private void refreshSocialBar() {
        try {
            // Needs a current golf club id and a matching GolfClub row; otherwise the tabs keep
            // their previous state, and any exception is only printed.
            if (LoginUtils.getCurrentGolfClubId() != null) {
                GolfClub currentGolfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
                if (currentGolfClub != null) {

                    // The empty section dims, disables and deselects all three tabs but leaves
                    // their visibility unchanged.
                    if (miSocialContentSelected == SOCIAL_EMPTY) {

                        this.mvgSocialFriendsContainer.setEnabled(false);
                        this.mvgSocialFriendsContainer.setAlpha(mfDisabledOpacity);
                        this.mvgSocialFriendsContainer.setSelected(false);

                        this.mvgSocialReservasContainer.setEnabled(false);
                        this.mvgSocialReservasContainer.setAlpha(mfDisabledOpacity);
                        this.mvgSocialReservasContainer.setSelected(false);

                        this.mvgSocialTorneosContainer.setEnabled(false);
                        this.mvgSocialTorneosContainer.setAlpha(mfDisabledOpacity);
                        this.mvgSocialTorneosContainer.setSelected(false);

                    } else {
                        this.mvgSocialFriendsContainer.setEnabled(true);
                        this.mvgSocialFriendsContainer.setAlpha(mfEnabledOpacity);

                        this.mvgSocialReservasContainer.setEnabled(true);
                        this.mvgSocialReservasContainer.setAlpha(mfEnabledOpacity);

                        this.mvgSocialTorneosContainer.setEnabled(true);
                        this.mvgSocialTorneosContainer.setAlpha(mfEnabledOpacity);

                        this.mvgSocialFriendsContainer.setSelected((miSocialContentSelected == SOCIAL_FRIENDS_CONTENT));
                        this.mvgSocialFriendsContainer.setVisibility(View.VISIBLE);

                        // Boolean.TRUE.equals treats a null flag as disabled, so the tab is hidden
                        // and its selected state is not updated.
                        if (Boolean.TRUE.equals(currentGolfClub.getAppSectionReservationsEnabled())) {
                            this.mvgSocialReservasContainer.setSelected((miSocialContentSelected == SOCIAL_BOOKINGS_CONTENT));
                            this.mvgSocialReservasContainer.setVisibility(View.VISIBLE);
                        } else {
                            this.mvgSocialReservasContainer.setVisibility(View.GONE);
                        }

                        if (Boolean.TRUE.equals(currentGolfClub.getAppSectionTournamentsEnabled())) {
                            this.mvgSocialTorneosContainer.setSelected((miSocialContentSelected == SOCIAL_TORNEOS_CONTENT));
                            this.mvgSocialTorneosContainer.setVisibility(View.VISIBLE);
                        } else {
                            this.mvgSocialTorneosContainer.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void manageSocialBarItemSelection() {
        // Each branch replaces the child only when its type differs; otherwise refreshData runs on
        // the existing child, so repeated taps on the same tab do not recreate it.
        if (miSocialContentSelected == SOCIAL_FRIENDS_CONTENT) {

            // If current content isn't friends fragment, open it
            if (!(mCurrentFragment instanceof FriendsSocialFragment)) {
                this.replaceContentFragment(FriendsSocialFragment.newInstance());
            } else {
                mCurrentFragment.refreshData();
            }

        } else if (miSocialContentSelected == SOCIAL_BOOKINGS_CONTENT) {

            // If current content isn't bookings fragment, open it
            if (!(mCurrentFragment instanceof BookingsSocialFragment)) {
                this.replaceContentFragment(BookingsSocialFragment.newInstance());
            } else {
                mCurrentFragment.refreshData();
            }

        } else if (miSocialContentSelected == SOCIAL_TORNEOS_CONTENT) {

            // If current content isn't tournament social fragment, open it
            if (!(mCurrentFragment instanceof TournamentsSocialFragment) || (miSocialTournamentsContentSelected != null && ((TournamentsSocialFragment) mCurrentFragment).getMode() != miSocialTournamentsContentSelected)) {
                // Tournaments are also replaced when a requested mode differs from the shown
                // child's getMode(); the cast only runs when the instanceof test passed, because
                // of the short-circuit ||. Example: when the fragment is opened with a mode, the
                // first pass creates the child with that mode and clears the field, and later
                // passes only refresh.
                this.replaceContentFragment(TournamentsSocialFragment.newInstance(miSocialTournamentsContentSelected));
                miSocialTournamentsContentSelected = null;
            } else {
                mCurrentFragment.refreshData();
            }

        } else if (miSocialContentSelected == SOCIAL_EMPTY) {

            // If current content isn't empty social fragment, open it
            if (!(mCurrentFragment instanceof EmptySocialFragment)) {
                this.replaceContentFragment(EmptySocialFragment.newInstance());
            } else {
                mCurrentFragment.refreshData();
            }
        }

        // The title broadcast goes out before the bar is refreshed, so it reflects the section
        // already chosen above.
        this.changeToolbarSectionTitle();
        this.refreshSocialBar();
    }

    private void changeToolbarSectionTitle() {
        // Falls back to the generic social title for any code without its own branch.
        String title = I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_TOOLBAR_SOCIAL);

        // CAMBIAR EL TITULO CORRESPONDIENTE EN FUNCION DEL MODO DE SOCIAL
        if (miSocialContentSelected == SOCIAL_FRIENDS_CONTENT) {
            title = I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_FRIENDS_TITLE);
        } else if (miSocialContentSelected == SOCIAL_BOOKINGS_CONTENT) {
            title = I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_RESERVATIONS_TITLE);
        } else if (miSocialContentSelected == SOCIAL_TORNEOS_CONTENT) {
            title = I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_TOURNAMENTS_TITLE);
        } else if (miSocialContentSelected == SOCIAL_EMPTY) {
            title = I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_TOOLBAR_SOCIAL);
        }

        Intent intent = new Intent("BROADCAST_REFRESH_SOCIAL_CONTENT_SELECTION");
        // The receiver gets the uppercased title and the section code under
        // EXTRA_KEY_SOCIAL_CONTENT.
        intent.putExtra("EXTRA_KEY_TOOLBAR_TITLE", title.toUpperCase());
        intent.putExtra(EXTRA_KEY_SOCIAL_CONTENT, this.miSocialContentSelected);

        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void refreshData() {
        // If the social module is enabled, an empty or -1 section becomes friends and any other
        // section is kept; if it is disabled or there is no player club, the section is forced to
        // SOCIAL_EMPTY. Example: bookings stays bookings when the module is on and becomes empty
        // when it is off. The title is broadcast twice in this path, once inside
        // manageSocialBarItemSelection and once here.
        PlayerClub pc = AppClappHouseApplicationCache.getInstance().getPlayerClub();
        if (pc != null && pc.isSocialModuleEnabled()) {
            if (miSocialContentSelected == -1 || miSocialContentSelected == SOCIAL_EMPTY) {
                miSocialContentSelected = SOCIAL_FRIENDS_CONTENT;
            }
        } else {
            miSocialContentSelected = SOCIAL_EMPTY;
        }

        this.refreshSocialBar();
        this.manageSocialBarItemSelection();
        this.changeToolbarSectionTitle();
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only between onResume and onPause, so broadcasts sent while
        // paused are not delivered here.
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(mRefreshSocialContent, new IntentFilter("BROADCAST_REFRESH_SOCIAL_CONTENT"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(mRefreshSocialContent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mCurrentFragment != null) {
            try {
                // The child was added through the activity's fragment manager, so it is removed
                // there explicitly; commitAllowingStateLoss lets this run after state has been
                // saved.
                getActivity().getSupportFragmentManager().beginTransaction().remove(mCurrentFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private BroadcastReceiver mRefreshSocialContent = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // getStringNullSafe guards equalsIgnoreCase against a null action.
                String action = StringUtils.getStringNullSafe(intent.getAction());

                if (action.equalsIgnoreCase("BROADCAST_REFRESH_SOCIAL_CONTENT")) {
                    SocialMainFragment.this.refreshData();
                }
            }
        }
    };

    public void replaceContentFragment(AppClappHouseBaseFragment frg) {
        // Skips replacement when the fragment is detached or the activity is finishing. The field
        // is set before the commit because the transaction uses it.
        if (this.getActivity() != null && !this.getActivity().isFinishing()) {
            try {
                this.mCurrentFragment = frg;
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frg_social_main_fragment_container, mCurrentFragment).show(mCurrentFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onGetProfileServiceFinished(GetProfileServiceResponse response) {
        if (response != null) {
            if (response.isSuccess()) {
                try {
                    // The response data must be a JSONObject holding "player_club"; any failure in
                    // the cast, parsing or the later steps is printed. Because the club is cached
                    // before the user name and analytics updates, a failure in those steps leaves
                    // the new club cached.
                    JSONObject pcJSON = (JSONObject) response.getData();

                    PlayerClub pc = new PlayerClub(pcJSON.optJSONObject("player_club"));

                    // Save player club to ApplicationCache
                    AppClappHouseApplicationCache.getInstance().setPlayerClub(pc);

                    LoginUtils.setCurrentUserName(pc.getPlayer().getName());

                    AnalyticsUtils.setDimensions();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // A failed profile fetch is only logged, and the cached player club stays as it
                // was.
                LogUtils.d("GetProfileService error");
            }
        } else {
            LogUtils.d("GetProfileService error");
        }
    }

}
