/*
 * Sends a POST to the pay endpoint of one tournament and turns the raw result into a
 * TournamentPaymentServiceResponse for the caller's listener. The URL is fixed when the object is
 * built. doPayment stores the listener and then starts the request, and processServiceResponse
 * later reads that stored listener.
 */
package com.zenmeren.appclapphouse.webservices.tournamentpayment;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class TournamentPaymentService extends BaseAppClappHouseService {

	
	/**
	 * Only the latest listener passed to doPayment is kept, so it receives whatever response
	 * arrives next.
	 */
	private ITournamentPaymentServiceListener listener;
	
	public TournamentPaymentService(String playerClubId, String tournamentId) {
		super("TOURNAMENT_PAYMENT_SERVICE", true);
		// Example: with language "es", player club "12" and tournament "34" the URL becomes base +
		// "/es/event/12/34/pay.json"; a null id makes String.replace throw.
		StringBuilder sbServiceUrl = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL()).append("/");
		String url = "{_locale}/event/{player_club_id}/{tournament_id}/pay.json";
		url = url.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage());
		url = url.replace("{player_club_id}", playerClubId);
		url = url.replace("{tournament_id}", tournamentId);
		sbServiceUrl.append(url);
		setServiceUrl(sbServiceUrl.toString());
		LogUtils.d("[TOURNAMENT_PAYMENT_SERVICE] URL: " + sbServiceUrl.toString());
	}

	public void doPayment(TournamentPaymentServiceRequest request, ITournamentPaymentServiceListener listener)
	{
		// Stored before the request starts, so the response handler can already find it.
		this.listener = listener;
		processServiceRequest(request);
	}
	
	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response)
	{
		// When checkAndManageUserInvalid returns true, no listener is called.
		if (!checkAndManageUserInvalid(response)) {
			if (listener != null) {
				listener.onTournamentPaymentServiceFinished(new TournamentPaymentServiceResponse(response));
			}
		}
	}
	
	@Override
	public boolean isPost()
	{
		return true;
	}
	
}
