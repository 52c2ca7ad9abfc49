package com.zenmeren.appclapphouse.webservices.vouchers.list;

/**
 * Called only when checkAndManageUserInvalid returns false and a listener has been set.
 */
public interface IVouchersListServiceListener
{
	/**
	 * Interface to notify when {@link VouchersListService} finishes.
	 * 
	 * @param response
	 */
	public void onGetVouchersServiceFinished(VouchersListServiceResponse response);

}
