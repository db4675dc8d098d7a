/*
 * Tests AESUtil from the outside. It checks a fixed known answer for the keyless encrypt, and that
 * AesCryptUtil.decryptTmp reads back the output of the encrypt that takes an IV. It also checks
 * the character sets of both random-string helpers.
 */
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
    public void encryptWithIvIsCbcAndWeavesIvAroundFirstEightCharacters() {
        String iv = AESUtil.getRandomStr(16);
        String enc = AESUtil.encrypt("1234", iv);
        // The 16-character IV is expected at positions 0–7 and 16–23 of the output, with eight
        // cipher characters between the two halves.
        assertEquals(iv, enc.substring(0, 8) + enc.substring(16, 24));
        assertEquals("1234", AesCryptUtil.decryptTmp(enc));
    }

    @Test
    public void randomStringsHaveAskedLengthAndOwnAlphabet() {
        assertOnly("ABCDEFGHJKMNPQRSTWXYZabcdefhijkmnprstwxyz2345678", AESUtil.getRandomStr(500), 500);
        assertOnly("abcdefghijklmnopqrstuvwxyz0123456789", AesCryptUtil.getRandomString(500), 500);
    }

    /**
     * Checks the exact length first, then that every character appears in the given alphabet.
     */
    private static void assertOnly(String alphabet, String s, int length) {
        assertEquals(length, s.length());
        for (char c : s.toCharArray()) {
            assertTrue("unexpected " + c, alphabet.indexOf(c) >= 0);
        }
    }
}
