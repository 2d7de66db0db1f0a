/*
 * Builds Gson instances that handle Joda-Time types, java.sql.Time and polymorphic base types, and
 * offers helpers for exception descriptions and MD5 hex digests. createGson starts from
 * createGsonBuilder, then registers one hierarchy deserializer per RuntimeTypeAdaptor; each
 * deserializer picks a concrete class and hands the JSON to a second, adapter-free Gson. md5
 * hashes UTF-8 bytes and bytesToHex turns the digest into uppercase hex.
 */
package com.company.product.direct.util;

import com.company.product.direct.util.serialization.JodaDateTimeDeserializer;
import com.company.product.direct.util.serialization.JodaDateTimeSerializer;
import com.company.product.direct.util.serialization.JodaLocalDateDeserializer;
import com.company.product.direct.util.serialization.JodaLocalDateSerializer;
import com.company.product.direct.util.serialization.JodaLocalDateTimeDeserializer;
import com.company.product.direct.util.serialization.JodaLocalDateTimeSerializer;
import com.company.product.direct.util.serialization.RuntimeTypeAdaptor;
import com.company.product.direct.util.serialization.TimeTypeAdapter;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.sql.Time;
import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.text.StringEscapeUtils;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class ExtDirectUtils {

    public static GsonBuilder createGsonBuilder() {
        // Each Joda type gets its own serializer and deserializer pair; serializeNulls writes null
        // fields as explicit JSON nulls, and disableHtmlEscaping leaves characters such as < and &
        // unescaped in output.
        return new GsonBuilder().registerTypeAdapter(LocalDate.class,
                new JodaLocalDateSerializer()).registerTypeAdapter(
                LocalDate.class, new JodaLocalDateDeserializer())
                .registerTypeAdapter(DateTime.class,
                        new JodaDateTimeSerializer()).registerTypeAdapter(
                        DateTime.class, new JodaDateTimeDeserializer())
                .registerTypeAdapter(LocalDateTime.class,
                        new JodaLocalDateTimeSerializer()).registerTypeAdapter(
                        LocalDateTime.class, new JodaLocalDateTimeDeserializer())

                .registerTypeAdapter(Time.class, new TimeTypeAdapter())

                        // dates are read and written as strings in exactly this format
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls().disableHtmlEscaping();
    }

    public static Gson createGson(List<RuntimeTypeAdaptor> adaptors) {

        final GsonBuilder gsonBuilder = createGsonBuilder();

        // This Gson has no hierarchy deserializers, so delegating to it stops the concrete subtype
        // from matching the same base-type deserializer again and recursing forever.
        final Gson standaloneGson = createGsonBuilder().create();


        if (adaptors != null) {
            for (RuntimeTypeAdaptor adaptor : adaptors) {


                Class baseType = adaptor.getBaseType();
                JsonDeserializer<Object> deserializer = (json, typeOfT, context) -> {

                    JsonObject object = json.getAsJsonObject();
                    Class concreteType;
                    // Without a type attribute the adaptor alone chooses the class; otherwise the
                    // JSON must be an object whose named attribute holds a string identifying the
                    // type.
                    if (adaptor.getTypeAttribute() == null) {
                        concreteType = adaptor.getConcreteType(null);
                    } else {

                        JsonElement typeAttribute = object.get(adaptor.getTypeAttribute());
                        concreteType = adaptor.getConcreteType(typeAttribute.getAsString());
                    }

                    return standaloneGson.fromJson(json, concreteType);
                };
                // A hierarchy adapter applies to baseType and every subclass of it.
                gsonBuilder.registerTypeHierarchyAdapter(baseType, deserializer);
            }
        }

        // Fields of type File are left out when serializing; deserialization is unaffected.
        gsonBuilder.addSerializationExclusionStrategy(new ExclusionStrategy() {

            public boolean shouldSkipField(FieldAttributes f) {
                return false;
            }

            public boolean shouldSkipClass(Class<?> clazz) {
                return File.class.equals(clazz);
            }
        });

        return gsonBuilder.create();
    }


    public static String getDescription(Throwable throwable) {

		/*
         * Builds a short description from the root cause's message and
         * simple class name, HTML-escaped.
		 */
        if (throwable != null) {

            Throwable rc = ExceptionUtils.getRootCause(throwable);
            // If no root cause is returned, the throwable itself is described.
            rc = rc == null ? throwable : rc;
            // For example, an IOException with message "disk <full>" wrapped in a RuntimeException
            // yields "disk &lt;full&gt; (IOException)"; a null message becomes "N/A".
            String message =
                    (rc.getLocalizedMessage() != null ? rc.getLocalizedMessage() : "N/A") + " (" + rc.getClass().getSimpleName() + ")";

            return StringEscapeUtils.escapeHtml4(
                    message
            );
        }
        // A null throwable gives the literal string "null", never a null reference.
        return "null";

    }


    /**
     * The 16-byte digest becomes a 32-character uppercase hex string.
     */
    public static String md5(String data) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(data.getBytes(StandardCharsets.UTF_8));
        return bytesToHex(md.digest());
    }

    final private static char[] hexArray = "0123456789ABCDEF".toCharArray();

    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns the signed byte into 0..255; byte -1 becomes 255, printed as
            // "FF", while unmasked v >>> 4 would index far outside the table.
            int v = bytes[j] & 0xFF;
            // For byte 0x3C (60), 60 >>> 4 is 3 and 60 & 0x0F is 12, giving "3C".
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

}
