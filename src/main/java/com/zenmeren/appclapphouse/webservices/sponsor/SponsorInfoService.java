/*
 * Builds the sponsor info endpoint from the V2 base URL and the app language, fetches it with GET,
 * and forwards the wrapped result to the listener stored by getSponsorInfo. No invalid-user check
 * runs before delivery. The listener is assigned before processServiceRequest so the response can
 * reach it.
 */
package com.zenmeren.appclapphouse.webservices.sponsor;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;

public class SponsorInfoService extends BaseAppClappHouseService {

	private ISponsorInfoServiceListener listener;

	public SponsorInfoService() {
		super(
				"SPONSOR_INFO_SERVICE",
                true);
		
		String sUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2();
		sUrl += "/";
		// With language "it", the path appended after the V2 base URL is it/getSponsorInfo.json.
		sUrl += "{_locale}/getSponsorInfo.json"
				.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage());

		this.setServiceUrl(sUrl);
	}
	
	public void getSponsorInfo(SponsorInfoServiceRequest request, ISponsorInfoServiceListener cardData) {
		this.listener = cardData;
		this.processServiceRequest(request);
	}
	
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// With no listener set, the response is dropped without notice.
		if(this.listener != null)
			this.listener.onSponsorInfoServiceFinished(new SponsorInfoServiceResponse(response));
	}

	@Override
	public boolean isPost() {
		return false;
	}
	
}
