package com.sellalin.mclibrary.utils.currency;

import android.widget.TextView;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * One emptiness test for the kinds of values screens check: null, text (blank counts as empty),
 * the text of a TextView or EditText, collections, maps and arrays.
 */
public class EmptyUtil {

    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return obj.toString().trim().length() == 0;
        if (obj instanceof TextView) return ((TextView) obj).getText().toString().trim().length() == 0;
        if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
        if (obj instanceof Map) return ((Map<?, ?>) obj).isEmpty();
        if (obj.getClass().isArray()) return Array.getLength(obj) == 0;
        return false;
    }
}
