/*
 * Turns a Joda DateTime into a JSON string through toString, which always writes milliseconds, so
 * 13:45:10 at +02:00 comes out as 2026-12-15T13:45:10.000+02:00.
 */
package com.company.product.direct.util.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

// Writes a DateTime as an ISO-8601 string with its offset.
public class JodaDateTimeSerializer implements JsonSerializer<DateTime> {

    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }
}
