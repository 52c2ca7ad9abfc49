/*
 * Classification entry table that stores each newly constructed instance in a static field, which
 * getCurrent returns.
 */
package com.zenmeren.appclapphouse.model;

public class TournamentClassificationEntryTable extends BaseTournamentClassificationEntryTable
{
	private static TournamentClassificationEntryTable CURRENT;

	public static TournamentClassificationEntryTable getCurrent()
	{
		return CURRENT;
	}

	public TournamentClassificationEntryTable()
	{
		CURRENT = this;
	}
}
