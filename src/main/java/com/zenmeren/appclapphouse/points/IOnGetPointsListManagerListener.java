/*
 * Receives the success flag and message from GetPointsListManager.
 */
package com.zenmeren.appclapphouse.points;

public interface IOnGetPointsListManagerListener {
    void onGetPointsListManagerFinished(boolean success, String message);
}
