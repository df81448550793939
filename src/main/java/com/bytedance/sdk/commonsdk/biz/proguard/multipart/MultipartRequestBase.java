package com.bytedance.sdk.commonsdk.biz.proguard.multipart;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.util.FilePartHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

/**
 * Writes a multipart/form-data body into the stream a subclass opens (gzipOutput or plainOutput);
 * readResponse closes the body, the subclass then sends it and reads the answer.
 */
public abstract class MultipartRequestBase implements MultipartRequest {
    private static final String CRLF = "\r\n";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    public final String boundary;
    public UnclosableGzipStream gzipOutput;
    public PlainBodyWriter plainOutput;
    private IOException failure;

    /**
     * An empty boundary is replaced by one made from the current time.
     */
    public MultipartRequestBase(String url, String boundary, Map<String, String> headers, boolean gzip) {
        this.boundary = TextUtils.isEmpty(boundary) ? "AAA" + System.currentTimeMillis() + "AAA" : boundary;
    }

    private OutputStream body() {
        return gzipOutput != null ? gzipOutput : plainOutput;
    }

    private void write(String text) throws IOException {
        body().write(text.getBytes(UTF8));
    }

    private void startPart(String name, String fileName, Map<String, String> headerField) throws IOException {
        StringBuilder sb = new StringBuilder("--").append(boundary).append(CRLF)
                .append("Content-Disposition: form-data; name=\"").append(name).append('"');
        if (fileName != null) {
            sb.append("; filename=\"").append(fileName).append('"');
        }
        sb.append(CRLF);
        boolean typed = false;
        if (headerField != null) {
            for (Map.Entry<String, String> e : headerField.entrySet()) {
                sb.append(e.getKey()).append(": ").append(e.getValue()).append(CRLF);
                typed |= "Content-Type".equalsIgnoreCase(e.getKey());
            }
        }
        if (!typed && fileName != null) {
            sb.append("Content-Type: application/octet-stream").append(CRLF);
        }
        write(sb.append(CRLF).toString());
    }

    @Override
    public void addFiles(String name, File... files) throws IOException {
        for (File file : files) {
            addFile(name, file, null);
        }
    }

    @Override
    public void addFileParts(String name, Map<String, String> headerField, FilePartHolder.FilePart... parts) throws IOException {
        for (FilePartHolder.FilePart part : parts) {
            startPart(name, part.name, headerField);
            body().write(part.data);
            write(CRLF);
        }
    }

    @Override
    public void addFormFiles(String formName, Map<String, String> headers, File... files) throws IOException {
        for (File file : files) {
            addFile(formName, file, headers);
        }
    }

    /**
     * plain sends the value as text/plain, otherwise as JSON. A write failure is kept and thrown by
     * readResponse.
     */
    @Override
    public void addFormField(String name, String value, boolean plain) {
        try {
            startPart(name, null, Collections.singletonMap("Content-Type",
                    plain ? "text/plain; charset=UTF-8" : "application/json; charset=UTF-8"));
            write(value + CRLF);
        } catch (IOException e) {
            if (failure == null) {
                failure = e;
            }
        }
    }

    /**
     * Writes a header line into the body at the current position.
     */
    @Override
    public void addHeader(String name, String value) {
        try {
            write(name + ": " + value + CRLF);
        } catch (IOException e) {
            if (failure == null) {
                failure = e;
            }
        }
    }

    @Override
    public void addFile(String name, File file, Map<String, String> headerField) throws IOException {
        startPart(name, file.getName(), headerField);
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                body().write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        write(CRLF);
    }

    /**
     * Ends the body and closes its stream; subclasses send it afterwards.
     */
    @Override
    public String readResponse() throws IOException {
        if (failure != null) {
            throw failure;
        }
        write("--" + boundary + "--" + CRLF);
        if (gzipOutput != null) {
            gzipOutput.finishStream();
            gzipOutput.closeUnderlying();
        } else {
            plainOutput.close();
        }
        return "";
    }
}
