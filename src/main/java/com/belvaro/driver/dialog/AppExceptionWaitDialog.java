/*
 * Pending-authentication notice dialog. getInstance builds a new dialog with outside touches
 * turned off, and the caller still has to show it. initView then fills the content text once, with
 * one phrase styled in a fixed color. onViewClicked routes the three tappable views to AppUtils,
 * always passing the current top activity rather than this dialog's context.
 */
package com.belvaro.driver.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.belvaro.driver.R;
import com.belvaro.driver.utils.AppUtils;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.ui.dialog.BaseAlertDialog;

/**
 * Notice shown while account authentication is pending. A touch outside does not close it. The
 * content text is fixed and is set once, when the dialog is created.
 */
public class AppExceptionWaitDialog extends BaseAlertDialog {

    public static AppExceptionWaitDialog instance;

    /**
     * Filled by ButterKnife from the layout returned by getContentViewId, so these views are
     * usable only after that binding has run.
     */
    @BindView(R.id.contentTv)
    public TextView contentTextView;

    @BindView(R.id.iconIv)
    public ImageView iconImageView;

    @BindView(R.id.leftBtn)
    public Button leftButton;

    @BindView(R.id.rightBtn)
    public Button rightButton;

    @BindView(R.id.linkKf)
    public TextView linkKfView;

    public AppExceptionWaitDialog(Context context) {
        super(context);
    }

    /**
     * ButterKnife wires this single handler to all three ids; any other id falls through to
     * default and does nothing.
     */
    @OnClick({ R.id.leftBtn, R.id.rightBtn, R.id.linkKf })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The left button dismisses this dialog and starts login; the right button only
            // dismisses it.
            case R.id.leftBtn:
                dismiss();
                AppUtils.lunchLogin(ActivityUtils.getTopActivity());
                break;

            case R.id.rightBtn:
                dismiss();
                break;

            case R.id.linkKf:
                // callKf is called directly here, with no permission request or exception handling
                // around it.
                AppUtils.callKf(ActivityUtils.getTopActivity());
                break;

            default:
                break;
        }
    }

    /**
     * Each call returns a different dialog object, so two calls can put two dialogs on screen.
     */
    public static AppExceptionWaitDialog getInstance(Context context) {
        AppExceptionWaitDialog dialog = new AppExceptionWaitDialog(context);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initDialogWindowWrap();

        // The second string is copied word for word from the first, so when the wording changes
        // the two must be edited together.
        SpannableString spannableText = StringUtils.getColorSpanBoldStyleSpanString(
                "司机账号认证中，时间较长，请耐心等待，认证通过后才可使用APP。",
                "认证通过后才可使用APP",
                Color.parseColor("#646566")
        );

        contentTextView.setText(spannableText);
    }

    /**
     * The layout must contain contentTv, iconIv, leftBtn, rightBtn and linkKf, because those ids
     * are bound and clicked above.
     */
    @Override
    public int getContentViewId() {
        return R.layout.view_app_exception_wait;
    }
}
