/*
 * Converts java.sql.Time to and from a JSON string in streaming form, and writes and reads JSON
 * null itself.
 */
package com.company.product.direct.util.serialization;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;

// Reads and writes a Time as 24-hour HH:mm:ss, which is what Time.toString() gives.
public class TimeTypeAdapter extends TypeAdapter<Time> {

    public void write(JsonWriter out, Time value) throws IOException {
        out.value(value == null ? null : value.toString());
    }

    public Time read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Only the time of day survives, because Time.valueOf dates the result 1970-01-01 whatever
        // date the written Time carried.
        return Time.valueOf(in.nextString());
    }
}
