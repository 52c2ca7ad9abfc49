/*
 * Callback that receives the wrapped account configuration result.
 */
package com.zenmeren.appclapphouse.webservices.accountconfiguration;

/**
 * Interface for managing getAccountConfiguration response
 */
public interface IAccountConfigurationServiceListener {

	public void onAccountConfigurationServiceFinished(AccountConfigurationServiceResponse response);

}
