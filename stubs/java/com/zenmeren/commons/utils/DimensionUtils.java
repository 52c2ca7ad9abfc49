// Stand-in for the maker's commons library (com.zenmeren.commons.utils): dimension helper, written from the app's calls.
package com.zenmeren.commons.utils;

import android.content.res.Resources;

public class DimensionUtils {

    /**
     * dp converted to pixels with the screen density, rounded.
     */
    public static int getPixelsFromDPI(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
