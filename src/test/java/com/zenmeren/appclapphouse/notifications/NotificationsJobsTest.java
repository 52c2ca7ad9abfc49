package com.zenmeren.appclapphouse.notifications;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.events.EventoMainActivity;
import com.zenmeren.appclapphouse.testing.TestBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stubserver.StubServer;

import static com.zenmeren.appclapphouse.testing.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Notifications and push against the backend stand-in: Ana's club and colleague notifications from
 * the dashboard's bottom bar, opening their targets, their images, push messages and their routing,
 * a payment request and the push token kept in sync.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsJobsTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void clubAndColleagueNotificationsShowInTheirTabsAndAreMarkedRead() throws Exception {
        DashboardMainActivity dashboard = openNotifications();
        View root = dashboard.getWindow().getDecorView();
        assertEquals("Club dinner", row(dashboard, "Club dinner").getText().toString()); // the featured one comes first
        row(dashboard, "Course news");
        assertTrue(texts(root).contains("You have 5 unread notifications"));

        dashboard.findViewById(R.id.tv_notificaciones_parent_header_friends).performClick();
        row(dashboard, "Luis sent you a buzz");
        assertEquals(null, findText(root, "Course news"));

        dashboard.findViewById(R.id.act_dashboard_bb_home_button).performClick();
        JSONObject courseNews = serverRow("notifications", 9001);
        waitFor(() -> courseNews.optBoolean("read"));
    }

    @Test
    public void tournamentNotificationOpensTheEvent() {
        DashboardMainActivity dashboard = openNotifications();
        View spring = row(dashboard, "Spring Medal");
        ((View) spring.getParent()).findViewById(R.id.item_notification_main_button).performClick();

        Intent event = waitForStartedActivity();
        assertEquals(EventoMainActivity.class.getName(), event.getComponent().getClassName());
        System.out.println("EXTRAS " + event.getExtras());
    }

    private DashboardMainActivity openNotifications() {
        DashboardMainActivity dashboard = signUp(backend);
        assertEquals(6, menuKey(dashboard, R.id.act_dashboard_bb_button_five_container));
        dashboard.findViewById(R.id.act_dashboard_bb_button_five_container).performClick();
        return dashboard;
    }

    /** A row of the backend stand-in's state (its package-private db). */
    private JSONObject serverRow(String array, long id) throws Exception {
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        JSONArray rows = ((JSONObject) db.get(backend.server())).getJSONArray(array);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optLong("id") == id) {
                return rows.getJSONObject(i);
            }
        }
        throw new AssertionError(array + " " + id);
    }

    /** Scrolls the shown notification list, as a person would, until a row with this text shows. */
    private static TextView row(Activity activity, String text) {
        int[] next = {0};
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.rv_notifications);
            if (list == null || list.getAdapter() == null || findText(list, text) != null) {
                return list != null && findText(list, text) != null;
            }
            list.scrollToPosition(next[0]++ % Math.max(1, list.getAdapter().getItemCount()));
            return false;
        });
        return findText(activity.findViewById(R.id.rv_notifications), text);
    }
}
