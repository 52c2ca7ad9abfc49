/*
 * Places a phone call to a given number from either an Activity or a Fragment, asking for the
 * CALL_PHONE permission first if needed. checkPhoneCallPermission is the entry point: when the
 * permission is held it calls at once, otherwise it shows a rationale dialog leading to the app
 * settings or requests the permission. The host must pass its permission result to
 * manageRequestPermissionsResult, which places the call when the permission was granted or
 * notifies the listener when it was refused.
 */
package com.zenmeren.appclapphouse.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

public class PhoneCallManager {

    private Activity activity;
    private Fragment fragment;
    private String msPhone;
    private PhoneCallManager.IOnCallPermissionsRetrieved listener;

    public PhoneCallManager(Activity activity, String phone) {
        this.activity = activity;
        this.msPhone = phone;
    }

    public PhoneCallManager(Fragment fragment, String phone) {
        this.fragment = fragment;
        this.msPhone = phone;
    }

    public void setPermissionListener(PhoneCallManager.IOnCallPermissionsRetrieved listener) {
        this.listener = listener;
    }

    /**
     * Prefers the activity, then the fragment's context, and falls back to the application context
     * when the instance was built with neither.
     */
    private Context getContext() {
        if (activity != null) {
            return activity;
        }
        if (fragment != null) {
            return fragment.getContext();
        }
        try {
            return AppClappHouseApplication.getInstance().getApplicationContext();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Starts ACTION_CALL directly with the trimmed number, so the dialer places the call without
     * an extra confirmation step; a null or empty number does nothing.
     */
    private void showCallDialog() {
        if (!StringUtils.isEmpty(msPhone)) {
            //Eliminate possible white spaces
            String phone = msPhone.trim();
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            getContext().startActivity(intent);
        }
    }

    /**
     * The confirm action opens this app's system details page, where the user can grant the
     * permission by hand.
     */
    private void showPermissionDialog(final Activity pActivity) {
        DialogUtils.showInfoDialogWithCancelButtonAndCustomListener(pActivity,
                I18nUtils.getTranslatedResource(R.string.TR_CALL_DEBES_DE_HABILITAR_LOS_PERMISOS_CORRESPONIDENTES_PARA_LLAMAR),
                I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR),
                I18nUtils.getTranslatedResource(R.string.TR_CANCELAR),
                () -> {
                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    i.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                    getContext().startActivity(i);
                }, false);
    }

    public void checkPhoneCallPermission() {

        // When the permission is missing, an activity-built instance uses the activity APIs and a
        // fragment-built one uses the fragment's own, so the result is delivered to whichever host
        // made the request.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            if (activity != null) {
                if (this.activity.shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                    showPermissionDialog(this.activity);

                } else {
                    ActivityCompat.requestPermissions(this.activity,
                            new String[]{Manifest.permission.CALL_PHONE},
                            StaticResources.REQUEST_PERMISSION_CALL_PHONE);
                }
            } else if (fragment != null) {
                if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                    showPermissionDialog(this.fragment.getActivity());

                } else {
                    this.fragment.requestPermissions(
                            new String[]{Manifest.permission.CALL_PHONE},
                            StaticResources.REQUEST_PERMISSION_CALL_PHONE);
                }
            }
        } else {
            showCallDialog();
        }
    }

    /**
     * Returns true when the request code is the call-permission code, telling the host the result
     * has been handled; other codes return false and are left to the host.
     */
    public boolean manageRequestPermissionsResult(int requestCode,
                                                  String permissions[], int[] grantResults) {
        switch (requestCode) {
            case StaticResources.REQUEST_PERMISSION_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    showCallDialog();

                } else {
                    if (listener != null) {
                        listener.onGetImageError();
                    }
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Implemented by callers that need to react when the call permission is refused.
     */
    public interface IOnCallPermissionsRetrieved {
        void onGetImageError();
    }
}
