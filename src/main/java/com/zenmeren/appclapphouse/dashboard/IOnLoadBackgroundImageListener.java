package com.zenmeren.appclapphouse.dashboard;

/**
 * Listener para la carga de la imagen de fondo
 */
public interface IOnLoadBackgroundImageListener {

	/**
	 * Called when the background image load ends; success is true only when the image loaded.
	 */
	void onBackgroundLoaded(boolean success);

}
