package com.zenmeren.appclapphouse.model;

import com.zenmeren.mdf.criteria.Criteria;

import java.util.ArrayList;

public class TournamentFareTable extends BaseTournamentFareTable
{
	private static TournamentFareTable CURRENT;

	public static TournamentFareTable getCurrent()
	{
		return CURRENT;
	}

	public TournamentFareTable()
	{
		CURRENT = this;
	}

	/**
	 * Returns the number of fares saved in the local DB for a tournament.
	 * 
	 * @param tournament
	 *            - the tournament to find the fares for
	 * @return the number of fares for a tournament, 0 if the tournament is null
	 */
	public int countAllFaresForTournament(Tournament tournament)
	{
		if (tournament == null)
		{
			return 0;
		}
		else
		{
			// Matches on the tournament's oid. findAllFaresForTournament filters the same column,
			// so the count and the list agree.
			Criteria crit = new Criteria(CURRENT);
			crit.addWhereEquals(columnTournamentId, tournament.getOid());
			return countWithCriteria(crit);
		}
	}

	/**
	 * Fetches the list of all related TournamentFares to the given tournamentId, if it's in the local
	 * DB
	 * 
	 * @param tournamentId
	 *            - the tournament to find the fares for
	 * @return an ArrayList of TournamentFare, a possibly empty list (if the tournamentId is null or
	 *         there are no results to fetch from Local DB)
	 */
	public ArrayList<TournamentFare> findAllFaresForTournament(Long tournamentId)
	{
		ArrayList<TournamentFare> result = new ArrayList<TournamentFare>();
		
		// A null id skips the query, so callers always get a non-null list, possibly empty.
		if (tournamentId != null)
		{
			Criteria crit = new Criteria(CURRENT);
			crit.addWhereEquals(columnTournamentId, tournamentId);
			// Fares come back ordered by columnSortOrder.
			crit.setOrderBy(columnSortOrder, true);
			result.addAll(findWithCriteria(crit));
		}
		
		return result;
	}
}
