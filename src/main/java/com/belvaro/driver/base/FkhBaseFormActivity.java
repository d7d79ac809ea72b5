/*
 * Base for form screens: the activity is registered with the validator from onCreate until
 * onDestroy, and password fields can get an eye icon that toggles between hidden and plain text.
 * The eye's tag string, "close" or "open", holds the current state between clicks.
 */
package com.belvaro.driver.base;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.belvaro.driver.R;
import com.belvaro.support.engine.validate.ValidatorUtils;
import com.belvaro.support.ui.base.BasePickImageActivity;

public abstract class FkhBaseFormActivity extends BasePickImageActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ValidatorUtils.reg(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ValidatorUtils.unreg(this);
    }

    /**
     * Each view must contain both an inputPwd and an ivEye child; the eye starts tagged "close"
     * but the field's transformation is not set here, so its initial masking comes from the
     * layout.
     */
    public void supportPwdEye(View... inputPwdLay) {
        for (View view : inputPwdLay) {
            final EditText pwdEdit = view.findViewById(R.id.inputPwd);
            final ImageView ivEye = view.findViewById(R.id.ivEye);
            ivEye.setVisibility(View.VISIBLE);
            ivEye.setTag("close");
            ivEye.setOnClickListener(v -> togglePasswordVisibility(ivEye, pwdEdit, v));
        }
    }

    public static void togglePasswordVisibility(ImageView eye, EditText pwdEdit, View v) {
        // A tag of "close" reveals the text; any other tag, including null, falls to the hide
        // branch.
        if ("close".equals(eye.getTag())) {
            // 显示为普通文本
            pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Puts the cursor back at the end of the text after the transformation is swapped.
            pwdEdit.setSelection(pwdEdit.getText().toString().length());
            // 更新图标
            eye.setImageResource(R.drawable.ic_eye_open);
            eye.setTag("open");
        } else {
            // 显示为密码（隐藏）
            pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            pwdEdit.setSelection(pwdEdit.getText().toString().length());
            eye.setImageResource(R.drawable.ic_eye_close);
            eye.setTag("close");
        }
    }

    /**
     * Empty here so form screens that never pick images need no implementation.
     */
    @Override
    public void onPickImagePath(String filePth) {

    }
}
