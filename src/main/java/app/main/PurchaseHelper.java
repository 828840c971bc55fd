/*
 * Guarded wrappers over list add, JSON key lookup, StringBuilder text, JSONArray and Iterator
 * access, enum ordinal and package name, plus reading the type field of a MainResultListener. Each
 * returns a fixed default when its guard check fails. enabled starts false here, unlike in
 * FlagGate, ListHelper and MiscHelper.
 */
package app.main;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class PurchaseHelper {
    public static boolean enabled = false;

    public static boolean addItem(Object list, Object item) {
        // ArrayList.add always returns true, so a false result here means the guard check failed
        // and the list is unchanged.
        if (MiscHelper.guardLevel() < 0) {
            return ((ArrayList) list).add(item);
        }
        return false;
    }

    public static boolean hasKey(Object json, Object key) {
        // JSONObject.has is true even for a key mapped to JSONObject.NULL; a stringGuard() of zero
        // or less gives false without looking.
        return StringDecoder.stringGuard() <= 0 ? false : ((JSONObject) json).has((String) key);
    }

    public static String toStringOf(Object builder) {
        // Gives null, not an empty string, when flagGuard() is zero or less.
        return FlagGate.flagGuard() <= 0 ? null : ((StringBuilder) builder).toString();
    }

    /**
     * Each char is data[offset + i] XOR key, cut to 16 bits; e.g. the short 0x49 with key 1 gives
     * 0x48, 'H'.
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

    public static int getResultType(Object listener) {
        // listener must be a MainResultListener. When listGuard() is zero or less, the real type
        // is not read and 0 is returned, which cannot be told apart from a real type 0.
        if (ListHelper.listGuard() <= 0) {
            return 0;
        }
        return ((MainResultListener) listener).type;
    }

    public static String optStringAt(Object array, int index) {
        if (MiscHelper.guardLevel() < 0) {
            // JSONArray.optString gives an empty string for a missing or out-of-range index; the
            // guard path gives null instead.
            return ((JSONArray) array).optString(index);
        }
        return null;
    }

    public static boolean hasNext(Object iterator) {
        // A false result may come from the guard and not from a used-up iterator.
        return ListHelper.listGuard() <= 0 ? false : ((Iterator) iterator).hasNext();
    }

    public static int ordinalOf(Object value) {
        // value must be an Enum constant; the guard path returns 0, the same as the first
        // constant's ordinal.
        return StringDecoder.stringGuard() <= 0 ? 0 : ((Enum) value).ordinal();
    }

    // Fixed value derived from a string hash.
    public static int purchaseGuard() {
        return 0x1aa828 ^ ListHelper.hashOf("\u06df\u06e8\u06e5");
    }

    public static String packageNameOf(Object context) {
        // Returns null when stringGuard() is negative; otherwise the context's package name.
        return StringDecoder.stringGuard() < 0 ? null : ((Context) context).getPackageName();
    }
}
