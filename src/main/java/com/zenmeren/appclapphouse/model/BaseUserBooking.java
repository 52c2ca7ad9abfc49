/*
 * Holds one booking record as values keyed by the current booking table's columns, with the oid
 * wrapped in an MDFTableKey and the invoice resolvable to a local file. Its friends are the
 * UserBookingFriend records whose userBookingId column equals this booking's oid. getFriends loads
 * and caches them on first use, while add and remove edit the cached list in place and report it
 * as a changed relationship field. getFriendsCount runs a separate count query and keeps its
 * result in a field.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;
import com.zenmeren.mdf.criteria.Criteria;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public abstract class BaseUserBooking extends BaseTableObject
{

	/**
	 * Rebuilds a parcelled booking as an empty UserBooking filled by readFromParcel.
	 */
	public static final Parcelable.Creator<UserBooking> CREATOR = new Parcelable.Creator<UserBooking>()
	{
		public UserBooking createFromParcel(Parcel p)
		{
			UserBooking object = new UserBooking();
			object.readFromParcel(p);
			return object;
		}

		public UserBooking[] newArray(int size)
		{
			return new UserBooking[size];
		}
	};

	/**
	 * Cached result of the friend count query; null means not yet counted, and nothing in this
	 * class sets it back to null, so an instance keeps its first count.
	 */
	private Integer countfriends;
	private BaseUserBookingTable thisTable;
	public BaseUserBooking()
	{
		super(UserBookingTable.getCurrent());
		// The cast requires UserBookingTable's current table to be a BaseUserBookingTable;
		// otherwise construction throws ClassCastException.
		thisTable = (BaseUserBookingTable) table;
	}

	public Long getOid()
	{
		// An unset oid column yields null; otherwise the stored key is unwrapped to its Long
		// value.
		MDFTableKey value = (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
		if (value == null)
		{
			return null;
		}
		return value.getValue();
	}

	public MDFTableKey getOidAsMDFTableKey()
	{
		return (MDFTableKey) valuesByColumn.get(thisTable.columnOid);
	}

	public void setOid(Long value)
	{
		// A null id is stored as a null entry; any other id is wrapped in a key bound to this
		// booking's table.
		valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));
	}

	public void setOidWithMDFTableKey(MDFTableKey value)
	{
		valuesByColumn.put(thisTable.columnOid, value);
	}

	public Date getDate() {
		return (Date) valuesByColumn.get(thisTable.columnDate);
	}
	
	public void setDate(Date value) {
		valuesByColumn.put(thisTable.columnDate, value);
	}

	public Boolean getEditable() {
		return (Boolean) valuesByColumn.get(thisTable.columnEditable);
	}
	
	public void setEditable(Boolean value) {
		valuesByColumn.put(thisTable.columnEditable, value);
	}

	public String getRoute() {
		return (String) valuesByColumn.get(thisTable.columnRoute);
	}
	
	public void setRoute(String value) {
		valuesByColumn.put(thisTable.columnRoute, value);
	}

	public String getRouteCode() {
		return (String) valuesByColumn.get(thisTable.columnRouteCode);
	}
	
	public void setRouteCode(String value) {
		valuesByColumn.put(thisTable.columnRouteCode, value);
	}

	public Boolean getIsHistoric() {
		return (Boolean) valuesByColumn.get(thisTable.columnIsHistoric);
	}
	
	public void setIsHistoric(Boolean value) {
		valuesByColumn.put(thisTable.columnIsHistoric, value);
	}

	public String getInvoice() {
		return (String) valuesByColumn.get(thisTable.columnInvoice);
	}
	
	/**
	 * A stored local path takes priority; otherwise the invoice URL is resolved through the file
	 * manager, and with neither set the result is null.
	 */
	public File getInvoiceLocalFile() {
		if (getInvoiceLocalPath() != null) {
			return new File(getInvoiceLocalPath());
		}
		if (getInvoice() != null) {
			return MDFFileManager.getInstance().getFileForMDFUrl(getInvoice());
		}
		return null;
	}

	public void setInvoiceLocalPath(String value) {
		valuesByColumn.put(thisTable.columnInvoiceLocalPath, value);
	}
	
	public String getInvoiceLocalPath() {
		return (String) valuesByColumn.get(thisTable.columnInvoiceLocalPath);
	}
	
	public void setInvoice(String value) {
		valuesByColumn.put(thisTable.columnInvoice, value);
	}

	public Boolean getPayed() {
		return (Boolean) valuesByColumn.get(thisTable.columnPayed);
	}
	
	public void setPayed(Boolean value) {
		valuesByColumn.put(thisTable.columnPayed, value);
	}

	public String getGolfSpainPayerId() {
		return (String) valuesByColumn.get(thisTable.columnGolfSpainPayerId);
	}
	
	public void setGolfSpainPayerId(String value) {
		valuesByColumn.put(thisTable.columnGolfSpainPayerId, value);
	}

	public String getPayerName() {
		return (String) valuesByColumn.get(thisTable.columnPayerName);
	}
	
	public void setPayerName(String value) {
		valuesByColumn.put(thisTable.columnPayerName, value);
	}

	public String getReservationFavicon() {
		return (String) valuesByColumn.get(thisTable.columnReservationFavicon);
	}
	
	public void setReservationFavicon(String value) {
		valuesByColumn.put(thisTable.columnReservationFavicon, value);
	}

	public Boolean getCancellable() {
		return (Boolean) valuesByColumn.get(thisTable.columnCancellable);
	}
	
	public void setCancellable(Boolean value) {
		valuesByColumn.put(thisTable.columnCancellable, value);
	}

	public Date getCancellationDeadline() {
		return (Date) valuesByColumn.get(thisTable.columnCancellationDeadline);
	}
	
	public void setCancellationDeadline(Date value) {
		valuesByColumn.put(thisTable.columnCancellationDeadline, value);
	}

	public String getEditUrl() {
		return (String) valuesByColumn.get(thisTable.columnEditUrl);
	}
	
	public void setEditUrl(String value) {
		valuesByColumn.put(thisTable.columnEditUrl, value);
	}

	public Date getEditionDeadline() {
		return (Date) valuesByColumn.get(thisTable.columnEditionDeadline);
	}
	
	public void setEditionDeadline(Date value) {
		valuesByColumn.put(thisTable.columnEditionDeadline, value);
	}

	public Boolean getNonMembersSelfCheckinEnabled() {
		return (Boolean) valuesByColumn.get(thisTable.columnNonMembersSelfCheckinEnabled);
	}
	
	public void setNonMembersSelfCheckinEnabled(Boolean value) {
		valuesByColumn.put(thisTable.columnNonMembersSelfCheckinEnabled, value);
	}

	public Boolean getNonMembersSelfCheckinCodeEnabled() {
		return (Boolean) valuesByColumn.get(thisTable.columnNonMembersSelfCheckinCodeEnabled);
	}
	
	public void setNonMembersSelfCheckinCodeEnabled(Boolean value) {
		valuesByColumn.put(thisTable.columnNonMembersSelfCheckinCodeEnabled, value);
	}

	public String getNonMembersSelfCheckinCode() {
		return (String) valuesByColumn.get(thisTable.columnNonMembersSelfCheckinCode);
	}
	
	public void setNonMembersSelfCheckinCode(String value) {
		valuesByColumn.put(thisTable.columnNonMembersSelfCheckinCode, value);
	}

	public Boolean getMembersSelfCheckinEnabled() {
		return (Boolean) valuesByColumn.get(thisTable.columnMembersSelfCheckinEnabled);
	}
	
	public void setMembersSelfCheckinEnabled(Boolean value) {
		valuesByColumn.put(thisTable.columnMembersSelfCheckinEnabled, value);
	}

	public Boolean getMembersSelfCheckinCodeEnabled() {
		return (Boolean) valuesByColumn.get(thisTable.columnMembersSelfCheckinCodeEnabled);
	}
	
	public void setMembersSelfCheckinCodeEnabled(Boolean value) {
		valuesByColumn.put(thisTable.columnMembersSelfCheckinCodeEnabled, value);
	}

	public String getMembersSelfCheckinCode() {
		return (String) valuesByColumn.get(thisTable.columnMembersSelfCheckinCode);
	}
	
	public void setMembersSelfCheckinCode(String value) {
		valuesByColumn.put(thisTable.columnMembersSelfCheckinCode, value);
	}

	public Integer getCheckinFaviconType() {
		return (Integer) valuesByColumn.get(thisTable.columnCheckinFaviconType);
	}
	
	public void setCheckinFaviconType(Integer value) {
		valuesByColumn.put(thisTable.columnCheckinFaviconType, value);
	}

	public Boolean getSearchAvailable() {
		return (Boolean) valuesByColumn.get(thisTable.columnSearchAvailable);
	}
	
	public void setSearchAvailable(Boolean value) {
		valuesByColumn.put(thisTable.columnSearchAvailable, value);
	}

	public Integer getCancellationMessageType() {
		return (Integer) valuesByColumn.get(thisTable.columnCancellationMessageType);
	}
	
	public void setCancellationMessageType(Integer value) {
		valuesByColumn.put(thisTable.columnCancellationMessageType, value);
	}

	public String getPaymentDetailsUrl() {
		return (String) valuesByColumn.get(thisTable.columnPaymentDetailsUrl);
	}
	
	public void setPaymentDetailsUrl(String value) {
		valuesByColumn.put(thisTable.columnPaymentDetailsUrl, value);
	}

	public String getStatus() {
		return (String) valuesByColumn.get(thisTable.columnStatus);
	}
	
	public void setStatus(String value) {
		valuesByColumn.put(thisTable.columnStatus, value);
	}

	public Long getUseralta() {
		return (Long) valuesByColumn.get(thisTable.columnUseralta);
	}
	
	public void setUseralta(Long value) {
		valuesByColumn.put(thisTable.columnUseralta, value);
	}

	public Long getUsermod() {
		return (Long) valuesByColumn.get(thisTable.columnUsermod);
	}
	
	public void setUsermod(Long value) {
		valuesByColumn.put(thisTable.columnUsermod, value);
	}

	public Long getUserbaja() {
		return (Long) valuesByColumn.get(thisTable.columnUserbaja);
	}
	
	public void setUserbaja(Long value) {
		valuesByColumn.put(thisTable.columnUserbaja, value);
	}

	public Long getFechaalta() {
		return (Long) valuesByColumn.get(thisTable.columnFechaalta);
	}
	
	public void setFechaalta(Long value) {
		valuesByColumn.put(thisTable.columnFechaalta, value);
	}

	public Long getFechamod() {
		return (Long) valuesByColumn.get(thisTable.columnFechamod);
	}
	
	public void setFechamod(Long value) {
		valuesByColumn.put(thisTable.columnFechamod, value);
	}

	public Long getFechabaja() {
		return (Long) valuesByColumn.get(thisTable.columnFechabaja);
	}
	
	public void setFechabaja(Long value) {
		valuesByColumn.put(thisTable.columnFechabaja, value);
	}

	public Integer getSinVersion() {
		return (Integer) valuesByColumn.get(thisTable.columnSinVersion);
	}
	
	public void setSinVersion(Integer value) {
		valuesByColumn.put(thisTable.columnSinVersion, value);
	}

	/**
	 * Replaces the whole friends list, recording it under "friends" when tracking is on; the count
	 * field is left as it is.
	 */
	public void setFriends(java.util.ArrayList<UserBookingFriend> value)
	{
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("friends", value);
		setValue(thisTable.friendsRelationship, value);
	}

	public void addUserBookingFriend(UserBookingFriend value)
	{
		// Works on the cached list only and does not load stored friends first, so adding to a
		// booking whose friends were never fetched starts a new list holding just this entry.
		ArrayList<UserBookingFriend> valueArray = getValueAsArray(thisTable.friendsRelationship);
		if (valueArray == null)
		{
			valueArray = new ArrayList<UserBookingFriend>();
			setValue(thisTable.friendsRelationship, valueArray);
		}
		valueArray.add(value);

		// The whole list, not just the new entry, is reported as the changed value.
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("friends", valueArray);
	}
	
	public void removeUserBookingFriend(UserBookingFriend value)
	{
		ArrayList<UserBookingFriend> valueArray = getValueAsArray(thisTable.friendsRelationship);
		// Nothing happens when no list is cached; otherwise ArrayList.remove drops the first
		// element equal to the argument, and the list is reported as changed even when no element
		// matched.
		if (valueArray != null)
		{
			valueArray.remove(value);
			if (checkRelationshipFieldChanges)
				addChangedRelationshipField("friends", valueArray);
		}
	}

	public java.util.ArrayList<UserBookingFriend> getFriends()
	{
		java.util.ArrayList<UserBookingFriend> object = getValueAsArray(thisTable.friendsRelationship);
		if (object == null)
		{
			// An unsaved booking has no oid to query by, so it gets a new empty list that is not
			// cached; each such call returns a separate list.
			if (getOid() == null)
			{
				object = new ArrayList<UserBookingFriend>();
			}
			else
			{
				// Tracking is switched off while the loaded list is cached so the load is not
				// recorded as a change, then restored to its earlier setting rather than forced
				// on.
				boolean checkFields = checkRelationshipFieldChanges;
				checkRelationshipFieldChanges = false;
				object = retrieveFriends();
				setValue(thisTable.friendsRelationship, object);
				checkRelationshipFieldChanges = checkFields;
			}
		}
		return object;
	}

	public int getFriendsCount()
	{
		// Friend rows whose userBookingId equals this oid are counted through a Criteria once per
		// instance; later calls return the stored number even after friends are added or removed.
		if (countfriends == null)
		{
			UserBookingFriendTable objectTable = UserBookingFriendTable.getCurrent();
			Criteria c = new Criteria(objectTable);
			c.addWhereEquals(objectTable.columnUserBookingId, getOid());
			countfriends = objectTable.countWithCriteria(c);
		}
		return countfriends.intValue();
	}

	public java.util.ArrayList<UserBookingFriend> getFriendsWithoutFetch()
	{
		return getValueAsArray(thisTable.friendsRelationship);
	}

	/**
	 * Queries the friend table on every call without touching the cache; getFriends calls it and
	 * then caches the result.
	 */
	public java.util.ArrayList<UserBookingFriend> retrieveFriends()
	{
		UserBookingFriendTable objectTable = UserBookingFriendTable.getCurrent();
		return objectTable.findWithColumn(UserBookingFriendTable.getCurrent().columnUserBookingId, getOid());
	}

	/**
	 * Same result as getFriendsWithoutFetch: the cached list or null, with no query.
	 */
	public java.util.ArrayList<UserBookingFriend> friendsWithoutFetch()
	{
		return getValueAsArray(thisTable.friendsRelationship);
	}

}
