/*
 * Classification table whose constructor stores itself in static CURRENT, so getCurrent returns
 * the latest instance, or null before one exists.
 */
package com.zenmeren.appclapphouse.model;

public class TournamentClassificationTable extends BaseTournamentClassificationTable
{
	private static TournamentClassificationTable CURRENT;

	public static TournamentClassificationTable getCurrent()
	{
		return CURRENT;
	}

	public TournamentClassificationTable()
	{
		CURRENT = this;
	}
}
