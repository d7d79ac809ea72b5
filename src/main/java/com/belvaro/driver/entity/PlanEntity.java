/*
 * Models one plan record. It holds a sender and a receiver, each with a company name and id, a
 * contact user and phone, and address parts; a material with id, number, unit and two prices; and
 * audit fields for creation and update. Gson fills it from JSON whose keys equal the field names,
 * and the unit, freight rule and transport type arrive as nested objects mapped to
 * ValueDescEntity. Every numeric field is boxed, so a missing key leaves null rather than zero.
 * Plans also appear in ScanToWaybillEntity.planList, and since that class is Serializable, a list
 * of plans serializes only because this class is as well.
 */
package com.belvaro.driver.entity;

import com.belvaro.support.engine.entity.ValueDescEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class shape.
 * Changing the fields makes earlier serialized instances fail to load with InvalidClassException.
 */
public class PlanEntity implements Serializable {

	@SerializedName("createTime")
	public String createTime;
	@SerializedName("createUser")
	public String createUser;
	/**
	 * deleted is a Long, not a boolean, and is null when the key is absent. Comparing two Longs
	 * with == compares references and is reliable only inside the cached range of -128 to 127, so
	 * use equals.
	 */
	@SerializedName("deleted")
	public Long deleted;
	/**
	 * A nested JSON object mapped to ValueDescEntity. Serializing a plan succeeds only if that
	 * type is Serializable; otherwise a non-null value throws NotSerializableException.
	 */
	@SerializedName("freightRule")
	public ValueDescEntity freightRule;
	/**
	 * Id fields are boxed Long, so a missing key stays null. Unboxing one into a long, as in long
	 * x = plan.id, throws NullPointerException.
	 */
	@SerializedName("id")
	public Long id;
	@SerializedName("logisticsId")
	public Long logisticsId;
	@SerializedName("logisticsName")
	public String logisticsName;
	@SerializedName("materialId")
	public Long materialId;
	@SerializedName("materialName")
	public String materialName;
	@SerializedName("materialNumber")
	public String materialNumber;
	@SerializedName("materialUnit")
	public ValueDescEntity materialUnit;
	/**
	 * Both prices are binary Doubles, so sums can drift: 0.1 + 0.2 evaluates to
	 * 0.30000000000000004. Round or format them before display or comparison.
	 */
	@SerializedName("lessPrice")
	public Double lessPrice;
	@SerializedName("unitPrice")
	public Double unitPrice;
	@SerializedName("planName")
	public String planName;
	@SerializedName("planNo")
	public String planNo;
	@SerializedName("receiveAddrArea")
	public String receiveAddrArea;
	@SerializedName("receiveAddrDetail")
	public String receiveAddrDetail;
	/**
	 * The receiver's and sender's Lal values are each kept as one unparsed String.
	 */
	@SerializedName("receiveAddrLal")
	public String receiveAddrLal;
	@SerializedName("receiveAddrName")
	public String receiveAddrName;
	@SerializedName("receiveCompany")
	public String receiveCompany;
	/**
	 * This id pairs with the company name above, but the two are set independently, so nothing
	 * keeps them consistent.
	 */
	@SerializedName("receiveCompanyId")
	public Long receiveCompanyId;
	@SerializedName("receiveUser")
	public String receiveUser;
	@SerializedName("receiveUserPhone")
	public String receiveUserPhone;
	@SerializedName("remark")
	public String remark;
	@SerializedName("sendAddrArea")
	public String sendAddrArea;
	@SerializedName("sendAddrDetail")
	public String sendAddrDetail;
	@SerializedName("sendAddrLal")
	public String sendAddrLal;
	@SerializedName("sendAddrName")
	public String sendAddrName;
	@SerializedName("sendCompany")
	public String sendCompany;
	@SerializedName("sendCompanyId")
	public Long sendCompanyId;
	@SerializedName("sendUser")
	public String sendUser;
	@SerializedName("sendUserPhone")
	public String sendUserPhone;
	/**
	 * transportType holds a whole nested object, as freightRule and materialUnit do, so the same
	 * Serializable rule applies to it.
	 */
	@SerializedName("transportType")
	public ValueDescEntity transportType;
	/**
	 * Audit times are Strings in whatever format the JSON carries; no date parsing happens here.
	 */
	@SerializedName("updateTime")
	public String updateTime;
	@SerializedName("updateUser")
	public String updateUser;
	@SerializedName("updateUserId")
	public Long updateUserId;

	/**
	 * Getters return each field as stored, including null. They are ordered alphabetically, so
	 * lessPrice and unitPrice are placed by name rather than next to their fields.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public String getCreateUser() {
		return createUser;
	}

	public Long getDeleted() {
		return deleted;
	}

	public ValueDescEntity getFreightRule() {
		return freightRule;
	}

	public Long getId() {
		return id;
	}

	public Double getLessPrice() {
		return lessPrice;
	}

	public Long getLogisticsId() {
		return logisticsId;
	}

	public String getLogisticsName() {
		return logisticsName;
	}

	public Long getMaterialId() {
		return materialId;
	}

	public String getMaterialName() {
		return materialName;
	}

	public String getMaterialNumber() {
		return materialNumber;
	}

	public ValueDescEntity getMaterialUnit() {
		return materialUnit;
	}

	public String getPlanName() {
		return planName;
	}

	public String getPlanNo() {
		return planNo;
	}

	public String getReceiveAddrArea() {
		return receiveAddrArea;
	}

	public String getReceiveAddrDetail() {
		return receiveAddrDetail;
	}

	public String getReceiveAddrLal() {
		return receiveAddrLal;
	}

	public String getReceiveAddrName() {
		return receiveAddrName;
	}

	public String getReceiveCompany() {
		return receiveCompany;
	}

	public Long getReceiveCompanyId() {
		return receiveCompanyId;
	}

	public String getReceiveUser() {
		return receiveUser;
	}

	public String getReceiveUserPhone() {
		return receiveUserPhone;
	}

	public String getRemark() {
		return remark;
	}

	public String getSendAddrArea() {
		return sendAddrArea;
	}

	public String getSendAddrDetail() {
		return sendAddrDetail;
	}

	public String getSendAddrLal() {
		return sendAddrLal;
	}

	public String getSendAddrName() {
		return sendAddrName;
	}

	public String getSendCompany() {
		return sendCompany;
	}

	public Long getSendCompanyId() {
		return sendCompanyId;
	}

	public String getSendUser() {
		return sendUser;
	}

	public String getSendUserPhone() {
		return sendUserPhone;
	}

	public ValueDescEntity getTransportType() {
		return transportType;
	}

	public Double getUnitPrice() {
		return unitPrice;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public Long getUpdateUserId() {
		return updateUserId;
	}

	/**
	 * Setters store the argument as given, with no null or range checks. The public fields allow
	 * the same writes directly.
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public void setDeleted(Long deleted) {
		this.deleted = deleted;
	}

	public void setFreightRule(ValueDescEntity freightRule) {
		this.freightRule = freightRule;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Accepts null, which a later unboxing in price arithmetic would turn into a
	 * NullPointerException.
	 */
	public void setLessPrice(Double lessPrice) {
		this.lessPrice = lessPrice;
	}

	public void setLogisticsId(Long logisticsId) {
		this.logisticsId = logisticsId;
	}

	public void setLogisticsName(String logisticsName) {
		this.logisticsName = logisticsName;
	}

	public void setMaterialId(Long materialId) {
		this.materialId = materialId;
	}

	public void setMaterialName(String materialName) {
		this.materialName = materialName;
	}

	public void setMaterialNumber(String materialNumber) {
		this.materialNumber = materialNumber;
	}

	public void setMaterialUnit(ValueDescEntity materialUnit) {
		this.materialUnit = materialUnit;
	}

	public void setPlanName(String planName) {
		this.planName = planName;
	}

	public void setPlanNo(String planNo) {
		this.planNo = planNo;
	}

	public void setReceiveAddrArea(String receiveAddrArea) {
		this.receiveAddrArea = receiveAddrArea;
	}

	public void setReceiveAddrDetail(String receiveAddrDetail) {
		this.receiveAddrDetail = receiveAddrDetail;
	}

	public void setReceiveAddrLal(String receiveAddrLal) {
		this.receiveAddrLal = receiveAddrLal;
	}

	public void setReceiveAddrName(String receiveAddrName) {
		this.receiveAddrName = receiveAddrName;
	}

	public void setReceiveCompany(String receiveCompany) {
		this.receiveCompany = receiveCompany;
	}

	public void setReceiveCompanyId(Long receiveCompanyId) {
		this.receiveCompanyId = receiveCompanyId;
	}

	public void setReceiveUser(String receiveUser) {
		this.receiveUser = receiveUser;
	}

	public void setReceiveUserPhone(String receiveUserPhone) {
		this.receiveUserPhone = receiveUserPhone;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSendAddrArea(String sendAddrArea) {
		this.sendAddrArea = sendAddrArea;
	}

	public void setSendAddrDetail(String sendAddrDetail) {
		this.sendAddrDetail = sendAddrDetail;
	}

	public void setSendAddrLal(String sendAddrLal) {
		this.sendAddrLal = sendAddrLal;
	}

	public void setSendAddrName(String sendAddrName) {
		this.sendAddrName = sendAddrName;
	}

	public void setSendCompany(String sendCompany) {
		this.sendCompany = sendCompany;
	}

	public void setSendCompanyId(Long sendCompanyId) {
		this.sendCompanyId = sendCompanyId;
	}

	public void setSendUser(String sendUser) {
		this.sendUser = sendUser;
	}

	public void setSendUserPhone(String sendUserPhone) {
		this.sendUserPhone = sendUserPhone;
	}

	public void setTransportType(ValueDescEntity transportType) {
		this.transportType = transportType;
	}

	public void setUnitPrice(Double unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public void setUpdateUserId(Long updateUserId) {
		this.updateUserId = updateUserId;
	}
}
