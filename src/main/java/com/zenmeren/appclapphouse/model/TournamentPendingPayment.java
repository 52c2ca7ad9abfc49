/*
 * Pending tournament payment record that adds nothing to its base class.
 */
package com.zenmeren.appclapphouse.model;

public class TournamentPendingPayment extends BaseTournamentPendingPayment
{
	
}
