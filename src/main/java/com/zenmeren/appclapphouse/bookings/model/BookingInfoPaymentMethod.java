/*
 * Describes a payment method read from a JSON object with an id, a name and two availability
 * flags, exposed through IPaymentMethodInterface. getDescription returns the JSON name unless
 * assisted payment was switched on through setPagoAsistido, in which case ids 1, 2 and 3 get fixed
 * translated labels.
 */
package com.zenmeren.appclapphouse.bookings.model;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.payment.IPaymentMethodInterface;
import com.zenmeren.commons.i18n.I18nUtils;

import org.json.JSONObject;

public class BookingInfoPaymentMethod implements IPaymentMethodInterface {

	private String id;
	private String description;
	private boolean isAvailableForUser;
	private boolean isAvailableForClub;
	/**
	 * Not read from JSON; it stays false until setPagoAsistido is called.
	 */
	private boolean isPagoAsistido = false;

	public BookingInfoPaymentMethod(JSONObject json) {
		if (json != null) {
			if(json.has("id"))
				this.id = json.optString("id", "");
			if(json.has("name"))
				this.description = json.optString("name", "");
			// Absent keys leave both flags false, the same as an explicit false.
			if(json.has("available_for_user"))
				this.isAvailableForUser = json.optBoolean("available_for_user", false);
			if(json.has("available_for_club"))
				this.isAvailableForClub = json.optBoolean("available_for_club", false);
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		// With assisted payment on, an id other than 1, 2 or 3 falls through to the JSON name,
		// which is null if the JSON had no name key.
		if (this.isPagoAsistido) {
			if (this.id.equalsIgnoreCase("1"))
				return I18nUtils.getTranslatedResource(R.string.TR_METODO_DE_PAGO_TARJETA_MONEDERO);
			else if (this.id.equalsIgnoreCase("2"))
				return I18nUtils.getTranslatedResource(R.string.TR_METODO_DE_PAGO_CARGAR_EN_CUENTA);
			else if (this.id.equalsIgnoreCase("3"))
				return I18nUtils.getTranslatedResource(R.string.TR_METODO_DE_PAGO_TARJETA_DE_CREDITO);
		}

		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isAvailableForUser() {
		return isAvailableForUser;
	}

	public void setAvailableForUser(boolean isAvailableForUser) {
		this.isAvailableForUser = isAvailableForUser;
	}

	public boolean isAvailableForClub() {
		return isAvailableForClub;
	}

	public void setAvailableForClub(boolean isAvailableForClub) {
		this.isAvailableForClub = isAvailableForClub;
	}

	public boolean isPagoAsistido() {
		return isPagoAsistido;
	}

	public void setPagoAsistido(boolean isPagoAsistido) {
		this.isPagoAsistido = isPagoAsistido;
	}

}
