/*
 * Holds one tournament-filter record as column values in the inherited valuesByColumn store, with
 * no relationships: each getter casts its column and each setter stores its argument. Only the oid
 * is wrapped in an MDFTableKey tied to this record's table. A Parcelable creator restores the
 * concrete TournamentFilter subclass from a Parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

public abstract class BaseTournamentFilter extends BaseTableObject {

	/**
	 * Initialized after the superclass constructor returns, so the cast sees whatever that
	 * constructor left in table and throws ClassCastException if it is not a
	 * BaseTournamentFilterTable.
	 */
	private BaseTournamentFilterTable thisTable = (BaseTournamentFilterTable)table;

	public BaseTournamentFilter() {
		super(TournamentFilterTable.getCurrent());
	}

	/**
	 * Unwraps the stored key; an empty oid column returns null.
	 */
	public Long getOid() {
		MDFTableKey tkey = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		if (tkey == null)
			return null;
		return tkey.getValue();
	}

	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}

	/**
	 * Non-null ids are wrapped in a key tied to this table; null clears the column.
	 */
	public void setOid(Long oid) {
		valuesByColumn.put(thisTable.columnOid, oid == null ? null : new MDFTableKey(oid, thisTable));
	}

	public void setOidWithMDFTableKey(MDFTableKey oid) {
		valuesByColumn.put(thisTable.columnOid, oid);
	}

	public String getName() {
		return (String)valuesByColumn.get(thisTable.columnName);
	}

	public void setName(String name) {
		valuesByColumn.put(thisTable.columnName, name);
	}

	public String getIcon() {
		return (String)valuesByColumn.get(thisTable.columnIcon);
	}

	public void setIcon(String icon) {
		valuesByColumn.put(thisTable.columnIcon, icon);
	}

	/**
	 * Boxed Integer, so a null sort order must be checked before unboxing or comparing.
	 */
	public Integer getSortOrder() {
		return (Integer)valuesByColumn.get(thisTable.columnSortOrder);
	}

	public void setSortOrder(Integer sortOrder) {
		valuesByColumn.put(thisTable.columnSortOrder, sortOrder);
	}

	public String getStatus() {
		return (String)valuesByColumn.get(thisTable.columnStatus);
	}

	public void setStatus(String status) {
		valuesByColumn.put(thisTable.columnStatus, status);
	}

	public Long getUseralta() {
		return (Long)valuesByColumn.get(thisTable.columnUseralta);
	}

	public void setUseralta(Long useralta) {
		valuesByColumn.put(thisTable.columnUseralta, useralta);
	}

	public Long getUsermod() {
		return (Long)valuesByColumn.get(thisTable.columnUsermod);
	}

	public void setUsermod(Long usermod) {
		valuesByColumn.put(thisTable.columnUsermod, usermod);
	}

	public Long getUserbaja() {
		return (Long)valuesByColumn.get(thisTable.columnUserbaja);
	}

	public void setUserbaja(Long userbaja) {
		valuesByColumn.put(thisTable.columnUserbaja, userbaja);
	}

	public Long getFechaalta() {
		return (Long)valuesByColumn.get(thisTable.columnFechaalta);
	}

	public void setFechaalta(Long fechaalta) {
		valuesByColumn.put(thisTable.columnFechaalta, fechaalta);
	}

	public Long getFechamod() {
		return (Long)valuesByColumn.get(thisTable.columnFechamod);
	}

	public void setFechamod(Long fechamod) {
		valuesByColumn.put(thisTable.columnFechamod, fechamod);
	}

	public Long getFechabaja() {
		return (Long)valuesByColumn.get(thisTable.columnFechabaja);
	}

	public void setFechabaja(Long fechabaja) {
		valuesByColumn.put(thisTable.columnFechabaja, fechabaja);
	}

	public Integer getSinVersion() {
		return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
	}

	public void setSinVersion(Integer sinVersion) {
		valuesByColumn.put(thisTable.columnSinVersion, sinVersion);
	}

	/**
	 * Always builds the concrete TournamentFilter and fills it through the inherited
	 * readFromParcel; newArray just allocates a typed array for the framework.
	 */
	public static final Parcelable.Creator<TournamentFilter> CREATOR = new Parcelable.Creator<TournamentFilter>() {
		public TournamentFilter createFromParcel(Parcel in) {
			TournamentFilter tournamentFilter = new TournamentFilter();
			tournamentFilter.readFromParcel(in);
			return tournamentFilter;
		}
		public TournamentFilter[] newArray(int size) {
			return new TournamentFilter[size];
		}
	};

}
