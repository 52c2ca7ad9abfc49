package com.zenmeren.appclapphouse.webservices.vouchers.redeem;

/**
 * Called only when checkAndManageUserInvalid returns false and a listener has been set.
 */
public interface IRedeemVoucherServiceListener
{
	/**
	 * Interface to notify when {@link RedeemVoucherService} finishes.
	 * 
	 * @param response
	 */
	public void onRedeemVoucherServiceFinished(RedeemVoucherServiceResponse response);

}
