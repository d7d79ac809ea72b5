/*
 * Animation listener tied to a FkhFloatButtonBehavior: it marks the behavior as animating while
 * the animation runs, then at the end clears the mark and hides the button, so scroll handling
 * skips new hides mid-animation.
 */
package com.belvaro.support.ui.behavior;

import android.view.animation.Animation;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

class AnimatingHideListener implements Animation.AnimationListener {

    public final FkhFloatButtonBehavior behavior;
    public final FloatingActionButton button;

    public AnimatingHideListener(final FkhFloatButtonBehavior behavior,
                                  final FloatingActionButton button) {
        this.behavior = behavior;
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.behavior.animating = false;
        button.hide();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.behavior.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
