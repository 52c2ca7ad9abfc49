package com.zenmeren.appclapphouse.webservices;

/**
 * One request header: the service sends the value under the name "AUTH".
 */
public class HttpHeader {

    private String name;
    private String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
