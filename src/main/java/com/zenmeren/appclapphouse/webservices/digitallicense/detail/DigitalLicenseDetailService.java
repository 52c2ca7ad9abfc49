/*
 * Builds a detail endpoint URL from the app language, a player club id and a licence type id,
 * sends a request through the base service, and passes the reply to a listener.
 * getDigitalLicenseDetail stores the listener before it calls processServiceRequest.
 * processServiceResponse later reads that field, so the listener must be set through this method.
 */
package com.zenmeren.appclapphouse.webservices.digitallicense.detail;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class DigitalLicenseDetailService extends BaseAppClappHouseService {

	private IDigitalLicenseDetailServiceListener getDigitalLicenseDetailListener;

	public DigitalLicenseDetailService(String playerClubId, Long digitalLicenseTypeId) {
		super("DIGITAL_SERVICE_DETAIL_SERVICE", true);

		// With language "es", playerClubId "42" and type id 7 this gives
		// <base>/es/digital_license/42/7/listnew.json. A null type id becomes the text "null",
		// while a null playerClubId makes String.replace throw NullPointerException.
		String serviceUrl = (new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL())).append("/").append(
						"{_locale}/digital_license/{player_club_id}/{digital_license_type_id}/listnew.json".replace("{_locale}",
										AppClappHouseApplication.getInstance().getLanguage()).replace("{player_club_id}", playerClubId).replace(
										"{digital_license_type_id}", String.valueOf(digitalLicenseTypeId))).toString();
		setServiceUrl(serviceUrl);

		LogUtils.d("[DIGITAL_SERVICE_DETAIL_SERVICE] URL: " + serviceUrl);
	}

	@Override
	public boolean isPost()
	{
		return true;
	}

	public void getDigitalLicenseDetail(DigitalLicenseDetailServiceRequest request, IDigitalLicenseDetailServiceListener listener) {
		this.getDigitalLicenseDetailListener = listener;
		processServiceRequest(request);
	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response)
	{
		// Check if user was invalid.
		if (checkAndManageUserInvalid(response))
		{
			// A true result ends here, and the listener gets no callback for that reply.
			return;
		}

		// A null listener means the reply is dropped silently.
		if (this.getDigitalLicenseDetailListener != null) {
			this.getDigitalLicenseDetailListener.onDigitalLicenseDetailServiceFinished(new DigitalLicenseDetailServiceResponse(response));
		}
	}

}
