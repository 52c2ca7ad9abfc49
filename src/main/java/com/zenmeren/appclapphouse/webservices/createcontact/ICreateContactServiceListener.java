/*
 * Callback receiving the wrapped result of a create-contact request.
 */
package com.zenmeren.appclapphouse.webservices.createcontact;

public interface ICreateContactServiceListener {

    void onCreateContactServiceFinished(CreateContactServiceResponse createContactServiceResponse);
}
