package com.bytedance.sdk.commonsdk.biz.proguard.multipart;

import com.bytedance.sdk.commonsdk.biz.proguard.util.FilePartHolder;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * A request interface to upload multi part data.
 *
 */
public interface MultipartRequest {

    /**
     * Adds a section to the request containing the contents of a file.
     *
     * @param name     the name of the file to upload
     * @param filename the file to upload
     * @throws IOException if there is an I/O error
     */
    void addFiles(String name, File... filename) throws IOException;

    /**
     * Adds a form file section
     * @throws IOException if there is an I/O error
     */
    void addFileParts(String name, Map<String, String> headerField, FilePartHolder.FilePart... parts) throws IOException;

    /**
     * Adds a files sections.
     * @throws IOException if there is an I/O error
     */
    void addFormFiles(String formName, Map<String, String> headers, File... file) throws IOException;

    /**
     * Adds a form field to the request.
     *
     * @param name  the name of the form field
     * @param value the value of the form field
     */
    void addFormField(String name, String value, boolean plain);

    /**
     * Adds a header field to the request.
     *
     * @param name  the name of the header field
     * @param value the value of the header field
     */
    void addHeader(String name, String value);

    /**
     * Completes the request and receives response from the server.
     *
     * @return the response as a String
     * @throws IOException if there is an I/O error
     */
    String readResponse() throws IOException;

    /**
     * Adds one file section under the given name, with header fields that apply to that section
     * only.
     */
    void addFile(String name, File file, Map<String, String> headerField) throws IOException;
}
