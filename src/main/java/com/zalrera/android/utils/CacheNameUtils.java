/*
 * Maps a cache key to a file name by taking the hex MD5 of the key.
 */
package com.zalrera.android.utils;

/**
 * 缓存文件名：同一个 key 总是得到同一个名字
 */
public class CacheNameUtils {

    public static String generateName(String key) {
        return Md5Hash.md5Hex(key);
    }
}
