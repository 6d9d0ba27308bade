/*
 * Accepts exactly eleven digits that begin with 1, such as 12345678901; null or empty input
 * returns false.
 */
package com.lantemex.sharehubclientv3001.util;

import android.text.TextUtils;

public class PhoneUtils {
    public static boolean isPhoneNumber(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        return mobiles.matches("[1][0123456789]\\d{9}");
    }
}
