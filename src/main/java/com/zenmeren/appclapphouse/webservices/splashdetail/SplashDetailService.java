/*
 * Builds the per-club splash detail endpoint on the V2 base URL from the app language, the club id
 * and the cached preferred player language. It fetches the endpoint with GET and forwards the
 * wrapped result to the listener stored by getSplashDetailData. The player language is read from
 * the cache when the service is constructed, so a later change to it needs a new instance.
 */
package com.zenmeren.appclapphouse.webservices.splashdetail;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.StringUtils;

public class SplashDetailService extends BaseAppClappHouseService {

	private ISplashDetailServiceListener splashListener;

	public SplashDetailService(String clubId) {
		super(
				"GET_SPLASH_SERVICE",
                true);
		
		// Uses the V2 base URL, not the one used by the splash and friend-search services.
		String sUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2();

		sUrl += "/";
		// With club "7", app language "es" and player language "en", the path is
		// es/accounts/7/en/getSplash.json; the club id and player language go through
		// getStringNullSafe before substitution.
		sUrl += "{_locale}/accounts/{club_id}/{player_locale}/getSplash.json"
				.replace("{club_id}", StringUtils.getStringNullSafe(clubId))
				.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
				.replace("{player_locale}",
						StringUtils.getStringNullSafe(AppClappHouseApplicationCache.getInstance().getPreferredPlayerLanguage()));

		this.setServiceUrl(sUrl);
	}
	
	public void getSplashDetailData(SplashDetailServiceRequest request, ISplashDetailServiceListener cardData) {
		this.splashListener = cardData;
		this.processServiceRequest(request);
	}
	
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// With no listener set, the response is dropped without notice.
		if(this.splashListener != null)
			this.splashListener.onSplashDetailServiceFinished(new SplashDetailServiceResponse(response));
	}

	@Override
	public boolean isPost() {
		return false;
	}
	
}
