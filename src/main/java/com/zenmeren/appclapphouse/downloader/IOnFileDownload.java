/*
 * Callbacks for the end and progress of a PDF download, keyed by mode and item id.
 */
package com.zenmeren.appclapphouse.downloader;

public interface IOnFileDownload {
	
	void onFileDownloadedFinished(final int downloadMode,final boolean result, final Long itemOid);
	
	void onFileDownloadProcessChanged(final int downloadMode,final int progress, final Long itemOid);
}
