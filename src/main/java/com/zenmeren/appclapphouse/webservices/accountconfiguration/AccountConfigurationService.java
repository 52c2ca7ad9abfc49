/*
 * Fetches the logged-in club's account configuration with a GET request and passes the result to a
 * listener. The constructor builds the URL once. getAccountConfiguration stores the listener and
 * starts the request. processServiceResponse is then given the raw response and wraps it for that
 * listener.
 */
package com.zenmeren.appclapphouse.webservices.accountconfiguration;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class AccountConfigurationService extends
		BaseAppClappHouseService {

    private IAccountConfigurationServiceListener listener;

    public AccountConfigurationService() {
		super("ACCOUNT_CONFIGURATION_SERVICE", true);

		// Example: language "en" and club id 42 give the V2 base URL plus
		// "/en/accounts/42/getAccountConfiguration.json". Both values are read only here, so a
		// later language or club change needs a new instance.
		String url = new StringBuilder(
				AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2()).append(
				"/").append(
				"{_locale}/accounts/{club_id}/getAccountConfiguration.json".replace("{_locale}",
                    AppClappHouseApplication.getInstance().getLanguage()).replace("{club_id}",String.valueOf(LoginUtils.getCurrentGolfClubId()))).toString();
		setServiceUrl(url);
		LogUtils.d("[ACCOUNT_CONFIGURATION_SERVICE] URL: " + url);
	}

	public void getAccountConfiguration(AccountConfigurationServiceRequest request,
                                  IAccountConfigurationServiceListener listener){
    	// Set before the request starts so the response step can find it; a second call replaces
    	// the earlier listener.
    	this.listener = listener;
		processServiceRequest(request);
    }

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// Check error to return data to listener
		if (!checkAndManageUserInvalid(response)){
			// With no listener the result is dropped, and nothing is passed on when
			// checkAndManageUserInvalid returns true.
			if (listener != null){
				listener.onAccountConfigurationServiceFinished(new AccountConfigurationServiceResponse(response));
			}
		}
	}

	@Override
	public boolean isPost() {
		return false;
	}

}
