/*
 * Persists key-value settings in a private SharedPreferences file. Primitives are stored directly,
 * and any Serializable object is stored as Java-serialized bytes encoded into a Base64 string.
 * Every write goes through openEditor and commits synchronously, so each put or remove returns
 * whether the change was written. getObject reverses putObject by decoding with the same Base64
 * flag and deserializing.
 */
package com.rentalor.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences wrapper; objects are stored serialized, as Base64 text.
 */
public class PreferenceStore {

    private final SharedPreferences preferences;

    public PreferenceStore(Context context, String file) {
        // MODE_PRIVATE limits the file to this app; stores built with the same file name share the
        // same data.
        preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor openEditor() {
        return preferences.edit();
    }

    public boolean putString(String key, String value) {
        // commit() writes synchronously and returns false on failure, and every put passes that
        // result back. Each call opens its own editor, so writes are never batched.
        return openEditor().putString(key, value).commit();
    }

    public boolean putBoolean(String key, boolean value) {
        return openEditor().putBoolean(key, value).commit();
    }

    public boolean putInt(String key, int value) {
        return openEditor().putInt(key, value).commit();
    }

    public boolean putLong(String key, long value) {
        return openEditor().putLong(key, value).commit();
    }

    /**
     * The object must be Serializable; null removes the key.
     */
    public boolean putObject(String key, Object value) {
        // A null value deletes the key, so a later getObject returns null just as for a key never
        // set.
        if (value == null) {
            return remove(key);
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing the object stream flushes its buffered data into the byte array; reading the
            // bytes before this could give a truncated stream.
            out.close();
            // NO_WRAP yields one unbroken line of text, and getObject decodes with the same flag.
            return putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            // A value that cannot be serialized, such as one holding a non-Serializable field,
            // ends here and leaves the stored value unchanged.
            return false;
        }
    }

    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public boolean getBooleanOrFalse(String key) {
        return preferences.getBoolean(key, false);
    }

    public int getIntOrMinusOne(String key) {
        // A stored -1 and a missing key both return -1.
        return preferences.getInt(key, -1);
    }

    public long getLongOrMinusOne(String key) {
        return preferences.getLong(key, -1L);
    }

    /**
     * Null when nothing is stored or the stored text can no longer be read.
     */
    public Object getObject(String key) {
        String text = preferences.getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Corrupt Base64, a class whose serialized form no longer matches, or a class that
            // cannot be found all end here as null.
            e.printStackTrace();
            return null;
        }
    }

    public boolean remove(String key) {
        return openEditor().remove(key).commit();
    }
}
