/*
 * Abstract DialogFragment base. The dialog is created without a title bar and styled with
 * ClassicDialog1. onCreateView makes the window background transparent, inflates getLayoutId with
 * the container as parent, and hands the result to initView before returning it. Subclasses supply
 * the layout and the view setup.
 */
package com.belvaro.support.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belvaro.support.ui.R;

/**
 * 对话框基类 提供对话框的基础UI 设置
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Inflated root, set in onCreateView; null before then.
     */
    public View rootView;

    public abstract int getLayoutId();

    @Override
    public int getTheme() {
        return R.style.ClassicDialog1;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        //  通过对 dialog 的 requestWindowFeature(...) 方法可以去掉 dialogFragment 的标题栏
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestWindowFeature must run before any content is set on the dialog, which is why it
        // sits here and not in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        //        透明背景
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = inflater.inflate(getLayoutId(), container);
        initView(rootView);
        return rootView;
    }

    public abstract void initView(View view);

}
