/*
 * Formats dates relative to now and compares dates by calendar day in the current club's time
 * zone. getTimeFromNow and getTimeToCountdown split a millisecond difference into days, hours,
 * minutes and seconds and pick singular or plural translated format strings. getTimeFromNow
 * returns only the largest nonzero unit, while the countdown joins several units. isToday and
 * isFuture pass both the date and the present through changeTimezoneOfDate into the club zone,
 * then compare era, year and day of year.
 */
package com.zenmeren.appclapphouse.utils;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.R;
import com.zenmeren.appclapphouse.json.JSONMDFUtils;
import com.zenmeren.commons.i18n.I18nUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateFormatter {

    public static String getTimeFromNow(Date date) {
        if (date == null) {
            return "";
        }
        // A positive difference means the date is in the past.
        long timemillis = System.currentTimeMillis() - date.getTime();
        // Dates less than two minutes ahead read as TR_AHORA; dates further ahead give an empty
        // string.
        if (timemillis < 0) {
            if (timemillis > -2* 60 * 1000) {
                return I18nUtils.getTranslatedResource(R.string.TR_AHORA);
            } else {
                return "";
            }
        }

        // Integer division, then remainder, peels off each unit: 90061000 ms gives 1 day, 1 hour,
        // 1 minute and 1 second, and only the day text is returned.
        long results_days = timemillis / (24 * 60 * 60 * 1000);
        timemillis = timemillis % (24 * 60 * 60 * 1000);
        long results_hours = timemillis / (60 * 60 * 1000);
        timemillis = timemillis % (60 * 60 * 1000);
        long results_minutes = timemillis / (60 * 1000);
        timemillis = timemillis % (60 * 1000);
        long results_seconds = timemillis / (1000);

        if (results_days > 0) {
            return String.format(I18nUtils.getTranslatedResourceForFormat(results_days == 1 ? R.string.TR_DIA : R.string.TR_DIAS), results_days);
        }

        if (results_hours > 0) {
            return String.format(I18nUtils.getTranslatedResourceForFormat(results_hours == 1 ? R.string.TR_HORA : R.string.TR_HORAS), results_hours);
        }

        if (results_minutes > 0) {
            return String.format(I18nUtils.getTranslatedResourceForFormat(results_minutes == 1 ? R.string.TR_MINUTO : R.string.TR_MINUTOS), results_minutes);
        }

        if (results_seconds > 0) {
            return String.format(I18nUtils.getTranslatedResourceForFormat(results_seconds == 1 ? R.string.TR_SEGUNDO : R.string.TR_SEGUNDOS), results_seconds);
        }

        // Reached only when the difference is under one second.
        return "";
    }

    public static String getTimeToCountdown(Date date) {
        if (date == null) {
            return "";
        }
        // The subtraction is reversed, so a positive difference means the date is still ahead.
        long timemillis = date.getTime() - System.currentTimeMillis();
        // The same two-minute grace as in getTimeFromNow, here for a date just passed.
        if (timemillis < 0) {
            if (timemillis > -2 * 60 * 1000) {
                return I18nUtils.getTranslatedResource(R.string.TR_AHORA);
            } else {
                return "";
            }
        }

        long results_days = timemillis / (24 * 60 * 60 * 1000);
        timemillis = timemillis % (24 * 60 * 60 * 1000);
        long results_hours = timemillis / (60 * 60 * 1000);
        timemillis = timemillis % (60 * 60 * 1000);
        long results_minutes = timemillis / (60 * 1000);
        timemillis = timemillis % (60 * 1000);
        long results_seconds = timemillis / (1000);

        // Less than a minute left is still shown as one minute
        if(results_minutes == 0 && results_days == 0 && results_hours == 0){
            results_minutes = 1;
        }

        // Example: 1 day, 2 hours, 5 minutes gives the day text, ", ", the hour text, the
        // lowercased TR_SOCIAL_TOURNAMENT_RESULTS_Y word, then the minute text; with 0 minutes,
        // that word sits between days and hours instead.
        StringBuilder dateText = new StringBuilder();

        if (results_days > 0) {
            dateText.append(String.format(I18nUtils.getTranslatedResourceForFormat(results_days == 1 ? R.string.TR_DIA : R.string.TR_DIAS), results_days));

        }

        if (results_hours > 0) {
            if (results_days > 0) {
                if (results_minutes > 0) {
                    dateText.append(", ");
                } else {
                    dateText.append(String.format(" %s ", I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_TOURNAMENT_RESULTS_Y).toLowerCase()));
                }
            }
            dateText.append(String.format(I18nUtils.getTranslatedResourceForFormat(results_hours == 1 ? R.string.TR_HORA : R.string.TR_HORAS), results_hours));

        }

        if (results_minutes > 0) {
            if (results_days > 0 || results_hours > 0) {
                dateText.append(String.format(" %s ", I18nUtils.getTranslatedResource(R.string.TR_SOCIAL_TOURNAMENT_RESULTS_Y).toLowerCase()));
            }
            dateText.append(String.format(I18nUtils.getTranslatedResourceForFormat(results_minutes == 1 ? R.string.TR_MINUTO : R.string.TR_MINUTOS), results_minutes));

        }

        // The joined text fills the single placeholder of TR_QUEDAN_PLACEHOLDER.
        return String.format(I18nUtils.getTranslatedResourceForFormat(R.string.TR_QUEDAN_PLACEHOLDER), dateText.toString());

    }

    public static SimpleDateFormat getEventsDateOpenCloseFormat() {
        // A new formatter is built on each call, so none is shared between threads and the current
        // language is read every time; "ca_ES" becomes "ca" for the Locale. The pattern gives a
        // two-digit day, month and year, then 24-hour time followed by a literal h.
        return new SimpleDateFormat("dd/MM/yy HH:mm'h'", new java.util.Locale(AppClappHouseApplication.getInstance().getLanguage().replace("ca_ES", "ca")));
    }

    public static boolean isToday(Date date) {
        Calendar dateAux = DateFormatter.changeTimezoneOfDate(date, TimeZone.getDefault(), TimeZone.getTimeZone(JSONMDFUtils.getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
        Calendar todayCalendar = DateFormatter.changeTimezoneOfDate(new Date(System.currentTimeMillis()), TimeZone.getDefault(), TimeZone.getTimeZone(JSONMDFUtils.getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));

        // Era and year are checked with day of year because the same day of year recurs every
        // year.
        if (dateAux.get(Calendar.ERA) == todayCalendar.get(Calendar.ERA) &&
                dateAux.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) &&
                dateAux.get(Calendar.DAY_OF_YEAR) == todayCalendar.get(Calendar.DAY_OF_YEAR)) {
            return true;
        } else return false;
    }

    public static boolean isFuture(Date date) {
        Calendar dateAux = DateFormatter.changeTimezoneOfDate(date, TimeZone.getDefault(), TimeZone.getTimeZone(JSONMDFUtils.getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));
        Calendar todayCalendar = DateFormatter.changeTimezoneOfDate(new Date(System.currentTimeMillis()), TimeZone.getDefault(), TimeZone.getTimeZone(JSONMDFUtils.getTimeZoneForCurrentClub(LoginUtils.getCurrentGolfClubId())));

        // Only a strictly later calendar day counts; a later time on the same day returns false.
        if (dateAux.get(Calendar.ERA) == todayCalendar.get(Calendar.ERA) &&
                (dateAux.get(Calendar.YEAR) > todayCalendar.get(Calendar.YEAR) ||
                        (dateAux.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) && dateAux.get(Calendar.DAY_OF_YEAR) > todayCalendar.get(Calendar.DAY_OF_YEAR))
                )) {
            return true;
        } else return false;
    }

    /**
     * When timeZonefrom is the device zone, the returned device-zone Calendar's fields read as the
     * wall-clock time the instant has in timeZoneTo.
     */
    public static Calendar changeTimezoneOfDate(Date date, TimeZone timeZonefrom, TimeZone timeZoneTo) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);


        // Shift the instant by the offset difference between both time zones
        long baseTime = c.getTimeInMillis();
        // Example: from offset +1h to offset -5h, wantedTime = base - (3600000 - (-18000000)) =
        // base - 21600000, which is six hours earlier.
        long wantedTime = baseTime - ((long) timeZonefrom.getOffset(baseTime) - timeZoneTo.getOffset(baseTime));
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(wantedTime);
        return cal;

    }
}
