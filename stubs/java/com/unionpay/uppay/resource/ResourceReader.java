// Stand-in for the UnionPay plugin's reader of its packed artwork files.
package com.unionpay.uppay.resource;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** Reads big-endian ints and bytes from a whole stream held in memory, at a movable position. */
public class ResourceReader {
    private final byte[] data;
    private int pos;

    public ResourceReader(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        data = out.toByteArray();
    }

    public int readInt() throws IOException {
        if (pos + 4 > data.length) throw new EOFException();
        int v = ((data[pos] & 0xFF) << 24) | ((data[pos + 1] & 0xFF) << 16) | ((data[pos + 2] & 0xFF) << 8) | (data[pos + 3] & 0xFF);
        pos += 4;
        return v;
    }

    public void read(byte[] into) throws IOException {
        if (pos + into.length > data.length) throw new EOFException();
        System.arraycopy(data, pos, into, 0, into.length);
        pos += into.length;
    }

    public void seek(int offset) { pos = offset; }

    public void reset() { pos = 0; }

    public void close() { }
}
