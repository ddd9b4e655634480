package com.jaltatix.official.api;

import d.a.l.d_2;

import f.D;

public final class ResponseMapper implements d_2 {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    private ResponseMapper() {
    }

    @Override
    public final Object apply(Object value) {
        D result = (D) value;
        VideoRepository.passThrough(result);
        return result;
    }
}
