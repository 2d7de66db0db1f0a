/*
 * Turns a JSON string such as 2026-12-15T13:45:10+02:00 into a Joda DateTime, while text
 * DateTime.parse cannot read ends in an IllegalArgumentException that reaches the Gson caller.
 */
package com.company.product.direct.util.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.joda.time.DateTime;

// Reads a DateTime from an ISO-8601 string, keeping its offset.
public class JodaDateTimeDeserializer implements JsonDeserializer<DateTime> {

    public DateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return DateTime.parse(json.getAsString());
    }
}
