/*
 * Builds request signatures from parameter maps. The map is copied into a key-ordered TreeMap, and
 * non-empty pairs are joined in that order. A fixed suffix is then added, and the string is run
 * through MD5Utils.encryption and lower-cased. getSalt joins pairs as key=value and getSalt2 as
 * keyvalue, each with its own suffix, so the caller must pick the one the server checks.
 */
package com.alnovia.application.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 字段按照key排序后生成签名
 */

public class MapUtils {

    /**
     * 获取固定签名
     */
    public static String getSalt(Map<String, String> map) throws UnsupportedEncodingException {
        // 先对map按照key进行排序
        Map<String, String> sortmap = sortMapByKey(map);
        // 遍历map
        Set<String> keyset = sortmap.keySet();
        Iterator<String> iterator = keyset.iterator();
        String key;
        StringBuilder sr = new StringBuilder("");
        while (iterator.hasNext()) {
            key = iterator.next();
            // Pairs whose key or value is null or empty are skipped, so {a=1, b=""} signs like
            // {a=1}. Pairs are joined with no separator: a=1 then b=2 gives a=1b=2.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(sortmap.get(key))) {
                sr.append(key).append("=").append(sortmap.get(key));
                Log.e("signParams", key);
            }
        }

        String salt = sr.toString() + "SIGN_SALT_PLACEHOLDER";
        //编码
        URLEncoder.encode(salt, "utf-8");
        //md5加密   小写
        return MD5Utils.encryption(salt).toLowerCase();
    }

    /**
     * 获取固定签名
     */
    public static String getSalt2(Map<String, String> map) throws UnsupportedEncodingException {
        // 先对map按照key进行排序
        Map<String, String> sortmap = sortMapByKey(map);
        // 遍历map
        Set<String> keyset = sortmap.keySet();
        Iterator<String> iterator = keyset.iterator();
        String key;
        StringBuilder sr = new StringBuilder("");
        while (iterator.hasNext()) {
            key = iterator.next();
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(sortmap.get(key))) {
                // Same walk as getSalt but without "=", so the pairs above give a1b2.
                sr.append(key).append(sortmap.get(key));
                Log.e("signParams", key);
            }
        }

        String salt = sr.toString() + "SIGN_SALT2_PLACEHOLDER";
        //编码
        URLEncoder.encode(salt, "utf-8");
        //md5加密   小写
        return MD5Utils.encryption(salt).toLowerCase();
    }


    /**
     * 使用 Map按key进行排序，map为空时返回空map
     */
    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        // A null or empty map yields an empty TreeMap, so both signature methods then hash only
        // their suffix.
        if (map == null || map.isEmpty()) {
            return new TreeMap<String, String>();
        }
        // Key order is whatever MapKeyComparator defines. putAll copies into the new map, so the
        // caller's map is left as it was.
        Map<String, String> sortMap = new TreeMap<String, String>(
                new MapKeyComparator());
        sortMap.putAll(map);
        return sortMap;
    }


}
