/*
 * Shows step indicators for steps two and three, whose labels switch between two colors as
 * progress advances. The constructor reads both colors and the step count from XML attributes. It
 * hides the steps beyond that count and starts both labels in checkColor. setStep then gives
 * normalColor to each label up to the given step.
 */
package com.belvaro.support.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvaro.support.ui.R;

public class StepView extends FrameLayout {

    public LinearLayout num2Layout;
    public TextView num2Icon;
    public TextView num2Label;

    public LinearLayout num3Layout;
    public TextView num3Icon;
    public TextView num3Label;

    /**
     * Read from stp_num: a value below 2 hides step two, and step three appears only at 3 or more.
     */
    public int stepNum = 2;
    /**
     * normalColor marks reached steps and defaults to the theme color; checkColor marks the other
     * steps and defaults to a fixed hex color.
     */
    public int normalColor, checkColor;

    public StepView(@NonNull Context context) {
        // Null attrs make every styled attribute fall back to its default.
        this(context,null);
    }

    public final void bindViews(View rootView) {
        num2Layout = rootView.findViewById(R.id.num2);
        num3Layout = rootView.findViewById(R.id.num3);
        num2Icon = rootView.findViewById(R.id.num2Iv);
        num2Label = rootView.findViewById(R.id.num2Tv);
        num3Icon = rootView.findViewById(R.id.num3Iv);
        num3Label = rootView.findViewById(R.id.num3Tv);
    }

    public StepView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View rootView = inflate(context, R.layout.view_step, this);
        // With this as parent, inflate returns this view, and the fields must be bound before the
        // labels are colored below.
        bindViews(rootView);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StepView);
        normalColor = typedArray.getColor(R.styleable.StepView_stp_label_normal_color,
                getResources().getColor(R.color.colorTheme));
        checkColor = typedArray.getColor(R.styleable.StepView_stp_label_check_color
                , Color.parseColor("#8C8C8C"));
        stepNum = typedArray.getInt(R.styleable.StepView_stp_num,2);
        typedArray.recycle();

        num2Label.setTextColor(checkColor); // default will be check
        num3Label.setTextColor(checkColor);
        num2Layout.setVisibility( stepNum >=2?VISIBLE:GONE);
        num3Layout.setVisibility( stepNum <3?GONE:VISIBLE);

    }

    public void setStep(int s) {
        // Example: setStep(2) gives step two normalColor and leaves step three in checkColor; any
        // value below 2 resets both, and visibility never changes here.
        num2Label.setTextColor(s >= 2 ? normalColor : checkColor);
        num3Label.setTextColor(s >= 3 ? normalColor : checkColor);
    }
}
