/*
 * Coordinator behavior for a floating action button that hides it with a shrink-and-fade while
 * nested content scrolls down and shows it again on scrolling up. onStartNestedScroll opts in to
 * vertical scrolls, and onNestedScroll picks the animation from the sign of dyConsumed. The shared
 * animating flag, set by the hide listener, keeps repeated scroll events from restarting a hide
 * that is already running.
 */
package com.belvaro.support.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FkhFloatButtonBehavior extends FloatingActionButton.Behavior {

    public static final Interpolator interpolator = new FastOutSlowInInterpolator();
    public boolean animating = false;

    /**
     * CoordinatorLayout uses a (Context, AttributeSet) constructor when the behavior is named in a
     * layout's app:layout_behavior attribute.
     */
    public FkhFloatButtonBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child,
                               View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Example: dyConsumed 12 with the button visible and idle starts a hide; -8 with it
        // invisible starts a show; 0 does nothing.
        if (dyConsumed > 0 && !this.animating && child.getVisibility() == View.VISIBLE) {
            animateHide(child);
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            animateShow(child);
        }
    }

    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout,
                                       final FloatingActionButton child, final View directTargetChild, final View target, final int nestedScrollAxes) {
        // Only an exact vertical value is accepted here; a mask with both axes goes to the base
        // behavior.
        if (nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL) {
            return true;
        }
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target,
                nestedScrollAxes);
    }

    public final void animateShow(FloatingActionButton fab) {
        fab.show();
        // setListener(null) drops the hide listener, so its end callback cannot make the button
        // invisible again after this show.
        ViewCompat.animate(fab).scaleX(1.0F).scaleY(1.0F).alpha(1.0F)
                .setInterpolator(interpolator).withLayer().setListener(null)
                .start();
    }

    public final void animateHide(FloatingActionButton fab) {
        ViewCompat.animate(fab).scaleX(0.0F).scaleY(0.0F).alpha(0.0F)
                .setInterpolator(interpolator).withLayer()
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                        FkhFloatButtonBehavior.this.animating = true;
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        FkhFloatButtonBehavior.this.animating = false;
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        FkhFloatButtonBehavior.this.animating = false;
                        view.setVisibility(View.INVISIBLE);
                    }
                }).start();
    }
}
