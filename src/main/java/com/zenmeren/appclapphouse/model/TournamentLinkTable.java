/*
 * Link table that exposes its most recently constructed instance through getCurrent.
 */
package com.zenmeren.appclapphouse.model;

public class TournamentLinkTable extends BaseTournamentLinkTable
{
	private static TournamentLinkTable CURRENT;

	public static TournamentLinkTable getCurrent()
	{
		return CURRENT;
	}

	public TournamentLinkTable()
	{
		CURRENT = this;
	}
}
