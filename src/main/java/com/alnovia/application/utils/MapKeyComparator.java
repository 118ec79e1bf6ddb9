package com.alnovia.application.utils;

import java.util.Comparator;

/**
 * Orders map keys by String.compareTo (code-unit order, so upper case sorts first).
 */
public class MapKeyComparator implements Comparator<String> {

    @Override
    public int compare(String key1, String key2) {
        // A null key throws NullPointerException; equal keys compare as 0.
        return key1.compareTo(key2);
    }
}
