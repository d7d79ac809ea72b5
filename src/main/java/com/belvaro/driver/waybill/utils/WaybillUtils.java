/*
 * Styles a status label by setting its text and choosing a text color and background drawable from
 * a status code. Both static methods follow the same pattern and share no state: setStatus takes a
 * raw int code plus the text to show, while setPayStatus reads both from a ValueDescAppDescEntity
 * and matches its value against WaybillPayStatus constants. A null TextView makes either call a
 * no-op.
 */
package com.belvaro.driver.waybill.utils;

import android.graphics.Color;
import android.widget.TextView;

import com.belvaro.driver.R;
import com.belvaro.driver.constants.WaybillPayStatus;
import com.belvaro.support.engine.entity.ValueDescAppDescEntity;

public class WaybillUtils {

    /**
     * Codes 1 to 4 each get their own color and drawable, and any other code falls back to green;
     * for example, code 6 gives #969799 on bg_tag_gray.
     */
    public static void setStatus(TextView textView, int code, String desc) {
        if (textView != null) {
            textView.setText(desc);
            switch (code) {
                case 1:
                    textView.setTextColor(Color.parseColor("#EE0A24"));
                    textView.setBackgroundResource(R.drawable.bg_waybill_status_red);
                    break;
                case 2:
                    textView.setTextColor(Color.parseColor("#EA9C3F"));
                    textView.setBackgroundResource(R.drawable.bg_tag_orange);
                    break;
                case 3:
                    textView.setTextColor(Color.parseColor("#2F54EB"));
                    textView.setBackgroundResource(R.drawable.bg_tag_blue);
                    break;
                case 4:
                    textView.setTextColor(Color.parseColor("#07C160"));
                    textView.setBackgroundResource(R.drawable.bg_tag_green);
                    break;
                // Codes 5 and 6 fall through to one shared gray style.
                case 5:
                case 6:
                    textView.setTextColor(Color.parseColor("#969799"));
                    textView.setBackgroundResource(R.drawable.bg_tag_gray);
                    break;
                // Unlisted codes, including 0 and negatives, reuse the same green as code 4.
                default:
                    textView.setTextColor(Color.parseColor("#07C160"));
                    textView.setBackgroundResource(R.drawable.bg_tag_green);
                    break;
            }
        }
    }

    /**
     * Any non-null textView requires a non-null item, because both of its getters are called
     * unchecked.
     */
    public static void setPayStatus(TextView textView, ValueDescAppDescEntity item) {
        if (textView != null) {
            textView.setText(item.getAppDesc());
            switch (item.getValue()) {
                case WaybillPayStatus.UNPAID:
                    textView.setTextColor(Color.parseColor("#EE0A24"));
                    textView.setBackgroundResource(R.drawable.bg_waybill_status_red);
                    break;
                case WaybillPayStatus.PAYING:
                    textView.setTextColor(Color.parseColor("#EA9C3F"));
                    textView.setBackgroundResource(R.drawable.bg_tag_orange);
                    break;
                case WaybillPayStatus.PAID:
                    textView.setTextColor(Color.parseColor("#07C160"));
                    textView.setBackgroundResource(R.drawable.bg_tag_green);
                    break;
                // Here unmatched values render gray, whereas unmatched codes in setStatus render
                // green.
                default:
                    textView.setTextColor(Color.parseColor("#969799"));
                    textView.setBackgroundResource(R.drawable.bg_tag_gray);
                    break;
            }
        }
    }

}
