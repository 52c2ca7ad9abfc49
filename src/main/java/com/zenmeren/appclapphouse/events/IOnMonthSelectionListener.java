/*
 * Callbacks reporting a selected MAYWrapper, or a month with its club id and name.
 */
package com.zenmeren.appclapphouse.events;

import com.zenmeren.appclapphouse.custom.MAYWrapper;

public interface IOnMonthSelectionListener
{
	void onMAYWrapperSelected(MAYWrapper wrapper);
	void onMonthSelected(int eventGolfClubId, String clubName);
}
