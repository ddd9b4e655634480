/*
 * OkHttp interceptor that re-sends the same request while the response is not successful (status
 * outside 200–299), up to maxRetries extra times. It logs each retry count and returns the last
 * response, whether or not that one succeeded.
 */
package com.jaltatix.official.api;

import android.util.Log;

import androidx.annotation.NonNull;

import com.jaltatix.official.StringDecryptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class RetryInterceptor implements Interceptor {
    public int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(@NonNull final Interceptor.Chain chain) throws IOException {
        int retryCount = 0;
        Request request = chain.request();
        Response response = chain.proceed(request);
        // 响应不成功时重新请求，最多 maxRetries 次
        while (!response.isSuccessful() && retryCount < maxRetries) {
            retryCount++;
            Log.i(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                    StringDecryptor.decode(new byte[]{}, new byte[]{}) + retryCount);
            // The failed response is closed before the next proceed so its connection is released.
            // With maxRetries 2 and three failures, the third response is returned unclosed to the
            // caller. An IOException from proceed is not retried; it propagates.
            response.close();
            response = chain.proceed(request);
        }

        return response;
    }
}
