// Stand-in for com.zhengsr.viewpagerlib.indicator.TabIndicator (not served): a row of tab titles for
// a ViewPager with a line under the current page that follows the pager's scrolling; a tapped title
// is reported by position.
package com.zhengsr.viewpagerlib.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

public class TabIndicator extends LinearLayout {
    /** Told the position of the title that was tapped. */
    public interface TabClickListener {
        void onClick(int position);
    }

    private static final int CHOSEN = Color.rgb(0xe0, 0x3c, 0x31);
    private final Paint paint = new Paint();
    private float scrolled;

    public TabIndicator(Context context) {
        this(context, null);
    }

    /**
     * No styling attributes are read: the line and the chosen title are always this red and other
     * titles dark grey. The library instead takes its colours and sizes from layout attributes.
     */
    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(CHOSEN);
    }

    /** Follows the pager, whose page turns then take the given milliseconds. */
    public void setViewPagerSwitchSpeed(ViewPager viewPager, final int switchMillis) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, switchMillis);
                }
            });
        } catch (ReflectiveOperationException e) {
            // The pager keeps its own turning speed.
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                scrolled = position + offset;
                markTitles(Math.round(scrolled));
                invalidate();
            }
        });
        scrolled = viewPager.getCurrentItem();
    }

    /** Shows the titles of the pager's pages; a tapped title goes to the listener. */
    public void setTabData(ViewPager viewPager, List<String> titles, final TabClickListener listener) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            title.setPadding(0, pad, 0, pad);
            final int position = i;
            title.setOnClickListener(v -> listener.onClick(position));
            addView(title, new LayoutParams(0, -2, 1));
        }
        scrolled = viewPager.getCurrentItem();
        markTitles(viewPager.getCurrentItem());
    }

    private void markTitles(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == current ? CHOSEN : Color.DKGRAY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() > 0) {
            float width = getWidth() / (float) getChildCount();
            float line = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(scrolled * width, getHeight() - line, (scrolled + 1) * width, getHeight(), paint);
        }
    }
}
