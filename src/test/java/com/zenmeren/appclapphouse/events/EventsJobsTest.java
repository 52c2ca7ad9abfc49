package com.zenmeren.appclapphouse.events;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.activities.WebViewActivity;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.testing.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static com.zenmeren.appclapphouse.testing.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Events, part 1: the list (upcoming / past, month and type filters), an event's detail and its
 * inscriptions (web action, quick request, pro web form, someone else) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class EventsJobsTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void explore() {
        DashboardMainActivity dashboard = openEvents();
        System.out.println("TEXTS " + shown(dashboard.getWindow().getDecorView()));
        for (String name : new String[]{"Spring Medal", "Seniors Cup", "Members Open"}) {
            EventoMainActivity detail = openEvent(dashboard, name);
            System.out.println("DETAIL " + shown(detail.getWindow().getDecorView()));
        }
    }

    @Test
    public void registersThroughTheEventsWebAction() {
        EventoMainActivity detail = openEvent(openEvents(), "Spring Medal");
        assertEquals("REGISTER", mainButtonLabel(detail));

        detail.findViewById(R.id.item_evento_main_button).performClick();
        Intent web = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.server().baseUrl() + "/files/inscription.html", web.getStringExtra("EXTRA_KEY_URL"));
    }

    @Test
    public void quickInscriptionSendsTheFormAndTheEventShowsItSent() {
        EventoMainActivity detail = openEvent(openEvents(), "Seniors Cup");
        detail.findViewById(R.id.item_evento_main_button).performClick();
        QuickInscriptionActivity quick = start(QuickInscriptionActivity.class);
        View form = quick.getWindow().getDecorView();
        waitFor(() -> findText(form, "Morning") != null);
        View send = quick.findViewById(R.id.act_quick_inscription_button);

        View afternoon = findText(form, "Afternoon");
        while (afternoon.findViewById(R.id.item_notification_type_button) == null) {
            afternoon = (View) afternoon.getParent();
        }
        afternoon.findViewById(R.id.item_notification_type_button).performClick();
        ViewGroup players = quick.findViewById(R.id.act_quick_inscription_players_fields);
        assertEquals(2, players.getChildCount());
        ((EditText) players.getChildAt(0).findViewById(R.id.layout_quick_inscription_player)).setText("Pedro Gil");
        ((EditText) players.getChildAt(1).findViewById(R.id.layout_quick_inscription_player)).setText("Rosa Gil");
        assertFalse(send.isEnabled()); // the rules are not accepted yet
        quick.findViewById(R.id.act_quick_inscription_legal_check).performClick();
        assertTrue(send.isEnabled());
        send.performClick();

        waitFor(() -> quick.getSupportFragmentManager().findFragmentByTag("QUICK_INSCRIPTION_CONFIRM_DIALOG") != null);
        DialogFragment done = (DialogFragment) quick.getSupportFragmentManager().findFragmentByTag("QUICK_INSCRIPTION_CONFIRM_DIALOG");
        assertTrue(shown(done.requireView()).contains("Your request has been sent to the club"));
        done.requireView().findViewById(R.id.dialog_quick_inscription_action_button).performClick();
        assertTrue(quick.isFinishing());
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(quick).getResultIntent());
        waitFor(() -> "FORM SENT".equals(mainButtonLabel(detail)));
        assertFalse(detail.findViewById(R.id.item_evento_main_button).isEnabled());
    }

    @Test
    public void proInscriptionOpensTheClubsFormAndPreInscribesMe() {
        EventoMainActivity detail = openEvent(openEvents(), "Members Open");
        detail.findViewById(R.id.item_evento_main_button).performClick();
        Intent web = waitForStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(backend.server().baseUrl() + "/files/form.html?event=7005", web.getStringExtra("EXTRA_KEY_URL"));

        shadowOf(detail).receiveResult(web, Activity.RESULT_OK, null);
        waitFor(() -> findText(detail.getWindow().getDecorView(), "PRE-REGISTERED") != null);
        System.out.println("AFTERPRO " + shown(detail.getWindow().getDecorView()));
    }

    @Test
    public void registersAFriendThroughTheSearch() {
        EventoMainActivity detail = openEvent(openEvents(), "Members Open");
        detail.findViewById(R.id.item_evento_main_other_button).performClick();
        InscripcionesProActivity pro = start(InscripcionesProActivity.class);
        View screen = pro.getWindow().getDecorView();
        View sign = pro.findViewById(R.id.act_inscription_pro_sign_button);
        waitFor(() -> findText(screen, "Luis") != null || findText(screen, "Luis Martín Ruiz") != null);
        System.out.println("PRO " + shown(screen));
        assertFalse(sign.isEnabled());

        ((EditText) pro.findViewById(R.id.act_inscription_pro_search_box)).setText("jorge");
        waitFor(() -> shown(screen).toString().contains("Jorge"));
        System.out.println("PRO2 " + shown(screen));
    }

    // ---------------------------------------------------------------- helpers

    private DashboardMainActivity openEvents() {
        DashboardMainActivity dashboard = signUp(backend);
        dashboard.findViewById(R.id.act_dashboard_bb_button_two_container).performClick();
        waitFor(() -> findText(dashboard.getWindow().getDecorView(), "Spring Medal") != null);
        return dashboard;
    }

    private EventoMainActivity openEvent(Activity list, String name) {
        clickable(findText(list.getWindow().getDecorView(), name)).performClick();
        EventoMainActivity detail = start(EventoMainActivity.class);
        waitFor(() -> findText(detail.getWindow().getDecorView(), name.toUpperCase()) != null);
        return detail;
    }

    private static String mainButtonLabel(Activity detail) {
        return ((TextView) detail.findViewById(R.id.item_evento_main_button).findViewById(R.id.lay_main_button_text)).getText().toString();
    }

    /** The texts a person sees: those of shown views only. */
    private static List<String> shown(View root) {
        List<String> result = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return result;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            result.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                result.addAll(shown(((ViewGroup) root).getChildAt(i)));
            }
        }
        return result;
    }
}
