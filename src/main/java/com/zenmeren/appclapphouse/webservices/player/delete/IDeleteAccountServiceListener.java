/*
 * Callback that receives the wrapped result of the account delete request.
 */
package com.zenmeren.appclapphouse.webservices.player.delete;

public interface IDeleteAccountServiceListener {
	
	public void onAccountDeleted(DeleteAccountServiceResponse response);
}
