package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;

import java.io.File;

/**
 * Row object for SponsorInfo. Every field lives in valuesByColumn, keyed by the columns of a
 * BaseSponsorInfoTable. Getters cast the stored value, so storing a value of another type under a
 * column makes its getter throw ClassCastException.
 */
public abstract  class  BaseSponsorInfo extends BaseTableObject {



	private BaseSponsorInfoTable thisTable;



	public BaseSponsorInfo() {
		super(SponsorInfoTable.getCurrent());
		// The table passed to super is cast once here so the typed column fields can be reached;
		// it must be a BaseSponsorInfoTable.
		thisTable = (BaseSponsorInfoTable)table;
	}

	/**
	 * Devuelve el valor del oid como Long.
	 */
	public Long getOid() {
		// The oid is stored wrapped in an MDFTableKey; an unset oid returns null.
		MDFTableKey key = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		if (key == null) return null;
		else return key.getValue();
	}

	/**
	 * Recoge el valor del oid como un objeto de tipo <b>MDFTableKey</b>
	 */
	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}

	/**
	 * Establece el valor del oid a partir de un Long.
	 */
	public void setOid(Long oid){
		// A null oid stores null rather than a key that wraps null.
		valuesByColumn.put(thisTable.columnOid, oid == null ? null : new MDFTableKey(oid, thisTable));
	}

	/**
	 * Establece el valor del oid como un objeto de tipo <b>MDFTableKey</b>
	 */
	public void setOidWithMDFTableKey(MDFTableKey oid){
		valuesByColumn.put(thisTable.columnOid, oid);
	}

	public Integer getDuration() {
		return (Integer)valuesByColumn.get(thisTable.columnDuration);
	}

	public void setDuration(Integer value){
		valuesByColumn.put(thisTable.columnDuration, value);
	}

	public String getCreativity() {
		return (String)valuesByColumn.get(thisTable.columnCreativity);
	}

	/**
	 * Devuelve el File del valor de creativity.
	 * Si el campo tiene un local path, tiene prioridad para recogerlo.
	 * Si no, se recoge el url y se devuelve su File
	 */
	public File getCreativityLocalFile(){
		// A local path takes priority over the URL, and nothing checks that the file exists. With
		// neither set, the result is null.
		if (this.getCreativityLocalPath() != null){
			return new File(this.getCreativityLocalPath());
		}
		else if (this.getCreativity() != null){
			return MDFFileManager.getInstance().getFileForMDFUrl(this.getCreativity());
		}
		return null;
	}

	/**
	 * Este metodo se usa cuando el fichero de creativity ya ha sido descargado en nuestro dispositivo
	 */
	public void setCreativityLocalPath(String value){
		valuesByColumn.put(thisTable.columnCreativityLocalPath, value);
	}

	public String getCreativityLocalPath(){
		return (String)valuesByColumn.get(thisTable.columnCreativityLocalPath);
	}

	/**
	 * Establece el valor de creativity.
	 */
	public void setCreativity(String value){
		valuesByColumn.put(thisTable.columnCreativity, value);
	}

	/**
	 * true si hay sponsor
	 */
	public Boolean getSponsorExists() {
		return (Boolean)valuesByColumn.get(thisTable.columnSponsorExists);
	}

	/**
	 * true si hay sponsor
	 */
	public void setSponsorExists(Boolean value){
		valuesByColumn.put(thisTable.columnSponsorExists, value);
	}

	public String getStatus() {
		return (String)valuesByColumn.get(thisTable.columnStatus);
	}

	public void setStatus(String value){
		valuesByColumn.put(thisTable.columnStatus, value);
	}

	public Long getUseralta() {
		return (Long)valuesByColumn.get(thisTable.columnUseralta);
	}

	public void setUseralta(Long value){
		valuesByColumn.put(thisTable.columnUseralta, value);
	}

	public Long getUsermod() {
		return (Long)valuesByColumn.get(thisTable.columnUsermod);
	}

	public void setUsermod(Long value){
		valuesByColumn.put(thisTable.columnUsermod, value);
	}

	public Long getUserbaja() {
		return (Long)valuesByColumn.get(thisTable.columnUserbaja);
	}

	public void setUserbaja(Long value){
		valuesByColumn.put(thisTable.columnUserbaja, value);
	}

	public Long getFechaalta() {
		return (Long)valuesByColumn.get(thisTable.columnFechaalta);
	}

	public void setFechaalta(Long value){
		valuesByColumn.put(thisTable.columnFechaalta, value);
	}

	public Long getFechamod() {
		return (Long)valuesByColumn.get(thisTable.columnFechamod);
	}

	public void setFechamod(Long value){
		valuesByColumn.put(thisTable.columnFechamod, value);
	}

	public Long getFechabaja() {
		return (Long)valuesByColumn.get(thisTable.columnFechabaja);
	}

	public void setFechabaja(Long value){
		valuesByColumn.put(thisTable.columnFechabaja, value);
	}

	public Integer getSinVersion() {
		return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
	}

	public void setSinVersion(Integer value){
		valuesByColumn.put(thisTable.columnSinVersion, value);
	}



	/**
	 * Rebuilds a SponsorInfo from a Parcel by creating an empty instance and filling it with
	 * readFromParcel.
	 */
	public static final Parcelable.Creator<SponsorInfo> CREATOR = new Parcelable.Creator<SponsorInfo>() {

		@Override
		public SponsorInfo createFromParcel(Parcel in) {
			SponsorInfo p = new SponsorInfo();
			p.readFromParcel(in);
			return p;
		}

		@Override
		public SponsorInfo[] newArray(int size) {
			return new SponsorInfo[size];
		}

	};
}
