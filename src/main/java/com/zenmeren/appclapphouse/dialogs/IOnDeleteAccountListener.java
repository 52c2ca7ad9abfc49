package com.zenmeren.appclapphouse.dialogs;

/**
 * Interfaz para la confirmacion de la eliminacion de la cuenta.
 */

public interface IOnDeleteAccountListener {

    /**
     * El usuario ha respondido a la eliminacion de la cuenta.
     * @param confirm
     */
    void onDeleteAccount(boolean confirm);
}
