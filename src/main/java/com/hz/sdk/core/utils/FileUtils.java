package com.hz.sdk.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileUtils {

    public static File getFileByPath(String filePath) {
        return filePath == null || filePath.trim().isEmpty() ? null : new File(filePath);
    }

    /**
     * True when the file exists or was created (with its parent dirs); false for a directory or on failure.
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * MD5 of the file's bytes as 32 lower-case hex chars, or "" when it can't be read.
     */
    public static String getFileMD5ToString(String filePath) {
        File file = getFileByPath(filePath);
        if (file == null || !file.isFile()) {
            return "";
        }
        InputStream is = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            is = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                md5.update(buffer, 0, len);
            }
            return EncryptUtils.toHex(md5.digest());
        } catch (Exception e) {
            return "";
        } finally {
            CloseUtils.closeIO(is);
        }
    }
}
