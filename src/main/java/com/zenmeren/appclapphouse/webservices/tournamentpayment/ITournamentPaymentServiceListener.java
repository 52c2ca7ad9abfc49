/*
 * Callback contract through which TournamentPaymentService hands back the wrapped payment result.
 */
package com.zenmeren.appclapphouse.webservices.tournamentpayment;

public interface ITournamentPaymentServiceListener
{

	public void onTournamentPaymentServiceFinished(
			TournamentPaymentServiceResponse tournamentServiceResponse);
	
}
