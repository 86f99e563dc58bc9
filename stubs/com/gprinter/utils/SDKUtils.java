// Stand-in for the label printer SDK's SDKUtils: byte formatting for logs.
package com.gprinter.utils;

public class SDKUtils {

    /**
     * Two lower-case hex digits per byte, e.g. {0x0A, 0x1F} gives "0a1f"; null gives null.
     */
    public static String bytesToHexString(byte[] src) {
        if (src == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : src) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
