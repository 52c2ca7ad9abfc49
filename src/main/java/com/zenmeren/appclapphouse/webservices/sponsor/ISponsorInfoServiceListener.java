/*
 * Callback that receives the wrapped result once the sponsor info request completes.
 */
package com.zenmeren.appclapphouse.webservices.sponsor;

public interface ISponsorInfoServiceListener {
	
	public void onSponsorInfoServiceFinished(SponsorInfoServiceResponse serviceResponse);

}
