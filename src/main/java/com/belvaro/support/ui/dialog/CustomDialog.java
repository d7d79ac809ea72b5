/*
 * Configurable confirm dialog built on BaseAlertDialog, with a title, a message, an optional
 * centre image, an optional text input, a slot for a custom content view and two buttons. initView
 * sizes the window, and bindViews looks up the views from view_custom_dialog and wires both
 * buttons to onClick. When a CustomDialogBuilder was given, bindViews also copies its title, texts
 * and flags onto the views. The fluent setters touch those views directly, so they only work after
 * onCreate has run, normally after show(). A button tap passes the input to OnSureListener for the
 * right button, dismisses, then calls the matching DialogInterface listener.
 */
package com.belvaro.support.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.support.engine.utils.StringUtils;
import com.belvaro.support.ui.R;
import com.belvaro.support.ui.utils.ViewUtil;

/**
 * 自定义 dialog
 */
public class CustomDialog extends BaseAlertDialog implements View.OnClickListener {
    /**
     * The "which" values passed to leftListener and rightListener.
     */
    public static final int LEFT_BUTTON_INDEX = 0;
    public static final int RIGHT_BUTTON_INDEX = 1;
    public TextView titleTv;
    public TextView contentTv;

    public TextView leftTv;
    public TextView rightTv;
    public View line1;
    public View line2;
    public View splitLine;

    public OnSureListener sureListener;
    public DialogInterface.OnClickListener leftListener;
    public DialogInterface.OnClickListener rightListener;

    public ImageView centerImg;
    public TextView imageBottomTv;
    public LinearLayout contentLayout;
    public View inputLayout;
    public TextView inputLabel;
    public EditText inputEditText;
    /**
     * Optional; when it is null, bindViews leaves the layout's own texts and visibilities in
     * place.
     */
    public CustomDialogBuilder builder;
    public TextView contentSub;
    public TextView errorTip;

    public CustomDialog(Context context, CustomDialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    public CustomDialog(Context context) {
        super(context);
    }

    public TextView getContentSub() {
        return contentSub;
    }

    public TextView getContentTextView() {
        return contentTv;
    }

    public View getContentView() {
        // First child of the content slot, which is the view from setMessageContentView if one was
        // set; getChildAt gives null when the slot is empty.
        return contentLayout.getChildAt(0);
    }

    @Override
    public int getContentViewId() {
        return R.layout.view_custom_dialog;
    }

    public String getInputContent() {
        // Text read from the input field through ViewUtil; this is what OnSureListener receives.
        return ViewUtil.getText(inputEditText);
    }

    public EditText getInputContentEditText() {
        return inputEditText;
    }

    public TextView getRightTV() {
        return rightTv;
    }

    public TextView getTitleTV() {
        return titleTv;
    }

    public TextView getTitleText() {
        return titleTv;
    }

    public void hiddenCenterMsg() {
        contentTv.setVisibility(View.GONE);
    }

    /**
     * Hides only the divider line1 and leaves the title visible.
     */
    public CustomDialog hiddenLine() {
        line1.setVisibility(View.GONE);
        return this;
    }

    public CustomDialog hiddenTitle() {
        titleTv.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
        return this;
    }

    public CustomDialog hideContentArea() {
        line1.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        return this;
    }

    public void hideErrorTip() {
        errorTip.setVisibility(View.GONE);
    }

    /**
     * Also hides splitLine, the divider between the two buttons, so no lone divider remains beside
     * the single remaining button.
     */
    public CustomDialog hideLeftBtn() {
        leftTv.setVisibility(View.GONE);
        splitLine.setVisibility(View.GONE);
        return this;
    }

    public CustomDialog hideRightBtn() {
        rightTv.setVisibility(View.GONE);
        splitLine.setVisibility(View.GONE);
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Centres the window at full screen width with wrap-content height, then binds the views.
        initDialogWindowWrapHeight(Gravity.CENTER);
        bindViews();
    }

    @Override
    public void onClick(View view) {
        // Only the right button reports the input text, and it does so before the dialog is
        // dismissed.
        if (view.getId() == R.id.rightTv && sureListener != null) {
            sureListener.onSure(getInputContent());
        }
        // Dismissal happens for either button whether or not a listener is set; the
        // DialogInterface listeners fire after it.
        dismiss();


        if (view.getId() == R.id.leftTv && leftListener != null) {
            leftListener.onClick(this, LEFT_BUTTON_INDEX);
        } else if (view.getId() == R.id.rightTv && rightListener != null) {
            rightListener.onClick(this, RIGHT_BUTTON_INDEX);
        }
    }

    /**
     * 设置是否可以点击取消
     *
     * @param enable true 可以取消
     */
    public CustomDialog setCancelEnable(boolean enable) {
        // Covers both the back key and outside taps; bindViews turns outside taps off during
        // onCreate, so a true set before show is partly overridden.
        setCancelable(enable);
        setCanceledOnTouchOutside(enable);
        return this;
    }

    /**
     * 设置中间图片
     */
    public CustomDialog setCenterImg(int id) {
        // Setting an image also makes the centre image visible.
        centerImg.setImageResource(id);
        centerImg.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置内容是否禁用
     */
    public CustomDialog setContentEnable(boolean enable) {
        contentTv.setEnabled(enable);
        return this;
    }

    /**
     * 设置输入校验
     */
    public CustomDialog setContentFilters(InputFilter[] filters) {
        // The filters go on the message view, contentTv, not on the input field.
        contentTv.setFilters(filters);

        return this;
    }

    /**
     * 设置内容 gravity
     */
    public CustomDialog setContentGravity(int gravity) {
        contentTv.setGravity(gravity);
        return this;
    }

    /**
     * 设置 contentHint
     */
    public CustomDialog setContentHint(String text) {
        contentTv.setHint(text);
        return this;
    }

    public void setContentSub(String text) {
        // Empty text leaves the current subtext and its visibility unchanged; the null check
        // allows a layout without dContentSub.
        if (StringUtils.isNotEmpty(text)) {
            if (null != contentSub) {
                contentSub.setVisibility(View.VISIBLE);
                contentSub.setText(text);
            }
        }
    }

    /**
     * 设置图片下方的文字
     */
    public CustomDialog setImageBottomTv(String msg) {
        imageBottomTv.setText(msg);
        return this;
    }

    public void setInputContent(String content) {
        inputEditText.setText(content);
    }

    /**
     * 设置左按钮背景颜色
     */
    public CustomDialog setLeftButtonBgColor(int color) {
        leftTv.setBackgroundColor(color);
        return this;
    }

    public CustomDialog setLeftButtonBgResource(int resId) {
        leftTv.setBackgroundResource(resId);
        return this;
    }

    /**
     * 设置左按钮文字颜色
     */
    public CustomDialog setLeftButtonTextColor(int color) {
        leftTv.setTextColor(color);
        return this;
    }

    /**
     * 设置左按钮文本
     */
    public CustomDialog setLeftText(int stringId) {
        // Ids of 0 or below are ignored, so passing 0 keeps the current text; setMessage and
        // setRightText with an id do the same.
        if (stringId > 0) {
            leftTv.setText(stringId);
        }
        return this;
    }

    /**
     * 设置 contentText
     */
    public CustomDialog setMessage(int stringId) {
        if (stringId > 0) {
            contentTv.setText(stringId);
        }
        return this;
    }

    /**
     * 设置自定义 view
     */
    public CustomDialog setMessageContentView(View view) {
        // Clears the slot first, so after this call it holds just this view and getContentView
        // returns it.
        contentLayout.removeAllViews();
        contentLayout.addView(view);
        return this;
    }

    /**
     * 设置左按钮点击监听
     */
    public CustomDialog setOnLeftListener(DialogInterface.OnClickListener leftListener) {
        this.leftListener = leftListener;
        return this;
    }

    /**
     * 设置右边按钮点击监听
     */
    public CustomDialog setOnRightListener(DialogInterface.OnClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    /**
     * 设置点击确定的监听
     */
    public CustomDialog setOnSureListener(OnSureListener listener) {
        this.sureListener = listener;
        return this;
    }

    /**
     * TextView.setTextSize takes the size in scaled pixels (sp).
     */
    public void setRightButtonSize(int size) {
        rightTv.setTextSize(size);
    }

    /**
     * 设置右按钮文字颜色
     */
    public CustomDialog setRightButtonTextColor(int color) {
        rightTv.setTextColor(color);
        return this;
    }

    /**
     * 设置右按钮文本
     */
    public CustomDialog setRightText(int stringId) {
        if (stringId > 0) {
            rightTv.setText(stringId);
        }
        return this;
    }

    /**
     * 设置标题文本
     */
    public CustomDialog setTitle(String title) {
        // An empty title hides the title view; a non-empty one sets the text but does not make a
        // hidden title visible again.
        if (StringUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }

        return this;
    }

    public CustomDialog setTitleBold(boolean isBold) {
        // Fake bold is drawn by the Paint, so it works with fonts that have no bold face.
        titleTv.getPaint().setFakeBoldText(isBold);
        return this;
    }

    /**
     * 设置标题 gravity
     */
    public CustomDialog setTitleGravity(int gravity) {
        titleTv.setGravity(gravity);
        return this;
    }

    public void setTitleTextColor(int color) {
        titleTv.setTextColor(color);
    }

    public void setTitleTextSize(int size) {
        titleTv.setTextSize(size);
    }

    /**
     * 设置标题是否可见
     */
    public CustomDialog setTitleVisibility(int visibility) {
        titleTv.setVisibility(visibility);
        return this;
    }

    /**
     * 显示中间图标
     */
    public CustomDialog showCenterImg() {
        centerImg.setVisibility(View.VISIBLE);
        return this;
    }

    public void showErrorTip(String error) {
        errorTip.setVisibility(View.VISIBLE);
        errorTip.setText(error);
    }

    /**
     * 点击确定时回调输入内容
     */
    public interface OnSureListener {
        /**
         * inputMsg is the input field's text at the moment the right button is tapped.
         */
        void onSure(String inputMsg);
    }

    /**
     * 设置图片下方的文字
     */
    public CustomDialog setImageBottomTv(int msg) {
        // Here msg is a string resource id, unlike in the String overload.
        imageBottomTv.setText(msg);
        return this;
    }

    /**
     * 设置左按钮文本
     */
    public CustomDialog setLeftText(String text) {
        leftTv.setText(text);
        return this;
    }

    /**
     * 设置 contentText
     */
    public CustomDialog setMessage(String msg) {
        // Skips empty text and the literal string "null", leaving the current message in place.
        if (!TextUtils.isEmpty(msg) && !"null".equals(msg)) {
            contentTv.setText(msg);
        }
        return this;
    }

    /**
     * 设置右按钮文本
     */
    public CustomDialog setRightText(String text) {
        rightTv.setText(text);
        return this;
    }

    /**
     * 设置自定义 view
     */
    public CustomDialog setMessageContentView(int resId) {
        contentLayout.removeAllViews();
        // Inflated with a null parent, so the layout root's own layout params are dropped and the
        // view takes contentLayout's defaults.
        View view = View.inflate(getContext(), resId, null);
        contentLayout.addView(view);
        return this;
    }

    /**
     * Must run after setContentView, because every lookup relies on the dialog's layout; initView
     * calls it.
     */
    public final void bindViews(){
        titleTv = findViewById(R.id.dTitle);
        contentTv = findViewById(R.id.dContent);
        leftTv = findViewById(R.id.leftTv);
        rightTv = findViewById(R.id.rightTv);
        contentLayout = findViewById(R.id.dContentView);
        centerImg = findViewById(R.id.dCenterImg);
        imageBottomTv = findViewById(R.id.dImgButtomTv);

        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        splitLine = findViewById(R.id.btn_splite_line);

        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);

        // Outside taps stop cancelling by default; setCancelEnable can change this once the dialog
        // is created.
        setCanceledOnTouchOutside(false);

        inputLayout = findViewById(R.id.inputLay);
        inputLabel = findViewById(R.id.inputLabel);
        inputEditText = findViewById(R.id.inputContent);
        contentSub = findViewById(R.id.dContentSub);
        errorTip = findViewById(R.id.errorTip);

        // Builder values override the layout: an empty title hides the title view, showCancel
        // false hides the right button and its divider, and the input row is visible only when
        // showInput is true, with its label replaced only when non-empty.
        if (null != builder) {
            setTitle(builder.title);
            // Unlike title and message, button texts are set as given, so a null text clears the
            // layout's button label.
            setRightText(builder.rightText);
            setLeftText(builder.leftText);
            setMessage(builder.content);
            if (!builder.showCancel) {
                hideRightBtn();
            }

            if (builder.showInput) {
                inputLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isNotEmpty(builder.inputLabel)) {
                    inputLabel.setText(builder.inputLabel);
                }
            } else {
                inputLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 自定义 dialog build 类
     */
    public static class CustomDialogBuilder {
        public String title;
        public String leftText;
        public String rightText;
        public String content;
        /**
         * Defaults: the right button is shown and the input row is hidden.
         */
        public boolean showCancel = true;
        public boolean showInput = false;
        public String inputLabel;

        public String getInputLabel() {
            return inputLabel;
        }

        public boolean isShowCancel() {
            return showCancel;
        }

        public CustomDialogBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public CustomDialogBuilder setInputLabel(String inputLabel) {
            this.inputLabel = inputLabel;
            return this;
        }

        public CustomDialogBuilder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public CustomDialogBuilder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public CustomDialogBuilder setShowCancel(boolean showCancel) {
            this.showCancel = showCancel;
            return this;
        }

        public CustomDialogBuilder setShowInput(boolean showInput) {
            this.showInput = showInput;
            return this;
        }

        public CustomDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
