/*
 * Single no-argument callback that InfoDialog and PointsDescriptionDialog fire from their button
 * clicks.
 */
package com.zenmeren.appclapphouse.dialogs;

public interface IOnInfoDialogCustomActionListener {

    public void onDialogInfoCustomAction();

}
