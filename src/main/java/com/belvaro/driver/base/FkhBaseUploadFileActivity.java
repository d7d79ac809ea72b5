/*
 * Picks an image, compresses it, uploads it and reports the server's returned value to the
 * subclass for the slot that was picked. The flow runs pickImage, then a permission request, then
 * a bottom sheet or picker, then onActivityResult or onPickImagePath, then compressAndUploadImage,
 * then uploadImage, then onUploadSuccess. The original local path is remembered per returned value
 * so a large view can show the uncompressed file.
 */
package com.belvaro.driver.base;

import android.content.Intent;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.service.FileUploadService;
import com.belvaro.driver.utils.FileUploadUtils;
import com.belvaro.driver.utils.ImagePickUtils;
import com.belvaro.driver.utils.ImageUtils;
import com.belvaro.support.engine.entity.DataResp;
import com.belvaro.support.engine.entity.UploadFileData;
import com.belvaro.support.engine.permission.interfaces.IPermissionCallback;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.StringUtils;
import com.belvaro.support.ui.utils.PermissionUtil;
import com.belvaro.support.ui.utils.PopupUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Set;

import retrofit2.Call;
import top.zibin.luban.OnCompressListener;

public abstract class FkhBaseUploadFileActivity extends FkhBaseFormActivity {
    /**
     * Created once per activity instance when the object is constructed.
     */
    public FileUploadService fileUploadService = RetrofitHelper.createService(FileUploadService.class);
    /**
     * -1 until pickImage runs. It is one shared slot; uploadImage takes its value when the upload
     * starts, so the response is reported for the position picked for that upload.
     */
    protected int pickImagePosition = -1;
    /**
     * Local path of the latest pick before compression; uploadImage reads it when the upload
     * starts.
     */
    protected String orgFilePath = "";
    /**
     * Maps each value returned by a successful upload to the local path it came from.
     */
    protected HashMap<String, String> orgFilePathMap = new HashMap<>();

    /**
     * When no local path was recorded for this id, for example an image that came from the server
     * rather than from a pick here, the URL is derived with ImageUtils.thumbnail2BigImage.
     */
    public String getOrgFilePath(String imageId) {
        String orgUrl = orgFilePathMap.get(imageId);
        if (StringUtils.isEmpty(orgUrl)) {
            orgUrl = ImageUtils.thumbnail2BigImage(imageId);
        }
        return orgUrl;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker result with the picker's request code, RESULT_OK and non-null data starts
        // an upload.
        if (requestCode == ImagePickUtils.REQUEST_IMAGE_CODE && resultCode == RESULT_OK && data != null) {
            orgFilePath = ImagePickUtils.getPickImageOne(data);
            compressAndUploadImage(orgFilePath);
        }
    }

    @Override
    public void onPickImagePath(String filePth) {
        super.onPickImagePath(filePth);
        // The path is stored even when empty, but compression and upload run only for a non-empty
        // path.
        orgFilePath = filePth;
        if (StringUtils.isNotEmpty(filePth)) {
            compressAndUploadImage(filePth);
        }
    }


    public void pickImage(int position) {
        this.pickImagePosition = position;
        PermissionUtil.applyCameraAndFileStorePermission(this, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted, Set<String> permissions) {
                showPickImage();
            }
        });
    }

    /**
     * A non-empty imageId gets the sheet with a view-large option; an empty or null one goes
     * straight to the plain picker.
     */
    public void pickImage(int position, String imageId) {
        this.pickImagePosition = position;
        PermissionUtil.applyCameraAndFileStorePermission(this, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted, Set<String> permissions) {
                if (StringUtils.isNotEmpty(imageId)) {
                    showPickImageWithLook(imageId);
                } else {
                    showPickImage();
                }
            }
        });
    }

    public void showPickImageWithLook(String imageId) {
        PopupUtils.showBottomSheet(this, "选择照片",
                new String[]{"查看大图", "相册", "拍照"},
                (position, item) -> onImageOptionSelected(imageId, position, item));
    }

    private void onImageOptionSelected(String imageId, int position, String item) {
        // Indices follow the sheet's item order: 0 opens the large image, 1 opens the album, 2
        // opens the camera.
        if (position == 0) {
            ImageUtils.showBigImage(this, getOrgFilePath(imageId));
        } else if (position == 1) {
            pickImage();
        } else if (position == 2) {
            takePhoto();
        }
    }


    public void compressAndUploadImage(String srcFilePath) {
        // The loading dialog covers compression only and is hidden in both callbacks before the
        // upload request starts.
        showLoading();
        ImageUtils.compressImage(this, srcFilePath, new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                hideLoading();
                uploadImage(file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ToastUtils.showError(e.getMessage());
            }
        });
    }


    public void uploadImage(String filePath) {
        int position = pickImagePosition;
        String orgPath = orgFilePath;
        HashMap<String, String> map = new HashMap<>();
        // The type comes from getUploadImageType, 1 unless overridden, and the file is sent as a
        // multipart part named "image".
        map.put("type", String.valueOf(getUploadImageType()));
        Call<DataResp<UploadFileData>> imagePost = fileUploadService.uploadImage(FileUploadUtils.createUploadImgParts(map, "image", filePath));
        sendRequest(false, imagePost, new ResponseOkListener<DataResp<UploadFileData>>() {
            @Override
            public void onSuccess(DataResp<UploadFileData> result) {
                // Success needs a non-null result, non-null data and a non-empty value; anything
                // else shows the failure toast.
                boolean isSuc = (result != null) && (result.data != null) && !StringUtils.isEmpty(result.data.getValue());
                if (isSuc) {
                    // The compressed file is deleted only after a successful upload; on failure it
                    // is left on disk.
                    FileUtils.delete(filePath);
                    // The position and original path were taken when the upload started, so a
                    // newer pick made before the response does not take this value.
                    onUploadSuccess(position, result.getData().getValue());
                    orgFilePathMap.put(result.getData().getValue(), orgPath);
                } else {
                    ToastUtils.showError("图片上传失败");
                }
            }
        });
    }

    /**
     * Subclasses override this to send a different upload type.
     */
    public int getUploadImageType() {
        return 1;
    }


    /**
     * Receives the position passed to pickImage and the value the server returned for the uploaded
     * file.
     */
    public abstract void onUploadSuccess(int position, String value);

}
