package com.zenmeren.appclapphouse.dialogs;

/**
 * Interface para confirmar el borrado de la tarjeta
 */
public interface IOnDeleteCardListener {

    /**
     * Se quiere borrar la tarjeta
     * @param ok Si quiere borrar la tarjeta
     */
    void onDeleteCard(boolean ok);
}
