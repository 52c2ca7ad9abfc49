// Stand-in for the maker's commons library (com.zenmeren.commons.downloader): one file to download, written from the app's calls.
package com.zenmeren.commons.downloader;

import java.io.File;

/**
 * A remote URL, the file it ends in, and the temporary file it is downloaded to first.
 */
public class FileDownloadItem {

    private final String remotePath;
    private final File finalFile;
    private final File tempFile;

    public FileDownloadItem(String remotePath, File finalFile, File tempFile) {
        this.remotePath = remotePath;
        this.finalFile = finalFile;
        this.tempFile = tempFile;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public File getFinalFile() {
        return finalFile;
    }

    public File getTempFile() {
        return tempFile;
    }
}
