package com.zenmeren.appclapphouse.webservices.accountdirectory;

/**
 * Interface for managing getAccountDirectory response
 */
public interface IAccountDirectoryServiceListener {

	/**
	 * Not called when checkAndManageUserInvalid returns true for the response.
	 */
	public void onAccountDirectoryServiceFinished(AccountDirectoryServiceResponse response);

}
