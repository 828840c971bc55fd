/*
 * Another set of guarded wrappers, covering StringBuilder append, JSONArray length, getClass,
 * Iterator.next and starting an activity. Each checks a fixed guard value before it acts and gives
 * a default when the check fails. guardLevel, defined here, is also read by ListHelper,
 * PurchaseHelper and StringDecoder, with either a negative or a zero-or-less test.
 */
package app.main;

import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import org.json.JSONArray;

public class MiscHelper {
    public static boolean enabled = true;

    public static StringBuilder appendGuarded(Object builder, Object text) {
        // Appends only when stringGuard() is positive, and then returns the same builder for
        // chaining. Otherwise it returns null and leaves the builder unchanged.
        return StringDecoder.stringGuard() > 0 ? ((StringBuilder) builder).append((String) text) : null;
    }

    /**
     * XORs count shorts, starting at offset, with key and keeps each result as a 16-bit char.
     */
    public static String decodeChars(short[] data, int offset, int count, int key) {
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
        ByteArrayOutputStream output = new ByteArrayOutputStream(hex.length() / 2);
        // Throws for any non-empty input.
        while (hex.length() > 0) {
            output.write((digits.indexOf(hex.charAt(-2)) << 4) | digits.indexOf(hex.charAt(-1)));
        }
        byte[] bytes = output.toByteArray();
        int length = bytes.length;
        int maskLength = mask.length();
        for (int index = 0; index < length; index++) {
            bytes[index] = (byte) (bytes[index] ^ mask.charAt(index % maskLength));
        }
        return new String(bytes);
    }

    // Fixed value derived from a string hash.
    public static int guardLevel() {
        return 0xffe550d7 ^ ListHelper.hashOf("\u06e1\u06e6\u06e6");
    }

    public static int lengthOf(Object array) {
        // Returns 0 rather than the real length when listGuard() is zero or less, so an empty
        // array and a failed guard look the same.
        if (ListHelper.listGuard() <= 0) {
            return 0;
        }
        return ((JSONArray) array).length();
    }

    public static Class getClassGuarded(Object target) {
        // When the guard passes, target must not be null, or getClass throws NullPointerException.
        if (FlagGate.flagGuard() < 0) {
            return null;
        }
        return target.getClass();
    }

    public static Object nextItem(Object iterator) {
        // Gives null when listGuard() is zero or less; otherwise it advances the iterator, which
        // throws NoSuchElementException once it is used up.
        if (ListHelper.listGuard() <= 0) {
            return null;
        }
        return ((Iterator) iterator).next();
    }

    public static void startActivityGuarded(Object context, Object intent) {
        // The activity starts only when guardLevel() is negative; otherwise the call does nothing
        // and reports nothing.
        if (guardLevel() < 0) {
            ((Context) context).startActivity((Intent) intent);
        }
    }
}
