/*
 * Turns the data of a configuration reply into a QuickInscriptionConfigData. It starts from that
 * object's defaults and overwrites only the keys present under quick_inscription. The result is
 * never null: a null input, a missing key or a non-object quick_inscription all return the
 * defaults. Keys are read top to bottom inside one try, so a failure partway keeps the values set
 * so far and leaves the rest at their defaults.
 */
package com.zenmeren.appclapphouse.webservices.quickinscription.config;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetQuickInscriptionParser {

    public static QuickInscriptionConfigData parseGetQuickInscriptionData(JSONObject dataJSON) {
        QuickInscriptionConfigData result = new QuickInscriptionConfigData();
        if (dataJSON != null && dataJSON.has("quick_inscription")) {
            JSONObject quickInscriptionJSON = dataJSON.optJSONObject("quick_inscription");
            if (quickInscriptionJSON != null) {
                try {
                    if (quickInscriptionJSON.has("confirmation_text")) {
                        result.setConfirmationText(quickInscriptionJSON.optString("confirmation_text", ""));
                    }

                    if (quickInscriptionJSON.has("play_options_enabled")) {
                        // optBoolean also accepts the strings "true" and "false"; any other value
                        // gives false.
                        result.setPlayOptionsEnabled(quickInscriptionJSON.optBoolean("play_options_enabled", false));
                    }

                    if (quickInscriptionJSON.has("play_options")) {
                        JSONArray playOptionsJSONArray = quickInscriptionJSON.optJSONArray("play_options");
                        // Options are appended to the list the result already owns; a missing,
                        // non-array or empty value leaves that list empty.
                        if (playOptionsJSONArray != null && playOptionsJSONArray.length() > 0) {
                            for (int i = 0; i < playOptionsJSONArray.length(); i++) {
                                // getJSONObject throws if an element is not an object. The catch
                                // below then ends parsing, so friends_enabled and every later key
                                // keep their defaults, while options added before the bad element
                                // remain.
                                result.getPlayOptions().add(new QuickInscriptionPlayOptionData(playOptionsJSONArray.getJSONObject(i)));
                            }
                        }

                    }

                    if (quickInscriptionJSON.has("friends_enabled")) {
                        result.setFriendsEnabled(quickInscriptionJSON.optBoolean("friends_enabled", false));
                    }

                    if (quickInscriptionJSON.has("other_requests_enabled")) {
                        result.setOtherRequestsEnabled(quickInscriptionJSON.optBoolean("other_requests_enabled", false));
                    }

                    // The isNull guard keeps the empty default when the server sends JSON null for
                    // this text; the other guarded string keys below work the same way.
                    if (quickInscriptionJSON.has("other_requests_description") && !quickInscriptionJSON.isNull("other_requests_description")) {
                        result.setOtherRequestsDescription(quickInscriptionJSON.optString("other_requests_description", ""));
                    }

                    if (quickInscriptionJSON.has("legal_advice_enabled")) {
                        result.setLegalAdviceEnabled(quickInscriptionJSON.optBoolean("legal_advice_enabled", false));
                    }

                    if (quickInscriptionJSON.has("legal_advice") && !quickInscriptionJSON.isNull("legal_advice")) {
                        result.setLegalAdvice(quickInscriptionJSON.optString("legal_advice", ""));
                    }

                    if (quickInscriptionJSON.has("friend_slots")) {
                        // friend_slots maps to numberOfFriends. optInt also reads numeric strings
                        // such as "3", and a non-numeric value gives 0.
                        result.setNumberOfFriends(quickInscriptionJSON.optInt("friend_slots", 0));
                    }

                    if (quickInscriptionJSON.has("friend_section_title") && !quickInscriptionJSON.isNull("friend_section_title")) {
                        // The friend section title fills playersSectionTitle, and
                        // play_time_section_title below fills playOptionsSectionTitle.
                        result.setPlayersSectionTitle(quickInscriptionJSON.optString("friend_section_title", ""));
                    }

                    if (quickInscriptionJSON.has("play_time_section_title") && !quickInscriptionJSON.isNull("play_time_section_title")) {
                        result.setPlayOptionsSectionTitle(quickInscriptionJSON.optString("play_time_section_title", ""));
                    }

                    if (quickInscriptionJSON.has("other_request_section_title") && !quickInscriptionJSON.isNull("other_request_section_title")) {
                        result.setOtherRequestsSectionTitle(quickInscriptionJSON.optString("other_request_section_title", ""));
                    }

                    if (quickInscriptionJSON.has("legal_advice_section_title") && !quickInscriptionJSON.isNull("legal_advice_section_title")) {
                        result.setLegalSectionTitle(quickInscriptionJSON.optString("legal_advice_section_title", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
