/*
 * Holds one friend or friend-request record read from a JSON object and kept only in memory. The
 * JSON constructor reads ids, names, three dates and three flags. Each date is parsed on its own,
 * so one bad date leaves only that field null. isPendingRequest and isFriend work out the
 * relationship state from which dates are set and from the rejection flag. toJson writes the same
 * fields back, leaving out null dates, and the name and hcp helpers build HTML through
 * TextFormatter for display.
 */
package com.zenmeren.appclapphouse.model;

import android.text.Html;
import android.text.Spanned;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.utils.TextFormatter;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This object is not save to DB. It's only for manage some things like request result
 */
public class Friend {
	// Request variables
	private long id;
	private long friendRequestId;
	private long playerClubCreatorId;
	private String icon;
	private String name;
	private String lastName;
	private String hcp;
	/**
	 * Null when the JSON lacks the key, holds JSON null or fails to parse; isPendingRequest and
	 * isFriend read requestDate and acceptedDate.
	 */
	private Date requestDate, acceptedDate, cancellationDate;
	private boolean isRejected = false;
	private boolean isDisconnected = false;
	private  boolean socialModuleEnabled = false;
	
	public Friend() {
		super();
	}
	
	public Friend(JSONObject jsonObject)  {
		super();
		if (jsonObject != null){
			this.id = jsonObject.optLong("id");
			// A missing or non-numeric friend_request_id becomes Long.MIN_VALUE, while the other
			// ids fall back to optLong's default of 0.
			this.friendRequestId = jsonObject.optLong("friend_request_id", Long.MIN_VALUE);
			this.playerClubCreatorId = jsonObject.optLong("player_club_creator_id");
			this.icon = jsonObject.optString("icon");
			this.name = jsonObject.optString("name");
			this.lastName = jsonObject.optString("lastname");
			// The last name may come as "lastname" or "last_name"; the second key is read only
			// when the first is missing or empty, and toJson writes only "last_name".
			if (StringUtils.isEmpty(this.lastName))
				this.lastName = jsonObject.optString("last_name");
			this.hcp = jsonObject.optString("hcp");
	
			// request_date
			try {
				// The has and isNull checks skip absent keys and JSON null. Any parse error is
				// caught here, so only this date stays null and the remaining fields are still
				// read.
				if (jsonObject.has("request_date") && !jsonObject.isNull("request_date"))
					this.requestDate = JSONMDFUtils.JSON_DATE_PARSE.parse( jsonObject.getString("request_date"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// accepted_date
			try {
				if (jsonObject.has("accepted_date") && !jsonObject.isNull("accepted_date"))
					this.acceptedDate = JSONMDFUtils.JSON_DATE_PARSE.parse( jsonObject.getString("accepted_date"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// cancellation_date
			try {
				if (jsonObject.has("cancellation_date") && !jsonObject.isNull("cancellation_date"))
					this.cancellationDate = JSONMDFUtils.JSON_DATE_PARSE.parse( jsonObject.getString("cancellation_date"));
			} catch (Exception e) {
				e.printStackTrace();
			}
	
			// All three flags default to false when the key is absent or not a boolean.
			this.isRejected = jsonObject.optBoolean("is_rejected", false);
			this.isDisconnected = jsonObject.optBoolean("is_disconnected", false);
			this.socialModuleEnabled = jsonObject.optBoolean("social_module_enabled", false);
		}
	}
	
	/*
	 * GETTERS / SETTERS
	 */
	
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getFriendRequestId() {
		return friendRequestId;
	}
	
	public void setFriendRequestId(long friendRequestId) {
		this.friendRequestId = friendRequestId;
	}

	public long getPlayerClubCreatorId() {
		return playerClubCreatorId;
	}

	public void setPlayerClubCreatorId(long playerClubCreatorId) {
		this.playerClubCreatorId = playerClubCreatorId;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getHcp() {
		return hcp;
	}

	public void setHcp(String hcp) {
		this.hcp = hcp;
	}

	public Date getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(Date requestDate) {
		this.requestDate = requestDate;
	}

	public Date getAcceptedDate() {
		return acceptedDate;
	}

	public void setAcceptedDate(Date acceptedDate) {
		this.acceptedDate = acceptedDate;
	}

	public Date getCancellationDate() {
		return cancellationDate;
	}

	public void setCancellationDate(Date cancellationDate) {
		this.cancellationDate = cancellationDate;
	}

	public boolean isRejected() {
		return isRejected;
	}

	public void setRejected(boolean isRejected) {
		this.isRejected = isRejected;
	}

	public boolean isDisconnected() {
		return isDisconnected;
	}

	public void setDisconnected(boolean isDisconnected) {
		this.isDisconnected = isDisconnected;
	}

	public boolean isSocialModuleEnabled() {
		return socialModuleEnabled;
	}

	public void setSocialModuleEnabled(boolean socialModuleEnabled) {
		this.socialModuleEnabled = socialModuleEnabled;
	}

	/**
	 * True once a request date exists and no accepted date does; isRejected and cancellationDate
	 * play no part in this test.
	 */
	public boolean isPendingRequest(){
		return getRequestDate() != null && getAcceptedDate() == null;
	}
	
	public boolean isFriend(){
		// Needs both dates and no rejection; cancellationDate and isDisconnected are not
		// consulted.
		return getRequestDate() != null && getAcceptedDate() != null && !isRejected;
	}

	/**
	 * Writes the same key names the JSON constructor reads, and dates use the same JSON_DATE_PARSE
	 * format.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("id", id);
		json.put("friend_request_id", friendRequestId);
		json.put("player_club_creator_id", playerClubCreatorId);
		json.put("icon", icon);
		json.put("name", name);
		json.put("last_name", lastName);
		json.put("hcp", hcp);

		// A date is written only when set; a formatting failure is logged and only that key is
		// left out.
		if (requestDate != null) {
			try { json.put("request_date", JSONMDFUtils.JSON_DATE_PARSE.format(requestDate)); } catch (Exception e) { e.printStackTrace(); }
		}
		// accepted_date
		if (acceptedDate != null) {
			try { json.put("accepted_date", JSONMDFUtils.JSON_DATE_PARSE.format(acceptedDate)); } catch (Exception e) { e.printStackTrace(); }
		}
		// cancellation_date
		if (cancellationDate != null) {
			try { json.put("cancellation_date", JSONMDFUtils.JSON_DATE_PARSE.format(cancellationDate)); } catch (Exception e) { e.printStackTrace(); }
		}
		json.put("is_rejected", isRejected);
		json.put("is_disconnected", isDisconnected);
		json.put("social_module_enabled", socialModuleEnabled);

		return json;
	}


	/*
	 * UTILS
	 */

	@SuppressWarnings("deprecation")
	public Spanned getFullName(){
		// Uses the list-item form, so the first name comes out uppercased.
		return Html.fromHtml(getFullNameHTML(true));
	}

	/**
	 * The first name is bolded, and uppercased only when isFriendListItem is true. The last name
	 * follows after one space only when it is non-empty, without formatting: name "ana" and
	 * lastName "ruiz" with true gives bold("ANA") + " ruiz".
	 */
	public String getFullNameHTML(boolean isFriendListItem){
		StringBuilder builder = new StringBuilder();
		if (isFriendListItem){
			builder.append(
					TextFormatter.bold(StringUtils.getStringNullSafe(getName()).toUpperCase())
			);
		}else{
			builder.append(
					TextFormatter.bold(StringUtils.getStringNullSafe(getName()))
			);
		}
		if (!StringUtils.isEmpty(getLastName())){
			builder.append(" ");
			builder.append(StringUtils.getStringNullSafe(getLastName()));
		}
		return builder.toString();
	}

	/**
	 * Same joining rule as getFullNameHTML but as plain text, with no bold markup and no
	 * uppercasing, for analytics use.
	 */
	public String getFullNameForAnalytics(){
		StringBuilder builder = new StringBuilder();
		builder.append(StringUtils.getStringNullSafe(getName()));
		if (!StringUtils.isEmpty(getLastName())){
			builder.append(" ");
			builder.append(StringUtils.getStringNullSafe(getLastName()));
		}
		return builder.toString();
	}

	@SuppressWarnings("deprecation")
	public Spanned getHcpText(){
		// Puts the bolded hcp into the translated format string TR_FRIEND_SOCIAL_ITEM_HCP, then
		// parses the result as HTML.
		return Html.fromHtml(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_FRIEND_SOCIAL_ITEM_HCP), TextFormatter.bold(getHcp())));
	}
}
