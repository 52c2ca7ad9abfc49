/*
 * Callback that receives the wrapped reply of a voucher generation request.
 */
package com.zenmeren.appclapphouse.webservices.vouchers.generate;

public interface IGenerateVoucherServiceListener {

    void onGenerateVoucherServiceFinished(GenerateVoucherServiceResponse response);

}
