/*
 * Callback that receives the wrapped activated accounts result.
 */
package com.zenmeren.appclapphouse.webservices.activatedaccounts;

/**
 * Interface for managing getActivatedAccounts response
 */
public interface IActivatedAccountsServiceListener {

    public void onActivatedAccountsServiceFinished(ActivatedAccountsServiceResponse response);

}
