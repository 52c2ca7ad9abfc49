/*
 * Builds the JSON body for a custom registration URL from an event, player club ids and
 * relationship ids, and adds an AUTH header of the device id and the MD5 of the SMS code. The body
 * is built once in the constructor. getJSONObject returns that same object on every call, and
 * getParams supplies nothing.
 */
package com.zenmeren.appclapphouse.webservices.proinscription.customregister;

import com.zenmeren.appclapphouse.model.Tournament;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseRequest;
import com.zenmeren.appclapphouse.webservices.HttpHeader;
import com.zenmeren.commons.utils.MD5Utils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetRegisterCustomUrlServiceRequest extends BaseAppClappHouseRequest {

	// =================================================================
	// Constructor.
	// =================================================================

	public GetRegisterCustomUrlServiceRequest(String userSmsCode, String userDeviceId, Tournament tournament, ArrayList<Long> playerClubIds, 
			ArrayList<Long> relationshipIds) {
		// The request data comes first and the header second; neither step reads the other's
		// result.
		super();
		
		// Asignamos los datos.
		this.requestData = generateRequestData(tournament, playerClubIds, relationshipIds);
		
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

	private JSONObject generateRequestData(Tournament tournament, ArrayList<Long> playerClubIds, ArrayList<Long> relationshipIds) {
		
		// Each key is written only for a non-null input. The tournament's oid is sent under
		// "event_id", not "tournament_id".
		JSONObject requestData = new JSONObject();
		
		try {
			// Añadimos el identificador del torneo.
			if (tournament != null) {
				// Example: oid 4, players [1, 2] and relationships [8] give
				// {"event_id":4,"player_club_ids":[1,2],"relationship_ids":[8]}.
				requestData.put("event_id", tournament.getOid());
			}
			
			// Añadimos los identificadores de jugadores. 
			if (playerClubIds != null) {
				JSONArray jsonArray = new JSONArray();
				for (Long playerClubId : playerClubIds) {
					jsonArray.put(playerClubId);
				}
				
				requestData.put("player_club_ids", jsonArray);
			}

			// Añadimos los identificadores de relaciones. 
			if (relationshipIds != null) {
				// The relationship ids go in a new array of their own, so the two lists never mix.
				// A null list omits the key, and an empty list sends [].
				JSONArray jsonArray = new JSONArray();
				for (Long relationshipId : relationshipIds) {
					jsonArray.put(relationshipId);
				}
				
				requestData.put("relationship_ids", jsonArray);
			}
			
		} catch (Exception e) {
			// An exception from put is only printed, and the keys written before it are still
			// returned.
			e.printStackTrace();
		}
		
		return requestData;
	}

	@Override
	public JSONObject getJSONObject() {
		if (requestData != null) {
			// The same instance is returned, so edits by a caller carry over to later calls.
			return requestData;
		}
		
		return new JSONObject();
	}

	@Override
	public ArrayList<NameValuePair> getParams() {
		// Returns a new empty list each call, so the request has no name/value params.
		return new ArrayList<NameValuePair>();
	}
}
