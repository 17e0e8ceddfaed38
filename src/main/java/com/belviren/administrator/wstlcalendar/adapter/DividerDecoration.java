/*
 * Draws a thin line above every row except the first. getItemOffsets opens a 2 px gap at the top
 * of each row past position 0, and onDraw fills that gap with a rectangle in the given color,
 * inset on both sides by the list's padding plus margin.
 */
package com.belviren.administrator.wstlcalendar.adapter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Height of the drawn line. It is 0, so nothing shows, until getItemOffsets has handled a row
     * past position 0; from then on it is 2.
     */
    private float offset ;
    private Paint paint;
    private int margin;

    public DividerDecoration(int margin, String color) {
        // A null color falls back to a light grey, and a string Color.parseColor can't read throws
        // here.
        if (color == null) {
            color = "#dcdcdc";
        }
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(color));
        //边距
        this.margin = margin;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            final int pos = parent.getChildAdapterPosition(childView);//获取当前view的在Recyclerview中的位置
            // Matches the rule in getItemOffsets: the first row has no gap above it, so nothing is
            // drawn there.
            if (pos != 0) {
                // The rectangle spans from the row's top minus offset up to the row's top, which
                // is the gap getItemOffsets reserved.
                c.drawRect(parent.getPaddingLeft() + margin, childView.getTop() - offset,
                        parent.getWidth() - parent.getPaddingRight() - margin, childView.getTop(), paint);
            }

        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final int pos = parent.getChildAdapterPosition(view);
        if (pos != 0) {
            outRect.top = 2;
            offset = 2;
        }
    }
}
