/*
 * Callback that receives the wrapped result of the link update service.
 */
package com.zenmeren.appclapphouse.webservices.updatelink.links;

public interface IUpdateLinkServiceListener {
    void onUpdateLinkServiceFinished(UpdateLinkServiceResponse response);
}
