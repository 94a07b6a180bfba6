/*
 * Callbacks for the two buttons of BaseActivity's confirm alert.
 */
package com.app.driverapp.interfaces;

public interface AlertListener {
    void onClickedOk();

    void onClickedCancel();
}
