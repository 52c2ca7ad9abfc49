/*
 * Extra-data table that exposes its most recently constructed instance through the static
 * getCurrent accessor.
 */
package com.zenmeren.appclapphouse.model;

public class TournamentExtraDataTable extends BaseTournamentExtraDataTable
{
	private static TournamentExtraDataTable CURRENT;

	public static TournamentExtraDataTable getCurrent()
	{
		return CURRENT;
	}

	public TournamentExtraDataTable()
	{
		CURRENT = this;
	}
}
