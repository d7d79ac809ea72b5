/*
 * Dialog with an account entry field, a close icon and a submit button, whose fields are annotated
 * for Butter Knife binding to views in the layout from getContentViewId. Close only dismisses it,
 * while submit hands control to the listener set through setOnClickListener.
 */
package com.belvaro.driver.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.belvaro.driver.R;
import butterknife.BindView;
import butterknife.OnClick;
import com.belvaro.support.ui.dialog.BaseAlertDialog;
import com.belvaro.support.ui.widget.ClearEditText;

public class ConfirmAccountDialog extends BaseAlertDialog {

    @BindView(R.id.etAccount)
    public ClearEditText accountEditText;

    @BindView(R.id.close)
    public ImageView closeIv;

    @BindView(R.id.submit)
    public Button submitButton;

    public ConfirmAccountDialog(Context context) {
        super(context, R.style.transparent_dialog);
    }

    @OnClick({R.id.close})
    public void close() {
        dismiss();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initDialogWindowWrap();
    }

    @OnClick({R.id.submit})
    public void onViewClicked() {
       // Passes this dialog and the fixed value 1 as the button id, and leaves the dialog open so
       // the listener decides whether to dismiss; with no listener set the tap does nothing.
       if(clickListener != null) clickListener.onClick(this, 1);
    }

    public DialogInterface.OnClickListener clickListener;

    public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public int getContentViewId() {
        return R.layout.view_confirm_account;
    }
}
