package com.app.driverapp.utils;

import java.util.Collection;

public class ObjectUtils {

    /**
     * True for a null or empty collection.
     */
    public static boolean isNullArray(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullObject(Object object) {
        return object == null;
    }
}
