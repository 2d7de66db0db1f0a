/*
 * Turns a JSON string into a Joda LocalDate, while text in another layout, such as 15.12.2026,
 * makes LocalDate.parse throw IllegalArgumentException, which the test expects unwrapped.
 */
package com.company.product.direct.util.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.joda.time.LocalDate;

// Reads a LocalDate from the string yyyy-MM-dd.
public class JodaLocalDateDeserializer implements JsonDeserializer<LocalDate> {

    public LocalDate deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return LocalDate.parse(json.getAsString());
    }
}
