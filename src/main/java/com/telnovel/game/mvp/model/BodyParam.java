package com.telnovel.game.mvp.model;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * The JSON body of a POST: the added params become one JSON object, written anew on every
 * writeTo so the body can be read again (the response cache hashes it into its key).
 */
public class BodyParam extends RequestBody {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Gson gson = new Gson();

    private final Map<String, Object> params = new LinkedHashMap<>();

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public Object getParam(String key) {
        return params.get(key);
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public long contentLength() throws IOException {
        return toJson().length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(toJson());
    }

    private byte[] toJson() {
        return gson.toJson(params).getBytes(UTF8);
    }
}
