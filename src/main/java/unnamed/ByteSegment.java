/*
 * Abstract holder pairing a byte array with an offset into it, with no behaviour of its own.
 */
package unnamed;

abstract class ByteSegment {

    public int offset;
    public byte[] data;

    ByteSegment() {
    }
}
