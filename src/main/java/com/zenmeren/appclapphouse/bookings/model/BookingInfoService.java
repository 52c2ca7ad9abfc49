/*
 * Holds one service line of a player's booking: a code, its description, a quantity and an amount,
 * either parsed from JSON or built directly.
 */
package com.zenmeren.appclapphouse.bookings.model;

import org.json.JSONObject;

public class BookingInfoService {

	private float importe;
	private int cantidad;
	private String codigo;
	private String codigoDescription;

	public BookingInfoService(JSONObject json) {
		if (json != null) {
			try {
				
				if(json.has("cod"))
					this.codigo = json.optString("cod", "");
				if(json.has("coddes"))
					this.codigoDescription = json.optString("coddes", "");
				// A JSON line without a cant key has quantity 0, unlike the direct constructor.
				if(json.has("cant"))
					this.cantidad = json.optInt("cant",0);
				if(json.has("imp"))
					this.importe = (float) json.optDouble("imp",0);
				
			} catch (Exception e) {
				// Failures are only printed, and the service keeps whatever fields were already
				// read.
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds a line without JSON. Quantity is set to 1 and can be changed later with setCantidad.
	 */
	public BookingInfoService(String codigo, String descripcion, float importe) {
		this.codigo = codigo;
		this.codigoDescription = descripcion;
		this.importe = importe;
		this.cantidad = 1;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getCodigoDescription() {
		return codigoDescription;
	}

	public void setCodigoDescription(String codigoDescription) {
		this.codigoDescription = codigoDescription;
	}

	public int getCantidad() {
		return cantidad;
	}

	public void setCantidad(int cantidad) {
		this.cantidad = cantidad;
	}

	public float getImporte() {
		return importe;
	}

	public void setImporte(float importe) {
		this.importe = importe;
	}

}
