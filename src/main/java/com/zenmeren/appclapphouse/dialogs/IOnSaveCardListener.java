/*
 * Single-method callback that takes one boolean flag named isSaving.
 */
package com.zenmeren.appclapphouse.dialogs;

public interface IOnSaveCardListener {

    public void onSaveCard(boolean isSaving);
}
