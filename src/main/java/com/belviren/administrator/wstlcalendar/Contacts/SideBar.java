/*
 * Draws the 27 index letters in equal slices of its height and turns touches into the letter under
 * the finger. onTouchEvent maps the touch height to a slice, stores it in selected, calls the
 * callback when the slice changes and requests a redraw. onDraw then paints the selected letter in
 * blue and the rest in dark gray.
 */
package com.belviren.administrator.wstlcalendar.Contacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录右侧的字母索引：A-Z 和 #，从上到下等分高度；按下或滑到某个字母时回调它的位置和字母。
 */
public class SideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnStrSelectCallBack {
        void onStrSelect(int position, String tag);
    }

    private OnStrSelectCallBack callBack;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted.
     */
    private int selected = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Sets the size to 12 scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnStrSelectCallBack(OnStrSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? Color.parseColor("#3F51B5") : Color.DKGRAY);
            // The baseline sits half a slice down, shifted by half the text height (ascent is
            // negative), which centres each letter in its slice.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a height of 540, a touch at y 100 gives 100 / 540 * 27 = 5, which is "F". Touches
        // above or below the view clamp to "A" or "#".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        // Lifting or cancelling the touch clears the highlight without calling back.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            selected = -1;
        } else if (index != selected) {
            selected = index;
            if (callBack != null) {
                callBack.onStrSelect(index, LETTERS[index]);
            }
        }
        invalidate();
        // Returning true takes the whole gesture, so move events keep arriving after the down
        // event.
        return true;
    }
}
