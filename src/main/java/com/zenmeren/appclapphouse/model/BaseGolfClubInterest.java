/*
 * Holds one golf-club-interest row as column values keyed by the DatabaseColumn objects of the
 * table passed to the superclass, and exposes typed getters and setters over that map. Key columns
 * are wrapped in MDFTableKey when stored and unwrapped when read; plain columns are stored as they
 * are. The golf club link is held twice: as the foreign key value and as a cached GolfClub object
 * under the table's relationship. Setting the key clears the cached object, and getGolfClub
 * reconciles the two, loading the club by primary key when needed. A Parcelable creator rebuilds
 * instances from a Parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

public abstract class BaseGolfClubInterest extends BaseTableObject {

    /**
     * Rebuilds a GolfClubInterest from a Parcel by constructing an empty instance and letting
     * readFromParcel fill it.
     */
    public static final Parcelable.Creator<GolfClubInterest> CREATOR = new Parcelable.Creator<GolfClubInterest>() {

        public GolfClubInterest createFromParcel(Parcel in) {
            GolfClubInterest object = new GolfClubInterest();
            object.readFromParcel(in);
            return object;
        }

        public GolfClubInterest[] newArray(int size) {
            return new GolfClubInterest[size];
        }
    };

    /**
     * Same object as the inherited table, cast once in the constructor so the column fields of
     * BaseGolfClubInterestTable can be reached without casting at each access.
     */
    private BaseGolfClubInterestTable thisTable;

    public BaseGolfClubInterest() {
        super(GolfClubInterestTable.getCurrent());
        // The cast throws ClassCastException if the table from GolfClubInterestTable.getCurrent()
        // is not a BaseGolfClubInterestTable.
        thisTable = (BaseGolfClubInterestTable) table;
    }

    @SuppressWarnings("boxing")
    public Long getOid() {
        MDFTableKey myKey = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
        return myKey == null ? null : myKey.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
    }

    public void setOid(Long oid) {
        // A null oid stores null rather than a key, so getOid then returns null; a non-null oid is
        // wrapped with this table as the key's table.
        valuesByColumn.put(thisTable.columnOid, oid == null ? null : new MDFTableKey(
                oid,
                thisTable
        ));
    }

    public void setOidWithMDFTableKey(MDFTableKey oid) {
        valuesByColumn.put(thisTable.columnOid, oid);
    }

    @SuppressWarnings("boxing")
    public Long getGolfClubId() {
        MDFTableKey myKey = (MDFTableKey) valuesByColumn.get(thisTable.columnGolfClubId);
        if (myKey == null) {
            // Without a stored key, fall back to the related object's id
            GolfClub objectInRelationship = (GolfClub) getValue(thisTable.golfClubRelationship);
            // Returns null only when there is neither a stored key nor a cached club.
            return objectInRelationship == null ? null : objectInRelationship.getOid();
        }
        return myKey.getValue();
    }

    public MDFTableKey getGolfClubIdAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnGolfClubId);
    }

    public void setGolfClubId(Long golfClubId) {
        // The key is built against the golf club table, since the id points at a club row.
        valuesByColumn.put(thisTable.columnGolfClubId, golfClubId == null ? null : new
                MDFTableKey(
                        golfClubId,
                        GolfClubTable.getCurrent()
                ));
        // Drops the cached GolfClub so that getGolfClub cannot return a club that no longer
        // matches the new key; the next getGolfClub call loads the club for the new id.
        setValue(thisTable.golfClubRelationship, null);
    }

    public void setGolfClubIdWithMDFTableKey(MDFTableKey golfClubId) {
        valuesByColumn.put(thisTable.columnGolfClubId, golfClubId);
        // Clears the cached club for the same reason as setGolfClubId.
        setValue(thisTable.golfClubRelationship, null);
    }

    @SuppressWarnings("boxing")
    public Long getInterestId() {
        MDFTableKey myKey = (MDFTableKey) valuesByColumn.get(thisTable.columnInterestId);
        return myKey == null ? null : myKey.getValue();
    }

    public MDFTableKey getInterestIdAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnInterestId);
    }

    public void setInterestId(Long interestId) {
        valuesByColumn.put(thisTable.columnInterestId, interestId == null ? null : new
                MDFTableKey(
                        interestId,
                        thisTable
                ));
    }

    public void setInterestIdWithMDFTableKey(MDFTableKey interestId) {
        valuesByColumn.put(thisTable.columnInterestId, interestId);
    }

    public String getStatus() {
        return (String) valuesByColumn.get(thisTable.columnStatus);
    }

    public void setStatus(String status) {
        valuesByColumn.put(thisTable.columnStatus, status);
    }

    public Long getUseralta() {
        return (Long) valuesByColumn.get(thisTable.columnUseralta);
    }

    public void setUseralta(Long useralta) {
        valuesByColumn.put(thisTable.columnUseralta, useralta);
    }

    public Long getUsermod() {
        return (Long) valuesByColumn.get(thisTable.columnUsermod);
    }

    public void setUsermod(Long usermod) {
        valuesByColumn.put(thisTable.columnUsermod, usermod);
    }

    public Long getUserbaja() {
        return (Long) valuesByColumn.get(thisTable.columnUserbaja);
    }

    public void setUserbaja(Long userbaja) {
        valuesByColumn.put(thisTable.columnUserbaja, userbaja);
    }

    public Long getFechaalta() {
        return (Long) valuesByColumn.get(thisTable.columnFechaalta);
    }

    public void setFechaalta(Long fechaalta) {
        valuesByColumn.put(thisTable.columnFechaalta, fechaalta);
    }

    public Long getFechamod() {
        return (Long) valuesByColumn.get(thisTable.columnFechamod);
    }

    public void setFechamod(Long fechamod) {
        valuesByColumn.put(thisTable.columnFechamod, fechamod);
    }

    public Long getFechabaja() {
        return (Long) valuesByColumn.get(thisTable.columnFechabaja);
    }

    public void setFechabaja(Long fechabaja) {
        valuesByColumn.put(thisTable.columnFechabaja, fechabaja);
    }

    public Integer getSinVersion() {
        return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
    }

    public void setSinVersion(Integer sinVersion) {
        valuesByColumn.put(thisTable.columnSinVersion, sinVersion);
    }

    public void setGolfClub(GolfClub golfClub) {
        if (golfClub == null) setGolfClubId(null);
        else setGolfClubId(golfClub.getOid());
        // The change is recorded under the name "golfClub" only when the
        // checkRelationshipFieldChanges flag is on.
        if (checkRelationshipFieldChanges) addChangedRelationshipField("golfClub", golfClub);
        // Must come after setGolfClubId, which clears the relationship value; in the reverse order
        // the club just passed in would be wiped.
        setValue(thisTable.golfClubRelationship, golfClub);
    }

    public GolfClub getGolfClub() {
        GolfClub objectInRelationship = (GolfClub) getValue(thisTable
                .golfClubRelationship);
        // fkValue comes from the stored key, or from the cached club's own oid when no key is
        // stored, so a club that was set without a key still counts as a match.
        Long fkValue = getGolfClubId();
        if (objectInRelationship != null) {
            Long cachedOid = objectInRelationship.getOid();
            // Keeps the cache only when both ids are null or both are equal; for example, a cached
            // club with oid 5 against key 7 drops the cache and falls through to a lookup of 7.
            if (cachedOid == null ? fkValue == null : cachedOid.equals(fkValue)) {
                return objectInRelationship;
            } else {
                setValue(thisTable.golfClubRelationship, null);
            }
        }
        if (fkValue != null) {
            // Whatever findOneByPk returns, null included, is cached and returned.
            @SuppressWarnings("boxing") GolfClub golfClub = (GolfClub) GolfClubTable.getCurrent()
                    .findOneByPk(
                            fkValue);
            setValue(thisTable.golfClubRelationship, golfClub);
            return golfClub;
        }
        return null;
    }

    /**
     * Returns the cached club with no key check and no database access, so the result may be null
     * or out of step with the key.
     */
    public GolfClub getGolfClubWithoutFetch() {
        return (GolfClub) getValue(thisTable.golfClubRelationship);
    }
}
