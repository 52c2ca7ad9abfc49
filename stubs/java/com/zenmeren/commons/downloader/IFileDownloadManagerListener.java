// Stand-in for the maker's commons library (com.zenmeren.commons.downloader): the listener of FileDownloadManager, written from the app's calls.
package com.zenmeren.commons.downloader;

public interface IFileDownloadManagerListener {

    void downloadStarted(int numItems);

    void downloadProcessChanged(int percent);

    void downloadProgressChanged(long downloadedBytes, long totalBytes);

    void downloadItemSuccess(FileDownloadItem item);

    void downloadItemError(FileDownloadItem item);

    void downloadFinished();

    void downloadFinishedWithNumErrors(int numErrors);

    void downloadStopped();

    void downloadError(String errorMessage);
}
