// Stand-in for the maker's com.zenmeren.mdf.TableSyncMode (the app maps server JSON itself; no table syncs).
package com.zenmeren.mdf;

public enum TableSyncMode {
    TableSyncModeNone
}
