/*
 * Shows the club's digital license types as tappable rows and, when one is tapped, starts the
 * screen that issues it, first getting a device location if that type needs one. The list is
 * filled by checkDigitalLicenseKeys, which calls the web service;
 * onDigitalLicenseListServiceFinished then rebuilds DigitalLicenseTypeTable and posts refreshData,
 * which draws the rows from that table. A tap goes through manageLicenseSelection to either
 * doConfirmKey or manageLocation. manageLocation moves through the permission request, the
 * settings check in createLocationRequest and the provider check before calling
 * startLocationUpdates, and each location result then calls doConfirmKey. The permission result
 * and the settings resolution both come back through manageLocation, and onPause removes the
 * location updates.
 */
package com.zenmeren.appclapphouse.account.digitallicense;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.AppClappHouseBaseFragment;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.dialogs.IOnInfoDialogCustomActionListener;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.model.DigitalLicenseType;
import com.zenmeren.appclapphouse.model.DigitalLicenseTypeTable;
import com.zenmeren.appclapphouse.utils.DialogUtils;
import com.zenmeren.appclapphouse.utils.FontManager;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.utils.StaticResources;
import com.zenmeren.appclapphouse.webservices.digitallicense.list.DigitalLicenseListService;
import com.zenmeren.appclapphouse.webservices.digitallicense.list.DigitalLicenseListServiceRequest;
import com.zenmeren.appclapphouse.webservices.digitallicense.list.DigitalLicenseListServiceResponse;
import com.zenmeren.appclapphouse.webservices.digitallicense.list.IDigitalLicenseListServiceListener;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.DimensionUtils;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.NetworkUtils;
import com.zenmeren.commons.utils.StringUtils;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class DigitalLicenseTypesFragment extends AppClappHouseBaseFragment implements IDigitalLicenseListServiceListener {

    /**
     * License of the last tapped row, set by manageLicenseSelection before any location work
     * starts, because doConfirmKey and the location callback both read it and assume it is
     * non-null.
     */
    private DigitalLicenseType mSelectedLicense = null;

    private ViewGroup mLicensesContainer;
    private View mCurrentLicenseView = null;

    private LayoutInflater mInflater;

    private SwipeRefreshLayout mSwipe;
    /**
     * The no-argument Handler is bound to the looper of the thread that creates the fragment, so
     * the Runnables posted from the service callback touch views on that looper.
     */
    private Handler mHandler = new Handler();

    /**
     * Stays null until createLocationRequest runs; manageLocation uses null to mean the device
     * settings check has not been done yet.
     */
    private LocationRequest mLocationRequest;
    /**
     * Latest location fix, passed on by doConfirmKey. It is kept across selections, so a license
     * that needs no location still gets an earlier fix, or null if there has been none.
     */
    private Location mLastKnownLocation;
    private boolean mRequestingLocationUpdates = false;

    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;

    /**
     * Set only after requestLocationUpdates is issued, so stopLocationUpdates calls
     * removeLocationUpdates only when a registration exists.
     */
    private boolean mIsCallbackRegistered = false;

    public static DigitalLicenseTypesFragment newInstance() {
        return new DigitalLicenseTypesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_digital_license_types, container, false);
        initUI(view);
        return view;
    }

    /**
     * The client is created here, before the view exists, and falls back to the application
     * context when no activity is attached. The callback takes the first location of each result
     * and calls doConfirmKey every time a non-null one arrives, so the next screen is started
     * again on each update until stopLocationUpdates removes the callback.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity() != null ? getActivity() : AppClappHouseApplication.getInstance());

        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null) {
                    return;
                }

                if (locationResult.getLocations().size() > 0) {
                    mLastKnownLocation = locationResult.getLocations().get(0);
                    if (mLastKnownLocation != null) {
                        doConfirmKey();
                    }
                }
            }
        };
    }

    /**
     * Sets the title with the current user's name and wires pull-to-refresh to a new fetch. It
     * turns the spinner on and fetches at once, so the list loads as soon as the view is created.
     * mInflater comes from getActivity(), so an activity must be attached here.
     */
    private void initUI(View view) {
        TextView title = view.findViewById(R.id.activity_digital_license_types_title);
        title.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
        title.setText(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_LLAVES_DE_USO_MESSAGE), LoginUtils.getCurrentUserName()));

        mSwipe = view.findViewById(R.id.activity_digital_license_types_swipe);
        mSwipe.setColorSchemeColors(getResources().getColor(R.color.color_main));
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                checkDigitalLicenseKeys();
            }
        });

        mLicensesContainer = view.findViewById(R.id.activity_digital_license_types_container);
        mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mSwipe.setRefreshing(true);
        checkDigitalLicenseKeys();
    }

    /**
     * Redraws from the local table, so rows cached by an earlier fetch show at once while a new
     * fetch may still be running.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Either fine or coarse permission is enough. Updates are delivered on the main looper, so the
     * callback can start activities directly. mLocationRequest must already be built, and
     * manageLocation only gets here when it is non-null.
     */
    private void startLocationUpdates() {
        if (fusedLocationClient == null) {
            return;
        }


        // Comprobar permisos
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            fusedLocationClient.requestLocationUpdates(mLocationRequest,
                    locationCallback,
                    Looper.getMainLooper());
            mIsCallbackRegistered = true;
        }

    }

    private void stopLocationUpdates() {
        if (fusedLocationClient == null) {
            return;
        }

        if (mIsCallbackRegistered) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
            mIsCallbackRegistered = false;
        }

    }

    /**
     * Rebuilds every row from DigitalLicenseTypeTable each time, clearing the old rows first so
     * none appear twice. Rows whose enabled flag is not TRUE get no click listener, are disabled
     * and are drawn at half opacity. Every row but the first gets a 10dp top margin; for three
     * licenses the margins are 0, 10 and 10dp.
     */
    @Override
    public void refreshData() {
        if (mLicensesContainer != null) {

            if (mLicensesContainer.getChildCount() > 0) {
                mLicensesContainer.removeAllViews();
            }

            List<DigitalLicenseType> availableDigitalLicenses = DigitalLicenseTypeTable.getCurrent().findAllSortedForCurrentClub();
            for (DigitalLicenseType license : availableDigitalLicenses) {

                // Inflated with no parent, so the row's layout params come only from the
                // LinearLayout params given to addView below.
                View current = mInflater.inflate(R.layout.item_digital_license_type, null);

                ImageView icon = (ImageView) current.findViewById(R.id.item_digital_license_type_image);
                AppClappHouseApplication.getInstance().getImageLoader().displayImage(license.getIcon(), icon);

                TextView label = (TextView) current.findViewById(R.id.item_digital_license_type_label);
                label.setTypeface(FontManager.getInstance().getOpenSansSemiboldTypeface());
                label.setText(license.getDescription());

                // The tag lets the click listener read the row's license back from the clicked
                // view.
                current.setTag(license);

                // Boolean.TRUE.equals treats a null enabled flag as disabled, the same as false.
                if (Boolean.TRUE.equals(license.getEnabled())) {
                    current.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            manageLicenseSelection(v, (DigitalLicenseType) v.getTag());
                        }
                    });
                }

                current.setEnabled(Boolean.TRUE.equals(license.getEnabled()));

                current.setAlpha(Boolean.TRUE.equals(license.getEnabled()) ? 1f : 0.5f);
                icon.setAlpha(Boolean.TRUE.equals(license.getEnabled()) ? 1f : 0.5f);
                label.setAlpha(Boolean.TRUE.equals(license.getEnabled()) ? 1f : 0.5f);

                LinearLayout.LayoutParams paramsForLast = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (mLicensesContainer.getChildCount() > 0) {
                    paramsForLast.topMargin = DimensionUtils.getPixelsFromDPI(10);
                }
                mLicensesContainer.addView(current, paramsForLast);
            }
        }

    }


    /**
     * Removing the updates here stops the callback from calling doConfirmKey while the fragment is
     * not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();

        stopLocationUpdates();
    }

    /**
     * A null license is ignored. A null needsLocation flag counts as false, so the next screen
     * starts at once with whatever mLastKnownLocation holds.
     */
    private void manageLicenseSelection(View sView, DigitalLicenseType license) {
        if (license != null) {
            mSelectedLicense = license;

            if (Boolean.TRUE.equals(mSelectedLicense.getNeedsLocation())) {
                manageLocation();
            } else {
                doConfirmKey();
            }
        }
    }

    /**
     * Chooses the next location step. With neither permission granted, it shows a dialog. With a
     * permission but no mLocationRequest, it runs the settings check, whose success calls this
     * method again. With both, it checks that a provider is on and then starts updates.
     */
    private void manageLocation() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            //Primero comprobar si se ha positado el check de "No volver a preguntar"
            if (neverAskAgainSelected()) {
                showLocationNeededDialog(new IOnInfoDialogCustomActionListener() {
                    @Override
                    public void onDialogInfoCustomAction() {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                        startActivity(intent);
                    }
                });
            } else {
                DialogUtils.showInfoDialogWithCustomListener(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_LICENSE_LOCATION_REQUIRED_MESSAGE), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR), new IOnInfoDialogCustomActionListener() {
                    @Override
                    public void onDialogInfoCustomAction() {
                        // The answer comes back in onRequestPermissionsResult with
                        // REQUEST_PERMISSION_LOCATION.
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, StaticResources.REQUEST_PERMISSION_LOCATION);
                    }
                });
            }

        } else if (mLocationRequest != null) {
            // When both providers are off, locationEnabled has already shown its own settings
            // dialog, so a false result only skips starting updates.
            if (locationEnabled()) {
                startLocationUpdates();
            }
        } else {
            // Volver a realizar una peticion de ubicacion
            createLocationRequest();
        }
    }


    /**
     * Returns true when shouldShowRequestPermissionRationale is true for the fine or the coarse
     * permission.
     */
    public boolean neverAskAgainSelected() {
        final boolean prevShouldShowFine = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
        final boolean prevShouldShowCoarse = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
        return (prevShouldShowFine || prevShouldShowCoarse);
    }

    /**
     * Builds a high-accuracy request with a 10000 ms interval and 1000 ms fastest interval, then
     * asks the settings client whether the device settings meet it. On success, manageLocation
     * runs again and now finds mLocationRequest non-null. A ResolvableApiException opens the
     * system dialog with REQUEST_CHECK_SETTINGS, which this fragment's onActivityResult handles by
     * calling manageLocation again.
     */
    protected void createLocationRequest() {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);

        SettingsClient client = LocationServices.getSettingsClient(getContext());
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());

        // These listeners are registered with the activity, so the Tasks API drops them when that
        // activity stops.
        task.addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // All location settings are satisfied. The client can initialize
                // location requests here.
                LogUtils.d("LocationSettings - Checked Ok");
                manageLocation();
            }
        });

        task.addOnFailureListener(getActivity(), new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (e instanceof ResolvableApiException) {
                    // Location settings are not satisfied, but this can be fixed
                    // by showing the user a dialog.
                    try {
                        // Show the dialog by calling startResolutionForResult(),
                        // and check the result in onActivityResult().
                        ResolvableApiException resolvable = (ResolvableApiException) e;
                        resolvable.startResolutionForResult(getActivity(), StaticResources.REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException sendEx) {
                        sendEx.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Returns true if the GPS or the network provider is on. An exception while querying a
     * provider counts as that provider being off. When both are off, it shows a dialog that opens
     * the location source settings, and returns false.
     */
    private boolean locationEnabled() {
        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);

        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (!gps_enabled && !network_enabled) {
            // notify user
            showLocationNeededDialog(new IOnInfoDialogCustomActionListener() {
                @Override
                public void onDialogInfoCustomAction() {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            });

            return false;
        } else {
            return true;
        }
    }

    private void showLocationNeededDialog(IOnInfoDialogCustomActionListener listener) {
        DialogUtils.showInfoDialogWithCancelButtonAndCustomListener(getActivity(), I18nUtils.getTranslatedResource(R.string.TR_LICENSE_LOCATION_REQUIRED_MESSAGE_SETTINGS), I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR),
                I18nUtils.getTranslatedResource(R.string.TR_CANCELAR), listener, false);
    }

    /**
     * Chooses the next screen from the license's flow value. The QR flow opens the single-license
     * section for a result, passing the license oid, a multiple-licenses flag and the location,
     * which may be null. The balls and doors flows both call GetBallsActivity.start. Any other
     * flow value does nothing.
     */
    private void doConfirmKey() {
        if (mSelectedLicense.getDigitalLicenseFlow() == StaticResources.DIGITAL_LICENSE_FLOW_QR) {
            Intent intent = ContainerActivity.getIntent(getActivity(), StaticResources.CP_MENU_SECTION_DIGITAL_LICENSE_SINGLE);
            intent.putExtra("EXTRA_KEY_LICENSE_ID", mSelectedLicense.getOid());
            intent.putExtra("EXTRA_KEY_HAS_MULTIPLE_LICENSES", true);
            intent.putExtra("EXTRA_KEY_LOCATION", mLastKnownLocation);
            startActivityForResult(intent, StaticResources.REQUEST_CODE_CLOSE_CASCADE);
        } else if (mSelectedLicense.getDigitalLicenseFlow() == StaticResources.DIGITAL_LICENSE_FLOW_BALLS) {
            GetBallsActivity.start(getActivity(), mSelectedLicense, mLastKnownLocation);
        } else if (mSelectedLicense.getDigitalLicenseFlow() == StaticResources.DIGITAL_LICENSE_FLOW_DOORS) {
            GetBallsActivity.start(getActivity(), mSelectedLicense, mLastKnownLocation);
        }
    }


    /**
     * Fetches only when a network is available, using the player's club id plus the SMS code and
     * device id from LoginUtils. The reply arrives in onDigitalLicenseListServiceFinished. When
     * offline, only an error dialog is shown.
     */
    private void checkDigitalLicenseKeys() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            mSwipe.setRefreshing(true);
            DigitalLicenseListService service = new DigitalLicenseListService(LoginUtils.getCurrentPlayerClubId());
            DigitalLicenseListServiceRequest request = new DigitalLicenseListServiceRequest(LoginUtils.getCurrentSmsCode(), LoginUtils.getCurrentDeviceId());
            service.getDigitalServiceList(request, this);
        } else {
            showErrorMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_OBTENIENDO_LICENCIAS));
        }
    }

    /**
     * Every UI change here is posted through mHandler, so this can be called off the view's
     * thread. The spinner is stopped whatever the outcome.
     */
    @Override
    public void onDigitalLicenseListServiceFinished(DigitalLicenseListServiceResponse response) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mSwipe.setRefreshing(false);
            }
        });
        if (response != null) {
            if (response.isSuccess()) {

                JSONObject data = (JSONObject) response.getData();
                if (data != null) {
                    try {
                        // Emptying the table before parsing means license types dropped by the
                        // server do not stay in the list. A JSONException after this point is only
                        // logged, and the list is not redrawn.
                        DigitalLicenseTypeTable.getCurrent().truncate();
                        JSONMDFUtils.parseDigitalLicenseListServiceResponse(data);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshData();
                            }
                        });

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Uses the server's error message when present, otherwise the generic
                // license-loading error.
                showErrorMessage(StringUtils.isEmpty(response.getErrorMessage()) ? I18nUtils.getTranslatedResource(R.string.TR_ERROR_OBTENIENDO_LICENCIAS) : response.getErrorMessage());
            }
        } else {
            showErrorMessage(I18nUtils.getTranslatedResource(R.string.TR_ERROR_OBTENIENDO_LICENCIAS));
        }
    }

    /**
     * Posted through mHandler so service callbacks can call it from any thread.
     */
    protected void showErrorMessage(final String message) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showInfoDialog(getActivity(), message, I18nUtils.getTranslatedResource(R.string.TR_ACEPTAR));
            }
        });
    }

    /**
     * A REQUEST_CODE_CLOSE_CASCADE result that is RESULT_OK with EXTRA_KEY_CLOSE_ACTIVITY true
     * either returns the dashboard to its home section or finishes the host activity. A
     * REQUEST_CHECK_SETTINGS result calls manageLocation whatever the result code; since
     * mLocationRequest is then set, that leads to the provider check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == StaticResources.REQUEST_CODE_CLOSE_CASCADE) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("EXTRA_KEY_CLOSE_ACTIVITY")  && data.getBooleanExtra("EXTRA_KEY_CLOSE_ACTIVITY", false)) {
                    if (getActivity() instanceof DashboardMainActivity) {
                        ((DashboardMainActivity) getActivity()).setUpInicioSection(true);
                    } else {
                        getActivity().finish();
                    }
                }
            }
        } else if (requestCode == StaticResources.REQUEST_CHECK_SETTINGS) {
            LogUtils.d("LocationSettings - User modified");
            manageLocation();
        }

    }

    /**
     * Returns false for every back press, leaving back handling to the caller.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * grantResults[0] and [1] match the fine and coarse order used in the request, so either grant
     * calls manageLocation again. A denial does nothing further.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == StaticResources.REQUEST_PERMISSION_LOCATION) {
            if ((grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                manageLocation();
            }
        }


    }
}
