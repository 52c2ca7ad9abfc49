package com.zenmeren.appclapphouse.model;

import org.json.JSONObject;

/**
 * One of the avatar images the club offers, as listed under "avatar_images".
 */
public class Avatar {

    private String url;

    public Avatar(JSONObject json) {
        if (json != null && !json.isNull("url")) {
            url = json.optString("url");
        }
    }

    public String getUrl() {
        return url;
    }
}
