/*
 * Reversible text encoding, UTF-8 bytes as Base64, used for request bodies; decrypt(encrypt(s))
 * gives back s.
 */
package ad.util.security.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Body encoding for AdRequester when AdRequester.encrypted is set: UTF-8 bytes as Base64 (no
 * wrapping), and back. A null in gives null out.
 */
public class CipherUtil {
    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        if (text == null) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException when the text is not valid Base64.
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
