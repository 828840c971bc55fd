/*
 * Holds a static flag, a routine that turns XOR-masked shorts into text, and flagGuard, a fixed
 * value that other helper classes check before they do their real work.
 */
package app.main;

import java.io.ByteArrayOutputStream;

public class FlagGate {
    public static boolean enabled = true;

    /**
     * Each output char is data[offset + i] XOR key, cut to 16 bits, for i from 0 to count - 1. For
     * example, offset 2 and count 3 read data[2] to data[4]. Throws ArrayIndexOutOfBoundsException
     * when offset + count passes data.length.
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

    // Fixed value derived from a string hash.
    public static int flagGuard() {
        // ListHelper.unboxBoolean, MiscHelper.getClassGuarded and StringDecoder.parseUri return a
        // default instead of calling through when this is negative; PurchaseHelper.toStringOf does
        // so when it is zero or less.
        return 0x1aba0c ^ ListHelper.hashOf("\u06e4\u06e1\u06e5");
    }
}
