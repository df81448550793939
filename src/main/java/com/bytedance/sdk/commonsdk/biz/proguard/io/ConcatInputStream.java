package com.bytedance.sdk.commonsdk.biz.proguard.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import com.bytedance.sdk.commonsdk.biz.proguard.annotations.KeepClass;
import com.bytedance.sdk.commonsdk.biz.proguard.annotations.KeepMember;
import com.bytedance.sdk.commonsdk.biz.proguard.base.Preconditions;

import javax.annotation.CheckForNull;

/**
 * 输入流的级联
 */
@Marker
@KeepClass
@KeepMember
public final class ConcatInputStream extends InputStream {

    public ConcatInputStream(Iterator<? extends StreamSource> iterator)
            throws IOException {
        this.iterator = Preconditions.checkNotNull(iterator);
        advance();
    }

    public Iterator<? extends StreamSource> iterator;
    @CheckForNull
    public InputStream current;

    public final void advance() throws IOException {
        close();
        if (iterator.hasNext()) {
            current = iterator.next().open();
        }
    }

    @Override
    public int available() throws IOException {
        if (current == null) {
            return 0;
        } else {
            return current.available();
        }
    }

    @Override
    public void close() throws IOException {
        if (current != null) {
            try {
                current.close();
            } finally {
                current = null;
            }
        }
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        while (current != null) {
            int result = current.read();
            if (result != -1) {
                return result;
            } else {
                advance();
            }
        }
        return -1;
    }

    @Override
    public long skip(long n) throws IOException {
        if (current == null || n <= 0) {
            return 0;
        }
        long result = current.skip(n);
        if (result != 0) {
            return result;
        }

        if (read() == -1) {
            return 0;
        }
        return current.skip(n - 1) + 1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        Preconditions.checkNotNull(b);
        while (current != null) {
            int result = current.read(b, off, len);
            if (result != -1) {
                return result;
            } else {
                advance();
            }
        }
        return -1;
    }
}
