/*
 * Gson mapping of one release record: identifiers, version number and name, download link,
 * checksum, description, status and timestamps. Each field is public and also has a getter and
 * setter over that same field, so Gson, direct access and the accessors all see one value. Nothing
 * here validates or converts the data; it is filled only by deserialization or by the setters.
 */
package com.belvaro.support.core.modules.updater.model;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike AppVersionEntity, the numeric fields here are primitives, so a key missing from the JSON
 * reads as 0, not null.
 */
public class UpdateInfoEntity {

    /**
     * The JSON keys come from the annotations, not the Java names, so a field can be renamed
     * without changing what it reads, while editing an annotation string changes the expected key.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("versionNo")
    public int versionNo;
    @SerializedName("versionName")
    public String versionName;
    @SerializedName("downloadUrl")
    public String downloadUrl;
    /**
     * This class reads the key file_md5, not the fileMdFive used by AppVersionEntity, so the two
     * classes cannot parse the same response.
     */
    @SerializedName("file_md5")
    public String fileMd5;
    @SerializedName("versionDesc")
    public String versionDesc;
    /**
     * releaseTime and createdTime stay as the raw strings from the response, with no date parsing
     * here, so their format is whatever the server sends.
     */
    @SerializedName("releaseTime")
    public String releaseTime;
    /**
     * versionStatus holds the bare number from the response, and this class maps it to no named
     * states.
     */
    @SerializedName("versionStatus")
    public int versionStatus;
    @SerializedName("appId")
    public int appId;
    @SerializedName("tenantId")
    public int tenantId;
    @SerializedName("createdTime")
    public String createdTime;

    public int getAppId() {
        return appId;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public int getId() {
        return id;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public int getTenantId() {
        return tenantId;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionNo() {
        return versionNo;
    }

    public int getVersionStatus() {
        return versionStatus;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public void setVersionStatus(int versionStatus) {
        this.versionStatus = versionStatus;
    }
}
