package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;

import java.io.File;

/**
 * Modelo base para la entidad ActiveAccountModel.<br>
 */
abstract public class BaseActiveAccountModel extends BaseTableObject{

	/**
	 * A model is rebuilt through the no-argument constructor, so it gets its table binding before
	 * readFromParcel fills in the values.
	 */
	public static final Parcelable.Creator<ActiveAccountModel> CREATOR = new Parcelable.Creator<ActiveAccountModel>() {
		@Override
		public ActiveAccountModel createFromParcel(Parcel in) {
			ActiveAccountModel model = new ActiveAccountModel();
			model.readFromParcel(in);
			return model;
		}

		@Override
		public ActiveAccountModel[] newArray(int size) {
			return new ActiveAccountModel[size];
		}
	};

	private BaseActiveAccountModelTable thisTable;

	/**
	 * ActiveAccountModelTable must be created before any model. Otherwise thisTable is null and
	 * every accessor throws NullPointerException.
	 */
	public BaseActiveAccountModel() {
        super(ActiveAccountModelTable.getCurrent());
		thisTable = (BaseActiveAccountModelTable) this.table;
	}
	
	/**
	 * Obtiene el valor correspondiente al id. <br>
	 */
	public Long getOid() {
		
		// The id is stored as an MDFTableKey bound to this table, not as a raw Long. An unset id
		// gives null.
		MDFTableKey tkt =  ((MDFTableKey)valuesByColumn.get(thisTable.columnOid));
		return tkt == null? null : tkt.getValue();
	}
	
	public MDFTableKey getOidAsMDFTableKey(){
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}
	
	/**
	 * Cambia el valor de la propiedad id.<br>
	 */
	public void setOid(Long value){
		// Non-null values are wrapped in a key for this table, which keeps getOid and
		// getOidAsMDFTableKey consistent.
		this.valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));
	}
	
	public void setOidWithMDFTableKey(MDFTableKey value){
		// Stores the key as given, without checking which table it belongs to.
		this.valuesByColumn.put(thisTable.columnOid, value);
	}
	
	/**
	 * Obtiene el valor correspondiente al id del club. <br>
	 */
	public Long getClubId() {
		// Getters cast the stored value, so a value of another type put under this column throws
		// ClassCastException. Unset columns return null.
		return ((Long) valuesByColumn.get(thisTable.columnClubId));
	}

	/**
	 * Cambia el valor de la propiedad id del club. <br>
	 */
	public void setClubId(Long value) {
		this.valuesByColumn.put(thisTable.columnClubId, value);
	}
	
	/**
	 * Obtiene el valor correspondiente al nombre del entity. <br>
	 */
	public String getName() {
		return ((String) valuesByColumn.get(thisTable.columnName));
	}

	/**
	 * Cambia el valor de la propiedad name.<br>
	 */
	public void setName(String value) {
		this.valuesByColumn.put(thisTable.columnName, value);
	}
	
	/**
	 * Obtiene el valor correspondiente a la información de si la cuenta es de un club. <br>
	 */
	public Boolean getIsClub() {
		return ((Boolean) valuesByColumn.get(thisTable.columnIsClub));
	}

	/**
	 * Cambia el valor de la propiedad que indica si la cuenta es de un club. <br>
	 */
	public void setIsClub(Boolean value) {
		this.valuesByColumn.put(thisTable.columnIsClub, value);
	}

	/**
	 * Obtiene el valor del logo de la lista. <br>
	 */
	public String getLogoList() {
		return ((String) valuesByColumn.get(thisTable.columnLogoList));
	}

	/**
	 * The stored local path takes priority over the remote logo. If it is absent, the file mapped
	 * from the logo URL is returned. Null is returned when neither is set. Whether the file exists
	 * is not checked.
	 */
	public File getLogoListLocalFile() {

		if( this.getLogoListLocalPath() != null) {

			return new File(this.getLogoListLocalPath());
		}
		else if(this.getLogoList() != null) {

			return MDFFileManager.getInstance().getFileForMDFUrl(this.getLogoList());
		}

		return null;
	}

	/**
	 * Setting this makes getLogoListLocalFile ignore the logo URL.
	 */
	public void setLogoListLocalPath(String path) {
		this.valuesByColumn.put(thisTable.columnLogoListLocalPath, path);
	}

	public String getLogoListLocalPath() {
		return (String) valuesByColumn.get(thisTable.columnLogoListLocalPath);
	}
	
	/**
	 * Cambia el valor del logo de la lista.<br>
	 */
	public void setLogoList(String value) {
		this.valuesByColumn.put(thisTable.columnLogoList, value);
	}

	/**
	 * Obtiene el valor del badge de notificaciones para este club. <br>
	 */
	public Integer getClubNotificationsBadge() {
		// Stays null unless set. The JSON constructor uses 0 only when the key is present but not
		// an integer.
		return ((Integer) valuesByColumn.get(thisTable.columnClubNotificationsBadge));
	}

	/**
	 * Cambia el valor del badge de notificaciones para este club.<br>
	 */
	public void setClubNotificationsBadge(Integer value) {
		this.valuesByColumn.put(thisTable.columnClubNotificationsBadge, value);
	}

	/**
	 * Obtiene el valor del badge de peticiones de amistad para este usuario.<br>
	 */
	public Integer getFriendNotificationsBadge() {
		return ((Integer) valuesByColumn.get(thisTable.columnFriendNotificationsBadge));
	}

	/**
	 * Cambia el valor del badge de peticiones de amistad para este usuario.<br>
	 */
	public void setFriendNotificationsBadge(Integer value) {
		this.valuesByColumn.put(thisTable.columnFriendNotificationsBadge, value);
	}

	/**
	 * Obtiene el valor del badge de regalos pendientes para este usuario.<br>
	 */
	public Integer getGiftNotificationsBadge() {
		return ((Integer) valuesByColumn.get(thisTable.columnGiftNotificationsBadge));
	}

	/**
	 * Cambia el valor del badge de regalos pendientes para este usuario.<br>
	 */
	public void setGiftNotificationsBadge(Integer value) {
		this.valuesByColumn.put(thisTable.columnGiftNotificationsBadge, value);
	}

	/**
	 * Obtiene el valor correspondiente a la propiedad que referencia al estado del objeto.<br>
	 */
	public String getStatus() {
		// Compared with 'D' when viewed tables are seeded, so its values follow the same status
		// codes.
		return ((String) valuesByColumn.get(thisTable.columnStatus));
	}

	/**
	 * Cambia el valor correspondiente a la propiedad que referencia el estado del objeto.<br>
	 */
	public void setStatus(String value) {
		this.valuesByColumn.put(thisTable.columnStatus, value);
	}

	/**
	 * Obtiene el valor correspondiente al usuario de Alta.<br>
	 */
		public Long getUseralta() {
		return ((Long)valuesByColumn.get(thisTable.columnUseralta));
	}

	/**
	 * Cambia el valor correspondiente al usuario de Alta.<br>
	 */
	public void setUseralta(Long useralta) {
		valuesByColumn.put(thisTable.columnUseralta, useralta);
	}

	/**
	 * Obtiene el valor correspondiente al usuario de Modificación.<br>
	 */
		public Long getUsermod() {
		return ((Long)valuesByColumn.get(thisTable.columnUsermod));
	}

	/**
	 * Cambia el valor correspondiente al usuario de Modificación.<br>
	 */
	public void setUsermod(Long usermod) {
		valuesByColumn.put(thisTable.columnUsermod, usermod);
	}

	/**
	 * Obtiene el valor correspondiente al usuario de Baja.<br>
	 */
		public Long getUserbaja() {
		return ((Long)valuesByColumn.get(thisTable.columnUserbaja));
	}

	/**
	 * Cambia el valor correspondiente al usuario de Baja.<br>
	 */
	public void setUserbaja(Long userbaja) {
		valuesByColumn.put(thisTable.columnUserbaja, userbaja);
	}

	/**
	 * Obtiene el valor correspondiente a la fecha de Alta.<br>
	 */
		public Long getFechaalta() {
		return ((Long)valuesByColumn.get(thisTable.columnFechaalta));
	}

	/**
	 * Cambia el valor correspondiente a la fecha de Alta.<br>
	 */
	public void setFechaalta(Long fechaalta) {
		valuesByColumn.put(thisTable.columnFechaalta, fechaalta);
	}

	/**
	 * Obtiene el valor correspondiente a la fecha de Modificación.<br>
	 */
		public Long getFechamod() {
		return ((Long)valuesByColumn.get(thisTable.columnFechamod));
	}

	/**
	 * Cambia el valor correspondiente a la fecha de Modificación.<br>
	 */
	public void setFechamod(Long fechamod) {
		valuesByColumn.put(thisTable.columnFechamod, fechamod);
	}

	/**
	 * Obtiene el valor correspondiente a la fecha de Baja.<br>
	 */
		public Long getFechabaja() {
		return ((Long)valuesByColumn.get(thisTable.columnFechabaja));
	}

	/**
	 * Cambia el valor correspondiente a la fecha de Baja.<br>
	 */
	public void setFechabaja(Long fechabaja) {
		valuesByColumn.put(thisTable.columnFechabaja, fechabaja);
	}

	/**
	 * Obtiene el valor correspondiente al control de versión sin conexión.<br>
	 */
		public Integer getSinVersion() {
		// Integer, unlike the Long audit user and date fields above.
		return ((Integer)valuesByColumn.get(thisTable.columnSinVersion));
	}

	/**
	 * Cambia el valor correspondiente al control de versión sin conexión.<br>
	 */
	public void setSinVersion(Integer sinVersion) {
		valuesByColumn.put(thisTable.columnSinVersion, sinVersion);
	}

}
