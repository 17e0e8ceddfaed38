// Stand-in for com.contrarywind.view.WheelView (Android-PickerView's wheel, not served): a vertical
// wheel of text rows, dragged with the finger, that snaps to the row in its middle band.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of strings and a selected index. A drag shifts the drawn rows by dragOffset. On
 * release or cancel, select rounds that offset to whole rows, clamps the result through
 * setCurrentItem, and calls the listener only when the index changed.
 */
public class WheelView extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private List<String> items = new ArrayList<>();
    private int current;
    private float dragOffset;
    private float downY, lastY;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = 40 * density;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        setCurrentItem(current);
    }

    public void setCurrentItem(int index) {
        current = Math.max(0, Math.min(index, items.size() - 1));
        dragOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, paint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, paint);
        float textShift = (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + (i - current) * rowHeight + dragOffset;
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            boolean middle = Math.abs(y - centerY) < rowHeight / 2;
            paint.setColor(middle ? Color.BLACK : Color.GRAY);
            canvas.drawText(items.get(i), getWidth() / 2f, y - textShift, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                return true;
            // Release snaps at once to the nearest row, with no fling or scroll animation, unlike
            // the library's wheel, which keeps scrolling with inertia before it settles.
            case MotionEvent.ACTION_UP:
                // A tap on a row above or below the middle moves that row to the middle.
                float shift = Math.abs(event.getY() - downY) < rowHeight / 4
                        ? getHeight() / 2f - event.getY() : dragOffset;
                select(current - Math.round(shift / rowHeight));
                return true;
            case MotionEvent.ACTION_CANCEL:
                select(current - Math.round(dragOffset / rowHeight));
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void select(int index) {
        int before = current;
        setCurrentItem(index);
        if (current != before && listener != null) {
            listener.onItemSelected(current);
        }
    }
}
