/*
 * Builds an account model from a server JSON object, copying only the keys that are present into
 * the inherited column values.
 */
package com.zenmeren.appclapphouse.model;

import org.json.JSONObject;

public class ActiveAccountModel extends BaseActiveAccountModel {


	public ActiveAccountModel(){
		super();
	}
	
	/**
	 * Crea el modelo a partir de los campos presentes en el JSON recibido.
	 */
	public ActiveAccountModel(JSONObject jsonObject){
		super();
		
		// A null object yields an empty model.
		if(jsonObject == null)
		{
			return;
		}
		
		// Each field is set only when its key exists, so an absent key leaves that column value
		// unset instead of defaulted.
		if(jsonObject.has("id"))
		{
			// The id is read as text and then parsed; text that is not a number makes Long.valueOf
			// throw NumberFormatException.
			setClubId(Long.valueOf(jsonObject.optString("id", "-1")));
		}
		if(jsonObject.has("name"))
		{
			setName(jsonObject.optString("name",""));
		}
		if(jsonObject.has("is_club"))
		{
			setIsClub(jsonObject.optBoolean("is_club", true));
		}
		if(jsonObject.has("logo_list"))
		{
			setLogoList(jsonObject.optString("logo_list", ""));
		}
		if(jsonObject.has("club_notifications_badge"))
		{
			setClubNotificationsBadge(jsonObject.optInt("club_notifications_badge", 0));
		}
		if(jsonObject.has("friend_notifications_badge"))
		{
			setFriendNotificationsBadge(jsonObject.optInt("friend_notifications_badge", 0));
		}
		if(jsonObject.has("gift_notifications_badge"))
		{
			setGiftNotificationsBadge(jsonObject.optInt("gift_notifications_badge", 0));
		}
	}
	
}
