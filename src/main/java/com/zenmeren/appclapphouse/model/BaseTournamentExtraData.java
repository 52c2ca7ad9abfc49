/*
 * Exposes the columns of one extra-data row for a tournament as typed getters and setters over the
 * inherited valuesByColumn map, keyed by the DatabaseColumn objects of the table. Key columns are
 * stored as MDFTableKey wrappers, while the other columns are stored as plain values. The
 * tournament link is held twice: once as the tournament_id key and once as a cached Tournament
 * object in the relationship slot. Changing the id clears that cache, and getTournament checks the
 * cache against the key, fetching by primary key when they disagree. The Parcelable CREATOR
 * rebuilds instances through readFromParcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

abstract public class BaseTournamentExtraData extends BaseTableObject {

    /**
     * Field initializers run after super(...) returns, so this.table has already been set from
     * TournamentExtraDataTable.getCurrent(); the cast requires that table to be a
     * BaseTournamentExtraDataTable.
     */
    private BaseTournamentExtraDataTable thisTable = (com.zenmeren.appclapphouse.model.BaseTournamentExtraDataTable) this.table;

    public BaseTournamentExtraData() {
        super(TournamentExtraDataTable.getCurrent());
    }

    public Long getOid() {
        // Returns null when no key has been stored; otherwise it unwraps the Long held in the
        // MDFTableKey.
        MDFTableKey oid = (MDFTableKey) this.valuesByColumn.get(this.thisTable.columnOid);
        if (oid == null) {
            return null;
        }

        return oid.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey) this.valuesByColumn.get(this.thisTable.columnOid);
    }

    public void setOid(Long oid) {
        MDFTableKey oidAsMDFTableKey = null;
        if (oid != null) {
            // The key is tied to this table; passing null stores null and clears the id.
            oidAsMDFTableKey = new MDFTableKey(oid, thisTable);
        }
        this.valuesByColumn.put(this.thisTable.columnOid,oidAsMDFTableKey);
    }

    public void setOidWithMDFTableKey(MDFTableKey oid) {
        this.valuesByColumn.put(this.thisTable.columnOid,oid);
    }

    /**
     * Falls back to the cached Tournament's oid when no key is stored. For example, setTournament
     * with an unsaved tournament stores a null key, and once that tournament has an oid this
     * returns it.
     */
    public Long getTournamentId() {
        MDFTableKey tournamentId = (MDFTableKey) this.valuesByColumn.get(this.thisTable.columnTournamentId);
        if (tournamentId == null) {
        	Tournament tournament = (Tournament) this.getValue(thisTable.tournamentRelationship);
            if(tournament != null) {
                return tournament.getOid();
            }
            return null;
        }

        return tournamentId.getValue();
    }

    public MDFTableKey getTournamentIdAsMDFTableKey() {
        return (MDFTableKey) this.valuesByColumn.get(this.thisTable.columnTournamentId);
    }

    public void setTournamentId(Long tournamentId) {
        MDFTableKey tournamentIdAsMDFTableKey = null;
        if (tournamentId != null) {
            // Unlike setOid, the key is tied to TournamentTable because it points at a tournament
            // row.
            tournamentIdAsMDFTableKey = new MDFTableKey(tournamentId, TournamentTable.getCurrent());
        }
        this.valuesByColumn.put(this.thisTable.columnTournamentId,tournamentIdAsMDFTableKey);

        // Drops the cached Tournament so that neither getTournamentWithoutFetch nor the fallback
        // in getTournamentId reports the previous tournament.
        this.setValue(thisTable.tournamentRelationship, null);
    }

    public void setTournamentIdWithMDFTableKey(MDFTableKey tournamentId) {
        this.valuesByColumn.put(this.thisTable.columnTournamentId,tournamentId);

        this.setValue(thisTable.tournamentRelationship, null);
    }

    public String getData() {
        return (String) this.valuesByColumn.get(this.thisTable.columnData);
    }

    public void setData(String data) {
        this.valuesByColumn.put(this.thisTable.columnData,data);
    }

    public String getStatus() {
        return (String) this.valuesByColumn.get(this.thisTable.columnStatus);
    }

    public void setStatus(String status) {
        this.valuesByColumn.put(this.thisTable.columnStatus,status);
    }

    public Long getUseralta() {
        return (Long) this.valuesByColumn.get(this.thisTable.columnUseralta);
    }

    public void setUseralta(Long useralta) {
        this.valuesByColumn.put(this.thisTable.columnUseralta,useralta);
    }

    public Long getUsermod() {
        return (Long) this.valuesByColumn.get(this.thisTable.columnUsermod);
    }

    public void setUsermod(Long usermod) {
        this.valuesByColumn.put(this.thisTable.columnUsermod,usermod);
    }

    public Long getUserbaja() {
        return (Long) this.valuesByColumn.get(this.thisTable.columnUserbaja);
    }

    public void setUserbaja(Long userbaja) {
        this.valuesByColumn.put(this.thisTable.columnUserbaja,userbaja);
    }

    public Long getFechaalta() {
        return (Long) this.valuesByColumn.get(this.thisTable.columnFechaalta);
    }

    public void setFechaalta(Long fechaalta) {
        this.valuesByColumn.put(this.thisTable.columnFechaalta,fechaalta);
    }

    public Long getFechamod() {
        return (Long) this.valuesByColumn.get(this.thisTable.columnFechamod);
    }

    public void setFechamod(Long fechamod) {
        this.valuesByColumn.put(this.thisTable.columnFechamod,fechamod);
    }

    public Long getFechabaja() {
        return (Long) this.valuesByColumn.get(this.thisTable.columnFechabaja);
    }

    public void setFechabaja(Long fechabaja) {
        this.valuesByColumn.put(this.thisTable.columnFechabaja,fechabaja);
    }

    public Integer getSinVersion() {
        return (Integer) this.valuesByColumn.get(this.thisTable.columnSinVersion);
    }

    public void setSinVersion(Integer sin_version) {
        this.valuesByColumn.put(this.thisTable.columnSinVersion,sin_version);
    }

    /**
     * Order matters here: setTournamentId clears the relationship slot, so the tournament is
     * cached only afterwards, on the last line; reversing the steps would leave the cache empty.
     */
    public void setTournament(Tournament tournament) {
        if (tournament == null) {
            this.setTournamentId(null);
        } else {
            this.setTournamentId(tournament.getOid());
        }
        // Records the change under the relationship name only when the inherited
        // checkRelationshipFieldChanges flag is on.
        if(checkRelationshipFieldChanges) {
            this.addChangedRelationshipField("tournament", tournament);
        }
        this.setValue(thisTable.tournamentRelationship, tournament);
    }

    /**
     * Example: cached tournament oid 5 and stored key 7 gives a mismatch, so the cache is cleared
     * and row 7 is fetched and cached. With no key but a cached tournament, getTournamentId
     * returns that tournament's own oid, so the two match and the cached object is returned.
     */
    public Tournament getTournament() {
        Tournament currentObject = (Tournament) this.getValue(thisTable.tournamentRelationship);
        Long primaryKeyValueInCurrentObject = this.getTournamentId();

        if (currentObject != null) {
            if (currentObject.getOid() == null ? primaryKeyValueInCurrentObject == null : currentObject.getOid().equals(primaryKeyValueInCurrentObject)) {
                return currentObject;
            } else {
                this.setValue(thisTable.tournamentRelationship, null);
            }
        }

        if (primaryKeyValueInCurrentObject == null) {
            return null;
        } else {
            // The fetch result is cached even when it is null, that is, when no row has that key.
            currentObject = (Tournament) TournamentTable.getCurrent().findOneByPk(primaryKeyValueInCurrentObject);
            this.setValue(thisTable.tournamentRelationship, currentObject);
        }

        return currentObject;
    }

    /**
     * Reads only the cached object and never queries the database, so it returns null until
     * something has been cached.
     */
    public Tournament getTournamentWithoutFetch() {
        return (Tournament) this.getValue(thisTable.tournamentRelationship);
    }


    /**
     * Creates a fresh TournamentExtraData and lets the inherited readFromParcel fill it from the
     * parcel.
     */
    public static final Parcelable.Creator<TournamentExtraData> CREATOR = new Parcelable.Creator<TournamentExtraData>() {
        public TournamentExtraData createFromParcel(Parcel in) {
            TournamentExtraData object = new TournamentExtraData();
            object.readFromParcel(in);
            return object;
        }

        public TournamentExtraData[] newArray(int size) {
            return new TournamentExtraData[size];
        }
    };

}
