/*
 * Requests a new voucher for an offer at a promotion location. The constructor fills the locale,
 * player club id, offer id and promotion location id into the endpoint path after the configured
 * base URL. generateVoucher stores the listener and starts the inherited request processing as a
 * POST. processServiceResponse wraps the base reply for that listener. When
 * checkAndManageUserInvalid returns true, the listener is not called for that reply.
 */
package com.zenmeren.appclapphouse.webservices.vouchers.generate;

import com.zenmeren.appclapphouse.AppClappHouseApplication;
import com.zenmeren.appclapphouse.settings.AppSettings;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseResponse;
import com.zenmeren.appclapphouse.webservices.BaseAppClappHouseService;
import com.zenmeren.commons.utils.LogUtils;

/**
 * Servicio que genera un voucher
 */
public class GenerateVoucherService extends BaseAppClappHouseService {

    /**
     * Replaced by each generateVoucher call, so replies go to the last listener stored.
     */
    private IGenerateVoucherServiceListener listener;

    public GenerateVoucherService(String playerClubId, String offerId, String promotionLocationId) {
        super("GENERATE_VOUCHER_SERVICE", true);

        StringBuilder sb = new StringBuilder(AppSettings.getInstance().getCOClappHouseWebserviceBaseURLV2());
        sb.append("/");
        // Example: locale "es", club "7", offer "3" and location "12" give
        // "es/vouchers/7/3/12/generateVoucher.json".
        String urlService = "{_locale}/vouchers/{player_club_id}/{offer_id}/{promotion_location_id}/generateVoucher.json";
        urlService = urlService.replace("{_locale}", AppClappHouseApplication.getInstance().getLanguage());
        urlService = urlService.replace("{player_club_id}", playerClubId);
        urlService = urlService.replace("{offer_id}", offerId);
        urlService = urlService.replace("{promotion_location_id}", promotionLocationId);
        sb.append(urlService);
        String url = sb.toString();
        setServiceUrl(url);
        LogUtils.d("[GENERATE_VOUCHER_SERVICE] URL: " + url);
    }

    public void generateVoucher(GenerateVoucherServiceRequest request, IGenerateVoucherServiceListener listener) {
        // Set before sending so the reply handler has a target when the response arrives.
        this.listener = listener;

        processServiceRequest(request);
    }

    @Override
    public void processServiceResponse(BaseAppClappHouseResponse baseAppClappHouseResponse) {
        // Comprueba el usuario
        if (checkAndManageUserInvalid(baseAppClappHouseResponse)) return;

        if (this.listener != null) {
            this.listener.onGenerateVoucherServiceFinished(new GenerateVoucherServiceResponse(baseAppClappHouseResponse));
        }
    }

    @Override
    public boolean isPost() {
        return true;
    }
}
