/*
 * A touch listener that lets a view be dragged around inside its parent and treats a short tap as
 * a click. The first touch caches the parent's size, its on-screen rectangle and the view's
 * margins, and later touches reuse them. A move beyond the touch slop turns on drag mode, in which
 * translationX and translationY follow the finger. Vertical movement is clamped to the parent's
 * height. On release or cancel the view animates to the nearer left or right edge. Every event is
 * consumed, so clicks only reach the view through performClick here.
 */
package com.game.sdk.lib.util;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SDKFloatingTouchListener implements View.OnTouchListener {

    // View的父布局区域
    private final Rect parentLocation = new Rect();
    // 判断是否在拖动
    private boolean isDrag = false;
    // 点击误差
    private int mTouchSlop = 0;
    // 按下时的x坐标
    private int lastPosX = 0;
    // 按下时的y坐标
    private int lastPosY = 0;
    // 父控件的高度和宽度
    private int parentViewHeight = 0;
    private int parentViewWidth = 0;
    // 允许View的移动区域 left top right bottom
    private int leftMargin = 0;
    private int topMargin = 0;
    private int rightMargin = 0;
    private int bottomMargin = 0;

    /**
     * Time of the last ACTION_DOWN in wall-clock milliseconds, used on release to decide whether
     * the press was short enough to count as a click.
     */
    private long lastDownTime = 0 ;

    //按下获取位置检测是拖动还是点击。抬起时自适应悬浮在左边或者右边
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 获取mTouchSlop
        if (mTouchSlop == 0) {
            // mTouchSlop is still 0 only before the first event, so this block runs once; the
            // parent's size, rectangle and margins are cached here and are not refreshed if the
            // parent is resized later.
            mTouchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
            // 上级View的高度和宽度
            parentViewHeight = ((View)v.getParent()).getHeight();
            parentViewWidth = ((View)v.getParent()).getWidth();
            ((View)v.getParent()).getGlobalVisibleRect(parentLocation);

            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            // Margins are read only from MarginLayoutParams; with other layout params they stay 0
            // and the view may move flush to the parent's edges.
            if(layoutParams instanceof ViewGroup.MarginLayoutParams){
                leftMargin = ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
                topMargin = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
                rightMargin = ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
                bottomMargin = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
            }
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                // Stored in view-local coordinates, the same space as event.getX() in ACTION_MOVE,
                // so the difference there measures finger travel since the press.
                lastPosX = (int)event.getX();
                lastPosY = (int)event.getY();
                //按下时禁止父控件拦截事件
                v.getParent().requestDisallowInterceptTouchEvent(true);
                lastDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // 判断是否在拖动
                if ((Math.abs(event.getX() - lastPosX) > mTouchSlop) || (Math.abs(event.getY() - lastPosY) > mTouchSlop)) {
                    // Once set, isDrag stays true until the next ACTION_DOWN, even if the finger
                    // returns near its start point.
                    isDrag = true;
                }
                if (isDrag) {
                    int x = (int)event.getRawX();
                    int y = (int)event.getRawY();
                    // 计算相对父控件的位置
                    x = x - parentLocation.left;
                    y = y - parentLocation.top;
                    int newY = y - v.getHeight() / 2;
                    // 保证View完整显示在父控件上
                    v.setTranslationX(x - v.getWidth() / 2 - v.getLeft() - leftMargin);
                    // Translation is an offset from the laid-out top, so it is derived from the
                    // wanted top edge minus getTop() and the top margin.
                    int translationY = newY - v.getTop() - topMargin;
                    // Bottom clamp: with parent height 800, top 0, height 100 and no margin, a
                    // translation of 750 gives 850 > 800, so it becomes 800 - 100 - 0 = 700.
                    translationY = translationY + v.getHeight() + v.getTop() + bottomMargin > parentViewHeight
                            ? parentViewHeight - v.getHeight() - v.getTop() - bottomMargin
                            : translationY;
                    // Top clamp, applied after the bottom one: if the shifted top would be above
                    // topMargin, the translation is set to -getTop() + topMargin.
                    translationY = (translationY + v.getTop() - topMargin) < 0 ? -v.getTop() + topMargin : translationY;
                    v.setTranslationY(translationY);
                }
                break;
            // ACTION_UP falls through to ACTION_CANCEL, so both snap the view to an edge and
            // release the parent's interception lock.
            case MotionEvent.ACTION_UP:
                // do nothing
            case MotionEvent.ACTION_CANCEL:
                doPullOverAnimation(v);
                //抬起后允许父控件拦截事件
                v.getParent().requestDisallowInterceptTouchEvent(false);
                v.setPressed(false);
                //抬起时未拖动且按下时间较短时视为点击
                long currentTimeMillis = System.currentTimeMillis();
                // Only an ACTION_UP counts as a click, and only if no drag happened and the press
                // lasted under 120 ms; a cancelled gesture never clicks.
                if(!isDrag && event.getAction() == MotionEvent.ACTION_UP && currentTimeMillis - lastDownTime < 120){
                    v.performClick();
                }
                break;
            default:
                break;
        }
        //始终消耗事件
        return true;
    }

    /**
     * 吸附到父控件的左侧或右侧
     */
    private void doPullOverAnimation(View v) {
        //判断点中的view是否越过屏幕中心点，true:拖入右侧屏幕，false:拖入左侧屏幕
        ObjectAnimator animator;
        // 中心点为x轴的一半 ==> 计算出相对屏幕的位置
        if (v.getTranslationX() + v.getWidth() / 2 + v.getLeft() > parentViewWidth / 2) {
            // The view's current centre is compared with the parent's midpoint. With parent width
            // 1000, left 0, width 100 and translationX 480, the centre is 530 > 500, so it snaps
            // to 1000 - 100 - rightMargin.
            animator = ObjectAnimator.ofFloat(v, "translationX", v.getTranslationX(),
                    parentViewWidth - v.getWidth() - v.getLeft() - rightMargin);
        } else {
            animator = ObjectAnimator.ofFloat(v, "translationX", v.getTranslationX(),
                    -v.getLeft() + leftMargin);
        }
        // The view slides to the edge over 200 ms from its current translation.
        animator.setDuration(200);
        animator.start();
    }
}
