/*
 * Callback that receives the wrapped reply of a voucher detail request.
 */
package com.zenmeren.appclapphouse.webservices.vouchers.detail;

public interface IVoucherGetDetailServiceListener {

    void onVoucherGetDetailServiceFinished(VoucherGetDetailServiceResponse response);

}
