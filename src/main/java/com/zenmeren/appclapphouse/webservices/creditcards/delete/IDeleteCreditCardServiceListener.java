/*
 * Callback that DeleteCreditCardService invokes with the parsed delete-card result.
 */
package com.zenmeren.appclapphouse.webservices.creditcards.delete;

public interface IDeleteCreditCardServiceListener {

	void onDeleteCreditCardServiceFinished(DeleteCreditCardServiceResponse ListCreditCardsServiceResponse);
}
