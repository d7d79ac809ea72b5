/*
 * Holds one dictionary entry as Gson maps it from JSON, with the same eight keys as the fields of
 * DataDictionaryBean but no child list. Getters and setters pass values through unchanged, and the
 * class is not Serializable.
 */
package com.belvaro.driver.entity;

import com.google.gson.annotations.SerializedName;

public class DataDictionaryItemBean {

    /**
     * id and parentId are primitive longs, so absent keys read 0, never null.
     */
    @SerializedName("id")
    public long id; //integer($int64) title: id
    @SerializedName("parentId")
    public long parentId; //integer($int64) title: 父级id
    @SerializedName("dictName")
    public String dictName; //	字典名称
    @SerializedName("dictKey")
    public String dictKey; //	字典key
    /**
     * dictVal is a string whatever its content, so a numeric value must be parsed by the caller.
     */
    @SerializedName("dictVal")
    public String dictVal; //	字典value
    @SerializedName("dictStatus")
    public int dictStatus; //	是否是启用
    @SerializedName("sort")
    public int sort; //	排序
    /**
     * deleted and dictStatus are ints with no meaning enforced here, and absent keys read 0.
     */
    @SerializedName("deleted")
    public int deleted; //	是否删除

    public int getDeleted() {
        return deleted;
    }

    public String getDictKey() {
        return dictKey;
    }

    public String getDictName() {
        return dictName;
    }

    public int getDictStatus() {
        return dictStatus;
    }

    public String getDictVal() {
        return dictVal;
    }

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public int getSort() {
        return sort;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDictKey(String dictKey) {
        this.dictKey = dictKey;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public void setDictStatus(int dictStatus) {
        this.dictStatus = dictStatus;
    }

    public void setDictVal(String dictVal) {
        this.dictVal = dictVal;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

}
