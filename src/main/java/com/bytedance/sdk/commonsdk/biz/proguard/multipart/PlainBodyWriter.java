package com.bytedance.sdk.commonsdk.biz.proguard.multipart;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the request body as it is (no compression).
 */
public class PlainBodyWriter extends FilterOutputStream {
    public PlainBodyWriter(OutputStream out) {
        super(out);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }
}
