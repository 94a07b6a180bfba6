/*
 * A dialog row's display name with a mutable selected flag; setSelect lets the list change which
 * rows are checked without rebuilding the objects.
 */
package com.app.driverapp.objects;

/**
 * One row of a selection dialog.
 */
public class ListDialogObject {
    private String name;
    private boolean select;

    public ListDialogObject(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
