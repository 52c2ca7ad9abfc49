/*
 * Holds one GolfClubPlayer row as values keyed by BaseGolfClubPlayerTable's DatabaseColumn
 * objects, with typed getters and setters that read and write the inherited valuesByColumn map.
 * Key columns are stored wrapped in MDFTableKey, so each has a Long view and a raw-key view. The
 * golf club link is kept two ways: the golf_club_id key in the map and a cached GolfClub object
 * under the table's golfClubRelationship. Setting the id drops the cached object, and getGolfClub
 * reloads it by primary key when the cache is empty or holds a different oid. The static CREATOR
 * rebuilds instances from a Parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

public abstract class BaseGolfClubPlayer extends BaseTableObject {

    /**
     * Each deserialised object is a fresh GolfClubPlayer, so its constructor binds it to the
     * current GolfClubPlayerTable before readFromParcel fills its values.
     */
    public static final Parcelable.Creator<GolfClubPlayer> CREATOR = new Parcelable.Creator<GolfClubPlayer>() {
        @Override
        public GolfClubPlayer createFromParcel(Parcel source) {
            GolfClubPlayer golfclubplayer = new GolfClubPlayer();
            golfclubplayer.readFromParcel(source);
            return golfclubplayer;
        }

        @Override
        public GolfClubPlayer[] newArray(int size) {
            return new GolfClubPlayer[size];
        }
    };

    /**
     * Field initialisers run after the superclass constructor returns, so this cast reads whatever
     * the inherited table field holds by then; every accessor below finds its column through this
     * field.
     */
    private BaseGolfClubPlayerTable thisTable = (BaseGolfClubPlayerTable)this.table;

    public BaseGolfClubPlayer(){
        super(GolfClubPlayerTable.getCurrent());
    }

    /**
     * Métodos para las columnas de la tabla
     */

    public Long getOid(){
        // Key columns hold MDFTableKey wrappers, so an absent or null entry yields null instead of
        // being unwrapped.
        MDFTableKey value = (MDFTableKey)this.valuesByColumn.get(thisTable.columnOid);
        if(value == null)
            return null;
        else
            return value.getValue();
    }

    public MDFTableKey getOidAsMDFTableKey(){
        return (MDFTableKey)this.valuesByColumn.get(thisTable.columnOid);
    }

    public void setOid(Long value){
        // Null is stored as is; any other id is wrapped in a key that names this table as the
        // key's table.
        this.valuesByColumn.put(thisTable.columnOid,(value == null ? null:new MDFTableKey(value,thisTable)));
    }

    public void setOidWithMDFTableKey(MDFTableKey value){
        this.valuesByColumn.put(thisTable.columnOid,value);
    }

    public Long getPlayerClubId(){
        MDFTableKey value = (MDFTableKey)this.valuesByColumn.get(thisTable.columnPlayerClubId);
        if(value == null)
            return null;
        else
            return value.getValue();
    }

    public MDFTableKey getPlayerClubIdAsMDFTableKey(){
        return (MDFTableKey)this.valuesByColumn.get(thisTable.columnPlayerClubId);
    }

    public void setPlayerClubId(Long value){
        this.valuesByColumn.put(thisTable.columnPlayerClubId,(value == null ? null:new MDFTableKey(value,thisTable)));
    }

    public void setPlayerClubIdWithMDFTableKey(MDFTableKey value){
        this.valuesByColumn.put(thisTable.columnPlayerClubId,value);
    }

    public Long getGolfClubId(){
        MDFTableKey value = (MDFTableKey)this.valuesByColumn.get(thisTable.columnGolfClubId);
        // When no id is stored, this falls back to the oid of a GolfClub cached through
        // setGolfClub. A player linked to a club object that has no oid yet therefore reads null
        // here.
        if(value == null){
            GolfClub linkedValue = (GolfClub)this.getValue(thisTable.golfClubRelationship);
            if(linkedValue != null)
                return linkedValue.getOid();
            else
                return null;
        }
        else
            return value.getValue();
    }

    public MDFTableKey getGolfClubIdAsMDFTableKey(){
        return (MDFTableKey)this.valuesByColumn.get(thisTable.columnGolfClubId);
    }

    public void setGolfClubId(Long value){
        // Unlike the other key setters, this wraps the id with GolfClubTable, the table the id
        // points into.
        this.valuesByColumn.put(thisTable.columnGolfClubId,(value == null ? null:new MDFTableKey(value,GolfClubTable.getCurrent())));
        // Drops the cached GolfClub so that getGolfClub cannot return an object that belongs to a
        // previous id.
        this.setValue(thisTable.golfClubRelationship,null);
    }

    public void setGolfClubIdWithMDFTableKey(MDFTableKey value){
        this.valuesByColumn.put(thisTable.columnGolfClubId,value);
        this.setValue(thisTable.golfClubRelationship,null);
    }

    public Long getPlayerId(){
        MDFTableKey value = (MDFTableKey)this.valuesByColumn.get(thisTable.columnPlayerId);
        if(value == null)
            return null;
        else
            return value.getValue();
    }

    public MDFTableKey getPlayerIdAsMDFTableKey(){
        return (MDFTableKey)this.valuesByColumn.get(thisTable.columnPlayerId);
    }

    public void setPlayerId(Long value){
        this.valuesByColumn.put(thisTable.columnPlayerId,(value == null ? null:new MDFTableKey(value,thisTable)));
    }

    public void setPlayerIdWithMDFTableKey(MDFTableKey value){
        this.valuesByColumn.put(thisTable.columnPlayerId,value);
    }

    public String getStatus(){
        return (String)this.valuesByColumn.get(thisTable.columnStatus);
    }

    public void setStatus(String value){
        this.valuesByColumn.put(thisTable.columnStatus,value);
    }

    public Long getUseralta(){
        return (Long)this.valuesByColumn.get(thisTable.columnUseralta);
    }

    public void setUseralta(Long value){
        this.valuesByColumn.put(thisTable.columnUseralta,value);
    }

    public Long getUsermod(){
        return (Long)this.valuesByColumn.get(thisTable.columnUsermod);
    }

    public void setUsermod(Long value){
        this.valuesByColumn.put(thisTable.columnUsermod,value);
    }

    public Long getUserbaja(){
        return (Long)this.valuesByColumn.get(thisTable.columnUserbaja);
    }

    public void setUserbaja(Long value){
        this.valuesByColumn.put(thisTable.columnUserbaja,value);
    }

    public Long getFechaalta(){
        return (Long)this.valuesByColumn.get(thisTable.columnFechaalta);
    }

    public void setFechaalta(Long value){
        this.valuesByColumn.put(thisTable.columnFechaalta,value);
    }

    public Long getFechamod(){
        return (Long)this.valuesByColumn.get(thisTable.columnFechamod);
    }

    public void setFechamod(Long value){
        this.valuesByColumn.put(thisTable.columnFechamod,value);
    }

    public Long getFechabaja(){
        return (Long)this.valuesByColumn.get(thisTable.columnFechabaja);
    }

    public void setFechabaja(Long value){
        this.valuesByColumn.put(thisTable.columnFechabaja,value);
    }

    public Integer getSinVersion(){
        return (Integer)this.valuesByColumn.get(thisTable.columnSinVersion);
    }

    public void setSinVersion(Integer value){
        this.valuesByColumn.put(thisTable.columnSinVersion,value);
    }

    /**
     * Métodos para las relaciones con otras tablas de la BBDD
     */

    public void setGolfClub(GolfClub value){
        // This goes through setGolfClubId first, which clears the cache. The object is cached
        // again only on the last line, so reversing that order would leave the cache empty.
        if(value == null)
            this.setGolfClubId(null);
        else
            this.setGolfClubId(value.getOid());

        // The change is recorded under the relationship name only when the inherited
        // checkRelationshipFieldChanges flag is set.
        if(checkRelationshipFieldChanges)
            this.addChangedRelationshipField(BaseGolfClubPlayerTable.GOLFCLUBPLAYER_GOLFCLUB_RELATIONSHIP_NAME,value);
        this.setValue(thisTable.golfClubRelationship,value);
    }

    public GolfClub getGolfClub(){
        GolfClub linkedValue = (GolfClub)this.getValue(thisTable.golfClubRelationship);
        Long oid = this.getGolfClubId();
        if(linkedValue != null) {
            // The cache counts only when its oid equals the current id, with two nulls also
            // counting as equal. Example: id 7 with a cached club of oid 5 drops the cache, and
            // club 7 is loaded below.
            if(linkedValue.getOid() == null ? oid == null : linkedValue.getOid().equals(oid))
                return linkedValue;
            else
                this.setValue(thisTable.golfClubRelationship, null);
        }

        if(oid != null) {
            // The lookup result is cached even when it is null. A null cache fails the check
            // above, so a missing club is looked up again on the next call.
            linkedValue = (GolfClub)GolfClubTable.getCurrent().findOneByPk(oid);
            this.setValue(thisTable.golfClubRelationship, linkedValue);
            return linkedValue;
        }
        else
            return null;
    }

    /**
     * Returns only the cached object, with no id check and no database read, so it can be null or
     * stale after the id changes.
     */
    public GolfClub getGolfClubWithoutFetch(){
        return (GolfClub)this.getValue(thisTable.golfClubRelationship);
    }
}
