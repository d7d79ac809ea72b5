/*
 * Carries the fields a text recognizer reads from a vehicle driving license. Gson maps them from
 * JSON keys that match the field names exactly, including irregular spellings such as vcltype and
 * licensedateOfissue. Every field is a String except the boxed Boolean ocrResult, so tonnages,
 * dates and counts keep their text form and need parsing before arithmetic. The class implements
 * Serializable, and all its field types are String or Boolean, so an instance serializes as a
 * whole. It declares no serialVersionUID, so the serialization runtime derives one from the class
 * shape; adding, removing or retyping a field then makes earlier serialized copies fail to load
 * with InvalidClassException.
 */
package com.belvaro.driver.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 行驶证识别实体
 */
public class OcrVehicleLicenseEntity implements Serializable {

    /**
     * 住址
     */
    @SerializedName("address")
    public String address;

    /**
     * 核定载质量(吨)
     */
    @SerializedName("approveTon")
    public String approveTon;

    /**
     * 条形码
     */
    @SerializedName("barCode")
    public String barCode;

    /**
     * 总质量(吨)
     */
    @SerializedName("enTn")
    public String enTn;

    /**
     * 发动机号码
     */
    @SerializedName("engine")
    public String engine;

    /**
     * 检验记录
     */
    @SerializedName("inspectionRecord")
    public String inspectionRecord;

    /**
     * 签发单位
     */
    @SerializedName("issuingAuthority")
    public String issuingAuthority;

    /**
     * 发证日期
     */
    @SerializedName("licensedateOfissue")
    public String licensedateOfissue;

    /**
     * 载质量
     */
    @SerializedName("loadTon")
    public String loadTon;

    /**
     * 使用性质
     */
    @SerializedName("natureOfUsage")
    public String natureOfUsage;

    /**
     * 备注
     */
    @SerializedName("note")
    public String note;

    /**
     * OCR识别结果
     */
    @SerializedName("ocrResult")
    public Boolean ocrResult;

    /**
     * 外形尺寸
     */
    @SerializedName("overallDimen")
    public String overallDimen;

    /**
     * 所有人
     */
    @SerializedName("ownerName")
    public String ownerName;

    /**
     * 核载人数
     */
    @SerializedName("passengers")
    public String passengers;

    /**
     * 档案号
     */
    @SerializedName("recordId")
    public String recordId;

    /**
     * 注册日期
     */
    @SerializedName("regTime")
    public String regTime;

    /**
     * 厂牌型号
     */
    @SerializedName("vclBrand")
    public String vclBrand;

    /**
     * 准牵引总质量
     */
    @SerializedName("vclDrwTn")
    public String vclDrwTn;

    /**
     * 车牌号码
     */
    @SerializedName("vclN")
    public String vclN;

    /**
     * 车辆类型
     */
    @SerializedName("vcltype")
    public String vcltype;

    /**
     * 车辆识别码 VIN码
     */
    @SerializedName("vin")
    public String vin;

    /**
     * Getters return the stored field with no trimming or defaulting. A key missing from the JSON
     * yields null.
     */
    public String getAddress() {
        return address;
    }

    /**
     * approveTon, enTn, loadTon and vclDrwTn are held as text like the other fields. For example,
     * Double.parseDouble("2.5") gives 2.5, while non-numeric text throws NumberFormatException.
     */
    public String getApproveTon() {
        return approveTon;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getEnTn() {
        return enTn;
    }

    public String getEngine() {
        return engine;
    }

    public String getInspectionRecord() {
        return inspectionRecord;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    /**
     * Returns the value stored under the JSON key licensedateOfissue, with that exact spelling.
     * JSON that uses any other spelling of the key leaves this null.
     */
    public String getLicensedateOfissue() {
        return licensedateOfissue;
    }

    public String getLoadTon() {
        return loadTon;
    }

    public String getNatureOfUsage() {
        return natureOfUsage;
    }

    public String getNote() {
        return note;
    }

    /**
     * Null means the key was absent, which is distinct from false. Unboxing a null here throws
     * NullPointerException, so Boolean.TRUE.equals(getOcrResult()) is the null-tolerant test.
     */
    public Boolean getOcrResult() {
        return ocrResult;
    }

    public String getOverallDimen() {
        return overallDimen;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getPassengers() {
        return passengers;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getVclBrand() {
        return vclBrand;
    }

    public String getVclDrwTn() {
        return vclDrwTn;
    }

    public String getVclN() {
        return vclN;
    }

    /**
     * The getter name follows the field's lowercase t, so bean-style introspection sees the
     * property as vcltype, not vclType.
     */
    public String getVcltype() {
        return vcltype;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Setters assign directly without validation. Because the fields are also public, code can
     * bypass the setters, so neither path enforces a format.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setApproveTon(String approveTon) {
        this.approveTon = approveTon;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setEnTn(String enTn) {
        this.enTn = enTn;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setInspectionRecord(String inspectionRecord) {
        this.inspectionRecord = inspectionRecord;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public void setLicensedateOfissue(String licensedateOfissue) {
        this.licensedateOfissue = licensedateOfissue;
    }

    public void setLoadTon(String loadTon) {
        this.loadTon = loadTon;
    }

    public void setNatureOfUsage(String natureOfUsage) {
        this.natureOfUsage = natureOfUsage;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOcrResult(Boolean ocrResult) {
        this.ocrResult = ocrResult;
    }

    public void setOverallDimen(String overallDimen) {
        this.overallDimen = overallDimen;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPassengers(String passengers) {
        this.passengers = passengers;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setVclBrand(String vclBrand) {
        this.vclBrand = vclBrand;
    }

    public void setVclDrwTn(String vclDrwTn) {
        this.vclDrwTn = vclDrwTn;
    }

    public void setVclN(String vclN) {
        this.vclN = vclN;
    }

    public void setVcltype(String vcltype) {
        this.vcltype = vcltype;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
