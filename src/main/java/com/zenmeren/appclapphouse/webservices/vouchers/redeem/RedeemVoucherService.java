/*
 * Reports the redemption of one voucher for a player club with a POST to an address built from the
 * app language, club id, voucher id and the version-two base URL. redeemVoucher stores the
 * listener before the base class sends the request, and processServiceResponse wraps the result
 * for it.
 */
package com.zenmeren.appclapphouse.webservices.vouchers.redeem;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class RedeemVoucherService extends BaseAppClappHouseService
{
	private IRedeemVoucherServiceListener listener;
	
	public RedeemVoucherService(String playerClubId, String voucherId)
	{
		super("REDEEM_VOUCHER_SERVICE", true);
		
		String serviceUrl = "{_locale}/vouchers/{player_club_id}/{voucher_id}/reportRedemption.json";
		serviceUrl = serviceUrl.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage());
		serviceUrl = serviceUrl.replace("{player_club_id}", playerClubId);
		// Example: language "en", club "42" and voucher "7" give
		// "<base>/en/vouchers/42/7/reportRedemption.json".
		serviceUrl = serviceUrl.replace("{voucher_id}", voucherId);
		serviceUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2() + "/" + serviceUrl;
		
		setServiceUrl(serviceUrl);
		
		LogUtils.d("[REDEEM_VOUCHER_SERVICE] URL: " + serviceUrl);
	}
	
	public void redeemVoucher(RedeemVoucherServiceRequest request, IRedeemVoucherServiceListener listener)
	{
		this.listener = listener;
		processServiceRequest(request);
	}

	@Override
	public boolean isPost()
	{
		return true;
	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response)
	{
		// The listener is skipped when checkAndManageUserInvalid returns true or when none was
		// given.
		if(!checkAndManageUserInvalid(response))
		{			
			if(listener != null)			
				listener.onRedeemVoucherServiceFinished(new RedeemVoucherServiceResponse(response));			
					
		}		
	}

}
