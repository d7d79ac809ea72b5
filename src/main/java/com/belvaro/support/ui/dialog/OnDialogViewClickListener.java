package com.belvaro.support.ui.dialog;

/**
 * 仿 System 的Dialog 的一个点击事件
 */
public interface OnDialogViewClickListener {
    /**
     * which identifies the clicked view, as in the DialogInterface click callback.
     */
    void onClick(int which);
}
