/*
 * Describes the freight rules tied to one waybill: metering unit, weigh-difference mode,
 * precision, deduction, the deficient and increase ton lists and other settings. Gson maps it
 * field by field, and it is Serializable so a whole instance can go through Java object streams.
 * Most coded settings are ValueDescEntity values, and precisionStandard uses the nested
 * PrecisionStandard subtype, which adds a precision number. Every numeric field is a boxed
 * Integer, so an absent key gives null rather than 0. The accessors only read or replace fields.
 */
package com.belvaro.driver.entity;

import com.belvaro.support.engine.entity.ValueDescEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 货运规则实体
 *
 */
public class FreightRule implements Serializable {
    /**
     * Java serialization succeeds only if every non-null object reachable from here, including
     * ValueDescEntity values and list elements, is serializable. No serialVersionUID is declared,
     * so the JVM computes one from the class shape, and changing the fields changes it. id and
     * waybillId are Integer, so unboxing either into an int after an absent key throws
     * NullPointerException.
     */
    @SerializedName("id")
    public Integer id;

    @SerializedName("waybillId")
    public Integer waybillId;

    /** 计量单位*/
    @SerializedName("meteringUnit")
    public ValueDescEntity meteringUnit;

    /** 磅差方式 */
    @SerializedName("weighDifferenceMode")
    public ValueDescEntity weighDifferenceMode;

    /** 精度标准 */
    @SerializedName("precisionStandard")
    public PrecisionStandard precisionStandard;

    /** 运费扣减 */
    @SerializedName("freightDeduction")
    public Integer freightDeduction;

    /** 欠吨标准 */
    @SerializedName("deficientTonSet")
    public List<ValueDescEntity> deficientTonSet;

    /** 增吨标准*/
    @SerializedName("increaseTonSet")
    public List<ValueDescEntity> increaseTonSet;

    /** 其他设置 */
    @SerializedName("otherSet")
    public ValueDescEntity otherSet;
    /**
     * perfectBillMode is a list of Integer codes, and perfectBillModeDesc is a separate string.
     * Both are set independently, and nothing here keeps the text in line with the list.
     */
    @SerializedName("perfectBillMode")
    public List<Integer> perfectBillMode;

    @SerializedName("perfectBillModeDesc")
    public String perfectBillModeDesc;
    /**
     * settleNetWeightMode is another ValueDescEntity and is null when its key is absent.
     */
    @SerializedName("settleNetWeightMode")
    public ValueDescEntity settleNetWeightMode;
    @SerializedName("remark")
    public String remark;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getWaybillId() {
        return waybillId;
    }

    public void setWaybillId(Integer waybillId) {
        this.waybillId = waybillId;
    }

    public ValueDescEntity getMeteringUnit() {
        return meteringUnit;
    }

    public void setMeteringUnit(ValueDescEntity meteringUnit) {
        this.meteringUnit = meteringUnit;
    }

    public ValueDescEntity getWeighDifferenceMode() {
        return weighDifferenceMode;
    }

    public void setWeighDifferenceMode(ValueDescEntity weighDifferenceMode) {
        this.weighDifferenceMode = weighDifferenceMode;
    }


    /**
     * Returns a boxed Integer that may be null, so arithmetic that unboxes it must check for null
     * first.
     */
    public Integer getFreightDeduction() {
        return freightDeduction;
    }

    public void setFreightDeduction(Integer freightDeduction) {
        this.freightDeduction = freightDeduction;
    }

    public PrecisionStandard getPrecisionStandard() {
        return precisionStandard;
    }
    public void setPrecisionStandard(PrecisionStandard precisionStandard) {
        this.precisionStandard = precisionStandard;
    }
    /**
     * Returns the stored list reference itself, so changes made through it are seen by this
     * object, and the result is null when the key was absent.
     */
    public List<ValueDescEntity> getDeficientTonSet() {
        return deficientTonSet;
    }

    public void setDeficientTonSet(List<ValueDescEntity> deficientTonSet) {
        this.deficientTonSet = deficientTonSet;
    }

    public List<ValueDescEntity> getIncreaseTonSet() {
        return increaseTonSet;
    }

    public void setIncreaseTonSet(List<ValueDescEntity> increaseTonSet) {
        this.increaseTonSet = increaseTonSet;
    }

    public ValueDescEntity getOtherSet() {
        return otherSet;
    }

    public void setOtherSet(ValueDescEntity otherSet) {
        this.otherSet = otherSet;
    }

    public List<Integer> getPerfectBillMode() {
        return perfectBillMode;
    }

    public void setPerfectBillMode(List<Integer> perfectBillMode) {
        this.perfectBillMode = perfectBillMode;
    }

    public String getPerfectBillModeDesc() {
        return perfectBillModeDesc;
    }

    public void setPerfectBillModeDesc(String perfectBillModeDesc) {
        this.perfectBillModeDesc = perfectBillModeDesc;
    }

    public ValueDescEntity getSettleNetWeightMode() {
        return settleNetWeightMode;
    }

    public void setSettleNetWeightMode(ValueDescEntity settleNetWeightMode) {
        this.settleNetWeightMode = settleNetWeightMode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Because it extends ValueDescEntity, Gson fills the inherited fields and precision from the
     * same JSON object. It is static, so it is created without a FreightRule.
     */
    public static class PrecisionStandard extends ValueDescEntity {

        /**
         * precision is a boxed Integer and is null when the JSON object has no precision key.
         */
        @SerializedName("precision")
        public Integer precision;

        public Integer getPrecision() {
            return precision;
        }

        public void setPrecision(Integer precision) {
            this.precision = precision;
        }
    }

}
