/*
 * Hashes a string with MD5 and returns 32 lowercase hex digits. It returns an empty string for
 * null or empty input, or when MD5 is unavailable.
 */
package com.lantemex.sharehubclientv3001.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils2 {
    public static String md5(String text) {
        
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            byte[] msg = digest.digest(text.getBytes());
            String info = "";
            for (byte b : msg) {
                // Masks each byte to 0–255 so negative bytes are not sign-extended, then pads to
                // two digits: 0x0a gives "0a" and -1 gives "ff".
                String item = Integer.toHexString(0x00ff & b);
                if (item.length() == 1) {
                    item = "0" + item;
                }
                info += item;
            }
            
            return info;
            
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        
        return "";
    }
}
