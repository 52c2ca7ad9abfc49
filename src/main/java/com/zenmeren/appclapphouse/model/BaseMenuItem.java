/*
 * Holds one menu item row as a map from the table's column descriptors to values, with typed
 * getters and setters over that map. The constructor binds the object to the table returned by
 * MenuItemTable.getCurrent(). Each accessor then looks up its column field on that table, and
 * those fields are set by the table's initColumns and are null before it runs. The oid and the
 * golf club id are kept as MDFTableKey wrappers, while all other fields are stored as plain
 * values. CREATOR rebuilds a MenuItem from a Parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

public abstract class BaseMenuItem extends BaseTableObject {



	/**
	 * Same object as the inherited table, kept with the narrower type so every accessor can reach
	 * the column fields without casting each time.
	 */
	private BaseMenuItemTable thisTable;
	
	public BaseMenuItem() {
		super(MenuItemTable.getCurrent());
		// The cast holds only if the table passed to super is a BaseMenuItemTable; otherwise
		// construction fails with a ClassCastException.
		this.thisTable = (BaseMenuItemTable)this.table;
	}
	
	public Long getOid() {
		// Unwraps the stored MDFTableKey; an unset oid gives null rather than an exception.
		MDFTableKey tableKey = (MDFTableKey) this.valuesByColumn.get(this.thisTable.columnOid);
		if (tableKey == null) return null;
		return tableKey.getValue();
	}

	/**
	 * Returns the stored wrapper as is, for callers that need the key object rather than just its
	 * number.
	 */
	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey) this.valuesByColumn.get(this.thisTable.columnOid);
	}

	public void setOid(Long oid) {
		// A null oid is stored as a null entry rather than as a wrapped null, so getOid's null
		// check covers it.
		this.valuesByColumn.put(this.thisTable.columnOid, oid == null ? null : new MDFTableKey(oid, this.thisTable));
	}
	
	public void setOidWithMDFTableKey(MDFTableKey tableKey) {
		this.valuesByColumn.put(this.thisTable.columnOid, tableKey);
	}
	public String getName() {
		return (String) this.valuesByColumn.get(this.thisTable.columnName);
	}

	public void setName(String name) {
		this.valuesByColumn.put(this.thisTable.columnName, name);
	}
	public Integer getPosition() {
		return (Integer) this.valuesByColumn.get(this.thisTable.columnPosition);
	}

	public void setPosition(Integer position) {
		this.valuesByColumn.put(this.thisTable.columnPosition, position);
	}
	public Long getGolfClubId() {
		MDFTableKey tableKey = (MDFTableKey) this.valuesByColumn.get(this.thisTable.columnGolfClubId);
		if (tableKey == null) return null;
		return tableKey.getValue();
	}

	public MDFTableKey getGolfClubIdAsMDFTableKey() {
		return (MDFTableKey) this.valuesByColumn.get(this.thisTable.columnGolfClubId);
	}

	public void setGolfClubId(Long golfClubId) {
		// Same null handling as setOid: null is stored directly, and any other value is wrapped in
		// an MDFTableKey.
		this.valuesByColumn.put(this.thisTable.columnGolfClubId, golfClubId == null ? null : new MDFTableKey(golfClubId, this.thisTable));
	}
	
	public void setGolfClubIdWithMDFTableKey(MDFTableKey tableKey) {
		this.valuesByColumn.put(this.thisTable.columnGolfClubId, tableKey);
	}
	public Integer getSortOrder() {
		// Values put through setSortOrder are Integers; a value of another type under this column
		// would fail this cast.
		return (Integer) this.valuesByColumn.get(this.thisTable.columnSortOrder);
	}

	public void setSortOrder(Integer sortOrder) {
		this.valuesByColumn.put(this.thisTable.columnSortOrder, sortOrder);
	}
	public Integer getKey() {
		return (Integer) this.valuesByColumn.get(this.thisTable.columnKey);
	}

	public void setKey(Integer _key) {
		this.valuesByColumn.put(this.thisTable.columnKey, _key);
	}
	public String getStatus() {
		return (String) this.valuesByColumn.get(this.thisTable.columnStatus);
	}

	public void setStatus(String status) {
		this.valuesByColumn.put(this.thisTable.columnStatus, status);
	}
	public Long getUseralta() {
		// Stored as a plain Long, not an MDFTableKey, although the table declares this column with
		// the PKInteger type.
		return (Long) this.valuesByColumn.get(this.thisTable.columnUseralta);
	}

	public void setUseralta(Long useralta) {
		this.valuesByColumn.put(this.thisTable.columnUseralta, useralta);
	}
	public Long getUsermod() {
		return (Long) this.valuesByColumn.get(this.thisTable.columnUsermod);
	}

	public void setUsermod(Long usermod) {
		this.valuesByColumn.put(this.thisTable.columnUsermod, usermod);
	}
	public Long getUserbaja() {
		return (Long) this.valuesByColumn.get(this.thisTable.columnUserbaja);
	}

	public void setUserbaja(Long userbaja) {
		this.valuesByColumn.put(this.thisTable.columnUserbaja, userbaja);
	}
	/**
	 * Kept as a Long, matching the column's Long type and its SQLite integer storage.
	 */
	public Long getFechaalta() {
		return (Long) this.valuesByColumn.get(this.thisTable.columnFechaalta);
	}

	public void setFechaalta(Long fechaalta) {
		this.valuesByColumn.put(this.thisTable.columnFechaalta, fechaalta);
	}
	public Long getFechamod() {
		return (Long) this.valuesByColumn.get(this.thisTable.columnFechamod);
	}

	public void setFechamod(Long fechamod) {
		this.valuesByColumn.put(this.thisTable.columnFechamod, fechamod);
	}
	public Long getFechabaja() {
		return (Long) this.valuesByColumn.get(this.thisTable.columnFechabaja);
	}

	public void setFechabaja(Long fechabaja) {
		this.valuesByColumn.put(this.thisTable.columnFechabaja, fechabaja);
	}
	public Integer getSinVersion() {
		return (Integer) this.valuesByColumn.get(this.thisTable.columnSinVersion);
	}

	public void setSinVersion(Integer sinVersion) {
		this.valuesByColumn.put(this.thisTable.columnSinVersion, sinVersion);
	}
	



	/**
	 * Restores an item by creating an empty MenuItem, which the constructor binds to the current
	 * table, and letting readFromParcel fill it; newArray only allocates an array of nulls.
	 */
	public static final Parcelable.Creator<MenuItem> CREATOR = new Parcelable.Creator<MenuItem>() {
        public MenuItem createFromParcel(Parcel in) {
            MenuItem object = new MenuItem();
            object.readFromParcel(in);
            return object;
        }

        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };


}
