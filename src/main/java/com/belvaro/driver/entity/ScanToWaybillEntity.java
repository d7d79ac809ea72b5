/*
 * Bundles a contract object, a boolean flag and a list of plans, mapped by Gson from JSON keys
 * with the same names. It is Serializable, so serialization succeeds only if the objects held in
 * contractDTO and planList are serializable too.
 */
package com.belvaro.driver.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @描述:扫码接单实体
 */

public class ScanToWaybillEntity implements Serializable {
	@SerializedName("contractDTO")
	public ContractEntity contractDTO;
	/**
	 * A primitive boolean, so a missing key leaves false rather than null.
	 */
	@SerializedName("goToPlanList")
	public boolean goToPlanList;
	/**
	 * Null when the key is absent, not an empty list. When the key is present, Gson builds an
	 * ArrayList, which is itself Serializable, and PlanEntity is as well.
	 */
	@SerializedName("planList")
	public List<PlanEntity> planList;

	public ContractEntity getContractDTO() {
		return contractDTO;
	}

	public  boolean getGoToPlanList() {
		return goToPlanList;
	}

	public List<PlanEntity> getPlanList() {
		return planList;
	}

	public void setContractDTO(ContractEntity contractDTO) {
		this.contractDTO = contractDTO;
	}

	public void setGoToPlanList(boolean goToPlanList) {
		this.goToPlanList = goToPlanList;
	}

	public void setPlanList(List<PlanEntity> planList) {
		this.planList = planList;
	}
}
