/*
 * Encrypts and decrypts text with Triple DES (DESede) in CBC mode with PKCS5 padding, using fixed
 * key and IV constants, UTF-8 for the text and Base64 for the ciphertext. encode and decode are
 * inverses, so decode(encode(s)) gives back s. Each call builds its own key and cipher, so no
 * state is shared between calls. main runs one such round trip and prints the three values.
 */
package io.lorrivio.djpda.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES加密工具类
 */
public class DesCoder {

    // 密钥
    private final static String secretKey = "1234567890abcDEFghiJKLmn";
    // 向量
    private final static String iv = "01234567";
    // 加解密统一使用的编码方式
    private final static String encoding = "utf-8";


    public static void main(String[] args) {
        String phone = "10000000000";
        String pwd = "";
        String msg = "";
        try {
            pwd = encode(phone);
            msg = decode(pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("原始文本为：" + phone);
        System.out.println("加密后的结果为：" + pwd);
        System.out.println("解密后的结果为：" + msg);
    }

    /**
     * 3DES加密
     *
     */
    public static String encode(String plainText) throws Exception {
        SecretKey deskey = null;
        // DESedeKeySpec takes the first 24 bytes of the key and throws InvalidKeyException if
        // there are fewer.
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(encoding));
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        deskey = keyfactory.generateSecret(spec);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);
        // PKCS5 pads to whole 8-byte blocks: an 11-character number becomes 16 bytes, which Base64
        // writes as 24 characters.
        byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));
        return Base64.encode(encryptData);
    }

    /**
     * 3DES解密
     *
     */
    public static String decode(String encryptText) throws Exception {
        SecretKey deskey = null;
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes(encoding));
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        deskey = keyfactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, deskey, ips);

        // Input that does not decrypt to valid padding throws to the caller.
        byte[] decryptData = cipher.doFinal(Base64.decode(encryptText));

        return new String(decryptData, encoding);
    }

}
