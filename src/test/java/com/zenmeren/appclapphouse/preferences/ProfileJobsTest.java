/*
 * Exercises the profile screen reached through the dashboard's My profile item, and the interests
 * chosen during onboarding, against a TestBackend. openProfile starts the profile
 * ContainerActivity and waits for the name to load. Tests edit fields, press send, and then read
 * the backend's first customer record through customer() to see what was stored. Validation errors
 * and refusals come back as error dialogs, which closeDialog reads and dismisses before the test
 * goes on. Avatar changes go through the change-avatar dialog, whose options lead to the camera,
 * the gallery chooser or a random avatar.
 */
package com.zenmeren.appclapphouse.preferences;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.testing.TestBackend;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.StubServer;

import static com.zenmeren.appclapphouse.testing.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Profile jobs from the dashboard's drawer item "My profile": editing the profile, changing the
 * avatar and refreshing the official handicap; and the interests of the onboarding profile,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Each test gets its own backend through this rule.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void editProfileChecksTheEmailThenSavesAndReturnsToTheDashboard() throws Exception {
        ContainerActivity profile = openProfile(signUp(backend));
        EditText email = profile.findViewById(R.id.act_profile_email_value);
        // The email field is filled from the stored customer.
        assertEquals("ana.garcia@example.com", email.getText().toString());

        // An email with no domain is refused with a dialog that mentions email.
        email.setText("ana@");
        profile.findViewById(R.id.act_profile_send).performClick();
        assertTrue(closeDialog(profile).contains("email"));

        email.setText("ana.new@example.com");
        EditText postcode = profile.findViewById(R.id.et_profile_postal_code);
        CheckBox male = (CheckBox) findText(profile.getWindow().getDecorView(), "Male");
        // Postcode and gender have to be visible before they are edited.
        assertTrue(postcode.isShown() && male.isShown());
        postcode.setText("28001");
        male.performClick();
        profile.findViewById(R.id.act_profile_send).performClick();
        // A successful save starts the dashboard, and only then are the stored fields checked.
        assertEquals(DashboardMainActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
        assertEquals("ana.new@example.com", customer().getString("email"));
        assertEquals("28001", customer().getString("zip_code"));
        // Ticking Male stores gender 1.
        assertEquals(1, customer().getInt("gender"));
    }

    @Test
    public void aMemberWithNoInterestsTicksOneOtherThanTheFirstWhenSigningUpAndHerPreferencesKeepIt() {
        // The interest is ticked on the onboarding profile screen, and sendProfile submits it and
        // returns the dashboard.
        ContainerActivity profile = signUpToProfile(backend);
        findText(profile.getWindow().getDecorView(), "Social events").performClick();
        DashboardMainActivity dashboard = sendProfile(profile);

        clickable(findText(dashboard.getWindow().getDecorView(), "Preferences")).performClick();
        PreferencesActivity prefs = start(PreferencesActivity.class);
        // The social block becomes visible once the preferences have loaded, so the checks wait
        // for it.
        waitFor(() -> prefs.findViewById(R.id.container_preferences_social_root).getVisibility() == View.VISIBLE);
        assertTrue(((CheckBox) findText(prefs.getWindow().getDecorView(), "Social events")).isChecked());
        // Only the ticked interest is kept, so Tournaments stays unchecked.
        assertFalse(((CheckBox) findText(prefs.getWindow().getDecorView(), "Tournaments")).isChecked());
    }

    @Test
    public void refreshHandicapShowsTheNewValueOrTheServerRefusal() throws Exception {
        DashboardMainActivity dashboard = signUp(backend);
        ContainerActivity profile = openProfile(dashboard);
        EditText licence = profile.findViewById(R.id.act_profile_license_value);
        TextView hcp = profile.findViewById(R.id.act_profile_hcp_value);

        // A licence the backend does not know gives a No handicap dialog and leaves the value at
        // -.
        licence.setText("XX000");
        profile.findViewById(R.id.act_profile_hcp_update).performClick();
        assertTrue(closeDialog(profile).contains("No handicap"));
        assertEquals("-", hcp.getText().toString());

        licence.setText("LM12345");
        profile.findViewById(R.id.act_profile_hcp_update).performClick();
        // The wait covers the request's round trip; contentEquals compares the shown CharSequence
        // directly.
        waitFor(() -> "12.4".contentEquals(hcp.getText()));
        assertEquals("12.4", customer().getString("hcp"));

        // Saving and then reopening the profile checks that the handicap and its update date
        // survive a fresh load.
        profile.findViewById(R.id.act_profile_send).performClick();
        waitForStartedActivity();
        profile = openProfile(dashboard);
        assertEquals("12.4", ((TextView) profile.findViewById(R.id.act_profile_hcp_value)).getText().toString());
        // The update text has to contain today's date as dd/MM/yyyy, in the default locale and
        // time zone.
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        String updated = ((TextView) profile.findViewById(R.id.act_profile_hcp_status_update)).getText().toString();
        assertTrue(updated, updated.contains(today));
    }

    @Test
    public void randomAvatarIsSaved() throws Exception {
        // Clears the stored icon first, so the check below cannot pass on an old value.
        customer().put("icon", "");
        ContainerActivity profile = openProfile(signUp(backend));
        changeAvatar(profile, R.id.dialog_change_avatar_check_option_random);
        // Waits for the progress overlay to hide before sending.
        waitFor(() -> profile.findViewById(R.id.progress_container).getVisibility() == View.GONE);
        profile.findViewById(R.id.act_profile_send).performClick();
        waitForStartedActivity();
        assertTrue(customer().getString("icon"), customer().getString("icon").matches("http://127.0.0.1:\\d+/files/avatar[12].png"));
    }

    @Test
    public void cameraIsAskedForAPhotoAndAGalleryPictureIsSentToTheServer() throws Exception {
        ContainerActivity profile = openProfile(signUp(backend));
        // Both permissions are granted up front, so neither option stops at a permission prompt.
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);

        changeAvatar(profile, R.id.dialog_change_avatar_check_option_camera);
        Intent camera = waitForStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is given a content URI to write the photo to.
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());

        changeAvatar(profile, R.id.dialog_change_avatar_check_option_gallery);
        Intent chooser = waitForStartedActivity();
        // The gallery request is wrapped in a chooser, whose EXTRA_INTENT is the ACTION_PICK.
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File picture = new File(profile.getCacheDir(), "picked.png");
        // Copies one of the backend's image files into the cache, so the result points to a real
        // image file.
        Files.copy(StubServer.findSeed().toPath().resolveSibling("files/avatar2.png"), picture.toPath());
        // Hands the file to the profile as a successful result from the chooser.
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        profile.findViewById(R.id.act_profile_send).performClick();
        waitForStartedActivity();
        // An uploaded picture is stored under /files/upload/, unlike the random avatars.
        assertTrue(customer().getString("icon"), customer().getString("icon").contains("/files/upload/"));
    }

    private static void changeAvatar(ContainerActivity profile, int option) {
        // Opens the change-avatar dialog and idles so its fragment exists before it is looked up
        // by tag.
        profile.findViewById(R.id.act_profile_avatar_change).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("DIALOG_CHANGE_AVATAR");
        dialog.requireView().findViewById(option).performClick();
        // Idling again lets the chosen option's work run before the caller goes on.
        idle();
    }

    private static ContainerActivity openProfile(DashboardMainActivity dashboard) {
        clickable(findText(dashboard.getWindow().getDecorView(), "My profile")).performClick();
        ContainerActivity profile = start(ContainerActivity.class);
        // The name field having text shows that the profile data has loaded.
        waitFor(() -> ((TextView) profile.findViewById(R.id.act_profile_personal_info_name_value)).getText().length() > 0);
        return profile;
    }

    private static String closeDialog(ContainerActivity activity) {
        // Reads the message, then dismisses the DIALOG_NOTIFICATION_ERROR fragment and idles, so
        // the dialog is gone before the next step.
        String message = waitForErrorDialog(activity);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_NOTIFICATION_ERROR")).dismiss();
        idle();
        return message;
    }

    /** Ana's customer record as the backend stand-in now holds it. */
    private JSONObject customer() throws Exception {
        // Reads the first customers entry from the backend's current state on each call.
        return backend.server().state().getJSONArray("customers").getJSONObject(0);
    }
}
