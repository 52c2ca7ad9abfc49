/*
 * Holds one buzz notification: the sender's name, the date, an icon, a player club id and whether
 * it is of type TODAY or TOMORROW. It is filled from a JSON object or through setters. toJson
 * writes it back with the same keys and the same Madrid datetime format, and getFullName and
 * getTimeText turn it into HTML Spanned text for display.
 */
package com.zenmeren.appclapphouse.model;

import android.text.Html;
import android.text.Spanned;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.utils.DateFormatter;
import com.zenmeren.appclapphouse.utils.TextFormatter;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Buzz {
    private long id;
    private Date date = null;
    private String name = null;
    private String lastName = null;
    private long playerClubId = 0;
    private String icon = null;
    private Type buzzType = null;

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPlayerClubId() {
        return this.playerClubId;
    }

    public void setPlayerClubId(long playerClubId) {
        this.playerClubId = playerClubId;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Type getBuzzType() {
        return this.buzzType;
    }

    public void setBuzzType(Type buzzType) {
        this.buzzType = buzzType;
    }

    public Buzz() {
    }

    /**
     * A null object leaves every field at its default. Missing numeric keys become 0 through
     * optLong, and missing string keys become the empty string through optString.
     */
    public Buzz(JSONObject object) {
        if (object != null) {
            this.id = object.optLong("id");
            this.playerClubId = object.optLong("player_club_id");
            // buzz_type_id "1", or a missing key, gives TODAY; any other string, such as "2" or
            // "7", gives TOMORROW.
            this.buzzType = "1".equals(object.optString("buzz_type_id", "1")) ? Type.TODAY : Type.TOMORROW;
            this.icon = object.optString("icon");
            this.name = object.optString("name");
            this.lastName = object.optString("last_name");
            try {
                // The date is parsed only when the key is present and not JSON null; a parse
                // failure is printed and leaves date null.
                if (object.has("date") && !object.isNull("date")) {
                    this.date = JSONMDFUtils.getJsonDatetimeFormatMadrid().parse(object.getString("date"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("id", this.id);
        object.put("player_club_id", this.playerClubId);
        // Writes 1 for TODAY and 2 for TOMORROW; buzzType must be set first, since a null type
        // throws NullPointerException here.
        object.put("buzz_type_id", this.buzzType.getValue());
        object.put("icon", this.icon);
        object.put("name", this.name);
        object.put("last_name", this.lastName);
        // Omitted when null; otherwise formatted with the same Madrid format that the constructor
        // parses.
        if (this.date != null) {
            try {
                object.put("date", JSONMDFUtils.getJsonDatetimeFormatMadrid().format(this.date));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * Upper-cases and bolds the name, then adds a space and the last name only when it is
     * non-empty. For name a and last name b, the result is a bold A followed by " b".
     */
    public Spanned getFullName() {
        StringBuilder sb = new StringBuilder();
        sb.append(TextFormatter.bold(StringUtils.getStringNullSafe(getName()).toUpperCase()));
        if (!StringUtils.isEmpty(getLastName())) {
            sb.append(" ");
            sb.append(StringUtils.getStringNullSafe(getLastName()));
        }
        return Html.fromHtml(sb.toString());
    }

    public Spanned getTimeText() {
        // Fills the translated format string with the first name and then the bolded relative time
        // from getDateFormatted.
        return Html.fromHtml(String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_BUZZES_SOCIAL_ENVIADO_POR_X_HACE_X), getName(), getDateFormatted()));
    }

    private String getDateFormatted() {
        return TextFormatter.bold(DateFormatter.getTimeFromNow(getDate()));
    }

    /**
     * The numeric values are the buzz_type_id that toJson writes; the constructor maps only "1"
     * back to TODAY.
     */
    public enum Type {
        TODAY(1),
        TOMORROW(2);
        
        private int value;

        Type(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
