/*
 * Holds one tournament link record as column values in the inherited valuesByColumn map, with
 * typed getters and setters that read and write entries keyed by the columns of the current link
 * table. Primary and foreign keys are stored as MDFTableKey objects, while other fields are stored
 * as plain values. The tournament foreign key is paired with a cached Tournament object kept
 * through getValue and setValue. Setting the id clears that cache, setTournament fills it again,
 * and getTournament reloads it from TournamentTable when its oid no longer matches the stored id.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

public abstract class BaseTournamentLink extends BaseTableObject {

    /**
     * Column lookups go through this field rather than the inherited table field. The cast in the
     * constructor relies on TournamentLinkTable.getCurrent() returning a BaseTournamentLinkTable.
     */
    private BaseTournamentLinkTable thisTable;

    public BaseTournamentLink() {
        super(TournamentLinkTable.getCurrent());
        thisTable = (BaseTournamentLinkTable) table;
    }

    /**
     * Unwraps the stored MDFTableKey, and returns null when no key is stored for the oid column.
     */
    public Long getOid() {
        MDFTableKey val = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
        if (val == null) return null;
        return val.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
    }

    public void setOid(Long val) {
        // The key is bound to this link table, whereas the tournament foreign key below is bound
        // to TournamentTable.
        valuesByColumn.put(thisTable.columnOid, (val == null) ? null : new MDFTableKey(val, thisTable));
    }

    public void setOidWithMDFTableKey(MDFTableKey key) {
        valuesByColumn.put(thisTable.columnOid, key);
    }

    /**
     * If no id column value is stored, the oid of the cached Tournament is used instead. So an
     * object linked only through setValue still reports an id.
     */
    public Long getTournamentId() {
        MDFTableKey val = (MDFTableKey) valuesByColumn.get(thisTable.columnTournamentId);
        if (val == null) {
            Tournament fieldVal = (Tournament) getValue(thisTable.tournamentRelationship);
            if (fieldVal != null) {
                return fieldVal.getOid();
            }
            return null;
        }
        return val.getValue();
    }

    public MDFTableKey getTournamentIdAsMDFTableKey() {
        return (MDFTableKey) valuesByColumn.get(thisTable.columnTournamentId);
    }

    public void setTournamentId(Long val) {
        valuesByColumn.put(thisTable.columnTournamentId, (val == null) ? null : new MDFTableKey(val, TournamentTable.getCurrent()));
        // The cached Tournament is dropped so it cannot disagree with the new id; getTournament
        // will look it up again from this id.
        setValue(thisTable.tournamentRelationship, null);
    }

    public void setTournamentIdWithMDFTableKey(MDFTableKey key) {
        valuesByColumn.put(thisTable.columnTournamentId, key);
        setValue(thisTable.tournamentRelationship, null);
    }

    /**
     * These getters cast whatever is stored under the column, so a value of another type put into
     * the map would fail here with ClassCastException.
     */
    public Boolean getOpenExternalBrowser() {
        return (Boolean) valuesByColumn.get(thisTable.columnOpenExternalBrowser);
    }

    public void setOpenExternalBrowser(Boolean val) {
        valuesByColumn.put(thisTable.columnOpenExternalBrowser, val);
    }

    public String getIcon() {
        return (String) valuesByColumn.get(thisTable.columnIcon);
    }

    public void setIcon(String val) {
        valuesByColumn.put(thisTable.columnIcon, val);
    }

    public Integer getTournamentLinkType() {
        return (Integer) valuesByColumn.get(thisTable.columnTournamentLinkType);
    }

    public void setTournamentLinkType(Integer val) {
        valuesByColumn.put(thisTable.columnTournamentLinkType, val);
    }

    public String getName() {
        return (String) valuesByColumn.get(thisTable.columnName);
    }

    public void setName(String val) {
        valuesByColumn.put(thisTable.columnName, val);
    }

    public String getHtml() {
        return (String) valuesByColumn.get(thisTable.columnHtml);
    }

    public void setHtml(String val) {
        valuesByColumn.put(thisTable.columnHtml, val);
    }

    public String getUrl() {
        return (String) valuesByColumn.get(thisTable.columnUrl);
    }

    public void setUrl(String val) {
        valuesByColumn.put(thisTable.columnUrl, val);
    }

    public String getPdf() {
        return (String) valuesByColumn.get(thisTable.columnPdf);
    }

    public void setPdf(String val) {
        valuesByColumn.put(thisTable.columnPdf, val);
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
     * Unparcelling always builds a concrete TournamentLink and lets readFromParcel fill its
     * values.
     */
    public static final Parcelable.Creator<TournamentLink> CREATOR = new Parcelable.Creator<TournamentLink>() {
        public TournamentLink createFromParcel(Parcel source) {
            TournamentLink object = new TournamentLink();
            object.readFromParcel(source);
            return object;
        }
        public TournamentLink[] newArray(int size) {
            return new TournamentLink[size];
        }
    };

    public void setTournament(Tournament val) {
        // A null tournament clears the foreign key as well, so the id and the relationship stay
        // consistent.
        if(val == null) {
            setTournamentId(null);
        } else {
            setTournamentId(val.getOid());
        }
        // The change is recorded under the name "tournament" only while change tracking is
        // switched on.
        if(checkRelationshipFieldChanges)
            addChangedRelationshipField("tournament", val);
        // This must come after setTournamentId, because that call clears the relationship. For
        // example, setTournament(t) with oid 7 stores key 7, clears the cache, then caches t.
        setValue(thisTable.tournamentRelationship, val);
    }

    public Tournament getTournament() {
        Tournament fieldVal = (Tournament) getValue(thisTable.tournamentRelationship);
        Long thisColVal = getTournamentId();
        if(fieldVal != null) {
            // The cached object is returned only when its oid equals the stored id, with both null
            // counting as equal. If the stored id is 5 and the cached oid is 3, the cache is
            // dropped and id 5 is fetched.
            if(fieldVal.getOid() == null ? thisColVal == null : fieldVal.getOid().equals(thisColVal)) {
                return fieldVal;
            } else {
                setValue(thisTable.tournamentRelationship, null);
            }
        }
        if(thisColVal != null) {
            // The fetched result is cached even when it is null, and a null result is returned as
            // is.
            fieldVal = (Tournament) (TournamentTable.getCurrent()).findOneByPk(thisColVal);
            setValue(thisTable.tournamentRelationship, fieldVal);
            return fieldVal;
        }
        return null;
    }

    /**
     * Returns only the cached object, without checking it against the stored id and without any
     * lookup, so it may be null or stale.
     */
    public Tournament getTournamentWithoutFetch() {
        return (Tournament) getValue(thisTable.tournamentRelationship);
    }

}
