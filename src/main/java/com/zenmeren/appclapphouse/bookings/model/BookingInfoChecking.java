/*
 * Holds a booking's checking result parsed from a JSON object: total amount, player count,
 * joint-payment flag, booking id, a result code and message, and the players as BookingInfoPlayer
 * objects. The constructor fills the player list and a map keyed by player id together, but the
 * setters replace each on its own. getListaJugadoresPendientesLiquidar filters that list by each
 * player's liquidado flag.
 */
package com.zenmeren.appclapphouse.bookings.model;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookingInfoChecking {

	private float importeTotal;
	private int numeroJugadores;
	private boolean pagoConjunto;
	private int idReserva;
	private int codigo;
	private String message;
	/**
	 * Starts empty so the getters return an empty list, not null, when the JSON is null or has no
	 * listaJugadores key.
	 */
	private ArrayList<BookingInfoPlayer> listaJugadores = new ArrayList<BookingInfoPlayer>();
	/**
	 * Keyed by getIdJugador(). Players sharing an id, including all players whose JSON lacked
	 * idJugador (which leaves it 0), collapse to the last one, while the list keeps every entry.
	 */
	private HashMap<Integer, BookingInfoPlayer> hashJugadores = new HashMap<>();
	
	public BookingInfoChecking(JSONObject json) {
		if (json != null) {
			try {
				if(json.has("importeTotal"))
					this.importeTotal = (float) json.optDouble("importeTotal",0);
				// An absent key leaves 0, while a key present with a non-integer value gives -1;
				// codigo below follows the same rule.
				if(json.has("numJug"))
					this.numeroJugadores = json.optInt("numJug", -1);
				if(json.has("bConjunta"))
					this.pagoConjunto = json.optBoolean("bConjunta", false);
				if(json.has("idReserva"))
					this.idReserva = json.optInt("idReserva");
				if(json.has("cod"))
					this.codigo = json.optInt("cod",-1);
				if(json.has("msg"))
					this.message = json.optString("msg","");
				
				if(json.has("listaJugadores")){
					this.listaJugadores = new ArrayList<>();
					this.hashJugadores = new HashMap<>();
					// getJSONArray or getJSONObject throws if a value has the wrong type. The
					// catch below then keeps the fields already read and any players added so far.
					JSONArray codigos = json.getJSONArray("listaJugadores");
					if(codigos != null){
						for(int i=0; i<codigos.length(); i++){
							BookingInfoPlayer resPlayer = new BookingInfoPlayer(codigos.getJSONObject(i));
							this.listaJugadores.add(resPlayer);
							this.hashJugadores.put(resPlayer.getIdJugador(), resPlayer);
						}
					}
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public float getImporteTotal() {
		return importeTotal;
	}

	public void setImporteTotal(float importeTotal) {
		this.importeTotal = importeTotal;
	}

	public int getNumeroJugadores() {
		return numeroJugadores;
	}

	public void setNumeroJugadores(int numeroJugadores) {
		this.numeroJugadores = numeroJugadores;
	}

	public boolean isPagoConjunto() {
		return pagoConjunto;
	}

	public void setPagoConjunto(boolean pagoConjunto) {
		this.pagoConjunto = pagoConjunto;
	}

	public int getIdReserva() {
		return idReserva;
	}

	public void setIdReserva(int idReserva) {
		this.idReserva = idReserva;
	}

	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public ArrayList<BookingInfoPlayer> getListaJugadores() {
		return listaJugadores;
	}

	public ArrayList<BookingInfoPlayer> getListaJugadoresPendientesLiquidar() {
		ArrayList<BookingInfoPlayer> result = new ArrayList<>();
		for(BookingInfoPlayer b: this.listaJugadores){
			if(!b.isLiquidado())
				result.add(b); 
		}
		return result;
	}

	public void setListaJugadores(ArrayList<BookingInfoPlayer> listaJugadores) {
		this.listaJugadores = listaJugadores;
	}

	public HashMap<Integer, BookingInfoPlayer> getHashJugadores() {
		return hashJugadores;
	}

	public void setHashJugadores(HashMap<Integer, BookingInfoPlayer> hashJugadores) {
		this.hashJugadores = hashJugadores;
	}
}
