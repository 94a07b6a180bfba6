/*
 * Nests one callback interface per dialog kind, so a caller implements only the answer its dialog
 * gives: a photo source, a position or a password.
 */
package com.app.driverapp.interfaces;

/**
 * Callbacks of the dialogs built by CustomDialog.
 */
public interface DialogList {
    interface takePhoto {
        void camera();

        void gallery();
    }

    interface selectItem {
        void select(int position);
    }

    interface clickSave {
        void clickSave(int position);
    }

    interface setPassword {
        void password(String password);
    }
}
