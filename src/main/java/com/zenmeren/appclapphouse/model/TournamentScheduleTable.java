/*
 * Schedule table that exposes its most recently constructed instance through the static getCurrent
 * accessor.
 */
package com.zenmeren.appclapphouse.model;

public class TournamentScheduleTable extends BaseTournamentScheduleTable
{
	private static TournamentScheduleTable CURRENT;

	public static TournamentScheduleTable getCurrent()
	{
		return CURRENT;
	}

	public TournamentScheduleTable()
	{
		CURRENT = this;
	}
}
