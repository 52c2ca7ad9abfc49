/*
 * Drives the club's information and contact screens from the dashboard drawer under Robolectric,
 * with a fresh TestBackend for every test. openMenuItem signs up, taps the drawer item tagged with
 * a menu key and starts the ContainerActivity it opens. A document tap starts
 * FileDownloaderService, which the test runs itself because Robolectric only records started
 * services. Contact tests add pictures through addPhoto and check what the backend recorded
 * through state.
 */
package com.zenmeren.appclapphouse.information;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.downloader.FileDownloaderService;
import com.zenmeren.appclapphouse.model.Document;
import com.zenmeren.appclapphouse.model.DocumentTable;
import com.zenmeren.appclapphouse.testing.TestBackend;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import stubserver.StubServer;

import static com.zenmeren.appclapphouse.testing.AppDriver.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The club's information documents (downloaded as PDFs, then shown) and the contact form, from
 * the dashboard's drawer, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class InformationJobsTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void documentIsDownloadedOnceThenOpened() throws Exception {
        ContainerActivity information = openMenuItem(7);
        waitFor(() -> findText(decor(information), "COURSE RULES") != null);

        clickable(findText(decor(information), "COURSE RULES")).performClick();
        // The first tap starts the download service instead of the viewer.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FileDownloaderService.class.getName(), download.getComponent().getClassName());
        // Running the service's create and start is what leads to the viewer being opened
        // afterwards.
        Robolectric.buildService(FileDownloaderService.class, download).create().startCommand(0, 1);
        Intent viewer = waitForStartedActivity();
        assertEquals(PDFViewActivity.class.getName(), viewer.getComponent().getClassName());
        String url = backend.server().baseUrl() + "/files/rules.pdf";
        assertEquals(url, viewer.getStringExtra("EXTRA_KEY_PDF_URL"));
        // The file stored in document row 3001 must be byte-identical to the seed's rules.pdf.
        File pdf = ((Document) DocumentTable.getCurrent().findOneByPk(3001L)).getDocFile();
        assertArrayEquals(Files.readAllBytes(StubServer.findSeed().toPath().resolveSibling("files/rules.pdf")), Files.readAllBytes(pdf.toPath()));

        clickable(findText(decor(information), "COURSE RULES")).performClick();
        // The second tap starts no service, because the file is already stored, and opens the
        // viewer with the same URL.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(url, waitForStartedActivity().getStringExtra("EXTRA_KEY_PDF_URL"));
    }

    @Test
    public void contactSendsTheMessageWithAPhotoAndClearsTheForm() throws Exception {
        ContainerActivity contact = openMenuItem(9);
        waitFor(() -> findText(decor(contact), "Reception") != null);
        EditText message = contact.findViewById(R.id.et_contact_message);
        message.setText("The 7th green needs watering");
        addPhoto(contact);

        contact.findViewById(R.id.act_contact_send).performClick();
        // Clearing the message field marks a successful send.
        waitFor(() -> message.length() == 0);
        idle();
        // The thanks dialog sits in the child fragment manager of the screen's first fragment, not
        // the activity's.
        DialogFragment thanks = (DialogFragment) contact.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("DIALOG_CLIENT_CODE_INFO");
        assertEquals("Thank you. The club has received your message.",
                ((TextView) thanks.requireView().findViewById(R.id.dialog_info_message)).getText().toString());
        // Exactly one message, carrying one photo, reached the backend, and the selected
        // thumbnails were cleared.
        assertEquals(1, state().getJSONArray("contact_messages").length());
        JSONObject sent = state().getJSONArray("contact_messages").getJSONObject(0);
        assertEquals("The 7th green needs watering", sent.getString("message"));
        assertEquals(1, sent.getJSONArray("photos").length());
        assertEquals(0, ((ViewGroup) contact.findViewById(R.id.container_contact_selected_images)).getChildCount());
    }

    @Test
    public void contactRefusesAnEmptyMessageAndAThirdPhoto() throws Exception {
        ContainerActivity contact = openMenuItem(9);
        waitFor(() -> findText(decor(contact), "Reception") != null);
        contact.findViewById(R.id.act_contact_send).performClick();
        assertEquals("Please write a message.", closeDialog(contact));
        // The refused send must not reach the backend.
        assertEquals(0, state().getJSONArray("contact_messages").length());

        addPhoto(contact);
        addPhoto(contact);
        contact.findViewById(R.id.container_contact_select_image).performClick();
        // Two photos is the limit, so the third pick is refused and two thumbnails stay.
        assertEquals("You have reached the maximum number of images.", closeDialog(contact));
        assertEquals(2, ((ViewGroup) contact.findViewById(R.id.container_contact_selected_images)).getChildCount());
    }

    // ------------------------------------------------------------------ helpers

    /** Taps the drawer's item of a club menu section and starts the screen it opens. */
    private ContainerActivity openMenuItem(int key) {
        // Every call signs up again, so each test gets a fresh dashboard.
        ViewGroup items = signUp(backend).findViewById(R.id.act_dashboard_dynamic_inicio_container);
        for (int i = 0; i < items.getChildCount(); i++) {
            // The tag must be an Integer equal to the key; a tag of another type never matches.
            if (Integer.valueOf(key).equals(items.getChildAt(i).getTag())) {
                items.getChildAt(i).performClick();
                return start(ContainerActivity.class);
            }
        }
        throw new AssertionError("no menu item " + key);
    }

    /** "Upload a photo" → gallery → a picture the gallery hands back. */
    private static void addPhoto(ContainerActivity contact) throws Exception {
        // Granting both permissions up front means no permission request interrupts the pick.
        shadowOf(contact.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        contact.findViewById(R.id.container_contact_select_image).performClick();
        idle();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        Intent chooser = waitForStartedActivity();
        // createTempFile already creates an empty file, so the copy needs REPLACE_EXISTING or it
        // fails because the target exists.
        File picture = File.createTempFile("picked", ".png", contact.getCacheDir());
        Files.copy(StubServer.findSeed().toPath().resolveSibling("files/avatar2.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(contact).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
    }

    private static String closeDialog(ContainerActivity activity) {
        // The error dialog is dismissed and the looper idled so later taps and waits do not meet
        // this stale dialog.
        String message = waitForErrorDialog(activity);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DIALOG_NOTIFICATION_ERROR")).dismiss();
        idle();
        return message;
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private JSONObject state() throws Exception {
        // The backend's whole state is read again on every call, so each assertion sees current
        // data.
        return backend.server().state();
    }
}
