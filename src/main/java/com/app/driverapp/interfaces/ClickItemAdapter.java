/*
 * Reports a click on a list item by its adapter position.
 */
package com.app.driverapp.interfaces;

public interface ClickItemAdapter {
    void item(int position);
}
