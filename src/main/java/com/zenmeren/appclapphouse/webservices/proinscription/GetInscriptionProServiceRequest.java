/*
 * Builds the JSON body for a pro inscription request from a tournament and a list of player club
 * ids, and adds an AUTH header of the device id and the MD5 of the SMS code. The body is built
 * once in the constructor and the same object is returned on each getJSONObject call.
 */
package com.zenmeren.appclapphouse.webservices.proinscription;

import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetInscriptionProServiceRequest extends BaseAppClappHouseRequest {

	// =================================================================
	// Constructor.
	// =================================================================

	public GetInscriptionProServiceRequest(String userSmsCode, String userDeviceId, Tournament tournament, ArrayList<Long> playerClubIds) {
		// The body is built before the header is set, and it does not depend on the header.
		super();
		
		// Asignamos los datos.
		this.requestData = generateRequestData(tournament, playerClubIds);
		
		// Obtenemos el valor para el campo AUTH de la cabecera.
		String authValue = String.format("device_id=%s,sms_code=%s", userDeviceId, MD5Utils.calculateMD5(userSmsCode));
		
		// Asignamos la cabecera.
		this.setHeader(new HttpHeader("AUTH", authValue));
	}
	
	// =================================================================
	// Attributes.
	// =================================================================

	private JSONObject requestData;
	
	// =================================================================
	// Metodos.
	// =================================================================

	private JSONObject generateRequestData(Tournament tournament, ArrayList<Long> playerClubIds) {
		
		// A key is added only for a non-null input, so a null tournament or null list leaves that
		// key out entirely.
		JSONObject requestData = new JSONObject();
		
		try {
			// Añadimos el identificador del torneo.
			if (tournament != null) {
				// Example: a tournament with oid 12 and ids [3, 5] give
				// {"tournament_id":12,"player_club_ids":[3,5]}. An empty list still adds
				// "player_club_ids":[].
				requestData.put("tournament_id", tournament.getOid());
			}
			
			// Añadimos los identificadores de jugadores. 
			if (playerClubIds != null) {
				JSONArray jsonArray = new JSONArray();
				for (Long playerClubId : playerClubIds) {
					jsonArray.put(playerClubId);
				}
				
				requestData.put("player_club_ids", jsonArray);
			}
			
		} catch (Exception e) {
			// If put throws, the keys added so far are kept and that partial object is returned.
			e.printStackTrace();
		}
		
		return requestData;
	}

	@Override
	public JSONObject getJSONObject() {
		if (requestData != null) {
			// The stored instance is returned itself, not a copy, so a caller's changes stay in
			// later calls.
			return requestData;
		}
		
		return new JSONObject();
	}

	@Override
	public ArrayList<NameValuePair> getParams() {
		// No name/value params; a new empty list is returned each time.
		return new ArrayList<NameValuePair>();
	}
}
