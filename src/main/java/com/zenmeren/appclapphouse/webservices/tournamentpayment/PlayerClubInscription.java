/*
 * Holds one inscription's id, price id and amount for a tournament payment, and serializes them
 * into the JSON object that TournamentPaymentServiceRequest adds to its "player_club_inscriptions"
 * array. All three fields are nullable wrappers and stay mutable through the setters, so the JSON
 * reflects their values at the moment getJSON is called.
 */
package com.zenmeren.appclapphouse.webservices.tournamentpayment;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerClubInscription
{
	
	private Integer playerClubInscriptionId;
	private Integer tournamentPriceId;
	private Float amount;
	
	public PlayerClubInscription(Integer playerClubInscriptionId,
			Integer tournamentPriceId, Float amount)
	{
		super();
		this.playerClubInscriptionId = playerClubInscriptionId;
		this.tournamentPriceId = tournamentPriceId;
		this.amount = amount;
	}
	
	public Integer getPlayerClubInscriptionId()
	{
		return playerClubInscriptionId;
	}
	
	public void setPlayerClubInscriptionId(Integer playerClubInscriptionId)
	{
		this.playerClubInscriptionId = playerClubInscriptionId;
	}
	
	public Integer getTournamentPriceId()
	{
		return tournamentPriceId;
	}
	
	public void setTournamentPriceId(Integer tournamentPriceId)
	{
		this.tournamentPriceId = tournamentPriceId;
	}
	
	public Float getAmount()
	{
		return amount;
	}
	
	public void setAmount(Float amount)
	{
		this.amount = amount;
	}
	
	/**
	 * Obtenemos el objeto <code>JSONObject</code>
	 * 
	 * @return <code>JSONObject</code>
	 */
	public JSONObject getJSON()
	{
		// Each put goes through put(String, Object), so a null field leaves its key out of the
		// object instead of writing a JSON null.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("player_club_inscription_id",
					getPlayerClubInscriptionId());
			jsonObject.put("tournament_price_id", getTournamentPriceId());
			jsonObject.put("amount", getAmount());
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}
}
