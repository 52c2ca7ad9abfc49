// Stand-in for the maker's commons library (com.zenmeren.commons.downloader): the file downloader, written from the app's calls.
package com.zenmeren.commons.downloader;

import com.zenmeren.commons.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads each item over HTTP to its temporary file and then moves it to its final file,
 * reporting to the listener. It runs on the calling thread (the app calls it from a worker).
 */
public class FileDownloadManager {

    private static final int BUFFER_SIZE = 8192;

    private final IFileDownloadManagerListener listener;

    public FileDownloadManager(IFileDownloadManagerListener listener) {
        this.listener = listener;
    }

    public void addDownloadItemsAndStartDownload(ArrayList<FileDownloadItem> items) {
        if (items == null || items.isEmpty()) {
            listener.downloadError("No items to download");
            return;
        }
        listener.downloadStarted(items.size());
        int numErrors = 0;
        for (int i = 0; i < items.size(); i++) {
            FileDownloadItem item = items.get(i);
            if (download(item)) {
                listener.downloadItemSuccess(item);
            } else {
                numErrors++;
                listener.downloadItemError(item);
            }
            listener.downloadProcessChanged((i + 1) * 100 / items.size());
        }
        if (numErrors == 0) {
            listener.downloadFinished();
        } else {
            listener.downloadFinishedWithNumErrors(numErrors);
        }
    }

    private boolean download(FileDownloadItem item) {
        File tempFile = item.getTempFile();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(item.getRemotePath()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtils.w("FileDownloadManager - HTTP " + connection.getResponseCode() + " for " + item.getRemotePath());
                return false;
            }
            long totalBytes = connection.getContentLengthLong();
            makeParentDirs(tempFile);
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(tempFile);
            try {
                copy(in, out, totalBytes);
            } finally {
                in.close();
                out.close();
            }
            File finalFile = item.getFinalFile();
            makeParentDirs(finalFile);
            if (finalFile.exists()) {
                finalFile.delete();
            }
            if (!tempFile.renameTo(finalFile)) {
                InputStream tempIn = new FileInputStream(tempFile);
                OutputStream finalOut = new FileOutputStream(finalFile);
                try {
                    copy(tempIn, finalOut, -1);
                } finally {
                    tempIn.close();
                    finalOut.close();
                }
                tempFile.delete();
            }
            return true;
        } catch (IOException e) {
            LogUtils.w("FileDownloadManager - " + item.getRemotePath() + ": " + e);
            tempFile.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Copies the stream; with totalBytes >= 0 the progress is reported after every chunk.
     */
    private void copy(InputStream in, OutputStream out, long totalBytes) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long downloadedBytes = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            downloadedBytes += read;
            if (totalBytes >= 0) {
                listener.downloadProgressChanged(downloadedBytes, totalBytes);
            }
        }
    }

    private static void makeParentDirs(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }
}
