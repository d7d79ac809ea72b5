/*
 * Gathers string helpers: query lookup in a URL, emptiness checks delegated to the utility
 * library, joining, digit extraction and removal of common Han characters. The two join overloads
 * and the nested builder drop empty entries, while makeStringFromList keeps every entry and only
 * inserts separators between them.
 */
package com.belvaro.support.engine.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 从url地址中，获得query参数
     *
     * @param url  url地址
     * @param name query参数名
     * @return 参数值，如果没有则返回""
     */
    public static String getUrlQueryParams(String url, String name) {
        // With no '?', indexOf gives -1, so the whole string is scanned as the query; for
        // "a?x=1&y" and name "x" the result is "1", and for name "y" it is "". Values are returned
        // without URL decoding.
        String queries = url.substring(url.indexOf('?') + 1);
        String[] queryArr = queries.split("&");

        for (int i = 0; i < queryArr.length; i++) {
            String[] keyValue = queryArr[i].split("=");
            if (keyValue[0].equals(name)) {
                // split drops trailing empty parts, so "x=" yields one element and an empty
                // result, while "x=1=2" returns only "1".
                return keyValue.length > 1 ? keyValue[1] : "";
            }
        }
        return "";
    }

    public static boolean isEmpty(String string) {
        return com.blankj.utilcode.util.StringUtils.isEmpty(string);
    }

    public static boolean isNotEmpty(String string) {
        return !com.blankj.utilcode.util.StringUtils.isEmpty(string);
    }

    public static boolean isUrl(String url) {
        return isNotEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * 用分隔符连接字符串
     *
     * @param separator 分隔符
     * @param strings   字符串列表
     * @return 连接后的字符串
     */
    public static String join(String separator, List<String> strings) {
        if (strings == null || strings.isEmpty()) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < strings.size(); i++) {
            String s = strings.get(i);
            if (!TextUtils.isEmpty(s)) {
                // The separator goes only between non-empty items, so ["a", "", "b"] with ","
                // gives "a,b", never with a leading or trailing separator.
                if (sb.length() > 0 && !TextUtils.isEmpty(separator)) {
                    sb.append(separator);
                }
                sb.append(s);
            }
        }

        String result = "";
        if (sb.length() > 0) {
            result = sb.toString();
        }
        return result;
    }

    public static void main(String[] args) throws Exception {

        System.out.println(StringUtils.keepConsecutiveNumbers("内蒙胡交运自豪1234567890号"));

    }

    public static String keepConsecutiveNumbers(String content){
        StringBuilder onlyNumber = new StringBuilder();
        // 使用正则表达式匹配连续的数字
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        // 只保留数字字符
        while(matcher.find()) {
            onlyNumber.append(matcher.group());
        }
        return onlyNumber.toString();
    }

    public static String makeStringFromList(List<String> items,
                                            String separator) {
        if (items == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int i = 0;
        int n = items.size();
        while (i < n) {
            // Entries are appended unfiltered, so a null item becomes the text "null"; an empty
            // list gives "" while a null list returns null.
            sb.append(items.get(i));
            if (i != n - 1) {
                sb.append(separator);
            }
            i++;
        }
        return sb.toString();
    }


    /**
     * 去除字符中，中文字
     * @param str 源字符串
     * @return 去除中文字后的字符串
     */
    public static String removeChineseCharacters(String str){
        StringBuilder sb = new StringBuilder();

        // 遍历字符串中的每个字符
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);

            // 判断字符是否为中文字符
            if (c < '\u4e00' || c > '\u9fa5') {
                // 不是中文字符，则添加到结果字符串中
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 用分隔符连接字符串，忽略空字符串
     *
     * @param separator 分隔符
     * @param texts     字符串列表
     * @return 连接后的字符串
     */
    public static String join(String separator, String ... texts) {
        StringBuffer sb = new StringBuffer();
        for(String value : texts) {
            if (!TextUtils.isEmpty(value)) {
                sb.append(value);
                if (!TextUtils.isEmpty(separator)) {
                    // A separator follows every kept value and the trailing one is cut below:
                    // ("-", "a", "", "b") builds "a-b-" and returns "a-b".
                    sb.append(separator);
                }
            }
        }

        String result = "";
        if (sb.length() > 0) {
            int endIndex = TextUtils.isEmpty(separator) ? 0 : separator.length();
            // 去掉末尾多余的分隔符
            result = sb.substring(0, sb.length() - endIndex);
        }
        return result;
    }

    /**
     * Collects strings and joins them through makeStringFromList; empty or null strings are
     * skipped unless allowEmpty is set, and then a null entry prints as "null".
     */
    public static class StringArrayBuilder {
        public boolean allowEmpty = false;
        public List<String> strings = null;

        public StringArrayBuilder() {
            this(false);
        }

        public StringArrayBuilder(boolean allowEmpty) {
            this.allowEmpty = allowEmpty;
            this.strings = new ArrayList<String>();
        }

        public StringArrayBuilder addString(String string) {
            if (!TextUtils.isEmpty(string)) {
                strings.add(string);
            }else {
                if (allowEmpty) {
                    strings.add(string);
                }
            }
            return this;
        }

        public String build(String separator) {
            if (separator == null) {
                // A null separator falls back to a comma.
                separator = ",";
            }
            return StringUtils.makeStringFromList(strings, separator);
        }

        public int getValueCount() {
            return strings.size();
        }

        /**
         * Empties the collected strings but keeps allowEmpty, so the builder can be reused.
         */
        public void reset() {
            strings.clear();
        }
    }

}
