/*
 * Gives validation callbacks defaults: an error shows its message as a toast, the null animation
 * means no shake, and subclasses still implement onValidateSuccess.
 */
package com.belvaro.support.engine.validate;

import android.view.View;
import android.view.animation.Animation;

import com.blankj.utilcode.util.ToastUtils;

public abstract class SimpleValidateResult implements IValidateResult {


    @Override
    public void onValidateError(String errorMessage, View controlView) {
        ToastUtils.showMessage(errorMessage);
    }

    @Override
    public Animation onValidateErrorAnno() {
        return null;
    }

}
