/*
 * Wraps PayPassDialog for the verification-code step. reqSendSms builds the dialog with a message
 * naming the phone number and shows it. It then switches the dialog to code entry and adapts
 * PayPassDialogListener to the narrower CheckIdentifyListener, which the caller supplies.
 * CheckDialogListener only groups the callback interfaces that callers implement.
 */
package com.belvaro.driver.waybill.utils;

import android.content.Context;

import com.belvaro.support.ui.dialog.PayPassDialog;
import com.belvaro.support.ui.dialog.PayPassDialogListener;

public class PayUtils {

    /**
     * Holder for the two caller-facing callback interfaces; it has no state or behavior of its
     * own.
     */
    public static class CheckDialogListener{
        public interface CheckPassListener{
            void onNotSetPass(PayPassDialog payPassDialog);
            void onBalancePwd(PayPassDialog payPassDialog, String balancePwd);
            void onFail(PayPassDialog payPassDialog, String msg);
        }

        public interface CheckIdentifyListener{
            void onIdentifyCode(PayPassDialog payPassDialog, String vertCode);
            void onReSendIdentifyCode(PayPassDialog payPassDialog);
        }

    }

    /**
     * Shows the dialog already in code-entry mode, with tel named in its message. Only code entry
     * and resend reach listener, which must be non-null because the callbacks use it unchecked.
     */
    public static PayPassDialog reqSendSms(Context context, String tel, final CheckDialogListener.CheckIdentifyListener listener){
        // tel is concatenated as given, so a null tel appears in the message as the text null.
        PayPassDialog payPassDialog = new PayPassDialog.Builder(context)
                .identifyMessage("验证码已发送至" + tel + ",请验证身份")
                .build();
        payPassDialog.show();
        // This runs after show(), so the identify view is set on a dialog that is already visible.
        payPassDialog.showIdentifyDialog();
        // The listener is attached only after the dialog is shown and switched to code entry.
        payPassDialog.setPayPassDialogListener(new PayPassDialogListener() {
            @Override
            public void onIdentifyCode(PayPassDialog dialog, String code) {
                listener.onIdentifyCode(dialog, code);
            }

            @Override
            public void onReSendIdentifyCode(PayPassDialog dialog) {
                listener.onReSendIdentifyCode(dialog);
            }

            // Cancel and password callbacks are not forwarded, so the caller is not told of them.
            @Override
            public void onCancel(PayPassDialog dialog) {

            }

            @Override
            public void onPass(PayPassDialog dialog, String pwd) {

            }
        });

        // Returned already showing, so the caller holds it only to dismiss or update it later.
        return payPassDialog;
    }


}
