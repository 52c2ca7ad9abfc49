/*
 * Plain holder for a booking call-to-action: an action, a numeric type, a favicon and the button
 * text, filled from arguments, JSON or setters.
 */
package com.zenmeren.appclapphouse.model;

import org.json.JSONObject;

public class CTABooking {
    private String action;
    private String ctaText;
    private String reservationFavicon;
    private int type;

    /**
     * Starts with empty strings and type 0.
     */
    public CTABooking() {
        this.action = "";
        this.type = 0;
        this.reservationFavicon = "";
        this.ctaText = "";
    }

    public CTABooking(String action, int type, String reservationFavicon, String ctaText) {
        this.action = action;
        this.type = type;
        this.reservationFavicon = reservationFavicon;
        this.ctaText = ctaText;
    }

    /**
     * Missing keys fall back to "" and 0. A null object, however, leaves every string field null
     * and type 0, unlike the no-argument constructor.
     */
    public CTABooking(JSONObject object) {
        if (object != null) {
            this.action = object.optString("action", "");
            this.type = object.optInt("type", 0);
            this.reservationFavicon = object.optString("reservation_favicon", "");
            this.ctaText = object.optString("cta_text", "");
        }
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getReservationFavicon() {
        return this.reservationFavicon;
    }

    public void setReservationFavicon(String reservationFavicon) {
        this.reservationFavicon = reservationFavicon;
    }

    public String getCtaText() {
        return this.ctaText;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }
}
