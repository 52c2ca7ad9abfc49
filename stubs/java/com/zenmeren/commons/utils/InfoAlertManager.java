// Stand-in for the maker's commons library (com.zenmeren.commons.utils): a plain information alert, written from the app's calls.
package com.zenmeren.commons.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class InfoAlertManager {

    /**
     * Shows message in an alert with one button labelled buttonText that closes it.
     */
    public static void showInfoDialog(final Context context, final String message, final String buttonText) {
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        buildDialog(activity, message, buttonText).show();
                    }
                }
            });
        } else {
            buildDialog(context, message, buttonText).show();
        }
    }

    private static AlertDialog buildDialog(Context context, String message, String buttonText) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .create();
    }
}
