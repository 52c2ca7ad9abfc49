/*
 * Lets the register-instructions service report its wrapped reply to one caller.
 */
package com.zenmeren.appclapphouse.webservices.eventregisterinstructions;

public interface IEventRegisterInstructionsServiceListener {
    void onEventRegisterInstructionsServiceFinished(EventRegisterInstructionsServiceResponse eventRegisterInstructionsServiceResponse);
}
