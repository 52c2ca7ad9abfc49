/*
 * Callback through which LinksService delivers the wrapped service list reply.
 */
package com.zenmeren.appclapphouse.webservices.links;

public interface ILinksServiceListener {

	public abstract void onLinksServiceFinished(LinksServiceResponse linksServiceResponse);
	
}
