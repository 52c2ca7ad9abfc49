/*
 * Pairs a zero-based month index with a year, gives the pair a translated label, and sorts pairs
 * by year and then by month.
 */
package com.zenmeren.appclapphouse.custom;

import com.zenmeren.appclapphouse.R;
import com.zenmeren.commons.i18n.I18nUtils;

/**
 * Month And Year of the events list. Month is Calendar.MONTH (0-based); (-1, -1) is the "all" row.
 * Ordered by year, then month.
 */
public class MAYWrapper implements Comparable<MAYWrapper> {

    /**
     * Indexed by the zero-based month, so index 0 is the first month's string resource and 11 the
     * last.
     */
    private static final int[] MONTH_NAMES = {R.string.TR_TOURNAMENT_ENERO, R.string.TR_TOURNAMENT_FEBRERO,
            R.string.TR_TOURNAMENT_MARZO, R.string.TR_TOURNAMENT_ABRIL, R.string.TR_TOURNAMENT_MAYO,
            R.string.TR_TOURNAMENT_JUNIO, R.string.TR_TOURNAMENT_JULIO, R.string.TR_TOURNAMENT_AGOSTO,
            R.string.TR_TOURNAMENT_SEPTIEMBRE, R.string.TR_TOURNAMENT_OCTUBRE, R.string.TR_TOURNAMENT_NOVIEMBRE,
            R.string.TR_TOURNAMENT_DICIEMBRE};

    private Integer month;
    private Integer year;

    public MAYWrapper(int month, int year) {
        this.month = month;
        this.year = year;
    }

    public String getLabel() {
        // Any month outside 0 to 11, such as the -1 of the all row, gets the translated all label
        // with no year.
        if (month < 0 || month >= MONTH_NAMES.length) {
            return I18nUtils.getTranslatedResource(R.string.TR_TOURNAMENT_TODOS);
        }
        return I18nUtils.getTranslatedResource(MONTH_NAMES[month]) + " " + year;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getYear() {
        return year;
    }

    @Override
    public int compareTo(MAYWrapper other) {
        // Year decides first; the all row (-1, -1) has the smallest year, so it sorts before every
        // real month.
        int byYear = year.compareTo(other.year);
        return byYear != 0 ? byYear : month.compareTo(other.month);
    }
}
