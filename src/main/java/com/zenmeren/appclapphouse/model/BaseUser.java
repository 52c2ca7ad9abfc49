/*
 * Holds one user record as values keyed by the columns of the current user table. Key columns (the
 * record's own oid and the gender and hour-preference references) are stored as MDFTableKey
 * objects and returned unwrapped as Long. Each reference is kept two ways: as a key column and as
 * a cached related object under a relationship. Id setters clear the cached object, while object
 * setters write the id first and then cache the object. The object getters reload by key whenever
 * the cache is missing or no longer matches the id.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.CODAccountObject;
import com.zenmeren.mdf.MDFFileManager;
import com.zenmeren.mdf.MDFTableKey;

import java.io.File;
import java.util.Date;

public abstract class BaseUser extends CODAccountObject
{

	/**
	 * Rebuilds a parcelled record as an empty User made with its no-argument constructor and then
	 * filled by readFromParcel.
	 */
	public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>()
	{
		public User createFromParcel(Parcel p)
		{
			User object = new User();
			object.readFromParcel(p);
			return object;
		}

		public User[] newArray(int size)
		{
			return new User[size];
		}
	};

	/**
	 * The inherited table cast once to its concrete type, so every accessor can reach the column
	 * fields directly.
	 */
	private BaseUserTable thisTable;

	public BaseUser()
	{
		super(UserTable.getCurrent());
		// The cast succeeds only while UserTable's current table is a BaseUserTable; otherwise
		// construction throws ClassCastException.
		thisTable = (BaseUserTable) table;
	}

	public Long getOid()
	{
		// The oid column holds an MDFTableKey rather than a Long; an unset column yields null
		// instead of a key value.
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
		// record's own table.
		valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));
	}

	public void setOidWithMDFTableKey(MDFTableKey value)
	{
		valuesByColumn.put(thisTable.columnOid, value);
	}

	public String getName() {
		return (String) valuesByColumn.get(thisTable.columnName);
	}
	
	public void setName(String value) {
		valuesByColumn.put(thisTable.columnName, value);
	}

	public String getSurnames() {
		return (String) valuesByColumn.get(thisTable.columnSurnames);
	}
	
	public void setSurnames(String value) {
		valuesByColumn.put(thisTable.columnSurnames, value);
	}

	public String getEmail() {
		return (String) valuesByColumn.get(thisTable.columnEmail);
	}
	
	public void setEmail(String value) {
		valuesByColumn.put(thisTable.columnEmail, value);
	}

	public String getPhone() {
		return (String) valuesByColumn.get(thisTable.columnPhone);
	}
	
	public void setPhone(String value) {
		valuesByColumn.put(thisTable.columnPhone, value);
	}

	public String getIcon() {
		return (String) valuesByColumn.get(thisTable.columnIcon);
	}
	
	/**
	 * A stored local path wins over the icon URL; otherwise the URL is resolved through the file
	 * manager, and with neither set the result is null.
	 */
	public File getIconLocalFile() {
		if (getIconLocalPath() != null) {
			return new File(getIconLocalPath());
		}
		if (getIcon() != null) {
			return MDFFileManager.getInstance().getFileForMDFUrl(getIcon());
		}
		return null;
	}

	public void setIconLocalPath(String value) {
		valuesByColumn.put(thisTable.columnIconLocalPath, value);
	}
	
	public String getIconLocalPath() {
		return (String) valuesByColumn.get(thisTable.columnIconLocalPath);
	}
	
	public void setIcon(String value) {
		valuesByColumn.put(thisTable.columnIcon, value);
	}

	public Date getBirthDate() {
		return (Date) valuesByColumn.get(thisTable.columnBirthDate);
	}
	
	public void setBirthDate(Date value) {
		valuesByColumn.put(thisTable.columnBirthDate, value);
	}

	public String getCountry() {
		return (String) valuesByColumn.get(thisTable.columnCountry);
	}
	
	public void setCountry(String value) {
		valuesByColumn.put(thisTable.columnCountry, value);
	}

	public String getPostalCode() {
		return (String) valuesByColumn.get(thisTable.columnPostalCode);
	}
	
	public void setPostalCode(String value) {
		valuesByColumn.put(thisTable.columnPostalCode, value);
	}

	public Long getGenderId()
	{
		MDFTableKey value = (MDFTableKey) valuesByColumn.get(thisTable.columnGenderId);
		// With the key column empty, the id comes from a cached Gender object instead, so a gender
		// set only as an object still reports its oid; with neither present the result is null.
		if (value == null)
		{
			Gender relatedObject = (Gender) getValue(thisTable.genderRelationship);
			if (relatedObject != null)
			{
				return relatedObject.getOid();
			}
			return null;
		}
		return value.getValue();
	}

	public MDFTableKey getGenderIdAsMDFTableKey()
	{
		return (MDFTableKey) valuesByColumn.get(thisTable.columnGenderId);
	}
	
	public void setGenderId(Long value)
	{
		// The key is bound to the gender table, not this one; clearing the cached relationship
		// next forces getGender to look up the new id rather than return a stale object.
		valuesByColumn.put(thisTable.columnGenderId, value == null ? null : new MDFTableKey(value, GenderTable.getCurrent()));
		setValue(thisTable.genderRelationship, null);
	}

	public void setGenderIdWithMDFTableKey(MDFTableKey value)
	{
		valuesByColumn.put(thisTable.columnGenderId, value);
		setValue(thisTable.genderRelationship, null);
	}

	
	public Long getHourPreferenceId()
	{
		MDFTableKey value = (MDFTableKey) valuesByColumn.get(thisTable.columnHourPreferenceId);
		if (value == null)
		{
			HourPreference relatedObject = (HourPreference) getValue(thisTable.hourPreferenceRelationship);
			if (relatedObject != null)
			{
				return relatedObject.getOid();
			}
			return null;
		}
		return value.getValue();
	}

	public MDFTableKey getHourPreferenceIdAsMDFTableKey()
	{
		return (MDFTableKey) valuesByColumn.get(thisTable.columnHourPreferenceId);
	}
	
	/**
	 * Same pattern as setGenderId: the key is bound to the hour-preference table and the cached
	 * object is dropped.
	 */
	public void setHourPreferenceId(Long value)
	{
		valuesByColumn.put(thisTable.columnHourPreferenceId, value == null ? null : new MDFTableKey(value, HourPreferenceTable.getCurrent()));
		setValue(thisTable.hourPreferenceRelationship, null);
	}

	public void setHourPreferenceIdWithMDFTableKey(MDFTableKey value)
	{
		valuesByColumn.put(thisTable.columnHourPreferenceId, value);
		setValue(thisTable.hourPreferenceRelationship, null);
	}

	
	public String getLanguage() {
		return (String) valuesByColumn.get(thisTable.columnLanguage);
	}
	
	public void setLanguage(String value) {
		valuesByColumn.put(thisTable.columnLanguage, value);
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

	public void setGender(Gender value)
	{
		// The id must be written before the object is cached at the end, because setGenderId
		// clears the relationship; reversing the order would leave the relationship empty.
		if (value == null)
			setGenderId(null);
		else
			setGenderId(value.getOid());
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("gender", value);
		setValue(thisTable.genderRelationship, value);
	}

	public Gender getGender()
	{
		Gender object = (Gender) getValue(thisTable.genderRelationship);
		Long relatedId = getGenderId();
		// A cached object is kept only if its oid equals the current id, two nulls counting as
		// equal; for example, an id column of 7 with a cached Gender whose oid is 5 drops the
		// cache and loads Gender 7.
		if (object != null)
		{
			if (object.getOid() == null ? relatedId == null : object.getOid().equals(relatedId))
			{
				return object;
			}
			setValue(thisTable.genderRelationship, null);
		}
		if (relatedId != null)
		{
			// Whatever the primary-key lookup returns is cached, so a later call with the same id
			// reuses it.
			object = (Gender) GenderTable.getCurrent().findOneByPk(relatedId);
			setValue(thisTable.genderRelationship, object);
			return object;
		}
		return null;
	}

	/**
	 * Returns only the cached object and never queries, so it can be null even when a gender id is
	 * set.
	 */
	public Gender getGenderWithoutFetch()
	{
		return (Gender) getValue(thisTable.genderRelationship);
	}

	public void setHourPreference(HourPreference value)
	{
		// As in setGender, the id goes in first because setHourPreferenceId clears the
		// relationship that the last line fills.
		if (value == null)
			setHourPreferenceId(null);
		else
			setHourPreferenceId(value.getOid());
		if (checkRelationshipFieldChanges)
			addChangedRelationshipField("hourPreference", value);
		setValue(thisTable.hourPreferenceRelationship, value);
	}

	/**
	 * Follows getGender's rules: a cached object with a matching oid is returned, a mismatched one
	 * is dropped, and a set id triggers a lookup in the hour-preference table whose result is
	 * cached.
	 */
	public HourPreference getHourPreference()
	{
		HourPreference object = (HourPreference) getValue(thisTable.hourPreferenceRelationship);
		Long relatedId = getHourPreferenceId();
		if (object != null)
		{
			if (object.getOid() == null ? relatedId == null : object.getOid().equals(relatedId))
			{
				return object;
			}
			setValue(thisTable.hourPreferenceRelationship, null);
		}
		if (relatedId != null)
		{
			object = (HourPreference) HourPreferenceTable.getCurrent().findOneByPk(relatedId);
			setValue(thisTable.hourPreferenceRelationship, object);
			return object;
		}
		return null;
	}

	public HourPreference getHourPreferenceWithoutFetch()
	{
		return (HourPreference) getValue(thisTable.hourPreferenceRelationship);
	}

}
