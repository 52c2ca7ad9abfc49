/*
 * Abstract base for a wizard image row that keeps its column values in the inherited
 * valuesByColumn map, keyed by the columns of the table returned from
 * WizardImageTable.getCurrent(). Accessors read and write that map through the cached typed table,
 * and the oid is wrapped in an MDFTableKey bound to this table. getImageLocalFile combines two
 * columns, a local path and an image reference, to resolve a File, and it prefers the local path.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;

import java.io.File;

public abstract class BaseWizardImage extends BaseTableObject {

	/**
	 * Creates WizardImage subclass instances. The constructor binds each one to the current table
	 * before readFromParcel fills it in.
	 */
	public static final Parcelable.Creator<WizardImage> CREATOR = new Parcelable.Creator<WizardImage>() {
		@Override
		public WizardImage createFromParcel(Parcel source) {
			WizardImage result = new WizardImage();
			result.readFromParcel(source);
			return result;
		}

		@Override
		public WizardImage[] newArray(int size) {
			return new WizardImage[size];
		}
	};

	private BaseWizardImageTable thisTable;

	public BaseWizardImage() {
		super(WizardImageTable.getCurrent());
		// Casts the table stored by super; this throws ClassCastException if the current table is
		// not a BaseWizardImageTable.
		thisTable = (BaseWizardImageTable) table;
	}

	public Long getOid() {
		MDFTableKey result = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		return result == null ? null : result.getValue();
	}

	public MDFTableKey getOidAsMDFTableKey(){
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}

	/**
	 * Null is stored as a null entry. A non-null value is wrapped with this row's table, so getOid
	 * returns it unchanged.
	 */
	public void setOid(Long value){
		valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));
	}

	public void setOidWithMDFTableKey(MDFTableKey oid){
		valuesByColumn.put(thisTable.columnOid, oid);
	}

	public String getImage() {
      return (String)valuesByColumn.get(thisTable.columnImage);
  }

  /**
   * A non-null local path wins even if an image reference is also set, so a local path of "/a.png"
   * yields new File("/a.png"). Otherwise MDFFileManager maps a non-null image value to a File.
   * With both null, the result is null. This method does not itself check that the file exists.
   */
  public File getImageLocalFile() {
			if (getImageLocalPath() != null) return new File(getImageLocalPath());
			if (getImage() != null) return MDFFileManager.getInstance().getFileForMDFUrl(getImage());
			return null;
		}

  /**
   * Setting the local path changes what getImageLocalFile returns without touching the image
   * column.
   */
  public void setImageLocalPath(String value){
      valuesByColumn.put(thisTable.columnImageLocalPath, value);
  }

  public String getImageLocalPath() {
      return (String)valuesByColumn.get(thisTable.columnImageLocalPath);
  }


  public void setImage(String value){
      valuesByColumn.put(thisTable.columnImage, value);
  }

	public String getText() {
      return (String)valuesByColumn.get(thisTable.columnText);
  }

  public void setText(String value){
      valuesByColumn.put(thisTable.columnText, value);
  }

	public Integer getSortOrder() {
      return (Integer)valuesByColumn.get(thisTable.columnSortOrder);
  }

  public void setSortOrder(Integer value){
      valuesByColumn.put(thisTable.columnSortOrder, value);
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

	/**
	 * Returned as stored, so an unset column gives null, not zero.
	 */
	public Integer getSinVersion() {
      return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
  }

  public void setSinVersion(Integer value){
      valuesByColumn.put(thisTable.columnSinVersion, value);
  }

}
