package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

public abstract class BaseTournamentPaymentMethod extends BaseTableObject {

    private BaseTournamentPaymentMethodTable thisTable;

    public BaseTournamentPaymentMethod() {
        super(TournamentPaymentMethodTable.getCurrent());
        // The typed reference is kept so accessors can reach column fields without casting table
        // each time.
        thisTable = (BaseTournamentPaymentMethodTable)table;
    }

    /**
     * Gets value of object identifier. 
     * @return Object identifier or null if it is not set.
     */
    public Long getOid() {
        MDFTableKey key = (MDFTableKey)this.valuesByColumn.get(thisTable.columnOid);
        if ( key == null ) return null;
        return key.getValue();
    }

    /**
     * Gets value of object identifier. 
     * @return Object identifier or null if it is not set.
     */
    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey)this.valuesByColumn.get(thisTable.columnOid);
    }

    /**
     * Sets the value of the object identifier. 
     * @param oid Super primary key.
     */
    public void setOid(Long oid) {
        // The key is bound to this table. Null stores null, so getOid then returns null.
        this.valuesByColumn.put(thisTable.columnOid,oid == null ? null : new MDFTableKey(oid,thisTable));
    }

    /**
     * Sets the value of the object identifier. 
     * @param key Super primary key.
     */
    public void setOidWithMDFTableKey(MDFTableKey key) {
        this.valuesByColumn.put(thisTable.columnOid,key);
    }

    /**
     * Gets the value of Identificador del Torneo. 
     */
    public Long getTournamentId() {
        MDFTableKey key = (MDFTableKey)this.valuesByColumn.get(thisTable.columnTournamentId);
        // When no key column is set, the id is taken from a tournament assigned through
        // setTournament, if there is one. This returns null only when both are absent.
        if ( key == null ) {
            Tournament relatedObject = (Tournament)(getValue(thisTable.tournamentRelationship));
            if ( relatedObject != null ) {
                return relatedObject.getOid();
            }
            return null;
        }
        return key.getValue();
    }

    /**
     * Gets the MDFTableKey of field Identificador del Torneo. 
     */
    public MDFTableKey getTournamentIdAsMDFTableKey() {
        return (MDFTableKey)this.valuesByColumn.get(thisTable.columnTournamentId);
    }

    /**
     * Sets the value of Identificador del Torneo. 
     */
    public void setTournamentId(Long tournament_id) {
        // The relationship cache is cleared so getTournament cannot keep returning an object whose
        // oid no longer matches the new id. A null id stores null rather than a key.
        this.valuesByColumn.put(thisTable.columnTournamentId,tournament_id == null ? null : new MDFTableKey(tournament_id,TournamentTable.getCurrent()));
        this.setValue(thisTable.tournamentRelationship,null);
    }

    /**
     * Sets the value of Identificador del Torneo. 
     */
    public void setTournamentIdWithMDFTableKey(MDFTableKey key) {
        // The key is stored as given, with no check of which table it points to. The cached
        // relationship is still cleared, as in setTournamentId.
        this.valuesByColumn.put(thisTable.columnTournamentId,key);
        this.setValue(thisTable.tournamentRelationship,null);
    }

    /**
     * Gets the value of name. 
     */
    public String getName() {
        return (String)valuesByColumn.get(thisTable.columnName);
    }

    /**
     * Sets the value of name. 
     */
    public void setName(String name) {
        valuesByColumn.put(thisTable.columnName, name);
    }

    /**
     * Gets whether the payment method is available for users. 
     */
    public Boolean getAvailableForUser() {
        return (Boolean)valuesByColumn.get(thisTable.columnAvailableForUser);
    }

    /**
     * Sets whether the payment method is available for users. 
     */
    public void setAvailableForUser(Boolean available_for_user) {
        valuesByColumn.put(thisTable.columnAvailableForUser, available_for_user);
    }

    /**
     * Gets whether the payment method is available for clubs. 
     */
    public Boolean getAvailableForClub() {
        return (Boolean)valuesByColumn.get(thisTable.columnAvailableForClub);
    }

    /**
     * Sets whether the payment method is available for clubs. 
     */
    public void setAvailableForClub(Boolean available_for_club) {
        valuesByColumn.put(thisTable.columnAvailableForClub, available_for_club);
    }

    /**
     * Gets the value of Orden personalizado para mostrar las opciones. 
     */
    public Integer getSortOrder() {
        return (Integer)valuesByColumn.get(thisTable.columnSortOrder);
    }

    /**
     * Sets the value of Orden personalizado para mostrar las opciones. 
     */
    public void setSortOrder(Integer sort_order) {
        valuesByColumn.put(thisTable.columnSortOrder, sort_order);
    }

    /**
     * Gets the value of Status de la metodo de pago de un Torneo. 
     */
    public String getStatus() {
        return (String)valuesByColumn.get(thisTable.columnStatus);
    }

    /**
     * Sets the value of Status de la metodo de pago de un Torneo. 
     */
    public void setStatus(String status) {
        valuesByColumn.put(thisTable.columnStatus, status);
    }

    /**
     * Gets the value of Usuario de alta. 
     */
    public Long getUseralta() {
        return (Long)valuesByColumn.get(thisTable.columnUseralta);
    }

    /**
     * Sets the value of Usuario de alta. 
     */
    public void setUseralta(Long useralta) {
        valuesByColumn.put(thisTable.columnUseralta, useralta);
    }

    /**
     * Gets the value of Usuario de modificacion. 
     */
    public Long getUsermod() {
        return (Long)valuesByColumn.get(thisTable.columnUsermod);
    }

    /**
     * Sets the value of Usuario de modificacion. 
     */
    public void setUsermod(Long usermod) {
        valuesByColumn.put(thisTable.columnUsermod, usermod);
    }

    /**
     * Gets the value of Usuario de baja. 
     */
    public Long getUserbaja() {
        return (Long)valuesByColumn.get(thisTable.columnUserbaja);
    }

    /**
     * Sets the value of Usuario de baja. 
     */
    public void setUserbaja(Long userbaja) {
        valuesByColumn.put(thisTable.columnUserbaja, userbaja);
    }

    /**
     * Gets the value of fecha-hora de alta del registro. 
     */
    public Long getFechaalta() {
        return (Long)valuesByColumn.get(thisTable.columnFechaalta);
    }

    /**
     * Sets the value of fecha-hora de alta del registro. 
     */
    public void setFechaalta(Long fechaalta) {
        valuesByColumn.put(thisTable.columnFechaalta, fechaalta);
    }

    /**
     * Gets the value of fecha-hora ultima modificacion del registro. 
     */
    public Long getFechamod() {
        return (Long)valuesByColumn.get(thisTable.columnFechamod);
    }

    /**
     * Sets the value of fecha-hora ultima modificacion del registro. 
     */
    public void setFechamod(Long fechamod) {
        valuesByColumn.put(thisTable.columnFechamod, fechamod);
    }

    /**
     * Gets the value of fecha-hora de baja del registro. 
     */
    public Long getFechabaja() {
        return (Long)valuesByColumn.get(thisTable.columnFechabaja);
    }

    /**
     * Sets the value of fecha-hora de baja del registro. 
     */
    public void setFechabaja(Long fechabaja) {
        valuesByColumn.put(thisTable.columnFechabaja, fechabaja);
    }

    /**
     * Gets the value of Numero de modificaciones del registro. 
     */
    public Integer getSinVersion() {
        return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
    }

    /**
     * Sets the value of Numero de modificaciones del registro. 
     */
    public void setSinVersion(Integer sin_version) {
        valuesByColumn.put(thisTable.columnSinVersion, sin_version);
    }

    public static final Parcelable.Creator<TournamentPaymentMethod> CREATOR = new Parcelable.Creator<TournamentPaymentMethod>() {
        @Override
        public TournamentPaymentMethod createFromParcel(Parcel source) {
            // The concrete subclass is built first so that readFromParcel fills a fully
            // constructed object.
            TournamentPaymentMethod obj = new TournamentPaymentMethod();
            obj.readFromParcel(source);
            return obj;
        }

        @Override
        public TournamentPaymentMethod[] newArray(int size) {
            return new TournamentPaymentMethod[size];
        }
    };

    /**
     * A null tournament clears both the id column and the cached relationship. The change is
     * recorded only when checkRelationshipFieldChanges is set.
     */
    public void setTournament(Tournament tournament) {
        if ( tournament == null ) {
            setTournamentId((Long)null);
        }
        else {
            this.setTournamentId(tournament.getOid());
        }
        if ( checkRelationshipFieldChanges ) {
            addChangedRelationshipField("tournament",tournament);
        }
        // This must run after setTournamentId, because that call clears the cached relationship.
        // In the reverse order the object just set would be wiped.
        this.setValue(thisTable.tournamentRelationship,tournament);
    }

    /**
     * Returns the cached tournament only while its oid equals the current tournament id. Otherwise
     * it looks the tournament up by primary key and caches the result, which may be null if no row
     * matches.
     */
    public Tournament getTournament() {
        Tournament relatedObject = (Tournament)(getValue(thisTable.tournamentRelationship));
        Long tournamentOid = getTournamentId();
        if ( relatedObject != null ) {
            if ( relatedObject.getOid() == null ? tournamentOid == null : relatedObject.getOid().equals(tournamentOid) ) {
                return relatedObject;
            }
            else {
                // The cached object belongs to a different id, so it is dropped before falling
                // through to a fresh lookup.
                setValue(thisTable.tournamentRelationship,null);
            }
        }
        // With no id there is nothing to fetch, so the cache stays empty and null is returned.
        if ( tournamentOid == null ) {
            return null;
        }
        relatedObject = (Tournament)TournamentTable.getCurrent().findOneByPk(tournamentOid);
        setValue(thisTable.tournamentRelationship,relatedObject);
        return relatedObject;
    }
    /**
     * Never queries the table. The result can be null even when a tournament id is set, if nothing
     * has been fetched or assigned yet.
     */
    public Tournament getTournamentWithoutFetch() {
        return (Tournament)(getValue(thisTable.tournamentRelationship));
    }

}
