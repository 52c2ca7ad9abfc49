package com.zenmeren.appclapphouse.bookings.formatters;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.appclapphouse.utils.LoginUtils;
import com.zenmeren.commons.i18n.I18nUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Formats the hour of a date in the current club's time zone and maps it to a translated part of
 * the day.
 */
public class TimeDayFormatter {

	private SimpleDateFormat timeFormatter;

	public TimeDayFormatter() {

		// A SimpleDateFormat instance is not thread-safe, so one TimeDayFormatter should not be
		// shared across threads that format at the same time.
		this.timeFormatter = new SimpleDateFormat("HH:mm");

		// The zone is fixed when the formatter is built, so a later change of the current club
		// needs a new instance.
		TimeZone timezone = TimeZone.getTimeZone(JSONMDFUtils.getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId()));
		this.timeFormatter.setTimeZone(timezone);

	}

	/**
	 * Returns the translated part of the day (morning, midday or afternoon)
	 * of the date, in the current club's time zone.
	 *
	 * @param date
	 *            the date
	 * @return the translated part of the day
	 */
	public String format(Date date) {
		String dateForamtted = this.timeFormatter.format(date);
		// Plain string comparison is only valid because "HH:mm" is zero-padded to a fixed width.
		// For example, "09:30" is morning, "12:59" is midday and "13:00" is afternoon.
		if (dateForamtted.compareTo("12:00") < 0) {
			return I18nUtils.getTranslatedResource(R.string.TR_POR_LA_MANYANA);
		} else if (dateForamtted.compareTo("13:00") < 0) {
			return I18nUtils.getTranslatedResource(R.string.TR_AL_MEDIODIA);
		} else {
			return I18nUtils.getTranslatedResource(R.string.TR_POR_LA_TARDE);
		}
	}
	
	/**
	 * Returns the short translated part of the day (morning, midday or
	 * afternoon) of the date, in the current club's time zone.
	 *
	 * @param date
	 *            the date
	 * @return the short translated part of the day
	 */
	public String formatSmall(Date date) {
		String dateForamtted = this.timeFormatter.format(date);
		if (dateForamtted.compareTo("12:00") < 0) {
			return I18nUtils.getTranslatedResource(R.string.TR_MANYANA);
		} else if (dateForamtted.compareTo("13:00") < 0) {
			return I18nUtils.getTranslatedResource(R.string.TR_MEDIODIA);
		} else {
			return I18nUtils.getTranslatedResource(R.string.TR_TARDE);
		}
	}
	
}
