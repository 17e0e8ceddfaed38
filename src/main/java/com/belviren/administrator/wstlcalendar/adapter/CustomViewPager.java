/*
 * ViewPager whose swiping can be switched off with setScanScroll.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager{
    //默认可以滑动
    private boolean scanEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 默认可以滑动
     * @param s 是否可以滑动
     */
    public void setScanScroll(boolean s){
        scanEnabled = s;
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // When disabled, the method returns false without calling super, so the pager neither
        // takes touches from its children nor scrolls. The same applies in onTouchEvent below.
        return scanEnabled&&super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanEnabled&&super.onTouchEvent(ev);
    }
}
