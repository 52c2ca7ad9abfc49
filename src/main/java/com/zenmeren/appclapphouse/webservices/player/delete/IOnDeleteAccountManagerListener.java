package com.zenmeren.appclapphouse.webservices.player.delete;

/**
 * Success may bring a null golfClubId, and deleting the last account skips this call.
 */
public interface IOnDeleteAccountManagerListener {

	/**
	 * Metodo que se invocara cuando se cierre una cuenta
	 * @param accountDeleted true si se dio de baja una cuenta, false si no se dio de baja
	 * @param golfClubId Devuelve el id del golf club el cual se selecciono
	 */
	public void onAccountDeleted(boolean accountDeleted, Long golfClubId);
	
}
