/*
 * Pending payment table that keeps its latest constructed instance in a static field returned by
 * getCurrent.
 */
package com.zenmeren.appclapphouse.model;

public class TournamentPendingPaymentTable extends BaseTournamentPendingPaymentTable
{
	private static TournamentPendingPaymentTable CURRENT;

	public static TournamentPendingPaymentTable getCurrent()
	{
		return CURRENT;
	}

	public TournamentPendingPaymentTable()
	{
		CURRENT = this;
	}
}
