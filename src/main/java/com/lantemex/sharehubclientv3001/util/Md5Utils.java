/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex digits. It returns
 * null for null input or when MD5 is unavailable.
 */
package com.lantemex.sharehubclientv3001.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5Hex(String message) {
        String result = null;
        try {
            if (message != null) {
                MessageDigest mDigest = MessageDigest.getInstance("MD5");
                // getBytes() uses the platform default charset, so the same text gives the same
                // hash only where that charset matches.
                byte[] bResult = mDigest.digest(message.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte b : bResult) {
                    int temp = b & 255;
                    String tmpstr = Integer.toHexString(temp);
                    // toHexString drops the leading zero, so byte 0x0a alone would give "a";
                    // padding turns it into "0a", keeping two digits per byte.
                    if (temp < 0x10)
                        sb.append('0');
                    sb.append(tmpstr);
                }
                result = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        return result;
    }
}
