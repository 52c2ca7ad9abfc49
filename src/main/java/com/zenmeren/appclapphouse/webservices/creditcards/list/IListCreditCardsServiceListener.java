/*
 * Callback that ListCreditCardsService invokes with the parsed credit-card list result.
 */
package com.zenmeren.appclapphouse.webservices.creditcards.list;

public interface IListCreditCardsServiceListener {

	void onListCreditCardsServiceFinished(ListCreditCardsServiceResponse ListCreditCardsServiceResponse);
}
