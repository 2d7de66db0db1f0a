/*
 * Checks ExtDirectUtils end to end: the builder's JSON for every date type and for special
 * characters, and reading that JSON back and writing it again unchanged. It also covers
 * createGson's choice of concrete Pet classes and its omission of File fields, the root-cause text
 * that getDescription builds, the md5 format, and the exceptions thrown for malformed input.
 */
package com.company.product.direct.util;

import com.company.product.direct.util.serialization.RuntimeTypeAdaptor;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.junit.Test;

import static org.junit.Assert.*;

public class ExtDirectUtilsTest {

    static class Dates {
        LocalDate localDate = new LocalDate(2026, 12, 15);
        DateTime dateTime = DateTime.parse("2026-12-15T13:45:10+02:00");
        LocalDateTime localDateTime = new LocalDateTime(2026, 12, 15, 13, 45, 10);
        Time time = Time.valueOf("21:04:05");
        Date date = new Date(1765806310000L);
        String text = "a < b & c";
        Time none;
    }

    private final Gson gson = ExtDirectUtils.createGson(
            Collections.<RuntimeTypeAdaptor>singletonList(new Example.PetAdaptor()));

    @Test
    public void builderWritesAndReadsDatesAsStrings() {
        Gson plain = ExtDirectUtils.createGsonBuilder().create();
        Dates dates = new Dates();
        String json = plain.toJson(dates);
        // The default zone changes this Date's text, so the expected value is formatted here with
        // the same pattern instead of being written out.
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(dates.date);
        // The text field shows that < and & are written as they are, not as unicode escapes, and
        // the none field shows that null fields are written rather than dropped.
        assertEquals("{\"localDate\":\"2026-12-15\",\"dateTime\":\"2026-12-15T13:45:10.000+02:00\","
                + "\"localDateTime\":\"2026-12-15T13:45:10.000\",\"time\":\"21:04:05\",\"date\":\"" + date
                + "\",\"text\":\"a < b & c\",\"none\":null}", json);
        // reads back to the same values
        assertEquals(json, plain.toJson(plain.fromJson(json, Dates.class)));
    }

    @Test
    public void createGsonReadsConcreteTypesAndLeavesFilesOut() {
        Example.Visit visit = gson.fromJson("{\"pets\":[{\"type\":\"dog\"},{\"type\":\"cat\"}]}", Example.Visit.class);
        assertTrue(visit.pets[0] instanceof Example.Dog);
        assertTrue(visit.pets[1] instanceof Example.Cat);
        assertFalse(gson.toJson(visit).contains("photo"));
        // with no type attribute the adaptor picks without looking at the JSON
        Gson noAttribute = ExtDirectUtils.createGson(Collections.<RuntimeTypeAdaptor>singletonList(
                new Example.PetAdaptor() {
                    public String getTypeAttribute() {
                        return null;
                    }
                }));
        // The JSON says dog, but with no attribute getConcreteType receives null, and PetAdaptor
        // maps that to Cat.
        assertTrue(noAttribute.fromJson("{\"type\":\"dog\"}", Example.Pet.class) instanceof Example.Cat);
    }

    @Test
    public void descriptionIsTheEscapedRootCause() {
        assertEquals("a &lt; b (IllegalStateException)", ExtDirectUtils.getDescription(
                new RuntimeException("outer", new IllegalStateException("a < b"))));
        // An exception with no message is described as N/A followed by its simple class name in
        // brackets.
        assertEquals("N/A (IOException)", ExtDirectUtils.getDescription(new IOException()));
        assertEquals("null", ExtDirectUtils.getDescription(null));
    }

    @Test
    public void md5IsUppercaseHex() throws Exception {
        // Non-ASCII input pins down the text encoding, because the digest depends on which bytes
        // the characters become.
        assertEquals("8184404BFE2FA2653B3DFDECE419C32A", ExtDirectUtils.md5("Gr\u00fc\u00dfe, Welt"));
    }

    @Test
    public void badInputIsRefused() {
        // not an object, no type attribute, not a date
        assertThrows(JsonSyntaxException.class, () -> gson.fromJson("[]", Example.Pet.class));
        // An object without the type attribute fails with NullPointerException rather than falling
        // back to Cat as getConcreteType would for null.
        assertThrows(NullPointerException.class, () -> gson.fromJson("{}", Example.Pet.class));
        assertThrows(IllegalArgumentException.class, () -> gson.fromJson("\"15.12.2026\"", LocalDate.class));
    }
}
