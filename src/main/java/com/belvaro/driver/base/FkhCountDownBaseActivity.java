/*
 * Base for screens that send a verification code: getVerifyCode validates the phone number and
 * hands it to the subclass, and a 60-second countdown on the subclass's button disables it while
 * running. Subclasses call startTime to begin the countdown.
 */
package com.belvaro.driver.base;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.support.ui.utils.CountDownButtonHelper;

public abstract class FkhCountDownBaseActivity extends SafeKeyBoardBaseActivity {
    public CountDownButtonHelper countDownHelper;

    /**
     * An empty number or one failing the pattern stops with a toast; for example 13812345678
     * passes, while 12812345678 fails on its second digit.
     */
    public void getVerifyCode(String phone) {
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showMessage("请输入手机号码");
            return;
        }

        boolean ismatch = RegexUtils.isMatch("^1[3|4|5|6|7|8|9][0-9]{9}$", phone);
        if (!ismatch) {
            ToastUtils.showMessage("请输入正确手机号码");
            return;
        }

        // The countdown is not started here; startTime starts it.
        onGetVerifyCodePrepare(phone);

    }

    public abstract void onGetVerifyCodePrepare(String phone);


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getCountDownButton must already return the button when onCreate runs, because the helper
        // is built with it here.
        countDownHelper = new CountDownButtonHelper(getCountDownButton(), 60);
        countDownHelper.setOnCountDownListener(new CountDownButtonHelper.OnCountDownListener() {
            @Override
            public void onCountDown(int time) {
                // Each tick shows the remaining seconds, greys the text and disables the button;
                // onFinished restores the label, colour and clicks.
                getCountDownButton().setText(time + "s后重新获取");
                getCountDownButton().setTextColor(Color.parseColor("#C8C9CC"));
                getCountDownButton().setEnabled(false);
            }

            @Override
            public void onFinished() {
                getCountDownButton().setText("获取验证码");
                getCountDownButton().setTextColor(Color.parseColor("#EA9C3F"));
                getCountDownButton().setEnabled(true);
            }
        });
    }


    /**
     * Needs onCreate to have run first, since countDownHelper is null before then.
     */
    public void startTime() {
        countDownHelper.start();
    }

    @Override
    public void onDestroy() {
        // The null check covers an activity destroyed before onCreate created the helper.
        if (countDownHelper != null) {
            countDownHelper.recycle();
        }
        super.onDestroy();
    }
    public abstract TextView  getCountDownButton() ;

}
