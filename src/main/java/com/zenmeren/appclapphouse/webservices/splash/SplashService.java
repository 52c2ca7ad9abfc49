/*
 * Builds the splash endpoint from the base URL and the app language, fetches it with GET, and
 * forwards the wrapped result to the listener that getSplashData stored. Unlike the friend search,
 * no invalid-user check runs before delivery. The listener must be set before
 * processServiceRequest, which is why getSplashData assigns it first.
 */
package com.zenmeren.appclapphouse.webservices.splash;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;

public class SplashService extends BaseAppClappHouseService {

	private ISplashServiceListener splashListener;

	public SplashService() {
		super(
				"SPLASH_SERVICE",
                true);
		
		String sUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURL();
		sUrl += "/";
		// With language "fr", the path appended after the base URL is fr/splash.json.
		sUrl += "{_locale}/splash.json"
				.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage());

		this.setServiceUrl(sUrl);
	}
	
	public void getSplashData(SplashServiceRequest request, ISplashServiceListener cardData) {
		this.splashListener = cardData;
		this.processServiceRequest(request);
	}
	
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// With no listener set, the response is dropped without notice.
		if(this.splashListener != null)
			this.splashListener.onSplashServiceFinished(new SplashServiceResponse(response));
	}

	@Override
	public boolean isPost() {
		return false;
	}
	
}
