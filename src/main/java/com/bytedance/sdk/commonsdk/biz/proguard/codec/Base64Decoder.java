/*
 * Decodes Base64 bytes into raw bytes. decode passes the whole array to decodeWithLength, which
 * first trims trailing whitespace and padding from the end. It then turns each remaining character
 * into six bits and emits three bytes per four characters. A final padded group is flushed
 * separately, and the filled part of the buffer is returned.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.codec;

public final class Base64Decoder {
    public static final byte[] alphabet = {(byte) 65, (byte) 66, (byte) 67, (byte) 68, (byte) 69, (byte) 70, (byte) 71, (byte) 72, (byte) 73, (byte) 74, (byte) 75, (byte) 76, (byte) 77, (byte) 78, (byte) 79, (byte) 80, (byte) 81, (byte) 82, (byte) 83, (byte) 84, (byte) 85, (byte) 86, (byte) 87, (byte) 88, (byte) 89, (byte) 90, (byte) 97, (byte) 98, (byte) 99, (byte) 100, (byte) 101, (byte) 102, (byte) 103, (byte) 104, (byte) 105, (byte) 106, (byte) 107, (byte) 108, (byte) 109, (byte) 110, (byte) 111, (byte) 112, (byte) 113, (byte) 114, (byte) 115, (byte) 116, (byte) 117, (byte) 118, (byte) 119, (byte) 120, (byte) 121, (byte) 122, (byte) 48, (byte) 49, (byte) 50, (byte) 51, (byte) 52, (byte) 53, (byte) 54, (byte) 55, (byte) 56, (byte) 57, (byte) 43, (byte) 47};

    public static byte[] decode(byte[] input) {
        return decodeWithLength(input, input.length);
    }

    public static byte[] decodeWithLength(byte[] input, int iLen) {
        // Capacity is three bytes per full group of four, counted before trimming, so input
        // shorter than four bytes gives an empty array, e.g. iLen 3 gives 0.
        int oLen = (iLen / 4) * 3;
        if (oLen == 0) {
            return new byte[0];
        }
        int ip = 0;
        byte[] out = new byte[oLen];
        int padding = 0;
        // Skip trailing whitespace and count trailing '=' before decoding
        while (true) {
            byte b = input[iLen - 1];
            if (b == 10 || b == 13 || b == 32 || b == 9) {
                iLen--;
            } else if (b != 61) {
                int shift = 0;
                int bits = 0;
                int op = 0;
                while (ip < iLen) {
                    byte ch = input[ip];
                    if (ch != 10 && ch != 13 && ch != 32 && ch != 9) {
                        // Each accepted byte becomes a 6-bit value from 0 to 63 by its range;
                        // whitespace inside the data is skipped, and any other byte makes the
                        // whole call return null.
                        if (ch >= 65 && ch <= 90) {
                            ch = (byte) (ch - 65);
                        } else if (ch >= 97 && ch <= 122) {
                            ch = (byte) (ch - 71);
                        } else if (ch >= 48 && ch <= 57) {
                            ch = (byte) (ch + 4);
                        } else if (ch == 43) {
                            ch = 62;
                        } else if (ch == 47) {
                            ch = 63;
                        } else {
                            return null;
                        }
                        // Bits gather six at a time; after every fourth character the low 24 bits
                        // hold three output bytes, taken high to low by the masks, e.g. four
                        // characters give 4 × 6 = 24 bits, which makes three bytes.
                        bits = (bits << 6) | ch;
                        if (shift % 4 == 3) {
                            int op2 = op + 1;
                            out[op] = (byte) ((16711680 & bits) >> 16);
                            int op3 = op2 + 1;
                            out[op2] = (byte) ((65280 & bits) >> 8);
                            op = op3 + 1;
                            out[op3] = (byte) (bits & 255);
                        }
                        shift++;
                    }
                    ip++;
                }
                // Leftover characters are shifted up to fill a 24-bit group: one '=' leaves three
                // characters (18 bits), shifted by 6, giving two bytes; two '=' leave two
                // characters (12 bits), shifted by 12, giving one byte.
                if (padding > 0) {
                    int tb = bits << (padding * 6);
                    int op4 = op + 1;
                    out[op] = (byte) ((16711680 & tb) >> 16);
                    if (padding == 1) {
                        op = op4 + 1;
                        out[op4] = (byte) ((65280 & tb) >> 8);
                    } else {
                        op = op4;
                    }
                }
                // The copy drops the unused tail of out, since padding yields fewer bytes than
                // oLen.
                byte[] ret = new byte[op];
                System.arraycopy(out, 0, ret, 0, op);
                return ret;
            } else {
                padding++;
                iLen--;
            }
        }
    }
}
