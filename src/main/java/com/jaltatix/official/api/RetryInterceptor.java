package com.jaltatix.official.api;

import android.util.Log;

import androidx.annotation.NonNull;

import com.jaltatix.official.StringDecryptor;

import java.io.IOException;

class RetryInterceptor implements f.u {
    private int retryCount = 0;
    public int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public f.C intercept(@NonNull final f.u.a chain) throws IOException {
        f.A request = chain.b();
        f.C response = chain.d(request);
        // 响应不成功时重新请求，最多 maxRetries 次
        while (!response.H() && retryCount < maxRetries) {
            retryCount++;
            Log.i(StringDecryptor.decode(new byte[]{}, new byte[]{}),
                    StringDecryptor.decode(new byte[]{}, new byte[]{}) + retryCount);
            response = chain.d(request);
        }

        return response;
    }
}
