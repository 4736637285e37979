/*
 * Computes the MD5 digest of a UTF-8 string and renders it as 32 lowercase hex characters.
 */
package app.ad.click;

import java.security.MessageDigest;

public final class Md5Utils {
    public static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};

    public static String md5(String origin) {
        String resultString = null;
        try {
            resultString = new String(origin);
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Any exception is swallowed; a null input fails at the copy above and yields null.
            resultString = toHex(md.digest(resultString.getBytes("UTF-8")));
        } catch (Exception ex) {
        }
        return resultString;
    }

    public static String toHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        int high, temp;
        for (int i = 0; i < bytes.length; i++) {
            temp = bytes[i];
            // Bytes are signed, so -1 becomes 255, which splits into 15 and 15 and appends "ff";
            // 10 gives "0a".
            if (temp < 0) {
                temp += 256;
            }
            high = temp / 16;
            temp = temp % 16;
            buffer.append(HEX_DIGITS[high] + HEX_DIGITS[temp]);
        }
        return buffer.toString();
    }
}
