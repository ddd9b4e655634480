/*
 * RxJava map step that hands each response body to VideoRepository's passThrough and then returns
 * that same body. The private constructor leaves INSTANCE as the only instance.
 */
package com.jaltatix.official.api;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

public final class ResponseMapper implements Function<ResponseBody, ResponseBody> {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    private ResponseMapper() {
    }

    @Override
    public final ResponseBody apply(ResponseBody value) {
        VideoRepository.INSTANCE.passThrough(value);
        return value;
    }
}
