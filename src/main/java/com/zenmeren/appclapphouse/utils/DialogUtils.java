/*
 * Shows InfoDialog fragments over an activity, with optional actions on confirm or cancel. Each
 * method builds the dialog, attaches listeners and shows it through the activity's support
 * fragment manager under one shared tag. When showing throws, for example because the context is
 * not an AppCompatActivity, the message falls back to InfoAlertManager with only the title and
 * text. Any listener or activity-finish behaviour is then dropped.
 */
package com.zenmeren.appclapphouse.utils;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.zenmeren.appclapphouse.dialogs.IOnInfoDialogCustomActionListener;
import com.zenmeren.appclapphouse.dialogs.InfoDialog;
import com.zenmeren.commons.utils.InfoAlertManager;

public class DialogUtils {


    public static void showInfoDialog(Context context, String title, String text) {
        InfoDialog infoDialog = InfoDialog.newInstanceWithoutCancel(title, text, true);
        try {
            infoDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "DIALOG_NOTIFICATION_ERROR");
        } catch (Exception ex) {
            InfoAlertManager.showInfoDialog(context, title, text);
        }
    }

    public static void showInfoDialogWithActivityToFinish(final Activity context, String title, String text) {
        InfoDialog infoDialog = InfoDialog.newInstanceWithoutCancel(title, text, true);
        // Confirming the dialog finishes the calling activity.
        infoDialog.setCustomActionListener(new IOnInfoDialogCustomActionListener() {
            @Override
            public void onDialogInfoCustomAction() {
                context.finish();
            }
        });
        // Back presses and outside touches do not dismiss the dialog, so the user leaves through
        // its action.
        infoDialog.setCancelable(false);
        try {
            infoDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "DIALOG_NOTIFICATION_ERROR");
        } catch (Exception ex) {
            InfoAlertManager.showInfoDialog(context, title, text);
        }
    }


    public static void showInfoDialogWithCustomListener(Activity activity, String title, String message, IOnInfoDialogCustomActionListener listener) {
        InfoDialog infoDialog = InfoDialog.newInstanceWithoutCancel(title, message, true);
        infoDialog.setCustomActionListener(listener);
        try {
            infoDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "DIALOG_NOTIFICATION_ERROR");
        } catch (Exception ex) {
            InfoAlertManager.showInfoDialog(activity, title, message);
        }
    }

    /**
     * Unlike the other methods, this one builds the dialog with custom cancel-button text. A
     * cancel listener that finishes the activity is attached only when finishActivityWhenCancel is
     * true.
     */
    public static void showInfoDialogWithCancelButtonAndCustomListener(final Activity activity, String title, String message, String cancelText, IOnInfoDialogCustomActionListener listener, boolean finishActivityWhenCancel) {
        InfoDialog infoDialog = InfoDialog.newInstanceWithCustomCancel(title, message, cancelText, true);
        infoDialog.setCustomActionListener(listener);
        if (finishActivityWhenCancel) {
            infoDialog.setCustomCancelListener(new IOnInfoDialogCustomActionListener() {
                @Override
                public void onDialogInfoCustomAction() {
                    activity.finish();
                }
            });
        }
        try {
            infoDialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "DIALOG_NOTIFICATION_ERROR");
        } catch (Exception ex) {
            InfoAlertManager.showInfoDialog(activity, title, message);
        }
    }
}
