/*
 * Holds a player's profile, filled from a server JSON object by the constructor and written back
 * by toJson under the same keys. Text fields are read through optString below, so a missing key or
 * a JSON null leaves them null, while the int and boolean fields fall back to 0 and false. The
 * birth date and the three handicap stamps pass through parseDate and formatDate, which turn text
 * into a Date and back with the two patterns below. Text that does not match a pattern becomes
 * null rather than an error. A Player built with the no-argument constructor starts with every
 * object field null.
 */
package com.zenmeren.appclapphouse.account.utils;

import com.zenmeren.appclapphouse.json.JSONResources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The player as the server sends it inside "player" and as the profile post sends it back. A null
 * json leaves every field unset; toJson writes the same keys the constructor reads.
 */
public class Player {

    /**
     * Day-only pattern, used for the birth date in both directions.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * Minute-precision pattern for the handicap status and update stamps; formatting drops seconds
     * and milliseconds, so a Date given to setHcpStatusDate does not come back exactly after
     * toJson and a new Player.
     */
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * Boxed so that a player without an id stays null instead of 0; only the constructor can leave
     * it null, since setId takes a primitive.
     */
    private Long id;
    private String name;
    private String lastName;
    private String email;
    private String phone;
    private String icon;
    /**
     * Raw integer from the server, 0 when the key is missing.
     */
    private int gender;
    private Date birthDate;
    private String country;
    private String zipCode;
    private String licenseNumber;
    private String licensePNPNumber;
    private String hcp;
    private String hcpPNP;
    private boolean hcpModified;
    private boolean hcpPNPModified;
    private String hcpStatus;
    private Date hcpStatusDate;
    private Date hcpUpdatedDate;
    private Date hcpPNPUpdatedDate;
    private boolean socialWelcomeShown;

    public Player() {

    }

    /**
     * A null json skips all parsing and leaves the object as the no-argument constructor would.
     */
    public Player(JSONObject json) {
        if (json != null) {
            // The has and isNull checks keep id null for a missing or JSON-null key; optLong alone
            // would store 0 in both cases.
            if (json.has(JSONResources.Player.ID) && !json.isNull(JSONResources.Player.ID))
                id = json.optLong(JSONResources.Player.ID);
            name = optString(json, JSONResources.Player.NAME);
            lastName = optString(json, JSONResources.Player.LAST_NAME);
            email = optString(json, "email");
            phone = optString(json, "contact_phone");
            icon = optString(json, "icon");
            // optInt and the optBoolean calls below return 0 or false for missing keys, so an
            // absent key and an explicit 0 or false cannot be told apart afterwards.
            gender = json.optInt("gender");
            // Both steps tolerate absence: optString yields null, and parseDate returns null for
            // null or unparseable text.
            birthDate = parseDate(optString(json, "birth_date"), DATE_FORMAT);
            country = optString(json, "country");
            zipCode = optString(json, "zip_code");
            licenseNumber = optString(json, "license_number");
            licensePNPNumber = optString(json, "license_pnp_number");
            hcp = optString(json, JSONResources.Player.HCP);
            hcpPNP = optString(json, "hcp_pnp");
            hcpModified = json.optBoolean("hcp_modified");
            hcpPNPModified = json.optBoolean("hcp_pnp_modified");
            hcpStatus = optString(json, JSONResources.Player.HCP_STATUS);
            hcpStatusDate = parseDate(optString(json, JSONResources.Player.HCP_STATUS_DATE), DATE_TIME_FORMAT);
            hcpUpdatedDate = parseDate(optString(json, JSONResources.Player.HCP_UPDATED_DATE), DATE_TIME_FORMAT);
            hcpPNPUpdatedDate = parseDate(optString(json, JSONResources.Player.HCP_PP_UPDATED_DATE), DATE_TIME_FORMAT);
            socialWelcomeShown = json.optBoolean("social_welcome_shown");
        }
    }

    /**
     * A put with a null value makes org.json drop the key instead of writing JSON null, so unset
     * fields are simply absent; the constructor reads an absent key back as null, which keeps the
     * round trip consistent.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put(JSONResources.Player.ID, id);
        json.put(JSONResources.Player.NAME, name);
        json.put(JSONResources.Player.LAST_NAME, lastName);
        json.put("email", email);
        json.put("contact_phone", phone);
        json.put("icon", icon);
        // gender and the two modified flags are primitives, so they are always written, as 0 or
        // false when never set.
        json.put("gender", gender);
        json.put("birth_date", formatDate(birthDate, DATE_FORMAT));
        json.put("country", country);
        json.put("zip_code", zipCode);
        json.put("license_number", licenseNumber);
        json.put("license_pnp_number", licensePNPNumber);
        json.put(JSONResources.Player.HCP, hcp);
        json.put("hcp_pnp", hcpPNP);
        json.put("hcp_modified", hcpModified);
        json.put("hcp_pnp_modified", hcpPNPModified);
        json.put(JSONResources.Player.HCP_STATUS, hcpStatus);
        json.put(JSONResources.Player.HCP_STATUS_DATE, formatDate(hcpStatusDate, DATE_TIME_FORMAT));
        json.put(JSONResources.Player.HCP_UPDATED_DATE, formatDate(hcpUpdatedDate, DATE_TIME_FORMAT));
        json.put(JSONResources.Player.HCP_PP_UPDATED_DATE, formatDate(hcpPNPUpdatedDate, DATE_TIME_FORMAT));
        json.put("social_welcome_shown", socialWelcomeShown);
        return json;
    }

    /**
     * The has and isNull checks turn both a missing key and a JSON null into Java null, instead of
     * whatever text optString would return for them.
     */
    private static String optString(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }

    /**
     * A new SimpleDateFormat per call means no formatter is shared between threads; Locale.US
     * keeps parsing independent of the device language, the device's default time zone applies,
     * and a ParseException yields null so malformed server text is dropped silently.
     */
    private static Date parseDate(String value, String format) {
        if (value == null) return null;
        try {
            return new SimpleDateFormat(format, Locale.US).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Mirror of parseDate: null stays null, and the same pattern is used so the output parses
     * back.
     */
    private static String formatDate(Date date, String format) {
        return date == null ? null : new SimpleDateFormat(format, Locale.US).format(date);
    }

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getLicensePNPNumber() {
        return licensePNPNumber;
    }

    public void setLicensePNPNumber(String licensePNPNumber) {
        this.licensePNPNumber = licensePNPNumber;
    }

    public String getHcp() {
        return hcp;
    }

    public void setHcp(String hcp) {
        this.hcp = hcp;
    }

    public String getHcpPNP() {
        return hcpPNP;
    }

    public void setHcpPNP(String hcpPNP) {
        this.hcpPNP = hcpPNP;
    }

    public void setHcpModified(boolean hcpModified) {
        this.hcpModified = hcpModified;
    }

    public void setHcpPNPModified(boolean hcpPNPModified) {
        this.hcpPNPModified = hcpPNPModified;
    }

    public void setHcpStatus(String hcpStatus) {
        this.hcpStatus = hcpStatus;
    }

    public void setHcpStatusDate(Date hcpStatusDate) {
        this.hcpStatusDate = hcpStatusDate;
    }

    public Date getHCPUpdatedDate() {
        return hcpUpdatedDate;
    }

    public Date getHCPPNPUpdatedDate() {
        return hcpPNPUpdatedDate;
    }

    public boolean isSocialWelcomeShown() {
        return socialWelcomeShown;
    }

    public void setSocialWelcomeShown(boolean socialWelcomeShown) {
        this.socialWelcomeShown = socialWelcomeShown;
    }
}
