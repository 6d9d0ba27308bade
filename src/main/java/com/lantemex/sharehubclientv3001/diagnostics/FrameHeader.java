/*
 * Packs three ints into a fixed 21-byte frame: the four ASCII characters '0', 'x', 'F', 'F', then
 * primary, secondary and tertiary in little-endian order at offsets 4, 8 and 12.
 */
package com.lantemex.sharehubclientv3001.diagnostics;

import com.lantemex.sharehubclientv3001.util.ByteUtils;

public class FrameHeader{
    public int primary = 0;
    public int secondary = 0;
    public int tertiary = 0;

    public byte[] toBytes()
    {
        // Bytes 16 to 20 are never written and stay zero.
        byte[] frameBytes = new byte[21];
        frameBytes[0] = '0';
        frameBytes[1] = 'x';
        frameBytes[2] = 'F';
        frameBytes[3] = 'F';
        ByteUtils.writeInt(primary, frameBytes, 4);
        ByteUtils.writeInt(secondary, frameBytes, 8);
        ByteUtils.writeInt(tertiary, frameBytes, 12);
        return frameBytes;
    }
}
