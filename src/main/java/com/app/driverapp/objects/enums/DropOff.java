/*
 * Maps drop-off keys to display labels; the static getValue(String) scans every constant for an
 * exact key match and falls back to NULL.
 */
package com.app.driverapp.objects.enums;

public enum DropOff {

    /**
     * null.
     */
    NULL("", ""),

    /**
     * At-door.
     */
    AT_DOOR("at-door", "Delivery to my door"),

    /**
     * Meet Outside.
     */
    MEET_OUTSIDE("meet-outside", "Meet me outside");

    /**
     * Null or unknown input matches no key and returns NULL, and the empty string matches NULL's
     * own key. The instance getValue() below returns the label instead.
     */
    public static DropOff getValue(final String pValue) {
        for (DropOff type : values()) {
            if (type.mKey.equals(pValue)) {
                return type;
            }
        }
        return DropOff.NULL;
    }

    private String mKey;
    private String mValue;

    DropOff(final String pKey, final String pValue) {
        mKey = pKey;
        mValue = pValue;
    }

    public String getKey() {
        return mKey;
    }

    public String getValue() {
        return mValue;
    }


}
