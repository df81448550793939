package com.hz.sdk.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileIOUtils {

    /**
     * Whole file as UTF-8 text, or "" when it can't be read.
     */
    public static String readFile2String(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return new String(os.toByteArray(), "UTF-8");
        } catch (Exception e) {
            return "";
        } finally {
            CloseUtils.closeIO(is);
        }
    }

    /**
     * Replaces the file's content with the text (creating parent dirs); false on failure.
     */
    public static boolean writeFileFromString(File file, String content) {
        if (file == null || content == null || !FileUtils.createOrExistsFile(file)) {
            return false;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(file, false);
            os.write(content.getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            CloseUtils.closeIO(os);
        }
    }
}
