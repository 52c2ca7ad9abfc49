package com.zenmeren.appclapphouse.webservices.payment;

/**
 * Interfaz que deben implementar los listeners de PaymentService
 */
public interface IPaymentServiceListener {

    /**
     * Called once per response, but not when the session check in PaymentService has already
     * handled the response.
     */
    public void onPaymentServiceFinished(PaymentServiceResponse response);

}
