/*
 * Computes the MD5 digest of a string's UTF-8 bytes and returns it as lowercase hex text.
 */
package com.alnovia.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**MD5工具类*/
public class MD5 {

	/**字符串的MD5值（32位十六进制，UTF-8编码）*/
	public static String encryption(String plain) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(plain.getBytes(Charset.forName("UTF-8")));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff gives a value in 0..255 and %02x pads it to two digits, so byte 10
				// gives 0a; 16 digest bytes give 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide MD5, so this is not expected; it is rethrown
			// unchecked so callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}
}
