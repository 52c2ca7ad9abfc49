/*
 * Robolectric tests for the usage keys that need the member's location. ShadowLocationServices
 * replaces the LocationServices factory methods. Its settings client either succeeds or fails with
 * a resolvable exception, depending on the static locationOff flag, and its fused client posts one
 * fixed place on the looper the app passes. Each test opens the keys list and taps a key. It then
 * acts for the system by calling the activity's permission and result callbacks itself. Finally,
 * it checks that the server's last key_uses entry carries the member, the key type and
 * LATITUDE/LONGITUDE.
 */
package com.zenmeren.appclapphouse.vouchers;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.account.digitallicense.GetBallsActivity;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.testing.TestBackend;
import com.zenmeren.appclapphouse.utils.StaticResources;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Proxy;
import java.util.Collections;

import static com.zenmeren.appclapphouse.testing.AppDriver.*;
import static com.zenmeren.appclapphouse.vouchers.VouchersJobsTest.openMenuItem;
import static com.zenmeren.appclapphouse.vouchers.VouchersJobsTest.row;
import static com.zenmeren.appclapphouse.vouchers.VouchersJobsTest.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The usage keys that need the member's location: the location permission, the location settings
 * and the location updates, then the door or the licence code with the place the server receives.
 * The device's location service is played by {@link ShadowLocationServices}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationJobsTest.ShadowLocationServices.class)
public class LocationJobsTest {

    /** Where the member stands: by the club house. */
    private static final double LATITUDE = 40.4531;
    /**
     * The shadow delivers these same constants and assertKeyUsedHere compares against them, so the
     * logged place must match exactly what the device reported.
     */
    private static final double LONGITUDE = -3.8791;

    /**
     * Each test gets its own freshly seeded server, so the key_uses log starts empty for it.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    @Before
    public void locationOn() {
        // locationOff is static and outlives a test, so it is reset before each one. Only the
        // settings test turns it on.
        ShadowLocationServices.locationOff = false;
    }

    @Test
    public void doorOpensOnceTheMemberAllowsTheLocation() throws Exception {
        ContainerActivity keys = openKeys();
        tapKey(keys, "Locker room door");

        // The first tap, still without permission, brings up the error dialog. Its action button
        // then makes the permission request captured next.
        waitForErrorDialog(keys);
        ((DialogFragment) keys.getSupportFragmentManager().findFragmentByTag("DIALOG_NOTIFICATION_ERROR"))
                .requireView().findViewById(R.id.dialog_info_custom_action_button).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(keys).getLastRequestedPermission();
        // Robolectric records the permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS, which shows the request really went out.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, waitForStartedActivity().getAction());
        // Permissions are granted before the result is delivered, so the app's later permission
        // checks agree with the result it receives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Robolectric never answers a permission request by itself, so the test calls the
        // callback. It passes one GRANTED code for each requested permission (fine and coarse).
        keys.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // With the permission given, the door key goes on with the shadow's location and ends on
        // GetBallsActivity.
        GetBallsActivity door = start(GetBallsActivity.class);
        waitFor(() -> door.findViewById(R.id.act_get_balls_custom_action_button).getVisibility() == View.VISIBLE);
        assertEquals("DOOR OPEN", text(door, R.id.act_get_balls_title));
        assertEquals("The door is open. Come in!", text(door, R.id.act_get_balls_message));
        // Type 3 is the door's key type in the seed data.
        assertKeyUsedHere(3);
    }

    @Test
    public void licenceCodeThatNeedsTheLocationWaitsForTheLocationSettings() throws Exception {
        // Key type 1 (the QR) is marked as needing the location before the list loads, so the app
        // puts it through the location steps like the door.
        row(backend, "digital_license_types", 1).put("needs_location", true);
        // Fine location is granted up front, so the flow skips the permission dialog and goes
        // straight to the settings check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The shadow's settings client will now fail with a ResolvableApiException.
        ShadowLocationServices.locationOff = true;
        ContainerActivity keys = openKeys();
        tapKey(keys, "Membership QR");

        // The app resolves that exception by starting the exception's intent sender for a result.
        // Robolectric records this as an intent sender request, which the test waits for.
        waitFor(() -> shadowOf(keys).getLastIntentSenderRequest() != null);
        assertEquals(StaticResources.REQUEST_CHECK_SETTINGS, shadowOf(keys).getLastIntentSenderRequest().requestCode);
        // The PendingIntent built by the shadow opens the system's location settings.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, waitForStartedActivity().getAction());
        // The test acts out the return from the settings with RESULT_OK. After that, the app gets
        // the location and opens the licence.
        shadowOf(keys).callOnActivityResult(1012, Activity.RESULT_OK, null);

        Intent intent = waitForStartedActivity();
        assertEquals(121, intent.getIntExtra("EXTRA_KEY_CONTAINER_MODE", -1));
        ContainerActivity licence = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // The licence screen counts as open once its QR drawable is set.
        waitFor(() -> ((ImageView) licence.findViewById(R.id.activity_digital_license_detail_qr)).getDrawable() != null);
        assertKeyUsedHere(1);
    }

    // ------------------------------------------------------------------ helpers

    private ContainerActivity openKeys() {
        ContainerActivity keys = openMenuItem(signUp(backend), 12);
        ViewGroup list = keys.findViewById(R.id.activity_digital_license_types_container);
        // The key list must hold all three seeded key types before the test taps one.
        waitFor(() -> list.getChildCount() == 3);
        return keys;
    }

    private static void tapKey(ContainerActivity keys, String name) {
        clickable(findText(keys.findViewById(R.id.activity_digital_license_types_container), name)).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The server's last logged key use is Ana's, of this key, where the device put her. */
    private void assertKeyUsedHere(int typeId) throws Exception {
        // optJSONArray returns null when the server has never logged a use, and assertNotNull
        // turns that into a plain failure.
        JSONArray uses = state(backend).optJSONArray("key_uses");
        assertNotNull(uses);
        // Only the last entry counts, so any uses logged earlier in the test do not matter.
        JSONObject use = uses.getJSONObject(uses.length() - 1);
        assertEquals(1001, use.getInt("player_club_id"));
        assertEquals(typeId, use.getInt("type_id"));
        // The coordinates travel through JSON as doubles, so they are compared within 1e-9.
        assertEquals(LATITUDE, use.getDouble("latitude"), 1e-9);
        assertEquals(LONGITUDE, use.getDouble("longitude"), 1e-9);
    }

    /**
     * Stands in for Google Play services' location service, which the test device lacks: the
     * settings check passes (or, with the location off, asks for the resolution) and location
     * updates deliver one fixed place on the looper given.
     */
    @Implements(value = LocationServices.class, isInAndroidSdk = false)
    public static class ShadowLocationServices {

        /**
         * Static, because Robolectric calls the shadow's static methods with no instance; tests
         * set it directly.
         */
        static boolean locationOff;

        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
            // Only the three-argument requestLocationUpdates with a LocationCallback second
            // delivers a place. Every other Task method of the client just gets a completed Task
            // holding null.
            return client(FusedLocationProviderClient.class, (method, args) -> {
                if (method.equals("requestLocationUpdates") && args.length == 3 && args[1] instanceof LocationCallback) {
                    Location here = new Location("fused");
                    here.setLatitude(LATITUDE);
                    here.setLongitude(LONGITUDE);
                    // The result is posted on the looper the app passed, so the callback runs
                    // there after the request call has returned, not inside it.
                    new Handler((Looper) args[2]).post(() ->
                            ((LocationCallback) args[1]).onLocationResult(LocationResult.create(Collections.singletonList(here))));
                }
                return Tasks.forResult(null);
            });
        }

        /**
         * The Activity overload routes to the Context one, so both ways the app can get a client
         * return the same fake.
         */
        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
            return getFusedLocationProviderClient((Context) activity);
        }

        @Implementation
        protected static SettingsClient getSettingsClient(Context context) {
            // Every Task method of the settings client gets the same answer, whatever it asks.
            return client(SettingsClient.class, (method, args) -> {
                if (!locationOff) {
                    return Tasks.forResult(new LocationSettingsResponse(null));
                }
                // This PendingIntent is what the app starts to let the member turn the location
                // on.
                PendingIntent settings = PendingIntent.getActivity(context, 0,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
                // A RESOLUTION_REQUIRED status that carries a PendingIntent makes the exception
                // resolvable, which sends the app down its intent sender path.
                return Tasks.forException(new ResolvableApiException(
                        new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings)));
            });
        }

        @Implementation
        protected static SettingsClient getSettingsClient(Activity activity) {
            return getSettingsClient((Context) activity);
        }

        /**
         * The args it receives are never null: the proxy turns a no-argument call into an empty
         * array.
         */
        private interface Call {
            Task<?> answer(String method, Object[] args);
        }

        /** An implementation of the interface whose Task-returning methods answer through the call. */
        private static <T> T client(Class<T> type, Call call) {
            // Methods that return Task go to the call. equals compares by identity and hashCode
            // uses the identity hash. Every other method returns null, so calling one with a
            // primitive return type would throw, because null cannot be unboxed.
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
                    Task.class.equals(method.getReturnType())
                            ? call.answer(method.getName(), args == null ? new Object[0] : args)
                            : method.getName().equals("equals") ? proxy == args[0]
                            : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : null));
        }
    }
}
