/*
 * Gson type adapter that makes string fields read as text rather than null. It peeks at each token
 * to choose how to read it, and on output it writes "" in place of null.
 */
package com.brarilin.app.http;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 字符串字段: JSON 的 null 读成 "", 数字和布尔读成其文本
 */
public class StringConverter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        // Null is written as "", so a round trip through this adapter never produces a JSON null.
        out.value(value == null ? "" : value);
    }

    @Override
    public String read(JsonReader in) throws IOException {
        // Peeking chooses the branch without consuming anything. The NULL token still has to be
        // consumed by nextNull, or the reader would stay on it.
        JsonToken token = in.peek();
        if (token == JsonToken.NULL) {
            in.nextNull();
            return "";
        }
        if (token == JsonToken.BOOLEAN) {
            return Boolean.toString(in.nextBoolean());
        }
        // nextString also accepts number tokens and returns them as written, so 12.50 becomes
        // "12.50". An object or array token makes it throw.
        return in.nextString();
    }
}
