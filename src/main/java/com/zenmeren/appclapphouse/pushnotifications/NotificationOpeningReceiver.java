/*
 * Relaunches SplashActivity when it receives the app's notification action (matched ignoring
 * case), copying all extras across; broadcasts with other actions are ignored.
 */
package com.zenmeren.appclapphouse.pushnotifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenmeren.appclapphouse.activities.SplashActivity;

public class NotificationOpeningReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent!=null && "com.zenmeren.appclapphouse.EXTRA_NOTIFICATION_ACTION".equalsIgnoreCase(intent.getAction())){

            Intent splashActivityIntent = new Intent(context, SplashActivity.class);

            // add extras if any
            if(intent.getExtras() != null){
                splashActivityIntent.putExtras(intent.getExtras());
            }

            // NEW_TASK is required when starting an activity from a receiver's context, and
            // CLEAR_TOP with SINGLE_TOP reuses an existing splash instance.
            splashActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            context.startActivity(splashActivityIntent);
        }
    }
}
