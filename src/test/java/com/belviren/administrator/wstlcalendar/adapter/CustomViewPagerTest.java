/*
 * Checks that CustomViewPager's setScanScroll(false) makes it decline touches: before the switch
 * it consumes a down event, and after it both onTouchEvent and onInterceptTouchEvent return false.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomViewPagerTest {

    @Test
    public void swipesAreTakenOnlyWhileScrollingIsEnabled() {
        CustomViewPager pager = new CustomViewPager(RuntimeEnvironment.getApplication());
        // ViewPager ignores touches while it has no adapter or zero pages, so a two-page adapter
        // is needed for the first assertion to return true.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // One ACTION_DOWN event at (10, 10) is reused for all three calls.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);

        assertTrue(pager.onTouchEvent(down));

        pager.setScanScroll(false);
        assertFalse(pager.onTouchEvent(down));
        assertFalse(pager.onInterceptTouchEvent(down));
    }
}
