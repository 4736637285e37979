/*
 * Produces lowercase hexadecimal MD5 digests of text: md5 encodes the string as UTF-8, digests it
 * and passes the bytes to toHex, which writes two characters per byte.
 */
package ad.sdk.init;

import java.security.MessageDigest;

public class Md5Hex {

	public static final String HEX_DIGITS[] = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	/**
	 * 转换字节数组为16进制字串
	 * 
	 * @param b
	 *            字节数组
	 * @return 16进制字串
	 */
	public static String toHex(byte[] b) {
		StringBuffer resultSb = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			int n = b[i];
			// Java bytes are signed, so -1 becomes 255, giving high=15 and low=15, which is "ff".
			if (n < 0)
				n += 256;
			int high = n / 16;
			int low = n % 16;
			resultSb.append(HEX_DIGITS[high] + HEX_DIGITS[low]);
		}
		return resultSb.toString();
	}

	/**
	 * 返回小写MD5
	 */
	public static String md5(String origin) {
		String resultString = null;
		try {
			resultString = new String(origin);
			MessageDigest md = MessageDigest.getInstance("MD5");
			resultString = toHex(md.digest(resultString.getBytes("UTF-8")));
		} catch (Exception e) {
		}
		return resultString;
	}
}
