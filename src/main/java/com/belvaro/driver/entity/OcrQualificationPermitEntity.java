/*
 * Holds what text recognition read from a qualification permit image, mapped by Gson from JSON:
 * holder details, certificate data, assessment and education notes, and a list of qualification
 * categories, each with its own dates. All top-level values are strings. Gson builds the category
 * list as QualificationCategoryListDTO objects from the JSON array. An ocrResult flag carries the
 * outcome. The getters and setters only read or replace fields, and the list accessors come after
 * the others.
 */
package com.belvaro.driver.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OcrQualificationPermitEntity {
    /**
     * ocrResult is a boxed Boolean, so it is null when the key is absent, and a direct unboxing
     * test then throws NullPointerException.
     */
    @SerializedName("ocrResult")
    public Boolean            ocrResult;
    /**
     * 档案编号
     */
    @SerializedName("fileNumber")
    public String             fileNumber;
    /**
     * 持证人姓名
     */
    @SerializedName("name")
    public String             name;
    /**
     * 出生日期
     */
    @SerializedName("birthDate")
    public String             birthDate;
    /**
     * 性别
     */
    @SerializedName("sex")
    public String             sex;
    /**
     * 国籍
     */
    @SerializedName("nationality")
    public String             nationality;
    /**
     * 住址
     */
    @SerializedName("address")
    public String             address;
    /**
     * 证书编号
     */
    @SerializedName("certificateNumber")
    public String             certificateNumber;
    /**
     * 从业资格类别列表
     */
    @SerializedName("qualificationCategoryList")
    public List<QualificationCategoryListDTO> qualificationCategoryList;
    /**
     * 联系电话
     */
    @SerializedName("phoneNumber")
    public String             phoneNumber;
    /**
     * 持证人身份证
     */
    @SerializedName("idNumber")
    public String             idNumber;
    /**
     * unionCardNumber is filled from its own key with no format check.
     */
    @SerializedName("unionCardNumber")
    public String             unionCardNumber;
    /**
     * 发证机关
     */
    @SerializedName("issuingAuthority")
    public String             issuingAuthority;
    /**
     * 注册日期
     */
    @SerializedName("registrationDate")
    public String             registrationDate;
    /**
     * 考核日期
     */
    @SerializedName("assessmentDate")
    public String             assessmentDate;
    /**
     * 准驾车型
     */
    @SerializedName("drivingClass")
    public String             drivingClass;
    /**
     * 工作单位
     */
    @SerializedName("workUnit")
    public String             workUnit;
    /**
     * 诚信考核情况
     */
    @SerializedName("integrityAssessmentInfo")
    public String             integrityAssessmentInfo;
    /**
     * 继续教育情况
     */
    @SerializedName("continuingEducationInfo")
    public String             continuingEducationInfo;

    /**
     * Getters come first in alphabetical order, then setters in the same order, each touching one
     * field.
     */
    public String getAddress() {
        return address;
    }

    public String getAssessmentDate() {
        return assessmentDate;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public String getContinuingEducationInfo() {
        return continuingEducationInfo;
    }

    /**
     * The comment on drivingClass matches the one on quasiDriveType in OcrDriverLicenseEntity, but
     * the JSON keys differ, so mapping between the two classes is done by hand.
     */
    public String getDrivingClass() {
        return drivingClass;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    /**
     * The holder's identity number uses the key idNumber, not idcard or idCardNo as in the other
     * recognition classes.
     */
    public String getIdNumber() {
        return idNumber;
    }

    public String getIntegrityAssessmentInfo() {
        return integrityAssessmentInfo;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    public Boolean getOcrResult() {
        return ocrResult;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getSex() {
        return sex;
    }

    public String getUnionCardNumber() {
        return unionCardNumber;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAssessmentDate(String assessmentDate) {
        this.assessmentDate = assessmentDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
    }

    public void setContinuingEducationInfo(String continuingEducationInfo) {
        this.continuingEducationInfo = continuingEducationInfo;
    }

    public void setDrivingClass(String drivingClass) {
        this.drivingClass = drivingClass;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIntegrityAssessmentInfo(String integrityAssessmentInfo) {
        this.integrityAssessmentInfo = integrityAssessmentInfo;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOcrResult(Boolean ocrResult) {
        this.ocrResult = ocrResult;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUnionCardNumber(String unionCardNumber) {
        this.unionCardNumber = unionCardNumber;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    /**
     * Returns the stored list itself. It is null when the key is absent and empty for an empty
     * JSON array, so loops must check for null before iterating.
     */
    public List<QualificationCategoryListDTO> getQualificationCategoryList() {
        return qualificationCategoryList;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through here.
     */
    public void setQualificationCategoryList(List<QualificationCategoryListDTO> qualificationCategoryList) {
        this.qualificationCategoryList = qualificationCategoryList;
    }


    /**
     * Models one entry of qualificationCategoryList. Gson creates one instance per array element
     * and fills the category and its three dates as strings. It is static, so it needs no
     * enclosing instance.
     */
    public static class QualificationCategoryListDTO {
        /**
        从业资格类别
         */
        @SerializedName("category")
        public String category;
        /**
         * 初次取得时间
         */
        @SerializedName("initialIssueDate")
        public String initialIssueDate;
        /**
         * 发证日期
         */
        @SerializedName("issueDate")
        public String issueDate;
        /**
         * 有效期截止日期
         */
        @SerializedName("expiryDate")
        public String expiryDate;

        public String getCategory() {
            return category;
        }

        /**
         * Expiry and issue dates are raw strings, so ordering them or checking expiry needs
         * parsing by the caller.
         */
        public String getExpiryDate() {
            return expiryDate;
        }

        public String getInitialIssueDate() {
            return initialIssueDate;
        }

        public String getIssueDate() {
            return issueDate;
        }

        /**
         * Each setter replaces one string field and does no validation.
         */
        public void setCategory(String category) {
            this.category = category;
        }

        public void setExpiryDate(String expiryDate) {
            this.expiryDate = expiryDate;
        }

        public void setInitialIssueDate(String initialIssueDate) {
            this.initialIssueDate = initialIssueDate;
        }

        public void setIssueDate(String issueDate) {
            this.issueDate = issueDate;
        }
    }



}
