/*
 * Validates an activation key by posting to an endpoint whose path is built from the configured
 * base URL, the app language and the player club id. A caller constructs the service, then calls
 * changeSmsCode with a request and a listener. The listener is kept in a field so that
 * processServiceResponse can reach it when the base class delivers the reply. When
 * checkAndManageUserInvalid returns true, processing stops and the listener is not called for that
 * reply.
 */
package com.zenmeren.appclapphouse.webservices.validationkey.validationkey.validate;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

/**
 * Servicio que valida la clave de activación y cambia el código SMS
 */
public class ValidateActivationKeyService extends BaseAppClappHouseService {

    /**
     * Replaced on each changeSmsCode call, so a reply reaches whichever listener was stored last.
     */
    private IValidateActivationKeyServiceListener requestSmsServiceListener;

    public ValidateActivationKeyService(String playerClubId) {
        super("VALIDATE_ACTIVATION_KEY_CODE_SERVICE", true);

        StringBuilder sb = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2());
        sb.append("/");
        // Example: language "es" and id "42" give "es/customers/42/validateActivationKey.json",
        // appended after the base URL and a slash.
        String urlService = "{_locale}/customers/{player_club_id}/validateActivationKey.json";
        urlService = urlService.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage());
        urlService = urlService.replace("{player_club_id}", playerClubId);
        sb.append(urlService);
        String url = sb.toString();
        setServiceUrl(url);
        LogUtils.d("[VALIDATE_ACTIVATION_KEY_CODE_SERVICE] URL: " + url);
    }

    public void changeSmsCode(ValidateActivationKeyServiceRequest request, IValidateActivationKeyServiceListener listener) {
        // Stored before the request is sent, so the field is already set when
        // processServiceResponse runs.
        this.requestSmsServiceListener = listener;

        processServiceRequest(request);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse baseAppClappHouseResponse) {
        // Comprueba el usuario
        if (checkAndManageUserInvalid(baseAppClappHouseResponse)) return;

        if (this.requestSmsServiceListener != null) {
            this.requestSmsServiceListener.onValidateActivationKeyServiceFinished(new ValidateActivationKeyServiceResponse(baseAppClappHouseResponse));
        }
    }

    @Override
    public boolean isPost() {
        // True, so the request goes out as a POST carrying the JSON body from the request object.
        return true;
    }
}
