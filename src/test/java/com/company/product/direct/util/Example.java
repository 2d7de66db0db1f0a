/*
 * Builds a Gson through ExtDirectUtils.createGson with one adaptor and reads a Visit whose pets
 * array holds a dog and a cat. It prints the concrete class read for each pet and writes the Visit
 * back as JSON. Last it prints an exception description and the md5 of the first argument, or of
 * hello when there is none.
 */
package com.company.product.direct.util;

import com.company.product.direct.util.serialization.RuntimeTypeAdaptor;
import com.google.gson.Gson;

import java.io.File;
import java.sql.Time;
import java.util.Collections;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

// How a caller uses ExtDirectUtils; the README's command runs it.
public class Example {

    static class Pet {
    }

    static class Dog extends Pet {
    }

    static class Cat extends Pet {
    }

    // Reads a Pet as a Dog or a Cat by its "type" attribute.
    static class PetAdaptor implements RuntimeTypeAdaptor {

        public Class<?> getBaseType() {
            return Pet.class;
        }

        public String getTypeAttribute() {
            return "type";
        }

        public Class<?> getConcreteType(String type) {
            // Any value other than dog yields Cat, including null or a misspelling, so this never
            // returns null.
            return "dog".equals(type) ? Dog.class : Cat.class;
        }
    }

    static class Visit {
        LocalDate day = LocalDate.now();
        DateTime start = DateTime.now();
        Time time = new Time(start.getMillis());
        File photo = new File("photo.png");
        String note;
        Pet[] pets;
    }

    public static void main(String[] args) throws Exception {
        Gson gson = ExtDirectUtils.createGson(Collections.<RuntimeTypeAdaptor>singletonList(new PetAdaptor()));
        // Fields missing from this JSON keep the values from Visit's initializers, because Gson
        // builds Visit through its no-argument constructor.
        Visit visit = gson.fromJson("{\"pets\":[{\"type\":\"dog\"},{\"type\":\"cat\"}]}", Visit.class);
        for (Pet pet : visit.pets) {
            System.out.println("read a " + pet.getClass().getSimpleName());
        }
        System.out.println(gson.toJson(visit));
        System.out.println(ExtDirectUtils.getDescription(
                new RuntimeException("save failed", new IllegalArgumentException("amount < 0"))));
        String text = args.length > 0 ? args[0] : "hello";
        System.out.println("md5(" + text + ") = " + ExtDirectUtils.md5(text));
    }
}
