/*
 * Tournament extra-data record with only a no-argument constructor over its base class.
 */
package com.zenmeren.appclapphouse.model;

public class TournamentExtraData extends BaseTournamentExtraData
{

	public TournamentExtraData()
	{

	}

}
