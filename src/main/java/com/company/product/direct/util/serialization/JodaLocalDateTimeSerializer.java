/*
 * Turns a Joda LocalDateTime into a JSON string through toString, which always includes
 * milliseconds, so 2026-12-15 13:45:10 is written as 2026-12-15T13:45:10.000.
 */
package com.company.product.direct.util.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.LocalDateTime;

// Writes a LocalDateTime as an ISO-8601 string without offset.
public class JodaLocalDateTimeSerializer implements JsonSerializer<LocalDateTime> {

    public JsonElement serialize(LocalDateTime src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }
}
