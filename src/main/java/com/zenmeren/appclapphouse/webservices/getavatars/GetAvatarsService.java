/*
 * Builds the avatar-images list URL for one player club id and forwards the reply to a listener.
 * getAvatars stores the listener and then calls the inherited processServiceRequest. The
 * overridden processServiceResponse wraps the raw reply in a GetAvatarsServiceResponse unless the
 * listener is missing or the user check intervenes.
 */
package com.zenmeren.appclapphouse.webservices.getavatars;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

public class GetAvatarsService extends BaseAppClappHouseService {

	private IGetAvatarsServiceListener getAvatarServiceListener;

	public GetAvatarsService(String playerClubId) {
		super("GET_AVATARS_SERVICE", true);

		// For language en and id 12, the path appended after the base URL is
		// /en/avatar/images/12/list.json.
		StringBuilder sb =
				new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURL()).append("/")
				.append("{_locale}/avatar/images/{player_club_id}/list.json".replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage())
						.replace("{player_club_id}", playerClubId));

		String apiUrl = sb.toString();
		this.setServiceUrl(apiUrl);

		LogUtils.d("[GET_AVATARS_SERVICE] URL: " + apiUrl);
	}

	public void getAvatars(GetAvatarsServiceRequest request, IGetAvatarsServiceListener getAvatarServiceListener) {
		// This must run before processing so the response path sees the current listener.
		this.getAvatarServiceListener = getAvatarServiceListener;

		this.processServiceRequest(request);
	}

	@Override
	public boolean isPost() {
		return false;
	}

	@Override
	public void processServiceResponse(BaseAppClappHouseResponse response) {
		// When checkAndManageUserInvalid returns true, the listener receives nothing.
		if (!checkAndManageUserInvalid(response) && getAvatarServiceListener != null) {
			this.getAvatarServiceListener.onGetAvatarsServiceFinished(new GetAvatarsServiceResponse(response));
		}
	}
}
