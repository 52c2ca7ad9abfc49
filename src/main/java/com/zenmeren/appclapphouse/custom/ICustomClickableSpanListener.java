/*
 * Declares a single no-argument callback, onCustomSpanClicked, for whatever object is to be told
 * that a custom span was clicked.
 */
package com.zenmeren.appclapphouse.custom;

public interface ICustomClickableSpanListener {
    void onCustomSpanClicked();
}
