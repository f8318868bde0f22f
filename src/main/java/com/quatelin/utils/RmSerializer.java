/*
 * Turns an object into text and back: objectToString writes one object graph through an
 * ObjectOutputStream into memory and Base64-encodes the bytes on a single line, and stringToObject
 * reverses both steps, so only text made by objectToString reads back.
 */
package com.quatelin.utils;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns serializable objects into strings (Java serialization, Base64) and back, so they can be
 * passed as bundle strings.
 */
public final class RmSerializer {

    private RmSerializer() {
    }

    public static String objectToString(Serializable object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        // The try block has closed the stream by now, which flushes its buffered bytes into the
        // array.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static Object stringToObject(String string) throws IOException, ClassNotFoundException {
        byte[] bytes = Base64.decode(string, Base64.NO_WRAP);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            // Callers must cast the returned object themselves.
            return in.readObject();
        }
    }
}
