/*
 * Abstract base for a voucher row that keeps each column's value in the inherited valuesByColumn
 * map, keyed by the column objects of the current voucher table. The constructor binds the row to
 * VoucherTable.getCurrent() and caches that table as a BaseVoucherTable. Every accessor then reads
 * or writes the map through one of that table's column fields. Only the oid column is wrapped: it
 * is stored as an MDFTableKey that ties the Long value to this table, while the other columns hold
 * plain String, Integer, Long or Boolean objects. The Parcelable creator rebuilds rows as the
 * concrete Voucher subclass.
 */
package com.zenmeren.appclapphouse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmeren.mdf.BaseTableObject;
import com.zenmeren.mdf.MDFTableKey;

public abstract class BaseVoucher extends BaseTableObject {

	/**
	 * Builds Voucher instances rather than this abstract type, so unparcelled objects come back as
	 * the concrete subclass.
	 */
	public static final Parcelable.Creator<Voucher> CREATOR = new Parcelable.Creator<Voucher>() {
		@Override
		public Voucher createFromParcel(Parcel source) {
			// The Voucher constructor binds the new object to the current voucher table before
			// readFromParcel fills in its column values, so the parcel data lands in a map keyed
			// by that table's columns.
			Voucher result = new Voucher();
			result.readFromParcel(source);
			return result;
		}

		@Override
		public Voucher[] newArray(int size) {
			// Returns an array of the requested length with every slot null, as the Parcelable
			// contract expects.
			return new Voucher[size];
		}
	};

	/**
	 * Typed view of the inherited table, cached so accessors can reach the column fields without a
	 * cast on every call.
	 */
	private BaseVoucherTable thisTable;

	public BaseVoucher() {
		// The cast below relies on super having stored the table passed here; if getCurrent
		// returns something that is not a BaseVoucherTable, the constructor throws
		// ClassCastException.
		super(VoucherTable.getCurrent());
		thisTable = (BaseVoucherTable) table;
	}

	/**
	 * Unwraps the stored MDFTableKey and returns null both when the column was never set and when
	 * it was set to null.
	 */
	public Long getOid() {
		MDFTableKey result = (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
		return result == null ? null : result.getValue();
	}

	/**
	 * Returns the key object itself, for callers that need the table it belongs to and not just
	 * the number.
	 */
	public MDFTableKey getOidAsMDFTableKey(){
		return (MDFTableKey)valuesByColumn.get(thisTable.columnOid);
	}

	/**
	 * A null value is stored as a null map entry rather than removed. A non-null value is wrapped
	 * with this row's table, so setOid(5L) followed by getOid() returns 5.
	 */
	public void setOid(Long value){
		valuesByColumn.put(thisTable.columnOid, value == null ? null : new MDFTableKey(value, thisTable));
	}

	/**
	 * Stores the key as given, without checking which table it names.
	 */
	public void setOidWithMDFTableKey(MDFTableKey oid){
		valuesByColumn.put(thisTable.columnOid, oid);
	}

	/**
	 * Each getter casts the raw map entry. It returns null for an unset column and throws
	 * ClassCastException if an entry of another type was put under that column.
	 */
	public String getBannerUrl() {
      return (String)valuesByColumn.get(thisTable.columnBannerUrl);
  }

  public void setBannerUrl(String value){
      valuesByColumn.put(thisTable.columnBannerUrl, value);
  }

	public String getTitle() {
      return (String)valuesByColumn.get(thisTable.columnTitle);
  }

  public void setTitle(String value){
      valuesByColumn.put(thisTable.columnTitle, value);
  }

	/**
	 * Datetime columns are kept as the raw strings they were set with; nothing here parses them or
	 * checks their format.
	 */
	public String getCapturingDatetimeString() {
      return (String)valuesByColumn.get(thisTable.columnCapturingDatetimeString);
  }

  public void setCapturingDatetimeString(String value){
      valuesByColumn.put(thisTable.columnCapturingDatetimeString, value);
  }

	public String getExpirationDatetimeString() {
      return (String)valuesByColumn.get(thisTable.columnExpirationDatetimeString);
  }

  public void setExpirationDatetimeString(String value){
      valuesByColumn.put(thisTable.columnExpirationDatetimeString, value);
  }

	public String getAdditionalDatetimeString() {
      return (String)valuesByColumn.get(thisTable.columnAdditionalDatetimeString);
  }

  public void setAdditionalDatetimeString(String value){
      valuesByColumn.put(thisTable.columnAdditionalDatetimeString, value);
  }

	public Integer getCtaType() {
      return (Integer)valuesByColumn.get(thisTable.columnCtaType);
  }

  public void setCtaType(Integer value){
      valuesByColumn.put(thisTable.columnCtaType, value);
  }

	public String getCtaText() {
      return (String)valuesByColumn.get(thisTable.columnCtaText);
  }

  public void setCtaText(String value){
      valuesByColumn.put(thisTable.columnCtaText, value);
  }

	/**
	 * Boolean flags have three states: null means unset, so callers that unbox to boolean must
	 * handle null.
	 */
	public Boolean getCtaEnabled() {
      return (Boolean)valuesByColumn.get(thisTable.columnCtaEnabled);
  }

  public void setCtaEnabled(Boolean value){
      valuesByColumn.put(thisTable.columnCtaEnabled, value);
  }

	public String getAnalyticsName() {
      return (String)valuesByColumn.get(thisTable.columnAnalyticsName);
  }

  public void setAnalyticsName(String value){
      valuesByColumn.put(thisTable.columnAnalyticsName, value);
  }

	public Boolean getIsHistoric() {
      return (Boolean)valuesByColumn.get(thisTable.columnIsHistoric);
  }

  public void setIsHistoric(Boolean value){
      valuesByColumn.put(thisTable.columnIsHistoric, value);
  }

	public Integer getDesignType() {
      return (Integer)valuesByColumn.get(thisTable.columnDesignType);
  }

  public void setDesignType(Integer value){
      valuesByColumn.put(thisTable.columnDesignType, value);
  }

	public String getSubtitle() {
      return (String)valuesByColumn.get(thisTable.columnSubtitle);
  }

  public void setSubtitle(String value){
      valuesByColumn.put(thisTable.columnSubtitle, value);
  }

	public String getHtmlBody() {
      return (String)valuesByColumn.get(thisTable.columnHtmlBody);
  }

  public void setHtmlBody(String value){
      valuesByColumn.put(thisTable.columnHtmlBody, value);
  }

	public String getSecondaryCtaText() {
      return (String)valuesByColumn.get(thisTable.columnSecondaryCtaText);
  }

  public void setSecondaryCtaText(String value){
      valuesByColumn.put(thisTable.columnSecondaryCtaText, value);
  }

	public Integer getMainCtaType() {
      return (Integer)valuesByColumn.get(thisTable.columnMainCtaType);
  }

  public void setMainCtaType(Integer value){
      valuesByColumn.put(thisTable.columnMainCtaType, value);
  }

	public String getMainCtaText() {
      return (String)valuesByColumn.get(thisTable.columnMainCtaText);
  }

  public void setMainCtaText(String value){
      valuesByColumn.put(thisTable.columnMainCtaText, value);
  }

	public Boolean getMainCtaEnabled() {
      return (Boolean)valuesByColumn.get(thisTable.columnMainCtaEnabled);
  }

  public void setMainCtaEnabled(Boolean value){
      valuesByColumn.put(thisTable.columnMainCtaEnabled, value);
  }

	public Long getOfferId() {
      return (Long)valuesByColumn.get(thisTable.columnOfferId);
  }

  public void setOfferId(Long value){
      valuesByColumn.put(thisTable.columnOfferId, value);
  }

	public String getCtaTelephoneNumber() {
      return (String)valuesByColumn.get(thisTable.columnCtaTelephoneNumber);
  }

  public void setCtaTelephoneNumber(String value){
      valuesByColumn.put(thisTable.columnCtaTelephoneNumber, value);
  }

	public String getCtaUrl() {
      return (String)valuesByColumn.get(thisTable.columnCtaUrl);
  }

  public void setCtaUrl(String value){
      valuesByColumn.put(thisTable.columnCtaUrl, value);
  }

	public Long getPromotionLocationId() {
      return (Long)valuesByColumn.get(thisTable.columnPromotionLocationId);
  }

  public void setPromotionLocationId(Long value){
      valuesByColumn.put(thisTable.columnPromotionLocationId, value);
  }

	public String getDecodedPromotionContent() {
      return (String)valuesByColumn.get(thisTable.columnDecodedPromotionContent);
  }

  public void setDecodedPromotionContent(String value){
      valuesByColumn.put(thisTable.columnDecodedPromotionContent, value);
  }

	/**
	 * Sort order is an Integer stored as given; nothing here applies any ordering.
	 */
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
	 * Stored and returned as an Integer with no conversion, so an unset column comes back as null
	 * rather than zero.
	 */
	public Integer getSinVersion() {
      return (Integer)valuesByColumn.get(thisTable.columnSinVersion);
  }

  public void setSinVersion(Integer value){
      valuesByColumn.put(thisTable.columnSinVersion, value);
  }

}
