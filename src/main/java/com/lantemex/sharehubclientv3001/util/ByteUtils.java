/*
 * Converts between ints and four-byte little-endian sequences, and reads a one-byte boolean.
 */
package com.lantemex.sharehubclientv3001.util;

public class ByteUtils {
    public static void writeInt(int value, byte[] bytes, int index){
        // The low byte goes to index and the high byte to index + 3. For example, 0x12345678 at
        // index 4 gives bytes 78 56 34 12 at positions 4 to 7, so the array must have room up to
        // index + 3.
        int high1 =  value >> 24;
        int mid1 = value >> 16;
        int mid2 = value >> 8;
        int low=value;

        bytes[index + 3] = (byte)(high1 & 0xff);
        bytes[index + 2] = (byte)(mid1 & 0xff);
        bytes[index + 1] = (byte)(mid2 & 0xff);
        bytes[index + 0] = (byte)(low & 0xff);
    }
    public static int readInt(byte[] bytes, int index){
        // Each byte is masked with 0xff so sign extension does not spill into higher bits; this is
        // the exact inverse of writeInt.
        int v = (bytes[index] & 0xff) | ((bytes[index + 1] & 0xff) << 8) | ((bytes[index + 2] & 0xff) << 16) | ((bytes[index + 3] & 0xff) << 24);
        return v;
    }

    public static boolean readBoolean(byte[] bytes, int index)
    {
        // Only a byte equal to 1 is true; 0, 2 and 0xFF are all false.
        return (bytes[index] & 0xff) == 1;
    }

    public static byte[] intToBytes(int i) {
        byte[] result = new byte[4];
        result[3] = (byte)((i >> 24) & 0xFF);
        result[2] = (byte)((i >> 16) & 0xFF);
        result[1] = (byte)((i >> 8) & 0xFF);
        result[0] = (byte)(i & 0xFF);
        return result;
    }
}
