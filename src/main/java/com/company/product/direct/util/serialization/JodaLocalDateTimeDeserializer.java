/*
 * Turns a JSON string such as 2026-12-15T13:45:10.000 into a Joda LocalDateTime, which carries no
 * zone, while unreadable text makes LocalDateTime.parse throw IllegalArgumentException.
 */
package com.company.product.direct.util.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.joda.time.LocalDateTime;

// Reads a LocalDateTime from an ISO-8601 string without offset.
public class JodaLocalDateTimeDeserializer implements JsonDeserializer<LocalDateTime> {

    public LocalDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return LocalDateTime.parse(json.getAsString());
    }
}
