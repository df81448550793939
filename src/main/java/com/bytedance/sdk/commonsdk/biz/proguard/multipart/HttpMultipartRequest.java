package com.bytedance.sdk.commonsdk.biz.proguard.multipart;

import com.bytedance.apm.common.utility.NetworkUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A class to send multi part data via HTTP protocol.
 */
public class HttpMultipartRequest extends MultipartRequestBase {
    public final HttpURLConnection connection;

    /**
     * Creates a new instance.
     *
     * @param requestURL the URL to send request to
     * @param headers    extra http headers
     * @throws IOException if there is an I/O error
     */
    public HttpMultipartRequest(String requestURL, String boundary, Map<String, String> headers,
                                boolean gzip) throws IOException {
        super(requestURL, boundary, headers, gzip);
        // The cast holds only for http and https URLs; other schemes throw ClassCastException.
        connection = (HttpURLConnection) new URL(requestURL).openConnection();
        NetworkUtils.R2Hj8ěR2Hj8ॷě(connection);
        connection.setUseCaches(false);
        // Output must be enabled before getOutputStream is called below, or that call fails.
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        // This must be the same boundary the base class writes between parts, or the server cannot
        // split the body.
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + this.boundary);
        if (headers != null) {
            // Caller headers are applied after Content-Type, so a "Content-Type" entry here
            // replaces the multipart one.
            for (Map.Entry<String, String> e : headers.entrySet()) {
                connection.setRequestProperty(e.getKey(), e.getValue());
            }
        }
        // getOutputStream connects, so every request property must already be set at this point.
        // Exactly one of gzipOutput or plainOutput is assigned.
        if (gzip) {
            connection.setRequestProperty("Content-Encoding", "gzip");
            gzipOutput = new UnclosableGzipStream(connection.getOutputStream());
        } else {
            plainOutput = new PlainBodyWriter(connection.getOutputStream());
        }
    }

    /**
     * Completes the request and receives response from the server.
     *
     * @return the response lines joined into one String in case the server returned status OK,
     * otherwise an exception is thrown.
     */
    @Override
    public String readResponse() throws IOException {
        // The base-class step runs before getResponseCode, which sends the request and waits for
        // the status.
        super.readResponse();
        List<String> response = new ArrayList<>();
        int status = connection.getResponseCode();
        // Only 200 counts as success; 201 or 204 also throw.
        if (status == HttpURLConnection.HTTP_OK) {
            // Decodes with the platform default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            try {
                // readLine drops line terminators, so "a\nb" comes back as "ab".
                while ((line = reader.readLine()) != null) {
                    response.add(line);
                }
            } finally {
                reader.close();
                connection.disconnect();
            }
        } else {
            // The error body is never read.
            connection.disconnect();
            throw new IOException("Server returned non-OK status: " + status);
        }

        StringBuilder builder = new StringBuilder();
        for (String value : response) {
            builder.append(value);
        }
        return builder.toString();
    }
}
