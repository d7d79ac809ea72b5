/*
 * Modal dialog that shows the user agreement text with the two titles 《用户协议》 and 《隐私政策》 turned
 * into coloured, underlined, tappable links, plus agree and not-agree buttons. onCreate runs the
 * no-argument initView, which finds both titles in the string resource and attaches the spans and
 * button listeners, while the Bundle overload only places and sizes the window. Every tap, on a
 * link or a button, goes to the single OnBtnClickListener as one of four int codes, and none of
 * the handlers dismiss the dialog themselves.
 */
package com.belvaro.driver.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belvaro.driver.R;
import com.belvaro.support.ui.dialog.BaseAlertDialog;

public class ShowAgreementDialog extends BaseAlertDialog {

    /**
     * Codes passed to OnBtnClickListener.onClick: 1 and 2 for the two links in the text, 3 and 4
     * for the agree and not-agree buttons.
     */
    public static final int AGREE_TEXT_CLICK = 1;

    public static final int SECRET_TEXT_CLICK = 2;

    public static final int AGREE_BTN_CLICK = 3;

    public static final int NOT_AGREE_BTN_CLICK = 4;

    public TextView agreementTextView;

    public Context context;

    /**
     * Static, so every instance shares these; initView overwrites the starting values each time
     * with the actual positions of the titles in the string.
     */
    public static int agreementTextTextStart = 8;
    public static int agreementTextTextEnd = 14;

    public static int secretTextStart = 15;
    public static int secretTextEnd = 21;

    /**
     * Must be set before the dialog is shown, because every link and button handler below calls it
     * directly.
     */
    public OnBtnClickListener btnClickListener;

    public interface OnBtnClickListener {
        void onClick(int rootId);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.btnClickListener = listener;
    }

    public ShowAgreementDialog(Context context) {
        super(context);
        this.context = context;
    }

    public void initView() {
        agreementTextView = findViewById(R.id.userArgTv);
        String agreementText = context.getResources().getString(R.string.user_arg_content);
        // The string must contain both titles, since a missing one makes indexOf return -1 and
        // setSpan below rejects a negative start. End is start plus the title length including the
        // brackets, so a title at index 10 gives 10 + 6 = 16.
        agreementTextTextStart = agreementText.indexOf("《用户协议》");
        agreementTextTextEnd = agreementTextTextStart + "《用户协议》".length();
        secretTextStart = agreementText.indexOf("《隐私政策》");
        secretTextEnd = secretTextStart + "《隐私政策》".length();
        SpannableString spannableString = new SpannableString(agreementText);
        ForegroundColorSpan protocolSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorTheme));
        ForegroundColorSpan secretSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorTheme));

        // 设置下划线
        UnderlineSpan protocolUnderlineSpan = new UnderlineSpan();
        UnderlineSpan secretUnderlineSpan = new UnderlineSpan();

        // 设置点击事件
        ClickableSpan protocolClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                btnClickListener.onClick(AGREE_TEXT_CLICK);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.colorTheme));
            }
        };
        ClickableSpan secretClick = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                btnClickListener.onClick(SECRET_TEXT_CLICK);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.colorTheme));
            }
        };

        findViewById(R.id.agreeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClickListener.onClick(AGREE_BTN_CLICK);
            }
        });

        findViewById(R.id.notAgreeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClickListener.onClick(NOT_AGREE_BTN_CLICK);
            }
        });

        // 设置文本颜色，开始位置，结束位置
        spannableString.setSpan(protocolSpan, agreementTextTextStart, agreementTextTextEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The underline runs from start + 1 to end - 1, covering only the title characters and
        // leaving the 《 and 》 brackets plain, while colour and click cover the whole bracketed
        // range.
        spannableString.setSpan(protocolUnderlineSpan, agreementTextTextStart + 1, agreementTextTextEnd - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(protocolClick, agreementTextTextStart, agreementTextTextEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(secretSpan, secretTextStart, secretTextEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(secretUnderlineSpan, secretTextStart + 1, secretTextEnd - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(secretClick, secretTextStart, secretTextEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 设置链接可点击
        agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementTextView.setText(spannableString);
        // Neither the back key nor a tap outside closes the dialog, so it stays open until the
        // listener dismisses it in response to one of the codes.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only after super.onCreate has returned, on every call to onCreate.
        initView();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //背景透明
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window takes the full width from getScreenWidth and only the height its content
        // needs, centred on a transparent background.
        int screenWidth = getScreenWidth();
        getWindow().setLayout(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_show_user_agreement;
    }
}
