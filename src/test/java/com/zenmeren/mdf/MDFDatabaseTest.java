package com.zenmeren.mdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcel;

import com.zenmeren.appclapphouse.account.adapters.GolfClubsListAdapter;
import com.zenmeren.appclapphouse.model.AppClappHouseDatabase;
import com.zenmeren.appclapphouse.model.GolfClub;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentFilter;
import com.zenmeren.appclapphouse.model.TournamentFilterTable;
import com.zenmeren.appclapphouse.model.TournamentFriend;
import com.zenmeren.appclapphouse.model.TournamentFriendTable;
import com.zenmeren.appclapphouse.model.TournamentTable;
import com.zenmeren.mdf.criteria.Criteria;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

/**
 * The model's tables over the SQLite stand-in of com.zenmeren.mdf (Robolectric's default SQLite mode).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MDFDatabaseTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private AppClappHouseDatabase database;

    private void open(File file) {
        database = new AppClappHouseDatabase();
        database.openOrCreateWithPath(file);
    }

    @After
    public void close() {
        ((BaseDatabase) database).close();
    }

    private Tournament tournament(long id, String name) {
        Tournament tournament = new Tournament();
        tournament.setOid(id);
        tournament.setName(name);
        assertTrue(tournament.save().isSuccess());
        return tournament;
    }

    private TournamentFriend friend(long id, long tournamentId, int sortOrder, String name) throws Exception {
        TournamentFriend friend = new TournamentFriend(new JSONObject()
                .put("id", id).put("name", name).put("hcp", "12.5").put("player_club_id", "77"));
        friend.setTournamentId(tournamentId);
        friend.setSortOrder(sortOrder);
        assertTrue(friend.save().isSuccess());
        return friend;
    }

    @Test
    public void savedObjectsComeBackThroughCriteriaSortedWithTheirRelationship() throws Exception {
        open(new File(folder.getRoot(), "database/appclapphouse.sqlite"));
        tournament(10, "Open de primavera");
        tournament(11, "Otro");
        friend(1, 10, 2, "Bea");
        friend(2, 10, 1, "Ana");
        friend(3, 11, 0, "Carla");

        TournamentFriendTable table = TournamentFriendTable.getCurrent();
        Criteria criteria = new Criteria(table);
        criteria.addWhereEquals(table.columnTournamentId, 10L);
        criteria.setOrderBy(table.columnSortOrder, true);
        ArrayList<TournamentFriend> friends = table.findWithCriteria(criteria);

        assertEquals(2, friends.size());
        assertEquals("Ana", friends.get(0).getName());
        assertEquals("Bea", friends.get(1).getName());
        assertEquals(Integer.valueOf(77), friends.get(0).getPlayerClubId());
        assertEquals("Open de primavera", friends.get(0).getTournament().getName());
        assertEquals(2, ((Tournament) TournamentTable.getCurrent().findOneByPk(10L)).getFriends().size());
    }

    @Test
    public void linkedObjectUpdatesItsRowAndKeepsTheValuesItDoesNotCarry() throws Exception {
        open(new File(folder.getRoot(), "a.sqlite"));
        friend(5, 10, 0, "Ana");

        TournamentFriend again = new TournamentFriend(new JSONObject().put("id", 5).put("name", "Ana María"));

        assertEquals(1, TournamentFriendTable.getCurrent().countAll());
        TournamentFriend stored = (TournamentFriend) TournamentFriendTable.getCurrent().findOneByPk(5L);
        assertEquals("Ana María", stored.getName());
        assertEquals("12.5", stored.getHcp());
        assertEquals(Long.valueOf(10), stored.getTournamentId());
        assertEquals(again.getSinVersion(), stored.getSinVersion());
    }

    @Test
    public void softDeletedRowsAreLeftOutOfQueries() throws Exception {
        open(new File(folder.getRoot(), "a.sqlite"));
        friend(1, 10, 0, "Ana");
        friend(2, 10, 1, "Bea").delete();

        TournamentFriendTable table = TournamentFriendTable.getCurrent();
        assertEquals(1, table.countAll());
        assertEquals(1, table.findAll().size());
        assertNull(table.findOneByPk(2L));
        assertEquals(1, table.findWithColumn(table.columnTournamentId, 10L).size());
    }

    @Test
    public void hardDeleteRemovesTheChildrenOfItsOneToManyRelationships() throws Exception {
        open(new File(folder.getRoot(), "a.sqlite"));
        Tournament deleted = tournament(10, "Borrado");
        tournament(11, "Queda");
        friend(1, 10, 0, "Ana");
        friend(2, 10, 1, "Bea");
        friend(3, 11, 0, "Carla");

        deleted.hardDelete();

        assertNull(TournamentTable.getCurrent().findOneByPk(10L));
        ArrayList<TournamentFriend> left = TournamentFriendTable.getCurrent().findAll();
        assertEquals(1, left.size());
        assertEquals("Carla", left.get(0).getName());
    }

    @Test
    public void aNestedBeginJoinsTheOpenTransactionAndRollbackDiscardsIt() throws Exception {
        open(new File(folder.getRoot(), "a.sqlite"));
        database.beginTransaction();
        database.beginTransaction();
        tournament(10, "Guardado");
        database.commit();
        assertFalse(database.isTransactionOpened());

        database.beginTransaction();
        tournament(11, "Descartado");
        database.rollback();

        assertEquals(1, TournamentTable.getCurrent().countAll());
        assertNull(TournamentTable.getCurrent().findOneByPk(11L));
    }

    @Test
    public void openingAnOlderFileAddsTheColumnsItLacks() throws Exception {
        File file = new File(folder.getRoot(), "old.sqlite");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE tournament_filter (id INTEGER PRIMARY KEY AUTOINCREMENT, name VARCHAR)");
        old.execSQL("INSERT INTO tournament_filter (id, name) VALUES (1, 'Liga')");
        old.close();

        open(file);
        TournamentFilter filter = new TournamentFilter(new JSONObject().put("id", 1).put("icon", "http://127.0.0.1/i.png"));
        filter.setSortOrder(3);
        assertTrue(filter.save().isSuccess());

        TournamentFilter stored = TournamentFilterTable.getCurrent().findAll().get(0);
        assertEquals("Liga", stored.getName());
        assertEquals(Integer.valueOf(3), stored.getSortOrder());
    }

    @Test
    public void searchingClubsMatchesNamesWhateverTheirCaseAndAccents() {
        open(new File(folder.getRoot(), "a.sqlite"));
        String[] names = {"Club de Golf El Álamo", "ALAMO Pitch & Putt", "Golf La Moraleja"};
        for (int i = 0; i < names.length; i++) {
            GolfClub club = new GolfClub();
            club.setOid((long) i + 1);
            club.setName(names[i]);
            club.setIsClub(true);
            assertTrue(club.save().isSuccess());
        }

        GolfClubsListAdapter adapter = new GolfClubsListAdapter(RuntimeEnvironment.getApplication(), null);
        adapter.populateAdapter(null, "alamo", true, null);

        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void aParcelledObjectComesBackWithItsKeysAndValues() throws Exception {
        open(new File(folder.getRoot(), "a.sqlite"));
        TournamentFriend friend = friend(1, 10, 4, "Ana");

        Parcel parcel = Parcel.obtain();
        friend.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TournamentFriend copy = TournamentFriend.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(Long.valueOf(1), copy.getOid());
        assertEquals(Long.valueOf(10), copy.getTournamentId());
        assertEquals("Ana", copy.getName());
        assertEquals(Integer.valueOf(4), copy.getSortOrder());
    }
}
