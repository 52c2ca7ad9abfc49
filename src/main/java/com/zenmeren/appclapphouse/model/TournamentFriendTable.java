/*
 * Friend table that exposes its most recently constructed instance through getCurrent.
 */
package com.zenmeren.appclapphouse.model;

public class TournamentFriendTable extends BaseTournamentFriendTable
{
	private static TournamentFriendTable CURRENT;

	public static TournamentFriendTable getCurrent()
	{
		return CURRENT;
	}

	public TournamentFriendTable()
	{
		CURRENT = this;
	}
}
