/*
 * Notifications fragment whose only customization is reporting Type.SOCIAL from
 * getNotificationType, created by newInstance with an empty arguments bundle.
 */
package com.zenmeren.appclapphouse.notifications;

import android.os.Bundle;

public class NotificationsSocialFragment extends NotificationsMainFragment{

    public static NotificationsSocialFragment newInstance() {
        Bundle args = new Bundle();

        NotificationsSocialFragment fragment = new NotificationsSocialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    Type getNotificationType() {
        return Type.SOCIAL;
    }
}
