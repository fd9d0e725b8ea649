/*
 * Wraps a byte array as a Resource. get() returns the stored array itself rather than a copy,
 * getSize() reports its length in bytes, and recycle() releases nothing.
 */
package resource.bytes;

import androidx.appcompat.app.b0_2;

import engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] data) {
        b0_2.m(data);
        this.bytes = data;
    }

    @Override
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final Object get() {
        return this.bytes;
    }

    @Override
    public final int getSize() {
        return this.bytes.length;
    }

    @Override
    public final void recycle() {
    }
}
