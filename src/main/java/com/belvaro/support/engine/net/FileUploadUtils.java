/*
 * Builds the parts of a multipart form request that uploads files from local paths, optionally
 * preceded by plain text fields. Each overload wraps a single path in a list or fills in a
 * default, and all of them end in the three-argument method that takes params, field name and path
 * list. That method adds every text field and then one file part per path to a single form body,
 * and returns that body's parts in order.
 */
package com.belvaro.support.engine.net;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUploadUtils {

    public static List<MultipartBody.Part> createUploadImgParts(String path){
        List<String> pathList = new ArrayList<>();
        pathList.add(path);
        return createUploadImgParts(null, pathList);
    }

    public static List<MultipartBody.Part> createUploadImgParts(HashMap<String, String> params, String path){
        List<String> pathList = new ArrayList<>();
        pathList.add(path);
        return createUploadImgParts(params, pathList);
    }

    public static List<MultipartBody.Part> createUploadImgParts(String name, String path){
        List<String> pathList = new ArrayList<>();
        pathList.add(path);
        return createUploadImgParts(null, name, pathList);
    }

    public static List<MultipartBody.Part> createUploadImgParts(HashMap<String, String> params, String name, String path){
        List<String> pathList = new ArrayList<>();
        pathList.add(path);
        return createUploadImgParts(params, name, pathList);
    }

    public static List<MultipartBody.Part> createUploadImgParts(HashMap<String, String> params, String name, List<String> pathList){
        MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);//表单类型
        // A null map adds no text fields; the fields come in the map's iteration order, which a
        // HashMap does not fix.
        if(params != null){
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }

        for(int i = 0; i < pathList.size(); i++) {
            File file = new File(pathList.get(i));
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // All files share the one field name, and each part's filename is the last segment of
            // its path, so "/sdcard/a.jpg" is sent as "a.jpg".
            builder.addFormDataPart(name, file.getName(), imageBody);//文件 第1个参数为字段名  第二个参数为文件名
        }

        MultipartBody body = builder.build();
        return body.parts();
    }

    /**
     * Defaults the field name to "image"; the single-path overloads that take no name also end
     * here.
     */
    public static List<MultipartBody.Part> createUploadImgParts(HashMap<String, String> params, List<String> pathList){
        return createUploadImgParts(params, "image", pathList);
    }

}
