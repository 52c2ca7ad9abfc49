/*
 * Checks the notification list, what its rows open, and the handling of push messages against a
 * TestBackend, by driving the app's activities and messaging service under Robolectric. Most tests
 * sign up, open the notifications through the dashboard's fifth bottom-bar button and find rows
 * with row(), which scrolls the RecyclerView until the text is bound. Push tests either call the
 * messaging service's onMessageReceived directly or launch SplashActivity with the notification
 * action Intent, and then follow the Intents the app starts. Backend rows are fetched through
 * serverRow, and waitFor loops poll them until the app's requests have landed.
 */
package com.zenmeren.appclapphouse.notifications;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.RemoteMessage;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.SplashActivity;
import com.zenmeren.appclapphouse.custom.ContainerActivity;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.events.EventoMainActivity;
import com.zenmeren.appclapphouse.pushnotifications.AppClappHouseMessagingService;
import com.zenmeren.appclapphouse.social.SocialMainFragment;
import com.zenmeren.appclapphouse.testing.TestBackend;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.BaseApplication;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static com.zenmeren.appclapphouse.testing.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Notifications and push against the backend stand-in: Ana's club and colleague notifications from
 * the dashboard's bottom bar, opening their targets, their images, push messages and their routing,
 * a payment request and the push token kept in sync.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobsTest {

    /**
     * Each test gets its own backend through this rule.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Lets the requests a test leaves running finish before the rule drops the app's cached
     * login; a late answer would otherwise bring that login back into the next test.
     */
    @Test
    public void clubAndColleagueNotificationsShowInTheirTabsAndAreMarkedRead() throws Exception {
        DashboardMainActivity dashboard = signUpWithSocial(backend); // the tabs need the social module

        // The fifth bottom-bar button opens the notifications.
        dashboard.findViewById(R.id.act_dashboard_bb_button_five_container).performClick();
        View root = dashboard.getWindow().getDecorView();
        assertEquals("Club dinner", row(dashboard, "Club dinner").getText().toString()); // the featured one comes first
        row(dashboard, "Course news");
        // The unread count in the header comes from the backend's notifications, five in this
        // data.
        assertTrue(texts(root).contains("You have 5 unread notifications"));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.frg_notificaciones_parent_header_container).getVisibility());

        // Switching to the friends tab replaces the list, so the club notification can no longer
        // be found.
        dashboard.findViewById(R.id.tv_notificaciones_parent_header_friends).performClick();
        row(dashboard, "Luis sent you a buzz");
        assertEquals(null, findText(root, "Course news"));

        // After the test leaves through the home button, it waits for notification 9001 to be
        // stored as read.
        dashboard.findViewById(R.id.act_dashboard_bb_home_button).performClick();
        JSONObject courseNews = serverRow("notifications", "id", 9001);
        // courseNews is fetched once and then polled, so this wait sees the change only if the
        // backend updates that same object in place.
        waitFor(() -> courseNews.optBoolean("read"));
    }

    @Test
    public void tournamentNotificationOpensTheEvent() {
        // openNotifications signs up without the social module.
        DashboardMainActivity dashboard = openNotifications();
        View spring = row(dashboard, "Spring Medal");
        assertEquals(View.GONE, dashboard.findViewById(R.id.frg_notificaciones_parent_header_container).getVisibility()); // social off: no tabs
        ((View) spring.getParent()).findViewById(R.id.item_notification_main_button).performClick();

        Intent event = waitForStartedActivity();
        assertEquals(EventoMainActivity.class.getName(), event.getComponent().getClassName());
        // The main button starts the event screen with tournament id 7001 as an extra; -1 is only
        // the default if the extra is missing.
        assertEquals(7001L, event.getLongExtra("EXTRA_KEY_TOURNAMENT_ID", -1));
    }

    @Test
    public void notificationImageOpensFullScreenAndDownloads() {
        DashboardMainActivity dashboard = openNotifications();
        // row returns the title TextView, so the image is reached through its parent.
        View dinner = row(dashboard, "Club dinner");
        ((View) dinner.getParent()).findViewById(R.id.item_notification_image).performClick();

        // The photo screen gets the image URL, and the download ends in a dialog whose message
        // waitForErrorDialog returns.
        PhotoDetailActivity photo = start(PhotoDetailActivity.class);
        assertTrue(photo.getIntent().getStringExtra("EXTRA_KEY_URL").endsWith("/files/banner.png"));
        photo.findViewById(R.id.act_photo_detail_download).performClick();
        assertEquals("The image has been downloaded.", waitForErrorDialog(photo));
    }

    @Test
    public void pushInTheBackgroundPostsASystemNotificationThatOpensTheSplash() {
        // The message carries only data keys and no notification payload, so the service builds
        // the system notification itself.
        AppClappHouseMessagingService service = Robolectric.setupService(AppClappHouseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("club@fcm").addData("title", "Course news")
                .addData("body", "The course is open all day.").addData("notification_type_id", "6000").addData("club_id", "1")
                .addData("image", backend.server().baseUrl() + "/files/banner.png").build());

        // Robolectric's shadow NotificationManager records posted notifications, and the first of
        // them is checked.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("CLAPPHOUSE_NOTIFICATION_CHANNEL", notification.getChannelId());
        assertEquals("Course news", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("The course is open all day.", notification.extras.getString(Notification.EXTRA_TEXT));
        // A picture extra being present shows that the image from the backend was put into the
        // notification.
        assertTrue(notification.extras.containsKey(Notification.EXTRA_PICTURE));
        // getSavedIntent reads the Intent inside the content PendingIntent: tapping it opens the
        // splash with the type id carried through.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("6000", tap.getStringExtra("notification_type_id"));
    }

    @Test
    public void pushInTheForegroundShowsItsMessageWithItsLink() {
        // Here the dashboard is showing, so the push is expected as a dialog in the app instead.
        DashboardMainActivity dashboard = signUp(backend);
        Bundle message = new Bundle();
        message.putString("gcm.n.e", "1"); // a notification payload, as Firebase delivers it
        message.putString("gcm.n.body", "The course is closed this afternoon.");
        message.putString("notification_type_id", "10");
        message.putString("url", backend.server().baseUrl() + "/files/points.html");
        // The RemoteMessage is built straight from the Bundle, in the form Firebase hands it to
        // the service.
        Robolectric.setupService(AppClappHouseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        // The dialog appears asynchronously, so the test waits for its fragment tag before reading
        // it.
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("DIALOG_NOTIFICATION_INFO") != null);
        View dialog = ((DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("DIALOG_NOTIFICATION_INFO")).requireView();
        assertEquals("The course is closed this afternoon.", ((TextView) dialog.findViewById(R.id.dialog_info_message)).getText().toString());
        assertTrue(texts(dialog).contains("Open link"));
        dialog.findViewById(R.id.dialog_info_custom_action_button).performClick();
        Intent browser = waitForStartedActivity();
        // Other Intents may be started first, so the test reads on until the ACTION_VIEW for the
        // link.
        while (!Intent.ACTION_VIEW.equals(browser.getAction())) {
            browser = waitForStartedActivity();
        }
        assertEquals(backend.server().baseUrl() + "/files/points.html", browser.getDataString());
    }

    @Test
    public void openingAPushForTheOtherClubSwitchesToItAndOpensItsSection() {
        DashboardMainActivity dashboard = signUp(backend);
        addClub(dashboard, "Costa Azul Golf", "A-77", "García"); // Ana's second club becomes the current one
        assertEquals("2001", LoginUtils.getCurrentPlayerClubId());

        // The Intent copies a tapped notification: the splash's notification action, the type id
        // and the club id.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).setAction("com.zenmeren.appclapphouse.EXTRA_NOTIFICATION_ACTION")
                .putExtra("notification_type_id", "6000").putExtra("club_id", "1").putExtra("title", "You earned points");
        Robolectric.buildActivity(SplashActivity.class, push).setup();
        start(DashboardMainActivity.class);
        // Opening the dashboard after the splash switches the current player club back to 1001,
        // the membership of club 1.
        assertEquals("1001", LoginUtils.getCurrentPlayerClubId());
        Intent points = waitForStartedActivity(); // the points section, which this club keeps off the bottom bar
        while (points.getComponent() == null) {
            points = waitForStartedActivity(); // the notification permission request comes first on some runs
        }
        assertEquals(ContainerActivity.class.getName(), points.getComponent().getClassName());
        assertEquals(5, points.getIntExtra("EXTRA_KEY_CONTAINER_MODE", -1));
    }

    @Test
    public void openingAPushOfFriendsResultsWithoutATournamentOpensThemInSocial() {
        signUpWithSocial(backend);
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).setAction("com.zenmeren.appclapphouse.EXTRA_NOTIFICATION_ACTION")
                .putExtra("notification_type_id", "2003").putExtra("club_id", "1").putExtra("title", "Your friends' results"); // no tournament_id
        Robolectric.buildActivity(SplashActivity.class, push).setup();
        DashboardMainActivity dashboard = start(DashboardMainActivity.class);
        // The push has to end in SocialMainFragment in the main container, and the progress
        // overlay has to be hidden, which shows the load has finished.
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.act_dashboard_section_main_container) instanceof SocialMainFragment);
        waitFor(() -> dashboard.findViewById(R.id.act_dashboard_progress).getVisibility() == View.GONE);
    }

    @Test
    public void paymentRequestCanBeDeclined() throws Exception {
        DashboardMainActivity dashboard = openNotifications();
        // Tapping the payment-request row opens the payment dialog.
        clickable(row(dashboard, "Locker fee")).performClick();

        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("DIALOG_PAYMENT_NOTIFICATION") != null);
        DialogFragment dialog = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("DIALOG_PAYMENT_NOTIFICATION");
        // The dialog shows the amount with two decimals and the euro sign.
        assertTrue(texts(dialog.requireView()).containsAll(Arrays.asList("PAYMENT AUTHORISATION", "25.00€", "Yearly locker fee", "Pay now")));
        // Closing the dialog declines the charge: backend row 7501 turns to declined, and the same
        // dialog then shows the decline text.
        dialog.requireView().findViewById(R.id.dialog_simple_payment_close_button).performClick();
        JSONObject charge = serverRow("payment_requests", "id", 7501);
        waitFor(() -> "declined".equals(charge.optString("status")));
        waitFor(() -> findText(dialog.requireView(), "You declined the charge") != null);
    }

    @Test
    public void returningToTheForegroundReportsTheDeviceState() throws Exception {
        DashboardMainActivity dashboard = signUp(backend);
        JSONObject ana = serverRow("members", "player_club_id", 1001);
        // The action count is read before the app goes to the background, and
        // notifications_enabled is removed, so the wait below can pass only after a fresh report.
        int actions = ana.optInt("actions");
        ana.remove("notifications_enabled");

        // BaseApplication keeps its activities in a private field, which is read through
        // reflection so each one can be stopped.
        Field field = BaseApplication.class.getDeclaredField("activities");
        field.setAccessible(true);
        // Copying the list first means the loop does not depend on the field's list staying the
        // same while activities stop.
        for (Activity activity : new ArrayList<>((List<Activity>) field.get(RuntimeEnvironment.getApplication()))) {
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity); // the app goes to the background
        }
        // Starting and resuming only the dashboard brings the app back to the foreground.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(dashboard);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(dashboard);

        // Passes once the backend has counted exactly one more action and has
        // notifications_enabled again.
        waitFor(() -> ana.optInt("actions") == actions + 1 && ana.has("notifications_enabled"));
    }

    private DashboardMainActivity openNotifications() {
        DashboardMainActivity dashboard = signUp(backend);
        // The fifth bottom-bar button has to carry menu key 6 before it is clicked.
        assertEquals(6, menuKey(dashboard, R.id.act_dashboard_bb_button_five_container));
        dashboard.findViewById(R.id.act_dashboard_bb_button_five_container).performClick();
        return dashboard;
    }

    /** A row of the backend stand-in's state. */
    private JSONObject serverRow(String array, String key, long id) throws Exception {
        // Returns the backend row in this array whose key field equals id.
        return backend.row(array, key, id);
    }

    /** Scrolls the shown notification list, as a person would, until a row with this text shows. */
    private static TextView row(Activity activity, String text) {
        // A one-element array holds the scroll position, because the lambda cannot assign to a
        // captured local.
        int[] next = {0};
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.rv_notifications);
            // Only rows bound to views can be found, so a text not found yet may still be off
            // screen.
            if (list != null && findText(list, text) != null) {
                return true;
            }
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
                // Scrolls to positions 0, 1, 2 and so on, wrapping by modulo; with 4 items, the
                // fifth try goes back to 0.
                list.scrollToPosition(next[0]++ % list.getAdapter().getItemCount());
            }
            return false;
        });
        // The list is looked up again here, because the wait may have ended on a list that was
        // created anew.
        return findText(activity.findViewById(R.id.rv_notifications), text);
    }
}
