/*
 * Fetches one voucher's details. The constructor fills the locale, player club id and voucher id
 * into the endpoint path after the configured base URL. getVoucherDetail stores the listener and
 * starts the inherited request processing. processServiceResponse wraps the base reply for that
 * listener, skipping it when checkAndManageUserInvalid returns true. The request is sent as a GET,
 * since isPost returns false.
 */
package com.zenmeren.appclapphouse.webservices.vouchers.detail;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

/**
 * Servicio que obtiene el detalle de un voucher
 */
public class VoucherGetDetailService extends BaseAppClappHouseService {

    /**
     * Overwritten by each getVoucherDetail call, so the reply goes to whichever listener was
     * stored last.
     */
    private IVoucherGetDetailServiceListener listener;

    public VoucherGetDetailService(String playerClubId, String voucherId) {
        super("VOUCHER_GET_DETAIL_SERVICE", true);

        StringBuilder sb = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2());
        sb.append("/");
        // Example: locale "en", club "7" and voucher "99" yield
        // "en/vouchers/7/99/getVoucherDetails.json".
        String urlService = "{_locale}/vouchers/{player_club_id}/{voucher_id}/getVoucherDetails.json";
        urlService = urlService.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage());
        urlService = urlService.replace("{player_club_id}", playerClubId);
        urlService = urlService.replace("{voucher_id}", voucherId);
        sb.append(urlService);
        String url = sb.toString();
        setServiceUrl(url);
        LogUtils.d("[VOUCHER_GET_DETAIL_SERVICE] URL: " + url);
    }

    public void getVoucherDetail(VoucherGetDetailServiceRequest request, IVoucherGetDetailServiceListener listener) {
        // Must be assigned before processServiceRequest so the reply handler can find it.
        this.listener = listener;

        processServiceRequest(request);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse baseAppClappHouseResponse) {
        // Comprueba el usuario
        if (checkAndManageUserInvalid(baseAppClappHouseResponse)) return;

        if (this.listener != null) {
            this.listener.onVoucherGetDetailServiceFinished(new VoucherGetDetailServiceResponse(baseAppClappHouseResponse));
        }
    }

    @Override
    public boolean isPost() {
        // GET, unlike the POST used by the activation key and voucher generation services.
        return false;
    }
}
