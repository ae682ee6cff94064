/*
 * Converts between bytes and Base64 text using the standard 64-character alphabet with '='
 * padding. encode packs each run of three bytes into a 24-bit value and writes four characters per
 * group, padding a one- or two-byte tail. decode reverses this: it skips whitespace and stops at
 * the first group that holds padding. Neither method keeps state between calls.
 */
package cn.jpush.api.utils;

import java.io.CharArrayWriter;
import java.io.IOException;

public class Base64 {
    /**
     * The index into this array is a 6-bit value from 0 to 63, and decode maps characters back in
     * the same order.
     */
    static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    
    public static char[] encode(byte[] input) {
        // The capacity is only a starting size, and the writer grows past it, since the output has
        // four characters for each started group of three bytes.
        CharArrayWriter b = new CharArrayWriter(input.length * 4 / 3);

        int val = 0;
        int i=0;
        int c;
        for (; i<input.length; i++) {
            // The byte's position within its group picks the shift of 16, 8 or 0 bits, so the
            // first byte ends up in the high bits of val.
            if (i%3 == 0) {
                c = (input[i] &0xff) << 16;
                val |= c;
            } else if (i%3 == 1) {
                c = (input[i] & 0xff) << 8;
                val |= c;
            } else if (i%3 == 2) {
                c = input[i] & 0xff;
                val |= c;
            }

    
            // After the third byte of a group, the four 6-bit slices are written and val is reset,
            // so the next group starts empty.
            if ((i+1)%3 == 0) {
                b.write(ALPHABET[val >> 18]);
                b.write(ALPHABET[(val >> 12) & 0x3f]);
                b.write(ALPHABET[(val >> 6) & 0x3f]);
                b.write(ALPHABET[val & 0x3f]);
                val = 0;
            }
        }

        // One leftover byte gives two characters and two '='. For input 'M' (0x4D), val is
        // 0x4D0000, the slices are 19 and 16, and the output is "TQ==".
        if (i%3 == 1) {
            b.write(ALPHABET[val >> 18]);
            b.write(ALPHABET[(val >> 12) & 0x3f]);
            b.write('=');
            b.write('=');
        }
    
        if (i%3 == 2) {
            b.write(ALPHABET[val >> 18]);
            b.write(ALPHABET[(val >> 12) & 0x3f]);
            b.write(ALPHABET[(val >> 6) & 0x3f]);
            b.write('=');
        }
        return b.toCharArray();
    }
    
    public static byte[] decode(char[] encoded) throws IOException {
        // '=' is stored as 64, outside the 0–63 data range, so padding can be told apart from data
        // in sixBit.
        byte[] sixBit = new byte[4];
        // The decoded length can't exceed the number of input characters, so this buffer never
        // overflows; it is trimmed to len at the end.
        byte[] threeByte = new byte[encoded.length];

        int j = 0;
        int k = 0;
        // number of bytes written to threeByte
        int len = 0;
        for (; j<encoded.length; j++) {
            int code = encoded[j];
            if (code == 10 || code == 13 || code == 32 || code == 9)
                continue;

            if (code >= 65 && code <= 90) 
                { sixBit[k++] = (byte) (code - 65); } 
            else if (code >= 97 && code <= 122) 
                { sixBit[k++] = (byte) (code - 97 + 26); } 
            else if (code >= 48 && code <= 57) 
                { sixBit[k++] = (byte) (code - 48 + 52); } 
            else if (code == 43) 
                { sixBit[k++] = 62; } 
            else if (code == 47) 
                { sixBit[k++] = 63; } 
            else if (code == 61) 
                { sixBit[k++] = 64; } 
            else 
                { throw new IOException("Illegal char in base64 code."); }

            // Each full group of four values is decoded here. For "TQ==", 19 and 16 give
            // (19<<6|16)>>4 = 77 = 0x4D, and then the loop stops.
            if (k == 4) {
                if (sixBit[0] == 64) {
                    break;
                } else if (sixBit[1] == 64) {
                    throw new IOException("Unexpected '=' in base64 code.");
                } else if (sixBit[2] == 64) {
                	threeByte[len++] = (byte) (((sixBit[0] & 0x3f) << 6 | (sixBit[1] & 0x3f)) >> 4);
                		break;
                } else if (sixBit[3] == 64) {
                	threeByte[len++] = (byte) (((sixBit[0] & 0x3f) << 12 | (sixBit[1] & 0x3f) << 6 | (sixBit[2] & 0x3f)) >> 10);
                	threeByte[len++] = (byte) (((sixBit[0] & 0x3f) << 12 | (sixBit[1] & 0x3f) << 6 | (sixBit[2] & 0x3f)) >> 2);
                		break;
                } else {
                	threeByte[len++] = (byte) (((sixBit[0] & 0x3f) << 18 | (sixBit[1] & 0x3f) << 12 | (sixBit[2] & 0x3f) << 6 | (sixBit[3] & 0x3f)) >> 16);
                	threeByte[len++] = (byte) (((sixBit[0] & 0x3f) << 18 | (sixBit[1] & 0x3f) << 12 | (sixBit[2] & 0x3f) << 6 | (sixBit[3] & 0x3f)) >> 8);
                	threeByte[len++] = (byte) ((sixBit[0] & 0x3f) << 18 | (sixBit[1] & 0x3f) << 12 | (sixBit[2] & 0x3f) << 6 | (sixBit[3] & 0x3f));
                }
                // Characters left over in a final group of fewer than four produce no bytes.
                k = 0;
            }
        }
        byte[] decoded = new byte[len];
        System.arraycopy(threeByte, 0, decoded, 0, len);
        return decoded;
    }
}
