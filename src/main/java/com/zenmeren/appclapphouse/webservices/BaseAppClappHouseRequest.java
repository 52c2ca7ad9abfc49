package com.zenmeren.appclapphouse.webservices;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * A request: its JSON body (POST, and the cache key), its GET params and the optional AUTH header.
 */
public abstract class BaseAppClappHouseRequest {

    private HttpHeader header;

    public BaseAppClappHouseRequest() {
        super();
    }

    public abstract JSONObject getJSONObject();

    public abstract ArrayList<NameValuePair> getParams();

    public HttpHeader getHeader() {
        return header;
    }

    public void setHeader(HttpHeader header) {
        this.header = header;
    }
}
