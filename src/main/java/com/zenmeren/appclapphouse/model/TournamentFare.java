/*
 * Fare record with helpers that turn nullable fare fields into display strings through
 * StringUtils.getStringNullSafe.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.commons.i18n.I18nUtils;
import com.zenmeren.commons.utils.StringUtils;

public class TournamentFare extends BaseTournamentFare
{
	/**
	 * Builds three lines: the fare text, then the partner price and the no-partner price, each
	 * inserted into its own translated format resource.
	 */
	public String getPreparedFareText()
	{
		return StringUtils.getStringNullSafe(getText()) + "\n" + 
				String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_TOURNAMENT_PRECIO_SOCIOS), StringUtils.getStringNullSafe(getPartner())) + "\n" +
				String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_TOURNAMENT_PRECIO_NO_SOCIOS), StringUtils.getStringNullSafe(getNoPartner()));
	}
	
	public String getPartnerText()
	{
		return StringUtils.getStringNullSafe(getPartner());
	}
	
	public String getNoPartnerText()
	{
		return StringUtils.getStringNullSafe(getNoPartner());
	}
}
