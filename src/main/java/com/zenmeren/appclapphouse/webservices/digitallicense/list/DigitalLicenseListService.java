/*
 * Builds the licence type list URL for a player club, sends a non-POST request through the base
 * service, and passes the reply to a listener. getDigitalServiceList stores the listener before
 * calling processServiceRequest, and processServiceResponse later delivers to whatever listener is
 * stored then.
 */
package com.zenmeren.appclapphouse.webservices.digitallicense.list;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class DigitalLicenseListService extends BaseAppClappHouseService {

	private IDigitalLicenseListServiceListener getDigitalLicenseServiceListener;
	
	public DigitalLicenseListService(String playerClubId) {
		super("DIGITAL_SERVICE_LIST_SERVICE", true);
		
		// With language "es" and club "42" this gives <base>/es/digital_license_type/42/list.json.
		// A null playerClubId makes String.replace throw NullPointerException.
		String serviceUrl = (new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL())).append("/").append(
				"{_locale}/digital_license_type/{player_club_id}/list.json".replace("{_locale}",
						AppClappHouseApplication.getInstance().getLanguage()).replace("{player_club_id}", playerClubId)).toString();
		setServiceUrl(serviceUrl);

		LogUtils.d("[DIGITAL_SERVICE_LIST_SERVICE] URL: " + serviceUrl);
	}

	@Override
	public boolean isPost() {
		// Unlike the detail and flow step services, this one reports false here.
		return false;
	}

	public void getDigitalServiceList(DigitalLicenseListServiceRequest request, IDigitalLicenseListServiceListener listener) {
		this.getDigitalLicenseServiceListener = listener;
		processServiceRequest(request);
	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response)
	{
		// Check if user was invalid.
		if (checkAndManageUserInvalid(response))
		{
			// A true result from checkAndManageUserInvalid skips the listener.
			return;
		}

		// A null listener drops the reply.
		if (this.getDigitalLicenseServiceListener != null) {
			this.getDigitalLicenseServiceListener.onDigitalLicenseListServiceFinished(new DigitalLicenseListServiceResponse(response));
		}
	}
	
}
