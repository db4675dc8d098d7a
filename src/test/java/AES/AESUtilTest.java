package AES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AESUtilTest {

    @Test
    public void encryptGivesKnownAnswerWithBuiltInKey() {
        // AES/ECB/PKCS5Padding, Base64, worked out apart from this code
        assertEquals("1zL915B+mknsVkNTTVX5Ug==", AESUtil.encrypt("abc"));
    }

    @Test
    public void encryptWithParamWeavesParamAroundFirstEightCharacters() {
        String param = AESUtil.getRandomStr(16);
        String plain = AESUtil.encrypt("1234");
        String expected = param.substring(0, 8) + plain.substring(0, 8) + param.substring(8) + plain.substring(8);
        assertEquals(expected, AESUtil.encrypt("1234", param));
    }

    @Test
    public void randomStringsHaveAskedLengthAndOwnAlphabet() {
        assertOnly("ABCDEFGHJKMNPQRSTWXYZabcdefhijkmnprstwxyz2345678", AESUtil.getRandomStr(500), 500);
        assertOnly("abcdefghijklmnopqrstuvwxyz0123456789", AesCryptUtil.getRandomString(500), 500);
    }

    private static void assertOnly(String alphabet, String s, int length) {
        assertEquals(length, s.length());
        for (char c : s.toCharArray()) {
            assertTrue("unexpected " + c, alphabet.indexOf(c) >= 0);
        }
    }
}
