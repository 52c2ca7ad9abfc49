/*
 * Feature table that keeps its latest constructed instance in a static field returned by
 * getCurrent.
 */
package com.zenmeren.appclapphouse.model;

public class TournamentFeatureTable extends BaseTournamentFeatureTable
{
	private static TournamentFeatureTable CURRENT;

	public static TournamentFeatureTable getCurrent()
	{
		return CURRENT;
	}

	public TournamentFeatureTable()
	{
		CURRENT = this;
	}
}
