/*
 * Removes locally stored tournament data, either for one tournament or for every tournament.
 * deleteTablesForTournament hard-deletes the rows tied to one tournament's oid, from the main
 * tournament table and from each child table, between beginTransaction and commit.
 * deleteAllDataOnTablesRelatedToTournaments truncates the same set of tables without a
 * transaction. Both reach each table through its getCurrent accessor, so a new tournament table
 * needs a line in both methods to keep them in step.
 */
package com.zenmeren.appclapphouse.utils;

import com.zenmeren.appclapphouse.model.AppClappHouseDatabase;
import com.zenmeren.appclapphouse.model.SubTournamentTable;
import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.model.TournamentClassification;
import com.zenmeren.appclapphouse.model.TournamentClassificationEntryTable;
import com.zenmeren.appclapphouse.model.TournamentClassificationTable;
import com.zenmeren.appclapphouse.model.TournamentExtraDataTable;
import com.zenmeren.appclapphouse.model.TournamentFareTable;
import com.zenmeren.appclapphouse.model.TournamentFeatureTable;
import com.zenmeren.appclapphouse.model.TournamentFriendTable;
import com.zenmeren.appclapphouse.model.TournamentLinkTable;
import com.zenmeren.appclapphouse.model.TournamentPaymentMethodTable;
import com.zenmeren.appclapphouse.model.TournamentPendingPaymentTable;
import com.zenmeren.appclapphouse.model.TournamentPhotoTable;
import com.zenmeren.appclapphouse.model.TournamentScheduleTable;
import com.zenmeren.appclapphouse.model.TournamentTable;

public class DatabaseUtils {

    public static void deleteTablesForTournament(Tournament tournament) {
        // A null tournament is skipped with no database work.
        if (tournament != null) {
            AppClappHouseDatabase.getCurrent().beginTransaction();
            // The main row is matched on its own oid column; the child tables below match the same
            // oid on their tournament-id column.
            TournamentTable.getCurrent().hardDeleteWithColumn(TournamentTable.getCurrent().columnOid, tournament.getOid());
            TournamentExtraDataTable.getCurrent().hardDeleteWithColumn(TournamentExtraDataTable.getCurrent().columnTournamentId, tournament.getOid());
            TournamentPhotoTable.getCurrent().hardDeleteWithColumn(TournamentPhotoTable.getCurrent().columnTournamentId, tournament.getOid());
            SubTournamentTable.getCurrent().hardDeleteWithColumn(SubTournamentTable.getCurrent().columnTournamentId, tournament.getOid());
            TournamentScheduleTable.getCurrent().hardDeleteWithColumn(TournamentScheduleTable.getCurrent().columnTournamentId, tournament.getOid());
            TournamentFareTable.getCurrent().hardDeleteWithColumn(TournamentFareTable.getCurrent().columnTournamentId, tournament.getOid());
            TournamentPendingPaymentTable.getCurrent().hardDeleteWithColumn(TournamentPendingPaymentTable.getCurrent().columnTournamentId, tournament.getOid());
            TournamentPaymentMethodTable.getCurrent().hardDeleteWithColumn(TournamentPaymentMethodTable.getCurrent().columnTournamentId, tournament.getOid());
            TournamentFriendTable.getCurrent().hardDeleteWithColumn(TournamentFriendTable.getCurrent().columnTournamentId, tournament.getOid());
            TournamentFeatureTable.getCurrent().hardDeleteWithColumn(TournamentFeatureTable.getCurrent().columnTournamentId, tournament.getOid());
            TournamentLinkTable.getCurrent().hardDeleteWithColumn(TournamentLinkTable.getCurrent().columnTournamentId, tournament.getOid());

            // Classification entries are keyed by classification oid, not tournament oid, so they
            // are reached through the classifications held by the in-memory tournament object;
            // entries for classifications missing from that list are not deleted here.
            for (TournamentClassification classification : tournament.getTournamentClassifications()) {
                TournamentClassificationEntryTable.getCurrent().hardDeleteWithColumn(TournamentClassificationEntryTable.getCurrent().columnTournamentClassificationId, classification.getOid());
            }
            // Classification rows are deleted after their entries, once their oids have been used.
            TournamentClassificationTable.getCurrent().hardDeleteWithColumn(TournamentClassificationTable.getCurrent().columnTournamentId, tournament.getOid());
            AppClappHouseDatabase.getCurrent().commit();
        }

    }

    /**
     * Truncates the same thirteen tables that deleteTablesForTournament deletes from;
     * classification entries are truncated directly, so no tournament object is needed.
     */
    public static void deleteAllDataOnTablesRelatedToTournaments() {
        TournamentTable.getCurrent().truncate();
        TournamentExtraDataTable.getCurrent().truncate();
        TournamentPhotoTable.getCurrent().truncate();
        SubTournamentTable.getCurrent().truncate();
        TournamentScheduleTable.getCurrent().truncate();
        TournamentFareTable.getCurrent().truncate();
        TournamentPendingPaymentTable.getCurrent().truncate();
        TournamentPaymentMethodTable.getCurrent().truncate();

        TournamentClassificationTable.getCurrent().truncate();
        TournamentClassificationEntryTable.getCurrent().truncate();

        TournamentFriendTable.getCurrent().truncate();
        TournamentFeatureTable.getCurrent().truncate();

        TournamentLinkTable.getCurrent().truncate();
    }
}
