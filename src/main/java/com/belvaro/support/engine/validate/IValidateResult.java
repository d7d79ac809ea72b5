package com.belvaro.support.engine.validate;

import android.view.View;
import android.view.animation.Animation;

/**
 * 验证回调接口
 *
 */

public interface IValidateResult {

    /**
     * 当遇到错误时，执行此操作。
     *
     * @param errorMessage 错误信息
     * @param controlView  产生错误的View（比如输入框EditText、下拉框Spinner）
     */
    void onValidateError(String errorMessage, View controlView);

    /**
     * 错误时，控件本身进行闪动动画。
     * 如果不使用系统的错误动画，请返回NULL
     *
     * @return 动画对像
     */
    Animation onValidateErrorAnno();


    /**
     * 验证通过后
     */
    void onValidateSuccess();
}
