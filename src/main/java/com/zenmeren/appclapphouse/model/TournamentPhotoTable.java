/*
 * Photo table that exposes its most recently constructed instance through getCurrent.
 */
package com.zenmeren.appclapphouse.model;

public class TournamentPhotoTable extends BaseTournamentPhotoTable
{
	private static TournamentPhotoTable CURRENT;

	public static TournamentPhotoTable getCurrent()
	{
		return CURRENT;
	}

	public TournamentPhotoTable()
	{
		CURRENT = this;
	}
}
