/*
 * ByteArrayOutputStream whose backing arrays are borrowed from a StringRequest pool. Each write
 * first calls ensureCapacity, which swaps in a larger pooled array when needed and releases the
 * old one. close and finalize return the current array to the pool.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final StringRequest pool;

    public PooledByteArrayOutputStream(StringRequest byteArrayPool, int i) {
        this.pool = byteArrayPool;
        // The initial buffer is at least 256 bytes, so a request for 100 still asks the pool for
        // 256.
        this.buf = byteArrayPool.getBytes(Math.max(i, 256));
    }

    public final void ensureCapacity(int i) {
        int i2 = this.count + i;
        byte[] bArr = this.buf;
        if (i2 > bArr.length) {
            // Requests double the needed size. For example, with count 250 and a 10-byte write,
            // 260 bytes are needed, so 520 are requested and the first 250 bytes are copied over.
            byte[] bArr2 = this.pool.getBytes(i2 * 2);
            System.arraycopy(bArr, 0, bArr2, 0, this.count);
            this.pool.releaseBytes(bArr);
            this.buf = bArr2;
        }
    }

    @Override
    public final void close() throws IOException {
        this.pool.releaseBytes(this.buf);
        this.buf = null;
        super.close();
    }

    @Override
    public final void finalize() {
        this.pool.releaseBytes(this.buf);
    }

    @Override
    public final synchronized void write(int i) {
        ensureCapacity(1);
        super.write(i);
    }

    @Override
    public final synchronized void write(byte[] bArr, int i, int i2) {
        ensureCapacity(i2);
        super.write(bArr, i, i2);
    }
}
