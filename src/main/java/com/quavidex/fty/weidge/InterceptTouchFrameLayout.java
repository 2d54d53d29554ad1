/*
 * A frame layout that intercepts every touch while disabled, so none of its children receive it;
 * when enabled, it leaves interception to FrameLayout.
 */
package com.quavidex.fty.weidge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class InterceptTouchFrameLayout extends FrameLayout {
    public InterceptTouchFrameLayout(Context context) {
        this(context, null);
    }

    public InterceptTouchFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InterceptTouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the gesture to this layout's own onTouchEvent instead of to any
        // child.
        if(!isEnabled()){
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    // 设置是否禁用触摸事件
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }
}
