/*
 * Requests the legal links for the current language from the second configured base URL and passes
 * the wrapped reply to a listener. No player id is needed, and the URL is not logged. getLegalInfo
 * stores the listener and then starts the request, whose reply the base class hands to
 * processServiceResponse.
 */
package com.zenmeren.appclapphouse.webservices.legal;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;

public class LegalInfoService extends BaseAppClappHouseService {

	private ILegalInfoServiceListener listener;

	public LegalInfoService() {
		super("LEGAL_INFO_SERVICE", true);
		// For example, language "fr" gives the V2 base URL followed by "/fr/getLegalUrls.json".
		String url = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2())
				.append("/")
				.append("{_locale}/getLegalUrls.json".replace(("{_locale}"), AppClappHouseApplication.getInstance().getLanguage()))
				.toString();

		this.setServiceUrl(url);
	}

	public void getLegalInfo(LegalInfoServiceRequest request, ILegalInfoServiceListener listener) {
		this.listener = listener;
		this.processServiceRequest(request);
	}

	@Override
	public boolean isPost() {
		return false;
	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse baseResponse) {
		// This method makes no invalid-user check, so any reply reaches the listener whenever one
		// is set.
		if (listener != null) {
			LegalInfoServiceResponse legalInfoResponse = new LegalInfoServiceResponse(baseResponse);
			listener.onLegalInfoServiceFinished(legalInfoResponse);
		}
	}
}
