/*
 * Floating action button the user can drag around the screen. On release after a drag, it slides
 * horizontally to the side the finger is on. Screen width, height, status-bar and navigation-bar
 * heights and a 20 dp edge margin are read once at construction. Touch state spans events:
 * lastX/lastY give the per-move delta, downX/downY the total travel from the press, and isDragging
 * decides whether the gesture is consumed or passed on as a click.
 */
package com.belvaro.support.ui.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * <p>功能: 拖拽，回弹</p>
 */
public class DragFloatActionButton extends FloatingActionButton {
    /**
     * Raw screen coordinates of the last applied move. Each MOVE shifts the view by the difference
     * from these.
     */
    public int lastX;
    public int lastY;
    //屏幕宽度的一半
    public int halfScreenWidth;
    //屏幕宽度
    public int   screenWidth;
    public int   screenHeight;
    public int   statusBarHeight;
    public int   navBarHeight;
    /**
     * Raw coordinates of the press, used to measure total travel for the drag threshold.
     */
    public int   downX;
    public int   downY;
    public  int   edgeMargin;
    /**
     * Set by MOVE and read on UP. It decides the snap and whether the superclass sees the gesture.
     */
    public  boolean isDragging;

    public DragFloatActionButton(Context context) {
        super(context);
        initScreenMetrics();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        /**初始化屏幕数据**/
        initScreenMetrics();
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenMetrics();
    }

    /**
     * 初始化屏幕尺寸
     */
    public final void initScreenMetrics() {
        // Taken once from the utility library when the view is constructed.
        screenWidth = ScreenUtils.getScreenWidth();
        halfScreenWidth = screenWidth / 2;
        screenHeight = ScreenUtils.getScreenHeight();

        statusBarHeight = BarUtils.getStatusBarHeight();
        navBarHeight = BarUtils.getNavBarHeight();
        // Gap kept between the snapped button and the screen edge.
        edgeMargin = SizeUtils.dp2px(20);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取手指触摸点的坐标X,Y
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // Masking strips the pointer-index bits, so multi-touch variants of an action match the
        // same case.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                // 让父容器不要拦截子View事件
                getParent().requestDisallowInterceptTouchEvent(true);
                // 移动和按下的坐标需要一致
                lastX = rawX;
                lastY = rawY;
                downX = rawX;
                downY = rawY;
                break;

            case MotionEvent.ACTION_MOVE:
                isDragging = true;
                int distanceX = rawX - lastX;
                int distanceY = rawY - lastY;
                float childNewX = getX() + distanceX;
                float childNewY = getY() + distanceY;
                // Straight-line travel from the press, truncated to int. Example: 3 px right and 4
                // px down gives 5. Anything of at least 1 px counts as a drag.
                int upMoveDistance = (int) Math.sqrt((rawX - downX) * (rawX - downX) + (rawY - downY) * (rawY - downY));//滑动距离
                //小于最小距离
                if (upMoveDistance < 1) {
                    isDragging = false;
                } else {
                    //避免移动的View超出屏幕左右边缘
                    if (childNewX < 0) {
                        childNewX = 0;
                    } else if (childNewX > screenWidth - getWidth()) {
                        childNewX = screenWidth - getWidth();
                    }
                    //避免移动的View超出屏幕上下边缘
                    if (childNewY < statusBarHeight) {
                        childNewY = statusBarHeight;
                    } else if (childNewY + getHeight() >= screenHeight - navBarHeight) {
                        childNewY = screenHeight - getHeight() - navBarHeight;
                    }
                    setX(childNewX);
                    setY(childNewY);
                    // The reference point moves only when a move is applied, so the next delta is
                    // measured from here.
                    lastX = rawX;
                    lastY = rawY;
                }
                break;

            // The side is chosen from the finger's raw X, not the button's centre. Example: screen
            // width 1080 gives a half of 540; releasing at rawX 700 animates x to 1080 - width -
            // edgeMargin. isDragging stays true through UP, so the method returns true without
            // calling the superclass and no click fires.
            case MotionEvent.ACTION_UP:
                /**自动贴边**/
                if (isDragging) {
                    // Clears the pressed visual state, because the superclass does not get this UP
                    // to do it.
                    setPressed(false);
                    ObjectAnimator animator;
                    if (rawX > halfScreenWidth) {
                        animator = ObjectAnimator.ofFloat(this, "x", getX(), screenWidth - getWidth() - edgeMargin);
                    } else {
                        animator = ObjectAnimator.ofFloat(this, "x", getX(), edgeMargin);
                    }
                    animator.setInterpolator(new DecelerateInterpolator());
                    // Slides over 500 ms and slows toward the edge. Only x changes; y stays where
                    // the drag left it.
                    animator.setDuration(500);
                    animator.start();
                }
                break;
        }

        // 如果onTouch返回false,那么OnClickListener将不生效,如果不想处理事件返回super.onTouchEvent(event);
        return isDragging || super.onTouchEvent(event);
    }
}
