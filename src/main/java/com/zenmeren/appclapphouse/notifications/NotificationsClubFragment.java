/*
 * Club-notification variant of NotificationsMainFragment: newInstance makes it with an empty
 * argument bundle, and getNotificationType returns Type.CLUB for the base class.
 */
package com.zenmeren.appclapphouse.notifications;

import android.os.Bundle;

/** Fragmento de notifications NO "Social" */
public class NotificationsClubFragment extends NotificationsMainFragment {

    public static NotificationsClubFragment newInstance() {
        Bundle args = new Bundle();
        NotificationsClubFragment fragment = new NotificationsClubFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    Type getNotificationType() {
        return Type.CLUB;
    }

}
