// Stand-in for cn.carbs.android.indicatorview.library.IndicatorView (not served): a row of labels
// (the layout's android:entries) with a line under the chosen one; a tap on another label chooses it
// and reports the label left and the label chosen.
package cn.carbs.android.indicatorview.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IndicatorView extends LinearLayout {
    public interface OnIndicatorChangedListener {
        void onIndicatorChanged(int oldSelectedIndex, int newSelectedIndex);
    }

    private static final int CHOSEN = Color.rgb(0xe0, 0x3c, 0x31);
    private final Paint paint = new Paint();
    private int selected;
    private OnIndicatorChangedListener listener;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(CHOSEN);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] labels = a.getTextArray(0);
        a.recycle();
        for (int i = 0; labels != null && i < labels.length; i++) {
            TextView label = new TextView(context);
            label.setText(labels[i]);
            label.setGravity(Gravity.CENTER);
            int pad = (int) (10 * getResources().getDisplayMetrics().density);
            label.setPadding(0, pad, 0, pad);
            final int index = i;
            label.setOnClickListener(v -> select(index));
            addView(label, new LayoutParams(0, -2, 1));
        }
        mark();
    }

    public void setOnIndicatorChangedListener(OnIndicatorChangedListener listener) {
        this.listener = listener;
    }

    private void select(int index) {
        int old = selected;
        if (index == old) {
            return;
        }
        selected = index;
        mark();
        if (listener != null) {
            listener.onIndicatorChanged(old, index);
        }
    }

    private void mark() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selected ? CHOSEN : Color.DKGRAY);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() > 0) {
            float width = getWidth() / (float) getChildCount();
            float line = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(selected * width, getHeight() - line, (selected + 1) * width, getHeight(), paint);
        }
    }
}
