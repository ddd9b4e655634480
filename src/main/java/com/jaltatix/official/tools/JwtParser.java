/*
 * Splits a token string on a separator and decodes its first two segments from URL-safe Base64
 * text into JSON objects. Both are returned under two keys of one new JSONObject.
 */
package com.jaltatix.official.tools;

import android.util.Base64;

import com.jaltatix.official.StringDecryptor;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class JwtParser {
    public static JSONObject parseJwt(String jwtString) throws Exception {
        try {
            // split takes a regular expression. With fewer than two segments, split[1] throws
            // ArrayIndexOutOfBoundsException, and bad Base64 or JSON also throws. Only
            // UnsupportedEncodingException becomes a null return.
            String[] split = jwtString.split(StringDecryptor.decode(new byte[]{}, new byte[]{}));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new JSONObject(decodeBase64String(split[0])));
            jsonObject.put(StringDecryptor.decode(new byte[]{}, new byte[]{}), new JSONObject(decodeBase64String(split[1])));
            return jsonObject;
        }catch (UnsupportedEncodingException e){
            return null;
        }
    }

    private static String decodeBase64String(String bs64String) throws UnsupportedEncodingException {
        // The URL_SAFE flag expects '-' and '_' in place of '+' and '/'. Invalid Base64 input
        // makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(bs64String, Base64.URL_SAFE), StringDecryptor.decode(new byte[]{}, new byte[]{}));
    }

}
