/*
 * Turns strings into uppercase hex DES ciphertext and back, and computes lowercase MD5 hex
 * digests. encrypt and decrypt build the same DES/CBC/PKCS5Padding cipher from the key bytes and a
 * fixed IV, and pass data through the private hex helpers. Failures are only printed: encrypt then
 * returns null and decrypt returns its input unchanged.
 */
package cn.evranor.fruituser.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 水果APP加密解密工具类
 */
public class CryptoUtils {

    public static String encrypt(String key, String clear) {

        if (clear == null) {
            return null;
        }
        // 加密失败时返回 null
        String encrypedPwd = null;

        try {
            // DESKeySpec uses the first 8 bytes of the key and throws if there are fewer; that and
            // a null key both land in the catch, so encrypt returns null.
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            /* 创建一个密匙工厂，然后用它来将 DESKeySpec 转换成一个 SecretKey 对象 */
            SecretKeyFactory keyFactory;
            keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            /* 使用 DES 算法实例化 Cipher 对象，它需要完整的算法名称作为输入,如果仅指定算法名称,则采用相应提供者的缺省模式 */
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // decrypt must use the same IV bytes, or the first plaintext block comes out garbled.
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            /* 用密匙初始化 Cipher 对象 */
            cipher.init(Cipher.ENCRYPT_MODE, securekey, iv);
            // Now, time to do some encryption!
            byte[] cleartext = clear.getBytes();
            // Text is encoded with the platform default charset, and PKCS5 padding rounds up to a
            // multiple of 8 bytes, so 3 ASCII characters give 8 bytes, which is 16 hex digits.
            encrypedPwd = bytesToHex(cipher.doFinal(cleartext));
        } catch (Exception e) {
            e.printStackTrace();

        }

        return encrypedPwd;
    }

    public static String decrypt(String key, String encrypted) {

        if (encrypted == null) {
            return null;
        }
        // 解密失败时返回原文
        String decryptedpwd = encrypted;
        try {
            DESKeySpec desKey = new DESKeySpec(key.getBytes());
            /* 创建一个密匙工厂，然后用它来将 DESKeySpec 转换成一个 SecretKey 对象 */
            SecretKeyFactory keyFactory;
            keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(desKey);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            // Odd-length or non-hex input makes hexToBytes throw, and a wrong key can fail the
            // padding check in doFinal; either way the catch leaves decryptedpwd equal to the
            // input.
            cipher.init(Cipher.DECRYPT_MODE, securekey, iv);
            // Decode hex to get bytes
            byte[] dec = hexToBytes(encrypted.getBytes());
            // Time to decrypt
            byte[] clearText = cipher.doFinal(dec);
            // Here's the resultant clear text
            decryptedpwd = new String(clearText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedpwd;
    }

    /**
     * Matches the literal that both methods pass to Cipher.getInstance; changing this constant
     * alone does not change them.
     */
    public static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";

    private static String bytesToHex(byte[] b) {
        // String Buffer can be used instead
        StringBuilder sb = new StringBuilder();
        for (int i = 0; b != null && i < b.length; i++) {
            // Masking with 0xff maps a negative byte into 0–255, so (byte) -1 becomes 255, then
            // "ff", then "FF". Values under 16 get a leading '0', so 10 gives "0a". A null array
            // yields "".
            String plainText = Integer.toHexString(0xff & b[i]);
            if (plainText.length() == 1)
                sb.append('0');
            sb.append(plainText);
        }
        return sb.toString().toUpperCase();
    }

    private static byte[] hexToBytes(byte[] raw) {
        // Each byte takes two hex digits, so an odd count is rejected.
        if (raw.length % 2 != 0)
            throw new IllegalArgumentException();
        byte[] encrypted = new byte[raw.length / 2];
        for (int i = 0; i < raw.length; i += 2) {
            String item = new String(raw, i, 2);
            // parseInt accepts either letter case and returns up to 255; the byte cast wraps this,
            // so "FF" becomes -1.
            encrypted[i / 2] = (byte) Integer.parseInt(item, 16);
        }
        return encrypted;
    }

    public static String md5(String string) {
        byte[] hash;
        try {
            // Digests the UTF-8 bytes, and a null string throws NullPointerException. Both checked
            // exceptions become unchecked, since every Java platform must provide MD5 and UTF-8.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Pads with zeros like bytesToHex but stays lowercase, so the result is always 32
            // characters.
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

}
