package com.zenmeren.appclapphouse.dialogs;

/**
 * Interficie de escucha del cuadro de dialogo para el cambio de un avatar
 */

public interface IOnChangeAvatarDialogListener {

    /**
     * El usuario ha seleccionado hacer una foto con la camara
     */
    void onDialogSelectCamera();

    /**
     * El usuario ha seleccionado seleccionar una imagen de la galeria
     */
    void onDialogSelectGallery();

    /**
     * El usuario ha seleccionado un avatar aleatorio
     */
    void onDialogSelectRandom();
}
