/*
 * Builds a 32-character lowercase hex key by running MD5 twice over a sample taken from two
 * strings. md5Hex hashes the string's bytes and maps each digest byte to two hex characters from
 * the lookup table; buildKey picks the input and applies the second pass.
 */
package com.valrabex.lib.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    protected static MessageDigest digest = null;
    private static Md5Util instance = null;
    /**
     * 16进制数组
     */
    private static final char hexDigits[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException nsaex) {
            nsaex.printStackTrace();
        }
    }

    private static String md5Hex(String pwd) {
        String md5 = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // where that charset differs.
            messageDigest.update(pwd.getBytes());
            byte[] digest = messageDigest.digest();
            char str[] = new char[16 * 2]; // 每个字节用 16 进制表示的话，使用两个字符，所以表示成 16
            // 进制需要 32 个字符
            int k = 0; // 表示转换结果中对应的字符位置
            for (int i = 0; i < 16; i++) { // 从第一个字节开始，对 MD5 的每一个字节转换成 16 进制字符的转换
                byte byte0 = digest[i]; // 取第 i 个字节
                // The byte is sign-extended to int before the shift: byte 0x9c becomes 0xffffff9c,
                // shifting right by 4 and masking gives 9, and the low nibble gives c, so the pair
                // is "9c".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf]; // 取字节中高 4 位的数字转换, >>>
                // 为逻辑右移，将符号位一起右移
                str[k++] = hexDigits[byte0 & 0xf]; // 取字节中低 4 位的数字转换
            }
            md5 = new String(str); // 换后的结果转换为字符串
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }


    /**
     * Both arguments need at least two characters or substring throws. For sMsg "abcdef" and uid
     * "u12345" the hashed input is "abu1ef45", and its hex digest is then hashed again.
     */
    public static String buildKey(String sMsg, String uid) {
        sMsg = md5Hex(sMsg.substring(0, 2) + uid.substring(0, 2)
                + sMsg.substring(sMsg.length() - 2, sMsg.length())
                + uid.substring(uid.length() - 2, uid.length())).toLowerCase();
        sMsg = md5Hex(sMsg).toLowerCase();
        return sMsg;
    }

}
