/*
 * A Retrofit converter factory that reads every response body as the HttpRespBean envelope with
 * Gson. When a service method's declared type is HttpRespBean itself, the parsed envelope is
 * returned unchecked, and BaseMethods.schedule checks its code later. For any other declared type
 * T, it parses HttpRespBean<T>, runs checkEnvelope and returns only getData.
 */
package com.common.retrofit.base;

import com.common.retrofit.entity.resultImpl.HttpRespBean;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads every reply as the {code, msg, data} envelope. A service method declared as HttpRespBean
 * gets the whole envelope; any other declared type gets data, or an ApiException on a failure code.
 */
final class EnvelopeConverterFactory extends Converter.Factory {
    private final Gson gson;

    EnvelopeConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The match is on the raw type, so HttpRespBean<UserBean> also takes this branch.
        if (TypeToken.get(type).getRawType() == HttpRespBean.class) {
            final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    try {
                        return adapter.fromJson(value.charStream());
                    } finally {
                        value.close();
                    }
                }
            };
        }
        // Wraps the declared type, so for example UserBean becomes HttpRespBean<UserBean> and data
        // is parsed straight into T.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.getParameterized(HttpRespBean.class, type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody value) throws IOException {
                HttpRespBean<?> envelope;
                try {
                    envelope = (HttpRespBean<?>) adapter.fromJson(value.charStream());
                } finally {
                    value.close();
                }
                // Runs after the body is closed. A failure code throws here, so Retrofit reports
                // an error instead of data; on success, data may still be null if the key is
                // absent.
                BaseMethods.checkEnvelope(envelope);
                return envelope.getData();
            }
        };
    }
}
