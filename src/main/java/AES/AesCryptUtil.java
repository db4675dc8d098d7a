/*
 * Encrypts and decrypts strings with AES/CBC, making a fresh 16-character IV for each encryption
 * and carrying it inside the output text instead of separately. encrypt builds the IV from two
 * random 8-character halves, cbcEncrypt gives Base64 ciphertext, and processIvAndPassword
 * interleaves the halves with it; decrypt undoes the layout with deProcessIvAndPassword, which
 * fills an IvAndPassword holder, then calls cbcDecrypt. The Tmp variants run the same round trip
 * with a built-in key. encrypt and decrypt catch any exception, print its stack trace and return
 * null.
 */
package AES;

import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AesCryptUtil {

    /**
     * Key bytes come from the platform default charset and must count 16, 24 or 32 for AES.
     */
    private static final String TEMP_KEY = "KEY_PLACEHOLDER_";

    /**
     * 临时解密
     *
     * @param encData
     * @return
     */
    public static String decryptTmp(String encData) {
        return decrypt(encData, TEMP_KEY);
    }

    /**
     * 临时加密
     *
     * @param data
     * @return
     */
    public static String encryptTmp(String data) {
        return encrypt(data, TEMP_KEY);
    }

    /**
     * 加密
     *
     * @param data
     * @param secretKey
     * @return
     */
    public static String encrypt(String data, String secretKey) {

        try {
            String iParamPre = getRandomString(8);//向量前部分
            String iParamEnd = getRandomString(8);//向量后部分
            // The two halves are lowercase letters and digits, so the joined IV is 16 bytes in any
            // ASCII-compatible charset, as CBC requires; if cbcEncrypt returns null, the substring
            // in processIvAndPassword throws and this method returns null.
            String pwdStr = cbcEncrypt(data, secretKey.getBytes(), (iParamPre + iParamEnd).getBytes());
            return processIvAndPassword(iParamPre, iParamEnd, pwdStr);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密
     *
     * @param encData
     * @param secretKey
     * @return
     */
    public static String decrypt(String encData, String secretKey) {
        try {
            // Null, empty or whitespace-only input returns null before any parsing; input shorter
            // than 24 characters reaches the substrings and also ends in null via the catch.
            if (isEmptyString(encData)) {
                return null;
            }
            IvAndPassword ivAndPassword = deProcessIvAndPassword(encData);
            return cbcDecrypt(ivAndPassword.getPwdStr(), secretKey.getBytes(), (ivAndPassword.getPreIvParam() + ivAndPassword.getEndIvParam()).getBytes());

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Holds the three pieces split out of the combined string; getIvValue gives the same
     * 16-character IV that decrypt rebuilds by joining the getters.
     */
    static class IvAndPassword {

        private String preIvParam;

        private String endIvParam;

        private String pwdStr;

        public IvAndPassword(String preIvParam, String endIvParam, String pwdStr) {
            this.preIvParam = preIvParam;
            this.endIvParam = endIvParam;
            this.pwdStr = pwdStr;
        }

        public String getIvValue() {
            return preIvParam + endIvParam;
        }

        public String getPreIvParam() {
            return preIvParam;
        }

        public void setPreIvParam(String preIvParam) {
            this.preIvParam = preIvParam;
        }

        public String getEndIvParam() {
            return endIvParam;
        }

        public void setEndIvParam(String endIvParam) {
            this.endIvParam = endIvParam;
        }

        public String getPwdStr() {
            return pwdStr;
        }

        public void setPwdStr(String pwdStr) {
            this.pwdStr = pwdStr;
        }

        /**
         * Prints the combined IV-and-ciphertext string that encryptTmp produces for a sample
         * password under the built-in key.
         */
        public static void main(String[] args) {

            String name = "admin";
            System.out.println("name:" + name);

            String strPwd = "PASSWORD_PLACEHOLDER";
            String pwd = encryptTmp(strPwd);
            System.out.println("pwd:" + pwd);
        }
    }

    /**
     * 将向量前后两部分与密文交错拼接
     *
     * @param iParamPre
     * @param iParamEnd
     * @param pwdStr
     * @return
     */
    public static String processIvAndPassword(String iParamPre, String iParamEnd, String pwdStr) {
        // Layout is IV head, first 8 Base64 characters, IV tail, rest; encrypting "abc" pads to 16
        // bytes, 24 Base64 characters, so the output is 40 characters long.
        return iParamPre + pwdStr.substring(0, 8) + iParamEnd + pwdStr.substring(8, pwdStr.length());
    }

    /**
     * 逆向拼装向量
     *
     * @param pwdStr
     * @return
     */
    public static IvAndPassword deProcessIvAndPassword(String pwdStr) {
        // Reverses processIvAndPassword by fixed offsets: 0-8 and 16-24 are the IV halves, 8-16
        // plus everything from 24 is the Base64 ciphertext; for a 40-character input the
        // ciphertext is 8 + 16 = 24 characters.
        String preIvParam = pwdStr.substring(0, 8);
        String endIvParam = pwdStr.substring(16, 24);
        String pwd = pwdStr.substring(8, 16) + pwdStr.substring(24, pwdStr.length());
        return new IvAndPassword(preIvParam, endIvParam, pwd);
    }

    /**
     * AES CBC 加密
     *
     * @param data       要加密信息
     * @param secretKey  密钥
     * @param ivParam    向量
     */
    private static String cbcEncrypt(String data, byte[] secretKey, byte[] ivParam) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec key = new SecretKeySpec(secretKey, "AES");
            IvParameterSpec iv = new IvParameterSpec(ivParam);
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // Plaintext bytes use the default charset, and cbcDecrypt decodes with the same
            // charset, so both sides must run with matching defaults for non-ASCII text to
            // round-trip.
            byte[] result = cipher.doFinal(data.getBytes());
            return encode(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * AES CBC 解密
     *
     * @param encData   加密后的信息
     * @param secretKey 密钥
     * @param ivParam   向量
     */
    private static String cbcDecrypt(String encData, byte[] secretKey, byte[] ivParam) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec key = new SecretKeySpec(secretKey, "AES");
            IvParameterSpec iv = new IvParameterSpec(ivParam);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] result = decode(encData);
            // A wrong key or IV usually fails padding checks in doFinal, which is caught and
            // yields null.
            return new String(cipher.doFinal(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * BASE64 解码
     */
    public static byte[] decode(String base64) {
        return new Base64().decode(base64.getBytes());
    }

    /**
     * BASE64 编码
     */
    public static String encode(byte[] bytes) {
        return new String(new Base64().encode(bytes));
    }

    /**
     * 判断字符串是否为空
     *
     * @param value
     * @return
     */
    public static boolean isEmptyString(Object value) {

        // True for null and for anything whose toString is blank after trim, so "  " counts as
        // empty.
        return !(value != null && !value.toString().trim().equals(""));
    }

    /**
     * 生成 length位的随机字符串(a~z,0~9)
     *
     * @param length
     * @return
     */
    public static String getRandomString(int length) {
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // Draws each character independently from the 36-character alphabet via SecureRandom;
            // length 8 gives 36^8 possible halves.
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }
}
