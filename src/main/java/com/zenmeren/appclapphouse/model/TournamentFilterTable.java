/*
 * Filter table that keeps its latest instance in static CURRENT. getTotalNumberOfEventFilters
 * counts rows through CURRENT, not this, and adds a fixed 12.
 */
package com.zenmeren.appclapphouse.model;

public class TournamentFilterTable extends BaseTournamentFilterTable
{
	private static TournamentFilterTable CURRENT;

	public static TournamentFilterTable getCurrent()
	{
		return CURRENT;
	}

	public TournamentFilterTable()
	{
		CURRENT = this;
	}

	public int getTotalNumberOfEventFilters()
	{
		// Stored filters plus the fixed built-in ones
		return CURRENT.countAll() + 12;
	}
}
