/*
 * Builds the shake for invalid input: a one-cycle interpolator swings the view up to 15 pixels
 * each side over 120 ms, played four times in all through three reversing repeats, about 480 ms.
 */
package com.belvaro.support.engine.validate;

import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

public class ValidateAnimation {

    public static Animation horizontalTranslate(){
        Animation animation = new TranslateAnimation(0,-15,0,0);
        animation.setInterpolator(new CycleInterpolator(1f));
        animation.setDuration(120);
        animation.setRepeatCount(3);
        animation.setRepeatMode(TranslateAnimation.REVERSE);
        return  animation;
    }

}
