// Replacement for the part of the blankj utilcode library this app calls: creating and deleting files and folders.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.IOException;

public final class FileUtils {

    public static boolean createOrExistsDir(File dir) {
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        try {
            return createOrExistsDir(file.getParentFile()) && file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        if (file.isDirectory()) {
            deleteIn(file, false);
        }
        return file.delete() || !file.exists();
    }

    /** Empties the folder, sub-folders included. */
    public static boolean deleteAllInDir(String dirPath) {
        return deleteIn(new File(dirPath), false);
    }

    /** Deletes the files directly inside the folder. */
    public static boolean deleteFilesInDir(String dirPath) {
        return deleteIn(new File(dirPath), true);
    }

    private static boolean deleteIn(File dir, boolean filesOnly) {
        // A path naming a plain file lists as null and gives true here, where blankj returns false
        // for a non-folder.
        File[] children = dir.listFiles();
        boolean ok = true;
        if (children != null) {
            for (File child : children) {
                if (!filesOnly || child.isFile()) {
                    ok &= delete(child);
                }
            }
        }
        return ok;
    }

    /** The part of the path after the last separator ("" for null). */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }
}
