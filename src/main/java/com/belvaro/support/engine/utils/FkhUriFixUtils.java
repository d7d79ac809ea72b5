/*
 * Copies the content behind a Uri into a file in the app cache folder fkhFileFixCache, so callers
 * get a real file path. fixFilePath builds that folder path and calls copyUri2Cache. copyUri2Cache
 * opens the Uri through the ContentResolver, names the file from dataColumnSrc and writes the
 * stream into it. clearCache deletes the files in that same folder. When no copy is made, the
 * incoming dataColumnSrc is handed back.
 */
package com.belvaro.support.engine.utils;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FkhUriFixUtils {

    /**
     * Appended straight to getCacheDir's absolute path, so it carries its own leading slash.
     */
    public final static String cacheFixFolderName = "/fkhFileFixCache";

    /**
     * 清空缓存。
     *
     * @param context 应用上下文
     */
    public static void clearCache(Context context) {
        String fixCacheFolder = context.getCacheDir().getAbsolutePath() + cacheFixFolderName;
        FileUtils.deleteFilesInDir(fixCacheFolder);
    }


    /**
     * 将uri映射的文件流数据复制到cache。
     *
     * @param context       应用上下文
     * @param cacheFolder   缓存文件夹
     * @param contentUri    数据uri
     * @param dataColumnSrc 数据源列值
     * @return 生成文件
     */
    public static File copyUri2Cache(Context context, String cacheFolder, Uri contentUri, String dataColumnSrc) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(contentUri);
            // The file name is taken from dataColumnSrc through FileUtils.getFileName; when that
            // is empty, the name starts with the current time in milliseconds.
            String tempName = com.blankj.utilcode.util.FileUtils.getFileName(dataColumnSrc);
            String fileName;
            if (StringUtils.isEmpty(tempName)) {
                fileName = System.currentTimeMillis() + com.blankj.utilcode.util.FileUtils.getFileName(tempName);
            } else {
                fileName = tempName;
            }
            File returnFile = new File(cacheFolder + "/" + fileName);
            // No file is returned unless it was created and the whole stream was copied into it.
            if (!com.blankj.utilcode.util.FileUtils.createOrExistsFile(returnFile) || !FileIOUtils.writeFileFromIS(returnFile, in)) {
                return null;
            }
            return returnFile;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closes the stream on every path, including the null returns and exceptions.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 转换绝对路径，在这里使用上方文件流缓存到cache。
     *
     * @param context       应用上下文
     * @param contentUri    数据uri
     * @param dataColumnSrc 数据源列值
     * @return 生成文件绝对路径
     */
    public static String fixFilePath(Context context, Uri contentUri, String dataColumnSrc) {
        try {
            String fixCacheFolder = context.getCacheDir().getAbsolutePath() + cacheFixFolderName;
            File file = copyUri2Cache(context, fixCacheFolder, contentUri, dataColumnSrc);
            String fixFilePath;
            // Falls back to the incoming column value when copyUri2Cache returned null.
            if (file != null && StringUtils.isNotEmpty(file.getAbsolutePath())) {
                fixFilePath = file.getAbsolutePath();
            } else {
                fixFilePath = dataColumnSrc;
            }
            return fixFilePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataColumnSrc;
    }

}
