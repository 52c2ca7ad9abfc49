/*
 * Posts a request for an activation key for one player and reports the outcome to a listener. The
 * URL uses the V2 base address, unlike the other two services here, and puts the app language and
 * the player id in the path. requestSms stores the listener and then starts the request.
 * processServiceResponse wraps the reply in RequestActivationKeyServiceResponse, which decides
 * success from the result field.
 */
package com.zenmeren.appclapphouse.webservices.validationkey.validationkey.request;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;
import com.zenmeren.commons.utils.StringUtils;

public class RequestActivationKeyService extends BaseAppClappHouseService {

    private IRequestActivationKeyServiceListener requestActivationKeyListener;

    public RequestActivationKeyService(String playerId) {
        super("REQUEST_ACTIVATION_KEY_SERVICE", true);

        String partialPath = "{_locale}/customers/{player_club_id}/requestActivationKey.json";
        partialPath = partialPath.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage());
        // playerId passes through StringUtils.getStringNullSafe before it is substituted. With
        // locale es and id 42 the path is es/customers/42/requestActivationKey.json.
        partialPath = partialPath.replace("{player_club_id}", StringUtils.getStringNullSafe(playerId));

        String serviceUrl = AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2() + "/" + partialPath;
        this.setServiceUrl(serviceUrl);
        LogUtils.d("[REQUEST_ACTIVATION_KEY_SERVICE] URL: " + serviceUrl);
    }

    public void requestSms(final RequestActivationKeyServiceRequest request,
                           IRequestActivationKeyServiceListener listener) {
        this.requestActivationKeyListener = listener;
        this.processServiceRequest(request);
    }


    @Override
    public void processServiceResponse(BaseAppClappHouseResponse response) {
        // When checkAndManageUserInvalid returns true, the listener is skipped and the caller gets
        // no callback.
        if (!checkAndManageUserInvalid(response)) {
            if (this.requestActivationKeyListener != null) {
                this.requestActivationKeyListener.onRequestActivationKeyServiceFinished(new RequestActivationKeyServiceResponse(response));
            }
        }
    }

    @Override
    public boolean isPost() {
        // Marks the call as a POST, the only one of the three services here that is.
        return true;
    }

}
