/*
 * Parses a notification from server JSON and saves it. Generic fields come from JSONMDFUtils, then
 * the nested "data" object is read key by key, and the result is linked and saved, throwing if the
 * save fails. "Viewed" and "read" are separate states. Viewed depends on UserNotificationViewTable
 * holding a row for this notification. Read depends on the unread sent-id list cached in
 * GeneralSectionsCacheManager.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.utils.GeneralSectionsCacheManager;
import com.zenmeren.mdf.QueryResult;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserNotification extends BaseUserNotification {

    public UserNotification() {

    }

    public UserNotification(JSONObject jsonObject) throws JSONException, ParseException, RuntimeException {
        JSONMDFUtils.parseJSONObject(this, jsonObject);
        // optJSONObject gives null when "data" is missing or is not an object. In that case only
        // the generic fields are set and the flags at the end of this block are not touched.
        JSONObject data = jsonObject.optJSONObject("data");
        if (data != null) {
            // These four are set unconditionally: a missing key yields 0 from optInt and "" from
            // optString.
            setNotificationTypeId(data.optInt("notification_type_id"));
            setTournamentId(data.optString("tournament_id"));
            setClassificationId(data.optString("classification_id"));
            setClubId(data.optString("club_id"));

            if (data.has("url") && !data.isNull("url"))
                setUrl(data.optString("url"));

            // Besides absence and JSON null, the literal text "null" is treated as no value. Every
            // such case stores "" instead of leaving the previous value.
            if (data.has("notification_link_type_id") &&
                    !data.isNull("notification_link_type_id") &&
                    !data.get("notification_link_type_id").equals("null"))
                setNotificationLinkTypeId(data.optString("notification_link_type_id", ""));
            else
                setNotificationLinkTypeId("");

            // -1 is the fallback when the value can't be read as a long.
            if (data.has("tournament_link_id"))
                setTournamentLinkId(data.optLong("tournament_link_id", -1));

            if (data.has("information_link_url"))
                setInformationLinkUrl(data.optString("information_link_url", ""));

            if (data.has("information_link_id") && !data.isNull("information_link_id"))
                setInformationLinkId(data.optLong("information_link_id", -1));

            if (data.has("service_link_url"))
                setServiceLinkUrl(data.optString("service_link_url", ""));

            if (data.has("service_link_id") && !data.isNull("service_link_id"))
                setServiceLinkId(data.optLong("service_link_id", -1));

            if (data.has("service_link_open_external_browser"))
                setServiceLinkOpenExternalBrowser(data.optBoolean("service_link_open_external_browser", false));

            if (data.has("payment_id") && !data.isNull("payment_id"))
                setPaymentId(data.optInt("payment_id", -1));

            if (data.has("amount") && !data.isNull("amount"))
                setAmount(data.optDouble("amount", -1));

            if (data.has("text") && !data.isNull("text"))
                setText(data.optString("text", ""));

            if (data.has("low_res_image_url") && !data.isNull("low_res_image_url"))
                setLowResImageUrl(data.optString("low_res_image_url", ""));

            if (data.has("original_image_url") && !data.isNull("original_image_url"))
                setOriginalImageUrl(data.optString("original_image_url", ""));

            if (data.has("notification_read") && !data.isNull("notification_read"))
                setNotificationRead(data.optBoolean("notification_read", false));

            if (data.has("icon") && !data.isNull("icon"))
                setIcon(data.optString("icon", ""));

            if (data.has("cta_copy") && !data.isNull("cta_copy"))
                setCtaCopy(data.optString("cta_copy", ""));

            if (data.has("id_sent_notification") && !data.isNull("id_sent_notification"))
                setIdSentNotification(data.optString("id_sent_notification", ""));

            if (data.has("title") && !data.isNull("title"))
                setTitle(data.optString("title", ""));

            // The server key "payment_methods_2" is stored as the payment methods field.
            if (data.has("payment_methods_2") && !data.isNull("payment_methods_2"))
                setPaymentMethods(data.optString("payment_methods_2", ""));

            if (data.has("selected_payment_method") && !data.isNull("selected_payment_method"))
                setSelectedPaymentMethod(data.optString("selected_payment_method", ""));

            if (data.has("modal_text") && !data.isNull("modal_text"))
                setModalText(data.optString("modal_text", ""));


            // Every notification that has a data object is stored as not social and not
            // outstanding. UserNotificationTable's social filters therefore place these
            // notifications on the club side.
            setIsSocial(false);
            setIsOutstanding(false);
        }

        // A failed save raises RuntimeException carrying the store's message.
        linkIfExists();
        QueryResult result = save();
        if (!result.isSuccess()) {
            throw new RuntimeException(result.getMessage());
        }
    }


    /**
     * Viewed means at least one UserNotificationView row holds this notification's oid. The view
     * table must already have been constructed, since getCurrent would otherwise be null.
     */
    public boolean isViewed() {
        return UserNotificationViewTable.getCurrent()
                .findOneWithColumn(
                        UserNotificationViewTable.getCurrent().columnUserNotificationId,
                        getOid()) != null;
    }

    /**
     * A null amount is reported as 0.0.
     */
    public Double getSafeAmount() {
        return getAmount() != null ? getAmount() : 0d;
    }

    /**
     * Read unless its sent id appears in the cached unread list; a null list makes every
     * notification count as read. With the list ["a","b"], id "a" gives false and "c" gives true.
     */
    public Boolean isNotificationRead() {
        ArrayList<String> unreadNotifications = GeneralSectionsCacheManager.getInstance().getUnreadNotifications();
        return unreadNotifications != null ? !unreadNotifications.contains(getIdSentNotification()) : true;
    }

}
