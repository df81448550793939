package com.hz.lib.xutil.file;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zip archives.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Packs a file or a folder (with its contents) into a new zip file; false when the source is
     * missing.
     */
    public static boolean zipFile(String srcFilePath, String zipFilePath) throws IOException {
        File src = new File(srcFilePath);
        if (!src.exists()) {
            return false;
        }
        ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFilePath));
        try {
            add(src, "", zos);
        } finally {
            zos.close();
        }
        return true;
    }

    private static void add(File file, String parent, ZipOutputStream zos) throws IOException {
        String name = parent + file.getName();
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            zos.putNextEntry(new ZipEntry(name + "/"));
            zos.closeEntry();
            if (children != null) {
                for (File child : children) {
                    add(child, name + "/", zos);
                }
            }
            return;
        }
        zos.putNextEntry(new ZipEntry(name));
        InputStream in = new BufferedInputStream(new FileInputStream(file));
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                zos.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        zos.closeEntry();
    }
}
