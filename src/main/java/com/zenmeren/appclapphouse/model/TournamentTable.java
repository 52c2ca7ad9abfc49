/*
 * Tournament table with queries that build MDF Criteria from club, event-filter, month and year
 * conditions, plus bulk upkeep of the outstanding flag. Month and year are matched in SQL by
 * turning the millisecond date columns into local time with strftime, and either the start date or
 * the end date may match. The club id from LoginUtils and the filter ids from
 * AppClappHouseApplicationCache are read each time a query runs, so results follow whatever the
 * session holds at that moment.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.mdf.criteria.Criteria;
import com.zenmeren.mdf.criteria.Criterion;
import com.zenmeren.mdf.criteria.CriterionOperator;

import java.util.ArrayList;

public class TournamentTable extends BaseTournamentTable
{
	/**
	 * Every Criteria and column reference below goes through CURRENT, so the queries assume this
	 * table is the latest one constructed.
	 */
	private static TournamentTable CURRENT;
	
	public final static String STATUS_INSCRIPTIONS_OPENED = "1000";

	public static TournamentTable getCurrent()
	{
		return CURRENT;
	}

	public TournamentTable()
	{
		CURRENT = this;
	}
	
	// ****************************************************************************************
	// ****************************************************************************************
	// *************************** CUSTOM TOURNAMENT MANAGE METHODS ***************************
	// ****************************************************************************************
	// ****************************************************************************************	
	
	public ArrayList<Tournament> getOutstandingTournaments(ArrayList<Integer> selectedMonths)
	{
		// Outstanding-only query: flagged tournaments, narrowed to the logged-in club when one is
		// set and to the selected event filter parent types when any are chosen.
		Criteria criteria = new Criteria(CURRENT);
		criteria.addWhereEquals(columnOutstanding, true);
		if (LoginUtils.getCurrentGolfClubId() != null)
			criteria.addWhereEquals(columnGolfClubId, LoginUtils.getCurrentGolfClubId());
		
		// Filter by selected event filters
		ArrayList<Long> selectedEventFilterIds = AppClappHouseApplicationCache.getInstance().getCurrentEventFilters();
		// A null or empty filter list removes the type restriction; it does not return an empty
		// result.
		if (selectedEventFilterIds != null && selectedEventFilterIds.size() > 0)
			criteria.addWhereInListLong(columnTournamentTypeParentId, selectedEventFilterIds);
		
		// Filter by selected months
		if (!selectedMonths.isEmpty())
		{
			// This block runs only for a non-empty list; a null list throws at isEmpty. Entries
			// are zero-based months, and each becomes a quoted two-digit string that matches
			// strftime('%m'). For example, [0, 10] gives '01','11'.
			StringBuilder stringBuilder = new StringBuilder();
			for (int intMonth : selectedMonths)
			{
				if (stringBuilder.length() > 0)
				{
					stringBuilder.append(",");
				}
				
				// Months 10 to 12 already have two digits, and the smaller ones get a leading
				// zero.
				if ((intMonth + 1) >= 10)
				{
					stringBuilder.append("'");
					stringBuilder.append(intMonth + 1);
					stringBuilder.append("'");
				}
				else
				{
					stringBuilder.append("'");
					stringBuilder.append("0" + (intMonth + 1));
					stringBuilder.append("'");
				}
			}
			
			// The OR lets a tournament match when either its start date or its end date falls in a
			// listed month. The IS NOT NULL guard skips missing dates, the division by 1000 turns
			// milliseconds into the seconds that 'unixepoch' expects, and %%m is String.format's
			// escape for a literal %m.
			Criterion crit1 = new Criterion();
			crit1.setOperator(CriterionOperator.OR);
			crit1.addOperand(String.format(
					"%s IS NOT NULL AND strftime('%%m', datetime(%s/1000, 'unixepoch', 'localtime')) IN (%s)",
					CURRENT.columnDate, CURRENT.columnDate,
					stringBuilder));
			crit1.addOperand(String.format(
					"%s IS NOT NULL AND strftime('%%m', datetime(%s/1000, 'unixepoch', 'localtime')) IN (%s)",
					CURRENT.columnEndDate, CURRENT.columnEndDate,
					stringBuilder));
			criteria.addWhere(crit1);
		}

		criteria.setOrderBy(columnDate, true);
		
		return this.findWithCriteria(criteria);
	}
	
	/**
	 * Same club, filter and month conditions as the outstanding query, without the outstanding
	 * flag and with an optional year. A selectedYear of -1 disables the year condition.
	 */
	public ArrayList<Tournament> getRegularTournaments(ArrayList<Integer> selectedMonths, int selectedYear)
	{
		Criteria criteria = new Criteria(CURRENT);
		if (LoginUtils.getCurrentGolfClubId() != null)
			criteria.addWhereEquals(columnGolfClubId, LoginUtils.getCurrentGolfClubId());
		
		// Filter by selected event filters
		ArrayList<Long> selectedEventFilterIds = AppClappHouseApplicationCache.getInstance().getCurrentEventFilters();
		if (selectedEventFilterIds != null && selectedEventFilterIds.size() > 0)
			criteria.addWhereInListLong(columnTournamentTypeParentId, selectedEventFilterIds);
		
		// Filter by selected months
		if (!selectedMonths.isEmpty())
		{
			// Same zero-based month encoding as the outstanding query, e.g. [2, 11] yields
			// '03','12'.
			StringBuilder stringBuilder = new StringBuilder();
			for (int intMonth : selectedMonths)
			{
				if (stringBuilder.length() > 0)
				{
					stringBuilder.append(",");
				}
				
				if ((intMonth + 1) >= 10)
				{
					stringBuilder.append("'");
					stringBuilder.append(intMonth + 1);
					stringBuilder.append("'");
				}
				else
				{
					stringBuilder.append("'");
					stringBuilder.append("0" + (intMonth + 1));
					stringBuilder.append("'");
				}
			}
			Criterion crit1 = new Criterion();
			crit1.setOperator(CriterionOperator.OR);
			crit1.addOperand(String.format(
					"%s IS NOT NULL AND strftime('%%m', datetime(%s/1000, 'unixepoch', 'localtime')) IN (%s)",
					CURRENT.columnDate, CURRENT.columnDate,
					stringBuilder));
			crit1.addOperand(String.format(
					"%s IS NOT NULL AND strftime('%%m', datetime(%s/1000, 'unixepoch', 'localtime')) IN (%s)",
					CURRENT.columnEndDate, CURRENT.columnEndDate,
					stringBuilder));
			criteria.addWhere(crit1);
		}
		
		// Filter by selected year
		if (selectedYear != -1)
		{		
			// The year is compared as its decimal text against the local-time year of either date.
			String stringYear = String.valueOf(selectedYear);
			Criterion crit1 = new Criterion();
			crit1.setOperator(CriterionOperator.OR);
			crit1.addOperand(String.format(
					"%s IS NOT NULL AND strftime('%%Y', datetime(%s/1000, 'unixepoch', 'localtime')) = '%s'",
					CURRENT.columnDate, CURRENT.columnDate,
					stringYear));
			crit1.addOperand(String.format(
					"%s IS NOT NULL AND strftime('%%Y', datetime(%s/1000, 'unixepoch', 'localtime')) = '%s'",
					CURRENT.columnEndDate, CURRENT.columnEndDate,
					stringYear));
			// Month and year are checked as separate conditions. A tournament whose start date
			// matches the month and whose end date matches the year therefore passes both, even if
			// no single date matches both.
			criteria.addWhere(crit1);
		}

		// The second sort key, oid, gives tournaments that share a date a fixed order.
		criteria.setOrderBy(columnDate, true);
		criteria.addOrderBy(columnOid, false);
		
		return this.findWithCriteria(criteria);
	}
	
	/**
	 * Same query as getRegularTournaments, except that the event filters held in the application
	 * cache are ignored.
	 */
	public ArrayList<Tournament> getRegularTournamentsWithoutFilters(ArrayList<Integer> selectedMonths, int selectedYear)
	{
		Criteria criteria = new Criteria(CURRENT);
		if (LoginUtils.getCurrentGolfClubId() != null)
			criteria.addWhereEquals(columnGolfClubId, LoginUtils.getCurrentGolfClubId());
		
		// Filter by selected months
		if (!selectedMonths.isEmpty())
		{
			// Month list encoding as above: zero-based input, quoted two-digit output.
			StringBuilder stringBuilder = new StringBuilder();
			for (int intMonth : selectedMonths)
			{
				if (stringBuilder.length() > 0)
				{
					stringBuilder.append(",");
				}
				
				if ((intMonth + 1) >= 10)
				{
					stringBuilder.append("'");
					stringBuilder.append(intMonth + 1);
					stringBuilder.append("'");
				}
				else
				{
					stringBuilder.append("'");
					stringBuilder.append("0" + (intMonth + 1));
					stringBuilder.append("'");
				}
			}
			Criterion crit1 = new Criterion();
			crit1.setOperator(CriterionOperator.OR);
			crit1.addOperand(String.format(
					"%s IS NOT NULL AND strftime('%%m', datetime(%s/1000, 'unixepoch', 'localtime')) IN (%s)",
					CURRENT.columnDate, CURRENT.columnDate,
					stringBuilder.toString()));
			crit1.addOperand(String.format(
					"%s IS NOT NULL AND strftime('%%m', datetime(%s/1000, 'unixepoch', 'localtime')) IN (%s)",
					CURRENT.columnEndDate, CURRENT.columnEndDate,
					stringBuilder.toString()));
			criteria.addWhere(crit1);
		}
		
		// Filter by selected year
		if (selectedYear != -1)
		{		
			// The year condition works as in getRegularTournaments, and -1 skips it.
			String stringYear = String.valueOf(selectedYear);
			Criterion crit1 = new Criterion();
			crit1.setOperator(CriterionOperator.OR);
			crit1.addOperand(String.format(
					"%s IS NOT NULL AND strftime('%%Y', datetime(%s/1000, 'unixepoch', 'localtime')) = '%s'",
					CURRENT.columnDate, CURRENT.columnDate,
					stringYear));
			crit1.addOperand(String.format(
					"%s IS NOT NULL AND strftime('%%Y', datetime(%s/1000, 'unixepoch', 'localtime')) = '%s'",
					CURRENT.columnEndDate, CURRENT.columnEndDate,
					stringYear));
			criteria.addWhere(crit1);
		}

		criteria.setOrderBy(columnDate, true);
		criteria.addOrderBy(columnOid, false);
		
		return this.findWithCriteria(criteria);
	}
	
	/**
	 * Clears the outstanding flag on every stored tournament that has it and saves each one
	 * individually. The rows stay; only the flag changes.
	 */
	public void updatePastOutstandingTournaments()
	{
		// Set all currently outstanding tournaments to non outstanding
		Criteria criteria = new Criteria(CURRENT);
		criteria.addWhereEquals(columnOutstanding, true);
		ArrayList<Tournament> pastOutstandingTournaments = this.findWithCriteria(criteria);
		for (Tournament tournament : pastOutstandingTournaments)
		{
			tournament.setOutstanding(false);
			tournament.save();
		}
	}
	
	/**
	 * Hard-deletes the flagged rows, unlike updatePastOutstandingTournaments, which keeps them and
	 * only clears the flag.
	 */
	public void deleteOutstandingTournaments()
	{
		Criteria criteria = new Criteria(CURRENT);
		criteria.addWhereEquals(columnOutstanding, true);
		this.hardDeleteWithCriteria(criteria);
	}
	
	/**
	 * The Criteria has no where condition added, so the hard delete applies to every tournament
	 * row.
	 */
	public void deleteAll()
	{
		Criteria criteria = new Criteria(CURRENT);
		this.hardDeleteWithCriteria(criteria);
	}
}
