/*
 * Resolves data-dictionary items by name, by value or by list position, both over lists the caller
 * passes and over groups read back from the local cache. refreshDictionary fetches groups from
 * DictionaryService and writes them to that cache, and getDictByKey and findDataDictionaryBean
 * read from it, so cached lookups return null until a refresh has stored the group. Name-based
 * lookups match getDictName, while findDataDictionaryBean matches getDictVal.
 */
package com.belvaro.driver.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.belvaro.driver.constants.DictionaryType;
import com.belvaro.driver.entity.DataDictionaryBean;
import com.belvaro.driver.entity.DataDictionaryItemBean;
import com.belvaro.driver.service.DictionaryService;
import com.belvaro.driver.user.utils.UserUtils;
import com.belvaro.support.engine.entity.BasicListResp;
import com.belvaro.support.engine.entity.ValueDescEntity;
import com.belvaro.support.engine.net.RetrofitHelperUtils;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.CollectionsUtils;
import com.belvaro.support.engine.utils.StringUtils;

import java.util.List;

/**
 * Lookups over data-dictionary items. Each group is cached in SPUtils as JSON under
 * getDictKey(group key).
 */
public class DictionaryUtils {

    /**
     * Maps an enum value/description pair onto a dictionary item: the value becomes dictVal as a
     * string (value 3 gives "3") and desc becomes dictName; null input gives null.
     */
    public static DataDictionaryItemBean enum2DataDictionaryBean(ValueDescEntity valueDescEntity) {
        if (valueDescEntity == null) {
            return null;
        }
        DataDictionaryItemBean dataDictionaryItemBean = new DataDictionaryItemBean();
        dataDictionaryItemBean.setDictVal(valueDescEntity.getValue() + "");
        dataDictionaryItemBean.setDictName(valueDescEntity.getDesc());

        return dataDictionaryItemBean;
    }

    /**
     * Returns the first item whose dictName equals key exactly, or null for a null or empty list
     * or no match; key must be non-null once the list has items.
     */
    public static DataDictionaryItemBean findByKey(String key, List<DataDictionaryItemBean> entityList) {
        if (CollectionUtils.isNotEmpty(entityList)) {
            for (DataDictionaryItemBean entity : entityList) {
                if (key.equals(entity.getDictName())) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Substring match that returns the first item in list order whose dictName contains key, so
     * key "A" picks an earlier "AB" over a later "A"; key and every scanned dictName must be
     * non-null.
     */
    public static DataDictionaryItemBean findContainsKey(String key, List<DataDictionaryItemBean> entityList) {
        if (CollectionUtils.isNotEmpty(entityList)) {
            for (DataDictionaryItemBean entity : entityList) {
                if (entity.getDictName().contains(key)) {
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Reads the cached group through getDictByKey, which parses its JSON on every call, and
     * matches on dictVal rather than dictName; null when the group was never cached, is empty or
     * lacks the value.
     */
    public static DataDictionaryItemBean findDataDictionaryBean(String groupKey, String value) {
        DataDictionaryBean dataDictionaryBean = getDictByKey(groupKey);
        if (dataDictionaryBean != null && CollectionsUtils.isNotEmpty(dataDictionaryBean.getDataDictionaryItemBeans())) {
            for (DataDictionaryItemBean dataDictionaryItemBean : dataDictionaryBean.getDataDictionaryItemBeans()) {
                if (value.equals(dataDictionaryItemBean.getDictVal())) {
                    return dataDictionaryItemBean;
                }
            }
        }
        return null;
    }

    /**
     * Position of the first item whose dictName equals key, with -1 for a null key, an empty list
     * or no match.
     */
    public static int findIndex(String key, List<DataDictionaryItemBean> dataDictionaryItemBeans) {
        if (key == null) {
            return -1;
        }
        if (CollectionUtils.isNotEmpty(dataDictionaryItemBeans)) {
            for (int i = 0; i < dataDictionaryItemBeans.size(); i++) {
                if (key.equals(dataDictionaryItemBeans.get(i).getDictName())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same as the three-argument findValue with a null default.
     */
    public static String findValue(String key, List<DataDictionaryItemBean> entityList) {
        return findValue(key, null, entityList);
    }

    /**
     * Null when nothing is stored under the prefixed key; otherwise a new DataDictionaryBean is
     * deserialised each time, so changes to it are not written back.
     */
    public static DataDictionaryBean getDictByKey(String key) {
        String value = SPUtils.getInstance().getString(getDictKey(key));
        if (StringUtils.isNotEmpty(value)) {
            return GsonUtils.fromJson(value, DataDictionaryBean.class);
        }
        return null;
    }

    /**
     * Namespaces cache entries, e.g. group key "abc" is stored as "nfs_dict_abc"; reads and writes
     * both go through here to meet.
     */
    public static String getDictKey(String key) {
        return "nfs_dict_" + key;
    }

    /**
     * Fetches the four DictionaryType groups in one request by joining their keys with commas,
     * with no listener.
     */
    public static void refreshDictionary() {
        refreshDictionary(StringUtils.join(",", DictionaryType.CPYS.getKey(), DictionaryType.NYLX.getKey(), DictionaryType.CLLX.getKey(), DictionaryType.ZJCX.getKey()), null);
    }

    public static String findValue(String key, String defaultValue, List<DataDictionaryItemBean> entityList) {
        if (key == null) {
            return defaultValue;
        }
        if (CollectionUtils.isNotEmpty(entityList)) {
            for (DataDictionaryItemBean entity : entityList) {
                if (key.equals(entity.getDictName())) {
                    return entity.getDictVal();
                }
            }
        }
        return defaultValue;
    }

    /**
     * Does nothing without a login token, and then listener is never called. Each returned group
     * overwrites its own cached entry, and groups that are not returned keep their old cache.
     */
    public static void refreshDictionary(String keysStr, final ResponseOkListener<BasicListResp<DataDictionaryBean>> listener) {
        if (TextUtils.isEmpty(UserUtils.getToken())) {
            return;
        }
        RetrofitHelperUtils.sendRequest(true, RetrofitHelper.createService(DictionaryService.class).dictionaryCollect(keysStr), new ResponseOkListener<BasicListResp<DataDictionaryBean>>() {

            @Override
            public void onSuccess(BasicListResp<DataDictionaryBean> dataDictionaryBeanBasicListResp) {
                if (dataDictionaryBeanBasicListResp != null) {
                    List<DataDictionaryBean> dataDictionaryBeans = dataDictionaryBeanBasicListResp.getDatas();
                    if (CollectionsUtils.isNotEmpty(dataDictionaryBeans)) {
                        for (DataDictionaryBean dataDictionaryBean : dataDictionaryBeans) {
                            // The entry key comes from each returned bean's own dictKey, not from
                            // keysStr, so a group lands where getDictByKey(dictKey) looks.
                            SPUtils.getInstance().put(getDictKey(dataDictionaryBean.getDictKey()), GsonUtils.toJson(dataDictionaryBean));
                        }
                    }
                }
                // listener runs after caching, and also when the response was null.
                if(listener != null) {
                    listener.onSuccess(dataDictionaryBeanBasicListResp);
                }

            }
        });
    }
}
