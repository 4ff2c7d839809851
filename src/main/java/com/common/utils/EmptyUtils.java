package com.common.utils;

import android.util.SparseArray;

import com.common.rxbus.postevent.RxKeyEvent;

import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    /**
     * True for null, "", an empty collection, map or sparse array, or an empty array.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj instanceof SparseArray) {
            return ((SparseArray<?>) obj).size() == 0;
        }
        if (obj.getClass().isArray()) {
            return java.lang.reflect.Array.getLength(obj) == 0;
        }
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /** True when the event is there and carries the given key. */
    public static boolean isNotEventEmpty(RxKeyEvent event, String key) {
        return event != null && key != null && key.equals(event.getKey());
    }
}
