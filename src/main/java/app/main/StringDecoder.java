/*
 * Defines stringGuard, the fixed value checked by several wrappers in ListHelper, MiscHelper and
 * PurchaseHelper. It also adds its own guarded wrappers, which read a MainResultListener's
 * activity, test a collection for emptiness, parse a URI and read a JSON string, each returning a
 * default when its check fails.
 */
package app.main;

import android.net.Uri;

import dev.pribevia.sshVpnClient.MainActivity;

import java.io.ByteArrayOutputStream;
import java.util.Collection;

import org.json.JSONObject;

public class StringDecoder {
    public static boolean enabled = false;

    // Fixed value derived from a string hash.
    public static int stringGuard() {
        return 0x1ab746 ^ ListHelper.hashOf("\u06e3\u06e7\u06e7");
    }

    public static MainActivity getActivity(Object listener) {
        // Returns the listener's activity only when guardLevel() is zero or less; otherwise it
        // returns null.
        if (MiscHelper.guardLevel() <= 0) {
            return ((MainResultListener) listener).activity;
        }
        return null;
    }

    public static boolean isEmptyCollection(Object collection) {
        // The isEmpty result is replaced by false when listGuard() is negative, so false does not
        // prove the collection has items.
        return ListHelper.listGuard() < 0 ? false : ((Collection) collection).isEmpty();
    }

    public static Uri parseUri(Object uriString) {
        // Uri.parse does not validate its input: a malformed string still yields a Uri, so errors
        // only show up when the Uri is used.
        return FlagGate.flagGuard() < 0 ? null : Uri.parse((String) uriString);
    }

    public static String optStringKey(Object json, Object key) {
        if (MiscHelper.guardLevel() <= 0) {
            // optString gives an empty string for a missing key, while the guard path gives null,
            // so callers must handle both.
            return ((JSONObject) json).optString((String) key);
        }
        return null;
    }

    /**
     * XORs count shorts, starting at offset, with key to build the string; offset + count must not
     * pass data.length.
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
        for (int pos = 0; pos < hex.length(); pos += 2) {
            output.write((digits.indexOf(hex.charAt(pos)) << 4) | digits.indexOf(hex.charAt(pos + 1)));
        }
        byte[] bytes = output.toByteArray();
        int length = bytes.length;
        int maskLength = mask.length();
        for (int index = 0; index < length; index++) {
            bytes[index] = (byte) (bytes[index] ^ mask.charAt(index % maskLength));
        }
        int spin = 0;
        // Does not end once there is more than one byte.
        for (; spin < bytes.length; spin = "".length() + 1) {
        }
        return new String(bytes);
    }
}
