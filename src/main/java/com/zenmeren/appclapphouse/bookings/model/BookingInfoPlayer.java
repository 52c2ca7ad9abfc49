/*
 * Holds one player of a booking parsed from JSON: ids, name, the cir, hora and gf strings, the gf
 * description and amount, a package number, the settled flag, the player's total, and the player's
 * services as BookingInfoService objects. BookingInfoChecking builds these from its listaJugadores
 * array, keys them by idJugador and filters them by liquidado.
 */
package com.zenmeren.appclapphouse.bookings.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingInfoPlayer {

	private int idJugador;
	private int id;
	private String nombre;
	private int idSalida;
	private String cir;
	private String hora;
	private String gf;
	private String gfDescripcion;
	private float gfImporte;
	private int paquete;
	private boolean liquidado;
	private float importeTotal;
	/**
	 * Starts empty so players without listaServicios still return a list rather than null.
	 */
	private ArrayList<BookingInfoService> listaServicios = new ArrayList<BookingInfoService>();

	public BookingInfoPlayer(JSONObject json) {
		if (json != null) {
			try {
				
				// Integer keys missing from the JSON leave 0, while a key present with a
				// non-integer value becomes -1. Because BookingInfoChecking keys its map by
				// idJugador, players without that key share key 0.
				if(json.has("id"))
					this.id = json.optInt("id",-1);
				if(json.has("nombre"))
					this.nombre = json.optString("nombre","");
				if(json.has("idSalida"))
					this.idSalida = json.optInt("idSalida",-1);
				if(json.has("idJugador"))
					this.idJugador = json.optInt("idJugador",-1);
				if(json.has("cir"))
					this.cir = json.optString("cir","");
				if(json.has("hora"))
					this.hora = json.optString("hora","");
				if(json.has("gf"))
					this.gf = json.optString("gf","");
				if(json.has("gfdes"))
					this.gfDescripcion = json.optString("gfdes","");
				// Amounts arrive as doubles and are narrowed to float.
				if(json.has("gfimp"))
					this.gfImporte = (float) json.optDouble("gfimp",0);
				if(json.has("paquete"))
					this.paquete = json.optInt("paquete", -1);
				// BookingInfoChecking.getListaJugadoresPendientesLiquidar keeps only the players
				// for whom this is false.
				if(json.has("bLiq"))
					this.liquidado = json.optBoolean("bLiq", false);
				if(json.has("impTotaljug"))
					this.importeTotal = (float) json.optDouble("impTotaljug",0);
				
				if(json.has("listaServicios")){
					this.listaServicios = new ArrayList<BookingInfoService>();
					// This inner catch keeps a bad services array from reaching the outer catch.
					// The services added before the failure remain, and the fields read above stay
					// set.
					try {
						JSONArray services = json.getJSONArray("listaServicios");
						if(services != null){
							for(int i=0; i<services.length(); i++){
								listaServicios.add(new BookingInfoService(services.getJSONObject(i)));
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			} catch (Exception e) {
				// Other failures are only printed, so the player comes out partly filled instead
				// of the constructor failing.
				e.printStackTrace();
			}
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public int getIdSalida() {
		return idSalida;
	}

	public void setIdSalida(int idSalida) {
		this.idSalida = idSalida;
	}

	public int getIdJugador() {
		return idJugador;
	}

	public void setIdJugador(int idJugador) {
		this.idJugador = idJugador;
	}

	public String getCir() {
		return cir;
	}

	public void setCir(String cir) {
		this.cir = cir;
	}

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}

	public String getGf() {
		return gf;
	}

	public void setGf(String gf) {
		this.gf = gf;
	}

	public String getGfDescripcion() {
		return gfDescripcion;
	}

	public void setGfDescripcion(String gfDescripcion) {
		this.gfDescripcion = gfDescripcion;
	}

	public float getGfImporte() {
		return gfImporte;
	}

	public void setGfImporte(float gfImporte) {
		this.gfImporte = gfImporte;
	}

	public int getPaquete() {
		return paquete;
	}

	public void setPaquete(int paquete) {
		this.paquete = paquete;
	}

	public boolean isLiquidado() {
		return liquidado;
	}

	public void setLiquidado(boolean liquidado) {
		this.liquidado = liquidado;
	}

	public float getImporteTotal() {
		return importeTotal;
	}

	public void setImporteTotal(float importeTotal) {
		this.importeTotal = importeTotal;
	}

	public ArrayList<BookingInfoService> getListaServicios() {
		return listaServicios;
	}

	public void setListaServicios(ArrayList<BookingInfoService> listaServicios) {
		this.listaServicios = listaServicios;
	}

}
