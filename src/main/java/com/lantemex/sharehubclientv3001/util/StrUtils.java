/*
 * Returns whatever Md5Utils.md5Hex gives for the string.
 */
package com.lantemex.sharehubclientv3001.util;

public class StrUtils {
    public static String process(String str) {
        return Md5Utils.md5Hex(str);
    }
}
