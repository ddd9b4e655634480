/*
 * Declares three static methods implemented in native code. Calling any of them before a native
 * library defining them is loaded throws UnsatisfiedLinkError.
 */
package com.jaltatix.official.tools;

import android.content.Context;

public class ApiHelper {
    public static native String getUrl(Context context, String assetUrl, String paramUrl, String baseUrl);
    public static native String getToken(Context context, String authorization);
    public static native String getAuthorization(Context context, String authString);
}
