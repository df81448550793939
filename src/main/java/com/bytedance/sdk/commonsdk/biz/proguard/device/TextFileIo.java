/*
 * Reads whole files into byte arrays or strings and writes strings to files, reporting failure as
 * null or false rather than throwing. readString builds on readBytes. read and write are shorthand
 * for readString with the default charset and for a non-appending writeString. Both directions
 * check the file with StringRequest before opening it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import android.text.TextUtils;

import com.solvenex.risk.core.utils.RiskLogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;

public final class TextFileIo {

    /**
     * Used both as the BufferedInputStream buffer size and as the chunk size per read, 512 KiB
     * each; because it is public and non-final, changing it affects every later read.
     */
    public static int BUFFER_SIZE = 1024 * 512;

    public static byte[] readBytes(File file) {
        return readBytes(file, null);
    }

    public static byte[] readBytes(File file, ProgressListener listener) {
        if (!StringRequest.isReadableFile(file)) {
            return null;
        }

        BufferedInputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE);
            out = new ByteArrayOutputStream();
            byte[] temp = new byte[BUFFER_SIZE];

            int size = 0;
            if (listener == null) {
                while ((size = in.read(temp, 0, BUFFER_SIZE)) != -1) {
                    out.write(temp, 0, size);
                }
            } else {
                //用 available() 的值作为计算进度的总量
                double max = in.available();
                // Example: with available() reporting 1,048,576 bytes, progress goes 0, then 0.5
                // after the first 524,288-byte chunk, then 1.0. An empty file gets only the
                // initial 0, so the division never runs.
                listener.onProgress(0);
                int completed = 0;
                while ((size = in.read(temp, 0, BUFFER_SIZE)) != -1) {
                    out.write(temp, 0, size);
                    completed +=size;
                    listener.onProgress(completed/max);
                }
            }
            // toByteArray() is evaluated before the finally block closes both streams, so the
            // returned array is complete.
            return out.toByteArray();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String readString(File file) {
        return readString(file, null);
    }

    public static String readString(File file, String encoding) {
        byte[] bytes = readBytes(file);

        if (bytes == null) {
            return null;
        }

        // Without an encoding, the platform default charset decodes the bytes.
        if (TextUtils.isEmpty(encoding)) {
            return new String(bytes);
        }

        // An unsupported encoding yields an empty string, unlike the null returned when the file
        // cannot be read.
        String content = "";
        try {
            content = new String(bytes, encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return content;
    }

    public static boolean writeString(File file, String content) {
        return writeString(file, content, false);
    }

    public static boolean writeString(File file, String content, boolean append) {
        if (file == null || content == null) {
            return false;
        }

        if (!StringRequest.isWritableFile(file)) {
            RiskLogUtils.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + file + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }

        BufferedWriter out = null;
        try {
            // FileWriter encodes with the platform default charset; append true adds to the end of
            // the file, while false replaces its existing content.
            out = new BufferedWriter(new FileWriter(file, append));
            out.write(content);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing flushes the BufferedWriter; without it, the written content could stay in
            // the buffer and never reach the file.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static String read(File file) {
        return readString(file);
    }

    public static boolean write(File file, String content) {
        return writeString(file, content);
    }

    /**
     * Receives the fraction read so far, computed against available() and starting at 0.
     */
    public interface ProgressListener {
        void onProgress(double progress);
    }
}
