// Stand-in for the maker's commons library (com.zenmeren.commons.webservice): the web service base class, written from the app's calls.
package com.zenmeren.commons.webservice;

/**
 * A web service: its id (for logs and cache keys) and the URL it calls.
 */
public abstract class BaseService {

    protected String id;
    private String serviceUrl;

    public BaseService(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }
}
