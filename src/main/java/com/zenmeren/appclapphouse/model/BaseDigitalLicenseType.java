package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;

import java.io.File;

/**
 * Record object for DigitalLicenseType. Each value lives in valuesByColumn, keyed by the column
 * objects of thisTable. Any getter returns null for a column never set.
 */
public abstract class BaseDigitalLicenseType extends BaseTableObject {


	/**
	 * Restoring from a Parcel builds a fresh object through the no-arg constructor. It binds to
	 * whatever table getCurrent returns at that moment, and then readFromParcel fills in the
	 * values.
	 */
	public static final Parcelable.Creator<DigitalLicenseType> CREATOR = new Parcelable.Creator<DigitalLicenseType>() 
    {
        public DigitalLicenseType createFromParcel(Parcel in)
        {
        	DigitalLicenseType newObject = new DigitalLicenseType();
        	newObject.readFromParcel(in);
        	return newObject;
        }
        
        public DigitalLicenseType[] newArray(int size)
        {
            return new DigitalLicenseType[size];
        }
    };
    
	private BaseDigitalLicenseTypeTable thisTable = null;
	
	public BaseDigitalLicenseType() {

		super( DigitalLicenseTypeTable.getCurrent());
		// super stores DigitalLicenseTypeTable.getCurrent() as table. This cast throws
		// ClassCastException unless that object is a BaseDigitalLicenseTypeTable.
		thisTable = (BaseDigitalLicenseTypeTable) this.table;
		
		}

	/**
	 * Returns the primary key of the record
	 */
	public Long getOid() {

		MDFTableKey key = (MDFTableKey) valuesByColumn.get( this.thisTable.columnOid);
		
		// With no key stored the id is unknown, so this returns null, never zero.
		if (key == null)
		{
			return null;
		}
		else
		{
			return key.getValue();
		}

		
	}
	
	/**
	 * Returns the primary key of the record
	 */
	public MDFTableKey getOidAsMDFTableKey() {

		return (MDFTableKey) valuesByColumn.get( this.thisTable.columnOid);

		
	}
	
	

	
	@SuppressWarnings("unchecked")
	public void setOid(Long value) {

		// A null value stores null instead of a key. A non-null value is wrapped in an MDFTableKey
		// bound to thisTable.
		this.valuesByColumn.put( this.thisTable.columnOid, (value == null ? null : new MDFTableKey(
						 value, thisTable)));
		
	}
	
	public void setOidWithMDFTableKey(MDFTableKey key) {

		this.valuesByColumn.put( this.thisTable.columnOid, key);
		
	}
	/**
	 * Returns Ruta del icono
	 */
	public String getIcon() {

		return (String) valuesByColumn.get(this.thisTable.columnIcon);

		
	}
	
	/**
	 * Returns File of the icon
	 */
	public File getIconLocalFile() {

		// A local path takes precedence over the icon URL, and new File does not check that the
		// file exists. With no local path, the icon is resolved through MDFFileManager. If both
		// are null, the result is null.
		if (this.getIconLocalPath() != null)
		{
			return new File(this.getIconLocalPath());
		}
		else 
		{
			if (this.getIcon() != null)
				return MDFFileManager.getInstance().getFileForMDFUrl(this.getIcon());
			else
				return null;
		}

		
	}
	
	/**
	 * Sets Icon image path
	 */
	public void setIconLocalPath(String value) {

		this.valuesByColumn.put( this.thisTable.columnIconLocalPath, value);
		
	}
	
	
	/**
	 * Returns Icon image path
	 */
	public String getIconLocalPath() {

		return (String) valuesByColumn.get(this.thisTable.columnIconLocalPath);

		
	}
	
	/**
	 * Sets Ruta del icono
	 */
	public void setIcon(String value) {

		this.valuesByColumn.put( this.thisTable.columnIcon, value);
		
	}
	/**
	 * Returns Descripción de la licencia digital
	 */
	public String getDescription() {

		return (String) valuesByColumn.get(this.thisTable.columnDescription);

		
	}
	
	/**
	 * Sets Descripción de la licencia digital
	 */
	public void setDescription(String value) {

		this.valuesByColumn.put( this.thisTable.columnDescription, value);
		
	}
	/**
	 * Returns Club para el que puede ser válido este tipo de licencia digital
	 */
	public Long getGolfClubId() {

		MDFTableKey key = (MDFTableKey) valuesByColumn.get( this.thisTable.columnGolfClubId);
		
		if (key == null)
		{
			return null;
		}
		else
		{
			return key.getValue();
		}

		
	}
	
	/**
	 * Returns Club para el que puede ser válido este tipo de licencia digital
	 */
	public MDFTableKey getGolfClubIdAsMDFTableKey() {

		return (MDFTableKey) valuesByColumn.get( this.thisTable.columnGolfClubId);

		
	}
	
	

	
	@SuppressWarnings("unchecked")
	public void setGolfClubId(Long value) {

		// Same wrapping as setOid, and the key is built with thisTable.
		this.valuesByColumn.put( this.thisTable.columnGolfClubId, (value == null ? null : new MDFTableKey(
						 value, thisTable)));
		
	}
	
	public void setGolfClubIdWithMDFTableKey(MDFTableKey key) {

		this.valuesByColumn.put( this.thisTable.columnGolfClubId, key);
		
	}
	/**
	 * Returns the minimalist flag
	 */
	public Boolean getMinimalist() {

		// Boolean getters return null when the value is unset. Unboxing that result into a
		// primitive boolean throws NullPointerException.
		return (Boolean) valuesByColumn.get(this.thisTable.columnMinimalist);

		
	}
	
	/**
	 * Sets the minimalist flag
	 */
	public void setMinimalist(Boolean value) {

		this.valuesByColumn.put( this.thisTable.columnMinimalist, value);
		
	}
	/**
	 * Returns Define si este tipo de licencia está activa
	 */
	public Boolean getEnabled() {

		return (Boolean) valuesByColumn.get(this.thisTable.columnEnabled);

		
	}
	
	/**
	 * Sets Define si este tipo de licencia está activa
	 */
	public void setEnabled(Boolean value) {

		this.valuesByColumn.put( this.thisTable.columnEnabled, value);
		
	}
	/**
	 * Returns Indica si este tipo de licencia digital necesita de la localización
	 */
	public Boolean getNeedsLocation() {

		return (Boolean) valuesByColumn.get(this.thisTable.columnNeedsLocation);

		
	}
	
	/**
	 * Sets Indica si este tipo de licencia digital necesita de la localización
	 */
	public void setNeedsLocation(Boolean value) {

		this.valuesByColumn.put( this.thisTable.columnNeedsLocation, value);
		
	}
	/**
	 * Returns Indica que acción tiene asociada esta licencia digital
	 */
	public Integer getDigitalLicenseFlow() {

		// The cast throws ClassCastException if something other than an Integer was stored under
		// this column.
		return (Integer) valuesByColumn.get(this.thisTable.columnDigitalLicenseFlow);

		
	}
	
	/**
	 * Sets Indica que acción tiene asociada esta licencia digital
	 */
	public void setDigitalLicenseFlow(Integer value) {

		this.valuesByColumn.put( this.thisTable.columnDigitalLicenseFlow, value);
		
	}
	/**
	 * Returns Orden de visualización
	 */
	public Integer getSortOrder() {

		return (Integer) valuesByColumn.get(this.thisTable.columnSortOrder);

		
	}
	
	/**
	 * Sets Orden de visualización
	 */
	public void setSortOrder(Integer value) {

		this.valuesByColumn.put( this.thisTable.columnSortOrder, value);
		
	}
	/**
	 * Returns Estado del regitro
	 */
	public String getStatus() {

		return (String) valuesByColumn.get(this.thisTable.columnStatus);

		
	}
	
	/**
	 * Sets Estado del regitro
	 */
	public void setStatus(String value) {

		this.valuesByColumn.put( this.thisTable.columnStatus, value);
		
	}
	/**
	 * Returns Usuario creador del registro
	 */
	public Long getUseralta() {

		// The user and date columns hold plain Long values, unlike oid and golfClubId, which are
		// wrapped in MDFTableKey.
		return (Long) valuesByColumn.get(this.thisTable.columnUseralta);

		
	}
	
	/**
	 * Sets Usuario creador del registro
	 */
	public void setUseralta(Long value) {

		this.valuesByColumn.put( this.thisTable.columnUseralta, value);
		
	}
	/**
	 * Returns Último usuario en modificar el registro
	 */
	public Long getUsermod() {

		return (Long) valuesByColumn.get(this.thisTable.columnUsermod);

		
	}
	
	/**
	 * Sets Último usuario en modificar el registro
	 */
	public void setUsermod(Long value) {

		this.valuesByColumn.put( this.thisTable.columnUsermod, value);
		
	}
	/**
	 * Returns Usuario borrado o marcado para borrar
	 */
	public Long getUserbaja() {

		return (Long) valuesByColumn.get(this.thisTable.columnUserbaja);

		
	}
	
	/**
	 * Sets Usuario borrado o marcado para borrar
	 */
	public void setUserbaja(Long value) {

		this.valuesByColumn.put( this.thisTable.columnUserbaja, value);
		
	}
	/**
	 * Returns Fecha de creación del registro
	 */
	public Long getFechaalta() {

		return (Long) valuesByColumn.get(this.thisTable.columnFechaalta);

		
	}
	
	/**
	 * Sets Fecha de creación del registro
	 */
	public void setFechaalta(Long value) {

		this.valuesByColumn.put( this.thisTable.columnFechaalta, value);
		
	}
	/**
	 * Returns Última fecha de modificación del registro
	 */
	public Long getFechamod() {

		return (Long) valuesByColumn.get(this.thisTable.columnFechamod);

		
	}
	
	/**
	 * Sets Última fecha de modificación del registro
	 */
	public void setFechamod(Long value) {

		this.valuesByColumn.put( this.thisTable.columnFechamod, value);
		
	}
	/**
	 * Returns Marca temporal de borrado
	 */
	public Long getFechabaja() {

		return (Long) valuesByColumn.get(this.thisTable.columnFechabaja);

		
	}
	
	/**
	 * Sets Marca temporal de borrado
	 */
	public void setFechabaja(Long value) {

		this.valuesByColumn.put( this.thisTable.columnFechabaja, value);
		
	}
	/**
	 * Returns Versión del registro
	 */
	public Integer getSinVersion() {

		return (Integer) valuesByColumn.get(this.thisTable.columnSinVersion);

		
	}
	
	/**
	 * Sets Versión del registro
	 */
	public void setSinVersion(Integer value) {

		this.valuesByColumn.put( this.thisTable.columnSinVersion, value);
		
	}
	
	
}
