/*
 * Wraps single library calls on untyped Object arguments: list lookup, menu item id, iteration,
 * JSON reads and Boolean unboxing. Each call sits behind a check of a guard value from this class
 * or a sibling helper. When the check fails, the wrapper returns a fixed default (false, 0 or
 * null) and does not call through. The class also supplies hashOf, which every guard method in the
 * package uses, plus XOR text routines.
 */
package app.main;

import android.view.MenuItem;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListHelper {
    public static boolean enabled = true;

    /**
     * Calls contains only when MiscHelper.guardLevel() is zero or less; otherwise it reports false
     * without looking. list must be an ArrayList, or the cast throws.
     */
    public static boolean containsItem(Object list, Object item) {
        if (MiscHelper.guardLevel() <= 0) {
            return ((ArrayList) list).contains(item);
        }
        return false;
    }

    /**
     * Loads and initialises the class by its fully qualified name; throws ClassNotFoundException
     * when no such class exists.
     */
    public static Class<?> forName(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    public static int getItemId(Object menuItem) {
        // The test here is inverted compared with the neighbouring wrappers: the real id comes
        // back only when stringGuard() is positive, and 0 comes back otherwise.
        if (StringDecoder.stringGuard() <= 0) {
            return 0;
        }
        return ((MenuItem) menuItem).getItemId();
    }

    /**
     * Each guard method passes a fixed string here, so its result rests only on the
     * String.hashCode rule and is the same on every run. A null value throws NullPointerException.
     */
    public static int hashOf(Object value) {
        return value.hashCode();
    }

    public static Iterator iteratorOf(Object iterable) {
        // Returns null rather than an iterator when listGuard() is negative, so callers must be
        // ready for null.
        if (listGuard() < 0) {
            return null;
        }
        return ((Iterable) iterable).iterator();
    }

    // Fixed value derived from a string hash.
    public static int listGuard() {
        // Checked by iteratorOf, MiscHelper.lengthOf and nextItem, PurchaseHelper.getResultType
        // and hasNext, and StringDecoder.isEmptyCollection.
        return 0x1ac570 ^ hashOf("\u06e7\u06e1\u06e0");
    }

    public static int optInt(Object json, Object key, int fallback) {
        // JSONObject.optInt gives fallback when the key is missing or not numeric; a negative
        // stringGuard() instead returns 0 and ignores fallback.
        return StringDecoder.stringGuard() < 0 ? 0 : ((JSONObject) json).optInt((String) key, fallback);
    }

    public static JSONArray optJsonArray(Object json, Object key) {
        if (StringDecoder.stringGuard() < 0) {
            return null;
        }
        return ((JSONObject) json).optJSONArray((String) key);
    }

    public static boolean unboxBoolean(Object value) {
        // When the guard passes, value must be a non-null Boolean, or the cast or unboxing throws.
        if (FlagGate.flagGuard() < 0) {
            return false;
        }
        return ((Boolean) value).booleanValue();
    }

    /**
     * Uses the same XOR rule as decodeChars below: each char is data[offset + i] XOR key.
     */
    public static String decodeChars2(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int index = 0; index < count; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static String decodeHex(String hex) {
        String digits = "";
        String mask = digits;
        for (int i = 0; i < 15; i++) {
            digits = digits + Integer.toHexString(i);
            mask = mask + (i ^ ((int) (Math.random() * 10.0d)));
        }
        // Never ends: digits is not empty here.
        while (digits.length() > 0) {
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(hex.length() / 2);
        for (int pos = 0; pos < hex.length(); pos += 2) {
            output.write((digits.indexOf(hex.charAt(pos)) << 4) | digits.indexOf(hex.charAt(pos + 1)));
        }
        byte[] bytes = output.toByteArray();
        int length = bytes.length;
        int maskLength = mask.length();
        for (int index = 0; index < length; index++) {
            bytes[index] = (byte) (bytes[index] ^ mask.charAt(index % maskLength));
        }
        return new String(bytes);
    }

    public static String decodeChars(short[] data, int offset, int count, int key) {
        char[] chars = new char[count];
        for (int index = 0; index < count; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }
}
