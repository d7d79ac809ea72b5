/*
 * Shows one dialog per account-state result code and routes its buttons to login, authentication
 * or registration. getInstance picks a preset by code, fills the configuration fields through the
 * chained setters and attaches one of the static on*Click handlers as the listener. show() applies
 * those fields to the views bound from view_app_exception. onViewClicked turns a button press into
 * code 1 or 2 for the listener. The handlers take the context given to getInstance and act on it
 * or on the top activity.
 */
package com.belvaro.driver.dialog;

import android.content.Context;
import android.content.DialogInterface;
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
import com.belvaro.driver.user.RegisterActivity;
import com.belvaro.driver.user.utils.UserUtils;
import com.belvaro.driver.utils.AppUtils;
import com.belvaro.support.engine.constants.HttpResultCode;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.engine.permission.interfaces.IPermissionCallback;
import com.belvaro.support.ui.dialog.BaseAlertDialog;
import com.belvaro.support.ui.utils.PermissionUtil;

import java.util.Set;

/**
 * Alert dialog for account-state errors. Callers configure it through the chained setters before
 * show(). show() copies that state into the views, so setters called after show() take effect only
 * at the next show().
 */
public class AppExceptionDialog extends BaseAlertDialog {

    /**
     * These views come from view_app_exception through ButterKnife binding by id, and most of them
     * are written only in show().
     */
    @BindView(R.id.head_bg)
    public View headBgView;

    @BindView(R.id.iconIv)
    public ImageView iconImageView;

    @BindView(R.id.close)
    public ImageView closeIv;

    @BindView(R.id.title1)
    public TextView title1View;

    @BindView(R.id.title2)
    public TextView title2View;

    @BindView(R.id.linkKf)
    public TextView linkKfView;

    @BindView(R.id.leftBtn)
    public Button leftButton;

    @BindView(R.id.rightBtn)
    public Button rightButton;

    @BindView(R.id.contentTv)
    public TextView contentTextView;

    @BindView(R.id.remarkTv)
    public TextView remarkTextView;

    @BindView(R.id.gapView)
    public View gapView;

    /**
     * Boxed so that null can mean not set, which a plain int resource id could not express.
     */
    public Integer headBgImageRes;

    /**
     * Drawable id for iconImageView. Like the header background, the icon is left as laid out
     * while this is null.
     */
    public Integer headIconImageRes;

    /**
     * Title and button texts are plain strings. content and remark are CharSequence, so styled
     * text such as the SpannableString built in getInstance keeps its spans.
     */
    public String title1Text;

    public String title2Text;

    public String rightBtnText;

    public CharSequence content;

    public CharSequence remark;

    /**
     * All three flags default to false, so a dialog built without setters changes no visibility
     * besides the gap.
     */
    public boolean showKf;

    public boolean hideRightBtn;

    public boolean hideLeftBtn;



    public TextView getRemarkTv() {
        // Gives callers the remark view directly. Text set on it is replaced at show() whenever
        // remark is non-empty.
        return remarkTextView;
    }

    public AppExceptionDialog(Context context) {
        // The transparent_dialog style is fixed here, so every dialog of this class uses it.
        super(context, R.style.transparent_dialog);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Only initDialogWindowWrap runs here; texts, images and visibility wait for show().
        initDialogWindowWrap();
    }

    /**
     * Buttons report custom codes to clickListener: 1 for the left button, 2 for the right. These
     * are not the DialogInterface.BUTTON_* constants. Close dismisses without calling the
     * listener.
     */
    @OnClick({ R.id.close, R.id.leftBtn, R.id.rightBtn, R.id.linkKf })
    public void onViewClicked(View view) {
        // view.getId() selects the branch. The ids are the four wired by the OnClick annotation
        // above, so those clicks never reach the default case.
        switch (view.getId()) {
            case R.id.rightBtn:
                // The dialog is dismissed before the listener runs, so the listener receives an
                // already dismissed dialog.
                dismiss();
                if(clickListener != null) {
                    clickListener.onClick(this, 2);
                }
                break;

            case R.id.leftBtn:
                // Same order as the right button: dismiss first, then report code 1.
                dismiss();
                if(clickListener != null) {
                    clickListener.onClick(this, 1);
                }
                break;

            case R.id.close:
                dismiss();
                break;

            case R.id.linkKf:
                // The permission request and the call both use the top activity rather than the
                // dialog's context. callKf runs whatever the grant result is, and any exception
                // it throws is printed and dropped.
                PermissionUtil.applyCallPhonePermission(ActivityUtils.getTopActivity(), new IPermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean granted, Set<String> deniedSet) {
                        try {
                            // getTopActivity is read again when the result arrives, rather than
                            // reusing the activity the request was made on.
                            AppUtils.callKf(ActivityUtils.getTopActivity());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;

            default:
                break;
        }
    }

    /**
     * Null until setOnClickListener is called; without it, the left and right buttons only
     * dismiss.
     */
    public DialogInterface.OnClickListener clickListener;

    /**
     * Returns void, unlike the chained setters, which is why getInstance sets the listener in a
     * separate statement.
     */
    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }



    public AppExceptionDialog setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public AppExceptionDialog setHeadBgImage(Integer headBgImage) {
        this.headBgImageRes = headBgImage;
        return this;
    }

    public AppExceptionDialog setHeadIconImage(Integer headIconImage) {
        this.headIconImageRes = headIconImage;
        return this;
    }

    public AppExceptionDialog setHideLeftBtn(boolean hideLeftBtn) {
        this.hideLeftBtn = hideLeftBtn;
        return this;
    }

    public AppExceptionDialog setHideRightBtn(boolean hideRightBtn) {
        this.hideRightBtn = hideRightBtn;
        return this;
    }

    public AppExceptionDialog setRemark(CharSequence remark) {
        this.remark = remark;
        return this;
    }

    public AppExceptionDialog setRightBtnText(String rightBtnText) {
        this.rightBtnText = rightBtnText;
        return this;
    }

    public AppExceptionDialog setShowKf(boolean showKf) {
        this.showKf = showKf;
        return this;
    }

    public AppExceptionDialog setTitleText1(String titleText1) {
        this.title1Text = titleText1;
        return this;
    }

    public AppExceptionDialog setTitleText2(String titleText2) {
        this.title2Text = titleText2;
        return this;
    }

    @Override
    public void show() {
        // Views are touched only after super.show(), since the first show() is what creates the
        // dialog and its layout. Empty texts and null resources leave the layout's own defaults in
        // place.
        super.show();

        if(headBgImageRes != null) {
            headBgView.setBackgroundResource(headBgImageRes);
        }
        if(headIconImageRes != null) {
            iconImageView.setImageResource(headIconImageRes);
        }

        if(StringUtils.isNotEmpty(title1Text)) {
            title1View.setText(title1Text);
        }

        if(StringUtils.isNotEmpty(title2Text)) {
            title2View.setText(title2Text);
        }

        // Content and remark appear only when non-empty. Visibility is switched on here and never
        // back off, and the button flags likewise only ever hide.
        if(StringUtils.isNotEmpty(content)) {
            contentTextView.setVisibility(View.VISIBLE);
            contentTextView.setText(content);
        }
        if(StringUtils.isNotEmpty(rightBtnText)) {
            rightButton.setText(rightBtnText);
        }

        if(StringUtils.isNotEmpty(remark)) {
            remarkTextView.setVisibility(View.VISIBLE);
            remarkTextView.setText(remark);
        }

        // showKf makes linkKfView visible; its click is the permission-and-call path in
        // onViewClicked.
        if(showKf) {
            linkKfView.setVisibility(View.VISIBLE);
        }

        if(hideRightBtn) {
            rightButton.setVisibility(View.GONE);
        }

        if(hideLeftBtn) {
            leftButton.setVisibility(View.GONE);
        }

        // The gap is shown only when both buttons are visible. It is GONE as soon as either one is
        // hidden.
        gapView.setVisibility(
                leftButton.getVisibility() == View.VISIBLE && rightButton.getVisibility() == View.VISIBLE ?
                        View.VISIBLE : View.GONE
        );
    }

    @Override
    public int getContentViewId() {
        // Names view_app_exception as the content layout, which holds every id bound and clicked
        // above.
        return R.layout.view_app_exception;
    }

    /**
     * Builds a dialog preset for one server result code, and a touch outside does not dismiss it.
     * An unmatched code returns a dialog with no texts set and no listener, so both buttons only
     * dismiss it.
     */
    public static AppExceptionDialog getInstance(Context context, String code, String message) {
        // Each call builds a new dialog; nothing is cached despite the name.
        AppExceptionDialog dialog = new AppExceptionDialog(context);
        dialog.setCanceledOnTouchOutside(false);

        // The incoming code is the argument to equals on each known code, so a null code matches
        // none of them and falls through without an exception.
        if(HttpResultCode.QUALIFICATION_AUTH_NO.getCode().equals(code)) {
            // The second argument is part of the first, and message is not used in this branch.
            SpannableString spannableString = StringUtils.getColorSpanBoldStyleSpanString(
                    "您尚未完善账号信息，当前无法使用APP，需要尽快完成账号认证。",
                    "当前无法使用APP",
                    Color.parseColor("#646566")
            );

            // No remark and no link are set in this preset, only the titles, images, content and
            // right button label.
            dialog.setTitleText1("请尽快认证")
                    .setTitleText2("您的司机账号")
                    .setHeadBgImage(R.drawable.bg_app_exception_orange)
                    .setHeadIconImage(R.drawable.ic_ex_auth)
                    .setContent(spannableString)
                    .setRightBtnText("去认证");

            // The lambda keeps the context given to getInstance and passes it to the handler along
            // with the dialog and the code.
            dialog.setOnClickListener((dialog1, which) -> {
                onAuthNoClick(context, dialog1, which);
            });
        } else if(HttpResultCode.QUALIFICATION_AUTH_FAIL.getCode().equals(code)) {
            // A null message is appended as the text "null".
            SpannableString spannableString = StringUtils.getColorSpanBoldStyleSpanString(
                    "认证不通过原因：" + message,
                    "认证不通过原因：",
                    Color.parseColor("#646566")
            );

            // Here the failure reason goes into the remark and a fixed prompt into the content,
            // with linkKfView shown.
            dialog.setTitleText1("司机账号")
                    .setTitleText2("认证未通过")
                    .setHeadBgImage(R.drawable.bg_app_exception_red)
                    .setHeadIconImage(R.drawable.ic_ex_no_pass)
                    .setShowKf(true)
                    .setRemark(spannableString)
                    .setContent("请先完善账号认证信息")
                    .setRightBtnText("去认证");

            dialog.setOnClickListener((dialog1, which) -> {
                onAuthFailClick(context, dialog1, which);
            });
        } else if(HttpResultCode.USER_STATUS_STOP.getCode().equals(code)) {
            // Same setup as the authentication failure preset, with the stop reason in the remark
            // and no content text.
            SpannableString spannableString = StringUtils.getColorSpanBoldStyleSpanString(
                    "停用原因：" + message,
                    "停用原因：",
                    Color.parseColor("#646566")
            );

            // The right button is hidden for a stopped account, so onStopClick only ever receives
            // 1 from this dialog.
            dialog.setTitleText1("司机账号")
                    .setTitleText2("已被停用")
                    .setHeadBgImage(R.drawable.bg_app_exception_red)
                    .setHeadIconImage(R.drawable.ic_ex_no_pass)
                    .setShowKf(true)
                    .setRemark(spannableString)
                    .setHideRightBtn(true);

            dialog.setOnClickListener((dialog1, which) -> {
                onStopClick(context, dialog1, which);
            });
        } else if(HttpResultCode.USER_DELETED.getCode().equals(code)) {
             // The deleted preset has no remark and no styled text, message is unused, and the
             // right button leads to RegisterActivity through onDeletedClick.
             dialog.setTitleText1("司机账号")
                     .setTitleText2("已被删除")
                     .setRightBtnText("去注册")
                     .setHeadBgImage(R.drawable.bg_app_exception_red)
                     .setHeadIconImage(R.drawable.ic_ex_no_pass)
                     .setShowKf(true)
                     .setContent("有问题请先联系客服处理")
                     .setRightBtnText("去注册");

            dialog.setOnClickListener((dialog1, which) -> {
                onDeletedClick(context, dialog1, which);
            });
         }

        // The dialog is returned unshown; the preset is applied when the caller calls show().
        return dialog;
    }

    // which: 1 = left button, 2 = right button
    public static void onAuthNoClick(Context context, DialogInterface dialog1, int which) {
        // The left button returns to login. The right button opens authentication on the top
        // activity, not on the context passed in.
        if(which == 1) {
            AppUtils.lunchLogin(context);
        } else if(which == 2) {
            UserUtils.goAuth(ActivityUtils.getTopActivity());
        }
    }

    /**
     * Same mapping as onAuthNoClick: 1 goes to login, 2 to authentication.
     */
    public static void onAuthFailClick(Context context, DialogInterface dialog1, int which) {
        if(which == 1) {
            AppUtils.lunchLogin(context);
        } else if(which == 2) {
            UserUtils.goAuth(ActivityUtils.getTopActivity());
        }
    }

    /**
     * Only the left button is handled; any other code does nothing.
     */
    public static void onStopClick(Context context, DialogInterface dialog1, int which) {
        if(which == 1) {
            AppUtils.lunchLogin(context);
        }
    }

    /**
     * 1 goes to login, 2 opens RegisterActivity.
     */
    public static void onDeletedClick(Context context, DialogInterface dialog1, int which) {
        if(which == 1) {
            AppUtils.lunchLogin(context);
        }else if(which == 2){
            // ActivityUtils.startActivity is given only the class, so the context passed in is not
            // used for this start.
            ActivityUtils.startActivity(RegisterActivity.class);
        }
    }
}
