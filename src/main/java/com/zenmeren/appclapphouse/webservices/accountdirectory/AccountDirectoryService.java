/*
 * Fetches the account directory with a GET request and passes the result to a listener. The URL is
 * fixed in the constructor from the V2 base URL and the app language only, with no club or player
 * id. getAccountDirectory stores the listener before starting the request, and
 * processServiceResponse wraps the raw response for it.
 */
package com.zenmeren.appclapphouse.webservices.accountdirectory;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class AccountDirectoryService extends
                BaseAppClappHouseService {

    private IAccountDirectoryServiceListener listener;

    public AccountDirectoryService() {
		super("ACCOUNT_DIRECTORY_SERVICE", true);

		// Example: language "en" gives the V2 base URL plus "/en/getAccountDirectory.json"; the
		// language is captured once, here.
		String url = new StringBuilder(
				AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2()).append(
				"/").append(
				"{_locale}/getAccountDirectory.json".replace("{_locale}",
                    AppClappHouseApplication.getInstance().getLanguage())).toString();
		setServiceUrl(url);
		LogUtils.d("[ACCOUNT_DIRECTORY_SERVICE] URL: " + url);
	}

	public void getAccountDirectory(AccountDirectoryServiceRequest request,
                                  IAccountDirectoryServiceListener listener){
    	// A later call replaces this listener, so only the latest caller is told of a response.
    	this.listener = listener;
		processServiceRequest(request);
    }

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// Check error to return data to listener
		if (!checkAndManageUserInvalid(response)){
			// A null listener, or a response that checkAndManageUserInvalid flags, means nothing
			// is delivered.
			if (listener != null){
				listener.onAccountDirectoryServiceFinished(new AccountDirectoryServiceResponse(response));
			}
		}
	}

	@Override
	public boolean isPost() {
		return false;
	}

}
