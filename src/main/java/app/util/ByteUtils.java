/*
 * Decodes four bytes as a little-endian int.
 */
package app.util;

public final class ByteUtils {

    /**
     * 将字节数组按小端方式解析成int
     * @param bytes 字节数组，为null时返回-99
     * @return 解析的int值
     */
    public static int readLittleEndianInt(byte[] bytes) {
        if (bytes == null) return -99;
        // Masking with 0xFF stops sign extension: {0x01, 0x02, 0x00, 0x00} gives 0x0201, or 513.
        return ((bytes[3] & 0xFF) << 24) |
                ((bytes[2] & 0xFF) << 16) |
                ((bytes[1] & 0xFF) << 8) |
                (bytes[0] & 0xFF);
    }
}
