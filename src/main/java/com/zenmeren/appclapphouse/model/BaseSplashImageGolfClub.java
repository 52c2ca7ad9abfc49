package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

/**
 * Generated model for 'SplashImageGolfClub'
 * It represents table splash_image_golf_club (id=SplashImageGolfClub)
 * DO NOT EDIT
 */
public abstract class BaseSplashImageGolfClub extends BaseTableObject { 

	private BaseSplashImageGolfClubTable thisTable = (BaseSplashImageGolfClubTable)table;
	
	public static final Parcelable.Creator<SplashImageGolfClub> CREATOR = new Parcelable.Creator<SplashImageGolfClub>() { 
        public SplashImageGolfClub createFromParcel(Parcel parcelData) { 
            SplashImageGolfClub object = new SplashImageGolfClub(); 
            object.readFromParcel(parcelData);
            return object; 
        } 
  
        public SplashImageGolfClub[] newArray(int size) { 
            return new SplashImageGolfClub[size]; 
        } 
    }; 

	   
	/**
	 * Creates a new instance of SplashImageGolfClub 
	 */
	public BaseSplashImageGolfClub(){
		super(SplashImageGolfClubTable.getCurrent());
	}
	
	

	/**
	 * Get Oid
	 * 
	 * @return Long
	 */
	public Long getOid(){
		MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		if (key == null){
			return null;
		}else{
			return key.getValue();
		}
	}
	
	/**
	 * Get MDFTableKey for manage as a key
	 * 
	 * @return MDFTableKey
	 */
	public MDFTableKey getOidAsMDFTableKey(){
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}
	
	
	/**
	 * Set Oid
	 * 
	 * @param oid
	 * @return void
	 */
	public void setOid(Long oid) {
		valuesByColumn.put(thisTable.columnOid, (oid==null?null:new MDFTableKey(oid,thisTable)));   
    }
	
	/**
	 * Set Oid
	 * 
	 * @param oid
	 * @return void
	 */
	public void setOidWithMDFTableKey(MDFTableKey oid){
		valuesByColumn.put(thisTable.columnOid, oid); 
	}
	

	/**
	 * Get Golf_club_id
	 * @return Long
	 */
	public Long getGolfClubId(){
		MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnGolfClubId);
		if (key == null){
			GolfClub relatedObject = (GolfClub)getValue(thisTable.golfClubRelationship);
			if (relatedObject!=null){
				return relatedObject.getOid();
			}
			return null;
		}else{
			return key.getValue();
		}
	}
	
	/**
	 * Get MDFTableKey for manage as a key
	 * @return MDFTableKey
	 */
	public MDFTableKey getGolfClubIdAsMDFTableKey(){
		return (MDFTableKey)valuesByColumn.get(thisTable.columnGolfClubId);
	}
	
	
	/**
	 * Set Golf_club_id
	 * @param golfClubId
	 * @return void
	 */
	public void setGolfClubId(Long golfClubId) {
		valuesByColumn.put(thisTable.columnGolfClubId, (golfClubId==null?null:new MDFTableKey(golfClubId,GolfClubTable.getCurrent())));   
	    setValue(thisTable.golfClubRelationship, null);
		        
    }
	
	/**
	 * Set Golf_club_id
	 * @param golfClubId
	 * @return void
	 */
	public void setGolfClubIdWithMDFTableKey(MDFTableKey golfClubId){
		valuesByColumn.put(thisTable.columnGolfClubId, golfClubId); 
		setValue(thisTable.golfClubRelationship, null);
	}
	
	

	/**
	 * Get Splash_image_id
	 * @return Long
	 */
	public Long getSplashImageId(){
		MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnSplashImageId);
		if (key == null){
			SplashImage relatedObject = (SplashImage)getValue(thisTable.splashImageRelationship);
			if (relatedObject!=null){
				return relatedObject.getOid();
			}
			return null;
		}else{
			return key.getValue();
		}
	}
	
	/**
	 * Get MDFTableKey for manage as a key
	 * @return MDFTableKey
	 */
	public MDFTableKey getSplashImageIdAsMDFTableKey(){
		return (MDFTableKey)valuesByColumn.get(thisTable.columnSplashImageId);
	}
	
	
	/**
	 * Set Splash_image_id
	 * @param splashImageId
	 * @return void
	 */
	public void setSplashImageId(Long splashImageId) {
		valuesByColumn.put(thisTable.columnSplashImageId, (splashImageId==null?null:new MDFTableKey(splashImageId,SplashImageTable.getCurrent())));   
	    setValue(thisTable.splashImageRelationship, null);
		        
    }
	
	/**
	 * Set Splash_image_id
	 * @param splashImageId
	 * @return void
	 */
	public void setSplashImageIdWithMDFTableKey(MDFTableKey splashImageId){
		valuesByColumn.put(thisTable.columnSplashImageId, splashImageId); 
		setValue(thisTable.splashImageRelationship, null);
	}
	
	

	/**
	 * Get Status
	 * @return String
	 */
	public String getStatus(){
		return (String)valuesByColumn.get(thisTable.columnStatus);
	}
	
	/**
	 * Set Status
	 * @param status
	 * @return void
	 */
	public void setStatus(String status) {
		valuesByColumn.put(thisTable.columnStatus, status);   
	}


	/**
	 * Get Useralta
	 * @return Long
	 */
	public Long getUseralta(){
		return (Long)valuesByColumn.get(thisTable.columnUseralta);
	}
	
	/**
	 * Set Useralta
	 * @param useralta
	 * @return void
	 */
	public void setUseralta(Long useralta) {
		valuesByColumn.put(thisTable.columnUseralta, useralta);   
	}


	/**
	 * Get Usermod
	 * @return Long
	 */
	public Long getUsermod(){
		return (Long)valuesByColumn.get(thisTable.columnUsermod);
	}
	
	/**
	 * Set Usermod
	 * @param usermod
	 * @return void
	 */
	public void setUsermod(Long usermod) {
		valuesByColumn.put(thisTable.columnUsermod, usermod);   
	}


	/**
	 * Get Userbaja
	 * @return Long
	 */
	public Long getUserbaja(){
		return (Long)valuesByColumn.get(thisTable.columnUserbaja);
	}
	
	/**
	 * Set Userbaja
	 * @param userbaja
	 * @return void
	 */
	public void setUserbaja(Long userbaja) {
		valuesByColumn.put(thisTable.columnUserbaja, userbaja);   
	}


	/**
	 * Get Fechaalta
	 * @return Long
	 */
	public Long getFechaalta(){
		return (Long)valuesByColumn.get(thisTable.columnFechaalta);
	}
	
	/**
	 * Set Fechaalta
	 * @param fechaalta
	 * @return void
	 */
	public void setFechaalta(Long fechaalta) {
		valuesByColumn.put(thisTable.columnFechaalta, fechaalta);   
	}


	/**
	 * Get Fechamod
	 * @return Long
	 */
	public Long getFechamod(){
		return (Long)valuesByColumn.get(thisTable.columnFechamod);
	}
	
	/**
	 * Set Fechamod
	 * @param fechamod
	 * @return void
	 */
	public void setFechamod(Long fechamod) {
		valuesByColumn.put(thisTable.columnFechamod, fechamod);   
	}


	/**
	 * Get Fechabaja
	 * @return Long
	 */
	public Long getFechabaja(){
		return (Long)valuesByColumn.get(thisTable.columnFechabaja);
	}
	
	/**
	 * Set Fechabaja
	 * @param fechabaja
	 * @return void
	 */
	public void setFechabaja(Long fechabaja) {
		valuesByColumn.put(thisTable.columnFechabaja, fechabaja);   
	}


	/**
	 * Get SinVersion
	 * @return Integer
	 */
	public Integer getSinVersion(){
		return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
	}
	
	/**
	 * Set SinVersion
	 * @param sinVersion
	 * @return void
	 */
	public void setSinVersion(Integer sinVersion) {
		valuesByColumn.put(thisTable.columnSinVersion, sinVersion);   
	}


	/**
	 * Set encoded relationship splashImage
	 * 
	 * @param splashImage
	 */
	public void setSplashImage(SplashImage splashImage){
		if (splashImage==null){
			setSplashImageId(null);	
		}else{
			setSplashImageId(splashImage.getOid());
		}
		if (checkRelationshipFieldChanges){
			addChangedRelationshipField(SplashImageGolfClubTable.SPLASHIMAGEGOLFCLUB_SPLASHIMAGE_RELATIONSHIP_NAME, splashImage);
		}
		setValue(thisTable.splashImageRelationship,splashImage);
	}
	
	/**
	 * Get decoded relationship splashImage, fetching it when not loaded
	 * 
	 * @return SplashImage
	 */
	public SplashImage getSplashImage(){
		SplashImage synObject = (SplashImage)getValue(thisTable.splashImageRelationship);
		Long foreignKey = getSplashImageId();
		if (synObject != null ){
			if (synObject.getOid()==null ? foreignKey==null : synObject.getOid().equals(foreignKey)){
				return synObject;
			}else{
				setValue(thisTable.splashImageRelationship, null);
			}
		}
		
		if (foreignKey!=null){
			synObject = (SplashImage)SplashImageTable.getCurrent().findOneByPk(foreignKey);
			setValue(thisTable.splashImageRelationship,synObject);
			return synObject;
		}
		return null;
	}
	
	/**
	 * Get decoded relationship splashImage
	 * 
	 * @return SplashImage
	 */
	public SplashImage getSplashImageWithoutFetch(){
		SplashImage synObject = (SplashImage)getValue(thisTable.splashImageRelationship);			
		return synObject;
	}
	
		
	/**
	 * Set encoded relationship golfClub
	 * 
	 * @param golfClub
	 */
	public void setGolfClub(GolfClub golfClub){
		if (golfClub==null){
			setGolfClubId(null);	
		}else{
			setGolfClubId(golfClub.getOid());
		}
		if (checkRelationshipFieldChanges){
			addChangedRelationshipField(SplashImageGolfClubTable.SPLASHIMAGEGOLFCLUB_GOLFCLUB_RELATIONSHIP_NAME, golfClub);
		}
		setValue(thisTable.golfClubRelationship,golfClub);
	}
	
	/**
	 * Get decoded relationship golfClub, fetching it when not loaded
	 * 
	 * @return GolfClub
	 */
	public GolfClub getGolfClub(){
		GolfClub synObject = (GolfClub)getValue(thisTable.golfClubRelationship);
		Long foreignKey = getGolfClubId();
		if (synObject != null ){
			if (synObject.getOid()==null ? foreignKey==null : synObject.getOid().equals(foreignKey)){
				return synObject;
			}else{
				setValue(thisTable.golfClubRelationship, null);
			}
		}
		
		if (foreignKey!=null){
			synObject = (GolfClub)GolfClubTable.getCurrent().findOneByPk(foreignKey);
			setValue(thisTable.golfClubRelationship,synObject);
			return synObject;
		}
		return null;
	}
	
	/**
	 * Get decoded relationship golfClub
	 * 
	 * @return GolfClub
	 */
	public GolfClub getGolfClubWithoutFetch(){
		GolfClub synObject = (GolfClub)getValue(thisTable.golfClubRelationship);			
		return synObject;
	}
	
		
}
