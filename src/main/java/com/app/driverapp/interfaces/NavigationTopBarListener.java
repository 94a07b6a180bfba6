/*
 * Callbacks from the top bar: the left and right buttons and the switch.
 */
package com.app.driverapp.interfaces;

public interface NavigationTopBarListener {
    void onLeftClicked();

    void onRightClicked();

    void onSwitchChanged(boolean isCheck);
}
