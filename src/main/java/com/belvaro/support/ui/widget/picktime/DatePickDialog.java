/*
 * Builds its views from a layout once in the constructor, but applies the year limit, the start
 * date and the time picker's visibility only in show, so changing them needs another show. Every
 * date or time change rebuilds the date from the pickers through getDate, refreshes the message
 * line and calls the change listener. Confirming, by 确定 or 长期, dismisses the dialog first and then
 * hands the date to the sure listener. The window is transparent, full width and sits at the
 * bottom.
 */
package com.belvaro.support.ui.widget.picktime;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belvaro.support.ui.R;
import com.belvaro.support.ui.widget.picktime.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom dialog with a date picker (and an hour/minute picker for TYPE_ALL and TYPE_ALL_ALL);
 * 确定 hands the picked date to the OnSureLisener and closes. Seconds are always 0.
 */
public class DatePickDialog extends Dialog {

    public interface OnChangeLisener {
        void onChanged(Date date);
    }

    private final TextView titleView, messageView, sureView, longView;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private DateType type = DateType.TYPE_ALL;
    private String messageFormat;
    private int yearLimit;
    private Date startDate = new Date();
    private OnChangeLisener changeLisener;
    private OnSureLisener sureLisener;

    public DatePickDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.uiw_date_pick);
        titleView = findViewById(R.id.datePickTitle);
        messageView = findViewById(R.id.datePickMessage);
        sureView = findViewById(R.id.datePickSure);
        longView = findViewById(R.id.datePickLong);
        datePicker = findViewById(R.id.datePicker);
        timePicker = findViewById(R.id.timePicker);
        // The 24-hour display matches the HH patterns used by the message formats.
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener((view, hour, minute) -> onChanged());
        findViewById(R.id.datePickCancel).setOnClickListener(v -> dismiss());
        sureView.setOnClickListener(v -> sure(getDate()));
        // "长期" (long-term) picks 9999-01-01, the date the callers read back as long-term.
        longView.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(9999, Calendar.JANUARY, 1);
            sure(calendar.getTime());
        });
        Window window = getWindow();
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setType(DateType type) {
        this.type = type;
    }

    /**
     * Years allowed before and after today; 0 means no limit.
     */
    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    /**
     * Null opens at now.
     */
    public void setStartDate(Date startDate) {
        this.startDate = startDate == null ? new Date() : startDate;
    }

    public void setSureTextColor(int color) {
        sureView.setTextColor(color);
    }

    public void setOnChangeLisener(OnChangeLisener changeLisener) {
        this.changeLisener = changeLisener;
    }

    public void setOnSureLisener(OnSureLisener sureLisener) {
        this.sureLisener = sureLisener;
    }

    /**
     * Shows the "长期" button.
     */
    public void supportLong(boolean support) {
        longView.setVisibility(support ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        Calendar calendar = Calendar.getInstance();
        // With yearLimit 2, the first add goes two years back for the minimum and the second adds
        // four years, giving a maximum two years ahead of today; 0 or a negative value leaves the
        // picker's range alone.
        if (yearLimit > 0) {
            calendar.add(Calendar.YEAR, -yearLimit);
            datePicker.setMinDate(calendar.getTimeInMillis());
            calendar.add(Calendar.YEAR, 2 * yearLimit);
            datePicker.setMaxDate(calendar.getTimeInMillis());
        }
        // The calendar is reused for the start date only after both limits are taken, so the
        // limits stay relative to now.
        calendar.setTime(startDate);
        // init sets the shown date and also installs the date change listener.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), (view, year, month, day) -> onChanged());
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        // This visibility also decides in getDate whether hour and minute are read, so TYPE_YMD
        // dates always fall at midnight.
        timePicker.setVisibility(type == DateType.TYPE_ALL || type == DateType.TYPE_ALL_ALL ? View.VISIBLE : View.GONE);
        showMessage();
        super.show();
    }

    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes every field first, which is why seconds and milliseconds are always 0 and,
        // without the time picker, hour and minute too.
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (timePicker.getVisibility() == View.VISIBLE) {
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        }
        return calendar.getTime();
    }

    private void onChanged() {
        showMessage();
        if (changeLisener != null) {
            changeLisener.onChanged(getDate());
        }
    }

    private void showMessage() {
        // A message format set explicitly takes precedence over the type's own pattern.
        String format = messageFormat == null ? type.getFormat() : messageFormat;
        messageView.setText(new SimpleDateFormat(format, Locale.CHINA).format(getDate()));
    }

    private void sure(Date date) {
        // Dismisses first, so the listener runs with the dialog already closed; with no listener
        // the picked date is dropped.
        dismiss();
        if (sureLisener != null) {
            sureLisener.onSure(date);
        }
    }
}
