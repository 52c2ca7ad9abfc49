/*
 * Holds one tournament-schedule row as values in the base class's valuesByColumn map, keyed by the
 * column descriptors of the table that TournamentScheduleTable.getCurrent() returns. Each plain
 * getter and setter reads or writes one column, and the getters cast the stored value. The two
 * foreign links, tournament and sub-tournament, are each kept as an MDFTableKey id column plus a
 * cached object stored through setValue. Their accessors keep id and cache consistent: the id
 * setters clear the cache, and the object getters reload by primary key when the cached oid no
 * longer matches. CREATOR rebuilds instances from a Parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

/**
 * Abstract row object for one line of a tournament's tee-time schedule, linked to its tournament and
 * sub-tournament.
 */
public abstract class BaseTournamentSchedule extends BaseTableObject {

    /**
     * The base class's table, cast once so its column and both relationship fields can be read
     * directly.
     */
    private BaseTournamentScheduleTable thisTable;

    public BaseTournamentSchedule() {
        super(TournamentScheduleTable.getCurrent());
        // Throws ClassCastException if the table given to the base class is not a
        // BaseTournamentScheduleTable.
        thisTable = (BaseTournamentScheduleTable) table;
    }

    /**
     * Unwraps the stored key; an unset key gives null.
     */
    public Long getOid() {
        MDFTableKey val = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
        if (val == null) return null;
        return val.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
    }

    /**
     * A null id is stored as a null value. Any other id is wrapped in a key bound to this object's
     * own table.
     */
    public void setOid(Long val) {
        valuesByColumn.put(thisTable.columnOid, (val == null) ? null : new MDFTableKey(val, thisTable));
    }

    public void setOidWithMDFTableKey(MDFTableKey key) {
        valuesByColumn.put(thisTable.columnOid, key);
    }

    /**
     * Example: with no id column value and a cached Tournament whose oid is 3, this returns 3.
     */
    public Long getTournamentId() {
        MDFTableKey val = (MDFTableKey) valuesByColumn.get(thisTable.columnTournamentId);
        // With no id column value, this falls back to the cached relationship's oid.
        if (val == null) {
            Tournament fieldVal = (Tournament) getValue(thisTable.tournamentRelationship);
            if (fieldVal != null) {
                return fieldVal.getOid();
            }
            return null;
        }
        return val.getValue();
    }

    /**
     * Returns the raw column value without the cache fallback, so it can be null while
     * getTournamentId is not.
     */
    public MDFTableKey getTournamentIdAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnTournamentId);
    }

    public void setTournamentId(Long val) {
        // Clearing the cached relationship makes the next getTournament reload from the new id.
        valuesByColumn.put(thisTable.columnTournamentId, (val == null) ? null : new MDFTableKey(val, TournamentTable.getCurrent()));
        setValue(thisTable.tournamentRelationship, null);
    }

    /**
     * Also drops the cached Tournament, so it cannot disagree with the new key.
     */
    public void setTournamentIdWithMDFTableKey(MDFTableKey key) {
        valuesByColumn.put(thisTable.columnTournamentId, key);
        setValue(thisTable.tournamentRelationship, null);
    }

    /**
     * The typed getters cast the stored value, so a value of another type under the same column
     * raises ClassCastException here.
     */
    public String getTime() {
        return (String) valuesByColumn.get(thisTable.columnTime);
    }

    public void setTime(String val) {
        valuesByColumn.put(thisTable.columnTime, val);
    }

    public Integer getTee() {
        return (Integer) valuesByColumn.get(thisTable.columnTee);
    }

    public void setTee(Integer val) {
        valuesByColumn.put(thisTable.columnTee, val);
    }

    public String getName() {
        return (String) valuesByColumn.get(thisTable.columnName);
    }

    public void setName(String val) {
        valuesByColumn.put(thisTable.columnName, val);
    }

    public String getHcp() {
        return (String) valuesByColumn.get(thisTable.columnHcp);
    }

    public void setHcp(String val) {
        valuesByColumn.put(thisTable.columnHcp, val);
    }

    /**
     * Returns the stored Boolean unchanged, so an unset value is null rather than false.
     */
    public Boolean getMe() {
        return (Boolean) valuesByColumn.get(thisTable.columnMe);
    }

    public void setMe(Boolean val) {
        valuesByColumn.put(thisTable.columnMe, val);
    }

    /**
     * Example: with no sub-tournament id but a cached SubTournament whose oid is 12, this returns
     * 12.
     */
    public Long getSubTournamentId() {
        MDFTableKey val = (MDFTableKey) valuesByColumn.get(thisTable.columnSubTournamentId);
        // With no id column value, this falls back to the cached relationship's oid.
        if (val == null) {
            SubTournament fieldVal = (SubTournament) getValue(thisTable.sub_tournamentRelationship);
            if (fieldVal != null) {
                return fieldVal.getOid();
            }
            return null;
        }
        return val.getValue();
    }

    /**
     * Raw column value, with no fallback to the cached SubTournament.
     */
    public MDFTableKey getSubTournamentIdAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnSubTournamentId);
    }

    /**
     * The key is bound to SubTournamentTable.getCurrent(), just as tournament ids are bound to
     * TournamentTable.
     */
    public void setSubTournamentId(Long val) {
        // Clearing the cached relationship makes the next getSubTournament reload from the new id.
        valuesByColumn.put(thisTable.columnSubTournamentId, (val == null) ? null : new MDFTableKey(val, SubTournamentTable.getCurrent()));
        setValue(thisTable.sub_tournamentRelationship, null);
    }

    /**
     * Also drops the cached SubTournament, so it cannot disagree with the new key.
     */
    public void setSubTournamentIdWithMDFTableKey(MDFTableKey key) {
        valuesByColumn.put(thisTable.columnSubTournamentId, key);
        setValue(thisTable.sub_tournamentRelationship, null);
    }

    public String getPlayerClubCode() {
        return (String) valuesByColumn.get(thisTable.columnPlayerClubCode);
    }

    public void setPlayerClubCode(String val) {
        valuesByColumn.put(thisTable.columnPlayerClubCode, val);
    }

    public Integer getSortOrder() {
        return (Integer) valuesByColumn.get(thisTable.columnSortOrder);
    }

    public void setSortOrder(Integer val) {
        valuesByColumn.put(thisTable.columnSortOrder, val);
    }

    public String getStatus() {
        return (String) valuesByColumn.get(thisTable.columnStatus);
    }

    public void setStatus(String val) {
        valuesByColumn.put(thisTable.columnStatus, val);
    }

    public Long getUseralta() {
        return (Long) valuesByColumn.get(thisTable.columnUseralta);
    }

    public void setUseralta(Long val) {
        valuesByColumn.put(thisTable.columnUseralta, val);
    }

    public Long getUsermod() {
        return (Long) valuesByColumn.get(thisTable.columnUsermod);
    }

    public void setUsermod(Long val) {
        valuesByColumn.put(thisTable.columnUsermod, val);
    }

    public Long getUserbaja() {
        return (Long) valuesByColumn.get(thisTable.columnUserbaja);
    }

    public void setUserbaja(Long val) {
        valuesByColumn.put(thisTable.columnUserbaja, val);
    }

    public Long getFechaalta() {
        return (Long) valuesByColumn.get(thisTable.columnFechaalta);
    }

    public void setFechaalta(Long val) {
        valuesByColumn.put(thisTable.columnFechaalta, val);
    }

    public Long getFechamod() {
        return (Long) valuesByColumn.get(thisTable.columnFechamod);
    }

    public void setFechamod(Long val) {
        valuesByColumn.put(thisTable.columnFechamod, val);
    }

    public Long getFechabaja() {
        return (Long) valuesByColumn.get(thisTable.columnFechabaja);
    }

    public void setFechabaja(Long val) {
        valuesByColumn.put(thisTable.columnFechabaja, val);
    }

    public Integer getSinVersion() {
        return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
    }

    public void setSinVersion(Integer val) {
        valuesByColumn.put(thisTable.columnSinVersion, val);
    }

    /**
     * Parcels always rebuild a concrete TournamentSchedule and fill it through readFromParcel.
     */
    public static final Parcelable.Creator<TournamentSchedule> CREATOR = new Parcelable.Creator<TournamentSchedule>() {
        public TournamentSchedule createFromParcel(Parcel source) {
            TournamentSchedule object = new TournamentSchedule();
            object.readFromParcel(source);
            return object;
        }
        // Returns an array of the requested size with every slot null.
        public TournamentSchedule[] newArray(int size) {
            return new TournamentSchedule[size];
        }
    };

    /**
     * setTournamentId runs first because it clears the cached relationship; the object is stored only
     * afterwards.
     */
    public void setTournament(Tournament val) {
        // Example: a Tournament with oid 3 stores key 3 and caches the object. One with no oid
        // stores a null id, yet getTournament still returns it because both sides are null.
        if (val == null) {
            setTournamentId(null);
        } else {
            setTournamentId(val.getOid());
        }
        // The change is recorded under the name tournament only while
        // checkRelationshipFieldChanges is set.
        if (checkRelationshipFieldChanges)
            addChangedRelationshipField("tournament", val);
        setValue(thisTable.tournamentRelationship, val);
    }

    /**
     * The cached tournament while its oid equals the id column, else the one loaded by primary key.
     */
    public Tournament getTournament() {
        Tournament fieldVal = (Tournament) getValue(thisTable.tournamentRelationship);
        Long thisColVal = getTournamentId();
        if (fieldVal != null) {
            // Null-safe comparison: a cached object with no oid matches only a null id.
            if (fieldVal.getOid() == null ? thisColVal == null : fieldVal.getOid().equals(thisColVal)) {
                return fieldVal;
            } else {
                // A cached oid that differs from the id, such as 5 against 3, is discarded before
                // loading.
                setValue(thisTable.tournamentRelationship, null);
            }
        }
        if (thisColVal != null) {
            // The loaded value, null when no row exists, is cached. A miss therefore queries again
            // on the next call.
            fieldVal = (Tournament) (TournamentTable.getCurrent()).findOneByPk(thisColVal);
            setValue(thisTable.tournamentRelationship, fieldVal);
            return fieldVal;
        }
        return null;
    }

    /**
     * Reads only the cache, never queries, and may be null or stale against the id column.
     */
    public Tournament getTournamentWithoutFetch() {
        return (Tournament) getValue(thisTable.tournamentRelationship);
    }

    /**
     * setSubTournamentId runs first because it clears the cached relationship; the object is stored only
     * afterwards.
     */
    public void setSubTournament(SubTournament val) {
        // Example: a SubTournament with oid 12 stores key 12 and caches it. Passing null clears
        // both the id and the cache.
        if (val == null) {
            setSubTournamentId(null);
        } else {
            setSubTournamentId(val.getOid());
        }
        // Recorded under the name sub_tournament, and only while checkRelationshipFieldChanges is
        // set.
        if (checkRelationshipFieldChanges)
            addChangedRelationshipField("sub_tournament", val);
        setValue(thisTable.sub_tournamentRelationship, val);
    }

    /**
     * The cached subTournament while its oid equals the id column, else the one loaded by primary key.
     */
    public SubTournament getSubTournament() {
        SubTournament fieldVal = (SubTournament) getValue(thisTable.sub_tournamentRelationship);
        Long thisColVal = getSubTournamentId();
        if (fieldVal != null) {
            // Null-safe comparison: a cached SubTournament with no oid matches only a null id.
            if (fieldVal.getOid() == null ? thisColVal == null : fieldVal.getOid().equals(thisColVal)) {
                return fieldVal;
            } else {
                // A mismatched cache, such as oid 4 against id 12, is cleared before the lookup.
                setValue(thisTable.sub_tournamentRelationship, null);
            }
        }
        if (thisColVal != null) {
            // Loads by primary key through SubTournamentTable and caches the result even when it
            // is null, so a miss queries again on the next call.
            fieldVal = (SubTournament) (SubTournamentTable.getCurrent()).findOneByPk(thisColVal);
            setValue(thisTable.sub_tournamentRelationship, fieldVal);
            return fieldVal;
        }
        return null;
    }

    /**
     * Returns the cached SubTournament with no query; it may be null or out of step with the id
     * column.
     */
    public SubTournament getSubTournamentWithoutFetch() {
        return (SubTournament) getValue(thisTable.sub_tournamentRelationship);
    }
}
