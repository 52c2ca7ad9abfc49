package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

public abstract class BaseUserBookingFriend extends BaseTableObject {

	/**
	 * Field initializers run after the super constructor returns, so this cast sees the table
	 * passed in the constructor below.
	 */
	private BaseUserBookingFriendTable thisTable = (BaseUserBookingFriendTable)table;

	public BaseUserBookingFriend() {
		super(UserBookingFriendTable.getCurrent());
	}
	//CONSTRUCTOR END

	// BEGIN CODE FOR COLUMN 'oid'
	public Long getOid() {
		MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		// Yields null when the column was never set or was set to null.
		return tableKey == null? null : tableKey.getValue();
	}

	public MDFTableKey getOidAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}

	public void setOid(Long oid) {
		// A null oid stores null rather than a key object, so getOid and getOidAsMDFTableKey both
		// return null.
		valuesByColumn.put(thisTable.columnOid, (oid == null? null : new MDFTableKey(oid, thisTable)));
	}

	public void setOidWithMDFTableKey(MDFTableKey mdfTableKey) {
		valuesByColumn.put(thisTable.columnOid, mdfTableKey);
	}

	// END CODE FOR COLUMN 'oid'

	// BEGIN CODE FOR FOREIGN KEY FIELD 'userBooking_id' AND ASSOCIATED RELATIONSHIP 'userBooking'

	public Long getUserBookingId() {
		// When the id column is unset, the oid of a cached UserBooking serves as the id, so an
		// object set before its id column is filled still reports an id.
		MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get(thisTable.columnUserBookingId);
		if (tableKey == null) {
			UserBooking relationshipFK = (UserBooking)getValue(thisTable.userBookingRelationship);
			return relationshipFK != null ? relationshipFK.getOid() : null;
		}
		return tableKey.getValue();
	}

	public MDFTableKey getUserBookingIdAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get(thisTable.columnUserBookingId);
	}

	public void setUserBookingId(Long userBookingId) {
		valuesByColumn.put(thisTable.columnUserBookingId, (userBookingId == null?
				null : new MDFTableKey(userBookingId, UserBookingTable.getCurrent() )));
		// Clears the cached UserBooking so getUserBooking cannot return an object for the old id.
		this.setValue(thisTable.userBookingRelationship, null);
	}

	public void setUserBookingIdWithMDFTableKey(MDFTableKey mdfTableKey) {
		valuesByColumn.put(thisTable.columnUserBookingId, mdfTableKey);
		this.setValue(thisTable.userBookingRelationship, null);
	}
	// END CODE FOR FOREIGN KEY FIELD 'userBooking_id' AND ASSOCIATED RELATIONSHIP 'userBooking'

	// BEGIN CODE FOR COLUMN 'icon'
	public String getIcon() {
		return (String)valuesByColumn.get(thisTable.columnIcon);
	}

	public void setIcon(String icon) {
		valuesByColumn.put(thisTable.columnIcon, icon);
	}

	// END CODE FOR COLUMN 'icon'
	// BEGIN CODE FOR COLUMN 'name'
	public String getName() {
		return (String)valuesByColumn.get(thisTable.columnName);
	}

	public void setName(String name) {
		valuesByColumn.put(thisTable.columnName, name);
	}

	// END CODE FOR COLUMN 'name'
	// BEGIN CODE FOR COLUMN 'lastName'
	public String getLastName() {
		return (String)valuesByColumn.get(thisTable.columnLastName);
	}

	public void setLastName(String lastName) {
		valuesByColumn.put(thisTable.columnLastName, lastName);
	}

	// END CODE FOR COLUMN 'lastName'
	// BEGIN CODE FOR COLUMN 'hcp'
	public String getHcp() {
		return (String)valuesByColumn.get(thisTable.columnHcp);
	}

	public void setHcp(String hcp) {
		valuesByColumn.put(thisTable.columnHcp, hcp);
	}

	// END CODE FOR COLUMN 'hcp'
	// BEGIN CODE FOR COLUMN 'playerClub_id'
	public Long getPlayerClubId() {
		MDFTableKey tableKey = (MDFTableKey)valuesByColumn.get(thisTable.columnPlayerClubId);
		return tableKey == null? null : tableKey.getValue();
	}

	public MDFTableKey getPlayerClubIdAsMDFTableKey() {
		return (MDFTableKey)valuesByColumn.get(thisTable.columnPlayerClubId);
	}

	public void setPlayerClubId(Long playerClubId) {
		valuesByColumn.put(thisTable.columnPlayerClubId, (playerClubId == null? null : new MDFTableKey(playerClubId, thisTable)));
	}

	public void setPlayerClubIdWithMDFTableKey(MDFTableKey mdfTableKey) {
		valuesByColumn.put(thisTable.columnPlayerClubId, mdfTableKey);
	}

	// END CODE FOR COLUMN 'playerClub_id'
	// BEGIN CODE FOR COLUMN 'status'
	public String getStatus() {
		return (String)valuesByColumn.get(thisTable.columnStatus);
	}

	public void setStatus(String status) {
		valuesByColumn.put(thisTable.columnStatus, status);
	}

	// END CODE FOR COLUMN 'status'
	// BEGIN CODE FOR COLUMN 'useralta'
	public Long getUseralta() {
		return (Long)valuesByColumn.get(thisTable.columnUseralta);
	}

	public void setUseralta(Long useralta) {
		valuesByColumn.put(thisTable.columnUseralta, useralta);
	}

	// END CODE FOR COLUMN 'useralta'
	// BEGIN CODE FOR COLUMN 'usermod'
	public Long getUsermod() {
		return (Long)valuesByColumn.get(thisTable.columnUsermod);
	}

	public void setUsermod(Long usermod) {
		valuesByColumn.put(thisTable.columnUsermod, usermod);
	}

	// END CODE FOR COLUMN 'usermod'
	// BEGIN CODE FOR COLUMN 'userbaja'
	public Long getUserbaja() {
		return (Long)valuesByColumn.get(thisTable.columnUserbaja);
	}

	public void setUserbaja(Long userbaja) {
		valuesByColumn.put(thisTable.columnUserbaja, userbaja);
	}

	// END CODE FOR COLUMN 'userbaja'
	// BEGIN CODE FOR COLUMN 'fechaalta'
	public Long getFechaalta() {
		return (Long)valuesByColumn.get(thisTable.columnFechaalta);
	}

	public void setFechaalta(Long fechaalta) {
		valuesByColumn.put(thisTable.columnFechaalta, fechaalta);
	}

	// END CODE FOR COLUMN 'fechaalta'
	// BEGIN CODE FOR COLUMN 'fechamod'
	public Long getFechamod() {
		return (Long)valuesByColumn.get(thisTable.columnFechamod);
	}

	public void setFechamod(Long fechamod) {
		valuesByColumn.put(thisTable.columnFechamod, fechamod);
	}

	// END CODE FOR COLUMN 'fechamod'
	// BEGIN CODE FOR COLUMN 'fechabaja'
	public Long getFechabaja() {
		return (Long)valuesByColumn.get(thisTable.columnFechabaja);
	}

	public void setFechabaja(Long fechabaja) {
		valuesByColumn.put(thisTable.columnFechabaja, fechabaja);
	}

	// END CODE FOR COLUMN 'fechabaja'
	// BEGIN CODE FOR COLUMN 'sinVersion'
	public Integer getSinVersion() {
		return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
	}

	public void setSinVersion(Integer sinVersion) {
		valuesByColumn.put(thisTable.columnSinVersion, sinVersion);
	}

	// END CODE FOR COLUMN 'sinVersion'

	// BEGIN CODE FOR ASSOCIATED RELATIONSHIP 'UserBooking' BASED ON FOREIGN KEY 'userBooking_id'
	public void setUserBooking(UserBooking userBooking) {
		if (userBooking == null) {
			setUserBookingId(null);
		}
		else {
			setUserBookingId(userBooking.getOid());
		}
		// The change is recorded only while relationship change tracking is on; the value is
		// stored either way.
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("userBooking", userBooking);
		// This must come after setUserBookingId, which clears the cached relationship; in the
		// other order the object just set would be wiped.
		setValue(thisTable.userBookingRelationship, userBooking);
	}

	public UserBooking getUserBooking() {
		UserBooking relationshipData = (UserBooking)getValue(thisTable.userBookingRelationship);
		Long foreignKey = getUserBookingId();
		if (relationshipData != null) {
			// A cached object is returned only if its oid still matches the foreign key; a
			// mismatch drops it and falls through to a fetch by key.
			if (relationshipData.getOid() == null ? foreignKey == null : relationshipData.getOid().equals(foreignKey)) {
				return relationshipData;
			}
			else {
				setValue(thisTable.userBookingRelationship, null);
			}
		}
		// There is no cached version
		if (foreignKey != null) {
			// The fetched result is cached even when no row matches, so a null result is stored
			// and returned.
			relationshipData = (UserBooking)UserBookingTable.getCurrent().findOneByPk(foreignKey);
			setValue(thisTable.userBookingRelationship, relationshipData);
		}
		else
			relationshipData = null;
		return relationshipData;
	}

	/**
	 * Returns only what is cached, possibly null, without comparing it to the foreign key or
	 * hitting the table.
	 */
	public UserBooking getUserBookingWithoutFetch() {
		return (UserBooking)getValue(thisTable.userBookingRelationship);
	}

	// END CODE FOR ASSOCIATED RELATIONSHIP 'UserBooking' BASED ON FOREIGN KEY 'userBooking_id'

	// Interfaz Parcelable que permite guardar la clase en un bundle sin utilizar serialize
	public static final Parcelable.Creator<UserBookingFriend> CREATOR = new Parcelable.Creator<UserBookingFriend>() {
		@Override
		public UserBookingFriend createFromParcel(Parcel in) {
			// Each parcel read builds a new instance bound to the current UserBookingFriendTable
			// before its values are restored.
			UserBookingFriend item = new UserBookingFriend();
			item.readFromParcel(in);
			return item;
		}

		@Override
		public UserBookingFriend[] newArray(int size) {
			return new UserBookingFriend[size];
		}
	};
}
