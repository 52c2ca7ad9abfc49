/*
 * Holds one classification row as column values in the inherited valuesByColumn map, keyed by the
 * columns of the classification table. It links the row to a parent tournament and a
 * sub-tournament, and to a list of classification entries. Parent ids are stored as MDFTableKey
 * values, while the parent objects are cached separately through getValue/setValue. Each id setter
 * clears the matching cached object, and each parent getter keeps a cached object only if its oid
 * matches the stored id, otherwise loading by primary key. The entry list is loaded lazily by this
 * oid with change tracking switched off, and a Parcelable creator rebuilds
 * TournamentClassification instances from a Parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public abstract class BaseTournamentClassification extends BaseTableObject {

    /**
     * Instance field initializers run after the superclass constructor returns, so this cast sees
     * whatever that constructor left in table; this typed view supplies every column and
     * relationship lookup below.
     */
    private BaseTournamentClassificationTable thisTable = (BaseTournamentClassificationTable) table;

    public BaseTournamentClassification() {

        // Every instance is bound to the table that TournamentClassificationTable.getCurrent()
        // returns at construction time.
        super(TournamentClassificationTable.getCurrent());
    }

    //
    //Operaciones con campos.
    //
    public Long getOid() {

        // The oid is kept wrapped in an MDFTableKey, so an absent or null entry simply yields null
        // here.
        MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);

        if (tableKey == null) {
            return null;
        } else {
            return tableKey.getValue();
        }
    }

    public MDFTableKey getOidAsMDFTableKey() {

        return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
    }

    public void setOid(Long oid) {

        // A null oid stores a null entry rather than a key; a non-null value is wrapped with this
        // object's own table.
        valuesByColumn.put(thisTable.columnOid, oid == null ? null : new MDFTableKey(oid, thisTable));
    }

    public void setOidWithMDFTableKey(MDFTableKey oid) {

        valuesByColumn.put(thisTable.columnOid, oid);
    }

    public Long getTournamentId() {

        MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnTournamentId);

        // When no id is stored, the cached Tournament object is used instead. For example, if
        // setTournament was given an object whose oid was still null and that object later gets
        // oid 5, this returns 5.
        if (tableKey == null) {
            Tournament obj = (Tournament) getValue(thisTable.tournamentRelationship);
            if (obj != null) {
                return obj.getOid();
            }

            return null;

        } else {
            return tableKey.getValue();
        }
    }

    public MDFTableKey getTournamentIdAsMDFTableKey() {

        return (MDFTableKey) valuesByColumn.get(thisTable.columnTournamentId);
    }

    public void setTournamentId(Long tournamentId) {

        // The key is tied to the tournament table, not to this one, so it names a row in that
        // table.
        valuesByColumn.put(thisTable.columnTournamentId, tournamentId == null ? null : new MDFTableKey(tournamentId, TournamentTable.getCurrent()));

        // Dropping the cached object means getTournament must reload by the new id, and
        // getTournamentWithoutFetch no longer returns the object for the old id.
        setValue(thisTable.tournamentRelationship, null);
    }

    public void setTournamentIdWithMDFTableKey(MDFTableKey tournamentId) {

        valuesByColumn.put(thisTable.columnTournamentId, tournamentId);

        setValue(thisTable.tournamentRelationship, null);
    }

    public String getName() {

        return (String) valuesByColumn.get(thisTable.columnName);
    }

    public void setName(String name) {

        valuesByColumn.put(thisTable.columnName, name);
    }

    public Long getSubTournamentId() {

        MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnSubTournamentId);

        // Same fallback as getTournamentId: with no stored id, the cached SubTournament supplies
        // the oid.
        if (tableKey == null) {
            SubTournament obj = (SubTournament) getValue(thisTable.sub_tournamentRelationship);
            if (obj != null) {
                return obj.getOid();
            }

            return null;

        } else {
            return tableKey.getValue();
        }
    }

    public MDFTableKey getSubTournamentIdAsMDFTableKey() {

        return (MDFTableKey) valuesByColumn.get(thisTable.columnSubTournamentId);
    }

    public void setSubTournamentId(Long subTournamentId) {

        // The key is tied to the sub-tournament table, and the cached SubTournament is cleared
        // just after.
        valuesByColumn.put(thisTable.columnSubTournamentId, subTournamentId == null ? null : new MDFTableKey(subTournamentId, SubTournamentTable.getCurrent()));

        setValue(thisTable.sub_tournamentRelationship, null);
    }

    public void setSubTournamentIdWithMDFTableKey(MDFTableKey subTournamentId) {

        valuesByColumn.put(thisTable.columnSubTournamentId, subTournamentId);

        setValue(thisTable.sub_tournamentRelationship, null);
    }

    public Integer getSortOrder() {

        return (Integer) valuesByColumn.get(thisTable.columnSortOrder);
    }

    public void setSortOrder(Integer sortOrder) {

        valuesByColumn.put(thisTable.columnSortOrder, sortOrder);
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

    //
    //Operaciones con relaciones.
    //

    //Relación tournament.
    //
    public void setTournament(Tournament tournament) {


        // The id is set first because setTournamentId clears the cache; the object is cached only
        // at the end, so the order is id, then change record, then cache.
        if (tournament == null) {
            setTournamentId(null);
        } else {
            setTournamentId(tournament.getOid());
        }

        if (checkRelationshipFieldChanges) {
            // Changes are recorded only while tracking is on; getTournamentClassificationEntries
            // switches it off while it loads.
            addChangedRelationshipField("tournament", tournament);
        }


        setValue(thisTable.tournamentRelationship, tournament);
    }

    public Tournament getTournament() {

        Tournament tournament = (Tournament) getValue(thisTable.tournamentRelationship);

        Long oid = getTournamentId();

        if (tournament != null) {

            // This is a null-safe match of the cached oid against the stored id, with both null
            // counting as equal. For example, a cached oid 7 against a stored id 9 drops the cache
            // and loads row 9.
            if (tournament.getOid() == null ? oid == null : tournament.getOid().equals(oid)) {

                return tournament;

            } else {

                setValue(thisTable.tournamentRelationship, null);
            }
        }

        if (oid != null) {

            // The result is cached even when it is null, and a null cache skips the check above,
            // so a missing row is looked up again on every call.
            tournament = (Tournament) TournamentTable.getCurrent().findOneByPk(oid);

            setValue(thisTable.tournamentRelationship, tournament);

            return tournament;
        }


        // This is reached only when there is neither a cached object nor a stored id.
        return null;
    }

    public Tournament getTournamentWithoutFetch() {

        // Returns the cached object alone, with no id comparison and no database access.
        return (Tournament) getValue(thisTable.tournamentRelationship);
    }

    //Relación sub_tournament.
    //
    public void setSubTournament(SubTournament subTournament) {


        // Uses the same id, change record, cache order as setTournament.
        if (subTournament == null) {
            setSubTournamentId(null);
        } else {
            setSubTournamentId(subTournament.getOid());
        }

        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("sub_tournament", subTournament);
        }


        setValue(thisTable.sub_tournamentRelationship, subTournament);
    }

    public SubTournament getSubTournament() {

        SubTournament subTournament = (SubTournament) getValue(thisTable.sub_tournamentRelationship);

        Long oid = getSubTournamentId();

        if (subTournament != null) {

            // Uses the same null-safe oid match as getTournament, dropping the cache on a
            // mismatch.
            if (subTournament.getOid() == null ? oid == null : subTournament.getOid().equals(oid)) {

                return subTournament;

            } else {

                setValue(thisTable.sub_tournamentRelationship, null);
            }
        }

        if (oid != null) {

            // Loads by primary key and caches the result, null included.
            subTournament = (SubTournament) SubTournamentTable.getCurrent().findOneByPk(oid);

            setValue(thisTable.sub_tournamentRelationship, subTournament);

            return subTournament;
        }


        return null;
    }

    public SubTournament getSubTournamentWithoutFetch() {

        return (SubTournament) getValue(thisTable.sub_tournamentRelationship);
    }

    ////////////////////////////////////////////////////////////////////////////////
    //Clase para relación tournamentClassificationEntries                          //
    ///////////////////////////////////////////////////////////////////////////////

    private Integer counttournamentClassificationEntries = null;

    /**
     * The given list replaces the cached one as is; the stored count used by
     * getTournamentClassificationEntriesCount is left unchanged.
     */
    public void setTournamentClassificationEntries(ArrayList<TournamentClassificationEntry> tournamentClassificationEntries) {


        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("tournamentClassificationEntries", tournamentClassificationEntries);
        }

        setValue(thisTable.tournamentClassificationEntriesRelationship, tournamentClassificationEntries);
    }

    public void addTournamentClassificationEntry(TournamentClassificationEntry tournamentClassificationEntry) {

        ArrayList<TournamentClassificationEntry> relatedItems = (ArrayList<TournamentClassificationEntry>) getValueAsArray(thisTable.tournamentClassificationEntriesRelationship);

        // When no list is cached, an empty one is created and cached without reading the database,
        // so the entry joins that new list and not the stored entries.
        if (relatedItems == null) {
            relatedItems = new ArrayList<TournamentClassificationEntry>();
            setValue(thisTable.tournamentClassificationEntriesRelationship, relatedItems);
        }

        // The cached list is changed in place, and the whole list is then recorded as the change.
        relatedItems.add(tournamentClassificationEntry);

        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("tournamentClassificationEntries", relatedItems);
        }
    }

    public void removeTournamentClassificationEntry(TournamentClassificationEntry tournamentClassificationEntry) {

        ArrayList<TournamentClassificationEntry> relatedItems = (ArrayList<TournamentClassificationEntry>) getValueAsArray(thisTable.tournamentClassificationEntriesRelationship);

        if (relatedItems != null) {
            // Nothing happens if no list is cached; ArrayList.remove drops only the first element
            // equal to the argument.
            relatedItems.remove(tournamentClassificationEntry);

            if (checkRelationshipFieldChanges) {
                addChangedRelationshipField("tournamentClassificationEntries", relatedItems);
            }
        }
    }

    public ArrayList<TournamentClassificationEntry> getTournamentClassificationEntries() {

        ArrayList<TournamentClassificationEntry> array = (ArrayList<TournamentClassificationEntry>) getValueAsArray(thisTable.tournamentClassificationEntriesRelationship);

        if (array == null) {
            // A load happens only when nothing is cached and this object has an oid. An object
            // without an oid gets a fresh empty list that is not cached, so changes to it do not
            // reach the relationship.
            if (getOid() != null) {

                //Inhibir checkRelationshipFieldChanges mientras se cargan los elementos.
                //
                boolean save = checkRelationshipFieldChanges;

                // Tracking is turned off so that loading is not recorded as a change, then
                // restored to its earlier value after the list is cached.
                checkRelationshipFieldChanges = false;

                array = retrieveTournamentClassificationEntries();

                setValue(thisTable.tournamentClassificationEntriesRelationship, array);

                checkRelationshipFieldChanges = save;
            } else {
                array = new ArrayList<TournamentClassificationEntry>();
            }
        }

        return array;
    }

    public ArrayList<TournamentClassificationEntry> retrieveTournamentClassificationEntries() {

        TournamentClassificationEntryTable table = TournamentClassificationEntryTable.getCurrent();

        // Queries entries whose classification-id column equals this oid; the database is read on
        // each call and nothing is cached here.
        return table.findWithColumn(table.columnTournamentClassificationId, getOid());
    }

    public int getTournamentClassificationEntriesCount() {

        // The count is queried once per instance and kept afterwards; later adds, removes or list
        // replacements do not refresh it.
        if (counttournamentClassificationEntries == null) {

            TournamentClassificationEntryTable table = TournamentClassificationEntryTable.getCurrent();

            Criteria criteria = new Criteria(table);

            // With a null oid, the query filters on a null classification id.
            criteria.addWhereEquals(table.columnTournamentClassificationId, getOid());

            counttournamentClassificationEntries = table.countWithCriteria(criteria);
        }

        return counttournamentClassificationEntries.intValue();
    }

    public ArrayList<TournamentClassificationEntry> getTournamentClassificationEntriesWithoutFetch() {

        return (ArrayList<TournamentClassificationEntry>) getValueAsArray(thisTable.tournamentClassificationEntriesRelationship);
    }

    public ArrayList<TournamentClassificationEntry> tournamentClassificationEntriesWithoutFetch() {

        // Same as getTournamentClassificationEntriesWithoutFetch; returns null when no list is
        // cached.
        return (ArrayList<TournamentClassificationEntry>) getValueAsArray(thisTable.tournamentClassificationEntriesRelationship);
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Implementación de Parcelable                                                //
    ////////////////////////////////////////////////////////////////////////////////
    public static final Parcelable.Creator<TournamentClassification> CREATOR = new Parcelable.Creator<TournamentClassification>() {
        public TournamentClassification createFromParcel(Parcel in) {
            // The no-argument constructor binds the table before readFromParcel fills in the
            // values.
            TournamentClassification tournamentClassification = new TournamentClassification();
            tournamentClassification.readFromParcel(in);
            return tournamentClassification;
        }

        public TournamentClassification[] newArray(int size) {
            // The array holds only nulls, as Parcelable.Creator expects.
            return new TournamentClassification[size];
        }
    };
}
