/*
 * Lets outside code call close or finish without ending the compressed data or closing the target
 * stream.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

// finish() and close() do nothing; use finishStream() and closeUnderlying() instead.
public class UnclosableGzipStream extends GZIPOutputStream {
    public UnclosableGzipStream(OutputStream stream) throws IOException {
        super(stream);
    }

    @Override
    public void finish() {

    }

    public void finishStream() throws IOException {
        super.finish();
    }

    /**
     * Call finishStream first, because super.close() dispatches to the no-op finish() and so does
     * not write the gzip trailer here.
     */
    public void closeUnderlying() throws IOException {
        super.close();
    }

    @Override
    public void close() {
    }
}
