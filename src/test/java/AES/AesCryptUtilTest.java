/*
 * Checks AesCryptUtil round trips with a caller key and with the temporary key. It also checks the
 * null results for blank, short or badly keyed input, and that splitting the woven IV and cipher
 * text gives the parts back.
 */
package AES;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AesCryptUtilTest {

    /**
     * Sixteen ASCII characters make a 16-byte key, while the 9-character key in wrongKeysFail must
     * make encrypt return null.
     */
    private static final String KEY = "0123456789abcdef";
    private static final String TEXT = "more than one AES block of plain text, 48 bytes.";

    @Test
    public void roundTripWithCallersKeyAndNewIvEachTime() {
        String first = AesCryptUtil.encrypt(TEXT, KEY);
        assertEquals(TEXT, AesCryptUtil.decrypt(first, KEY));
        // Encrypting the same text twice must give different output, so each call draws a new IV.
        assertNotEquals(first, AesCryptUtil.encrypt(TEXT, KEY));
    }

    @Test
    public void decryptGivesNullForEmptyOrTooShortInput() {
        assertNull(AesCryptUtil.decrypt(null, KEY));
        assertNull(AesCryptUtil.decrypt("", KEY));
        assertNull(AesCryptUtil.decrypt("   ", KEY));
        // Sixteen characters only fill the two eight-character IV halves and leave no cipher text.
        assertNull(AesCryptUtil.decrypt("abcdefgh12345678", KEY));
    }

    @Test
    public void wrongKeysFail() {
        assertNotEquals(TEXT, AesCryptUtil.decrypt(AesCryptUtil.encrypt(TEXT, KEY), "fedcba9876543210"));
        assertNull(AesCryptUtil.encrypt(TEXT, "short key"));
    }

    @Test
    public void roundTripWithTemporaryKey() {
        assertEquals(TEXT, AesCryptUtil.decryptTmp(AesCryptUtil.encryptTmp(TEXT)));
    }

    @Test
    public void ivHalvesAndCipherTextComeBackApart() {
        // The cipher text's first eight characters sit between the two IV halves, and the rest of
        // it follows the end half.
        String woven = AesCryptUtil.processIvAndPassword("abcdefgh", "12345678", "CIPHER01rest-of-it");
        assertEquals("abcdefghCIPHER0112345678rest-of-it", woven);
        AesCryptUtil.IvAndPassword parts = AesCryptUtil.deProcessIvAndPassword(woven);
        assertEquals("abcdefgh", parts.getPreIvParam());
        assertEquals("12345678", parts.getEndIvParam());
        assertEquals("CIPHER01rest-of-it", parts.getPwdStr());
    }
}
