/*
 * Holds one tournament pending payment record by keeping every column value in the inherited
 * valuesByColumn map, keyed by the column objects of the bound table. The primary key and the
 * tournament foreign key are stored wrapped in MDFTableKey, while other columns hold their raw
 * value. The tournament id column and a cached Tournament object are kept in step: writing the id
 * clears the cache, and getTournament reloads the tournament by primary key whenever the cache no
 * longer matches the id. CREATOR rebuilds concrete TournamentPendingPayment instances from a
 * Parcel.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

import java.util.Date;

public abstract class BaseTournamentPendingPayment extends BaseTableObject {

	/**
	 * Typed view of the inherited table, set once in the constructor so accessors can reach the
	 * column fields without casting on each call.
	 */
	private BaseTournamentPendingPaymentTable thisTable;

	public BaseTournamentPendingPayment() {
		super(TournamentPendingPaymentTable.getCurrent());
		// The cast assumes TournamentPendingPaymentTable.getCurrent() returns a
		// BaseTournamentPendingPaymentTable; any other table type throws ClassCastException here.
		thisTable = (BaseTournamentPendingPaymentTable)table;
	}

	// OID (Primary key)
	public Long getOid() {
		MDFTableKey val = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		// Returns null when the key was never set or was set to null.
		return val == null ? null : val.getValue();
	}

	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}

	public void setOid(Long newValue) {
		// A null id is stored as a null entry rather than as a key wrapping null.
		valuesByColumn.put(thisTable.columnOid, newValue == null ? null : new MDFTableKey(newValue, thisTable));
	}

	public void setOidWithMDFTableKey(MDFTableKey newValue) {
		valuesByColumn.put(thisTable.columnOid, newValue);
	}

	// TOURNAMENT_ID
	public Long getTournamentId() {
		MDFTableKey val = (MDFTableKey)valuesByColumn.get(thisTable.columnTournamentId);
		// With no stored id, falls back to the oid of an attached Tournament. For example,
		// setTournament with an unsaved tournament stores a null id; once that tournament's oid
		// becomes 7, this getter returns 7.
		if(val == null) {
			Tournament valOfRelationship = (Tournament)getValue(thisTable.tournamentRelationship);
			if(valOfRelationship != null)
				return valOfRelationship.getOid();
		}
		return val == null ? null : val.getValue();
	}

	public MDFTableKey getTournamentIdAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get(thisTable.columnTournamentId);
	}

	public void setTournamentId(Long newValue) {
		valuesByColumn.put(thisTable.columnTournamentId, newValue == null ? null : new MDFTableKey(newValue, TournamentTable.getCurrent()));
		// Drops the cached Tournament so getTournament reloads the one matching the new id instead
		// of returning a stale object.
		setValue(thisTable.tournamentRelationship, null);
	}

	public void setTournamentIdWithMDFTableKey(MDFTableKey newValue) {
		valuesByColumn.put(thisTable.columnTournamentId, newValue);
		// Clears the cache for the same reason as setTournamentId.
		setValue(thisTable.tournamentRelationship, null);
	}

	// NAME
	public String getName() {
		return (String)valuesByColumn.get(thisTable.columnName);
	}

	public void setName(String newValue) {
		valuesByColumn.put(thisTable.columnName, newValue);
	}

	// ME
	public Boolean getMe() {
		return (Boolean)valuesByColumn.get(thisTable.columnMe);
	}

	public void setMe(Boolean newValue) {
		valuesByColumn.put(thisTable.columnMe, newValue);
	}

	// ACTIVE_PARTNER
	public Boolean getActivePartner() {
		return (Boolean)valuesByColumn.get(thisTable.columnActivePartner);
	}

	public void setActivePartner(Boolean newValue) {
		valuesByColumn.put(thisTable.columnActivePartner, newValue);
	}

	// PAYMENT_LIMIT_DATE_TIMESTAMP
	public Date getPaymentLimitDateTimestamp() {
		return (Date)valuesByColumn.get(thisTable.columnPaymentLimitDateTimestamp);
	}

	public void setPaymentLimitDateTimestamp(Date newValue) {
		valuesByColumn.put(thisTable.columnPaymentLimitDateTimestamp, newValue);
	}

	// PAYMENT_LIMIT_DATE
	public String getPaymentLimitDate() {
		return (String)valuesByColumn.get(thisTable.columnPaymentLimitDate);
	}

	public void setPaymentLimitDate(String newValue) {
		valuesByColumn.put(thisTable.columnPaymentLimitDate, newValue);
	}

	// SORT_ORDER
	public Integer getSortOrder() {
		return (Integer)valuesByColumn.get(thisTable.columnSortOrder);
	}

	public void setSortOrder(Integer newValue) {
		valuesByColumn.put(thisTable.columnSortOrder, newValue);
	}

	// STATUS
	public String getStatus() {
		return (String)valuesByColumn.get(thisTable.columnStatus);
	}

	public void setStatus(String newValue) {
		valuesByColumn.put(thisTable.columnStatus, newValue);
	}

	// USERALTA
	public Long getUseralta() {
		return (Long)valuesByColumn.get(thisTable.columnUseralta);
	}

	public void setUseralta(Long newValue) {
		valuesByColumn.put(thisTable.columnUseralta, newValue);
	}

	// USERMOD
	public Long getUsermod() {
		return (Long)valuesByColumn.get(thisTable.columnUsermod);
	}

	public void setUsermod(Long newValue) {
		valuesByColumn.put(thisTable.columnUsermod, newValue);
	}

	// USERBAJA
	public Long getUserbaja() {
		return (Long)valuesByColumn.get(thisTable.columnUserbaja);
	}

	public void setUserbaja(Long newValue) {
		valuesByColumn.put(thisTable.columnUserbaja, newValue);
	}

	// FECHAALTA
	public Long getFechaalta() {
		return (Long)valuesByColumn.get(thisTable.columnFechaalta);
	}

	public void setFechaalta(Long newValue) {
		valuesByColumn.put(thisTable.columnFechaalta, newValue);
	}

	// FECHAMOD
	public Long getFechamod() {
		return (Long)valuesByColumn.get(thisTable.columnFechamod);
	}

	public void setFechamod(Long newValue) {
		valuesByColumn.put(thisTable.columnFechamod, newValue);
	}

	// FECHABAJA
	public Long getFechabaja() {
		return (Long)valuesByColumn.get(thisTable.columnFechabaja);
	}

	public void setFechabaja(Long newValue) {
		valuesByColumn.put(thisTable.columnFechabaja, newValue);
	}

	// SIN_VERSION
	public Integer getSinVersion() {
		return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
	}

	public void setSinVersion(Integer newValue) {
		valuesByColumn.put(thisTable.columnSinVersion, newValue);
	}

	// RELATIONSHIPS
	public void setTournament(Tournament newValue) {
		if(newValue == null)
			setTournamentId(null);
		else
			setTournamentId(newValue.getOid());
		// The change is recorded only while checkRelationshipFieldChanges is on.
		if(checkRelationshipFieldChanges)
			addChangedRelationshipField("tournament", newValue);
		// Must come after setTournamentId, which clears the relationship; in the reverse order the
		// cached value would be wiped.
		setValue(thisTable.tournamentRelationship, newValue);
	}

	public Tournament getTournament() {
		Tournament currVal = (Tournament)getValue(thisTable.tournamentRelationship);
		Long currForeignKey = getTournamentId();
		if(currVal != null) {
			// The cache is kept only if its oid equals the current foreign key. A cached oid of 3
			// against a key of 5 drops the cache and loads tournament 5 below.
			if(currVal.getOid() == null ? currForeignKey != null : !currVal.getOid().equals(currForeignKey))
				setValue(thisTable.tournamentRelationship, null);
			else
				return currVal;
		}
		if(currForeignKey == null) {
			return null;
		} else {
			// If no row matches the key, newVal is null and that null is cached and returned.
			Tournament newVal = (Tournament)TournamentTable.getCurrent().findOneByPk(currForeignKey);
			setValue(thisTable.tournamentRelationship, newVal);
			return newVal;
		}
	}

	/**
	 * Returns whatever is cached without checking it against the id and without loading from the
	 * table.
	 */
	public Tournament getTournamentWithoutFetch() {
		return (Tournament)getValue(thisTable.tournamentRelationship);
	}

	public static final Parcelable.Creator<TournamentPendingPayment> CREATOR
	= new Parcelable.Creator<TournamentPendingPayment>() {
		public TournamentPendingPayment createFromParcel(Parcel in) {
			// Builds the concrete subclass with its no-argument constructor, which binds the
			// table, then fills its values from the parcel.
			TournamentPendingPayment result = new TournamentPendingPayment();
			result.readFromParcel(in);
			return result;
		}

		public TournamentPendingPayment[] newArray(int size) {
			return new TournamentPendingPayment[size];
		}
	};

}
