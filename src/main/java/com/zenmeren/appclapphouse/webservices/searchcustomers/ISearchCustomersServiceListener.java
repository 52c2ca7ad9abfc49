/*
 * Callback through which SearchCustomersService hands back its wrapped customer search result.
 */
package com.zenmeren.appclapphouse.webservices.searchcustomers;

public interface ISearchCustomersServiceListener {

    void onSearchCustomersServiceFinished(SearchCustomersServiceResponse response);

}
