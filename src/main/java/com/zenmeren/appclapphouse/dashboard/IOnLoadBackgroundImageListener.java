package com.zenmeren.appclapphouse.dashboard;

/**
 * Listener para la carga de la imagen de fondo
 */
public interface IOnLoadBackgroundImageListener {

	/**
	 * Called when the background image load ends; bError flags an error.
	 */
	void onBackgroundLoaded(boolean bError);

}
