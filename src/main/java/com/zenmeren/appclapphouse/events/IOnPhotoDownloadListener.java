package com.zenmeren.appclapphouse.events;

import com.zenmeren.appclapphouse.model.TournamentPhoto;

/**
 * Listener del fragment que muestra una foto de un evento para descargar dicha foto
 * 
 */
public interface IOnPhotoDownloadListener
{
	void onPhotoDownload(TournamentPhoto eventPhoto);
	/**
	 * Download and tap are separate callbacks for the same photo.
	 */
	void onPhotoClicked(TournamentPhoto eventPhoto);
}
