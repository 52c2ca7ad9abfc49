/*
 * Receives the fetch result: a success flag and a message, empty on success.
 */
package com.zenmeren.appclapphouse.notifications;

public interface IOnGetNotificationsListManagerListener {

    void onGetNotificationsListManagerFinished(boolean success, String errorMessage);
}
