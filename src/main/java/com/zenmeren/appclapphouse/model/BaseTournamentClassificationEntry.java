/*
 * Holds one classification entry as column values in the inherited valuesByColumn map: result,
 * name, position, hcp, team number, club code, sort order, status and the bookkeeping columns. It
 * also links the entry to its parent TournamentClassification. The parent id is stored as an
 * MDFTableKey tied to the classification table, and the parent object is cached separately.
 * Setting the id clears that cache, and getTournamentClassification reuses the cache only when its
 * oid matches the stored id, otherwise loading by primary key. A Parcelable creator rebuilds
 * TournamentClassificationEntry instances from a Parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

public abstract class BaseTournamentClassificationEntry extends BaseTableObject {

	/**
	 * Field initializers run after the superclass constructor, so this cast sees whatever that
	 * constructor left in table; every column lookup goes through it.
	 */
	private BaseTournamentClassificationEntryTable thisTable = (BaseTournamentClassificationEntryTable) table;

	public BaseTournamentClassificationEntry() {

		// Each instance is bound to the current entry table when it is built.
		super(TournamentClassificationEntryTable.getCurrent());
	}

	//
	//Operaciones con campos.
	//
    public Long getOid() {

    	MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);

    	if(tableKey == null) {
    		return null;
    	} else {
    		return tableKey.getValue();
    	}
    }
    
    public MDFTableKey getOidAsMDFTableKey() {

    	return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
    }

    public void setOid(Long oid) {

         // A null oid stores a null entry; any other value is wrapped with this entry's own table.
         valuesByColumn.put(thisTable.columnOid, oid == null ? null : new MDFTableKey(oid, thisTable));
    }    
    
    public void setOidWithMDFTableKey(MDFTableKey oid) {

        valuesByColumn.put(thisTable.columnOid, oid);
    }
    
   public Long getTournamentClassificationId() {
    	
    	MDFTableKey tableKey = (MDFTableKey) valuesByColumn.get(thisTable.columnTournamentClassificationId);
    
    	// With no stored id, the cached parent supplies its oid, so a parent whose oid was set
    	// after linking still reports it.
    	if(tableKey == null) {
    			
    		TournamentClassification obj = (TournamentClassification) getValue(thisTable.tournamentClassificationRelationship);
    		if(obj != null) {
    			return obj.getOid();
    		}
    		
    		return null;
    		
    	} else {
    		return tableKey.getValue();
    	}    	    	
    }

    public MDFTableKey getTournamentClassificationIdAsMDFTableKey() {
        
        return (MDFTableKey) valuesByColumn.get(thisTable.columnTournamentClassificationId);
    }
   
    public void setTournamentClassificationId(Long tournamentClassificationId) {
    
        // This is the column that the classification side filters on when it loads or counts its
        // entries, and the key is tied to the classification table.
        valuesByColumn.put(thisTable.columnTournamentClassificationId, tournamentClassificationId == null ? null : new MDFTableKey(tournamentClassificationId, TournamentClassificationTable.getCurrent()));
    
        // Clearing the cached parent forces the next getTournamentClassification call to load by
        // the new id.
        setValue(thisTable.tournamentClassificationRelationship, null);
    }
   
    public void setTournamentClassificationIdWithMDFTableKey(MDFTableKey tournamentClassificationId) {
       
           valuesByColumn.put(thisTable.columnTournamentClassificationId, tournamentClassificationId);
       
           // Takes a ready-made key as given, without checking which table it is tied to, and
           // clears the cached parent as well.
           setValue(thisTable.tournamentClassificationRelationship, null);
       }
   
   public String getResult() {
   
        return (String) valuesByColumn.get(thisTable.columnResult);
   }
   
   public void setResult(String result) {
   
        valuesByColumn.put(thisTable.columnResult, result);
   }
   
   public String getName() {
   
        return (String) valuesByColumn.get(thisTable.columnName);
   }
   
   public void setName(String name) {
   
        valuesByColumn.put(thisTable.columnName, name);
   }
   
   public String getPosition() {
   
        // Position, hcp, result and newHcp are stored and returned as Strings, with no parsing
        // here.
        return (String) valuesByColumn.get(thisTable.columnPosition);
   }
   
   public void setPosition(String position) {
   
        valuesByColumn.put(thisTable.columnPosition, position);
   }
   
   public String getHcp() {
   
        return (String) valuesByColumn.get(thisTable.columnHcp);
   }
   
   public void setHcp(String hcp) {
   
        valuesByColumn.put(thisTable.columnHcp, hcp);
   }
   
   public Boolean getMe() {
   
        // The value is a Boolean object, so an unset value comes back as null rather than false.
        return (Boolean) valuesByColumn.get(thisTable.columnMe);
   }
   
   public void setMe(Boolean me) {
   
        valuesByColumn.put(thisTable.columnMe, me);
   }
   
   public Integer getTeamNumber() {
   
        // Returns null when unset; unboxing that null into an int would throw a
        // NullPointerException.
        return (Integer) valuesByColumn.get(thisTable.columnTeamNumber);
   }
   
   public void setTeamNumber(Integer teamNumber) {
   
        valuesByColumn.put(thisTable.columnTeamNumber, teamNumber);
   }
   
   public String getPlayerClubCode() {
   
        return (String) valuesByColumn.get(thisTable.columnPlayerClubCode);
   }
   
   public void setPlayerClubCode(String playerClubCode) {
   
        valuesByColumn.put(thisTable.columnPlayerClubCode, playerClubCode);
   }
   
   public Integer getSortOrder() {
   
        return (Integer) valuesByColumn.get(thisTable.columnSortOrder);
   }
   
   public void setSortOrder(Integer sortOrder) {
   
        valuesByColumn.put(thisTable.columnSortOrder, sortOrder);
   }
           
   public String getNewHcp() {
   
        return (String) valuesByColumn.get(thisTable.columnNewHcp);
   }
   
   public void setNewHcp(String newHcp) {
   
        valuesByColumn.put(thisTable.columnNewHcp, newHcp);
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

   //Relación tournamentClassification.
   //
   public void setTournamentClassification(TournamentClassification tournamentClassification) {

 
	   // The id is set first because setTournamentClassificationId clears the cache; the parent is
	   // cached only at the end, after the change is recorded.
	   if(tournamentClassification == null) {
		   setTournamentClassificationId(null);
	   } else {
		   setTournamentClassificationId(tournamentClassification.getOid());		   
	   }
	   
	    if(checkRelationshipFieldChanges) {
			addChangedRelationshipField("tournamentClassification", tournamentClassification);
		}

	   
       setValue(thisTable.tournamentClassificationRelationship, tournamentClassification);
   } 
   
   public TournamentClassification getTournamentClassification() {
   
		TournamentClassification tournamentClassification = (TournamentClassification) getValue(thisTable.tournamentClassificationRelationship);
	
		Long oid = getTournamentClassificationId();
	
		if(tournamentClassification != null) {
	
			// The cache is kept only if its oid equals the stored id, with both null counting as
			// equal. For example, a cached oid 3 against a stored id 4 discards the cache and
			// loads row 4.
			if(tournamentClassification.getOid() == null ? oid == null : tournamentClassification.getOid().equals(oid)) {
	
				return tournamentClassification;
	
			} else {
	
				setValue(thisTable.tournamentClassificationRelationship, null);
			}
		}

		if(oid != null) {

			// Loads the parent by primary key and caches it; a null result is cached too, so it is
			// fetched again on the next call.
			tournamentClassification = (TournamentClassification) TournamentClassificationTable.getCurrent().findOneByPk(oid);

			setValue(thisTable.tournamentClassificationRelationship, tournamentClassification);

			return tournamentClassification;
		}

		
		// This is reached only when no parent is cached and no id is stored.
		return null;
   }

   public TournamentClassification getTournamentClassificationWithoutFetch() {

		// Returns the cached parent without checking it against the stored id.
		return (TournamentClassification) getValue(thisTable.tournamentClassificationRelationship);
   }

   ////////////////////////////////////////////////////////////////////////////////                                                
   //Implementación de Parcelable                                                //
   ////////////////////////////////////////////////////////////////////////////////
	public static final Parcelable.Creator<TournamentClassificationEntry> CREATOR = new Parcelable.Creator<TournamentClassificationEntry>() {
	    public TournamentClassificationEntry createFromParcel(Parcel in) 
	    {
	        // The constructor binds the entry table before readFromParcel fills in the values.
	        TournamentClassificationEntry tournamentClassificationEntry = new TournamentClassificationEntry();
	        tournamentClassificationEntry.readFromParcel(in);
	        return tournamentClassificationEntry;
	    }
	
	    public TournamentClassificationEntry[] newArray(int size)
	    {
	        // Returns an array of nulls of the requested size, as the Parcelable contract expects.
	        return new TournamentClassificationEntry[size];
	    }
	};
}
