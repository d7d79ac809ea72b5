/*
 * Maps integer codes from feedback records to fixed Chinese display labels, with one switch for
 * processing status and one for feedback category. A code outside the listed cases falls to a
 * default label, so callers always get display text.
 */
package com.belvaro.driver.user.feedback.utils;

public class FeedBackUtils {

    public static String getStatusDesc(int type) {

        String typeDesc ="";

        switch (type) {
//            1-待处理，2-已处理
            case 1:
                typeDesc = "待处理";
                break;
            case 2:
                typeDesc = "已处理";
                break;

            default:
                typeDesc = "处理中";
                break;
        }

        return typeDesc;
    }

    public static String getFeedBackTypes (int type) {

        String typeDesc ="";

        // Codes 1 to 4 each have their own category label; 0, 5 or any other value maps to the
        // catch-all category.
        switch (type) {
            case 1:
                typeDesc = "运单相关";
                break;
            case 2:
                typeDesc = "平台建议";
                break;
            case 3:
                typeDesc = "投诉举报";
                break;
            case 4:
                typeDesc = "评分相关";
                break;

            default:
                typeDesc = "其他类型";
                break;
        }

        return typeDesc;
    }
}
