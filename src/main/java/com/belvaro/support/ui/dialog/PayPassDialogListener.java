package com.belvaro.support.ui.dialog;

/**
 * onCancel follows dismissal by the cancel icon. onPass fires once the password field completes.
 */
public interface PayPassDialogListener{

    /**
     * 获取密码
     * @param dialog
     * @param password
     */
    public void onPass(PayPassDialog dialog, String password);

    /**
     * 取消
     * @param dialog
     */
    public void onCancel(PayPassDialog dialog);

    /**
     * 重发验证码
     * @param dialog
     */
    public void onReSendIdentifyCode(PayPassDialog dialog);

    /**
     * 验证码
     * @param dialog
     * @param identifyCode
     */
    public void onIdentifyCode(PayPassDialog dialog, String identifyCode);

}
