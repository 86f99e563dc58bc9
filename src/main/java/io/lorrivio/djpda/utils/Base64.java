package io.lorrivio.djpda.utils;

/**
 * Standard Base64 (RFC 4648, padded, no line breaks) for DesCoder.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String data) {
        return java.util.Base64.getDecoder().decode(data);
    }
}
