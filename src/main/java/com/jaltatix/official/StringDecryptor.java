/*
 * Sends every call to one shared ByteArrayDecoder; decode, decrypt and a differ only in name and
 * return the same result.
 */
package com.jaltatix.official;

import text.codec.core.bytes.impl.ByteArrayDecoder;

public final class StringDecryptor {
	private static final ByteArrayDecoder decoder = new ByteArrayDecoder();

    public static String decode(byte[] src, byte[] seed) {
        return decoder.decode(src, seed);
    }

    public static String decrypt(byte[] src, byte[] seed) { return decode(src, seed); }

    public static String a(byte[] src, byte[] seed) { return decode(src, seed); }
}
