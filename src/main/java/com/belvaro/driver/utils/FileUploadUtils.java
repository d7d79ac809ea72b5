/*
 * Builds OkHttp multipart form parts for uploading files, optionally preceded by plain form
 * fields. Every overload wraps its single path in a list or fills in defaults (null fields, field
 * name "image") and delegates to the last method, which does all the building.
 */
package com.belvaro.driver.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadUtils {


    public static List<MultipartBody.Part> createUploadImgParts(String filePath) {
        List<String> filePathList = new ArrayList<>();
        filePathList.add(filePath);
        return createUploadImgParts(null, filePathList);
    }

    public static List<MultipartBody.Part> createUploadImgParts(HashMap<String, String> requestParamsMap, String filePath) {
        List<String> filePathList = new ArrayList<>();
        filePathList.add(filePath);
        return createUploadImgParts(requestParamsMap, filePathList);
    }

    /**
     * Here the first String is the file's form field name, not a path; a call with a null first
     * argument matches the HashMap overload too and needs a cast.
     */
    public static List<MultipartBody.Part> createUploadImgParts(String fileType, String filePath) {
        List<String> filePathList = new ArrayList<>();
        filePathList.add(filePath);
        return createUploadImgParts(null, fileType, filePathList);
    }

    public static List<MultipartBody.Part> createUploadImgParts(HashMap<String, String> requestParamsMap, String fileType, String filePath) {
        List<String> filePathList = new ArrayList<>();
        filePathList.add(filePath);
        return createUploadImgParts(requestParamsMap, fileType, filePathList);
    }

    public static List<MultipartBody.Part> createUploadImgParts(HashMap<String, String> requestParamsMap, List<String> filePathList) {
        return createUploadImgParts(requestParamsMap, "image", filePathList);
    }

    /**
     * Adds the map's fields first, in HashMap iteration order, then one part per path under field
     * name fileType, with the file's own name as filename. OkHttp reads the file only when the
     * body is written, so a missing file fails at send time; no fields and no paths make build()
     * throw IllegalStateException.
     */
    public static List<MultipartBody.Part> createUploadImgParts(HashMap<String, String> requestParamsMap, String fileType, List<String> filePathList) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (requestParamsMap != null) {
            for (Map.Entry<String, String> entry : requestParamsMap.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());

            }
        }

        for (int i = 0; i < filePathList.size(); i++) {
            File file = new File(filePathList.get(i));
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart(fileType, file.getName(), requestBody);
        }

        List<MultipartBody.Part> parts = builder.build().parts();
        return parts;
    }

}
