/*
 * Points table registered as the static current instance. It counts entries dated at or after the
 * moment the player last viewed points for a club.
 */
package com.zenmeren.appclapphouse.model;

import com.zenmeren.appclapphouse.AppClappHouseApplicationCache;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.mdf.criteria.Criteria;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserPointEntryTable extends BaseUserPointEntryTable {

    private static UserPointEntryTable CURRENT;

    public static UserPointEntryTable getCurrent() {
        return CURRENT;
    }

    public UserPointEntryTable() {
        CURRENT = this;
    }

    /**
     * clubId only selects the last-viewed date; the query itself has no club filter. When no date
     * is cached, every row in the table is counted.
     */
    public int countAllPendingPointsEntries(Long clubId) {
        Criteria criteria = new Criteria(getCurrent());
        Date pointsViewed = AppClappHouseApplicationCache.getInstance().getLastTimePointsViewed(clubId);
        if (pointsViewed != null) {
            // The date column holds milliseconds since the epoch. It is divided by 1000, turned
            // into local time by SQLite and printed as fixed-width yyyyMMddHHmmss digits, so a
            // text comparison orders chronologically. SimpleDateFormat uses the device's default
            // zone, matching 'localtime'. The doubled percent signs survive String.format as
            // single ones.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String query = String.format(
                    "strftime('%%Y%%m%%d%%H%%M%%S', " +
                            "datetime(%s/1000, 'unixepoch', 'localtime')) >= '%s'",
                    columnDate, sdf.format(pointsViewed));
            criteria.addWhere(query);
            // Logs the same condition, without quotes around the compared value.
            LogUtils.d(String.format(
                    "strftime('%%Y%%m%%d%%H%%M%%S', datetime(%s/1000, 'unixepoch', 'localtime')) >= %s",
                    columnDate, sdf.format(pointsViewed)));
        }
        return countWithCriteria(criteria);
    }

}
