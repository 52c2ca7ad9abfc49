/*
 * Fetches a player club's current or past vouchers with a GET request to an address built from the
 * app language, the club id and the version-two base URL. getVouchersList keeps the listener, then
 * the base class sends the request and calls processServiceResponse, which wraps the result for
 * that listener.
 */
package com.zenmeren.appclapphouse.webservices.vouchers.list;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class VouchersListService extends BaseAppClappHouseService
{
	private IVouchersListServiceListener listener;
	
	public VouchersListService(String playerClubId, boolean isCurrent)
	{
		super("VOUCHERS_LIST_SERVICE", true);
		
		String serviceUrl = "";
		
		// Example: language "es", club id "42" and isCurrent true give
		// "<base>/es/vouchers/42/getCurrentVouchers.json"; with false the address ends in
		// getPastVouchers.json instead.
		if(isCurrent)
		{
			serviceUrl = "{_locale}/vouchers/{player_club_id}/getCurrentVouchers.json";
			serviceUrl = serviceUrl.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage());
			serviceUrl = serviceUrl.replace("{player_club_id}", playerClubId);
			serviceUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2() + "/" + serviceUrl;
		}
		else
		{
			serviceUrl = "{_locale}/vouchers/{player_club_id}/getPastVouchers.json";
			serviceUrl = serviceUrl.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage());
			serviceUrl = serviceUrl.replace("{player_club_id}", playerClubId);
			serviceUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2() + "/" + serviceUrl;
		}

		setServiceUrl(serviceUrl);
		
		LogUtils.d("[VOUCHERS_LIST_SERVICE] URL: " + serviceUrl);
	}
	
	public void getVouchersList(VouchersListServiceRequest request, IVouchersListServiceListener listener)
	{
		// A later call on the same instance replaces this listener, so the response goes to the
		// latest one.
		this.listener = listener;
		processServiceRequest(request);
	}

	@Override
	public boolean isPost()
	{
		return false;
	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response)
	{
		// There is no callback when checkAndManageUserInvalid returns true or when the listener is
		// null.
		if(!checkAndManageUserInvalid(response))
		{			
			if(listener != null)			
				listener.onGetVouchersServiceFinished(new VouchersListServiceResponse(response));			
					
		}
			
	}

}
