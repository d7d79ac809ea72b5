/*
 * Represents a dictionary entry and its child entries as Gson reads them. The top-level fields
 * mirror those of DataDictionaryItemBean, and childDictionList holds a list of those item beans,
 * which have no list of their own, so nesting stops one level down. The class is not Serializable,
 * and its getters and setters pass the fields through unchanged.
 */
package com.belvaro.driver.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DataDictionaryBean {

    /**
     * childDictionList
     * deleted：0
     * dictKey：string
     * dictName：string
     * dictStatus：1
     * dictVal：string
     * id：1
     * parentId：1
     * sort：1
     */
    @SerializedName("id")
    public long id; //integer($int64) title: id
    /**
     * parentId is primitive, so an entry without that key reads 0.
     */
    @SerializedName("parentId")
    public long parentId; //integer($int64) title: 父级id
    @SerializedName("dictName")
    public String dictName; //	字典名称
    @SerializedName("dictKey")
    public String dictKey; //	字典key
    @SerializedName("dictVal")
    public String dictVal; //	字典value
    /**
     * dictStatus and deleted are int codes with no meaning enforced here, and absent keys read 0.
     */
    @SerializedName("dictStatus")
    public int dictStatus; //	是否是启用
    @SerializedName("sort")
    public int sort; //	排序
    @SerializedName("deleted")
    public int deleted; //	是否删除
    /**
     * Starts as an empty ArrayList, so JSON without childDictionList leaves an empty list: Gson
     * builds the bean through its no-arg constructor, so this initializer runs. An explicit JSON
     * null still replaces the list with null, and so can setDataDictionaryItemBeans.
     */
    @SerializedName("childDictionList")
    public List<DataDictionaryItemBean> dataDictionaryItemBeans =new ArrayList<>(); //	子字典列表

    /**
     * Returns the list itself rather than a copy, so adding or removing items changes this bean.
     */
    public List<DataDictionaryItemBean> getDataDictionaryItemBeans() {
        return dataDictionaryItemBeans;
    }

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

    public void setDataDictionaryItemBeans(List<DataDictionaryItemBean> dataDictionaryItemBeans) {
        this.dataDictionaryItemBeans = dataDictionaryItemBeans;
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
