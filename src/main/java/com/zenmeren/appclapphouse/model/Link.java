/*
 * Link model filled field by field from a JSON object, where only keys present in the JSON are
 * applied. It also gives an analytics name that falls back to other fields when its own is empty.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.commons.utils.StringUtils;

import org.json.JSONObject;

public class Link extends BaseLink {
	
	/**
	 * Create a Link
	 */
	public Link() {
		super();
	}
	
	/**
	 * Create a link with params from a json object
	 * @param jsonObject
	 * @throws RuntimeException
	 */
	public Link(JSONObject jsonObject) throws RuntimeException {
		super();
		if (jsonObject != null){
			if (jsonObject.has("id")) setOid(jsonObject.optLong("id"));
			if (jsonObject.has("header")) setHeader(jsonObject.optString("header", ""));
			if (jsonObject.has("action")) setAction(jsonObject.optString("action", ""));
			if (jsonObject.has("url")) setUrl(jsonObject.optString("url", ""));
			if (jsonObject.has("analyticsName")) setAnalyticsName(jsonObject.optString("analyticsName", ""));
			if (jsonObject.has("background")) setBackground(jsonObject.optString("background", ""));
			if (jsonObject.has("outstanding")) setOutstanding(jsonObject.optBoolean("outstanding", false));
			// open_external_browser defaults to true when the key exists but is not a boolean.
			if (jsonObject.has("open_external_browser")) setOpenExternalBrowser(jsonObject.optBoolean("open_external_browser", true));
			// flow_id is "1" when the key is absent or JSON null, and is not set at all when
			// jsonObject is null.
			if (jsonObject.has("flow_id") && !jsonObject.isNull("flow_id"))
				setFlowId(jsonObject.optString("flow_id", "1"));
			else
				setFlowId("1");
		}
	}

    @Override
    public String getAnalyticsName() {
        // Fallback order is analyticsName, then header, then action, then "": an empty
        // analyticsName with header "Tee times" returns "Tee times".
        if (!StringUtils.isEmpty(super.getAnalyticsName()))
            return super.getAnalyticsName();
        if (!StringUtils.isEmpty(getHeader()))
            return super.getHeader();
        if (!StringUtils.isEmpty(getAction()))
            return super.getAction();
        return "";
    }
}
