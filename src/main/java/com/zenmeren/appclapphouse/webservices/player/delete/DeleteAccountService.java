/*
 * Sends the account delete request for one player club and hands the wrapped answer to a listener.
 * The constructor fixes the URL, doDeleteAccount stores the listener and sends the request, and
 * processServiceResponse forwards the result.
 */
package com.zenmeren.appclapphouse.webservices.player.delete;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class DeleteAccountService extends BaseAppClappHouseService {
	
	/*
	 * Miembros
	 */
	private IDeleteAccountServiceListener deleteAccountServiceListener;

	/*
	 * Constructores
	 */
	public DeleteAccountService(String playerClubId, String fullDelete) {
		super("DELETE_ACCOUNT", true);
		
		// The replace calls bind to the literal only, so the base URL is not scanned. With locale
		// "es", id "42" and "0", the path ends in "/es/player/42/0/delete.json".
		String serviceUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURL() + "/" + "{_locale}/player/{player_club_id}/{full_delete}/delete.json"
							.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
		                    .replace("{player_club_id}", playerClubId)
		                    .replace("{full_delete}", fullDelete);

		setServiceUrl(serviceUrl);

		LogUtils.d("[DELETE_ACCOUNT] URL: " + serviceUrl);
	}

	/*
	 * Métodos públicos
	 */
	public void doDeleteAccount(DeleteAccountServiceRequest request, IDeleteAccountServiceListener deleteAccountServiceListener) {
		// The listener is stored before sending, so the response callback can find it.
		this.deleteAccountServiceListener = deleteAccountServiceListener;

		this.processServiceRequest(request);
	}
	   
	/*
	 * Métodos sobreescritos de la superclase heredada
	 */
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		if(this.deleteAccountServiceListener != null)
			this.deleteAccountServiceListener.onAccountDeleted(new DeleteAccountServiceResponse(response));
	}
	
	@Override
	public boolean isPost() {
		return true;
	}
}
