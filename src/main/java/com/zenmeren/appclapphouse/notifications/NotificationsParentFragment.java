package com.zenmeren.appclapphouse.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.GolfClubTable;
import com.zenmeren.appclapphouse.model.PlayerClub;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.zenmeren.commons.widget.SquaredImageView;

public class NotificationsParentFragment extends AppClappHouseBaseFragment {

    //region Constantes
    private static final int NOTIFICACIONES_CLUB_CONTENT = 1041;
    private static final int NOTIFICACIONES_FRIENDS_CONTENT = 1042;
    //endregion

    //region Atributos locales
    private ViewGroup mvgNotificationsMenuContainer;
    private TextView tvNotificationsClub;
    private TextView tvNotificationsFriends;

    private NotificationsClubFragment mNotificationsClubFragment;
    private NotificationsSocialFragment mNotificationsSocialFragment;
    private AppClappHouseBaseFragment mCurrentFragment;

    private int miNotificationsContentSelected = -1;

    private ViewGroup mvgNotificationsInfo;
    private TextView tvNotificationsUnread;

    private Handler mHandler = new Handler();
    //endregion

    public static NotificationsParentFragment newInstance(){
        NotificationsParentFragment fragment = new NotificationsParentFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notificaciones_parent, container, false);

        configureNotificationsBarMenu(view);

        return view;
    }

    private void configureNotificationsBarMenu(View view) {

        // Notificaciones info
        mvgNotificationsInfo = (ViewGroup)view.findViewById(R.id.frg_notificaciones_parent_noti_info);
        SquaredImageView ivSquaredImageView1 = (SquaredImageView)mvgNotificationsInfo.findViewById(R.id.iv_item_notifications_friends_advice_icon);
        ivSquaredImageView1.setImageResource(R.drawable.ic_menu_notificaciones_sel);
        tvNotificationsUnread = (TextView)view.findViewById(R.id.tv_item_notifications_friends_advice_description);
        tvNotificationsUnread.setTypeface(FontManager.getInstance().getOpenSansRegularTypeface());

        mvgNotificationsMenuContainer = (ViewGroup)view.findViewById(R.id.frg_notificaciones_parent_header_container);

        tvNotificationsClub = (TextView)view.findViewById(R.id.tv_notificaciones_parent_header_club);
        tvNotificationsClub.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvNotificationsClub.setText(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_NOTIFICACIONES_CLUB));

        tvNotificationsFriends = (TextView)view.findViewById(R.id.tv_notificaciones_parent_header_friends);
        tvNotificationsFriends.setTypeface(FontManager.getInstance().getOpenSansBoldTypeface());
        tvNotificationsFriends.setText(I18nUtils.getTranslatedResource(R.string.TR_DASHBOARD_NOTIFICACIONES_COLEGAS));

        tvNotificationsClub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectNotificationsClubContent();
            }
        });

        tvNotificationsFriends.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                selectNotificationsSocialContent();
            }
        });

    }

    @Override
    public void refreshData() {
        GolfClub golfClub = (GolfClub) GolfClubTable.getCurrent().findOneByPk(LoginUtils.getCurrentGolfClubId());
        PlayerClub playerClub = AppClappHouseApplicationCache.getInstance().getPlayerClub();

        if(golfClub != null && Boolean.TRUE.equals(golfClub.getSocialModuleEnabled()) && playerClub != null && Boolean.TRUE.equals(playerClub.isSocialModuleEnabled())){
            if(mvgNotificationsMenuContainer != null) mvgNotificationsMenuContainer.setVisibility(View.VISIBLE);
        }else{
            if(mvgNotificationsMenuContainer != null) mvgNotificationsMenuContainer.setVisibility(View.GONE);
        }

        if(golfClub != null && Boolean.TRUE.equals(golfClub.getSocialModuleEnabled()) && (playerClub == null || Boolean.TRUE.equals(playerClub.isSocialModuleEnabled()))){
            if(miNotificationsContentSelected == -1) {
                miNotificationsContentSelected = NOTIFICACIONES_CLUB_CONTENT;
            }
        }else{
            miNotificationsContentSelected = NOTIFICACIONES_CLUB_CONTENT;
        }

        if(miNotificationsContentSelected == NOTIFICACIONES_FRIENDS_CONTENT){
            selectNotificationsSocialContent();
        }else{
            selectNotificationsClubContent();
        }

        updatePendingNotifications();

        manageNotificationBarItemSelection();
    }

    private BroadcastReceiver mNotificationsReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String sActionRx = StringUtils.getStringNullSafe(intent.getAction());

                if (sActionRx.equalsIgnoreCase("BROADCAST_UPDATE_BAR_NOTIFICATIONS")) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            updatePendingNotifications();
                        }
                    });

                }
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mNotificationsReceiver, new IntentFilter("BROADCAST_UPDATE_BAR_NOTIFICATIONS"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mNotificationsReceiver);
    }

    private void selectNotificationsClubContent(){
        miNotificationsContentSelected = NOTIFICACIONES_CLUB_CONTENT;
        refreshNotificationsBar();
        manageNotificationBarItemSelection();
    }

    private void selectNotificationsSocialContent(){
        miNotificationsContentSelected = NOTIFICACIONES_FRIENDS_CONTENT;
        refreshNotificationsBar();
        manageNotificationBarItemSelection();
    }

    private void refreshNotificationsBar(){

        if(tvNotificationsClub!= null) {
            tvNotificationsClub.setSelected(miNotificationsContentSelected == NOTIFICACIONES_CLUB_CONTENT);
            tvNotificationsClub.setTypeface(miNotificationsContentSelected == NOTIFICACIONES_CLUB_CONTENT ? FontManager.getInstance().getOpenSansBoldTypeface() : FontManager.getInstance().getOpenSansSemiboldTypeface());
        }
        if(tvNotificationsFriends!= null) {
            tvNotificationsFriends.setSelected(miNotificationsContentSelected == NOTIFICACIONES_FRIENDS_CONTENT);
            tvNotificationsFriends.setTypeface(miNotificationsContentSelected == NOTIFICACIONES_FRIENDS_CONTENT ? FontManager.getInstance().getOpenSansBoldTypeface() : FontManager.getInstance().getOpenSansSemiboldTypeface());
        }
    }

    private void manageNotificationBarItemSelection(){

        if(miNotificationsContentSelected == NOTIFICACIONES_CLUB_CONTENT){
            if(!(mCurrentFragment instanceof NotificationsClubFragment)) {
                mNotificationsClubFragment = NotificationsClubFragment.newInstance();
                replaceContentFragment(mNotificationsClubFragment);
            }else{
                mCurrentFragment.refreshData();
            }
        }else if(miNotificationsContentSelected == NOTIFICACIONES_FRIENDS_CONTENT){
            if(!(mCurrentFragment instanceof NotificationsSocialFragment)) {
                mNotificationsSocialFragment = NotificationsSocialFragment.newInstance();
                replaceContentFragment(mNotificationsSocialFragment);
            }else{
                mCurrentFragment.refreshData();
            }

        }

        refreshNotificationsBar();
    }

    private void updatePendingNotifications(){
        int iUnreadCount = GeneralSectionsCacheManager.getInstance().getUnreadNotifications().size();

        if(iUnreadCount > 0){
            if(tvNotificationsUnread != null && mvgNotificationsInfo != null){
                String message = String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_TIENES_X_NOTIFICACIONES_POR_LEER), new Object[]{iUnreadCount});
                SpannableString spannableMessage = new SpannableString(message);
                int iIndexNum = message.indexOf(String.valueOf(iUnreadCount));

                int iEndIndexNum = iIndexNum + String.valueOf(iUnreadCount).length();
                if(iIndexNum >=0 && iIndexNum < spannableMessage.length()
                        && iEndIndexNum  > iIndexNum && iEndIndexNum <spannableMessage.length()){
                    spannableMessage.setSpan(new StyleSpan(Typeface.BOLD), iIndexNum, iEndIndexNum, 18);
                }

                tvNotificationsUnread.setText(spannableMessage);
                mvgNotificationsInfo.setVisibility(View.VISIBLE);
            }
        }else{
            if(mvgNotificationsInfo != null){
                mvgNotificationsInfo.setVisibility(View.GONE);
            }
        }
    }

    public void replaceContentFragment(AppClappHouseBaseFragment lFragment){
        mCurrentFragment = lFragment;
        try{
            if(getActivity() != null) getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frg_notificaciones_parent_fragment_container, mCurrentFragment).show(mCurrentFragment).commitAllowingStateLoss();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mCurrentFragment != null) {
            try {
                if(getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .remove(mCurrentFragment)
                            .commitAllowingStateLoss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
