/*
 * Holds one tournament photo record as a map of column values, keyed by the column objects of the
 * table singleton that the constructor captures. Plain fields are read and written straight
 * through that map. The tournament link is kept twice, as a foreign-key id and as a cached
 * Tournament object, and the accessors keep the two consistent: changing the id clears the cache,
 * and getTournament checks the cache against the id before reusing it. The image file is found
 * from the local path first and the remote url second, and CREATOR rebuilds the concrete
 * TournamentPhoto from a Parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;

import java.io.File;

public abstract class BaseTournamentPhoto extends BaseTableObject {

    private BaseTournamentPhotoTable thisTable;

    public BaseTournamentPhoto() {
        super(TournamentPhotoTable.getCurrent());
        // The superclass stores the table it was given in table; the cast gives typed access to
        // the column and relationship fields and throws ClassCastException if the current table is
        // not a BaseTournamentPhotoTable.
        this.thisTable = (BaseTournamentPhotoTable)table;
    }

    /**
     * Ident
     * @return oid
     */
    public Long getOid() {
        // The oid is stored wrapped in an MDFTableKey, so it is unwrapped here; a missing key
        // gives null.
        MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
        return key == null ? null : key.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey() {
        return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
    }

    /**
     * Ident
     * @param oid
     */
    public void setOid(Long oid) {
        // Null removes the key value; otherwise the id is wrapped in a key owned by this photo
        // table.
        valuesByColumn.put(thisTable.columnOid, oid == null ? null : new MDFTableKey(oid, thisTable) );
    }

    public void setOidWithMDFTableKey(MDFTableKey oid) {
        valuesByColumn.put(thisTable.columnOid, oid);
    }

    /**
     * Club de golf
     * @return tournament_id
     */
    public Long getTournamentId() {
        // Prefers the stored foreign key and falls back to the oid of a cached Tournament, so a
        // photo linked only through the relationship still reports an id.
        MDFTableKey key = ((MDFTableKey)valuesByColumn.get(thisTable.columnTournamentId));
        if (key == null) {
            Tournament obj = (Tournament) getValue(thisTable.tournamentRelationship);
            if (obj == null) {
                return null;
            } else {
                return obj.getOid();
            }
        } else {
            return key.getValue();
        }
    }

    public MDFTableKey getTournamentIdAsMDFTableKey() {
        return (MDFTableKey)valuesByColumn.get(thisTable.columnTournamentId);
    }

    /**
     * Club de golf
     * @param tournament_id
     */
    public void setTournamentId(Long tournament_id) {
        // The key is tied to TournamentTable because this id refers to a tournament row, not to a
        // photo.
        valuesByColumn.put(thisTable.columnTournamentId,
                tournament_id == null ? null : new MDFTableKey(tournament_id, TournamentTable.getCurrent()) );

        // Dropping the cached Tournament keeps a stale object from being paired with the new id;
        // getTournament will load the matching one on demand.
        setValue(thisTable.tournamentRelationship, null);
    }

    public void setTournamentIdWithMDFTableKey(MDFTableKey tournament_id) {
        valuesByColumn.put(thisTable.columnTournamentId, tournament_id);
        setValue(thisTable.tournamentRelationship, null);
    }

    /**
     * Imagen
     * @return url
     */
    public String getUrl() {
        return (String)valuesByColumn.get(thisTable.columnUrl);
    }

    /**
     * A local path takes precedence over the remote url, and the result is null when both are
     * null.
     */
    public File getUrlLocalFile() {
        File file = null;

        if(getUrlLocalPath() != null) {
            file = new File(getUrlLocalPath());
        } else if(getUrl() != null) {
            file = MDFFileManager.getInstance().getFileForMDFUrl(getUrl());
        }

        return file;
    }

    /**
     * url de archivo local adjunto
     * @param urlLocalPath
     */
    public void setUrlLocalPath(String urlLocalPath) {
        valuesByColumn.put(thisTable.columnUrlLocalPath, urlLocalPath);
    }

    /**
     * url de archivo local adjunto
     * @return urlLocalPath
     */
    public String getUrlLocalPath() {
        return (String)valuesByColumn.get(thisTable.columnUrlLocalPath);
    }

    /**
     * Imagen
     * @param url
     */
    public void setUrl(String url) {
        valuesByColumn.put(thisTable.columnUrl, url);
    }

    /**
     * Estado registro
     * @return status
     */
    public String getStatus() {
        return (String)valuesByColumn.get(thisTable.columnStatus);
    }

    /**
     * Estado registro
     * @param status
     */
    public void setStatus(String status) {
        valuesByColumn.put(thisTable.columnStatus, status);
    }

    /**
     * Usuario alta
     * @return useralta
     */
    public Long getUseralta() {
        return (Long)valuesByColumn.get(thisTable.columnUseralta);
    }

    /**
     * Usuario alta
     * @param useralta
     */
    public void setUseralta(Long useralta) {
        valuesByColumn.put(thisTable.columnUseralta, useralta);
    }

    /**
     * Usuario modificación
     * @return usermod
     */
    public Long getUsermod() {
        return (Long)valuesByColumn.get(thisTable.columnUsermod);
    }

    /**
     * Usuario modificación
     * @param usermod
     */
    public void setUsermod(Long usermod) {
        valuesByColumn.put(thisTable.columnUsermod, usermod);
    }

    /**
     * Usuario baja
     * @return userbaja
     */
    public Long getUserbaja() {
        return (Long)valuesByColumn.get(thisTable.columnUserbaja);
    }

    /**
     * Usuario baja
     * @param userbaja
     */
    public void setUserbaja(Long userbaja) {
        valuesByColumn.put(thisTable.columnUserbaja, userbaja);
    }

    /**
     * Fecha alta
     * @return fechaalta
     */
    public Long getFechaalta() {
        return (Long)valuesByColumn.get(thisTable.columnFechaalta);
    }

    /**
     * Fecha alta
     * @param fechaalta
     */
    public void setFechaalta(Long fechaalta) {
        valuesByColumn.put(thisTable.columnFechaalta, fechaalta);
    }

    /**
     * Fecha modificación
     * @return fechamod
     */
    public Long getFechamod() {
        return (Long)valuesByColumn.get(thisTable.columnFechamod);
    }

    /**
     * Fecha modificación
     * @param fechamod
     */
    public void setFechamod(Long fechamod) {
        valuesByColumn.put(thisTable.columnFechamod, fechamod);
    }

    /**
     * Fecha baja
     * @return fechabaja
     */
    public Long getFechabaja() {
        return (Long)valuesByColumn.get(thisTable.columnFechabaja);
    }

    /**
     * Fecha baja
     * @param fechabaja
     */
    public void setFechabaja(Long fechabaja) {
        valuesByColumn.put(thisTable.columnFechabaja, fechabaja);
    }

    /**
     * Versión registro
     * @return sin_version
     */
    public Integer getSinVersion() {
        return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
    }

    /**
     * Versión registro
     * @param sin_version
     */
    public void setSinVersion(Integer sin_version) {
        valuesByColumn.put(thisTable.columnSinVersion, sin_version);
    }

    /**
     * setTournamentId clears the cached relationship, so the object has to be stored after it;
     * swapping these steps would leave the cache empty.
     */
    public void setTournament(Tournament tournament) {
        if (tournament == null) {
            setTournamentId(null);
        } else {
            setTournamentId(tournament.getOid());
        }

        // The change is recorded under "tournament", the same name the table gives the
        // relationship.
        if (checkRelationshipFieldChanges) {
            addChangedRelationshipField("tournament", tournament);
        }

        setValue(thisTable.tournamentRelationship, tournament);
    }

    public Tournament getTournament() {
        // Worked case: cached tournament has oid 5 but the id is 7, so the cache is cleared and
        // tournament 7 is fetched and cached. If both are null, the cached object is returned,
        // which keeps an unsaved tournament attached.
        Tournament obj = (Tournament) getValue(thisTable.tournamentRelationship);
        Long pkId = getTournamentId();

        if (obj != null) {
            /* Comprobamos que el objeto cargado es realmente el buscado */
            if (obj.getOid() == null ? pkId == null : obj.getOid().equals(pkId)) {
                return obj;
            } else {
                /* No, asique lo desasignamos */
                setValue(thisTable.tournamentRelationship, null);
            }
        }

        if (pkId != null) {
            obj = (Tournament) TournamentTable.getCurrent().findOneByPk(pkId);
            setValue(thisTable.tournamentRelationship, obj);
            return obj;
        } else {
            return null;
        }
    }

    /**
     * Reads only the cache and never queries, so it can return null even while a tournament id is
     * set.
     */
    public Tournament getTournamentWithoutFetch() {
        return (Tournament) getValue(thisTable.tournamentRelationship);
    }

    /**
     * Android uses this to rebuild photos from a Parcel: a new TournamentPhoto is created and
     * filled by readFromParcel, and newArray backs array unmarshalling.
     */
    public static final Parcelable.Creator<TournamentPhoto> CREATOR = new Parcelable.Creator<TournamentPhoto>() {
        @Override
        public TournamentPhoto createFromParcel(Parcel source) {
            TournamentPhoto obj = new TournamentPhoto();
            obj.readFromParcel(source);
            return obj;
        }

        @Override
        public TournamentPhoto[] newArray(int size) {
            return new TournamentPhoto[size];
        }
    };

}
