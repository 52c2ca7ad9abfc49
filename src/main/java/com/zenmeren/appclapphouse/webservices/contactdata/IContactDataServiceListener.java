/*
 * Callback receiving the wrapped result of a contact data fetch.
 */
package com.zenmeren.appclapphouse.webservices.contactdata;

public interface IContactDataServiceListener {
    public void onContactDataServiceFinished(ContactDataServiceResponse response);
}
