package com.quatelin.mobility.data.remote;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Turns an empty response body into null instead of a parse error. Any other body goes to the
 * next converter, so this factory must be added before the Gson one.
 */
public class NullOnEmptyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // A chunked body has no known length, so it is checked for content as well.
                if (body.contentLength() == 0 || body.source().exhausted()) {
                    body.close();
                    return null;
                }
                return delegate.convert(body);
            }
        };
    }
}
