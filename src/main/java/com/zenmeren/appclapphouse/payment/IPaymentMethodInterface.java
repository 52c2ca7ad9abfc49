/*
 * Describes a payment method: an id and a description, plus separate availability flags for the
 * club and for the user, each with a getter and a setter.
 */
package com.zenmeren.appclapphouse.payment;

public interface IPaymentMethodInterface {
    //<editor-fold desc="Public Methods">
    String getId();

    void setId(String id);

    String getDescription();

    void setDescription(String description);

    boolean isAvailableForClub();

    void setAvailableForClub(boolean availableForClub);

    boolean isAvailableForUser();

    void setAvailableForUser(boolean availableForUser);
    //</editor-fold>
}
