package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

/**
 * The Class BaseUserCreditCard.
 */
public abstract class BaseUserCreditCard extends BaseTableObject{
	
	/** The this table. */
	private BaseUserCreditCardTable thisTable;
	
	/**
	 * Instantiates a new base user credit card.
	 */
	public BaseUserCreditCard(){
		super(UserCreditCardTable.getCurrent());
		// Caches the table with its concrete type so that every accessor can reach its columns.
		// The cast throws if UserCreditCardTable.getCurrent() does not return a
		// BaseUserCreditCardTable.
		thisTable = (BaseUserCreditCardTable)this.table;
	}
	
	
	
		
		/**
		 * Gets the oid.
		 *
		 * @return the oid
		 */
		public Long getOid(){
			// The oid is stored wrapped in an MDFTableKey, not as a Long. An unset oid reads back
			// as null.
			MDFTableKey pk = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
			if (pk==null)return null;
			return pk.getValue();
		}
		
		/**
		 * Gets the oid as MDF table key.
		 *
		 * @return the oid as MDF table key
		 */
		public MDFTableKey getOidAsMDFTableKey(){
			return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		}
	
		
		/**
		 * Sets the oid.
		 *
		 * @param oid the new oid
		 */
		public void setOid(Long oid){
			// A null oid clears the value instead of being wrapped. A non-null one is wrapped in a
			// key built with thisTable.
			valuesByColumn.put( thisTable.columnOid, (oid==null)?null:new MDFTableKey(oid,thisTable) );
		}
		
		/**
		 * Sets the oid with MDF table key.
		 *
		 * @param oid the new oid with MDF table key
		 */
		public void setOidWithMDFTableKey(MDFTableKey oid){
			// Stores the key exactly as passed, without checking which table it was built for.
			valuesByColumn.put( thisTable.columnOid, oid );
		}
	
		
		/**
		 * Gets the credit card id.
		 *
		 * @return the credit card id
		 */
		public Integer getCreditCardId(){
			// Each getter casts the stored value, so a value of another type put under this
			// column, such as a Long here, throws ClassCastException on read.
			return (Integer)valuesByColumn.get(thisTable.columnCreditCardId);
		}
		
		
		/**
		 * Sets the credit card id.
		 *
		 * @param creditCardId the new credit card id
		 */
		public void setCreditCardId(Integer creditCardId){
			valuesByColumn.put(thisTable.columnCreditCardId, creditCardId);
		}
	
		
		/**
		 * Gets the brand.
		 *
		 * @return the brand
		 */
		public String getBrand(){
			return (String)valuesByColumn.get(thisTable.columnBrand);
		}
		
		
		/**
		 * Sets the brand.
		 *
		 * @param brand the new brand
		 */
		public void setBrand(String brand){
			valuesByColumn.put(thisTable.columnBrand, brand);
		}
	
		
		/**
		 * Gets the last4.
		 *
		 * @return the last4
		 */
		public String getLast4(){
			return (String)valuesByColumn.get(thisTable.columnLast4);
		}
		
		
		/**
		 * Sets the last4.
		 *
		 * @param last4 the new last4
		 */
		public void setLast4(String last4){
			valuesByColumn.put(thisTable.columnLast4, last4);
		}
	
		
		/**
		 * Gets the bin.
		 *
		 * @return the bin
		 */
		public String getBin(){
			return (String)valuesByColumn.get(thisTable.columnBin);
		}
		
		
		/**
		 * Sets the bin.
		 *
		 * @param bin the new bin
		 */
		public void setBin(String bin){
			valuesByColumn.put(thisTable.columnBin, bin);
		}
	
		
		/**
		 * Gets the expire month.
		 *
		 * @return the expire month
		 */
		public String getExpireMonth(){
			// Expiry month and year are kept as strings, and no range or format check is made
			// here.
			return (String)valuesByColumn.get(thisTable.columnExpireMonth);
		}
		
		
		/**
		 * Sets the expire month.
		 *
		 * @param expireMonth the new expire month
		 */
		public void setExpireMonth(String expireMonth){
			valuesByColumn.put(thisTable.columnExpireMonth, expireMonth);
		}
	
		
		/**
		 * Gets the expire year.
		 *
		 * @return the expire year
		 */
		public String getExpireYear(){
			return (String)valuesByColumn.get(thisTable.columnExpireYear);
		}
		
		
		/**
		 * Sets the expire year.
		 *
		 * @param expireYear the new expire year
		 */
		public void setExpireYear(String expireYear){
			valuesByColumn.put(thisTable.columnExpireYear, expireYear);
		}
	
		
		/**
		 * Gets the prefered.
		 *
		 * @return the prefered
		 */
		public Boolean getPrefered(){
			// An unset value reads back as null, not false.
			return (Boolean)valuesByColumn.get(thisTable.columnPrefered);
		}
		
		
		/**
		 * Sets the prefered.
		 *
		 * @param prefered the new prefered
		 */
		public void setPrefered(Boolean prefered){
			valuesByColumn.put(thisTable.columnPrefered, prefered);
		}
	
		
		/**
		 * Gets the golf club id.
		 *
		 * @return the golf club id
		 */
		public Long getGolfClubId(){
			MDFTableKey pk = (MDFTableKey)valuesByColumn.get(thisTable.columnGolfClubId);
			if (pk==null)return null;
			return pk.getValue();
		}
		
		/**
		 * Gets the golf club id as MDF table key.
		 *
		 * @return the golf club id as MDF table key
		 */
		public MDFTableKey getGolfClubIdAsMDFTableKey(){
			return (MDFTableKey)valuesByColumn.get(thisTable.columnGolfClubId);
		}
	
		
		/**
		 * Sets the golf club id.
		 *
		 * @param golfClubId the new golf club id
		 */
		public void setGolfClubId(Long golfClubId){
			// Same wrapping as setOid. The key is also built with thisTable.
			valuesByColumn.put( thisTable.columnGolfClubId, (golfClubId==null)?null:new MDFTableKey(golfClubId,thisTable) );
		}
		
		/**
		 * Sets the golf club id with MDF table key.
		 *
		 * @param golfClubId the new golf club id with MDF table key
		 */
		public void setGolfClubIdWithMDFTableKey(MDFTableKey golfClubId){
			valuesByColumn.put( thisTable.columnGolfClubId, golfClubId );
		}
	
		
		/**
		 * Gets the status.
		 *
		 * @return the status
		 */
		public String getStatus(){
			return (String)valuesByColumn.get(thisTable.columnStatus);
		}
		
		
		/**
		 * Sets the status.
		 *
		 * @param status the new status
		 */
		public void setStatus(String status){
			valuesByColumn.put(thisTable.columnStatus, status);
		}
	
		
		/**
		 * Gets the useralta.
		 *
		 * @return the useralta
		 */
		public Long getUseralta(){
			return (Long)valuesByColumn.get(thisTable.columnUseralta);
		}
		
		
		/**
		 * Sets the useralta.
		 *
		 * @param useralta the new useralta
		 */
		public void setUseralta(Long useralta){
			valuesByColumn.put(thisTable.columnUseralta, useralta);
		}
	
		
		/**
		 * Gets the usermod.
		 *
		 * @return the usermod
		 */
		public Long getUsermod(){
			return (Long)valuesByColumn.get(thisTable.columnUsermod);
		}
		
		
		/**
		 * Sets the usermod.
		 *
		 * @param usermod the new usermod
		 */
		public void setUsermod(Long usermod){
			valuesByColumn.put(thisTable.columnUsermod, usermod);
		}
	
		
		/**
		 * Gets the userbaja.
		 *
		 * @return the userbaja
		 */
		public Long getUserbaja(){
			return (Long)valuesByColumn.get(thisTable.columnUserbaja);
		}
		
		
		/**
		 * Sets the userbaja.
		 *
		 * @param userbaja the new userbaja
		 */
		public void setUserbaja(Long userbaja){
			valuesByColumn.put(thisTable.columnUserbaja, userbaja);
		}
	
		
		/**
		 * Gets the fechaalta.
		 *
		 * @return the fechaalta
		 */
		public Long getFechaalta(){
			return (Long)valuesByColumn.get(thisTable.columnFechaalta);
		}
		
		
		/**
		 * Sets the fechaalta.
		 *
		 * @param fechaalta the new fechaalta
		 */
		public void setFechaalta(Long fechaalta){
			valuesByColumn.put(thisTable.columnFechaalta, fechaalta);
		}
	
		
		/**
		 * Gets the fechamod.
		 *
		 * @return the fechamod
		 */
		public Long getFechamod(){
			return (Long)valuesByColumn.get(thisTable.columnFechamod);
		}
		
		
		/**
		 * Sets the fechamod.
		 *
		 * @param fechamod the new fechamod
		 */
		public void setFechamod(Long fechamod){
			valuesByColumn.put(thisTable.columnFechamod, fechamod);
		}
	
		
		/**
		 * Gets the fechabaja.
		 *
		 * @return the fechabaja
		 */
		public Long getFechabaja(){
			return (Long)valuesByColumn.get(thisTable.columnFechabaja);
		}
		
		
		/**
		 * Sets the fechabaja.
		 *
		 * @param fechabaja the new fechabaja
		 */
		public void setFechabaja(Long fechabaja){
			valuesByColumn.put(thisTable.columnFechabaja, fechabaja);
		}
	
		
		/**
		 * Gets the sin version.
		 *
		 * @return the sin version
		 */
		public Integer getSinVersion(){
			return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
		}
		
		
		/**
		 * Sets the sin version.
		 *
		 * @param sinVersion the new sin version
		 */
		public void setSinVersion(Integer sinVersion){
			valuesByColumn.put(thisTable.columnSinVersion, sinVersion);
		}
	
	

		/** The Constant CREATOR. */
		// Parcelling part
	    public static final Parcelable.Creator<UserCreditCard> CREATOR =
	            new Parcelable.Creator<UserCreditCard>() {
	        // Builds a new UserCreditCard bound to the current table, then fills it from the
	        // parcel. The order of reads is set by readFromParcel.
	        public UserCreditCard createFromParcel(Parcel in) {
	            UserCreditCard obj = new UserCreditCard();
	            obj.readFromParcel(in);
	            return obj;
	        }

	        // Returns an array of nulls of the given size, as Parcelable.Creator expects.
	        public UserCreditCard[] newArray(int size) {
	            return new UserCreditCard[size];
	        }
	    };


	
		
}
