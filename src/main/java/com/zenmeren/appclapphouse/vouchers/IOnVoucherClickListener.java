/*
 * Callbacks for taps on a voucher, on its action, and on an info control that takes no voucher.
 */
package com.zenmeren.appclapphouse.vouchers;

import com.zenmeren.appclapphouse.model.Voucher;

public interface IOnVoucherClickListener {

    void onVoucherClick(Voucher voucher);

    void onVoucherActionClick(Voucher voucher);

    void onInfoClick();

}
