/*
 * Builds and shows DatePickDialog instances for picking a date alone or a date with time. String
 * overloads parse the given text into a Date, falling back to the current time when the text is
 * empty or does not parse, then hand off to the Date overloads. Each builder gives its dialog the
 * shared year limit, a title, a mode and a message format, shows it, and then tints its confirm
 * button. Only the year-month-day overloads that take a String or Date return the dialog to the
 * caller.
 */
package com.belvaro.support.ui.utils;

import android.content.Context;

import com.blankj.utilcode.util.TimeUtils;
import com.belvaro.support.engine.utils.StringUtils;
import com.belvaro.support.ui.R;
import com.belvaro.support.ui.widget.picktime.DatePickDialog;
import com.belvaro.support.ui.widget.picktime.OnSureLisener;
import com.belvaro.support.ui.widget.picktime.bean.DateType;

import java.util.Date;

public class TimePickUtils {

    /**
     * Date-and-time picker with no start date set; its message format shows minutes but not
     * seconds.
     */
    public static void pickTime(Context context, OnSureLisener lisener){
        DatePickDialog dialog = new DatePickDialog(context);
        //设置上下年分限制
        dialog.setYearLimt(YEAR_LIMIT);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_ALL);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(lisener);
        dialog.show();
        // Every builder here applies the theme color to the confirm button only after show().
        dialog.setSureTextColor(context.getResources().getColor(R.color.colorTheme));
    }

    /**
     * Passed to setYearLimt by every builder, so changing it changes the year range of all pickers
     * at once.
     */
    public static final int YEAR_LIMIT = 100;

    public static void pickTimeAll(Context context, OnSureLisener lisener){
        // Opens the full date-time picker at the current moment.
        pickTimeAll(context, new Date(), lisener);
    }


    /**
     * Year-month-day picker with no start date and no returned dialog, unlike the overloads
     * further down.
     */
    public static void pickTimeYMD(Context context, OnSureLisener lisener){
        DatePickDialog dialog = new DatePickDialog(context);
        //设置上下年分限制
        dialog.setYearLimt(YEAR_LIMIT);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(lisener);
        dialog.show();
        dialog.setSureTextColor(context.getResources().getColor(R.color.colorTheme));
    }


    /**
     * 打开年月日
     * @param lisener
     */
    public static DatePickDialog pickTimeYMDID(Context context,String time, OnSureLisener lisener){
        Date date = new Date();
        if (StringUtils.isNotEmpty(time)) {
            // Both long-term labels are turned into a far-future date, so the picker opens there
            // rather than on today; this overload uses the compact '99990101' form.
            if("长期".equals(time) || "长期有效".equals(time)) {
                time = "99990101";
            }
            // A null parse result leaves date at the current time, so unparseable text opens the
            // picker on today.
            Date tmpDate = TimeUtils.ymd2Date(time);
            if (tmpDate != null) {
                date = tmpDate;
            }
        }
        return pickTimeYMDID(context, date, lisener);
    }


    public static void pickTimeAll(Context context,String time, OnSureLisener lisener){
        Date date = new Date();
        if (StringUtils.isNotEmpty(time)) {
            // Parsed with the format of DateType.TYPE_ALL_ALL, the same mode this dialog is set
            // to.
            Date tmpDate = TimeUtils.string2Date(time, DateType.TYPE_ALL_ALL.getFormat());
            if (tmpDate != null) {
                date = tmpDate;
            }
        }
        pickTimeAll(context, date, lisener);
    }


    public static void pickTimeAll(Context context, Date date, OnSureLisener lisener){
        DatePickDialog dialog = new DatePickDialog(context);
        //设置上下年分限制
        dialog.setYearLimt(YEAR_LIMIT);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_ALL_ALL);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm:ss");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(lisener);
        // A null date skips setStartDate and leaves the dialog's own starting value.
        if (date!=null){
            dialog.setStartDate(date);
        }
        dialog.show();
        dialog.setSureTextColor(context.getResources().getColor(R.color.colorTheme));
    }


    /**
     * 打开年月日
     * @param lisener
     */
    public static DatePickDialog pickTimeYMDID(Context context,Date date, OnSureLisener lisener){
        DatePickDialog dialog = new DatePickDialog(context);
        //设置上下年分限制
        dialog.setYearLimt(YEAR_LIMIT);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(lisener);
        // Unlike pickTimeAll and pickTime, the date reaches setStartDate without a null check.
        dialog.setStartDate(date);
        dialog.show();
        dialog.setSureTextColor(context.getResources().getColor(R.color.colorTheme));
        // The shown dialog is returned so the caller keeps a handle to it.
        return dialog;
    }




    public static void pickTime(Context context,String time, OnSureLisener lisener){
        Date date = new Date();
        if (StringUtils.isNotEmpty(time)) {
            // Parsing uses the TYPE_ALL_ALL format although the dialog opens in TYPE_ALL mode;
            // text not matching that format opens on the current time.
            Date tmpDate = TimeUtils.string2Date(time, DateType.TYPE_ALL_ALL.getFormat());
            if (tmpDate != null) {
                date = tmpDate;
            }
        }
        pickTime(context, date, lisener);
    }

    /**
     * 打开年月日
     * @param lisener
     */
    public static DatePickDialog pickTimeYMD(Context context,String time, OnSureLisener lisener){
        Date date = new Date();
        if (StringUtils.isNotEmpty(time)) {
            if("长期".equals(time) || "长期有效".equals(time)) {
                // This overload maps the long-term labels to the dashed '9999-01-01' form before
                // calling ymd2Date.
                time = "9999-01-01";
            }
            Date tmpDate = TimeUtils.ymd2Date(time);
            if (tmpDate != null) {
                date = tmpDate;
            }
        }
        return pickTimeYMD(context, date, lisener);
    }

    public static void pickTime(Context context,Date date, OnSureLisener lisener){
        DatePickDialog dialog = new DatePickDialog(context);
        //设置上下年分限制
        dialog.setYearLimt(YEAR_LIMIT);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_ALL);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(lisener);
        if (date!=null){
            dialog.setStartDate(date);
        }
        dialog.show();
        dialog.setSureTextColor(context.getResources().getColor(R.color.colorTheme));
    }

    /**
     * 打开年月日
     * @param lisener
     */
    public static DatePickDialog pickTimeYMD(Context context,Date date, OnSureLisener lisener){
        DatePickDialog dialog = new DatePickDialog(context);
        //设置上下年分限制
        dialog.setYearLimt(YEAR_LIMIT);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(DateType.TYPE_YMD);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd");
        //设置选择回调
        dialog.setOnChangeLisener(null);
        //设置点击确定按钮回调
        dialog.setOnSureLisener(lisener);
        dialog.setStartDate(date);
        dialog.show();
        dialog.setSureTextColor(context.getResources().getColor(R.color.colorTheme));
        return dialog;
    }
}
