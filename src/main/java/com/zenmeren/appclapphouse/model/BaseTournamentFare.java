/*
 * Holds one row of a tournament-fare table as values keyed by column objects in the inherited
 * valuesByColumn map, with one typed getter and setter per column. The own key and the tournament
 * foreign key are stored as MDFTableKey wrappers, while the linked Tournament object is cached
 * separately as a relationship value. Setting the foreign key clears that cache, and getTournament
 * checks the cache against the key before fetching from TournamentTable. CREATOR rebuilds concrete
 * TournamentFare instances from a Parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

public abstract class BaseTournamentFare extends BaseTableObject {
	 /**
	  * The inherited table, cast once in the constructor so accessors can reach the typed column
	  * fields directly.
	  */
	 private BaseTournamentFareTable thisTable;

	
	
	
	/**
	 * Builds the concrete TournamentFare subclass, not this abstract base; createFromParcel fills
	 * a fresh instance through the inherited readFromParcel.
	 */
	public static final Parcelable.Creator<TournamentFare> CREATOR = new Parcelable.Creator<TournamentFare>() {
		@Override
		public TournamentFare[] newArray(int size) {
			return new TournamentFare[size];
		}
		@Override
		public TournamentFare createFromParcel(Parcel in) {
			TournamentFare bo = new TournamentFare();
			bo.readFromParcel(in);
			return bo;
		}
	};
	
	
	
	public BaseTournamentFare() {
	   super(TournamentFareTable.getCurrent());
       // The cast relies on the table handed to super being a BaseTournamentFareTable; any other
       // table type would throw ClassCastException here.
       thisTable = (BaseTournamentFareTable)table;
	}
	
	   
	public Long getOid() {
		  // Unwraps the stored key; returns null when no key has been set.
		  MDFTableKey mdfKey = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
          if (mdfKey == null) {
             return null;
          } else {
    	     return mdfKey.getValue();
          }
	}
	
	public MDFTableKey getOidAsMDFTableKey() {
	      return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
    }

	
    public void setOid(Long key) {      
  	    // A null key stores null rather than a wrapper, so getOid then returns null; a non-null
  	    // key is wrapped with this table.
  	    valuesByColumn.put(thisTable.columnOid, (key == null) ? null : new MDFTableKey(key, thisTable) );
    }

    public void setOidWithMDFTableKey(MDFTableKey key) {
  	   valuesByColumn.put(thisTable.columnOid, key);
    }

	
    public Long getTournamentId() {
    	  // With no stored key, this falls back to the cached Tournament's oid. For example, after
    	  // setTournament with an unsaved tournament the column holds null, but once that
    	  // tournament gets oid 42 this returns 42.
    	  MDFTableKey mdfKey = (MDFTableKey) valuesByColumn.get(thisTable.columnTournamentId);
          if (mdfKey == null) {
        	 Tournament parentObj = (Tournament) getValue(thisTable.tournamentRelationship);
        	 return (parentObj != null) ? parentObj.getOid() : null;
          } else {
    	     return mdfKey.getValue();
          }
	}
	
	public MDFTableKey getTournamentIdAsMDFTableKey(){
	      return (MDFTableKey) valuesByColumn.get(thisTable.columnTournamentId);
    }

	
    public void setTournamentId(Long parentKey) {
  	    // The wrapper is tied to TournamentTable, not thisTable, because the key points at a
  	    // tournament row; clearing the cached relationship stops getTournament from returning an
  	    // object for the previous key.
  	    valuesByColumn.put(thisTable.columnTournamentId, (parentKey == null) ? null : new MDFTableKey(parentKey, TournamentTable.getCurrent()) );
		setValue(thisTable.tournamentRelationship, null);
    }

    public void setTournamentIdWithMDFTableKey(MDFTableKey parentKey) {
     	valuesByColumn.put(thisTable.columnTournamentId, parentKey);
		setValue(thisTable.tournamentRelationship, null);
    }

	
    public String getText() {
        return (String) valuesByColumn.get(thisTable.columnText);
	}
	
      public void setText(String text) {
          valuesByColumn.put(thisTable.columnText, text);
	  }
	  
	
    public String getPartner() {
        return (String) valuesByColumn.get(thisTable.columnPartner);
	}
	
      public void setPartner(String partner) {
          valuesByColumn.put(thisTable.columnPartner, partner);
	  }
	  
	
    public String getNoPartner() {
        return (String) valuesByColumn.get(thisTable.columnNoPartner);
	}
	
      public void setNoPartner(String noPartner) {
          valuesByColumn.put(thisTable.columnNoPartner, noPartner);
	  }
	  
	
    public Float getPartnerValue() {
        return (Float) valuesByColumn.get(thisTable.columnPartnerValue);
	}
	
      public void setPartnerValue(Float partnerValue) {
          valuesByColumn.put(thisTable.columnPartnerValue, partnerValue);
	  }
	  
	
    public Float getNoPartnerValue() {
        return (Float) valuesByColumn.get(thisTable.columnNoPartnerValue);
	}
	
      public void setNoPartnerValue(Float noPartnerValue) {
          valuesByColumn.put(thisTable.columnNoPartnerValue, noPartnerValue);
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
	

	
	public void setTournament(Tournament obj) {
        if (obj == null) {
	      setTournamentId(null);
        } else {
    	  setTournamentId(obj.getOid());
        }
        // Change tracking only happens when the inherited flag is on.
        if (checkRelationshipFieldChanges) {
           addChangedRelationshipField("tournament", obj);
        }
	    // Must come after setTournamentId, which clears the cache; in the reverse order the object
	    // just passed in would be dropped.
	    setValue(thisTable.tournamentRelationship, obj);
    }

    public Tournament getTournament() {
        Tournament tmpObj = (Tournament)getValue(thisTable.tournamentRelationship);
        Long fk = getTournamentId();
        if (tmpObj != null) {
           // Keeps the cache only when it matches the key: cached oid 5 with key 5 returns it, key
           // 7 clears it and fetches row 7, and both null returns the cached unsaved object.
           if ((fk == null) ? (tmpObj.getOid() == null) : fk.equals(tmpObj.getOid())) {
              return tmpObj;
           } else {
              setValue(thisTable.tournamentRelationship, null);  
           }
        }
        if (fk != null) {
           // Whatever findOneByPk returns is cached, so later calls with the same key skip the
           // lookup.
           tmpObj = (Tournament) (TournamentTable.getCurrent().findOneByPk(fk));
	       setValue(thisTable.tournamentRelationship, tmpObj);
        } else {
	       tmpObj = null;
        }
        return tmpObj;           
    }

    /**
     * Returns the cache as is, without comparing it to the foreign key or querying the table.
     */
    public Tournament getTournamentWithoutFetch() {
      return (Tournament) getValue(thisTable.tournamentRelationship);
    }

}
