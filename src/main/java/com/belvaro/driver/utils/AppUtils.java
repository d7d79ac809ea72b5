/*
 * Static helpers shared across the driver app: text masking, partial URL encoding, coloured tags
 * on TextViews, clipboard copy, broadcasts, paging query maps and download paths. The
 * customer-service flow chains several methods. callKf asks for the call-phone permission, then
 * callKfDo uses the cached kfMobile or fetches it from the dictionary service and caches it.
 * showCustomerServiceDialog then offers to dial the number through dialPhone. lunchLogin ends the
 * session by closing all activities, clearing stored login data and opening the login screen.
 */
package com.belvaro.driver.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.constants.DictionaryType;
import com.belvaro.driver.entity.DataDictionaryBean;
import com.belvaro.driver.service.DictionaryService;
import com.belvaro.driver.user.LoginActivity;
import com.belvaro.driver.user.utils.UserUtils;
import com.belvaro.support.engine.constants.HttpResultCode;
import com.belvaro.support.engine.entity.BasicListResp;
import com.belvaro.support.engine.entity.ValueDescEntity;
import com.belvaro.support.engine.net.RetrofitHelperUtils;
import com.belvaro.support.engine.permission.interfaces.IPermissionCallback;
import com.belvaro.support.engine.retrofit.ResponseOkListener;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.belvaro.support.engine.utils.CollectionsUtils;
import com.belvaro.support.ui.dialog.CustomDialog;
import com.belvaro.support.ui.utils.DialogUtils;
import com.belvaro.support.ui.utils.PermissionUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;

/**
 * 公共类
 */
public class AppUtils {

    /**
     * Process-wide cache of the customer-service number. It is null until the first successful
     * dictionary fetch, is reused afterwards so later calls skip the network, and is not
     * persisted.
     */
    public static String kfMobile;

    /**
     * 判断车牌号是否是挂车
     */
    public static boolean isGua(String trailerPlateNo) {
        // A plate counts as a trailer only when it ends with the 挂 character; null or empty input
        // returns false.
        if (StringUtils.isNotEmpty(trailerPlateNo) && trailerPlateNo.endsWith("挂")) {
            return true;
        }

        return false;
    }

    /**
     * Percent-encodes only the characters matched by isChineseChar and leaves ASCII, punctuation
     * and spaces as they are. For example, "a中b" becomes "a%E4%B8%ADb". Null or empty text is
     * returned unchanged.
     */
    public static String urlEncode(String text) {
        try {
            if (!TextUtils.isEmpty(text)) {
                String newStr = "";
                for (int i = 0; i < text.length(); i++) {
                    char singlechar = text.charAt(i);
                    //判断是否为汉字
                    if (isChineseChar(singlechar)) {
                        //编码
                        String encode = URLEncoder.encode(singlechar + "", "UTF-8");
                        newStr = newStr + encode;
                    } else {
                        newStr += singlechar;
                    }
                }

                text = newStr;
            }
        } catch (Exception e) {
            // text is reassigned only after the loop finishes, so an encoding exception returns
            // the input unchanged.
            return text;
        }
        return text;
    }

    /**
     * Matches a single character against U+4E00 to U+9FA5 in the CJK Unified Ideographs block.
     * Chinese punctuation and characters from the extension blocks return false.
     */
    public static boolean isChineseChar(char c) {
        //char ==> String
        String str = String.valueOf(c);
        //校验
        return str.matches("[\u4E00-\u9FA5]");
    }

    /**
     * Keeps the first and last characters with 16 asterisks between them, whatever the length, so
     * "ABC" becomes "A****************C". Null input or text of length 0 or 1 is returned
     * unchanged.
     */
    public static String secretIdNoShow(String text) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(text) && text.length() > 1) {
            stringBuilder.append(text.substring(0, 1));
            stringBuilder.append("****************");
            stringBuilder.append(text.substring(text.length() - 1));
            text = stringBuilder.toString();
        }

        return text;
    }

    /**
     * Keeps the first three and last three characters around five asterisks, so "13812345678"
     * becomes "138*****678". Null input or text of 4 or fewer characters is returned unchanged.
     */
    public static String secretPhoneNoShow(String text) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(text) && text.length() > 4) {
            stringBuilder.append(text.substring(0, 3));
            stringBuilder.append("*****");
            stringBuilder.append(text.substring(text.length() - 3));
            text = stringBuilder.toString();
        }

        return text;
    }

    public static void lunchLogin(Context mContext) {
        // Closes every open activity and clears the stored tokens and profiles before it starts
        // LoginActivity from the given context.
        ActivityUtils.finishAllActivities();
        UserUtils.clearLoginInfo();
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Each tag setter applies the text, a fixed text colour and a matching background drawable;
     * the red variant uses the waybill status background.
     */
    public static void setBlueTag(TextView textView, String text) {
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#2F54EB"));
        textView.setBackgroundResource(R.drawable.bg_tag_blue);
    }
    public static void setOrangeTag(TextView textView, String text) {
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#EA9C3F"));
        textView.setBackgroundResource(R.drawable.bg_tag_orange);
    }
    public static void setGreenTag(TextView textView, String text) {
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#07C160"));
        textView.setBackgroundResource(R.drawable.bg_tag_green);
    }
    public static void setRedTag(TextView textView, String text) {
        textView.setText(text);
        textView.setTextColor(Color.parseColor("#EE0A24"));
        textView.setBackgroundResource(R.drawable.bg_waybill_status_red);
    }



    /**
     * 拷贝指定内容到剪贴版
     *
     * @param value   需要拷贝的内容
     */
    public static void copy2ClipboardManager(Context context, String value) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Activity.CLIPBOARD_SERVICE);
        // setText replaces whatever the clipboard held with value as plain text.
        cmb.setText(value);
        ToastUtils.showMessage("复制成功");
    }

    public static void sendBroadcast(Context context, String action) {
        // Sends a broadcast that carries only the action and no extras; a receiver registered for
        // that action string gets it.
        Intent intent = new Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }

    public static boolean isInterceptorHttpCode(String code) {
        // Returns true for the three qualification-auth codes and the deleted-user and
        // stopped-user codes. A null code returns false because each equals call receives null as
        // its argument.
        if (HttpResultCode.QUALIFICATION_AUTH_IN.getCode().equals(code)
                || HttpResultCode.QUALIFICATION_AUTH_NO.getCode().equals(code)
                || HttpResultCode.QUALIFICATION_AUTH_FAIL.getCode().equals(code)
                || HttpResultCode.USER_DELETED.getCode().equals(code)
                || HttpResultCode.USER_STATUS_STOP.getCode().equals(code)
        ) {
            return true;
        }

        return false;
    }


    public static void showCustomerServiceDialog(Activity activity, String mobile) {
        // Shows the number as bold black content with working hours below it. "拨号" dials through
        // dialPhone and "取消" has no listener. This method does not request a permission itself;
        // callKf does that first.
        CustomDialog customDialog = DialogUtils.alert(activity,
                true,
                "客服热线",
                mobile,
                "拨号",
                "取消",
                (dialog, which) -> dialPhone(mobile, dialog, which),
                null);

        customDialog.setContentSub("工作时间：09:00-20:00");
        customDialog.getContentTextView().setTextColor(Color.BLACK);
        //字体加粗
        customDialog.getContentTextView().setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static void dialPhone(String mobile, DialogInterface dialog, int which) {

        // PhoneUtils.call places the call directly, which needs the call-phone permission that
        // callKf requests; dialog and which are ignored.
        PhoneUtils.call(mobile);
    }



    /**
     * 拨打客服
     */
    public static void callKf(Activity activity){

        PermissionUtil.applyCallPhonePermission(activity, new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean isGranted, Set<String> authorizeStatus) {

                // A denied permission ends the flow silently.
                if (isGranted) {
                    callKfDo(activity);

                }

            }

        });
    }



    /**
     * 拨打客服
     */
    public static void callKfDo(Activity activity){

        // A cached number skips the request.
        if (StringUtils.isNotEmpty(kfMobile)) {

            showCustomerServiceDialog(activity, kfMobile);


        } else {
            // Requests the dictionary entries under the KFDH key; only the first entry's value is
            // used.
            Call<BasicListResp<DataDictionaryBean>> serviceCall = RetrofitHelper.createService(DictionaryService.class)
                    .dictionaryCollect(DictionaryType.KFDH.getKey());
            RetrofitHelperUtils.sendRequest(activity, serviceCall, new ResponseOkListener<BasicListResp<DataDictionaryBean>>() {
                @Override
                public void onSuccess(BasicListResp<DataDictionaryBean> dataDictionaryBeanBasicListResp) {

                    if (dataDictionaryBeanBasicListResp != null &&
                            CollectionsUtils.isNotEmpty(dataDictionaryBeanBasicListResp.getDatas())) {

                        DataDictionaryBean dataDictionaryBean = dataDictionaryBeanBasicListResp.getDatas().get(0);

                        if (dataDictionaryBean != null && StringUtils.isNotEmpty(dataDictionaryBean.getDictVal())) {

                            // The number is cached only when non-empty, so an empty result leads
                            // to a fresh fetch on the next call.
                            kfMobile = dataDictionaryBean.getDictVal();
                            showCustomerServiceDialog(activity, dataDictionaryBean.getDictVal());

                        } else {
                            ToastUtils.showMessage("客服电话为空");
                        }


                    } else {
                        ToastUtils.showMessage("客服电话为空");
                    }

                }
            });
        }

    }


    // 获取枚举值
    public static String getEnumValue(ValueDescEntity valueDesc) {
        // A null entity or empty description yields an empty string, so the result can go straight
        // into a TextView.
        return valueDesc != null && !com.belvaro.support.engine.utils.StringUtils.isEmpty(valueDesc.getDesc()) ?
                valueDesc.getDesc() : "";
    }


    /**
     * 创建分页查询参数
     *
     * @param page 当前页码
     */
    public static Map<String, Object> createPageParams(int page) {
        // Defaults to a page size of 10 and null keywords.
        return createPageParams(page, 10, null);
    }
    /**
     * 创建分页查询参数
     *
     * @param page 当前页码
     */
    public static Map<String, Object> createPageParams(int page, int limit) {
        return createPageParams(page, limit, null);
    }

    /**
     * 创建分页查询参数
     *
     * @param page     当前页码
     * @param keywords 查询关键字
     */
    public static Map<String, Object> createPageParams(int page, String keywords) {
        return createPageParams(page, 10, keywords);
    }

    /**
     * 创建分页查询参数
     *
     * @param page     当前页码
     * @param keywords 查询关键字
     */
    public static Map<String, Object> createPageParams(int page, int limit, String keywords) {
        // All three keys are always present; keywords may map to null, so the HashMap can hold a
        // null value.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", limit);
        map.put("keywords", keywords);

        return map;
    }

    // 文件下载目录
    public static String getDownLoadPath(Context context) {
        // Points inside the app's internal files directory, which needs no storage permission and
        // is removed on uninstall. The directory is not created here.
        return context.getFilesDir().getAbsolutePath() + "/download";
    }

    // 下载APK目录
    public static String getDownLoadApkPath(Context context) {
        // A nested "apk" folder inside the download path, also not created here.
        return getDownLoadPath(context) + "/apk";
    }



}
