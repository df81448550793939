package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a stream to the cache file. */
public final class InputStreamEncoder implements Encoder<InputStream> {
    @Override
    public boolean writeTo(InputStream data, OutputStream os) {
        byte[] buffer = ArrayPools.getInstance().get();
        try {
            int read;
            while ((read = data.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            ArrayPools.getInstance().put(buffer);
        }
    }

    @Override
    public String getContentType() {
        return "";
    }
}
