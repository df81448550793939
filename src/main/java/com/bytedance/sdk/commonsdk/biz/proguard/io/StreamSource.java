package com.bytedance.sdk.commonsdk.biz.proguard.io;

import java.io.IOException;
import java.io.InputStream;

/** A source that opens a new stream of its bytes on each call. */
public interface StreamSource {
    InputStream open() throws IOException;
}
