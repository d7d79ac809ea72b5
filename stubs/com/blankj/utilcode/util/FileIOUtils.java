// Replacement for the part of the blankj utilcode library this app calls: writing a stream into a file.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileIOUtils {

    /** Copies the stream (left open) into the file; false on an I/O error. */
    public static boolean writeFileFromIS(File file, InputStream is) {
        // No parent folders are made and the input stream stays open, while blankj creates both
        // folders and file first and closes the stream.
        try (OutputStream os = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
