/*
 * Encrypts text with AES under one class-wide key and returns Base64, either in ECB mode or in CBC
 * mode with a caller-supplied IV that concatStr then weaves into the output; getRandomStr makes
 * random strings, and main pairs a 16-character one with the CBC encrypt as its IV.
 */
package AES;

import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AESUtil {

    /**
     * Its UTF-8 bytes become the AES key, so their count must be 16, 24 or 32 or cipher init
     * throws and both encrypt methods return null.
     */
    private static String key = "KEY_PLACEHOLDER_";

    /**
     * ECB with PKCS5 padding needs no IV, so the same input always yields the same Base64 output;
     * any failure is logged as SEVERE and gives null.
     */
    public static String encrypt(String src) {
        if (key == null) {
            return null;
        }

        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//算法/模式/补码方式
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            byte[] encrypted = cipher.doFinal(src.getBytes("utf-8"));//加密

            return new Base64().encodeToString(encrypted);
        } catch (Exception ex) {
            Logger.getLogger(AESUtil.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    /**
     * The IV's UTF-8 bytes must number exactly 16 (the AES block size), otherwise init throws, the
     * exception is logged and null is returned.
     */
    public static String encrypt(String src, String CBCIV) {
        if (key == null) {
            return null;
        }

        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");//算法/模式/补码方式
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(CBCIV.getBytes("utf-8")));
            byte[] encrypted = cipher.doFinal(src.getBytes("utf-8"));//加密

            // 将参数的前8位和剩余部分分别插入到密文前8位之前和之后
            return concatStr(new Base64().encodeToString(encrypted), CBCIV, 8);
        } catch (Exception ex) {
            Logger.getLogger(AESUtil.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }

    }

    /**
     * Needs data and param of at least ilength characters or substring throws; with ilength 8,
     * param "ABCDEFGHIJKLMNOP" and data "xxxxxxxxREST" the result is "ABCDEFGH" + "xxxxxxxx" +
     * "IJKLMNOP" + "REST".
     */
    public static String concatStr(String data, String param, int ilength) {
        String preData = data.substring(0, ilength);
        String endData = data.substring(ilength);
        return param.substring(0, ilength) + preData + param.substring(ilength) + endData;
    }

    public static String getRandomStr(int length) {
        //生成随机数字和字母,
        String strChars = "ABCDEFGHJKMNPQRSTWXYZabcdefhijkmnprstwxyz2345678";
        String id = "";

        int max = 48;//生成最大数
        int min = 0;//生成最小数
        Random random = new java.security.SecureRandom();
        // nextInt(48) already yields 0..47, so the % 49 and + 0 leave it unchanged and every index
        // stays inside the 48-character alphabet.
        for (int i = 0; i < length; i++) { //循环length次

            //根据length长度取随机数字组成随机字符串
            id += strChars.charAt(random.nextInt(max) % (max - min + 1) + min);

        }
        return id; // 返回一个length位的随机字符串

    }

    public static void main(String[] args) {
        String s = "1234";
        System.out.println("s:" + s);
        String s1 = encrypt(s,getRandomStr(16));
        System.out.println("s1:" + s1);
    }

}
