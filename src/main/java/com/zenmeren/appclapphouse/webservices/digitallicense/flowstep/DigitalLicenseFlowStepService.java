/*
 * Builds a flow step endpoint URL for a player club and licence type, choosing the step 1 or step
 * 2 path, then sends a request and hands the reply to a listener. getDigitalLicenseDetail stores
 * the listener and then calls processServiceRequest. processServiceResponse reads the stored
 * listener, so each new call replaces the target of later callbacks.
 */
package com.zenmeren.appclapphouse.webservices.digitallicense.flowstep;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class DigitalLicenseFlowStepService extends BaseAppClappHouseService {

	private IDigitalLicenseFlowStepServiceListener getDigitalLicenseDetailListener;

	public DigitalLicenseFlowStepService(String playerClubId, Long digitalLicenseTypeId, int step) {
		super("DIGITAL_SERVICE_FLOW_STEP", false);

		String stepUrl = "{_locale}/digital_license/{player_club_id}/{digital_license_type_id}/flow_step_1.json";
		// Only step 2 selects flow_step_2.json. Step 1, 0, 3 or any other value falls back to
		// flow_step_1.json.
		if (step == 2)
		{
			stepUrl = "{_locale}/digital_license/{player_club_id}/{digital_license_type_id}/flow_step_2.json";
		}

		// With language "es", club "42", type 7 and step 2 this gives
		// <base>/es/digital_license/42/7/flow_step_2.json. A null playerClubId makes
		// String.replace throw NullPointerException.
		String serviceUrl = (new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL())).append("/").append(
				stepUrl.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage()).replace("{player_club_id}", playerClubId).replace(
						"{digital_license_type_id}", String.valueOf(digitalLicenseTypeId))).toString();
		setServiceUrl(serviceUrl);

		LogUtils.d("[DIGITAL_SERVICE_FLOW_STEP] URL: " + serviceUrl);
	}

	@Override
	public boolean isPost()
	{
		return true;
	}

	public void getDigitalLicenseDetail(DigitalLicenseFlowStepServiceRequest request, IDigitalLicenseFlowStepServiceListener listener) {
		this.getDigitalLicenseDetailListener = listener;
		processServiceRequest(request);
	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response)
	{
		// Check if user was invalid.
		if (checkAndManageUserInvalid(response))
		{
			// When checkAndManageUserInvalid returns true, no listener callback happens.
			return;
		}

		// With a null listener the reply is dropped.
		if (this.getDigitalLicenseDetailListener != null) {
			this.getDigitalLicenseDetailListener.onDigitalLicenseFlowStepServiceFinished(new DigitalLicenseFlowStepServiceResponse(response));
		}
	}

}
