package com.zenmeren.appclapphouse.events;

import android.view.View;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.dashboard.DashboardMainActivity;
import com.zenmeren.appclapphouse.testing.TestBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zenmeren.appclapphouse.testing.AppDriver.*;

@RunWith(RobolectricTestRunner.class)
public class EventResultsJobsTest {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void explore() {
        EventoMainActivity event = openEvent(signUp(backend), "Club Championship", true);
        for (Object o : com.zenmeren.appclapphouse.model.TournamentPhotoTable.getCurrent().findAll()) {
            com.zenmeren.appclapphouse.model.TournamentPhoto p = (com.zenmeren.appclapphouse.model.TournamentPhoto) o;
            System.out.println("EXPLORE photo " + p.getOid() + " " + p.getTournamentId() + " " + p.getUrl());
        }
        System.out.println("EXPLORE t " + ((com.zenmeren.appclapphouse.model.Tournament) com.zenmeren.appclapphouse.model.TournamentTable.getCurrent().findOneByPk(7003L)).getTournamentPhotosCount());
        System.out.println("EXPLORE event " + texts(event.getWindow().getDecorView()));
        event.findViewById(R.id.item_evento_main_horarios_button).performClick();
        TournamentHorariosActivity horarios = start(TournamentHorariosActivity.class);
        idle();
        System.out.println("EXPLORE horarios " + texts(horarios.getWindow().getDecorView()));
        event.findViewById(R.id.item_evento_main_clasificaciones_button).performClick();
        TournamentClasificacionesActivity clas = start(TournamentClasificacionesActivity.class);
        idle();
        System.out.println("EXPLORE clas " + texts(clas.getWindow().getDecorView()));
        event.findViewById(R.id.item_evento_main_fotos_button).performClick();
        TournamentPhotosActivity photos = start(TournamentPhotosActivity.class);
        idle();
        System.out.println("EXPLORE photos " + texts(photos.getWindow().getDecorView()));
    }

    /** Opens the Events section from the bottom bar and the event's card from the upcoming or past list. */
    private static EventoMainActivity openEvent(DashboardMainActivity dashboard, String name, boolean past) {
        dashboard.findViewById(R.id.act_dashboard_bb_button_two_container).performClick();
        View decor = dashboard.getWindow().getDecorView();
        if (past) {
            waitFor(() -> findText(decor, "Past") != null);
            findText(decor, "Past").performClick();
        }
        try { waitFor(() -> findText(decor, name) != null); } catch (AssertionError e) { System.out.println("EXPLORE fail " + texts(decor)); throw e; }
        clickable(findText(decor, name)).performClick();
        EventoMainActivity event = start(EventoMainActivity.class);
        waitFor(() -> findText(event.getWindow().getDecorView(), name.toUpperCase()) != null);
        return event;
    }
}
